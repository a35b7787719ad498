/*
 * Drives the dashboard's drawer items after a real sign-in and checks each screen against the
 * database, the server and the media store. setUp turns Bluetooth on and signs in before giving
 * the dashboard window focus, which sets up the drawer that open uses. The debug report test sets
 * SimulatedDevice's static fields, and tearDown clears its device id afterwards. Export is checked
 * through output streams registered with the shadow content resolver, and import through a
 * database file written to the public Downloads folder.
 */
package com.zenvirio.trucktax.eld.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.test.platform.app.InstrumentationRegistry;

import com.iosix.eldblelib.EldManager;
import com.iosix.eldblelib.SimulatedDevice;
import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.AppHost;
import com.zenvirio.trucktax.eld.BuildConfig;
import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.WithFleetServer;
import com.zenvirio.trucktax.eld.db.eld.handler.EldSetupHandler;
import com.zenvirio.trucktax.eld.db.loadSheet.handler.FleetHandler;
import com.zenvirio.trucktax.eld.dbHelper.EventDbHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

/**
 * The information and diagnostic screens of the drawer: about, help and the tables, the
 * database export to Downloads, the device's stream on the debug report and the import of a
 * database file from Downloads.
 */
@RunWith(RobolectricTestRunner.class)
public class DiagnosticScreensTest extends WithFleetServer {

    /**
     * Both are set in setUp; every test reads the signed-in app and opens its screens from this
     * dashboard.
     */
    private AppController app;
    private DashboardActivity dashboard;

    @Before
    public void setUp() throws Exception {
        app = AppHost.app();
        // the phone's Bluetooth is on
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        dashboard = AppHost.signIn();
        // the drawer is set up when the window gets focus
        dashboard.onWindowFocusChanged(true);
    }

    @After
    public void tearDown() {
        // The device id is a static field; clearing it leaves no device in range for the next
        // test.
        SimulatedDevice.deviceId = null;
    }

    private Activity open(int item) {
        // Opens a drawer item from the dashboard through AppHost and returns the activity it
        // starts.
        return AppHost.open(dashboard, item);
    }


