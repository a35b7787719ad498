/*
 * Checks the home-screen login widget under Robolectric against the test fleet server. Each test
 * creates the app tables, places a widget through the shadow AppWidgetManager and reads the
 * widget's button and driver label from the view the shadow renders. One test signs in through the
 * dialog activity that the widget's button starts. The other signs in through the app and then
 * signs out from the widget, checking the local login record and the server's logouts store.
 * widgetId must be assigned before widgetView is called, because that helper reads the field.
 */
package com.zenvirio.trucktax.eld.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.TextView;

import com.zenvirio.trucktax.eld.AppHost;
import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.WithFleetServer;
import com.zenvirio.trucktax.eld.activity.dialog.LoginWidgetSignIn;
import com.zenvirio.trucktax.eld.dbHelper.DbHelper;
import com.zenvirio.trucktax.eld.dbHelper.widgetHandler.LoginWidgetHandler;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class LoginWidgetTest extends WithFleetServer {
    /**
     * Shadow of the app's widget manager, fetched again in setUp so each test works with the
     * widgets it creates itself.
     */
    private ShadowAppWidgetManager widgets;
    /**
     * Id returned by createWidget in the running test; it stays zero until a test assigns it.
     */
    private int widgetId;

    @Before
    public void setUp() throws Exception {
        widgets = shadowOf(AppWidgetManager.getInstance(AppHost.app()));
    }

    /**
     * The argument is the id of a child view inside the widget's rendered layout; which widget is
     * read comes from the widgetId field.
     */
    private TextView widgetView(int id) {
        return widgets.getViewFor(widgetId).findViewById(id);
    }

    @Test
    public void widgetButtonSignsTheDriverInThroughTheDialog() {
        // the app was opened once before (its splash makes the tables) and left signed out
        new DbHelper(AppHost.app()).createTables();
        // The widget is placed before any sign-in, so its first render is the signed-out state
        // whose button reads "Login".
        widgetId = widgets.createWidget(LoginWidget.class, R.layout.login_widget);
        assertEquals("Login", widgetView(R.id.login_widget_sign_in).getText().toString());

        widgetView(R.id.login_widget_sign_in).performClick();
        // Idling runs the work the click posted, so the activity start is recorded before
        // getNextStartedActivity reads it.
        AppHost.idle();
        Intent started = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(LoginWidgetSignIn.class.getName(), started.getComponent().getClassName());
        // The dialog activity is built from the exact intent the widget started, so it receives
        // whatever extras that intent carries.
        Activity dialog = Robolectric.buildActivity(LoginWidgetSignIn.class, started).setup().get();
        // Runs 1100 ms of scheduled work on the freshly set-up dialog before the credentials are
        // typed.
        AppHost.idleFor(Duration.ofMillis(1100));

        AppHost.typeAndLogin(dialog, AppHost.DRIVER, AppHost.DRIVER_PASSWORD);
        // The dialog finishes itself once the sign-in succeeds, and the widget is then redrawn
        // with the driver's name and "Logout".
        assertTrue(dialog.isFinishing());
        assertEquals(AppHost.DRIVER, new LoginWidgetHandler(AppHost.app()).getLoginUserId());
        assertEquals(AppHost.DRIVER, widgetView(R.id.login_widget_login).getText().toString());
        assertEquals("Logout", widgetView(R.id.login_widget_sign_in).getText().toString());
    }

    @Test
    public void widgetButtonSignsTheDriverOutAtTheServerAndLocally() throws Exception {
        // placed while signed out, the widget shows the driver who then signs in through the app
        new DbHelper(AppHost.app()).createTables();
        widgetId = widgets.createWidget(LoginWidget.class, R.layout.login_widget);
        assertEquals("Login", widgetView(R.id.login_widget_sign_in).getText().toString());
        AppHost.signIn();
        assertEquals(AppHost.DRIVER, widgetView(R.id.login_widget_login).getText().toString());
        assertEquals("Logout", widgetView(R.id.login_widget_sign_in).getText().toString());
        // The user id is read while the login record still exists; after the sign-out
        // getLoginUserId returns null.
        String userId = new LoginWidgetHandler(AppHost.app()).getLoginUser().getString("userId");

        widgetView(R.id.login_widget_sign_in).performClick();
        // Polls until the button text returns to "Login", because the widget signs out at the
        // server before it resets the view.
        AppHost.waitFor(() -> "Login".equals(widgetView(R.id.login_widget_sign_in).getText().toString()));

        assertNull(new LoginWidgetHandler(AppHost.app()).getLoginUserId());
        // The first row of the server's logouts store is the one this sign-out produced; its
        // userId must match the id read before the click.
        JSONObject logout = server.store().rows("logouts").get(0);
        assertEquals(userId, logout.getString("userId"));
        assertEquals("", widgetView(R.id.login_widget_login).getText().toString());
    }
}
