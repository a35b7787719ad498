/*
 * Builds a GET_SYS_VAR request that names one system variable by tag, and reads the reply back as
 * a tag/value pair. getStatus returns null for any nonzero reply code.
 */
package com.pt.sdk.request;

import com.pt.sdk.BaseRequest;
import com.pt.sdk.BaseStatus;
import com.pt.sdk.SystemVar;

public class GetSystemVar extends BaseRequest {

    public GetSystemVar(SystemVar key) {
        super(Type.GET_SYS_VAR);

        // The tag sent is SystemVar's toString result.
        getKV().put(Key.SV_TAG.value(), key.toString());
    }

    public GetSystemVar(String tag) {
        super(Type.GET_SYS_VAR);

        getKV().put(Key.SV_TAG.value(), tag);
    }

    public static Status getStatus(BaseStatus baseStatus) {
        if (baseStatus.getCode() != 0)
            return null;
        return new Status(baseStatus);
    }

    public static class Status {
        public final String mTag;
        public final String mVal;

        /**
         * Both fields are read from the reply's SV_TAG and SV_VAL entries.
         */
        Status(BaseStatus status) {
            mTag = status.getKV().get(BaseStatus.Key.SV_TAG.value());
            mVal = status.getKV().get(BaseStatus.Key.SV_VAL.value());
        }
    }
}
