/*
 * Shows self-inspection duty log entries, each a JSONObject, as an expandable list with one group
 * row per entry and a single child panel under each. Group rows show the entry's status, date,
 * hours, origin and location, tinted by its editHistoryAvailable flag. The child panel depends on
 * that flag for the entry at the static SelfInspectionFragmentNew.iClickedGroupPosition, not for
 * the group being drawn. A read-only history layout is built when the flag is true and an edit
 * layout otherwise. Split-row methods find widgets by integer id inside mEditViewHolder's split
 * container and use the shared splits and page fields.
 */
package com.zenvirio.trucktax.eld.adapters;

import android.graphics.PorterDuff;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.activity.DashboardActivity;
import com.zenvirio.trucktax.eld.activity.fragment.SelfInspectionFragmentNew;
import com.zenvirio.trucktax.eld.common.Calculation;
import com.zenvirio.trucktax.eld.common.Common;
import com.zenvirio.trucktax.eld.common.CommonKt;
import com.zenvirio.trucktax.eld.common.ErrorLog;
import com.zenvirio.trucktax.eld.common.dialog.SelfInspectionDialog;
import com.zenvirio.trucktax.eld.dbHelper.UserDbHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps the caller's list object directly rather than a copy, so group count and row contents
 * follow whatever the caller's list holds when the list view asks.
 */
public class SelfInspectionAdapter extends BaseExpandableListAdapter {

    /**
     * Holder of the child view most recently returned by getChildView. It is set to null when that
     * view was the history layout, and setEventDetails reads its split container.
     */
    private EditViewHolder mEditViewHolder;
    private final AppController appController;
    private final DashboardActivity activity;
    private final List<JSONObject> logList;
    private final SelfInspectionFragmentNew selfInspectionFragment;
    private final LayoutInflater inflater;
    private UserDbHelper userDbHelper;
    /**
     * Set to 0 each time an edit layout is inflated and to 1 once its duty-status button is
     * tapped. showConfirmation copies it into the dialog payload as "page".
     */
    private int page = 0;
    /**
     * Number of split rows. splitValidation and saveSplitData loop this many times, and
     * setEventDetails uses splits * 7 - 1 as the id bound for the last row.
     */
    private int splits = 0;
    private View view;
    /**
     * Holds the most recent split error text shown in tvErrorMsg.
     */
    private String commonString;

