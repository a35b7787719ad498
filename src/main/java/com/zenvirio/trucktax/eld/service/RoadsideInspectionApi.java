/*
 * Sends a roadside inspection transfer to the server and then polls for its processing status.
 * transferFiles disables the send button, shows progress and posts the key-minimised JSON. On
 * success it stores the returned OAuthtoken in the static requestToken, resets that token's count
 * in tokenCount and starts getSubmissionStatus. getSubmissionStatus fetches the status for the
 * current requestToken and re-posts itself every five seconds while the status is "Processing" or
 * "Completed", up to twelve counted responses, handing each result to the optional Callback.
 * Because requestToken and tokenCount are static, all instances share them, and polling always
 * uses the most recently stored token.
 */
package com.zenvirio.trucktax.eld.service;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zenvirio.eld.attributes.JsonKeysV6;
import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.activity.DashboardActivity;
import com.zenvirio.trucktax.eld.activity.fragment.ReportFragment;
import com.zenvirio.trucktax.eld.common.Common;
import com.zenvirio.trucktax.eld.common.Configurations;
import com.zenvirio.trucktax.eld.common.Constants;
import com.zenvirio.trucktax.eld.common.ErrorLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requesting Server Regarding Road Side Inspection
 */
public class RoadsideInspectionApi {
    //OAuth token used when requesting the submission status
    private static String requestToken = "REQUEST_TOKEN_PLACEHOLDER";
    final String className = "RoadsideInspectionApi";
    private final DashboardActivity activity;
    private final AppController appController;
    private final ReportFragment reportFragment;
    /**
     * Null when the three-argument constructor is used. getSubmissionStatus checks it before use.
     */
    private final RoadsideInspectionApi.Callback callback;
    //Containing number of times the same requestToken is requested
    private static Map<String, Integer> tokenCount = new HashMap<>();

    /**
     * Called once per status response, including intermediate "Processing" replies, and with a
     * built "Exception" object once the poll limit is reached.
     */
    public interface Callback {
        //Receive status update from server
        void onStatusUpdate(JSONObject statusObject);
    }

    public RoadsideInspectionApi(DashboardActivity activity, AppController appController,
                                 ReportFragment reportFragment, Callback callback) {
        this.activity = activity;
        this.appController = appController;
        this.reportFragment = reportFragment;
        this.callback = callback;
    }

    //Constructor without a status callback
    public RoadsideInspectionApi(DashboardActivity activity, AppController appController,
                                 ReportFragment reportFragment) {
        this(activity, appController, reportFragment, null);
    }

