package com.pt.ws;

/*
 * Stand-in for the PacificTrack SDK's com.pt.ws.PtResponse: the HTTP status and body of a
 * web-service answer.
 */
public class PtResponse {
    public final int mStatusCode;
    public final String mJson;

    public PtResponse(int statusCode, String json) {
        mStatusCode = statusCode;
        mJson = json;
    }
}
