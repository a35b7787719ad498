package com.iosix.eldblelib;

/*
 * Stand-in for the IOSiX ELD BLE library's com.iosix.eldblelib.EldBleError, which is served
 * nowhere here: what an EldManager request answers.
 */
public enum EldBleError {
    SUCCESS,
    NOT_CONNECTED,
    NOT_FOUND,
    INVALID_ARGUMENT
}
