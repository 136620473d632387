/*
 * STAND-IN for a part of the offer-wall SDK that is not here (an ad service, not rebuilt): posting work to the main thread.
 */
package qq.zz.pp.libs.core.thread;

import android.os.Handler;
import android.os.Looper;

public final class MainThread {
    private static MainThread instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized MainThread getInstance() {
        if (instance == null) {
            instance = new MainThread();
        }
        return instance;
    }

    public static boolean isCurrent() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public void post(Runnable task) {
        handler.post(task);
    }
}
