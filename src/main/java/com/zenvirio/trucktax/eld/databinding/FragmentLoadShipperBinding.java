/*
 * Holds typed references to the views of the fragment_load_shipper layout. A caller gets an
 * instance in one of two ways: through either inflate overload, which both end in bind, or by
 * passing an already inflated root straight to bind. bind looks up each required child by ID in a
 * fixed order. It builds an instance only when every lookup succeeds, and otherwise throws an
 * exception that names the first ID not found. Once built, every field points at a view inside the
 * tree returned by getRoot, and no reference changes afterwards.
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

/**
 * The constructor is private, so instances can only come from bind, and every field is therefore
 * non-null on any existing object.
 */
public final class FragmentLoadShipperBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; it is the same object that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView shipperErrorText;

  @NonNull
  public final AutoCompleteTextView shipperFormAddress;

  @NonNull
  public final TextInputLayout shipperFormAddressL;

  @NonNull
  public final Button shipperFormCancel;

  @NonNull
  public final AutoCompleteTextView shipperFormCity;

  @NonNull
  public final TextInputLayout shipperFormCityL;

  @NonNull
  public final Spinner shipperFormCountry;

  @NonNull
  public final AutoCompleteTextView shipperFormName;

  @NonNull
  public final TextInputLayout shipperFormNameL;

  @NonNull
  public final Button shipperFormSave;

  @NonNull
  public final Spinner shipperFormState;

  @NonNull
  public final AutoCompleteTextView shipperFormZip;

  @NonNull
  public final TextInputLayout shipperFormZipL;

  private FragmentLoadShipperBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView shipperErrorText, @NonNull AutoCompleteTextView shipperFormAddress,
      @NonNull TextInputLayout shipperFormAddressL, @NonNull Button shipperFormCancel,
      @NonNull AutoCompleteTextView shipperFormCity, @NonNull TextInputLayout shipperFormCityL,
      @NonNull Spinner shipperFormCountry, @NonNull AutoCompleteTextView shipperFormName,
      @NonNull TextInputLayout shipperFormNameL, @NonNull Button shipperFormSave,
      @NonNull Spinner shipperFormState, @NonNull AutoCompleteTextView shipperFormZip,
      @NonNull TextInputLayout shipperFormZipL) {
    this.rootView = rootView;
    this.shipperErrorText = shipperErrorText;
    this.shipperFormAddress = shipperFormAddress;
    this.shipperFormAddressL = shipperFormAddressL;
    this.shipperFormCancel = shipperFormCancel;
    this.shipperFormCity = shipperFormCity;
    this.shipperFormCityL = shipperFormCityL;
    this.shipperFormCountry = shipperFormCountry;
    this.shipperFormName = shipperFormName;
    this.shipperFormNameL = shipperFormNameL;
    this.shipperFormSave = shipperFormSave;
    this.shipperFormState = shipperFormState;
    this.shipperFormZip = shipperFormZip;
    this.shipperFormZipL = shipperFormZipL;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoadShipperBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies layout parameters for the layout's root
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoadShipperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout parameters for the root.
    // attachToRoot stays false, so the returned view is the layout root rather than the parent,
    // and attaching is left to the addView below. Passing true for attachToParent therefore
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_load_shipper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoadShipperBinding bind(@NonNull View rootView) {
    // Assigned before every lookup, so when a lookup fails and control breaks out of the block, it
    // still holds the ID that was not found.
    int id;
    // Each break leaves this labelled block and skips the constructor call, falling through to the
    // exception below; only a full pass reaches the return.
    missingId: {
      // Checks run in the order listed, so if both shipper_error_text and shipper_form_zip were
      // absent, only shipper_error_text would be named in the exception.
      id = R.id.shipper_error_text;
      TextView shipperErrorText = rootView.findViewById(id);
      if (shipperErrorText == null) {
        break missingId;
      }

      id = R.id.shipper_form_address;
      AutoCompleteTextView shipperFormAddress = rootView.findViewById(id);
      if (shipperFormAddress == null) {
        break missingId;
      }

      id = R.id.shipper_form_address_l;
      TextInputLayout shipperFormAddressL = rootView.findViewById(id);
      if (shipperFormAddressL == null) {
        break missingId;
      }

      id = R.id.shipper_form_cancel;
      Button shipperFormCancel = rootView.findViewById(id);
      if (shipperFormCancel == null) {
        break missingId;
      }

      id = R.id.shipper_form_city;
      AutoCompleteTextView shipperFormCity = rootView.findViewById(id);
      if (shipperFormCity == null) {
        break missingId;
      }

      id = R.id.shipper_form_city_l;
      TextInputLayout shipperFormCityL = rootView.findViewById(id);
      if (shipperFormCityL == null) {
        break missingId;
      }

      id = R.id.shipper_form_country;
      Spinner shipperFormCountry = rootView.findViewById(id);
      if (shipperFormCountry == null) {
        break missingId;
      }

      id = R.id.shipper_form_name;
      AutoCompleteTextView shipperFormName = rootView.findViewById(id);
      if (shipperFormName == null) {
        break missingId;
      }

      id = R.id.shipper_form_name_l;
      TextInputLayout shipperFormNameL = rootView.findViewById(id);
      if (shipperFormNameL == null) {
        break missingId;
      }

      id = R.id.shipper_form_save;
      Button shipperFormSave = rootView.findViewById(id);
      if (shipperFormSave == null) {
        break missingId;
      }

      id = R.id.shipper_form_state;
      Spinner shipperFormState = rootView.findViewById(id);
      if (shipperFormState == null) {
        break missingId;
      }

      id = R.id.shipper_form_zip;
      AutoCompleteTextView shipperFormZip = rootView.findViewById(id);
      if (shipperFormZip == null) {
        break missingId;
      }

      id = R.id.shipper_form_zip_l;
      TextInputLayout shipperFormZipL = rootView.findViewById(id);
      if (shipperFormZipL == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only here, after all thirteen lookups pass. A root of
      // another type that has every child therefore fails with ClassCastException rather than the
      // missing-view exception.
      return new FragmentLoadShipperBinding((ConstraintLayout) rootView, shipperErrorText,
          shipperFormAddress, shipperFormAddressL, shipperFormCancel, shipperFormCity,
          shipperFormCityL, shipperFormCountry, shipperFormName, shipperFormNameL, shipperFormSave,
          shipperFormState, shipperFormZip, shipperFormZipL);
    }
    // Turns the integer ID into its resource name so the message is readable; for example, a
    // failure at shipper_form_city reports that name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
