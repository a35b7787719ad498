/*
 * Drives the dashboard's Logs and Certify tabs under Robolectric against the server store
 * inherited from WithFleetServer, and checks each step both in the app's own SQLite file and in
 * the server's rows. setUp puts four duty events on the server before any test signs in, so the
 * login pull brings them into the app. openYesterday then moves the Logs tab one day back, to the
 * seeded day. Edits go through openEdit and the form's save and confirm buttons. They are checked
 * first in event_log_edit_history, then in st_event_log_el and the server's eventEdits and events
 * rows once AppHost.waitFor has let the sync run.
 */
package com.zenvirio.trucktax.eld.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import com.zenvirio.trucktax.eld.WithFleetServer;
import com.zenvirio.trucktax.eld.activity.DashboardActivity;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The Logs tab (SelfInspectionFragmentNew) and the Certify tab (SelfCertificationFragment)
 * of the dashboard, over the driver's days pulled at login from the fleet-server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DailyLogsTest extends WithFleetServer {

    /**
     * HOUR and DAY are in milliseconds; every time here is epoch milliseconds, shifted to
     * home-terminal wall clock where a name says so.
     */
    private static final long HOUR = 3600_000L;
    private static final long DAY = 24 * HOUR;

    /**
     * getDatabasePath is given this name, so rows() reads the same SQLite file the app writes.
     */
    private static final String DATABASE = "truckTaxEld";

    private AppController app;
    /**
     * Start of yesterday as a home-terminal time: local wall-clock milliseconds counted as if the
     * zone were UTC.
     */
    private long yesterday;

    @Before
    public void setUp() throws Exception {
        app = AppHost.app();
        TimeZone home = TimeZone.getTimeZone("America/New_York");
        long now = System.currentTimeMillis();
        // Adding the zone offset turns the instant into wall-clock milliseconds, so whole
        // multiples of DAY fall on local midnights.
        long today = now + home.getOffset(now);
        // floorMod gives the time since local midnight: at 10:30 local it is 10.5 HOUR, so today
        // minus it is today's midnight, and one more DAY back is yesterday's. Unlike %, floorMod
        // never returns a negative remainder.
        yesterday = today - Math.floorMod(today, DAY) - DAY;
        // the driver's last days on the server: off duty the day before, then on duty from 02:00,
        // driving 08:00 to 17:00 (past the 14th hour), off duty again
        seed(yesterday - DAY, 1, home);
        // The rows are appended in this order, and the tests rely on it when they read
        // events.get(1) as the 02:00 on-duty event and events.get(3) as the 17:00 off-duty event.
        seed(yesterday + 2 * HOUR, 4, home);
        seed(yesterday + 8 * HOUR, 3, home);
        seed(yesterday + 17 * HOUR, 1, home);
    }

    /**
     * Appends one duty-status event (eventType 1) to the server's events rows. It carries the
     * given home-terminal time, and in eventDateTime that time with the zone offset taken back
     * off.
     */
    private void seed(long homeTerminalTime, int code, TimeZone home) throws Exception {
        // Ids grow with the row count, so each appended event gets a new id as long as rows are
        // only added.
        long id = 900_000 + server.store().rows("events").size();
        server.store().rows("events").add(new JSONObject().put("eventSeqId", id).put("eventSeqTempId", id)
                .put("userName", "driver@ridgeline-freight.example").put("companyId", 501)
                .put("eventType", 1).put("eventCode", code).put("recordStatus", 1).put("recordOrigin", 1)
                .put("homeTerminalTime", homeTerminalTime)
                .put("eventDateTime", homeTerminalTime - home.getOffset(homeTerminalTime))
                .put("locationDescription", "Knoxville TN").put("eventComments", "-")
                .put("_at", System.currentTimeMillis() - DAY));
    }

    /** The Logs tab on yesterday, its rows loaded. */
    private SelfInspectionFragmentNew openYesterday() {
        // signIn runs the login pull, so the seeded events are already in the app when the pager
        // moves to the Logs tab at position 1.
        DashboardActivity dashboard = AppHost.signIn();
        ((ViewPager) dashboard.findViewById(R.id.container)).setCurrentItem(1);
        // One second of queued work runs before the fragment instance is read.
        AppHost.idleFor(Duration.ofSeconds(1));
        SelfInspectionFragmentNew logs = SelfInspectionFragmentNew.getInstance();
        // The previous-day arrow moves the shown day from today back to yesterday, the seeded day.
        logs.parentView.findViewById(R.id.iv_previous).performClick();
        AppHost.idle();
        return logs;
    }

    /** Opens row i of the day and presses one of its edit buttons. */
    private static void openEdit(SelfInspectionFragmentNew logs, int i, int button) {
        // getView builds a row view at i so that the click has a view to pass; position and id are
        // both i. A button of 0 opens the row without pressing any edit button, as editRejected
        // does for the driving row.
        ListView list = logs.parentView.findViewById(R.id.exp_lv);
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        if (button != 0) {
            logs.parentView.findViewById(button).performClick();
        }
        AppHost.idle();
    }

    /**
     * Walks the linked DutyLog list from its head and joins every log's duty and offline
     * violations into one string. Two snapshots therefore differ whenever any day's violations
     * change.
     */
    private static String violations(AppController app) {
        StringBuilder all = new StringBuilder();
        for (DutyLogList.DutyLog log = app.getVc().getAnalysis().getDutyLogList().getHead(); log != null; log = log.getNext()) {
            all.append(log.getDutyViolations()).append(log.getOffLineDutyViolations());
        }
        return all.toString();
    }

    /**
     * Opens the app's database read-only for each query and closes it along with the cursor, so
     * every call sees what the app has written so far. Every column comes back as a string, so
     * numbers are compared as text such as "1".
     */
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
        // Yesterday shows three rows, in this order: 02:00 on duty, 08:00 driving and 17:00 off
        // duty. The event of the day before is not among them.
        assertEquals(3, list.getAdapter().getCount());
        // Snapshot taken before the edit; the snapshot after it must differ.
        String before = violations(app);

        // the on-duty event of 02:00 becomes off duty
        openEdit(logs, 0, R.id.btn_duty_status);
        ((Spinner) logs.parentView.findViewById(R.id.spinner_ds)).setSelection(0);
        ((TextInputLayout) logs.parentView.findViewById(R.id.til_ds_comments)).getEditText().setText("Was at home till eight");
        // Saving shows a confirmation dialog, and it must be confirmed before the history row is
        // looked for.
        logs.parentView.findViewById(R.id.btn_save).performClick();
        AppHost.idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.btn_confirm).performClick();

        // events.get(1) is the 02:00 on-duty event, the second one seeded.
        String id = String.valueOf(server.store().rows("events").get(1).getLong("eventSeqId"));
        // The edit is first recorded locally as one history row for the event id. Its editType is
        // prefixed with the kind of edit, and it holds the new code 1, off duty.
        List<String[]> history = rows("SELECT editType, eventCode, eventComments FROM event_log_edit_history WHERE eventSeqId=?", id);
        assertEquals(1, history.size());
        assertEquals("dutyStatus-" + id, history.get(0)[0]);
        assertEquals("1", history.get(0)[1]);
        String after = violations(app);
        assertNotEquals(before, after);

        // the sync pushes the edit; the server's answer writes it into the event
        AppHost.waitFor(() -> !rows("SELECT eventCode FROM st_event_log_el WHERE eventSeqId=? AND eventCode='1'", id).isEmpty());
        JSONObject pushed = server.store().rows("eventEdits").get(0);
        assertEquals("dutyStatus", pushed.getString("type"));
        assertEquals(1, pushed.getInt("eventCode"));
        assertEquals("Was at home till eight", pushed.getString("eventComments"));
        assertEquals(1, server.store().rows("events").get(1).getInt("eventCode"));
        // The local history row ends up marked complete once the server has taken the edit.
        assertEquals("complete", rows("SELECT syncStatus FROM event_log_edit_history WHERE eventSeqId=?", id).get(0)[0]);
    }

    @Test
    public void deleteOfADayEvent() throws Exception {
        SelfInspectionFragmentNew logs = openYesterday();
        // events.get(3) is the 17:00 off-duty event, shown as row 2 of the day.
        String id = String.valueOf(server.store().rows("events").get(3).getLong("eventSeqId"));
        // the off-duty event of 17:00, deleted after the confirmation
        openEdit(logs, 2, R.id.btn_delete);
        // The latest dialog after pressing delete is its confirmation.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        assertEquals(1, rows("SELECT id FROM event_log_edit_history WHERE editType=?", "delete-" + id).size());
        // A deleted event stays in st_event_log_el with activeStatus '0' rather than being
        // removed.
        AppHost.waitFor(() -> !rows("SELECT eventSeqId FROM st_event_log_el WHERE eventSeqId=? AND activeStatus='0'", id).isEmpty());
        // On the server the same row carries the _deleted flag.
        assertTrue(server.store().rows("events").get(3).optBoolean("_deleted"));
    }

    @Test
    public void splitEdit() throws Exception {
        SelfInspectionFragmentNew logs = openYesterday();
        String id = String.valueOf(server.store().rows("events").get(1).getLong("eventSeqId"));
        // the on-duty event of 02:00 to 08:00 in two: off duty till 05:00, on duty after
        openEdit(logs, 0, R.id.btn_split_hours);
        ((EditText) logs.parentView.findViewById(R.id.et_split_numbers)).setText("2");
        // With 2 parts, saving lays out two part rows in lLayout_split_time to fill in.
        logs.parentView.findViewById(R.id.btn_save).performClick();
        ViewGroup splits = logs.parentView.findViewById(R.id.lLayout_split_time);
        assertEquals(2, splits.getChildCount());
        // The first part's end is picked in two dialogs: the date dialog is accepted as offered,
        // then the time dialog is set to 05:00. The first part's status spinner is left untouched,
        // and the result below shows it stored as off duty.
        splits.getChildAt(0).findViewById(R.id.spinner_end_time).performClick();
        AppHost.idle();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(5, 0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        ((Spinner) splits.getChildAt(1).findViewById(R.id.spinner_split_hours_view)).setSelection(2);
        logs.parentView.findViewById(R.id.btn_save).performClick();
        AppHost.idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirmation lists both parts.
        assertEquals(2, ((ListView) confirm.findViewById(R.id.lv_edited_list)).getAdapter().getCount());
        confirm.findViewById(R.id.btn_confirm).performClick();

        // There is one history row for the whole split, keyed by the original event's id.
        assertEquals(1, rows("SELECT id FROM event_log_edit_history WHERE eventSeqId=? AND editType=?", id, "split-" + id).size());
        // the server answers each part's id; the parts replace the event
        AppHost.waitFor(() -> rows("SELECT eventSeqId FROM st_event_log_el WHERE eventSeqId=? AND activeStatus='1'", id).isEmpty());
        // The window runs from yesterday up to, but not including, yesterday + 8 HOUR, which shuts
        // out the 08:00 driving event. Only the parts are found: off duty from 02:00 and on duty
        // from 05:00.
        List<String[]> parts = rows("SELECT eventCode, homeTerminalTime FROM st_event_log_el WHERE homeTerminalTime>=? AND homeTerminalTime<? "
                + "AND activeStatus='1' AND eventType='1' ORDER BY homeTerminalTime", String.valueOf(yesterday), String.valueOf(yesterday + 8 * HOUR));
        assertEquals(2, parts.size());
        assertEquals("1", parts.get(0)[0]);
        assertEquals(String.valueOf(yesterday + 2 * HOUR), parts.get(0)[1]);
        assertEquals("4", parts.get(1)[0]);
        assertEquals(String.valueOf(yesterday + 5 * HOUR), parts.get(1)[1]);
        assertEquals("split", server.store().rows("eventEdits").get(0).getString("type"));
    }

    @Test
    public void editRejected() throws Exception {
        // A rejected comment must leave no dialog and no history row.
        SelfInspectionFragmentNew logs = openYesterday();
        // a comment of three characters is turned away on the form
        openEdit(logs, 0, R.id.btn_duty_status);
        ((TextInputLayout) logs.parentView.findViewById(R.id.til_ds_comments)).getEditText().setText("Sat");
        logs.parentView.findViewById(R.id.btn_save).performClick();
        TextView error = logs.parentView.findViewById(R.id.tv_edit_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        // The error shown is the form's comment-length message.
        assertEquals(app.getString(R.string.edit_comments_length_info), error.getText().toString());
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(rows("SELECT id FROM event_log_edit_history").isEmpty());
        // driving is not edited while allowDrivingEdit is off
        logs.parentView.findViewById(R.id.header_TextView).performClick();
        // Button 0 opens the driving row without pressing anything, so the enabled state of its
        // edit buttons can be read.
        openEdit(logs, 1, 0);
        assertFalse(logs.parentView.findViewById(R.id.btn_duty_status).isEnabled());
        assertFalse(logs.parentView.findViewById(R.id.btn_delete).isEnabled());
    }

    /** The Certify tab lists the days pending on the server; two are certified. */
    @Test
    public void certifyTwoPendingDays() throws Exception {
        // Position 2 of the pager is the Certify tab.
        DashboardActivity dashboard = AppHost.signIn();
        ((ViewPager) dashboard.findViewById(R.id.container)).setCurrentItem(2);
        AppHost.idleFor(Duration.ofSeconds(1));
        SelfCertificationFragment certify = SelfCertificationFragment.getInstance();
        // pendingDateList is read only once the adapter exists and the Pending button is enabled
        // again.
        certify.btnPending.performClick();
        AppHost.waitFor(() -> certify.pendingDatesAdapter != null && certify.btnPending.isEnabled());
        // The seeded days are home-terminal midnights, so formatting them in UTC gives their local
        // calendar dates in the yyyy-MM-dd form the list holds.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        day.setTimeZone(TimeZone.getTimeZone("UTC"));
        List<String> days = Arrays.asList(day.format(yesterday - DAY), day.format(yesterday));
        // Each pending row whose date is one of the two seeded days is clicked to select it; other
        // pending days are left alone.
        for (int i = 0; i < certify.pendingDateList.size(); i++) {
            if (days.contains(certify.pendingDateList.get(i).getString("dates"))) {
                certify.lvPending.performItemClick(null, i, i);
            }
        }
        // The floating button opens the certify dialog for the selected days.
        certify.fabPending.performClick();
        AppHost.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_comments)).setText("Ok");
        ((CheckBox) dialog.findViewById(R.id.cb_conf)).setChecked(true);
        // The checkbox is already set, so only the two-character comment is left to keep the
        // dialog open.
        dialog.findViewById(R.id.btn_certify).performClick();
        // a comment of two characters is turned away
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_comments)).setText("Logs checked");
        dialog.findViewById(R.id.btn_certify).performClick();
        // With a longer comment the dialog closes.
        assertFalse(dialog.isShowing());

        // a certification event per day, pushed with the events
        AppHost.waitFor(() -> certifications() == 2);
        certify.btnCertified.performClick();
        AppHost.waitFor(() -> certify.certifiedDatesAdapter != null && certify.btnCertified.isEnabled());
        List<String> certified = new ArrayList<>();
        for (JSONObject date : certify.certifiedDateList) {
            certified.add(date.getString("dates"));
        }
        // List equality needs exactly the two days, in the same order, with the day before
        // yesterday first.
        assertEquals(days, certified);
    }

    /**
     * optInt gives 0 for a missing eventType, so such rows are never counted.
     */
    private long certifications() {
        return server.store().rows("events").stream().filter(e -> e.optInt("eventType") == 4).count();
    }
}
