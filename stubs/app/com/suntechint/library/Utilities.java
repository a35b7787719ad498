package com.suntechint.library;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/*
 * Stand-in for the SunTech library's com.suntechint.library.Utilities: the time stamp of its log
 * lines.
 */
public final class Utilities {
    private Utilities() {
    }

    public static String getTimeStamp() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
    }
}
