package com.zenvirio.trucktax.eld.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.textfield.TextInputLayout;
import com.zenvirio.eld.violation.DutyLogList;
import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.AppHost;
import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.activity.DashboardActivity;
import com.zenvirio.trucktax.eld.activity.InitialSplash;
import com.zenvirio.trucktax.eld.common.Common;
import com.zenvirio.trucktax.eld.common.Constants;
import com.zenvirio.trucktax.eld.fleetserver.FleetServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * J4: the Logs tab of the dashboard (SelfInspectionFragmentNew) over the driver's days pulled at
 * login from the fleet-server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DailyLogsTest {

    private static final long HOUR = 3600_000L;
    private static final long DAY = 24 * HOUR;

    private static final String DATABASE = "truckTaxEld";

    private FleetServer server;
    private AppController app;
    private long yesterday;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        app = AppHost.app();
        TimeZone home = TimeZone.getTimeZone("America/New_York");
        long now = System.currentTimeMillis();
        long today = now + home.getOffset(now);
        yesterday = today - Math.floorMod(today, DAY) - DAY;
        // the driver's last days on the server: off duty the day before, then on duty from 02:00,
        // driving 08:00 to 17:00 (past the 14th hour), off duty again
        seed(yesterday - DAY, 1, home);
        seed(yesterday + 2 * HOUR, 4, home);
        seed(yesterday + 8 * HOUR, 3, home);
        seed(yesterday + 17 * HOUR, 1, home);
    }

    private void seed(long homeTerminalTime, int code, TimeZone home) throws Exception {
        long id = 900_000 + server.store().rows("events").size();
        server.store().rows("events").add(new JSONObject().put("eventSeqId", id).put("eventSeqTempId", id)
                .put("userName", "driver@ridgeline-freight.example").put("companyId", 501)
                .put("eventType", 1).put("eventCode", code).put("recordStatus", 1).put("recordOrigin", 1)
                .put("homeTerminalTime", homeTerminalTime)
                .put("eventDateTime", homeTerminalTime - home.getOffset(homeTerminalTime - 5 * HOUR))
                .put("locationDescription", "Knoxville TN").put("eventComments", "-")
                .put("_at", System.currentTimeMillis() - DAY));
    }

    @After
    public void tearDown() {
        AppHost.stopServer(server);
    }

    /** The Logs tab on yesterday, its rows loaded. */
    private SelfInspectionFragmentNew openYesterday() {
        DashboardActivity dashboard = AppHost.signIn();
        ((ViewPager) dashboard.findViewById(R.id.container)).setCurrentItem(1);
        AppHost.idleFor(Duration.ofSeconds(1));
        SelfInspectionFragmentNew logs = SelfInspectionFragmentNew.getInstance();
        logs.parentView.findViewById(R.id.iv_previous).performClick();
        AppHost.idle();
        return logs;
    }

    /** Opens row i of the day and presses one of its edit buttons. */
    private static void openEdit(SelfInspectionFragmentNew logs, int i, int button) {
        ListView list = logs.parentView.findViewById(R.id.exp_lv);
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        logs.parentView.findViewById(button).performClick();
        AppHost.idle();
    }

    private static String violations(AppController app) {
        StringBuilder all = new StringBuilder();
        for (DutyLogList.DutyLog log = app.getVc().getAnalysis().getDutyLogList().getHead(); log != null; log = log.getNext()) {
            all.append(log.getDutyViolations()).append(log.getOffLineDutyViolations());
        }
        return all.toString();
    }

    private List<String[]> rows(String sql, String... args) {
        List<String[]> rows = new ArrayList<>();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath(DATABASE).getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery(sql, args)) {
            while (c.moveToNext()) {
                String[] row = new String[c.getColumnCount()];
                for (int i = 0; i < row.length; i++) {
                    row[i] = c.getString(i);
                }
                rows.add(row);
            }
        }
        return rows;
    }

    @Test
    public void editOfADayEvent() throws Exception {
        SelfInspectionFragmentNew logs = openYesterday();
        ListView list = logs.parentView.findViewById(R.id.exp_lv);
        assertEquals(3, list.getAdapter().getCount());
        String before = violations(app);
        System.out.println("VIOL " + before);

        // the on-duty event of 02:00 becomes off duty
        openEdit(logs, 0, R.id.btn_duty_status);
        ((Spinner) logs.parentView.findViewById(R.id.spinner_ds)).setSelection(0);
        ((TextInputLayout) logs.parentView.findViewById(R.id.til_ds_comments)).getEditText().setText("Was at home till eight");
        logs.parentView.findViewById(R.id.btn_save).performClick();
        AppHost.idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.btn_confirm).performClick();

        String id = String.valueOf(server.store().rows("events").get(1).getLong("eventSeqId"));
        List<String[]> history = rows("SELECT editType, eventCode, eventComments FROM event_log_edit_history WHERE eventSeqId=?", id);
        assertEquals(1, history.size());
        assertEquals("dutyStatus-" + id, history.get(0)[0]);
        assertEquals("1", history.get(0)[1]);
        String after = violations(app);
        System.out.println("VIOL2 " + after);
        assertNotEquals(before, after);

        // the sync pushes the edit; the server's answer writes it into the event
        AppHost.waitFor(() -> !rows("SELECT id FROM st_event_log_el WHERE eventSeqId=? AND eventCode='1'", id).isEmpty());
        JSONObject pushed = server.store().rows("eventEdits").get(0);
        assertEquals("dutyStatus", pushed.getString("type"));
        assertEquals(1, pushed.getInt("eventCode"));
        assertEquals("Was at home till eight", pushed.getString("eventComments"));
        assertEquals(1, server.store().rows("events").get(1).getInt("eventCode"));
        assertEquals("complete", rows("SELECT syncStatus FROM event_log_edit_history WHERE eventSeqId=?", id).get(0)[0]);
    }
}
