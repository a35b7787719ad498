/*
 * Launches the app once against a fresh server and reports where it lands. The server starts
 * before the launch so the app's first requests reach it, and the finally block stops it even when
 * the launch or the printing throws. It prints the server URL, the final activity's simple class
 * name and each visible text, indented by two spaces.
 */
package com.zenvirio.trucktax.eld;

import android.app.Activity;

import com.zenvirio.trucktax.eld.fleetserver.FleetServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host (README "Start"): Robolectric creates AppController from the manifest,
 * the fleet-server stand-in listens on loopback with the app's server setting at it, the launcher
 * activity InitialSplash starts and the main looper runs; the screen it ends on is printed with the
 * texts it shows. Not a test (surefire's default includes leave it out); run it by name.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        FleetServer server = AppHost.startServer();
        try {
            Activity screen = AppHost.launch();
            System.out.println("Server: " + server.url());
            System.out.println("Screen: " + screen.getClass().getSimpleName());
            for (String text : AppHost.visibleTexts(screen)) {
                System.out.println("  " + text);
            }
        } finally {
            AppHost.stopServer(server);
        }
    }
}
