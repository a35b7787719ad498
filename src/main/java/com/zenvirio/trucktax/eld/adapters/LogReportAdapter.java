/*
 * Shows a day's log report rows, each with time, location, odometer, engine hours, origin, event
 * type, comments and an optional block of violation lines. Callers fill the public logList.
 * shortenList copies into shortList the records not marked hidden, and only shortList is counted
 * and drawn, so it must run after logList changes, followed by notifyDataSetChanged.
 * addViolationLogs walks a linked chain of duty logs and writes violation entries into the
 * matching logList records. Because shortList holds the same objects, those entries show up on the
 * next redraw whether they were added before or after shortenList.
 */
package com.zenvirio.trucktax.eld.adapters;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenvirio.eld.violation.DutyLogList;
import com.zenvirio.eld.violation.DutyViolation;
import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.common.Calculation;
import com.zenvirio.trucktax.eld.common.Common;
import com.zenvirio.trucktax.eld.common.ErrorLog;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogReportAdapter extends BaseAdapter {
    /**
     * Holds references to the same JSONObject instances as logList, not copies.
     */
    private ArrayList<JSONObject> shortList = new ArrayList<>();
    private AppController appController;
    public ArrayList<JSONObject> logList = new ArrayList<>();
    public LogReportAdapter(AppController appController){
        this.appController = appController;

    }

    @Override
    public int getCount() {
        return shortList !=null ? shortList.size(): 0;
    }

    @Override
    public long getItemId(int i) {
        // Every item reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public JSONObject getItem(int i) {
        return shortList.get(i);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
         JSONObject object = getItem(i);
         // The inflater comes from the app's current activity on every call rather than from a
         // context stored in the adapter.
         LayoutInflater layoutInflater = LayoutInflater.from(appController.getCurrentActivity());

        ViewHolder viewHolder;
        if(view == null) {
            view = layoutInflater.inflate(R.layout.log_report_lv, null);
            viewHolder = new ViewHolder();
            viewHolder.tvTime = (TextView) view.findViewById(R.id.tv_time);
            viewHolder.tvLocation = (TextView) view.findViewById(R.id.tv_loc);
            viewHolder.tvOdometer = (TextView) view.findViewById(R.id.tv_odo);
            viewHolder.tvEngHours = (TextView) view.findViewById(R.id.tv_eng);
            viewHolder.tvOrigin = (TextView) view.findViewById(R.id.tv_org);
            viewHolder.tvEventTypeStatus = (TextView) view.findViewById(R.id.tv_eve_typ);
            viewHolder.tvEventComments = (TextView) view.findViewById(R.id.tv_eve_com);
            viewHolder.tvViolationLog = (TextView) view.findViewById(R.id.tv_violation_details);
            view.setTag(viewHolder);
        }
        else{
            viewHolder = (ViewHolder) view.getTag();
        }
        try {
            viewHolder.tvTime.setText(object.getString("time"));
            viewHolder.tvLocation.setText(object.has("location") ? object.getString("location") : "-");
            // A present numeric odometer value is formatted by Common.imperialOrMetricFormatted,
            // and any other value is shown raw. If the key is missing, getString throws, and the
            // row is returned only partly filled.
            viewHolder.tvOdometer.setText(object.has("odoMeter") && Calculation.isDouble(object.getString("odoMeter")) ? Common.imperialOrMetricFormatted(object.getDouble("odoMeter")):object.getString("odoMeter"));
            viewHolder.tvEngHours.setText(object.getString("engHours"));
            viewHolder.tvOrigin.setText(object.has("origin") ? object.getString("origin") : "");
            viewHolder.tvEventTypeStatus.setText(object.getString("eType"));
            viewHolder.tvEventComments.setText(object.has("eComments") ? object.getString("eComments"): "");
            // The "violationLog" flag is set by addViolationLogs. The list is stored as a
            // JSONArray, read back as its JSON text and parsed again here, and each element is
            // parsed the same way.
            if(object.has("violationLog")){
                viewHolder.tvViolationLog.setVisibility(View.VISIBLE);
                JSONArray jsonArray = new JSONArray(object.getString("violationList"));
                SpannableStringBuilder violationLog = new SpannableStringBuilder();
                ForegroundColorSpan redForeground = new ForegroundColorSpan(ContextCompat.getColor(appController, R.color.colorRed));
                ForegroundColorSpan orangeForeground = new ForegroundColorSpan(ContextCompat.getColor(appController, R.color.colorOrangeDark));
                for (int j = 0; j < jsonArray.length(); j++) {
                    JSONObject jsonObject = new JSONObject(jsonArray.getString(j));
                    if(violationLog.length() >0){
                        violationLog.append('\n');
                    }
                    // Each "%" in the description is replaced by the rule's week-day count. For
                    // example, "% day" with 7 gives "7 day violation occured at 08:15".
                    String logText = jsonObject.getString("vType").replace("%",String.valueOf(appController.getVc().getRuleN().getWeekDays())) + " violation occured at " +jsonObject.getString("vTime");

                    // The span bounds are taken before appending. A first entry of 30 characters
                    // covers 0 to 30, and the second starts at 31, after the newline.
                    int startIndexOfLink = violationLog.length();
                    int endIndexOfLink = logText.length() + startIndexOfLink;
                    violationLog.append(logText);
                    Log.d(Common.LOG_TAG,"Violation Log Report:" + startIndexOfLink + ":" + endIndexOfLink + ":" + jsonObject.getString("vState")+"");
                    // vState was stored from a char, which widens to its character code, so it is
                    // compared with 'W' as an int. 'W' picks the orange span and any other state
                    // picks the red one.
                    violationLog.setSpan(jsonObject.getInt("vState") == 'W' ? orangeForeground:redForeground,startIndexOfLink,endIndexOfLink,Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
                viewHolder.tvViolationLog.setText(violationLog);
            }
            else
                viewHolder.tvViolationLog.setVisibility(View.GONE);
        } catch (JSONException e) {
            // On a JSON error the stack trace is printed and the partly filled view is still
            // returned.
            e.printStackTrace();
        }
        return view;
    }
    private class ViewHolder{
        TextView tvTime, tvLocation, tvOdometer, tvEngHours, tvOrigin, tvEventTypeStatus, tvEventComments;
        TextView tvViolationLog;
    }


    private TextView getViolationTextView(LayoutInflater layoutInflater){
        return (TextView)layoutInflater.inflate(R.layout.violation_log_text,null);
    }
    /**
     * startTime marks the start of the day, and the window runs for 24 hours from it. A duty log
     * ends where the next one starts, or, for the last one, at the current time minus
     * Calculation.getOffSet(). A log counts if its start or end falls in the window or it spans
     * the whole window. Only logs with event code 3 are searched, and only violations that
     * occurred inside the window with state 'V' are kept.
     */
    public void addViolationLogs(DutyLogList.DutyLog dutyLog,long startTime){
        long endTime = startTime + 24*60*60*1000;
        ArrayList<DutyLogs> dutyLogsArrayList = new ArrayList<>();
        for (DutyLogList.DutyLog currentLog = dutyLog; currentLog != null; currentLog = currentLog.getNext()){
            long recordStart = currentLog.getStartTime();
            long recordEnd = currentLog.getNext() != null ? currentLog.getNext().getStartTime() : Common.getCurrentTime(appController) - Calculation.getOffSet();
            if((recordEnd >= startTime && recordEnd <= endTime) || (recordStart >= startTime && recordStart<= endTime)  ||  (recordStart <= startTime && recordEnd >= endTime)){
                if(currentLog.getEventCode() == 3){
                    ArrayList<DutyViolation> dutyViolations = currentLog.getDutyViolations();
                    if(dutyViolations.size() > 0){
                        for(DutyViolation dutyViolation: dutyViolations){
                            if(dutyViolation.getOccTime() >= startTime && dutyViolation.getOccTime() < endTime && dutyViolation.getVType().getViolationState() == 'V') {
                                Log.d(Common.LOG_TAG,"Violation logs: " + dutyViolation);
                                try {
                                    long startTimeofEachViolation = dutyViolation.getOccTime() < startTime ? startTime: dutyViolation.getOccTime();

                                    // The last matching record for this duty log wins
                                    JSONObject logObject=null;
                                    // A logList record lacking homeTerminalTime or eventCode
                                    // throws JSONException, which abandons the current violation.
                                    for(JSONObject logRecord: logList){
                                        if (logRecord.getLong("homeTerminalTime") == currentLog.getStartTime()
                                                && logRecord.getInt("eventCode") == currentLog.getEventCode()) {
                                            logObject = logRecord;

                                        }
                                    }
                                    if (logObject != null) {
                                        logObject.put("violationLog", true);
                                        // The same offset subtracted from the current time above
                                        // is added back before the time is formatted as HH:mm.
                                        startTimeofEachViolation = startTimeofEachViolation + Calculation.getOffSet();
                                        Calendar violationStart = Calendar.getInstance();
                                        violationStart.setTimeInMillis(startTimeofEachViolation);

                                        // Existing entries are kept and the new one is appended,
                                        // so calling this twice for the same day adds each
                                        // violation twice.
                                        JSONArray violationList = new JSONArray(logObject.has("violationList") ? logObject.getString("violationList"):"[]");
                                        JSONObject eachViolation = new JSONObject();
                                        eachViolation.put("vTime",Calculation.convertDateToString(violationStart,"HH:mm"));
                                        eachViolation.put("vState",dutyViolation.getVType().getViolationState());
                                        eachViolation.put("vType",dutyViolation.getVType().getViolationDescription());
                                        eachViolation.put("vTimeStamp",new Timestamp(violationStart.getTimeInMillis()));

                                        violationList.put(eachViolation);
                                        logObject.put("violationList",violationList);
                                        Log.d(Common.LOG_TAG, "List: " + violationList);
                                    }
                                } catch (JSONException e) {
                                    ErrorLog.mErrorLog(e);
                                }
                            }
                        }

                    }
                }
            }

        }
    }

    /**
     * Pairs a record with its event time and orders instances by that time.
     */
    class DutyLogs implements Comparable<DutyLogs>{
        private long eventTime;
        private JSONObject data;
        @Override
        public int compareTo(DutyLogs dutyLogs) {
            return (int)(this.eventTime - dutyLogs.eventTime);
        }
    }

    /**
     * Records without a "showRecord" key are kept. A non-boolean value throws, and the record is
     * logged and left out. The list is rebuilt but no redraw is triggered, so the caller must
     * notify the adapter.
     */
    public void shortenList(){
        shortList.clear();
        for(JSONObject jsonObject: logList) {
            try {
                if(jsonObject.has("showRecord") && !jsonObject.getBoolean("showRecord"))
                    continue;
                shortList.add(jsonObject);
            } catch (JSONException e) {
                ErrorLog.jErrorLog(e);
            }
        }
    }
}
