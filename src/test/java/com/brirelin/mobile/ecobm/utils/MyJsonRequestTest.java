package com.brirelin.mobile.ecobm.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.Volley;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Server calls of the tasks (messages, TrackDéchets status): JSON requests carry the driver's JWT. */
@RunWith(RobolectricTestRunner.class)
public class MyJsonRequestTest {
    private HttpServer server;
    private String url;
    private final List<String> received = new ArrayList<>();
    private RequestQueue queue;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            synchronized (received) {
                received.add(exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Authorization"));
            }
            String path = exchange.getRequestURI().getPath();
            byte[] body = (path.endsWith("/message") ? "{\"nbMessage\":2}" : "[{\"etat\":\"SIGNE\"}]")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) { out.write(body); }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/EcoMobile/rest";
        queue = Volley.newRequestQueue(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        queue.stop();
        server.stop(0);
    }

    /** Volley delivers on the main looper: run it until the future holds the answer. */
    private <T> T await(RequestFuture<T> future) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!future.isDone() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return future.get(0, TimeUnit.SECONDS);
    }

    @Test
    public void objectRequestSendsBearerTokenAndParsesAnswer() throws Exception {
        // MessageLoadingTask's form: no method and no body, so a GET
        RequestFuture<JSONObject> future = RequestFuture.newFuture();
        queue.add(new MyJsonObjectRequest("jwt-chauffeur", url + "/message", null, future, future));

        assertEquals(2, await(future).getInt("nbMessage"));
        assertEquals("[GET Bearer jwt-chauffeur]", received.toString());
    }

    @Test
    public void arrayRequestSendsBearerTokenAndParsesAnswer() throws Exception {
        // VerifStatusTDTask's form
        RequestFuture<JSONArray> future = RequestFuture.newFuture();
        queue.add(new MyJsonArrayRequest("jwt-td", Request.Method.GET, url + "/td/12", null, future, future));

        assertEquals("SIGNE", await(future).getJSONObject(0).getString("etat"));
        assertEquals("[GET Bearer jwt-td]", received.toString());
    }
}
