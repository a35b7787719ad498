/*
 * Shows one day of the user's duty status logs at a time, lets the user step back through the
 * rule's week window, and opens an edit panel for a chosen log. The panel supports changing duty
 * status, a full edit, a location edit, splitting one log into several, or deleting it. The
 * integer field page decides which parts of the shared edit layout are visible: each button
 * handler sets page, then calls showEditHeader to redraw. The save paths check the form and build
 * a JSON edit request, then pass it to SelfInspectionDialog through showConfirmation. saveSuccess
 * clears the form and reloads the day, and a second tab lists load sheet entries with
 * CoDriverLogsAdapter.
 */
package com.zenvirio.trucktax.eld.activity.fragment;

import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.activity.DashboardActivity;
import com.zenvirio.trucktax.eld.adapters.CoDriverLogsAdapter;
import com.zenvirio.trucktax.eld.adapters.SelfInspectionListAdapter;
import com.zenvirio.trucktax.eld.common.Calculation;
import com.zenvirio.trucktax.eld.common.Common;
import com.zenvirio.trucktax.eld.common.CommonKt;
import com.zenvirio.trucktax.eld.common.Configurations;
import com.zenvirio.trucktax.eld.common.ErrorLog;
import com.zenvirio.trucktax.eld.common.Format;
import com.zenvirio.trucktax.eld.common.dialog.SelfInspectionDialog;
import com.zenvirio.trucktax.eld.dbHelper.EventDbHandler;
import com.zenvirio.trucktax.eld.dbHelper.UserDbHelper;
import com.zenvirio.trucktax.violation.db.Rule;

import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The following {@link SelfInspectionFragmentNew} class deals with the
 * self inspection duty status list, shown one day at a time.
 * It has a listview which displays the duty status logs of the day and
 * an edit layout for the details and edits of an individual log.
 **/
public class SelfInspectionFragmentNew extends Fragment implements View.OnClickListener {

    private static final String className = SelfInspectionFragmentNew.class.getSimpleName();
    /**
     * Shared instance handed out by getInstance. onDestroy sets it back to null so the next
     * getInstance call builds a fresh fragment rather than reusing a destroyed one.
     */
    private static SelfInspectionFragmentNew mInstance = null;
    /**
     * The following AppController instance assigned as global for entire app
     * from {@link AppController}
     */
    private AppController appController;
    /**
     * Created on first use by getUserDbHelper and reused after that.
     */
    private UserDbHelper userDbHelper;
    /**
     * Created on first use by getEventDbHandler. Every list query in this class goes through that
     * getter, never through the field directly.
     */
    private EventDbHandler eventDbHandler;
    /**
     * Size of the day window the user may page back through. It defaults to 7 and getList replaces
     * it from the Rule. datePosition runs from 0 to weekDays - 1, so a value of 8 allows positions
     * 0 to 7.
     */
    private int weekDays = 7;
    private ListView expLv;
    /**
     * Number of days stepped back from the newest shown day. 0 is the newest day, and the arrow
     * buttons move it by one.
     */
    private int datePosition;
    private RelativeLayout rLayoutHeader;
    private TextView tvDate;
    private ImageView ivPrevious, ivNext;
    /**
     * The day being shown, in milliseconds. The arrow handlers move it by one calendar day,
     * getEventLogs reads it both to query the logs and to draw the header date.
     */
    private Calendar calCurrentDate;
    /**
     * Rows of whichever list was loaded last: status logs from getEventLogs, or load sheet rows
     * from getLoadList. saveForm, showConfirmation and splitValidation index it by list position,
     * so that position must belong to the list loaded last.
     */
    List<JSONObject> logList;
    ProgressBar prgBar;
    SelfInspectionListAdapter selfInspectionAdapter;
    public View parentView;
    DashboardActivity mActivity;
    Button btnStatus, btnCodriver;
    private TextView tvNoData;
    public static int iClickedGroupPosition;
    public boolean isVisibleToUser;
    /**
     * Header date text, in the MM-dd-yyyy pattern, for the day now shown.
     */
    String textDate;
    View vStatusLog, vCoDriver;
    CoDriverLogsAdapter coDriverLogsAdapter;
    private ExpandableListView expLvCoDriver;
    // -1: log list, 0: log header, 1: duty status, 2: split count, 3: split times, 4: location, 5: delete, 6: edit
    private int page = -1;

    /**
     * Number of split rows built on the split count page. splitValidation and setEventDetails use
     * it as the row bound, so it must equal the number of children added to lLayoutSplitTime.
     */
    private int splits = 0;
    /**
     * Rebuilt by setEditViewHolder each time an edit page opens. It stays null until the first
     * edit, which is why clearForm checks it first.
     */
    private EditViewHolder editViewHolder;

    public SelfInspectionFragmentNew() {
        // Required empty public constructor
    }


    /**
     * Creates the shared fragment on first call and returns the same object after that. The method
     * is synchronized, so callers on different threads cannot each build their own.
     */
    public synchronized static SelfInspectionFragmentNew getInstance() {
        Log.i(Common.LOG_TAG, "Trans SelfInspectionFragmentNew getInstance");
        if (mInstance == null)
            mInstance = newInstance();

        return mInstance;
    }


    /**
     * Always builds a new fragment and leaves mInstance untouched. Only getInstance stores the
     * result.
     */
    public static SelfInspectionFragmentNew newInstance() {
        Log.i(Common.LOG_TAG, "Trans SelfInspectionFragmentNew New Instance");
        return new SelfInspectionFragmentNew();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(Common.LOG_TAG, "Trans SelfInspectionFragmentNewon Create");

    }

    /**
     * Inflates the layout and binds the views, then schedules the status tab to open. The host
     * activity must be a DashboardActivity, or the cast below throws ClassCastException.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        parentView = inflater.inflate(R.layout.fragment_self_inspection_fragment_new, container, false);
        mActivity = (DashboardActivity) getActivity();
        // The application object is taken as AppController. That gives access to the rule, the
        // duty log analysis and the handler used for delayed posts.
        appController = (AppController) mActivity.getApplication();
        createViews();
        // The first load of the status list is posted 100 ms later on the app handler, not run
        // inline, so it runs after onCreateView has returned the view.
        appController.getHandler().postDelayed(() -> buttonClick(0), 100);

        return parentView;
    }


    /**
     * Binds the views and their click listeners
     */
    private void createViews() {
        btnStatus = parentView.findViewById(R.id.btn_status_log);
        btnCodriver = parentView.findViewById(R.id.btn_co_driver);
        prgBar = parentView.findViewById(R.id.prg_bar_self_ins);
        tvNoData = parentView.findViewById(R.id.tv_no_data);

        btnStatus.setOnClickListener(this);
        btnCodriver.setOnClickListener(this);

        // The day header, arrows, refresh icon and list are looked up inside the status log
        // container. The refresh icon gets no field: the code looks it up by id each time it needs
        // it.
        vStatusLog = parentView.findViewById(R.id.v_status_log);
        rLayoutHeader = vStatusLog.findViewById(R.id.layout_header);
        ivPrevious = vStatusLog.findViewById(R.id.iv_previous);
        ivNext = vStatusLog.findViewById(R.id.iv_next);
        tvDate = vStatusLog.findViewById(R.id.tv_date);
        expLv = vStatusLog.findViewById(R.id.exp_lv);

        ivPrevious.setOnClickListener(this);
        ivNext.setOnClickListener(this);
        vStatusLog.findViewById(R.id.iv_refresh).setOnClickListener(this);

        // The co-driver tab has its own container and expandable list. buttonClick toggles this
        // container against vStatusLog.
        vCoDriver = parentView.findViewById(R.id.v_co_driver);
        expLvCoDriver = vCoDriver.findViewById(R.id.co_driver_ex_list);
    }

    /**
     * Resets the view to the newest day. With no Rule it falls back to new Rule() for the day
     * count. The newest day is the start of day of the last duty log's start time; with no last
     * log it stays the current moment. The next arrow is hidden because position 0 is the newest
     * day. The previous arrow shows only when the window is longer than one day.
     */
    private void getList() {
        Rule rule = appController.getVc().getRule();
        if (rule == null)
            rule = new Rule();

        weekDays = rule.getWeekDays();
        datePosition = 0;
        calCurrentDate = Calendar.getInstance();
        // Only a non-null tail moves the date to a start of day. Otherwise calCurrentDate keeps
        // the time of day from Calendar.getInstance().
        if (appController.getVc().getAnalysis().getDutyLogList().getTail() != null)
            calCurrentDate.setTimeInMillis(Calculation.getStartOfDay(appController, appController.getVc().getAnalysis().getDutyLogList().getTail().getStartTime()));

        ivPrevious.setVisibility(INVISIBLE);
        ivNext.setVisibility(INVISIBLE);

        // With weekDays of 1 both arrows stay invisible, so the user can see only the newest day.
        if (weekDays > 1)
            ivPrevious.setVisibility(View.VISIBLE);

        Log.d(Common.LOG_TAG, "setRules-->weekDays: " + weekDays + "; calCurrentDate:" + calCurrentDate.getTimeInMillis());

        getEventLogs();
    }


