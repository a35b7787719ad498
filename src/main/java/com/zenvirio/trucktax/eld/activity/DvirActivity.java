/*
 * Runs the driver vehicle inspection report screen, which switches one layout between a list page
 * and a form page. The list page resolves a truck from the OBD VIN or the typed number through the
 * fleet tables, and the new-form and list buttons are enabled only while a truck is resolved. The
 * form page is opened blank by showFormPage or filled from a stored row by showFormPageEdit.
 * validateForm turns its trip type, date, odometer, trailer, remarks, defect status, signature and
 * accessory choices into a JSONObject, and submitForm saves or updates it through DvirDbHelper.
 * Accessory choices live in static lists on two adapter classes; they are encoded as '~'-separated
 * id strings on save and decoded back on edit, and many helpers share the commonString, truckInfo,
 * trailerInfo and vehicleType fields, so call order decides what those fields hold.
 */
package com.zenvirio.trucktax.eld.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.activity.fragment.DatePickerFragment;
import com.zenvirio.trucktax.eld.adapters.DvirAccessoryAdapter;
import com.zenvirio.trucktax.eld.adapters.DvirAccessoryListAdapter;
import com.zenvirio.trucktax.eld.adapters.DvirListAdapterLocal;
import com.zenvirio.trucktax.eld.adapters.DvirTpatAccssoryAdapter;
import com.zenvirio.trucktax.eld.bean.DvirFormBean;
import com.zenvirio.trucktax.eld.common.Calculation;
import com.zenvirio.trucktax.eld.common.Common;
import com.zenvirio.trucktax.eld.common.CommonKt;
import com.zenvirio.trucktax.eld.common.Constants;
import com.zenvirio.trucktax.eld.common.ErrorLog;
import com.zenvirio.trucktax.eld.common.FusedLatLongConnect;
import com.zenvirio.trucktax.eld.common.ModelBase64;
import com.zenvirio.trucktax.eld.common.dialog.DVIRAddTrailerDialog;
import com.zenvirio.trucktax.eld.db.loadSheet.handler.FleetHandler;
import com.zenvirio.trucktax.eld.db.loadSheet.table.FleetDetails;
import com.zenvirio.trucktax.eld.dbHelper.DvirDbHelper;
import com.zenvirio.trucktax.eld.dbHelper.UserDbHelper;
import com.zenvirio.trucktax.eld.form.FleetForm;
import com.zenvirio.trucktax.eld.service.DvirApiLocal;
import com.zenvirio.trucktax.eld.service.LoginApi;
import com.zenvirio.trucktax.eld.signature.CaptureSignature;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DvirActivity extends BaseFullActivity {

    /**
     * Shared scratch value. getDriverName, getVehicleType, setDeclaration and the form-filling
     * methods all overwrite it, so any of these calls made between an assignment and its use
     * replaces the value.
     */
    private String commonString;
    private static final String className = DvirActivity.class.getSimpleName();
    private String latitude;
    private String longitude;
    /**
     * Stays "NA" and is only shown in the location field of a new form; validateForm stores an
     * empty location instead.
     */
    private String location = "NA";
    private UserDbHelper userDbHelper;
    /**
     * 0 means the list page, 1 a new form and 2 an edited form. enableListButtons touches the list
     * buttons only while this is 0.
     */
    private int pageStatus = 0;
    private DvirDbHelper dvirDbHelper;
    private DvirListAdapterLocal dvirListAdapter;
    private LoginApi loginApi;
    private FleetHandler fleetHandler;
    /**
     * Mirrors whether truckInfo was resolved by the last lookup. It gates the list buttons and
     * getDvirList.
     */
    private boolean truckNoValid = false;
    private FleetDetails truckInfo;
    private boolean isFromSignatureActivity = false;
    /**
     * Sync status read from the stored row when editing. validateForm sends type "update" only
     * when this is "complete".
     */
    private String formSyncStatus = "save";
    /**
     * Id of the row being edited. It is null on the list page, and a new form sends "0" instead.
     */
    private String dvirId = null;
    private FleetDetails trailerInfo;
    /**
     * Trailer numbers from the fleet table, rebuilt on every refresh to feed the trailer
     * autocomplete adapter.
     */
    String[] trailerNos = null;
    ArrayAdapter<String> trailerNoAdapter;
    AutoCompleteTextView trailerNoACTV;
    /**
     * True when the last trailer lookup found a fleet row. enableTrailerDetails and validateForm
     * read it.
     */
    private boolean isValidTrailerNo = false;
    private boolean isFromEditPage = false;
    /**
     * True while the accessory list is collapsed. Each click on the accessory button flips it, and
     * clearForm resets it to true.
     */
    boolean isFabAccessory = true;
    DvirAccessoryAdapter dvirAccessoryAdapter;
    private DvirAccessoryAdapter semiAccessories;
    boolean isFabCTPAT = true;
    /**
     * Holds "Truck", "Bus" or "Trailer" after setVehicleType, or null when the fleet row has no
     * type.
     */
    private String vehicleType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dvir_local);
        setCurrentActivity(this);
        // Fleet details are refreshed as the screen opens, before any truck lookup below.
        DvirApiLocal dvirApiLocal = new DvirApiLocal(appController);
        dvirApiLocal.getLatestFleetDetails();

        // Both pages start hidden; showListPage then reveals the list page.
        findViewById(R.id.dvir_list_layout).setVisibility(View.GONE);
        findViewById(R.id.dvir_form_layout).setVisibility(View.GONE);
        showListPage();

        try {
            // The accessory list is downloaded only when the database holds none for the driver's
            // company. A JSONException on the company id skips the download.
            if (!getDvirDbHelper().hasAccessoryList(appController.getDriverDetails().getString("companyId"))) {
                getLoginApi().getAccessoriesList(appController.getDriverDetails().getString("companyId"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On Android the third stack frame is the method that called getStackTrace, so the enter
        // and exit log lines carry this method's name.
        final String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);

        super.onActivityResult(requestCode, resultCode, data);
        // The flag is set for every result. Only result code 1 reloads the signature image from
        // its file.
        isFromSignatureActivity = true;
        if (resultCode == 1) {
            showSignature();
        }

        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
    }


    @Override
    public void onRestart() {
        final String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);

        super.onRestart();
        // Registers this screen again as the current activity when the user comes back to it.
        setCurrentActivity(this);

        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
    }

    @Override
    public void onResume() {
        final String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);

        super.onResume();
        // Tells the application controller that an activity is in the foreground.
        appController.setCurrentActivityRunning(true);

        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
    }

    private void showListPage() {
        final String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);

        // Leaving the form clears the edit state, so the next form opened is a new one.
        isFromEditPage=false;
        dvirId=null;
        findViewById(R.id.dvir_list_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.dvir_form_layout).setVisibility(View.GONE);
        findViewById(R.id.ib_back).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_heading)).setText(R.string.dvir_list);
        showProgress(false, -1);
        AutoCompleteTextView dvirVehicleNoAC = findViewById(R.id.et_truck_no);
        // Suggestions for the truck field are the truck numbers of fleet rows of type "Semi".
        List<FleetForm> trailerNoValList = getFleetHandler().getFleetListByType(new String[]{"Semi"}, "");
        List<String> trailerNoVal = new ArrayList<>();
        for (FleetForm fleetModel : trailerNoValList) {
            trailerNoVal.add(fleetModel.getTruckNo());
        }
        ArrayAdapter<String> trailerNoAdapter = new ArrayAdapter<String>(this, R.layout.spinner_single_text, trailerNoVal);
        dvirVehicleNoAC.setAdapter(trailerNoAdapter);
        // Every edit of the truck field runs a fresh lookup, so the list buttons follow the typed
        // text character by character.
        dvirVehicleNoAC.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String vehicleNoVal = s.toString();
                getTruckInfo(vehicleNoVal);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // While OBD data streams, the VIN comes from the OBD controller. An empty VIN falls back
        // to the VIN of the ELD connection's fleet id.
        String vin = appController.getObdController().getVin();
        if (appController.getObdController().getStreaming()) {
            if (vin.length() == 0) {
                vin = appController.getObdController().getEldConnection().getFleetId().getVin();
            }
            // A leading '-' is stripped before the lookup; for example "-ABC" is queried as "ABC".
            if (vin.length() > 0 && vin.charAt(0) == '-') {
                vin = vin.substring(1);
            }
            truckInfo = getFleetHandler().getFleetDataByVin(vin);
            // When no fleet row matches the VIN, the truck is looked up by the typed number.
            if (truckInfo != null) {
                // The truck is marked valid before setText. setText then fires the watcher above,
                // which looks the truck up again by the shown number and can replace truckInfo.
                truckNoValid=true;
                dvirVehicleNoAC.setText(truckInfo.getTruckNo() != null ? truckInfo.getTruckNo() : "");
            } else {
                getTruckInfo(dvirVehicleNoAC.getText().toString());
            }
        } else {
            getTruckInfo(dvirVehicleNoAC.getText().toString());
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
    }

    private void getTruckInfo(String truckNo) {
        // An empty number is queried as "-1" instead of "". truckNoValid then follows whether any
        // row came back.
        truckInfo = getFleetHandler().getFleetDataByNo(!truckNo.isEmpty() ? truckNo : "-1");
        truckNoValid = (truckInfo != null);
        enableListButtons();
    }

    private void enableListButtons() {
        final String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);

        // The list buttons are only updated while the list page is active, so lookups made while
        // editing (pageStatus 2) leave them alone.
        if (pageStatus == 0) {
            View prePostValue = findViewById(R.id.btn_pre_post);
            View getList = findViewById(R.id.btn_get_list);
            Common.setButtonSelection(this, prePostValue, truckNoValid);
            Common.setButtonSelection(this, getList, truckNoValid);
            prePostValue.setEnabled(truckNoValid);
            getList.setEnabled(truckNoValid);
        }
        // A resolved truck also refreshes vehicleType, which labels the form and picks the
        // accessory schedule.
        if (truckNoValid) setVehicleType();
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
    }

    /**
     * Normalises the fleet row's type, ignoring case: "semi" and "truck" become "Truck",
     * "passengers" and "bus" become "Bus", "trailer" becomes "Trailer", and any other text becomes
     * "Truck". A null type leaves vehicleType null.
     */
    private void setVehicleType() {
        if (truckInfo != null) {
            vehicleType = truckInfo.getVehicleType();
            if (vehicleType != null) {
                // For example, a fleet row typed "Passengers" yields "Bus", which getVehicleType
                // later maps to SCHEDULE2.
                if (vehicleType.equalsIgnoreCase("semi") || vehicleType.equalsIgnoreCase("truck")) {
                    vehicleType = "Truck";
                } else if (vehicleType.equalsIgnoreCase("passengers") || vehicleType.equalsIgnoreCase("bus")) {
                    vehicleType = "Bus";
                } else if (vehicleType.equalsIgnoreCase("trailer")) {
                    vehicleType = "Trailer";
                } else {
                    vehicleType = "Truck";
                }
            }
        }

    }

    /**
     * Bound to the list button and also called with a null view after a save. It loads the stored
     * reports for the resolved truck, the driver and the company into the list adapter.
     */
    public void getDvirList(View v) {
        try {
            showProgress(true, 0);
            if (truckNoValid) {
                Common.hideKeyboard(this);
                String truckNo = "";
                String companyId;
                try {
                    truckNo = truckInfo.getTruckNo();
                    // A missing company id is replaced by an empty string, and the query still
                    // runs.
                    companyId = appController.getDriverDetails().getString("companyId");
                } catch (JSONException e) {
                    companyId = "";
                    ErrorLog.mErrorLog(e);
                }
                String driverId;
                try {
                    driverId = appController.getDriverDetails().getString("userId");
                } catch (JSONException e) {
                    driverId = "";
                    ErrorLog.mErrorLog(e);
                }
                // The adapter is created on the first call and reused after that, so later calls
                // only replace its contents.
                if (dvirListAdapter == null) {
                    dvirListAdapter = new DvirListAdapterLocal(appController, this);
                    ListView dvirListView = findViewById(R.id.list_view_dvir);
                    dvirListView.setAdapter(dvirListAdapter);
                }

                ArrayList<DvirFormBean> finalList = getDvirDbHelper().getDvirList(truckNo, driverId, companyId, this);
                // The old rows are cleared and the view notified before the new rows are added, so
                // a null result leaves an empty list.
                dvirListAdapter.dvirList.clear();
                dvirListAdapter.notifyDataSetChanged();
                if (finalList != null) {
                    dvirListAdapter.dvirList.addAll(finalList);
                    dvirListAdapter.notifyDataSetChanged();
                    // The row count decides whether the "no records" text appears: zero shows it.
                    showProgress(false, finalList.size());
                } else {
                    showProgress(false, 0);
                }
            } else {
                // With no resolved truck, the input layout shows the error text and no query is
                // run.
                truckNoError(true, "Invalid Truck No");
            }
        } catch (Exception e) {
        }
    }

    private void truckNoError(boolean showError, String msg) {
        final String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);

        TextInputLayout inputLayout = findViewById(R.id.et_truck_no_layout);
        inputLayout.setErrorEnabled(showError);
        // Turning the error off also clears its text, so an old message cannot reappear.
        inputLayout.setError(!showError ? null : msg);
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
    }

    /**
     * With display true, the spinner and the list are shown and the no-record text is hidden. With
     * display false, the spinner is hidden and the no-record text appears only for a count of
     * zero; a non-zero count leaves that text as it was.
     */
    private void showProgress(boolean display, int itemCount) {
        final String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);

        findViewById(R.id.prg_bar_lv).setVisibility(display ? View.VISIBLE : View.GONE);
        TextView errorMsgTV = findViewById(R.id.tv_no_record);
        if (!display) {
            if (itemCount == 0) {
                errorMsgTV.setVisibility(View.VISIBLE);
                errorMsgTV.setText(R.string.no_records);
            }
        } else {
            errorMsgTV.setVisibility(View.GONE);
            findViewById(R.id.list_view_dvir).setVisibility(View.VISIBLE);
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
    }

    /**
     * Opens a blank form for the resolved truck. It resets the form, wires the trip type,
     * accessory and CTPAT controls, fills carrier and vehicle details, restores the last trailer
     * and seal numbers, and shows any stored signature.
     */
    public void showFormPage(View view) {
        final String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);
        Common.hideKeyboard(this);
        isFromSignatureActivity = false;
        pageStatus = 1;
        findViewById(R.id.dvir_list_layout).setVisibility(View.GONE);
        findViewById(R.id.dvir_form_layout).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_heading)).setText(R.string.dvir_form);
        View backArrow = findViewById(R.id.ib_back);
        backArrow.setVisibility(View.VISIBLE);
        // The back arrow returns to the list and drops any edit state before showListPage runs.
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFromSignatureActivity = false;
                isFromEditPage = false;
                dvirId = null;
                pageStatus = 0;
                showListPage();
            }
        });
        // clearForm must run before setRadioGroupListener, because it sets the static accessory
        // lists to null and loadAccessories then fills them again.
        clearForm();
        setRadioGroupListener();
        checkRadioGroup();
        checkBoxListener();
        // The company name and address fall back to "N/A" when the driver details lack them.
        commonString = "N/A";
        try {
            commonString = appController.getDriverDetails().getString("companyName");
        } catch (JSONException e) {
            ErrorLog.mErrorLog(e);
        }
        ((TextView) findViewById(R.id.tv_carrier_value)).setText(commonString);
        commonString = "N/A";
        try {
            commonString = appController.getDriverDetails().getString("companyAddress");
        } catch (JSONException e) {
            ErrorLog.mErrorLog(e);
        }
        ((TextView) findViewById(R.id.tv_address_value)).setText(commonString);
        // Labels are prefixed with the vehicle type; for example "Bus" gives "Bus No. : ".
        commonString = vehicleType + " No. : ";
        ((TextView) findViewById(R.id.tv_truck_no_txt)).setText(commonString);
        commonString = vehicleType + " " + getResources().getString(R.string.dvir_vin);
        ((TextView) findViewById(R.id.tv_vin)).setText(commonString);
        commonString = vehicleType + " " + getResources().getString(R.string.dvir_plate_no);
        ((TextView) findViewById(R.id.tv_plate)).setText(commonString);
        ((TextView) findViewById(R.id.tv_truck_no_value)).setText(truckInfo.getTruckNo());
        ((TextView) findViewById(R.id.tv_vin_value)).setText(truckInfo.getVin());
        ((TextView) findViewById(R.id.tv_plate_value)).setText(truckInfo.getPlateNo());

        String userId;
        try {
            userId = appController.getDriverDetails().getString("userId");
        } catch (JSONException e) {
            ErrorLog.mErrorLog(e);
            userId = "";
        }
        // The last used seal number is read from preferences under a key made of a prefix, a
        // backtick and the user id. It fills the field only when the field is empty.
        String lastUsedTrailerSealNo = appController.getPrefManager().get("trailerSealNo`" + userId, "");
        EditText trailerSealNo = findViewById(R.id.et_trailer_seal_no);
        if (trailerSealNo.getText().length() == 0) {
            trailerSealNo.setText(lastUsedTrailerSealNo);
        }
        String unit = CommonKt.getUnitOfMeasureText();
        TextInputLayout odoMtrHint =  findViewById(R.id.layout_et_odo_mtr);
        // The odometer hint carries the unit text from CommonKt, so it matches the unit used for
        // the reading.
        odoMtrHint.setHint(getString(R.string.odometer_reading,unit));
        // While OBD data streams, the engine distance is prefilled through Common.showOdoMeter.
        if (appController.getObdController().getStreaming()) {
            String engineMiles = appController.getObdController().getEngineMiles();
            ((EditText) findViewById(R.id.et_odo_mtr)).setText(Common.showOdoMeter(engineMiles));
        }
        String lastUsedTrailerNo = appController.getPrefManager().get("trailerNo`" + userId, "");
        trailerNos = new FleetHandler(appController).getVehicleNoByType("Trailer");
        trailerNoAdapter = new ArrayAdapter<String>(this, R.layout.auto_complete_text_layout,
                trailerNos != null ? trailerNos : new String[]{});
        trailerNoACTV = findViewById(R.id.ac_tv_trailer_no);
        // The restored trailer number is set before this watcher is attached, so this watcher does
        // not look it up.
        if (trailerNoACTV.getText().length() == 0) {
            trailerNoACTV.setText(lastUsedTrailerNo);
        }
        // Before each change the trailer suggestions are reloaded. After the change a non-empty
        // number is looked up, and an empty field only clears its error.
        trailerNoACTV.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                refreshTrailerNo();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String trailerNo = s.toString();
                if (trailerNo.length() > 0) {
                    checkTrailerNo(trailerNo);
                } else {
                    trailerNoACTV.setError(null);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // With a threshold of 1, suggestions appear after the first typed character.
        trailerNoACTV.setThreshold(1);
        trailerNoACTV.setAdapter(trailerNoAdapter);

        // Coordinates come from the OBD controller while it streams, and from the fused location
        // provider otherwise.
        latitude = appController.getObdController().getStreaming() ? appController.getObdController().getLat() : FusedLatLongConnect.getLatitude();
        longitude = appController.getObdController().getStreaming() ? appController.getObdController().getLon() : FusedLatLongConnect.getLongitude();
        ((TextView) findViewById(R.id.et_location)).setText(location);
        enableCanadaFields();
        // The declaration names the driver and the accessory schedule, such as SCHEDULE1.
        setDeclaration(getDriverName(), getVehicleType(vehicleType));
        showSignature();
        // The sign button opens the capture screen; its result returns through onActivityResult.
        findViewById(R.id.btn_driver_sign).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSignatureActivity();
            }
        });
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
    }

    /**
     * Reveals the CTPAT checkbox on the first trip type choice, loads the accessory list for the
     * current schedule and writes the declaration. The progress spinner shown here is hidden three
     * seconds later by loadAccessories.
     */
    private void setRadioGroupListener() {
        RadioGroup radioGroup = findViewById(R.id.rg_trip_type);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkId is the RadioButton selected
                if (findViewById(R.id.cb_ctpat).getVisibility() == View.GONE) {
                    // clearForm hides the checkbox, so this branch runs on the first selection
                    // after each reset; re-running checkRadioGroup then shows the accessory
                    // button.
                    findViewById(R.id.cb_ctpat).setVisibility(View.VISIBLE);
                    checkRadioGroup();
                }
            }
        });
        findViewById(R.id.prg_bar_dashboard).setVisibility(View.VISIBLE);
        loadAccessories(getVehicleType(vehicleType), false, null);

        setDeclaration(getDriverName(), getVehicleType(vehicleType));
    }

    private void checkRadioGroup() {
        final RadioGroup radioGroup = findViewById(R.id.rg_trip_type);
        final CheckBox cb_tpat = findViewById(R.id.cb_ctpat);
        final FloatingActionButton fab_accessory = findViewById(R.id.fab_accessory);
        final TextView accessoryTV = findViewById(R.id.tv_fab_accessory);
        final ListView lv_accessory = findViewById(R.id.lv_accessories);
        final TextView tv_accessory_heading = findViewById(R.id.tv_accessory_heading);
        final FloatingActionButton fab_tpat = findViewById(R.id.fab_tpat);
        final TextView tpatTV = findViewById(R.id.tv_fab_tpat);
        final ListView tpatLV = findViewById(R.id.lv_ctpat_accessories);
        final TextView tpatHeading = findViewById(R.id.tv_tpat_heading);

        // The accessory button is hidden until a trip type is chosen; -1 means that no radio
        // button is checked.
        if (radioGroup.getCheckedRadioButtonId() == -1) {
            // no radio buttons are checked
            fab_accessory.hide();
            findViewById(R.id.tv_fab_accessory).setVisibility(View.GONE);
        } else {
            // one of the radio buttons is checked
            fab_accessory.show();
            findViewById(R.id.tv_fab_accessory).setVisibility(View.VISIBLE);
        }

        fab_accessory.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Trace from a reset form with isFabAccessory true: the first click tints the
                // button green, shows the accessory list and heading, shows the CTPAT list only if
                // the checkbox is ticked, and sets the flag to false. The second click tints it
                // red, hides the lists and sets the flag back to true.
                fab_accessory.setBackgroundTintList(isFabAccessory ? ColorStateList.valueOf(getResources().getColor(R.color.colorGreen)) : ColorStateList.valueOf(getResources().getColor(R.color.colorRed)));
                accessoryTV.setTextColor(isFabAccessory ? getResources().getColor(R.color.colorGreen) : getResources().getColor(R.color.colorRed));
                lv_accessory.setVisibility(lv_accessory.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                tv_accessory_heading.setVisibility(lv_accessory.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
                // The CTPAT list is shown only while the checkbox is ticked and this click is
                // expanding the accessories.
                tpatLV.setVisibility(cb_tpat.isChecked() && isFabAccessory ? View.VISIBLE : View.GONE);
                tpatHeading.setVisibility(cb_tpat.isChecked() && isFabAccessory ? View.VISIBLE : View.GONE);

                isFabAccessory = !isFabAccessory;
            }
        });
    }

    /**
     * Shows the CTPAT list only when isVisible is true and the accessory list is expanded; the
     * flag is false while expanded.
     */
    private void setTPATFabVisibility(boolean isVisible) {
        findViewById(R.id.lv_ctpat_accessories).setVisibility(isVisible && !isFabAccessory ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_tpat_heading).setVisibility(isVisible && !isFabAccessory ? View.VISIBLE : View.GONE);
    }

    private void checkBoxListener() {
        final CheckBox cbTpat = findViewById(R.id.cb_ctpat);
        cbTpat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // The CTPAT list is loaded from the database on first use, or whenever the static
                // list is empty. The adapter is created and the list view sized once per load.
                if (DvirTpatAccssoryAdapter.tpatAccessory == null || DvirTpatAccssoryAdapter.tpatAccessory.size() == 0) {
                    DvirTpatAccssoryAdapter.tpatAccessory = getDvirDbHelper().getTPATAccessoriesList();
                    DvirTpatAccssoryAdapter dvirTpatAccssoryAdapter = new DvirTpatAccssoryAdapter(appController);
                    final ListView tpatLV = findViewById(R.id.lv_ctpat_accessories);
                    tpatLV.setAdapter(dvirTpatAccssoryAdapter);
                    //set listView height based on items
                    setLogListViewHeightBasedOnItems(tpatLV, dvirTpatAccssoryAdapter, getMeasureWidthDp());
                    dvirTpatAccssoryAdapter.notifyDataSetChanged();
                }

                // Unticking clears every CTPAT selection, so none of them is saved while the
                // checkbox is off.
                if (!isChecked && DvirTpatAccssoryAdapter.tpatAccessory != null
                        && DvirTpatAccssoryAdapter.tpatAccessory.size() != 0) {
                    unCheckAccessory();
                }
                setTPATFabVisibility(isChecked);
            }
        });
    }

    /**
     * Sets "checked" to false on every CTPAT entry. The rebuilt list holds the same JSONObject
     * instances, so the adapter's rows change in place.
     */
    private void unCheckAccessory() {
        ArrayList<JSONObject> tempAccessory = new ArrayList<>();
        try {
            for (int i = 0; i < DvirTpatAccssoryAdapter.tpatAccessory.size(); i++) {
                JSONObject jsonObject = DvirTpatAccssoryAdapter.tpatAccessory.get(i);
                jsonObject.put("checked", false);
                tempAccessory.add(jsonObject);
            }
            DvirTpatAccssoryAdapter.tpatAccessory = null;
            DvirTpatAccssoryAdapter.tpatAccessory = tempAccessory;
        } catch (JSONException e) {
            ErrorLog.mErrorLog(e);
        }
    }

    /**
     * Fills the static accessory list used by DvirAccessoryListAdapter with the schedule's
     * accessories. When editing, accessoriesName is the saved '~' string, which
     * compareAccessoryList turns into ticked entries. The list view is then sized to fit every
     * row.
     */
    private void loadAccessories(String vehicleType, boolean isFromEdit, String accessoriesName) {
        final DvirAccessoryListAdapter dvirAccessoryListAdapter = new DvirAccessoryListAdapter(appController);
        if (DvirAccessoryListAdapter.accessoryList != null) {
            DvirAccessoryListAdapter.accessoryList = new ArrayList<>();
        }
        if (isFromEdit) {
            // In edit mode the saved selection string is merged into the fresh database list
            // before the adapter is attached.
            DvirAccessoryListAdapter.accessoryList = compareAccessoryList(accessoriesName, getDvirDbHelper().getAccessoriesList(vehicleType));
        } else {
            DvirAccessoryListAdapter.accessoryList = getDvirDbHelper().getAccessoriesList(vehicleType);
        }
        TextView tv_accessory_heading = findViewById(R.id.tv_accessory_heading);
        // The heading shows the schedule name passed in, such as SCHEDULE2, and not the vehicle
        // type.
        tv_accessory_heading.setText(vehicleType);
        final ListView accessoryLV = findViewById(R.id.lv_accessories);
        accessoryLV.setAdapter(dvirAccessoryListAdapter);
        //set listView height based on items
        setLogListViewHeightBasedOnItems(accessoryLV, dvirAccessoryListAdapter, getMeasureWidthDp());

        // The spinner shown by setRadioGroupListener is hidden after a fixed 3000 ms, however long
        // the load above took.
        appController.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.prg_bar_dashboard).setVisibility(View.GONE);
            }
        }, 3000);
    }

    public void showProgressBar() {
        findViewById(R.id.prg_bar_dashboard).setVisibility(View.VISIBLE);
        // FLAG_NOT_TOUCHABLE stops the window from receiving touches, so each call needs a
        // matching hideProgressBar or the screen stays unresponsive.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    public void hideProgressBar() {
        findViewById(R.id.prg_bar_dashboard).setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * Merges the saved CTPAT id string into the database list and attaches a new adapter. Unlike
     * checkBoxListener, this does not resize the list view.
     */
    private void loadTpatAccessories(String accessoriesName) {
        DvirTpatAccssoryAdapter.tpatAccessory = compareTpatAccessoryList(accessoriesName, getDvirDbHelper().getTPATAccessoriesList());
        DvirTpatAccssoryAdapter dvirTpatAccssoryAdapter = new DvirTpatAccssoryAdapter(appController);
        final ListView tpatLV = findViewById(R.id.lv_ctpat_accessories);
        tpatLV.setAdapter(dvirTpatAccssoryAdapter);
    }

    /**
     * Sizes the list to fit all its rows, so that it does not scroll inside the form. Each row is
     * measured against a maximum width of maxWidthDp dp. For example, 500 dp at density 2.0 gives 1000
     * px.
     */
    public void setLogListViewHeightBasedOnItems(ListView logListView, ListAdapter listViewAdapter, int maxWidthDp) {
        if (listViewAdapter == null) return;
// Get total height of all listItems.
        int totalHeight = 0;
        // Each row is inflated with no recycled view and measured at the width limit, with
        // unlimited height, to get its natural height.
        for (int i = 0, count = listViewAdapter.getCount(); i < count; i++) {
            View listItem = listViewAdapter.getView(i, null, logListView);
            listItem.measure(View.MeasureSpec.makeMeasureSpec((int) (maxWidthDp * logListView.getResources().getDisplayMetrics().density), View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += listItem.getMeasuredHeight();
        }
        // n rows have n - 1 dividers; for example 5 rows with 2 px dividers add 8 px.
        int totalDividersHeight = logListView.getDividerHeight() * (listViewAdapter.getCount() - 1);
        int totalPadding = logListView.getPaddingTop() + logListView.getPaddingBottom(); // Set list height.
        ViewGroup.LayoutParams params = logListView.getLayoutParams();
        // Rows, dividers and the list's own top and bottom padding together make the fixed height,
        // so the list shows every row without scrolling.
        params.height = totalHeight + totalDividersHeight + totalPadding;
        logListView.setLayoutParams(params);
        logListView.requestLayout();
    }

    /**
     * Picks the width limit in dp from the platform version: 23 and 24 give 350, 26 gives 400, 28
     * gives 450, and all other versions, 25 and 27 included, give 500.
     */
    private int getMeasureWidthDp() {
        switch (Build.VERSION.SDK_INT) {
            case 23:
            case 24:
                return 350;
            case 26:
                return 400;
            case 28:
                return 450;
            default:
                return 500;
        }
    }


    /**
     * Sizes a list to its rows like the method above, but measures against the list's current
     * width and adds no padding.
     */
    public void setLogListViewHeightBasedOnItems2(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {
            int numberOfItems = listAdapter.getCount();
            // Get total height of all items.
            int totalItemsHeight = 0;
            // The width comes from the laid-out list, so it is 0 if the list has not been laid out
            // yet.
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
            for (int itemPos = 0; itemPos < numberOfItems; itemPos++) {
                View item = listAdapter.getView(itemPos, null, listView);
                // A spec of 0 is UNSPECIFIED mode with size 0, so each row takes its natural
                // height.
                item.measure(widthMeasureSpec, 0);
                totalItemsHeight += item.getMeasuredHeight();
            }
// Get total height of all item dividers.
            int totalDividersHeight = listView.getDividerHeight() * (numberOfItems - 1);
// Set list height.
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalItemsHeight + totalDividersHeight;
            listView.setLayoutParams(params);
            listView.requestLayout();
        }
    }

    /**
     * Reloads trailer numbers from the fleet table and attaches a fresh adapter, so fleet rows
     * added after the form opened are offered too.
     */
    public void refreshTrailerNo() {
        trailerNos = new FleetHandler(appController).getVehicleNoByType("Trailer");
        trailerNoAdapter = new ArrayAdapter<String>(this, R.layout.auto_complete_text_layout,
                trailerNos != null ? trailerNos : (new String[]{}));
        trailerNoACTV.setThreshold(1);
        trailerNoACTV.setAdapter(trailerNoAdapter);
    }

    /**
     * Looks up the typed trailer number, stores the row in trailerInfo and shows or hides the
     * trailer details to match.
     */
    private void checkTrailerNo(String trailerNo) {
        trailerInfo = new FleetHandler(appController).getFleetDataByNo(trailerNo);
        isValidTrailerNo = trailerInfo != null;
        enableTrailerDetails();
    }

    /**
     * A known trailer shows its VIN, plate, country and state. An unknown one hides the group and
     * blanks the four values.
     */
    private void enableTrailerDetails() {
        findViewById(R.id.grp_trailer_details).setVisibility(isValidTrailerNo ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.tv_trailer_vin_val)).setText(isValidTrailerNo ? trailerInfo.getVin() : "");
        ((TextView) findViewById(R.id.tv_trailer_plate_no_val)).setText(isValidTrailerNo ? trailerInfo.getPlateNo() : "");
        ((TextView) findViewById(R.id.tv_trailer_country_name_val)).setText(isValidTrailerNo ? trailerInfo.getCountryCode() : "");
        ((TextView) findViewById(R.id.tv_trailer_state_name_val)).setText(isValidTrailerNo ? trailerInfo.getStateName() : "");
    }

    /**
     * Loads the driver's stored signature image into the form, if a file for this user exists.
     */
    private void showSignature() {
        final String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);

        File folder = new File(CommonKt.Companion.getAppFolderPath(this));
        File file = new File(folder.getAbsoluteFile() + "/DVIR signature");
        // listFiles returns non-null only for a directory, so a plain file with this name is
        // skipped.
        if (file.exists() && file.listFiles() != null) {
            // userId stays 0 when the driver details lack it, and the 0 file name is then looked
            // up.
            long userId = 0;
            try {
                userId = appController.getDriverDetails().getLong("userId");
            } catch (JSONException e) {

            }
            // For example, user id 42 gives "Signature_42.jpeg" inside the "DVIR signature"
            // folder.
            String fName = "/Signature_" + userId + ".jpeg";
            File rename = new File(file.getAbsoluteFile() + fName);
            if (rename.exists()) {
                Bitmap myBitmap = BitmapFactory.decodeFile(rename.getAbsolutePath());
                ((ImageView) findViewById(R.id.iv_driver_sign)).setImageBitmap(myBitmap);
            }
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
    }

    public void openAddFleet(View view) {

        ImageView imgAddTrailer = findViewById(R.id.iv_add_trailer);
        // The icon is dimmed and restored 100 ms later as press feedback; the dialog opens at
        // once.
        imgAddTrailer.setColorFilter(ContextCompat.getColor(this, R.color.colorBackgroundDisable), PorterDuff.Mode.MULTIPLY);
        appController.getHandler().postDelayed(new Runnable() {

            @Override
            public void run() {

                imgAddTrailer.setColorFilter(ContextCompat.getColor(appController.getApplicationContext(), R.color.colorDefault), PorterDuff.Mode.MULTIPLY);
            }
        }, 100L);


        DVIRAddTrailerDialog addDialog = new DVIRAddTrailerDialog(this, appController);
        addDialog.showDialog();
    }

    private void setDeclaration(String driverName, String siteType) {
        // A null name becomes an empty string, so the text never contains "null".
        driverName = driverName != null ? driverName : "";

        // For example, a driver named <name> and SCHEDULE1 give "Inspection Conducted by <name>",
        // a line break, and "I, <name>, declare ... in accordance with SCHEDULE1.".
        commonString = "Inspection Conducted by " + driverName + "\n" +
                "I, " + driverName + ", declare that the vehicle(s) listed has (have) been inspected in " +
                "accordance with " + siteType + ".";
        ((TextView) findViewById(R.id.tv_declaration)).setText(commonString);
    }

    private String getDriverName() {
        // Returns null, not a partial name, when either the first or the last name is missing.
        commonString = null;
        try {
            commonString = appController.getDriverDetails().getString("firstName")
                    + " "
                    + appController.getDriverDetails().getString("lastName");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return commonString;
    }

    private void openSignatureActivity() {
        final String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);

        isFromSignatureActivity = false;
        // Request code 0. Any result lands in onActivityResult, which reloads the image only for
        // result code 1.
        startActivityForResult(new Intent(this, CaptureSignature.class), 0);
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
    }


    /**
     * Saves a new report or updates the edited one from the validated form data. On success a
     * message shows for one second, then the list page returns and reloads.
     */
    public void submitForm(final View view) {
        // The button is disabled while saving so that repeated taps do not store duplicates. Every
        // failure path enables it again, and success does so after the delay.
        view.setEnabled(false);
        final String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);
        try {
            JSONObject formData = validateForm();
            if (formData != null) {
                Log.d(Common.LOG_TAG, "Form Data: " + formData.toString());
                DvirFormBean objDvirFormBean = new DvirFormBean(appController, formData);
                DvirDbHelper dvirDbHelper = new DvirDbHelper(appController);
                // isFromEditPage picks an update of the edited row or an insert of a new one. A
                // result of 1 or more counts as stored.
                long updateStatus = isFromEditPage ?
                        dvirDbHelper.updateDVIRForm(objDvirFormBean) :
                        dvirDbHelper.saveDvirForm(objDvirFormBean);
                if (updateStatus >= 1) {
                        //Save Toast
                        findViewById(R.id.form_save_status).setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.form_save_status)).setText(isFromEditPage ? R.string.dvir_form_update_success : R.string.dvir_form_save_success);
                        // After 1000 ms the message is hidden, the list page is restored and the
                        // list is reloaded for the same truck.
                        appController.getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                findViewById(R.id.form_save_status).setVisibility(View.GONE);
                                pageStatus = 0;
                                showListPage();
                                getDvirList(null);
                                view.setEnabled(true);

                            }
                        }, 1000);
                } else view.setEnabled(true);
            } else view.setEnabled(true);
        } catch (JSONException e) {
            ErrorLog.mErrorLog(e);
            view.setEnabled(true);
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
    }


    /**
     * Reads every form field, marks missing ones and returns the report as a JSONObject, or null
     * when any required value is missing. Required values are trip type, date, a non-zero
     * odometer, remarks, defect status, a signature image and a resolved truck.
     */
    private JSONObject validateForm() throws JSONException {
        final String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);


        JSONObject dvirData = new JSONObject();

        RadioButton preTripVal = findViewById(R.id.rb_pre_trip);
        RadioButton postTripVal = findViewById(R.id.rb_post_trip);
        RadioButton RoadsideVal = findViewById(R.id.rb_roadside);

        TextView tv_date_value = findViewById(R.id.tv_date_value);
        EditText et_odo_mtr = findViewById(R.id.et_odo_mtr);
        AutoCompleteTextView trailerValue = findViewById(R.id.ac_tv_trailer_no);
        EditText et_trailer_seal_no = findViewById(R.id.et_trailer_seal_no);
        EditText driver_remarks = findViewById(R.id.et_remarks);
        RadioButton rb_satisfactory = findViewById(R.id.rb_satisfactory);
        RadioButton rb_corrected = findViewById(R.id.rb_corrected);
        RadioButton rb_need_not_crt = findViewById(R.id.rb_need_not_crt);
        ImageView iv_driver_sign = findViewById(R.id.iv_driver_sign);
        CheckBox cb_ctpat = findViewById(R.id.cb_ctpat);

        boolean hasError = false;
        int PRIMARY_TEXT_COLOR = Common.getColorFromAttr(this, R.attr.validationTextColor);
        int DEFAULT_COLOR = Common.getColorFromAttr(this, R.attr.textDefaultColor);
        // Each checked button writes tripType, and a later one would overwrite an earlier one. The
        // radio group allows only one checked button.
        if (preTripVal.isChecked()) {
            dvirData.put("tripType", "pre");
        }
        if (postTripVal.isChecked()) {
            dvirData.put("tripType", "post");
        }
        if (RoadsideVal.isChecked()) {
            dvirData.put("tripType", "roadside");
        }
        // With no trip type, all three buttons turn the validation colour; otherwise they go back
        // to the default colour.
        if (!dvirData.has("tripType")) {
            preTripVal.setTextColor(PRIMARY_TEXT_COLOR);
            postTripVal.setTextColor(PRIMARY_TEXT_COLOR);
            RoadsideVal.setTextColor(PRIMARY_TEXT_COLOR);
            hasError = true;
        } else {
            preTripVal.setTextColor(DEFAULT_COLOR);
            postTripVal.setTextColor(DEFAULT_COLOR);
            RoadsideVal.setTextColor(DEFAULT_COLOR);
        }

        if (tv_date_value.getText().equals(getString(R.string.choose_date))) {
            tv_date_value.setTextColor(PRIMARY_TEXT_COLOR);
            hasError = true;
        } else {
            tv_date_value.setTextColor(DEFAULT_COLOR);
            // Slashes in the shown date are replaced by dashes before Common.sqliteDateFormat
            // converts it.
            dvirData.put("tripDate", Common.sqliteDateFormat(tv_date_value.getText().toString().replaceAll("/", "-")));
        }

        String odoMeter = et_odo_mtr.getText().toString();
        // A reading that is blank, only spaces or exactly "0" is treated as missing.
        if (odoMeter.trim().length() == 0 || odoMeter.equals("0")) {
            et_odo_mtr.setError("Please fill in your Odometer Reading. ");
            hasError = true;
        } else {
            et_odo_mtr.setError(null);
            dvirData.put("odometerReading", odoMeter);
        }
        if (trailerValue.getText().toString().trim().length() > 0) {
            et_trailer_seal_no.getText().toString().trim().length();
        }
        et_trailer_seal_no.setError(null);
        // The seal number is never required; its trimmed text, possibly empty, is always stored.
        dvirData.put("trailerSealNo", et_trailer_seal_no.getText().toString().trim());

        if (trailerValue.getText().toString().trim().length() > 0) {

            // Trace: on a new form with an unknown trailer number, the typed number is kept with
            // syncStatus "pending".
            if (!isValidTrailerNo && !isFromEditPage) {
                dvirData.put("trailerNo", trailerValue.getText().toString());
                dvirData.put("syncStatus", "pending");

            } else {
                // Otherwise the trailer is looked up again. A missing row while editing gives
                // "pending"; a found row whose sync status is "complete" gives "pending"; every
                // other case gives "waiting".
                dvirData.put("trailerNo", trailerValue.getText().toString());
                checkTrailerNo(trailerValue.getText().toString().trim());

                String val;
                val = trailerInfo != null ? trailerInfo.getSyncStatus() : null;
                if (trailerInfo == null && isFromEditPage) {
                    dvirData.put("syncStatus", "pending");
                } else {
                    dvirData.put("syncStatus", val != null && val.equals("complete") ? "pending" : "waiting");

                }

            }
        } else {
            // With no trailer, trailerNo is stored as an empty string and no syncStatus is set
            // here.
            dvirData.put("trailerNo", trailerValue.getText().toString().trim());
        }
        if (driver_remarks.getText().toString().trim().length() == 0) {
            driver_remarks.setError("Please fill in your Remarks. ");
            hasError = true;
        } else {
            driver_remarks.setError(null);
            dvirData.put("remarks", driver_remarks.getText().toString().trim());
        }
        // Defect status codes: satisfactory is "2", corrected is "1" and "need not correct" is
        // "0".
        if (rb_satisfactory.isChecked()) {
            dvirData.put("defectStatus", "2");
        }
        if (rb_corrected.isChecked()) {
            dvirData.put("defectStatus", "1");
        }
        if (rb_need_not_crt.isChecked()) {
            dvirData.put("defectStatus", "0");
        }
        if (!dvirData.has("defectStatus")) {
            rb_satisfactory.setTextColor(PRIMARY_TEXT_COLOR);
            rb_corrected.setTextColor(PRIMARY_TEXT_COLOR);
            rb_need_not_crt.setTextColor(PRIMARY_TEXT_COLOR);
            hasError = true;
        } else {
            rb_satisfactory.setTextColor(DEFAULT_COLOR);
            rb_corrected.setTextColor(DEFAULT_COLOR);
            rb_need_not_crt.setTextColor(DEFAULT_COLOR);
        }
        // A missing signature or truck blocks submission but highlights no field. Only the general error
        // message is shown.
        hasError = iv_driver_sign.getDrawable() == null || truckInfo == null || hasError;
        TextView errorMsgTV = findViewById(R.id.tv_err_msg_dvir);
        errorMsgTV.setText("Please fill in the highlighted fields.");
        // Any error discards the collected data, so the caller gets null and saves nothing.
        if (hasError) {
            errorMsgTV.setVisibility(View.VISIBLE);
            dvirData = null;
        } else {
            errorMsgTV.setVisibility(View.GONE);
            // User and company ids are copied with their stored JSON type, not converted to
            // strings.
            dvirData.put("userId", appController.getDriverDetails().get("userId"));
            dvirData.put("companyId", appController.getDriverDetails().get("companyId"));
            dvirData.put("latitude", latitude);
            dvirData.put("longitude", longitude);
            dvirData.put("location", "");
            dvirData.put("fleetId", truckInfo.getFleetId());
            dvirData.put("truckNo", truckInfo.getTruckNo());
            // The signature is converted from the ImageView's drawable to a string by ModelBase64.
            dvirData.put("driverSignature", new ModelBase64(appController).convertImageViewToString(iv_driver_sign));

            // Accessory choices are stored as '~' strings; see getSelectedAccessories and
            // getSelectedTPATAccessory for the format.
            dvirData.put("semiAccessories", getSelectedAccessories().toString());
            dvirData.put("tpatAccessories", getSelectedTPATAccessory().toString());

            dvirData.put("cTPAT", cb_ctpat.isChecked() ? "true" : "false");
            // Only an edited report whose stored status was "complete" is sent as "update"; new
            // forms and unsynced edits are "save".
            dvirData.put("type", isFromEditPage && formSyncStatus.equals("complete") ? "update" : "save");
            // New forms send "0" as the id, and edits send the id of the row being edited.
            dvirData.put("dvirId", isFromEditPage ? dvirId : "0");
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
        return dvirData;
    }


    /**
     * Opens the form filled from the stored report with the given id. It restores every field, the
     * trailer, the accessory and CTPAT selections and the signature, and records the id so that
     * submitForm updates that row.
     */
    public void showFormPageEdit(String id) {
        Common.hideKeyboard(this);
        isFromEditPage = true;
        dvirId = id;
        isFromSignatureActivity = false;
        pageStatus = 2;
        findViewById(R.id.dvir_list_layout).setVisibility(View.GONE);
        findViewById(R.id.dvir_form_layout).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_heading)).setText(R.string.dvir_form);
        View backArrow = findViewById(R.id.ib_back);
        backArrow.setVisibility(View.VISIBLE);
        // This back arrow leaves the edit state to showListPage, which clears isFromEditPage and
        // dvirId.
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFromSignatureActivity = false;
                pageStatus = 0;
                showListPage();
            }
        });
        // clearForm resets the submit text, so the update label must be set after it.
        clearForm();
        ((Button) findViewById(R.id.btn_submit)).setText(R.string.up_txt);

        JSONObject dvirData = new DvirDbHelper(appController).getDvirDataById(id);

        if (dvirData != null) {
            try {
                // A missing syncStatus keeps the earlier value of formSyncStatus.
                formSyncStatus = dvirData.getString("syncStatus");
            } catch (JSONException e) {
                ErrorLog.mErrorLog(e);
            }
            // Loads the accessory list before the saved selections are merged in further down.
            setRadioGroupListener();
            String type;
            RadioGroup radioGroup = findViewById(R.id.rg_trip_type);
            try {
                type = dvirData.getString("tripType");
            } catch (JSONException e) {
                ErrorLog.mErrorLog(e);
                // A missing trip type becomes "0", which matches no prefix, so no radio button is
                // checked.
                type = "0";
            }
            // Matched by prefix, so stored values such as "pre" or "post" select their buttons.
            if (type.startsWith("pre")) radioGroup.check(R.id.rb_pre_trip);
            if (type.startsWith("post")) radioGroup.check(R.id.rb_post_trip);
            if (type.startsWith("roadside")) radioGroup.check(R.id.rb_roadside);

            try {
                // If "tpat" is missing, commonString still holds the declaration text written by
                // setRadioGroupListener, which is not "true", so the box stays unticked.
                commonString = dvirData.getString("tpat");
            } catch (JSONException e) {
                ErrorLog.mErrorLog(e);
            }
            ((CheckBox) findViewById(R.id.cb_ctpat)).setChecked(commonString.equals("true") ? true : false);

            // Rewired after the box is ticked from stored data; the listener attached here
            // therefore does not react to that restore.
            checkRadioGroup();
            checkBoxListener();


            JSONObject userDetails = null;
            try {
                // Carrier details come from the report author's stored user record, not from the
                // current driver.
                long userId = dvirData.getLong("userId");
                userDetails = getUserDbHelper().getUserDetails(userId);
            } catch (JSONException e) {
                ErrorLog.mErrorLog(e);
            }
            commonString = "N/A";
            if (userDetails != null)
                try {
                    if (userDetails.has("companyName"))
                        commonString = userDetails.getString("companyName");
                } catch (JSONException e) {
                    ErrorLog.mErrorLog(e);
                }
            ((TextView) findViewById(R.id.tv_carrier_value)).setText(commonString);
            commonString = "N/A";
            if (userDetails != null)
                try {
                    if (userDetails.has("companyAddress"))
                        commonString = userDetails.getString("companyAddress");
                } catch (JSONException e) {
                    ErrorLog.mErrorLog(e);
                }
            ((TextView) findViewById(R.id.tv_address_value)).setText(commonString);
            // A missing truck number leaves "0", which is then looked up like any typed number.
            commonString = "0";
            try {
                if (dvirData.has("truckNo"))
                    commonString = dvirData.getString("truckNo");
            } catch (JSONException e) {
                ErrorLog.mErrorLog(e);
            }


            // With pageStatus 2 this lookup updates truckInfo and vehicleType but leaves the list
            // buttons alone.
            getTruckInfo(commonString);

            ((TextView) findViewById(R.id.tv_truck_no_value)).setText(truckInfo != null ? (truckInfo.getTruckNo() != null ? truckInfo.getTruckNo() : "") : "");
            ((TextView) findViewById(R.id.tv_vin_value)).setText(truckInfo != null ? (truckInfo.getVin() != null ? truckInfo.getVin() : "") : "");
            ((TextView) findViewById(R.id.tv_plate_value)).setText(truckInfo != null ? (truckInfo.getPlateNo() != null ? truckInfo.getPlateNo() : "") : "");

            try {
                ((TextView) findViewById(R.id.tv_date_value)).setText(dvirData.getString("dvirDate"));
            } catch (JSONException e) {
                ErrorLog.mErrorLog(e);
            }
            try {
                ((TextView) findViewById(R.id.et_location)).setText(dvirData.getString("locationAddress"));
            } catch (JSONException e) {
                ErrorLog.mErrorLog(e);
            }

            try {
                commonString = dvirData.getString("odometerReading");
            } catch (JSONException e) {
                ErrorLog.mErrorLog(e);
            }
            // The odometer hint is set again because clearForm does not reset it, and the stored
            // reading is formatted by Common.showOdoMeter.
            String unit = CommonKt.getUnitOfMeasureText();
            TextInputLayout odoMtrHint =  findViewById(R.id.layout_et_odo_mtr);
            odoMtrHint.setHint(getString(R.string.odometer_reading,unit));
            ((EditText) findViewById(R.id.et_odo_mtr)).setText(Common.showOdoMeter(commonString));

            try {
                commonString = dvirData.getString("trailerNo");
            } catch (JSONException e) {
                ErrorLog.mErrorLog(e);
                commonString = "";
            }
            // A trailer found in the fleet table fills the detail group. Otherwise the stored text
            // is shown as typed and marked unknown.
            trailerInfo = new FleetHandler(appController).getFleetDataByNo(commonString);
            if (trailerInfo != null) {
                isValidTrailerNo = true;
                ((TextView) findViewById(R.id.ac_tv_trailer_no)).setText(trailerInfo.getTruckNo());
                findViewById(R.id.grp_trailer_details).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tv_trailer_vin_val)).setText(trailerInfo.getVin());
                ((TextView) findViewById(R.id.tv_trailer_plate_no_val)).setText(trailerInfo.getPlateNo());
                ((TextView) findViewById(R.id.tv_trailer_country_name_val)).setText(trailerInfo.getCountryCode());
                ((TextView) findViewById(R.id.tv_trailer_state_name_val)).setText(trailerInfo.getStateName());
            } else {
                ((TextView) findViewById(R.id.ac_tv_trailer_no)).setText(commonString);
                isValidTrailerNo = false;
            }

            try {
                ((TextView) findViewById(R.id.et_trailer_seal_no)).setText(dvirData.getString("trailerSealNo"));
            } catch (JSONException e) {
                ErrorLog.mErrorLog(e);
            }

            // Hides the seal and location fields and shows the roadside option only for rule ids
            // starting with "CA".
            enableCanadaFields();
            trailerNos = new FleetHandler(appController).getVehicleNoByType("Trailer");
            trailerNoAdapter = new ArrayAdapter<String>(this, R.layout.auto_complete_text_layout,
                    trailerNos != null ? trailerNos : (new String[]{}));
            trailerNoACTV = findViewById(R.id.ac_tv_trailer_no);
            // Unlike the new-form watcher, this one looks up every change, an empty field
            // included.
            trailerNoACTV.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    refreshTrailerNo();
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String trailerNo = s.toString();
                    checkTrailerNo(trailerNo);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            trailerNoACTV.setThreshold(1);
            trailerNoACTV.setAdapter(trailerNoAdapter);


            // The seal number is written again after the watcher is attached. This is the same
            // stored value as above.
            try {
                ((TextView) findViewById(R.id.et_trailer_seal_no)).setText(dvirData.getString("trailerSealNo"));
            } catch (JSONException e) {
                ErrorLog.mErrorLog(e);
            }
            try {
                ((TextView) findViewById(R.id.et_remarks)).setText(dvirData.getString("remarks"));
            } catch (JSONException e) {
                ErrorLog.mErrorLog(e);
            }

            // vehicleType was refreshed by the truck lookup above, so the schedule follows the
            // stored truck.
            String accessoryVehicleType = getVehicleType(vehicleType);
            commonString = null;
            try {
                commonString = dvirData.getString("accessoriesName");
            } catch (JSONException e) {
                ErrorLog.mErrorLog(e);
            }
            // A missing accessoriesName leaves null, and compareAccessoryList then returns the
            // database list unchanged.
            loadAccessories(accessoryVehicleType, true, commonString);

            // A missing tpatAccessory keeps the previous commonString value, which is then parsed
            // as an id string.
            try {
                commonString = dvirData.getString("tpatAccessory");
            } catch (JSONException e) {
                ErrorLog.mErrorLog(e);
            }
            loadTpatAccessories(commonString);

            RadioGroup defectStatus = findViewById(R.id.rg_defect_status);
            try {
                // Each code is checked in its own try block, so one bad read does not stop the
                // others.
                if (dvirData.has("defectStatus") && dvirData.getString("defectStatus").equals("0")) {
                    defectStatus.check(R.id.rb_need_not_crt);
                }
            } catch (JSONException e) {
                ErrorLog.mErrorLog(e);
            }
            try {
                if (dvirData.has("defectStatus") && dvirData.getString("defectStatus").equals("1")) {
                    defectStatus.check(R.id.rb_corrected);
                }
            } catch (JSONException e) {
                ErrorLog.mErrorLog(e);
            }
            try {
                if (dvirData.has("defectStatus") && dvirData.getString("defectStatus").equals("2")) {
                    defectStatus.check(R.id.rb_satisfactory);
                }
            } catch (JSONException e) {
                ErrorLog.mErrorLog(e);
            }

            try {
                // A stored signature string is decoded to a bitmap. If decoding fails,
                // stringToBitmap returns null and the image is cleared.
                if (dvirData.has("driverSignature") && dvirData.getString("driverSignature") != null)
                    ((ImageView) findViewById(R.id.iv_driver_sign)).setImageBitmap(stringToBitmap(dvirData.getString("driverSignature")));
            } catch (JSONException e) {
                ErrorLog.mErrorLog(e);
            }
            // Coordinates are re-read at edit time, so an updated report carries the current
            // position.
            latitude = appController.getObdController().getStreaming() ? appController.getObdController().getLat() : FusedLatLongConnect.getLatitude();
            longitude = appController.getObdController().getStreaming() ? appController.getObdController().getLon() : FusedLatLongConnect.getLongitude();
        }

        // Runs for every id, even when no row was found, so the declaration is always current.
        setDeclaration(getDriverName(), getVehicleType(vehicleType));
        findViewById(R.id.btn_driver_sign).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSignatureActivity();
            }
        });
    }

    /**
     * Decodes a Base64 image string with Base64.DEFAULT. Invalid Base64 throws and is caught, and
     * undecodable bytes make BitmapFactory return null, so both give null.
     */
    private Bitmap stringToBitmap(String image) {
        try {
            byte[] resultImage = Base64.decode(image, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(resultImage, 0, resultImage.length);
        } catch (Exception err) {
            err.getMessage();
        }
        return null;
    }

    // Selected entries are joined by '~', each as "accessoryId" or "accessoryId-inspectionId,inspectionId,..."
    private ArrayList<JSONObject> compareAccessoryList(String selectedAccessories, ArrayList<JSONObject> accessoryList) {
        // Example: "4-11,12~7" ticks accessory 4 with its inspection points 11 and 12, and
        // accessory 7. The JSONObjects in the passed list are changed in place.
        if (selectedAccessories == null || selectedAccessories.length() == 0) {
            return accessoryList;
        }
        String[] selectedAccList = selectedAccessories.split("~");

        ArrayList<JSONObject> dbAccList = new ArrayList<JSONObject>();
        JSONObject jsonObject;
        String accessoryID;

        for (int i = 0; i < accessoryList.size(); i++) {
            jsonObject = accessoryList.get(i);
            Log.d(Common.LOG_TAG, "Original Accessory: " + jsonObject.toString());
            try {
                accessoryID = jsonObject.getString("accessoryId");
                String accessArr[];
                for (String accsry : selectedAccList) {
                    accessArr = accsry.split("-");
                    // Only the part before the first '-' is compared with the accessory id.
                    if (accessArr[0].equals(accessoryID)) {
                        jsonObject.put("checked", true);
                        // Inspection points are ticked only when the entry has an id part and the
                        // accessory row has an "inspectionPoints" field.
                        if (accessArr.length == 2 && jsonObject.has("inspectionPoints")) {
                            String inspectionPts[] = accessArr[1].split(",");
                            // The points are stored as a JSON string, parsed and rebuilt here, and
                            // written back as a JSONArray.
                            JSONArray inspectionPoints = new JSONArray(jsonObject.getString("inspectionPoints"));
                            JSONArray newinspectionPoints = new JSONArray();
                            JSONObject pt;
                            String inspectionId;
                            for (int j = 0; j < inspectionPoints.length(); j++) {
                                pt = (JSONObject) inspectionPoints.get(j);
                                inspectionId = pt.getString("inspectionId");
                                for (String pts : inspectionPts) {
                                    if (pts.equals(inspectionId)) {
                                        pt.put("checked", true);
                                    }
                                }
                                newinspectionPoints.put(pt);
                            }
                            jsonObject.put("inspectionPoints", newinspectionPoints);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Every accessory is kept, ticked or not, so the adapter still shows the full
            // schedule.
            dbAccList.add(jsonObject);
        }
        printAccessories(dbAccList);
        return dbAccList;
    }

    /**
     * Ticks each CTPAT entry whose id matches a '~' part exactly. For example, "3~9" ticks ids 3
     * and 9. A null or empty string returns the list unchanged.
     */
    private ArrayList<JSONObject> compareTpatAccessoryList(String selectedAccessories, ArrayList<JSONObject> accessoryList) {
        if (selectedAccessories == null || selectedAccessories.length() == 0) {
            return accessoryList;
        }
        String[] selectedAccList = selectedAccessories.split("~");

        ArrayList<JSONObject> dbAccList = new ArrayList<JSONObject>();
        JSONObject jsonObject;
        String accessoryID;

        for (int i = 0; i < accessoryList.size(); i++) {
            jsonObject = accessoryList.get(i);
            try {
                accessoryID = jsonObject.getString("accessoryId");
                for (String accsry : selectedAccList) {
                    if (accsry.equals(accessoryID)) {
                        jsonObject.put("checked", true);
                        break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            dbAccList.add(jsonObject);
        }
        return dbAccList;
    }

    /**
     * Resets every form field, error, colour and button, and collapses the accessory and CTPAT
     * sections. Both showFormPage and showFormPageEdit call it before filling the form.
     */
    private void clearForm() {

        Log.i(Common.LOG_TAG, "Entering DvirActivity - clearForm");

        ((RadioGroup) findViewById(R.id.rg_trip_type)).clearCheck();
        ((TextView) findViewById(R.id.tv_date_value)).setText(R.string.choose_date);
        ((TextView) findViewById(R.id.et_location)).setText("");
        ((TextView) findViewById(R.id.et_odo_mtr)).setText("");
        ((TextView) findViewById(R.id.ac_tv_trailer_no)).setText("");
        ((TextView) findViewById(R.id.et_trailer_seal_no)).setText("");
        ((TextView) findViewById(R.id.et_remarks)).setText("");

        ((TextView) findViewById(R.id.et_location)).setError(null);
        ((TextView) findViewById(R.id.et_odo_mtr)).setError(null);
        ((TextView) findViewById(R.id.ac_tv_trailer_no)).setError(null);
        ((TextView) findViewById(R.id.et_trailer_seal_no)).setError(null);
        ((TextView) findViewById(R.id.et_remarks)).setError(null);
        ((AutoCompleteTextView) findViewById(R.id.ac_tv_trailer_no)).setError(null);

        ((RadioGroup) findViewById(R.id.rg_defect_status)).clearCheck();

        findViewById(R.id.tv_err_msg_dvir).setVisibility(View.GONE);
        int DEFAULT_COLOR = Common.getColorFromAttr(this, R.attr.textDefaultColor);
        ((RadioButton) findViewById(R.id.rb_pre_trip)).setTextColor(DEFAULT_COLOR);
        ((RadioButton) findViewById(R.id.rb_post_trip)).setTextColor(DEFAULT_COLOR);
        ((RadioButton) findViewById(R.id.rb_roadside)).setTextColor(DEFAULT_COLOR);
        ((RadioButton) findViewById(R.id.rb_roadside)).setTextColor(DEFAULT_COLOR);
        ((TextView) findViewById(R.id.tv_date_value)).setTextColor(DEFAULT_COLOR);
        ((RadioButton) findViewById(R.id.rb_satisfactory)).setTextColor(DEFAULT_COLOR);
        ((RadioButton) findViewById(R.id.rb_corrected)).setTextColor(DEFAULT_COLOR);
        ((RadioButton) findViewById(R.id.rb_need_not_crt)).setTextColor(DEFAULT_COLOR);

        ((Button) findViewById(R.id.btn_submit)).setText(R.string.dvir_submit);

        findViewById(R.id.tv_accessory_heading).setVisibility(View.GONE);
        findViewById(R.id.lv_accessories).setVisibility(View.GONE);
        findViewById(R.id.tv_fab_accessory).setVisibility(View.GONE);

        findViewById(R.id.tv_fab_tpat).setVisibility(View.GONE);
        findViewById(R.id.fab_tpat).setVisibility(View.GONE);

        findViewById(R.id.tv_fab_accessory).setVisibility(View.GONE);
        findViewById(R.id.fab_accessory).setVisibility(View.GONE);

        findViewById(R.id.lv_ctpat_accessories).setVisibility(View.GONE);
        findViewById(R.id.tv_tpat_heading).setVisibility(View.GONE);

        findViewById(R.id.tv_accessory_heading).setVisibility(View.GONE);
        findViewById(R.id.lv_accessories).setVisibility(View.GONE);

        ((CheckBox) findViewById(R.id.cb_ctpat)).setChecked(false);
        // The CTPAT checkbox is hidden until the next trip type choice reveals it.
        findViewById(R.id.cb_ctpat).setVisibility(View.GONE);
        // Resets both toggle flags so the next click on the accessory button expands the list.
        isFabAccessory = true;
        isFabCTPAT = true;
        findViewById(R.id.fab_tpat).setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorRed)));
        ((TextView) findViewById(R.id.tv_fab_tpat)).setTextColor(getResources().getColor(R.color.colorRed));
        findViewById(R.id.fab_accessory).setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorRed)));
        ((TextView) findViewById(R.id.tv_fab_accessory)).setTextColor(getResources().getColor(R.color.colorRed));


        // Sets the static selection lists to null, which makes the next loadAccessories and the
        // next CTPAT tick reload them from the database.
        DvirTpatAccssoryAdapter.tpatAccessory = null;
        DvirAccessoryListAdapter.accessoryList = null;

        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + "DvirActivity - clearForm");

    }

    /**
     * Opens the date picker for the clicked TextView and limits its range to a window that ends
     * today.
     */
    public void showDatePickerDialog(View v) {
        DatePickerFragment fragment = new DatePickerFragment();
        fragment.setAppController(appController, this, (TextView) v);
        fragment.setCancelable(false);
        fragment.show(getSupportFragmentManager(), "datePicker");
        Bundle args = new Bundle();

        args.putInt("viewId", v.getId());
        args.putBoolean("setMinDate", true);
        args.putBoolean("setMaxDate", true);
        // Today is the current time plus the home terminal offset and Calculation.getOffSet.
        long today = Calendar.getInstance().getTimeInMillis() + Calculation.getHomeTerminalOffset(appController) + Calculation.getOffSet();
        args.putLong("maxDate", today);
        // The minimum is the rule's week-day count in days before today, or 7 days without a rule.
        // For example, 8 days subtract 8 × 86,400,000 = 691,200,000 ms.
        args.putLong("minDate", today - (((appController.getVc() != null && appController.getVc().getRule() != null) ? appController.getVc().getRule().getWeekDays() : 7) * 24 * 60 * 60 * 1000L));
        // The current text is passed as the selected date unless it is empty or the placeholder
        // text.
        if (((TextView) v).getText().length() > 0 && !((TextView) v).getText().equals(getResources().getString(R.string.click_to_choose))) {
            args.putString("currentDate", ((TextView) v).getText().toString());
        } else {
            args.putString("currentDate", "");
        }
        fragment.setArguments(args);
    }

    /**
     * Maps the vehicle type to the accessory schedule: Bus gives SCHEDULE2, TPAT gives TPAT,
     * everything else gives SCHEDULE1. A null vehicleType also gives SCHEDULE1.
     */
    private String getVehicleType(String vehicleType) {
        // Also writes commonString, so callers reading commonString afterwards see the schedule
        // name.
        commonString = null;
        switch (vehicleType != null ? vehicleType : "") {
            case "Truck":
                commonString = "SCHEDULE1";
                break;
            case "Bus":
                commonString = "SCHEDULE2";
                break;
            case "Trailer":
                commonString = "SCHEDULE1";
                break;
            case "TPAT":
                commonString = "TPAT";
                break;
            default:
                commonString = "SCHEDULE1";
        }
        return commonString;
    }

    /**
     * Builds the saved accessory string from the static list. Example: accessory 4 ticked with
     * points 11 and 12, and accessory 7 ticked without points, give "4-11,12~7".
     */
    private StringBuilder getSelectedAccessories() {
        StringBuilder sb = new StringBuilder();
        JSONArray inspectionPoints;
        StringBuilder accessInspectionSB;
        JSONObject jsonObject, inspectionPointObj;
        String accessoryId = null;
        if (DvirAccessoryListAdapter.accessoryList != null && DvirAccessoryListAdapter.accessoryList.size() > 0) {
            for (int i = 0; i < DvirAccessoryListAdapter.accessoryList.size(); i++) {
                accessoryId = null;
                accessInspectionSB = new StringBuilder();
                jsonObject = DvirAccessoryListAdapter.accessoryList.get(i);
                try {
                    // A missing or non-boolean "checked" is logged and leaves the accessory out.
                    if (jsonObject.getBoolean("checked")) {
                        accessoryId = jsonObject.getString("accessoryId");
                    }
                } catch (JSONException e) {
                    ErrorLog.mErrorLog(e);
                }
                try {
                    // Ticked inspection points are collected even for an unticked accessory, but
                    // only ticked accessories are appended below.
                    inspectionPoints = new JSONArray(jsonObject.getString("inspectionPoints"));
                    if (inspectionPoints.length() > 0) {
                        for (int j = 0; j < inspectionPoints.length(); j++) {
                            inspectionPointObj = (JSONObject) inspectionPoints.get(j);
                            if (inspectionPointObj.getBoolean("checked")) {
                                accessInspectionSB.append(inspectionPointObj.getString("inspectionId"));
                                accessInspectionSB.append(",");
                            }
                        }
                    }
                } catch (JSONException e) {
                    ErrorLog.mErrorLog(e);
                }
                // The trailing comma is removed, so "11,12," becomes "11,12".
                if (accessInspectionSB.length() != 0 && accessInspectionSB.charAt(accessInspectionSB.length() - 1) == ',') {
                    accessInspectionSB.deleteCharAt(accessInspectionSB.length() - 1);
                }
                // An accessory with ticked points is written as "id-points~"; one without points
                // is written as "id~".
                if (accessoryId != null && accessInspectionSB.length() != 0) {
                    sb.append(accessoryId);
                    sb.append("-");
                    sb.append(accessInspectionSB);
                    sb.append("~");
                } else if (accessoryId != null && accessInspectionSB.length() == 0) {
                    sb.append(accessoryId);
                    sb.append(accessInspectionSB);
                    sb.append("~");
                }
            }
            // The final '~' is dropped. An empty or null list yields an empty string.
            if (sb.length() != 0 && sb.charAt(sb.length() - 1) == '~') {
                sb.deleteCharAt(sb.length() - 1);
            }
        }
        return sb;
    }

    /**
     * Joins the ids of ticked CTPAT entries with '~'; for example, ticks on ids 3 and 9 give
     * "3~9".
     */
    private StringBuilder getSelectedTPATAccessory() {
        StringBuilder sb = new StringBuilder();
        if (DvirTpatAccssoryAdapter.tpatAccessory != null && DvirTpatAccssoryAdapter.tpatAccessory.size() > 0) {
            for (int i = 0; i < DvirTpatAccssoryAdapter.tpatAccessory.size(); i++) {
                JSONObject jsonObject = DvirTpatAccssoryAdapter.tpatAccessory.get(i);
                try {
                    if (jsonObject.getBoolean("checked")) {
                        sb.append(jsonObject.getString("accessoryId"));
                        sb.append("~");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (sb.length() != 0 && sb.charAt(sb.length() - 1) == '~') {
                sb.deleteCharAt(sb.length() - 1);
            }
        }
        return sb;
    }

    /**
     * Lazy getters: each creates its helper on first use and returns the same instance afterwards.
     */
    private UserDbHelper getUserDbHelper() {
        if (userDbHelper == null) {
            userDbHelper = new UserDbHelper(appController);
        }
        return userDbHelper;
    }

    private DvirDbHelper getDvirDbHelper() {
        if (dvirDbHelper == null) {
            dvirDbHelper = new DvirDbHelper(appController);
        }
        return dvirDbHelper;
    }

    private FleetHandler getFleetHandler() {
        if (fleetHandler == null) {
            fleetHandler = new FleetHandler(appController);
        }
        return fleetHandler;
    }


    private LoginApi getLoginApi() {
        if (loginApi == null) {
            loginApi = new LoginApi(appController);
        }
        return loginApi;
    }

    private DvirAccessoryAdapter getDvirAccessoryAdapter() {
        if (dvirAccessoryAdapter == null) {
            dvirAccessoryAdapter = new DvirAccessoryAdapter(appController);
        }
        return dvirAccessoryAdapter;
    }

    /**
     * Builds a fixed CTPAT list in three groups, each entry unticked and tagged with the same
     * company id.
     */
    private ArrayList<JSONObject> getTPAT() {
        String[] types = {"Tractor", "Trailer", "Trailer cont'd"};
        String[] names = {"Bumber/Tires/Rims", "Doors/Tool Compartments, Battery Box/Air Breather", "Fuel Tanks/Interior Cab", "Compartments/Sleeper",
                "Fairing/Roof", "5th Wheel Area", "Check Natural Compartments", "Skid Plate", "Exterior - Front/Sides", "Rear Bumper",
                "Doors/Floof", "Front Wall/Left Side/Right Side", "Ceiling/Roof Inside & Outside", "Doors Outside/Undercarriage", "ABS Light"
        };

        String[] ids = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16"};

        JSONArray inspectionPoints = new JSONArray();
        ArrayList<JSONObject> tpatAccessoriesList = new ArrayList<JSONObject>();
        JSONObject jsonObject;
        int i = 0;
        // Index ranges 0–5, 6–11 and 12–14 make the three groups, 15 entries in total.
        for (i = 0; i < 6; i++) {
            jsonObject = new JSONObject();
            try {
                jsonObject.put("accessoryId", ids[i]);
                jsonObject.put("companyId", "97897");
                jsonObject.put("accessoryName", names[i]);
                // Only the first entry of each group gets "TPAT-" plus the group type; the rest
                // are plain "TPAT".
                jsonObject.put("vehicleType", i == 0 ? "TPAT-" + types[0] : "TPAT");
                jsonObject.put("checked", false);
                // Every entry holds the same empty JSONArray instance, so a change through one
                // entry shows in all.
                jsonObject.put("inspectionPoints", inspectionPoints);
                tpatAccessoriesList.add(jsonObject);
            } catch (JSONException e) {
                ErrorLog.mErrorLog(e);
            }

        }
        for (i = 6; i < 12; i++) {
            jsonObject = new JSONObject();
            try {
                jsonObject.put("accessoryId", ids[i]);
                jsonObject.put("companyId", "97897");
                jsonObject.put("accessoryName", names[i]);
                jsonObject.put("vehicleType", i == 6 ? "TPAT-" + types[1] : "TPAT");
                jsonObject.put("checked", false);
                jsonObject.put("inspectionPoints", inspectionPoints);
                tpatAccessoriesList.add(jsonObject);
            } catch (JSONException e) {
                ErrorLog.mErrorLog(e);
            }

        }
        for (i = 12; i < 15; i++) {
            jsonObject = new JSONObject();
            try {
                jsonObject.put("accessoryId", ids[i]);
                jsonObject.put("companyId", "97897");
                jsonObject.put("accessoryName", names[i]);
                jsonObject.put("vehicleType", i == 12 ? "TPAT-" + types[2] : "TPAT");
                jsonObject.put("checked", false);
                jsonObject.put("inspectionPoints", inspectionPoints);
                tpatAccessoriesList.add(jsonObject);
            } catch (JSONException e) {
                ErrorLog.mErrorLog(e);
            }

        }
        System.out.println("TPAT: " + tpatAccessoriesList.toString());
        return tpatAccessoriesList;
    }


    /**
     * Ticks each accessory whose "accessory_name" matches a selected name, compared trimmed and
     * case-insensitively. The first match ends the inner loop.
     */
    @Deprecated
    private ArrayList<JSONObject> compareAccessories(String[] selectedAccessories, ArrayList<JSONObject> accessoryList) {
        ArrayList<JSONObject> dbAccList = new ArrayList<JSONObject>();
        JSONObject jsonObject;
        String accessory_name = "";

        for (int i = 0; i < accessoryList.size(); i++) {
            jsonObject = accessoryList.get(i);
            try {
                accessory_name = jsonObject.getString("accessory_name");

            } catch (JSONException e) {
                ErrorLog.mErrorLog(e);
                accessory_name = "";
            }


            for (String accsry : selectedAccessories) {

                if (accsry.toLowerCase().trim().equals(accessory_name.toLowerCase().trim())) {

                    jsonObject.remove("checked");
                    try {
                        jsonObject.put("checked", true);

                    } catch (JSONException e) {
                        ErrorLog.mErrorLog(e);

                    }
                    break;
                }
            }
            dbAccList.add(jsonObject);


        }
        return dbAccList;
    }

    /**
     * Builds ten sample accessory objects from the first ten names and logs each one twice.
     */
    private void test() {
        String[] names = {"light", "break", "mirrors", "jack", "tyre", "compressor", "ball", "bat", "stump", "pad", "out", "catch"};

        String[] accessories = {"break", "pad"};

        ArrayList<JSONObject> accList = new ArrayList<JSONObject>();
        JSONObject jsonObject;
        int i = 0;
        for (i = 0; i < 10; i++) {
            jsonObject = new JSONObject();
            try {
                jsonObject.put("accessory_id", i);
                jsonObject.put("company_id", 300);
                jsonObject.put("accessory_name", names[i]);
                jsonObject.put("accessory_type", "semi");
                jsonObject.put("active_status", true);
                jsonObject.put("vehicle_type", "AV");
                jsonObject.put("checked", false);
                accList.add(jsonObject);
            } catch (JSONException e) {
                ErrorLog.mErrorLog(e);
            }
        }

        for (int ii = 0; ii < accList.size(); ii++) {
            jsonObject = accList.get(ii);
            System.out.println("Original: " + jsonObject.toString());
            System.out.println("final: " + jsonObject.toString());
        }
    }

    /**
     * Joins the names of ticked accessories with '~' under the given key. Nothing is written when
     * no accessory is ticked.
     */
    @Deprecated
    private void getGridData(JSONObject dvirData, String type, ArrayList<JSONObject> accList) throws JSONException {
        final String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);
        StringBuilder accessories = new StringBuilder();
        for (JSONObject jsonObject : accList) {
            if (jsonObject.has("checked") && jsonObject.getBoolean("checked")) {
                accessories.append(jsonObject.getString("accessory_name"));
                accessories.append("~");
            }
        }
        // Checking for more than one character and cutting the last one removes the trailing '~'.
        if (accessories.length() > 1)
            dvirData.put(type, new StringBuilder(accessories.substring(0, accessories.length() - 1)));
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
    }

    /**
     * Attaches a new accessory adapter to the semi accessories grid.
     */
    @Deprecated
    private void setGridData() {
        final String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);

        semiAccessories = new DvirAccessoryAdapter(this);
        ((GridView) findViewById(R.id.gd_semi_accessories)).setAdapter(semiAccessories);
        DvirDbHelper mDvirDbHelper = new DvirDbHelper(appController);
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
    }

    /**
     * Attaches a new adapter to the grid, like the no-argument version.
     */
    @Deprecated
    private void setGridData(ArrayList<JSONObject> semiAccessories, ArrayList<JSONObject> trailerAccessories) {
        DvirActivity.this.semiAccessories = new DvirAccessoryAdapter(this);
        ((GridView) findViewById(R.id.gd_semi_accessories)).setAdapter(DvirActivity.this.semiAccessories);
    }

    /**
     * Fills the grid with the given list and sizes it. Columns are the screen width divided by 150
     * dp, and each row is 40 dp high.
     */
    @Deprecated
    private void addGridData(GridView dataGrid, DvirAccessoryAdapter dvirAccessoryAdapter, ArrayList<JSONObject> accList) {
        final String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);
        DvirAccessoryAdapter.accessoryList = accList;
        dvirAccessoryAdapter.notifyDataSetChanged();
        Resources r = getResources();
        int numColumns = (int) (Calculation.getScreenWidth(this) / Calculation.dpToPx(getResources(), 150));
        dataGrid.setNumColumns(numColumns);

        float pixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, r.getDisplayMetrics());

        // Integer division plus one: with 2 columns and 5 items, 5 / 2 + 1 = 3 rows, giving a
        // height of 3 × 40 dp.
        int rowsCount = (dvirAccessoryAdapter.getCount() / numColumns) + 1;
        int allRowHeight = (int) (pixels * rowsCount);
        ViewGroup.LayoutParams molLayoutParams = dataGrid.getLayoutParams();
        molLayoutParams.height = allRowHeight;
        dataGrid.setLayoutParams(molLayoutParams);

        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
    }

    /**
     * Logs each merged accessory, one line per entry.
     */
    private void printAccessories(ArrayList<JSONObject> accessories) {
        if (accessories != null && accessories.size() > 0) {
            for (int i = 0; i < accessories.size(); i++) {
                JSONObject jsonObject = accessories.get(i);
                Log.i(Common.LOG_TAG, "Compared Accessories---> " + jsonObject.toString());
            }
        }
    }

    /**
     * Always hides the seal number and location fields. The roadside option shows only when the
     * driver's rule id starts with "CA"; if the rule id cannot be read, its visibility is left
     * unchanged.
     */
    private void enableCanadaFields() {
        ((TextInputLayout) findViewById(R.id.layout_et_trailer_seal_no)).setVisibility(View.GONE);
        ((TextInputLayout) findViewById(R.id.layout_et_location)).setVisibility(View.GONE);
        try {
            ((RadioButton) findViewById(R.id.rb_roadside)).setVisibility(appController.getDriverDetails().getString("ruleId").startsWith("CA") ? View.VISIBLE : View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
