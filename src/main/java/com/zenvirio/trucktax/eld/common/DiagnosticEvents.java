/*
 * Records ELD malfunction and data-diagnostic events and keeps the indicator counters of the app's
 * shared event builder in step with the database. diagnoseEvent wraps the given status in a
 * readings object, builds a fresh StEventDutyStatusEds, passes it through setOtherReadings and
 * initEventEds, then calls updateCount so the indicators are recomputed. The public flags and
 * malFuncDesc are shared state that other code sets and reads; nothing in this class changes them.
 */
package com.zenvirio.trucktax.eld.common;

import android.util.Log;

import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.bean.StEventDutyStatusEds;
import com.zenvirio.trucktax.eld.bean.enums.EventType;
import com.zenvirio.trucktax.eld.dbHelper.EventDbHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ELD malfunctions and data diagnostics. StEventDutyStatusEds marks which engine readings were
 * missing when it recorded a duty status; diagnoseEvent records a malfunction or diagnostic
 * event, and updateCount brings the indicators of the next events up to date.
 */
public class DiagnosticEvents {
    private final String className = getClass().getSimpleName();
    private final AppController appController;

    /**
     * Set when an engine reading was missing from the last duty status event.
     */
    public boolean checkEngSync = false;
    public boolean engineStat = false;
    public boolean motionStat = false;
    public boolean vehicleMiles = false;
    public boolean engineHours = false;
    /**
     * The readings that were missing, e.g. "Missing Data : engineStatus, ".
     */
    public String malFuncDesc = "";

    public DiagnosticEvents(AppController appController) {
        this.appController = appController;
    }

    /**
     * Records a malfunction or data diagnostic event (logged or cleared) of the given kind, e.g.
     * "E" for engine synchronization.
     */
    public void diagnoseEvent(EventType eventType, String diagnoseStat) {
        // Element 0 is getStackTrace itself and element 1 is this method, so element 2 is the
        // caller's name, which the enter and exit logs show.
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);
        JSONObject readings = new JSONObject();
        try {
            // If put fails, the error is only logged and the event is still built with an empty
            // readings object.
            readings.put("malfunctionDiagnoseStat", diagnoseStat);
        } catch (JSONException e) {
            ErrorLog.jErrorLog(e);
        }
        // This is a new instance, not the shared one from appController that updateCount and other
        // callers use.
        StEventDutyStatusEds event = new StEventDutyStatusEds(appController);
        event.setOtherReadings(readings, eventType);
        event.initEventEds();
        // The counters are recomputed after every diagnose call, whether the status was logged or
        // cleared.
        updateCount();
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
    }

    /**
     * Sets the malfunction and data diagnostic indicators of the app's next events from the
     * malfunctions and diagnostics that are not cleared.
     */
    public void updateCount() {
        EventDbHandler eventDbHandler = new EventDbHandler(appController);
        StEventDutyStatusEds events = appController.getStEventDutyStatusEds();
        // Each counter is a flag, 1 or 0, not a tally: two open malfunctions still give 1. The
        // argument true selects malfunctions and false selects data diagnostics.
        events.setMalFuncCounter(eventDbHandler.hasMalfunctionLogs(true) ? 1 : 0);
        events.setDdeIndicatorCounter(eventDbHandler.hasMalfunctionLogs(false) ? 1 : 0);
    }
}
