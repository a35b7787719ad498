/*
 * Bridges the Bluetooth layer and the host app as a process-wide singleton that registers as
 * BtManager's listener and turns its callbacks into ELDListener calls. Each public operation
 * stores the listener it is given, so callbacks go to the listener from the latest call.
 * SdkPreference keeps the saved device under BT_ADDRESS and IS_DEVICE_SAVED, along with the VIN
 * and APP_VERSION the device sends, which are copied into later trip records.
 * ActivityRecognitionService is stopped when a link comes up and started again when the link drops
 * or is ended. The service is only started while a device is saved.
 */
package ai.tangerine.eldsdk;

import ai.tangerine.eldsdk.bt.BtListener;
import ai.tangerine.eldsdk.bt.BtManager;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;

class ELDManager implements BtListener, IELDManager {
    private static final String TAG ="ELDManager";
    /**
     * Built once by sharedInstance; the lock keeps two threads calling at once from building two
     * managers.
     */
    private static ELDManager instance;
    private static final Object lock = new Object();
    private Context mContext;
    private ELDListener mELDListener;

    /**
     * Registers with the BtManager singleton, so every Bluetooth callback reaches this instance
     * from construction on.
     */
    private ELDManager(Context context) {
        mContext = context;
        BtManager.sharedInstance(mContext).setBtListener(this);
    }

