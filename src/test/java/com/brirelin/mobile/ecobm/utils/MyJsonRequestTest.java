package com.brirelin.mobile.ecobm.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.toolbox.RequestFuture;
import com.brirelin.mobile.ecobm.controllers.ECOBMApplication;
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

/** The app's Application (database, DAO session, Volley queue) and the JSON requests of the tasks
 * (messages, TrackDéchets status), which carry the driver's JWT. */
@RunWith(RobolectricTestRunner.class)
public class MyJsonRequestTest {
    private HttpServer server;
    private String url;
    private final List<String> received = new ArrayList<>();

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
    }

    @After
    public void tearDown() {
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
    public void applicationOpensDatabaseAndDaoSession() {
        ECOBMApplication app = ECOBMApplication.getInstance();
        assertSame(RuntimeEnvironment.getApplication(), app);
        assertTrue(app.getDb().isOpen());
        assertEquals(0, app.getDaoSession().getMouvementCourantDao().count());
    }

    @Test
    public void objectRequestSendsBearerTokenAndParsesAnswer() throws Exception {
        // MessageLoadingTask's form: no method and no body, so a GET
        RequestFuture<JSONObject> future = RequestFuture.newFuture();
        ECOBMApplication.getInstance().addToRequestQueue(
                new MyJsonObjectRequest("jwt-chauffeur", url + "/message", null, future, future), 10000);

        assertEquals(2, await(future).getInt("nbMessage"));
        assertEquals("[GET Bearer jwt-chauffeur]", received.toString());
    }

    @Test
    public void arrayRequestSendsBearerTokenAndParsesAnswer() throws Exception {
        // VerifStatusTDTask's form
        RequestFuture<JSONArray> future = RequestFuture.newFuture();
        ECOBMApplication.getInstance().addToRequestQueue(
                new MyJsonArrayRequest("jwt-td", Request.Method.GET, url + "/td/12", null, future, future), 10000);

        assertEquals("SIGNE", await(future).getJSONObject(0).getString("etat"));
        assertEquals("[GET Bearer jwt-td]", received.toString());
    }
}
