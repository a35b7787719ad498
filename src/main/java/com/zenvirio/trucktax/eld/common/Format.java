/*
 * Formatting constants shared across screens: three DecimalFormat instances and pattern strings in
 * java.text date-format syntax.
 */
package com.zenvirio.trucktax.eld.common;

import java.text.DecimalFormat;

/**
 * Number formats and date patterns shared by the screens.
 */
public class Format {
    /**
     * Two decimals, e.g. 12.5 gives "12.50".
     */
    public static final DecimalFormat defaultDecimal = new DecimalFormat("0.00");
    /**
     * Whole number, e.g. 99.6 gives "100".
     */
    public static final DecimalFormat zeroDigitWholeNumber = new DecimalFormat("0");
    /**
     * Whole number of at least two digits, e.g. 5 gives "05".
     */
    public static final DecimalFormat twoDigitWholeNumber = new DecimalFormat("00");

    /**
     * Date of a certified log as the certification screens list it.
     */
    public static final String certificate_api = "yyyy-MM-dd";
    /**
     * Start time of a violation on the dashboard.
     */
    public static final String violationTime = "MM/dd HH:mm";
    /**
     * Same as violationTime with a four-digit year added after the day.
     */
    public static final String violationTime2 = "MM/dd/yyyy HH:mm";
}