    /**
     * The inflater is built from the activity context, so inflated rows use the activity's theme.
     */
    public SelfInspectionAdapter(AppController appController, DashboardActivity activity, SelfInspectionFragmentNew selfInspectionFragment, List<JSONObject> logList) {
        this.appController = appController;
        this.activity = activity;
        this.logList = logList;
        this.selfInspectionFragment = selfInspectionFragment;

        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getGroupCount() {
        return logList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group has exactly one child: the history or edit panel for the tapped entry.
        return 1;
    }

    @Override
    public JSONObject getGroup(int groupPosition) {
        return logList.get(groupPosition);
    }

    @Override
    public JSONObject getChild(int groupPosition, int childPosition) {
        // Child content does not come from here; getChildView reads the entry from logList itself.
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, and hasStableIds reports false, so an id names a slot rather
        // than a particular log entry.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ParentViewHolder holder;

        // Only a fresh row runs the findViewById lookups; recycled rows get their holder back from
        // the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.self_ins_exp_lv_parent, null);

            holder = new ParentViewHolder();

            holder.tvStatus = convertView.findViewById(R.id.tv_status_val);
            holder.tvStartDate = convertView.findViewById(R.id.tv_date_val);
            holder.tvHours = convertView.findViewById(R.id.tv_hours_val);
            holder.tvOrigin = convertView.findViewById(R.id.tv_origin_val);
            holder.tvLocDesc = convertView.findViewById(R.id.tv_loc_desc_val);
            holder.lLayoutParent = convertView.findViewById(R.id.lLayout_parent);

            convertView.setTag(holder);
        } else {
            holder = (ParentViewHolder) convertView.getTag();
        }

        try {
            JSONObject jsonObject = logList.get(groupPosition);

            // Each missing key shows "-". getString also turns non-string JSON values such as
            // numbers into text.
            String status = jsonObject.has("dutyStatus") ? jsonObject.getString("dutyStatus") : "-";
            holder.tvStatus.setText(status);

            String startDate = jsonObject.has("eventStartDate") ? jsonObject.getString("eventStartDate") : "-";
            holder.tvStartDate.setText(startDate);

            String hours = jsonObject.has("dutyHours") ? jsonObject.getString("dutyHours") : "-";
            holder.tvHours.setText(hours);

            String origin = jsonObject.has("origin") ? jsonObject.getString("origin") : "-";
            holder.tvOrigin.setText(origin);

            String locDesc = jsonObject.has("locationDescription") ? jsonObject.getString("locationDescription") : "-";
            holder.tvLocDesc.setText(locDesc);

            // Gray background when editHistoryAvailable is present and true, otherwise the
            // disabled color. For example, {"editHistoryAvailable": false} gets colorDisabled.
            holder.lLayoutParent.setBackgroundColor(ResourcesCompat.getColor(appController.getResources(),
                    jsonObject.has("editHistoryAvailable") && jsonObject.getBoolean("editHistoryAvailable") ?
                            R.color.colorGray : R.color.colorDisabled, appController.getApplicationContext().getTheme()));
        } catch (JSONException e) {
            // On a JSON error, fields already set keep their new text and later fields keep
            // whatever the recycled view showed.
            ErrorLog.mErrorLog(e);
        }

        return convertView;
    }


    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Always reads the entry at the static clicked position, so iClickedGroupPosition must be
        // a valid index into logList before the child is drawn.
        JSONObject logDetails = logList.get(SelfInspectionFragmentNew.iClickedGroupPosition);
        EditViewHolder editViewHolder = null;


