/*
 * Binds dvir_form_layout, a ScrollView-rooted form, to sixty typed fields. These cover text inputs
 * and their TextInputLayout wrappers, radio buttons and groups, lists, a grid, image views,
 * buttons and many label TextViews. Callers either inflate through one of the two overloads or
 * call bind on an existing tree. bind resolves every view by ID in a fixed order and builds the
 * binding only when none is missing. The binding holds no listeners, adapters or values: whatever
 * fills the lists, reads the inputs or reacts to the buttons is set by callers on these fields
 * after bind returns.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenvirio.trucktax.eld.R;

/**
 * Holds the views of dvir_form_layout; every field is non-null once bind returns.
 */
public final class DvirFormLayoutBinding implements ViewBinding {
  /**
   * Kept for getRoot. Callers attach this ScrollView, not dvirForm, to a container.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * An AutoCompleteTextView offers suggestions only from an adapter. None is set here, so the
   * caller must supply one.
   */
  @NonNull
  public final AutoCompleteTextView acTvTrailerNo;

  /**
   * Button is a TextView subclass; the binding attaches no click listener to it.
   */
  @NonNull
  public final Button btnDriverSign;

  @NonNull
  public final Button btnSubmit;

  /**
   * The binding neither reads nor sets the checked state, so the initial state is whatever the
   * layout declares.
   */
  @NonNull
  public final CheckBox cbCtpat;

  @NonNull
  public final LinearLayout dvirFabRow;

  /**
   * A ConstraintLayout distinct from rootView. findViewById also checks the root itself, but a
   * ScrollView root could never pass this ConstraintLayout cast.
   */
  @NonNull
  public final ConstraintLayout dvirForm;

  @NonNull
  public final LinearLayout dvirTrailerRow;

  /**
   * The four TextInputEditText fields are looked up separately from the four TextInputLayout
   * fields, so each input can be reached without walking the view tree.
   */
  @NonNull
  public final TextInputEditText etLocation;

  @NonNull
  public final TextInputEditText etOdoMtr;

  @NonNull
  public final TextInputEditText etRemarks;

  @NonNull
  public final TextInputEditText etTrailerSealNo;

  /**
   * Each FloatingActionButton has a TextView field with a similar name (tvFabAccessory, tvFabTpat)
   * found by its own lookup; the binding creates no link between them.
   */
  @NonNull
  public final FloatingActionButton fabAccessory;

  @NonNull
  public final FloatingActionButton fabTpat;

  @NonNull
  public final TextView formSaveStatus;

  /**
   * The GridView and the two ListViews show nothing until the caller sets an adapter; the binding
   * only stores the references.
   */
  @NonNull
  public final GridView gdSemiAccessories;

  /**
   * A ConstraintLayout Group refers to other views by ID, and setting its visibility applies that
   * visibility to each view it references.
   */
  @NonNull
  public final Group grpTrailerDetails;

  /**
   * ivAddTrailer and ivDriverSign are plain ImageViews. ivDriverSign and btnDriverSign are
   * separate views, with no link made here.
   */
  @NonNull
  public final ImageView ivAddTrailer;

  @NonNull
  public final ImageView ivDriverSign;

  /**
   * TextInputLayout carries setError and setHint, while the entered text is read through a
   * TextInputEditText's getText. Which edit field each layout wraps is decided in the layout, not
   * here.
   */
  @NonNull
  public final TextInputLayout layoutEtLocation;

  @NonNull
  public final TextInputLayout layoutEtOdoMtr;

  @NonNull
  public final TextInputLayout layoutEtRemarks;

  @NonNull
  public final TextInputLayout layoutEtTrailerSealNo;

  @NonNull
  public final ListView lvAccessories;

  @NonNull
  public final ListView lvCtpatAccessories;

  /**
   * RadioButtons are mutually exclusive only among direct children of the same RadioGroup. Which
   * of these six belong to rgDefectStatus or rgTripType is set in the layout, not here.
   */
  @NonNull
  public final RadioButton rbCorrected;

  @NonNull
  public final RadioButton rbNeedNotCrt;

  @NonNull
  public final RadioButton rbPostTrip;

  @NonNull
  public final RadioButton rbPreTrip;

  @NonNull
  public final RadioButton rbRoadside;

  @NonNull
  public final RadioButton rbSatisfactory;

