/*
 * Drives the settings screen of a signed-in driver: setUp signs in and opens it from the dashboard
 * drawer's nav_settings item, and every test starts from there. The tests point the API at a
 * second fleet server and clear the event log, read the data-sync table, turn on violation
 * display, switch the duty cycle to the Canadian rule through the border-crossing dialog, and pick
 * the dark theme. The click helper idles after each click, so panels and dialogs opened by one
 * click can be found by the next lookup. The events helper counts rows of the event log table for
 * a SQL condition.
 */
package com.zenvirio.trucktax.eld.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.database.DatabaseUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ToggleButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.AppHost;
import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.WithFleetServer;
import com.zenvirio.trucktax.eld.common.Common;
import com.zenvirio.trucktax.eld.common.Configurations;
import com.zenvirio.trucktax.eld.dbHelper.EventDbHandler;
import com.zenvirio.trucktax.eld.fleetserver.FleetServer;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The settings screen opened from the dashboard's drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest extends WithFleetServer {

    /**
     * Second fleet server, started only by the server-address test; in the other tests it stays
     * null when tearDown passes it to stopServer.
     */
    private FleetServer other;
    private AppController app;
    private SettingsActivity settings;

    @Before
    public void setUp() throws Exception {
        app = AppHost.app();
        DashboardActivity dashboard = AppHost.signIn();
        settings = (SettingsActivity) AppHost.open(dashboard, R.id.nav_settings);
    }

    @After
    public void tearDown() {
        AppHost.stopServer(other);
    }

    /**
     * Idles after the click so the panel, dialog or restart the click triggers has taken effect
     * before the test looks up views.
     */
    private void click(int id) {
        settings.findViewById(id).performClick();
        AppHost.idle();
    }

    /**
     * Counts rows of st_event_log_el that match the SQL condition; a null condition counts every
     * row. Right after the sign-in, events("eventType=1") is 1.
     */
    private long events(String where) {
        return DatabaseUtils.queryNumEntries(new EventDbHandler(app).getReadableDatabase(), "st_event_log_el", where);
    }

    @Test
    public void serverAddressChangedThenClearingEventsSignsOutAtTheNewServer() throws Exception {
        other = FleetServer.start();
        // The debug-changes panel holds the custom server address fields.
        click(R.id.settings_debug_changes);
        ToggleButton custom = settings.findViewById(R.id.settings_url_action);
        // Checking the toggle first enables custom address entry; unchecking it afterwards applies
        // the domain and port, which is why it is unchecked only after both fields are typed.
        custom.setChecked(true);
        ((EditText) settings.findViewById(R.id.settings_url_domain)).setText("127.0.0.1");
        ((EditText) settings.findViewById(R.id.settings_url_port)).setText(":" + other.port());
        custom.setChecked(false);
        // The applied address must be exactly the second server's URL; otherwise the sign-out
        // asserted below would reach the first server.
        assertEquals(other.url(), Configurations.API_PATH);

        // The sign-in left exactly one event of type 1.
        assertEquals(1, events("eventType=1"));
        click(R.id.settings_clear_data);
        CheckBox clearEvents = settings.findViewById(R.id.clear_event_checkbox);
        clearEvents.setChecked(true);
        // The clear button opens a confirmation dialog; the clearing starts only after
        // clear_data_ok is clicked.
        click(R.id.btn_clear_data);
        ShadowDialog.getLatestDialog().findViewById(R.id.clear_data_ok).performClick();
        // the clearing's timer unticks the boxes when its progress has run
        AppHost.waitFor(() -> !clearEvents.isChecked());
        // The sign-out that follows the clearing reaches only the newly set server, so the setUp
        // server records no logout.
        AppHost.waitFor(() -> other.store().rows("logouts").size() == 1);
        assertTrue(server.store().rows("logouts").isEmpty());
        // the duty status is gone with the log; the sign-out writes its own record after the clearing
        assertEquals(0, events("eventType=1"));
        // After the clearing and sign-out, the activity that follows settings is the splash.
        assertTrue(AppHost.next(settings) instanceof InitialSplash);
    }

    @Test
    public void dataSyncListsTheCountsOfEachKind() {
        click(R.id.settings_data_sync);
        LinearLayout rows = settings.findViewById(R.id.settings_data_sync_list_body);
        // The rows of the sync list must appear in this order, one row per kind.
        String[] kinds = {"Event", "DVIR", "Load Sheet", "GPS", "Fuel Purchase"};
        assertEquals(kinds.length, rows.getChildCount());
        for (int i = 0; i < kinds.length; i++) {
            assertEquals(kinds[i], ((TextView) rows.getChildAt(i).findViewById(R.id.data_sync_type)).getText().toString());
        }
        // the driver's status events of the sign-in, none with an error
        LinearLayout events = (LinearLayout) rows.getChildAt(0);
        // The Event row's total equals the count of all rows in the event log table.
        assertEquals(String.valueOf(events(null)), ((TextView) events.findViewById(R.id.tv_data_sync_total)).getText().toString());
        assertEquals("0", ((TextView) events.findViewById(R.id.tv_data_sync_error)).getText().toString());
        // each count stands under its heading: Type, Total, Complete, Pending, Error
        LinearLayout header = settings.findViewById(R.id.settings_data_sync_list_header);
        // Cell ids in column order; cell i of the Event row must carry cells[i], and the header
        // must have the same number of cells.
        int[] cells = {R.id.data_sync_type, R.id.tv_data_sync_total, R.id.tv_data_sync_complete, R.id.tv_data_sync_pending, R.id.tv_data_sync_error};
        assertEquals(cells.length, header.getChildCount());
        for (int i = 0; i < cells.length; i++) {
            assertEquals(cells[i], events.getChildAt(i).getId());
        }
    }

    @Test
    public void shownViolationsStayShownAtTheNextStart() {
        click(R.id.settings_display);
        ((SwitchCompat) settings.findViewById(R.id.settings_show_violation_switch)).setChecked(true);
        // launch starts the app again, so showViolation is true only if the stored setting was
        // loaded again.
        AppHost.launch();
        assertTrue(Configurations.showViolation);
    }

    @Test
    public void countrySwitchAppliesTheCanadianRule() throws Exception {
        // The rule from the sign-in must start with "US" before the switch.
        String usRule = app.getVc().getRule().getRuleId();
        assertTrue(usRule.startsWith("US"));

        click(R.id.settings_duty_cycle);
        ToggleButton country = settings.findViewById(R.id.duty_cycle_toggle);
        // An unchecked toggle means the US side is in use.
        assertFalse(country.isChecked());
        country.performClick();
        AppHost.idle();
        Dialog borderCross = ShadowDialog.getLatestDialog();
        // The dialog's "from" field shows the rule in force before the switch.
        assertEquals(usRule, ((TextView) borderCross.findViewById(R.id.cross_border_from_value)).getText().toString());
        borderCross.findViewById(R.id.cross_border_ok).performClick();
        // Runs one second of scheduled work so the rule change, the stored country code and the
        // settings label are all updated before the checks.
        AppHost.idleFor(Duration.ofSeconds(1));

        assertEquals("CA-7", app.getVc().getRule().getRuleId());
        assertEquals("CA", app.getPrefManager().get("countryCode", ""));
        assertEquals("CA-7", ((TextView) settings.findViewById(R.id.settings_duty_cycle_cur_value)).getText().toString());
    }

    @Test
    public void themeChoiceReopensSettingsInTheDarkTheme() {
        click(R.id.settings_themes);
        // Navy blue is the theme in use after a fresh sign-in.
        assertTrue(((RadioButton) settings.findViewById(R.id.settings_theme_navy_blue)).isChecked());
        click(R.id.settings_theme_dark);
        // Picking the dark theme finishes the screen and stores "DARK"; the activity started next
        // is a new SettingsActivity.
        assertTrue(settings.isFinishing());
        assertEquals("DARK", app.getPrefManager().get("theme", ""));
        Activity reopened = AppHost.next(settings);
        assertTrue(reopened instanceof SettingsActivity);
        // The reopened screen resolves colorPrimary to the night color, which shows the dark theme
        // was applied on recreation.
        assertEquals(ContextCompat.getColor(app, R.color.colorPrimaryNight), Common.getColorFromAttr(reopened, R.attr.colorPrimary));
    }
}
