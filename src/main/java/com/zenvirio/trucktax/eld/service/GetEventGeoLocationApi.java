package com.zenvirio.trucktax.eld.service;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zenvirio.eld.attributes.JsonKeysV6;
import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.common.Common;
import com.zenvirio.trucktax.eld.common.CommonKt;
import com.zenvirio.trucktax.eld.common.Constants;
import com.zenvirio.trucktax.eld.common.ErrorLog;
import com.zenvirio.trucktax.eld.dbHelper.PushLogDbHelper;

import org.json.JSONObject;

/**
 * Class handles the geolocation response for an event and stores it in the push log table
 */
public class GetEventGeoLocationApi implements Response.Listener, Response.ErrorListener {

	// Reference to the AppController Instance
	private AppController APP_CONTROLLER;
	// SQLite handler for the push Log table in SQLite Database
	private PushLogDbHelper PUSH_LOG_DB_HELPER;
	// URL to pass it to the JsonObject API Request
	private String URL;
	// Event Seq Id whose geolocation is updated on response
	private String EVENT_SEQ_ID;
	// Static String to hold the class name. to be sent to Error Log method of AppController
	private static String CLASS_NAME = "GetEventGeoLocationApi";
	// JsonObjectRequest to pass in the queue of requests
	private JsonObjectRequest REQUEST;
	
	/**
	 * Constructor is used to initialize the APP_CONTROLLER variable
	 * @param appContoller valid AppController instance
	 * @param eventSeqId the event whose geolocation is asked for
	 */
	public GetEventGeoLocationApi(AppController appContoller, String eventSeqId){
		// Initialize APP_CONTOLLER to the reference passed to the Constructor
		this.APP_CONTROLLER = appContoller;
		this.EVENT_SEQ_ID = eventSeqId;
		// Initialize PUSH_LOG_DB_HELPER to the PushLogDbHelper to be used in the method
		this.PUSH_LOG_DB_HELPER = new PushLogDbHelper(appContoller);
	}

	
	@Override
	public void onErrorResponse(VolleyError voleError) {
		String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
		Log.i(Common.LOG_TAG+" Sync", Constants.LOG_ENTER+CLASS_NAME+" - "+methodName);
		Log.d(Common.LOG_TAG+" Sync", "Error Push: "+voleError.getLocalizedMessage());
		// Log the error message
		Log.e("Response Error","VolleyError", voleError.getCause());
		// Check if there is an error in response
		if(voleError.getMessage()!=null && (voleError.getMessage().contains("UnknownHostException") || voleError.getMessage().contains("ConnectException"))){
			// Update the Network Connectivity Status
			AppController.status = "400";
		}
		// Log the error message to file for debugger
		ErrorLog.mErrorLog(voleError);
		
		// The sync flag is set to "true" on error too, so the geolocation pull does not stay
		// marked as in progress.
		Common.getGeoLocationData = CommonKt.Companion.updateSyncStat(Common.getGeoLocationData,"true");
		Log.i(Common.LOG_TAG+" Sync", Constants.LOG_EXIT+CLASS_NAME+" - "+methodName);
	}

	@Override
	public void onResponse(Object object) {
		Thread.currentThread().getStackTrace()[2].getMethodName();
		// Any response at all counts as connectivity, even one that reports an error.
		AppController.status = "200";
		try{
			JSONObject JsonObjectResponse = new JSONObject(String.valueOf(object));
			Log.d(Common.LOG_TAG,"v5/getGeolocationByEventSeqId-->Minimized Response: "+JsonObjectResponse.toString());
			JsonObjectResponse = JsonKeysV6.reverseJsonKey(JsonObjectResponse);
			Log.d(Common.LOG_TAG,"v5/getGeolocationByEventSeqId-->Reversed Response: "+JsonObjectResponse.toString());

			// The order of checks matters: a real geolocation string is stored first, and only
			// after that is a literal false treated as "Not Available".
			if(JsonObjectResponse.has("geoLocation") && JsonObjectResponse.has("status") && !JsonObjectResponse.getString("status").equals("error") && !JsonObjectResponse.getString("geoLocation").equals("false")){
				updateExisting(EVENT_SEQ_ID, JsonObjectResponse.getString("geoLocation"));
			}else if(JsonObjectResponse.has("geoLocation") && !JsonObjectResponse.getBoolean("geoLocation")){
				updateExisting(EVENT_SEQ_ID, "Not Available");
			}
			// The next queued DVIR push starts only after this response has been handled, so
			// pushes run one after another.
			Common.getGeoLocationData = CommonKt.Companion.updateSyncStat(Common.getGeoLocationData,"true");
			if(APP_CONTROLLER.isNextDvirDataAvailable()){
				APP_CONTROLLER.pushNextDvirData();
			}
		}catch(Exception je){
			// Log the error message to file for debugger
			ErrorLog.mErrorLog(je);	
		}
		
	}
	
	/**
	 * Updates the existing log entry with the geolocation in push_log local database
	 * @param eventSeqId
	 * @param geoLocation
	 */
	private boolean updateExisting(String eventSeqId, String geoLocation){
		// check if event sequence ID or geolocation is null
		if((eventSeqId == null) || (geoLocation == null)){
			// With a null ID or location nothing is written and the caller gets false.
			return false;
		}
		return PUSH_LOG_DB_HELPER.updateGeoLocation(eventSeqId, geoLocation);
	}
	
	@Deprecated
	public void sendLog(){
		
	}
}
