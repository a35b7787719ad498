package com.suntechint.library;

/*
 * Stand-in for the SunTech library's com.suntechint.library.Commands, which is served nowhere
 * here: the command texts StConnection.sendCommand passes to the device.
 */
public final class Commands {
    static final String SET_VIN = "SETVIN;";
    static final String GO_DOWNLOAD = "GODOWNLOAD";

    private Commands() {
    }

    public static String getSetVinCommand(String vin) {
        return SET_VIN + vin;
    }

    public static String getGoDownloadCommand() {
        return GO_DOWNLOAD;
    }
}