  /**
   * Holding the groups lets callers read the checked button with getCheckedRadioButtonId or set it
   * with check, using the buttons' IDs.
   */
  @NonNull
  public final RadioGroup rgDefectStatus;

  @NonNull
  public final RadioGroup rgTripType;

  @NonNull
  public final TextView tvAccessoryHeading;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAddressValue;

  @NonNull
  public final TextView tvCarrier;

  @NonNull
  public final TextView tvCarrierValue;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDateValue;

  @NonNull
  public final TextView tvDeclaration;

  @NonNull
  public final TextView tvDefectStatus;

  @NonNull
  public final TextView tvErrMsgDvir;

  @NonNull
  public final TextView tvFabAccessory;

  @NonNull
  public final TextView tvFabTpat;

  @NonNull
  public final TextView tvPlate;

  @NonNull
  public final TextView tvPlateValue;

  @NonNull
  public final TextView tvTpatHeading;

  @NonNull
  public final TextView tvTrailerCountryName;

  @NonNull
  public final TextView tvTrailerCountryNameVal;

  @NonNull
  public final TextView tvTrailerPlateNo;

  @NonNull
  public final TextView tvTrailerPlateNoVal;

  @NonNull
  public final TextView tvTrailerStateName;

  @NonNull
  public final TextView tvTrailerStateNameVal;

  @NonNull
  public final TextView tvTrailerVin;

  @NonNull
  public final TextView tvTrailerVinVal;

  @NonNull
  public final TextView tvTripType;

  @NonNull
  public final TextView tvTruckNoTxt;

  @NonNull
  public final TextView tvTruckNoValue;

  @NonNull
  public final TextView tvVin;

  @NonNull
  public final TextView tvVinValue;

