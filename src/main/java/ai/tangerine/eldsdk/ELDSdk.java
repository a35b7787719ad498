/*
 * Static entry point for host apps. init stores the context and icon and creates the shared
 * ELDManager, and the other calls then forward to it. scanForDevices, connect and disconnect first
 * check that init has run and that the listener is non-null, throwing the SDK's exceptions
 * otherwise. Scan and connect also run ELDUtils.checkPermissionState and report a nonzero code
 * through onAccessError instead of going on. A typical order is init, scanForDevices, saveDevice,
 * then connect.
 */
package ai.tangerine.eldsdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public class ELDSdk {
    public static final String TAG = "ELDSdk";

    /**
     * Set by init and read by ELDManager's service helpers for the notification check; while it is
     * null, the guarded calls treat the SDK as not initialised.
     */
    public static Context iContext;
    public static int iNotificationIcon;
    public static String iTitle= "ELD";
    private static IELDManager eldManager;

    /**
     * init starts the service last, which only takes effect once a device has been saved.
     */
    public static void init(Context context, String title, int iconId) throws ELDSdkIllegalStateException {
        if (context != null){
            initNevaInfo(context, title, iconId);
            Log.i(TAG, "init");
            /*start service on init*/
            eldManager.startService();

        }else {
            throw new ELDSdkIllegalStateException(ELDConstants.EXCEPTION_CONTEXT);
        }
    }
    private static void initNevaInfo(Context context, String title, int iconId){
        iContext = context;
        iNotificationIcon = iconId;
        eldManager = ELDManager.sharedInstance(iContext);
    }

    public static void scanForDevices(ELDListener eldListener) throws ELDSdkIllegalStateException, ELDSdkIllegalArgumentException {
        Log.i(TAG, "scanForDevices");
        if (iContext == null) throw new ELDSdkIllegalStateException(ELDConstants.EXCEPTION_SDK_NOT_INIT);
        if (eldListener == null) throw new ELDSdkIllegalArgumentException(ELDConstants.EXCEPTION_ELD_LISTENER);
        else{
            // A result of 0 means every check passed; any other value goes to onAccessError, and
            // no scan starts.
            int state = ELDUtils.checkPermissionState(iContext);
            if (state != 0) {
                eldListener.onAccessError(state);
            } else {
              eldManager.scanForDevices(eldListener);
            }
        }
    }
    /*
     *  saves the device chosen from the scan results for later connection.
     * */
    public static void saveDevice(String vRegNumber) throws ELDSdkIllegalArgumentException {
        Log.i(TAG, "scanForDevices:"+vRegNumber);
        // The value is stored under BT_ADDRESS and later used by connect as its scan target. There
        // is no init check here, so init must already have run.
        if (TextUtils.isEmpty(vRegNumber)) throw new ELDSdkIllegalArgumentException(ELDConstants.EXCEPTION_DEVICE_NAME_NULL);
        eldManager.saveVehicle(vRegNumber);
    }
    public static void connect(ELDListener eldListener) throws ELDSdkIllegalStateException, ELDSdkIllegalArgumentException {
        Log.i(TAG, "connect");
        if (iContext == null) throw new ELDSdkIllegalStateException(ELDConstants.EXCEPTION_SDK_NOT_INIT);
        if (eldListener == null) throw new ELDSdkIllegalArgumentException(ELDConstants.EXCEPTION_ELD_LISTENER);
        // A device must have been saved first; otherwise connect throws instead of scanning.
        if (!SdkPreference.sharedInstance(iContext).getBoolean("IS_DEVICE_SAVED")) throw new ELDSdkIllegalStateException(ELDConstants.EXCEPTION_DEVICE_NOT_SAVED);

        int state = ELDUtils.checkPermissionState(iContext);
        if (state != 0) {
            eldListener.onAccessError(state);
        } else {
            eldManager.connect(eldListener);
        }
    }
    public static void disconnect(ELDListener eldListener) throws ELDSdkIllegalStateException, ELDSdkIllegalArgumentException {
        Log.i(TAG, "disconnect");
        if (iContext == null) throw new ELDSdkIllegalStateException(ELDConstants.EXCEPTION_SDK_NOT_INIT);
        if (eldListener == null) throw new ELDSdkIllegalArgumentException(ELDConstants.EXCEPTION_ELD_LISTENER);
        eldManager.disconnect(eldListener);
    }
    /**
     * This method and the query methods below forward straight to eldManager with no init or
     * listener check, so init must run before them.
     */
    public static void clearDevice(ELDListener eldListener) throws ELDSdkIllegalStateException, ELDSdkIllegalArgumentException{
        Log.i(TAG, "clearDevice");
        eldManager.clearDevice(eldListener);
    }
    public static int checkPermissionState(){
        Log.i(TAG, "checkPermissionState");
       return ELDUtils.checkPermissionState(iContext);
    }
    public static boolean isDeviceSaved(){
        Log.i(TAG, "isDeviceSaved");
      return eldManager.isDeviceSaved();
    }

    public static String getSavedDevice(){
        Log.i(TAG, "getSavedDevice");
        return eldManager.getSavedDevice();
    }
    public static boolean isConnected(){
        Log.i(TAG, "isConnected");
       return eldManager.isConnected();
    }
}
