/*
 * Gives each test a started server in a protected field that subclasses read. After the test, the
 * app's process is ended first and only then is the server stopped.
 */
package com.zenvirio.trucktax.eld;

import com.zenvirio.trucktax.eld.fleetserver.FleetServer;

import org.junit.After;
import org.junit.Before;

/**
 * A test of the app against the fleet-server stand-in: each test starts in a new process with its
 * own server (AppHost.startServer); when the test ends, the app's process ends and the server stops.
 */
public abstract class WithFleetServer {
    protected FleetServer server;

    @Before
    public void startServer() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void stopServer() throws Exception {
        AppHost.endProcess();
        AppHost.stopServer(server);
    }
}
