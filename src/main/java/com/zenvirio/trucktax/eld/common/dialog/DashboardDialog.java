/*
 * Builds the dashboard's pop-ups inside the pop_heading and pop_body of a Dialog made by the
 * shared Common pop-up factory. Each create method first calls dismissDialog, which drops the
 * Dialog only if it is showing. It then builds a new Dialog or reuses the one that is not showing,
 * clears its body and inflates a fresh layout into it. No create method shows the result;
 * showDialog does that afterwards, and button and row handlers close the Dialog through the same
 * field.
 */
package com.zenvirio.trucktax.eld.common.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.activity.DashboardActivity;
import com.zenvirio.trucktax.eld.adapters.DutyOfStatusAdapter;
import com.zenvirio.trucktax.eld.adapters.TruckTypeAdapter;
import com.zenvirio.trucktax.eld.common.Common;
import com.zenvirio.trucktax.eld.common.Constants;
import com.zenvirio.trucktax.eld.form.FleetForm;

import java.util.ArrayList;

/**
 * Builds the dashboard pop-ups on one Dialog, held for the activity it was made for, so each
 * create method replaces whatever was showing before.
 */
public class DashboardDialog {
	/**
	 * Gives the inflater context and the window-focus check, and receives the connectToEld and
	 * finishAffinity calls made from the handlers.
	 */
	private DashboardActivity activity;
	private AppController appController;
	/**
	 * Shared by every create method. It is null after a showing Dialog is dismissed; otherwise it
	 * may hold a built Dialog that is not showing, which the next create method reuses.
	 */
	private Dialog dialog;

	public DashboardDialog(DashboardActivity activity) {
		this.activity = activity;
		appController = (AppController) activity.getApplication();
	}

	/**
	 * Shows the Dialog only while the activity window has focus, so a call made without focus does
	 * nothing. Any exception from show() is swallowed and the result is always true, so callers
	 * cannot tell whether the Dialog appeared.
	 */
	public boolean showDialog() {
		if (this.activity != null && this.activity.hasWindowFocus()) {

			// show the existing dialog only if it is not already showing
			if (dialog != null && !dialog.isShowing()) {
				try {
					dialog.show();
				} catch (Exception e) {
				}

			}
		}
		return true;
	}

	/**
	 * Clears the reference only when the Dialog was showing. A Dialog that is not showing is kept
	 * for reuse, which is why the create methods clear pop_body before adding their own view.
	 */
	public void dismissDialog() {
		Log.d(Common.LOG_TAG, "dismissDialog");
		if (dialog != null && dialog.isShowing()) {

			dialog.dismiss();
			dialog = null;
		}
		Log.d(Common.LOG_TAG, "dismissDialog end");
	}

	public boolean createDutyStatusChange() {
		int[] dataDOS[] = Constants.dataDOS;
		dismissDialog();
		if (dialog == null) {
			dialog = appController.getCommon().createPopLayout("");
		}
		((TextView) dialog.findViewById(R.id.pop_heading)).
				setText(R.string.duty_of_status);
		((ViewGroup) dialog.findViewById(R.id.pop_body)).removeAllViews();
		View dialogView = LayoutInflater.from(activity).
				inflate(R.layout.dialog_duty_status_change, null);

		ListView listView = dialogView.findViewById(R.id.duty_status_list);
		final ArrayList<String> states = new ArrayList<>();
		// dataDOS must hold at least five rows when oilRig is set, or four otherwise, or the index
		// throws.
		for (int i = 0; i < ((DashboardActivity.oilRig) ? 5 : 4); i++) { // fixed count, not the array length
			int[] values = dataDOS[i];
			/**Here 'i' indicates helps to find element from Duty of Status Array
			 * Here values[1]  => indicates Duty Code
			 * Here values[0]  => indicates representation String
			 */
			states.add(values[1] + Constants.SEPARATOR.toString() + activity.getResources().getString(values[0]));
		}
		// drop the third status from the list
		states.remove(2);
		// Example: without oilRig, rows 0 to 3 are built and the list keeps rows 0, 1 and 3. With
		// oilRig it keeps rows 0, 1, 3 and 4. No click handler is set here.
		DutyOfStatusAdapter adapter = new DutyOfStatusAdapter(activity.getApplicationContext(), states);
		listView.setAdapter(adapter);

		((ViewGroup) dialog.findViewById(R.id.pop_body)).addView(dialogView);

		return true;
	}

