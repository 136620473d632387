/*
 * STAND-IN for a part of the offer-wall SDK that is not here (an ad service, not rebuilt): the start of one of the SDK's modules, which needs nothing here.
 */
package qq.zz.pp.libs.adsbase.startup.common.task;

import android.content.Context;

public final class AdsBaseStarter {
    public static void start(Context context) {
    }
}