        try {
            // A recycled view is kept only if its tag holder matches the layout this entry needs.
            // Otherwise it is dropped so the right layout is inflated below. A kept history view
            // is returned without being refilled.
            if (logDetails.optBoolean("editHistoryAvailable")) {
                if (convertView != null) {
                    if (convertView.getTag() instanceof DataViewHolder) {
                        DataViewHolder dataViewHolder = (DataViewHolder) convertView.getTag();
                    } else {
                        convertView = null;
                    }
                }
            } else {
                if (convertView != null) {
                    if (convertView.getTag() instanceof EditViewHolder) {
                        editViewHolder = (EditViewHolder) convertView.getTag();
                    } else {
                        convertView = null;
                    }
                }
            }

            if (convertView == null) {
                JSONObject history;

                // The history is stored as a JSON string under "history" and parsed here. If the
                // key is missing or malformed, the JSONException is logged at the catch. The
                // layout is then already inflated but has no tag.
                if (logDetails.optBoolean("editHistoryAvailable")) {
                    convertView = inflater.inflate(R.layout.self_ins_exp_lv_data, null);
                    DataViewHolder dataViewHolder = new DataViewHolder();

                    history = new JSONObject(logDetails.getString("history"));
                    boolean odoOpted = history.getString("type").equals("dutyStatus");

                    dataViewHolder.layoutSingle = convertView.findViewById(R.id.edit_data_single);
                    dataViewHolder.eventText = convertView.findViewById(R.id.edit_data_event);
                    dataViewHolder.locationText = convertView.findViewById(R.id.edit_data_loc);
                    dataViewHolder.tvLocationLabel = convertView.findViewById(R.id.tv_loc_label);

                    dataViewHolder.layoutSplit = convertView.findViewById(R.id.edit_data_split);
                    dataViewHolder.layoutSplitData = convertView.findViewById(R.id.edit_data_split_layout);
                    dataViewHolder.commentsText = convertView.findViewById(R.id.edit_data_comments);
                    dataViewHolder.odometerText = convertView.findViewById(R.id.edit_data_odometer);

                    convertView.setTag(dataViewHolder);

                } else {

                    convertView = inflater.inflate(R.layout.self_ins_exp_lv_edit, null);
                    editViewHolder = new EditViewHolder();

                    editViewHolder.btnDutyStatus = convertView.findViewById(R.id.btn_duty_status);
                    editViewHolder.lLayoutDutyStatus = convertView.findViewById(R.id.lLayout_duty_status);
                    editViewHolder.tvDsEditHeading = convertView.findViewById(R.id.tv_duty_status_heading);
                    editViewHolder.lLayoutBtn = convertView.findViewById(R.id.layout_btn);
                    editViewHolder.tilDsEditComments = convertView.findViewById(R.id.til_ds_comments);
                    editViewHolder.spinnerDs = convertView.findViewById(R.id.spinner_ds);
                    editViewHolder.spinnerDsSeparator = convertView.findViewById(R.id.spinner_ds_separator);
                    editViewHolder.btnCxlDs = convertView.findViewById(R.id.btn_cancel);
                    editViewHolder.btnSaveDs = convertView.findViewById(R.id.btn_save);
                    editViewHolder.btnBack = convertView.findViewById(R.id.btn_back);

                    // A newly inflated edit panel starts on page 0, the initial state before the
                    // duty-status editor is opened.
                    page = 0;

                    Common.setButtonSelection(activity, editViewHolder.btnSaveDs, true);
                    editViewHolder.btnSaveDs.setTextColor(Common.getColorFromAttr(activity, R.attr.textDefaultColor));
                    // editViewHolder is assigned in more than one place, so it is not effectively
                    // final. The lambda therefore captures this final copy.
                    final EditViewHolder clickedHolder = editViewHolder;
                    // Opening the duty-status editor shows its comment field, spinner, separator,
                    // layout and buttons, hides the back button and any edit header, and moves
                    // page to 1.
                    editViewHolder.btnDutyStatus.setOnClickListener(view -> {
                        page = 1;
                        clickedHolder.tilDsEditComments.setVisibility(View.VISIBLE);
                        clickedHolder.spinnerDs.setVisibility(View.VISIBLE);
                        clickedHolder.spinnerDsSeparator.setVisibility(View.VISIBLE);
                        // Makes the keyboard show a Done action for the comments field.
                        clickedHolder.tilDsEditComments.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
                        clickedHolder.tvDsEditHeading.setText(R.string.sef_ins_duty_status_edit);
                        clickedHolder.lLayoutDutyStatus.setVisibility(View.VISIBLE);
                        clickedHolder.lLayoutBtn.setVisibility(View.VISIBLE);
                        // getChildView never looks up lLayoutEditHeader, so it can be null here.
                        if (clickedHolder.lLayoutEditHeader != null)
                            clickedHolder.lLayoutEditHeader.setVisibility(View.GONE);
                        clickedHolder.btnBack.setVisibility(View.GONE);
                    });

                    convertView.setTag(editViewHolder);
                }
            }

        } catch (JSONException e) {
            ErrorLog.mErrorLog(e);
        }

