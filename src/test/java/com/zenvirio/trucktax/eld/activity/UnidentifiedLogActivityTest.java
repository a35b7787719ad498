package com.zenvirio.trucktax.eld.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.google.android.material.textfield.TextInputLayout;
import com.iosix.eldblelib.EldManager;
import com.iosix.eldblelib.SimulatedDevice;
import com.zenvirio.eld.violation.DutyLogList;
import com.zenvirio.eld.violation.DutyViolation;
import com.zenvirio.eld.violation.ViolationTypeEnum;
import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.AppHost;
import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.WithFleetServer;
import com.zenvirio.trucktax.eld.dbHelper.DbHelper;
import com.zenvirio.trucktax.eld.obd.cacheData.CacheAnalyser;

import java.util.Calendar;
import java.util.TimeZone;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The ELD drove while nobody was logged in and kept it in its cache; the driver reviews the
 * unidentified events on UnidentifiedLogActivity (drawer nav_unidentified) and claims them.
 */
@RunWith(RobolectricTestRunner.class)
public class UnidentifiedLogActivityTest extends WithFleetServer {
    private static final long MINUTE = 60_000L;

    @After
    public void tearDown() {
        // the ELD's link ends with the test, so the next one finds it as it was
        EldManager.GetEldManager(AppHost.app(), "").DisconnectEld();
        SimulatedDevice.deviceId = null;
        SimulatedDevice.clock = 0;
    }

    /** The ELD samples the engine at the given time and odometer. */
    private static void sample(long time, boolean engineOn, int speed, double odometer) {
        SimulatedDevice.clock = time;
        SimulatedDevice.engineOn = engineOn;
        SimulatedDevice.speed = speed;
        SimulatedDevice.odometer = odometer;
        SimulatedDevice.send();
    }

    /** "user,modifiedBy,syncStatus,eventComments;" of each stored event of the given type and code. */
    private static String events(int type, int code) {
        try (Cursor c = new DbHelper(AppHost.app()).getReadableDatabase().rawQuery(
                "SELECT user, modifiedBy, syncStatus, eventComments FROM st_event_log_el WHERE eventType = ? AND eventCode = ?",
                new String[]{"" + type, "" + code})) {
            StringBuilder out = new StringBuilder();
            while (c.moveToNext()) {
                out.append(c.getString(0)).append(',').append(c.getString(1)).append(',').append(c.getString(2))
                        .append(',').append(c.getString(3)).append(';');
            }
            return out.toString();
        }
    }

    /** The odometer stored with the event of the given type and code. */
    private static String miles(int type, int code) {
        return DatabaseUtils.stringForQuery(new DbHelper(AppHost.app()).getReadableDatabase(),
                "SELECT vehicleMiles FROM st_event_log_el WHERE eventType = ? AND eventCode = ?", new String[]{"" + type, "" + code});
    }

    /** How many of the user's stored events match the condition on their sync status. */
    private static long eventsWithSyncStatus(String user, String condition) {
        return DatabaseUtils.queryNumEntries(new DbHelper(AppHost.app()).getReadableDatabase(), "st_event_log_el",
                "user = ? AND " + condition, new String[]{user});
    }

