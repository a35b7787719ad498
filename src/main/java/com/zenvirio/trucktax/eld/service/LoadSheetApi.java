/*
 * Pulls load sheets and shipper lists from the server into local storage. Each public method reads
 * a last-modified stamp from a local handler and an id from the driver details, builds a GET URL,
 * and queues a request carrying User-MAC and Auth_Token headers from preferences, then returns
 * before any reply arrives. Replies have their keys reversed by JsonKeysV6 before use, and their
 * rows are written through the load sheet or shipper handler. Load sheets go on the submission
 * queue and shippers on the request queue.
 */
package com.zenvirio.trucktax.eld.service;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.zenvirio.eld.attributes.JsonKeysV6;
import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.activity.LoadSheetActivity;
import com.zenvirio.trucktax.eld.activity.fragment.LoadListFragment;
import com.zenvirio.trucktax.eld.common.Common;
import com.zenvirio.trucktax.eld.common.Configurations;
import com.zenvirio.trucktax.eld.common.Constants;
import com.zenvirio.trucktax.eld.common.ErrorLog;
import com.zenvirio.trucktax.eld.db.loadSheet.handler.ShipperHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is used for consuming APIs related to Load Sheet.
 */
public class LoadSheetApi {
    private final String className = "LoadSheetApi";
    private AppController appController;

    public LoadSheetApi(AppController appController){
        Log.i(Common.LOG_TAG, "Creating new instance of " + className);
        this.appController = appController;
    }

