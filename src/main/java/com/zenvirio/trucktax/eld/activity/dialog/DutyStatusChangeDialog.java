/*
 * Shows a countdown prompt that switches the driver to on-duty-not-driving unless the driver
 * answers first. onResume starts a timer that ticks once per second and shows the seconds left; at
 * zero it applies the change through changeDos and closes. onClick lets the driver apply the
 * change at once or keep driving, and either answer closes the screen. The outcome is kept in
 * static flags on ObdConnectCounter and DosTouchListener and in the app controller's log state.
 */
package com.zenvirio.trucktax.eld.activity.dialog;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.activity.DashboardActivity;
import com.zenvirio.trucktax.eld.bean.enums.EventType;
import com.zenvirio.trucktax.eld.common.Common;
import com.zenvirio.trucktax.eld.common.Constants;
import com.zenvirio.trucktax.eld.common.counters.ObdConnectCounter;
import com.zenvirio.trucktax.eld.common.listener.DosTouchListener;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * This Dialog activity class will be called if the duty status needs to be
 * changed automatically to 'OnDutyNotDriving'
 */
public class DutyStatusChangeDialog extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static and replaced on every resume, so onPause and closeDialog cancel only the most recent
     * timer.
     */
    public static Timer showDialogTimer;
    private AppController appController;
    private int countDown = 10;

    // Default Constructor
    public DutyStatusChangeDialog() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_auto_dos_change);
        appController = ((AppController) getApplication());
    }

    @Override
    public void onResume() {
        super.onResume();
        showDialogTimer = new Timer();
        // The countdown restarts from the full prompt length on every resume. For a prompt of
        // 10000 ms, the screen shows 10 down to 0, and the change happens on the eleventh tick,
        // about 10 s after the first, because the first tick runs with no delay.
        countDown = (int) (Constants.PROMPT_DIALOG / 1000);

        showDialogTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((TextView) findViewById(R.id.dialog_auto_dos_change_countdown)).setText(String.valueOf(countDown));
                    }
                });
                // Checked before the decrement, so the zero value is shown and acted on in the
                // same tick.
                if (countDown == 0) {
                    changeDos();

                    closeDialog();
                }
                countDown--;
            }
        }, 0, 1000);

        findViewById(R.id.dialog_auto_dos_change_change).setOnClickListener(this);
        findViewById(R.id.dialog_auto_dos_change_continue).setOnClickListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the countdown when the screen leaves the foreground; onResume builds a new timer.
        showDialogTimer.cancel();
    }

    private void closeDialog() {
        showDialogTimer.purge();
        showDialogTimer.cancel();
        this.finish();
    }

    /**
     * Records an automatic on-duty-not-driving event with empty readings, resets the event data,
     * and updates the log set. It then sets the OBD checks the opposite way from the continue
     * button: idle check off, speed check on. The dashboard log is refreshed only when the
     * dashboard is the current activity.
     */
    private void changeDos() {
        // Insert 'OnDutyNotDriving' log
        JSONObject otherReadings = new JSONObject();
        appController.getStEventDutyStatusEds().setOtherReadings(otherReadings, EventType.OdNotDrivingAutomatic);
        Log.d(Common.LOG_TAG, "insert log nd automatic");

        // re-initialise log eds
        appController.getStEventDutyStatusEds().initEventEds();

        //Update log set for new duty status
        appController.updateLogSetForViolation();

        DosTouchListener.dutyStatusFlag = 3;

        // Cancel drive check in ObdConnectCounter
        ObdConnectCounter.checkIdleFor0 = false;
        // Resume speed check
        ObdConnectCounter.checkSpeedIncrease = true;

        if (appController.getCurrentActivity() instanceof DashboardActivity) {
            ((DashboardActivity) appController.getCurrentActivity()).refreshLogUI();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_odnd:
            case R.id.dialog_auto_dos_change_change:
                changeDos();
                break;
            case R.id.iv_driving:
            case R.id.dialog_auto_dos_change_continue:
                // Continue driving: keeps the idle check on and the speed check off.
                ObdConnectCounter.checkIdleFor0 = true;
                ObdConnectCounter.checkSpeedIncrease = false;
                break;
        }
        closeDialog();
    }
}
