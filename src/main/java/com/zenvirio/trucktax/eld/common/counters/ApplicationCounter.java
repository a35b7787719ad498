/*
 * Drives a tick posted once a second on AppController's handler. When driver details exist, each
 * tick runs the VIN, motion and intermediate-log checks, then the periodic track and violation
 * work, then refreshes the current screen. The running flag and the single tick Runnable make
 * startVinCheck idempotent and let stopVinCheck cancel the pending post. Static flags in
 * DosTouchListener and ObdConnectCounter are shared state: checkSpeedIncrease arms the automatic
 * switch to driving and checkIdleFor0 arms the idle prompt, and each is disarmed once it fires.
 */
package com.zenvirio.trucktax.eld.common.counters;

import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;

import com.zenvirio.eld.violation.DutyViolation;
import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.activity.BaseFullActivity;
import com.zenvirio.trucktax.eld.activity.DashboardActivity;
import com.zenvirio.trucktax.eld.activity.dialog.DutyStatusChangeDialog;
import com.zenvirio.trucktax.eld.bean.enums.EventType;
import com.zenvirio.trucktax.eld.common.Common;
import com.zenvirio.trucktax.eld.common.Configurations;
import com.zenvirio.trucktax.eld.common.Constants;
import com.zenvirio.trucktax.eld.common.listener.DosTouchListener;
import com.zenvirio.trucktax.eld.dbHelper.ViolationDbHelper;
import com.zenvirio.trucktax.eld.obd.OBDController;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The app's clock while a driver works: once started (startVinCheck) it ticks every second on
 * the main thread and
 * <ul>
 * <li>reads the VIN from the ELD until the current screen shows it,</li>
 * <li>watches the vehicle's speed: motion while not driving records an automatic driving status,
 * and a stop of Constants.IDLE_INTERVAL while driving asks the driver (DutyStatusChangeDialog)
 * whether to go on duty not driving,</li>
 * <li>records an intermediate log after each Constants.INTERMEDIATE_INTERVAL of driving,</li>
 * <li>stores a GPS track point every interval seconds,</li>
 * <li>recalculates the violations every minute once startCheckViolation was called,</li>
 * <li>refreshes the speed and the off-duty timers on screen.</li>
 * </ul>
 * getRetry counts down to the next attempt to reach the ELD.
 */
public class ApplicationCounter {
    /**
     * Speed from which the vehicle counts as moving: 8 km/h (5 mph).
     */
    private static final float MOTION_SPEED = 8f;
    /**
     * Length of the retry countdown, ten seconds, ticking once a second.
     */
    private static final int RETRY_SECONDS = 10;
    /**
     * Violations are recalculated on every 60th tick, and only after startCheckViolation.
     */
    private static final int VIOLATION_CHECK_SECONDS = 60;

    /**
     * Seconds between two GPS track points.
     */
    public static long interval = Constants.DEFAULT_GPS_TRACK_INTERVAL / 1000;
    /**
     * checkMotion recomputes this on every tick; it is false whenever the ELD is not streaming.
     */
    public static boolean vehicleInMotion = false;
    /**
     * When the ELD stream last started.
     */
    public static long streamStartTime = 0;
    /**
     * Set when the driver's rule did not match the country the phone is in.
     */
    public static boolean requestRuleChange = false;

    private final String className = getClass().getSimpleName();
    private final AppController appController;
    /**
     * A single Runnable instance, so removeCallbacks in stopVinCheck finds the post that
     * postDelayed queued.
     */
    private final Runnable tick = this::tick;
    private boolean running = false;
    private boolean checkViolation = false;
    /**
     * Counts ticks since this counter was created and is never reset, so the modulo checks keep
     * their phase across stop and start.
     */
    private long seconds = 0;
    private CountDownTimer retry;

    /**
     * Seconds the vehicle has stood still while driving.
     */
    public int checkIdleFor0Count = 0;
    /**
     * Seconds of driving since the last duty status or intermediate log.
     */
    public long intermediateCount = 0;
    /**
     * Set when a duty status was recorded, to restart the intermediate count.
     */
    public boolean intermediateReset = false;
    /**
     * Set while the off-duty start shown on the home screen is to be read again.
     */
    public boolean updateBreakTime = false;
    public boolean ssidUpdated = false;

    public ApplicationCounter(AppController appController) {
        this.appController = appController;
        // The stored value is also in milliseconds: e.g. 30000 gives interval 30, one track point
        // every 30 ticks. Because interval is static, this changes it for every instance.
        long trackDuration = appController.getPrefManager().get("trackDuration", 0L);
        if (trackDuration > 0)
            interval = trackDuration / 1000;
    }

