/*
 * Tests MyFirebaseMessagingService by calling its callbacks directly, the way Firebase would,
 * after setUp has signed in the driver. message builds a RemoteMessage from alternating keys and
 * values, so each test message carries data fields only. count reads the app's local event table,
 * while server-side effects are read from the fake server's store. Effects on the server arrive
 * asynchronously and are awaited with AppHost.waitFor before they are checked.
 */
package com.zenvirio.trucktax.eld.cloudMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.google.firebase.messaging.RemoteMessage;
import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.AppHost;
import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.WithFleetServer;
import com.zenvirio.trucktax.eld.activity.DashboardActivity;
import com.zenvirio.trucktax.eld.activity.SettingsActivity;
import com.zenvirio.trucktax.eld.db.loadSheet.table.LoadSheet;
import com.zenvirio.trucktax.eld.dbHelper.DbHelper;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The push messages of the fleet (MyFirebaseMessagingService as Android starts it): the token
 * registered with the server, each module's message handled, a remote duty status change, and the
 * test push of Settings.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest extends WithFleetServer {

    /**
     * Set afresh for each test by setUp; the dashboard is kept so its Home tab can be checked
     * after a remote status change.
     */
    private DashboardActivity dashboard;
    private AppController app;
    private MyFirebaseMessagingService service;

    @Before
    public void setUp() throws Exception {
        // Sign-in comes first, so the service acts for a logged-in driver, user 1001.
        dashboard = AppHost.signIn();
        app = AppHost.app();
        // setupService creates the service and runs its onCreate before any callback is called.
        service = Robolectric.setupService(MyFirebaseMessagingService.class);
    }

    /**
     * Pairs are read two at a time as key then value, so the caller must pass an even number of
     * strings.
     */
    private static RemoteMessage message(String... pairs) {
        RemoteMessage.Builder builder = new RemoteMessage.Builder("fleet@fcm.googleapis.com");
        for (int i = 0; i < pairs.length; i += 2) {
            builder.addData(pairs[i], pairs[i + 1]);
        }
        return builder.build();
    }

    @Test
    public void newTokenIsRegisteredAndSettingsSendsItsTestPush() throws Exception {
        // onNewToken on its own must register the token: the server stores it as appId together
        // with the driver's user id.
        service.onNewToken("fcm-token-7");
        AppHost.waitFor(() -> !server.store().rows("pushTokens").isEmpty());
        JSONObject token = server.store().rows("pushTokens").get(0);
        assertEquals("fcm-token-7", token.getString("appId"));
        assertEquals("1001", token.getString("userId"));

        // The Settings test button must make the server send a MODULE_TEST push addressed to the
        // driver.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.settings_firebase_test).performClick();
        AppHost.waitFor(() -> !server.store().rows("notifications").isEmpty());
        JSONObject push = server.store().rows("notifications").get(0);
        assertEquals("1001", push.getString("to"));
        assertEquals("MODULE_TEST", push.getJSONObject("request").getJSONObject("data").getString("module"));
    }

    @Test
    public void messageOfEachModuleIsHandled() throws Exception {
        long now = System.currentTimeMillis();
        // The load exists only on the server, so it can reach the app only through the pull that
        // the message triggers.
        server.store().rows("trips").add(new JSONObject().put("loadId", 880001).put("loadNumber", "LD-4471")
                .put("createdBy", 1001).put("driversUserIdList", "1001").put("startDate", now).put("endDate", 0)
                .put("modifiedAt", now).put("consignmentList", new JSONArray()).put("_at", now));
        // The event is an hour old in UTC; homeTerminalTime adds the New York offset at that
        // instant, so daylight saving time is taken into account.
        long utc = now - 3600_000L;
        server.store().rows("events").add(new JSONObject().put("eventSeqId", 880002).put("eventSeqTempId", 880002)
                .put("userName", AppHost.DRIVER).put("companyId", 501).put("eventType", 1).put("eventCode", 2)
                .put("eventDateTime", utc).put("homeTerminalTime", utc + TimeZone.getTimeZone("America/New_York").getOffset(utc))
                .put("recordStatus", 1).put("recordOrigin", 2).put("locationDescription", "Morristown TN"));

        // the fleet changed the driver's load sheets: the latest are pulled
        service.onMessageReceived(message("module", "MODULE_LOAD_SHEET"));
        AppHost.waitFor(() -> hasLoad(app.getLoadSheetHandler().getUserLoadList(), "LD-4471"));
        // the fleet saved an event for the driver: it is fetched by its id
        service.onMessageReceived(message("module", "MODULE_EVENT_LOGS", "eventSeqId", "880002"));
        // The event must be stored exactly once, with the location text of the server copy.
        AppHost.waitFor(() -> count("eventSeqId='880002' and locationDescription='Morristown TN'") == 1);
        // the fleet asks for two of the app's databases: each is sent to v5/saveMobileDataRequest
        service.onMessageReceived(message("module", "MODULE_REQUEST_DB", "action", "truckTaxEld,loadSheet.db", "messageId", "req-31"));
        AppHost.waitFor(() -> server.store().rows("dataRequests").size() == 2);
        Set<String> files = new HashSet<>();
        for (JSONObject request : server.store().rows("dataRequests")) {
            assertEquals("req-31", request.getString("requestId"));
            files.add(request.getString("fileName"));
            byte[] file = Base64.decode(request.getString("data"), Base64.DEFAULT);
            // Each payload decodes to bytes whose first 15 are the SQLite header, which shows
            // whole database files are sent.
            assertTrue(new String(file, 0, 15, StandardCharsets.US_ASCII).startsWith("SQLite format 3"));
        }
        // The dot in loadSheet.db arrives as an underscore in the received file name.
        assertEquals(new HashSet<>(Arrays.asList("truckTaxEld", "loadSheet_db")), files);
    }

    @Test
    public void slotValueChangesTheDutyStatusRemotely() throws Exception {
        // The userId is the signed-in driver's, 1001.
        service.onMessageReceived(message("module", "MODULE_TEST", "slotValue", "yard moves", "userId", "1001"));
        AppHost.idle();
        // yard moves is recorded with on duty not driving, and the Home tab shows it, the other statuses locked
        assertEquals(1, count("eventType=3 and eventCode=2"));
        assertEquals(1, count("eventType=1 and eventCode=4"));
        // The Home tab must select on duty not driving and disable off duty while yard moves is
        // active.
        assertTrue(dashboard.findViewById(R.id.duty_status_on_duty_not_driving).isSelected());
        assertFalse(dashboard.findViewById(R.id.duty_status_off_duty).isEnabled());
    }

    /**
     * True when any load carries the number; an empty list gives false.
     */
    private static boolean hasLoad(List<LoadSheet> loads, String number) {
        return loads.stream().anyMatch(load -> number.equals(load.getLoadNumber()));
    }

    /**
     * The condition is pasted into the SQL as written. COUNT(*) always yields one row, so
     * moveToFirst succeeds and the count is 0 when nothing matches.
     */
    private int count(String where) {
        SQLiteDatabase db = new DbHelper(app).getReadableDatabase();
        try (Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM st_event_log_el WHERE " + where, null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }
}
