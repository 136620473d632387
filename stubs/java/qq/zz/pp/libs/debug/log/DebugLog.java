/*
 * STAND-IN for a part of the offer-wall SDK that is not here (an ad service, not rebuilt): the SDK's debug log, written to the platform log.
 */
package qq.zz.pp.libs.debug.log;

import android.util.Log;

public final class DebugLog {
    public static void error(Throwable t) {
        Log.e("OfferWall", "", t);
    }

    public static void error(String message, Throwable t) {
        Log.e("OfferWall", message, t);
    }
}
