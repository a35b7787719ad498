/*
 * Checks that the app's four kinds of pending rows (duty events, debug texts, audit entries and
 * GPS points) survive a server outage and reach the server once it is back, and that a Settings
 * refresh pulls a driver's events from the server into the local table. Each test signs in through
 * AppHost, writes rows or server data, then drives the app and polls with AppHost.waitFor, because
 * the sync runs off the test thread.
 */
package com.zenvirio.trucktax.eld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zenvirio.trucktax.eld.activity.SettingsActivity;
import com.zenvirio.trucktax.eld.bean.enums.EventType;
import com.zenvirio.trucktax.eld.common.Common;
import com.zenvirio.trucktax.eld.common.FusedLatLongConnect;
import com.zenvirio.trucktax.eld.dbHelper.AuditDbHandler;
import com.zenvirio.trucktax.eld.dbHelper.DbHelper;
import com.zenvirio.trucktax.eld.dbHelper.DebugDbHelper;
import com.zenvirio.trucktax.eld.dbHelper.GPSTrackingHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.TimeZone;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The sync with the fleet server (AppController.initiateSyncProcess and startPushLog's chain):
 * what the app holds as pending reaches the server and is marked synced, and nothing is lost while
 * the server is down.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncTest extends WithFleetServer {

    /**
     * Set after sign-in in each test; addPendingRows, waiting and count all read it, so none of
     * them may run before that.
     */
    private AppController app;

    /** One row of each kind: a duty status, a debug text, an audit entry and a GPS point. */
    private void addPendingRows() throws Exception {
        // The other readings are taken from the signed-in driver before initEventEds is called, so
        // this pair keeps its order.
        app.getStEventDutyStatusEds().setOtherReadings(app.getDriverDetails(), EventType.OdNotDriving);
        app.getStEventDutyStatusEds().initEventEds();
        // allOnServer expects this text on the server with a trailing newline and exactly once, so
        // a row that is sent twice fails it.
        app.addDebugData(new ArrayList<>(Collections.singletonList("ELD reconnect")), null);
        new AuditDbHandler(app).auditEntry("openApp", true);
        // The static coordinates are set before saveGPSTrackingList runs, and allOnServer later
        // looks for this latitude among the server's GPS rows.
        FusedLatLongConnect.setLatitude("35.9606");
        FusedLatLongConnect.setLongitude("-83.9207");
        app.getGpSTrackingHelper().saveGPSTrackingList();
    }

    /** The rows of each kind waiting to be sent: events, debug texts, audit entries, GPS points. */
    private long[] waiting() {
        // Index 0 is the event count, which the Settings check reads on its own; the other three
        // come from each helper's remaining-sync count.
        return new long[]{count("st_event_log_el", "syncStatus!='complete'"), new DebugDbHelper(app).getRemainingSyncCount(),
                new AuditDbHandler(app).getRemainingSyncCount(), new GPSTrackingHelper(app).getRemainingSyncCount()};
    }

    private long pending() {
        return Arrays.stream(waiting()).sum();
    }

    private boolean allOnServer() {
        // True only when the debug text arrived exactly once, the GPS latitude and at least one
        // audit row are there, and a type 1, code 4 event is among the server's events.
        return server.store().rows("debug").stream().filter(d -> d.optString("debugText").equals("ELD reconnect\n")).count() == 1
                && server.store().rows("gps").stream().anyMatch(g -> g.optString("gps_latitude").equals("35.9606"))
                && !server.store().rows("audit").isEmpty() && server.store().rows("events").stream()
                .anyMatch(e -> e.optInt("eventType") == 1 && e.optInt("eventCode") == 4);
    }

    @Test
    public void rowsWaitWhileTheServerIsDownAndAreSentAndMarkedWhenItIsBack() throws Exception {
        AppHost.signIn();
        app = AppHost.app();
        // The sign-in's own sync drains first, so the counts below reflect only the rows added
        // next.
        AppHost.waitFor(() -> pending() == 0);
        // The server is stopped before the rows exist, so no sync can send them before the
        // failures are checked.
        server.stop();
        addPendingRows();
        // a sync round and the chain's own steps fail on the closed port: the rows stay pending
        app.initiateSyncProcess();
        app.pushNextEventLog();
        app.pushNextDebugData();
        app.pushNextAuditLog();
        app.checkNextGPSLog();
        // Waits until each chain's flag has left its busy value, so the counts are not read while
        // an attempt is still in flight.
        AppHost.waitFor(() -> !Common.pushDebugDataLog.equals("false") && !Common.pushAuditLog.equals("false")
                && !Common.pushEventLog.equals("false") && !Common.pushGPSTrackingLog.equals("sending"));
        assertTrue(Arrays.stream(waiting()).allMatch(n -> n > 0));

        // Settings' data-sync section shows the pending event, then none once its button restarts the sync
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().windowFocusChanged(true).get();
        settings.findViewById(R.id.settings_data_sync).performClick();
        AppHost.idle();
        ViewGroup rows = settings.findViewById(R.id.settings_data_sync_list_body);
        TextView eventsPending = rows.getChildAt(0).findViewById(R.id.tv_data_sync_pending);
        // The section's first row is the events row, and its pending text must equal waiting()[0].
        assertEquals(String.valueOf(waiting()[0]), eventsPending.getText().toString());
        server.restart();
        settings.findViewById(R.id.btn_sync_restart).performClick();
        // Both conditions must hold: the rows arrived on the server, and the local counts reached
        // zero, which means they were marked synced.
        AppHost.waitFor(() -> allOnServer() && pending() == 0);
        AppHost.waitFor(() -> eventsPending.getText().toString().equals("0"));
    }

    @Test
    public void refreshPullsTheDriversDaysFromTheServer() throws Exception {
        AppHost.signIn();
        app = AppHost.app();
        // The event is one hour old; home shifts that instant by the New York offset, for example
        // -18,000,000 ms in winter, which makes it five hours earlier.
        long utc = System.currentTimeMillis() - 3600_000L;
        long home = utc + TimeZone.getTimeZone("America/New_York").getOffset(utc);
        // A server-side event with sequence id 777001, by which the refreshed local table is
        // searched later.
        server.store().rows("events").add(new JSONObject().put("eventSeqId", 777001).put("eventSeqTempId", 777001)
                .put("userName", AppHost.DRIVER).put("companyId", 501).put("eventType", 1).put("eventCode", 2)
                .put("eventDateTime", utc).put("homeTerminalTime", home).put("recordStatus", 1).put("recordOrigin", 2)
                .put("locationDescription", "Dandridge TN").put("eventComments", "-"));

        // Settings' refresh of the events: the synced rows go and the driver's days are pulled again
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().windowFocusChanged(true).get();
        settings.findViewById(R.id.settings_clear_data).performClick();
        ((CheckBox) settings.findViewById(R.id.clear_event_checkbox)).setChecked(true);
        settings.findViewById(R.id.btn_refresh_data).performClick();
        // Polls until the pulled event is stored locally exactly once.
        AppHost.waitFor(() -> count("st_event_log_el", "eventSeqId='777001' and eventCode=2") == 1);
        assertEquals(1, count("st_event_log_el", "eventSeqId='777001' and locationDescription='Dandridge TN'"));
    }

    private int count(String table, String where) {
        SQLiteDatabase db = new DbHelper(app).getReadableDatabase();
        // Table and condition go into the SQL text as given; COUNT(*) always returns one row, so
        // the result of moveToFirst needs no check.
        try (Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + table + " WHERE " + where, null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }
}
