/*
 * Follows the fuel purchase form through one sign-in. The camera permission is refused, then a
 * save without a unit is refused. Next the bill photo is accepted on FullImageActivity and copied
 * into the app's bill folder. The purchase is then saved and sent to the fleet server with the
 * photo as Base64, and the server's id is written back. Last, the media cleanup deletes aged bills
 * but keeps one that an unsent row still names. The helpers open the form once the fleet has
 * synced, skip system intents, fill the fields and count local rows.
 */
package com.zenvirio.trucktax.eld.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.AppHost;
import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.WithFleetServer;
import com.zenvirio.trucktax.eld.common.CommonKt;
import com.zenvirio.trucktax.eld.common.MediaController;
import com.zenvirio.trucktax.eld.db.loadSheet.handler.FleetHandler;
import com.zenvirio.trucktax.eld.dbHelper.FuelPurchaseDbHelper;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A fuel purchase typed in FuelPurchaseActivity, with its bill photo, saved and sent with
 * v5/saveFuelPurchaseForm.
 */
@RunWith(RobolectricTestRunner.class)
public class FuelPurchaseTest extends WithFleetServer {
    /**
     * The bill folder under the app folder. File names are appended straight after it, so a bill
     * name carries its own leading slash, as "/Bill_2.jpg" does below.
     */
    private static final String BILLS = "/Fuel Purchase Bills";

    /** Signs in and opens the form from the dashboard's drawer once the company's fleet is in. */
    private static FuelPurchaseActivity openForm() {
        DashboardActivity dashboard = AppHost.signIn();
        AppController app = AppHost.app();
        // Waiting for a Semi vehicle number makes sure the fleet sync has landed before the form
        // opens.
        AppHost.waitFor(() -> new FleetHandler(app).getVehicleNoByType("Semi").length > 0);
        NavigationView nav = dashboard.findViewById(R.id.nav_view);
        assertTrue(nav.getMenu().findItem(R.id.nav_fuel).isVisible());
        // The dashboard has started no app screen yet, so the next one taken after the drawer tap
        // is the form.
        assertNull(nextScreen(dashboard));
        return (FuelPurchaseActivity) AppHost.open(dashboard, R.id.nav_fuel);
    }

