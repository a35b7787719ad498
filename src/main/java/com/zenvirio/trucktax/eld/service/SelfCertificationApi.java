/*
 * Fetches a driver's self-certification data with Volley POST requests and writes the results
 * straight into the public views, lists and adapters of a SelfCertificationFragment. Pending and
 * certified dates come from one endpoint, told apart only by a countStat flag, while certified
 * history for a chosen date comes from a second endpoint. Each request sends the driver's userId
 * with keys passed through JsonKeysV6.minimizeJsonKey, reads the reply after reverseJsonKey, and
 * carries the stored uuid and auth token as headers. The pending and certified callbacks re-enable
 * the fragment's two tab buttons when they finish, and network failures in all three requests end
 * in an error dialog from showServerError.
 */
package com.zenvirio.trucktax.eld.service;

import android.app.Dialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zenvirio.eld.attributes.JsonKeysV6;
import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.activity.DashboardActivity;
import com.zenvirio.trucktax.eld.activity.fragment.SelfCertificationFragment;
import com.zenvirio.trucktax.eld.adapters.CertifiedDatesAdapter;
import com.zenvirio.trucktax.eld.adapters.PendingDatesAdapter;
import com.zenvirio.trucktax.eld.common.Common;
import com.zenvirio.trucktax.eld.common.Configurations;
import com.zenvirio.trucktax.eld.common.ErrorLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no request state of its own; each call builds a fresh request and results land in the
 * fragment's fields, so a later reply overwrites the list and adapter an earlier one set.
 */
public class SelfCertificationApi {

	private AppController appController;
	private final String className = "SelfCertificationApi";

	private DashboardActivity activity;
	/**
	 * Target of every UI update; the callbacks replace its pendingDateList, certifiedDateList and
	 * adapters and toggle its views directly.
	 */
	private SelfCertificationFragment scFragment;

	public SelfCertificationApi(AppController appController, DashboardActivity activity, SelfCertificationFragment scFragment) {
		this.appController = appController;
		this.activity = activity;
		this.scFragment = scFragment;
	}

