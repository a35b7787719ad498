package com.zenvirio.trucktax.eld.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.google.android.material.navigation.NavigationView;
import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.AppHost;
import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.common.Configurations;
import com.zenvirio.trucktax.eld.fleetserver.FleetServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * J16: the settings screen opened from the dashboard's drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private FleetServer server;
    private FleetServer other;
    private AppController app;
    private SettingsActivity settings;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        app = AppHost.app();
        DashboardActivity dashboard = AppHost.signIn();
        // the drawer is set up when the window gets focus
        dashboard.onWindowFocusChanged(true);
        NavigationView drawer = dashboard.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        AppHost.idle();
        settings = (SettingsActivity) AppHost.next(dashboard);
    }

    @After
    public void tearDown() {
        AppHost.stopServer(server);
        AppHost.stopServer(other);
    }

    private void click(int id) {
        settings.findViewById(id).performClick();
        AppHost.idle();
    }

    @Test
    public void serverAddressChangedThenClearingEventsSignsOutAtTheNewServer() throws Exception {
        other = FleetServer.start();
        click(R.id.settings_debug_changes);
        ToggleButton custom = settings.findViewById(R.id.settings_url_action);
        custom.setChecked(true);
        ((EditText) settings.findViewById(R.id.settings_url_domain)).setText("127.0.0.1");
        ((EditText) settings.findViewById(R.id.settings_url_port)).setText(":" + other.port());
        custom.setChecked(false);
        assertEquals(other.url(), Configurations.API_PATH);

        click(R.id.settings_clear_data);
        ((CheckBox) settings.findViewById(R.id.clear_event_checkbox)).setChecked(true);
        click(R.id.btn_clear_data);
        ShadowDialog.getLatestDialog().findViewById(R.id.clear_data_ok).performClick();
        AppHost.waitFor(() -> other.store().rows("logouts").size() == 1);
        assertTrue(server.store().rows("logouts").isEmpty());
        Activity splash = AppHost.next(settings);
        assertTrue(splash instanceof InitialSplash);
    }
}
