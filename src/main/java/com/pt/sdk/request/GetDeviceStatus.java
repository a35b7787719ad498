/*
 * Builds the GET_DEVICE request and turns its reply into telemetry: getStatus yields a Status only
 * when the reply code is 0, and null otherwise.
 */
package com.pt.sdk.request;

import com.pt.sdk.BaseRequest;
import com.pt.sdk.BaseStatus;
import com.pt.sdk.TelemetryEvent;

public class GetDeviceStatus extends BaseRequest {

    public GetDeviceStatus() {
        super(Type.GET_DEVICE);
    }

    public static GetDeviceStatus.Status getStatus(BaseStatus baseStatus) {
        if (baseStatus.getCode() != 0)
            return null;
        return new GetDeviceStatus.Status(baseStatus);
    }

    public static class Status {
        /**
         * Telemetry built from the whole status reply.
         */
        public final TelemetryEvent mTm;

        Status(BaseStatus status) {
            mTm = new TelemetryEvent(status);
        }
    }
}
