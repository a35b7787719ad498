/*
 * Shows JSON log records as rows of a nine-column table, in one of two layouts picked by the type
 * passed to the constructor. Type 0 rows carry preformatted strings: either a summary line (code
 * plus hours, coloured by code) or an event line. Type 2 rows carry raw records whose numeric
 * status and origin codes are turned into labels here, with the time given in epoch milliseconds.
 * Row selection is kept by list position in one static map shared by every instance, and getView
 * paints selected rows blue from it. add, remove and the selection methods all end with
 * notifyDataSetChanged so the list redraws.
 */
package com.zenvirio.trucktax.eld.adapters;

import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.activity.DashboardActivity;
import com.zenvirio.trucktax.eld.common.Calculation;
import com.zenvirio.trucktax.eld.common.Common;
import com.zenvirio.trucktax.eld.common.ErrorLog;
import com.zenvirio.trucktax.eld.common.Format;

import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LogListAdapter extends ArrayAdapter<JSONObject> {

    private List<JSONObject> logRecords;
    private LayoutInflater inflater;
    /**
     * The map is static, and each constructor call replaces it, so getSelectedCount and
     * getSelectedIds report the adapter built most recently. Keys are list positions, not record
     * ids, so a selection stays on its position when records are added or removed.
     */
    private static SparseBooleanArray mSelectedItemsIds;
    private int type;
    private AppController appController;
    private DashboardActivity activity;


    public LogListAdapter(DashboardActivity activity, int layoutId, List<JSONObject> logRecords, int type) {
        super(activity, layoutId, logRecords);
        Thread.currentThread().getStackTrace()[2].getMethodName();
        this.logRecords = logRecords;
        this.type = type;
        this.activity = activity;
        appController = (AppController) activity.getApplication();
        inflater = LayoutInflater.from(activity);
        mSelectedItemsIds = new SparseBooleanArray();
    }

    /**
     * Only selected positions are stored, because selectView deletes an entry instead of storing
     * false, so the map's size is the number of selected rows.
     */
    public static int getSelectedCount(){
        return mSelectedItemsIds.size();
    }

    public static SparseBooleanArray getSelectedIds(){
        return mSelectedItemsIds;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        View rowView = convertView;
        // A new row is inflated only when there is no view to recycle. Its column lookups are
        // stored in the tag so a recycled row skips findViewById.
        if (convertView == null) {
            rowView = inflater.inflate(R.layout.self_ins_table_row, null);

            holder.lId = (TextView) rowView.findViewById(R.id.self_ins_col_id);
            holder.lDate = (TextView) rowView.findViewById(R.id.self_ins_col_date);
            holder.lTime = (TextView) rowView.findViewById(R.id.self_ins_col_time);
            holder.lCode = (TextView) rowView.findViewById(R.id.self_ins_col_code);
            holder.lHours = (TextView) rowView.findViewById(R.id.self_ins_col_hours);
            holder.lLocation = (TextView) rowView.findViewById(R.id.self_ins_col_loc);
            holder.lOdometer = (TextView) rowView.findViewById(R.id.self_ins_col_odometer);
            holder.lEngineHours = (TextView) rowView.findViewById(R.id.self_ins_col_eng_hrs);
            holder.lOrigin =(TextView) rowView.findViewById(R.id.self_ins_col_origin);
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every column except the id is blanked first so a recycled row does not keep values from
        // the record it showed before. The five known totals then fill only the code and hours
        // columns.
        if (type == 0) {
            try {

                JSONObject logRecord = logRecords.get(position);
                String code = logRecord.getString("eventCodeDescription");
                holder.lCode.setText(code);
                holder.lHours.setText(logRecord.getString("hours"));
                holder.lTime.setText("");
                holder.lDate.setText("");
                holder.lLocation.setText("");
                holder.lOdometer.setText("");
                holder.lEngineHours.setText("");
                holder.lOrigin.setText("");
                switch (code){
                    case "Off-Duty Hrs":
                        holder.lCode.setTextColor(appController.getResources().getColor(R.color.dod_color));
                        break;
                    case "Sleeper Berth Hrs":
                        holder.lCode.setTextColor(appController.getResources().getColor(R.color.dsb_color));
                        break;
                    case "Driving Hrs":
                        holder.lCode.setTextColor(appController.getResources().getColor(R.color.ddr_color));
                        break;
                    case "On-duty not driving Hrs":
                        holder.lCode.setTextColor(appController.getResources().getColor(R.color.dnd_color));
                        break;
                    case "Total Hours":
                        holder.lCode.setTextColor(appController.getResources().getColor(R.color.colorGreen));
                        break;
                    default:
                        // Any other description is treated as an event row, and each missing key
                        // falls back to a placeholder such as "0", "-" or an empty string.
                        String id = logRecord.has("eventSeqId") ? logRecord.getString("eventSeqId") : "0";
                        holder.lId.setText(id);
                        holder.lCode.setTextColor(Common.getColorFromAttr(activity, R.attr.textDefaultColor));
                        // Only the first two colon-separated parts are used, each parsed as a
                        // number and passed through Format.twoDigitWholeNumber, so "08:30:15"
                        // loses its seconds. A value with no colon is shown unchanged. A part that
                        // is not a number throws NumberFormatException, which lands in the catch
                        // below.
                        String sequenceTime = logRecord.has("eventTime") ? (logRecord.getString("eventTime").contains(":") ? Format.twoDigitWholeNumber.format(Double.parseDouble(logRecord.getString("eventTime").split(":")[0])) + ":" + Format.twoDigitWholeNumber.format(Double.parseDouble(logRecord.getString("eventTime").split(":")[1])) : logRecord.getString("eventTime")) : "";
                        holder.lTime.setText(sequenceTime);
                        String sequenceDate = logRecord.has("eventDate") ? logRecord.getString("eventDate") : "";
                        holder.lDate.setText(sequenceDate);
                        String sequenceLoc = logRecord.has("geoLocationValue") ? logRecord.getString("geoLocationValue") : "-";
                        holder.lLocation.setText(sequenceLoc);
                        // Any value containing "-", such as "-1", is shown as "0", as is a missing
                        // key. The same rule applies to engine hours on the next line.
                        String sequenceOdo = logRecord.has("vehicleMiles") ? (logRecord.getString("vehicleMiles").contains("-") ? "0" : logRecord.getString("vehicleMiles")) : "0";
                        holder.lOdometer.setText(sequenceOdo);
                        String sequenceEng = logRecord.has("vehicleHours") ? (logRecord.getString("vehicleHours").contains("-") ? "0" : logRecord.getString("vehicleHours")) : "0";

                        holder.lEngineHours.setText(sequenceEng);

                        // The key is read under this exact spelling. The text is matched
                        // case-insensitively by substring, in order, so text containing both
                        // "automatically" and "by the driver" becomes "Auto". Text matching none
                        // of the three is shown unchanged.
                        String sequenceOrigin = logRecord.has("recordOrginStatus") ? logRecord.getString("recordOrginStatus") : "";
                        if(sequenceOrigin.length() > 0){
                            if(sequenceOrigin.toLowerCase().contains("automatically")){
                                sequenceOrigin = "Auto";
                            } else if(sequenceOrigin.toLowerCase().contains("by the driver")){
                                sequenceOrigin = "Driver";
                            } else if(sequenceOrigin.toLowerCase().contains("edit requested")){
                                sequenceOrigin = "Edited By Driver";
                            }
                        }
                        holder.lOrigin.setText(sequenceOrigin);
                }
            } catch (Exception e) {
                // Catching Exception covers both JSON lookups and number parsing. Columns set
                // before the failure keep their values.
                ErrorLog.mErrorLog(e);
            }
        }
        // The hours column is hidden for this layout, and all other columns are cleared before any
        // value is read, so a failed lookup leaves blanks rather than stale text.
        if (type == 2) {
            JSONObject eldLogRecord = logRecords.get(position);
            holder.lHours.setVisibility(View.GONE);
            holder.lId.setText("");
            holder.lCode.setText("");
            holder.lTime.setText("");
            holder.lLocation.setText("");
            holder.lOdometer.setText("");
            holder.lEngineHours.setText("");
            holder.lOrigin.setText("");
            holder.lDate.setText("");
            try {
                String seqId = eldLogRecord.getString("eventSeqId");
                holder.lId.setText(seqId);
                String status = eldLogRecord.getString("status");
                // Codes "1" to "4" become duty-status labels, and anything else becomes "-".
                switch (status) {
                    case "1":
                        holder.lCode.setText("Off Duty");
                        break;
                    case "2":
                        holder.lCode.setText("Sleeper Birth");
                        break;
                    case "3":
                        holder.lCode.setText("Driving");
                        break;
                    case "4":
                        holder.lCode.setText("On Duty Not Driving");
                        break;
                    default:
                        holder.lCode.setText("-");
                        break;
                }
                // The value is epoch milliseconds, shown as HH:mm and MM-dd-yyyy in the time zone
                // returned by Calculation.getTimeZone.
                String time = eldLogRecord.getString("time");
                Calendar tCal = Calendar.getInstance(Calculation.getTimeZone(appController));
                tCal.setTimeInMillis(Long.parseLong(time));
                holder.lTime.setText(Calculation.convertDateToString(tCal, "HH:mm"));
                holder.lDate.setText(Calculation.convertDateToString(tCal, "MM-dd-yyyy"));

                String location = eldLogRecord.getString("location");
                if (location.length() == 0)
                    holder.lLocation.setText("-");
                else
                    holder.lLocation.setText(location);
                String odometer = eldLogRecord.getString("odometer");
                // As in the type 0 layout, an odometer or engine-hours value containing "-" is
                // shown as "0".
                holder.lOdometer.setText(odometer.contains("-") ? "0" : odometer);
                String eng = eldLogRecord.getString("engHours");
                holder.lEngineHours.setText(eng.contains("-") ? "0" : eng);

                String origin = eldLogRecord.getString("origin");
                // Codes "1" to "4" become record-origin labels, and any other value becomes "-".
                switch (origin) {
                    case "1":
                        holder.lOrigin.setText("Automatic");
                        break;
                    case "2":
                        holder.lOrigin.setText("Manual");
                        break;
                    case "3":
                        holder.lOrigin.setText("Request Edit");
                        break;
                    case "4":
                        holder.lOrigin.setText("Unidentified");
                        break;
                    default:
                        holder.lOrigin.setText("-");
                        break;

                }
            } catch (JSONException e) {
                ErrorLog.mErrorLog(e);
            }
        }
        int colorUnselected = appController.getResources().getColor(R.color.colorBackground);
        int colorSelected = appController.getResources().getColor(R.color.colorBlue);
        // The background is set on every call because a recycled row still carries the colour of
        // the position it showed before.
        rowView.setBackgroundColor(getSelectedIds().get(position) ? colorSelected : colorUnselected);
        return rowView;
    }

    /**
     * logRecords is the same list passed to the superclass, so changing it here also changes the
     * row count ArrayAdapter reports.
     */
    @Override
    public void add(JSONObject object) {
        logRecords.add(object);
        notifyDataSetChanged();
    }

    @Override
    public void remove(JSONObject object) {
        logRecords.remove(object);
        notifyDataSetChanged();
    }
    /**
     * Returns the backing list itself, so a caller's changes show up after the next
     * notifyDataSetChanged.
     */
    public List<JSONObject> getLoadSheetList() {
        return logRecords;
    }
    private static class ViewHolder {
        private TextView lId;
        private TextView lDate;
        private TextView lCode;
        private TextView lTime;
        private TextView lHours;
        private TextView lLocation;
        private TextView lOdometer, lEngineHours;
        private TextView lOrigin;
    }

    /**
     * For example, toggling position 3 twice adds it and then deletes it, bringing
     * getSelectedCount back to 0.
     */
    public void toggleSelection(int position) {
        selectView(position, !mSelectedItemsIds.get(position));
    }

    /** Remove selection after unchecked */
    public void removeSelection() {
        // A new map is created rather than clearing the old one, so a map obtained earlier from
        // getSelectedIds keeps its old entries.
        mSelectedItemsIds = new SparseBooleanArray();
        notifyDataSetChanged();
    }

    /** Put or delete selected position into SparseBooleanArray */
    private void selectView(int position, boolean value) {
        if (value)
            mSelectedItemsIds.put(position, value);
        else
            mSelectedItemsIds.delete(position);

        notifyDataSetChanged();
    }
}
