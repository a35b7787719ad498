/*
 * Uploads stored and ad hoc debug text to the v5/saveDebugData endpoint. sendLog takes a pending
 * row from the debug table, shortens its keys with JsonKeysV6 and posts it with this instance as
 * both listeners. On success it marks that row by the id in syncId, then pushes the next pending
 * row, so uploads run one after another. sendSeparateDebug builds a record from an adapter's lines
 * plus device, driver and location fields. It reports the outcome back into that adapter, and on
 * failure hands the text to the controller to keep. AppController.status and
 * Common.pushDebugDataLog carry network and sync state shared with the rest of the app.
 */
package com.zenvirio.trucktax.eld.service;

import android.os.Build;
import android.util.Log;
import android.widget.ArrayAdapter;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zenvirio.eld.attributes.JsonKeysV6;
import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.bean.StEventDutyStatusEds;
import com.zenvirio.trucktax.eld.common.Common;
import com.zenvirio.trucktax.eld.common.CommonKt;
import com.zenvirio.trucktax.eld.common.Configurations;
import com.zenvirio.trucktax.eld.common.Constants;
import com.zenvirio.trucktax.eld.common.ErrorLog;
import com.zenvirio.trucktax.eld.common.FusedLatLongConnect;
import com.zenvirio.trucktax.eld.dbHelper.DebugDbHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DebugApi implements Response.Listener, Response.ErrorListener{

	private AppController appController;
	private static String className = "DebugApi";
	private long syncId;
	
	public DebugApi(AppController appController){
		String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
		Log.i(Common.LOG_TAG, Constants.LOG_ENTER+className+" - "+methodName);
		this.appController = appController;
		Log.i(Common.LOG_TAG, Constants.LOG_EXIT+className+" - "+methodName);
	}

	public void sendLog(){
		final String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
		
		try {
			
			DebugDbHelper helper = new DebugDbHelper(appController);
			
			// A null result means no pending row; pushDebugDataLog is then set to "empty" and
			// nothing is sent.
			JSONObject object = helper.getDebugData();
			// Stamped before the null check, so every attempt is recorded.
			Common.pushLastDebugDataLog = System.currentTimeMillis();
			if(object != null){
				String url = Configurations.API_PATH+ "v5/saveDebugData";

				// Kept on this instance (AppController reuses one) so onResponse knows which row to
				// mark; GPSTrackingApi keeps its own row in Common.currentSyncId. If two sends
				// overlap, the second id replaces the first.
				syncId = object.getLong("debugId");

				// Keys are shortened before sending; onResponse applies the reverse mapping to the
				// reply.
				final JSONObject logObject = JsonKeysV6.minimizeJsonKey(object);

				// Passing this as both listeners routes the outcome to onResponse and
				// onErrorResponse below.
				JsonObjectRequest eventRequest = new JsonObjectRequest(Request.Method.POST,
						url, logObject,	DebugApi.this, this){
					
					@Override
					public Map<String, String> getHeaders() {
						Map<String, String> returnedVoltParams = new HashMap<>();
						// Headers carry the stored uuid and auth token, each empty when absent.
						returnedVoltParams.put("User-MAC", 
								appController.getPrefManager().get("uuid",""));
						returnedVoltParams.put("Auth_Token", appController.getPrefManager().get("authToken",""));
	
						Log.d("User-MAC->18: ",
								appController.getPrefManager().get("uuid",""));
	
						return returnedVoltParams;
					};
				};
				appController.addToRequestQueue(eventRequest, methodName);
			}
			else{
				Common.pushDebugDataLog = "empty";
			}			
		} catch (Exception e) {
			// Any failure here, such as a row without debugId, is only logged; nothing is queued
			// and pushDebugDataLog is left unchanged.
			ErrorLog.mErrorLog(e);
		}
	}
	
	public void sendSeparateDebug(final ArrayAdapter<String> multipleDebugAdapter){
		String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
		
		JSONObject debugObject = new JSONObject();
		String mUrl = Configurations.API_PATH + "v5/saveDebugData";
		
		try {
			StringBuilder debugDataBuilder = new StringBuilder();
			
			// Each adapter line ends with a newline: lines "a" and "b" give "a\nb\n"; an empty
			// adapter sends an empty debugText.
			for (int i = 0; i < multipleDebugAdapter.getCount(); i++) {
				debugDataBuilder.append(multipleDebugAdapter.getItem(i)).append("\n");
			}	
			
			debugObject.put("appVersion", "1.12.20");
			// getLong throws when companyId or userId is missing; the catch below then logs it and
			// no request is made.
			debugObject.put("companyId", appController.getDriverDetails().getLong("companyId"));
			debugObject.put("dateTime", System.currentTimeMillis());
			debugObject.put("debugText", debugDataBuilder.toString());
			debugObject.put("firmwareVersion", appController.getPrefManager().get("eldFirmware","0"));
			debugObject.put("latitude", FusedLatLongConnect.getLatitude());
			debugObject.put("longitude", FusedLatLongConnect.getLongitude());
			debugObject.put("userId", appController.getDriverDetails().getLong("userId"));
			debugObject.put("vin", StEventDutyStatusEds.vin);
			debugObject.put("mobileMake", Build.MANUFACTURER);
			debugObject.put("mobileModel", Build.MODEL+" ("+Build.PRODUCT+")");
			debugObject.put("oSVersion", Build.VERSION.SDK_INT);
			
			Log.d(Common.LOG_TAG, "v5/saveDebugData11-->Old Request: "+debugObject.toString());

			// Keys are shortened as in sendLog; the reply body is not read here.
			final JSONObject mObject = JsonKeysV6.minimizeJsonKey(debugObject);

			Log.d(Common.LOG_TAG, "v5/saveDebugData11-->Minimized Request: "+mObject.toString());

			JsonObjectRequest eventRequest = new JsonObjectRequest(Request.Method.POST,
					mUrl, mObject,
					new Response.Listener<JSONObject>() {

						@Override
						public void onResponse(JSONObject response) {
							// Adapter updates are posted through the controller's handler rather
							// than made directly in the callback.
							appController.getHandler().post(
									new Runnable() {
										
										@Override
										public void run() {
											multipleDebugAdapter.add("Debug Data Received");
											multipleDebugAdapter.notifyDataSetChanged();
										}
									});
						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							
								appController.getHandler().post(
										new Runnable() {
											@Override
											public void run() {
												multipleDebugAdapter.add("Debug Data Error!! Saved locally. Will automatically try later.");
												multipleDebugAdapter.notifyDataSetChanged();
											}
										});
							
							// The same text goes to addDebugData as a one-item list so it can be
							// sent later, as the message above tells the user.
							ArrayList<String> tempList = new ArrayList<>();
							tempList.add(debugDataBuilder.toString());
							appController.addDebugData(tempList, null);
						}
					}){
				
				@Override
				public Map<String, String> getHeaders() {
					Map<String, String> returnedVoltParams = new HashMap<>();
	
					returnedVoltParams.put("User-MAC", appController.getPrefManager().get("uuid",""));
					returnedVoltParams.put("Auth_Token", appController.getPrefManager().get("authToken",""));
					Log.d("User-MAC->18-1: ",
							appController.getPrefManager().get("uuid",""));
					return returnedVoltParams;
				}
			};
			appController.addToRequestQueue(eventRequest, methodName);
		} catch (JSONException e) {
			ErrorLog.mErrorLog(e);
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		final String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
		Log.i(Common.LOG_TAG+" Sync", Constants.LOG_ENTER+className+" - "+methodName);
		Log.d(Common.LOG_TAG+" Sync", "Error Push: "+error.getLocalizedMessage());
		
		VolleyLog.e("Response Error", "VolleyError", error.getCause());
		
		// Only host or connection failures set the shared status to "400"; other errors leave it
		// as it was.
		if(error.getMessage() != null && (error.getMessage().contains("UnknownHostException") || error.getMessage().contains("ConnectException")) ){
			AppController.status = "400";
		}
		
		ErrorLog.mErrorLog(error);

		// The state is updated but no next row is pushed, so the chain stops until sendLog is
		// called again.
		Common.pushDebugDataLog = CommonKt.Companion.updateSyncStat(Common.pushDebugDataLog, "true");
		Log.i(Common.LOG_TAG+" Sync", Constants.LOG_EXIT+className+" - "+methodName);
	}

	@Override
	public void onResponse(Object response) {
		// Any success reply sets status to "200" before its body is checked.
		AppController.status = "200";

		try {
			// The reversed result is not kept; if the reply is not valid JSON this throws, and the
			// row is not marked and no next push runs.
			JsonKeysV6.reverseJsonKey(new JSONObject(String.valueOf(response)));


			removeExisting();

			Common.pushDebugDataLog = CommonKt.Companion.updateSyncStat(Common.pushDebugDataLog, "true");
			// Pushes another row only when the controller reports one is pending.
			if(appController.isNextDebugDataAvailable()){
				appController.pushNextDebugData();
			}
		} catch (Exception e) {
			ErrorLog.mErrorLog(e);
		}
	}
	
	/**
	 * Marks the row whose id was saved in syncId when it was sent.
	 */
	private void removeExisting(){
		DebugDbHelper handler = new DebugDbHelper(appController);
		handler.updateDebugData(syncId);
	}
}
