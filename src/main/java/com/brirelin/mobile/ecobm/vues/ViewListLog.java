/*
 * Displays an error log as HTML in a WebView inside the base activity's frame. onCreate requests
 * any missing permissions and sets the session driver key. When the launching intent carries
 * ERROR_RUNTIME, it appends that error with a timestamp to the log kept in SessionUserUtils. The
 * page shows the whole accumulated session log when it is non-empty and a placeholder sentence
 * otherwise, styled by a stylesheet from the app assets.
 */
package com.brirelin.mobile.ecobm.vues;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.app.ActivityCompat;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.dao.Chauffeurs;
import com.brirelin.mobile.ecobm.dao.ChauffeursDao;
import com.brirelin.mobile.ecobm.utils.SessionUserUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ViewListLog extends ActivityBase {

    private ChauffeursDao daoChauffeur;

    /**
     * Request code passed to requestPermissions so the permission result callback can recognise
     * this request.
     */
    private int REQUEST_CODE_PERMISSION = 485;


    /**
     * hasPermissions checks these together, and if any one is missing the whole array is requested
     * again in a single call.
     */
    String [] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
            Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS };


    @Override
    public void onCreate(Bundle savedInstanceState) {
       try {

           super.onCreate(savedInstanceState);

           txtv_titre_activity.setText(getString(R.string.txt_log));

           View inflated = getLayoutInflater().inflate(R.layout.layout_log, null);

           mFrameLayout.addView(inflated);

           // demander l'autorisation
           if (!hasPermissions(this, PERMISSIONS)) {
               ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_CODE_PERMISSION);
           }
           daoChauffeur = daoSession.getChauffeursDao();


           // Each stored driver overwrites the session key in turn, so after the loop the session
           // holds the key of the last row loadAll returns; with no rows the key is left as it
           // was.
           for (Chauffeurs Chauffeur : daoChauffeur.loadAll()) {
               SessionUserUtils.setClefChauffeur(Chauffeur.getClefChauffeur());
           }

           WebView webView = (WebView) findViewById(R.id.WebViewContentLog);
           // Callback makes the WebView handle link navigation itself.
           webView.setWebViewClient(new Callback());
           WebSettings settings = webView.getSettings();
           settings.setTextSize(WebSettings.TextSize.SMALLEST);
           settings.setBuiltInZoomControls(true);
           String contentHtml = "Aucune contenu du log à afficher";
           // The caller sets this when a runtime error is to be reported; null or blank means only
           // the stored log is shown.
           String erreurRuntime = getIntent().getStringExtra("ERROR_RUNTIME");

           if(erreurRuntime != null && !erreurRuntime.trim().isEmpty()){

               Date currentDate = new Date();
               SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy à HH:mm:ss");
               String dateT = dateFormat.format(currentDate);

               // The new error goes into the session-wide log as two table rows, a red dated
               // header and the message, so later openings of this screen still show it.
               SessionUserUtils.setLogContent(SessionUserUtils.getLogContent() +
                       "<tr><td style='background-color:#D4F7EB;font-family: arial; font-style: bold; color: #FF1010;'>ERREUR ECOBM du: "+ dateT +"</td></tr>" +
                               "<tr><td style='background-color:#EEFAF6;font-family: arial;'>" + erreurRuntime + "</td></tr>");

               contentHtml = "<table style='border: 1px solid gray;'><tr><td style='background-color:#D4F7EB;font-family: arial; font-style: bold; color: #FF1010;'>ERREUR ECOBM du: "+ dateT +"</td></tr>" +
                       "<tr><td style='background-color:#EEFAF6;font-family: arial;'>" + erreurRuntime + "</td></tr>";
               contentHtml += "</table>";
           }

           // Once the session log holds anything, including the entry just appended, the full
           // accumulated log replaces the placeholder or single-entry table.
           if(!SessionUserUtils.getLogContent().equals("")){

               contentHtml = "<table style='border: 1px solid gray;'>" + SessionUserUtils.getLogContent();
               contentHtml += "</table>";
           }

           String text = "<html><head>"
                   + "<link rel='stylesheet' type='text/css' href='css/style.css'>"
                   + "</head><body>"
                   + contentHtml
                   + "</body></html>";

           // The asset base URL lets the relative stylesheet href resolve to css/style.css inside
           // the app assets.
           webView.loadDataWithBaseURL("file:///android_asset/",
                   text, "text/html", "UTF-8", "");

       }catch (Exception e) {
           // Any failure during setup is only logged, so the screen may stay partly built instead
           // of the activity closing.
           Log.e("Ecobm", "error list log = " + e.getMessage());
           e.printStackTrace();
       }
    }

    /**
     * Returning false from shouldOverrideUrlLoading tells the WebView to load the URL itself
     * instead of handing it to another app.
     */
    private class Callback extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return (false);
        }
    }

    /**
     * Returns false at the first permission not granted; for example, with location granted and
     * camera denied, the loop stops at camera. A null context, a null array or an empty array all
     * yield true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

}
