package com.iosix.eldblelib;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

/*
 * Part of the stand-in for the IOSiX ELD BLE library: the IOSiX ELD itself, simulated. A test or
 * the start sets its readings and calls send(); the device then broadcasts them to the app that is
 * connected through EldManager, or keeps them in its record cache while none is.
 */
public final class SimulatedDevice {
    /** The id the ELD advertises; null while no ELD is in range. */
    public static String deviceId;
    public static int rssi = -60;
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
    /** The newest firmware the maker's update server offers. */
    public static String latestFirmware = "";
    /** The device's clock (ms since the epoch); 0 keeps it on the system clock. */
    public static long clock;

    static final TreeMap<Integer, String> cache = new TreeMap<>();
    private static int lastCacheId;
    private static long sequence;
    private static boolean wasEngineOn;
    private static int lastSpeed;
    private static double tripStartOdometer;
    private static double tripStartHours;

    private SimulatedDevice() {
    }

    /** The device samples the engine bus once. */
    public static void send() {
        if (engineOn && !wasEngineOn) {
            tripStartOdometer = odometer;
            tripStartHours = engineHours;
        }
        EldManager app = EldManager.connected();
        if (app != null) {
            app.broadcastLive();
        } else {
            String type;
            if (engineOn != wasEngineOn) {
                type = engineOn ? "Engineon" : "Engineoff";
            } else if (speed > 0 && lastSpeed == 0) {
                type = "Motionstart";
            } else if (speed == 0 && lastSpeed > 0) {
                type = "Motionstop";
            } else {
                type = "Periodic";
            }
            cacheRecord(type);
        }
        wasEngineOn = engineOn;
        lastSpeed = speed;
    }

    private static void cacheRecord(String type) {
        int id = ++lastCacheId;
        long seconds = now() / 1000;
        String record;
        if (type.startsWith("Engine")) {
            record = type + "," + vin + "," + seconds + "," + id;
        } else {
            record = String.format(Locale.US, "%s,%d,%d,%.1f,%.2f,%.6f,%.6f,%d,,,,,%d,%d", type, rpm, speed,
                    odometer, engineHours, latitude, longitude, speed, seconds, id);
        }
        cache.put(id, record);
    }

    private static long now() {
        return clock > 0 ? clock : System.currentTimeMillis();
    }

    /** "first,last" of the cached records, "0,0" when the cache is empty. */
    static String bufferRange() {
        if (cache.isEmpty())
            return "0,0";
        return cache.firstKey() + "," + cache.lastKey();
    }

    static void deleteRecords(int from, int to) {
        Map<Integer, String> range = cache.subMap(from, true, to, true);
        range.clear();
    }

    /** engine state, VIN, engine and trip readings, UTC date and time, GPS, sequence, firmware. */
    static String dataRecord() {
        Date now = new Date(now());
        SimpleDateFormat date = new SimpleDateFormat("yyyyMMdd", Locale.US);
        SimpleDateFormat time = new SimpleDateFormat("HHmmss", Locale.US);
        date.setTimeZone(TimeZone.getTimeZone("UTC"));
        time.setTimeZone(TimeZone.getTimeZone("UTC"));
        double tripDistance = engineOn ? odometer - tripStartOdometer : 0;
        double tripHours = engineOn ? engineHours - tripStartHours : 0;
        return String.format(Locale.US, "%d,%s,%d,%d,%.1f,%.1f,%.2f,%.2f,,%s,%s,%.6f,%.6f,%d,,,,,%d,%s",
                engineOn ? 1 : 0, vin, rpm, speed, odometer, tripDistance, engineHours, tripHours,
                date.format(now), time.format(now), latitude, longitude, speed, ++sequence, firmware);
    }
}
