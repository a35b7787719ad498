/*
 * Shows a form for adding a trailer to the fleet and saves it as a vehicle of type "Trailer".
 * showDialog loads the existing trailer numbers first, then looks up the views, then wires them,
 * because the duplicate checks and listeners need both. Choosing a country reloads the state
 * spinner and resets selectedCountry and selectedState, which the save step reads. Saving checks
 * every field, writes a FleetForm through FleetHandler and starts a sync when the write succeeds.
 * The hosting activity must be a DvirActivity, since the country listener casts to it for state
 * lists.
 */
package com.zenvirio.trucktax.eld.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.common.util.ArrayUtils;
import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.activity.DvirActivity;
import com.zenvirio.trucktax.eld.common.Constants;
import com.zenvirio.trucktax.eld.db.loadSheet.handler.FleetHandler;
import com.zenvirio.trucktax.eld.db.loadSheet.handler.StateHandler;
import com.zenvirio.trucktax.eld.form.FleetForm;

import java.util.ArrayList;

public class DVIRAddTrailerDialog {

    private Activity activity;
    private AppController appController;
    private Button btnCancel;
    private Button btnSave;
    private TextView tvHeader;
    private Spinner spinCountry;
    private Spinner spinState;
    private TextView tvStateLabel;
    private EditText etTrailerNo;
    private EditText etTrailerPlateNo;
    private EditText etTrailerVin;
    /**
     * Trailer numbers already stored, loaded once per showDialog. Checks match exact strings.
     */
    private String[] trailerNos;
    private String[] state;

    /**
     * A null country or state means nothing is chosen, and it is saved as an empty string.
     */
    private String selectedCountry = null;
    private String selectedState = null;

    public DVIRAddTrailerDialog(Activity activity, AppController appController) {
        this.appController = appController;
        this.activity = activity;
    }

    public void showDialog() {
        Dialog dialog = appController.getCommon().createPopLayout("");
        ViewGroup viewGroup = dialog.findViewById(R.id.content);
        View view = LayoutInflater.from(activity).inflate(R.layout.add_trailer_layout, viewGroup);
        getTrailerNoList();
        declareViews(dialog, view);
        defineViews(dialog);
        // Without window focus the dialog is built and wired but never shown. Exceptions from
        // show() are swallowed.
        if (activity != null && activity.hasWindowFocus() && !dialog.isShowing()) {
            try {
                dialog.show();
            } catch (Exception e) {
                // do nothing
            }
        }

    }

    private void getTrailerNoList() {
        FleetHandler fleetHandler = new FleetHandler(appController);
        trailerNos = fleetHandler.getVehicleNoByType("Trailer");
    }

    private void declareViews(Dialog dialog, View view) {
        tvHeader = dialog.findViewById(R.id.tvTitle);
        spinCountry = view.findViewById(R.id.spin_country);
        spinState = view.findViewById(R.id.spin_state);
        tvStateLabel = view.findViewById(R.id.tv_state_label);
        etTrailerNo = view.findViewById(R.id.et_trailer_no);
        etTrailerPlateNo = view.findViewById(R.id.et_trailer_plate_no);
        etTrailerVin = view.findViewById(R.id.et_vin);
        btnCancel = view.findViewById(R.id.btn_cancel);
        btnSave = view.findViewById(R.id.btn_save);
    }

    private void defineViews(final Dialog dialog) {
        tvHeader.setText(R.string.lbl_add_trailer);
        btnCancel.setOnClickListener(v -> dialog.dismiss());
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(activity, R.layout.spinner_single_text,
                Constants.COUNTRIES);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_single_text);
        spinCountry.setAdapter(arrayAdapter);

        spinCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedCountry = String.valueOf(parent.getItemAtPosition(position));
                StateHandler stateHandler = new StateHandler();
                ArrayList<StateHandler.Country> countries = stateHandler.getCountryList();
                // "SELECT" gives a single blank state. Any other position p reads country p - 1,
                // so COUNTRIES must put "SELECT" first and then follow the getCountryList order.
                // For example, position 2 maps to countries.get(1).
                state = selectedCountry.equals("SELECT") ? new String[]{""}
                        : ((DvirActivity) activity).getStateArray(countries.get(position - 1));
                ArrayAdapter<String> stateAdapter = new ArrayAdapter<>(activity, R.layout.spinner_single_text, state);
                stateAdapter.setDropDownViewResource(R.layout.spinner_single_text);
                spinState.setAdapter(stateAdapter);
                // "SELECT" becomes null here. A state already picked is kept only while a country
                // is chosen.
                selectedCountry = (selectedCountry != null && !selectedCountry.equals("SELECT")) ? selectedCountry : null;
                selectedState = (selectedCountry != null) ? selectedState : null;
                // A new state listener replaces the old one on every country change, and it drops
                // the state whenever no country is chosen.
                spinState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        selectedState = String.valueOf(parent.getItemAtPosition(position));
                        selectedState = (selectedCountry == null) ? null : selectedState;
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        etTrailerNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String newTxt = s.toString();
                // This only marks the field. It compares the untrimmed text, while save compares
                // the trimmed text.
                if (ArrayUtils.contains(trailerNos, newTxt)) {
                    etTrailerNo.setError("Trailer number already exists");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        btnSave.setOnClickListener(v -> validateForm(dialog));
    }

    /**
     * Every check runs, so each bad field shows its own error in one pass. Nothing is saved while
     * any check fails.
     */
    private void validateForm(Dialog dialog) {
        String trailerNo = etTrailerNo.getText().toString().trim();
        String plateNo = etTrailerPlateNo.getText().toString().trim();
        String vin = etTrailerVin.getText().toString().trim();
        boolean errorFound = false;
        if (ArrayUtils.contains(trailerNos, trailerNo)) {
            etTrailerNo.setError("Trailer number already exists");
            errorFound = true;
        }
        // An empty number is checked after the duplicate check, so its message replaces the
        // duplicate message on the same field.
        if (trailerNo.length() == 0) {
            etTrailerNo.setError("Please enter trailer no.");
            errorFound = true;
        }
        if (plateNo.trim().length() == 0) {
            etTrailerPlateNo.setError("Please enter plate no.");
            errorFound = true;
        }

        // VIN is optional. Empty text or 17 or more characters passes, while 1 to 16 fails. For
        // example, 10 characters sets the error.
        if (vin.length() == 0 || vin.length() >= 17) {
            // valid
        } else {
            etTrailerVin.setError("VIN length must be 17 characters");
            errorFound = true;
        }
        if (!errorFound) {
            FleetForm fleetForm = new FleetForm();

            fleetForm.setTruckNo(trailerNo);
            fleetForm.setPlateNo(plateNo);
            fleetForm.setVin(vin);
            fleetForm.setCountryCode((selectedCountry != null) ? selectedCountry : "");
            fleetForm.setStateName((selectedState != null) ? selectedState : "");
            fleetForm.setVehicleType("Trailer");

            FleetHandler fleetHandler = new FleetHandler(appController);
            // Sync starts only if the save returns true. Once validation passes, the dialog closes
            // either way.
            if (fleetHandler.saveFleetInfo(fleetForm)) {
                appController.initiateSyncProcess();
            }

            dialog.dismiss();
        }
    }

}
