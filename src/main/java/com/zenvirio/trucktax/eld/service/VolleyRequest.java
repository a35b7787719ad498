/*
 * Each queue is created on its first use from the application context and then lives as long as
 * this object. Every request gets its timeout and retry count set here as it is added, replacing
 * any policy its caller gave it.
 */
package com.zenvirio.trucktax.eld.service;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.zenvirio.trucktax.eld.common.Common;
import com.zenvirio.trucktax.eld.common.Constants;

/**
 * Holds the Volley queues the Api classes send through. The request queue carries the sync and
 * pull calls: a request that times out is sent once more. The submission queue carries what the
 * driver submits (roadside transfer, e-mail share, ...): it waits longer and never sends twice.
 */
public class VolleyRequest {
    private static final String className = "VolleyRequest";

    /**
     * With DefaultRetryPolicy the timeout grows by the backoff multiplier on each retry: 30 s for
     * the first try, then 30 + 30 × 1 = 60 s, so a request can wait up to 90 s before its error
     * listener runs.
     */
    private static final int REQUEST_TIMEOUT = 30000;
    private static final int REQUEST_RETRIES = 1;
    private static final int SUBMISSION_TIMEOUT = 60000;
    /**
     * Zero retries means one attempt of up to 60 s, after which the error listener runs.
     */
    private static final int SUBMISSION_RETRIES = 0;

    private final Context context;
    private RequestQueue requestQueue;
    private RequestQueue submissionQueue;

    public VolleyRequest(Context context) {
        // The application context is kept, so the queues hold no Activity that has finished.
        this.context = context.getApplicationContext();
    }

    /**
     * Queues a request to the server; its listeners are called on the main thread.
     *
     * @param req the request, with the listeners and headers its caller gave it
     * @param tag the caller's method name, kept as the request's tag
     * @return true once the request is queued
     */
    public <T> boolean addToRequestQueue(Request<T> req, String tag) {
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + tag + ": " + req.getUrl());
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(context);
        // The tag lets the queue's cancelAll(tag) drop every request queued under the same method
        // name.
        req.setTag(tag);
        req.setRetryPolicy(new DefaultRetryPolicy(REQUEST_TIMEOUT, REQUEST_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(req);
        return true;
    }

    /**
     * Queues a submission: as addToRequestQueue, with a longer timeout and no retry.
     */
    public <T> boolean addToSubmissionQueue(Request<T> req, String tag) {
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + tag + ": " + req.getUrl());
        if (submissionQueue == null)
            submissionQueue = Volley.newRequestQueue(context);
        req.setTag(tag);
        req.setRetryPolicy(new DefaultRetryPolicy(SUBMISSION_TIMEOUT, SUBMISSION_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        submissionQueue.add(req);
        return true;
    }
}
