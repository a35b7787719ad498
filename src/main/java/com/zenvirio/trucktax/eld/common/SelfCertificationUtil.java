/*
 * Turns the driver's ticked pending dates into certification events and updates the fragment's
 * list. insertList parses each checked entry's date and records an event through the app's shared
 * StEventDutyStatusEds. It collects the successes and removes them from the list the adapter
 * shows, then refreshes the adapter and hides the pending button and the progress bar. Because it
 * touches the fragment's views, it must run on the main thread.
 */
package com.zenvirio.trucktax.eld.common;

import android.util.Log;

import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.activity.fragment.SelfCertificationFragment;
import com.zenvirio.trucktax.eld.bean.enums.EventType;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Certifies the logs of the dates the driver ticked on the pending list.
 */
public class SelfCertificationUtil {
    private final String className = getClass().getSimpleName();
    private final AppController appController;
    private final SelfCertificationFragment fragment;

    public SelfCertificationUtil(AppController appController, SelfCertificationFragment fragment) {
        this.appController = appController;
        this.fragment = fragment;
    }

    /**
     * Records a certification event for each ticked date ("dates", "yyyy-MM-dd"; "isChecked")
     * with the driver's comment, then takes those dates off the pending list.
     */
    public void insertList(List<JSONObject> dataList, String comment) {
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);
        List<JSONObject> certified = new ArrayList<>();
        for (JSONObject date : dataList) {
            try {
                // optBoolean gives false when the key is missing, so unmarked entries are skipped.
                if (!date.optBoolean("isChecked"))
                    continue;
                Calendar certificationDate = Calculation.convertStringToDate(appController, date.getString("dates"), Format.certificate_api);
                // When convertStringToDate returns null, the entry is skipped and stays in
                // dataList.
                if (certificationDate == null)
                    continue;
                JSONObject readings = new JSONObject();
                // The date is sent as epoch milliseconds taken from the parsed Calendar.
                readings.put("certificationDate", certificationDate.getTimeInMillis());
                readings.put("eventComments", comment);
                // The readings are set just before initEventEds on every pass, the same pairing
                // used elsewhere to record an event.
                appController.getStEventDutyStatusEds().setOtherReadings(readings, EventType.DriverCertificationPending);
                appController.getStEventDutyStatusEds().initEventEds();
                certified.add(date);
            } catch (JSONException e) {
                // A JSON failure, e.g. a missing "dates" key, skips only that entry; since it
                // never reaches certified, it stays pending.
                ErrorLog.jErrorLog(e);
            }
        }
        // Removal waits until after the loop, because removing inside the for-each would throw
        // ConcurrentModificationException. dataList changes in place, so it must be the list the
        // adapter displays for the refresh to show it.
        dataList.removeAll(certified);
        if (fragment.pendingDatesAdapter != null)
            fragment.pendingDatesAdapter.notifyDataSetChanged();
        fragment.fabPending.hide();
        fragment.hideProgressBar();
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
    }
}
