package com.pt.ws;

/*
 * Stand-in for the PacificTrack SDK's com.pt.ws.PtError: the outcome of a web-service call, HTTP
 * 200 and "EC_NONE" until a failure is set.
 */
public class PtError {
    public Integer statusCode;
    public String error;
    public String cause;

    public PtError() {
        this(200, "EC_NONE", "");
    }

    public PtError(int statusCode, String error, String cause) {
        this.statusCode = statusCode;
        this.error = error;
        this.cause = cause;
    }

    @Override
    public String toString() {
        return statusCode + " " + error + ": " + cause;
    }
}
