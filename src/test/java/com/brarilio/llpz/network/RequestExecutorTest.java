/*
 * Checks how RequestExecutor hands a reply to a ResponseCallback. A local HttpServer on a free
 * port answers every request by echoing the number after '=' in the query as errcode. call submits
 * one GET and completes a future from whichever callback fires, so each test receives an
 * ApiException, the raw reply string or a Throwable. Each test gets its own server, which is
 * stopped afterwards.
 */
package com.brarilio.llpz.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brarilio.llpz.model.ApiException;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A reply's errcode decides which of the three callbacks RequestTask calls. */
@RunWith(RobolectricTestRunner.class)
public class RequestExecutorTest {
    private HttpServer server;
    private String base;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system choose a free port; base reads the chosen port back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // the reply echoes the query's data value as its errcode
            String query = exchange.getRequestURI().getQuery();
            // For "d=10031" the text after the first '=' is "10031", giving {"errcode":10031,...};
            // a query without '=' would echo the whole query, because indexOf returns -1 and
            // substring(0) keeps everything.
            byte[] body = ("{\"errcode\":" + query.substring(query.indexOf('=') + 1)
                    + ",\"msg\":\"refused\",\"data\":{}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/x.do?";
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private Object call(String url, String data) throws Exception {
        CompletableFuture<Object> result = new CompletableFuture<>();
        // The tests rely on the data string arriving as the URL's query, since the server reads
        // errcode from there.
        new RequestExecutor().submit(url, data, "get", new ResponseCallback() {
            public void onServerError(ApiException e) { result.complete(e); }
            public void onRawResponse(String raw) { result.complete(raw); }
            public void onError(Throwable t) { result.complete(t); }
        });
        // Waits at most 10 seconds; if no callback fires, get throws TimeoutException and the test
        // fails.
        return result.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void nonZeroErrcodeBecomesApiException() throws Exception {
        ApiException e = (ApiException) call(base, "d=10031");
        // errcode 10031 and msg "refused" become the exception's code and message.
        assertEquals(10031, e.getErrorCode());
        assertEquals("refused", e.getMessage());
    }

    @Test
    public void zeroErrcodeGoesOnRaw() throws Exception {
        // errcode 0 passes the whole body, data field included, to onRawResponse.
        assertTrue(((String) call(base, "d=0")).contains("\"data\""));
    }

    @Test
    public void unreachableServerIsAnError() throws Exception {
        // Stopping the server before the call makes the connection fail; this must reach onError
        // as a RuntimeException that is not an ApiException.
        server.stop(0);
        Object result = call(base, "d=0");
        assertTrue(result instanceof RuntimeException);
        assertFalse(result instanceof ApiException);
    }
}
