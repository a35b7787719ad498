/*
 * Builds a SET_SYS_VAR request that writes one system variable; each setter stores a tag under
 * SV_TAG and a value under SV_VAL. Because every setter writes the same two keys, calling several
 * setters on one request keeps only the last pair.
 */
package com.pt.sdk.request;

import com.pt.sdk.BaseRequest;
import com.pt.sdk.SystemVar;

public class SetSystemVar extends BaseRequest {

    /**
     * Carries no variable until a setter is called.
     */
    public SetSystemVar() {
        super(Type.SET_SYS_VAR);
    }

    @Deprecated
    public void setBoolean(Key key, Boolean v) {
        getKV().put(BaseRequest.Key.SV_TAG.value(), key.value());
        // Booleans are sent as "1" for true and "0" for false; a null v throws on unboxing.
        getKV().put(BaseRequest.Key.SV_VAL.value(), v ? "1" : "0");
    }

    public void setBoolean(SystemVar key, Boolean v) {
        // The tag is taken from SystemVar's mVal.
        getKV().put(BaseRequest.Key.SV_TAG.value(), key.mVal);
        getKV().put(BaseRequest.Key.SV_VAL.value(), v ? "1" : "0");
    }

    @Deprecated
    public void setValue(Key key, Integer v) {
        getKV().put(BaseRequest.Key.SV_TAG.value(), key.value());
        // Integers are sent as decimal text, so a null v throws.
        getKV().put(BaseRequest.Key.SV_VAL.value(), v.toString());
    }

    public void setValue(SystemVar key, Integer v) {
        getKV().put(BaseRequest.Key.SV_TAG.value(), key.mVal);
        getKV().put(BaseRequest.Key.SV_VAL.value(), v.toString());
    }

    @Deprecated
    public void setValue(Key key, String v) {
        getKV().put(BaseRequest.Key.SV_TAG.value(), key.value());
        getKV().put(BaseRequest.Key.SV_VAL.value(), v);
    }

    public void setValue(SystemVar key, String v) {
        getKV().put(BaseRequest.Key.SV_TAG.value(), key.mVal);
        getKV().put(BaseRequest.Key.SV_VAL.value(), v);
    }

    /**
     * Raw form that stores the tag and value exactly as given.
     */
    public void setVar(String k, String v) {
        getKV().put(BaseRequest.Key.SV_TAG.value(), k);
        getKV().put(BaseRequest.Key.SV_VAL.value(), v);
    }

    @Deprecated
    public enum Key {
        PERIODIC_EVENT_GAP("PE"),
        EVENT("BE"),
        UART_STREAM_TOGGLE("UE"),
        IGN_DB_TIME("IT"),
        MIN_RPM_FOR_RUNNING("RM"),
        RPM_DB_TIME("RT"),
        MIN_SPEED_FOR_ST("SS"),
        MIN_TM_FOR_ST("TS"),
        MIN_SPEED_FOR_ET("SE"),
        MIN_TM_FOR_ET("TE");

        String mVal;

        Key(String val) {
            mVal = val;
        }

        public String value() { return mVal; }
    }
}