  /**
   * Private and called only from bind. It takes sixty views plus the root, most of them TextViews,
   * so the positional order in bind's call must match this parameter list exactly. Swapping
   * tvPlate and tvPlateValue in that call, for example, would compile and silently cross the two
   * fields.
   */
  private DvirFormLayoutBinding(@NonNull ScrollView rootView,
      @NonNull AutoCompleteTextView acTvTrailerNo,
      @NonNull Button btnDriverSign,
      @NonNull Button btnSubmit,
      @NonNull CheckBox cbCtpat,
      @NonNull LinearLayout dvirFabRow,
      @NonNull ConstraintLayout dvirForm,
      @NonNull LinearLayout dvirTrailerRow,
      @NonNull TextInputEditText etLocation,
      @NonNull TextInputEditText etOdoMtr,
      @NonNull TextInputEditText etRemarks,
      @NonNull TextInputEditText etTrailerSealNo,
      @NonNull FloatingActionButton fabAccessory,
      @NonNull FloatingActionButton fabTpat,
      @NonNull TextView formSaveStatus,
      @NonNull GridView gdSemiAccessories,
      @NonNull Group grpTrailerDetails,
      @NonNull ImageView ivAddTrailer,
      @NonNull ImageView ivDriverSign,
      @NonNull TextInputLayout layoutEtLocation,
      @NonNull TextInputLayout layoutEtOdoMtr,
      @NonNull TextInputLayout layoutEtRemarks,
      @NonNull TextInputLayout layoutEtTrailerSealNo,
      @NonNull ListView lvAccessories,
      @NonNull ListView lvCtpatAccessories,
      @NonNull RadioButton rbCorrected,
      @NonNull RadioButton rbNeedNotCrt,
      @NonNull RadioButton rbPostTrip,
      @NonNull RadioButton rbPreTrip,
      @NonNull RadioButton rbRoadside,
      @NonNull RadioButton rbSatisfactory,
      @NonNull RadioGroup rgDefectStatus,
      @NonNull RadioGroup rgTripType,
      @NonNull TextView tvAccessoryHeading,
      @NonNull TextView tvAddress,
      @NonNull TextView tvAddressValue,
      @NonNull TextView tvCarrier,
      @NonNull TextView tvCarrierValue,
      @NonNull TextView tvDate,
      @NonNull TextView tvDateValue,
      @NonNull TextView tvDeclaration,
      @NonNull TextView tvDefectStatus,
      @NonNull TextView tvErrMsgDvir,
      @NonNull TextView tvFabAccessory,
      @NonNull TextView tvFabTpat,
      @NonNull TextView tvPlate,
      @NonNull TextView tvPlateValue,
      @NonNull TextView tvTpatHeading,
      @NonNull TextView tvTrailerCountryName,
      @NonNull TextView tvTrailerCountryNameVal,
      @NonNull TextView tvTrailerPlateNo,
      @NonNull TextView tvTrailerPlateNoVal,
      @NonNull TextView tvTrailerStateName,
      @NonNull TextView tvTrailerStateNameVal,
      @NonNull TextView tvTrailerVin,
      @NonNull TextView tvTrailerVinVal,
      @NonNull TextView tvTripType,
      @NonNull TextView tvTruckNoTxt,
      @NonNull TextView tvTruckNoValue,
      @NonNull TextView tvVin,
      @NonNull TextView tvVinValue) {
    // Plain stores with no checks. The @NonNull contract rests on bind having rejected every null
    // before calling.
    this.rootView = rootView;
    this.acTvTrailerNo = acTvTrailerNo;
    this.btnDriverSign = btnDriverSign;
    this.btnSubmit = btnSubmit;
    this.cbCtpat = cbCtpat;
    this.dvirFabRow = dvirFabRow;
    this.dvirForm = dvirForm;
    this.dvirTrailerRow = dvirTrailerRow;
    this.etLocation = etLocation;
    this.etOdoMtr = etOdoMtr;
    this.etRemarks = etRemarks;
    this.etTrailerSealNo = etTrailerSealNo;
    this.fabAccessory = fabAccessory;
    this.fabTpat = fabTpat;
    this.formSaveStatus = formSaveStatus;
    this.gdSemiAccessories = gdSemiAccessories;
    this.grpTrailerDetails = grpTrailerDetails;
    this.ivAddTrailer = ivAddTrailer;
    this.ivDriverSign = ivDriverSign;
    this.layoutEtLocation = layoutEtLocation;
    this.layoutEtOdoMtr = layoutEtOdoMtr;
    this.layoutEtRemarks = layoutEtRemarks;
    this.layoutEtTrailerSealNo = layoutEtTrailerSealNo;
    this.lvAccessories = lvAccessories;
    this.lvCtpatAccessories = lvCtpatAccessories;
    this.rbCorrected = rbCorrected;
    this.rbNeedNotCrt = rbNeedNotCrt;
    this.rbPostTrip = rbPostTrip;
    this.rbPreTrip = rbPreTrip;
    this.rbRoadside = rbRoadside;
    this.rbSatisfactory = rbSatisfactory;
    this.rgDefectStatus = rgDefectStatus;
    this.rgTripType = rgTripType;
    this.tvAccessoryHeading = tvAccessoryHeading;
    this.tvAddress = tvAddress;
    this.tvAddressValue = tvAddressValue;
    this.tvCarrier = tvCarrier;
    this.tvCarrierValue = tvCarrierValue;
    this.tvDate = tvDate;
    this.tvDateValue = tvDateValue;
    this.tvDeclaration = tvDeclaration;
    this.tvDefectStatus = tvDefectStatus;
    this.tvErrMsgDvir = tvErrMsgDvir;
    this.tvFabAccessory = tvFabAccessory;
    this.tvFabTpat = tvFabTpat;
    this.tvPlate = tvPlate;
    this.tvPlateValue = tvPlateValue;
    this.tvTpatHeading = tvTpatHeading;
    this.tvTrailerCountryName = tvTrailerCountryName;
    this.tvTrailerCountryNameVal = tvTrailerCountryNameVal;
    this.tvTrailerPlateNo = tvTrailerPlateNo;
    this.tvTrailerPlateNoVal = tvTrailerPlateNoVal;
    this.tvTrailerStateName = tvTrailerStateName;
    this.tvTrailerStateNameVal = tvTrailerStateNameVal;
    this.tvTrailerVin = tvTrailerVin;
    this.tvTrailerVinVal = tvTrailerVinVal;
    this.tvTripType = tvTripType;
    this.tvTruckNoTxt = tvTruckNoTxt;
    this.tvTruckNoValue = tvTruckNoValue;
    this.tvVin = tvVin;
    this.tvVinValue = tvVinValue;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView root, not dvirForm, so adding getRoot() to a container adds the whole
    // scrolling form.
    return rootView;
  }

