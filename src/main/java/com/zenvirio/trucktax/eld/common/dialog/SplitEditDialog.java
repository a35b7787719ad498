/*
 * Shows a modal form for editing one split of an event, filled from the eventDetails JSON, and on
 * a valid Save hands a freshly built JSON back to the fragment together with the row's holder and
 * view. Calls must run in order: construct, then showDialog, which inflates the form, binds the
 * widgets (declareViews), then wires listeners and fills them (defineViews, ending in setData).
 * The widget fields are shared by every later method, so none of them works before declareViews
 * has run. Only the last split may change its end time, through a date-time picker whose result is
 * stored as the visible text plus a year tag.
 */
package com.zenvirio.trucktax.eld.common.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.activity.fragment.DateTimePickerFragment;
import com.zenvirio.trucktax.eld.activity.fragment.SelfInspectionFragmentNew;
import com.zenvirio.trucktax.eld.common.CommonKt;
import com.zenvirio.trucktax.eld.common.Configurations;
import com.zenvirio.trucktax.eld.common.Constants;
import com.zenvirio.trucktax.eld.common.Format;
import com.zenvirio.trucktax.eld.dbHelper.UserDbHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class SplitEditDialog {
  /**
   * Row being edited; its zero-based position decides whether the end time is editable and is
   * passed back on save.
   */
  SelfInspectionFragmentNew.SplitViewHolder splitViewHolder;
  private JSONObject eventDetails;
  private AppController appController;
  private SelfInspectionFragmentNew selfInspectionFragmentNew;
  private Spinner spDutyStatus;
  private TextView tvStartTimeVal, tvEndTimeVal, tvHeading, tvEndTimeLbl;
  private EditText etComments, etLocDesc, etOdometer, etEngHours;
  private TextInputLayout tilOdometer;
  private Button btnCancel, btnSave;
  private UserDbHelper userDbHelper;
  private View convertView;
  /**
   * Total number of splits, compared with the holder's position to recognise the last split.
   */
  private int splits;

  public SplitEditDialog(AppController appController,
                         SelfInspectionFragmentNew.SplitViewHolder splitViewHolder,
                         JSONObject eventDetails, SelfInspectionFragmentNew selfInspectionFragmentNew,
                         View convertView, int splits) {
    this.appController = appController;
    this.splitViewHolder = splitViewHolder;
    this.eventDetails = eventDetails;
    this.selfInspectionFragmentNew = selfInspectionFragmentNew;
    this.convertView = convertView;
    this.splits = splits;
  }

  public void showDialog() {
    // Setting the dialog non-cancelable means it closes only through Cancel or a successful Save.
    Dialog dialog = appController.getCommon().createPopLayout("");
    dialog.setCancelable(false);
    ((ViewGroup) dialog.findViewById(R.id.AL_popLayout)).removeAllViews();
    View view = LayoutInflater.from(appController.getCurrentActivity()).inflate(R.layout.dialog_split_edit, null);
    ((ViewGroup) dialog.findViewById(R.id.AL_popLayout)).addView(view);
    declareViews(dialog, view);
    defineViews(dialog);
    try {
      dialog.show();
    } catch (Exception e) {
    }
  }

  private void declareViews(Dialog dialog, View view) {
    // The heading lives in the dialog's shared shell rather than in the inflated form, so it is
    // looked up on the dialog.
    tvHeading = dialog.findViewById(R.id.TV_heading);
    spDutyStatus = view.findViewById(R.id.sp_duty_status);
    tvStartTimeVal = view.findViewById(R.id.tv_start_time_val);
    tvEndTimeVal = view.findViewById(R.id.tv_end_time_val);
    tvEndTimeLbl = view.findViewById(R.id.tv_end_time_lbl);
    etComments = view.findViewById(R.id.et_event_comments);
    etLocDesc = view.findViewById(R.id.et_location_desc);
    etOdometer = view.findViewById(R.id.et_odometer);
    tilOdometer = view.findViewById(R.id.til_odometer);
    etEngHours = view.findViewById(R.id.et_engine_hours);
    btnCancel = view.findViewById(R.id.btn_cancel);
    btnSave = view.findViewById(R.id.BTN_save);
  }

  private void defineViews(final Dialog dialog) {
    tvHeading.setText(R.string.select_your_duty_status);
    // The item array depends on Configurations.allowDrivingEdit; because dutyStatus is stored and
    // restored as a list position, the same number means whatever item sits at that index in the
    // active array.
    ArrayAdapter<String> dsAdapter = new ArrayAdapter<>(appController.getCurrentActivity(),
            android.R.layout.simple_spinner_item, Configurations.allowDrivingEdit
            ? Constants.DS_EDIT_AOBRD : Constants.DS_EDIT_ELD);
    dsAdapter.setDropDownViewResource(R.layout.spinner_single_text2);
    spDutyStatus.setAdapter(dsAdapter);
    tvEndTimeVal.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

      }
    });
    String unitOfMeasureText = CommonKt.getUnitOfMeasureText();
    tilOdometer.setHint(appController.getString(R.string.edit_odometer_args, unitOfMeasureText));
    // With splits = 3, only the holder at position 2 (2 + 1 == 3) opens the picker; taps on
    // earlier splits do nothing.
    tvEndTimeVal.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View endTimeView) {
        // Only the last split's end time can be changed
        if (splitViewHolder.position + 1 == splits)
          openDateTimePicker(endTimeView);
      }
    });
    btnCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View cancelView) {
        dialog.dismiss();
      }
    });
    btnSave.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View saveView) {
        validation(dialog);
      }
    });
    setData();
  }

  private void openDateTimePicker(final View endTimeView) {
    DateTimePickerFragment dateFragment = new DateTimePickerFragment();
    // The picker's date string is split on "/": the first two parts become the shown "part0/part1
    // HH:MM" text and the third is kept as the view's tag, which getEndTimeYear later reads as the
    // year.
    dateFragment.setAppController(appController, appController.getCurrentActivity(), (view, hourOfDay, minute) -> {

      int tvId = endTimeView.getId();
      String[] array = dateFragment.getMonthDate().split("/");
      endTimeView.setTag(array[2]);

      ((TextView) endTimeView).setText(
              array[0] + "/" + array[1] + " " + Format.twoDigitWholeNumber.format(hourOfDay) + ":" +
                      Format.twoDigitWholeNumber.format(minute));

      ((TextView) endTimeView.getRootView().findViewById(tvId)).setText(array[0] + "/" + array[1] + " "
              + Format.twoDigitWholeNumber.format(hourOfDay) + ":" +
              Format.twoDigitWholeNumber.format(minute));
      // Resets the label colour that validation turns yellow when no end time was chosen.
      tvEndTimeLbl.setTextColor(ContextCompat.getColor(appController, R.color.colorWhite));
    });

    try {
      Bundle args = new Bundle();
      // The picker is seeded from the split's start time and year with no min or max date; if
      // either key is missing the JSONException skips showing the picker entirely.
      args.putInt("viewId", R.id.tv_end_time_val);
      args.putString("currentDate", eventDetails.getString("startTime"));
      args.putString("currentYear", eventDetails.getString("startTimeYear"));
      args.putBoolean("setMinDate", false);
      args.putBoolean("setMaxDate", false);
      dateFragment.setArguments(args);
      dateFragment.show(appController.getCurrentActivity().getSupportFragmentManager(),
              "dateTimePicker");
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  private void setData() {
    try {
      // All fields share one try block, so a missing or mistyped key stops filling at that point
      // and the later fields keep their layout defaults.
      spDutyStatus.setSelection(eventDetails.getInt("dutyStatus"));
      tvStartTimeVal.setText(eventDetails.getString("startTime"));
      // Tags carry the year separately because the shown text holds only month/day and time.
      tvStartTimeVal.setTag(eventDetails.getString("startTimeYear"));

      tvEndTimeVal.setText(eventDetails.getString("endTime"));
      tvEndTimeVal.setTag(eventDetails.getString("endTimeYear"));

      etComments.setText(eventDetails.getString("eventComments"));
      etLocDesc.setText(eventDetails.getString("locationDesc"));

      etOdometer.setText(eventDetails.getString("odometer"));
      etEngHours.setText(eventDetails.getString("engHours"));

    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * Every check runs even after one fails, so all bad fields show their errors at once; the form
   * is saved only when none fail.
   */
  private void validation(Dialog dialog) {
    boolean isInvalid = false;
    // The placeholder text means no end time was ever picked; the label turns yellow until the
    // picker resets it.
    if (getEndTime().equals("MM/DD HH:MM")) {
      isInvalid = true;
      tvEndTimeLbl.setTextColor(ContextCompat.getColor(appController, R.color.colorYellow));
    }
    // Empty comments pass, but non-empty ones need at least 4 characters after trimming: "abc"
    // fails, "abcd" passes.
    if (getComments().length() != 0 && getComments().length() < 4) {
      etComments.setError(appController.getString(R.string.event_comments_length_info));
      isInvalid = true;
    }
    if (getComments().length() != 0 && CommonKt.Companion.hasEditFieldSpecialChar(getComments())) {
      etComments.setError(appController.getString(R.string.special_char_exception));
      isInvalid = true;
    }
    // Location follows the same rule with a 5-character minimum: "dock" fails, "docks" passes;
    // unlike comments, its special-character check below also runs when the field is empty.
    if (getLocationDesc().length() != 0 && getLocationDesc().length() < 5) {
      etLocDesc.setError(appController.getString(R.string.location_comments_length_info));
      isInvalid = true;
    }
    if (CommonKt.Companion.hasEditFieldSpecialChar(getLocationDesc())) {
      etLocDesc.setError(appController.getString(R.string.special_char_exception));
      isInvalid = true;
    }

    if (!isInvalid) {

      // The fragment receives the holder and convertView so it can update that row; the dialog
      // closes only after this call.
      selfInspectionFragmentNew.setEventDetails(splitViewHolder, getEventDetails(), convertView);
      dialog.dismiss();
    }
  }

  private String getComments() {
    return etComments.getText().toString().trim();
  }

  private String getLocationDesc() {
    return etLocDesc.getText().toString().trim();
  }

  private String getOdometer() {
    return etOdometer.getText().toString().trim();
  }

  private String getEngineHours() {
    return etEngHours.getText().toString().trim();
  }

  private int getDutyStatus() {
    return spDutyStatus.getSelectedItemPosition();
  }

  private String getEndTime() {
    return tvEndTimeVal.getText().toString().trim();
  }

  private String getEndTimeYear() {
    // The tag is set by setData and replaced by the picker; with no tag the year is sent as an
    // empty string.
    return tvEndTimeVal.getTag() != null ? tvEndTimeVal.getTag().toString().trim() : "";
  }

  private JSONObject getEventDetails() {
    // Replaces the loaded object rather than editing it, so the returned JSON holds only the seven
    // keys below; startTime and startTimeYear are not carried over.
    eventDetails = new JSONObject();
    try {
      eventDetails.put("endTime", getEndTime());
      eventDetails.put("endTimeYear", getEndTimeYear());
      eventDetails.put("dutyStatus", getDutyStatus());
      eventDetails.put("eventComments", getComments());
      eventDetails.put("locationDesc", getLocationDesc());
      eventDetails.put("odometer", getOdometer());
      eventDetails.put("engHours", getEngineHours());
    } catch (JSONException e) {
      e.printStackTrace();
    }

    return eventDetails;
  }

  private UserDbHelper getUserDbHelper() {
    if (userDbHelper == null) {
      userDbHelper = new UserDbHelper(appController);
    }
    return userDbHelper;
  }

}
