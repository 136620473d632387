/*
 * STAND-IN for a part of the offer-wall SDK that is not here (an ad service, not rebuilt): the SDK's periodic timer, which has nothing to time here.
 */
package qq.zz.pp.os.timing;

import android.content.Context;

public final class TimerController {
    public static void start(Context context) {
    }

    public static void stop(Context context) {
    }
}
