/*
 * Shows a pop-up listing support phone numbers read from a JSON object and opens the phone dialer
 * for the number the user taps. showDialog builds a new Dialog from the shared Common pop-up
 * factory each time and inflates the help layout into its body. It must bind the heading and error
 * views in declareViews before defineViews fills them. A tap dismisses the Dialog and hands the
 * number to the dialer only when the SIM is ready.
 */
package com.zenvirio.trucktax.eld.common.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.activity.DashboardActivity;

import java.util.ArrayList;

import org.json.JSONObject;

public class HelpDialog {
	private TextView tvHeading;
	private TextView tvError;
	private AppController appController;
	/**
	 * Optional keys english, spanish, hindi and others each hold a comma-separated string of
	 * numbers; a missing key is skipped.
	 */
	private JSONObject supportDetails;

	public HelpDialog(AppController appController, JSONObject supportDetails) {
		this.appController = appController;
		this.supportDetails = supportDetails;
	}

	/**
	 * No Dialog is kept here; each call makes a new cancelable one, and a failure in show() is
	 * swallowed.
	 */
	public void showDialog() {
		Dialog dialog = appController.getCommon().createPopLayout("");
		dialog.setCancelable(true);
		((ViewGroup) dialog.findViewById(R.id.pop_body)).removeAllViews();
		View rootView = LayoutInflater.from(appController.getCurrentActivity()).
				inflate(R.layout.dialog_help, ((ViewGroup) dialog.findViewById(R.id.pop_body)), false);
		((ViewGroup) dialog.findViewById(R.id.pop_body)).addView(rootView);
		declareViews(dialog, rootView);
		defineViews(dialog);
		try {
			dialog.show();
		} catch (Exception e) {
		}
	}

	private void declareViews(Dialog dialog, View rootView) {
		tvHeading = dialog.findViewById(R.id.pop_heading);
		tvError = rootView.findViewById(R.id.text_error);
	}

	/**
	 * Language entries are formatted through string resources, while "others" entries are added as
	 * they are. An exception stops parsing but keeps the rows already added, so a bad hindi value
	 * still leaves the english and spanish rows.
	 */
	private void defineViews(final Dialog dialog) {
		tvHeading.setText(appController.getString(R.string.tech_support, "ELD"));
		ArrayList<String> list = new ArrayList<>();
		try {
			if (supportDetails.has("english")) {
				String[] englishStrings = supportDetails.getString("english").split(",");
				for (String item : englishStrings) {
					list.add(dialog.getContext().getString(R.string.eng_support, item.trim()));
				}
			}
			if (supportDetails.has("spanish")) {
				String[] spanishStrings = supportDetails.getString("spanish").split(",");
				for (String item : spanishStrings) {
					list.add(dialog.getContext().getString(R.string.spanish_support, item.trim()));
				}
			}
			if (supportDetails.has("hindi")) {
				String[] hindiStrings = supportDetails.getString("hindi").split(",");
				for (String item : hindiStrings) {
					list.add(dialog.getContext().getString(R.string.hindi_support, item.trim()));
				}
			}
			if (supportDetails.has("others")) {
				String[] otherStrings = supportDetails.getString("others").split(",");
				for (String item : otherStrings) {
					list.add(item.trim());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The collected rows are also written to the dashboard debug text.
		DashboardActivity.addDashboardDebugText("\n");
		DashboardActivity.addDashboardDebugText(list.toString());
		DashboardActivity.addDashboardDebugText("\n");
		// With no rows, the list gets no adapter and the error text is shown instead.
		if (!list.isEmpty()) {
			// Example: the row "English: 123" yields "123". An "others" row without ':' gives
			// indexOf -1, so substring(0) keeps the whole row.
			ArrayAdapter<String> adapter = new ArrayAdapter<>(dialog.getContext(), R.layout.spinner_text_phone, list);
			((ListView) dialog.findViewById(R.id.lv_phone_no)).setAdapter(adapter);
			// a row reads "<language>: <number>", an "others" row is the number itself
			((ListView) dialog.findViewById(R.id.lv_phone_no)).setOnItemClickListener((parent, view, position, id) ->
					openPhoneCall(dialog, list.get(position).substring(list.get(position).indexOf(':') + 1).trim()));
			DashboardActivity.addDashboardDebugText("Adapter set for Helpline.\n");
		} else {
			tvError.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Closes the pop-up before dialing. The intent is started from the application context, which
	 * needs FLAG_ACTIVITY_NEW_TASK, and ACTION_DIAL only fills in the dialer without placing a
	 * call. The same no-SIM toast appears when the SIM is not ready and when no app handles the
	 * intent.
	 */
	private void openPhoneCall(Dialog dialog, String phoneNo) {
		dialog.dismiss();

		final Intent intent = new Intent(Intent.ACTION_DIAL);
		intent.setData(Uri.parse("tel:" + phoneNo)); // set the Uri
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		boolean isTelephonyEnabled = isTelephonyEnabled(intent);

		try {
			if (isTelephonyEnabled) {
				try {
					appController.startActivity(intent);
				} catch (ActivityNotFoundException ex) {
					Toast.makeText(appController, "There is no SIM Card in your device!", Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(appController, "There is no SIM Card in your device!", Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Ready means getSimState() reports SIM_STATE_READY, and a missing TelephonyManager counts as
	 * not ready. The service is read from the current activity, so getCurrentActivity() must not
	 * be null here.
	 */
	private boolean isTelephonyEnabled(Intent intent) {
		TelephonyManager telephonyManager =
				(TelephonyManager) appController.getCurrentActivity().getSystemService(Context.TELEPHONY_SERVICE);
		return telephonyManager != null && telephonyManager.getSimState() ==
				TelephonyManager.SIM_STATE_READY;
	}
}
