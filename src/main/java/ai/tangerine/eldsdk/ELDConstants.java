/*
 * Central table of the string and number codes shared across the SDK: intent actions for the
 * detection service, broadcast action names, exception messages, and the integer codes handed to
 * listeners. Access-error codes are in the 2xx range, connection states are 101–104, and 111
 * signals a cleared device. getEventType turns an event-type number into a label. getMessage turns
 * any error or state code into readable text.
 */
package ai.tangerine.eldsdk;

public class ELDConstants {
    /**
     * Set on the intent that ELDManager.startService and stopService send to
     * ActivityRecognitionService.
     */
    public static final String ACTION_START_DETECTION = "start_activity_detection";
    public static final String ACTION_STOP_DETECTION = "stop_activity_detection";

    public static final String BROADCAST_START_CONNECTION = "ai.tangerine.eldsdk.START_CONNECTION";
    public static final String BROADCAST_INIT_SDK = "ai.tangerine.eldsdk.INIT_SDK";
    public static final String BROADCAST_DATA_COLLECTION_PERMISSION = "ai.tangerine.eldsdk.permission";

    public static final String EXCEPTION_CONTEXT = "context can't be null";
    public static final String EXCEPTION_ELD_LISTENER = "ELDListener can't be null";
    public static final String EXCEPTION_SDK_NOT_INIT = "SDK is not initialised. initialise sdk first to proceed ahead";
    public static final String EXCEPTION_DEVICE_NAME_NULL = "device name can't be null or empty";
    public static final String EXCEPTION_DEVICE_NOT_SAVED = "please save the device before connection";

    /**
     * Passed to ELDListener.onAccessError, either as the nonzero result of
     * ELDUtils.checkPermissionState or, for 205, when the device answers with a "#ac" message.
     */
    public static final int ERROR_LOCATION_NOT_ENABLED = 201;
    public static final int ERROR_LOCATION_PERMISSION_NOT_GRATED = 202;
    public static final int ERROR_BT_NOT_AVAILABLE = 203;
    public static final int ERROR_BT_NOT_ENABLED = 204;
    public static final int ERROR_PERMISSION_DENIED_TO_CONNECT = 205;
    public static final int ERROR_ACTIVITY_RECOGNITION_PERMISSION_NOT_GRATED = 206;
    public static final int ERROR_LOCATION_PERMISSION_IN_BACK_NOT_GRATED = 207;

    /**
     * Reported by ELDManager through ELDListener.onStateChanged as the link changes.
     */
    public static final int STATE_CONNECTING = 101;
    public static final int STATE_CONNECTED = 102;
    public static final int STATE_DISCONNECTED = 103;
    public static final int STATE_DEVICE_NOT_FOUND = 104;

    /**
     * Also goes through onStateChanged, so it shares the 1xx space with the connection states and
     * must stay distinct from them.
     */
    public static final int DEVICE_CLEAR_SUCCESS= 111;

    /**
     * Event-type codes; getEventType also falls back to the label for 0.
     */
    public static final int TYPE_PERIODIC = 0;
    public static final int TYPE_ENGINE_ON = 1;
    public static final int TYPE_ENGINE_OFF = 2;
    public static final int TYPE_MOTION_START = 3;
    public static final int TYPE_MOTION_STOP = 4;

    /**
     * Any code outside 1–4 yields "periodic", including negatives; for example 3 gives
     * "motion-start" and 7 gives "periodic".
     */
    public static String getEventType(int type){
        switch (type){
            case TYPE_ENGINE_ON:
                return "engine-on";

            case TYPE_ENGINE_OFF:
                return "engine-off";

            case TYPE_MOTION_START:
                return "motion-start";

            case TYPE_MOTION_STOP:
                return "motion-stop";

            case TYPE_PERIODIC:
            default:
                return "periodic";
        }
    }

    /**
     * Access-error codes and state codes share one switch; an unknown code such as 999 returns the
     * empty string, never null.
     */
    public static String getMessage(int code) {
        String message = "";
        switch (code) {
            case ERROR_LOCATION_NOT_ENABLED:
                message = "Location is not enabled. please enable location for further access.";
                break;
            case ERROR_LOCATION_PERMISSION_NOT_GRATED:
                message = "Location permission is not granted. please grant location permission for further access.";
                break;
            case ERROR_BT_NOT_AVAILABLE:
                message = "Device does not support bluetooth.";
                break;
            case ERROR_BT_NOT_ENABLED:
                message = "Bluetooth is not enabled. please enable bluetooth for further access.";
                break;
            case ERROR_PERMISSION_DENIED_TO_CONNECT:
                message = "Permission denied to connect. only one device can connect at a time.";
                break;
            case ERROR_ACTIVITY_RECOGNITION_PERMISSION_NOT_GRATED:
                message = "Activity Recognition permission is not granted. please grant Activity Recognition permission for further access.";
                break;
                case ERROR_LOCATION_PERMISSION_IN_BACK_NOT_GRATED:
                message = "Location permission in background is not granted. please grant location permission in background for further access.";
                break;
            case STATE_CONNECTING:
                message = "Device started connecting...";
                break;
            case STATE_CONNECTED:
                message = "Device connected";
                break;
            case STATE_DISCONNECTED:
                message = "Device disconnected";
                break;

            case STATE_DEVICE_NOT_FOUND:
                message = "vehicle/device is out of range or vehicle/device not found. Try again.";
                break;
            case ELDConstants.DEVICE_CLEAR_SUCCESS:
                message = "Device cleared successfully";
                break;
            default:

                break;
        }
        return message;
    }
}
