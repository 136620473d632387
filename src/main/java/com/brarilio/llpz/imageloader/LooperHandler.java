/*
 * Every message, whatever its content, takes the loader's next task and hands it to the loader's
 * executor, so each message starts one queued load.
 */
package com.brarilio.llpz.imageloader;

import android.os.Handler;
import android.os.Message;

final class LooperHandler extends Handler {
    final LooperThread thread;

    LooperHandler(LooperThread thread) {
        this.thread = thread;
    }

    @Override
    public final void handleMessage(Message msg) {
        thread.loader.executor.execute(thread.loader.nextTask());
    }
}
