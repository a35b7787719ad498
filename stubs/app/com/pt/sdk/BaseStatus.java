package com.pt.sdk;

/*
 * Stand-in for the PacificTrack SDK's com.pt.sdk.BaseStatus: the tracker's answer to a request, a
 * frame whose type is the request's type followed by "=" and a status code (0: done), e.g.
 * "RGV=0;X=PE;Y=60".
 */
public class BaseStatus extends ControlFrame {

    /** Parameter keys of an answer, as in BaseRequest.Key. */
    public enum Key {
        DATE("D"),
        EVENT("E"),
        GEOLOC("G"),
        ENG_HOURS("H"),
        SEQ("N"),
        ODO("O"),
        RPM("R"),
        TIME("T"),
        VELO("V"),
        SV_TAG("X"),
        SV_VAL("Y"),
        ENGINE_AGE("a"),
        LIVE_EVENT("l"),
        OBD2("o");

        String mVal;

        Key(String v) {
            mVal = v;
        }

        public String value() {
            return mVal;
        }
    }

    private final int mCode;

    public BaseStatus(ControlFrame f) {
        super(f);
        int eq = mType.indexOf('=');
        if (eq < 0)
            throw new IllegalArgumentException("Not a status frame: " + mType);
        mCode = Integer.parseInt(mType.substring(eq + 1));
        mType = mType.substring(0, eq);
    }

    BaseStatus(String type, int code) {
        super(type);
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }

    public String getValue(Key key) {
        return mParams.get(key.value());
    }

    public Boolean containsKey(Key key) {
        return mParams.containsKey(key.value());
    }

    @Override
    protected String head() {
        return mType + "=" + mCode;
    }
}