    /**
     * Method to get the latest load sheet details available in the server.
     */
    public void getLatestLoadSheetDetails(){
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG,
                Constants.LOG_ENTER + className + " - " + methodName);
        // The stamp sent as lastModified, so the server can answer with only newer load sheets.
        long lastModified = appController.getLoadSheetHandler().getLastModifiedTime();
        // Stays 0 when the driver details lack userId; the JSONException is logged and the request
        // is still sent with userId=0.
        long userId = 0;
        try {
            userId = appController.getDriverDetails().getLong("userId");
        } catch (JSONException e) {
            ErrorLog.jErrorLog(e);
        }
        // For example, userId 42 and lastModified 1700000000000 give
        // ...v6/getLoadSheetFor8Days?userId=42&lastModified=1700000000000.
        String uri = Configurations.API_PATH + "v6/getLoadSheetFor8Days?userId="
                + String.valueOf(userId)
                + "&lastModified=" + String.valueOf(lastModified);
        Log.d(Common.LOG_TAG, "v6/getLoadSheetFor8Days-->Request: "+uri);
        // A StringRequest hands back raw text, so the JSON is parsed here, and a malformed body
        // ends in the JSONException catch below.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, uri,
                jsonString -> {
                    Log.d(Common.LOG_TAG,
                            "v6/getLoadSheetFor8Days-->Minimized Response: " + jsonString);
                    try {
                        JSONObject jsonObject = new JSONObject(jsonString);
                        // The logged body has minimized keys; the key checks below only work on
                        // the reversed object.
                        jsonObject = JsonKeysV6.reverseJsonKey(jsonObject);
                        Log.d(Common.LOG_TAG,
                                "v6/getLoadSheetFor8Days-->Reversed Response: " + jsonObject);
                        // A missing or zero listAvailable skips both the save and the screen
                        // refresh.
                        if (jsonObject.has("listAvailable")
                                && jsonObject.getInt("listAvailable") > 0){
                            // loadSheet is read as a string and parsed again into an array.
                            JSONArray loadSheets = new JSONArray(jsonObject.getString("loadSheet"));
                            // Save details to local database.
                            if (appController.getLoadSheetHandler().updateList(loadSheets)){
                                // Update list if current activity is LoadSheetActivity and
                                // current fragment is LoadListFragment.
                                if (appController.getCurrentActivity() instanceof LoadSheetActivity) {
                                    // The open list is reloaded only when updateList reports
                                    // success and the visible screen is a LoadListFragment inside
                                    // LoadSheetActivity.
                                    LoadSheetActivity loadSheetActivity = (LoadSheetActivity) appController.getCurrentActivity();
                                    if (loadSheetActivity.getCurrentFragment() instanceof LoadListFragment) {
                                        ((LoadListFragment) loadSheetActivity.getCurrentFragment()).getLoadSheetList();
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        ErrorLog.mErrorLog(e);
                    }
                }, error -> {
                    // Failures are only logged; local data is left unchanged and nothing is
                    // retried.
                    Log.d(Common.LOG_TAG, "v6/getLoadSheetFor8Days-->Error: " + error.toString());
                    ErrorLog.vErrorLog(error);
                }
                ) {
            @Override
            public Map<String, String> getHeaders() {
                // Built again on every call, so the latest uuid and authToken in preferences are
                // used; missing values go out as empty strings.
                Map<String, String> headers = new HashMap<>();
                headers.put("User-MAC", appController.getPrefManager().get("uuid", ""));
                headers.put("Auth_Token", appController.getPrefManager().get("authToken", ""));
                Log.d("User-MAC->5: ", appController.getPrefManager().get("uuid", ""));
                return headers;
            }
        };
        // The method name is handed to the queue with the request.
        appController.addToSubmissionQueue(stringRequest, methodName);
        Log.i(Common.LOG_TAG,
                Constants.LOG_EXIT + className + " - " + methodName);
    }

    /**
     * Method to get the list of shipper details from the Server.
     */
    public void getLatestShipperDetails(){
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG,
                Constants.LOG_ENTER + className + " - " + methodName);
        // Get shipper handler.
        ShipperHandler shipperHandler = new ShipperHandler(appController);
        // The newest stamp among the stored shippers is sent as lastModified.
        long lastModified = shipperHandler.getLatestModifiedTime();
        // Stays 0 when companyId is missing from the driver details; the request is still sent.
        long companyId = 0;
        try {
            companyId = appController.getDriverDetails().getLong("companyId");
        } catch (JSONException e) {
            ErrorLog.jErrorLog(e);
        }
        String uri = Configurations.API_PATH + "v6/getShipperListByCompanyId?companyId="
                + String.valueOf(companyId)
                + "&lastModified=" + String.valueOf(lastModified);
        JsonObjectRequest jsonApiRequest = new JsonObjectRequest(Request.Method.GET, uri, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                Log.d(Common.LOG_TAG,
                        "v6/getShipperListByCompanyId-->Minimized Response: " + response.toString());
                JSONObject jsonObject = JsonKeysV6.reverseJsonKey(response);
                Log.d(Common.LOG_TAG,
                        "v6/getShipperListByCompanyId-->Reversed Response: " + jsonObject.toString());
                try {
                    // Nothing is saved when shipperListAvailable is missing or zero, but the pull
                    // count below is still updated.
                    if (jsonObject.has("shipperListAvailable")
                            && jsonObject.getInt("shipperListAvailable") > 0) {
                        // Get shipper handler.
                        ShipperHandler shipperHandler = new ShipperHandler(appController);
                        // Get shipper list.
                        JSONArray responseArray = new JSONArray(jsonObject.getString("shipperList"));
                        // Get userId.
                        long loggedInUserId = appController.getDriverDetails().getLong("userId");
                        // Save each shipper details into local database.
                        for (int i = 0; i < responseArray.length(); i++) {
                            // Each element is re-parsed into its own object; if one fails, the
                            // shippers before it are already saved and the rest are skipped.
                            JSONObject shipperObj = new JSONObject(responseArray.getString(i));
                            // Save userId.
                            shipperObj.put("userId", loggedInUserId);
                            // Save shipper details.
                            shipperHandler.saveAPIForm(shipperObj);
                        }
                    }
                } catch (JSONException e) {
                    // Parse failures are logged, and control then falls through to the pull count
                    // update.
                    ErrorLog.jErrorLog(e);
                }

                // Update Pull Count
                Common.updatePullCount(appController);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or server errors are only logged and do not update the pull count.
                ErrorLog.vErrorLog(error);
            }
        }){
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("User-MAC", appController.getPrefManager().get("uuid", ""));
                headers.put("Auth_Token", appController.getPrefManager().get("authToken", ""));
                Log.d("User-MAC->3: ", appController.getPrefManager().get("uuid", ""));
                return headers;
            }
        };
        appController.addToRequestQueue(jsonApiRequest, methodName);
        Log.i(Common.LOG_TAG,
                Constants.LOG_EXIT + className + " - " + methodName);
    }
}
