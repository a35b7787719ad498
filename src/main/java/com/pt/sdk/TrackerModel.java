/*
 * Holds the broadcast action strings used to signal BLE connection, upload and diagnostic-dump
 * outcomes, along with mutable per-tracker state such as device info, sync status, dev mode and a
 * logger. The constructor is package-private, so only classes in com.pt.sdk can instantiate it.
 * getTrackerEventsIntentFilter bundles most of the action strings into an IntentFilter for
 * registering a single receiver.
 */
package com.pt.sdk;

import android.content.IntentFilter;

import com.pt.ws.DeviceInfo;

public class TrackerModel
{
    public final static String TAG="PT";
    public final static String TAG_MSG="PT.MSG";

    // ble status
    public static final String ACTION_GATT_CONNECTED = "com.pt.UART.ACTION_GATT_CONNECTED";
    public static final String ACTION_GATT_DISCONNECTED = "com.pt.UART.ACTION_GATT_DISCONNECTED";
    public static final String ACTION_GATT_SERVICES_DISCOVERED = "com.pt.UART.ACTION_GATT_SERVICES_DISCOVERED";
    public static final String ACTION_DATA_AVAILABLE = "com.pt.UART.ACTION_DATA_AVAILABLE";
    public static final String EXTRA_DATA = "com.pt.UART.EXTRA_DATA";
    public static final String DEVICE_DOES_NOT_SUPPORT_UART =
            "com.pt.UART.DEVICE_DOES_NOT_SUPPORT_UART";
    public static final String DEVICE_SYNC_OK =
            "com.pt.UART.DEVICE_SYNC_OK";
    public static final String DEVICE_SYNC_FAILURE =
            "com.pt.UART.DEVICE_SYNC_FAIL";
    public static final int BLE_NUS_MAX_DATA_LEN = 20;


    /**
     * These actions report the file-upload and diagnostic-dump outcomes, and are matched by the
     * same filter as the BLE status actions.
     */
    public static final String ACTION_UPLOAD_PROGRESS = "com.pt.FUP.ACTION_UPLOAD_PROGRESS";
    public static final String ACTION_UPLOAD_FAILED = "com.pt.FUP.ACTION_UPLOAD_FAILED";
    public static final String ACTION_UPLOAD_COMPLETED = "com.pt.FUP.ACTION_UPLOAD_COMPLETED";
    public static final String ACTION_UPGRADE_NOT_REQUIRED = "com.pt.FUP.ACTION_UPGRADE_NOT_REQUIRED";
    public static final String ACTION_DIAG_DUMP_COMPLETED = "com.pt.FUP.ACTION_DIAG_DUMP_COMPLETED";
    public static final String ACTION_DIAG_DUMP_FAILED = "com.pt.FUP.ACTION_DIAG_DUMP_FAILED";


    // device information
    public DeviceInfo mDevInfo = null;
    /**
     * A boxed Boolean starting at false. Comparing it with == against another Boolean tests
     * identity, not value.
     */
    public Boolean isSynched = false;
    protected boolean mDevMode = false;
    /**
     * Starts null. While it stays null, any code that checks it before logging will drop output.
     */
    protected Logger logger = null;

    TrackerModel()
    {
    }

    /**
     * Adds twelve actions: four BLE status, four upload, two sync and two diag-dump.
     * ACTION_DATA_AVAILABLE is not among them, so a receiver registered with only this filter does
     * not get data broadcasts. EXTRA_DATA is an extra key rather than an action and is also not
     * added.
     */
    protected static IntentFilter getTrackerEventsIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction(ACTION_GATT_CONNECTED);
        intentFilter.addAction(ACTION_GATT_DISCONNECTED);
        intentFilter.addAction(ACTION_GATT_SERVICES_DISCOVERED);
        intentFilter.addAction(DEVICE_DOES_NOT_SUPPORT_UART);

        intentFilter.addAction(ACTION_UPLOAD_PROGRESS);
        intentFilter.addAction(ACTION_UPLOAD_FAILED);
        intentFilter.addAction(ACTION_UPLOAD_COMPLETED);
        intentFilter.addAction(ACTION_UPGRADE_NOT_REQUIRED);

        intentFilter.addAction(DEVICE_SYNC_OK);
        intentFilter.addAction(DEVICE_SYNC_FAILURE);

        intentFilter.addAction(ACTION_DIAG_DUMP_COMPLETED);
        intentFilter.addAction(ACTION_DIAG_DUMP_FAILED);

        return intentFilter;
        }
}