        // Runs for every child view. After a history layout is built, editViewHolder is still
        // null, so mEditViewHolder becomes null too.
        setEditViewHolder(editViewHolder);
        return convertView;

    }

    /**
     * Maps the short status labels to event codes "1" to "4". Any other text yields null, and a
     * null status throws NullPointerException in the string switch.
     */
    private String getEventCode(String status) {
        String eventCode = null;
        switch (status) {
            case "Off Duty":
                eventCode = "1";
                break;
            case "Sleeper Berth":
                eventCode = "2";
                break;
            case "Driving":
                eventCode = "3";
                break;
            case "ODND":
                eventCode = "4";
                break;
        }
        return eventCode;
    }

    private void setEditViewHolder(EditViewHolder holder) {
        mEditViewHolder = holder;
    }

    /**
     * Adds the current page value to the caller's JSON and shows the confirmation dialog only when
     * createEditDialog accepts that payload.
     */
    private void showConfirmation(int groupPosition, JSONObject updatedLogDetails) {
        SelfInspectionDialog selfInspectionDialog = new SelfInspectionDialog(appController, selfInspectionFragment);
        try {
            JSONObject oldLogDetails = logList.get(groupPosition);
            updatedLogDetails.put("page", page);
            if (selfInspectionDialog.createEditDialog(updatedLogDetails)) {
                selfInspectionDialog.showDialog(selfInspectionDialog.editConfirmDialog);
            }
        } catch (JSONException e) {
            ErrorLog.mErrorLog(e);
        }
    }


    /**
     * Returns the four short labels minus orgDs. remove(Object) drops the first equal entry, so
     * "Driving" gives {"Off Duty", "Sleeper Berth", "ODND"}, and an unknown label leaves all four.
     */
    private String[] getDSSpinnerList(String orgDs) {
        String[] spinnerList = {"Off Duty", "Sleeper Berth", "Driving", "ODND"};
        List<String> dsList = new ArrayList<>(Arrays.asList(spinnerList));
        dsList.remove(orgDs);
        return dsList.toArray(new String[0]);
    }


    /**
     * Offers all four statuses, including Driving.
     */
    private String[] getSpinnerListAOBRD() {
        return new String[]{"Off Duty", "Sleeper Berth", "Driving", "ODND"};
    }

    /**
     * Offers only three statuses, with Driving left out.
     */
    private String[] getSpinnerListELD() {
        return new String[]{"Off Duty", "Sleeper Berth", "ODND"};
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable, so taps are handled by the buttons and fields inside the
        // panel, not by a child-click listener.
        return false;
    }

    /**
     * The position parameter is first used to fetch the entry, then reused as a status index. The
     * result lists the three long-form statuses other than the current one.
     */
    private String[] getSpinnerList(int position) {
        String[] spinnerList = new String[0];
        JSONObject logDetails = logList.get(position);
        Log.d(Common.LOG_TAG, "position: " + position + "; logDetails: " + logDetails.toString());
        try {
            // Example: "Driving" sets index 2, which gives {"Off Duty", "Sleeper Berth", "On Duty
            // Not Driving"}. A label not listed, such as "ODND", sets -1 and returns the empty
            // array. A missing dutyStatus is logged and also returns the empty array.
            switch (logDetails.getString("dutyStatus")) {
                case "Off Duty":
                    position = 0;
                    break;

                case "Sleeper Berth":
                    position = 1;
                    break;

                case "Driving":
                    position = 2;
                    break;

                case "On Duty Not Driving":
                    position = 3;
                    break;

                default:
                    position = -1;
                    break;
            }

            switch (position) {
                case 0:
                    spinnerList = new String[]{"Sleeper Berth", "Driving", "On Duty Not Driving"};
                    break;

                case 1:
                    spinnerList = new String[]{"Off Duty", "Driving", "On Duty Not Driving"};
                    break;

                case 2:
                    spinnerList = new String[]{"Off Duty", "Sleeper Berth", "On Duty Not Driving"};
                    break;

                case 3:
                    spinnerList = new String[]{"Off Duty", "Sleeper Berth", "Driving"};
                    break;
            }

        } catch (JSONException e) {
            ErrorLog.mErrorLog(e);
        }
        return spinnerList;

    }

    /**
     * Builds the split payload from the split rows, or returns null if any check fails. Rows are
     * read through ids that repeat every seven: 7k is the start time, 7k+1 the end time, 7k+2 the
     * duty spinner, and 7k+3 to 7k+6 the location, comments, odometer and engine hours.
     */
    private JSONObject splitValidation(EditViewHolder editViewHolder) {
        JSONObject logDetails = logList.get(SelfInspectionFragmentNew.iClickedGroupPosition);
        JSONObject params = null;


        try {
            // Only entries with a nonzero logStartTime and logEndTime are split. Otherwise params
            // stays null and null is returned.
            if (logDetails.has("logEndTime") && logDetails.getLong("logEndTime") != 0 && logDetails.has("logStartTime") && logDetails.getLong("logStartTime") != 0) {
                long startTime = logDetails.getLong("logStartTime");
                long endTime = logDetails.getLong("logEndTime");
                View view = editViewHolder.lLayoutSplitTime;
                int viewId = 1;
                // The starting ids are those of row 0. For row 1 the end time is 8, the duty
                // spinner 9 and the location 10, and so on.
                int dutyId = 2, locId = 3, eventCommentsId = 4, odoId = 5, eId = 6;
                boolean isRepetition = false;
                boolean isSplitError = false;
                String preStatus = null;

                params = new JSONObject();
                params.put("dutyStatus", logList.get(SelfInspectionFragmentNew.iClickedGroupPosition).get("dutyStatus"));
                params.put("eventSeqId", logDetails.getString("eventSeqId"));
                params.put("editType", "split-" + logDetails.getString("eventSeqId"));
                JSONArray splitList = new JSONArray();
                for (int i = 0; i < splits; i++) {

                    JSONObject eventParams = new JSONObject();
                    // The id counter is post-incremented here, so tvStart comes from the id before
                    // this row's first view. For the first row that is id 0, which is expected to
                    // hold the segment's start time.
                    TextView tvEnd = view.findViewById(viewId++);
                    TextView tvStart = view.findViewById(viewId - 2);
                    // The visible text and the year kept in the tag are joined into one string. A
                    // row whose tag is null gives an empty string.
                    String sTime = ((tvStart.getTag() == null) ? "" : tvStart.getText().toString() + " " + tvStart.getTag().toString()); //Format - MM/dd HH:mm yyyy
                    eventParams.put("startTime", sTime);
                    // The first row's start and the last row's end become the start and end of the
                    // whole payload.
                    if (i == 0)
                        params.put("startTime", sTime);
                    sTime = ((tvEnd.getTag() == null) ? "" : tvEnd.getText().toString() + " " + tvEnd.getTag().toString());
                    eventParams.put("endTime", sTime);
                    if (i == splits - 1)
                        params.put("endTime", sTime);

                    // Resets the end-time field to the normal border, so an error mark from an
                    // earlier attempt is cleared before checking again.
                    view.findViewById(viewId - 1).setBackground(ContextCompat.getDrawable(appController.getApplicationContext(), R.drawable.border_bottom));
                    String currentStatus = (((Spinner) view.findViewById(dutyId++)).getSelectedItem()).toString();
                    // An empty end time is turned into "0" so the parser never gets empty text.
                    if (sTime.length() <= 0)
                        sTime = "0";
                    long entryEndTime = Calculation.dateStringToLong(sTime, "MM/dd HH:mm yyyy");
                    // Two rows in a row with the same status stop the loop. The spinner is tinted
                    // with the validation color, and isRepetition forces a null result.
                    if (preStatus != null && preStatus.equals(currentStatus)) {
                        editViewHolder.tvErrorMsg.setVisibility(View.VISIBLE);
                        view.findViewById(dutyId - 1).getBackground().setColorFilter(Common.getColorFromAttr(appController.getCurrentActivity(), R.attr.validationTextColor), PorterDuff.Mode.SRC_ATOP);
                        ((TextView) ((Spinner) view.findViewById(dutyId - 1)).getChildAt(0)).setTextColor(Common.getColorFromAttr(activity, R.attr.validationTextColor));

                        commonString = "The previous duty status should not be same as next duty status!";
                        editViewHolder.tvErrorMsg.setText(commonString);
                        isSplitError = true;
                        isRepetition = true;
                        break;
                    } else {
                        eventParams.put("eventCode", getEventCode(currentStatus));
                        eventParams.put("eventCodeT", currentStatus);
                        // Each row's end must fall between the previous row's end and the entry's
                        // logEndTime. The first row is checked against logStartTime.
                        if (splitHoursValidation(startTime, endTime, entryEndTime)) {
                            // startTime here is this row's start, and eventDateTime is that time
                            // minus the home terminal offset.
                            eventParams.put("homeTerminalTime", String.valueOf(startTime));
                            eventParams.put("eventDateTime", String.valueOf(startTime - Calculation.getHomeTerminalOffset(appController)));
                            editViewHolder.tvErrorMsg.setBackground(ContextCompat.getDrawable(appController.getApplicationContext(), R.drawable.border_bottom));
                            editViewHolder.tvErrorMsg.setVisibility(View.GONE);
                        } else {
                            editViewHolder.tvErrorMsg.setVisibility(View.VISIBLE);
                            view.findViewById(viewId - 1).setBackground(ContextCompat.getDrawable(appController.getApplicationContext(), R.drawable.border_bottom_error));
                            // sTime is reused to hold the message. Its range is shown one minute
                            // inside the inclusive bounds that the check uses.
                            sTime = "The time and date should be from " + Calculation.longToDate(startTime + 60 * 1000, "MM/dd/yyyy HH:mm:ss") + " to " + Calculation.longToDate(endTime - (60 * 1000), "MM/dd/yyyy HH:mm:ss");
                            editViewHolder.tvErrorMsg.setText(sTime);
                            isSplitError = true;
                            isRepetition = true;
                            break;
                        }
                        // The status is recorded only after the row's time has passed, so the
                        // repetition check compares accepted rows only.
                        preStatus = currentStatus;

                        // An empty location is stored as "-". Text of 1 to 4 characters, or text
                        // with special characters, marks the field and sets isSplitError. The loop
                        // goes on, so every row's fields get marked in one pass.
                        EditText lDesc = view.findViewById(locId++);
                        String sLocDesc = CommonKt.Companion.removeEditTextSpaces(lDesc);
                        if (sLocDesc.length() != 0) {
                            Log.d(Common.LOG_TAG, "sLocDesc: " + sLocDesc);
                            if (sLocDesc.length() < 5) {
                                lDesc.setError(selfInspectionFragment.getString(R.string.location_comments_length_info));
                                isSplitError = true;
                            } else {
                                if (!CommonKt.Companion.hasEditFieldSpecialChar(sLocDesc)) {
                                    editViewHolder.tvErrorMsg.setVisibility(View.GONE);
                                    eventParams.put("locationDescription", sLocDesc);
                                } else {
                                    lDesc.setError(selfInspectionFragment.getString(R.string.special_char_exception));
                                    isSplitError = true;
                                }
                            }
                        } else {
                            Log.d(Common.LOG_TAG, "sLocDesc: " + sLocDesc);
                            eventParams.put("locationDescription", "-");
                        }

                        // Same rules as the location, except that comments need at least 4
                        // characters.
                        EditText eDesc = view.findViewById(eventCommentsId++);
                        String sEventComments = CommonKt.Companion.removeEditTextSpaces(eDesc);
                        if (sEventComments.length() != 0) {
                            Log.d(Common.LOG_TAG, "sEventComments: " + sEventComments);
                            if (sEventComments.length() < 4) {
                                eDesc.setError(selfInspectionFragment.getString(R.string.event_comments_length_info));
                                isSplitError = true;
                            } else {
                                if (!CommonKt.Companion.hasEditFieldSpecialChar(sEventComments)) {
                                    editViewHolder.tvErrorMsg.setVisibility(View.GONE);
                                    eventParams.put("eventComments", sEventComments);
                                } else {
                                    eDesc.setError(selfInspectionFragment.getString(R.string.special_char_exception));
                                    isSplitError = true;
                                }
                            }
                        } else {
                            Log.d(Common.LOG_TAG, "sEventComments: " + sEventComments);
                            eventParams.put("eventComments", "-");
                        }

                        EditText odometer = view.findViewById(odoId++);
                        EditText hours = view.findViewById(eId++);

                        // Odometer and engine hours are stored as typed, trimmed, with no checks
                        // here.
                        eventParams.put("odometer", odometer.getText().toString().trim());
                        eventParams.put("engHours", hours.getText().toString().trim());
                        // Together with the post-increments above, each id moves 7 in total, one
                        // full row. Example: viewId goes from 1 to 2 to 8.
                        viewId += 6; dutyId += 6; locId += 6; eventCommentsId += 6; odoId += 6; eId += 6;
                        splitList.put(eventParams);
                        // The next row's earliest allowed end is this row's end.
                        startTime = entryEndTime;
                    }
                }
                // A repeated status or an out-of-range time gives null at once. Field errors give
                // null only after splitList is attached. With splits at 0, a payload with an empty
                // splitList and no start or end time is returned.
                if (isRepetition) {
                    params = null;
                } else {
                    if (params != null) {
                        params.put("splitList", splitList.toString());

                        if (isSplitError) {
                            params = null;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            ErrorLog.mErrorLog(e);
            // Any JSON failure discards the partly built payload.
            params = null;
        }

        return params;
    }

    private boolean splitHoursValidation(long startTime, long endTime, long entryEndTime) {
        Log.d(Common.LOG_TAG, "Param: startTime: " + startTime + "; endTime: " + endTime + "; input: " + entryEndTime);
        // Both bounds are inclusive. Example: with a 10:00–14:00 range, an end of 10:00 or 14:00
        // passes and 14:01 fails.
        return !(entryEndTime < startTime || entryEndTime > endTime);
    }

    /**
     * Reads rows with ids that step by three (start 0, end 1, spinner 2, then 3, 4, 5). It parses
     * the times as "MM/dd/yyyy HH:mm:ss" and writes the resulting split detail to the debug log.
     */
    private void saveSplitData(EditViewHolder editViewHolder) {
        JSONObject logDetails = logList.get(SelfInspectionFragmentNew.iClickedGroupPosition);
        try {
            int startTimeId = 0, endTimeId = 1, dsId = 2;
            JSONObject splitDetail = new JSONObject();
            splitDetail.put("eventSeqId", logDetails.getString("eventSeqId"));
            JSONArray splitList = new JSONArray();

            for (int i = 0; i < splits; i++) {
                String startTime = String.valueOf(Calculation.dateStringToLong(((TextView) editViewHolder.lLayoutSplitTime.findViewById(startTimeId)).getText().toString(), "MM/dd/yyyy HH:mm:ss"));
                String endTime = String.valueOf(Calculation.dateStringToLong(((TextView) editViewHolder.lLayoutSplitTime.findViewById(endTimeId)).getText().toString(), "MM/dd/yyyy HH:mm:ss"));
                String eventCode = getEventCode(((Spinner) editViewHolder.lLayoutSplitTime.findViewById(dsId)).getSelectedItem().toString());

                JSONObject params = new JSONObject();
                params.put("logStartTime", startTime);
                params.put("logEndTime", endTime);
                params.put("eventCode", eventCode);
                startTimeId += 3;
                endTimeId += 3;
                dsId += 3;
                splitList.put(params);
            }
            splitDetail.put("splitList", splitList.toString());

            Log.d(Common.LOG_TAG, "Split log Details: " + splitDetail.toString());
        } catch (JSONException e) {
            ErrorLog.mErrorLog(e);
        }

    }

    /**
     * Creates the helper on first use, then reuses that same instance.
     */
    private UserDbHelper getUserDbHelper() {
        if (userDbHelper == null)
            userDbHelper = new UserDbHelper(appController);
        return userDbHelper;
    }

    /**
     * viewId is a row's end-time id. Its start time sits at viewId - 1 and its five other fields
     * at viewId + 1 to + 5. A null year tag becomes "". JSON errors are printed and give a partial
     * object.
     */
    private JSONObject getEventDetails(int viewId, View view) {
        JSONObject eventDetails = new JSONObject();
        try {
            eventDetails.put("startTime", ((TextView) view.findViewById(viewId - 1)).getText().toString());
            eventDetails.put("startTimeYear", view.findViewById(viewId - 1).getTag() != null ? view.findViewById(viewId - 1).getTag().toString() : "");
            eventDetails.put("endTime", ((TextView) view.findViewById(viewId)).getText().toString());
            eventDetails.put("endTimeYear", view.findViewById(viewId).getTag() != null ? view.findViewById(viewId).getTag().toString() : "");
            eventDetails.put("dutyStatus", ((Spinner) view.findViewById(viewId + 1)).getSelectedItemPosition());
            eventDetails.put("locationDesc", ((EditText) view.findViewById(viewId + 2)).getText().toString());
            eventDetails.put("eventComments", ((EditText) view.findViewById(viewId + 3)).getText().toString());
            eventDetails.put("odometer", ((EditText) view.findViewById(viewId + 4)).getText().toString());
            eventDetails.put("engHours", ((EditText) view.findViewById(viewId + 5)).getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return eventDetails;
    }

    /**
     * Writes a snapshot from getEventDetails back onto the row whose end-time id is viewId. The
     * row's own start time is left alone. A missing key stops at the first failing field.
     */
    public void setEventDetails(int viewId, JSONObject eventDetails, View view) {
        try {
            ((TextView) view.findViewById(viewId)).setText(eventDetails.getString("endTime"));
            view.findViewById(viewId).setTag(eventDetails.getString("endTimeYear"));
            ((Spinner) view.findViewById(viewId + 1)).setSelection(eventDetails.getInt("dutyStatus"));
            ((EditText) view.findViewById(viewId + 2)).setText(eventDetails.getString("locationDesc"));
            ((EditText) view.findViewById(viewId + 3)).setText(eventDetails.getString("eventComments"));
            ((EditText) view.findViewById(viewId + 4)).setText(eventDetails.getString("odometer"));
            ((EditText) view.findViewById(viewId + 5)).setText(eventDetails.getString("engHours"));
            // Copies the end time into the next row's start time, at id viewId + 6. Example with
            // splits = 3: the bound is 20, so row ends 1 and 8 propagate to 7 and 14, while row
            // end 15 (21 is not below 20) does not. The next row is looked up through
            // mEditViewHolder, so that holder must not be null.
            if (viewId + 6 < (splits * 7) - 1) {
                ((TextView) mEditViewHolder.lLayoutSplitTime.findViewById(viewId + 6)).setText(eventDetails.getString("endTime"));
                mEditViewHolder.lLayoutSplitTime.findViewById(viewId + 6).setTag(eventDetails.getString("endTimeYear"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * The numeric reverse of getEventCode. Any other code returns null.
     */
    private String getEventName(int eventCode) {
        switch (eventCode) {
            case 1:
                return "Off Duty";
            case 2:
                return "Sleeper Berth";
            case 3:
                return "Driving";
            case 4:
                return "ODND";
        }
        return null;
    }

    /**
     * Widgets of the edit layout. getChildView fills only the duty-status ones, and split methods
     * read lLayoutSplitTime and tvErrorMsg.
     */
    private static class EditViewHolder {
        private View lLayoutEditHeader;
        private View lLayoutSplitHours;
        private View lLayoutDutyStatus;
        private View lLayoutBtn;
        private TextView tvDsEditHeading;
        private TextInputLayout tilDsEditComments;
        private TextInputLayout tilOdoReading;
        private Button btnDutyStatus;
        private Button btnSplitHours;
        private Button btnLocDesc;
        private Button btnDelete;
        private Spinner spinnerDs;
        private View spinnerDsSeparator;
        private Button btnCxlDs;
        private Button btnSaveDs;
        private Button btnBack;
        private TextView tvErrorMsg;
        private LinearLayout lLayoutSplitTime;
        private TextInputLayout tilLdComments;
        private EditText splitNumbers;

    }

    /**
     * Widgets of the read-only history layout, looked up once when that layout is inflated.
     */
    private static class DataViewHolder {
        private LinearLayout layoutSingle;
        private TextView eventText;
        private TextView locationText;
        private TextView tvLocationLabel;

        //For Split
        private LinearLayout layoutSplit;
        private LinearLayout layoutSplitData;

        private TextView commentsText;
        private TextView odometerText;
    }

    /**
     * Widgets of a group row, cached in the row's tag by getGroupView.
     */
    private static class ParentViewHolder {
        private TextView tvStatus;
        private TextView tvStartDate;
        private TextView tvHours;
        private TextView tvOrigin;
        private TextView tvLocDesc;
        private LinearLayout lLayoutParent;
    }
}
