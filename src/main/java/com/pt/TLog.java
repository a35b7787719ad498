/*
 * A static logging facade that forwards each call to the logger held by the TrackerService
 * singleton. Every method checks whether that logger is null and drops the message silently when
 * it is, so logging before a logger is installed is a no-op rather than an error. The plain
 * overloads pass the message through unchanged. The overloads that take a Throwable prefix the
 * message with Sdk.API_VERSION_LABEL and a comma, so a message "x" is sent as API_VERSION_LABEL +
 * ",x". Only these exception overloads tag the SDK version.
 */
package com.pt;

import com.pt.sdk.Sdk;
import com.pt.sdk.TrackerService;

public class TLog {

    /**
     * Fetches the logger twice, once for the null check and once for the call, so whatever
     * TrackerService returns at the second fetch is what receives the message.
     */
    public static void e(String tag, String message)
    {
        if (TrackerService.getInstance().getLogger() != null)
            TrackerService.getInstance().getLogger().e(tag, message);
    }

    /**
     * The version prefix is added here and in the other Throwable overloads only, not in the
     * two-argument forms.
     */
    public static void e(String tag, String message, Throwable tr)
    {
        if (TrackerService.getInstance().getLogger() != null)
            TrackerService.getInstance().getLogger().e(tag, Sdk.API_VERSION_LABEL + "," + message, tr);
    }

    public static void w(String tag, String message)
    {
        if (TrackerService.getInstance().getLogger() != null)
            TrackerService.getInstance().getLogger().w(tag, message);
    }

    public static void w(String tag, String message, Throwable tr)
    {
        if (TrackerService.getInstance().getLogger() != null)
            TrackerService.getInstance().getLogger().w(tag, Sdk.API_VERSION_LABEL + "," + message, tr);
    }

    public static void i(String tag, String message)
    {
        if (TrackerService.getInstance().getLogger() != null)
            TrackerService.getInstance().getLogger().i(tag, message);
    }

    public static void i(String tag, String message, Throwable tr)
    {
        if (TrackerService.getInstance().getLogger() != null)
            TrackerService.getInstance().getLogger().i(tag, Sdk.API_VERSION_LABEL + "," + message, tr);
    }

    public static void d(String tag, String message)
    {
        if (TrackerService.getInstance().getLogger() != null)
            TrackerService.getInstance().getLogger().d(tag, message);
    }

    public static void d(String tag, String message, Throwable tr)
    {
        if (TrackerService.getInstance().getLogger() != null)
            TrackerService.getInstance().getLogger().d(tag, Sdk.API_VERSION_LABEL + "," + message, tr);
    }

    public static void v(String tag, String message)
    {
        if (TrackerService.getInstance().getLogger() != null)
            TrackerService.getInstance().getLogger().v(tag, message);
    }

    public static void v(String tag, String message, Throwable tr)
    {
        if (TrackerService.getInstance().getLogger() != null)
            TrackerService.getInstance().getLogger().v(tag, Sdk.API_VERSION_LABEL + "," + message, tr);
    }
}
