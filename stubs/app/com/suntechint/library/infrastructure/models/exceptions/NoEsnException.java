package com.suntechint.library.infrastructure.models.exceptions;

/*
 * Stand-in for the SunTech library's NoEsnException: the device has no serial number, so the
 * update server cannot be asked about it.
 */
public class NoEsnException extends Exception {
    public NoEsnException() {
        super("The device has no ESN");
    }
}