    //Sending the given data to the server
    public void transferFiles(final JSONObject sendJson, final RelativeLayout prgBar, final TextView tvErrMsg, Button btnSend) {
        final String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        // The button is re-enabled inside the success and error listeners, both on the UI thread.
        btnSend.setEnabled(false);
        prgBar.setVisibility(View.VISIBLE);
        final String url = Configurations.API_PATH + "v9/transferFiles";
        Log.d(Common.LOG_TAG, url + "-->Old Request: " + sendJson.toString());
        final JSONObject postJson = JsonKeysV6.minimizeJsonKey(sendJson);
        Log.d(Common.LOG_TAG, url + "-->New Request: " + postJson.toString());
        //Creating JsonObjectRequest for the server with given parameters
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST, url, postJson,
                response -> {
                    Log.d(Common.LOG_TAG, url + "-->Minimized Response: " + response.toString());
                    try {
                        // With code 200, the payload is the string in "data": it is parsed and its
                        // keys expanded. For any other code, the raw, still-minimised response is
                        // inspected as is.
                        JSONObject json = response.getInt("code") == 200 ? JsonKeysV6.reverseJsonKey(new JSONObject(response.getString("data"))) : response;
                        // The token is stored before the UI branch runs, so the
                        // getSubmissionStatus call below reads it. Any non-success reply resets it
                        // to an empty string.
                        requestToken = json.has("status") && json.getString("status").equals("success") ? json.getString("OAuthtoken") : "";

                        activity.runOnUiThread(() -> {
                            btnSend.setEnabled(true);
                            Log.d(Common.LOG_TAG, url + "-->Reversed Response: " + json.toString());
                            try {
                                String popupMsg;
                                if (json.has("status") && json.getString("status").equals("success")) {
                                    reportFragment.clearFields(R.color.colorValidationSuccessText, R.string.scc_msg);
                                    // The counter starts at 0 before the first poll, so the first
                                    // status response counts as 1.
                                    tokenCount.put(requestToken, 0);

                                    //Pass the requestToken to next step. i.e at getSubmissionStatus()
                                    getSubmissionStatus();
                                } else if (json.has("error")) {
                                    popupMsg = activity.getResources().getString(R.string.err_msg);
                                    prgBar.setVisibility(View.GONE);
                                    tvErrMsg.setTextColor(activity.getResources().getColor(R.color.colorYellow));
                                    tvErrMsg.setText(popupMsg);
                                } else {
                                    popupMsg = activity.getResources().getString(R.string.unknown_err);
                                    prgBar.setVisibility(View.GONE);
                                    tvErrMsg.setTextColor(activity.getResources().getColor(R.color.colorYellow));
                                    tvErrMsg.setText(popupMsg);
                                }
                            } catch (JSONException e1) {
                                ErrorLog.jErrorLog(e1);
                            }
                        });
                    } catch (JSONException e) {
                        ErrorLog.mErrorLog(e);
                    }
                }, error -> activity.runOnUiThread(() -> {
            btnSend.setEnabled(true);
            String message = activity.getResources().getString(R.string.unknown_err);
            ErrorLog.vErrorLog(error);
            prgBar.setVisibility(View.GONE);
            tvErrMsg.setText(message);
            tvErrMsg.setTextColor(activity.getResources().getColor(R.color.colorYellow));

        })) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("User-MAC", appController.getPrefManager().get("uuid", ""));
                params.put("Auth_Token", appController.getPrefManager().get("authToken", ""));
                Log.d("User-MAC->20: ", appController.getPrefManager().get("uuid", ""));
                return params;
            }
        };
        // Goes to the controller's submission queue, not the general request queue used by the
        // sync APIs.
        appController.addToSubmissionQueue(req, methodName);
    }

    //Requesting Server for getting submission status
    public void getSubmissionStatus() {
        final String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);
        // The token goes in the query string. After a failed transfer it is an empty string.
        final String url = Configurations.API_PATH + "v8/getSubmissionStatus?tokenizer=" + requestToken;
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, url, null, (Response.Listener<JSONObject>) response -> {
            JSONObject json1 = response;
            try {
                // Same unwrapping as in transferFiles: only a code 200 reply has its "data" string
                // parsed and expanded.
                if (json1.getInt("code") == 200) {
                    //Unwrapping the data and restoring its full keys
                    json1 = JsonKeysV6.reverseJsonKey(new JSONObject(json1.getString("data")));
                }
                // Only these two statuses advance the counter. Any other status is passed to the
                // callback without scheduling another poll.
                if (json1.getString("status").equals("Processing") || json1.getString("status").equals("Completed")) {
                    //Storing requestToken against number of times for re request of a certain requestToken
                    tokenCount.put(requestToken, tokenCount.get(requestToken) + 1);
                    Log.d(Common.LOG_TAG, url + ": status count: " + String.valueOf(tokenCount.get(requestToken)));
                    // Counts 1 to 11 schedule another poll, and the twelfth response ends polling.
                    // That gives at most twelve counted responses with eleven 5000 ms waits, about
                    // 55 seconds in total.
                    if (tokenCount.get(requestToken) < 12) {
                        //Re requesting the same requestToken after a certain time
                        appController.getHandler().postDelayed(this::getSubmissionStatus, 5000);
                    } else {
                        // Replaces the last server reply with a terminal "Exception" status so the
                        // callback sees polling has stopped.
                        json1 = new JSONObject();
                        json1.put("status", "Exception");
                        json1.put("localMessage", "Unknown Error! Contact Customer Support for more details.");
                    }
                }
                //Passing the status object to the callback
                if (callback != null) {
                    callback.onStatusUpdate(json1);
                }
                Log.d(Common.LOG_TAG, url + "-->Minimized Response: " + json1.toString());

            } catch (Exception e) {
                // Catches every exception, including a missing "status" key. In that case it is
                // only logged and the callback is not called.
                ErrorLog.mErrorLog(e);
            }
        }, error -> {
            // A failed status request is only logged. No retry is scheduled, so polling stops
            // here.
            Log.d(Common.LOG_TAG, url + "--> Error: " + error.toString());
            ErrorLog.vErrorLog(error);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("User-MAC", appController.getPrefManager().get("uuid", ""));
                params.put("Auth_Token", appController.getPrefManager().get("authToken", ""));
                Log.d("User-MAC->20: ", appController.getPrefManager().get("uuid", ""));
                return params;
            }
        };
        appController.addToSubmissionQueue(req, methodName);
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
    }
}
