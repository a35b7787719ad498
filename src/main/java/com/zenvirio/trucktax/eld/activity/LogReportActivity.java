/*
 * Shows a driver's duty log report one day at a time, inside a window of days that ends at the day
 * of the latest duty log. On each resume, setRules reads the rule's day count, sets minDate and
 * maxDate, resets the navigation arrows and calls showChart(null). showChart moves currentDate
 * within that window. It then calls getEventLogs, which fills the adapter with that day's events
 * and builds the header (formDataHeader, then setHeaderData). Finally updateChart redraws the
 * hours-of-service chart and the per-status totals. A "lockedScreen" preference keeps the screen
 * locked across resumes, and unlock clears it.
 */
package com.zenvirio.trucktax.eld.activity;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.zenvirio.eld.violation.DutyLogList;
import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.adapters.LogReportAdapter;
import com.zenvirio.trucktax.eld.bean.LogReportHeaderBean;
import com.zenvirio.trucktax.eld.common.Calculation;
import com.zenvirio.trucktax.eld.common.Common;
import com.zenvirio.trucktax.eld.common.CommonKt;
import com.zenvirio.trucktax.eld.common.Configurations;
import com.zenvirio.trucktax.eld.common.Constants;
import com.zenvirio.trucktax.eld.common.ErrorLog;
import com.zenvirio.trucktax.eld.common.FusedLatLongConnect;
import com.zenvirio.trucktax.eld.common.PrefManager;
import com.zenvirio.trucktax.eld.common.dialog.LogReportDialog;
import com.zenvirio.trucktax.eld.customResources.chart.StyledXyChartView;
import com.zenvirio.trucktax.eld.db.loadSheet.handler.FleetHandler;
import com.zenvirio.trucktax.eld.dbHelper.EventDbHandler;
import com.zenvirio.trucktax.eld.form.FleetForm;
import com.zenvirio.trucktax.eld.form.LoadSheetForm;
import com.zenvirio.trucktax.violation.db.Rule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONException;
import org.json.JSONObject;

public class LogReportActivity extends BaseFullActivity {

    /**
     * Tag text used in the enter and exit log lines of each method.
     */
    private final String className = "LogReportActivity";
    /**
     * Start-of-day millis of the day on screen. Navigation changes it in place, and getEventLogs,
     * updateChart and formDataHeader read it.
     */
    private final Calendar currentDate = Calendar.getInstance();
    /**
     * How many days back from maxDate the shown day is: 0 is the latest day and weekDays - 1 is
     * the oldest. showChart uses it to decide which arrows to show.
     */
    private int position;
    /**
     * Bounds of the days that can be browsed, set by setRules. maxDate is the start of the day of
     * the last duty log, and minDate is weekDays - 1 days before it.
     */
    private long maxDate, minDate;
    /**
     * Length of the browse window. setRules replaces it with the current rule's week days.
     */
    private int weekDays = 7;//Default.

    private EventDbHandler edh;
    private StyledXyChartView vChart;
    private View viewHeader;
    private Group layoutWaiting;
    private TextView headerText, offDutyHours, sleeperBerthHours, drivingHours, notDrivingHours, waitingHours;
    private ListView logListView;
    /**
     * Log data passed to the adapter for violation rows. It is fetched only when the login does
     * not end in "D0".
     */
    private DutyLogList.DutyLog dutyLog;
    /**
     * Show or hide toggles for the chart, header and list sections. showLayout flips them.
     */
    private boolean isHeaderClicked = false, isChartClicked = false, isListClicked = false;
    /**
     * Driver login id. A value ending in "D0" skips loading log data and graph points.
     */
    private String login = "";
    /**
     * True while the report is locked. lockReport, unlock and setLocked set it.
     */
    private boolean locked = false;
    private LogReportAdapter logReportAdapter;
    private LogReportDialog logReportDialog;