    /**
     * Takes seconds, unlike the stored "trackDuration" that the constructor divides by 1000.
     */
    public static void setInterval(long seconds) {
        interval = seconds;
    }

    /**
     * Starts the clock, if it is not running yet, and reads the VIN again for the new screen.
     */
    public void startVinCheck() {
        // Cleared on every call, even when already running, so checkVin reads the VIN again.
        appController.vinUpdated = false;
        // The guard stops a second call from starting a second tick chain, which would make the
        // clock run twice as fast.
        if (!running) {
            running = true;
            appController.getHandler().postDelayed(tick, 1000);
        }
    }

    public void stopVinCheck() {
        // Clearing running too makes any tick that still runs return at its guard without
        // reposting, which ends the chain even if a post slipped past removeCallbacks.
        running = false;
        appController.getHandler().removeCallbacks(tick);
    }

    public void startCheckViolation() {
        // There is no matching stop; once set, violations are checked for the life of this
        // instance.
        checkViolation = true;
    }

    /**
     * Restarts the watch of the vehicle's speed after a manual duty status change.
     */
    public void resetObdSpeedCheckTimer() {
        // Only this counter's idle count and the static motion flag are reset; ObdConnectCounter's
        // flags are left as they are.
        checkIdleFor0Count = 0;
        vehicleInMotion = false;
    }

    /**
     * Brings the violations up to the current time and stores the driver's new active ones for the
     * sync.
     */
    public void getDOSViolation() {
        // Without getVc(), nothing is recalculated or stored.
        if (appController.getVc() != null) {
            appController.getVc().recalculate(System.currentTimeMillis());
            JSONObject driver = appController.getDriverDetails();
            if (driver != null) {
                ViolationDbHelper violationDbHelper = new ViolationDbHelper(appController);
                // The whole active list is passed on every call, so repeated calls offer the same
                // violations again.
                for (DutyViolation violation : appController.getVc().getActiveViolationList())
                    violationDbHelper.addViolation(driver.optLong("userId"), driver.optLong("companyId"), violation);
            }
        }
    }

    /**
     * Stores the ELD connection log gathered so far (kept while the debug screen is open) as a
     * debug record with the given sync status.
     */
    public void addDebugData(String status) {
        OBDController obdController = appController.getObdController();
        ArrayList<String> stream = obdController != null ? obdController.getRawStream() : null;
        // A null controller or an empty stream stores nothing, so obdController is non-null past
        // this check.
        if (stream == null || stream.isEmpty())
            return;
        // A copy is stored, so clearing the controller's list afterwards does not empty the
        // record.
        appController.addDebugData(new ArrayList<>(stream), status);
        obdController.clearRawStream();
    }

