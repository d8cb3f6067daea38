/*
 * Opens the local SQLite database once at startup, wraps it in a DAO session and exposes both,
 * along with a Volley request queue that is created on first use, through a static instance. Other
 * code reaches these through getInstance(), which returns null until onCreate has finished without
 * error. The three addToRequestQueue overloads tag each request and send it to the shared queue;
 * they differ only in retry policy. cancelPendingRequests cancels by tag, and only once the queue
 * exists.
 */
package com.brirelin.mobile.ecobm.controllers;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brirelin.mobile.ecobm.dao.DaoMaster;
import com.brirelin.mobile.ecobm.dao.DaoSession;

import dagger.hilt.android.HiltAndroidApp;

@HiltAndroidApp(Application.class)
public class ECOBMApplication extends Hilt_ECOBMApplication {
    public static final String TAG = "VolleySingleton";

    private RequestQueue mRequestQueue;
    private DaoSession mDaoSession;
    private EcoBMOpenHelper helper;
    private static ECOBMApplication mInstance;
    private SQLiteDatabase db;


    @Override
    public void onCreate() {
        // Any exception during startup is caught and printed, so the app keeps running with a null
        // instance, session or database.
        try{

            super.onCreate();

            helper = new EcoBMOpenHelper(this, "ecobm-db", null);
            // On a fresh process db is still null, so this first branch is the one that opens the
            // database.
            if (db == null) {
                db = helper.getWritableDatabase();
                Log.e("Ecobm", "initializeDB->: db==null");
            } else {
                if (!db.isOpen()) {
                    db = helper.getWritableDatabase();
                    Log.e("Ecobm", "initializeDB->: db!=null && !db.isOpen()");
                } else {
                    Log.e("Ecobm", "initializeDB->: db!=null && db.isOpen()");
                }
            }

            // The session is built on the database opened just above, so it must come after that
            // step.
            mDaoSession = new DaoMaster(db).newSession();
            // The instance is published last, so if any earlier step throws it stays null.
            mInstance = this;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed right after the base context is attached and before onCreate runs.
        MultiDex.install(this);
    }

    public static synchronized ECOBMApplication getInstance() {
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        // The queue is created on first use with the application context, so it does not hold onto
        // an activity. This check is not synchronized.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        return mRequestQueue;
    }


    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // A null or empty tag falls back to TAG, so a cancelPendingRequests(TAG) call also reaches
        // these requests.
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    public <T> void addToRequestQueue(Request<T> req, int time) {
        // time is the initial timeout in milliseconds and zero retries are allowed; for example,
        // 100000 gives a single attempt of up to 100 seconds.
        req.setRetryPolicy(new DefaultRetryPolicy(time, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        req.setTag(TAG);
        getRequestQueue().add(req);


    }

    public <T> void addToRequestQueue(Request<T> req) {
        // The default is a 2500 ms timeout with one retry.
        req.setRetryPolicy(new DefaultRetryPolicy(2500, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    public void cancelPendingRequests(Object tag) {
        // If no request has been queued yet, the queue is null and there is nothing to cancel.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    public SQLiteDatabase getDb() {
        return db;
    }

    public DaoMaster.DevOpenHelper getHelper() {
        return helper;
    }

    public void setHelper(EcoBMOpenHelper helper) {
        this.helper = helper;
    }

    public void setDb(SQLiteDatabase db) {
        this.db = db;
    }

    public void setDaoSession(DaoSession mDaoSession) {
        this.mDaoSession = mDaoSession;
    }
}
