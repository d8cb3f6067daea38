package com.brirelin.mobile.ecobm.utils;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Requête JSON (objet) authentifiée par le JWT, sur le modèle de MyStringRequest.
 */
public class MyJsonObjectRequest extends JsonObjectRequest {

    String callingMethod;
    String calledUrl;
    String token;

    public MyJsonObjectRequest(String token, int method, String calledUrl, JSONObject jsonRequest,
                               Response.Listener<JSONObject> listener,
                               Response.ErrorListener errorListener) {
        super(method, calledUrl, jsonRequest, listener, errorListener);
        // Call init directly from each constructor so the stack depth it reads stays the same.
        init(token, calledUrl);
    }

    /**
     * Sans méthode : GET si le corps est null, POST sinon (comme JsonObjectRequest).
     */
    public MyJsonObjectRequest(String token, String calledUrl, JSONObject jsonRequest,
                               Response.Listener<JSONObject> listener,
                               Response.ErrorListener errorListener) {
        super(calledUrl, jsonRequest, listener, errorListener);
        // Same depth as the other constructor, so index 3 still names the method that built the
        // request.
        init(token, calledUrl);
    }

    private void init(String token, String calledUrl) {
        // Index 3 skips getStackTrace, init and the constructor to name the method that built
        // the request.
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
        // A null token makes concat throw NullPointerException when Volley builds the headers.
        // Every caller must therefore pass a token.
        headers.put("Authorization", "Bearer ".concat(this.token));
        return headers;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        // The response is logged before parsing. A body that is not a JSON object still shows here
        // before the error listener runs.
        Log.i("Ecobm", "Network - Réponse - " + callingMethod + " - URL: " + calledUrl);
        return super.parseNetworkResponse(response);
    }
}
