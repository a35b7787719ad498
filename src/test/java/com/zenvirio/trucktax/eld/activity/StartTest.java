/*
 * Tests the app's start under Robolectric against the fake server that WithFleetServer provides:
 * launcher, login, splash and dashboard, plus password reset, sign-out and offline login. AppHost
 * drives each flow through launch, signIn, typeAndLogin, next and endProcess. Each test then
 * checks where the flow left its traces: the activity shown, the app's preferences and local user
 * database, and the rows the server store recorded. Asynchronous results are awaited with
 * AppHost.waitFor, idle or idleFor before they are checked.
 */
package com.zenvirio.trucktax.eld.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.AppHost;
import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.WithFleetServer;
import com.zenvirio.trucktax.eld.common.Constants;
import com.zenvirio.trucktax.eld.dbHelper.UserDbHelper;

import java.time.Duration;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start of the app: from the launcher through login to the dashboard, the login screen's
 * messages, the forgot-password reset and "Remember me", the relaunch with a stored user and the sign-out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends WithFleetServer {

    @Test
    public void seededDriverSignsInFromTheLauncherToTheDashboard() throws Exception {
        // signIn returns the dashboard reached through launcher, login and splash; the login's
        // answer fills the driver details read below.
        DashboardActivity dashboard = AppHost.signIn();

        AppController app = AppHost.app();
        JSONObject driver = app.getDriverDetails();
        assertEquals("1001", driver.getString("userId"));
        assertEquals("Sam", driver.getString("firstName"));
        assertEquals("US-8", driver.getString("ruleId"));
        assertEquals("CA-7", driver.getString("ruleIdCanada"));
        // The auth token is checked only by its form: 48 lowercase hexadecimal characters.
        assertTrue(app.getPrefManager().get("authToken", "").matches("[0-9a-f]{48}"));
        // The rule sets came with the login: the HOS clock shows the driver's 11 driving hours
        assertEquals("US-8", app.getVc().getRule().getRuleId());
        View day = dashboard.findViewById(R.id.progress_bar_day_layout);
        assertEquals("11", ((TextView) day.findViewById(R.id.progress_bar_hour)).getText().toString());
        // The dashboard must show four tabs, and the drawer must offer sign-out once a user is
        // logged in.
        assertEquals(4, ((TabLayout) dashboard.findViewById(R.id.tabs)).getTabCount());
        DrawerLayout drawer = dashboard.findViewById(R.id.activity_dashboard);
        NavigationView nav = drawer.findViewById(R.id.nav_view);
        assertTrue(nav.getMenu().findItem(R.id.nav_sign_out).isVisible());
    }

    @Test
    public void loginShowsItsMessagesAndForgotPasswordResetsThroughTheServer() throws Exception {
        // With no stored user, a fresh launch lands on the login screen.
        Activity login = AppHost.launch();
        assertTrue(login instanceof LoginActivity);
        TextView error = login.findViewById(R.id.login_error);

        // With an empty password, typeAndLogin returns the same login activity and the error shows
        // the fill_credentials text.
        assertEquals(login, AppHost.typeAndLogin(login, AppHost.DRIVER, ""));
        assertEquals(login.getString(R.string.fill_credentials), error.getText().toString());

        // A wrong password shows the server's message, and the login screen stays open.
        assertEquals(login, AppHost.typeAndLogin(login, AppHost.DRIVER, "Driver#2023"));
        assertEquals("Invalid user name or password", error.getText().toString());
        assertFalse(login.isFinishing());

        AppHost.touch(login.findViewById(R.id.login_forgot_password));
        ((EditText) login.findViewById(R.id.forgot_pass_email)).setText(AppHost.DRIVER);
        ((EditText) login.findViewById(R.id.forgot_pass_licence)).setText("D1234567");
        // the licence number alone: the untouched expiry date sends nothing
        AppHost.touch(login.findViewById(R.id.forgot_pass_next));
        // The password fields appear only once the server has answered the email and licence, so
        // the test waits for them.
        View passwords = login.findViewById(R.id.forgot_pass_pass_layout);
        AppHost.waitFor(() -> passwords.getVisibility() == View.VISIBLE);
        login.findViewById(R.id.forgot_pass_lis_expiry_date).performClick();
        AppHost.idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker counts months from 0, so 7 selects the eighth month; the positive button
        // applies the chosen date to the form.
        picker.updateDate(2027, 7, 31);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        ((EditText) login.findViewById(R.id.forgot_pass_new_password)).setText("Driver#2025");
        ((EditText) login.findViewById(R.id.forgot_pass_confirm_password)).setText("Driver#2025");
        AppHost.touch(login.findViewById(R.id.forgot_pass_reset));
        View success = login.findViewById(R.id.forgot_pass_success);
        AppHost.waitFor(() -> success.getVisibility() == View.VISIBLE);
        assertEquals(login.getString(R.string.forgot_pass_success), ((TextView) success).getText().toString());
        // The reset must reach the server: the first stored user now holds the new password.
        JSONObject user = server.store().rows("users").get(0);
        assertEquals("Driver#2025", user.getString("password"));

        // back on the login screen, the new password with "Remember me" ticked opens the dashboard
        AppHost.touch(login.findViewById(R.id.forgot_pass_back));
        ((CheckBox) login.findViewById(R.id.login_remember_check)).setChecked(true);
        // With Remember me ticked, the login id and password are kept in preferences, and a
        // successful login goes first to a splash.
        Activity splash = AppHost.typeAndLogin(login, AppHost.DRIVER, "Driver#2025");
        AppController app = AppHost.app();
        assertEquals(AppHost.DRIVER, app.getPrefManager().get("loginId", ""));
        assertEquals("Driver#2025", app.getPrefManager().get("password", ""));
        // Runs the clock 3.1 seconds, long enough for the splash to move on to the dashboard.
        AppHost.idleFor(Duration.ofMillis(3100));
        assertTrue(AppHost.next(splash) instanceof DashboardActivity);
    }

    @Test
    public void permissionsRefusedForGoodStillLeadToLogin() {
        AppController app = AppHost.app();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // InitialSplash is built from the launcher intent, as the launcher would start it.
        InitialSplash splash = Robolectric.buildActivity(InitialSplash.class, launcher).setup().get();
        // the system refuses at once when it may not ask again
        int[] refused = new int[Constants.PERMISSIONS.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", Constants.PERMISSIONS)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", refused);
        shadowOf(splash).internalCallDispatchActivityResult("@android:requestPermissions:", 1, Activity.RESULT_OK, answer);
        assertTrue(AppHost.next(splash) instanceof LoginActivity);
    }

    @Test
    public void storedUserRelaunchesOnTheDashboardAndSignsOutToLogin() throws Exception {
        // After a sign-in the user is stored, so a relaunch skips the login screen.
        AppHost.signIn();
        Activity relaunched = AppHost.launch();
        assertTrue(relaunched instanceof DashboardActivity);

        NavigationView nav = relaunched.findViewById(R.id.nav_view);
        // Sign-out asks for confirmation in a dialog; the looper is idled so the dialog exists
        // before its OK is clicked.
        nav.getMenu().performIdentifierAction(R.id.nav_sign_out, 0);
        AppHost.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.logout_ok).performClick();
        AppHost.idle();

        AppController app = AppHost.app();
        // Sign-out must clear the local login user and the auth token, and send a logout that the
        // server records for user 1001.
        assertNull(new UserDbHelper(app).getLoginUser());
        assertFalse(app.getPrefManager().has("authToken"));
        AppHost.waitFor(() -> !server.store().rows("logouts").isEmpty());
        assertEquals("1001", server.store().rows("logouts").get(0).getString("userId"));
        // Ending the process and relaunching must now land on login.
        AppHost.endProcess();
        Activity login = AppHost.launch();
        assertTrue(login instanceof LoginActivity);

        // without a network the typed password is checked against the stored one, kept only as a salted hash
        assertFalse(DatabaseUtils.stringForQuery(new UserDbHelper(app).getReadableDatabase(),
                "SELECT password FROM users WHERE userId = 1001", null).contains(AppHost.DRIVER_PASSWORD));
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Offline, a wrong password gets the incorrect_password message from the local check, and
        // the right one leaves the login screen.
        assertEquals(login, AppHost.typeAndLogin(login, AppHost.DRIVER, "Driver#2023"));
        assertEquals(login.getString(R.string.incorrect_password), ((TextView) login.findViewById(R.id.login_error)).getText().toString());
        assertTrue(AppHost.typeAndLogin(login, AppHost.DRIVER, AppHost.DRIVER_PASSWORD) != login);
    }
}
