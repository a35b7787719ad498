/*
 * Every call goes through the private helper send, which posts a JSON body to
 * Configurations.API_PATH plus a path, adds the device uuid and auth token from the prefs as
 * headers, and hands the answer to a lambda. Each answer is judged by its code field: 200 goes on,
 * and anything else puts the server's message into the fragment's error TextView through
 * showError. When no usable answer comes, getErrorMessage picks the text to show. The methods that
 * touch views need the fragment constructor, since only it sets parentView and activity. The
 * AppController-only constructor is enough for getUnIdentifiedProfile, getAccessoriesList,
 * getLoadSheetDetails and pullEveryDayFromServer, which touch no views.
 */
package com.zenvirio.trucktax.eld.service;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.BuildConfig;
import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.activity.DvirActivity;
import com.zenvirio.trucktax.eld.activity.InitialSplash;
import com.zenvirio.trucktax.eld.activity.LoginWidget;
import com.zenvirio.trucktax.eld.activity.dialog.LoginWidgetSignIn;
import com.zenvirio.trucktax.eld.common.Common;
import com.zenvirio.trucktax.eld.common.Configurations;
import com.zenvirio.trucktax.eld.common.Constants;
import com.zenvirio.trucktax.eld.common.ErrorLog;
import com.zenvirio.trucktax.eld.db.loadSheet.handler.DriverHandler;
import com.zenvirio.trucktax.eld.dbHelper.UserDbHelper;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The calls of the login screens (login, forgot password) and the profile pulls around them:
 * unidentified profile, DVIR accessories, load sheets and the daily pull. The answers carry the
 * server's code and message beside their fields.
 */
public class LoginApi {
    private final String className = "LoginApi";
    private AppController appController;
    /**
     * parentView and activity are set only by the fragment constructor and stay null with the
     * AppController-only one, so checkUserExist, checkDriverDetails, resetPassword and their error
     * paths need that constructor.
     */
    private View parentView;
    private Activity activity;

    public LoginApi(AppController appController) {
        this.appController = appController;
    }

    /**
     * @param parentView the view of the login or forgot-password fragment
     * @param mode       "login" or "forgot": the fragment's view tells which calls it makes
     */
    public LoginApi(View parentView, String mode, Fragment fragment, Activity activity) {
        this.parentView = parentView;
        this.activity = activity;
        // The AppController is taken from the activity's Application, so the app's Application
        // class must be AppController or this cast throws ClassCastException.
        this.appController = (AppController) activity.getApplication();
    }