    /**
     * Builds the handler on first call. getEventLogs and getLoadList both query through this
     * getter.
     */
    private EventDbHandler getEventDbHandler() {
        if (eventDbHandler == null)
            eventDbHandler = new EventDbHandler(appController);

        return eventDbHandler;
    }

    /**
     * Every click clears the selected state of both tab buttons and then marks the clicked view
     * selected. Each day navigation case then marks the status tab selected again.
     */
    @Override
    public void onClick(View v) {

        btnStatus.setSelected(false);
        btnCodriver.setSelected(false);

        v.setSelected(true);


        // Tab buttons switch panels through buttonClick. The arrows and refresh reload the status
        // list for the new or current day and mark the status tab selected again.
        switch (v.getId()) {

            case R.id.btn_status_log:
                buttonClick(0);
                break;
            case R.id.btn_co_driver:
                buttonClick(1);
                break;
            case R.id.iv_next:
                getNextDayLog();
                Common.setButtonSelection(mActivity, btnStatus, true);
                break;
            case R.id.iv_previous:
                getPreviousDayLog();
                Common.setButtonSelection(mActivity, btnStatus, true);
                break;

            case R.id.iv_refresh:
                getEventLogs();
                Common.setButtonSelection(mActivity, btnStatus, true);
                break;


        }

    }

    /**
     * Hides both tab panels, then shows the one chosen: 0 is the status log and 1 is the co-driver
     * load list. Case 0 goes through getList, so returning to the status tab always jumps back to
     * the newest day. Other ids leave both panels hidden.
     */
    private void buttonClick(int id) {
        vStatusLog.setVisibility(View.GONE);
        vCoDriver.setVisibility(View.GONE);

        switch (id) {

            case 0:
                vStatusLog.setVisibility(View.VISIBLE);

                rLayoutHeader.setVisibility(View.VISIBLE);

                getList();
                break;

            case 1:
                vCoDriver.setVisibility(View.VISIBLE);
                getLoadList();
                break;
        }
    }


    /**
     * Fills logList with load sheet rows and binds them to the co-driver list. From then on
     * logList holds load sheet rows, not status logs. When the query returns null or no rows, the
     * status panel is shown instead, holding the no-records text.
     */
    private void getLoadList() {
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();

        logList = getEventDbHandler().getEventLoadSheet();
        if (logList != null && logList.size() > 0) {
            tvNoData.setVisibility(View.GONE);
            expLv.setVisibility(View.VISIBLE);


            coDriverLogsAdapter = new CoDriverLogsAdapter(appController, this, logList);
            expLvCoDriver.setAdapter(coDriverLogsAdapter);

        } else {
            vStatusLog.setVisibility(View.VISIBLE);
            expLv.setVisibility(View.GONE);
            tvNoData.setVisibility(View.VISIBLE);
            tvNoData.setText(R.string.no_records);
        }
    }


    /**
     * Steps one day back. For example, from datePosition 0 with weekDays 7, six presses reach
     * position 6, which hides the previous arrow. The next arrow is shown after any backward step,
     * since a newer day now exists.
     */
    private void getPreviousDayLog() {
        Log.d(Common.LOG_TAG, "getPreviousDayLog-->position: " + datePosition);

        datePosition++;
        calCurrentDate.add(Calendar.DATE, -1);
        long previousDate = calCurrentDate.getTimeInMillis();
        Log.d(Common.LOG_TAG, "getPreviousDayLog-->position: " + datePosition + "; previousDate: " + previousDate + "; weekDays: " + weekDays);

        // The previous arrow hides on reaching the oldest allowed position. The position count,
        // not the date, sets this bound.
        if (datePosition == (weekDays - 1)) {
            ivPrevious.setVisibility(INVISIBLE);
        }

        ivNext.setVisibility(View.VISIBLE);
        calCurrentDate.setTimeInMillis(previousDate);

        getEventLogs();
    }

    /**
     * Steps one day forward. Reaching position 0, the newest day, hides the next arrow. The
     * previous arrow is shown again because an older day is now reachable.
     */
    private void getNextDayLog() {
        Log.d(Common.LOG_TAG, "getNextDayLog-->position: " + datePosition);
        datePosition--;
        calCurrentDate.add(Calendar.DATE, 1);
        long nextDate = calCurrentDate.getTimeInMillis();
        Log.d(Common.LOG_TAG, "getNextDayLog-->position: " + datePosition + "; nextDate: " + nextDate + "; weekDays: " + weekDays);

        if (datePosition == 0) {
            ivNext.setVisibility(INVISIBLE);
        }

        ivPrevious.setVisibility(View.VISIBLE);
        calCurrentDate.setTimeInMillis(nextDate);

        getEventLogs();
    }

    /**
     * Reloads the list for calCurrentDate. It hides the refresh icon (enableRefresh can show it
     * again), hides the edit layout, then builds a new adapter and returns to the list state. An
     * empty or null result shows the no-records text in place of the list.
     */
    public void getEventLogs() {
        if (parentView.findViewById(R.id.iv_refresh) != null)
            parentView.findViewById(R.id.iv_refresh).setVisibility(View.GONE);

        Calendar instance = Calendar.getInstance();
        // The header date is formatted from the day start plus Calculation.getOffSet(). The
        // database query below uses the unshifted calCurrentDate value.
        instance.setTimeInMillis(calCurrentDate.getTimeInMillis() + Calculation.getOffSet());

        textDate = Calculation.convertDateToString(instance, "MM-dd-yyyy");

        tvDate.setText(textDate);
        Log.i(Common.LOG_TAG,
                "getEventLogs-->Calendar: " + instance.getTimeInMillis() + "; Date: " + Calculation.convertDateToString(instance, "MM-dd-yyyy") + "; CurrentDate: " + calCurrentDate.getTimeInMillis());

        // The query is keyed on the start-of-day milliseconds in calCurrentDate. The arrow
        // handlers keep it on a day boundary by adding whole calendar days.
        logList = getEventDbHandler().getEventLogListByUser(calCurrentDate.getTimeInMillis());
        parentView.findViewById(R.id.self_ins_exp_lv_edit_layout).setVisibility(GONE);
        if (logList != null && logList.size() > 0) {
            tvNoData.setVisibility(View.GONE);
            expLv.setVisibility(View.VISIBLE);


            selfInspectionAdapter = new SelfInspectionListAdapter(mActivity, logList);
            expLv.setAdapter(selfInspectionAdapter);
            selfInspectionAdapter.notifyDataSetChanged();
            // page -1 means list state. showEditHeader here only switches visibility, because it
            // binds row data only for page 0. The 0 and null arguments are therefore never read.
            page = -1;
            showEditHeader(0, null);


            // Tapping a row opens its header page: page 0 with the tapped position, which
            // showEditHeader uses to fetch the row from the adapter.
            expLv.setOnItemClickListener((adapterView, view, i, l) -> {
                page = 0;
                showEditHeader(i, view);
            });


        } else {
            vStatusLog.setVisibility(View.VISIBLE);
            rLayoutHeader.setVisibility(View.VISIBLE);
            expLv.setVisibility(View.GONE);
            tvNoData.setVisibility(View.VISIBLE);
            tvNoData.setText(R.string.no_records);
        }
    }

