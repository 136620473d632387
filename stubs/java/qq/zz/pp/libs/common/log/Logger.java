/*
 * STAND-IN for a part of the offer-wall SDK that is not here (an ad service, not rebuilt): the SDK's log, written to the platform log.
 */
package qq.zz.pp.libs.common.log;

import android.util.Log;

public final class Logger {
    public static void log(String format, Object... args) {
        Log.d("OfferWall", format + " " + java.util.Arrays.toString(args));
    }

    public static void warn(String format, Object... args) {
        Log.w("OfferWall", format + " " + java.util.Arrays.toString(args));
    }

    public static void error(Throwable t) {
        Log.e("OfferWall", "", t);
    }
}
