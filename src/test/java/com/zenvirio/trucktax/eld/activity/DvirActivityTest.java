/*
 * Fills in, signs, submits, syncs, edits and deletes a vehicle inspection form on the DVIR screen,
 * checking the local table, the list and the server's dvir rows. setUp signs in, opens the screen
 * from the drawer and waits until truck T-101 and company 501's accessories are stored. The
 * helpers idle the main looper after each click so posted work finishes before the next step.
 * stored reads form id 1, the first form a fresh process saves.
 */
package com.zenvirio.trucktax.eld.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;


import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.AppHost;
import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.WithFleetServer;
import com.zenvirio.trucktax.eld.db.loadSheet.handler.FleetHandler;
import com.zenvirio.trucktax.eld.dbHelper.DvirDbHelper;
import com.zenvirio.trucktax.eld.signature.CaptureSignature;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * DVIR forms on DvirActivity against the fleet-server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DvirActivityTest extends WithFleetServer {

    private AppController app;
    private DvirActivity activity;

    @Before
    public void setUp() throws Exception {
        app = AppHost.app();
        DashboardActivity dashboard = AppHost.signIn();
        activity = (DvirActivity) AppHost.open(dashboard, R.id.nav_dvir);
        // the fleet list and the accessories are pulled when the screen opens
        AppHost.waitFor(() -> new FleetHandler(app).getFleetDataByNo("T-101") != null
                && new DvirDbHelper(app).hasAccessoryList("501"));
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Runs the work the click posted, so the next step sees the screen it leads to.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets text without a click or an idle, since setting a field posts nothing to wait for.
     */
    private void text(int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    /** Truck T-101 on the list page, then a new form with everything but the odometer and the signature. */
    private void openNewForm() {
        text(R.id.et_truck_no, "T-101");
        // Opens the pre/post choice and then picks pre-trip; the stored form later reads tripType
        // pre.
        click(R.id.btn_pre_post);
        click(R.id.rb_pre_trip);
        // Today's date in the form's MM/dd/yyyy pattern.
        text(R.id.tv_date_value, new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date()));
        text(R.id.et_remarks, "Left mirror cracked");
        click(R.id.rb_corrected);
    }

    /** The driver signs on CaptureSignature, which hands the drawing back to the form. */
    private void sign() {
        click(R.id.btn_driver_sign);
        // The sign button starts CaptureSignature; its intent is taken from the shadow and the pad
        // is built from it.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CaptureSignature.class.getName(), intent.getComponent().getClassName());
        CaptureSignature pad = Robolectric.buildActivity(CaptureSignature.class, intent).setup().get();
        View signature = pad.findViewById(R.id.signature_pad);
        long t = SystemClock.uptimeMillis();
        // Down, move and up at one timestamp draw a single stroke, so the pad has a drawing to
        // save.
        signature.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        signature.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 40, 20, 0));
        signature.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 60, 10, 0));
        pad.findViewById(R.id.signature_save).performClick();
        assertTrue(pad.isFinishing());
        // Hands the pad's result code back to the form with no data intent.
        shadowOf(activity).receiveResult(intent, shadowOf(pad).getResultCode(), null);
    }

    private List<JSONObject> serverForms() {
        return server.store().rows("dvir");
    }

    private JSONObject stored() {
        // Null while no form with id 1 is stored.
        return new DvirDbHelper(app).getDvirDataById("1");
    }

    private void submitAndReturnToList() {
        click(R.id.btn_submit);
        // Advances the looper by 1.5 s so the delayed return to the list runs.
        ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    @Test
    public void formWithDefectAccessoryAndSignatureIsSavedListedPushedAndEdited() throws Exception {
        openNewForm();
        sign();
        text(R.id.et_odo_mtr, "120450");
        // the first accessory of the truck's schedule, Air Compressor
        ListView accessories = activity.findViewById(R.id.lv_accessories);
        // Row 0 is built directly from the adapter; checking its box is what the semiAccessories
        // value of 1 below reflects.
        View row = accessories.getAdapter().getView(0, null, accessories);
        ((CheckBox) row.findViewById(R.id.dvir_accessory_check)).setChecked(true);
        submitAndReturnToList();

        JSONObject form = stored();
        // The stored form keeps the pre-trip choice, a defect status and accessory value of 1, and
        // a non-empty signature.
        assertEquals("pre", form.getString("tripType"));
        assertEquals("1", form.getString("defectStatus"));
        assertEquals("1", form.getString("semiAccessories"));
        assertTrue(form.getString("driverSignature").length() > 0);
        // The form stays pending until the push below, and one row shows in the list.
        assertEquals("pending", form.getString("syncStatus"));
        ListView list = activity.findViewById(R.id.list_view_dvir);
        assertEquals(1, list.getAdapter().getCount());

        app.pushNextDvirData();
        // The push runs off the test thread, so the local status turning complete is awaited
        // before the server's single row is read.
        AppHost.waitFor(() -> "complete".equals(stored().optString("syncStatus")));
        assertEquals(1, serverForms().size());
        JSONObject pushed = serverForms().get(0);
        assertEquals("T-101", pushed.getString("truckNo"));
        assertEquals("120450", pushed.getString("odometerReading"));
        assertEquals("Left mirror cracked", pushed.getString("remarks"));

        // the edit page opens from the list row and writes over the stored form
        list.getAdapter().getView(0, null, list).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Left mirror cracked", ((EditText) activity.findViewById(R.id.et_remarks)).getText().toString());
        text(R.id.et_remarks, "Mirror replaced");
        submitAndReturnToList();
        assertEquals("Mirror replaced", stored().getString("remarks"));
        // There is still one row, so the edit wrote over form 1 instead of adding a second one.
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void formWithoutSignatureOrOdometerIsRefused() {
        openNewForm();
        text(R.id.et_odo_mtr, "120450");
        // Without a signature, the error line shows and nothing is stored.
        click(R.id.btn_submit);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_err_msg_dvir).getVisibility());
        assertNull(stored());

        sign();
        // Signed but with an empty odometer, the field gets its own error as well, and still
        // nothing is stored.
        text(R.id.et_odo_mtr, "");
        click(R.id.btn_submit);
        assertNotNull(((EditText) activity.findViewById(R.id.et_odo_mtr)).getError());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_err_msg_dvir).getVisibility());
        assertNull(stored());
    }

    @Test
    public void deleteRemovesTheStoredForm() {
        openNewForm();
        sign();
        text(R.id.et_odo_mtr, "120450");
        submitAndReturnToList();
        assertNotNull(stored());

        ListView list = activity.findViewById(R.id.list_view_dvir);
        // The row's delete button asks for confirmation; yes removes form 1 and empties the list.
        list.getAdapter().getView(0, null, list).findViewById(R.id.dvir_row_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(stored());
        assertEquals(0, list.getAdapter().getCount());
    }
}