    /**
     * Counts down to the next attempt to connect to the ELD, showing the seconds left, then
     * starts a new scan.
     */
    public CountDownTimer getRetry() {
        // Built once and reused, so every caller gets the same timer instance.
        if (retry == null) {
            retry = new CountDownTimer(RETRY_SECONDS * 1000L, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division drops the fraction: with 7,400 ms left it shows "7s".
                    appController.updateSSIDStatus(7, (millisUntilFinished / 1000) + "s");
                }

                @Override
                public void onFinish() {
                    appController.updateSSIDStatus(1);
                }
            };
        }
        return retry;
    }

    private void tick() {
        // A tick posted before stopVinCheck ends the chain here without reposting.
        if (!running)
            return;
        seconds++;
        try {
            // Without driver details, the checks and screen refreshes are skipped, but the clock
            // still counts and reposts.
            if (appController.getDriverDetails() != null) {
                OBDController obdController = appController.getObdController();
                // streaming is false when there is no controller, and the checks below use
                // obdController only when streaming is true.
                boolean streaming = obdController != null && obdController.getStreaming();
                checkVin(obdController, streaming);
                checkMotion(obdController, streaming);
                checkIntermediate(streaming);
                // With interval 30, a point is stored on ticks 30, 60, 90 and so on; the interval
                // > 0 test also avoids a modulo by zero.
                if (interval > 0 && seconds % interval == 0)
                    appController.getGpSTrackingHelper().saveGPSTrackingList();
                if (checkViolation && seconds % VIOLATION_CHECK_SECONDS == 0) {
                    getDOSViolation();
                    if (appController.getCurrentActivity() instanceof DashboardActivity)
                        ((DashboardActivity) appController.getCurrentActivity()).refreshLogUI();
                }
                // Read again here; it may be null when no screen is shown.
                BaseFullActivity activity = appController.getCurrentActivity();
                if (activity != null)
                    activity.updateSpeed();
                if (activity instanceof DashboardActivity)
                    ((DashboardActivity) activity).updateOffDutyTimer();
            }
        } catch (Exception e) {
            // A failure in one tick is logged and swallowed, so the repost below still runs and
            // the clock keeps going.
            Log.e(Common.LOG_TAG, className + " - tick", e);
        }
        // Each tick schedules the next one second after this one finished, so the period grows by
        // the time the work takes.
        appController.getHandler().postDelayed(tick, 1000);
    }

    private void checkVin(OBDController obdController, boolean streaming) {
        // The VIN is read only while the ELD streams and getSsidStatus() returns 3, and only until
        // a VIN is accepted.
        if (!appController.vinUpdated && streaming && appController.getSsidStatus() == 3) {
            String vin = obdController.getVin();
            appController.setVin(vin);
            // A VIN is accepted when its trimmed length is over 16, i.e. 17 characters or more. A
            // shorter value is still passed to setVin but is read again on the next tick.
            appController.vinUpdated = vin != null && vin.trim().length() > 16;
        }
    }

    private void checkMotion(OBDController obdController, boolean streaming) {
        // At the threshold: 7.9 km/h is not moving, 8.0 is.
        vehicleInMotion = streaming && obdController.getSpeed() >= MOTION_SPEED;
        if (vehicleInMotion) {
            checkIdleFor0Count = 0;
            // moving while not driving, in the default mode: driving starts
            if (ObdConnectCounter.checkSpeedIncrease && DosTouchListener.modStatusFlag <= 0 && !DosTouchListener.isDriving()) {
                Log.d(Common.LOG_TAG, className + " - vehicle in motion: automatic driving");
                recordDutyStatus(EventType.DrivingAutomatic);
                DosTouchListener.dutyStatusFlag = 2;
                // Disarming makes the switch fire once; arming checkIdleFor0 hands over to the
                // idle watch in the branch below.
                ObdConnectCounter.checkSpeedIncrease = false;
                ObdConnectCounter.checkIdleFor0 = true;
            }
        } else if (streaming && ObdConnectCounter.checkIdleFor0 && Configurations.autoIdle) {
            // standing still while driving: after the idle interval the driver is asked
            if (++checkIdleFor0Count * 1000L >= Constants.IDLE_INTERVAL) {
                Log.d(Common.LOG_TAG, className + " - vehicle idle: asking for on duty not driving");
                checkIdleFor0Count = 0;
                // Disarming stops the dialog from reopening on every tick; in this class, only the
                // automatic switch to driving arms it again.
                ObdConnectCounter.checkIdleFor0 = false;
                Intent intent = new Intent(appController, DutyStatusChangeDialog.class);
                // NEW_TASK is required because the activity is started from the application
                // context, not from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                appController.startActivity(intent);
            }
        }
    }

    private void checkIntermediate(boolean streaming) {
        // The reset takes effect on the next tick, whether or not the driver is driving.
        if (intermediateReset) {
            intermediateReset = false;
            intermediateCount = 0;
        }
        // Counts only while driving and while the ELD streams, unless
        // Configurations.TEST_INTERMEDIATE_LOGS allows counting without the stream.
        if (!DosTouchListener.isDriving() || !(streaming || Configurations.TEST_INTERMEDIATE_LOGS))
            return;
        // Fires on the tick where count × 1000 reaches the interval; an interval of, say,
        // 3,600,000 ms fires on the 3,600th counted tick, then the count restarts.
        if (++intermediateCount * 1000L >= Constants.INTERMEDIATE_INTERVAL) {
            Log.d(Common.LOG_TAG, className + " - intermediate log");
            intermediateCount = 0;
            // Records with empty readings, using the same call pair that recordDutyStatus uses.
            appController.getStEventDutyStatusEds().setOtherReadings(new JSONObject(), EventType.SpConventionalLocation);
            appController.getStEventDutyStatusEds().initEventEds();
        }
    }

    private void recordDutyStatus(EventType eventType) {
        appController.getStEventDutyStatusEds().setOtherReadings(new JSONObject(), eventType);
        appController.getStEventDutyStatusEds().initEventEds();
        // Unlike an intermediate log, a duty status also updates the log set for violations and
        // refreshes the dashboard.
        appController.updateLogSetForViolation();
        if (appController.getCurrentActivity() instanceof DashboardActivity)
            ((DashboardActivity) appController.getCurrentActivity()).refreshLogUI();
    }
}
