/*
 * Volley string request that tags each call with the name of the method that built it. It logs the
 * request and the response with that name and the URL, sends the token as a Bearer Authorization
 * header, and decodes the body as UTF-8.
 */
package com.brirelin.mobile.ecobm.utils;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class MyStringRequest extends StringRequest {

    String callingMethod;
    String calledUrl;
    String token;

    public MyStringRequest(String token, int method,
                           String calledUrl, Response.Listener<String> listener,
                           Response.ErrorListener errorListener) {
        super(method, calledUrl, listener, errorListener);

        // The frame at index 3 of the current stack is taken as the method that built this
        // request; the name only labels the log lines.
        callingMethod = Thread.currentThread().getStackTrace()[3].getMethodName();
        this.calledUrl = calledUrl;
        this.token = token;

        Log.i("Ecobm", "Network - Requête - " + callingMethod + " - URL: " + calledUrl);

    }

    /**
     * Ajoute le JWT au Header
     *
     * @return Hashmap of headers
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        // token must not be null, since String.concat throws NullPointerException on a null
        // argument; Authorization is the only header this request supplies.
        headers.put("Authorization", "Bearer ".concat(this.token));
        return headers;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        // UTF-8 is applied whatever charset the Content-Type header names, so accented text
        // decodes the same for every server reply; the cache headers are still parsed from the
        // response.
        String dataString = new String(response.data, StandardCharsets.UTF_8);

        Log.i("Ecobm", "Network - Réponse - " + callingMethod + " - URL: " + calledUrl);

        return Response.success(dataString, HttpHeaderParser.parseCacheHeaders(response));
    }

}