  @NonNull
  public static DvirFormLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root gets no parent-derived layout params
    // and must be added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DvirFormLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root that bind expects.
    // Passing parent still lets it generate matching layout params.
    View root = inflater.inflate(R.layout.dvir_form_layout, parent, false);
    // When this is true, parent must be non-null, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing view throws after the root has already been added to
    // parent when attachToParent was true.
    return bind(root);
  }

  /**
   * Accepts any view tree that already has these IDs, including one inflated elsewhere.
   * findViewById searches only rootView and everything under it.
   */
  @NonNull
  public static DvirFormLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its ID can be reported.
    int id;
    // The block's only normal exit is the return at its end, so leaving it always means a break,
    // with id set to the lookup that failed.
    missingId: {
      // Lookups run in alphabetical order of ID. When several views are missing, the one reported
      // is the earliest among them, so ac_tv_trailer_no is reported before btn_submit.
      id = R.id.ac_tv_trailer_no;
      AutoCompleteTextView acTvTrailerNo = rootView.findViewById(id);
      if (acTvTrailerNo == null) {
        break missingId;
      }

      id = R.id.btn_driver_sign;
      // Each typed local makes findViewById cast its result. A view with this ID but another type
      // throws ClassCastException at the assignment instead of reaching the missing-ID message.
      Button btnDriverSign = rootView.findViewById(id);
      if (btnDriverSign == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cb_ctpat;
      CheckBox cbCtpat = rootView.findViewById(id);
      if (cbCtpat == null) {
        break missingId;
      }

      id = R.id.dvir_fab_row;
      LinearLayout dvirFabRow = rootView.findViewById(id);
      if (dvirFabRow == null) {
        break missingId;
      }

      id = R.id.dvir_form;
      ConstraintLayout dvirForm = rootView.findViewById(id);
      if (dvirForm == null) {
        break missingId;
      }

      id = R.id.dvir_trailer_row;
      LinearLayout dvirTrailerRow = rootView.findViewById(id);
      if (dvirTrailerRow == null) {
        break missingId;
      }

      // TextInputEditText extends EditText, so EditText methods such as getText work on these
      // fields directly.
      id = R.id.et_location;
      TextInputEditText etLocation = rootView.findViewById(id);
      if (etLocation == null) {
        break missingId;
      }

      id = R.id.et_odo_mtr;
      TextInputEditText etOdoMtr = rootView.findViewById(id);
      if (etOdoMtr == null) {
        break missingId;
      }

      id = R.id.et_remarks;
      TextInputEditText etRemarks = rootView.findViewById(id);
      if (etRemarks == null) {
        break missingId;
      }

      id = R.id.et_trailer_seal_no;
      TextInputEditText etTrailerSealNo = rootView.findViewById(id);
      if (etTrailerSealNo == null) {
        break missingId;
      }

      // FloatingActionButton is an ImageButton subclass, so it is found and cast like any other
      // view.
      id = R.id.fab_accessory;
      FloatingActionButton fabAccessory = rootView.findViewById(id);
      if (fabAccessory == null) {
        break missingId;
      }

      id = R.id.fab_tpat;
      FloatingActionButton fabTpat = rootView.findViewById(id);
      if (fabTpat == null) {
        break missingId;
      }

      id = R.id.form_save_status;
      TextView formSaveStatus = rootView.findViewById(id);
      if (formSaveStatus == null) {
        break missingId;
      }

      // GridView and ListView are sibling AbsListView subclasses, so a layout that swaps one for
      // the other fails this cast.
      id = R.id.gd_semi_accessories;
      GridView gdSemiAccessories = rootView.findViewById(id);
      if (gdSemiAccessories == null) {
        break missingId;
      }

      id = R.id.grp_trailer_details;
      Group grpTrailerDetails = rootView.findViewById(id);
      if (grpTrailerDetails == null) {
        break missingId;
      }

      id = R.id.iv_add_trailer;
      ImageView ivAddTrailer = rootView.findViewById(id);
      if (ivAddTrailer == null) {
        break missingId;
      }

      id = R.id.iv_driver_sign;
      ImageView ivDriverSign = rootView.findViewById(id);
      if (ivDriverSign == null) {
        break missingId;
      }

      id = R.id.layout_et_location;
      TextInputLayout layoutEtLocation = rootView.findViewById(id);
      if (layoutEtLocation == null) {
        break missingId;
      }

      id = R.id.layout_et_odo_mtr;
      TextInputLayout layoutEtOdoMtr = rootView.findViewById(id);
      if (layoutEtOdoMtr == null) {
        break missingId;
      }

      id = R.id.layout_et_remarks;
      TextInputLayout layoutEtRemarks = rootView.findViewById(id);
      if (layoutEtRemarks == null) {
        break missingId;
      }

      id = R.id.layout_et_trailer_seal_no;
      TextInputLayout layoutEtTrailerSealNo = rootView.findViewById(id);
      if (layoutEtTrailerSealNo == null) {
        break missingId;
      }

      id = R.id.lv_accessories;
      ListView lvAccessories = rootView.findViewById(id);
      if (lvAccessories == null) {
        break missingId;
      }

      id = R.id.lv_ctpat_accessories;
      ListView lvCtpatAccessories = rootView.findViewById(id);
      if (lvCtpatAccessories == null) {
        break missingId;
      }

      id = R.id.rb_corrected;
      RadioButton rbCorrected = rootView.findViewById(id);
      if (rbCorrected == null) {
        break missingId;
      }

      id = R.id.rb_need_not_crt;
      RadioButton rbNeedNotCrt = rootView.findViewById(id);
      if (rbNeedNotCrt == null) {
        break missingId;
      }

      id = R.id.rb_post_trip;
      RadioButton rbPostTrip = rootView.findViewById(id);
      if (rbPostTrip == null) {
        break missingId;
      }

      id = R.id.rb_pre_trip;
      RadioButton rbPreTrip = rootView.findViewById(id);
      if (rbPreTrip == null) {
        break missingId;
      }

      id = R.id.rb_roadside;
      RadioButton rbRoadside = rootView.findViewById(id);
      if (rbRoadside == null) {
        break missingId;
      }

      id = R.id.rb_satisfactory;
      RadioButton rbSatisfactory = rootView.findViewById(id);
      if (rbSatisfactory == null) {
        break missingId;
      }

      // The groups come after their buttons only because of ID order. Lookup order affects nothing
      // beyond which missing ID is reported first.
      id = R.id.rg_defect_status;
      RadioGroup rgDefectStatus = rootView.findViewById(id);
      if (rgDefectStatus == null) {
        break missingId;
      }

      id = R.id.rg_trip_type;
      RadioGroup rgTripType = rootView.findViewById(id);
      if (rgTripType == null) {
        break missingId;
      }

      // The remaining twenty-eight lookups are TextViews. Button, CheckBox and RadioButton all
      // extend TextView, so a tv_ ID given to one of those would still pass the cast.
      id = R.id.tv_accessory_heading;
      TextView tvAccessoryHeading = rootView.findViewById(id);
      if (tvAccessoryHeading == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_address_value;
      TextView tvAddressValue = rootView.findViewById(id);
      if (tvAddressValue == null) {
        break missingId;
      }

      id = R.id.tv_carrier;
      TextView tvCarrier = rootView.findViewById(id);
      if (tvCarrier == null) {
        break missingId;
      }

      id = R.id.tv_carrier_value;
      TextView tvCarrierValue = rootView.findViewById(id);
      if (tvCarrierValue == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_date_value;
      TextView tvDateValue = rootView.findViewById(id);
      if (tvDateValue == null) {
        break missingId;
      }

      id = R.id.tv_declaration;
      TextView tvDeclaration = rootView.findViewById(id);
      if (tvDeclaration == null) {
        break missingId;
      }

      id = R.id.tv_defect_status;
      TextView tvDefectStatus = rootView.findViewById(id);
      if (tvDefectStatus == null) {
        break missingId;
      }

      id = R.id.tv_err_msg_dvir;
      TextView tvErrMsgDvir = rootView.findViewById(id);
      if (tvErrMsgDvir == null) {
        break missingId;
      }

      id = R.id.tv_fab_accessory;
      TextView tvFabAccessory = rootView.findViewById(id);
      if (tvFabAccessory == null) {
        break missingId;
      }

      id = R.id.tv_fab_tpat;
      TextView tvFabTpat = rootView.findViewById(id);
      if (tvFabTpat == null) {
        break missingId;
      }

      id = R.id.tv_plate;
      TextView tvPlate = rootView.findViewById(id);
      if (tvPlate == null) {
        break missingId;
      }

      id = R.id.tv_plate_value;
      TextView tvPlateValue = rootView.findViewById(id);
      if (tvPlateValue == null) {
        break missingId;
      }

      id = R.id.tv_tpat_heading;
      TextView tvTpatHeading = rootView.findViewById(id);
      if (tvTpatHeading == null) {
        break missingId;
      }

      id = R.id.tv_trailer_country_name;
      TextView tvTrailerCountryName = rootView.findViewById(id);
      if (tvTrailerCountryName == null) {
        break missingId;
      }

      id = R.id.tv_trailer_country_name_val;
      TextView tvTrailerCountryNameVal = rootView.findViewById(id);
      if (tvTrailerCountryNameVal == null) {
        break missingId;
      }

      id = R.id.tv_trailer_plate_no;
      TextView tvTrailerPlateNo = rootView.findViewById(id);
      if (tvTrailerPlateNo == null) {
        break missingId;
      }

      id = R.id.tv_trailer_plate_no_val;
      TextView tvTrailerPlateNoVal = rootView.findViewById(id);
      if (tvTrailerPlateNoVal == null) {
        break missingId;
      }

      id = R.id.tv_trailer_state_name;
      TextView tvTrailerStateName = rootView.findViewById(id);
      if (tvTrailerStateName == null) {
        break missingId;
      }

      id = R.id.tv_trailer_state_name_val;
      TextView tvTrailerStateNameVal = rootView.findViewById(id);
      if (tvTrailerStateNameVal == null) {
        break missingId;
      }

      id = R.id.tv_trailer_vin;
      TextView tvTrailerVin = rootView.findViewById(id);
      if (tvTrailerVin == null) {
        break missingId;
      }

      id = R.id.tv_trailer_vin_val;
      TextView tvTrailerVinVal = rootView.findViewById(id);
      if (tvTrailerVinVal == null) {
        break missingId;
      }

      id = R.id.tv_trip_type;
      TextView tvTripType = rootView.findViewById(id);
      if (tvTripType == null) {
        break missingId;
      }

      id = R.id.tv_truck_no_txt;
      TextView tvTruckNoTxt = rootView.findViewById(id);
      if (tvTruckNoTxt == null) {
        break missingId;
      }

      id = R.id.tv_truck_no_value;
      TextView tvTruckNoValue = rootView.findViewById(id);
      if (tvTruckNoValue == null) {
        break missingId;
      }

      id = R.id.tv_vin;
      TextView tvVin = rootView.findViewById(id);
      if (tvVin == null) {
        break missingId;
      }

      // tv_vin_value is the last lookup, so it is reported only when every other view is present.
      id = R.id.tv_vin_value;
      TextView tvVinValue = rootView.findViewById(id);
      if (tvVinValue == null) {
        break missingId;
      }

      // Runs only after all sixty lookups succeed. The ScrollView cast is the final check, so a
      // wrong root type shows up only once every ID is present.
      return new DvirFormLayoutBinding((ScrollView) rootView, acTvTrailerNo, btnDriverSign, btnSubmit, cbCtpat, dvirFabRow, dvirForm, dvirTrailerRow, etLocation, etOdoMtr, etRemarks, etTrailerSealNo, fabAccessory, fabTpat, formSaveStatus, gdSemiAccessories, grpTrailerDetails, ivAddTrailer, ivDriverSign, layoutEtLocation, layoutEtOdoMtr, layoutEtRemarks, layoutEtTrailerSealNo, lvAccessories, lvCtpatAccessories, rbCorrected, rbNeedNotCrt, rbPostTrip, rbPreTrip, rbRoadside, rbSatisfactory, rgDefectStatus, rgTripType, tvAccessoryHeading, tvAddress, tvAddressValue, tvCarrier, tvCarrierValue, tvDate, tvDateValue, tvDeclaration, tvDefectStatus, tvErrMsgDvir, tvFabAccessory, tvFabTpat, tvPlate, tvPlateValue, tvTpatHeading, tvTrailerCountryName, tvTrailerCountryNameVal, tvTrailerPlateNo, tvTrailerPlateNoVal, tvTrailerStateName, tvTrailerStateNameVal, tvTrailerVin, tvTrailerVinVal, tvTripType, tvTruckNoTxt, tvTruckNoValue, tvVin, tvVinValue);
    }
    // getResourceName yields a package:type/entry name, so a missing tv_vin_value produces a
    // message ending in id/tv_vin_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
