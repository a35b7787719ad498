/*
 * Makes backend calls with Volley for the dashboard and reports results through the host
 * DashboardActivity. The class itself is the shared error listener and the plain response
 * listener. Errors are logged with a network or server message picked from the error text; plain
 * responses are only logged. getApiSsid posts a company id and parses the returned SSID list.
 * getSpCategoryDetails copies special categories into the driver details. getAppVersion compares
 * the server's latest version code with the installed one and opens an update dialog when the
 * server's is higher.
 */
package com.zenvirio.trucktax.eld.service;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.activity.DashboardActivity;
import com.zenvirio.trucktax.eld.common.Common;
import com.zenvirio.trucktax.eld.common.Configurations;
import com.zenvirio.trucktax.eld.common.DeviceDetails;
import com.zenvirio.trucktax.eld.common.ErrorLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DashboardApi implements Response.Listener, Response.ErrorListener {

	private DashboardActivity mActivity;
	private AppController appController;
	private final String className = "DashboardApi";

	public DashboardApi(DashboardActivity mActivity){
		this.mActivity = mActivity;
		appController = ((AppController) mActivity.getApplication());
	}
	
	public void getApiSsid(Integer companyId) throws JSONException {
		// Stack index 2 is the caller's name, used as the request tag.
		final String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
		JSONObject params = new JSONObject();
		params.put("companyId", companyId);

		String url = Configurations.API_PATH+ "v5/getSSIDByCompany";

		// The anonymous listener handles success; this instance receives errors through
		// onErrorResponse.
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, params,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						Log.d("JSON ", response.toString());

						String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
						try {
							// ssidList arrives as a string holding a JSON array; a missing key or
							// the literal text "null" skips parsing.
							if( response.has("ssidList") && !response.getString("ssidList").equals("null")) {

								JSONArray array = new JSONArray(response.getString("ssidList"));
								if(array.length() > 0) {
									ArrayList<String> mList = new ArrayList<>();
									for (int i = 0; i < array.length(); i++) {
										String item = array.getString(i);
										Log.d(Common.LOG_TAG, array.toString());
										mList.add(item);
										Log.d(Common.LOG_TAG,"MList Size: "+ mList.size());
									}
								}
							}

						} catch (Exception e) {
							// Any parse failure is logged and the response is dropped.
							ErrorLog.mErrorLog(e);
						}
					}
				}, this) {

			@Override
			public Map<String, String> getHeaders() {
				// Each request sends the device uuid and auth token from preferences; both default
				// to empty strings when not stored.
				Map<String, String> returnedVoltParams = new HashMap<>();

				returnedVoltParams.put("User-MAC",
						appController.getPrefManager().get("uuid", ""));
				returnedVoltParams.put("Auth_Token",appController.getPrefManager().get("authToken", ""));
				Log.d("User-MAC->17: ",
						appController.getPrefManager().get("uuid",""));
				return returnedVoltParams;
			}
		};
		appController.addToRequestQueue(request, methodName);
	}

	@Override
	public void onResponse(Object response) {
		String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
		try {
			JSONObject jsonObject = null;
			if(response != null){
				// The cast expects a JSONObject; any other type throws, and the exception is
				// caught and logged below.
				jsonObject = (JSONObject) response;
			}

			Log.d(Common.LOG_TAG, jsonObject != null ? jsonObject.toString() : "null");
		} catch (Exception e) {
			ErrorLog.mErrorLog(e);
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		ErrorLog.vErrorLog(error);
		String errorString = error.toString();
		// Error text is matched by substring: ConnectException picks the no-network string
		// resource, UnknownHostException the server-unreachable one, and anything else gets a bare
		// message.
		if(errorString.contains("java.net.ConnectException")){
			Log.d(Common.LOG_TAG, "Dashboard API on error response!!!"+mActivity.getString(R.string.net_not_avail));
		}
		else if(errorString.contains("UnknownHostException")){
			Log.d(Common.LOG_TAG, "Dashboard API on error response!!!"+mActivity.getString(R.string.ser_not_reach));
		}else{
			Log.d(Common.LOG_TAG, "Dashboard API on error response!!!");
		}
	}

	@Deprecated
	public void getSpCategoryDetails(){
		final String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
		String url = Configurations.API_PATH+ "getDriverSpecialCategory";

		JSONObject param = null;
		try {
			// Copies the driver details through their JSON text, so the keys added below do not
			// touch the shared object.
			param = new JSONObject(appController.getDriverDetails().toString());

			// If loginId or companyId is missing, the exception is logged and the partly filled
			// copy is still sent.
			param.put("userName", param.getString("loginId"));
			param.put("companyId", param.getString("companyId"));
		} catch (JSONException e) {
			ErrorLog.mErrorLog(e);
		}

		JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.POST, url, param,
			new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject response) {
					String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
					try{
						// Only a positive userId counts as a valid reply; modStatus is then
						// written into the live driver details.
						if(response.has("userId") && response.getInt("userId") > 0 ){
							appController.getDriverDetails().put("modStatus", response.getString("specialCategories"));
						}
					}catch (Exception e){
						ErrorLog.mErrorLog(e);
					}
				}
		}, this);

		appController.addToRequestQueue(objectRequest, methodName);
	}

	@Deprecated
	public void getTruckDetailsByUserId(String userId){
	}


	@Deprecated
	public void getVinDetails(){	
	}

	@Deprecated
	private boolean checkSSID(){
		return null != null;
	}
	
	public void getAppVersion(){
		final String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
		String url = Configurations.API_PATH+ "getLatestPlayStoreInfo";

		// A GET with no body; the server returns its latest published version info.
		JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
				new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				Log.d(Common.LOG_TAG, "Response: "+response.toString());

				Log.d(Common.LOG_TAG, "getLatestPlayStoreInfo-->Minimized Response: " + response.toString());
				Log.d(Common.LOG_TAG, "getLatestPlayStoreInfo-->Reversed Response: " + response.toString());

				int currentCode, installedCode;
				// Both keys must be present, or the reply is ignored.
				if( response.has("code") && response.has("versionNumber")){
					String versionCode;
					try {
						currentCode = response.getInt("code");
						installedCode = DeviceDetails.getAppCode();
						Log.d(Common.LOG_TAG, "currentCode: "+currentCode+"; installedCode: "+installedCode);

						// Only a strictly higher server code prompts: server 57 against installed
						// 56 opens the dialog, 56 against 56 does not.
						if(currentCode > installedCode) {
							versionCode = response.getString("versionNumber");
							// The dialog is shown only when openAppUpdateDialog returns true.
							if(mActivity.getDialog().openAppUpdateDialog(mActivity, currentCode, versionCode)){
								mActivity.getDialog().showDialog();
							}
							
						}
					} catch (JSONException e) {
						ErrorLog.mErrorLog(e);
					}
				}
			}
		}, this);

		appController.addToRequestQueue(objectRequest, methodName);
	}
}
