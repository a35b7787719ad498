/*
 * Checks under Robolectric that the dashboard links to the ELD kept in the stored setup, and that
 * its readings reach OBDController, using one static SimulatedDevice per ELD library. Each test
 * signs in, puts one device in range with inRange, and saves it as the setup. It then taps the
 * dashboard's connect button, calls stream until the VIN and odometer arrive, and ends with stop.
 * The devices' static fields stay set between tests, so setUp and each connection cycle call
 * outOfRange. The helpers idle the app after sending, since the GenX service, for one, posts its
 * frames to the main looper.
 */
package com.zenvirio.trucktax.eld.obd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.iosix.eldblelib.EldManager;
import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.AppHost;
import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.WithFleetServer;
import com.zenvirio.trucktax.eld.activity.DashboardActivity;
import com.zenvirio.trucktax.eld.activity.fragment.HomeFragment;
import com.zenvirio.trucktax.eld.db.eld.handler.EldSetupHandler;
import com.zenvirio.trucktax.eld.dbHelper.DbHelper;
import com.zenvirio.trucktax.eld.obd.enums.ELDTypes;

import com.zenvirio.obd.genx.service.GenxBleService;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The dashboard connects to the ELD of the stored setup, for each device kind through its
 * controller, and the device's readings reach the app.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectionTest extends WithFleetServer {
    /**
     * Every device gets this VIN in inRange, and the stream loop and the connection checks wait
     * for the controller to report it.
     */
    private static final String VIN = "1FUJGLDR0CLBP8834";
    /**
     * The shadowed adapter of the app's BluetoothManager, enabled in setUp; inRange and the GenX
     * discovery broadcast take remote devices from it by address.
     */
    private BluetoothAdapter adapter;

    @Before
    public void setUp() throws Exception {
        // Static fields of the simulated devices outlive a test in the same JVM, so every device
        // is taken out of range before the app starts.
        outOfRange();
        AppController app = AppHost.app();
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        // the GenX library's service, bound by the app, is the one the system binds
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, GenxBleService.class),
                Robolectric.setupService(GenxBleService.class).onBind(null));
    }

    @Test
    public void eachDeviceKindConnectsAndStreams() throws Exception {
        DashboardActivity dashboard = AppHost.signIn();
        AppController app = AppHost.app();
        OBDController obd = app.getObdController();
        long userId = app.getDriverDetails().getLong("userId");

        // SunTech last: its disconnect only stops the messages of the USB link it keeps
        for (ELDTypes kind : new ELDTypes[]{ELDTypes.IOSIX, ELDTypes.GENX, ELDTypes.PACIFICTRACK,
                ELDTypes.TANGERINE, ELDTypes.SUNTECH}) {
            // These differ per kind, so a reading left by the previous kind cannot pass this
            // kind's checks; with ordinal 2, for example, the odometer is 80202 and the speed 52.
            long odometer = 80200 + kind.ordinal();
            int speed = 50 + kind.ordinal();
            // The returned id is what the setup row stores: an address for GenX and PacificTrack,
            // the deviceId for IOSIX, the Bluetooth name for Tangerine and the fixed ST20 for
            // SunTech.
            String ssid = inRange(kind, odometer, speed, true);
            new EldSetupHandler(app).saveSetupData(userId, ssid, 0, kind.toString());
            // The controller rereads the setup just saved before the connect button is tapped; the
            // 400 ms idle lets the link attempt start before any discovery or frames.
            obd.refreshEldConnection();
            dashboard.findViewById(R.id.dash_con_eld).performClick();
            AppHost.idleFor(Duration.ofMillis(400));
            // Only GenX waits on a discovery result; the broadcast carries the adapter's remote
            // device, named GENX_0042LE in inRange.
            if (kind == ELDTypes.GENX) {
                // the phone's Bluetooth discovery finds the GenX ELD
                app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                        .putExtra(BluetoothDevice.EXTRA_DEVICE, adapter.getRemoteDevice(ssid)));
            }
            // Waits at most 30 s of app time (150 rounds of 200 ms) for the VIN and this kind's
            // odometer.
            stream(kind, obd, odometer);
            // The log text is the failure message, so a failed link shows the controller's status
            // and splash lines.
            assertEquals(kind + " " + log(obd), VIN, obd.getVin());
            assertEquals(kind, obd.getCurrentOBD());
            assertEquals(String.valueOf(odometer), obd.getEngineMiles());
            // The delta is 0, so the int fed to the device must come back unchanged as the
            // controller's speed.
            assertEquals(speed, obd.getSpeed(), 0f);
            stop(kind, odometer);
            // After the engine stops, the app drops the link and the device leaves range; the 3 s
            // idle lets the disconnect settle before the next kind's setup is saved.
            obd.disconnectELD();
            outOfRange();
            AppHost.idleFor(Duration.ofSeconds(3));
        }
    }

    @Test
    public void aLostLinkShowsTheConnectDialogAndTheAppReconnects() throws Exception {
        DashboardActivity dashboard = AppHost.signIn();
        AppController app = AppHost.app();
        OBDController obd = app.getObdController();
        String ssid = inRange(ELDTypes.IOSIX, 80211, 0, true);
        new EldSetupHandler(app).saveSetupData(app.getDriverDetails().getLong("userId"), ssid, 0, "IOSIX");
        obd.refreshEldConnection();
        dashboard.findViewById(R.id.dash_con_eld).performClick();
        AppHost.idleFor(Duration.ofMillis(400));
        stream(ELDTypes.IOSIX, obd, 80211);
        assertTrue(obd.getStreaming());

        // The ELD's link is lost: the dashboard drops the stream and the Driving status asks for the ELD
        outOfRange();
        // The device is out of range first, so once the IOSIX library drops the link the app's
        // attempts to relink find nothing.
        EldManager.GetEldManager(app, "").DisconnectEld();
        AppHost.idleFor(Duration.ofSeconds(1));
        assertFalse(obd.getStreaming());
        // Exactly one Device Disconnected row is logged for this drop.
        assertEquals(1, events(app, "eventComments='Device Disconnected'"));
        // With no link, tapping On Duty opens the home dialog that asks to connect the ELD, and
        // its text must not be empty.
        dashboard.findViewById(R.id.duty_status_on_duty).performClick();
        AppHost.idle();
        Dialog connect = HomeFragment.getInstance().getHomeDialog().connectToEld;
        assertTrue(connect.isShowing());
        assertTrue(((TextView) connect.findViewById(R.id.dialog_text)).getText().length() > 0);
        // Cancel only closes the dialog; no connect button is tapped again, so the relink below
        // comes from the app itself.
        connect.findViewById(R.id.cancel_dialog).performClick();

        // Back in range, the app's next attempt links to it again
        inRange(ELDTypes.IOSIX, 80212, 0, true);
        // stream sends only while getConnected() is true, so frames begin once the app has
        // relinked.
        stream(ELDTypes.IOSIX, obd, 80212);
        assertTrue(obd.getStreaming());
        // Two Device Connected rows: one for the first link and one for the relink.
        assertEquals(2, events(app, "eventComments='Device Connected'"));
        stop(ELDTypes.IOSIX, 80212);
    }

    @Test
    public void firmwareUpdateOfTheIosixEldFromTheDebugScreen() throws Exception {
        DashboardActivity dashboard = AppHost.signIn();
        AppController app = AppHost.app();
        OBDController obd = app.getObdController();
        String ssid = inRange(ELDTypes.IOSIX, 80211, 0, true);
        // Firmware 316 against a latest of 320 makes the debug screen's check offer an update;
        // outOfRange resets both to empty.
        com.iosix.eldblelib.SimulatedDevice.firmware = "316";
        com.iosix.eldblelib.SimulatedDevice.latestFirmware = "320";
        new EldSetupHandler(app).saveSetupData(app.getDriverDetails().getLong("userId"), ssid, 0, "IOSIX");
        obd.refreshEldConnection();
        dashboard.findViewById(R.id.dash_con_eld).performClick();
        AppHost.idleFor(Duration.ofMillis(400));
        stream(ELDTypes.IOSIX, obd, 80211);

        dashboard.onWindowFocusChanged(true);
        ((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_debug_report, 0);
        // The debug report screen started by the menu action.
        Activity debug = AppHost.next(dashboard);
        debug.findViewById(R.id.debug_report_firmware_chk).performClick();
        AppHost.idle();
        // The update offer is taken as the latest dialog shown, and OK accepts it.
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        offer.findViewById(R.id.firmware_update_ok).performClick();
        // the update starts 3 s later on the dashboard; the ELD restarts on it and the app links again
        AppHost.next(debug);
        // 4 s runs one second past the 3 s delay before the update starts.
        AppHost.idleFor(Duration.ofSeconds(4));
        // The simulated device now reports the latest firmware.
        assertEquals("320", com.iosix.eldblelib.SimulatedDevice.firmware);
        // Back in range after its restart, at 80212, so stream waits for a fresh frame rather than
        // accepting the earlier 80211 reading.
        inRange(ELDTypes.IOSIX, 80212, 0, true);
        stream(ELDTypes.IOSIX, obd, 80212);
        assertTrue(obd.getStreaming());
        // The controller's firmware value comes from the relinked device's frames.
        assertEquals("320", obd.getFirmware());
        stop(ELDTypes.IOSIX, 80212);
    }

    /** The engine stops while the app is linked, as the devices are found by the next test. */
    private void stop(ELDTypes kind, long odometer) {
        // Same odometer but speed 0 and the engine off, sent as one frame and processed before
        // returning.
        inRange(kind, odometer, 0, false);
        send(kind);
        AppHost.idle();
    }

    /** The device samples the engine every 200 ms while the app is linked to it, until the app has the odometer. */
    private void stream(ELDTypes kind, OBDController obd, long odometer) {
        // Stops early once the VIN and the odometer, compared as text, both match; otherwise it
        // runs all 150 rounds and returns without failing, leaving the callers' asserts to report.
        for (int i = 0; i < 150 && !(VIN.equals(obd.getVin()) && obd.getEngineMiles().equals(String.valueOf(odometer))); i++) {
            // A frame sent before the link would reach nobody; the idle still runs so the link
            // attempt can go on.
            if (obd.getConnected())
                send(kind);
            AppHost.idleFor(Duration.ofMillis(200));
        }
    }

    private static int events(AppController app, String where) {
        // Counts rows of the app's event log table; the where clause is pasted into the SQL as
        // given, so callers pass complete conditions with quoted text.
        SQLiteDatabase db = new DbHelper(app).getReadableDatabase();
        try (Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM st_event_log_el WHERE " + where, null)) {
            // COUNT(*) yields one row, so moving to the first is enough.
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    private static String log(OBDController obd) {
        StringBuilder sb = new StringBuilder("status=" + obd.getStatus() + " streaming=" + obd.getStreaming() + "\n");
        // The splash adapter may be null, and then only the status line is returned.
        for (int i = 0; obd.getSplashAdapter() != null && i < obd.getSplashAdapter().getCount(); i++)
            sb.append(obd.getSplashAdapter().getItem(i)).append('\n');
        return sb.toString();
    }

    /** Puts the kind's simulated ELD in range with its readings; returns the id it is set up by. */
    private String inRange(ELDTypes kind, long odometer, int speed, boolean engineOn) {
        // Each case writes one library's static simulated device; the default case serves
        // TANGERINE and any kind not named above.
        switch (kind) {
            case IOSIX:
                com.iosix.eldblelib.SimulatedDevice.deviceId = "IOSiX ELD 0042";
                com.iosix.eldblelib.SimulatedDevice.vin = VIN;
                com.iosix.eldblelib.SimulatedDevice.odometer = odometer;
                com.iosix.eldblelib.SimulatedDevice.speed = speed;
                com.iosix.eldblelib.SimulatedDevice.engineOn = engineOn;
                return com.iosix.eldblelib.SimulatedDevice.deviceId;
            case GENX:
                com.zenvirio.obd.genx.SimulatedDevice.address = "00:11:22:33:44:02";
                // The remote device at the same address gets a name, so the discovery broadcast
                // carries a GenX name.
                shadowOf(adapter.getRemoteDevice("00:11:22:33:44:02")).setName("GENX_0042LE");
                com.zenvirio.obd.genx.SimulatedDevice.vin = VIN;
                com.zenvirio.obd.genx.SimulatedDevice.odometer = odometer;
                com.zenvirio.obd.genx.SimulatedDevice.speed = speed;
                com.zenvirio.obd.genx.SimulatedDevice.engineOn = engineOn;
                // the GenX ELD has no clock fix: its time comes empty
                com.zenvirio.obd.genx.SimulatedDevice.time = "";
                return com.zenvirio.obd.genx.SimulatedDevice.address;
            case SUNTECH:
                // SunTech has no address: attached marks its presence, and its id is the fixed
                // ST20.
                com.suntechint.library.SimulatedDevice.attached = true;
                com.suntechint.library.SimulatedDevice.vin = VIN;
                com.suntechint.library.SimulatedDevice.odometer = odometer;
                com.suntechint.library.SimulatedDevice.speed = speed;
                com.suntechint.library.SimulatedDevice.engineOn = engineOn;
                return "ST20";
            case PACIFICTRACK:
                com.pt.sdk.SimulatedDevice.address = "00:11:22:33:44:04";
                com.pt.sdk.SimulatedDevice.vin = VIN;
                com.pt.sdk.SimulatedDevice.odometer = odometer;
                com.pt.sdk.SimulatedDevice.speed = speed;
                com.pt.sdk.SimulatedDevice.engineOn = engineOn;
                return com.pt.sdk.SimulatedDevice.address;
            default:
                // Tangerine is set up by its Bluetooth name rather than its address.
                BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:05");
                shadowOf(device).setName("TNG-0042");
                ai.tangerine.eldsdk.bt.SimulatedDevice.device = device;
                ai.tangerine.eldsdk.bt.SimulatedDevice.vin = VIN;
                ai.tangerine.eldsdk.bt.SimulatedDevice.odometer = odometer;
                ai.tangerine.eldsdk.bt.SimulatedDevice.speed = speed;
                ai.tangerine.eldsdk.bt.SimulatedDevice.engineOn = engineOn;
                return "TNG-0042";
        }
    }

    /**
     * Makes the kind's simulated device send one frame of its current readings.
     */
    private void send(ELDTypes kind) {
        switch (kind) {
            case IOSIX: com.iosix.eldblelib.SimulatedDevice.send(); break;
            case GENX: com.zenvirio.obd.genx.SimulatedDevice.send(); break;
            case SUNTECH: com.suntechint.library.SimulatedDevice.send(); break;
            case PACIFICTRACK: com.pt.sdk.SimulatedDevice.send(); break;
            default: ai.tangerine.eldsdk.bt.SimulatedDevice.send();
        }
    }

    private void outOfRange() {
        // Only presence is cleared; readings such as VIN and odometer stay until the next inRange.
        // A null GenX time makes its service send the phone's clock.
        com.iosix.eldblelib.SimulatedDevice.deviceId = null;
        com.zenvirio.obd.genx.SimulatedDevice.address = null;
        com.zenvirio.obd.genx.SimulatedDevice.time = null;
        com.suntechint.library.SimulatedDevice.attached = false;
        com.pt.sdk.SimulatedDevice.address = null;
        ai.tangerine.eldsdk.bt.SimulatedDevice.device = null;
        com.iosix.eldblelib.SimulatedDevice.firmware = "";
        com.iosix.eldblelib.SimulatedDevice.latestFirmware = "";
    }
}
