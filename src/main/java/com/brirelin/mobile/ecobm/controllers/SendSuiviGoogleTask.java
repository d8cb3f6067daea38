/*
 * Opens a map view for a tracking request. When mUrlSuivi is set, it POSTs the company, ip,
 * service, module and url as form fields to that URL, waits for the string reply, appends it to
 * mUrlMap and starts an ACTION_VIEW intent on the result. When only mUrlMap is set, it is opened
 * as is; with both empty, nothing happens. All of this runs in doInBackground, which returns the
 * reply text, or "" when no reply was obtained.
 */
package com.brirelin.mobile.ecobm.controllers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.toolbox.RequestFuture;
import com.brirelin.mobile.ecobm.utils.MyStringRequest;
import com.brirelin.mobile.ecobm.utils.Parameters;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public class SendSuiviGoogleTask extends AsyncTask<Void, Void, String> implements Parameters {

    private Activity activity;
    private String mSociete;
    private String mIp;
    private String mService;
    private String mUrl;
    private String mUrlMap;
    private String mUrlSuivi;

    public SendSuiviGoogleTask(Activity activity, String mSociete, String mIp, String mService, String mUrl, String mUrlMap, String mUrlSuivi) {
        this.activity = activity;
        this.mSociete = mSociete;
        this.mIp = mIp;
        this.mService = mService;
        this.mUrl = mUrl;
        this.mUrlMap = mUrlMap;
        this.mUrlSuivi = mUrlSuivi;
        Log.e("Ecobm", "SendSuiviGoogleTask call ");
    }

    @Override
    protected String doInBackground(Void... params) {
        String address = "";
        if(!mUrlSuivi.equals("")) {
            Log.e("Ecobm", "SendSuiviGoogleTask - doInBackground - urlSuivi = " + mUrlSuivi);
            RequestFuture<String> future = RequestFuture.newFuture();
            SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName() + "_preferences", Context.MODE_PRIVATE);
            String prefToken = prefs.getString("token", "0");
            // The same RequestFuture serves as both response and error listener, so future.get()
            // below receives either the body or the failure.
            MyStringRequest request = new MyStringRequest(prefToken, Request.Method.POST, mUrlSuivi, future, future) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("nomSociete", mSociete);
                    params.put("ip", mIp);
                    params.put("service", mService);
                    params.put("module", "Ecobm");
                    // Only spaces are escaped, so "a b" becomes "a%20b"; all other characters are
                    // sent as given.
                    params.put("url", mUrl.replaceAll(" ", "%20"));

                    return params;
                }
            };
            ECOBMApplication.getInstance().addToRequestQueue(request, 5000);
            try {
                // Blocks with no timeout until Volley answers. Any failure is printed and no map
                // is opened, and address stays "" when the request itself fails.
                address = future.get();

                // The reply is concatenated unchanged onto mUrlMap, so mUrlMap must end exactly
                // where the address text belongs.
                String fullUrl = mUrlMap + address;
                Log.e("Ecobm", "url map adresse = " + fullUrl);
                Uri gmmIntentUri = Uri.parse(fullUrl);
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                activity.startActivity(mapIntent);
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(!mUrlMap.equals("")){
            Uri gmmIntentUri = Uri.parse(mUrlMap);
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            activity.startActivity(mapIntent);
        }
        return address;
    }
}
