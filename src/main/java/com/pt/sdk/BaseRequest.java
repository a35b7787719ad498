/*
 * A request frame built on ControlFrame. Type supplies the three-letter code passed to the
 * superclass when a request is created. Key supplies the one-letter parameter names used to read
 * values from the inherited mParams map. Frames already parsed as ControlFrame can be re-wrapped
 * through the public copy constructor.
 */
package com.pt.sdk;

/**
 *  RDS, RDS, RDD, RGD, RSV, RGV, RIF
 */


public class BaseRequest extends ControlFrame
{
    /**
     * Each constant carries the code sent as the frame type, for example GET_DEV_INFO maps to
     * "RIF".
     */
    public enum Type {
        DIAGS_START("RDS"),
        DIAGS_DUMP("RDD"),
        GET_DEV_INFO("RIF"),
        EVENT("REV"),
        GET_DEVICE("RGD"),
        SET_SYS_VAR("RSV"),
        GET_SYS_VAR("RGV"),
        FT_END("RFE"),
        SET_SPN("RSS"),
        SPN_DATA_EVENT("RSD"),
        FT_START("RFS"),
        GET_DTC("RDG"),
        CLEAR_DTC("RDC")
        ;

        String mVal;

        Type(String v) {
            mVal = v;
        }

        public String value() { return mVal; }
    }

    /**
     * Parameter names are case-sensitive single letters, so ENGINE_AGE ("a") and the date key
     * ("D") are distinct entries.
     */
    public enum Key
    {
        FILECMD("C"),
        DATE("D"),
        EVENT("E"),
        FN("F"),
        GEOLOC("G"),
        ENG_HOURS("H"),
        FID("I"),
        SEQ("N"),
        ODO("O"),
        RPM("R"),
        TIME("T"),
        VELO("V"),
        SV_TAG("X"),
        SV_VAL("Y"),
        SIZE("Z"),
        ENGINE_AGE("a"),
        SPN_EVENT_DATA("d"),
        LIVE_EVENT("l"),
        SPN_EVENT_NUM("n"),
        OBD2("o"),
        PAYLOAD("p"),
        SPN_EVENT_DEF("s"),
        fus("u");


        String mVal;

        Key(String v) { mVal = v; }

        public String value() { return mVal; }

    }


    public BaseRequest(ControlFrame f) { super(f); }

    protected BaseRequest(Type type) { super(type.value()); }

    /**
     * Looks up by the key's letter, so getValue(Key.SEQ) reads the "N" entry from mParams.
     */
    public String getValue(Key key) { return mParams.get(key.value()); }

    public Boolean containsKey(Key key) { return mParams.containsKey(key.value()); }

}
