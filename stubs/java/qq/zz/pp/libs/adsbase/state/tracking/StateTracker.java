/*
 * STAND-IN for a part of the offer-wall SDK that is not here (an ad service, not rebuilt): the SDK's state tracker, which holds nothing here.
 */
package qq.zz.pp.libs.adsbase.state.tracking;

import android.content.Context;

public final class StateTracker {
    public static void release(Context context) {
    }
}