    /**
     * Only the context from the first call is kept; later calls get the same instance, and their
     * context is ignored.
     */
    public static ELDManager sharedInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ELDManager(context);
                }
            }
        }
        return instance;
    }

    @Override
    public  void scanForDevices(ELDListener eldListener){
        Log.i(ELDSdk.TAG, "ELDManager :scanForDevices startService ");
        startService();
        mELDListener = eldListener;
        BtManager.sharedInstance(mContext).startScan(null);
    }
    @Override
    public  void connect(ELDListener eldListener){
        Log.i(ELDSdk.TAG,"ELDManager :connect");
        // Ends any running discovery before scanning for the address saved by saveVehicle.
        BtManager.sharedInstance(mContext).stopDiscovery();
        mELDListener = eldListener;
        SdkPreference sdkPreference = SdkPreference.sharedInstance(mContext);
        BtManager.sharedInstance(mContext).startScan(sdkPreference.getString("BT_ADDRESS"));
    }


    @Override
    public  void disconnect(ELDListener eldListener){
        Log.i(ELDSdk.TAG,"ELDManager :disconnect: STATE_DISCONNECTED");
        mELDListener = eldListener;
        // DISCONNECTED is reported right after stopping, without waiting for a Bluetooth callback,
        // and then the service is started again if a device is saved.
        BtManager.sharedInstance(mContext).stop();

        mELDListener.onStateChanged(ELDConstants.STATE_DISCONNECTED);
        Log.i(ELDSdk.TAG,"ELDManager :startService disconnect");
        startService();
    }
    @Override
    public  boolean isDeviceSaved(){
        Log.i(ELDSdk.TAG,"ELDManager :isDeviceSaved");
        return SdkPreference.sharedInstance(mContext).getBoolean("IS_DEVICE_SAVED");
    }
    @Override
    public  void clearDevice(ELDListener eldListener){
        Log.i(ELDSdk.TAG,"ELDManager :clearDevice");
        mELDListener = eldListener;
        // Wipes SdkPreference and reports DEVICE_CLEAR_SUCCESS before the link is handled. A live
        // connection is then stopped and reported as DISCONNECTED; otherwise the detection service
        // is told to stop.
        clearBooking();
        mELDListener.onStateChanged(ELDConstants.DEVICE_CLEAR_SUCCESS);
        if(isConnected()){
            BtManager.sharedInstance(mContext).stop();
            Log.i(ELDSdk.TAG,"ELDManager :clearDevice: STATE_DISCONNECTED");
            mELDListener.onStateChanged(ELDConstants.STATE_DISCONNECTED);
        }
        else{
            stopService();
        }
    }

    @Override
    public  void saveVehicle(String address){
        Log.i(ELDSdk.TAG,"ELDManager :saveVehicle: "+address);
        SdkPreference sdkPreference = SdkPreference.sharedInstance(mContext);
        // connect and getSavedDevice read this key back; the flag is what startService and
        // ELDSdk.connect check.
        sdkPreference.setString("BT_ADDRESS",address);
        sdkPreference.setBoolean("IS_DEVICE_SAVED",true);
    }
   @Override
   public  void startService(){
       Log.i(ELDSdk.TAG,"ELDManager :startService");

        // Without a saved device nothing starts, so the calls from init, scan, disconnect and
        // onDisconnected have no effect until saveVehicle has run.
        boolean isDeviceSaved = SdkPreference.sharedInstance(mContext).getBoolean("IS_DEVICE_SAVED");
            if(isDeviceSaved){
                Log.i(ELDSdk.TAG,"ELDManager :startService--");
                Intent serviceIntent = new Intent(mContext, ActivityRecognitionService.class);
                serviceIntent.setAction(ELDConstants.ACTION_START_DETECTION);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // On Android O and later, the foreground start is skipped while notification
                    // 1001 is visible; below O, the plain startService runs every time.
                    if (!NevaNotificationUtils.isForegroundNotificationVisible(ELDSdk.iContext, 1001)) {
                            ContextCompat.startForegroundService(mContext, serviceIntent);
                        }

                    } else {
                        mContext.startService(serviceIntent);
                }
            }
    }
    @Override
    public  void stopService(){
        Log.i(ELDSdk.TAG,"ELDManager :stopService");
        Intent serviceIntent = new Intent(mContext, ActivityRecognitionService.class);
        serviceIntent.setAction(ELDConstants.ACTION_STOP_DETECTION);
        // On O and later, the stop action also goes through startForegroundService, and only while
        // notification 1001 is visible; otherwise nothing is sent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (NevaNotificationUtils.isForegroundNotificationVisible(ELDSdk.iContext, 1001)) {
                    ContextCompat.startForegroundService(mContext, serviceIntent);
                }
            } else {
                mContext.startService(serviceIntent);
        }
    }
    @Override
    public  String getSavedDevice(){
        Log.i(ELDSdk.TAG,"ELDManager :getSavedDevice ");
        return SdkPreference.sharedInstance(mContext).getString("BT_ADDRESS");
    }

    private  void clearBooking() {
        Log.i(ELDSdk.TAG,"ELDManager :clearBooking private");
        SdkPreference.sharedInstance(mContext).clearAll();
    }

    @Override
    public  boolean isConnected(){
        Log.i(ELDSdk.TAG,"ELDManager :isConnected");
       // Delegates entirely to BtManager; this class keeps no connection flag of its own.
       return BtManager.sharedInstance(mContext).isConnected();
    }

    /*bluetooth listeners*/
    @Override
    public void onBtEnabled() {
        Log.i(ELDSdk.TAG,"ELDManager :onBtEnabled");
    }

    @Override
    public void onCommandNotSent() {
        Log.i(ELDSdk.TAG,"ELDManager :onCommandNotSent");
    }

    @Override
    public void onConnected() {
        Log.i(ELDSdk.TAG,"ELDManager :onConnected: STATE_CONNECTED");
        // The CONNECTED report and the first command wait 3000 ms, while stopService runs at once.
        // The no-argument Handler binds to the calling thread's Looper, so this callback must
        // arrive on a thread that has one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mELDListener.onStateChanged(ELDConstants.STATE_CONNECTED);
                sendFirstTimeCommand();
            }
        }, 3000);

        /*stop service*/
        stopService();
    }

    @Override
    public void onDisconnected() {
        Log.i(ELDSdk.TAG,"ELDManager :onDisconnected: STATE_DISCONNECTED");
        // Reports first, then restarts the service so detection resumes while no link is up,
        // provided a device is saved.
        mELDListener.onStateChanged(ELDConstants.STATE_DISCONNECTED);
        /*start service*/
          Log.i(ELDSdk.TAG,"ELDManager :startService onDisconnected");
           startService();

    }

    private  void sendFirstTimeCommand(){
        // Builds "eld,<current millis>", for example "eld,12345", encrypts it with
        // ELDUtils.encryptIt, and appends "#e" before sending.
        String cmd ="eld"+","+System.currentTimeMillis();

        String encrtpted_cmd = ELDUtils.encryptIt(cmd)+"#e";
        Log.v(ELDSdk.TAG,"ELDManager:command  : "+cmd);
        Log.v(ELDSdk.TAG,"ELDManager :Encrypted  : "+encrtpted_cmd);
            BtManager.sharedInstance(mContext).send(encrtpted_cmd);
    }

    @Override
    public void onDiscoveryFailed() {
        // Discovery failure and discovery timeout both surface as STATE_DEVICE_NOT_FOUND, while
        // onInitFailed and doTryConnectingAgain surface as STATE_DISCONNECTED.
        Log.i(ELDSdk.TAG,"ELDManager :onDiscoveryFailed: STATE_DEVICE_NOT_FOUND");
        mELDListener.onStateChanged(ELDConstants.STATE_DEVICE_NOT_FOUND);
    }

    @Override
    public void onInitFailed() {
        Log.i(ELDSdk.TAG,"ELDManager :onInitFailed: STATE_DISCONNECTED");
        mELDListener.onStateChanged(ELDConstants.STATE_DISCONNECTED);
    }

    /*when receive any msg from device*/
    @Override
    public void onMessageReceived(String data) {
        Log.i(ELDSdk.TAG,"ELDManager :onMessageReceived: "+data);
        // Null or empty messages are dropped. Otherwise the prefix picks the branch, and a message
        // with any other prefix is ignored.
        if (!TextUtils.isEmpty(data)) {

            // A "#ac" reply is surfaced through onAccessError as
            // ERROR_PERMISSION_DENIED_TO_CONNECT.
            if (data.startsWith("#ac")) {
                Log.i(ELDSdk.TAG,"ELDManager :onMessageReceived: RESPONSE_ALREADY_CONNECTED");
                Log.i(ELDSdk.TAG,"ELDManager :onMessageReceived: ERROR_PERMISSION_DENIED_TO_CONNECT");
                mELDListener.onAccessError(ELDConstants.ERROR_PERMISSION_DENIED_TO_CONNECT);

            } else if (data.startsWith("4")) {
                Log.i(ELDSdk.TAG,"ELDManager :onMessageReceived: TRIP_DATA_PREFIX");
                // Fields 1–9 are required and fields 10–14 are read only when present. For
                // example, "4~t~la~lo~al~c~r~s~m~h~9~true" splits into 12 parts: sequenceNum
                // becomes "9" and isOngoingData true, while engineStatus stays 1 and eventType
                // stays 0.
                String[] tripData = data.split("~");
                if (tripData.length < 10) {
                    Log.w(ELDSdk.TAG,"ELDManager :onMessageReceived: incomplete trip data, ignored");
                    return;
                }
                ELDData eldData = new ELDData();
                // Taken from the last "5" message stored; until one arrives, these hold whatever
                // SdkPreference returns for unset keys.
                eldData.vin = SdkPreference.sharedInstance(mContext).getString("VIN");
                eldData.appVersion = SdkPreference.sharedInstance(mContext).getString("APP_VERSION");
                eldData.trackTime = tripData[1];
                // Derived from the local track time, but field 13 overwrites it when the message
                // carries one.
                eldData.trackTimeUTC = ELDUtils.localToUTC(eldData.trackTime)+"";
                eldData.latitude = tripData[2];
                eldData.longitude = tripData[3];
                eldData.altitude = tripData[4];
                eldData.courseDegree = tripData[5];
                eldData.vehicleRPM = tripData[6];
                eldData.vehicleSpeed = tripData[7];
                eldData.vehicleMiles = tripData[8];
                eldData.vehicleHours = tripData[9];
                if(tripData.length>10)
                eldData.sequenceNum = tripData[10];

                if(tripData.length>11)
                eldData.isOngoingData = Boolean.parseBoolean(tripData[11]);

                if(tripData.length>12)
                eldData.engineStatus = parseIntOrDefault(tripData[12], eldData.engineStatus);

                if(tripData.length>13)
                eldData.trackTimeUTC = tripData[13];

                if(tripData.length>14)
                    eldData.eventType = parseIntOrDefault(tripData[14], eldData.eventType);

                // userId is always sent as the empty string.
                eldData.userId="";
                String json = new Gson().toJson(eldData, ELDData.class);
                mELDListener.onDataReceived(json);
            } else if (data.startsWith("5")) {
                Log.i(ELDSdk.TAG,"ELDManager :onMessageReceived: ELD_STATIC_DATA_PREFIX");
                // Stores VIN from field 1 and APP_VERSION from field 2 when present; for example,
                // "5~V1" saves only the VIN. Nothing is forwarded to the listener.
                String[] staticData = data.split("~");

                if (staticData.length > 1)
                SdkPreference.sharedInstance(mContext).setString("VIN", staticData[1]);

                if (staticData.length > 2)
                SdkPreference.sharedInstance(mContext).setString("APP_VERSION", staticData[2]);
            }
        }
    }

    /**
     * Trims surrounding spaces before parsing, so " 2 " gives 2, while "x" or "" logs a warning
     * and returns defaultValue.
     */
    private static int parseIntOrDefault(String value, int defaultValue) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            Log.w(ELDSdk.TAG,"ELDManager :invalid number in device data: "+value);
            return defaultValue;
        }
    }

    @Override
    public void doTryConnectingAgain() {
        Log.i(ELDSdk.TAG,"ELDManager :doTryConnectingAgain: STATE_DISCONNECTED");
        mELDListener.onStateChanged(ELDConstants.STATE_DISCONNECTED);
    }

    @Override
    public void onDeviceFound(BluetoothDevice device) {
        // Only the device name reaches the listener; the BluetoothDevice itself is not passed on.
        Log.i(ELDSdk.TAG,"ELDManager :onDeviceFound:"+device.getName());
        mELDListener.onDeviceFound(device.getName());
    }

    @Override
    public void onDiscoveryTimeout() {
        Log.i(ELDSdk.TAG,"ELDManager :onDiscoveryTimeout: STATE_DEVICE_NOT_FOUND");
        mELDListener.onStateChanged(ELDConstants.STATE_DEVICE_NOT_FOUND);
    }
}
