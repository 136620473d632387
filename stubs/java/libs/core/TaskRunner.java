/*
 * STAND-IN for a part of the offer-wall SDK that is not here (an ad service, not rebuilt): runs a task on a background thread.
 */
package libs.core;

public final class TaskRunner {
    public static void runInBackground(Runnable task) {
        new Thread(task).start();
    }
}
