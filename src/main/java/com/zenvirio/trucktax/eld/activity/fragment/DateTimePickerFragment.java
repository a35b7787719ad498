/*
 * Runs a two-step pick. onCreateDialog opens a date picker seeded from the arguments; onDateSet
 * stores the date in monthDate and opens a time picker, which passes the time to the caller's
 * listener. setAppController must run before the dialog is shown, since without a listener the
 * chosen time goes nowhere. The listener reads the date back with getMonthDate, which is set
 * before the time picker opens.
 */
package com.zenvirio.trucktax.eld.activity.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.activity.BaseFullActivity;
import com.zenvirio.trucktax.eld.common.Common;
import com.zenvirio.trucktax.eld.common.ErrorLog;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Shows a date picker and then a time picker. The chosen date is kept as MM/dd/yyyy (getMonthDate)
 * and the chosen time goes to the caller's OnTimeSetListener, which joins the two.
 */
public class DateTimePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
    private AppController appController;
    private BaseFullActivity activity;
    private TimePickerDialog.OnTimeSetListener timeSetListener;
    private String monthDate;
    /**
     * hourOfDay and minute are taken in onCreateDialog from the seeded calendar, so the time
     * picker starts at the time from the arguments, or at the current time.
     */
    private int hourOfDay;
    private int minute;

    public void setAppController(AppController appController, BaseFullActivity activity,
                                 TimePickerDialog.OnTimeSetListener timeSetListener) {
        this.appController = appController;
        this.activity = activity;
        this.timeSetListener = timeSetListener;
    }

    /**
     * The date picked, as MM/dd/yyyy; null until a date is set.
     */
    public String getMonthDate() {
        return monthDate;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();

        // The current date and time are the default in the pickers
        final Calendar c = Calendar.getInstance();
        if (args != null) {
            // "currentDate" comes as "MM/dd/yy HH:mm", or as "MM/dd HH:mm" with the year in
            // "currentYear"; text that does not parse keeps the current date.
            String currentDate = args.getString("currentDate", "");
            String currentYear = args.getString("currentYear", "");
            Log.i(Common.LOG_TAG, "currentDate : " + currentDate + " " + currentYear);
            if (currentDate.length() > 0) {
                try {
                    if (currentYear.length() > 0) {
                        c.setTime(new SimpleDateFormat("MM/dd HH:mm yyyy", Locale.US).parse(currentDate + " " + currentYear));
                    } else {
                        // With "yy", SimpleDateFormat places a two-digit year in the century
                        // nearest the current date.
                        c.setTime(new SimpleDateFormat("MM/dd/yy HH:mm", Locale.US).parse(currentDate));
                    }
                } catch (ParseException e) {
                    ErrorLog.mErrorLog(e);
                }
            }
        }
        hourOfDay = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);

        // Calendar.MONTH is zero-based, as DatePickerDialog expects.
        DatePickerDialog dialog = new DatePickerDialog(requireContext(), android.R.style.Theme_DeviceDefault_Dialog_Alert,
                this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

        if (args != null) {
            // Each bound applies only when its flag is true; minDate and maxDate are in
            // milliseconds.
            if (args.getBoolean("setMinDate")) {
                dialog.getDatePicker().setMinDate(args.getLong("minDate"));
            }
            if (args.getBoolean("setMaxDate")) {
                dialog.getDatePicker().setMaxDate(args.getLong("maxDate"));
            }
        }

        return dialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // "00" pads to two digits: month index 0 and day 5 give "01/05/" followed by the year.
        DecimalFormat formatter = new DecimalFormat("00");
        // Month is zero-based, hence plus one
        monthDate = formatter.format(month + 1) + "/" + formatter.format(day) + "/" + year;

        // The activity is preferred as context; without one the fragment's own context is used.
        Context context = activity != null ? activity : requireContext();
        TimePickerDialog timePickerDialog = new TimePickerDialog(context, android.R.style.Theme_DeviceDefault_Dialog_Alert,
                (timePicker, hour, min) -> {
                    // The listener runs first, then the navigation bar is hidden again when
                    // appController is set.
                    if (timeSetListener != null) {
                        timeSetListener.onTimeSet(timePicker, hour, min);
                    }
                    if (appController != null) {
                        appController.getCommon().hideNavBar();
                    }
                }, hourOfDay, minute, true);
        timePickerDialog.show();
    }
}
