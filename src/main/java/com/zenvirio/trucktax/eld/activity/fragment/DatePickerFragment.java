/*
 * Date picker dialog that writes a chosen date into a text view as month/day/year, with two-digit
 * month and day, and reads the same slash form back to preset the picker. Callers supply the app
 * controller, host activity and text view through the setters. They may also set a replacement
 * listener and arguments carrying currentDate and min/max limits. onCreateDialog builds the dialog
 * from these, and onDateSet handles the choice.
 */
package com.zenvirio.trucktax.eld.activity.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.activity.BaseFullActivity;
import com.zenvirio.trucktax.eld.common.Common;

import java.text.DecimalFormat;
import java.util.Calendar;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
    private AppController appController;
    private BaseFullActivity activity;
    private TextView textView;
    /**
     * Text the view held when it was attached; a currentDate equal to it counts as no date, so the
     * picker starts on today.
     */
    private String defaultLabel;

    private DatePickerDialog.OnDateSetListener dateSetListener = null;

    public void setAppController(AppController appController, BaseFullActivity activity, TextView textView) {
        setAppController(appController);
        this.activity = activity;
        setTextView(textView);
    }

    public void setAppController(AppController appController) {
        this.appController = appController;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
        this.defaultLabel = textView.getText().toString();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();

        // Use the current date as the default date in the picker
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        String currentDate;
        if (args != null) {
            currentDate = String.valueOf(args.get("currentDate"));
        } else {
            currentDate = null;
        }
        Log.i(Common.LOG_TAG, "currentDate : " + currentDate);
        // Only a non-empty currentDate that differs from the label presets the picker. When the
        // key is absent, String.valueOf yields "null", but the getString check with default ""
        // still skips it.
        if (currentDate != null && args.getString("currentDate", "").length() > 0 &&
                !currentDate.equals(this.defaultLabel)) {
            String currentDateText = args.getString("currentDate", "");
            // Parts are month/day/year; month is lowered by 1 because Calendar months count from
            // 0. A text that does not split into three parts keeps today's date.
            String[] date = currentDateText.split("/");
            if (date.length == 3) {
                year = Integer.parseInt(date[2]);
                month = Integer.parseInt(date[0]) - 1;
                day = Integer.parseInt(date[1]);
            }
        }

        int style = Build.VERSION.SDK_INT >= 22 ? android.R.style.Theme_DeviceDefault_Dialog_Alert : 4;
        // Create a new instance of DatePickerDialog and return it
        DatePickerDialog dialog = new DatePickerDialog(requireContext(), style,
                dateSetListener != null ? dateSetListener : this, year, month, day);

        if (args != null) {
            // Each limit applies only when its flag is true; minDate and maxDate are epoch
            // milliseconds, as DatePicker expects.
            if (args.getBoolean("setMinDate")) {
                dialog.getDatePicker().setMinDate(this.getArguments().getLong("minDate"));
            }
            if (args.getBoolean("setMaxDate")) {
                dialog.getDatePicker().setMaxDate(this.getArguments().getLong("maxDate"));
            }
        }

        return dialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        if (textView != null) {
            DecimalFormat formatter = new DecimalFormat("00");
            // Example: month 2 (March) and day 5 give "03/05/" followed by the year, the form that
            // onCreateDialog parses back.
            String val = formatter.format(month + 1) + "/" + formatter.format(day) + "/" + year;
            textView.setText(val);
            textView.setTextColor(Common.getColorFromAttr(activity, R.attr.textDefaultColor));
        }
        // Runs even without a text view, so setAppController must have been called before a date
        // is chosen.
        appController.getCommon().hideNavBar();
    }

    /**
     * A listener set here replaces this fragment in the dialog, so onDateSet above then never
     * runs.
     */
    public void setDateSetListener (DatePickerDialog.OnDateSetListener dateSetListener) {
        this.dateSetListener = dateSetListener;
    }
}
