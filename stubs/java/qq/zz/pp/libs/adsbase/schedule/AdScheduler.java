/*
 * STAND-IN for a part of the offer-wall SDK that is not here (an ad service, not rebuilt): the SDK's scheduler, which has nothing scheduled here.
 */
package qq.zz.pp.libs.adsbase.schedule;

import android.content.Context;

public final class AdScheduler {
    private static final AdScheduler instance = new AdScheduler();

    public static AdScheduler get(Context context) {
        return instance;
    }

    public void cancel() {
    }

    public void unregister(Object receiver) {
    }
}
