/*
 * Signs in to the dashboard and drives the Home tab. Each test checks the app's st_event_log_el
 * table through count() and the server's rows after initiateSyncProcess has pushed the changes. A
 * manual duty change passes through the category prompt. Server events seeded before sign-in
 * become the driving history that the ViolationController turns into limits, violations and the
 * day and cycle clocks. The settings rule dialog switches the rule set. The OBD stream bean, fed
 * speed and engine status, records automatic driving and later offers a change back to on duty.
 */
package com.zenvirio.trucktax.eld.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvirio.eld.violation.DutyViolation;
import com.zenvirio.eld.violation.ViolationTypeEnum;
import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.AppHost;
import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.WithFleetServer;
import com.zenvirio.trucktax.eld.activity.DashboardActivity;
import com.zenvirio.trucktax.eld.activity.SettingsActivity;
import com.zenvirio.trucktax.eld.activity.dialog.DutyStatusChangeDialog;
import com.zenvirio.trucktax.eld.dbHelper.DbHelper;
import com.zenvirio.trucktax.eld.dbHelper.ViolationDbHelper;
import com.zenvirio.trucktax.eld.obd.OBDController;
import com.zenvirio.trucktax.violation.ViolationController;

import java.time.Duration;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The duty status buttons of the Home tab, the HOS clocks and violations the
 * ViolationController computes from the stored log, the rule (duty cycle) change and the automatic
 * driving status from the vehicle's motion.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest extends WithFleetServer {
    private static final long HOUR = 3600_000L;

    @Test
    public void statusChangeIsStoredWithItsCommentAndPushed() throws Exception {
        DashboardActivity dashboard = AppHost.signIn();
        AppController app = AppHost.app();

        dashboard.findViewById(R.id.duty_status_on_duty_not_driving).performClick();
        // The on-duty button opens the home dialog's category prompt, which holds the place and
        // status comment fields.
        Dialog prompt = HomeFragment.getInstance().getHomeDialog().promptSplCategoryComments;
        assertTrue(prompt.isShowing());
        // Without a location fix the driver types the place; a status comment under 4 characters
        // keeps the prompt open and stores nothing
        ((EditText) prompt.findViewById(R.id.spl_category_location_comment)).setText("Knoxville yard");
        ((EditText) prompt.findViewById(R.id.spl_category_status)).setText("ok");
        prompt.findViewById(R.id.spl_category_submit).performClick();
        AppHost.idle();
        assertTrue(prompt.isShowing());
        // count reads the app's table, so 0 here means no on-duty event (eventCode 4) was stored.
        assertEquals(0, count(app, "eventType=1 and eventCode=4"));

        ((EditText) prompt.findViewById(R.id.spl_category_status)).setText("Pre trip check");
        prompt.findViewById(R.id.spl_category_submit).performClick();
        AppHost.idle();
        assertFalse(prompt.isShowing());
        // The stored event carries both the typed comment and the typed place as its
        // locationDescription.
        assertEquals(1, count(app, "eventType=1 and eventCode=4 and eventComments='Pre trip check'"
                + " and locationDescription='Knoxville yard'"));
        assertTrue(dashboard.findViewById(R.id.duty_status_on_duty_not_driving).isSelected());

        // The sync sends it; the server's sequence id comes back into the stored event
        app.initiateSyncProcess();
        // The wait needs the server row and also the stored event holding that row's eventSeqId;
        // the first serverEvent call is checked for null because the second call's result is
        // dereferenced.
        AppHost.waitFor(() -> serverEvent(1, 4) != null && count(app, "eventType=1 and eventCode=4 and eventSeqId='"
                + serverEvent(1, 4).optString("eventSeqId") + "'") == 1);
        assertEquals("Pre trip check", serverEvent(1, 4).getString("eventComments"));
    }

    @Test
    public void drivenDayShowsTheClocksAndTheElevenHourViolation() throws Exception {
        // Off duty from 30 hours ago, then driving from 12 hours ago up to now: 12 hours of
        // driving against an 11-hour daily limit.
        long now = System.currentTimeMillis();
        seedEvent(now - 30 * HOUR, 1, 1);
        seedEvent(now - 12 * HOUR, 1, 3);
        DashboardActivity dashboard = AppHost.signIn();
        AppController app = AppHost.app();
        // The log UI is refreshed and idled before the controller and the clocks are read.
        dashboard.refreshLogUI();
        AppHost.idle();

        ViolationController vc = app.getVc();
        // Slot 1 of getViolationMax holds the daily driving limit, 11 hours under the signed-in
        // rule.
        assertEquals(11 * HOUR, (long) vc.getViolationMax(1)[0]);
        assertTrue(vc.getDrivingTotal() >= 11 * HOUR);
        boolean elevenHours = false;
        // Any active violation of type DrivingPerDay sets the flag; all other types are ignored.
        for (DutyViolation violation : vc.getActiveViolationList()) {
            elevenHours |= violation.getVType().getViolationType() == ViolationTypeEnum.DrivingPerDay;
        }
        assertTrue(elevenHours);
        // The sync sends the violations once, however often they are brought up to now
        app.getApplicationCounter().getDOSViolation();
        app.initiateSyncProcess();
        ViolationDbHelper stored = new ViolationDbHelper(app);
        // A remaining count of 0 means no stored violation is still waiting to be sent.
        AppHost.waitFor(() -> stored.getRemainingSyncCount() == 0);
        assertTrue(server.store().rows("violations").stream().anyMatch(
                v -> v.optDouble("violationType") == ViolationTypeEnum.DrivingPerDay && v.optLong("userId") == 1001));
        // The server's row count after the first sync. Equal counts after a second
        // getDOSViolation, with nothing queued, show that no duplicate rows were made.
        int sent = server.store().rows("violations").size();
        app.getApplicationCounter().getDOSViolation();
        assertEquals(0, stored.getRemainingSyncCount());
        assertEquals(sent, server.store().rows("violations").size());
        // No driving time left today; 70 - 12 hours left in the 8-day cycle
        View day = dashboard.findViewById(R.id.progress_bar_day_layout);
        View week = dashboard.findViewById(R.id.progress_bar_week_layout);
        // Driving went past 11 hours, so the day clock's hours read 00. The cycle clock is 70
        // hours less the seeded driving, which by now is a little over 12 hours; that leaves just
        // under 58, shown as 57.
        assertEquals("00", ((TextView) day.findViewById(R.id.progress_bar_hour)).getText().toString());
        assertEquals("57", ((TextView) week.findViewById(R.id.progress_bar_hour)).getText().toString());
    }

    @Test
    public void dutyCycleChangeInSettingsSwitchesTheRuleSet() throws Exception {
        AppHost.signIn();
        AppController app = AppHost.app();
        // The signed-in driver starts on US-8, whose cycle limit in slot 3 is 70 hours.
        assertEquals("US-8", app.getVc().getRule().getRuleId());
        assertEquals(70 * HOUR, (long) app.getVc().getViolationMax(3)[0]);

        // The settings screen is built apart from the dashboard and given window focus. The
        // duty-cycle row, then its change value, open the rule dialog.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().windowFocusChanged(true).get();
        settings.findViewById(R.id.settings_duty_cycle).performClick();
        settings.findViewById(R.id.duty_cycle_change_val).performClick();
        AppHost.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView rules = dialog.findViewById(R.id.choose_rule_list);
        // Scans the rule list by position until it reaches US-7. The loop has no bound, so it
        // relies on US-7 being offered.
        int position = 0;
        while (!"US-7".equals(((com.zenvirio.trucktax.violation.db.Rule) rules.getAdapter().getItem(position)).getRuleId())) {
            position++;
        }
        shadowOf(rules).performItemClick(position);
        dialog.findViewById(R.id.rule_confirm_confirm).performClick();
        AppHost.idle();

        // Confirming US-7 switches the controller's rule and lowers the cycle limit from 70 to 60
        // hours. The new rule is also saved in the driver details and shown on the settings
        // screen.
        assertEquals("US-7", app.getVc().getRule().getRuleId());
        assertEquals(60 * HOUR, (long) app.getVc().getViolationMax(3)[0]);
        assertEquals("US-7", app.getDriverDetails().getString("ruleId"));
        assertEquals("US-7", ((TextView) settings.findViewById(R.id.settings_duty_cycle_cur_value)).getText().toString());
        // v6/updateRuleByDriver is queued and sent with the sync
        app.initiateSyncProcess();
        AppHost.waitFor(() -> !server.store().rows("ruleChanges").isEmpty());
        assertEquals("US-7", server.store().rows("ruleChanges").get(0).getString("ruleId"));
    }

    @Test
    public void motionStartsDrivingAndStoppingOffersOnDutyBack() throws Exception {
        AppHost.signIn();
        AppController app = AppHost.app();
        // Streaming with the engine on at speed 40 counts as motion, and two seconds later one
        // automatic driving event (recordOrigin 1) is stored.
        OBDController obd = app.getObdController();
        obd.setStreaming(true);
        obd.getStreamBean().setEngineStatus(1);
        obd.getStreamBean().setSpeed(40);
        AppHost.idleFor(Duration.ofSeconds(2));
        assertEquals(1, count(app, "eventType=1 and eventCode=3 and recordOrigin=1"));

        obd.getStreamBean().setSpeed(0);
        // Speed drops to 0, and five minutes of clock pass before the offer to go back on duty is
        // looked for.
        AppHost.idleFor(Duration.ofMinutes(5));
        Intent offer = shadowOf(app).getNextStartedActivity();
        // Takes started activities off the queue one by one until it finds the
        // DutyStatusChangeDialog intent, skipping any others; null means the queue ran out.
        while (offer != null && !DutyStatusChangeDialog.class.getName().equals(offer.getComponent().getClassName())) {
            offer = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(offer);
        // The dialog is built from the intent it was started with, so its change button acts on
        // that offer.
        DutyStatusChangeDialog change = Robolectric.buildActivity(DutyStatusChangeDialog.class, offer).setup().get();
        change.findViewById(R.id.dialog_auto_dos_change_change).performClick();
        AppHost.idle();
        // Accepting the offer stores one automatic on-duty event and finishes the dialog.
        assertEquals(1, count(app, "eventType=1 and eventCode=4 and recordOrigin=1"));
        assertTrue(change.isFinishing());
    }

    /**
     * Adds an event to the server rows, with the home time equal to UTC plus the New York offset
     * at that instant. Its id is the time in whole seconds, so two events seeded in the same
     * second would share an id.
     */
    private void seedEvent(long utc, int type, int code) throws JSONException {
        long home = utc + TimeZone.getTimeZone("America/New_York").getOffset(utc);
        server.store().rows("events").add(new JSONObject().put("eventSeqId", utc / 1000).put("userName", AppHost.DRIVER)
                .put("eventType", type).put("eventCode", code).put("eventDateTime", utc).put("homeTerminalTime", home)
                .put("recordStatus", 1).put("recordOrigin", 2).put("eventResequenceId", "0"));
    }

    /**
     * Returns the first server event with that type and code, or null; optInt yields 0 for missing
     * fields.
     */
    private JSONObject serverEvent(int type, int code) {
        for (JSONObject event : server.store().rows("events")) {
            if (event.optInt("eventType") == type && event.optInt("eventCode") == code) {
                return event;
            }
        }
        return null;
    }

    /**
     * where is pasted into the SQL as given, so callers pass complete conditions with quoted
     * strings.
     */
    private static int count(AppController app, String where) {
        SQLiteDatabase db = new DbHelper(app).getReadableDatabase();
        try (Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM st_event_log_el WHERE " + where, null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }
}