    /**
     * Switches every part of the edit layout from the current page value. Edit layout shows for
     * page 0 or above; list and day header only for -1; split count panel on 2; split rows on 3;
     * footer buttons on all but 0 and 5; duty status panel on 1, 4 and 6. The selected states mark
     * the active action button. Only page 0 binds row data, using position i.
     */
    private void showEditHeader(int i, View view) {
        ViewGroup editLayout = parentView.findViewById(R.id.self_ins_exp_lv_edit_layout);
        editLayout.setVisibility(page >= 0 ? VISIBLE : GONE);
        rLayoutHeader.setVisibility(page < 0 ? VISIBLE : GONE);
        expLv.setVisibility(page < 0 ? VISIBLE : GONE);
        editLayout.findViewById(R.id.lLayout_split_hours).setVisibility(page == 2 ? VISIBLE : GONE);
        editLayout.findViewById(R.id.lLayout_split_time).setVisibility(page == 3 ? VISIBLE : GONE);
        editLayout.findViewById(R.id.layout_btn).setVisibility(page == 0 || page == 5 ? GONE : VISIBLE);
        editLayout.findViewById(R.id.btn_split_hours).setSelected(page == 2 || page == 3);
        editLayout.findViewById(R.id.btn_delete).setSelected(page == 5);
        // The delete button's selected look is cleared one second later on every call. Even on
        // page 5 it only flashes selected.
        appController.getHandler().postDelayed(() -> editLayout.findViewById(R.id.btn_delete).setSelected(false), 1000);
        editLayout.findViewById(R.id.lLayout_duty_status).setVisibility(page == 1 || page == 4 || page == 6 ? VISIBLE : GONE);
        editLayout.findViewById(R.id.btn_duty_status).setSelected(page == 1);
        editLayout.findViewById(R.id.btn_edit).setSelected(page == 6);
        editLayout.findViewById(R.id.btn_loc_desc).setSelected(page == 4);


        if (page == 0) {
            // clearForm has no case for page 0, so this call only hides the error message, and
            // only when an edit holder exists.
            clearForm(page);
            final JSONObject jsonObject = selfInspectionAdapter.getItem(i);
            final int position = i;
            // Tapping the header text goes back to the list state. The position is passed along
            // but is not used when page is -1.
            parentView.findViewById(R.id.header_TextView).setOnClickListener(v -> {


                page = -1;
                showEditHeader(position, null);
            });
            try {
                // Rows with an edit history show a read-only history view in place of the edit
                // buttons. A missing editHistoryAvailable key counts as not edited.
                int isEdited = (jsonObject.has("editHistoryAvailable") && jsonObject.getBoolean("editHistoryAvailable")) ? 1 : 0;
                editLayout.findViewById(R.id.self_ins_edit_content_layout).setVisibility(isEdited == 1 ? GONE : VISIBLE);
                editLayout.findViewById(R.id.self_ins_exp_lv_data_layout).setVisibility(isEdited == 1 ? VISIBLE : GONE);
                if (isEdited == 0) {
                    // Sets which action buttons are enabled for this row. Handlers are then
                    // attached only to the enabled ones, and the full edit button is not changed
                    // by enableHeaderButtons.
                    enableHeaderButtons(jsonObject);
                    if (parentView.findViewById(R.id.btn_duty_status).isEnabled())
                        parentView.findViewById(R.id.btn_duty_status).setOnClickListener(v -> {
                            page = 1;
                            showEditHeader(0, null);
                            editDutyStatus(position, jsonObject, editLayout);
                        });
                    if (parentView.findViewById(R.id.btn_edit).isEnabled())
                        parentView.findViewById(R.id.btn_edit).setOnClickListener(v -> {
                            page = 6;
                            showEditHeader(0, null);
                            editEventLog(position, jsonObject, editLayout);
                        });

                    if (parentView.findViewById(R.id.btn_loc_desc).isEnabled())
                        parentView.findViewById(R.id.btn_loc_desc).setOnClickListener(v -> {
                            page = 4;
                            showEditHeader(0, null);
                            editLocation(position, jsonObject, editLayout);
                        });
                    if (parentView.findViewById(R.id.btn_split_hours).isEnabled())
                        parentView.findViewById(R.id.btn_split_hours).setOnClickListener(v -> {
                            page = 2;
                            showEditHeader(0, null);
                            splitEventLog(position, jsonObject, editLayout);
                        });
                    if (parentView.findViewById(R.id.btn_delete).isEnabled())
                        parentView.findViewById(R.id.btn_delete).setOnClickListener(v -> {
                            page = 5;
                            showEditHeader(0, null);
                            showConfirmation(position, jsonObject);
                        });
                } else {
                    View dataLayout = editLayout.findViewById(R.id.self_ins_exp_lv_data_layout);
                    DataViewHolder editDataViewHolder;
                    editDataViewHolder = new DataViewHolder();
                    boolean single = false;
                    // The history is stored as a JSON string inside the row and parsed here. Types
                    // dutyStatus and delete show the single-value layout; any other type shows the
                    // split table.
                    JSONObject history = new JSONObject(jsonObject.getString("history"));
                    if (history.getString("type").equals("dutyStatus") || history.getString("type").equals("delete")) {
                        single = true;
                    }
                    editDataViewHolder.layoutSingle = dataLayout.findViewById(R.id.edit_data_single);
                    editDataViewHolder.layoutSplit = dataLayout.findViewById(R.id.edit_data_split_layout);
                    editDataViewHolder.layoutSplitData = dataLayout.findViewById(R.id.edit_data_split_layout);
                    if (single) {
                        editDataViewHolder.layoutSingle.setVisibility(VISIBLE);
                        editDataViewHolder.layoutSplit.setVisibility(GONE);
                        editDataViewHolder.eventText = dataLayout.findViewById(R.id.edit_data_event);
                        editDataViewHolder.locationText = dataLayout.findViewById(R.id.edit_data_loc);
                        editDataViewHolder.commentsText = dataLayout.findViewById(R.id.edit_data_comments);
                        editDataViewHolder.odometerText = dataLayout.findViewById(R.id.edit_data_odometer);
                        // The checks below run in order, and each one toggles the event and
                        // location layouts. When several keys are present, the last matching one
                        // decides what is visible. For example, with eventCode and delete both
                        // present, the location layout shows the delete text without its label.
                        if (history.has("eventCode")) {
                            dataLayout.findViewById(R.id.edit_data_event_layout).setVisibility(View.VISIBLE);
                            dataLayout.findViewById(R.id.edit_data_loc_layout).setVisibility(View.GONE);
                            editDataViewHolder.eventText.setText(getEventName(history.getInt("eventCode")));
                        }
                        if (history.has("locationDescription")) {
                            dataLayout.findViewById(R.id.edit_data_loc_layout).setVisibility(View.VISIBLE);
                            dataLayout.findViewById(R.id.edit_data_event_layout).setVisibility(View.GONE);
                            dataLayout.findViewById(R.id.tv_loc_label).setVisibility(View.VISIBLE);
                            editDataViewHolder.locationText.setText(history.getString("locationDescription"));
                        }
                        if (history.has("delete")) {
                            dataLayout.findViewById(R.id.edit_data_loc_layout).setVisibility(View.VISIBLE);
                            dataLayout.findViewById(R.id.edit_data_event_layout).setVisibility(View.GONE);
                            dataLayout.findViewById(R.id.tv_loc_label).setVisibility(View.GONE);
                            editDataViewHolder.locationText.setText(history.getString("delete"));
                        }
                    } else {
                        editDataViewHolder.layoutSplit.setVisibility(VISIBLE);
                        editDataViewHolder.layoutSingle.setVisibility(GONE);
                        // The split table is rebuilt from scratch each time: old rows are removed,
                        // then a header row is added, then one row per event in the history's
                        // eventLog array.
                        editDataViewHolder.layoutSplitData.removeAllViews();
                        editDataViewHolder.layoutSplitData.addView(LayoutInflater.from(getActivity()).inflate(R.layout.spinner_confirm_split_hours_header, null));
                        JSONArray jsonArray = new JSONArray(history.getString("eventLog"));
                        int size = jsonArray.length();
                        JSONObject tempJsonObject;
                        for (int j = 0; j < size; j++) {
                            tempJsonObject = new JSONObject(jsonArray.get(j).toString());
                            View splitLayout = LayoutInflater.from(getActivity()).inflate(R.layout.spinner_confirm_split_hours, null);
                            ((TextView) splitLayout.findViewById(R.id.event_code)).setText(getEventName(tempJsonObject.getInt("eventCode")));
                            ((TextView) splitLayout.findViewById(R.id.event_start)).setText(Calculation.longToDate(tempJsonObject.getLong("homeTerminalDate"), "MM/dd/yyyy HH:mm:ss"));
                            // A split's end is the next split's start. The last split ends at the
                            // row's logEndTime. For example, with three events the first two end
                            // at the homeTerminalDate of events 2 and 3, and the third ends at
                            // logEndTime.
                            long endTime = j < size - 1 ? new JSONObject(jsonArray.get(j + 1).toString()).getLong("homeTerminalDate") : jsonObject.getLong("logEndTime");
                            ((TextView) splitLayout.findViewById(R.id.event_end)).setText(Calculation.longToDate(endTime, "MM/dd/yyyy HH:mm:ss"));

                            editDataViewHolder.layoutSplitData.addView(splitLayout);
                        }
                    }
                }
                // Fills the summary fields at the top of the edit layout from the row. Any missing
                // key shows as "-".
                SelfInspectionListAdapter.ParentViewHolder parentViewHolder;
                parentViewHolder = new SelfInspectionListAdapter.ParentViewHolder();

                parentViewHolder.tvStatus = editLayout.findViewById(R.id.tv_status_val);
                parentViewHolder.tvStartDate = editLayout.findViewById(R.id.tv_date_val);
                parentViewHolder.tvHours = editLayout.findViewById(R.id.tv_hours_val);
                parentViewHolder.tvOrigin = editLayout.findViewById(R.id.tv_origin_val);
                parentViewHolder.tvEveDesc = editLayout.findViewById(R.id.tv_event_desc_val);
                parentViewHolder.tvLocDesc = editLayout.findViewById(R.id.tv_loc_desc_val);

                parentViewHolder.tvStatus.setText(jsonObject.has("dutyStatus") ? jsonObject.getString("dutyStatus") : "-");
                parentViewHolder.tvStartDate.setText(jsonObject.has("eventStartDate") ? jsonObject.getString("eventStartDate") : "-");
                parentViewHolder.tvHours.setText(jsonObject.has("dutyHours") ? jsonObject.getString("dutyHours") : "-");
                parentViewHolder.tvOrigin.setText(jsonObject.has("origin") ? jsonObject.getString("origin") : "-");
                parentViewHolder.tvEveDesc.setText(jsonObject.has("eventComments") ? jsonObject.getString("eventComments") : "-");
                parentViewHolder.tvLocDesc.setText(jsonObject.has("locationDescription") ? jsonObject.getString("locationDescription") : "-");
                // Rows with history get the disabledTextColor background on both the summary and
                // the header. Other rows get backgroundColorDark.
                editLayout.findViewById(R.id.self_ins_exp_lv_parent_layout).setBackgroundColor(Common.getColorFromAttr(getActivity(), isEdited == 1 ? R.attr.disabledTextColor : R.attr.backgroundColorDark));
                editLayout.findViewById(R.id.header_TextView).setBackgroundColor(Common.getColorFromAttr(getActivity(), isEdited == 1 ? R.attr.disabledTextColor : R.attr.backgroundColorDark));
            } catch (JSONException e) {
                // A JSON error stops the binding partway, and it is only logged. Views already
                // filled keep their values.
                ErrorLog.mErrorLog(e);
            }

        }
    }

