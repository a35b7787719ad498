package com.zenvirio.trucktax.eld.bean;

import android.util.Log;

import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.common.Common;
import com.zenvirio.trucktax.eld.common.Constants;
import com.zenvirio.trucktax.eld.common.ErrorLog;
import com.zenvirio.trucktax.eld.dbHelper.EventDbHandler;
import com.zenvirio.trucktax.eld.obd.StreamData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An event that does not come from the live duty-status flow: a row read back from the event log
 * (unidentified driving records) or an event built from cached ELD data. EventDbHandler stores
 * these with the unidentified user and takes their SSID and VIN from ssidU and vinU.
 */
public class EventLogs extends StEventDutyStatusEds {
    private final String className = getClass().getSimpleName();
    private AppController appController;
    private String ssidU;
    private String vinU;
    private StreamData cachedData;

    /**
     * For rows read back from the database; nothing else is initialised.
     */
    public EventLogs() {
        super(null);
    }

    public EventLogs(AppController appController) {
        super(appController);
        this.appController = appController;
    }

    /**
     * Records the event prepared by setOtherReadings with the readings and the time of the given
     * cached stream data instead of the live stream, unless it duplicates the newest stored event
     * of its kind.
     */
    public void initEventEds(JSONObject readings, StreamData streamData) {
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);
        setCacheData(true);
        cachedData = streamData;
        captureReadings(readings, streamData);
        ssidU = streamData.getSsid();
        vinU = streamData.getVin();
        try {
            // checked once this event's own type, code and time are set
            EventDbHandler eventDbHandler = new EventDbHandler(appController);
            if (!eventDbHandler.checkDuplicateForCache(this))
                eventDbHandler.insertEventDutyStatusEds(this);
        } catch (JSONException e) {
            ErrorLog.jErrorLog(e);
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
    }

    /**
     * The odometer of the cached stream data the event is recorded from, else the live one.
     */
    @Override
    public String getVehicleMiles() {
        return cachedData != null ? String.valueOf(cachedData.getOdometer()) : super.getVehicleMiles();
    }

    public String getSsidU() {
        return ssidU;
    }

    public void setSsidU(String ssidU) {
        this.ssidU = ssidU;
    }

    public String getVinU() {
        return vinU;
    }

    public void setVinU(String vinU) {
        this.vinU = vinU;
    }

    public long getEventTimestamp() {
        return getEventDateTime();
    }

    public void setEventTimestamp(long eventTimestamp) {
        setEventDateTime(eventTimestamp);
    }

    public long getHomeTerminalTimestamp() {
        return getHomeTerminalTime();
    }

    public void setHomeTerminalTimestamp(long homeTerminalTimestamp) {
        setHomeTerminalTime(homeTerminalTimestamp);
    }
}
