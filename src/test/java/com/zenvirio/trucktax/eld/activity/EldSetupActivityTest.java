/*
 * Drives the four-step ELD setup screen end to end under Robolectric, against the fleet server
 * that WithFleetServer provides, with a simulated ELD in Bluetooth range. setUp switches the
 * Bluetooth adapter on and gives ApiClient an OkHttp client whose dispatcher posts every call onto
 * the main looper, so server answers arrive only while the test lets that looper run.
 * untilVinIsRead signs in, opens the setup from the drawer and walks steps 1 and 2. until then
 * advances the app's clock a second at a time while a step finishes, so each test checks only what
 * steps 3 and 4 do with the VIN the device reports.
 */
package com.zenvirio.trucktax.eld.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.google.android.material.navigation.NavigationView;
import com.iosix.eldblelib.SimulatedDevice;
import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.AppHost;
import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.WithFleetServer;
import com.zenvirio.trucktax.eld.adapters.DeviceTypeForm;
import com.zenvirio.trucktax.eld.db.eld.handler.EldSetupHandler;
import com.zenvirio.trucktax.eld.db.loadSheet.handler.FleetHandler;
import com.zenvirio.trucktax.eld.obd.enums.ELDTypes;
import com.zenvirio.trucktax.eld.service.retrofit.ApiClient;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The four steps of the ELD setup, from the drawer, with the IOSiX ELD of truck T-101 in range.
 */
@RunWith(RobolectricTestRunner.class)
public class EldSetupActivityTest extends WithFleetServer {
    /**
     * The VIN whose vehicle must be in the fleet data before the setup starts; untilVinIsRead
     * waits for it even when the device is told to report another VIN.
     */
    private static final String VIN = "1FUJGLDR0CLBP8834";

    @Before
    public void setUp() throws Exception {
        // SimulatedDevice keeps its settings in static fields, which outlive a single test, so
        // they are cleared both before and after each test.
        SimulatedDevice.deviceId = null;
        AppController app = AppHost.app();
        // The setup scans for the ELD, so the shadow adapter that the app reaches through its
        // BluetoothManager is switched on first.
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        // On Android, Retrofit hands its answers to the main thread; on the JVM it answers on
        // OkHttp's threads: the calls are run from the main looper instead
        ApiClient.INSTANCE.setOkHttpClient(new OkHttpClient.Builder().dispatcher(new Dispatcher(new AbstractExecutorService() {
            // Every command posted here runs only when the main looper is idled, which keeps
            // network answers in step with the test's clock.
            private final Handler main = new Handler(Looper.getMainLooper());

            @Override
            public void execute(Runnable command) {
                main.post(command);
            }

            // The executor owns no threads of its own, so its lifecycle methods have nothing to
            // stop; awaitTermination reports success at once.
            @Override
            public void shutdown() {
            }

            @Override
            public List<Runnable> shutdownNow() {
                return new ArrayList<>();
            }

            @Override
            public boolean isShutdown() {
                return false;
            }

            @Override
            public boolean isTerminated() {
                return false;
            }

            @Override
            public boolean awaitTermination(long timeout, TimeUnit unit) {
                return true;
            }
        })).build());
    }

    @After
    public void tearDown() {
        // Clears what setUp changed, so a later test inherits neither the simulated device id nor
        // this test's OkHttp client.
        SimulatedDevice.deviceId = null;
        ApiClient.INSTANCE.setOkHttpClient(null);
    }

    @Test
    public void setupOfAnIosixEldIsStoredOnTheServer() throws Exception {
        AppController app = AppHost.app();
        // On return the screen is at step 3, waiting for the VIN read from the device to be
        // matched against the fleet.
        Activity setup = untilVinIsRead(VIN);
        // Step 3's Next becomes enabled only after the scan, the link and the VIN read have
        // finished, which can take several simulated seconds.
        until(setup, () -> setup.findViewById(R.id.eld_setup_step_3_action_next).isEnabled());
        setup.findViewById(R.id.eld_setup_step_3_action_next).performClick();
        // Step 4 shows the name of the device it is about to save.
        assertTrue(AppHost.visibleTexts(setup).contains("IOSiX ELD 0042"));
        setup.findViewById(R.id.eld_setup_step_4_action_next).performClick();
        View restart = setup.findViewById(R.id.eld_setup_confirm_info_button);
        // The button appears only once the server has answered the save; the answer is queued on
        // the main looper, hence the wait.
        AppHost.waitFor(() -> restart.getVisibility() == View.VISIBLE);

        // The server row and the local setup must describe the same vehicle: the server keys it as
        // vehicleId and the local copy as fleetId, both 701.
        List<JSONObject> stored = server.store().rows("setups");
        assertEquals(1, stored.size());
        assertEquals("IOSiX ELD 0042", stored.get(0).getString("ssid"));
        assertEquals("IOSIX", stored.get(0).getString("eldType"));
        assertEquals(701, stored.get(0).getLong("vehicleId"));
        JSONObject local = new EldSetupHandler(app).getSetupDetails();
        assertEquals("IOSiX ELD 0042", local.getString("ssid"));
        assertEquals(701, local.getLong("fleetId"));
        assertEquals("IOSIX", local.getString("deviceType"));
        AppHost.endProcess();
    }

