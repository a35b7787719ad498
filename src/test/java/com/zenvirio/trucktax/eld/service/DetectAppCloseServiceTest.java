/*
 * Signs in, then finds the DetectAppCloseService start among the services Robolectric records as
 * started. It runs that service with the same intent, removes the task, and expects the service to
 * stop itself and the newest audit_log row to show exitFromService with status true for the
 * signed-in driver.
 */
package com.zenvirio.trucktax.eld.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenvirio.trucktax.eld.AppHost;
import com.zenvirio.trucktax.eld.WithFleetServer;
import com.zenvirio.trucktax.eld.dbHelper.AuditDbHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DetectAppCloseServiceTest extends WithFleetServer {

    @Test
    public void taskRemovalWritesTheAuditRowAndStopsTheService() throws Exception {
        AppHost.signIn();
        String userId = AppHost.app().getDriverDetails().getString("userId");
        Intent started = null;
        // The loop drains Robolectric's queue of started services and keeps the last intent aimed
        // at DetectAppCloseService.
        for (Intent i = shadowOf(AppHost.app()).getNextStartedService(); i != null;
                i = shadowOf(AppHost.app()).getNextStartedService()) {
            if (DetectAppCloseService.class.getName().equals(i.getComponent().getClassName())) {
                started = i;
            }
        }
        assertNotNull("setCurrentActivity starts the service", started);
        // The flags are 0 and the start id is 1, as for the first start of a fresh service.
        DetectAppCloseService service = Robolectric.buildService(DetectAppCloseService.class, started)
                .create().startCommand(0, 1).get();

        // only the looper's due tasks run afterwards: the close's delayed part ends the process
        service.onTaskRemoved(started);

        assertTrue(shadowOf(service).isStoppedBySelf());
        // Ordering by id DESC with a limit of 1 reads the newest row, which must be the one the
        // task removal wrote.
        try (SQLiteDatabase db = new AuditDbHandler(AppHost.app()).getReadableDatabase();
             Cursor c = db.query("audit_log", new String[]{"state", "status", "user_id"},
                     null, null, null, null, "id DESC", "1")) {
            assertTrue(c.moveToFirst());
            assertEquals("exitFromService", c.getString(0));
            assertEquals("true", c.getString(1));
            assertEquals(userId, c.getString(2));
        }
    }
}
