package com.suntechint.library;

import com.suntechint.library.infrastructure.communication.ftdi.StConnection;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * Part of the stand-in for the SunTech library: the SunTech ELD on the USB (FTDI) cable,
 * simulated. A test or the start sets its readings and calls send(); the device then reports them
 * to the app whose StConnection is receiving messages.
 */
public final class SimulatedDevice {
    /** Whether the ELD is plugged in. */
    public static boolean attached;
    /** The device's serial number, which the update server needs; empty when it has none. */
    public static String esn = "";
    public static String vin = "";
    /** Miles. */
    public static double odometer;
    public static double engineHours;
    /** Miles per hour. */
    public static int speed;
    public static boolean engineOn;
    public static int rpm;
    public static double latitude;
    public static double longitude;
    public static String firmware = "";
    /** The newest firmware the maker's update server offers; empty when it offers none. */
    public static String latestFirmware = "";
    /** The last update result the app sent to the maker's server. */
    public static int sentUpdateResult;

    private static long engineStartedAt;

    private SimulatedDevice() {
    }

    /** The device reads the engine bus once and reports it. */
    public static void send() {
        long now = System.currentTimeMillis();
        if (!engineOn)
            engineStartedAt = 0;
        else if (engineStartedAt == 0)
            engineStartedAt = now;
        long trip = engineOn ? (now - engineStartedAt) / 1000 : 0;
        SimpleDateFormat date = new SimpleDateFormat("yyyyMMdd", Locale.US);
        SimpleDateFormat time = new SimpleDateFormat("HHmmss", Locale.US);
        date.setTimeZone(TimeZone.getTimeZone("UTC"));
        time.setTimeZone(TimeZone.getTimeZone("UTC"));
        if (!attached)
            return;
        try {
            StConnection.report(new JSONObject()
                    .put("mEventState", engineOn ? 1 : 0)
                    .put("mVin", vin)
                    .put("mRpm", rpm)
                    .put("mSpeed", String.valueOf(speed))
                    .put("mOdometer", String.valueOf((long) odometer))
                    .put("mEngineHours", engineHours)
                    .put("mTripTime", String.format(Locale.US, "%d:%02d:%02d", trip / 3600, trip / 60 % 60, trip % 60))
                    .put("mLatitude", latitude)
                    .put("mLongitude", longitude)
                    .put("mDate", date.format(new Date(now)))
                    .put("mTime", time.format(new Date(now))));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
