package com.jalleren.apps.agentaux.NetworkHelper;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds the one Volley request queue that GetDataHelper and PostDataHelper share for the app.
 */
public class VolleySingleTon {

    private static VolleySingleTon instance;
    private final RequestQueue requestQueue;

    private VolleySingleTon(Context context) {
        // The queue is built on the application context so it does not keep an Activity alive.
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized VolleySingleTon getInstance(Context context) {
        if (instance == null) {
            instance = new VolleySingleTon(context);
        }
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        requestQueue.add(request);
    }
}
