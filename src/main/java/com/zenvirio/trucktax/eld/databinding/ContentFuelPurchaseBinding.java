/*
 * Binds the views of the content_fuel_purchase layout to typed final fields so callers reach them
 * without repeated lookups. Callers either inflate the layout, which then calls bind on the new
 * root, or call bind directly on a view tree they already hold. bind looks up each required id in
 * turn and throws on the first one it cannot find, naming that id's resource. Otherwise it passes
 * every view to the private constructor, which only stores them. The one nullable field,
 * guideline6, is looked up without a check.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.customResources.CustomTextClock;
import com.zenvirio.trucktax.eld.customResources.MultilineEditText;
import com.zenvirio.trucktax.eld.customResources.TextLocation;

/**
 * Instances come only from bind, since the constructor is private, and every field is final, so
 * the views captured at bind time stay fixed for the life of the binding.
 */
public final class ContentFuelPurchaseBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot; bind casts the passed view
   * to ConstraintLayout, so the layout's root must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout amountValL;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final Button captureBill;

  @NonNull
  public final ImageButton clearBill;

  @NonNull
  public final CustomTextClock currentTime;

  @NonNull
  public final CustomTextClock currentTimeHt;

  @NonNull
  public final TextView deviceDateTimeText;

  @NonNull
  public final TextInputEditText etAmount;

  @NonNull
  public final MultilineEditText etLocationDesc;

  @NonNull
  public final TextInputLayout etLocationDescLayout;

  @NonNull
  public final TextInputEditText etQuantity;

  @NonNull
  public final Button fuelAmountUnitGallon;

  @NonNull
  public final Button fuelAmountUnitLitre;

  @NonNull
  public final ImageView fuelIcon;

  @NonNull
  public final TextView fuelPurchaseErrorText;

  @NonNull
  public final TextView fuelPurchaseFullscreenContent;

  @NonNull
  public final TextView fuelPurchaseHeader;

  @NonNull
  public final TextView fuelPurchaseSuccessText;

  /**
   * Typed as plain View, so a widget of any class with this id satisfies the lookup, but only View
   * methods are available without a cast.
   */
  @NonNull
  public final View fuelPurchaseUnitErrorView;

  @NonNull
  public final TextView fuelPurchaseWarnText;

  @NonNull
  public final TextView fuelType;

  @NonNull
  public final TextInputLayout gallonValL;

  /**
   * The only field marked Nullable: bind stores whatever findViewById returns for guideline6, so
   * callers must test it for null before use.
   */
  @Nullable
  public final Guideline guideline6;

  @NonNull
  public final TextView htDateTimeText;

  @NonNull
  public final ImageView ivBill;

  @NonNull
  public final TextLocation locationAddressValue;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextLocation locationValue;

  @NonNull
  public final Spinner tvFuelType;

  @NonNull
  public final AutoCompleteTextView tvTruckNo;

  @NonNull
  public final TextInputLayout tvTruckNoText;

  /**
   * Only stores each argument; all checking happens in bind, its single caller, which passes
   * non-null values for every NonNull parameter.
   */
  private ContentFuelPurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout amountValL, @NonNull Button btnSave, @NonNull Button captureBill,
      @NonNull ImageButton clearBill, @NonNull CustomTextClock currentTime,
      @NonNull CustomTextClock currentTimeHt, @NonNull TextView deviceDateTimeText,
      @NonNull TextInputEditText etAmount, @NonNull MultilineEditText etLocationDesc,
      @NonNull TextInputLayout etLocationDescLayout, @NonNull TextInputEditText etQuantity,
      @NonNull Button fuelAmountUnitGallon, @NonNull Button fuelAmountUnitLitre,
      @NonNull ImageView fuelIcon, @NonNull TextView fuelPurchaseErrorText,
      @NonNull TextView fuelPurchaseFullscreenContent, @NonNull TextView fuelPurchaseHeader,
      @NonNull TextView fuelPurchaseSuccessText, @NonNull View fuelPurchaseUnitErrorView,
      @NonNull TextView fuelPurchaseWarnText, @NonNull TextView fuelType,
      @NonNull TextInputLayout gallonValL, @Nullable Guideline guideline6,
      @NonNull TextView htDateTimeText, @NonNull ImageView ivBill,
      @NonNull TextLocation locationAddressValue, @NonNull TextView locationText,
      @NonNull TextLocation locationValue, @NonNull Spinner tvFuelType,
      @NonNull AutoCompleteTextView tvTruckNo, @NonNull TextInputLayout tvTruckNoText) {
    this.rootView = rootView;
    this.amountValL = amountValL;
    this.btnSave = btnSave;
    this.captureBill = captureBill;
    this.clearBill = clearBill;
    this.currentTime = currentTime;
    this.currentTimeHt = currentTimeHt;
    this.deviceDateTimeText = deviceDateTimeText;
    this.etAmount = etAmount;
    this.etLocationDesc = etLocationDesc;
    this.etLocationDescLayout = etLocationDescLayout;
    this.etQuantity = etQuantity;
    this.fuelAmountUnitGallon = fuelAmountUnitGallon;
    this.fuelAmountUnitLitre = fuelAmountUnitLitre;
    this.fuelIcon = fuelIcon;
    this.fuelPurchaseErrorText = fuelPurchaseErrorText;
    this.fuelPurchaseFullscreenContent = fuelPurchaseFullscreenContent;
    this.fuelPurchaseHeader = fuelPurchaseHeader;
    this.fuelPurchaseSuccessText = fuelPurchaseSuccessText;
    this.fuelPurchaseUnitErrorView = fuelPurchaseUnitErrorView;
    this.fuelPurchaseWarnText = fuelPurchaseWarnText;
    this.fuelType = fuelType;
    this.gallonValL = gallonValL;
    this.guideline6 = guideline6;
    this.htDateTimeText = htDateTimeText;
    this.ivBill = ivBill;
    this.locationAddressValue = locationAddressValue;
    this.locationText = locationText;
    this.locationValue = locationValue;
    this.tvFuelType = tvFuelType;
    this.tvTruckNo = tvTruckNo;
    this.tvTruckNoText = tvTruckNoText;
  }

  /**
   * Returns the stored root typed as ConstraintLayout, narrowing the View return type of the
   * ViewBinding contract so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params derived from a
   * parent and the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static ContentFuelPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentFuelPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned view is the layout root rather than
    // parent, while passing parent still lets the inflater build layout params from it.
    View root = inflater.inflate(R.layout.content_fuel_purchase, parent, false);
    // Attachment is a separate addView call, so parent must be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a required view is missing the root is already in
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds the required ids; findViewById searches the view itself and
   * all of its descendants.
   */
  @NonNull
  public static ContentFuelPurchaseBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // Each required lookup sets id first, then on null breaks out of this labeled block, skipping
    // the constructor call and landing at the throw. Lookups run in alphabetical order of field
    // name, so if both btn_save and tv_truck_no were absent, the message would name btn_save.
    missingId: {
      id = R.id.amount_val_l;
      // findViewById yields null when no view in the tree has the id; the assignment also casts,
      // so a view of another class under this id throws ClassCastException here instead of failing
      // later.
      TextInputLayout amountValL = rootView.findViewById(id);
      if (amountValL == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.capture_bill;
      Button captureBill = rootView.findViewById(id);
      if (captureBill == null) {
        break missingId;
      }

      id = R.id.clear_bill;
      ImageButton clearBill = rootView.findViewById(id);
      if (clearBill == null) {
        break missingId;
      }

      id = R.id.current_time;
      CustomTextClock currentTime = rootView.findViewById(id);
      if (currentTime == null) {
        break missingId;
      }

      id = R.id.current_time_ht;
      CustomTextClock currentTimeHt = rootView.findViewById(id);
      if (currentTimeHt == null) {
        break missingId;
      }

      id = R.id.device_date_time_text;
      TextView deviceDateTimeText = rootView.findViewById(id);
      if (deviceDateTimeText == null) {
        break missingId;
      }

      id = R.id.et_amount;
      TextInputEditText etAmount = rootView.findViewById(id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.et_location_desc;
      MultilineEditText etLocationDesc = rootView.findViewById(id);
      if (etLocationDesc == null) {
        break missingId;
      }

      id = R.id.et_location_desc_layout;
      TextInputLayout etLocationDescLayout = rootView.findViewById(id);
      if (etLocationDescLayout == null) {
        break missingId;
      }

      id = R.id.et_quantity;
      TextInputEditText etQuantity = rootView.findViewById(id);
      if (etQuantity == null) {
        break missingId;
      }

      id = R.id.fuel_amount_unit_gallon;
      Button fuelAmountUnitGallon = rootView.findViewById(id);
      if (fuelAmountUnitGallon == null) {
        break missingId;
      }

      id = R.id.fuel_amount_unit_litre;
      Button fuelAmountUnitLitre = rootView.findViewById(id);
      if (fuelAmountUnitLitre == null) {
        break missingId;
      }

      id = R.id.fuel_icon;
      ImageView fuelIcon = rootView.findViewById(id);
      if (fuelIcon == null) {
        break missingId;
      }

      id = R.id.fuel_purchase_error_text;
      TextView fuelPurchaseErrorText = rootView.findViewById(id);
      if (fuelPurchaseErrorText == null) {
        break missingId;
      }

      id = R.id.fuel_purchase_fullscreen_content;
      TextView fuelPurchaseFullscreenContent = rootView.findViewById(id);
      if (fuelPurchaseFullscreenContent == null) {
        break missingId;
      }

      id = R.id.fuel_purchase_header;
      TextView fuelPurchaseHeader = rootView.findViewById(id);
      if (fuelPurchaseHeader == null) {
        break missingId;
      }

      id = R.id.fuel_purchase_success_text;
      TextView fuelPurchaseSuccessText = rootView.findViewById(id);
      if (fuelPurchaseSuccessText == null) {
        break missingId;
      }

      id = R.id.fuel_purchase_unit_error_view;
      View fuelPurchaseUnitErrorView = rootView.findViewById(id);
      if (fuelPurchaseUnitErrorView == null) {
        break missingId;
      }

      id = R.id.fuel_purchase_warn_text;
      TextView fuelPurchaseWarnText = rootView.findViewById(id);
      if (fuelPurchaseWarnText == null) {
        break missingId;
      }

      id = R.id.fuel_type;
      TextView fuelType = rootView.findViewById(id);
      if (fuelType == null) {
        break missingId;
      }

      id = R.id.gallon_val_l;
      TextInputLayout gallonValL = rootView.findViewById(id);
      if (gallonValL == null) {
        break missingId;
      }

      // Optional: not present in every layout variant
      Guideline guideline6 = rootView.findViewById(R.id.guideline6);

      // id was not reassigned for guideline6, so its absence can never become the reported id.
      id = R.id.ht_date_time_text;
      TextView htDateTimeText = rootView.findViewById(id);
      if (htDateTimeText == null) {
        break missingId;
      }

      id = R.id.iv_bill;
      ImageView ivBill = rootView.findViewById(id);
      if (ivBill == null) {
        break missingId;
      }

      id = R.id.location_address_value;
      TextLocation locationAddressValue = rootView.findViewById(id);
      if (locationAddressValue == null) {
        break missingId;
      }

      id = R.id.location_text;
      TextView locationText = rootView.findViewById(id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.location_value;
      TextLocation locationValue = rootView.findViewById(id);
      if (locationValue == null) {
        break missingId;
      }

      id = R.id.tv_fuel_type;
      Spinner tvFuelType = rootView.findViewById(id);
      if (tvFuelType == null) {
        break missingId;
      }

      id = R.id.tv_truck_no;
      AutoCompleteTextView tvTruckNo = rootView.findViewById(id);
      if (tvTruckNo == null) {
        break missingId;
      }

      id = R.id.tv_truck_no_text;
      TextInputLayout tvTruckNoText = rootView.findViewById(id);
      if (tvTruckNoText == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded; the ConstraintLayout cast still throws
      // ClassCastException if rootView is another layout type.
      return new ContentFuelPurchaseBinding((ConstraintLayout) rootView, amountValL, btnSave,
          captureBill, clearBill, currentTime, currentTimeHt, deviceDateTimeText, etAmount,
          etLocationDesc, etLocationDescLayout, etQuantity, fuelAmountUnitGallon,
          fuelAmountUnitLitre, fuelIcon, fuelPurchaseErrorText, fuelPurchaseFullscreenContent,
          fuelPurchaseHeader, fuelPurchaseSuccessText, fuelPurchaseUnitErrorView,
          fuelPurchaseWarnText, fuelType, gallonValL, guideline6, htDateTimeText, ivBill,
          locationAddressValue, locationText, locationValue, tvFuelType, tvTruckNo, tvTruckNoText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // ends in id/btn_save when that view is the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps bind's NonNull result, so a layout lacking a
    // required view fails at bind time instead of at first field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
