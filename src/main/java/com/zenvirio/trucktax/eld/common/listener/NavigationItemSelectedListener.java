/*
 * Runs the navigation drawer that the app's screens share. The constructor binds to a host
 * activity and opens the ELD setup screen if a restart left that marker in preferences. initiate()
 * then wires the toolbar, drawer toggle and menu, and fills the header with the driver's name. A
 * menu selection usually finishes the host, starts the chosen screen and closes the drawer. Sign
 * out and exit both go through checkForExit, which reads the last duty status and shows either a
 * confirmation or a pending-actions warning. The drawer, progress bar and navigation view fields
 * are set only inside initiate.
 */
package com.zenvirio.trucktax.eld.common.listener;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.navigation.NavigationView;
import com.zenvirio.eld.attributes.JsonKeysV6;
import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.activity.AboutActivity;
import com.zenvirio.trucktax.eld.activity.DashboardActivity;
import com.zenvirio.trucktax.eld.activity.DebugReportActivity;
import com.zenvirio.trucktax.eld.activity.DownloadActivity;
import com.zenvirio.trucktax.eld.activity.DvirActivity;
import com.zenvirio.trucktax.eld.activity.EldSetupActivity;
import com.zenvirio.trucktax.eld.activity.ExceptionActivity;
import com.zenvirio.trucktax.eld.activity.FuelPurchaseActivity;
import com.zenvirio.trucktax.eld.activity.InitialSplash;
import com.zenvirio.trucktax.eld.activity.LoadSheetActivity;
import com.zenvirio.trucktax.eld.activity.LogReportActivity;
import com.zenvirio.trucktax.eld.activity.SendAnalysisDataActivity;
import com.zenvirio.trucktax.eld.activity.SettingsActivity;
import com.zenvirio.trucktax.eld.activity.UnidentifiedLogActivity;
import com.zenvirio.trucktax.eld.activity.ViewDataActivity;
import com.zenvirio.trucktax.eld.bean.enums.EventType;
import com.zenvirio.trucktax.eld.common.Calculation;
import com.zenvirio.trucktax.eld.common.Common;
import com.zenvirio.trucktax.eld.common.Configurations;
import com.zenvirio.trucktax.eld.common.ErrorLog;
import com.zenvirio.trucktax.eld.common.PrefManager;
import com.zenvirio.trucktax.eld.dbHelper.EventDbHandler;
import com.zenvirio.trucktax.eld.dbHelper.UserDbHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  This class is used to show the drawer.
 *  It  perform various actions like update the navigation and shows different
 *      activities and perform logout.
 *
 */
public class NavigationItemSelectedListener implements NavigationView.OnNavigationItemSelectedListener {

    private final String className = "NavigationItemSelectedListener";
    /**
     * Found in initiate; menu visibility and header text are applied to it, so it stays null if
     * the toolbar was missing.
     */
    private NavigationView nNavigationView;
    private AppController appController;
    /**
     * Host screen that menu handlers finish and start the next screen from, and that dialogs
     * inflate their layouts with.
     */
    private AppCompatActivity activity;
    /**
     * Null until initiate finds a toolbar, which is why isDrawerOpen and closeDrawer check it
     * first.
     */
    private DrawerLayout drawer;
    /**
     * Progress overlay for logout and exit. It is assigned only in initiate, so the logout paths
     * need initiate to have found a toolbar first.
     */
    private RelativeLayout prgBar;
    /**
     * Counts successful analysis uploads for the life of this listener. The database and
     * preference responses each add one, so a full round with both succeeding shows 1 and then 2.
     */
    private int analysisCount = 0;
    /**
     * Printed next to each new drawer state in the debug log.
     */
    private int drawerState = 0;

    /**
     * Constructor
     */
    public NavigationItemSelectedListener(AppCompatActivity activity) {
        Thread.currentThread().getStackTrace()[2].getMethodName();
        this.activity = activity;
        // The cast needs the manifest's application class to be AppController; otherwise
        // construction fails with a ClassCastException.
        this.appController = (AppController) activity.getApplication();
        // Runs during construction, so a pending restart target opens as soon as the host screen
        // creates its listener.
        openOnRestart();
    }

