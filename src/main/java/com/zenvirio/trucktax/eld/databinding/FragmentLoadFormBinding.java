/*
 * Binds the views of the fragment_load_form layout to typed, non-null fields, so callers reach
 * each widget without looking it up again. A caller either inflates the layout through one of the
 * inflate overloads, which hand the new root to bind, or passes an already inflated root to bind
 * directly. bind looks up every expected id in a fixed order and builds the object only when all
 * of them resolve. The first absent id stops the search and becomes a NullPointerException that
 * names it. After construction the fields never change, and getRoot hands back the layout's root
 * ConstraintLayout.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.zenvirio.trucktax.eld.R;

/**
 * Holds one reference per id found under the root, and the private constructor sets each final
 * field once. An instance therefore exists only after bind has found every view, and it comes only
 * from the static inflate and bind methods.
 */
public final class FragmentLoadFormBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot; bind casts the
   * view it receives to this type, so a root of another class fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView consignmentPhotoCapture;

  /**
   * A ConstraintLayout helper that other views are positioned against; it draws nothing, yet bind
   * still requires it like any other lookup.
   */
  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Button loadSheetBack;

  /**
   * Two LinearLayout containers found by their own ids, so callers can add or remove child views
   * at run time through the usual ViewGroup methods.
   */
  @NonNull
  public final LinearLayout loadSheetConListL;

  @NonNull
  public final LinearLayout loadSheetConPicListL;

  @NonNull
  public final TextView loadSheetDate;

  /**
   * A ConstraintLayout Barrier whose position follows the views it references; its absence fails
   * bind just as a missing visible widget would.
   */
  @NonNull
  public final Barrier loadSheetDateBarrier;

  @NonNull
  public final TextView loadSheetDateText;

  @NonNull
  public final TextView loadSheetErrorText;

  /**
   * A second ConstraintLayout with its own id beneath the root, held apart from rootView, which
   * stays private.
   */
  @NonNull
  public final ConstraintLayout loadSheetForm;

  @NonNull
  public final Button loadSheetFormAddCon;

  @NonNull
  public final Button loadSheetFormAdvanced;

  @NonNull
  public final TextView loadSheetFormCoDriver;

  /**
   * Every AutoCompleteTextView field here has a TextInputLayout field of the same name plus an L
   * suffix. Each of the pair is looked up by its own id, so either one missing from the layout
   * makes bind fail.
   */
  @NonNull
  public final AutoCompleteTextView loadSheetFormConBl;

  @NonNull
  public final TextInputLayout loadSheetFormConBlL;

  @NonNull
  public final TextView loadSheetFormConInfo;

  @NonNull
  public final TextView loadSheetFormDate;

  @NonNull
  public final TextView loadSheetFormDateText;

  @NonNull
  public final TextView loadSheetFormDestination;

  @NonNull
  public final AutoCompleteTextView loadSheetFormDestinationCity;

  @NonNull
  public final TextInputLayout loadSheetFormDestinationCityL;

  /**
   * Origin and destination each have a country and a state Spinner, read through the Spinner API
   * for selections rather than as plain views.
   */
  @NonNull
  public final Spinner loadSheetFormDestinationCountry;

  @NonNull
  public final Spinner loadSheetFormDestinationState;

  @NonNull
  public final Spinner loadSheetFormDriverList;

  @NonNull
  public final TextView loadSheetFormHeader;

  @NonNull
  public final AutoCompleteTextView loadSheetFormOdometer;

  @NonNull
  public final TextInputLayout loadSheetFormOdometerL;

  @NonNull
  public final TextView loadSheetFormOrigin;

  @NonNull
  public final AutoCompleteTextView loadSheetFormOriginCity;

  @NonNull
  public final TextInputLayout loadSheetFormOriginCityL;

  @NonNull
  public final Spinner loadSheetFormOriginCountry;

  @NonNull
  public final Spinner loadSheetFormOriginState;

  @NonNull
  public final Button loadSheetFormSave;

  @NonNull
  public final AutoCompleteTextView loadSheetFormSeq;

  @NonNull
  public final TextInputLayout loadSheetFormSeqL;

  @NonNull
  public final AutoCompleteTextView loadSheetFormTrailer;

  @NonNull
  public final TextInputLayout loadSheetFormTrailerL;

  @NonNull
  public final AutoCompleteTextView loadSheetFormTruck;

  @NonNull
  public final TextInputLayout loadSheetFormTruckL;

  @NonNull
  public final TextView loadSheetNoConsignment;

  @NonNull
  public final TextView loadSheetToDate;

  @NonNull
  public final TextView loadSheetToDateError;

  @NonNull
  public final TextView loadSheetToDateText;

  /**
   * The v-prefixed fields are typed as plain View, so callers get only what every View offers,
   * such as visibility and click listeners, unless they cast.
   */
  @NonNull
  public final View vCoDrivers;

  @NonNull
  public final View vDestCountry;

  @NonNull
  public final View vDestState;

  @NonNull
  public final View vOrgCountry;

  @NonNull
  public final View vOrgState;

  /**
   * Private, so only this class can call it; bind does so only after checking each reference for
   * null, which keeps the non-null annotations true for every field.
   */
  private FragmentLoadFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView consignmentPhotoCapture, @NonNull Guideline guideline3,
      @NonNull Button loadSheetBack, @NonNull LinearLayout loadSheetConListL,
      @NonNull LinearLayout loadSheetConPicListL, @NonNull TextView loadSheetDate,
      @NonNull Barrier loadSheetDateBarrier, @NonNull TextView loadSheetDateText,
      @NonNull TextView loadSheetErrorText, @NonNull ConstraintLayout loadSheetForm,
      @NonNull Button loadSheetFormAddCon, @NonNull Button loadSheetFormAdvanced,
      @NonNull TextView loadSheetFormCoDriver, @NonNull AutoCompleteTextView loadSheetFormConBl,
      @NonNull TextInputLayout loadSheetFormConBlL, @NonNull TextView loadSheetFormConInfo,
      @NonNull TextView loadSheetFormDate, @NonNull TextView loadSheetFormDateText,
      @NonNull TextView loadSheetFormDestination,
      @NonNull AutoCompleteTextView loadSheetFormDestinationCity,
      @NonNull TextInputLayout loadSheetFormDestinationCityL,
      @NonNull Spinner loadSheetFormDestinationCountry,
      @NonNull Spinner loadSheetFormDestinationState, @NonNull Spinner loadSheetFormDriverList,
      @NonNull TextView loadSheetFormHeader, @NonNull AutoCompleteTextView loadSheetFormOdometer,
      @NonNull TextInputLayout loadSheetFormOdometerL, @NonNull TextView loadSheetFormOrigin,
      @NonNull AutoCompleteTextView loadSheetFormOriginCity,
      @NonNull TextInputLayout loadSheetFormOriginCityL,
      @NonNull Spinner loadSheetFormOriginCountry, @NonNull Spinner loadSheetFormOriginState,
      @NonNull Button loadSheetFormSave, @NonNull AutoCompleteTextView loadSheetFormSeq,
      @NonNull TextInputLayout loadSheetFormSeqL,
      @NonNull AutoCompleteTextView loadSheetFormTrailer,
      @NonNull TextInputLayout loadSheetFormTrailerL, @NonNull AutoCompleteTextView loadSheetFormTruck,
      @NonNull TextInputLayout loadSheetFormTruckL, @NonNull TextView loadSheetNoConsignment,
      @NonNull TextView loadSheetToDate, @NonNull TextView loadSheetToDateError,
      @NonNull TextView loadSheetToDateText, @NonNull View vCoDrivers,
      @NonNull View vDestCountry, @NonNull View vDestState, @NonNull View vOrgCountry,
      @NonNull View vOrgState) {
    // Plain assignments with no copying or wrapping, so each field refers to the same object that
    // sits in the view tree under rootView.
    this.rootView = rootView;
    this.consignmentPhotoCapture = consignmentPhotoCapture;
    this.guideline3 = guideline3;
    this.loadSheetBack = loadSheetBack;
    this.loadSheetConListL = loadSheetConListL;
    this.loadSheetConPicListL = loadSheetConPicListL;
    this.loadSheetDate = loadSheetDate;
    this.loadSheetDateBarrier = loadSheetDateBarrier;
    this.loadSheetDateText = loadSheetDateText;
    this.loadSheetErrorText = loadSheetErrorText;
    this.loadSheetForm = loadSheetForm;
    this.loadSheetFormAddCon = loadSheetFormAddCon;
    this.loadSheetFormAdvanced = loadSheetFormAdvanced;
    this.loadSheetFormCoDriver = loadSheetFormCoDriver;
    this.loadSheetFormConBl = loadSheetFormConBl;
    this.loadSheetFormConBlL = loadSheetFormConBlL;
    this.loadSheetFormConInfo = loadSheetFormConInfo;
    this.loadSheetFormDate = loadSheetFormDate;
    this.loadSheetFormDateText = loadSheetFormDateText;
    this.loadSheetFormDestination = loadSheetFormDestination;
    this.loadSheetFormDestinationCity = loadSheetFormDestinationCity;
    this.loadSheetFormDestinationCityL = loadSheetFormDestinationCityL;
    this.loadSheetFormDestinationCountry = loadSheetFormDestinationCountry;
    this.loadSheetFormDestinationState = loadSheetFormDestinationState;
    this.loadSheetFormDriverList = loadSheetFormDriverList;
    this.loadSheetFormHeader = loadSheetFormHeader;
    this.loadSheetFormOdometer = loadSheetFormOdometer;
    this.loadSheetFormOdometerL = loadSheetFormOdometerL;
    this.loadSheetFormOrigin = loadSheetFormOrigin;
    this.loadSheetFormOriginCity = loadSheetFormOriginCity;
    this.loadSheetFormOriginCityL = loadSheetFormOriginCityL;
    this.loadSheetFormOriginCountry = loadSheetFormOriginCountry;
    this.loadSheetFormOriginState = loadSheetFormOriginState;
    this.loadSheetFormSave = loadSheetFormSave;
    this.loadSheetFormSeq = loadSheetFormSeq;
    this.loadSheetFormSeqL = loadSheetFormSeqL;
    this.loadSheetFormTrailer = loadSheetFormTrailer;
    this.loadSheetFormTrailerL = loadSheetFormTrailerL;
    this.loadSheetFormTruck = loadSheetFormTruck;
    this.loadSheetFormTruckL = loadSheetFormTruckL;
    this.loadSheetNoConsignment = loadSheetNoConsignment;
    this.loadSheetToDate = loadSheetToDate;
    this.loadSheetToDateError = loadSheetToDateError;
    this.loadSheetToDateText = loadSheetToDateText;
    this.vCoDrivers = vCoDrivers;
    this.vDestCountry = vDestCountry;
    this.vDestState = vDestState;
    this.vOrgCountry = vOrgCountry;
    this.vOrgState = vOrgState;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use layout-specific
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root gets no layout parameters from a parent and
   * the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentLoadFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it with
   * addView. When attachToParent is false, parent may be null and only shapes inflation.
   */
  @NonNull
  public static FragmentLoadFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for the root that suit parent.
    // Passing false stops the inflater from attaching and makes it return the layout root instead
    // of parent, which bind needs for its ConstraintLayout cast.
    View root = inflater.inflate(R.layout.fragment_load_form, parent, false);
    // Attaching by hand after inflation ends with the same tree as letting the inflater attach,
    // while the value kept in root stays the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if bind throws for a missing id, the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all the listed ids, whether it was inflated here or
   * elsewhere; findViewById searches rootView and its descendants. Throws NullPointerException for
   * the first id, in lookup order, that resolves to nothing. Throws ClassCastException if a found
   * view, or rootView itself, is not of the expected class.
   */
  @NonNull
  public static FragmentLoadFormBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // The labeled block turns each failed lookup into a jump past the block. The success path ends
    // in a return inside it, so code after the block runs only after a null lookup, with id still
    // holding the id that failed.
    missingId: {
      // Lookups run in field order and only the first missing id is reported. For example, a
      // layout lacking both this view and load_sheet_date reports consignment_photo_capture.
      id = R.id.consignment_photo_capture;
      // The generic findViewById result is cast to the local's declared type on assignment. A view
      // with this id but a different class therefore throws ClassCastException before the null
      // check is reached.
      ImageView consignmentPhotoCapture = rootView.findViewById(id);
      if (consignmentPhotoCapture == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = rootView.findViewById(id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.load_sheet_back;
      Button loadSheetBack = rootView.findViewById(id);
      if (loadSheetBack == null) {
        break missingId;
      }

      id = R.id.load_sheet_con_list_l;
      LinearLayout loadSheetConListL = rootView.findViewById(id);
      if (loadSheetConListL == null) {
        break missingId;
      }

      id = R.id.load_sheet_con_pic_list_l;
      LinearLayout loadSheetConPicListL = rootView.findViewById(id);
      if (loadSheetConPicListL == null) {
        break missingId;
      }

      // Example: if the first five lookups succeed and this one returns null, the break leaves id
      // equal to R.id.load_sheet_date. The error text becomes the prefix followed by a name of the
      // form <package>:id/load_sheet_date.
      id = R.id.load_sheet_date;
      TextView loadSheetDate = rootView.findViewById(id);
      if (loadSheetDate == null) {
        break missingId;
      }

      id = R.id.load_sheet_date_barrier;
      Barrier loadSheetDateBarrier = rootView.findViewById(id);
      if (loadSheetDateBarrier == null) {
        break missingId;
      }

      id = R.id.load_sheet_date_text;
      TextView loadSheetDateText = rootView.findViewById(id);
      if (loadSheetDateText == null) {
        break missingId;
      }

      id = R.id.load_sheet_error_text;
      TextView loadSheetErrorText = rootView.findViewById(id);
      if (loadSheetErrorText == null) {
        break missingId;
      }

      id = R.id.load_sheet_form;
      ConstraintLayout loadSheetForm = rootView.findViewById(id);
      if (loadSheetForm == null) {
        break missingId;
      }

      id = R.id.load_sheet_form_add_con;
      Button loadSheetFormAddCon = rootView.findViewById(id);
      if (loadSheetFormAddCon == null) {
        break missingId;
      }

      id = R.id.load_sheet_form_advanced;
      Button loadSheetFormAdvanced = rootView.findViewById(id);
      if (loadSheetFormAdvanced == null) {
        break missingId;
      }

      id = R.id.load_sheet_form_co_driver;
      TextView loadSheetFormCoDriver = rootView.findViewById(id);
      if (loadSheetFormCoDriver == null) {
        break missingId;
      }

      // Each AutoCompleteTextView lookup is followed directly by its TextInputLayout partner, so
      // the reported id shows which half of a pair is absent.
      id = R.id.load_sheet_form_con_bl;
      AutoCompleteTextView loadSheetFormConBl = rootView.findViewById(id);
      if (loadSheetFormConBl == null) {
        break missingId;
      }

      id = R.id.load_sheet_form_con_bl_l;
      TextInputLayout loadSheetFormConBlL = rootView.findViewById(id);
      if (loadSheetFormConBlL == null) {
        break missingId;
      }

      id = R.id.load_sheet_form_con_info;
      TextView loadSheetFormConInfo = rootView.findViewById(id);
      if (loadSheetFormConInfo == null) {
        break missingId;
      }

      id = R.id.load_sheet_form_date;
      TextView loadSheetFormDate = rootView.findViewById(id);
      if (loadSheetFormDate == null) {
        break missingId;
      }

      id = R.id.load_sheet_form_date_text;
      TextView loadSheetFormDateText = rootView.findViewById(id);
      if (loadSheetFormDateText == null) {
        break missingId;
      }

      id = R.id.load_sheet_form_destination;
      TextView loadSheetFormDestination = rootView.findViewById(id);
      if (loadSheetFormDestination == null) {
        break missingId;
      }

      id = R.id.load_sheet_form_destination_city;
      AutoCompleteTextView loadSheetFormDestinationCity = rootView.findViewById(id);
      if (loadSheetFormDestinationCity == null) {
        break missingId;
      }

      id = R.id.load_sheet_form_destination_city_l;
      TextInputLayout loadSheetFormDestinationCityL = rootView.findViewById(id);
      if (loadSheetFormDestinationCityL == null) {
        break missingId;
      }

      id = R.id.load_sheet_form_destination_country;
      Spinner loadSheetFormDestinationCountry = rootView.findViewById(id);
      if (loadSheetFormDestinationCountry == null) {
        break missingId;
      }

      id = R.id.load_sheet_form_destination_state;
      Spinner loadSheetFormDestinationState = rootView.findViewById(id);
      if (loadSheetFormDestinationState == null) {
        break missingId;
      }

      id = R.id.load_sheet_form_driver_list;
      Spinner loadSheetFormDriverList = rootView.findViewById(id);
      if (loadSheetFormDriverList == null) {
        break missingId;
      }

      id = R.id.load_sheet_form_header;
      TextView loadSheetFormHeader = rootView.findViewById(id);
      if (loadSheetFormHeader == null) {
        break missingId;
      }

      id = R.id.load_sheet_form_odometer;
      AutoCompleteTextView loadSheetFormOdometer = rootView.findViewById(id);
      if (loadSheetFormOdometer == null) {
        break missingId;
      }

      id = R.id.load_sheet_form_odometer_l;
      TextInputLayout loadSheetFormOdometerL = rootView.findViewById(id);
      if (loadSheetFormOdometerL == null) {
        break missingId;
      }

      id = R.id.load_sheet_form_origin;
      TextView loadSheetFormOrigin = rootView.findViewById(id);
      if (loadSheetFormOrigin == null) {
        break missingId;
      }

      id = R.id.load_sheet_form_origin_city;
      AutoCompleteTextView loadSheetFormOriginCity = rootView.findViewById(id);
      if (loadSheetFormOriginCity == null) {
        break missingId;
      }

      id = R.id.load_sheet_form_origin_city_l;
      TextInputLayout loadSheetFormOriginCityL = rootView.findViewById(id);
      if (loadSheetFormOriginCityL == null) {
        break missingId;
      }

      id = R.id.load_sheet_form_origin_country;
      Spinner loadSheetFormOriginCountry = rootView.findViewById(id);
      if (loadSheetFormOriginCountry == null) {
        break missingId;
      }

      id = R.id.load_sheet_form_origin_state;
      Spinner loadSheetFormOriginState = rootView.findViewById(id);
      if (loadSheetFormOriginState == null) {
        break missingId;
      }

      id = R.id.load_sheet_form_save;
      Button loadSheetFormSave = rootView.findViewById(id);
      if (loadSheetFormSave == null) {
        break missingId;
      }

      id = R.id.load_sheet_form_seq;
      AutoCompleteTextView loadSheetFormSeq = rootView.findViewById(id);
      if (loadSheetFormSeq == null) {
        break missingId;
      }

      id = R.id.load_sheet_form_seq_l;
      TextInputLayout loadSheetFormSeqL = rootView.findViewById(id);
      if (loadSheetFormSeqL == null) {
        break missingId;
      }

      id = R.id.load_sheet_form_trailer;
      AutoCompleteTextView loadSheetFormTrailer = rootView.findViewById(id);
      if (loadSheetFormTrailer == null) {
        break missingId;
      }

      id = R.id.load_sheet_form_trailer_l;
      TextInputLayout loadSheetFormTrailerL = rootView.findViewById(id);
      if (loadSheetFormTrailerL == null) {
        break missingId;
      }

      id = R.id.load_sheet_form_truck;
      AutoCompleteTextView loadSheetFormTruck = rootView.findViewById(id);
      if (loadSheetFormTruck == null) {
        break missingId;
      }

      id = R.id.load_sheet_form_truck_l;
      TextInputLayout loadSheetFormTruckL = rootView.findViewById(id);
      if (loadSheetFormTruckL == null) {
        break missingId;
      }

      id = R.id.load_sheet_no_consignment;
      TextView loadSheetNoConsignment = rootView.findViewById(id);
      if (loadSheetNoConsignment == null) {
        break missingId;
      }

      id = R.id.load_sheet_to_date;
      TextView loadSheetToDate = rootView.findViewById(id);
      if (loadSheetToDate == null) {
        break missingId;
      }

      id = R.id.load_sheet_to_date_error;
      TextView loadSheetToDateError = rootView.findViewById(id);
      if (loadSheetToDateError == null) {
        break missingId;
      }

      id = R.id.load_sheet_to_date_text;
      TextView loadSheetToDateText = rootView.findViewById(id);
      if (loadSheetToDateText == null) {
        break missingId;
      }

      // The last five lookups accept any View subclass, so only absence, never the view's class,
      // can make them fail.
      id = R.id.v_co_drivers;
      View vCoDrivers = rootView.findViewById(id);
      if (vCoDrivers == null) {
        break missingId;
      }

      id = R.id.v_dest_country;
      View vDestCountry = rootView.findViewById(id);
      if (vDestCountry == null) {
        break missingId;
      }

      id = R.id.v_dest_state;
      View vDestState = rootView.findViewById(id);
      if (vDestState == null) {
        break missingId;
      }

      id = R.id.v_org_country;
      View vOrgCountry = rootView.findViewById(id);
      if (vOrgCountry == null) {
        break missingId;
      }

      id = R.id.v_org_state;
      View vOrgState = rootView.findViewById(id);
      if (vOrgState == null) {
        break missingId;
      }

      // Reached only when all 48 lookups returned non-null views; the arguments follow the
      // constructor's parameter order, and the root cast fails here if rootView is not a
      // ConstraintLayout.
      return new FragmentLoadFormBinding((ConstraintLayout) rootView, consignmentPhotoCapture,
          guideline3, loadSheetBack, loadSheetConListL, loadSheetConPicListL, loadSheetDate,
          loadSheetDateBarrier, loadSheetDateText, loadSheetErrorText, loadSheetForm,
          loadSheetFormAddCon, loadSheetFormAdvanced, loadSheetFormCoDriver, loadSheetFormConBl,
          loadSheetFormConBlL, loadSheetFormConInfo, loadSheetFormDate, loadSheetFormDateText,
          loadSheetFormDestination, loadSheetFormDestinationCity, loadSheetFormDestinationCityL,
          loadSheetFormDestinationCountry, loadSheetFormDestinationState, loadSheetFormDriverList,
          loadSheetFormHeader, loadSheetFormOdometer, loadSheetFormOdometerL, loadSheetFormOrigin,
          loadSheetFormOriginCity, loadSheetFormOriginCityL, loadSheetFormOriginCountry,
          loadSheetFormOriginState, loadSheetFormSave, loadSheetFormSeq, loadSheetFormSeqL,
          loadSheetFormTrailer, loadSheetFormTrailerL, loadSheetFormTruck, loadSheetFormTruckL,
          loadSheetNoConsignment, loadSheetToDate, loadSheetToDateError, loadSheetToDateText,
          vCoDrivers, vDestCountry, vDestState, vOrgCountry, vOrgState);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable; it runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
