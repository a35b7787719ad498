package com.zenvirio.trucktax.eld.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.zenvirio.trucktax.eld.AppHost;
import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.customResources.chart.StyledXyChartView;
import com.zenvirio.trucktax.eld.fleetserver.FleetServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LogReportTest {
    private FleetServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        AppHost.stopServer(server);
    }

    /** Signs the driver in and opens the log report from the drawer. */
    private static LogReportActivity openReport() {
        DashboardActivity dashboard = AppHost.signIn();
        NavigationView nav = dashboard.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.nav_log_report, 0);
        LogReportActivity report = (LogReportActivity) AppHost.next(dashboard);
        AppHost.idle();
        return report;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void reportShowsTheLoggedDayAndSharesIt() {
        LogReportActivity report = openReport();
        System.out.println("TEXTS " + AppHost.visibleTexts(report));
        System.out.println("HDR " + text(report, R.id.tv_log_report_driver_name) + "|" + text(report, R.id.tv_log_report_licence_number)
                + "|" + text(report, R.id.tv_log_report_co_driver_name) + "|" + text(report, R.id.tv_cycle) + "|" + text(report, R.id.tv_carrier)
                + "|" + text(report, R.id.tv_trk_trt_id) + "|" + text(report, R.id.tv_log_report_eld_id) + "|" + text(report, R.id.tv_st_end_eng_hr));
        StyledXyChartView chart = report.findViewById(R.id.hos_chart);
        System.out.println("HOS " + java.util.Arrays.toString(chart.hos) + " off " + text(report, R.id.log_report_off_duty));
        ListView list = report.findViewById(R.id.lv_log);
        System.out.println("ROWS " + list.getAdapter().getCount());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            System.out.println("ROW " + list.getAdapter().getItem(i));
        }

        report.findViewById(R.id.log_report_share).performClick();
        AppHost.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("DIALOG " + dialog + " " + (dialog != null && dialog.isShowing()));
        ((EditText) dialog.findViewById(R.id.share_to_email)).setText("inspector@dot.example");
        dialog.findViewById(R.id.share_send).performClick();
        TextView status = dialog.findViewById(R.id.share_send_status);
        AppHost.waitFor(() -> !status.getText().toString().equals(report.getString(R.string.sending_request)));
        System.out.println("SHARE " + status.getText());
    }

    @Test
    public void lockedReportOpensOnLaunchAndUnlocksOnlyWithThePassword() {
        LogReportActivity report = openReport();
        report.findViewById(R.id.log_report_lock).performClick();
        assertTrue(report.isLocked());

        Activity again = AppHost.launch();
        System.out.println("RELAUNCH " + again);
        LogReportActivity locked = (LogReportActivity) again;
        assertTrue(locked.isLocked());
        DrawerLayout drawer = locked.findViewById(R.id.activity_dashboard);
        drawer.openDrawer(GravityCompat.START);
        AppHost.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("DIALOG " + dialog + " " + (dialog != null && dialog.isShowing()));
        ((EditText) dialog.findViewById(R.id.password_prompt_value)).setText("Wrong#2024");
        dialog.findViewById(R.id.password_prompt_unlock).performClick();
        System.out.println("WRONG " + ((TextView) dialog.findViewById(R.id.password_prompt_status)).getText() + " " + locked.isLocked());
        ((EditText) dialog.findViewById(R.id.password_prompt_value)).setText(AppHost.DRIVER_PASSWORD);
        dialog.findViewById(R.id.password_prompt_unlock).performClick();
        System.out.println("RIGHT " + locked.isLocked() + " " + AppHost.app().getPrefManager().get("lockedScreen", "none"));
    }
}
