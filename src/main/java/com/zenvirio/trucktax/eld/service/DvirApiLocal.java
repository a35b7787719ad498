package com.zenvirio.trucktax.eld.service;

import android.app.Dialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zenvirio.eld.attributes.JsonKeysV6;
import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.activity.DvirActivity;
import com.zenvirio.trucktax.eld.common.Common;
import com.zenvirio.trucktax.eld.common.Configurations;
import com.zenvirio.trucktax.eld.common.Constants;
import com.zenvirio.trucktax.eld.common.ErrorLog;
import com.zenvirio.trucktax.eld.db.loadSheet.handler.FleetHandler;
import com.zenvirio.trucktax.eld.dbHelper.DvirDbHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class has seperate methods to parse DVIR related API calls
 */
public class DvirApiLocal {
	private static String className = "DvirApi";
	private AppController appController;
	
	// SQLite Result
	private long SQLiteResult;
	
	// Common String to be used throughout the Class
	private String commonString;
	
	/**
	 * Constructor for DvirApiLocal
	 * @param appController Reference to AppController
	 */
	public DvirApiLocal(AppController appController){
		this.appController = appController;
	}
	
	/**
	 * Function Parses and updates the Fleet Detail for the Driver's Company
	 */
	public void getLatestFleetDetails(){
		// Index 2 of the stack trace is this method's own frame, so the name is read at run time
		// rather than hard-coded; it also tags the queued request.
		String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
		Log.i(Common.LOG_TAG, Constants.LOG_ENTER+className+" - "+methodName);
		// Get the last modified fleet details based on company ID and pass them to the API Query
		FleetHandler fleetHandler = new FleetHandler(appController);
		// The last modified time is sent to the API so that only fleet records changed since the
		// previous pull come back.
		long lastModifiedTime = fleetHandler.getLatestModifiedTime();
		
		// Stays 0 when the driver details are missing or hold no companyId; the request is still
		// sent with companyId=0.
		long companyId = 0;
		try{
			// NullPointerException is caught as well, because the driver details may not be loaded
			// yet when this runs.
			companyId = appController.getDriverDetails().getLong("companyId");
		}catch(NullPointerException | JSONException e){
			ErrorLog.mErrorLog(e);
		}
		// Get all Fleet Lists 
		getFleetListByCompany(companyId, lastModifiedTime);
		Log.i(Common.LOG_TAG, Constants.LOG_EXIT+className+" - "+methodName);
	}
	
