package com.pt.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

/*
 * Stand-in for the PacificTrack SDK's com.pt.sdk.ControlFrame, which is served nowhere here: a
 * frame of the tracker's UART protocol, a type and its key/value parameters. On the wire a frame
 * is the type, then ";key=value" for each parameter, e.g. "RGV;X=PE".
 */
public class ControlFrame {
    protected String mType;
    protected final Map<String, String> mParams = new LinkedHashMap<>();

    protected ControlFrame(String type) {
        mType = type;
    }

    public ControlFrame(ControlFrame f) {
        mType = f.mType;
        mParams.putAll(f.mParams);
    }

    public String getType() {
        return mType;
    }

    public Map<String, String> getKV() {
        return mParams;
    }

    public static ControlFrame parse(String text) {
        String[] fields = text.trim().split(";");
        ControlFrame frame = new ControlFrame(fields[0]);
        for (int i = 1; i < fields.length; i++) {
            int eq = fields[i].indexOf('=');
            if (eq < 1)
                throw new IllegalArgumentException("Invalid parameter: " + fields[i]);
            frame.mParams.put(fields[i].substring(0, eq), fields[i].substring(eq + 1));
        }
        return frame;
    }

    /** What the frame starts with on the wire. */
    protected String head() {
        return mType;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(head());
        for (Map.Entry<String, String> kv : mParams.entrySet())
            text.append(';').append(kv.getKey()).append('=').append(kv.getValue());
        return text.toString();
    }
}
