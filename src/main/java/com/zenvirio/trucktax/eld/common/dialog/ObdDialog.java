/*
 * Builds warning popups and a mode-change popup for the hosting activity. The mode change runs
 * either from a popup button or automatically from a one-second countdown. Popups are made through
 * the controller's createPopLayout and displayed later with showDialog, which also needs the
 * activity window to have focus. modChanged records a DefaultAutomatic duty-status event, resets
 * listener and counter flags, refreshes the dashboard log and dismisses the popup. The countdown's
 * timer and task are instance fields, but its scheduled and cancelled flags are static and so are
 * shared by every ObdDialog.
 */
package com.zenvirio.trucktax.eld.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.activity.BaseFullActivity;
import com.zenvirio.trucktax.eld.activity.DashboardActivity;
import com.zenvirio.trucktax.eld.bean.enums.EventType;
import com.zenvirio.trucktax.eld.common.Common;
import com.zenvirio.trucktax.eld.common.ErrorLog;
import com.zenvirio.trucktax.eld.common.counters.ApplicationCounter;
import com.zenvirio.trucktax.eld.common.counters.ObdConnectCounter;
import com.zenvirio.trucktax.eld.common.listener.DosTouchListener;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class ObdDialog implements View.OnClickListener {
    private BaseFullActivity activity;
    private AppController appController;

    /**
     * Scheduled is set once the task is handed to the timer, and cancelled once the countdown
     * stops. Together they keep startModChangeDialogCountdown from scheduling the same TimerTask
     * twice, which Timer rejects with IllegalStateException.
     */
    private static boolean modChangeDialogScheduled = false;
    private static boolean modChangeDialogCancelled = false;

    private Dialog udpfWarningDialog;
    public Dialog modChangeDialog, promptWarningDialog;

    private TimerTask modChangeDialogTimerTask;
    private Timer modChangeDialogTimer;

    public ObdDialog(BaseFullActivity activity) {
        this.activity = activity;
        appController = (AppController) this.activity.getApplication();
    }

    /**
     * Purpose : To display warning popUp
     *
     * @param activity reference for Activity
     * @param msg      msg to be displayed in App
     */
    public boolean createPromptWarningDialog(Activity activity, String msg) {
        // Builds a new dialog on every call and replaces the field; msg fills the warning text,
        // and the activity argument is used only for inflation.
        promptWarningDialog = appController.getCommon().createPopLayout("warning");
        TextView header = (TextView) promptWarningDialog.findViewById(R.id.idhead);
        header.setText(R.string.warning);
        View warningView = LayoutInflater.from(activity).inflate(R.layout.dialog_warning_driving, null);
        TextView warningText = warningView.findViewById(R.id.idle_driving_warning_text);
        warningText.setText(msg);
        ViewGroup removeView = promptWarningDialog.findViewById(R.id.dialog_container_content);
        removeView.addView(warningView);
        return true;
    }

    /**
     * Purpose : To display warning popUp
     *
     * @param activity reference for Activity
     */
    public boolean createPromptUDPFWarningDialog(Activity activity) {
        // Same shell as the prompt warning, but its body is a fixed layout with no text set here.
        udpfWarningDialog = appController.getCommon().createPopLayout("warning");
        TextView header = (TextView) udpfWarningDialog.findViewById(R.id.idhead);
        header.setText(R.string.warning);
        View warningView = LayoutInflater.from(activity).inflate(R.layout.dialog_unidetifiedpf_detect, null);
        ViewGroup removeView = udpfWarningDialog.findViewById(R.id.dialog_container_content);
        removeView.addView(warningView);
        return true;
    }

    /**
     * Purpose : To create the dialog for Mode Change
     */
    public boolean createModChangeDialog() {
        // Built once and reused; it is not cancelable, so it closes only through its buttons,
        // modChanged or dismissDialog.
        if (modChangeDialog == null)
            modChangeDialog = appController.getCommon().createPopLayout("");
        modChangeDialog.setCancelable(false);

        ((TextView) modChangeDialog.findViewById(R.id.idhead)).setText(R.string.close_application);

        View modChangeView = LayoutInflater.from(activity).inflate(R.layout.dialog_mod_change, null);
        // Both buttons are routed to this class's onClick.
        modChangeView.findViewById(R.id.mod_change).setOnClickListener(this);
        modChangeView.findViewById(R.id.mod_continue).setOnClickListener(this);

        ((ViewGroup) modChangeDialog.findViewById(R.id.dialog_container_content))
                .addView(modChangeView);
        return true;
    }

    /**
     * Purpose : To show the Dialog
     *
     * @param dialog reference for Dialog
     */
    public boolean showDialog(Dialog dialog) {
        // The dialog is shown only while the activity window has focus; otherwise nothing happens,
        // and true is returned either way.
        if (dialog != null && activity.hasWindowFocus() && !dialog.isShowing()) {
            try {
                dialog.show();
            } catch (Exception ex) {
            }
        }
        return true;
    }

    /**
     * Purpose : To Dismiss the Dialog
     *
     * @param dialog reference for Dialog
     */
    public boolean dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        return true;
    }


    @Override
    public void onClick(View v) {
        // mod_change performs the full change; mod_continue only dismisses, leaving the mode as it
        // is.
        switch (v.getId()) {
            case R.id.mod_change:
                Log.d(Common.LOG_TAG, "Test mod_change clicked");
                modChanged();
                break;
            case R.id.mod_continue:
                dismissDialog(modChangeDialog);
                break;
        }
    }

    public void modChanged() {
        Log.d(Common.LOG_TAG, "Test log mod changing to default");
        // Starts as an empty object so that a parse failure still passes a JSONObject on; the copy
        // comes from re-parsing the driver details' string form.
        JSONObject driverDetails = new JSONObject();
        try {
            driverDetails = new JSONObject(appController.getDriverDetails().toString());
        } catch (JSONException e) {
            ErrorLog.mErrorLog(e);
        }


        AppController appController = (AppController) activity.getApplication();
        appController.getStEventDutyStatusEds().setOtherReadings(driverDetails, EventType.DefaultAutomatic);
        Log.d(Common.LOG_TAG, "test insert log default automatic from personal on motion");
        appController.getStEventDutyStatusEds().initEventEds();
        // Resets the touch-listener mode flag and switches the counter from idle checking to
        // speed-increase checking.
        DosTouchListener.modStatusFlag = 0;
        ObdConnectCounter.checkSpeedIncrease = true;
        ObdConnectCounter.checkIdleFor0 = false;
        if (DosTouchListener.modStatusFlag == 1) {
            appController.getStEventDutyStatusEds().setOtherReadings(driverDetails, EventType.DrivingAutomatic);
            Log.d(Common.LOG_TAG, "test insert log driving automatic from personal on motion");
            appController.getStEventDutyStatusEds().initEventEds();
            DosTouchListener.dutyStatusFlag = 2; // driving mode
            ObdConnectCounter.checkSpeedIncrease = false;
            ObdConnectCounter.checkIdleFor0 = true;
        }
        // The log view is refreshed only when the dashboard is the current activity.
        if (appController.getCurrentActivity() instanceof DashboardActivity) {
            ((DashboardActivity) appController.getCurrentActivity()).refreshLogUI();
        }
        Log.d(Common.LOG_TAG, "Test log mod changed to default");
        dismissDialog(modChangeDialog);
        Log.d(Common.LOG_TAG, "Test log mod change dialog closed");
    }

    /**
     * Schedules a task that runs at once and then every 1000 ms. Trace: on the first call both
     * flags are false, so it is scheduled and scheduled becomes true. A repeat call finds
     * scheduled true, so it neither rebuilds nor reschedules. After a stop, fields are null and
     * scheduled is false, so the next call builds a new Timer and task. modChangeDialog must exist
     * first, since the task reads it.
     */
    public void startModChangeDialogCountdown() {
        if (modChangeDialogTimer == null)
            modChangeDialogTimer = new Timer();
        if (modChangeDialogTimerTask != null) {
            if (modChangeDialogScheduled)
                modChangeDialogCancelled = false;
            if (modChangeDialogCancelled) {
                stopModChangeDialogCountdown();
            }
        }
        if (modChangeDialogTimerTask == null) {
            modChangeDialogCancelled = false;
            modChangeDialogTimerTask = new TimerTask() {
                @Override
                public void run() {
                    Log.d(Common.LOG_TAG, "Test log countdown");
                    // Each tick: if the vehicle is moving, the change is applied and the countdown
                    // stops. If the popup is no longer showing, the countdown just stops.
                    // Otherwise polling continues.
                    if (ApplicationCounter.vehicleInMotion) {
                        Log.d(Common.LOG_TAG, "Test log vehicle is in motion");
                        modChanged();
                        stopModChangeDialogCountdown ();
                    } else if (!modChangeDialog.isShowing()) {
                        Log.d(Common.LOG_TAG,"Test log countdown stopping");
                        stopModChangeDialogCountdown();
                    }
                }
            };
        }
        if (!modChangeDialogScheduled && !modChangeDialogCancelled)
            modChangeDialogTimer.schedule(modChangeDialogTimerTask, 0, 1000);
        modChangeDialogScheduled = true;
    }

    /**
     * A cancelled Timer cannot take new tasks, so it is dropped and nulled. Resetting the flags
     * here lets the next start build everything fresh.
     */
    private void stopModChangeDialogCountdown () {
        if(modChangeDialogTimer != null) {
            modChangeDialogTimer.purge();
            modChangeDialogTimer.cancel();
            modChangeDialogTimer = null;
        }
        if(modChangeDialogTimerTask != null) {
            modChangeDialogTimerTask.cancel();
            modChangeDialogCancelled = true;
            modChangeDialogTimerTask = null;
            modChangeDialogScheduled = false;
        }
    }

}
