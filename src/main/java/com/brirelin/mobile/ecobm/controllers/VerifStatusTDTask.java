/*
 * Fetches from a server, on a background thread, the state of each item in one bon and passes the
 * parsed list to a listener on the UI thread. doInBackground appends the key to the base URL,
 * sends a GET through the application's queue and blocks on a RequestFuture. parseJsonTD then
 * turns each JSON object into an EtatTrackDechet that carries this task's key. Failures are
 * printed rather than thrown, so the listener gets an empty or partial list.
 */
package com.brirelin.mobile.ecobm.controllers;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.toolbox.RequestFuture;
import com.brirelin.mobile.ecobm.dao.EtatTrackDechet;
import com.brirelin.mobile.ecobm.utils.MyJsonArrayRequest;
import com.brirelin.mobile.ecobm.utils.Parameters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONObject;

public class VerifStatusTDTask extends AsyncTask<Void, Void, List<EtatTrackDechet>> implements Parameters {

    private final VerifStatusTDTaskFinishedListener finishedListener;
    private Activity activity;
    private String mUrl;
    private long mClefBon;


    public VerifStatusTDTask(VerifStatusTDTaskFinishedListener listener, Activity context, String url, long clefBon) {
        this.finishedListener = listener;
        this.activity = context;
        this.mUrl = url;
        this.mClefBon = clefBon;
    }

    @Override
    protected List<EtatTrackDechet> doInBackground(Void... voids) {

        List<EtatTrackDechet> listEtatTrackDechet = new ArrayList<>();

        // An empty URL or a key of zero or less skips the request, and the listener gets an empty
        // list.
        if (!mUrl.equals("") && mClefBon > 0) {

            Log.e("Ecobm", "VerifStatusTDTask - doInBackground - mUrl = " + mUrl + mClefBon);

            RequestFuture<JSONArray> future = RequestFuture.newFuture();

            // The token comes from the default shared preferences file and is "0" when none is
            // stored.
            String tokenUser = activity.getSharedPreferences(activity.getPackageName() + "_preferences", Context.MODE_PRIVATE).getString("token", "0");

            // The future acts as both the success and the error listener, so get() either returns
            // the array or throws an ExecutionException wrapping the Volley error.
            MyJsonArrayRequest jsonObjectRequest =
                    new MyJsonArrayRequest(tokenUser, Request.Method.GET, mUrl + mClefBon, null, future, future);

            // One attempt, up to 100000 ms, with no retry.
            ECOBMApplication.getInstance().addToRequestQueue(jsonObjectRequest, 100000);

            try {
                // get() has no timeout of its own here, so the wait is bounded by the request's
                // timeout.
                JSONArray response = future.get();
                listEtatTrackDechet = parseJsonTD(response);
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return listEtatTrackDechet;
    }

    private List<EtatTrackDechet> parseJsonTD(JSONArray response) {

        List<EtatTrackDechet> listTD = new ArrayList<>();

        if (response != null) {

            try {
                // An exception on any item ends the loop, and the items parsed before it are still
                // returned.
                for (int i = 0; i < response.length(); i++) {
                    JSONObject item = response.getJSONObject(i);

                    int clefArticle = item.getInt("clefArticle");
                    int cleTypeContenant = item.getInt("clefTypeContenant");
                    String etat = item.getString("etat");

                    EtatTrackDechet td = new EtatTrackDechet();
                    // The bon key comes from the task, not from the JSON.
                    td.setClefBon(mClefBon);
                    td.setClefArticle(clefArticle);
                    td.setClefTypeContenant(cleTypeContenant);
                    td.setEtat(etat);
                    listTD.add(td);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return listTD;
    }


    @Override
    protected void onPostExecute(List<EtatTrackDechet> verifStatusTDList) {
        super.onPostExecute(verifStatusTDList);
        // This runs on the UI thread and is called even when the list is empty.
        finishedListener.onVerifDataTaskFinished(verifStatusTDList);
    }

    public interface VerifStatusTDTaskFinishedListener {
        void onVerifDataTaskFinished(List<EtatTrackDechet> verifStatusTDList);
    }
}
