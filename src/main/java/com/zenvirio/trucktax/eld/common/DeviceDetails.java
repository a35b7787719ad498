/*
 * Static lookups of version strings: the app's build code and name, the phone's maker and model,
 * and ELD firmware. getFirmwareVersion prefers the live OBDController value and falls back to the
 * stored preference. The three per-device getters share getDeviceVersion, which answers only for
 * the ELD type currently in use. Nothing is cached, so every call reads fresh values.
 */
package com.zenvirio.trucktax.eld.common;

import android.os.Build;

import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.BuildConfig;
import com.zenvirio.trucktax.eld.obd.OBDController;
import com.zenvirio.trucktax.eld.obd.enums.ELDTypes;

/**
 * Versions of the app, the phone, the ELD and the libraries, for the About screen and the
 * server.
 */
public class DeviceDetails {

    public static int getAppCode() {
        return BuildConfig.VERSION_CODE;
    }

    public static String getAppVersion() {
        return BuildConfig.VERSION_NAME;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * The connected ELD's firmware, else the last one seen ("eldFirmware"); "0" when none is
     * known.
     */
    public static String getFirmwareVersion(AppController appController) {
        OBDController obdController = appController.getObdController();
        // A null controller goes straight to the preference fallback without calling getFirmware.
        String firmware = obdController != null ? obdController.getFirmware() : null;
        if (firmware == null || firmware.trim().isEmpty())
            firmware = appController.getPrefManager().get("eldFirmware", "0");
        return firmware.trim();
    }

    public static String getViolationLibVersion() {
        return com.zenvirio.eld.util.Constants.INSTANCE.getVERSION();
    }

    public static String getIoSixLibVersion(OBDController obdController) {
        return getDeviceVersion(obdController, ELDTypes.IOSIX);
    }

    public static String getPacificTrackVersion(OBDController obdController) {
        return getDeviceVersion(obdController, ELDTypes.PACIFICTRACK);
    }

    public static String getTangerineAPIVersion(OBDController obdController) {
        return getDeviceVersion(obdController, ELDTypes.TANGERINE);
    }

    /**
     * The version the device of the given type reports while it is the one in use; "-" otherwise.
     */
    private static String getDeviceVersion(OBDController obdController, ELDTypes type) {
        // A type mismatch gives "-" even when firmware is known, e.g. asking for PACIFICTRACK
        // while IOSIX is current.
        if (obdController == null || obdController.getCurrentOBD() != type)
            return "-";
        String firmware = obdController.getFirmware();
        // Unlike getFirmwareVersion, there is no trim and no preference fallback here; only null
        // or "" gives "-".
        return firmware == null || firmware.isEmpty() ? "-" : firmware;
    }
}