    /**
     * Logs the driver in: online against the server, offline against the stored user when there
     * is no network.
     *
     * @param loginJson the login form of Common.formLoginJson with the typed password
     */
    public void checkUserExist(final JSONObject loginJson) {
        // methodName is read from the stack trace at index 2; it serves the enter and exit log
        // lines and is the tag the request is queued under.
        final String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);
        // Hides the error of an earlier attempt, so only this attempt's outcome shows.
        parentView.findViewById(R.id.login_error).setVisibility(View.GONE);
        final UserDbHelper userDbHelper = new UserDbHelper(appController);
        try {
            if (!appController.isNetworkAvailable()) {
                // authenticateOffLine returns 1 when the stored user matches and 2 for a wrong
                // password; any other value is shown as the no-network message, since offline
                // there is nothing else to check against.
                int status = userDbHelper.authenticateOffLine(loginJson);
                if (status == 1) {
                    // With no server answer to store, the typed form itself, marked mode offline,
                    // is what updateUser saves.
                    loginJson.put("mode", "offline");
                    userDbHelper.updateUser(loginJson);
                    loginSuccess(loginJson);
                } else {
                    showError(R.id.login_error, activity.getString(status == 2 ? R.string.incorrect_password : R.string.net_not_avail));
                }
            } else {
                // Online the server decides and the stored user is only updated from its answer; a
                // failure with no usable answer (no connection, timeout, HTTP error) goes to the
                // error lambda and getErrorMessage.
                send("v5/applogin", loginJson, methodName, response -> {
                    try {
                        // A missing code counts as a failure and the server's message is shown; if
                        // message is missing too, getString throws and the catch below shows the
                        // unknown-error text.
                        if (response.has("code") && response.getInt("code") == 200) {
                            // The answer is the driver's profile with the token, the company's
                            // drivers for the co-driver choice and the HOS rule sets, from which
                            // the violation controller takes the driver's rule.
                            userDbHelper.updateUser(response);
                            if (response.has("driverList"))
                                new DriverHandler(appController).updateList(response.getJSONArray("driverList"));
                            if (response.has("ruleMasterList"))
                                appController.getVc().addRules(response.getJSONArray("ruleMasterList"));
                            // The day's duty log comes from the server; with none there, the
                            // default duty status is created.
                            new PushEventLogApi(appController).getDriverDutyForDay(response.getString("userId"), response.getString("companyId"), false);
                            // loginSuccess reads loginId and password from the typed form, not
                            // from the server's answer.
                            loginSuccess(loginJson);
                        } else {
                            showError(R.id.login_error, response.getString("message"));
                        }
                    } catch (JSONException e) {
                        ErrorLog.jErrorLog(e);
                        showError(R.id.login_error, activity.getString(R.string.un_kwn_err));
                    }
                }, error -> showError(R.id.login_error, getErrorMessage(error)));
            }
        } catch (JSONException e) {
            // Only the offline path's put can throw here, because the online answer is parsed
            // later inside the listener, which has its own catch.
            ErrorLog.jErrorLog(e);
        }
        // The exit line is logged as soon as the request is queued, before any online answer
        // arrives.
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
    }

    /**
     * Keeps the session in the prefs, redraws the home screen widgets, then opens the app through
     * the splash, or, from the widget, closes the sign-in.
     */
    private void loginSuccess(JSONObject loginJson) throws JSONException {
        // appVersion records the version code this login ran under.
        appController.getPrefManager().update("appVersion", (long) BuildConfig.VERSION_CODE);
        appController.getPrefManager().update("loginStatus", true);
        CheckBox rememberMe = parentView.findViewById(R.id.login_remember_check);
        // With remember-me ticked, the typed id and password are kept in the prefs. Unticked, any
        // earlier ones are removed, so no stored login is left behind.
        if (rememberMe.isChecked()) {
            appController.getPrefManager().update("loginId", loginJson.getString("loginId"));
            appController.getPrefManager().update("password", loginJson.getString("password"));
        } else {
            appController.getPrefManager().remove("loginId");
            appController.getPrefManager().remove("password");
        }
        // ACTION_APPWIDGET_UPDATE with every LoginWidget id makes each placed widget redraw for
        // the new login state; with none placed the id array is empty and nothing redraws.
        Intent update = new Intent(activity, LoginWidget.class);
        update.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        update.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, AppWidgetManager.getInstance(activity)
                .getAppWidgetIds(new ComponentName(activity, LoginWidget.class)));
        activity.sendBroadcast(update);
        // The widget's sign-in screen only closes, while the app screens open through
        // InitialSplash.
        if (!(activity instanceof LoginWidgetSignIn)) {
            activity.startActivity(new Intent(activity, InitialSplash.class));
        }
        // finish runs in both cases, so Back doesn't lead to the login screen again.
        activity.finish();
    }

    /**
     * Checks the driver's e-mail, licence number and expiry date; when they match, the new
     * password fields are shown.
     */
    public void checkDriverDetails(JSONObject driverJson) {
        final String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);
        send("v5/checkDriverDetails", driverJson, methodName, response -> {
            try {
                // On a match the Next button hides and the new-password fields show, so
                // resetPassword follows in the same fragment.
                if (response.has("code") && response.getInt("code") == 200) {
                    ((TextView) parentView.findViewById(R.id.forgot_pass_error)).setText("");
                    parentView.findViewById(R.id.forgot_pass_next).setVisibility(View.GONE);
                    parentView.findViewById(R.id.forgot_pass_pass_layout).setVisibility(View.VISIBLE);
                } else {
                    showError(R.id.forgot_pass_error, response.getString("message"));
                }
            } catch (JSONException e) {
                // A malformed answer is only logged; the screen stays as it was, with no message.
                ErrorLog.jErrorLog(e);
            }
        }, error -> showError(R.id.forgot_pass_error, getErrorMessage(error)));
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
    }

    /**
     * Sets the new password of the driver checked by checkDriverDetails.
     */
    public void resetPassword(JSONObject passwordJson) {
        final String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);
        send("v5/resetPassword", passwordJson, methodName, response -> {
            try {
                // Success swaps the password fields for the success view.
                if (response.has("code") && response.getInt("code") == 200) {
                    ((TextView) parentView.findViewById(R.id.forgot_pass_error)).setText("");
                    parentView.findViewById(R.id.forgot_pass_pass_layout).setVisibility(View.GONE);
                    parentView.findViewById(R.id.forgot_pass_success).setVisibility(View.VISIBLE);
                } else {
                    showError(R.id.forgot_pass_error, response.getString("message"));
                    // On any failure, an answer with another code here or a failed request below,
                    // the reset button is enabled again so the driver can retry; success leaves it
                    // as it was.
                    parentView.findViewById(R.id.forgot_pass_reset).setEnabled(true);
                }
            } catch (JSONException e) {
                ErrorLog.jErrorLog(e);
            }
        }, error -> {
            showError(R.id.forgot_pass_error, getErrorMessage(error));
            parentView.findViewById(R.id.forgot_pass_reset).setEnabled(true);
        });
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
    }

    /**
     * Fetches the company's unidentified profile (login id companyId + "D0") and stores it.
     */
    public void getUnIdentifiedProfile() {
        final String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);
        JSONObject request = new JSONObject();
        // A missing companyId is only logged, and the request still goes out without it.
        try {
            request.put("companyId", appController.getDriverDetails().getString("companyId"));
        } catch (JSONException e) {
            ErrorLog.jErrorLog(e);
        }
        // Failures are only logged and no view is touched, which is why this works without
        // parentView.
        send("v5/getUnIdentifiedProfile", request, methodName, response -> {
            try {
                // Only a 200 answer is stored; any other code is dropped without a message.
                if (response.has("code") && response.getInt("code") == 200) {
                    new UserDbHelper(appController).addUnIdentifiedUser(response);
                }
            } catch (JSONException e) {
                ErrorLog.jErrorLog(e);
            }
        }, ErrorLog::vErrorLog);
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
    }

    /**
     * Fetches the DVIR accessories of the driver's company, the companyId given, for the DVIR
     * screen that asks for them.
     */
    public void getAccessoriesList(String companyId) {
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - getAccessoriesList: " + companyId);
        // The list is fetched only while a DvirActivity is the current activity, because
        // DvirApiLocal is handed that activity; from any other screen the call does nothing.
        if (appController.getCurrentActivity() instanceof DvirActivity) {
            new DvirApiLocal(appController).getAccessoriesList((DvirActivity) appController.getCurrentActivity());
        }
    }

    /**
     * Pulls the latest load sheets at once, without the once-a-day check of
     * pullEveryDayFromServer.
     */
    public void getLoadSheetDetails() {
        new LoadSheetApi(appController).getLatestLoadSheetDetails();
    }

    /**
     * Once a day, pulls what the fleet keeps for the driver: the company's fleet and shipper lists,
     * and the driver's load sheets and DVIRs of the last 8 days. The pulls record their time in
     * the pref pullDate (Common.updatePullCount), so a day whose pulls all failed pulls again.
     */
    public void pullEveryDayFromServer() {
        final String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);
        Calendar pullDate = Calendar.getInstance();
        // pullDate defaults to 0, the epoch, so a driver with no recorded pull differs from today
        // and the first run pulls.
        pullDate.setTimeInMillis(appController.getPrefManager().get("pullDate", 0L));
        Calendar today = Calendar.getInstance();
        // Compares calendar days in the device's time zone, not 24-hour spans: a pull at 23:50 and
        // a check at 00:10 fall on different days of the year, so the pulls run again 20 minutes
        // later. The year check keeps day 40 of last year from matching day 40 of this year.
        if (pullDate.get(Calendar.YEAR) != today.get(Calendar.YEAR) || pullDate.get(Calendar.DAY_OF_YEAR) != today.get(Calendar.DAY_OF_YEAR)) {
            try {
                // The four pulls are only queued here, and this method writes no pullDate itself.
                JSONObject driverDetails = appController.getDriverDetails();
                new DvirApiLocal(appController).getLatestFleetDetails();
                LoadSheetApi loadSheetApi = new LoadSheetApi(appController);
                loadSheetApi.getLatestShipperDetails();
                loadSheetApi.getLatestLoadSheetDetails();
                // If driverDetails lacks userId or companyId, the JSONException comes after the
                // first three pulls are already queued, so only the DVIR pull is skipped.
                new PushDvirDataApi(appController).getDvirFor8Days(driverDetails.getString("userId"), driverDetails.getString("companyId"));
            } catch (JSONException e) {
                ErrorLog.jErrorLog(e);
            }
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
    }

    private void send(String path, JSONObject request, String methodName, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = Configurations.API_PATH + path;
        Log.d(Common.LOG_TAG, url + "-->Request: " + request);
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, url, request, response -> {
            Log.d(Common.LOG_TAG, url + "-->Response: " + response);
            listener.onResponse(response);
        }, errorListener) {
            @Override
            public Map<String, String> getHeaders() {
                // Headers are built when Volley asks for them, so a token stored after this
                // request was created is still sent; absent prefs send empty strings.
                Map<String, String> headers = new HashMap<>();
                headers.put("User-MAC", appController.getPrefManager().get("uuid", ""));
                headers.put("Auth_Token", appController.getPrefManager().get("authToken", ""));
                return headers;
            }
        };
        appController.addToRequestQueue(jsonRequest, methodName);
    }

    /**
     * viewId must be a TextView inside parentView: login_error for the login calls,
     * forgot_pass_error for the forgot-password ones.
     */
    private void showError(int viewId, String message) {
        TextView errorView = parentView.findViewById(viewId);
        errorView.setText(message);
        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * The server's message when it answered with one, otherwise what the failure tells.
     */
    private String getErrorMessage(VolleyError error) {
        ErrorLog.vErrorLog(error);
        // An HTTP error with a body is read as JSON and its message is returned; a body that isn't
        // JSON or has no message is logged and falls through to the text checks below.
        if (error.networkResponse != null && error.networkResponse.data != null) {
            try {
                return new JSONObject(new String(error.networkResponse.data)).getString("message");
            } catch (JSONException e) {
                ErrorLog.jErrorLog(e);
            }
        }
        // The checks match the error's text. For example, a failure mentioning
        // java.net.UnknownHostException shows ser_not_reach, while a timeout matches neither check
        // and shows un_kwn_err.
        String message = String.valueOf(error);
        if (message.contains("ConnectException"))
            return activity.getString(R.string.net_not_avail);
        if (message.contains("UnknownHostException"))
            return activity.getString(R.string.ser_not_reach);
        return activity.getString(R.string.un_kwn_err);
    }
}