	/**
	 * Function queries the API to get the list of fleets related to the Driver's Company
	 * @param companyId Is the unique ID of the Dirver's Company
	 * @param lastModifiedTime Is the last Modified Time Stamp when the details were fetched from the API
	 */
	private void getFleetListByCompany(final long companyId, final long lastModifiedTime){
		// Method Name
		String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
		Log.i(Common.LOG_TAG, Constants.LOG_ENTER+className+" - "+methodName);
		// API String Query
		String uri = Configurations.API_PATH + "v10/getFleetListByCompany?companyId="+companyId+"&lastModified="+lastModifiedTime;
		Log.d(Common.LOG_TAG,"Request: "+uri);
		JsonObjectRequest jsonApiRequest = new JsonObjectRequest(Request.Method.GET, uri, null, new Response.Listener<JSONObject>() {
	        
			@Override
	        public void onResponse(JSONObject response) {

	            Log.d(Common.LOG_TAG,"v10/getFleetListByCompany-->Minimized Response: "+response.toString());
	            // The response comes with shortened keys; the names "code", "data" and
	            // "companyFleetList" can only be read after reverseJsonKey.
	            JSONObject jsonObject = JsonKeysV6.reverseJsonKey(response);
	            Log.d(Common.LOG_TAG,"v10/getFleetListByCompany-->Reversed Response: "+jsonObject.toString());
	            try {
	            	// Any code other than 200 leaves the local fleet table unchanged, and the pull
	            	// count is still updated below.
	            	if(jsonObject.has("code") && jsonObject.getInt("code") == 200){
	            		// "data" is read as a string and parsed again, which works whether the
	            		// server sends it as a nested object or as a JSON string.
	            		JSONObject data = new JSONObject(jsonObject.getString("data"));
		            	// A list is saved only when the server reports at least one fleet; if the
		            	// key is present but fleetListAvailable is 0, nothing is written.
		            	if(data.has("companyFleetList") && data.getInt("fleetListAvailable") > 0){
		            		JSONArray fleetList = new JSONArray(data.getString("companyFleetList"));
		            		new FleetHandler(appController).updateList(fleetList);
		            	}
	            	}
				}catch(JSONException e){
					ErrorLog.mErrorLog(e);
				}
	            
	            // Update Pull Count
	    		Common.updatePullCount(appController);
	        }
	    }, new Response.ErrorListener() {
	        // Network and server errors are dropped here: nothing is logged and the pull count is
	        // not updated.
	        @Override
	        public void onErrorResponse(VolleyError error) {
	        	
	        }
	    }){
	    	@Override
            public Map<String, String> getHeaders() {
	    		Map<String, String> headers = new HashMap<>();
	    		// Both headers fall back to an empty string when the preference is not set, so the
	    		// request is still sent without them.
	    		headers.put("User-MAC", appController.getPrefManager().get("uuid", ""));
	    		headers.put("Auth_Token", appController.getPrefManager().get("authToken", ""));
	    		Log.d("User-MAC->6: ", appController.getPrefManager().get("uuid", ""));
	            return headers;
	        }
	    };
	    appController.addToRequestQueue(jsonApiRequest, methodName);
		// This logs LOG_ENTER again rather than LOG_EXIT, so a trace shows two enter lines for
		// this method.
		Log.i(Common.LOG_TAG, Constants.LOG_ENTER+className+" - "+methodName);
	}
	// --end of function getFleetListByCompany()--
	