    /**
     * Header values for the day on screen. formDataHeader replaces the object on each call and
     * onDestroy clears it. Because it is static, one value is shared by every instance of this
     * screen.
     */
    public static LogReportHeaderBean eldRecordDetails;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The method name comes from the current stack trace and is used only in the enter and
        // exit log lines.
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);
        setContentView(R.layout.activity_log_report);
        setCurrentActivity(this);
        // Kept for updateChart's hours-of-service lookups. Other methods create their own
        // EventDbHandler.
        edh = new EventDbHandler(appController);


        // Binds the views here. The data loads in onResume, so each return to the screen reloads
        // the report.
        createViews();

        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
    }

    private void createViews() {
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);
        // Looks up every view once so that later methods can change them without searching again.
        viewHeader = findViewById(R.id.log_report_header_content);
        headerText = findViewById(R.id.log_report_header_text);
        setMContentView(findViewById(R.id.log_report_fullscreen_content));
        vChart = findViewById(R.id.hos_chart);
        logListView = findViewById(R.id.lv_log);
        offDutyHours = findViewById(R.id.log_report_off_duty);
        sleeperBerthHours = findViewById(R.id.log_report_sleeper_berth);
        drivingHours = findViewById(R.id.log_report_driving);
        notDrivingHours = findViewById(R.id.log_report_not_driving);
        waitingHours = findViewById(R.id.log_report_waiting);
        layoutWaiting = findViewById(R.id.layout_waiting);
        // The send-to-office row shows when either pending events or pending edits are enabled,
        // while the next-day row needs pending events only.
        findViewById(R.id.layout_send_to_main_office).setVisibility(Configurations.showEventPending || Configurations.showEditPending ? View.VISIBLE : View.GONE);
        findViewById(R.id.layout_send_to_next_day).setVisibility(Configurations.showEventPending ? View.VISIBLE : View.GONE);
        // The exemption section follows the same violation flag that getEventLogs checks before
        // adding violation rows.
        findViewById(R.id.log_report_exemption_layout).setVisibility(Configurations.showViolation ? View.VISIBLE : View.GONE);
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);

    }

    /**
     * Builds eldRecordDetails from the rows already in the adapter, the load sheet, the fleet
     * record, the driver details and the current location. It must run after getEventLogs fills
     * the list, or the odometer, engine hour, VIN and time zone fields fall back to their
     * defaults.
     */
    private void formDataHeader() {
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);
        eldRecordDetails = new LogReportHeaderBean();
        try {
            double srtEngHrs = 0;
            double endOdomrtr = 0;
            double endEngHrs = 0;
            double srtOdomrtr = 0;
            double driverDistance;
            String eldId = "-";
            String timeZoneId = "";
            String vin = "-";
            long shipNo = 0;

            // Later rows overwrite shipping number, time zone, ELD id and VIN, so the last
            // non-empty value of the day wins. Odometer and engine hours take the first positive
            // reading as the start and the last one as the end.
            for (JSONObject logEntry : getLogReportAdapter().logList) {
                if (logEntry.has("shippingNumber") && Calculation.isLong(logEntry.getString("shippingNumber"))) {
                    shipNo = logEntry.getLong("shippingNumber");
                }
                if (logEntry.has("timeZoneId") && logEntry.getString("timeZoneId").trim().length() > 0) {
                    timeZoneId = logEntry.getString("timeZoneId").trim();
                }
                if (logEntry.has("ssid") && logEntry.getString("ssid").trim().length() > 0) {
                    eldId = logEntry.getString("ssid").trim();
                }
                if (logEntry.has("vin") && logEntry.getString("vin").trim().length() > 0) {
                    // Hyphens are removed so the VIN can match the fleet lookup by VIN further
                    // down.
                    vin = logEntry.getString("vin").trim().replace("-", "");
                }
                // getLong throws when a row has no odoMeter key. That jumps to the outer catch,
                // and every header field after that point stays unset. Example: raw readings 0,
                // 1200 and 1250 give a start of 1200 and an end of 1250, both after
                // imperialOrMetric conversion.
                if (logEntry.getLong("odoMeter") > 0 && srtOdomrtr == 0) {
                    srtOdomrtr = Common.imperialOrMetric(logEntry.getLong("odoMeter"));
                }

                if (logEntry.getLong("odoMeter") > 0) {
                    endOdomrtr = Common.imperialOrMetric(logEntry.getLong("odoMeter"));
                }

                // Same first-positive and last-positive rule as the odometer, with no unit
                // conversion.
                if (logEntry.getDouble("engHours") > 0 && srtEngHrs == 0) {
                    srtEngHrs = logEntry.getDouble("engHours");
                }
                if (logEntry.getDouble("engHours") > 0) {
                    endEngHrs = logEntry.getDouble("engHours");
                }
            }

            // With readings 1200 and 1250 the distance is 50. With no positive reading both ends
            // stay 0 and the distance is 0.
            driverDistance = endOdomrtr - srtOdomrtr;

            LoadSheetForm loadForm = null;
            FleetForm truckForm = null;
            // A valid shipping number loads the load sheet. When the load sheet has a truck, that
            // truck's VIN replaces the one taken from the logs.
            if (shipNo > 0) {
                loadForm = new LoadSheetForm(appController, appController.getLoadSheetHandler().getLoadSheetByIdN(shipNo));
                truckForm = loadForm.getTruckDetails();
                if (truckForm != null) {
                    vin = truckForm.getVin();
                }
                if (loadForm.getTrailerDetails() != null) {
                    eldRecordDetails.setTrailerId(loadForm.getTrailerDetails().getTruckNo());
                }
            }

            // With no truck from the load sheet, the truck is looked up in the fleet table by VIN,
            // unless the VIN is empty or the "-" placeholder.
            if (truckForm == null && !vin.isEmpty() && !vin.equals("-")) {
                truckForm = new FleetForm(new FleetHandler(appController).getFleetDataByVin(vin));
            }

            // Truck id and VIN are set only when a truck record was found. Otherwise they keep the
            // bean's defaults.
            if (truckForm != null) {
                String truckNo = truckForm.getTruckNo();
                eldRecordDetails.setTruckVIN(vin);
                eldRecordDetails.setTruckId(truckNo);
            }

            Calendar cal = Calendar.getInstance();
            // The same offset is added here and in updateChart before formatting, so the header
            // date and the chart title show the same day.
            cal.setTimeInMillis(currentDate.getTimeInMillis() + Calculation.getOffSet());
            eldRecordDetails.setRecordedDate(Calculation.convertDateToString(cal, "dd-MMM-yyyy"));


            // The print date is the latest day of the window (maxDate), not the day being viewed.
            cal.setTimeInMillis(maxDate + Calculation.getOffSet());
            eldRecordDetails.setPrintDate(Calculation.convertDateToString(cal, "dd-MMM-yyyy"));

            EventDbHandler eh = new EventDbHandler(appController);
            JSONObject json = appController.getDriverDetails();
            // getBoolean and getString throw for a missing key, so exemptStatus, loginId,
            // companyName, lastName and firstName must be present. The optional fields below check
            // has() and fall back to "-".
            eldRecordDetails.setExemptStatus((json.getBoolean("exemptStatus") ? "Yes" : "No"));
            eldRecordDetails.setDriverId(json.getString("loginId"));
            eldRecordDetails.setCarrier(json.getString("companyName"));
            eldRecordDetails.setEldManufacturer(getResources().getString(R.string.app_name));
            eldRecordDetails.setDriverName(json.getString("lastName") + ", " + json.getString("firstName"));
            eldRecordDetails.setUnidentifiedRecords((eh.hasUnidentifiedLogs()) ? "Yes" : "No");
            // The flag true asks for malfunction logs and false asks for data diagnostic logs.
            // These fill the two separate indicators.
            eldRecordDetails.setMalfunctionIndicator((eh.hasMalfunctionLogs(true)) ? "Yes" : "No");
            eldRecordDetails.setDdIndicator((eh.hasMalfunctionLogs(false)) ? "Yes" : "No");

            eldRecordDetails.setLicenseNumber((json.has("licenseNumber")) ? json.getString("licenseNumber") : "-");
            eldRecordDetails.setLicenseState((json.has("licenseState")) ? json.getString("licenseState") : "-");
            eldRecordDetails.setCompanyDOT((json.has("companyDOT")) ? json.getString("companyDOT") : "-");
            eldRecordDetails.setHomeTerminal((json.has("homeTerminal") ? Calculation.getThreeLetterTimeZone(json.getString("homeTerminal")) : "-"));

            String lat = null, lon = null;
            // OBD coordinates are used when OBD is streaming and neither value is "-". The fused
            // location is used only when both OBD values are "-". If OBD is not streaming but
            // still holds coordinates, neither branch runs and the location stays "-".
            if (appController.getObdController().getStreaming() && !appController.getObdController().getLat().equals("-") && !appController.getObdController().getLon().equals("-")) {
                lat = appController.getObdController().getLat();
                lon = appController.getObdController().getLon();
            } else if (FusedLatLongConnect.isLocationAvailable() && appController.getObdController().getLat().equals("-") && appController.getObdController().getLon().equals("-")) {
                lat = FusedLatLongConnect.getLatitude();
                lon = FusedLatLongConnect.getLongitude();
            }

            String currentLocation = "-";
            // Both coordinates must parse as doubles before a city and state lookup is tried.
            // Otherwise the location stays "-".
            if (Calculation.isDouble(lat) && Calculation.isDouble(lon)) {
                currentLocation = Common.getCityStateFromLocation(LogReportActivity.this, Double.parseDouble(lat), Double.parseDouble(lon));
            }
            eldRecordDetails.setCurrentLocation(currentLocation);

            if (loadForm != null) {
                eldRecordDetails.setShippingId(loadForm.getLoadNumber());
                // Sets the trailer id again, this time with "" instead of leaving it unset when
                // the load sheet has no trailer.
                eldRecordDetails.setTrailerId(loadForm.getTrailerDetails() != null ? loadForm.getTrailerDetails().getTruckNo() : "");
                String coDri = loadForm.getCoDriver();
                eldRecordDetails.setCoDriverId("-");
                eldRecordDetails.setCoDriverName("-");
                // The co-driver string must be longer than three characters. Example: "Name - 42"
                // splits into the name "Name" and the id "42". A value without " - " gives only a
                // name, and the id stays "-".
                if (!coDri.isEmpty() && coDri.length() > 3) {
                    // Co-driver is stored as "name - id"
                    String[] coDriver = coDri.split(" - ");
                    eldRecordDetails.setCoDriverName(coDriver[0]);
                    if (coDriver.length > 1) {
                        eldRecordDetails.setCoDriverId(coDriver[1]);
                    }
                }
            } else {
                eldRecordDetails.setShippingId("-");
                eldRecordDetails.setCoDriverId("-");
                eldRecordDetails.setCoDriverName("-");
                eldRecordDetails.setTrailerId("-");
            }
            eldRecordDetails.setEldID(eldId);
            // An empty time zone id shows as "-". Otherwise it is reduced to a three-letter zone.
            eldRecordDetails.setTimeZone((timeZoneId.length() == 0) ? "-" : Calculation.getThreeLetterTimeZone(timeZoneId));
            // The day start time comes from the violation calculator only when this setting is on,
            // and is formatted as "hh:mm aa".
            if (Configurations.show24HrStartTime) {
                DutyLogList.DutyLog dutyLog = appController.getVc().getDayStart();
                eldRecordDetails.setStartTime(dutyLog != null ? Calculation.longToDate(dutyLog.getStartTime(), "hh:mm aa") : "-");
            } else
                eldRecordDetails.setStartTime("-");


            // The values are shown as plain double text, for example "50.0" and "1200.0 - 1250.0".
            eldRecordDetails.setDriverDistance(String.valueOf(driverDistance));
            eldRecordDetails.setStartEndOdometer(srtOdomrtr + " - " + endOdomrtr);
            eldRecordDetails.setStartEndHours(srtEngHrs + " - " + endEngHrs);

            // A separate try means a missing companyAddress skips only the carrier address,
            // terminal address and rule id, and keeps everything set above.
            try {
                eldRecordDetails.setCarrierAddr(appController.getDriverDetails().getString("companyAddress"));
                eldRecordDetails.setHomeTerminalAddr(appController.getDriverDetails().has("terminalAddress") ? appController.getDriverDetails().getString("terminalAddress") : "-");
                eldRecordDetails.setRuleId((appController.getVc().getRule() != null ? appController.getVc().getRule().getRuleId() : "-"));

            } catch (JSONException e) {
                ErrorLog.jErrorLog(e);
            }

        } catch (JSONException e1) {
            // Any earlier JSON failure ends the build here. The fields already set keep their
            // values and the rest stay at the bean's defaults.
            ErrorLog.mErrorLog(e1);
        }

        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
    }

    /**
     * Copies each eldRecordDetails field into its TextView. It must follow formDataHeader, since
     * it reads the static bean that onDestroy sets to null.
     */
    public void setHeaderData() {
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);

        ((TextView) findViewById(R.id.tv_log_report_date)).setText(eldRecordDetails.getRecordedDate());
        ((TextView) findViewById(R.id.tv_log_report_dot)).setText(eldRecordDetails.getCompanyDOT());
        ((TextView) findViewById(R.id.tv_log_report_licence_number)).setText(eldRecordDetails.getLicenseNumber());
        ((TextView) findViewById(R.id.tv_log_report_licence_state)).setText(eldRecordDetails.getLicenseState());
        ((TextView) findViewById(R.id.tv_log_report_eld_id)).setText(eldRecordDetails.getEldID());
        ((TextView) findViewById(R.id.tv_log_report_trailer_id)).setText(eldRecordDetails.getTrailerId());
        ((TextView) findViewById(R.id.tv_log_report_time_zone)).setText(eldRecordDetails.getTimeZone());
        ((TextView) findViewById(R.id.tv_log_report_driver_name)).setText(eldRecordDetails.getDriverName());
        ((TextView) findViewById(R.id.tv_log_report_co_driver_name)).setText(eldRecordDetails.getCoDriverName());
        ((TextView) findViewById(R.id.tv_log_report_eld_manufacturer)).setText(eldRecordDetails.getEldManufacturer());
        ((TextView) findViewById(R.id.tv_log_report_shipper_id)).setText(eldRecordDetails.getShippingId());
        ((TextView) findViewById(R.id.tv_log_report_data_diagnostic_indicator)).setText(eldRecordDetails.getDdIndicator());
        ((TextView) findViewById(R.id.tv_day_prd_tme)).setText(eldRecordDetails.getStartTime());
        ((TextView) findViewById(R.id.tv_dvr_id)).setText(eldRecordDetails.getDriverId());
        ((TextView) findViewById(R.id.tv_co_dvr_id)).setText(eldRecordDetails.getCoDriverId());
        ((TextView) findViewById(R.id.tv_trk_trt_id)).setText(eldRecordDetails.getTruckId());
        ((TextView) findViewById(R.id.tv_un_dvr_rec)).setText(eldRecordDetails.getUnidentifiedRecords());
        ((TextView) findViewById(R.id.tv_eld_mal_inc)).setText(eldRecordDetails.getMalfunctionIndicator());
        ((TextView) findViewById(R.id.tv_carrier)).setText(eldRecordDetails.getCarrier());
        ((TextView) findViewById(R.id.tv_start_end_odo)).setText(eldRecordDetails.getStartEndOdometer());
        ((TextView) findViewById(R.id.tv_miles_today_text)).setText(getString(R.string.miles_today, CommonKt.getUnitOfMeasureText()));
        ((TextView) findViewById(R.id.tv_miles_today)).setText(eldRecordDetails.getDriverDistance());
        ((TextView) findViewById(R.id.tv_trk_trt_vin)).setText(eldRecordDetails.getTruckVIN());
        ((TextView) findViewById(R.id.tv_ex_dvr_st)).setText(eldRecordDetails.getExemptStatus());
        ((TextView) findViewById(R.id.tv_st_end_eng_hr)).setText(eldRecordDetails.getStartEndHours());
        ((TextView) findViewById(R.id.tv_crt_loc)).setText(eldRecordDetails.getCurrentLocation());
        ((TextView) findViewById(R.id.tv_home_terminal)).setText(eldRecordDetails.getHomeTerminal());
        ((TextView) findViewById(R.id.tv_pnt_dis_dt)).setText(eldRecordDetails.getPrintDate());
        ((TextView) findViewById(R.id.tv_carrier_addr)).setText(eldRecordDetails.getCarrierAddr());
        ((TextView) findViewById(R.id.tv_hm_tm_addr)).setText(eldRecordDetails.getHomeTerminalAddr());
        ((TextView) findViewById(R.id.tv_cycle)).setText(eldRecordDetails.getRuleId());

        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
    }

    public void setLogListViewHeightBasedOnItems() {
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);
        // Sizes the list from its current items. getEventLogs calls it after shortenList, so the
        // height matches the final row count.
        CommonKt.Companion.setListViewHeightBasedOnItems(logListView);
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
    }


    @Override
    public void onResume() {
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);
        // setRules runs on every resume, which reloads the rule, moves back to the latest day and
        // reloads its data.
        super.onResume();
        setRules();
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
    }

    /**
     * Prepares the chart and the browse window from the current rule, then shows the latest day.
     * It runs on every resume.
     */
    private void setRules() {
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);
        Rule rule = null;
        if (appController.getVc() != null) {
            rule = appController.getVc().getRule();
        }
        // Falls back to a default Rule when there is no calculator or no rule, so weekDays always
        // gets a value.
        if (rule == null) {
            rule = new Rule();
        }
        weekDays = rule.getWeekDays();

        final List<String> values = new ArrayList<>();

        // Takes five status labels when oilRig is set, otherwise four, from column 4 of
        // Constants.dataDOS. The labels are then reversed for the chart's label order.
        for (int i = 0; i < (DashboardActivity.oilRig ? 5 : 4); i++) {
            values.add(getResources().getString(Constants.dataDOS[i][4]));
        }
        Collections.reverse(values);

        vChart.drawHoursOfServiceLbl(values);
        vChart.clearSeries();
        position = 0;
        // login is assigned further down in this method, so on the first resume it is still empty
        // and the log data is always fetched.
        if (!login.endsWith("D0")) {
            dutyLog = appController.getVc().getLogData();
        }
        // The window ends at the start of the day of the last duty log. Example: with weekDays 8,
        // minDate is 7 × 86400000 ms before maxDate. If there is no log, both bounds keep their
        // previous values, which are 0 on the first run.
        DutyLogList.DutyLog logObj = appController.getVc().getAnalysis().getDutyLogList().getTail();
        if (logObj != null) {
            maxDate = Calculation.getStartOfDay(appController, logObj.getStartTime());
            minDate = maxDate - (weekDays - 1) * 86400000L;
        }
        // The screen starts on the latest day. "Previous" needs at least two days in the window
        // and "first" needs at least three, while "next" and "last" stay hidden.
        findViewById(R.id.log_report_previous).setVisibility(View.INVISIBLE);
        findViewById(R.id.log_report_first).setVisibility(View.INVISIBLE);
        if (weekDays > 1) {
            findViewById(R.id.log_report_previous).setVisibility(View.VISIBLE);
        }
        if (weekDays > 2) {
            findViewById(R.id.log_report_first).setVisibility(View.VISIBLE);
        }
        // Moves the view to the latest day before showChart loads it.
        currentDate.setTimeInMillis(maxDate);
        findViewById(R.id.log_report_last).setVisibility(View.INVISIBLE);
        findViewById(R.id.log_report_next).setVisibility(View.INVISIBLE);
        vChart.setYGrid(DashboardActivity.oilRig ? 5 : 4, DashboardActivity.oilRig ? 5 : 4);
        vChart.postInvalidate();
        // A scroll change listener on a plain View needs API 23. Each scroll refreshes the header
        // arrow icons through scrollHeader(null).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            findViewById(R.id.log_report_header_scroll).setOnScrollChangeListener((view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                Log.d(Common.LOG_TAG, scrollX + "\t" + scrollY + "\t" + oldScrollX + "\t" + oldScrollY + "\t" + view.getHorizontalFadingEdgeLength());
                scrollHeader(null);
            });
        }

        try {
            // If loginId is missing, the error is logged and the previous login value is kept.
            login = appController.getDriverDetails().getString("loginId");
        } catch (JSONException e) {
            ErrorLog.mErrorLog(e);
        }
        // Flips the chart toggle. From its initial false state this shows the chart and the
        // footer.
        showLayout(findViewById(R.id.btn_chart));
        // A null view skips navigation and just loads currentDate, which was set to maxDate above.
        showChart(null);
        // Re-applies the lock stored in preferences, so a screen locked earlier stays locked when
        // it resumes.
        if (PrefManager.LockScreenId.valueOf(appController.getPrefManager().get("lockedScreen", PrefManager.LockScreenId.NULL.toString())).equals(PrefManager.LockScreenId.LOG_REPORT)) {
            lockReport(findViewById(R.id.log_report_lock));
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
    }

    /**
     * Loads the rows for the given start-of-day millis, rebuilds the header, sizes the list and
     * shows or hides the exception banner for that day.
     */
    private void getEventLogs(final long currentDate) {

        // The old day's rows are cleared first, so a day with no events shows an empty list
        // instead of stale rows.
        getLogReportAdapter().logList.clear();
        getLogReportAdapter().notifyDataSetChanged();

        EventDbHandler eventDbHandler = new EventDbHandler(appController);
        if (eventDbHandler.hasEventLogs(String.valueOf(currentDate))) {
            getLogReportAdapter().logList.addAll(eventDbHandler.getEventLogsByDate(currentDate));
            if (Configurations.showViolation) {
                // Violation rows are added only on top of a day that has event rows.
                getLogReportAdapter().addViolationLogs(dutyLog, currentDate);
            }
            getLogReportAdapter().notifyDataSetChanged();
        }

        // Once the Data is fetched form the table to be displayed In Log Report Screen
        formDataHeader();
        setHeaderData();
        // Shortening runs after formDataHeader, so the header is built from the full day's rows.
        getLogReportAdapter().shortenList();
        setLogListViewHeightBasedOnItems();
        getLogReportAdapter().notifyDataSetChanged();
        // currentDate + 86400000 - 1 is the last millisecond of the shown day. The banner can
        // appear only when the calculator's day start falls before that moment.
        if (appController.getVc().getDayStart() != null && appController.getVc().getDayStart().getStartTime() < currentDate + 86400000L - 1L) {
            int exceptionCode = eventDbHandler.getExceptionCode();
            // -1 and 0 both mean no exception, so the banner is hidden.
            if (exceptionCode != -1 && exceptionCode != 0) {
                setException(exceptionCode);
            } else {
                findViewById(R.id.tv_exception).setVisibility(View.GONE);
            }
        } else {
            findViewById(R.id.tv_exception).setVisibility(View.GONE);
        }
    }

    /**
     * Codes 1 to 6 map to entries 0 to 5 of exception_list. For example, code 3 shows entry 2. Any
     * other code hides the banner again.
     */
    private void setException(int exceptionCode) {
        findViewById(R.id.tv_exception).setVisibility(View.VISIBLE);
        if (exceptionCode > 0 && exceptionCode <= 6) {
            ((TextView) findViewById(R.id.tv_exception)).setText(getString(R.string.exception, getResources().getStringArray(R.array.exception_list)[exceptionCode - 1]));
        } else {
            findViewById(R.id.tv_exception).setVisibility(View.GONE);
        }
    }

    /**
     * Redraws the chart and the status totals for currentDate. showChart calls it after
     * getEventLogs.
     */
    private void updateChart() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(currentDate.getTimeInMillis() + Calculation.getOffSet());
        Log.i(Common.LOG_TAG, "Cal: " + cal.getTimeInMillis());
        headerText.setText(Calculation.convertDateToString(cal, "MM-dd-yyyy"));
        // startDate refers to currentDate itself, not a copy. endDate is the last millisecond of
        // the same day, so the X axis spans exactly one day.
        Calendar startDate = currentDate;
        Calendar endDate = Calendar.getInstance(Calculation.getTimeZone(appController));
        endDate.setTimeInMillis(startDate.getTimeInMillis() + 86400000 - 1);

        vChart.setXGrid(startDate.getTimeInMillis(), endDate.getTimeInMillis());

        vChart.clearSeries();
        // Totals and points are redrawn only when the database has hours of service for the day.
        // Otherwise the series stays cleared and the totals keep their previous text.
        if (edh.getHoursOfService(startDate.getTimeInMillis()).size() > 0) {
            new Common(appController, false);
            List<Long> hoursValue = new ArrayList<>();
            // For a login ending in "D0" no points are formed, hoursValue stays empty and the
            // totals are not updated.
            if (!login.endsWith("D0")) {
                CommonKt.formGraphPoints(appController, vChart, appController.getVc().getLogData());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    hoursValue.addAll(Arrays.stream(vChart.hos).boxed().collect(Collectors.toList()));
                } else {
                    // Streams are unavailable below API 24
                    for (long value : vChart.hos) {
                        hoursValue.add(value);
                    }
                }
                // After reversing, index 0 is off duty, 1 sleeper berth, 2 driving, 3 not driving
                // and 4 waiting, matching the TextViews below.
                Collections.reverse(hoursValue);
            }

            if (hoursValue.size() >= 4) {
                // Adding 1 ms before converting to minutes rounds up a total that is one
                // millisecond short of a full minute. Example: 28,799,999 + 1 = 28,800,000 ms,
                // which is 480 minutes and shows as 8 hours 0 minutes.
                long offDutyTmIn = hoursValue.get(0) + 1;
                offDutyHours.setText(appController.getResources().getString(R.string.total_hours, (offDutyTmIn / (1000 * 60)) / 60, (offDutyTmIn / (1000 * 60)) % 60));

                long sleeperTmIn = hoursValue.get(1) + 1;
                sleeperBerthHours.setText(appController.getResources().getString(R.string.total_hours, (sleeperTmIn / (1000 * 60)) / 60, (sleeperTmIn / (1000 * 60)) % 60));

                long drivingTmIn = hoursValue.get(2) + 1;
                drivingHours.setText(appController.getResources().getString(R.string.total_hours, (drivingTmIn / (1000 * 60)) / 60, (drivingTmIn / (1000 * 60)) % 60));

                long notDrivingTmIn = hoursValue.get(3) + 1;
                notDrivingHours.setText(appController.getResources().getString(R.string.total_hours, (notDrivingTmIn / (1000 * 60)) / 60, (notDrivingTmIn / (1000 * 60)) % 60));

                // The waiting total and its layout appear only in oilRig mode, which reads a fifth
                // value.
                if (DashboardActivity.oilRig) {

                    long waitingTmIn = hoursValue.get(4) + 1;
                    layoutWaiting.setVisibility(View.VISIBLE);
                    waitingHours.setText(appController.getResources().getString(R.string.total_hours, (waitingTmIn / (1000 * 60)) / 60, (waitingTmIn / (1000 * 60)) % 60));

                } else {
                    layoutWaiting.setVisibility(View.GONE);
                }
            }

        }
    }

    @Override
    public void onRestart() {
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_ENTER + className + " - " + methodName);
        super.onRestart();
        // Registers this screen as current again when it comes back from being stopped.
        setCurrentActivity(this);
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_EXIT + className + " - " + methodName);
    }

    @Override
    protected void onDestroy() {
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_ENTER + className + " - " + methodName);
        super.onDestroy();
        // Releases the dialog, adapter and data references. eldRecordDetails is static, so
        // clearing it stops it from outliving this screen.
        logReportDialog = null;
        resetLogReportAdapter();

        eldRecordDetails = null;
        edh = null;
        dutyLog = null;
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_EXIT + className + " - " + methodName);
    }

    /**
     * Moves currentDate one day, or to either end of the window, based on the clicked arrow. It
     * keeps position and the arrows' visibility in step, then reloads the rows and the chart. A
     * null view just reloads the current day.
     */
    public void showChart(View view) {
        if (view != null) {
            switch (view.getId()) {
                case R.id.log_report_first:
                    // Jumps to the oldest day. Only "next" and "last" are left visible.
                    position = weekDays - 1;
                    findViewById(R.id.log_report_next).setVisibility(View.VISIBLE);
                    findViewById(R.id.log_report_last).setVisibility(View.VISIBLE);
                    findViewById(R.id.log_report_previous).setVisibility(View.INVISIBLE);
                    findViewById(R.id.log_report_first).setVisibility(View.INVISIBLE);
                    currentDate.setTimeInMillis(minDate);
                    break;
                case R.id.log_report_last:
                    // Jumps back to the latest day. Only "previous" and "first" are left visible.
                    position = 0;
                    findViewById(R.id.log_report_next).setVisibility(View.INVISIBLE);
                    findViewById(R.id.log_report_last).setVisibility(View.INVISIBLE);
                    findViewById(R.id.log_report_previous).setVisibility(View.VISIBLE);
                    findViewById(R.id.log_report_first).setVisibility(View.VISIBLE);
                    currentDate.setTimeInMillis(maxDate);
                    break;
                case R.id.log_report_previous:
                    // Steps one day back and clamps to minDate. Example with weekDays 8: "first"
                    // hides at position 6 and "previous" hides at 7, while "last" appears on
                    // reaching position 2.
                    position++;
                    currentDate.add(Calendar.DATE, -1);
                    long previousDay = currentDate.getTimeInMillis();
                    if (previousDay < minDate) {
                        position = weekDays - 1;
                        previousDay = minDate;
                    }
                    if (position >= weekDays - 1) {
                        findViewById(R.id.log_report_previous).setVisibility(View.INVISIBLE);
                    }
                    if (position >= weekDays - 2) {
                        findViewById(R.id.log_report_first).setVisibility(View.INVISIBLE);
                    }
                    findViewById(R.id.log_report_next).setVisibility(View.VISIBLE);
                    if (position == 2) {
                        findViewById(R.id.log_report_last).setVisibility(View.VISIBLE);
                    }
                    currentDate.setTimeInMillis(previousDay);
                    break;
                case R.id.log_report_next:
                    // Steps one day forward and clamps to maxDate. "last" hides at position 1 or
                    // below and "next" hides at 0, while "first" returns at position weekDays - 3.
                    position--;
                    currentDate.add(Calendar.DATE, 1);
                    long nextDay = currentDate.getTimeInMillis();
                    if (nextDay > maxDate) {
                        position = 0;
                        nextDay = maxDate;
                    }
                    if (position <= 1) {
                        findViewById(R.id.log_report_last).setVisibility(View.INVISIBLE);
                    }
                    if (position <= 0) {
                        findViewById(R.id.log_report_next).setVisibility(View.INVISIBLE);
                    }
                    findViewById(R.id.log_report_previous).setVisibility(View.VISIBLE);
                    if (position == weekDays - 3) {
                        findViewById(R.id.log_report_first).setVisibility(View.VISIBLE);
                    }
                    currentDate.setTimeInMillis(nextDay);
                    break;
            }
        }

        // Rows are loaded before the chart, so the header and list show the same day as the chart
        // title.
        getEventLogs(currentDate.getTimeInMillis());
        updateChart();
    }

    /**
     * Each button flips its own flag, shows or hides its section and updates the button's selected
     * look. Ids not listed are ignored.
     */
    public void showLayout(View view) {
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_ENTER + className + " - " + methodName);
        switch (view.getId()) {
            case R.id.btn_chart:
                if (isChartClicked) {
                    isChartClicked = false;
                    findViewById(R.id.log_report_chart_layout).setVisibility(View.GONE);
                    findViewById(R.id.layout_footer).setVisibility(View.GONE);
                } else {
                    isChartClicked = true;
                    findViewById(R.id.log_report_chart_layout).setVisibility(View.VISIBLE);
                    findViewById(R.id.layout_footer).setVisibility(View.VISIBLE);
                }
                Common.setButtonSelection(this, findViewById(R.id.btn_chart), isChartClicked);
                break;
            case R.id.btn_header:
                if (isHeaderClicked) {
                    isHeaderClicked = false;
                    viewHeader.setVisibility(View.GONE);
                } else {
                    isHeaderClicked = true;
                    viewHeader.setVisibility(View.VISIBLE);
                }
                Common.setButtonSelection(this, findViewById(R.id.btn_header), isHeaderClicked);
                break;
            case R.id.btn_list:
                if (isListClicked) {
                    isListClicked = false;
                    findViewById(R.id.layout_list).setVisibility(View.GONE);
                } else {
                    isListClicked = true;
                    findViewById(R.id.layout_list).setVisibility(View.VISIBLE);
                }
                Common.setButtonSelection(this, findViewById(R.id.btn_list), isListClicked);
                break;
        }
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_EXIT + className + " - " + methodName);
    }

    /**
     * Scrolls the header by 200 dp, left for the left arrow and right for any other view. A null
     * view only refreshes the arrows. Each arrow stays visible only while the header can still
     * scroll that way.
     */
    public void scrollHeader(View v) {
        HorizontalScrollView sv = findViewById(R.id.log_report_header_scroll);
        if (v != null) {
            if (v.getId() == R.id.log_report_header_left_iv) {
                sv.scrollBy((int) Calculation.dpToPx(getResources(), -200), 0);
            } else {
                sv.scrollBy((int) Calculation.dpToPx(getResources(), 200), 0);
            }
        }
        boolean left = sv.canScrollHorizontally(-1);
        boolean right = sv.canScrollHorizontally(1);

        if (!left) {
            findViewById(R.id.log_report_header_left_iv).setVisibility(View.GONE);
        } else {
            findViewById(R.id.log_report_header_left_iv).setVisibility(View.VISIBLE);
        }
        if (!right) {
            findViewById(R.id.log_report_header_right_iv).setVisibility(View.GONE);
        } else {
            findViewById(R.id.log_report_header_right_iv).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a new share dialog on each call and shows it only when creating it succeeds.
     */
    public void share(View v) {
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);
        LogReportDialog logReportDialog = new LogReportDialog(LogReportActivity.this, appController);
        if (logReportDialog.createShareDialog()) {
            logReportDialog.showDialog();
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
    }

    /**
     * Locks the screen, hides the lock button and saves the lock in preferences, so setRules locks
     * the screen again after a resume.
     */
    public void lockReport(View v) {
        locked = true;
        v.setVisibility(View.INVISIBLE);
        appController.getPrefManager().update("lockedScreen", PrefManager.LockScreenId.LOG_REPORT.toString());
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * Reuses the cached dialog and shows the password prompt only when it was created.
     */
    public void showPasswordPrompt() {
        if (getLogReportDialog().createPasswordPromptDialog()) {
            getLogReportDialog().showDialog();
        }
    }

    /**
     * Undoes lockReport: clears the flag, shows the lock button again and removes the saved
     * preference.
     */
    public void unlock() {
        setLocked(false);
        findViewById(R.id.log_report_lock).setVisibility(View.VISIBLE);
        appController.getPrefManager().remove("lockedScreen");
    }

    /**
     * Creates the dialog the first time it is needed and reuses it until onDestroy clears it.
     */
    private LogReportDialog getLogReportDialog() {
        if (logReportDialog == null) {
            logReportDialog = new LogReportDialog(LogReportActivity.this, appController);
        }
        return logReportDialog;
    }

    /**
     * Created on first use and attached to the list at that moment. logListView must already be
     * bound by createViews.
     */
    private LogReportAdapter getLogReportAdapter() {
        if (logReportAdapter == null) {
            logReportAdapter = new LogReportAdapter(appController);
            logListView.setAdapter(logReportAdapter);
        }
        return logReportAdapter;
    }

    /**
     * Detaches the adapter from the list so the list no longer refers to it after destroy.
     */
    private void resetLogReportAdapter() {
        logReportAdapter = null;
        logListView.setAdapter(null);
    }
}
