/*
 * Wraps the view tree of the activity_dvirform_view layout in an object that holds a typed, final
 * reference to each view with an ID it needs, so callers read fields instead of calling
 * findViewById themselves. Both inflate overloads build the tree from the layout resource and hand
 * its root to bind. bind looks up every ID under that root in a fixed order and, only when all are
 * found, passes them to the private constructor. The first ID that cannot be found stops the
 * lookups, and its resource name is reported in a NullPointerException. No state is shared between
 * instances; each holds only its own final fields, set once in the constructor.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

/**
 * Implements ViewBinding, whose contract is getRoot. The view fields are public and final, so
 * callers read views directly but cannot swap them for other views; the views themselves stay
 * mutable. Instances come only from inflate or bind, because the constructor is private.
 */
public final class ActivityDvirformViewBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, already cast to RelativeLayout. It is kept private
   * and exposed through getRoot, so every other field points at a descendant of, or the same tree
   * as, this root.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The iv fields are declared as ImageView, so callers can use ImageView methods without casting.
   * If the layout ever gives one of these IDs to a view that is not an ImageView, bind fails with
   * a ClassCastException at that lookup rather than with the missing-view exception.
   */
  @NonNull
  public final ImageView ivCompanyDetails;

  @NonNull
  public final ImageView ivDriverDetails;

  @NonNull
  public final ImageView ivFormDetails;

  @NonNull
  public final ImageView ivSign;

  @NonNull
  public final ImageView ivTrailerDetails;

  @NonNull
  public final ImageView ivTruckDetails;

  /**
   * The layout fields mix RelativeLayout and LinearLayout. If the container type for one of these
   * IDs changes in the XML, change the field type, the constructor parameter and the local in bind
   * together. Otherwise bind throws a ClassCastException when it reaches that ID.
   */
  @NonNull
  public final RelativeLayout layoutCompanyDetails;

  @NonNull
  public final LinearLayout layoutCompanyHeader;

  @NonNull
  public final LinearLayout layoutDriver;

  @NonNull
  public final RelativeLayout layoutDriverDetails;

  @NonNull
  public final LinearLayout layoutDriverHeader;

  @NonNull
  public final LinearLayout layoutForm;

  @NonNull
  public final RelativeLayout layoutFormDetails;

  @NonNull
  public final LinearLayout layoutFormHeader;

  @NonNull
  public final LinearLayout layoutLicense;

  @NonNull
  public final LinearLayout layoutTrailer;

  @NonNull
  public final RelativeLayout layoutTrailerDetails;

  @NonNull
  public final LinearLayout layoutTrailerHeader;

  @NonNull
  public final LinearLayout layoutTruck;

  @NonNull
  public final RelativeLayout layoutTruckDetails;

  @NonNull
  public final LinearLayout layoutTruckHeader;

  /**
   * Bound from lyt_header; the name as it stands differs from the layout prefix of the other
   * containers but is looked up the same way.
   */
  @NonNull
  public final RelativeLayout lytHeader;

  /**
   * Most tv fields come in Lbl and Val pairs bound from IDs ending in _lbl and _val. This class
   * treats both members of a pair the same way and only stores references; it never sets text, so
   * any text shown comes from the layout or from code outside this class.
   */
  @NonNull
  public final TextView tvAccessoriesLbl;

  @NonNull
  public final TextView tvAccessoriesVal;

  @NonNull
  public final TextView tvAddressLbl;

  @NonNull
  public final TextView tvAddressVal;

  @NonNull
  public final TextView tvCompanyDetailsLbl;

  @NonNull
  public final TextView tvCompanyNameLbl;

  @NonNull
  public final TextView tvCompanyNameVal;

  @NonNull
  public final TextView tvCtpatAccessoriesLbl;

  @NonNull
  public final TextView tvCtpatAccessoriesVal;

  @NonNull
  public final TextView tvDateLbl;

  @NonNull
  public final TextView tvDateVal;

  @NonNull
  public final TextView tvDefectStatusLbl;

  @NonNull
  public final TextView tvDefectStatusVal;

  @NonNull
  public final TextView tvDotLbl;

  @NonNull
  public final TextView tvDotVal;

  @NonNull
  public final TextView tvDriverDetailsLbl;

  @NonNull
  public final TextView tvDriverIdLbl;

  @NonNull
  public final TextView tvDriverIdVal;

  @NonNull
  public final TextView tvDriverNameLbl;

  @NonNull
  public final TextView tvDriverNameVal;

  @NonNull
  public final TextView tvFormDetailsLbl;

  /**
   * tvFullView has no Lbl or Val partner. It is required like every other view: bind throws if
   * tv_full_view is absent.
   */
  @NonNull
  public final TextView tvFullView;

  @NonNull
  public final TextView tvLicNoLbl;

  @NonNull
  public final TextView tvLicNoVal;

  @NonNull
  public final TextView tvLicStateLbl;

  @NonNull
  public final TextView tvLicStateVal;

  @NonNull
  public final TextView tvOdoLbl;

  @NonNull
  public final TextView tvOdoVal;

  @NonNull
  public final TextView tvPlateNoLbl;

  @NonNull
  public final TextView tvPlateNoVal;

  @NonNull
  public final TextView tvRegStateLbl;

  @NonNull
  public final TextView tvRegStateVal;

  @NonNull
  public final TextView tvRemarksLbl;

  @NonNull
  public final TextView tvRemarksVal;

  @NonNull
  public final TextView tvSealNoLbl;

  @NonNull
  public final TextView tvSealNoVal;

  @NonNull
  public final TextView tvSignLbl;

  /**
   * The tvT fields are bound from tv_t_ IDs and are separate views from tvPlateNo, tvRegState and
   * tvVin. Writing to one group does not affect the other.
   */
  @NonNull
  public final TextView tvTPlateNoLbl;

  @NonNull
  public final TextView tvTPlateNoVal;

  @NonNull
  public final TextView tvTRegStateLbl;

  @NonNull
  public final TextView tvTRegStateVal;

  @NonNull
  public final TextView tvTVinLbl;

  @NonNull
  public final TextView tvTVinVal;

  @NonNull
  public final TextView tvTrailerDetailsLbl;

  @NonNull
  public final TextView tvTrailerNoLbl;

  @NonNull
  public final TextView tvTrailerNoVal;

  @NonNull
  public final TextView tvTruckDetailsLbl;

  @NonNull
  public final TextView tvTruckNoLbl;

  @NonNull
  public final TextView tvTruckNoVal;

  @NonNull
  public final TextView tvTypeLbl;

  @NonNull
  public final TextView tvTypeVal;

  @NonNull
  public final TextView tvVinLbl;

  @NonNull
  public final TextView tvVinVal;

  /**
   * The v fields are typed as plain View. Their lookups in bind therefore accept a view of any
   * class with the matching ID, and callers get only the View API unless they cast.
   */
  @NonNull
  public final View vCompanyDetails;

  @NonNull
  public final View vDriverDetails;

  @NonNull
  public final View vFormDetails;

  @NonNull
  public final View vTrailerDetails;

  @NonNull
  public final View vTruckDetails;

  /**
   * Takes every view positionally, in the same order as the fields. Many parameters share the
   * TextView type, so reordering parameters here without matching the call in bind still compiles
   * but silently binds views to the wrong fields.
   */
  private ActivityDvirformViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCompanyDetails, @NonNull ImageView ivDriverDetails,
      @NonNull ImageView ivFormDetails, @NonNull ImageView ivSign,
      @NonNull ImageView ivTrailerDetails, @NonNull ImageView ivTruckDetails,
      @NonNull RelativeLayout layoutCompanyDetails, @NonNull LinearLayout layoutCompanyHeader,
      @NonNull LinearLayout layoutDriver, @NonNull RelativeLayout layoutDriverDetails,
      @NonNull LinearLayout layoutDriverHeader, @NonNull LinearLayout layoutForm,
      @NonNull RelativeLayout layoutFormDetails, @NonNull LinearLayout layoutFormHeader,
      @NonNull LinearLayout layoutLicense, @NonNull LinearLayout layoutTrailer,
      @NonNull RelativeLayout layoutTrailerDetails, @NonNull LinearLayout layoutTrailerHeader,
      @NonNull LinearLayout layoutTruck, @NonNull RelativeLayout layoutTruckDetails,
      @NonNull LinearLayout layoutTruckHeader, @NonNull RelativeLayout lytHeader,
      @NonNull TextView tvAccessoriesLbl, @NonNull TextView tvAccessoriesVal,
      @NonNull TextView tvAddressLbl, @NonNull TextView tvAddressVal,
      @NonNull TextView tvCompanyDetailsLbl, @NonNull TextView tvCompanyNameLbl,
      @NonNull TextView tvCompanyNameVal, @NonNull TextView tvCtpatAccessoriesLbl,
      @NonNull TextView tvCtpatAccessoriesVal, @NonNull TextView tvDateLbl,
      @NonNull TextView tvDateVal, @NonNull TextView tvDefectStatusLbl,
      @NonNull TextView tvDefectStatusVal, @NonNull TextView tvDotLbl, @NonNull TextView tvDotVal,
      @NonNull TextView tvDriverDetailsLbl, @NonNull TextView tvDriverIdLbl,
      @NonNull TextView tvDriverIdVal, @NonNull TextView tvDriverNameLbl,
      @NonNull TextView tvDriverNameVal, @NonNull TextView tvFormDetailsLbl,
      @NonNull TextView tvFullView, @NonNull TextView tvLicNoLbl, @NonNull TextView tvLicNoVal,
      @NonNull TextView tvLicStateLbl, @NonNull TextView tvLicStateVal,
      @NonNull TextView tvOdoLbl, @NonNull TextView tvOdoVal, @NonNull TextView tvPlateNoLbl,
      @NonNull TextView tvPlateNoVal, @NonNull TextView tvRegStateLbl,
      @NonNull TextView tvRegStateVal, @NonNull TextView tvRemarksLbl,
      @NonNull TextView tvRemarksVal, @NonNull TextView tvSealNoLbl, @NonNull TextView tvSealNoVal,
      @NonNull TextView tvSignLbl, @NonNull TextView tvTPlateNoLbl, @NonNull TextView tvTPlateNoVal,
      @NonNull TextView tvTRegStateLbl, @NonNull TextView tvTRegStateVal,
      @NonNull TextView tvTVinLbl, @NonNull TextView tvTVinVal,
      @NonNull TextView tvTrailerDetailsLbl, @NonNull TextView tvTrailerNoLbl,
      @NonNull TextView tvTrailerNoVal, @NonNull TextView tvTruckDetailsLbl,
      @NonNull TextView tvTruckNoLbl, @NonNull TextView tvTruckNoVal, @NonNull TextView tvTypeLbl,
      @NonNull TextView tvTypeVal, @NonNull TextView tvVinLbl, @NonNull TextView tvVinVal,
      @NonNull View vCompanyDetails, @NonNull View vDriverDetails, @NonNull View vFormDetails,
      @NonNull View vTrailerDetails, @NonNull View vTruckDetails) {
    // No null checks happen here. Non-null values are guaranteed only because bind calls this
    // constructor after every lookup has passed its null check.
    this.rootView = rootView;
    this.ivCompanyDetails = ivCompanyDetails;
    this.ivDriverDetails = ivDriverDetails;
    this.ivFormDetails = ivFormDetails;
    this.ivSign = ivSign;
    this.ivTrailerDetails = ivTrailerDetails;
    this.ivTruckDetails = ivTruckDetails;
    this.layoutCompanyDetails = layoutCompanyDetails;
    this.layoutCompanyHeader = layoutCompanyHeader;
    this.layoutDriver = layoutDriver;
    this.layoutDriverDetails = layoutDriverDetails;
    this.layoutDriverHeader = layoutDriverHeader;
    this.layoutForm = layoutForm;
    this.layoutFormDetails = layoutFormDetails;
    this.layoutFormHeader = layoutFormHeader;
    this.layoutLicense = layoutLicense;
    this.layoutTrailer = layoutTrailer;
    this.layoutTrailerDetails = layoutTrailerDetails;
    this.layoutTrailerHeader = layoutTrailerHeader;
    this.layoutTruck = layoutTruck;
    this.layoutTruckDetails = layoutTruckDetails;
    this.layoutTruckHeader = layoutTruckHeader;
    this.lytHeader = lytHeader;
    this.tvAccessoriesLbl = tvAccessoriesLbl;
    this.tvAccessoriesVal = tvAccessoriesVal;
    this.tvAddressLbl = tvAddressLbl;
    this.tvAddressVal = tvAddressVal;
    this.tvCompanyDetailsLbl = tvCompanyDetailsLbl;
    this.tvCompanyNameLbl = tvCompanyNameLbl;
    this.tvCompanyNameVal = tvCompanyNameVal;
    this.tvCtpatAccessoriesLbl = tvCtpatAccessoriesLbl;
    this.tvCtpatAccessoriesVal = tvCtpatAccessoriesVal;
    this.tvDateLbl = tvDateLbl;
    this.tvDateVal = tvDateVal;
    this.tvDefectStatusLbl = tvDefectStatusLbl;
    this.tvDefectStatusVal = tvDefectStatusVal;
    this.tvDotLbl = tvDotLbl;
    this.tvDotVal = tvDotVal;
    this.tvDriverDetailsLbl = tvDriverDetailsLbl;
    this.tvDriverIdLbl = tvDriverIdLbl;
    this.tvDriverIdVal = tvDriverIdVal;
    this.tvDriverNameLbl = tvDriverNameLbl;
    this.tvDriverNameVal = tvDriverNameVal;
    this.tvFormDetailsLbl = tvFormDetailsLbl;
    this.tvFullView = tvFullView;
    this.tvLicNoLbl = tvLicNoLbl;
    this.tvLicNoVal = tvLicNoVal;
    this.tvLicStateLbl = tvLicStateLbl;
    this.tvLicStateVal = tvLicStateVal;
    this.tvOdoLbl = tvOdoLbl;
    this.tvOdoVal = tvOdoVal;
    this.tvPlateNoLbl = tvPlateNoLbl;
    this.tvPlateNoVal = tvPlateNoVal;
    this.tvRegStateLbl = tvRegStateLbl;
    this.tvRegStateVal = tvRegStateVal;
    this.tvRemarksLbl = tvRemarksLbl;
    this.tvRemarksVal = tvRemarksVal;
    this.tvSealNoLbl = tvSealNoLbl;
    this.tvSealNoVal = tvSealNoVal;
    this.tvSignLbl = tvSignLbl;
    this.tvTPlateNoLbl = tvTPlateNoLbl;
    this.tvTPlateNoVal = tvTPlateNoVal;
    this.tvTRegStateLbl = tvTRegStateLbl;
    this.tvTRegStateVal = tvTRegStateVal;
    this.tvTVinLbl = tvTVinLbl;
    this.tvTVinVal = tvTVinVal;
    this.tvTrailerDetailsLbl = tvTrailerDetailsLbl;
    this.tvTrailerNoLbl = tvTrailerNoLbl;
    this.tvTrailerNoVal = tvTrailerNoVal;
    this.tvTruckDetailsLbl = tvTruckDetailsLbl;
    this.tvTruckNoLbl = tvTruckNoLbl;
    this.tvTruckNoVal = tvTruckNoVal;
    this.tvTypeLbl = tvTypeLbl;
    this.tvTypeVal = tvTypeVal;
    this.tvVinLbl = tvVinLbl;
    this.tvVinVal = tvVinVal;
    this.vCompanyDetails = vCompanyDetails;
    this.vDriverDetails = vDriverDetails;
    this.vFormDetails = vFormDetails;
    this.vTrailerDetails = vTrailerDetails;
    this.vTruckDetails = vTruckDetails;
  }

  /**
   * Narrows the ViewBinding return type from View to RelativeLayout, so callers get the concrete
   * root type without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false. With no parent, LayoutInflater ignores
   * the root element's layout_ attributes, so the returned root has no LayoutParams from the XML
   * until it is added to some container.
   */
  @NonNull
  public static ActivityDvirformViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because the parent is
   * dereferenced on that path. With attachToParent false, parent may be null and is used only
   * during inflation.
   */
  @NonNull
  public static ActivityDvirformViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching. Passing parent still lets
    // LayoutInflater build LayoutParams for the root from the parent's type, and the inflater
    // returns the new root itself rather than the parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.activity_dvirform_view, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation adds the root as the parent's last child. It keeps the
      // LayoutParams created during inflation, so the result matches what attaching during
      // inflation would give.
      parent.addView(root);
    }
    // Runs the lookups whether or not the root was attached. findViewById searches from the root
    // downward, so attachment does not change which views are found.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a RelativeLayout containing a view for every required ID. If an
   * ID occurs more than once under rootView, findViewById returns the first match its search
   * finds, so only that view is bound. Lookups run in the order written, and only the first
   * missing ID is reported even when several are absent.
   */
  @NonNull
  public static ActivityDvirformViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block to the code after it, which throws.
    // Because the lookup locals are scoped to the block, the constructor call has to stay inside
    // it, and the code after the block runs only after a break.
    missingId: {
      // findViewById checks rootView itself and then its descendants. Its generic return type is
      // cast by this assignment, so a view with this ID but the wrong class fails here with a
      // ClassCastException before the null check.
      id = R.id.iv_company_details;
      ImageView ivCompanyDetails = rootView.findViewById(id);
      if (ivCompanyDetails == null) {
        break missingId;
      }

      id = R.id.iv_driver_details;
      ImageView ivDriverDetails = rootView.findViewById(id);
      if (ivDriverDetails == null) {
        break missingId;
      }

      id = R.id.iv_form_details;
      ImageView ivFormDetails = rootView.findViewById(id);
      if (ivFormDetails == null) {
        break missingId;
      }

      id = R.id.iv_sign;
      ImageView ivSign = rootView.findViewById(id);
      if (ivSign == null) {
        break missingId;
      }

      id = R.id.iv_trailer_details;
      ImageView ivTrailerDetails = rootView.findViewById(id);
      if (ivTrailerDetails == null) {
        break missingId;
      }

      id = R.id.iv_truck_details;
      ImageView ivTruckDetails = rootView.findViewById(id);
      if (ivTruckDetails == null) {
        break missingId;
      }

      id = R.id.layout_company_details;
      RelativeLayout layoutCompanyDetails = rootView.findViewById(id);
      if (layoutCompanyDetails == null) {
        break missingId;
      }

      id = R.id.layout_company_header;
      LinearLayout layoutCompanyHeader = rootView.findViewById(id);
      if (layoutCompanyHeader == null) {
        break missingId;
      }

      id = R.id.layout_driver;
      LinearLayout layoutDriver = rootView.findViewById(id);
      if (layoutDriver == null) {
        break missingId;
      }

      id = R.id.layout_driver_details;
      RelativeLayout layoutDriverDetails = rootView.findViewById(id);
      if (layoutDriverDetails == null) {
        break missingId;
      }

      id = R.id.layout_driver_header;
      LinearLayout layoutDriverHeader = rootView.findViewById(id);
      if (layoutDriverHeader == null) {
        break missingId;
      }

      id = R.id.layout_form;
      LinearLayout layoutForm = rootView.findViewById(id);
      if (layoutForm == null) {
        break missingId;
      }

      id = R.id.layout_form_details;
      RelativeLayout layoutFormDetails = rootView.findViewById(id);
      if (layoutFormDetails == null) {
        break missingId;
      }

      id = R.id.layout_form_header;
      LinearLayout layoutFormHeader = rootView.findViewById(id);
      if (layoutFormHeader == null) {
        break missingId;
      }

      id = R.id.layout_license;
      LinearLayout layoutLicense = rootView.findViewById(id);
      if (layoutLicense == null) {
        break missingId;
      }

      id = R.id.layout_trailer;
      LinearLayout layoutTrailer = rootView.findViewById(id);
      if (layoutTrailer == null) {
        break missingId;
      }

      id = R.id.layout_trailer_details;
      RelativeLayout layoutTrailerDetails = rootView.findViewById(id);
      if (layoutTrailerDetails == null) {
        break missingId;
      }

      id = R.id.layout_trailer_header;
      LinearLayout layoutTrailerHeader = rootView.findViewById(id);
      if (layoutTrailerHeader == null) {
        break missingId;
      }

      id = R.id.layout_truck;
      LinearLayout layoutTruck = rootView.findViewById(id);
      if (layoutTruck == null) {
        break missingId;
      }

      id = R.id.layout_truck_details;
      RelativeLayout layoutTruckDetails = rootView.findViewById(id);
      if (layoutTruckDetails == null) {
        break missingId;
      }

      id = R.id.layout_truck_header;
      LinearLayout layoutTruckHeader = rootView.findViewById(id);
      if (layoutTruckHeader == null) {
        break missingId;
      }

      id = R.id.lyt_header;
      RelativeLayout lytHeader = rootView.findViewById(id);
      if (lytHeader == null) {
        break missingId;
      }

      // The TextView lookups also accept subclasses such as Button or EditText, since the
      // assignment only requires a TextView.
      id = R.id.tv_accessories_lbl;
      TextView tvAccessoriesLbl = rootView.findViewById(id);
      if (tvAccessoriesLbl == null) {
        break missingId;
      }

      id = R.id.tv_accessories_val;
      TextView tvAccessoriesVal = rootView.findViewById(id);
      if (tvAccessoriesVal == null) {
        break missingId;
      }

      id = R.id.tv_address_lbl;
      TextView tvAddressLbl = rootView.findViewById(id);
      if (tvAddressLbl == null) {
        break missingId;
      }

      id = R.id.tv_address_val;
      TextView tvAddressVal = rootView.findViewById(id);
      if (tvAddressVal == null) {
        break missingId;
      }

      id = R.id.tv_company_details_lbl;
      TextView tvCompanyDetailsLbl = rootView.findViewById(id);
      if (tvCompanyDetailsLbl == null) {
        break missingId;
      }

      id = R.id.tv_company_name_lbl;
      TextView tvCompanyNameLbl = rootView.findViewById(id);
      if (tvCompanyNameLbl == null) {
        break missingId;
      }

      id = R.id.tv_company_name_val;
      TextView tvCompanyNameVal = rootView.findViewById(id);
      if (tvCompanyNameVal == null) {
        break missingId;
      }

      id = R.id.tv_ctpat_accessories_lbl;
      TextView tvCtpatAccessoriesLbl = rootView.findViewById(id);
      if (tvCtpatAccessoriesLbl == null) {
        break missingId;
      }

      id = R.id.tv_ctpat_accessories_val;
      TextView tvCtpatAccessoriesVal = rootView.findViewById(id);
      if (tvCtpatAccessoriesVal == null) {
        break missingId;
      }

      id = R.id.tv_date_lbl;
      TextView tvDateLbl = rootView.findViewById(id);
      if (tvDateLbl == null) {
        break missingId;
      }

      id = R.id.tv_date_val;
      TextView tvDateVal = rootView.findViewById(id);
      if (tvDateVal == null) {
        break missingId;
      }

      id = R.id.tv_defect_status_lbl;
      TextView tvDefectStatusLbl = rootView.findViewById(id);
      if (tvDefectStatusLbl == null) {
        break missingId;
      }

      id = R.id.tv_defect_status_val;
      TextView tvDefectStatusVal = rootView.findViewById(id);
      if (tvDefectStatusVal == null) {
        break missingId;
      }

      id = R.id.tv_dot_lbl;
      TextView tvDotLbl = rootView.findViewById(id);
      if (tvDotLbl == null) {
        break missingId;
      }

      id = R.id.tv_dot_val;
      TextView tvDotVal = rootView.findViewById(id);
      if (tvDotVal == null) {
        break missingId;
      }

      id = R.id.tv_driver_details_lbl;
      TextView tvDriverDetailsLbl = rootView.findViewById(id);
      if (tvDriverDetailsLbl == null) {
        break missingId;
      }

      id = R.id.tv_driver_id_lbl;
      TextView tvDriverIdLbl = rootView.findViewById(id);
      if (tvDriverIdLbl == null) {
        break missingId;
      }

      id = R.id.tv_driver_id_val;
      TextView tvDriverIdVal = rootView.findViewById(id);
      if (tvDriverIdVal == null) {
        break missingId;
      }

      id = R.id.tv_driver_name_lbl;
      TextView tvDriverNameLbl = rootView.findViewById(id);
      if (tvDriverNameLbl == null) {
        break missingId;
      }

      id = R.id.tv_driver_name_val;
      TextView tvDriverNameVal = rootView.findViewById(id);
      if (tvDriverNameVal == null) {
        break missingId;
      }

      id = R.id.tv_form_details_lbl;
      TextView tvFormDetailsLbl = rootView.findViewById(id);
      if (tvFormDetailsLbl == null) {
        break missingId;
      }

      id = R.id.tv_full_view;
      TextView tvFullView = rootView.findViewById(id);
      if (tvFullView == null) {
        break missingId;
      }

      id = R.id.tv_lic_no_lbl;
      TextView tvLicNoLbl = rootView.findViewById(id);
      if (tvLicNoLbl == null) {
        break missingId;
      }

      id = R.id.tv_lic_no_val;
      TextView tvLicNoVal = rootView.findViewById(id);
      if (tvLicNoVal == null) {
        break missingId;
      }

      id = R.id.tv_lic_state_lbl;
      TextView tvLicStateLbl = rootView.findViewById(id);
      if (tvLicStateLbl == null) {
        break missingId;
      }

      id = R.id.tv_lic_state_val;
      TextView tvLicStateVal = rootView.findViewById(id);
      if (tvLicStateVal == null) {
        break missingId;
      }

      id = R.id.tv_odo_lbl;
      TextView tvOdoLbl = rootView.findViewById(id);
      if (tvOdoLbl == null) {
        break missingId;
      }

      id = R.id.tv_odo_val;
      TextView tvOdoVal = rootView.findViewById(id);
      if (tvOdoVal == null) {
        break missingId;
      }

      id = R.id.tv_plate_no_lbl;
      TextView tvPlateNoLbl = rootView.findViewById(id);
      if (tvPlateNoLbl == null) {
        break missingId;
      }

      id = R.id.tv_plate_no_val;
      TextView tvPlateNoVal = rootView.findViewById(id);
      if (tvPlateNoVal == null) {
        break missingId;
      }

      id = R.id.tv_reg_state_lbl;
      TextView tvRegStateLbl = rootView.findViewById(id);
      if (tvRegStateLbl == null) {
        break missingId;
      }

      id = R.id.tv_reg_state_val;
      TextView tvRegStateVal = rootView.findViewById(id);
      if (tvRegStateVal == null) {
        break missingId;
      }

      id = R.id.tv_remarks_lbl;
      TextView tvRemarksLbl = rootView.findViewById(id);
      if (tvRemarksLbl == null) {
        break missingId;
      }

      id = R.id.tv_remarks_val;
      TextView tvRemarksVal = rootView.findViewById(id);
      if (tvRemarksVal == null) {
        break missingId;
      }

      id = R.id.tv_seal_no_lbl;
      TextView tvSealNoLbl = rootView.findViewById(id);
      if (tvSealNoLbl == null) {
        break missingId;
      }

      id = R.id.tv_seal_no_val;
      TextView tvSealNoVal = rootView.findViewById(id);
      if (tvSealNoVal == null) {
        break missingId;
      }

      id = R.id.tv_sign_lbl;
      TextView tvSignLbl = rootView.findViewById(id);
      if (tvSignLbl == null) {
        break missingId;
      }

      id = R.id.tv_t_plate_no_lbl;
      TextView tvTPlateNoLbl = rootView.findViewById(id);
      if (tvTPlateNoLbl == null) {
        break missingId;
      }

      id = R.id.tv_t_plate_no_val;
      TextView tvTPlateNoVal = rootView.findViewById(id);
      if (tvTPlateNoVal == null) {
        break missingId;
      }

      id = R.id.tv_t_reg_state_lbl;
      TextView tvTRegStateLbl = rootView.findViewById(id);
      if (tvTRegStateLbl == null) {
        break missingId;
      }

      id = R.id.tv_t_reg_state_val;
      TextView tvTRegStateVal = rootView.findViewById(id);
      if (tvTRegStateVal == null) {
        break missingId;
      }

      id = R.id.tv_t_vin_lbl;
      TextView tvTVinLbl = rootView.findViewById(id);
      if (tvTVinLbl == null) {
        break missingId;
      }

      id = R.id.tv_t_vin_val;
      TextView tvTVinVal = rootView.findViewById(id);
      if (tvTVinVal == null) {
        break missingId;
      }

      id = R.id.tv_trailer_details_lbl;
      TextView tvTrailerDetailsLbl = rootView.findViewById(id);
      if (tvTrailerDetailsLbl == null) {
        break missingId;
      }

      id = R.id.tv_trailer_no_lbl;
      TextView tvTrailerNoLbl = rootView.findViewById(id);
      if (tvTrailerNoLbl == null) {
        break missingId;
      }

      id = R.id.tv_trailer_no_val;
      TextView tvTrailerNoVal = rootView.findViewById(id);
      if (tvTrailerNoVal == null) {
        break missingId;
      }

      id = R.id.tv_truck_details_lbl;
      TextView tvTruckDetailsLbl = rootView.findViewById(id);
      if (tvTruckDetailsLbl == null) {
        break missingId;
      }

      id = R.id.tv_truck_no_lbl;
      TextView tvTruckNoLbl = rootView.findViewById(id);
      if (tvTruckNoLbl == null) {
        break missingId;
      }

      id = R.id.tv_truck_no_val;
      TextView tvTruckNoVal = rootView.findViewById(id);
      if (tvTruckNoVal == null) {
        break missingId;
      }

      id = R.id.tv_type_lbl;
      TextView tvTypeLbl = rootView.findViewById(id);
      if (tvTypeLbl == null) {
        break missingId;
      }

      id = R.id.tv_type_val;
      TextView tvTypeVal = rootView.findViewById(id);
      if (tvTypeVal == null) {
        break missingId;
      }

      id = R.id.tv_vin_lbl;
      TextView tvVinLbl = rootView.findViewById(id);
      if (tvVinLbl == null) {
        break missingId;
      }

      id = R.id.tv_vin_val;
      TextView tvVinVal = rootView.findViewById(id);
      if (tvVinVal == null) {
        break missingId;
      }

      // These lookups assign to View, so they cannot throw a ClassCastException; a null result is
      // the only failure here.
      id = R.id.v_company_details;
      View vCompanyDetails = rootView.findViewById(id);
      if (vCompanyDetails == null) {
        break missingId;
      }

      id = R.id.v_driver_details;
      View vDriverDetails = rootView.findViewById(id);
      if (vDriverDetails == null) {
        break missingId;
      }

      id = R.id.v_form_details;
      View vFormDetails = rootView.findViewById(id);
      if (vFormDetails == null) {
        break missingId;
      }

      id = R.id.v_trailer_details;
      View vTrailerDetails = rootView.findViewById(id);
      if (vTrailerDetails == null) {
        break missingId;
      }

      // This is the final lookup. Once its check passes, every local in the block holds a non-null
      // view, which is what the constructor relies on.
      id = R.id.v_truck_details;
      View vTruckDetails = rootView.findViewById(id);
      if (vTruckDetails == null) {
        break missingId;
      }

      // The RelativeLayout cast on rootView happens only after all lookups succeed. A root of
      // another type that still contains every ID therefore throws a ClassCastException here
      // instead of the missing-view exception.
      return new ActivityDvirformViewBinding((RelativeLayout) rootView, ivCompanyDetails,
          ivDriverDetails, ivFormDetails, ivSign, ivTrailerDetails, ivTruckDetails,
          layoutCompanyDetails, layoutCompanyHeader, layoutDriver, layoutDriverDetails,
          layoutDriverHeader, layoutForm, layoutFormDetails, layoutFormHeader, layoutLicense,
          layoutTrailer, layoutTrailerDetails, layoutTrailerHeader, layoutTruck, layoutTruckDetails,
          layoutTruckHeader, lytHeader, tvAccessoriesLbl, tvAccessoriesVal, tvAddressLbl,
          tvAddressVal, tvCompanyDetailsLbl, tvCompanyNameLbl, tvCompanyNameVal,
          tvCtpatAccessoriesLbl, tvCtpatAccessoriesVal, tvDateLbl, tvDateVal, tvDefectStatusLbl,
          tvDefectStatusVal, tvDotLbl, tvDotVal, tvDriverDetailsLbl, tvDriverIdLbl, tvDriverIdVal,
          tvDriverNameLbl, tvDriverNameVal, tvFormDetailsLbl, tvFullView, tvLicNoLbl, tvLicNoVal,
          tvLicStateLbl, tvLicStateVal, tvOdoLbl, tvOdoVal, tvPlateNoLbl, tvPlateNoVal,
          tvRegStateLbl, tvRegStateVal, tvRemarksLbl, tvRemarksVal, tvSealNoLbl, tvSealNoVal,
          tvSignLbl, tvTPlateNoLbl, tvTPlateNoVal, tvTRegStateLbl, tvTRegStateVal, tvTVinLbl,
          tvTVinVal, tvTrailerDetailsLbl, tvTrailerNoLbl, tvTrailerNoVal, tvTruckDetailsLbl,
          tvTruckNoLbl, tvTruckNoVal, tvTypeLbl, tvTypeVal, tvVinLbl, tvVinVal, vCompanyDetails,
          vDriverDetails, vFormDetails, vTrailerDetails, vTruckDetails);
    }
    // Reached only through a break, so id still holds the ID that was just assigned and failed.
    // For example, if tv_odo_val is absent, every lookup up to tv_odo_lbl succeeds, id is set to
    // R.id.tv_odo_val, findViewById returns null, and getResourceName yields a name of the form
    // package:id/tv_odo_val.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled as a NullPointerException whose message ends with the full resource
    // name, for example Missing required view with ID: package:id/tv_odo_val. No binding object is
    // returned on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
