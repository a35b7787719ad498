/*
 * A process-wide SDK singleton, created eagerly when the class loads. It holds an initialized flag
 * and an API key. initialize sets the flag, logs the version through TLog and returns 0
 * unconditionally. That log line appears only if TrackerService already has a logger.
 */
package com.pt.sdk;

import android.content.Context;

import com.pt.TLog;

/**
 * SDK entry point
 */
public class Sdk {
    private static Sdk ourInstance = new Sdk();
    protected boolean mIsInitialized = false;
    public static final String API_VERSION_LABEL = "5.6.13";
    public static final int API_LEVEL = 12;



    public int initialize(Context context)
    {
        mIsInitialized = true;
        TLog.i("PT", "PT SDK version:"+Sdk.API_VERSION_LABEL + "," + Sdk.API_LEVEL);
        return 0;
    }


    public static Sdk getInstance() {
        return ourInstance;
    }

    protected boolean isInitialized() {
        return mIsInitialized;
    }

    private Sdk() { }

    protected String mApiKey;

    /**
     * Returns this, so it can be chained with getInstance() and initialize.
     */
    public Sdk setApiKey(String key)
    {
        mApiKey = key;
        return this;
    }

    public String getApiKey() {return mApiKey;}

}
