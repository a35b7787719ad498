/*
 * Checks the log report screen. The first test reads the header, the four-row HOS chart and
 * today's events. It then pages one day back and forward again, and shares the logs by e-mail
 * through the fleet server. The second test locks the report, which is stored in preferences.
 * Relaunching reopens the locked report, and the drawer then asks for the password. A wrong
 * password is refused, and the right one unlocks the report and clears the stored lock.
 */
package com.zenvirio.trucktax.eld.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.zenvirio.trucktax.eld.AppHost;
import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.WithFleetServer;
import com.zenvirio.trucktax.eld.common.PrefManager;
import com.zenvirio.trucktax.eld.customResources.chart.StyledXyChartView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The log report of the driver's days, its e-mail share and the inspection lock. */
@RunWith(RobolectricTestRunner.class)
public class LogReportTest extends WithFleetServer {

    /** Signs the driver in and opens the log report from the drawer. */
    private static LogReportActivity openReport() {
        DashboardActivity dashboard = AppHost.signIn();
        NavigationView nav = dashboard.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.nav_log_report, 0);
        // The drawer tap starts the report, which next() takes from the dashboard's started
        // activities.
        return (LogReportActivity) AppHost.next(dashboard);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static List<String> rows(Activity a) throws Exception {
        ListAdapter adapter = ((ListView) a.findViewById(R.id.lv_log)).getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each list item is a JSONObject, and the test compares only its eType.
            rows.add(((JSONObject) adapter.getItem(i)).getString("eType"));
        }
        return rows;
    }

    @Test
    public void reportShowsTheLoggedDayPagesBackAndSharesByEmail() throws Exception {
        LogReportActivity report = openReport();

        // The header: driver, licence, carrier, no co-driver or load
        assertEquals("Carter, Sam", text(report, R.id.tv_log_report_driver_name));
        assertEquals("D1234567", text(report, R.id.tv_log_report_licence_number));
        assertEquals("TN", text(report, R.id.tv_log_report_licence_state));
        assertEquals(AppHost.DRIVER, text(report, R.id.tv_dvr_id));
        assertEquals("Ridgeline Freight", text(report, R.id.tv_carrier));
        assertEquals("-", text(report, R.id.tv_log_report_co_driver_name));
        assertEquals(report.getString(R.string.app_name), text(report, R.id.tv_log_report_eld_manufacturer));

        // The graph: the day since sign-in is off duty (top row), the other rows are empty
        StyledXyChartView chart = report.findViewById(R.id.hos_chart);
        // chart.hos holds four durations in milliseconds. Right after sign-in only index 3, the
        // off-duty row, is nonzero.
        assertEquals(4, chart.hos.length);
        assertTrue(chart.hos[3] > 0);
        assertEquals(0, chart.hos[0] + chart.hos[1] + chart.hos[2]);
        // Adds 1 ms before flooring to minutes, so a total just short of a minute rounds up. For
        // example, 3,599,999 ms gives 3,600,000 / 60,000 = 60 minutes, shown as 1 hour and 0
        // minutes.
        long offMinutes = (chart.hos[3] + 1) / 60000;
        assertEquals(report.getString(R.string.total_hours, offMinutes / 60, offMinutes % 60),
                text(report, R.id.log_report_off_duty));

        // The events of the day
        assertTrue(rows(report).toString(), rows(report).contains("Off Duty"));

        // The day before holds nothing; back on the newest day the events return
        String today = text(report, R.id.log_report_header_text);
        // The previous day shows a different header, no rows and all four durations at zero.
        report.findViewById(R.id.log_report_previous).performClick();
        assertFalse(today.equals(text(report, R.id.log_report_header_text)));
        assertTrue(rows(report).isEmpty());
        for (long hours : chart.hos) {
            assertEquals(0, hours);
        }
        // Paging forward restores the newest day and its events.
        report.findViewById(R.id.log_report_next).performClick();
        assertEquals(today, text(report, R.id.log_report_header_text));
        assertTrue(rows(report).contains("Off Duty"));

        // Share by e-mail: the server is asked to mail the driver's event logs
        report.findViewById(R.id.log_report_share).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.share_to_email)).setText("inspector@dot.example");
        dialog.findViewById(R.id.share_send).performClick();
        TextView status = dialog.findViewById(R.id.share_send_status);
        // The status turns to the success text only after the server has answered.
        AppHost.waitFor(() -> status.getText().toString().equals(report.getString(R.string.share_success)));
        JSONObject shared = server.store().rows("emailShares").get(0);
        assertEquals("inspector@dot.example", shared.getString("email"));
        assertEquals("eventsLog", shared.getString("type"));
        // The shared range spans some time, with toDate after fromDate.
        assertTrue(shared.getLong("toDate") > shared.getLong("fromDate"));
    }

    @Test
    public void lockedReportReopensOnLaunchAndUnlocksOnlyWithThePassword() {
        LogReportActivity report = openReport();
        // Locking stores LOG_REPORT under lockedScreen in preferences.
        report.findViewById(R.id.log_report_lock).performClick();
        assertEquals(PrefManager.LockScreenId.LOG_REPORT.toString(),
                AppHost.app().getPrefManager().get("lockedScreen", ""));

        // The splash opens the locked report again; the drawer asks for the password
        LogReportActivity locked = (LogReportActivity) AppHost.launch();
        assertTrue(locked.isLocked());
        DrawerLayout drawer = locked.findViewById(R.id.activity_dashboard);
        // On a locked report, opening the drawer raises the password prompt.
        drawer.openDrawer(GravityCompat.START);
        AppHost.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.password_prompt_value)).setText("Wrong#2024");
        dialog.findViewById(R.id.password_prompt_unlock).performClick();
        assertEquals(locked.getString(R.string.incorrect_password),
                ((TextView) dialog.findViewById(R.id.password_prompt_status)).getText().toString());
        assertTrue(locked.isLocked());

        ((EditText) dialog.findViewById(R.id.password_prompt_value)).setText(AppHost.DRIVER_PASSWORD);
        // The driver's password unlocks the report, closes the dialog and resets lockedScreen to
        // an empty string.
        dialog.findViewById(R.id.password_prompt_unlock).performClick();
        assertFalse(locked.isLocked());
        assertFalse(dialog.isShowing());
        assertEquals("", AppHost.app().getPrefManager().get("lockedScreen", ""));
    }
}