	/**
	 * A tap saves the whole entry as truckType and its second field as apiVersion, closes the
	 * Dialog and then calls connectToEld. Both preferences are therefore written before the
	 * connection starts.
	 */
	public boolean createTruckType(final ArrayList<String> truckTypes) {
		dismissDialog();
		if (dialog == null) {
			dialog = appController.getCommon().createPopLayout("");
		}
		((TextView) dialog.findViewById(R.id.pop_heading)).
				setText(R.string.dialog_truck_type_heading);
		((ViewGroup) dialog.findViewById(R.id.pop_body)).removeAllViews();
		View dialogView = LayoutInflater.from(activity).
				inflate(R.layout.dialog_truck_type, null);
		ListView truckTypeListView = dialogView.findViewById(R.id.dialog_truck_type_list);
		TruckTypeAdapter adapter = new TruckTypeAdapter(activity, truckTypes);
		truckTypeListView.setAdapter(adapter);
		truckTypeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// parseLong throws on a non-numeric field, and index 1 throws when the entry has
				// no separator. In either case the click stops before dismissDialog and
				// connectToEld run.
				appController.getPrefManager().update("truckType", truckTypes.get(i));
				// the API version is the second field of the selected entry
				long selectedApiVersion = Long.parseLong(truckTypes.get(i).split(Constants.SEPARATOR.toString())[1]);
				appController.getPrefManager().update("apiVersion", selectedApiVersion);
				dismissDialog();
				activity.connectToEld();

			}
		});
		((ViewGroup) dialog.findViewById(R.id.pop_body)).addView(dialogView);

		return true;
	}

	/**
	 * Inflates a static layout with no handlers attached.
	 */
	public boolean createUnidentifiedLog() {
		dismissDialog();
		if (dialog == null) {
			dialog = appController.getCommon().createPopLayout("");
		}
		((TextView) dialog.findViewById(R.id.pop_heading)).
				setText(R.string.dialog_truck_type_heading);
		((ViewGroup) dialog.findViewById(R.id.pop_body)).removeAllViews();
		View dialogView = LayoutInflater.from(activity).
				inflate(R.layout.dialog_unidetifiedpf_detect, null);

		((ViewGroup) dialog.findViewById(R.id.pop_body)).addView(dialogView);
		return true;
	}

    /**
     * This Dialog cannot be closed with back-press. Its OK button closes it, finishes every
     * activity in the task through finishAffinity and calls appController.onDestroy().
     */
    public boolean createFlashSuccessDialog() {
        dismissDialog();
        if (dialog == null) {
            dialog = appController.getCommon().createPopLayout("");
        }
        ((TextView) dialog.findViewById(R.id.pop_heading)).
        setText("BLE Flash Success");
        // disable back-press
        dialog.setCancelable(false);
        ((ViewGroup) dialog.findViewById(R.id.pop_body)).removeAllViews();
        View dialogView = LayoutInflater.from(activity).
                inflate(R.layout.dialog_ble_flash_success, null);
        dialogView.findViewById(R.id.ble_flash_success_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
                activity.finishAffinity();
                appController.onDestroy();
                appController.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 1 * 1000);
            }
        });
        ((ViewGroup) dialog.findViewById(R.id.pop_body)).addView(dialogView);
        return true;
    }

    /**
     * diff is newCode minus 191. Above 5 it gives a "warning" pop-up with no skip button that
     * back-press cannot close; 3 to 5 gives "info"; anything lower gives the default style.
     * Example: newCode 198 gives diff 7, so only the update button remains; 193 gives diff 2 and a
     * default pop-up the user can skip.
     */
    public boolean openAppUpdateDialog(final DashboardActivity activity, final int newCode, String versionName) {
		dismissDialog();
        int diff = newCode - 191;
		// The style type is applied only when a new Dialog is built here; a reused Dialog keeps
		// its earlier style.
		if (dialog == null) {
            String type = "";
            if (diff > 5) {
                type = "warning";
            } else if (diff > 2) {
                type = "info";
            }
			dialog = appController.getCommon().createPopLayout(type);
		}

		((TextView) dialog.findViewById(R.id.pop_heading)).
				setText(R.string.app_update_available);
		((ViewGroup) dialog.findViewById(R.id.pop_body)).removeAllViews();
		View dialogView = LayoutInflater.from(activity).
				inflate(R.layout.dialog_app_version_check, null);

		((ViewGroup) dialog.findViewById(R.id.pop_body)).addView(dialogView);

		Button btn_skip = dialogView.findViewById(R.id.btn_skip);
		TextView tvCurrentVersion = dialogView.findViewById(R.id.tv_app_current_version);
		tvCurrentVersion.setText("1.12.20");
		TextView tvNewVersion = dialogView.findViewById(R.id.tv_app_new_version);
		tvNewVersion.setText(versionName);

		Button btn_update = dialogView.findViewById(R.id.btn_update);

        if (diff > 5) {
            btn_skip.setVisibility(View.GONE);
            // disable back-press
            dialog.setCancelable(false);
        }

        btn_skip.setOnClickListener(view -> dismissDialog());

        // Tries the Play Store app through a market URI first and falls back to the web store page
        // when no activity handles that intent.
        btn_update.setOnClickListener(view -> {
            dismissDialog();
            try {
                activity.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("market://details?id=com.zenvirio.trucktax.eld")));
            } catch (ActivityNotFoundException e) {
                activity.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/details?id=com.zenvirio.trucktax.eld")));
            }

        });

        return true;
    }

	/**
	 * Both buttons only close the Dialog.
	 */
	@Deprecated
	public boolean createEldDisconnect() {

		dismissDialog();
		if (dialog == null) {
			dialog = appController.getCommon().createPopLayout("");
		}

		((TextView) dialog.findViewById(R.id.pop_heading)).setText("Server not reachable");

		View dialogView = LayoutInflater.from(activity).
				inflate(R.layout.dialog_eld_disconnected, null);
		dialogView.findViewById(R.id.eld_disconnect_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismissDialog();
			}
		});
		dialogView.findViewById(R.id.eld_disconnect_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismissDialog();
			}
		});
		((ViewGroup) dialog.findViewById(R.id.pop_body)).addView(dialogView);

		return true;
	}

	@Deprecated
	public void setVinList(ArrayList<FleetForm> vinList) {
	}

	@Deprecated
	public void getVinList() {

	}

	@Deprecated
	private boolean createVinDialog() {
		return true;
	}
}
