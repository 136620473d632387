/*
 * Background thread that prepares a Looper, publishes its LooperHandler on the loader, then loops.
 * The loader's handler stays unset until this thread is running.
 */
package com.brarilio.llpz.imageloader;

import android.os.Looper;

final class LooperThread extends Thread {
    final ImageLoader loader;

    LooperThread(ImageLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        Looper.prepare();
        loader.looperHandler = new LooperHandler(this);
        Looper.loop();
    }
}