    /**
     * Enables the duty status, split and delete buttons, and in ELD mode also the location button.
     * drivingEdit is false only for a Driving row when Configurations.allowDrivingEdit is off.
     * Outside ELD, duty status and delete stay enabled, and split depends only on a logEndTime
     * key. For example, in ELD with a Driving row and driving edits off, duty status, split and
     * delete are all disabled.
     */
    private void enableHeaderButtons(JSONObject jsonObject) {
        try {
            boolean drivingEdit = (Configurations.allowDrivingEdit || (!jsonObject.has("dutyStatus") || !jsonObject.getString("dutyStatus").equals("Driving")));
            boolean enableEdit = true;
            boolean sLogEndTime = jsonObject.has("logEndTime");
            if (AppController.IS_ELD) {
                ((Button) parentView.findViewById(R.id.btn_loc_desc)).setEnabled((jsonObject.has("latitude") && jsonObject.getString("latitude").trim().length() == 1));
                if (sLogEndTime) {
                    // In ELD mode split also needs the row not to be Driving, unless driving edits
                    // are allowed.
                    sLogEndTime = (jsonObject.has("dutyStatus") && !jsonObject.getString("dutyStatus").equals("Driving")) || (jsonObject.getString("dutyStatus").equals("Driving") && Configurations.allowDrivingEdit);
                }
                enableEdit = drivingEdit;
            }
            Log.d(Common.LOG_TAG, "ENd time: " + jsonObject.has("logEndTime"));
            ((Button) parentView.findViewById(R.id.btn_duty_status)).setEnabled(enableEdit);
            ((Button) parentView.findViewById(R.id.btn_split_hours)).setEnabled(sLogEndTime);
            ((Button) parentView.findViewById(R.id.btn_delete)).setEnabled(enableEdit);

        } catch (JSONException e) {

        }
    }

    /**
     * Opens the split count page. It shows the count input, hides and empties any split rows built
     * earlier, and hides back, since there is no earlier page. The split rows are built later in
     * saveForm case 2.
     */
    private void splitEventLog(final int i, JSONObject jsonObject, ViewGroup editLayout) {
        editLayout.findViewById(R.id.lLayout_split_hours).setVisibility(VISIBLE);
        setEditViewHolder(editLayout, i);
        editViewHolder.lLayoutSplitHours.setVisibility(View.VISIBLE);
        editViewHolder.lLayoutSplitTime.setVisibility(View.GONE);
        editViewHolder.lLayoutBtn.setVisibility(View.VISIBLE);
        editViewHolder.lLayoutBtn.findViewById(R.id.btn_back).setVisibility(View.GONE);
        editViewHolder.lLayoutSplitTime.removeAllViews();

    }

    /**
     * Opens the location edit page: the comments and location inputs are shown under the location
     * heading. The spinner and odometer stay hidden because setEditViewHolder hides them first.
     */
    private void editLocation(final int i, JSONObject jsonObject, ViewGroup editLayout) {
        View parent = editLayout.findViewById(R.id.lLayout_duty_status);
        View bottom = editLayout.findViewById(R.id.layout_btn);
        parent.setVisibility(VISIBLE);
        bottom.findViewById(R.id.btn_back).setVisibility(View.GONE);

        setEditViewHolder(editLayout, i);

        editViewHolder.tilDsEditComments.setVisibility(View.VISIBLE);
        editViewHolder.tilLdComments.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        editViewHolder.tilLdComments.setVisibility(View.VISIBLE);
        editViewHolder.tilLdComments.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
        editViewHolder.tvDsEditHeading.setText(R.string.sef_ins_location_edit);

    }

    /**
     * Builds a new holder over the shared edit layout and hides every optional input. Each edit
     * method then shows only the fields it needs. The footer buttons are wired to row i here, so
     * save and cancel act on that row.
     */
    private void setEditViewHolder(ViewGroup editLayout, final int i) {
        editViewHolder = new EditViewHolder();
        editViewHolder.tvDsEditHeading = (TextView) editLayout.findViewById(R.id.tv_duty_status_heading);
        editViewHolder.lLayoutBtn = editLayout.findViewById(R.id.layout_btn);
        editViewHolder.tilDsEditComments = editLayout.findViewById(R.id.til_ds_comments);
        editViewHolder.spinnerDs = editLayout.findViewById(R.id.spinner_ds);
        editViewHolder.spinnerDsSeparator = editLayout.findViewById(R.id.spinner_ds_separator);
        editViewHolder.tvErrorMsg = editLayout.findViewById(R.id.tv_edit_error);
        editViewHolder.tilLdComments = editLayout.findViewById(R.id.til_ld_comments);
        editViewHolder.tilOdoReading = editLayout.findViewById(R.id.til_odometer);
        editViewHolder.splitNumbers = editLayout.findViewById(R.id.et_split_numbers);
        editViewHolder.lLayoutSplitHours = editLayout.findViewById(R.id.lLayout_split_hours);
        editViewHolder.lLayoutSplitTime = (LinearLayout) editLayout.findViewById(R.id.lLayout_split_time);
        editViewHolder.tilDsEditComments.setVisibility(View.GONE);
        editViewHolder.tilLdComments.setVisibility(View.GONE);
        editViewHolder.tilOdoReading.setVisibility(View.GONE);
        editViewHolder.spinnerDs.setVisibility(View.GONE);
        editViewHolder.spinnerDsSeparator.setVisibility(GONE);
        setFooterButtonActions(editViewHolder.lLayoutBtn, i);
    }

    /**
     * Cancel copies the current page before resetting it to 0, so footerAction clears the form of
     * the page that was open and then redraws the header page. Back acts only on the split rows
     * page, returning to the count page. Save passes the live page value.
     */
    private void setFooterButtonActions(View bottom, final int iPosition) {
        bottom.findViewById(R.id.btn_cancel).setOnClickListener(view -> {
            int temp = page;
            page = 0;
            footerAction((Button) view, temp, iPosition);
        });

        bottom.findViewById(R.id.btn_back).setOnClickListener(view -> {
            if (page == 3) {
                page = 2;
                showEditHeader(iPosition, null);
            }
        });

        bottom.findViewById(R.id.btn_save).setOnClickListener(view -> footerAction((Button) view, page, iPosition));
    }