    @Test
    public void aboutHelpAndTablesShowTheAppsDetails() {
        Activity about = open(R.id.nav_about);
        // The about screen shows the build's version name among its visible texts.
        assertTrue(AppHost.visibleTexts(about).contains(BuildConfig.VERSION_NAME));
        // the manual link of the support details the dashboard fetched
        about.findViewById(R.id.user_manual).performClick();
        // The tap starts an activity whose data is the manual link.
        assertEquals("https://ridgeline-freight.example/eld-driver-manual.pdf", shadowOf(about).getNextStartedActivity().getDataString());
        // the link is highlighted for a second
        AppHost.idleFor(Duration.ofSeconds(1));

        Toolbar toolbar = about.findViewById(R.id.toolbar);
        // The toolbar menu's help item shows a dialog, which is read as the latest one
        // ShadowDialog recorded.
        toolbar.getMenu().performIdentifierAction(R.id.dash_action_help, 0);
        Dialog help = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.tech_support, "ELD"), ((TextView) help.findViewById(R.id.pop_heading)).getText().toString());
        ListView phones = help.findViewById(R.id.lv_phone_no);
        // Four numbers are listed; items 0 and 2 are built from the English and Spanish support
        // strings.
        assertEquals(4, phones.getAdapter().getCount());
        assertEquals(app.getString(R.string.eng_support, "+1-555-0100"), phones.getAdapter().getItem(0));
        assertEquals(app.getString(R.string.spanish_support, "+1-555-0102"), phones.getAdapter().getItem(2));
        // a tapped number opens the dialer with it
        shadowOf(phones).performItemClick(2);
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+1-555-0102", dial.getDataString());

        // The tables screen opens from the about screen's own drawer.
        Activity tables = AppHost.open(about, R.id.nav_view_data);
        tables.findViewById(R.id.table_data_event_log).performClick();
        // a header cell per column, a row per stored event
        SQLiteDatabase events = new EventDbHandler(app).getReadableDatabase();
        try (Cursor all = events.rawQuery("select * from st_event_log_el", null)) {
            // There is one header child per column of the event table and one list child per row,
            // and the table must not be empty.
            assertEquals(all.getColumnCount(), ((LinearLayout) tables.findViewById(R.id.table_data_header)).getChildCount());
            assertEquals(all.getCount(), ((LinearLayout) tables.findViewById(R.id.table_data_list)).getChildCount());
            assertTrue(all.getCount() > 0);
        }
        // the fleet's vehicles pulled at the sign-in, the first row heading the table
        FleetHandler fleet = new FleetHandler(app);
        // The fleet pull runs off the test thread, so it is awaited first: three stored vehicles
        // give two list rows.
        AppHost.waitFor(() -> fleet.getCountByType() == 3);
        tables.findViewById(R.id.table_data_fleet_info).performClick();
        assertEquals(2, ((LinearLayout) tables.findViewById(R.id.table_data_list)).getChildCount());
    }

    @Test
    public void exportCopiesTheDatabasesToDownloads() throws Exception {
        // Write permission is granted before the export is started.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // what the media store keeps of each file put in Downloads
        ShadowContentResolver media = shadowOf(app.getContentResolver());
        Map<Uri, ByteArrayOutputStream> downloads = new HashMap<>();
        // Ids 1 to 10 are registered in advance; the check below pairs the n-th insert with id n,
        // so up to ten exported files can be compared.
        for (int id = 1; id <= 10; id++) {
            Uri uri = Uri.withAppendedPath(MediaStore.Downloads.EXTERNAL_CONTENT_URI, String.valueOf(id));
            downloads.put(uri, new ByteArrayOutputStream());
            media.registerOutputStream(uri, downloads.get(uri));
        }
        // the sign-in's sync has been answered, and nothing runs on the app's thread between the copy and the check
        AppHost.waitFor(() -> DatabaseUtils.queryNumEntries(new EventDbHandler(app).getReadableDatabase(), "st_event_log_el",
                "syncStatus <> 'complete'") == 0);
        Activity screen = open(R.id.nav_data_analysis);
        screen.findViewById(R.id.btn_export).performClick();

        List<String> exported = new ArrayList<>();
        for (ShadowContentResolver.InsertStatement insert : media.getInsertStatements()) {
            ContentValues values = insert.getContentValues();
            String name = values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
            exported.add(name);
            // Each file goes to the Downloads relative path under its display name.
            assertEquals(Environment.DIRECTORY_DOWNLOADS + "/", values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
            // The inserted display name is also the database name, so the app's file and the bytes
            // written for it must match exactly.
            byte[] database = Files.readAllBytes(app.getDatabasePath(name).toPath());
            Uri uri = Uri.withAppendedPath(MediaStore.Downloads.EXTERNAL_CONTENT_URI, String.valueOf(exported.size()));
            assertArrayEquals(database, downloads.get(uri).toByteArray());
        }
        // Both databases are required; the list of names goes into the failure message.
        assertTrue(exported.toString(), exported.contains("truckTaxEld") && exported.contains("rules.db"));
        // and a copy of each in the app's own Downloads folder, in a folder of the export's time
        File[] exports = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), app.getString(R.string.app_name)).listFiles();
        // One export makes one time-named folder, which holds a non-empty copy of the main
        // database.
        assertEquals(1, exports.length);
        assertTrue(new File(exports[0], "truckTaxEld.db").length() > 0);
    }

    @Test
    public void debugReportShowsTheDevicesStream() throws Exception {
        // the IOSiX ELD of the driver's setup in range
        SimulatedDevice.deviceId = "IOSiX ELD 0042";
        // The device's VIN and a running engine at 1250 rpm, the values that the stream line and
        // the fields are later checked for.
        SimulatedDevice.vin = "1FUJGLDR5CLBP8834";
        SimulatedDevice.engineOn = true;
        SimulatedDevice.rpm = 1250;
        // Stores a setup for the driver's user id with this device id before the connection is
        // refreshed.
        new EldSetupHandler(app).saveSetupData(app.getDriverDetails().getLong("userId"), SimulatedDevice.deviceId, 0, "IOSIX");
        app.getObdController().refreshEldConnection();

        Activity screen = open(R.id.nav_debug_report);
        // The report connects to the device; samples are only sent once the controller reports it
        // is connected.
        screen.findViewById(R.id.debug_report_connect).performClick();
        ListView stream = screen.findViewById(R.id.debug_report_stream);
        TextView vin = screen.findViewById(R.id.stream_vin);
        // the device samples the engine every 200 ms while connected; the report reads it each second
        for (int i = 0; i < 50 && !(shows(stream, "Data: 1,1FUJGLDR5CLBP8834,1250") && vin.getText().length() > 0); i++) {
            if (app.getObdController().getConnected())
                SimulatedDevice.send();
            AppHost.idleFor(Duration.ofMillis(200));
            Thread.sleep(100);
        }
        // The data line, the VIN field and the rpm field all carry the simulated values.
        assertTrue(shows(stream, "Data: 1,1FUJGLDR5CLBP8834,1250"));
        assertEquals("1FUJGLDR5CLBP8834", vin.getText().toString());
        assertEquals("1250", ((TextView) screen.findViewById(R.id.stream_rpm)).getText().toString());
        // the report's lines go to the server through DebugApi
        screen.findViewById(R.id.debug_report_send).performClick();
        // The send runs off the test thread, so the server's debug rows are polled.
        AppHost.waitFor(() -> !server.store().rows("debug").isEmpty());
        assertTrue(server.store().rows("debug").get(0).getString("debugText").contains("Data: 1,1FUJGLDR5CLBP8834,1250"));
        // the driver leaves the report, which lets go of its callbacks; the engine stops while the
        // app is linked and the link ends, so the next test finds the ELD as it was
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        SimulatedDevice.engineOn = false;
        SimulatedDevice.rpm = 0;
        SimulatedDevice.send();
        EldManager.GetEldManager(app, "").DisconnectEld();
    }

    private static boolean shows(ListView list, String text) {
        // Scans each adapter item's text for the substring; an empty list gives false.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).toString().contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void importReplacesTheChosenDatabaseWithAFileFromDownloads() throws Exception {
        // A real database file in the public Downloads folder, with one table and one row, so its
        // bytes are distinct from the app's own.
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        File backup = new File(downloads, "rules-backup.db");
        try (SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(backup, null)) {
            db.execSQL("create table note (text)");
            db.execSQL("insert into note values (?)", new Object[]{"from another device"});
        }
        // A file that is not a database sits beside it, yet exactly one choice must appear.
        Files.write(new File(downloads, "notes.txt").toPath(), new byte[]{1});

        Activity screen = open(R.id.nav_download_data);
        RadioGroup files = screen.findViewById(R.id.download_internal_files);
        assertEquals(1, files.getChildCount());
        RadioButton file = (RadioButton) files.getChildAt(0);
        assertEquals("rules-backup.db", file.getText().toString());
        // Picks the file, chooses rules.db as the target, then imports.
        file.performClick();
        screen.findViewById(R.id.download_db_to_rules).performClick();
        screen.findViewById(R.id.download_db).performClick();
        AppHost.idle();

        // The import replaced rules.db with the chosen file, byte for byte.
        assertArrayEquals(Files.readAllBytes(backup.toPath()), Files.readAllBytes(app.getDatabasePath("rules.db").toPath()));
    }
}
