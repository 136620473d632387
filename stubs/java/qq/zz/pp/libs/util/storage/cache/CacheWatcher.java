/*
 * STAND-IN for a part of the offer-wall SDK that is not here (an ad service, not rebuilt): the SDK's cache watcher, which has nothing to watch here.
 */
package qq.zz.pp.libs.util.storage.cache;

import android.content.Context;

public final class CacheWatcher {
    public static void stop(Context context) {
    }
}
