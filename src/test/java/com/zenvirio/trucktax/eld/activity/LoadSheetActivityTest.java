/*
 * Exercises the load sheet screen reached from the dashboard drawer. setUp signs in and opens it.
 * The helpers type into fields, tap and idle, pick spinner entries by their text, add a shipper
 * and consignments, and fill the advanced trip form. The single test checks the load number rules
 * and that another driver's trip stays hidden. It then saves a trip with two consignments and runs
 * two sync rounds, shipper first, that replace local ids with the server's. Finally it starts the
 * trip, sees it on the dashboard, and closes it.
 */
package com.zenvirio.trucktax.eld.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenvirio.trucktax.eld.AppHost;
import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.WithFleetServer;
import com.zenvirio.trucktax.eld.db.loadSheet.handler.ConsignmentHandler;
import com.zenvirio.trucktax.eld.db.loadSheet.handler.ShipperHandler;
import com.zenvirio.trucktax.eld.db.loadSheet.table.ConsignmentDetails;
import com.zenvirio.trucktax.eld.db.loadSheet.table.LoadSheet;
import com.zenvirio.trucktax.eld.db.loadSheet.table.ShipperDetails;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The load sheet, reached from the dashboard's drawer: a trip with its shipper and
 * consignments typed in, stored, listed, pushed to the fleet server and started on the dashboard,
 * then closed; a load number with a special character refused.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadSheetActivityTest extends WithFleetServer {

    /**
     * The screen under test. It is reassigned when the trip is reopened from the dashboard, so the
     * helpers always act on the current instance.
     */
    private LoadSheetActivity activity;

    @Before
    public void setUp() throws Exception {
        Activity dashboard = AppHost.signIn();
        activity = (LoadSheetActivity) open(dashboard, R.id.nav_load_sheet);
    }

    /** Picks a drawer item; the drawer is set up when the screen's window takes the focus. */
    private static Activity open(Activity from, int menuId) {
        // The empty body is the loop. It drains both the screen's and the application's queues of
        // started activities until both return null, so AppHost.open sees only what the tap
        // starts.
        while (shadowOf(from).getNextStartedActivity() != null || shadowOf(AppHost.app()).getNextStartedActivity() != null) {
            // what the screen started before the tap is not the tap's
        }
        return AppHost.open(from, menuId);
    }

    private void type(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private void click(int id) {
        // Idles after every tap so a form or dialog the click opens is laid out before the next
        // lookup.
        activity.findViewById(id).performClick();
        AppHost.idle();
    }

    /** Picks a spinner entry by its text, as a tap in its list does. */
    private void choose(int id, String item) {
        Spinner spinner = activity.findViewById(id);
        // Compares each entry by String.valueOf, so any item type matches on its text.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (item.equals(String.valueOf(spinner.getItemAtPosition(i)))) {
                spinner.setSelection(i);
                // Idles so listeners fired by the selection run before the next field, which is
                // often the state right after the country.
                AppHost.idle();
                return;
            }
        }
        // Fails naming the spinner's resource entry instead of leaving the previous selection in
        // place.
        throw new AssertionError(item + " is not offered by " + activity.getResources().getResourceEntryName(id));
    }

    private void addShipper() {
        // The shipper form is opened from inside the consignment form, and the saved shipper is
        // later picked by name in consignment_shipper.
        click(R.id.consignment_shipper_add);
        type(R.id.shipper_form_name, "Valley Mills");
        type(R.id.shipper_form_address, "12 Mill Road");
        choose(R.id.shipper_form_country, "US");
        choose(R.id.shipper_form_state, "TN");
        type(R.id.shipper_form_city, "Knoxville");
        type(R.id.shipper_form_zip, "37921");
        click(R.id.shipper_form_save);
    }

    /** A consignment from the trip form; the first one adds its shipper on the way. */
    private void addConsignment(String bl, String consignee, boolean newShipper) {
        click(R.id.load_sheet_form_add_con);
        if (newShipper) {
            addShipper();
        }
        type(R.id.consignment_form_bl_date, "12/01/2026");
        type(R.id.consignment_form_bl_no, bl);
        type(R.id.consignment_form_po, "PO-" + bl);
        type(R.id.consignment_form_desc, "Flour");
        type(R.id.consignment_form_qty, "20");
        type(R.id.consignment_form_wt, "1200");
        type(R.id.consignment_form_note, "Dock 4");
        type(R.id.consignment_form_name, consignee);
        type(R.id.consignment_form_addr, "5 Market Street");
        choose(R.id.consignment_form_country_l, "US");
        choose(R.id.consignment_form_state_1, "KY");
        type(R.id.consignment_form_city, "Lexington");
        type(R.id.consignment_form_zip, "40507");
        // Both consignments pick the shipper by name, so the second one relies on the first having
        // added it.
        choose(R.id.consignment_shipper, "Valley Mills");
        click(R.id.consignment_form_save);
    }

    /** The trip form, advanced (with consignments), filled but for its load number. */
    private void fillTrip() {
        click(R.id.load_sheet_add);
        // a new trip's pickup date is not chosen yet
        assertEquals(activity.getString(R.string.click_to_choose), ((TextView) activity.findViewById(R.id.load_sheet_date)).getText().toString());
        // The advanced toggle is tapped before the dates, truck and route fields are filled.
        click(R.id.load_sheet_form_advanced);
        type(R.id.load_sheet_form_date, "12/01/26 08:00");
        type(R.id.load_sheet_to_date, "12/02/26 17:30");
        type(R.id.load_sheet_form_truck, "T-101");
        type(R.id.load_sheet_form_trailer, "TR-55");
        type(R.id.load_sheet_form_odometer, "120500");
        choose(R.id.load_sheet_form_origin_country, "US");
        choose(R.id.load_sheet_form_origin_state, "TN");
        type(R.id.load_sheet_form_origin_city, "Knoxville");
        choose(R.id.load_sheet_form_destination_country, "US");
        choose(R.id.load_sheet_form_destination_state, "KY");
        type(R.id.load_sheet_form_destination_city, "Lexington");
        choose(R.id.load_sheet_form_driver_list, "Alex Moreno - codriver@ridgeline-freight.example");
    }

    private LoadSheet stored(String loadNumber) {
        // Searches only the signed-in driver's list and returns null when the number is absent.
        for (LoadSheet load : AppHost.app().getLoadSheetHandler().getUserLoadList()) {
            if (loadNumber.equals(load.getLoadNumber())) {
                return load;
            }
        }
        return null;
    }

    /** Taps the list's first trip and answers Yes in the load sheet dialog it opens. */
    private void tapTripAndConfirm(ListView list) {
        // Used twice: on a new trip the Yes answer starts it, and on a started trip it closes it.
        shadowOf(list).performItemClick(0);
        AppHost.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.load_action_yes).performClick();
        AppHost.idle();
    }

    /**
     * One grouped test (the app is signed in once per JVM here): the load number's rules on the
     * filled form, then the trip saved, listed and pushed by the sync rounds (its new shipper first) with the server's
     * ids stored back, started and shown on the dashboard, and closed.
     */
    @Test
    public void tripWithShipperAndTwoConsignmentsIsSavedAndListed() throws Exception {
        fillTrip();
        addConsignment("BL-1", "Bluegrass Foods", true);
        addConsignment("BL-2", "Keeneland Grocers", false);
        TextView seq = activity.findViewById(R.id.load_sheet_form_seq);
        type(R.id.load_sheet_form_seq, "LD#70");
        // "LD#70" comes back as "LD70": the '#' is removed and the special-character error is set
        // on the field.
        assertEquals("LD70", seq.getText().toString());
        assertEquals(activity.getString(R.string.special_char_exception_load_sheet), String.valueOf(seq.getError()));
        // This number is 21 characters long, and saving it sets the length-limit error.
        type(R.id.load_sheet_form_seq, "LD-123456789012345678");
        click(R.id.load_sheet_form_save);
        assertEquals(activity.getString(R.string.load_sheet_number_char_limit), String.valueOf(seq.getError()));
        // another driver's trip, whose id holds this driver's, is not this driver's
        LoadSheet other = new LoadSheet();
        other.setLoadId(99);
        other.setLoadNumber("LD-99");
        other.setDrivers("1" + AppHost.app().getDriverDetails().getString("userId"));
        other.setTripState("start");
        other.save();
        assertTrue(AppHost.app().getLoadSheetHandler().getUserLoadList().isEmpty());

        type(R.id.load_sheet_form_seq, "LD-7001");
        click(R.id.load_sheet_form_save);
        LoadSheet load = stored("LD-7001");
        assertNotNull("the trip is stored", load);
        // The local id before sync; the server replaces it below.
        long loadId = load.getLoadId();
        assertEquals(2, new ConsignmentHandler(AppHost.app()).getConsignmentByLoad(loadId).size());

        ListView list = activity.findViewById(R.id.load_sheet_list);
        assertEquals(1, list.getAdapter().getCount());

        // the sync rounds (Settings' re-sync starts one at once): the new shipper, then the trip held for it
        ShipperHandler shippers = new ShipperHandler(AppHost.app());
        // The first round pushes the new shipper while the trip is held back for it, and the
        // second round sends the trip.
        AppHost.app().initiateSyncProcess();
        AppHost.waitFor(() -> "complete".equals(shippers.getShipperDetailsByName("Valley Mills").getSyncStatus()));
        AppHost.app().initiateSyncProcess();
        AppHost.waitFor(() -> "complete".equals(stored("LD-7001").getSyncStatus()));
        JSONObject serverShipper = server.store().rows("shippers").get(0);
        ShipperDetails shipper = shippers.getShipperDetailsByName("Valley Mills");
        // The shipper keeps the server's id in place of its local one.
        assertEquals(serverShipper.getLong("id"), shipper.getShipperId());
        assertEquals("complete", shipper.getSyncStatus());
        JSONObject trip = server.store().rows("trips").get(0);
        assertEquals("LD-7001", trip.getString("loadNumber"));
        JSONArray consignments = trip.getJSONArray("consignmentList");
        assertEquals(2, consignments.length());
        assertEquals("BL-1", consignments.getJSONObject(0).getString("blNumber"));
        // The second consignment, which picked the existing shipper, carries that shipper's
        // reference code.
        assertEquals(shipper.getReferenceCode(), consignments.getJSONObject(1).getString("shippersReference"));
        // The trip now uses the server's loadId, and its consignments are found under that id,
        // each marked complete.
        loadId = trip.getLong("loadId");
        assertEquals(loadId, stored("LD-7001").getLoadId());
        for (ConsignmentDetails consignment : new ConsignmentHandler(AppHost.app()).getConsignmentByLoad(loadId)) {
            assertEquals("complete", consignment.getSyncStatus());
        }
        assertEquals(2, new ConsignmentHandler(AppHost.app()).getConsignmentByLoad(loadId).size());

        // started from the list, the trip's number shows on the dashboard
        tapTripAndConfirm(list);
        assertEquals("start", stored("LD-7001").getTripState());
        // The dashboard is reached through the drawer, which also drains any pending starts before
        // the tap.
        Activity dashboard = open(activity, R.id.nav_dashboard);
        assertEquals("LD-7001", ((TextView) dashboard.findViewById(R.id.dash_load_no)).getText().toString());

        // closed from the list, the trip ends and leaves the driver's list
        activity = (LoadSheetActivity) open(dashboard, R.id.nav_load_sheet);
        list = activity.findViewById(R.id.load_sheet_list);
        tapTripAndConfirm(list);
        // The closed trip is looked up by id because it no longer appears in the driver's list.
        LoadSheet closed = AppHost.app().getLoadSheetHandler().getLoadSheetByIdN(loadId);
        assertEquals("closed", closed.getTripState());
        assertTrue(closed.getEndDate() > 0);
        assertEquals(0, list.getAdapter().getCount());
    }
}
