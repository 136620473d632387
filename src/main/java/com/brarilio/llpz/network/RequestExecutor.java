/*
 * Runs each submitted request as a RequestTask on a fixed pool of five threads, so at most five
 * requests are in flight and later ones wait in the queue.
 */
package com.brarilio.llpz.network;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class RequestExecutor {
    private Executor executor = Executors.newFixedThreadPool(5);

    public final void submit(String url, String data, String method, ResponseCallback callback) {
        executor.execute(new RequestTask(this, method, url, data, callback));
    }
}
