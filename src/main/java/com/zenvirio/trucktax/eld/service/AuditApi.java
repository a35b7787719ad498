/*
 * Uploads stored audit log entries to the saveAuditLogs endpoint, one per call. sendLog reads a
 * log text from the audit table and posts it joined with the user id and device uuid. On a reply
 * it marks the row by the id the server echoes back, then asks the controller to push the next
 * entry. Common.pushAuditLog holds the sync state: it is set to "true" after a reply or an error,
 * or to "empty" when no log is waiting.
 */
package com.zenvirio.trucktax.eld.service;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.common.Common;
import com.zenvirio.trucktax.eld.common.CommonKt;
import com.zenvirio.trucktax.eld.common.Configurations;
import com.zenvirio.trucktax.eld.common.Constants;
import com.zenvirio.trucktax.eld.common.ErrorLog;
import com.zenvirio.trucktax.eld.dbHelper.AuditDbHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class AuditApi {

	private final AppController appController;
	private final AuditDbHandler auditDbHandler;

	public AuditApi(AppController appController){
		this.appController = appController;
		auditDbHandler = new AuditDbHandler(appController);
	}

	public void sendLog(){
		// Stack index 2 is the caller of sendLog; its name tags the request and the log lines.
		String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
		Log.i(Common.LOG_TAG, Constants.LOG_ENTER + "AuditApi - "	+ methodName);

		String logText = auditDbHandler.getLog();

		// The attempt time is stamped even when nothing is sent.
		Common.pushLastAuditLog = System.currentTimeMillis();
		if(logText != null){

			String url = Configurations.API_PATH+ "saveAuditLogs";

			Log.d(Common.LOG_TAG, methodName + "-->Old Request: " + logText);

			// Without driver details no request is made and pushAuditLog is left as it was.
			if(appController.getDriverDetails() !=null){
				JSONObject object = new JSONObject();
				try {
					// Fields are joined with '#': text "abc", user 42 and uuid "u1" give
					// "abc#42#u1"; a missing uuid becomes "-".
					String data = logText + "#" +
							appController.getDriverDetails().getLong("userId") +
							"#" +
							appController.getPrefManager().get("uuid", "-");

					object.put("data", data);
				} catch (JSONException e) {
					ErrorLog.mErrorLog( e);
				}

				JsonObjectRequest eventRequest = new JsonObjectRequest(Request.Method.POST, url, object,
						response -> {
							try {
								String status = "error";
								// Only a code of 200 counts as complete; a missing code or any
								// other value marks the row "error".
								if(response.has("code") && response.getInt("code") == 200){
									status = "complete";
								}

								// If the reply lacks id the row stays unmarked, but the state
								// update and next push below still run.
								auditDbHandler.updateSyncStat(response.getLong("id"), status);
							} catch (JSONException e) {
								ErrorLog.mErrorLog( e);
							}

							Common.pushAuditLog = CommonKt.Companion.updateSyncStat(Common.pushAuditLog, "true");
							appController.pushNextAuditLog();
						}, error -> {
					// On error the next entry is not pushed, so the chain stops until sendLog is
					// called again.
					Common.pushAuditLog = CommonKt.Companion.updateSyncStat(Common.pushAuditLog, "true");
				});

				appController.addToRequestQueue(eventRequest, methodName);
			}
		}
		else{
			Common.pushAuditLog = CommonKt.Companion.updateSyncStat(Common.pushAuditLog, "empty");
		}
		Log.i(Common.LOG_TAG, Constants.LOG_EXIT + "AuditApi - "	+ methodName);
	}
}
