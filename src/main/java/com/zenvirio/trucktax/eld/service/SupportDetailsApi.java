/*
 * Downloads support details from the server and stores them locally through SupportDetailsHelper,
 * either saving a first copy or updating an existing one with a version. The request body carries
 * the version, or "0" on a first fetch, plus a fixed buildType, with keys sent as written. The
 * reply's code field decides whether data is stored, and a processed reply clears the static
 * AppController.GET_SUPPORT_DETAILS flag.
 */
package com.zenvirio.trucktax.eld.service;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.common.Common;
import com.zenvirio.trucktax.eld.common.Configurations;
import com.zenvirio.trucktax.eld.common.ErrorLog;
import com.zenvirio.trucktax.eld.dbHelper.SupportDetailsHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class SupportDetailsApi {

	private AppController appController;

	public SupportDetailsApi(AppController appController) {
		this.appController = appController;
	}

	/**
	 * getSupportDetails is used to get the support details from service
	 *
	 * */
	public void getSupportDetails(final boolean isUpdate, final String version) {
		String url = Configurations.API_PATH + "v9/getSupportDetails"; // v9 API endpoint
		JSONObject request = new JSONObject();

		try {
			// When isUpdate is false the version argument is ignored; for example (false, "5")
			// posts version "0" and then saves rather than updates.
			request.put("version", isUpdate ? version : "0");
			request.put("buildType", "ste");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.i(Common.LOG_TAG, url + "-->Request: " + request.toString());

		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, request, response -> {
			Log.i(Common.LOG_TAG, url + "--> Response: " + response.toString());
			try {
				if (response.has("code") && response.getInt("code") == 200 && response.has("data")) {
					SupportDetailsHelper supportDetailsHelper = new SupportDetailsHelper(appController);
					// data arrives as a string and is parsed into an object; a non-JSON value
					// throws and skips the flag reset below.
					JSONObject responseObj = new JSONObject(response.getString("data"));
					if (isUpdate) {
						long status = supportDetailsHelper.updateSupportInfo(responseObj, version);
						Log.i(Common.LOG_TAG, "Update Status: " + status);
					} else {
						long status = supportDetailsHelper.saveSupportDetails(responseObj);
						Log.i(Common.LOG_TAG, "Save Status: " + status);
					}
				} else if (response.has("code") && response.getInt("code") == 401) {
					Log.i(Common.LOG_TAG, response.getString("message"));
				} else {
					Log.i(Common.LOG_TAG, "Response Error!!");
				}

				// Reached for code 200, 401 and any other code alike; only a JSONException, or a
				// network error that is just logged, leaves the flag unchanged.
				AppController.GET_SUPPORT_DETAILS = false;

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}, volleyError -> ErrorLog.vErrorLog(volleyError));
		appController.addToRequestQueue(jsonObjectRequest, "getSupportDetails");

	}
}
