package com.zenvirio.trucktax.eld.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.zenvirio.trucktax.eld.AppHost;
import com.zenvirio.trucktax.eld.fleetserver.FleetServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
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
    public void seededDriverSignsInFromTheLauncherToTheDashboard() {
        DashboardActivity dashboard = AppHost.signIn();
        assertNotNull(dashboard);
        System.out.println(AppHost.visibleTexts(dashboard));
    }
}
