/*
 * Runs the ELD SDK end to end against SimulatedDevice under Robolectric. The test grants
 * permissions, enables a Bluetooth adapter and fills SimulatedDevice's static fields, then scans,
 * saves the found name, connects and checks the JSON records the listener receives. The listener's
 * four lists collect every callback in arrival order, so the assertions read them by index. Raw
 * frames are then fed straight to the shared ELDManager to cover an access error and a trip
 * record, and the test ends by disconnecting.
 */
package ai.tangerine.eldsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import ai.tangerine.eldsdk.bt.SimulatedDevice;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ELDManagerTest {
    /**
     * Every state passed to onStateChanged, in order: the first one after connect must be
     * STATE_CONNECTED, and the last one after disconnect must be STATE_DISCONNECTED.
     */
    private final List<Integer> states = new ArrayList<>();
    private final List<String> found = new ArrayList<>();
    private final List<JSONObject> data = new ArrayList<>();
    private final List<Integer> errors = new ArrayList<>();

    private final ELDListener listener = new ELDListener() {
        @Override
        public void onStateChanged(int state) {
            states.add(state);
        }

        @Override
        public void onDeviceFound(String name) {
            found.add(name);
        }

        @Override
        public void onDataReceived(String json) {
            try {
                // Each payload is parsed as soon as it arrives, so a malformed one fails the test
                // inside the callback rather than at a later index lookup.
                data.add(new JSONObject(json));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }

        @Override
        public void onAccessError(int errorCode) {
            errors.add(errorCode);
        }
    };

    @Test
    public void readsELDDataFromTheDevice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION);
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(device).setName("TNG-0042");
        SimulatedDevice.device = device;
        SimulatedDevice.vin = "1FUJGLDR12LM12345";
        SimulatedDevice.firmware = "3.1";
        SimulatedDevice.engineOn = true;
        SimulatedDevice.rpm = 650;
        SimulatedDevice.odometer = 80211.4;
        SimulatedDevice.engineHours = 3012.5;
        // This send happens before init and connect, so its record is the one later expected
        // first, with isOngoingData false and the engine-on event type.
        SimulatedDevice.send(); // kept until an app is linked

        ELDSdk.init(app, "ELD", 0);
        ELDSdk.scanForDevices(listener);
        // Scan callbacks are posted to the main looper, so found stays empty until this idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("TNG-0042", found.get(0));

        ELDSdk.saveDevice(found.get(0));
        ELDSdk.connect(listener);
        // Three seconds of looper time let the delayed steps of the connect sequence run; a plain
        // idle() would not move the clock on for delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(Integer.valueOf(ELDConstants.STATE_CONNECTED), states.get(0));
        SimulatedDevice.speed = 48;
        SimulatedDevice.rpm = 1300;
        SimulatedDevice.send();
        shadowOf(Looper.getMainLooper()).idle();

        // Two records arrive: the one queued before connect and the live one from the second send.
        assertEquals(2, data.size());
        JSONObject cached = data.get(0);
        assertEquals(false, cached.getBoolean("isOngoingData"));
        assertEquals(ELDConstants.TYPE_ENGINE_ON, cached.getInt("eventType"));
        JSONObject live = data.get(1);
        assertTrue(live.getBoolean("isOngoingData"));
        assertEquals("1FUJGLDR12LM12345", live.getString("vin"));
        assertEquals("3.1", live.getString("app_version"));
        assertEquals("48", live.getString("vehicleSpeed"));
        assertEquals("1300", live.getString("vehicleRPM"));
        assertEquals("80211.4", live.getString("vehicleMiles"));
        // Engine hours come back with two decimals (3012.5 as "3012.50"), while miles keep the
        // single decimal they were given with.
        assertEquals("3012.50", live.getString("vehicleHours"));
        assertEquals(1, live.getInt("engineStatus"));
        assertEquals(ELDConstants.TYPE_MOTION_START, live.getInt("eventType"));
        // The live record is stamped with the current clock, so one minute of tolerance is
        // allowed.
        assertTrue(Math.abs(live.getLong("trackTimeUTC") - System.currentTimeMillis()) < 60_000);

        // a second phone already linked, a short trip record, a bad engine state
        ELDManager manager = ELDManager.sharedInstance(app);
        // This frame is expected to raise ERROR_PERMISSION_DENIED_TO_CONNECT through
        // onAccessError.
        manager.onMessageReceived("#ac");
        manager.onMessageReceived("4~2024-03-15 13:45:01~1~2");
        // Only this longer record adds to data, which makes three. Its eleventh tilde-separated
        // field, 7, becomes sequenceNum, and engineStatus is still expected to be 1 despite the
        // last field.
        manager.onMessageReceived("4~2024-03-15 13:45:01~41.8~-87.6~~~900~20~10.0~1.0~7~true~x");
        assertEquals(Integer.valueOf(ELDConstants.ERROR_PERMISSION_DENIED_TO_CONNECT), errors.get(0));
        assertEquals(3, data.size());
        assertEquals(1, data.get(2).getInt("engineStatus"));
        assertEquals("7", data.get(2).getString("sequenceNum"));

        ELDSdk.disconnect(listener);
        // No idle comes before this check, so disconnect must report STATE_DISCONNECTED
        // synchronously.
        assertEquals(Integer.valueOf(ELDConstants.STATE_DISCONNECTED), states.get(states.size() - 1));
        assertEquals(false, ELDSdk.isConnected());
    }
}
