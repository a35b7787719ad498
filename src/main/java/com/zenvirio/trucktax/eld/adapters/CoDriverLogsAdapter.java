/*
 * Adapts load sheets held as JSON objects to a two-level list: each object is a group, and its
 * "eventList" array gives the children. Group rows show the load number, the start and end dates
 * and a count of co-drivers parsed from "co_drivers". Child rows show each event's time, status,
 * origin and record status through the Common and Calculation helpers. Rows are display only:
 * children are not selectable and ids are positions.
 */
package com.zenvirio.trucktax.eld.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.activity.fragment.SelfInspectionFragmentNew;
import com.zenvirio.trucktax.eld.common.Calculation;
import com.zenvirio.trucktax.eld.common.Common;
import com.zenvirio.trucktax.eld.common.ErrorLog;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ExpandableListAdapter for the co-driver logs of the Logs tab: a group per load sheet driven with
 * co-drivers (EventDbHandler.getEventLoadSheet), its events as the children.
 */
public class CoDriverLogsAdapter extends BaseExpandableListAdapter {

    private final List<JSONObject> logList;
    private final LayoutInflater inflater;

    public CoDriverLogsAdapter(AppController appController, SelfInspectionFragmentNew selfInspectionFragment, List<JSONObject> logList) {
        this.logList = logList;
        // The fragment's activity is used when attached, else appController.
        inflater = LayoutInflater.from(selfInspectionFragment.getActivity() != null ? selfInspectionFragment.getActivity() : appController);
    }

    @Override
    public int getGroupCount() {
        return logList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group without an "eventList" has no children.
        JSONArray eventList = logList.get(groupPosition).optJSONArray("eventList");
        return eventList != null ? eventList.length() : 0;
    }

    @Override
    public JSONObject getGroup(int groupPosition) {
        return logList.get(groupPosition);
    }

    @Override
    public JSONObject getChild(int groupPosition, int childPosition) {
        // The list view asks only for positions below getChildrenCount, which is 0 when
        // "eventList" is absent, so the array exists here.
        return logList.get(groupPosition).optJSONArray("eventList").optJSONObject(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions and hasStableIds is false, so the view doesn't track rows across data
        // changes.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled row is reused and all four fields are overwritten, so no text carries over
        // between groups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.self_ins_co_driver_parent, parent, false);
        }
        JSONObject loadSheet = logList.get(groupPosition);
        // optLong gives 0 for a missing end date, which shows as "-".
        long endDate = loadSheet.optLong("end_date");
        // "co_drivers" is a comma-separated list of the co-drivers' ids
        int coDrivers = 0;
        // Blank and "null" entries don't count: "5, ,null,9" counts 2, and a missing field splits
        // to one empty string and counts 0.
        for (String coDriver : loadSheet.optString("co_drivers").split(",")) {
            if (coDriver.trim().length() > 0 && !coDriver.trim().equals("null"))
                coDrivers++;
        }
        ((TextView) convertView.findViewById(R.id.tv_load_number_val)).setText(loadSheet.optString("load_no", "-"));
        ((TextView) convertView.findViewById(R.id.tv_start_date_val)).setText(Calculation.convertDateToString(loadSheet.optLong("start_date"), "MM/dd/yyyy HH:mm"));
        // A trip not yet closed has no end date
        ((TextView) convertView.findViewById(R.id.tv_end_date_val)).setText(endDate > 0 ? Calculation.convertDateToString(endDate, "MM/dd/yyyy HH:mm") : "-");
        ((TextView) convertView.findViewById(R.id.tv_no_co_driver_val)).setText(String.valueOf(coDrivers));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.self_ins_co_driver_child, parent, false);
        }
        // A missing key or a non-numeric homeTerminalTime is logged. Fields set before the failure
        // keep their new text, and the rest keep the recycled row's text.
        try {
            JSONObject event = getChild(groupPosition, childPosition);
            ((TextView) convertView.findViewById(R.id.tv_date_val)).setText(Calculation.longToDate(Long.parseLong(event.getString("homeTerminalTime")), "MM/dd/yyyy HH:mm"));
            ((TextView) convertView.findViewById(R.id.tv_duty_status_val)).setText(Common.getEvent(event.getString("eventType"), event.getString("eventCode")));
            ((TextView) convertView.findViewById(R.id.tv_origin_val)).setText(Common.getRecordOrigin(event.getString("recordOrigin")));
            ((TextView) convertView.findViewById(R.id.tv_status_val)).setText(getRecordStatus(event.getString("recordStatus")));
        } catch (JSONException | NumberFormatException e) {
            ErrorLog.mErrorLog(e);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Taps on events do nothing.
        return false;
    }

    /**
     * Name of an ELD record status code "1" to "4".
     */
    private String getRecordStatus(String recordStatus) {
        // Any other code, including an empty one, shows "-".
        switch (recordStatus) {
            case "1":
                return "Active";
            case "2":
                return "Inactive - Changed";
            case "3":
                return "Inactive - Change Requested";
            case "4":
                return "Inactive - Change Rejected";
            default:
                return "-";
        }
    }
}
