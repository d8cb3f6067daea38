/*
 * Sends an optional chat message for one bon (clefBon) to the server, then reloads that bon's
 * message history into the local database, all on the background thread of an AsyncTask. The
 * constructor copies the connection settings and user ids from SessionUserUtils.getParametreUser.
 * doInBackground first probes the server, and only when it answers does downloadResources post the
 * message and fetch the list. The fetched JSON replaces every stored DateMessage and Message row
 * of the bon. onPostExecute then notifies the listener whatever happened, so a caller should
 * reload from the database rather than assume new data arrived.
 */
package com.brirelin.mobile.ecobm.controllers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.toolbox.RequestFuture;
import com.brirelin.mobile.ecobm.dao.DateMessage;
import com.brirelin.mobile.ecobm.dao.Message;
import com.brirelin.mobile.ecobm.utils.AppStatus;
import com.brirelin.mobile.ecobm.utils.MyJsonObjectRequest;
import com.brirelin.mobile.ecobm.utils.MyStringRequest;
import com.brirelin.mobile.ecobm.utils.Parameters;
import com.brirelin.mobile.ecobm.utils.SessionUserUtils;
import com.brirelin.mobile.ecobm.utils.Utils;
import com.brirelin.mobile.ecobm.vues.ConnexionActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageLoadingTask extends AsyncTask<Void, Void, Boolean> implements Parameters {
    /**
     * Called back on the UI thread when the task ends, whether or not anything was sent or loaded.
     */
    private final MessageLoadingTaskFinishedListener finishedListener;
    private Activity activity;
    private HashMap<String, String> mpPrefs;
    private String prefIPEcorec = "";
    private String prefPortIPEcorec = "";
    private String prefLoginEcorec = "";
    private String prefPasswordEcorec = "";
    private boolean isHttps = false;
    private int idUser = 0;
    private int id_user_ancien = 0;
    private String message;
    /**
     * Key of the bon whose messages are posted, deleted and reloaded; it is also sent as a path
     * segment and as a form value.
     */
    private long clefBon;

    public MessageLoadingTask(MessageLoadingTaskFinishedListener finishedListener, Activity activity, String message, long clefBon) {
        this.finishedListener = finishedListener;
        this.activity = activity;
        this.message = message;
        this.clefBon = clefBon;
        mpPrefs = SessionUserUtils.getParametreUser(activity);
        // With an empty settings map the fields keep their defaults of empty strings, false and 0.
        // If the server check still passes, downloadResources then finds no login and opens
        // ConnexionActivity.
        if (!mpPrefs.isEmpty()) {
            this.prefIPEcorec = mpPrefs.get("prefIpEcorec");
            this.prefPortIPEcorec = mpPrefs.get("prefPortIpEcorec");
            this.prefLoginEcorec = mpPrefs.get("prefLoginEcorec");
            this.prefPasswordEcorec = mpPrefs.get("prefPasswordEcorec");
            this.isHttps = Boolean.valueOf(mpPrefs.get("isHttps"));
            // Integer.parseInt throws NumberFormatException on null or non-numeric text, so a
            // non-empty map must hold both user id entries as integer strings.
            this.idUser = Integer.parseInt(mpPrefs.get("prefUserId"));
            this.id_user_ancien = Integer.parseInt(mpPrefs.get("ancienPrefUserId"));
        }
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        boolean isConnect = false;
        AppStatus appStatus = new AppStatus();
        // The host argument is the IP with ":port" appended only when a port is set, so port 8080
        // gives the host plus ":8080" and an empty port gives the host alone. Every URL in this
        // class is built this way.
        String urlAppServer = SessionUserUtils.createURLWithPortAndIP(isHttps, prefIPEcorec + (prefPortIPEcorec.equals("")?"":(":"+prefPortIPEcorec)));
        urlAppServer += "EcoMobile/rest/ecomobile/ecobennemobile/get/type_user/";
        Log.e("Ecobm", "MessageLoadingTask - doInBackground url = "+urlAppServer);
        // The type_user URL serves here only as a reachability probe; when it fails, nothing is
        // sent or fetched and the stored messages stay as they were.
        isConnect = appStatus.isOnline(activity, urlAppServer, "", isHttps);
        Log.e("Ecobm", "MessageLoadingTask - doInBackground isConnected = "+isConnect);
        if (isConnect) {
            SessionUserUtils.setUserSessionDeconnect(false);
            downloadResources();
        }
        // Always true, even offline; onPostExecute ignores the value.
        return true;
    }

    private void downloadResources() {
        // Both credentials must be non-empty to reach the server; otherwise ConnexionActivity is
        // started, with or without a stored IP.
        if (!prefLoginEcorec.equals("") && !prefPasswordEcorec.equals("")) {
            // The post is only queued and not awaited, while getMessageFromServer blocks on its
            // own response, so the two requests run independently.
            sendMessageToServer();
            getMessageFromServer();
        } else {
            if (prefIPEcorec.equals("")) {
                Intent intent = new Intent(activity, ConnexionActivity.class);
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent(activity, ConnexionActivity.class);
                activity.startActivity(intent);
            }
        }
    }

    private void sendMessageToServer() {
        // An empty message skips the post, so the task can also be run just to refresh the
        // history.
        if(!message.equals("")) {
            String urlData = SessionUserUtils.createURLWithPortAndIP(isHttps, prefIPEcorec + (prefPortIPEcorec.equals("") ? "" : (":" + prefPortIPEcorec)));
            urlData += "EcoMobile/rest/ecomobile/ecobennemobile/save/message/";
            Log.e("Ecobm", "sendMessageToServer -urlData = " + urlData);
            Log.e("Ecobm", "sendMessageToServer -clefBon = " + clefBon);
            Log.e("Ecobm", "sendMessageToServer -clefChauffeur = " + idUser);
            Log.e("Ecobm", "sendMessageToServer -message = " + message);
            SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName() + "_preferences", Context.MODE_PRIVATE);
            // The token is read from the app's "<package>_preferences" file, with "0" when none is
            // stored.
            String prefToken = prefs.getString("token", "0");

            MyStringRequest postRequest = new MyStringRequest(prefToken, Request.Method.POST, urlData, response -> {

            }, error -> {
                // A 403 reply hands Utils.refreshToken a callback that reruns this method, so the
                // same message is posted again; other errors are dropped silently.
                if (error.networkResponse != null && error.networkResponse.statusCode == 403) {
                    Utils.refreshToken(
                            activity, () -> sendMessageToServer()
                    );
                }
            }) {

                @Override
                protected Map<String, String> getParams()
                {
                    Map<String, String>  params = new HashMap<>();
                    params.put("clefBon", String.valueOf(clefBon));
                    params.put("clefChauffeur", String.valueOf(idUser));
                    params.put("message", message);
                    return params;
                }
            };
            ECOBMApplication.getInstance().addToRequestQueue(postRequest, 10000);
        }
    }

    private void getMessageFromServer() {
        String urlData = SessionUserUtils.createURLWithPortAndIP(isHttps, prefIPEcorec + (!prefPortIPEcorec.equals("")?(":"+prefPortIPEcorec):""));
        // For example, clefBon 42 and idUser 7 end the URL with "get/message/42/7".
        urlData += "EcoMobile/rest/ecomobile/ecobennemobile/get/message/"+clefBon+"/"+idUser;
        Log.e("Ecobm", "getMessageFromServer -urlData = "+urlData);
        RequestFuture<JSONObject> future = RequestFuture.newFuture();
        SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        String prefToken = prefs.getString("token", "0");
        MyJsonObjectRequest request = new MyJsonObjectRequest(prefToken, urlData, null, future, future);
        ECOBMApplication.getInstance().addToRequestQueue(request, 40000);
        try {
            // future.get() has no timeout, so the background thread waits until Volley delivers a
            // response or an error. An error arrives as ExecutionException, is printed, and
            // parsing is skipped, so the stored messages are left untouched.
            JSONObject jsonVerifDate = future.get();
            parseJSONResponse(jsonVerifDate);
        } catch (JSONException ex) {
            ex.printStackTrace();
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        } catch (ExecutionException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void parseJSONResponse(JSONObject jsonObject) throws JSONException {
        // The bon's existing rows are cleared first, so the database then holds exactly the
        // server's lists instead of a mix of old and new entries.
        deleteMessageData(clefBon);
        JSONArray jsonArrayDate = jsonObject.getJSONArray("dateList");
        for (int i = 0; i < jsonArrayDate.length(); i++) {
            // Each dateList entry is stored as its string form, one DateMessage per date linked to
            // the bon. insertOrReplace overwrites a row with the same key instead of failing.
            String dateMessage = jsonArrayDate.get(i).toString();
            DateMessage dateMessageObject = new DateMessage();
            dateMessageObject.setDateMessage(dateMessage);
            dateMessageObject.setClefBon(clefBon);
            ECOBMApplication.getInstance().getDaoSession().getDateMessageDao().insertOrReplace(dateMessageObject);
        }
        JSONArray jsonArrayMessage = jsonObject.getJSONArray("messageLiteMobileList");
        for (int i = 0; i < jsonArrayMessage.length(); i++) {
            // getInt, getString and getBoolean throw JSONException on a missing or mistyped field,
            // which ends the loop and keeps only the rows inserted before it.
            JSONObject objectMessage = jsonArrayMessage.getJSONObject(i);
            int id = objectMessage.getInt("id");
            String nom = objectMessage.getString("nom");
            String heure = objectMessage.getString("heure");
            int clefChauffeur = objectMessage.getInt("clefChauffeur");
            int clefUserEcoGED = objectMessage.getInt("clefUserEcoGED");
            int clefUser = objectMessage.getInt("clefUser");
            boolean luParClient = objectMessage.getBoolean("luParClient");
            String date = objectMessage.getString("date");
            String message = objectMessage.getString("message");
            Message messageObject = new Message();
            messageObject.setClefMessage(id);
            messageObject.setNom(nom);
            messageObject.setHeureMessage(heure);
            messageObject.setClefChauffeur(clefChauffeur);
            messageObject.setClefUserEcoGED(clefUserEcoGED);
            messageObject.setClefUser(clefUser);
            messageObject.setLuParClient(luParClient);
            messageObject.setDateMessage(date);
            messageObject.setMessage(message);
            // Each message is tied to this task's bon key; no bon field is read from the JSON
            // item.
            messageObject.setClefBon(clefBon);
            ECOBMApplication.getInstance().getDaoSession().getMessageDao().insertOrReplace(messageObject);
        }
    }

    private void deleteMessageData(long clefBon) {
        // Deletion goes through the stored dates: for each DateMessage of the bon, its messages
        // are removed first and then the date row itself.
        List<DateMessage> listDateMessage = Utils.getListDateMessage(clefBon);
        for (DateMessage dateMessage : listDateMessage) {
            List<Message> listMessage = Utils.getListMessage(clefBon, dateMessage.getDateMessage());
            for (Message message : listMessage) {
                ECOBMApplication.getInstance().getDaoSession().getMessageDao().delete(message);
            }
            ECOBMApplication.getInstance().getDaoSession().getDateMessageDao().delete(dateMessage);
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        // Runs on the UI thread; the Boolean is ignored and the listener is called on every run.
        finishedListener.onTaskFinished(); // On prévient l'utilisateur de la classe
    }

    /**
     * Implemented by the caller; onTaskFinished is its only hook and carries no result.
     */
    public interface MessageLoadingTaskFinishedListener {
        void onTaskFinished();
    }
}