	/**
	 * Asks for dates still awaiting certification and fills lvPending with them, showing the
	 * select-all box whenever the reply carries a date list, even an empty one.
	 */
	public void getPendingDates() {

		// Index 0 of the stack trace is getStackTrace and index 1 is this method, so index 2 is
		// the caller, and the request is tagged in the queue with the caller's name.
		String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();

		JSONObject request = new JSONObject();
		JSONObject driverDetails = appController.getDriverDetails();

		try {
			// If the stored driver details lack userId, the JSONException is logged and the
			// request is still sent, without userId or countStat.
			request.put("userId", driverDetails.getString("userId"));
			// Same endpoint as getCertifiedDates; "P" versus "Y" is the only difference in the
			// request body.
			request.put("countStat", "P"); // to get Pending dates
		} catch (JSONException jsonEx) {
			ErrorLog.mErrorLog(jsonEx);
		}

		JSONObject minimizedRequest = JsonKeysV6.minimizeJsonKey(request);

		String apiUrl = Configurations.API_PATH + "v5/getDriverSelfCertificationPendingLogs";
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, apiUrl, minimizedRequest,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						final JSONObject reversedResponse = JsonKeysV6.reverseJsonKey(response);
						activity.runOnUiThread( () -> {
								try {

									// pendingDates is read as a string and sorted into three
									// cases: the literal text "null" means no dates, any other
									// non-empty text is parsed as a JSON array, and an empty
									// string falls to the error branch. A missing key throws
									// JSONException and goes to the catch.
									if (!reversedResponse.getString("pendingDates").equals("null") && reversedResponse.getString("pendingDates").length() > 0  ) {
										JSONArray jSonPendingArr = new JSONArray(reversedResponse.getString("pendingDates"));
										scFragment.pendingDateList = new ArrayList<>();

										for (int i = 0; i < jSonPendingArr.length(); i++) {
											// Each element is itself a two-item array of date and
											// count; for example ["d1", 3] becomes
											// {"dates":"d1","count":3,"isChecked":false}, so every
											// row starts unchecked.
											JSONArray jArr = new JSONArray(jSonPendingArr.get(i).toString());
											JSONObject jObj = new JSONObject();
											jObj.put("dates", jArr.get(0));
											jObj.put("count", jArr.get(1));
											jObj.put("isChecked", false);
											scFragment.pendingDateList.add(jObj);
										}
										scFragment.cbSelectAll.setVisibility(View.VISIBLE);
										scFragment.lvPending.setVisibility(View.VISIBLE);
										scFragment.tvNoData.setVisibility(View.GONE);
										scFragment.pendingDatesAdapter = new PendingDatesAdapter(activity, scFragment.pendingDateList);
										scFragment.lvPending.setAdapter(scFragment.pendingDatesAdapter);

										// The adapter is read back from the list view, so the
										// height helper receives the adapter that is now attached.
										PendingDatesAdapter tempPendingAdapter = (PendingDatesAdapter) scFragment.lvPending.getAdapter();
										scFragment.setLogListViewHeightBasedOnItems(scFragment.lvPending, tempPendingAdapter);
										scFragment.autoScroll();

									} else if (reversedResponse.getString("pendingDates").equals("null")) {
										scFragment.cbSelectAll.setVisibility(View.GONE);
										scFragment.lvPending.setVisibility(View.GONE);
										scFragment.tvNoData.setVisibility(View.VISIBLE);
										scFragment.tvNoData.setText(R.string.no_pending_certificates);
										scFragment.tvNoData.setTextColor(activity.getResources().getColor(R.color.colorWhite));

										// The list is cleared only when it exists; the null check
										// covers the case where no earlier reply created it.
										if (scFragment.pendingDateList != null && scFragment.pendingDateList.size() != 0)
											scFragment.pendingDateList.clear();
									} else {
										scFragment.cbSelectAll.setVisibility(View.GONE);
										scFragment.lvPending.setVisibility(View.GONE);
										scFragment.tvNoData.setVisibility(View.VISIBLE);
										scFragment.tvNoData.setText(R.string.error_msg);
										scFragment.tvNoData.setTextColor(activity.getResources().getColor(R.color.colorYellow));

										if (scFragment.pendingDateList != null && scFragment.pendingDateList.size() != 0)
											scFragment.pendingDateList.clear();
									}

									// The progress bar and both tab buttons are restored here when
									// parsing succeeds. A JSONException hides the progress bar and
									// re-enables the buttons.
									scFragment.hideProgressBar();
									scFragment.btnPending.setEnabled(true);
									scFragment.btnCertified.setEnabled(true);

								} catch (JSONException e) {
									scFragment.prgBar.setVisibility(View.GONE);
									scFragment.btnPending.setEnabled(true);
									scFragment.btnCertified.setEnabled(true);
									ErrorLog.mErrorLog(e);
								}

						});
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Network failure path: the list and no-data text keep their previous state, and
				// only the select-all box and progress bar are hidden before the dialog.
				scFragment.cbSelectAll.setVisibility(View.GONE);
				scFragment.prgBar.setVisibility(View.GONE);
				ErrorLog.vErrorLog(error);
				String errorMessage = error.toString();
				// Matches on the error's text; ConnectException is tested first, so a message
				// naming both exceptions maps to the no-network text, and any other failure gets
				// the generic err_msg string.
				if (errorMessage != null && errorMessage.contains("java.net.ConnectException"))
					errorMessage = activity.getString(R.string.net_not_avail);
				else if (errorMessage != null && errorMessage.contains("UnknownHostException"))
					errorMessage = activity.getString(R.string.ser_not_reach);
				else
					errorMessage = activity.getString(R.string.err_msg);
				scFragment.btnPending.setEnabled(true);
				scFragment.btnCertified.setEnabled(true);
				showServerError(errorMessage);
			}
		}) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> params = new HashMap<>();
				// Headers are read from preferences on each send; an unset uuid or token is sent
				// as an empty string rather than left out.
				params.put("User-MAC", appController.getPrefManager().get("uuid", ""));
				params.put("Auth_Token", appController.getPrefManager().get("authToken", ""));
				return params;
			}
		};
		appController.addToRequestQueue(jsonObjectRequest, methodName);
	}

	/**
	 * Same exchange as getPendingDates but with countStat "Y"; the reply still uses the
	 * pendingDates key, and results go into lvCertified and certifiedDateList.
	 */
	public void getCertifiedDates() {

		String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
		JSONObject request = new JSONObject();
		JSONObject driverDetails = appController.getDriverDetails();

		try {
			request.put("userId", driverDetails.getString("userId"));
			request.put("countStat", "Y"); // to get certified dates
		} catch (JSONException jsonEx) {
			ErrorLog.mErrorLog(jsonEx);
		}

		JSONObject minimizedRequest = JsonKeysV6.minimizeJsonKey(request);

		String apiUrl = Configurations.API_PATH + "v5/getDriverSelfCertificationPendingLogs";
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, apiUrl, minimizedRequest,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						final JSONObject reversedResponse = JsonKeysV6.reverseJsonKey(response);
						activity.runOnUiThread(  () -> {
										try {
											if (!reversedResponse.getString("pendingDates").equals("null") && reversedResponse.getString("pendingDates").length() > 0  ) {
												JSONArray jSonPendingArr = new JSONArray(reversedResponse.getString("pendingDates"));
												scFragment.certifiedDateList = new ArrayList<>();

												// lvCertified is shown before parsing, so a
												// JSONException partway through leaves it visible
												// with its previous adapter.
												scFragment.lvCertified.setVisibility(View.VISIBLE);

												for (int i = 0; i < jSonPendingArr.length(); i++) {
													JSONArray jArr = new JSONArray(jSonPendingArr.get(i).toString());
													JSONObject jObj = new JSONObject();
													jObj.put("dates", jArr.get(0));
													jObj.put("count", jArr.get(1));
													jObj.put("isChecked", false);
													scFragment.certifiedDateList.add(jObj);
												}

												scFragment.certifiedDatesAdapter = new CertifiedDatesAdapter(activity, scFragment.certifiedDateList);
												scFragment.lvCertified.setAdapter(scFragment.certifiedDatesAdapter);

												CertifiedDatesAdapter tempCertifiedAdapter = (CertifiedDatesAdapter) scFragment.lvCertified.getAdapter();
												scFragment.setLogListViewHeightBasedOnItems(scFragment.lvCertified, tempCertifiedAdapter);

											} else if (reversedResponse.getString("pendingDates").equals("null")) {
												scFragment.lvCertified.setVisibility(View.GONE);
												scFragment.tvNoData.setVisibility(View.VISIBLE);
												scFragment.tvNoData.setText(R.string.no_certified_logs_avail);
												// The no-data text takes the theme's default text
												// color through Common.getColorFromAttr, while the
												// pending view uses fixed white.
												scFragment.tvNoData.setTextColor(Common.getColorFromAttr(activity, R.attr.textDefaultColor));

												if (scFragment.certifiedDateList != null && scFragment.certifiedDateList.size() != 0)
													scFragment.certifiedDateList.clear();
											} else {
												scFragment.lvCertified.setVisibility(View.GONE);
												scFragment.tvNoData.setVisibility(View.VISIBLE);
												scFragment.tvNoData.setText(R.string.error_msg);
												scFragment.tvNoData.setTextColor(activity.getResources().getColor(R.color.colorYellow));

												if (scFragment.certifiedDateList != null && scFragment.certifiedDateList.size() != 0)
													scFragment.certifiedDateList.clear();
											}

											scFragment.hideProgressBar();
											scFragment.btnPending.setEnabled(true);
											scFragment.btnCertified.setEnabled(true);

										} catch (JSONException e) {
											scFragment.prgBar.setVisibility(View.GONE);
											scFragment.btnPending.setEnabled(true);
											scFragment.btnCertified.setEnabled(true);
											ErrorLog.mErrorLog(e);
										}

						});
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Unlike the pending error path, cbSelectAll is left alone here, and unknown
				// failures use un_kwn_err instead of err_msg.
				scFragment.prgBar.setVisibility(View.GONE);
				ErrorLog.vErrorLog(error);
				String errorMessage = error.toString();
				if (errorMessage != null && errorMessage.contains("java.net.ConnectException"))
					errorMessage = activity.getString(R.string.net_not_avail);
				else if (errorMessage != null && errorMessage.contains("UnknownHostException"))
					errorMessage = activity.getString(R.string.ser_not_reach);
				else
					errorMessage = activity.getString(R.string.un_kwn_err);
				scFragment.btnPending.setEnabled(true);
				scFragment.btnCertified.setEnabled(true);
				showServerError(errorMessage);
			}
		}) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> params = new HashMap<>();
				params.put("User-MAC", appController.getPrefManager().get("uuid", ""));
				params.put("Auth_Token", appController.getPrefManager().get("authToken", ""));
				return params;
			}
		};
		appController.addToRequestQueue(jsonObjectRequest, methodName);
	}

	/**
	 * Loads history dates for the given date into lvCertifiedCount and writes how many there are
	 * into tvResubmissionCount.
	 */
	public void getCertifiedHistory(final String date) {

		String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
		// The progress bar is shown here and hidden first thing in both callbacks, so it clears
		// even when historyDates is missing.
		scFragment.prgBar.setVisibility(View.VISIBLE);
		JSONObject jData = null;
		try {
			jData = new JSONObject();
			// If userId is missing, the JSONException also skips choosenDate, and the request is
			// still sent with an empty body.
			jData.put("userId", appController.getDriverDetails().getString("userId") );
			jData.put("choosenDate", date);
		} catch (JSONException e) {
			ErrorLog.mErrorLog(e);
		}

		JSONObject minimizedRequest = JsonKeysV6.minimizeJsonKey(jData);

		String url = Configurations.API_PATH + "v5/getDriverCertifiedHistory";

		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, minimizedRequest, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				scFragment.prgBar.setVisibility(View.GONE);
				Log.d(Common.LOG_TAG, "v5/getDriverCertifiedHistory --> Minimized Response: " + response.toString() );

				// Reversing the JSON KEYS to make it readable
				JSONObject reversedResponse = JsonKeysV6.reverseJsonKey(response);

				Log.d(Common.LOG_TAG, "v5/getDriverCertifiedHistory --> Minimized Response: " + reversedResponse.toString() );

				// A reply without historyDates is only logged; the list, adapter and count text
				// keep their earlier values.
				if (reversedResponse.has("historyDates")) {
					try {
						scFragment.lvCertifiedCount.setVisibility(View.VISIBLE);
						JSONArray jSonArr = new JSONArray(reversedResponse.getString("historyDates"));
						// This replaces the same certifiedDateList and certifiedDatesAdapter
						// fields that getCertifiedDates fills, so whichever reply arrives last
						// owns them, while lvCertified keeps the adapter it was given.
						scFragment.certifiedDateList = new ArrayList<>();

						for (int i = 0; i < jSonArr.length(); i++) {
							JSONObject jObj = new JSONObject();
							// History entries are plain values, not date-count pairs, so each gets
							// a fixed count of "0" and no isChecked flag; for example ["d1","d2"]
							// yields two rows and the number 2 in the resubmission text.
							jObj.put("dates", jSonArr.get(i));
							jObj.put("count", "0");
							scFragment.certifiedDateList.add(jObj);
						}

						scFragment.certifiedDatesAdapter = new CertifiedDatesAdapter(activity, scFragment.certifiedDateList);
						scFragment.lvCertifiedCount.setAdapter(scFragment.certifiedDatesAdapter);

						CertifiedDatesAdapter certifiedDatesAdapter = (CertifiedDatesAdapter) scFragment.lvCertifiedCount.getAdapter();
						scFragment.setLogListViewHeightBasedOnItems(scFragment.lvCertifiedCount, certifiedDatesAdapter);

						scFragment.tvResubmissionCount.setText(appController.getResources().getString(R.string.cer_comments_re_sub, scFragment.certifiedDatesAdapter.getCount()) );
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					Log.d(Common.LOG_TAG, "History Dates Not Available!");
				}
			}
		}, new Response.ErrorListener() {
			// This error path hides the progress bar and shows the dialog but leaves the tab
			// buttons as they are.
			@Override
			public void onErrorResponse(VolleyError error) {
				scFragment.prgBar.setVisibility(View.GONE);
				ErrorLog.vErrorLog(error);
				String errorMessage = error.toString();
				if (errorMessage != null && errorMessage.contains("java.net.ConnectException"))
					errorMessage = activity.getString(R.string.net_not_avail);
				else if (errorMessage != null && errorMessage.contains("UnknownHostException"))
					errorMessage = activity.getString(R.string.ser_not_reach);
				else
					errorMessage = activity.getString(R.string.un_kwn_err);
				Log.d(Common.LOG_TAG, "Entering Error Message: " + errorMessage );
				showServerError(errorMessage);
			}
		}) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> params = new HashMap<>();
				params.put("User-MAC", appController.getPrefManager().get("uuid", ""));
				params.put("Auth_Token", appController.getPrefManager().get("authToken", ""));
				Log.d(Common.LOG_TAG, "User-MAC: " + appController.getPrefManager().get("uuid", "") );
				return params;
			}
		};

		appController.addToRequestQueue(jsonObjectRequest, methodName);
	}

	public void checkDotNumberByComId(final TextView tvErrMsg) {
	}

	/**
	 * Builds an info popup through Common, swaps its body for the dialog_server_error layout
	 * holding the message and an OK button that dismisses it, then shows it.
	 */
	private void showServerError(String errorMessage) {
		String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
		// Create an object of Dialog form
		final Dialog dialog = appController.getCommon().createPopLayout("info"); // Show Instant Dialog
		// Assign Dialog Title
		((TextView)dialog.findViewById(R.id.tv_title)).setText(R.string.error);
		((ViewGroup) dialog.findViewById(R.id.body)).removeAllViews();

		// Create Dialog Body
		View childView = LayoutInflater.from(activity)
				.inflate(R.layout.dialog_server_error, null);
		((ViewGroup) dialog.findViewById(R.id.body)).addView(childView);

		// Assign error message
		TextView serErrTxt = childView.findViewById(R.id.tv_server_err_txt);
		serErrTxt.setText(errorMessage);

		// OK
		Button okB = childView.findViewById(R.id.btn_server_err_ok);
		okB.setText(activity.getString(R.string.ok));
		okB.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		// Without window focus on the app's current activity the dialog is built but not shown,
		// and any exception from show is swallowed, so a failure can pass with no visible message.
		if (appController.getCurrentActivity().hasWindowFocus()) {
			try {
				dialog.show();
			} catch (Exception ignore) {
			} // Show Dialog
		}
	} // State Error Dialog
}
