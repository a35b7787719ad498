package ai.tangerine.eldsdk;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.util.Base64;

import androidx.core.content.ContextCompat;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/*
 * Stand-in for the Tangerine ELD SDK's ai.tangerine.eldsdk.ELDUtils, which is served nowhere here.
 */
class ELDUtils {
    /** How the device writes its local track time. */
    static final String TRACK_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private ELDUtils() {
    }

    /** 0 when Bluetooth and location can be used, else the first ELDConstants ERROR_ code that applies. */
    static int checkPermissionState(Context context) {
        BluetoothManager bluetooth = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = bluetooth == null ? null : bluetooth.getAdapter();
        if (adapter == null)
            return ELDConstants.ERROR_BT_NOT_AVAILABLE;
        if (!adapter.isEnabled())
            return ELDConstants.ERROR_BT_NOT_ENABLED;
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            return ELDConstants.ERROR_LOCATION_PERMISSION_NOT_GRATED;
        LocationManager location = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && !location.isLocationEnabled())
            return ELDConstants.ERROR_LOCATION_NOT_ENABLED;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACTIVITY_RECOGNITION) != PackageManager.PERMISSION_GRANTED)
            return ELDConstants.ERROR_ACTIVITY_RECOGNITION_PERMISSION_NOT_GRATED;
        return 0;
    }

    /** The handshake encoding the device expects: the command's UTF-8 bytes in Base64. */
    static String encryptIt(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** Epoch milliseconds of a track time in the phone's zone; 0 when it cannot be read. */
    static long localToUTC(String trackTime) {
        try {
            return new SimpleDateFormat(TRACK_TIME_FORMAT, Locale.US).parse(trackTime).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}