    /**
     * Opens the full edit page with comments, location and odometer filled from the row. An
     * odometer value shown with a leading minus is blanked.
     */
    private void editEventLog(final int position, JSONObject jsonObject, ViewGroup editLayout) {
        View parent = editLayout.findViewById(R.id.lLayout_duty_status);
        View bottom = editLayout.findViewById(R.id.layout_btn);

        setEditViewHolder(editLayout, position);
        parent.setVisibility(VISIBLE);
        editViewHolder.tvDsEditHeading.setText(R.string.sef_ins_duty_status_edit);
        bottom.setVisibility(VISIBLE);
        editViewHolder.tilDsEditComments.setVisibility(View.VISIBLE);
        editViewHolder.tilLdComments.setVisibility(View.VISIBLE);
        editViewHolder.tilOdoReading.setVisibility(View.VISIBLE);
        bottom.findViewById(R.id.btn_back).setVisibility(View.GONE);
        setFooterButtonActions(bottom, position);

        try {
            editViewHolder.tilDsEditComments.getEditText().setText(jsonObject.getString("eventComments"));
            editViewHolder.tilLdComments.getEditText().setText(jsonObject.getString("locationDescription"));
            String odometer = jsonObject.has("odometerReading") ? Common.showOdoMeter((jsonObject.getString("odometerReading"))) : "";
            odometer = odometer.startsWith("-") ? "" : odometer;
            editViewHolder.tilOdoReading.getEditText().setText(odometer);
            // With driving edits off and a Driving row (code 3), the spinner is hidden, but the
            // four-entry list is still bound with Driving selected. The row's status is kept while
            // the other fields are edited.
            if (!Configurations.allowDrivingEdit && jsonObject.getInt("eventCode") == 3) {
                editViewHolder.spinnerDs.setVisibility(View.GONE);

                ArrayAdapter adapter = new ArrayAdapter(appController.getCurrentActivity(), R.layout.spinner_single_text2, getSpinnerListAOBRD());
                editViewHolder.spinnerDs.setAdapter(adapter);
                editViewHolder.spinnerDs.setSelection(jsonObject.getInt("eventCode") - 1);
            } else {
                editViewHolder.spinnerDs.setVisibility(View.VISIBLE);
                ArrayAdapter spinnerAdapter = new ArrayAdapter(appController.getCurrentActivity(), R.layout.spinner_single_text2, Configurations.allowDrivingEdit ? getSpinnerListAOBRD() : getSpinnerListELD());
                spinnerAdapter.setDropDownViewResource(R.layout.spinner_single_text2);
                editViewHolder.spinnerDs.setAdapter(spinnerAdapter);

                // Spinner index is event code minus one. For example, ODND code 4 gives index 3,
                // which is valid in the four-entry list.
                int selection = jsonObject.getInt("eventCode") - 1;
                // The ELD list has no "Driving" entry, so ODND moves one position up
                selection = (selection == 3 && spinnerAdapter.getCount() == 3) ? selection - 1 : selection;
                editViewHolder.spinnerDs.setSelection(selection);
            }
        } catch (JSONException e) {

        }
    }

    /**
     * Opens the duty status change page: comments input and spinner under the duty status heading.
     * The spinner is not preselected, so it starts on its first entry, Off Duty.
     */
    private void editDutyStatus(final int i, JSONObject jsonObject, ViewGroup editLayout) {
        View parentLayout = editLayout.findViewById(R.id.lLayout_duty_status);
        View bottom = editLayout.findViewById(R.id.layout_btn);

        setEditViewHolder(editLayout, i);
        parentLayout.setVisibility(VISIBLE);
        editViewHolder.tilDsEditComments.setVisibility(View.VISIBLE);
        editViewHolder.tilDsEditComments.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
        editViewHolder.spinnerDs.setVisibility(View.VISIBLE);
        editViewHolder.spinnerDsSeparator.setVisibility(VISIBLE);
        editViewHolder.tvDsEditHeading.setText(R.string.sef_ins_duty_status_edit);
        bottom.setVisibility(VISIBLE);

        ArrayAdapter spinnerAdapter = new ArrayAdapter(appController.getCurrentActivity(), R.layout.spinner_single_text, Configurations.allowDrivingEdit ? getSpinnerListAOBRD() : getSpinnerListELD());
        spinnerAdapter.setDropDownViewResource(R.layout.spinner_single_text2);
        editViewHolder.spinnerDs.setAdapter(spinnerAdapter);
        bottom.findViewById(R.id.btn_back).setVisibility(View.GONE);
        setFooterButtonActions(bottom, i);
    }


    /**
     * Acts on the button's tag text. Cancel clears the form for the page that was open, then
     * redraws; page has already been set to 0, so the header page shows. Save hands the page and
     * row on to saveForm.
     */
    private void footerAction(Button button, int temp, final int iPosition) {
        switch ((String) button.getTag()) {
            case "btn_cancel":
                clearForm(temp);
                showEditHeader(iPosition, null);
                break;
            case "btn_save":
                saveForm(temp, iPosition);
                break;
        }
    }


