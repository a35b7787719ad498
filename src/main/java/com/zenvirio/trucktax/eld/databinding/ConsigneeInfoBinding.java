/*
 * Gives typed access to the fifteen views of the consignee_info layout, rooted in a
 * ConstraintLayout. It covers four AutoCompleteTextViews, each with a matching TextInputLayout,
 * plus two Spinners, a clear Button, a header TextView and three plain Views. Both inflate
 * overloads create the view tree and pass it to bind. bind checks each id in a fixed order and
 * reports only the first missing one. Only when all fifteen are found does it call the private
 * constructor, so no public field is null in a constructed binding.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.zenvirio.trucktax.eld.R;

public final class ConsigneeInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button consignmentConsigneeClear;

  @NonNull
  public final TextView consignmentConsigneeHeader;

  @NonNull
  public final AutoCompleteTextView consignmentFormAddr;

  @NonNull
  public final TextInputLayout consignmentFormAddrL;

  @NonNull
  public final AutoCompleteTextView consignmentFormCity;

  @NonNull
  public final TextInputLayout consignmentFormCityL;

  @NonNull
  public final Spinner consignmentFormCountryL;

  @NonNull
  public final AutoCompleteTextView consignmentFormName;

  @NonNull
  public final TextInputLayout consignmentFormNameL;

  @NonNull
  public final Spinner consignmentFormState1;

  @NonNull
  public final AutoCompleteTextView consignmentFormZip;

  @NonNull
  public final TextInputLayout consignmentFormZipL;

  /**
   * Declared as plain View, so any widget type under this id satisfies the lookup. The same holds
   * for vConsignCountry and vConsignState.
   */
  @NonNull
  public final View separator1;

  @NonNull
  public final View vConsignCountry;

  @NonNull
  public final View vConsignState;

  /**
   * The sixteen arguments must follow the field order. Same-typed ones (four
   * AutoCompleteTextViews, four TextInputLayouts, two Spinners, three Views) can be swapped
   * without a compile error, which would store each view in the wrong field.
   */
  private ConsigneeInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button consignmentConsigneeClear, @NonNull TextView consignmentConsigneeHeader,
      @NonNull AutoCompleteTextView consignmentFormAddr,
      @NonNull TextInputLayout consignmentFormAddrL,
      @NonNull AutoCompleteTextView consignmentFormCity,
      @NonNull TextInputLayout consignmentFormCityL, @NonNull Spinner consignmentFormCountryL,
      @NonNull AutoCompleteTextView consignmentFormName,
      @NonNull TextInputLayout consignmentFormNameL, @NonNull Spinner consignmentFormState1,
      @NonNull AutoCompleteTextView consignmentFormZip,
      @NonNull TextInputLayout consignmentFormZipL, @NonNull View separator1,
      @NonNull View vConsignCountry, @NonNull View vConsignState) {
    this.rootView = rootView;
    this.consignmentConsigneeClear = consignmentConsigneeClear;
    this.consignmentConsigneeHeader = consignmentConsigneeHeader;
    this.consignmentFormAddr = consignmentFormAddr;
    this.consignmentFormAddrL = consignmentFormAddrL;
    this.consignmentFormCity = consignmentFormCity;
    this.consignmentFormCityL = consignmentFormCityL;
    this.consignmentFormCountryL = consignmentFormCountryL;
    this.consignmentFormName = consignmentFormName;
    this.consignmentFormNameL = consignmentFormNameL;
    this.consignmentFormState1 = consignmentFormState1;
    this.consignmentFormZip = consignmentFormZip;
    this.consignmentFormZipL = consignmentFormZipL;
    this.separator1 = separator1;
    this.vConsignCountry = vConsignCountry;
    this.vConsignState = vConsignState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsigneeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsigneeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false uses the parent only to build the root's layout params.
    // The addView below performs the attachment, and it throws a NullPointerException when the
    // flag is true but the parent is null.
    View root = inflater.inflate(R.layout.consignee_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConsigneeInfoBinding bind(@NonNull View rootView) {
    // Each missing view records its id and leaves the block to report it.
    int id;
    missingId: {
      // Each lookup's generic result is checked against its declared type on assignment. A view of
      // another class under one of these ids throws ClassCastException rather than producing the
      // missing-view message.
      Button consignmentConsigneeClear = rootView.findViewById(R.id.consignment_consignee_clear);
      if (consignmentConsigneeClear == null) {
        id = R.id.consignment_consignee_clear;
        break missingId;
      }

      TextView consignmentConsigneeHeader = rootView.findViewById(R.id.consignment_consignee_header);
      if (consignmentConsigneeHeader == null) {
        id = R.id.consignment_consignee_header;
        break missingId;
      }

      AutoCompleteTextView consignmentFormAddr = rootView.findViewById(R.id.consignment_form_addr);
      if (consignmentFormAddr == null) {
        id = R.id.consignment_form_addr;
        break missingId;
      }

      TextInputLayout consignmentFormAddrL = rootView.findViewById(R.id.consignment_form_addr_l);
      if (consignmentFormAddrL == null) {
        id = R.id.consignment_form_addr_l;
        break missingId;
      }

      AutoCompleteTextView consignmentFormCity = rootView.findViewById(R.id.consignment_form_city);
      if (consignmentFormCity == null) {
        id = R.id.consignment_form_city;
        break missingId;
      }

      TextInputLayout consignmentFormCityL = rootView.findViewById(R.id.consignment_form_city_l);
      if (consignmentFormCityL == null) {
        id = R.id.consignment_form_city_l;
        break missingId;
      }

      // This id is bound to a Spinner, so the layout must place a Spinner under it.
      Spinner consignmentFormCountryL = rootView.findViewById(R.id.consignment_form_country_l);
      if (consignmentFormCountryL == null) {
        id = R.id.consignment_form_country_l;
        break missingId;
      }

      AutoCompleteTextView consignmentFormName = rootView.findViewById(R.id.consignment_form_name);
      if (consignmentFormName == null) {
        id = R.id.consignment_form_name;
        break missingId;
      }

      TextInputLayout consignmentFormNameL = rootView.findViewById(R.id.consignment_form_name_l);
      if (consignmentFormNameL == null) {
        id = R.id.consignment_form_name_l;
        break missingId;
      }

      Spinner consignmentFormState1 = rootView.findViewById(R.id.consignment_form_state_1);
      if (consignmentFormState1 == null) {
        id = R.id.consignment_form_state_1;
        break missingId;
      }

      AutoCompleteTextView consignmentFormZip = rootView.findViewById(R.id.consignment_form_zip);
      if (consignmentFormZip == null) {
        id = R.id.consignment_form_zip;
        break missingId;
      }

      TextInputLayout consignmentFormZipL = rootView.findViewById(R.id.consignment_form_zip_l);
      if (consignmentFormZipL == null) {
        id = R.id.consignment_form_zip_l;
        break missingId;
      }

      // The three plain Views come last in the lookup order. Any missing form field is reported
      // before them.
      View separator1 = rootView.findViewById(R.id.separator1);
      if (separator1 == null) {
        id = R.id.separator1;
        break missingId;
      }

      View vConsignCountry = rootView.findViewById(R.id.v_consign_country);
      if (vConsignCountry == null) {
        id = R.id.v_consign_country;
        break missingId;
      }

      View vConsignState = rootView.findViewById(R.id.v_consign_state);
      if (vConsignState == null) {
        id = R.id.v_consign_state;
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind rejects any other root type with a
      // ClassCastException even when all fifteen ids are present.
      return new ConsigneeInfoBinding((ConstraintLayout) rootView, consignmentConsigneeClear,
          consignmentConsigneeHeader, consignmentFormAddr, consignmentFormAddrL, consignmentFormCity,
          consignmentFormCityL, consignmentFormCountryL, consignmentFormName, consignmentFormNameL,
          consignmentFormState1, consignmentFormZip, consignmentFormZipL, separator1, vConsignCountry,
          vConsignState);
    }
    // The reported id is the earliest missing one in lookup order. If consignment_form_city_l
    // (sixth) and v_consign_state (fifteenth) are both absent, the message names
    // consignment_form_city_l, and the lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
