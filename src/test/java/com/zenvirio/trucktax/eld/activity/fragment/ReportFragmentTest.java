/*
 * Signs in, gives the location manager a GPS fix, and opens the Inspection tab at pager position 3
 * to send an output file by web service. A place description that is too short is refused before
 * anything reaches the server's transfers rows. A valid send records one transfer with the
 * comment, place and fix. The status is then asked for again on each five-second advance of the
 * clock, moving from Processing to Completed to Success with the server's answer text.
 */
package com.zenvirio.trucktax.eld.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
import com.zenvirio.trucktax.eld.WithFleetServer;
import com.zenvirio.trucktax.eld.activity.DashboardActivity;

import java.time.Duration;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Inspection tab sends the output file and follows its status. */
@RunWith(RobolectricTestRunner.class)
public class ReportFragmentTest extends WithFleetServer {

    @Test
    public void outputFileIsSentWithLocationAndFollowedToItsResult() throws Exception {
        DashboardActivity dashboard = AppHost.signIn();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(35.9606);
        fix.setLongitude(-83.9207);
        fix.setTime(System.currentTimeMillis());
        // The fix is simulated before the tab opens, and its coordinates are what the transfer
        // carries.
        shadowOf((LocationManager) dashboard.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        ((ViewPager) dashboard.findViewById(R.id.container)).setCurrentItem(3);
        AppHost.idle();
        View form = ReportFragment.getInstance().getView();
        EditText comments = form.findViewById(R.id.et_comments);
        EditText place = form.findViewById(R.id.et_location_desc);
        assertEquals(View.GONE, form.findViewById(R.id.map_view).getVisibility());

        // A location description under 5 characters is refused and nothing is sent
        form.findViewById(R.id.btn_web).performClick();
        comments.setText("Roadside check");
        place.setText("I-40");
        // "I-40" has 4 characters, one short of the minimum, so the place field shows the length
        // message and no transfer row appears.
        form.findViewById(R.id.btn_send).performClick();
        AppHost.idle();
        assertEquals(dashboard.getString(R.string.location_comments_length_info), String.valueOf(place.getError()));
        assertTrue(server.store().rows("transfers").isEmpty());

        place.setText("I-40 exit 385 weigh station");
        // With a longer place the send goes through, and the status first reads Processing.
        form.findViewById(R.id.btn_send).performClick();
        TextView status = form.findViewById(R.id.tv_submission_status_val);
        AppHost.waitFor(() -> status.getText().toString().equals("Processing"));
        List<JSONObject> sent = server.store().rows("transfers");
        assertEquals(1, sent.size());
        assertEquals("web", sent.get(0).getString("submissionType"));
        assertEquals("Roadside check", sent.get(0).getString("comments"));
        assertEquals("I-40 exit 385 weigh station", sent.get(0).getString("locDesc"));
        // The coordinates are compared within 1e-6 degrees, since they travel as doubles.
        assertEquals(35.9606, sent.get(0).getDouble("latitude"), 1e-6);
        assertEquals(-83.9207, sent.get(0).getDouble("longitude"), 1e-6);
        assertTrue(sent.get(0).getLong("currentTime") > 0);
        assertEquals(dashboard.getString(R.string.scc_msg), ((TextView) form.findViewById(R.id.tv_err_msg)).getText().toString());

        // The status is asked again every 5 s until the server stand-in has the result
        AppHost.idleFor(Duration.ofMillis(5000));
        AppHost.waitFor(() -> status.getText().toString().equals("Completed"));
        assertEquals("Output file sent by web service.",
                ((TextView) form.findViewById(R.id.tv_submission_request_message_val)).getText().toString());
        AppHost.idleFor(Duration.ofMillis(5000));
        AppHost.waitFor(() -> status.getText().toString().equals("Success"));
        assertEquals(View.VISIBLE, form.findViewById(R.id.iv_submission_status_done).getVisibility());
        String answer = ((TextView) form.findViewById(R.id.tv_submission_message_val)).getText().toString();
        // The answer must give a record count of at least one, with no leading zero, followed by
        // the place that was sent.
        assertTrue(answer, answer.matches("Output file received: [1-9][0-9]* records, I-40 exit 385 weigh station\\."));
    }
}
