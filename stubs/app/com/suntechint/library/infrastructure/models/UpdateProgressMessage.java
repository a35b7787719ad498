package com.suntechint.library.infrastructure.models;

/*
 * Stand-in for the SunTech library's UpdateProgressMessage: how much of a firmware image is on the
 * device.
 */
public class UpdateProgressMessage {
    public final int bytesSent;
    public final int totalBytes;

    public UpdateProgressMessage(int bytesSent, int totalBytes) {
        this.bytesSent = bytesSent;
        this.totalBytes = totalBytes;
    }
}
