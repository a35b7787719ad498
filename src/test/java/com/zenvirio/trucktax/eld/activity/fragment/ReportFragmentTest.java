package com.zenvirio.trucktax.eld.activity.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zenvirio.trucktax.eld.AppHost;
import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.activity.DashboardActivity;
import com.zenvirio.trucktax.eld.fleetserver.FleetServer;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReportFragmentTest {
    private FleetServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        AppHost.stopServer(server);
    }

    @Test
    public void outputFileIsSentAndFollowedUntilCompleted() {
        DashboardActivity dashboard = AppHost.signIn();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(35.9606);
        fix.setLongitude(-83.9207);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) dashboard.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        ((ViewPager) dashboard.findViewById(R.id.container)).setCurrentItem(3);
        AppHost.idle();
        View form = ReportFragment.getInstance().getView();
        System.out.println("FORM " + form + " " + AppHost.visibleTexts(dashboard));

        form.findViewById(R.id.btn_web).performClick();
        ((EditText) form.findViewById(R.id.et_comments)).setText("Roadside check");
        ((EditText) form.findViewById(R.id.et_location_desc)).setText("I-40");
        form.findViewById(R.id.btn_send).performClick();
        AppHost.idle();
        System.out.println("SHORT " + ((EditText) form.findViewById(R.id.et_location_desc)).getError());

        ((EditText) form.findViewById(R.id.et_location_desc)).setText("I-40 exit 385 weigh station");
        form.findViewById(R.id.btn_send).performClick();
        TextView status = form.findViewById(R.id.tv_submission_status_val);
        TextView message = form.findViewById(R.id.tv_submission_message_val);
        for (int i = 0; i < 5 && !status.getText().toString().equalsIgnoreCase("success"); i++) {
            String before = status.getText().toString() + i;
            AppHost.waitFor(() -> status.getVisibility() == View.VISIBLE);
            System.out.println("STATUS " + status.getText() + " " + ((TextView) form.findViewById(R.id.tv_err_msg)).getText());
            AppHost.idleFor(Duration.ofMillis(5100));
            try { Thread.sleep(500); } catch (InterruptedException e) { }
            AppHost.idle();
        }
        System.out.println("FINAL " + status.getText() + " " + message.getText());
    }
}