    /**
     * Validates and then acts on the page that was open. Pages 1, 4 and 6 build an edit request
     * and confirm it. Page 2 builds the split rows. Page 3 checks the splits and confirms them.
     * Any other page does nothing.
     */
    private void saveForm(int temp, int iPosition) {
        editViewHolder.tvErrorMsg.setVisibility(GONE);
        boolean isFormError = false;
        String errorMsg = "";
        JSONObject jsonObject;
        switch (temp) {
            case 1:
            case 4:
            case 6:
                String commentsTrim = CommonKt.Companion.removeEditTextSpaces(editViewHolder.tilDsEditComments.getEditText());
                String eventName = "";
                // The spinner value is read only on the duty status and full edit pages. On the
                // location page eventName stays empty.
                if (page == 1 || page == 6) {
                    eventName = editViewHolder.spinnerDs.getSelectedItem().toString();
                }
                String locationDescTrim = "";
                if (page == 4 || page == 6) {
                    locationDescTrim = CommonKt.Companion.removeEditTextSpaces(editViewHolder.tilLdComments.getEditText());
                }
                try {
                    // The row is taken from logList by position, so the list must not have been
                    // reloaded since the edit page opened.
                    jsonObject = logList.get(iPosition);
                    String dutyStatus = jsonObject.getString("dutyStatus");
                    String oLocation = jsonObject.getString("locationDescription");
                    String oComment = jsonObject.getString("eventComments");
                    String oOdoMeter = jsonObject.has("odometerReading") ? jsonObject.getString("odometerReading") : "";
                    // Comments are required on every one of these pages: 4 to 60 characters after
                    // trimming. For example, "abc" fails the length check and "abcd" passes on to
                    // the special character check.
                    if (commentsTrim.trim().length() >= 4 && commentsTrim.trim().length() <= 60) {
                        if (CommonKt.Companion.hasEditFieldSpecialChar(commentsTrim)) {
                            errorMsg += getActivity().getResources().getString(R.string.special_char_exception);
                            isFormError = true;
                            editViewHolder.tilDsEditComments.getEditText()
                                    .setError(getActivity().getResources().getString(R.string.special_char_exception));
                        } else {
                            editViewHolder.tilDsEditComments.getEditText().setError(null);
                        }
                    } else {
                        isFormError = true;
                        errorMsg += getString(R.string.edit_comments_length_info);
                    }

                    // The location length rule of 5 to 60 characters applies only on pages 4 and
                    // 6. On page 1 the condition holds and only the special character check runs,
                    // on an empty string.
                    if ((page != 4 && page != 6) || (locationDescTrim.trim().length() >= 5 && locationDescTrim.trim().length() <= 60)) {
                        if (CommonKt.Companion.hasEditFieldSpecialChar(locationDescTrim)) {
                            isFormError = true;
                            errorMsg += getActivity().getResources().getString(R.string.special_char_exception);
                            editViewHolder.tilLdComments.getEditText()
                                    .setError(getActivity().getResources().getString(R.string.special_char_exception));
                        } else {
                            editViewHolder.tilLdComments.getEditText().setError(null);
                        }
                    } else {
                        isFormError = true;
                        // Only the location length message is put on a new line after an earlier
                        // message. The special character messages are appended with no separator.
                        errorMsg += (errorMsg.length() > 0 ? "\n" : "") + getString(R.string.location_comments_length_info);
                    }
                    // Any failure shows the combined message and stops here. The form stays open
                    // for correction.
                    if (isFormError) {
                        editViewHolder.tvErrorMsg.setText(errorMsg);
                        editViewHolder.tvErrorMsg.setVisibility(View.VISIBLE);
                        return;
                    }
                    editViewHolder.tvErrorMsg.setVisibility(GONE);
                    JSONObject eventJson = new JSONObject();
                    long date = Calendar.getInstance().getTimeInMillis();
                    // Pages 1 and 6 record the new status name and its code next to the current
                    // status. Page 6 also records old and new values for comments, location and
                    // odometer, with "-" for an empty field.
                    switch (page) {
                        case 1:
                        case 6:
                            eventJson.put("dutyStatus", dutyStatus);
                            eventJson.put("editCode", eventName);
                            eventJson.put("eventComments", editViewHolder.tilDsEditComments.getEditText().getText().length() > 0 ? editViewHolder.tilDsEditComments
                                    .getEditText().getText().toString() : "-");
                            eventJson.put("createdAt", date);
                            eventJson.put("eventCode", getEventCode(eventName));
                            if (page == 6) {
                                eventJson.put("oComments", oComment);
                                eventJson.put("nComments", editViewHolder.tilDsEditComments
                                        .getEditText().getText().length() > 0 ? editViewHolder.tilDsEditComments
                                        .getEditText().getText().toString() : "-");
                                eventJson.put("oLocation", oLocation);
                                eventJson.put("nLocation", editViewHolder.tilLdComments
                                        .getEditText().getText().length() > 0 ? editViewHolder.tilLdComments
                                        .getEditText().getText().toString() : "-");
                                eventJson.put("oOdometer", oOdoMeter);
                                eventJson.put("nOdometer", editViewHolder.tilOdoReading
                                        .getEditText().getText().length() > 0 ? editViewHolder.tilOdoReading
                                        .getEditText().getText().toString() : "-");
                            }
                            break;
                        // The location page records the old and new location description with the
                        // comments.
                        case 4:
                            eventJson.put("createdAt", date);
                            eventJson.put("oLocationDescription", oLocation);
                            eventJson.put("eventComments", editViewHolder.tilDsEditComments.getEditText().getText().length() > 0 ? editViewHolder.tilDsEditComments
                                    .getEditText().getText().toString() : "-");
                            eventJson.put("locationDescription", locationDescTrim);
                            break;
                    }
                    eventJson.put(oComment, editViewHolder.tilDsEditComments.getEditText().getText().toString());
                    // Every request on these pages carries the row's eventSeqId, and an editType
                    // of "dutyStatus-" followed by that id.
                    eventJson.put("eventSeqId", jsonObject.getString("eventSeqId"));
                    eventJson.put("editType", "dutyStatus-" + jsonObject.getString("eventSeqId"));
                    showConfirmation(iPosition, eventJson);
                } catch (JSONException e) {
                    ErrorLog.mErrorLog(e);
                }
                return;
            case 2:
                String splitValue = editViewHolder.splitNumbers.getText().toString();
                // An empty count, "0" or "1" is rejected, since a split needs at least two parts.
                if (splitValue.trim().length() == 0 || splitValue.trim().equals("0") || splitValue.trim().equals("1")) {
                    isFormError = true;
                    errorMsg = errorMsg + "Please enter number of splits. Range 2 to 9.";
                }
                if (!isFormError) {
                    editViewHolder.tvErrorMsg.setVisibility(GONE);
                    LayoutInflater inflate = LayoutInflater.from(getContext());
                    // The count becomes the loop bound below, and it is kept in splits for
                    // validation.
                    splits = Integer.parseInt(splitValue);
                    long firstStartTime = 0;
                    long lastEndTime = 0;
                    jsonObject = logList.get(iPosition);
                    try {
                        // The log's start and end are used only when both keys exist and are
                        // non-zero. Otherwise both stay 0, and the first start and last end are
                        // left blank.
                        if (jsonObject.has("logEndTime") && jsonObject.getLong("logEndTime") != 0
                                && jsonObject.has("logStartTime") && jsonObject.getLong("logStartTime") != 0) {
                            firstStartTime = jsonObject.getLong("logStartTime");
                            lastEndTime = jsonObject.getLong("logEndTime");
                            Log.d(Common.LOG_TAG, "logStartTime: " + firstStartTime + "; logEndTime: " + lastEndTime);
                        }
                    } catch (JSONException e) {
                        ErrorLog.mErrorLog(e);
                    }
                    editViewHolder.lLayoutSplitTime.removeAllViews();
                    // One row per split. The first row starts at the log start. The last row ends
                    // at the log end and cannot be changed: its arrow and background are removed,
                    // and it gets no click handler. Each other row's end is picked with the
                    // date-time picker.
                    for (int i = 0; i < splits; i++) {
                        View splitView = inflate.inflate(R.layout.spinner_split_hours, editViewHolder.lLayoutSplitTime, false);

                        SplitViewHolder splitViewHolder = new SplitViewHolder();
                        splitViewHolder.position = i;
                        splitViewHolder.positionText = splitView.findViewById(R.id.spinner_split_position);
                        splitViewHolder.startTime = splitView.findViewById(R.id.spinner_start_time);
                        splitViewHolder.endTime = splitView.findViewById(R.id.spinner_end_time);
                        splitViewHolder.dutyStatus = splitView.findViewById(R.id.spinner_split_hours_view);
                        splitViewHolder.locComment = splitView.findViewById(R.id.spinner_loc_desc);
                        splitViewHolder.eventComment = splitView.findViewById(R.id.spinner_event_comments);
                        splitViewHolder.odometer = splitView.findViewById(R.id.spinner_odometer);
                        splitViewHolder.engHours = splitView.findViewById(R.id.spinner_eng_hours);

                        splitViewHolder.endTime.setText("MM/DD HH:MM");
                        String text = "Split #" + (i + 1);
                        splitViewHolder.positionText.setText(text);
                        if (i == 0) {
                            if (firstStartTime != 0) {
                                splitViewHolder.startTime.setText(Calculation.longToDate(firstStartTime, "MM/dd HH:mm"));
                                // The display format has no year, so the year is kept in the tag.
                                // splitValidation joins text and tag and parses the result with
                                // the MM/dd HH:mm yyyy pattern.
                                splitViewHolder.startTime.setTag(Calculation.longToDate(firstStartTime, "yyyy"));
                            }
                        } else if (i + 1 == splits) {
                            if (lastEndTime != 0) {
                                splitViewHolder.endTime.setText(Calculation.longToDate(lastEndTime, "MM/dd HH:mm"));
                                splitViewHolder.endTime.setTag(Calculation.longToDate(lastEndTime, "yyyy"));
                                splitViewHolder.endTime.setCompoundDrawables(null, null, null, null);
                                splitViewHolder.endTime.setBackground(null);
                            }
                        }
                        if (i + 1 != splits)
                            splitViewHolder.endTime.setOnClickListener(view -> {
                                final DateTimePickerFragment dateTimePicker = new DateTimePickerFragment();

                                // The picker returns month, day and year joined by "/". Month and
                                // day go into the text and the year into the tag. The same text
                                // becomes the next row's start, which is found through its holder
                                // tag at position + 1.
                                dateTimePicker.setAppController(appController, appController.getCurrentActivity(), (timePicker, h, m) -> {
                                    String[] dateArray = dateTimePicker.getMonthDate().split("/");
                                    String endText = dateArray[0] + "/" + dateArray[1] + " " + Format.twoDigitWholeNumber.format(h)
                                            + ":" + Format.twoDigitWholeNumber.format(m);
                                    splitViewHolder.endTime.setTag(dateArray[2]);
                                    splitViewHolder.endTime.setText(endText);
                                    // The chosen end time is also the start time of the next split
                                    SplitViewHolder tempSplitViewHolder;
                                    tempSplitViewHolder = (SplitViewHolder) editViewHolder.lLayoutSplitTime.getChildAt(splitViewHolder.position + 1).getTag();
                                    tempSplitViewHolder.startTime.setText(endText);

                                });
                                // The picker opens at this row's start time and year, with no
                                // minimum or maximum date set.
                                Bundle bundle = new Bundle();
                                try {
                                    JSONObject eventDetails = getEventDetails(splitViewHolder, splitView);
                                    bundle.putInt("viewId", R.id.tv_end_time_val);
                                    bundle.putString("currentDate", eventDetails.getString("startTime"));
                                    bundle.putString("currentYear", eventDetails.getString("startTimeYear"));
                                    bundle.putBoolean("setMinDate", false);
                                    bundle.putBoolean("setMaxDate", false);

                                    dateTimePicker.setArguments(bundle);
                                    dateTimePicker.show(appController.getCurrentActivity().getSupportFragmentManager(), "dateTimePicker");
                                } catch (JSONException e2) {
                                    e2.printStackTrace();
                                }
                            });
                        String measureText = CommonKt.getUnitOfMeasureText();
                        splitViewHolder.odometer.setHint(getString(R.string.edit_odometer_args, measureText));

                        ArrayAdapter spinnerAdapter = new ArrayAdapter(appController.getCurrentActivity(), R.layout.spinner_single_text2, Configurations.allowDrivingEdit ? getSpinnerListAOBRD() : getSpinnerListELD());
                        spinnerAdapter.setDropDownViewResource(R.layout.spinner_single_text2);
                        splitViewHolder.dutyStatus.setAdapter(spinnerAdapter);
                        // The holder is stored as the row's tag. The picker callback,
                        // setEventDetails and splitValidation all reach a row's views through
                        // getChildAt(index).getTag().
                        splitView.setTag(splitViewHolder);

                        editViewHolder.lLayoutSplitTime.addView(splitView);
                    }
                    editViewHolder.lLayoutSplitTime.setVisibility(VISIBLE);
                    editViewHolder.lLayoutSplitHours.setVisibility(View.GONE);
                    // The count page moves to the rows page by setting page to 3 and switching the
                    // two panels here directly. showEditHeader is not called, so the next save
                    // runs case 3.
                    page = 3;
                    return;
                }
                editViewHolder.tvErrorMsg.setText(errorMsg);
                editViewHolder.tvErrorMsg.setVisibility(View.VISIBLE);
                return;
            case 3:
                // A null result means validation failed and the error is already shown. Only a
                // full result is sent for confirmation.
                jsonObject = splitValidation(iPosition);
                if (jsonObject != null) {
                    Log.d(Common.LOG_TAG, "Split validation result: " + jsonObject.toString());
                    showConfirmation(iPosition, jsonObject);
                    return;
                }
                return;
            default:
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i(Common.LOG_TAG, "Trans SelfInspectionFragmentNewon Start");


    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(Common.LOG_TAG, "Trans SelfInspectionFragmentNewon Resume");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.i(Common.LOG_TAG, "Trans SelfInspectionFragmentNewon Attach");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.i(Common.LOG_TAG, "Trans SelfInspectionFragmentNewon Detach");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(Common.LOG_TAG, "Trans SelfInspectionFragmentNewon Pause");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i(Common.LOG_TAG, "Trans SelfInspectionFragmentNewon Stop");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(Common.LOG_TAG, "Trans SelfInspectionFragmentNewon Destroy");
        // Clearing the shared instance here keeps getInstance from returning a destroyed fragment.
        mInstance = null;
    }

    /**
     * Shows the refresh icon again, but only when the status list adapter has rows and the icon
     * exists in the layout.
     */
    public void enableRefresh() {
        if (selfInspectionAdapter != null && selfInspectionAdapter.getCount() > 0 && parentView.findViewById(R.id.iv_refresh) != null) {
            parentView.findViewById(R.id.iv_refresh).setVisibility(View.VISIBLE);
        }
    }


    /**
     * Stamps the current page into the request so the dialog can tell which kind of edit it is.
     * The dialog is shown only when createEditDialog returns true. A JSON error is logged and no
     * dialog appears.
     */
    private void showConfirmation(final int iGroupPosition, JSONObject jsonObject) {
        SelfInspectionDialog selfInspectionDialog;
        selfInspectionDialog = new SelfInspectionDialog(appController, this);

        try {
            JSONObject jsonEvent = logList.get(iGroupPosition);
            jsonObject.put("page", page);
            if (selfInspectionDialog.createEditDialog(jsonObject))
                selfInspectionDialog.showDialog(selfInspectionDialog.editConfirmDialog);
        } catch (JSONException e) {
            ErrorLog.mErrorLog(e);
        }
    }

    private UserDbHelper getUserDbHelper() {

        if (userDbHelper == null)
            userDbHelper = new UserDbHelper(appController);

        return userDbHelper;
    }


    /**
     * Status names for when driving edits are allowed, in event code order: index = code - 1.
     * Their text must match the names in getEventCode and getEventName.
     */
    private String[] getSpinnerListAOBRD() {
        return new String[]{"Off Duty", "Sleeper Berth", "Driving", "ODND"};
    }

    /**
     * Status list without Driving. Off Duty and Sleeper Berth keep index = code - 1, but ODND
     * moves to index 2.
     */
    private String[] getSpinnerListELD() {
        return new String[]{"Off Duty", "Sleeper Berth", "ODND"};
    }

    /**
     * Maps a spinner status name to its event code as a string. A name not listed returns null,
     * which then goes into the request as that key's value.
     */
    private String getEventCode(String eventName) {
        String code = null;
        switch (eventName) {
            case "Off Duty":
                code = "1";
                break;
            case "Sleeper Berth":
                code = "2";
                break;
            case "Driving":
                code = "3";
                break;
            case "ODND":
                code = "4";
                break;
        }
        return code;
    }


    /**
     * Takes a snapshot of one split row as JSON. dutyStatus is the spinner position, not an event
     * code, and a missing year tag becomes an empty string.
     */
    private JSONObject getEventDetails(SplitViewHolder splitViewHolder, View splitLayout) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("startTime", splitViewHolder.startTime.getText().toString());
            jsonObject.put("startTimeYear",
                    splitViewHolder.startTime.getTag() != null ? splitViewHolder.startTime.getTag().toString() : "");
            jsonObject.put("endTime", splitViewHolder.endTime.getText().toString());
            jsonObject.put("endTimeYear",
                    splitViewHolder.endTime.getTag() != null ? splitViewHolder.endTime.getTag().toString() : "");
            jsonObject.put("dutyStatus", splitViewHolder.dutyStatus.getSelectedItemPosition());
            jsonObject.put("locationDesc", splitViewHolder.locComment.getText().toString());
            jsonObject.put("eventComments", splitViewHolder.eventComment.getText().toString());
            jsonObject.put("odometer", splitViewHolder.odometer.getText().toString());
            jsonObject.put("engHours", splitViewHolder.engHours.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Restores a split row from a snapshot made by getEventDetails, so the key names must match.
     * When the row is not the last, its end time and year are also written into the next row's end
     * field.
     */
    public void setEventDetails(SplitViewHolder splitViewHolder, JSONObject jsonObject, View splitView) {
        try {
            splitViewHolder.endTime.setText(jsonObject.getString("endTime"));
            splitViewHolder.endTime.setTag(jsonObject.getString("endTimeYear"));
            splitViewHolder.dutyStatus.setSelection(jsonObject.getInt("dutyStatus"));
            splitViewHolder.locComment.setText(jsonObject.getString("locationDesc"));
            splitViewHolder.eventComment.setText(jsonObject.getString("eventComments"));
            splitViewHolder.odometer.setText(jsonObject.getString("odometer"));
            splitViewHolder.engHours.setText(jsonObject.getString("engHours"));
            if (splitViewHolder.position + 1 < splits) {
                SplitViewHolder tempSplitViewHolder;
                tempSplitViewHolder = (SplitViewHolder) editViewHolder.lLayoutSplitTime.getChildAt(splitViewHolder.position + 1).getTag();
                tempSplitViewHolder.endTime.setText(jsonObject.getString("endTime"));
                tempSplitViewHolder.endTime.setTag(jsonObject.getString("endTimeYear"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks every split row in order and builds the split request. It returns null, with the
     * error shown, if the log has no start or end, if two neighbouring rows share a status, if an
     * end time is out of range, or if a location or comment field is invalid.
     */
    private JSONObject splitValidation(int groupPos) {
        JSONObject jsonObject = null;
        JSONObject jsonObject1 = logList.get(groupPos);
        try {
            // Without both a non-zero logStartTime and logEndTime no range can be checked, so
            // validation returns null and no message is shown.
            if (!jsonObject1.has("logEndTime") || jsonObject1.getLong("logEndTime") == 0
                    || !jsonObject1.has("logStartTime") || jsonObject1.getLong("logStartTime") == 0)
                return jsonObject;
            long firstStartTime = jsonObject1.getLong("logStartTime");
            long lastEndTime = jsonObject1.getLong("logEndTime");
            jsonObject = new JSONObject();
            jsonObject.put("dutyStatus", jsonObject1.get("dutyStatus"));
            jsonObject.put("eventSeqId", jsonObject1.getString("eventSeqId"));
            jsonObject.put("editType", "split-" + jsonObject1.getString("eventSeqId"));
            JSONArray jsonArray = new JSONArray();
            String currentStatusName;
            String prevStatusName = null;
            TextView endTime;
            TextView startTime;
            Spinner dutyStatus;
            String startTimeInput;
            String endTimeInput;
            long timeInput;
            // Field errors are shown on every split before the result is rejected
            boolean hasFieldError = false;
            for (int i = 0; i < splits; i++) {
                jsonObject1 = new JSONObject();
                SplitViewHolder splitholder = (SplitViewHolder) editViewHolder.lLayoutSplitTime.getChildAt(i).getTag();
                endTime = splitholder.endTime;
                startTime = splitholder.startTime;
                dutyStatus = splitholder.dutyStatus;
                startTimeInput = "";
                // A start time counts only when its year tag is set; otherwise an empty string is
                // recorded. The same rule applies to end times below.
                if (startTime.getTag() != null)
                    startTimeInput = startTime.getText().toString() + " " + startTime.getTag().toString();
                jsonObject1.put("startTime", startTimeInput);
                if (i == 0)
                    jsonObject.put("startTime", startTimeInput);
                endTimeInput = "";
                if (endTime.getTag() != null)
                    endTimeInput = endTime.getText().toString() + " " + endTime.getTag().toString();
                jsonObject1.put("endTime", endTimeInput);
                if (i == splits - 1)
                    jsonObject.put("endTime", endTimeInput);
                // The error underline from an earlier failed attempt is reset before this row is
                // checked again.
                endTime.setBackground(ContextCompat.getDrawable(appController.getApplicationContext(), R.drawable.border_bottom));
                currentStatusName = dutyStatus.getSelectedItem().toString();
                // An empty end time is replaced by "0" so the parse below receives a non-empty
                // string.
                if (endTimeInput.length() <= 0)
                    endTimeInput = "0";
                timeInput = Calculation.dateStringToLong(endTimeInput, "MM/dd HH:mm yyyy");
                // Neighbouring splits may not share a status. For example, Off Duty followed by
                // Off Duty stops validation at the second row, and that row's spinner text is
                // coloured.
                if (prevStatusName != null && prevStatusName.equals(currentStatusName)) {
                    editViewHolder.tvErrorMsg.setVisibility(VISIBLE);
                    ((TextView) dutyStatus.getChildAt(0)).setTextColor(Common.getColorFromAttr(getActivity(), R.attr.validationTextColor));
                    editViewHolder.tvErrorMsg.setText("The previous duty status should not be same as next duty status!");
                    return null;
                }
                jsonObject1.put("eventCode", getEventCode(currentStatusName));
                jsonObject1.put("eventCodeT", currentStatusName);
                // firstStartTime starts at the log start and moves to each accepted end. Each end
                // must lie between the previous end and the log end. For example, with a log from
                // 08:00 to 12:00, a first end of 10:00 passes, and a second end of 09:00 then
                // fails.
                if (splitHoursValidation(firstStartTime, lastEndTime, timeInput)) {
                    jsonObject1.put("homeTerminalTime", String.valueOf(firstStartTime));
                    // eventDateTime is the split start minus the home terminal offset at that
                    // moment. homeTerminalTime keeps the unshifted start.
                    jsonObject1.put("eventDateTime", String.valueOf(firstStartTime - Calculation.getHomeTerminalOffset(appController, firstStartTime)));
                    editViewHolder.tvErrorMsg.setBackground(ContextCompat.getDrawable(appController.getApplicationContext(), R.drawable.border_bottom));
                    editViewHolder.tvErrorMsg.setVisibility(GONE);

                    EditText editText = splitholder.locComment;
                    String sLocDesc = CommonKt.Companion.removeEditTextSpaces(editText);
                    // Location is optional: empty is recorded as "-". Otherwise it needs at least
                    // 5 characters and no special characters. Field errors mark the flag and the
                    // loop goes on, so every row shows its own errors.
                    if (sLocDesc.length() != 0) {
                        Log.d(Common.LOG_TAG, "sLocDesc: " + sLocDesc);
                        if (sLocDesc.length() < 5) {
                            editText.setError(getString(R.string.location_comments_length_info));
                            hasFieldError = true;
                        } else if (CommonKt.Companion.hasEditFieldSpecialChar(sLocDesc)) {
                            editText.setError(getString(R.string.special_char_exception));
                            hasFieldError = true;
                        } else {
                            editViewHolder.tvErrorMsg.setVisibility(GONE);
                            jsonObject1.put("locationDescription", sLocDesc);
                        }
                    } else {
                        Log.d(Common.LOG_TAG, "sLocDesc: " + sLocDesc);
                        jsonObject1.put("locationDescription", "-");
                    }
                    editText = splitholder.eventComment;
                    String sEventComments = CommonKt.Companion.removeEditTextSpaces(editText);
                    // Event comments are optional in the same way, but the minimum is 4
                    // characters.
                    if (sEventComments.length() != 0) {
                        Log.d(Common.LOG_TAG, "sEventComments: " + sEventComments);
                        if (sEventComments.length() < 4) {
                            editText.setError(getString(R.string.event_comments_length_info));
                            hasFieldError = true;
                        } else if (CommonKt.Companion.hasEditFieldSpecialChar(sEventComments)) {
                            editText.setError(getString(R.string.special_char_exception));
                            hasFieldError = true;
                        } else {
                            editViewHolder.tvErrorMsg.setVisibility(GONE);
                            jsonObject1.put("eventComments", sEventComments);
                        }
                    } else {
                        Log.d(Common.LOG_TAG, "sEventComments: " + sEventComments);
                        jsonObject1.put("eventComments", "-");
                    }
                    jsonObject1.put("odometer", splitholder.odometer.getText().toString().trim());
                    jsonObject1.put("engHours", splitholder.engHours.getText().toString().trim());
                    jsonArray.put(jsonObject1);
                    prevStatusName = currentStatusName;
                    // The next split starts where this one ends
                    firstStartTime = timeInput;
                } else {
                    editViewHolder.tvErrorMsg.setVisibility(VISIBLE);
                    endTime.setBackground(ContextCompat.getDrawable(appController.getApplicationContext(), R.drawable.border_bottom_error));
                    editViewHolder.tvErrorMsg.setText("The time and date should be from " + Calculation.longToDate(firstStartTime + 60*1000, "MM/dd/yyyy HH:mm:ss")
                            + " to " + Calculation.longToDate(lastEndTime - 60*1000, "MM/dd/yyyy HH:mm:ss"));
                    return null;
                }
            }
            // Field errors are checked only after every row has been marked, so the user sees them
            // all at once.
            if (hasFieldError)
                return null;
            // The split list is stored as a JSON string, not as a nested array.
            jsonObject.put("splitList", jsonArray.toString());
        } catch (JSONException e) {
            ErrorLog.mErrorLog(e);
            return null;
        }
        return jsonObject;
    }

    /**
     * Inclusive range check: an end equal to either bound passes.
     */
    private boolean splitHoursValidation(long firstStartTime, long lastEndTime, long timeInput) {
        Log.d(Common.LOG_TAG, "Param: startTime: " + firstStartTime + "; endTime: " + lastEndTime + "; input: " + timeInput);
        return timeInput >= firstStartTime && timeInput <= lastEndTime;
    }

    /**
     * Clears the form of the current page, then reloads the same day. The reload returns the view
     * to the list state.
     */
    public void saveSuccess() {
        clearForm(page);
        getEventLogs();
    }

    /**
     * Resets the inputs of the page given. Pages 1, 4 and 6 empty and hide the duty status fields.
     * Page 3 falls through to page 2, hiding both split panels and emptying the count. Every page,
     * including 0 and 5, hides the error message.
     */
    private void clearForm(int temp) {
        if (editViewHolder != null) {
            switch (temp) {
                case 1:
                case 4:
                case 6:
                    editViewHolder.tilDsEditComments.getEditText().setText("");
                    editViewHolder.tilOdoReading.getEditText().setText("");
                    editViewHolder.tilLdComments.getEditText().setText("");
                    editViewHolder.spinnerDs.setVisibility(View.GONE);
                    editViewHolder.spinnerDsSeparator.setVisibility(GONE);
                    editViewHolder.tilLdComments.setVisibility(View.GONE);
                    editViewHolder.tilDsEditComments.setVisibility(View.GONE);
                    editViewHolder.tilOdoReading.setVisibility(View.GONE);
                    break;
                case 3:
                    editViewHolder.lLayoutSplitTime.setVisibility(View.GONE);
                case 2:
                    editViewHolder.lLayoutSplitHours.setVisibility(View.GONE);
                    editViewHolder.splitNumbers.setText("");
                    break;
            }
            editViewHolder.tvErrorMsg.setVisibility(GONE);
        }
    }

    /**
     * Maps an event code 1 to 4 to the status name used in the spinners. Any other code returns
     * null.
     */
    private String getEventName(int eventCode) {
        String sEventName = null;
        switch (eventCode) {
            case 1:
                sEventName = "Off Duty";
                break;
            case 2:
                sEventName = "Sleeper Berth";
                break;
            case 3:
                sEventName = "Driving";
                break;
            case 4:
                sEventName = "ODND";
                break;
        }
        return sEventName;
    }

    /**
     * Views of the shared edit panel for the edit page now open. setEditViewHolder fills a new
     * instance each time a page opens.
     */
    private static class EditViewHolder {
        public LinearLayout lLayoutSplitTime;
        public Spinner spinnerDs;
        public View spinnerDsSeparator;
        public EditText splitNumbers;
        public TextView tvDsEditHeading;
        public TextView tvErrorMsg;
        public TextInputLayout tilDsEditComments;
        public TextInputLayout tilLdComments;
        public TextInputLayout tilOdoReading;
        public View lLayoutSplitHours;
        public View lLayoutBtn;
    }

    /**
     * Views of the read-only history panel, filled in showEditHeader for rows that have edit
     * history.
     */
    private static class DataViewHolder {
        private LinearLayout layoutSingle;
        private LinearLayout layoutSplit;
        private LinearLayout layoutSplitData;
        private TextView eventText;
        private TextView locationText;
        private TextView commentsText;
        private TextView odometerText;
        private TextView tvLocationLabel;
    }

    /**
     * Views of one split row, kept as that row's tag. position is the row's index, used to reach
     * the next row.
     */
    public static class SplitViewHolder {
        private TextView positionText;
        private TextView startTime;
        private TextView endTime;
        private Spinner dutyStatus;
        private EditText locComment;
        private EditText eventComment;
        private EditText odometer;
        private EditText engHours;
        public int position;
    }
}