    @Test
    public void aVinOfNoFleetVehicleLeavesTheChoiceToTheDriver() throws Exception {
        // No fleet vehicle has this VIN, so step 3 must report the mismatch and keep Next
        // disabled, leaving the driver unable to reach step 4.
        Activity setup = untilVinIsRead("1FUJGLDR0CLBP0000");
        until(setup, () -> setup.findViewById(R.id.eld_setup_step_3_vin_found).getVisibility() == View.VISIBLE);
        assertTrue(AppHost.visibleTexts(setup).contains("1FUJGLDR0CLBP0000 found, but doesn't match with the Fleet information."));
        assertFalse(setup.findViewById(R.id.eld_setup_step_3_action_next).isEnabled());
        AppHost.endProcess();
    }

    /** Opens the setup from the drawer and takes it to step 3, where the ELD in range reads the given VIN. */
    private Activity untilVinIsRead(String vin) throws Exception {
        DashboardActivity dashboard = AppHost.signIn();
        AppController app = AppHost.app();
        // The wait uses the constant VIN, not the argument: sign-in must have stored the fleet's
        // vehicles before the device is configured.
        AppHost.waitFor(() -> new FleetHandler(app).getFleetDataByVin(VIN) != null);
        SimulatedDevice.deviceId = "IOSiX ELD 0042";
        SimulatedDevice.vin = vin;

        dashboard.onWindowFocusChanged(true);
        NavigationView drawer = dashboard.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.nav_eld_setup, 0);
        // The sign-in started a scan: the app restarts onto the setup
        ShadowDialog.getLatestDialog().findViewById(R.id.info_ok).performClick();
        // The process is ended and relaunched; AppHost.next follows the launch to the activity it
        // opens next, and the assert's message names that activity if it is not the setup.
        AppHost.endProcess();
        Activity setup = AppHost.next(AppHost.launch());
        assertTrue(String.valueOf(setup), setup instanceof EldSetupActivity);

        // 1 device type (of the kinds the setup handles), 2 the ELD in range, 3 the vehicle by the VIN the ELD reads, 4 confirm
        ListView kinds = setup.findViewById(R.id.eldSetupStep1EldTypesList);
        // Collects the ELD type of each row to check both which kinds are offered and their order;
        // row 0, the first kind listed, is then picked.
        List<ELDTypes> offered = new ArrayList<>();
        for (int i = 0; i < kinds.getAdapter().getCount(); i++) {
            offered.add(((DeviceTypeForm) kinds.getAdapter().getItem(i)).getEldType());
        }
        assertEquals(Arrays.asList(ELDTypes.IOSIX, ELDTypes.PACIFICTRACK, ELDTypes.TANGERINE), offered);
        shadowOf(kinds).performItemClick(0);
        setup.findViewById(R.id.eld_setup_step_1_action_next).performClick();
        // Step 2's Next waits until the scan has found the simulated device.
        until(setup, () -> setup.findViewById(R.id.eld_setup_step_2_action_next).isEnabled());
        setup.findViewById(R.id.eld_setup_step_2_action_next).performClick();
        return setup;
    }

    /** Lets the app's clock run, a second at a time (the scan, the link and the VIN timer). */
    private static void until(Activity setup, BooleanSupplier condition) {
        // At most 30 one-second steps. The condition is checked before each step, so a condition
        // that already holds costs no time. If it still fails after 30 seconds, the assert's
        // message lists the visible texts, which shows where the screen stopped.
        for (int i = 0; i < 30 && !condition.getAsBoolean(); i++) {
            AppHost.idleFor(Duration.ofSeconds(1));
        }
        assertTrue(String.valueOf(AppHost.visibleTexts(setup)), condition.getAsBoolean());
    }
}
