package com.zenvirio.obd.genx;

import com.zenvirio.obd.genx.service.GenxBleService;

/*
 * Part of the stand-in for the GenX ELD library: the GenX ELD, simulated. A test or the start sets
 * its readings and calls send(); the device then streams them to the app through the bound
 * GenxBleService that is linked to it.
 */
public final class SimulatedDevice {
    /** The Bluetooth address of the GenX ELD in range; null while none is. */
    public static String address;
    public static String vin = "";
    /** Miles. */
    public static long odometer;
    public static double engineHours;
    /** Miles per hour. */
    public static int speed;
    public static boolean engineOn;
    public static int rpm;
    public static double latitude;
    public static double longitude;
    public static String firmware = "";
    /** The device's clock in seconds as it sends it, empty while it has none; null sends the phone's. */
    public static String time;

    private SimulatedDevice() {
    }

    /** The device reads the engine bus and GPS once. */
    public static void send() {
        GenxBleService.stream();
    }
}
