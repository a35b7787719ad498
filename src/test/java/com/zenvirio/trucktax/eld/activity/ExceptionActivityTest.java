/*
 * Checks the HOS exception form, reached from the drawer. Saving is refused first when no
 * exception is chosen and then when the reason is empty. A chosen exception with a reason is
 * written once into st_event_log_el under the driver's login, after which the form hides its
 * choice group and disables the views with numeric ids 1 and 2. Opening the form again the same
 * day shows the claim checked and locked.
 */
package com.zenvirio.trucktax.eld.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.zenvirio.trucktax.eld.AppHost;
import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.WithFleetServer;
import com.zenvirio.trucktax.eld.dbHelper.DbHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The HOS exception claimed on ExceptionActivity (drawer nav_exception).
 */
@RunWith(RobolectricTestRunner.class)
public class ExceptionActivityTest extends WithFleetServer {

    private ExceptionActivity open(DashboardActivity dashboard) {
        return (ExceptionActivity) AppHost.open(dashboard, R.id.nav_exception);
    }

    @Test
    public void exceptionIsRecordedWithItsReasonAndTheFormLocks() throws Exception {
        DashboardActivity dashboard = AppHost.signIn();
        dashboard.onWindowFocusChanged(true);
        ExceptionActivity form = open(dashboard);
        assertEquals(View.VISIBLE, form.findViewById(R.id.exception_group).getVisibility());

        // a reason with no exception chosen, then an exception with no reason: nothing is stored
        ((EditText) form.findViewById(R.id.et_reason)).setText("Snow closed the pass");
        form.findViewById(R.id.btn_save).performClick();
        AppHost.idle();
        // After the refused save, view 2 is still enabled, so the form has not locked.
        assertTrue(form.findViewById(2).isEnabled());
        ((EditText) form.findViewById(R.id.et_reason)).setText("");
        ((RadioButton) form.findViewById(1)).performClick();
        form.findViewById(R.id.btn_save).performClick();
        // An exception with an empty reason shows the error text.
        assertEquals(View.VISIBLE, form.findViewById(R.id.tv_error).getVisibility());

        ((EditText) form.findViewById(R.id.et_reason)).setText("Snow closed the pass");
        form.findViewById(R.id.btn_save).performClick();
        AppHost.idle();
        // Exactly one row of eventType 9 must exist, with eventCode 1, the typed reason as its
        // comment and the driver's loginId as its user.
        try (Cursor c = new DbHelper(AppHost.app()).getReadableDatabase().rawQuery(
                "SELECT eventCode, eventComments, user FROM st_event_log_el WHERE eventType = 9", null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals(1, c.getInt(0));
            assertEquals("Snow closed the pass", c.getString(1));
            assertEquals(AppHost.app().getDriverDetails().getString("loginId"), c.getString(2));
        }
        assertEquals(View.GONE, form.findViewById(R.id.exception_group).getVisibility());
        assertFalse(form.findViewById(2).isEnabled());

        // opened again the same day, the form shows the claimed exception, locked
        ExceptionActivity again = open(dashboard);
        assertEquals(View.GONE, again.findViewById(R.id.exception_group).getVisibility());
        assertTrue(((RadioButton) again.findViewById(1)).isChecked());
        assertFalse(again.findViewById(1).isEnabled());
    }
}