    /** Ticks the row of the list showing the given event (accepting it). */
    private static void accept(ListView list, int type, int code) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            DutyLogList.DutyLog log = (DutyLogList.DutyLog) list.getAdapter().getItem(i);
            if (log.getEventType() == type && log.getEventCode() == code) {
                CheckBox box = list.getAdapter().getView(i, null, list).findViewById(R.id.ul_checkbox);
                assertEquals(View.VISIBLE, box.getVisibility());
                box.performClick();
                return;
            }
        }
        throw new AssertionError("no row for " + type + "," + code);
    }

    @Test
    public void eachCachedEventIsStoredWhenTheHomeTerminalKeepsUtc() throws Exception {
        // the home terminal's clock is the ELD's: an event's times are equal
        server.store().company(501).put("homeTerminalTimeZoneId", "UTC");
        long start = System.currentTimeMillis() - 3 * 60 * MINUTE;
        SimulatedDevice.deviceId = "IOSiX ELD 7731";
        SimulatedDevice.vin = "1XKAD48X2DJ330213";
        sample(start, true, 0, 412000);
        sample(start + MINUTE, true, 55, 412000);
        sample(start + 60 * MINUTE, true, 0, 412055);
        sample(start + 66 * MINUTE, true, 0, 412055);
        sample(start + 70 * MINUTE, false, 0, 412055);
        SimulatedDevice.clock = 0;
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        AppHost.app().getPrefManager().update("ssid", SimulatedDevice.deviceId);

        AppHost.signIn();
        String unidentified = AppHost.app().getDriverDetails().getString("companyId") + "D0";
        AppHost.waitFor(() -> events(6, 3).startsWith(unidentified) && !CacheAnalyser.INSTANCE.getInProgress());
        assertTrue(events(1, 3).startsWith(unidentified + ","));
        assertTrue(events(1, 4).startsWith(unidentified + ","));
    }

    @Test
    public void drivingCachedWhileNobodyWasLoggedInIsClaimedByTheDriver() throws Exception {
        AppController app = AppHost.app();
        // yesterday at the home terminal: the truck driven 08:01 to 20:00 with nobody logged in
        Calendar day = Calendar.getInstance(TimeZone.getTimeZone("America/New_York"));
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.add(Calendar.DAY_OF_MONTH, -1);
        long start = day.getTimeInMillis() + 8 * 60 * MINUTE;
        SimulatedDevice.deviceId = "IOSiX ELD 7731";
        SimulatedDevice.vin = "1XKAD48X2DJ330213";
        sample(start, true, 0, 412000);
        sample(start + MINUTE, true, 55, 412000);
        sample(start + 12 * 60 * MINUTE, true, 0, 412267);
        sample(start + 12 * 60 * MINUTE + 6 * MINUTE, true, 0, 412267);
        sample(start + 12 * 60 * MINUTE + 10 * MINUTE, false, 0, 412267);
        SimulatedDevice.clock = 0;
        SimulatedDevice.odometer = 412300;
        // the driver's log on the server: off duty since the evening before
        long offDuty = start - 12 * 60 * MINUTE;
        server.store().rows("events").add(new JSONObject().put("eventSeqId", offDuty / 1000).put("userName", AppHost.DRIVER)
                .put("eventType", 1).put("eventCode", 1).put("eventDateTime", offDuty)
                .put("homeTerminalTime", offDuty + TimeZone.getTimeZone("America/New_York").getOffset(offDuty))
                .put("recordStatus", 1).put("recordOrigin", 2).put("eventResequenceId", "0"));
        // the phone's Bluetooth is on and the app knows the ELD
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        app.getPrefManager().update("ssid", SimulatedDevice.deviceId);

        // on login the app connects, reads the ELD's cache and makes the unidentified events
        DashboardActivity dashboard = AppHost.signIn();
        String unidentified = app.getDriverDetails().getString("companyId") + "D0";
        AppHost.waitFor(() -> events(6, 3).startsWith(unidentified) && !CacheAnalyser.INSTANCE.getInProgress());
        assertTrue(events(1, 3).startsWith(unidentified + ","));
        assertTrue(events(1, 4).startsWith(unidentified + ","));
        // each keeps the odometer of its own cached record, not the ELD's reading now
        assertEquals("412000", miles(1, 3));
        assertEquals("412267", miles(1, 4));
        // before the driver opens the list, the sync gives the unidentified events their server
        // ids, and a sync round (as the minute's round would) sends the VIN filled in afterwards
        AppHost.waitFor(() -> eventsWithSyncStatus(unidentified, "syncStatus = 'pending'") == 0);
        app.initiateSyncProcess();
        AppHost.waitFor(() -> eventsWithSyncStatus(unidentified, "syncStatus <> 'complete'") == 0);

        UnidentifiedLogActivity screen = (UnidentifiedLogActivity) AppHost.open(dashboard, R.id.nav_unidentified);
        ListView list = screen.findViewById(R.id.unidentified_event_list);
        AppHost.waitFor(() -> list.getAdapter() != null);

        // yesterday's page: the driving and the on-duty stop are accepted, the engine start is not
        screen.findViewById(R.id.unidentified_event_previous).performClick();
        AppHost.idle();
        accept(list, 1, 3);
        accept(list, 1, 4);

        screen.findViewById(R.id.unidentified_actions_save).performClick();
        AppHost.idle();
        TextInputLayout comments = screen.findViewById(R.id.unidentified_conf_comments);
        comments.getEditText().setText("Drove the truck before logging in");
        screen.findViewById(R.id.unidentified_conf_save).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.common_confirmation_ok).performClick();
        AppHost.idle();

        String driver = AppHost.DRIVER + "," + AppHost.DRIVER + ",";
        assertTrue(events(1, 3), events(1, 3).matches(driver + "(pending|update|complete),Drove the truck before logging in;"));
        assertTrue(events(1, 4), events(1, 4).startsWith(driver));
        assertTrue(events(6, 1).startsWith(unidentified + ","));
        // the claimed driving is pushed as the driver's event
        AppHost.waitFor(() -> {
            for (JSONObject event : server.store().rows("events")) {
                if (event.optInt("eventType") == 1 && event.optInt("eventCode") == 3
                        && AppHost.DRIVER.equals(event.optString("userName"))) {
                    return "Drove the truck before logging in".equals(event.optString("eventComments"));
                }
            }
            return false;
        });

        // the driver's day now holds 12 hours of driving: over the 11-hour limit
        boolean elevenHours = false;
        for (DutyLogList.DutyLog log = app.getVc().getAnalysis().getDutyLogList().getHead(); log != null; log = log.getNext()) {
            for (DutyViolation violation : log.getDutyViolations()) {
                elevenHours |= violation.getVType().getViolationType() == ViolationTypeEnum.DrivingPerDay;
            }
        }
        assertTrue(elevenHours);
    }
}