    /**
     * Opens the activity that was saved to be shown after a restart.
     */
    private void openOnRestart() {
        // Holds a simple class name that createEldSetupInfo stores before restarting the app; null
        // means nothing is pending.
        String openOnRestart = appController.getPrefManager().get(PrefManager.OPEN_ON_RESTART, null);
        if (openOnRestart != null) {
            // Only the ELD setup screen is recognised; any other stored name is dropped without
            // opening anything.
            if(openOnRestart.equals(EldSetupActivity.class.getSimpleName())){
                
                Intent intent = new Intent(activity, EldSetupActivity.class);
                activity.startActivity(intent);
                
            }
        // The marker is removed whenever one was present, so the setup screen opens once per
        // restart and not on every later construction.
        appController.getPrefManager().remove(PrefManager.OPEN_ON_RESTART);
        }
    }
    /**
     * Utility is used to initiate the view like Toolbar,
     *                DrawerList and DrawerLayout.
     *  It also sets up the menu visibility and the driver details.
     */
    public void initiate() throws IllegalStateException {
        // Screens without a toolbar skip all setup, which leaves the drawer, progress bar and
        // navigation view fields null.
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        if(toolbar != null) {
            drawer = activity.findViewById(R.id.activity_dashboard);
            drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
                @Override
                public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

                }

                @Override
                public void onDrawerOpened(@NonNull View drawerView) {

                }

                @Override
                public void onDrawerClosed(@NonNull View drawerView) {

                }

                @Override
                public void onDrawerStateChanged(int newState) {
                    //0: Idle
                    //1: Dragging
                    //2: Settling
                    Log.d(Common.LOG_TAG, "Drawer State: "
                            + newState + ":"
                            + drawerState);
                    // Both a drag and a toggle tap pass through the settling state, so checking
                    // here catches the drawer however it was opened.
                    if(newState == 2){
                        // Ask for the password when the log report is locked
                        if(appController.getCurrentActivity() instanceof  LogReportActivity) {
                            LogReportActivity logReportActivity =
                                    (LogReportActivity) appController.getCurrentActivity();
                            // A locked log report pushes the drawer closed and shows its password
                            // prompt instead, so the menu entries can't be reached without the
                            // password.
                            if(logReportActivity.isLocked()){
                                closeDrawer();
                                logReportActivity.showPasswordPrompt();
                            }
                        }
                    }
                }
            });
            // The logo comes from a theme attribute, so it follows the active theme. The 32dp
            // title margin is converted to pixels for this device's density.
            toolbar.setLogo(Common.getDrawableFromAttr(activity,R.attr.icLauncher));
            toolbar.setTitleMargin((int) Calculation.dpToPx(activity.getResources(), 32), 0, 0, 0);

            activity.setSupportActionBar(toolbar);

            // The toggle draws the drawer icon in the toolbar and opens or closes the drawer when
            // it is tapped.
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                    activity, drawer, toolbar, R.string.navigation_drawer_open,
                    R.string.navigation_drawer_close);

            // setDrawerListener swaps out only the listener it set earlier, so the listener added
            // above and the toggle both keep receiving drawer events.
            drawer.setDrawerListener(toggle);
            // Matches the toolbar icon to the drawer's current open or closed state.
            toggle.syncState();
            // For a child screen (as reported by the current activity) the drawer icon becomes an
            // up arrow, and tapping it runs that activity's back handling.
            if (appController.getCurrentActivity().getHasParent()) {
                toggle.setDrawerIndicatorEnabled(false);
                if (appController.getCurrentActivity().getSupportActionBar() != null) {
                    appController.getCurrentActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                }
                toggle.setToolbarNavigationClickListener(v -> appController.getCurrentActivity().onBackPressed());
            }

            prgBar = activity.findViewById(R.id.prg_bar_dashboard);
            nNavigationView = activity.findViewById(R.id.nav_view);
            // Item taps on the menu are routed to onNavigationItemSelected below.
            nNavigationView.setNavigationItemSelectedListener(this);
            // Both updates read from nNavigationView, so they have to run after it is found.
            updateMenuVisibility();
            updateDriverDetails();
        }
    }

    /**
     * This utility will set the visibility of various menu like the debug
     * menu or IFTA menu.
     */
    private void updateMenuVisibility() {
        // findItem returns null when the inflated menu lacks that id, so each change is guarded.
        // The debug group is always hidden, and the fuel item follows
        // Configurations.iftaAvailable.
        if(nNavigationView.getMenu().findItem(R.id.dash_draw_debug_g) != null) {
            nNavigationView.getMenu().findItem(R.id.dash_draw_debug_g).setVisible(
                    false);
        }
        if(nNavigationView.getMenu().findItem(R.id.nav_fuel) != null) {
            nNavigationView.getMenu().findItem(R.id.nav_fuel).setVisible(
                    Configurations.iftaAvailable);
        }
    }

    /**
     * Utility for perform various action based on the menu item identifier.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        Thread.currentThread().getStackTrace()[2].getMethodName();
        // Each case skips the launch when the host already is that screen. Most cases finish the
        // host before starting the target, so Back does not return to it. Download data and
        // unidentified logs keep the host underneath.
        switch (id) {
            case R.id.nav_about:
                if (!(activity instanceof AboutActivity)) {
                    activity.finish();
                    Intent intent = new Intent(activity, AboutActivity.class);
                    activity.startActivity(intent);
                }
                break;

            case R.id.nav_dashboard:
                if (!(activity instanceof DashboardActivity)) {
                    activity.finish();
                    Intent intent = new Intent(activity, DashboardActivity.class);
                    activity.startActivity(intent);
                }
                break;

            case R.id.nav_download_data:
                if (!(activity instanceof DownloadActivity)) {
                    // The host is not finished here, so Back from the download screen returns to
                    // it.
                    Intent intent = new Intent(activity, DownloadActivity.class);
                    activity.startActivity(intent);
                }
                break;

            case R.id.nav_exit:
                // Exit goes straight to the duty-status check; sign-out below closes the drawer
                // first.
                checkForExit(true);
                break;

            case R.id.nav_sign_out:
                closeDrawer();
                checkForExit(false);
                break;

            case R.id.nav_exception:
                if (!(activity instanceof ExceptionActivity)) {
                    activity.finish();
                    Intent intent = new Intent(activity, ExceptionActivity.class);
                    activity.startActivity(intent);
                }
                break;

            case R.id.nav_unidentified:
                if (!(activity instanceof UnidentifiedLogActivity)) {
                    Intent intent = new Intent(activity, UnidentifiedLogActivity.class);
                    activity.startActivity(intent);
                }
                break;

            case R.id.nav_log_report:
                if (!(activity instanceof LogReportActivity)) {
                    activity.finish();
                    activity.startActivity(new Intent(activity, LogReportActivity.class));
                }
                break;

            case R.id.nav_fuel:
                if (!(activity instanceof FuelPurchaseActivity)) {
                    activity.finish();
                    activity.startActivity(new Intent(activity, FuelPurchaseActivity.class));
                }
                break;

            case R.id.nav_eld_setup:
                if (!(activity instanceof  EldSetupActivity)) {
                // openEldSetup may show a dialog instead of starting the setup screen, depending
                // on the duty status flag and the ELD connection state.
                openEldSetup();
                }
                break;

            case R.id.nav_data_analysis:
                if (!(activity instanceof SendAnalysisDataActivity)) {
                    activity.finish();
                    Intent intent = new Intent(activity, SendAnalysisDataActivity.class);
                    activity.startActivity(intent);
                }
                break;
            case R.id.nav_debug_report:
                if (!(activity instanceof DebugReportActivity)) {
                    activity.finish();
                    Intent intent = new Intent(activity, DebugReportActivity.class);
                    activity.startActivity(intent);
                }
                break;

            case R.id.nav_view_data:
                if (!(activity instanceof ViewDataActivity)) {
                    activity.finish();
                    Intent intent = new Intent(activity, ViewDataActivity.class);
                    activity.startActivity(intent);
                }
                break;
            case R.id.nav_load_sheet:
                if (!(activity instanceof LoadSheetActivity)) {
                    activity.finish();
                    activity.startActivity(new Intent(activity, LoadSheetActivity.class));
                }
                break;
            case R.id.nav_dvir:
                if (!(activity instanceof DvirActivity)) {
                    activity.finish();
                    activity.startActivity(new Intent(activity, DvirActivity.class));
                }
                break;

            case R.id.nav_settings:
                if (!(activity instanceof SettingsActivity)) {
                    activity.finish();
                    Intent intent = new Intent(activity, SettingsActivity.class);
                    activity.startActivity(intent);
                }
                break;
        }

        // Runs for every id, including ones no case matches. Returning true tells NavigationView
        // to show the item as selected.
        closeDrawer();

        return true;
    }

    /**
     * This method sends the complete database file to the server, followed by
     *     the shared preferences.
     */
    private void requestDb() {
        // Sends the whole database file to the server, Base64-encoded, then chains into requestSp
        // from both the success and the error callback. That way the preferences go out whatever
        // happens to the database upload.
        File dbFile = appController.getDatabasePath("truckTaxEld");
        if(dbFile != null) {
            if(dbFile.exists()) {
                //Start converting db to string
                byte[] fileData = new byte[0];
                // Files.readAllBytes needs API 26, so older devices copy the file through a stream
                // instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    //Greater than and equal to Oreo
                    try {
                        fileData = Files.readAllBytes(dbFile.toPath());
                    } catch (IOException e) {
                        // When the read fails, fileData stays as the empty array and the request
                        // is still built and sent with empty data.
                        ErrorLog.mErrorLog(e);
                    }
                } else {
                    InputStream fis;
                    try {
                        fis = new FileInputStream(dbFile);
                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        // The read buffer is sized to the file length. Each read copies up to that
                        // many bytes into bos until read returns -1.
                        fileData = new byte[(int) dbFile.length()];
                        int read;
                        while( (read = fis.read(fileData)) != -1) {
                            bos.write(fileData, 0, read);

                        }
                        fileData = bos.toByteArray();
                    } catch (IOException e) {
                        ErrorLog.mErrorLog(e);
                    }
                }

                // Base64 output is about four characters per three bytes, so a 3 MB database
                // becomes a string of roughly 4 MB. DEFAULT also adds line breaks.
                String data = Base64.encodeToString(fileData, Base64.DEFAULT);
                JSONObject jsonObject = new JSONObject();
                try {
                    // get throws when loginId is missing. The put calls run in order, so the catch
                    // then leaves out data and requestType as well.
                    jsonObject.put("driverId", appController.
                        getDriverDetails().get("loginId"));
                    jsonObject.put("data", data);
                    jsonObject.put("requestType", "requestDb");
                } catch (JSONException e) {
                    ErrorLog.mErrorLog(e);
                }

                // The database and preference uploads post to the same endpoint; the server tells
                // them apart by requestType.
                String url = Configurations.API_PATH + "getMobileDatasInformation";

                Log.d(Common.LOG_TAG, "Request : " + jsonObject.toString());

                JsonObjectRequest requestUpdate = new JsonObjectRequest(JsonObjectRequest.Method.POST, url, jsonObject,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                Log.d(Common.LOG_TAG, "Response : " + response.toString());
                                // Volley delivers responses on the main thread, so the counter and
                                // the toast are touched from one thread.
                                analysisCount++;
                                try {
                                    Toast.makeText(appController, "Analysis sent " + analysisCount, Toast.LENGTH_SHORT).show();
                                } catch (Exception e) {
                                    //NA
                                }
                                requestSp();
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ErrorLog.vErrorLog(error);
                        requestSp();
                    }
                });

                // The tag here differs from the "uploadSp" tag that the preference upload uses.
                appController.addToRequestQueue(requestUpdate, "getMobileDatasInformation");
            }
        }
    }

    /**
     *
     * This method will send the shared preference values to
     *        server.
     */
    private void requestSp() {
        // Copies every entry of the "truck_tax_eld" preferences file into a JSON object keyed by
        // preference name and posts it. The counter goes up only on success.
        SharedPreferences sp = appController.
                getSharedPreferences("truck_tax_eld", Context.MODE_PRIVATE);
        Map<String, ?> map = sp.getAll();

        JSONObject data = new JSONObject();
        for (String key : map.keySet()) {
            try {
                // A value JSONObject rejects is logged and skipped, and the rest of the entries
                // are still sent.
                data.put(key, map.get(key));
            } catch (JSONException e) {
                ErrorLog.mErrorLog(e);
            }
        }

        JSONObject jsonObject = new JSONObject();
        try {
            // getString turns a non-string loginId into text, whereas requestDb sends the raw
            // value from get.
            jsonObject.put("driverId", appController.getDriverDetails().getString("loginId"));
            jsonObject.put("data", data);
            jsonObject.put("requestType", "requestSp");
        } catch (JSONException e) {
            ErrorLog.mErrorLog(e);
        }

        String url = Configurations.API_PATH + "getMobileDatasInformation";

        Log.d(Common.LOG_TAG, "Request: " + jsonObject.toString());

        JsonObjectRequest requestUpdate = new JsonObjectRequest(JsonObjectRequest.Method.POST, url, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(Common.LOG_TAG, "Response: " + response.toString());
                        // Shares the counter with the database upload, so the toast number keeps
                        // rising across both requests.
                        analysisCount++;
                        try {
                            Toast.makeText(appController, "Analysis sent " + analysisCount, Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            //NA
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed preference upload is logged only; nothing is retried.
                ErrorLog.vErrorLog(error);
            }
        });

        appController.addToRequestQueue(requestUpdate, "uploadSp");
    }

    /**
     * Shows the driver's name and login id from the driver details.
     */
    @SuppressLint("SetTextI18n")
    private void updateDriverDetails() {
        Thread.currentThread().getStackTrace()[2].getMethodName();
        try {
            // getString throws when a name key is missing, which abandons the whole header and
            // dashboard update and only logs the error.
            String name = appController.getDriverDetails().getString("firstName") + " " +
                    appController.getDriverDetails().getString("lastName");

            ((TextView) nNavigationView.
                    getHeaderView(0).findViewById(R.id.nav_profile)).setText(name);
            ((TextView) nNavigationView.getHeaderView(0).
                    findViewById(R.id.nav_profile_email)).
                    setText(appController.getDriverDetails().getString("loginId"));
            String firstName = appController.getDriverDetails().getString("firstName");
            String lastName = appController.getDriverDetails().getString("lastName");
//            Updating the drivers names in the dash layout
            TextView driverName = activity.findViewById(R.id.dash_driver_name_expanded);
            // The expanded name view only exists on layouts that include it, so it is null
            // elsewhere. The header always joins first and last name, but here a blank last name
            // shows just the first name: "Ann" with "  " shows "Ann", and "Ann" with "Lee" shows
            // "Ann Lee".
            if (driverName!=null){
                driverName.setText((lastName!=null &&  lastName.trim().length()>0) ?firstName+" "+lastName : firstName);
            }

        } catch (JSONException e) {
            ErrorLog.mErrorLog(e);
        }
    }

    public boolean isDrawerOpen() {
        // False before initiate has run or when the screen has no toolbar.
        return drawer != null && drawer.isDrawerOpen(Gravity.START);
    }

    public void closeDrawer() {
        // Does nothing when initiate never set up a drawer.
        if (drawer != null) {
            drawer.closeDrawer(Gravity.START);
        }
    }

    /**
     * Confirmation for sign-out when no action is pending. Its message depends on whether the OBD
     * controller reports background work. Confirming calls logout(true), so the app shuts down
     * after logout instead of opening the splash screen.
     */
    private void createPopupExit() {
        Dialog dialog = appController.getCommon().createPopLayout("info");

        TextView mHeader;
        mHeader = dialog.findViewById(R.id.header_dialog);
        mHeader.setText(R.string.close_application);

        ViewGroup mParent = dialog.findViewById(R.id.layout_dialog);
        // The shared popup body is cleared before this dialog's own layout is added, so no content
        // from the template remains.
        mParent.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(appController.getCurrentActivity());
        // Inflating with a null parent drops the layout parameters of the XML root view.
        View view = inflater.inflate(R.layout.dialog_logout, null);
        TextView msg = view.findViewById(R.id.logout_text);
        if (appController.getObdController().getDoInBackground()) {
            msg.setText(activity.getResources().getString(R.string.exit_app_text));
        } else {
            msg.setText(activity.getResources().getString(R.string.exit_app_text_disconnected));
        }

        View mOkBtn = view.findViewById(R.id.logout_ok);
        mOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                logout(true);
            }
        });

        view.findViewById(R.id.logout_cancel).setOnClickListener(v -> dialog.dismiss());

        // Back and outside taps can't dismiss it; only the two buttons close it.
        dialog.setCancelable(false);

        mParent = dialog.findViewById(R.id.layout_dialog);
        mParent.addView(view);
        // The dialog only appears while the current activity has window focus. Any exception from
        // show, such as a window that is already gone, is swallowed and no dialog is shown.
        if(appController.getCurrentActivity().hasWindowFocus())
            try {
            dialog.show();
        } catch (Exception e) {
            //NA
        }
    }
    /**
     * Shown instead of the setup screen when the duty status flag is 2. Its only button dismisses
     * it.
     */
    private void createEldSetupWarning(){
        Dialog dialog = appController.getCommon().createPopLayout("warning");
        TextView mHeader;
        mHeader = dialog.findViewById(R.id.header_dialog);
        mHeader.setText(R.string.menu_eld_setup);

        ViewGroup mParent = dialog.findViewById(R.id.layout_dialog);
        mParent.removeAllViews();

        View mView = LayoutInflater.from(activity).inflate(R.layout.dialog_eld_setup_warnings,
                mParent, false);
        mView.findViewById(R.id.warning_ok).setOnClickListener(v -> dialog.dismiss());
        dialog.setCancelable(true);


        mParent.addView(mView);

        try {
            dialog.show();
        } catch (Exception e) {
            //NA
        }
    }
    /**
     * Offered while an ELD scan, connection attempt or stream is running. OK stores the
     * setup-screen marker and restarts the app, and openOnRestart then opens the setup screen from
     * the marker.
     */
    private void createEldSetupInfo(){
        Dialog dialog = appController.getCommon().createPopLayout("info");
        TextView mHeader;
        mHeader = dialog.findViewById(R.id.header_dialog);
        mHeader.setText(R.string.menu_eld_setup);

        ViewGroup mParent = dialog.findViewById(R.id.layout_dialog);
        mParent.removeAllViews();

        View mView = LayoutInflater.from(activity).inflate(R.layout.dialog_eld_setup_info,
                mParent, false);
        mView.findViewById(R.id.info_ok).setOnClickListener(v -> {
            dialog.dismiss();
            appController.getPrefManager().update(PrefManager.OPEN_ON_RESTART, EldSetupActivity.class.getSimpleName());
            appController.restart();
        });
        TextView mIn = mView.findViewById(R.id.info_text);
        // The message depends on Configurations.AUTO_CONNECT, telling the driver whether the ELD
        // reconnects by itself after the restart.
        mIn.setText(Configurations.AUTO_CONNECT ?
                "ELD connection will be disconnected. " +
                        "You will automatically be connected to the configured ELD." :
                "ELD connection will be disconnected. You have to connect to the ELD Manually later.");
        dialog.setCancelable(true);
        mView.findViewById(R.id.info_cancel).setOnClickListener(v -> dialog.dismiss());

        mParent.addView(mView);

        try {
            dialog.show();
        } catch (Exception e) {
            //NA
        }

    }
    /**
     * This method performs logout features.
     * It sends the logout request and logs the driver out without waiting for the response.
     *
     */
    public void logout(final boolean closeApp) {
        // Queues the logout request and ignores its outcome. logoutSuccess runs right away, so the
        // local logout completes even without a network.
        String method = Thread.currentThread().getStackTrace()[2].getMethodName();
        prgBar.setVisibility(View.VISIBLE);
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject driverDetails = appController.getDriverDetails();
            // If loginId or userId is missing, the catch leaves the body without userId, or empty
            // when formLoginJson was never reached.
            jsonObject =  appController.getCommon().formLoginJson(driverDetails.get("loginId").toString());
            jsonObject.put("userId", driverDetails.get("userId").toString());
        } catch (JSONException e) {
            ErrorLog.mErrorLog(e);
        }

        String url = Configurations.API_PATH + "v5/applogout";
        Log.d(Common.LOG_TAG, url +"-->Old Request: " + jsonObject.toString());
        // The object returned by minimizeJsonKey is what gets sent; the two log lines show the
        // body before and after.
        jsonObject = JsonKeysV6.minimizeJsonKey(jsonObject);
        // Both callbacks are empty, so neither a server reply nor an error changes what happens
        // locally.
        JsonObjectRequest requestUpdate = new JsonObjectRequest(JsonObjectRequest.Method.POST, url,
                jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        appController.addToRequestQueue(requestUpdate, method);
        Log.d(Common.LOG_TAG, url +"-->New Request: " + jsonObject.toString());
        logoutSuccess(closeApp);
    }

    /**
     * Logs out only after the server agrees. A response with logoutStatus false or missing just
     * hides the progress bar.
     */
    private void v1Logout(final boolean closeApp) {
        String method = Thread.currentThread().getStackTrace()[2].getMethodName();
        prgBar.setVisibility(View.VISIBLE);
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject driverDetails = appController.getDriverDetails();

            jsonObject = appController.getCommon().
                    formLoginJson(driverDetails.get("loginId").toString());
            jsonObject.put("userId", driverDetails.get("userId").toString());
            // Besides the login fields, this request carries an unidentified status of false and
            // the company id.
            jsonObject.put("unIdentifiedStatus", false);
            jsonObject.put("companyId", driverDetails.get("companyId").toString());
        } catch (JSONException e) {
            ErrorLog.mErrorLog(e);
        }

        String url = Configurations.API_PATH + "v1/applogout";

        Log.d(Common.LOG_TAG, "App Logout Request: " + jsonObject.toString());

        JsonObjectRequest requestUpdate = new JsonObjectRequest(JsonObjectRequest.Method.POST, url, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        prgBar.setVisibility(View.GONE);
                        try {
                            if (response.has("logoutStatus")) {
                                if (response.getBoolean("logoutStatus")) {
                                    logoutSuccess(closeApp);
                                }
                            }
                        } catch (JSONException e) {
                            ErrorLog.mErrorLog(e);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                prgBar.setVisibility(View.GONE);
                String toShow = null;
                boolean isErrorResp = true;

                ErrorLog.vErrorLog(error);
//                Need to allow the exiting the application when server has no access with us.
                if (error != null) {
                    toShow = error.toString();
                }
                // Errors saying the domain or host can't be reached count as being offline, so the
                // driver is logged out locally and no dialog appears. For example, a message
                // containing "UnknownHostException" leads to logoutSuccess.
                if (toShow != null && (toShow.toLowerCase()
                        .contains("failed to connect to /" + Configurations.DOMAIN.toLowerCase()) ||
                        toShow.contains("UnknownHostException"))) {
                    logoutSuccess(closeApp);
                    isErrorResp = false;
                } else if(toShow != null && toShow.contains("java.net.ConnectException")) {
                    toShow = activity.getString(R.string.net_not_avail);
                }else {
                    toShow = activity.getString(R.string.un_kwn_err);
                }
                if (isErrorResp) {
                    showServerError(toShow);
                }
            }
        });

        appController.addToRequestQueue(requestUpdate, method);


    }

    /**
     * The order is: reset event state, update the user database, clear the auth and session keys,
     * then leave.
     */
    private void logoutSuccess(boolean closeApp) {
        Thread.currentThread().getStackTrace()[2].getMethodName();
        logoutReset();
        UserDbHelper userDbHelper = new UserDbHelper(appController);
        // Reads the stored device type and writes it back for the UI driver id before that user is
        // logged out in the database.
        userDbHelper.updateDeviceType(new UserDbHelper( appController).getDeviceType(), Common.getUiDriverId(appController));
        new UserDbHelper(appController).logout();
        appController.getPrefManager().remove("authToken");
        appController.getPrefManager().remove("logsTimeZoneCorrected");
        appController.getPrefManager().remove("loginStatus");
        Log.d(Common.LOG_TAG, "Unidentified User updated");
        // Closing shuts the app down through AppController; otherwise the splash screen is started
        // from the current activity.
        if (closeApp) {
            appController.onDestroy();
        } else {
            appController.getCurrentActivity().startActivity(new Intent(activity, InitialSplash.class));
        }
    }

    private void logoutReset() {
        // Passes an empty JSON object with the Logout event type and then reinitialises the duty
        // status state held by AppController.
        JSONObject eventDs = new JSONObject();
        appController.getStEventDutyStatusEds().setOtherReadings(eventDs, EventType.Logout);
        appController.getStEventDutyStatusEds().initEventEds();
    }

    /**
     * The host screen has to forward its back presses here. An open drawer is closed first;
     * otherwise the exit check runs.
     */
    public void onBackPressed() {
        if (isDrawerOpen()) {
            closeDrawer();
        } else {
            checkForExit(true);
        }
    }

    /**
     * Only the first element of the last duty status is read. Statuses other than 3 and 4 go to
     * the plain exit or sign-out confirmation. Status 3 shows a warning with only an OK button.
     * Status 4 also shows a co-driver line and a continue button.
     */
    private void checkForExit(final boolean exit) {
        Thread.currentThread().getStackTrace()[2].getMethodName();
        int pendingActions = 0;
        int dutyStatus[] = new EventDbHandler(appController).getLastDutyStatus();
        String pendingActionList = "Change your status to either of the off duty status";

        // Duty status 3 or 4 counts as a pending action
        pendingActions = dutyStatus[0] != 3 && dutyStatus[0] != 4 ? 0 : 1;

        // If no pending action exists
        if (pendingActions==0) {
            if (exit) {
                createExitApplication();
            } else {
                createPopupExit();
            }
        } else {
            Dialog dialog = appController.getCommon()
            .createPopLayout("warning");
            TextView mHeader;
            mHeader = dialog.findViewById(R.id.header_dialog);
            mHeader.setText(R.string.pending_actions);

            ViewGroup mParent = dialog.findViewById(R.id.layout_dialog);
            mParent.removeAllViews();
            int layoutId = R.layout.dialog_exit_pending_actions;
            LayoutInflater inflater = LayoutInflater.from(activity);
            View view = inflater.inflate(layoutId, (ViewGroup)dialog.findViewById(R.id.layout_dialog), false);

            // The suffix matches the button label shown below, Continue Exit or Continue Logout.
            String coDriver = "If you are a co-driver please proceed with";
            if (exit) {
                coDriver += " Continue Exit";
            } else {
                coDriver += " Continue Logout";
            }
            TextView mText;
            mText = view.findViewById(R.id.pending_action_list);
            mText.setText(pendingActionList);
            view.findViewById(R.id.co_driver_info).setVisibility(dutyStatus[0]!=3 ? View.VISIBLE :
                        View.GONE); //Co-driver statement is shown unless the status is 3
            // The text is set only when the line is shown, which in this branch means status 4.
            if(view.findViewById(R.id.co_driver_info).getVisibility()==View.VISIBLE)
                ((TextView)view.findViewById(R.id.co_driver_info)).setText(coDriver);
            view.findViewById(R.id.pending_action_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            Button mButton = view.findViewById(R.id.continue_exit);
            // This branch is reached only for status 3 or 4, so the button is hidden for 3 and
            // shown for 4.
            mButton.setVisibility(dutyStatus[0]==3 ? View.GONE : View.VISIBLE);
            mButton.setText(exit && dutyStatus[0]==4 ? R.string.continue_exit :
                    R.string.continue_sign_out);
            // The listener is attached only for status 4. Since status 3 hides the button, a
            // visible button always has a listener.
            if(dutyStatus[0]==4){
                mButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (exit) {
                            dialog.dismiss();
                            // Continuing an exit finishes every activity in the task and then
                            // shuts the app down, skipping the logout request.
                            activity.finishAffinity();
                            appController.onDestroy();
                        } else {
                            dialog.dismiss();
                            // Continuing a sign-out goes through logout(true), which queues the
                            // request and then closes the app.
                            logout(true);
                        }
                    }
                });
            }

            mParent.addView(view);
            if(appController.getCurrentActivity().hasWindowFocus())
                try {
                    dialog.show();
                } catch (Exception e) {
                    //NA
            }
        }
    }

    /**
     * Exit confirmation shown when no action is pending. The progress overlay appears as soon as
     * the dialog is built. Cancel hides the overlay again; OK keeps it and shuts the app down.
     */
    private void createExitApplication() {
        Dialog dialog = appController.getCommon().createPopLayout("info");

        TextView mHeader;
        mHeader = dialog.findViewById(R.id.header_dialog);
        mHeader.setText(R.string.close_application);

        ViewGroup mParent = dialog.findViewById(R.id.layout_dialog);
        mParent.removeAllViews();

        View mView = LayoutInflater.from(activity).inflate(R.layout.dialog_logout, mParent, false);
        TextView mIn = mView.findViewById(R.id.logout_text);
        mIn.setText(R.string.exit_txt);
        if (prgBar != null) prgBar.setVisibility(View.VISIBLE);
        View mOkBtn = mView.findViewById(R.id.logout_ok);
        mOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (prgBar != null) prgBar.setVisibility(View.VISIBLE);

                appController.onDestroy();
            }
        });

        View mcanBtn = mView.findViewById(R.id.logout_cancel);
        mcanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (prgBar != null) prgBar.setVisibility(View.GONE);
                dialog.dismiss();
            }
        });
        // Because the dialog can't be cancelled, Cancel is the only way to hide the overlay that
        // was shown above.
        dialog.setCancelable(false);

        mParent = dialog.findViewById(R.id.layout_dialog);
        mParent.addView(mView);
        if(appController.getCurrentActivity().hasWindowFocus())
            try {
            dialog.show();
        } catch (Exception e) {
            //NA
        }
    }

    /**
     * This method will show the error dialog
     */
    public void showServerError(String errorText) {
        // Shows the given text in a one-button error dialog built on the shared popup template.
        Dialog dialog = appController.getCommon().createPopLayout("info");

        TextView mHeader;
        mHeader = dialog.findViewById(R.id.header_dialog);
        mHeader.setText(R.string.error);

        ViewGroup mParent = dialog.findViewById(R.id.layout_dialog);
        mParent.removeAllViews();

        View mView = LayoutInflater.from(activity).inflate(R.layout.dialog_server_error, null);
        mParent.addView(mView);
        TextView mText = mView.findViewById(R.id.tv_server_err_txt);
        mText.setText(errorText);
        Button mButton = mView.findViewById(R.id.btn_server_err_ok);
        mButton.setText(activity.getString(R.string.ok));
        mButton.setOnClickListener(view -> dialog.dismiss());
        if(appController.getCurrentActivity().hasWindowFocus())
            try {
            dialog.show();
        } catch (Exception e) {
            //NA
        }
    }

    /**
     * Open  eld setup from navigation drawer
     */
    public void openEldSetup() {
        // When the duty status flag is 2, a warning is shown instead of the setup screen.
        if( DosTouchListener.dutyStatusFlag!=2) {
            // A scan, connection attempt or stream in progress leads to the restart dialog. The
            // BLE connection is null-checked before its scanning state is read.
            if((appController.getObdController().fetchBleConnection()!=null&&appController.getObdController().fetchBleConnection().getMScanning() )
                    || appController.getObdController().isConnecting()
                            || appController.getObdController().getStreaming()) {
            createEldSetupInfo();
            }else{
                // With no ELD activity running, the setup screen starts on top of the host without
                // finishing it.
                Intent intent = new Intent(activity, EldSetupActivity.class);
                activity.startActivity(intent);
        }
        }else{
            createEldSetupWarning();
        }
    }
}