	/**
	 * Function queries the API to get the list of accessories defined by the particular company of the Driver
	 * 
	 * @param dvirActivity Is an instance of DvirActivity
	 */
	public void getAccessoriesList(final DvirActivity dvirActivity){
		String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
		// Every path that follows (success, JSON error and Volley error) hides this progress bar
		// again.
		dvirActivity.showProgressBar();
		// Held as a string here, while the fleet pull uses a long; it stays "0" if the driver
		// details do not contain companyId.
		String companyId = "0";
		// Company ID of the company to which the Driver belongs
		try{
			companyId = appController.getDriverDetails().getString("companyId");
		}catch(JSONException e){
			ErrorLog.mErrorLog(e);
		}
		// JSON Object to be passed in the request
		JSONObject requestObject = new JSONObject();
		try{
			requestObject.put("companyId", companyId);
		}catch(JSONException e){
			ErrorLog.mErrorLog(e);
		}
		// Copied into a final local so that the anonymous listener below can capture it.
		final String finalCompanyId = companyId;
		// Getting the URl string for API and creating a JsonObject Request and passing it to the Application Context to be submitted
		final String URL = Configurations.API_PATH + "v6/getDVIRAccessories";
		JsonObjectRequest jsonApiRequest = new JsonObjectRequest(Request.Method.POST, URL, requestObject, new Response.Listener<JSONObject>() {
	        
			@Override
	        public void onResponse(JSONObject response) {

	            Log.d(Common.LOG_TAG,URL+" -->Minimized Response: "+response.toString());
	            try{
	            	// Are there any new details
	            	if(response.has("listSize") && response.has("accessoryList") && response.getInt("listSize") > 0){
	            		JSONArray accessoryList = new JSONArray(response.getString("accessoryList"));
	            		// Save the Accessory List to Local Database
	            		DvirDbHelper dvirDbHelper = new DvirDbHelper(appController);
	            		// If the company already has rows, their active status is updated first,
	            		// and the new list is written only when that touched at least one row.
	            		if(dvirDbHelper.hasAccessoryList(finalCompanyId)){
	            			// Update Active Status
	            			SQLiteResult = dvirDbHelper.updateActiveStatus("accessory_list", finalCompanyId);
	            			if(SQLiteResult > 0){
	            				Log.d(Common.LOG_TAG, "Accessory Update Active Status Success! Result : "+SQLiteResult);
	            				// Update 
	            				SQLiteResult = dvirDbHelper.updateAccessoryList(accessoryList, finalCompanyId);
	            				// The failure text is set by default and replaced only on success,
	            				// so a result of 0 or less is logged as a failure.
	            				commonString = "Accessory Update Fail! Result : ";
	            				if(SQLiteResult > 0){
	            					commonString = "Accessory Update Success! Result : ";
	            				}
	            				Log.d(Common.LOG_TAG, commonString+SQLiteResult);
	            			}else{
	            				Log.d(Common.LOG_TAG, "Accessory Update Active Status Fail! Result : "+SQLiteResult);
	            			}
	            		}else{
	            			// First fetch for this company: the list is inserted instead of
	            			// updated.
	            			SQLiteResult = dvirDbHelper.saveAccessoryListFinal(accessoryList, finalCompanyId);
	            			commonString = "Insert Fail! Result : ";
	            			if(SQLiteResult > 0){
	            				commonString = "Insert Success! Result : ";
	            			}
	            			Log.d(Common.LOG_TAG, commonString+SQLiteResult);
	            		}
	            	}else{
	            		Log.d(Common.LOG_TAG, "Accessory Not Available! CompanyID: "+finalCompanyId);
	            	}
	            	dvirActivity.hideProgressBar();
	            }catch(JSONException e){
	            	ErrorLog.mErrorLog(e);
	            	dvirActivity.hideProgressBar();
	            }
	        }
	    }, new Response.ErrorListener() {
	        @Override
	        public void onErrorResponse(VolleyError error) {
	        	dvirActivity.hideProgressBar();
	        	ErrorLog.vErrorLog(error);
	            Log.d(Common.LOG_TAG, "Volley Error: "+error.toString());
	        }
	    }){
	    	@Override
            public Map<String, String> getHeaders() {
	    		Map<String, String> headers = new HashMap<>();
	    		headers.put("User-MAC", appController.getPrefManager().get("uuid", ""));
	    		headers.put("Auth_Token", appController.getPrefManager().get("authToken", ""));
	    		Log.d("User-MAC->7: ", appController.getPrefManager().get("uuid", ""));
	            return headers;
	        }
	    };
	    // Adding the JSON Structure to the Queue
	    appController.addToRequestQueue(jsonApiRequest, methodName);
	}
	
	@Deprecated
    public void showInvalidTruckNoDialog(String heading, String text, final boolean isDvirDate) {
        // The result is thrown away; this line has no effect.
        Thread.currentThread().getStackTrace()[2].getMethodName();

        final Dialog dialogExit = appController.getCommon().createPopLayout("");
        TextView tvHead = (TextView) dialogExit.findViewById(R.id.tv_popup_header_txt);
        tvHead.setText(heading);
        ViewGroup flContainer = (ViewGroup) dialogExit.findViewById(R.id.fl_container_dia_layout);
        flContainer.removeAllViews();
        View inflatedLayout = LayoutInflater.from(appController.getCurrentActivity()).inflate(R.layout.dialog_server_error, null);
        flContainer.addView(inflatedLayout);
        TextView tvHeader  = (TextView) inflatedLayout.findViewById(R.id.tv_server_err_txt);
        tvHeader.setText(text);
        Button btnOk = (Button) inflatedLayout.findViewById(R.id.btn_server_err_ok);
        btnOk.setText(appController.getResources().getString(R.string.ok));
        btnOk.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
            	// Both branches dismiss the dialog, so isDvirDate does not change what the button
            	// does.
            	if (isDvirDate) {
                    dialogExit.dismiss();
				} else {
					dialogExit.dismiss();
				}
            }
        });
        // The dialog is shown only while the current activity has window focus; otherwise nothing
        // is displayed.
        if(appController.getCurrentActivity().hasWindowFocus()) {
            try {
				// Any exception from show() is swallowed, so a failure leaves no trace.
				dialogExit.show();
			} catch (Exception e) {
                // intentionally left blank
            }
		}
	}
}
