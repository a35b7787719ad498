/*
 * Binds self inspection log entries, each a JSON object, to list rows showing duty status, start
 * date, hours, origin, event comments and location description. Row views are inflated once, and
 * their text views are cached in a holder stored as the view's tag, so recycled rows skip the view
 * lookups. A field missing from an entry shows as a dash, and entries flagged as having edit
 * history get a different background colour.
 */
package com.zenvirio.trucktax.eld.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.activity.DashboardActivity;
import com.zenvirio.trucktax.eld.common.Common;
import com.zenvirio.trucktax.eld.common.ErrorLog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ListAdapter for the self inspection log list
 * also contains the viewHolder for the row views
 */
public class SelfInspectionListAdapter extends BaseAdapter {
    private final DashboardActivity activity;
    /**
     * Entries in display order; the positions passed to getItem, getItemId and getView index
     * straight into this list.
     */
    private final List<JSONObject> logList;
    private final LayoutInflater inflater;

    public SelfInspectionListAdapter(DashboardActivity activity, List<JSONObject> logList) {
        this.activity = activity;
        this.logList = logList;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return logList.size();
    }

    @Override
    public JSONObject getItem(int groupPosition) {
        return logList.get(groupPosition);
    }

    @Override
    public long getItemId(int groupPosition) {
        // The position serves as the id, which is why hasStableIds reports false.
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getView(final int groupPosition, View convertView, ViewGroup parent) {
        ParentViewHolder parentViewHolder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.self_ins_exp_lv_parent, null);

            parentViewHolder = new ParentViewHolder();
            parentViewHolder.tvStatus = convertView.findViewById(R.id.tv_status_val);
            parentViewHolder.tvStartDate = convertView.findViewById(R.id.tv_date_val);
            parentViewHolder.tvHours = convertView.findViewById(R.id.tv_hours_val);
            parentViewHolder.tvOrigin = convertView.findViewById(R.id.tv_origin_val);
            parentViewHolder.tvEveDesc = convertView.findViewById(R.id.tv_event_desc_val);
            parentViewHolder.tvLocDesc = convertView.findViewById(R.id.tv_loc_desc_val);

            // The edit icon is made visible only when a row is first inflated; recycled rows keep
            // that state.
            convertView.findViewById(R.id.iv_edit).setVisibility(View.VISIBLE);

            convertView.setTag(parentViewHolder);
        } else parentViewHolder = (ParentViewHolder) convertView.getTag();
        try {
            JSONObject log = logList.get(groupPosition);

            // Only a present key whose value is true counts as edited; a missing key or false
            // keeps the default background.
            boolean isEdited = false;
            if (log.has("editHistoryAvailable") && log.getBoolean("editHistoryAvailable"))
                isEdited = true;

            // Each field falls back to "-" when its key is absent, so partial entries still fill
            // every column.
            parentViewHolder.tvStatus.setText(log.has("dutyStatus") ? log.getString("dutyStatus") : "-");
            parentViewHolder.tvStartDate.setText(log.has("eventStartDate") ? log.getString("eventStartDate") : "-");
            parentViewHolder.tvHours.setText(log.has("dutyHours") ? log.getString("dutyHours") : "-");
            parentViewHolder.tvOrigin.setText(log.has("origin") ? log.getString("origin") : "-");
            parentViewHolder.tvEveDesc.setText(log.has("eventComments") ? log.getString("eventComments") : "-");
            parentViewHolder.tvLocDesc.setText(log.has("locationDescription") ? log.getString("locationDescription") : "-");

            // The background is set in both branches because a recycled row may still carry the
            // colour of the entry it showed before.
            if (isEdited)
                convertView.setBackgroundColor(Common.getColorFromAttr(activity, R.attr.disabledTextColor));
            else convertView.setBackgroundColor(Common.getColorFromAttr(activity, R.attr.backgroundColorDark));

        } catch (JSONException e) {
            // A JSON error stops binding part way, so a recycled row may show some fields from
            // this entry and the rest from the previous one.
            ErrorLog.mErrorLog(e);
        }

        return convertView;
    }

    public static class ParentViewHolder {
        public TextView tvStatus, tvStartDate, tvHours, tvOrigin, tvEveDesc, tvLocDesc;
    }
}