    /** The next screen of the app the activity started, past the system's (permission, Bluetooth). */
    private static Intent nextScreen(Activity activity) {
        Intent intent;
        // Skips intents that have no component set, so only an explicit intent to an app screen is
        // returned, or null when none is queued.
        do {
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    private static void fill(Activity form, boolean chooseUnit) {
        ((EditText) form.findViewById(R.id.tv_truck_no)).setText("T-101");
        ((EditText) form.findViewById(R.id.et_quantity)).setText("120.5");
        ((EditText) form.findViewById(R.id.et_amount)).setText("410.25");
        ((EditText) form.findViewById(R.id.et_location_desc)).setText("Pilot 412, Knoxville");
        // Leaving the unit unchosen is how the refusal case below is produced.
        if (chooseUnit)
            form.findViewById(R.id.fuel_amount_unit_gallon).performClick();
    }

    private static int purchaseCount() {
        // Counts every row whatever its sync state, so 0 means the refused save stored nothing.
        try (Cursor c = new FuelPurchaseDbHelper(AppHost.app()).getReadableDatabase()
                .rawQuery("SELECT COUNT(*) FROM fuel_purchase", null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    /**
     * One grouped test, in the order a driver meets them on one sign-in: the camera refused, a
     * purchase without its unit refused, then the bill photo taken, the purchase saved and sent
     * with the image, and the photo removed once sent.
     */
    @Test
    public void purchaseWithBillPhotoIsSavedAndSentWithTheImage() throws Exception {
        AppController app = AppHost.app();
        FuelPurchaseActivity form = openForm();

        // The camera permission refused: a warning, no photo screen, the form still works
        form.findViewById(R.id.capture_bill).performClick();
        // The camera permission is the only one requested.
        String[] asked = {Manifest.permission.CAMERA};
        assertArrayEquals(asked, shadowOf(form).getLastRequestedPermission().requestedPermissions);
        // Robolectric does not answer permission prompts, so the denial is fed straight into the
        // callback with request code 2.
        form.onRequestPermissionsResult(2, asked, new int[]{PackageManager.PERMISSION_DENIED});
        TextView warn = form.findViewById(R.id.fuel_purchase_warn_text);
        assertEquals(form.getString(R.string.bill_capture_camera_permission_error), warn.getText().toString());
        // The denial opens no photo screen.
        assertNull(nextScreen(form));

        // No unit chosen: refused, nothing stored
        fill(form, false);
        form.findViewById(R.id.btn_save).performClick();
        AppHost.idle();
        assertEquals(View.VISIBLE, form.findViewById(R.id.fuel_purchase_unit_error_view).getVisibility());
        // Besides the unit's own error view, the general error text is shown.
        assertEquals(form.getString(R.string.con_err_txt),
                ((TextView) form.findViewById(R.id.fuel_purchase_error_text)).getText().toString());
        assertEquals(0, purchaseCount());

        // Asked again and granted: the photo screen opens; the photo taken is handed to it as the
        // camera leaves it, and accepting it brings the form back with the bill's file name
        form.findViewById(R.id.capture_bill).performClick();
        // A second tap only asks again; the photo screen opens after the grant is answered.
        assertNull(nextScreen(form));
        // The shadow application grants the permission before the callback, so a permission check
        // the form makes afterwards sees it granted.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        form.onRequestPermissionsResult(2, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("", warn.getText().toString());
        FullImageActivity camera = (FullImageActivity) AppHost.next(form);
        assertEquals("fuelPurchase", camera.getIntent().getStringExtra("from"));
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // ImageIO writes an 8x8 black JPEG; its exact bytes are compared later on disk and in the
        // upload.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        byte[] photo = jpeg.toByteArray();
        File taken = new File(camera.getCacheDir(), "capture_1.jpg");
        Files.write(taken.toPath(), photo);
        // FullImageActivity keeps the taken photo in its private capturedFile, which is set by
        // reflection as the camera would set it on leaving.
        Field capturedFile = FullImageActivity.class.getDeclaredField("capturedFile");
        capturedFile.setAccessible(true);
        capturedFile.set(camera, taken);
        camera.findViewById(R.id.picture_ok_btn).performClick();
        // Accepting finishes the photo screen, and the form is started again with the bill's file
        // name as an extra.
        assertTrue(camera.isFinishing());
        form = (FuelPurchaseActivity) AppHost.next(camera);
        String billName = form.getIntent().getStringExtra("fileName");
        File bill = new File(CommonKt.getAppFolderPath(app) + BILLS + billName);
        // The saved bill is the photo, byte for byte.
        assertArrayEquals(photo, Files.readAllBytes(bill.toPath()));
        assertEquals(View.VISIBLE, form.findViewById(R.id.iv_bill).getVisibility());

        fill(form, true);
        form.findViewById(R.id.btn_save).performClick();
        // The upload is asynchronous, so the test waits on the server's store rather than on the
        // view.
        AppHost.waitFor(() -> server.store().rows("fuelPurchases").size() == 1);
        TextView saved = form.findViewById(R.id.fuel_purchase_success_text);
        assertEquals(View.VISIBLE, saved.getVisibility());
        assertEquals(form.getString(R.string.fuel_purchase_success), saved.getText().toString());
        JSONObject sent = server.store().rows("fuelPurchases").get(0);
        // The bill goes out as Base64 with no line breaks. The VIN is the one the fleet holds for
        // truck T-101, and the quantity keeps its typed text.
        assertEquals(Base64.encodeToString(photo, Base64.NO_WRAP), sent.getString("bill"));
        assertEquals("1FUJGLDR0CLBP8834", sent.getString("vin"));
        assertEquals("Gallon", sent.getString("unitOfMeasurement"));
        assertEquals("120.5", sent.getString("gallonsLitres"));
        // The form drops the fileName extra once the purchase is saved.
        assertNull(form.getIntent().getStringExtra("fileName"));

        // The server's id is kept with the row, which is no longer waiting
        AppHost.waitFor(() -> new FuelPurchaseDbHelper(app).getRemainingSyncCount() == 0);
        try (Cursor c = new FuelPurchaseDbHelper(app).getReadableDatabase()
                .rawQuery("SELECT saved_id, sync_status, bill FROM fuel_purchase", null)) {
            assertTrue(c.moveToFirst());
            // saved_id holds the server's _id. The bill column keeps the file name alone, not the
            // full path.
            assertEquals(sent.getLong("_id"), c.getLong(0));
            assertEquals("complete", c.getString(1));
            assertEquals(billName, c.getString(2));
        }

        // Old photos go, but a bill still waiting to be sent stays
        File waiting = new File(bill.getParent(), "Bill_2.jpg");
        Files.write(waiting.toPath(), photo);
        new FuelPurchaseDbHelper(app).saveFuelPurchase(new JSONObject().put("bill", "/Bill_2.jpg"));
        // 9 × 86,400,000 ms = 777,600,000 ms back. Both files are aged alike, so only the pending
        // row separates them.
        long nineDaysAgo = System.currentTimeMillis() - 9 * 86400000L;
        assertTrue(bill.setLastModified(nineDaysAgo) && waiting.setLastModified(nineDaysAgo));
        // The sweep must delete the sent bill and leave the one still referenced.
        new MediaController(app).initiateDeleteSequence();
        assertFalse(bill.exists());
        assertTrue(waiting.exists());
    }
}
