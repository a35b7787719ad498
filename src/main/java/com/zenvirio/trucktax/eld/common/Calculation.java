/*
 * Static helpers that parse numbers, convert units and durations, measure the screen, and move
 * times between UTC, the home terminal's zone and the device's zone. getFormat builds every
 * formatter fresh, with an English locale and an explicit zone, so no SimpleDateFormat is shared
 * between calls. Home-terminal times are formatted and parsed in UTC. That lets text from
 * longToDate read back through dateStringToLong with the same pattern, to that pattern's
 * precision.
 */
package com.zenvirio.trucktax.eld.common;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.zenvirio.trucktax.eld.AppController;

import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Time, duration and number helpers.
 * <p>
 * Times come in two forms: UTC milliseconds (eventDateTime) and home-terminal time
 * (homeTerminalTime, the duty logs' startTime), which is the UTC time plus the home terminal's
 * offset at that instant, so that its UTC wall-clock reading is the home terminal's local time.
 * longToDate and dateStringToLong read and write home-terminal times; adding getOffSet() to one
 * lets a formatter in the device's zone show that same local time.
 */
public class Calculation {
    /**
     * Milliseconds in a 24-hour day. Day boundaries here are plain multiples of it, because
     * home-terminal times already hold the local wall-clock reading.
     */
    private static final long DAY = 86400000L;

    //region Numbers
    public static boolean isInteger(String value) {
        // A null value throws NullPointerException at trim, which is caught, so null gives false.
        // Surrounding spaces are allowed, so " 42 " counts as an integer, but "4.2" and
        // "3000000000" do not.
        try {
            Integer.parseInt(value.trim());
            return true;
        } catch (NumberFormatException | NullPointerException e) {
            return false;
        }
    }

    public static boolean isLong(String value) {
        try {
            // Same rules as isInteger over the long range, so "3000000000" passes here.
            Long.parseLong(value.trim());
            return true;
        } catch (NumberFormatException | NullPointerException e) {
            return false;
        }
    }

    public static boolean isDouble(String value) {
        try {
            // parseDouble also accepts forms such as "1e3", "NaN" and "Infinity", so those count
            // as doubles too.
            Double.parseDouble(value.trim());
            return true;
        } catch (NumberFormatException | NullPointerException e) {
            return false;
        }
    }

    public static double kphToMph(double kph) {
        // 0.621371 miles per kilometre, so 100 km/h gives about 62.14 mph.
        return kph * 0.621371;
    }

    public static long hoursToMilliseconds(long hours) {
        return hours * 3600000L;
    }

    public static long minutesToMilliseconds(long minutes) {
        return minutes * 60000L;
    }

    public static long millisecondsToMinutes(long milliseconds) {
        // Integer division truncates toward zero, so 119,999 ms gives 1 and -90,000 ms gives -1.
        return milliseconds / 60000L;
    }

    /**
     * Whole hours of a duration as two digits, e.g. 30,600,000 ms (8 h 30 min) gives "08".
     */
    public static String getHoursDigit(long milliseconds) {
        return Format.twoDigitWholeNumber.format(milliseconds / 3600000L);
    }

    /**
     * Minutes past the whole hours as two digits, e.g. 30,600,000 ms (8 h 30 min) gives "30".
     */
    public static String getMinutesDigit(long milliseconds) {
        // Modulo 60 drops the whole hours, so 3,900,000 ms (65 min) gives "05".
        return Format.twoDigitWholeNumber.format((milliseconds / 60000L) % 60);
    }
    //endregion

    //region Screen
    public static float dpToPx(Resources resources, float dp) {
        Resources res = resources != null ? resources : Resources.getSystem();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, res.getDisplayMetrics());
    }

    public static float getScreenWidth(Activity activity) {
        Resources res = activity != null ? activity.getResources() : Resources.getSystem();
        return res.getDisplayMetrics().widthPixels;
    }

    /**
     * True when the soft keyboard covers more than 15 % of the activity's window.
     */
    public static boolean isKeyBoardOpened(Activity activity) {
        if (activity == null)
            return false;
        View root = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int height = root.getRootView().getHeight();
        // The visible frame shrinks from the bottom while the keyboard shows, so height minus
        // visible.bottom is the covered strip. For example, a 2000 px root with bottom at 1400
        // gives 600, which is over 300, so the keyboard counts as open.
        return height - visible.bottom > height * 0.15;
    }
    //endregion

    //region Time zones and offsets

    /**
     * The home terminal's time zone from the driver's profile ("homeTerminal", a zone id such as
     * "America/Chicago"); the device's zone when there is no driver or no valid zone.
     */
    public static TimeZone getTimeZone(AppController appController) {
        if (appController != null) {
            JSONObject driverDetails = appController.getDriverDetails();
            if (driverDetails != null) {
                String zoneId = driverDetails.optString("homeTerminal", "");
                // TimeZone.getTimeZone returns GMT for an unknown id. Comparing the returned id
                // with the requested one therefore rejects a misspelt zone instead of silently
                // using GMT.
                if (!zoneId.isEmpty() && TimeZone.getTimeZone(zoneId).getID().equals(zoneId))
                    return TimeZone.getTimeZone(zoneId);
            }
        }
        return TimeZone.getDefault();
    }

    /**
     * Short name of a zone at the current time, e.g. "CST" or "CDT" for "America/Chicago".
     */
    public static String getThreeLetterTimeZone(String zoneId) {
        TimeZone timeZone = TimeZone.getTimeZone(zoneId);
        // Daylight time is checked for the present moment, not for any logged time, so
        // "America/Chicago" shows "CST" in winter and "CDT" in summer whatever date is being
        // displayed.
        return timeZone.getDisplayName(timeZone.inDaylightTime(new Date()), TimeZone.SHORT, Locale.ENGLISH);
    }

    /**
     * The home terminal's offset from UTC now, e.g. -18,000,000 for UTC-5.
     */
    public static long getHomeTerminalOffset(AppController appController) {
        return getHomeTerminalOffset(appController, System.currentTimeMillis());
    }

    public static long getHomeTerminalOffset(AppController appController, long utcTime) {
        // getOffset includes daylight saving at utcTime, so for "America/Chicago" it is
        // -21,600,000 in January and -18,000,000 in July.
        return getTimeZone(appController).getOffset(utcTime);
    }

    /**
     * The device zone's offset, negated: a home-terminal time plus this value shows its local
     * time when formatted in the device's zone.
     */
    public static long getOffSet() {
        return getOffSet(System.currentTimeMillis());
    }

    public static long getOffSet(long time) {
        // Negating makes the addition cancel the formatter's own shift. On a UTC+2 device, a
        // home-terminal time plus -7,200,000 formats back to its original wall-clock reading.
        return -TimeZone.getDefault().getOffset(time);
    }

    /**
     * Midnight of today at the home terminal, as a home-terminal time.
     */
    public static long getDayStartTime(AppController appController) {
        long now = System.currentTimeMillis();
        long homeTerminalTime = now + getHomeTerminalOffset(appController, now);
        // Subtracting the time of day floors the reading to its midnight, so 14:30 gives 00:00 of
        // the same day.
        return homeTerminalTime - timeOfDay(homeTerminalTime);
    }

    private static long timeOfDay(long time) {
        // Java's % keeps the sign of the dividend, so adding DAY and taking % again maps negative
        // times into 0..DAY-1. For example, -3,600,000 gives 82,800,000, which is 23:00 of the
        // previous day.
        return ((time % DAY) + DAY) % DAY;
    }

    /**
     * Midnight of the day of a home-terminal time.
     */
    public static long getStartOfDay(AppController appController, long homeTerminalTime) {
        return homeTerminalTime - timeOfDay(homeTerminalTime);
    }

    /**
     * The last millisecond of the day of a home-terminal time.
     */
    public static long getEndOfDay(AppController appController, long homeTerminalTime) {
        // DAY - 1 keeps the result inside the same day, so a start..end range is inclusive at both
        // ends.
        return getStartOfDay(appController, homeTerminalTime) + DAY - 1;
    }
    //endregion

    //region Dates as text

    /**
     * A home-terminal time as text, e.g. "08:30 PM" with "hh:mm aa".
     */
    public static String longToDate(long homeTerminalTime, String pattern) {
        // Formatting in UTC shows the stored wall-clock reading unchanged, since a home-terminal
        // time already contains the offset.
        return getFormat(pattern, TimeZone.getTimeZone("UTC")).format(new Date(homeTerminalTime));
    }

    /**
     * A UTC time as the home terminal's local time.
     */
    public static String longUTCToDate(AppController appController, long utcTime, String pattern) {
        // Here the zone applies the home terminal's offset itself, so utcTime must be a plain UTC
        // instant and not a home-terminal time.
        return getFormat(pattern, getTimeZone(appController)).format(new Date(utcTime));
    }

    /**
     * Reads text written by longToDate back as a home-terminal time; 0 when it does not match.
     */
    public static long dateStringToLong(String date, String pattern) {
        Date parsed = parse(date, pattern, TimeZone.getTimeZone("UTC"));
        // Null text also gives 0, through parse.
        return parsed != null ? parsed.getTime() : 0;
    }

    /**
     * Rewrites a date from one pattern to another, e.g. "05/14/2024 08:30:00" from
     * "MM/dd/yyyy HH:mm:ss" to "MM/dd HH:mm yyyy" gives "05/14 08:30 2024". Text that does not
     * match is returned as it is.
     */
    public static String stringToString(AppController appController, String date, String toPattern, String fromPattern) {
        Date parsed = parse(date, fromPattern, TimeZone.getTimeZone("UTC"));
        // Both sides use UTC, so no zone shift can move the date across midnight during the
        // rewrite.
        return parsed != null ? getFormat(toPattern, TimeZone.getTimeZone("UTC")).format(parsed) : date;
    }

    /**
     * A calendar's time as text in the calendar's zone.
     */
    public static String convertDateToString(Calendar calendar, String pattern) {
        // The calendar's own zone is used, not the device's, so a calendar from
        // convertStringToDate prints in home-terminal local time.
        return getFormat(pattern, calendar.getTimeZone()).format(calendar.getTime());
    }

    /**
     * A time as text in the device's zone; null for a time not set (0).
     */
    public static String convertDateToString(long time, String pattern) {
        if (time == 0)
            return null;
        return getFormat(pattern, TimeZone.getDefault()).format(new Date(time));
    }

    /**
     * Reads a date given in the home terminal's local time; null when it does not match.
     */
    public static Calendar convertStringToDate(AppController appController, String date, String pattern) {
        TimeZone timeZone = getTimeZone(appController);
        Date parsed = parse(date, pattern, timeZone);
        if (parsed == null)
            return null;
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTime(parsed);
        return calendar;
    }

    /**
     * A time as text in the device's zone, e.g. for the start of a violation.
     */
    public static String millisToString(long time, String pattern) {
        return convertDateToString(time, pattern);
    }

    private static Date parse(String date, String pattern, TimeZone timeZone) {
        if (date == null)
            return null;
        try {
            // SimpleDateFormat is lenient by default and parses only a leading match, so trailing
            // text is ignored and out-of-range fields such as month 13 roll over.
            return getFormat(pattern, timeZone).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    private static SimpleDateFormat getFormat(String pattern, TimeZone timeZone) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
        format.setTimeZone(timeZone);
        return format;
    }
    //endregion

    //region Durations

    /**
     * A duration in words, e.g. 5,400,000 ms gives "1 hour 30 minutes".
     */
    public static String millisInWords(long milliseconds) {
        // Remainders under a second are dropped, so 999 ms reads "0 seconds".
        long seconds = milliseconds / 1000;
        // Hours are not wrapped, so 90,061,000 ms gives "25 hours 1 minute 1 second".
        long[] values = {seconds / 3600, (seconds / 60) % 60, seconds % 60};
        String[] units = {"hour", "minute", "second"};
        List<String> words = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            // Zero units are skipped and only values above 1 get an "s", so 3,600,000 ms reads "1
            // hour". A negative duration leaves every value below 1 and falls through to "0
            // seconds".
            if (values[i] > 0)
                words.add(values[i] + " " + units[i] + (values[i] > 1 ? "s" : ""));
        }
        return words.isEmpty() ? "0 seconds" : TextUtils.join(" ", words);
    }

    /**
     * Hours, minutes and seconds with units, e.g. "01H 05M 09S".
     */
    public static String getDuration(long milliseconds) {
        return getDuration(milliseconds, null, true, true, true);
    }

    /**
     * The chosen units with their letters, two digits each, e.g. "01H 05M" for hours and minutes.
     */
    public static String getDuration(long milliseconds, String separator, boolean hour, boolean minutes, boolean second) {
        // Units and showZero are always on and carry always off. Each chosen unit gets two digits,
        // and an unchosen one gets 0 digits, which the full overload reads as "leave it out".
        return getDuration(milliseconds, separator, true, hour ? 2 : 0, minutes ? 2 : 0, second ? 2 : 0, false, true);
    }

    /**
     * A duration as hours, minutes and seconds.
     *
     * @param separator    between the units; a space when null and units are shown
     * @param units        puts "H", "M" and "S" after the numbers
     * @param hourDigits   digits of the hours, padded with zeros; 0 leaves the hours out
     * @param minuteDigits the same for the minutes
     * @param secondDigits the same for the seconds
     * @param carry        the first unit shown also counts the larger units left out, e.g. 75
     *                     minutes without hours read "75"
     * @param showZero     keeps units whose value is 0; otherwise they are left out, and a zero
     *                     duration gives ""
     * @return e.g. "08 : 30" or "11H 30M"; a negative duration starts with "-"
     */
    public static String getDuration(long milliseconds, String separator, boolean units, int hourDigits,
                                     int minuteDigits, int secondDigits, boolean carry, boolean showZero) {
        // The sign is removed here and put back once in front at the end, so -5,400,000 ms with
        // hours and minutes gives "-01H 30M".
        long totalSeconds = Math.abs(milliseconds) / 1000;
        long[] unitSeconds = {3600, 60, 1};
        int[] digits = {hourDigits, minuteDigits, secondDigits};
        String[] letters = {"H", "M", "S"};
        List<String> parts = new ArrayList<>();
        boolean first = true;
        for (int i = 0; i < digits.length; i++) {
            if (digits[i] <= 0)
                continue;
            // Dividing the total by the unit's size counts every larger unit in, so 4,500 s gives
            // 75 minutes before any wrapping.
            long value = totalSeconds / unitSeconds[i];
            // hours are never wrapped; the other units are, unless they carry the hidden larger ones
            if (i > 0 && !(carry && first))
                value %= 60;
            // first is cleared even when this unit is then skipped as zero, so carry applies only
            // to the first unit that has digits, whether it is shown or not.
            first = false;
            if (value == 0 && !showZero)
                continue;
            // %0Nd pads to at least N digits but never cuts, so 125 hours with two digits print
            // "125".
            parts.add(String.format(Locale.ENGLISH, "%0" + digits[i] + "d", value) + (units ? letters[i] : ""));
        }
        if (parts.isEmpty())
            return "";
        // With no units and no separator the numbers are joined with nothing between them, so 8 h
        // 30 min with hours and minutes gives "0830".
        String joined = TextUtils.join(separator != null ? separator : (units ? " " : ""), parts);
        return (milliseconds < 0 ? "-" : "") + joined;
    }
    //endregion
}
