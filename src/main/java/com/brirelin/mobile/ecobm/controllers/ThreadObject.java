/*
 * Fetches one JSON object from mUrl with the given token and returns it from doInBackground. The
 * wait is capped at 200 seconds. On interruption, a request error or the timeout, the stack trace
 * is printed and the result is null.
 */
package com.brirelin.mobile.ecobm.controllers;

import android.os.AsyncTask;

import com.android.volley.toolbox.RequestFuture;
import com.brirelin.mobile.ecobm.utils.MyJsonObjectRequest;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONObject;

public class ThreadObject extends AsyncTask<Void, Void, JSONObject> {

    final String mUrl;
    final String mToken;

    public ThreadObject(String url, String token) {
        mToken = token;
        mUrl = url;
    }

    @Override
    protected JSONObject doInBackground(Void... params) {
        JSONObject jsonVerifDate = null;
        RequestFuture<JSONObject> future = RequestFuture.newFuture();
        MyJsonObjectRequest request = new MyJsonObjectRequest(mToken, 0, mUrl, null, future, future);
        ECOBMApplication.getInstance().addToRequestQueue(request, 100000);
        try {
            // With a limit, get throws TimeoutException after 200 seconds instead of blocking the
            // thread indefinitely.
            jsonVerifDate = future.get(200, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (TimeoutException e) {
            e.printStackTrace();
        }


        return jsonVerifDate;
    }
}
