/*
 * Binds the shipper_form layout, whose root is a LinearLayout, to thirteen typed views. The name,
 * address, city and zip entries each come as an EditText paired by id with a TextInputLayout whose
 * id adds an _l suffix. State is a TextView paired with a LinearLayout, and the form also has save
 * and cancel buttons and an error text. inflate produces the view tree and defers to bind, which
 * finds every id in order, throws on the first missing one, and otherwise returns a holder with
 * every field set.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.zenvirio.trucktax.eld.R;

public final class ShipperFormBinding implements ViewBinding {
  /**
   * Root typed as LinearLayout; getRoot returns it with that narrower type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView shipperErrorText;

  @NonNull
  public final EditText shipperFormAddress;

  /**
   * Each _l container is looked up separately from its EditText, so each pair needs two lookups,
   * and either one missing makes binding fail.
   */
  @NonNull
  public final TextInputLayout shipperFormAddressL;

  @NonNull
  public final Button shipperFormCancel;

  @NonNull
  public final EditText shipperFormCity;

  @NonNull
  public final TextInputLayout shipperFormCityL;

  @NonNull
  public final EditText shipperFormName;

  @NonNull
  public final TextInputLayout shipperFormNameL;

  @NonNull
  public final Button shipperFormSave;

  /**
   * State uses a TextView rather than an EditText, and its paired _l field is a LinearLayout, not
   * a TextInputLayout.
   */
  @NonNull
  public final TextView shipperFormState;

  @NonNull
  public final LinearLayout shipperFormStateL;

  @NonNull
  public final EditText shipperFormZip;

  @NonNull
  public final TextInputLayout shipperFormZipL;

  private ShipperFormBinding(@NonNull LinearLayout rootView, @NonNull TextView shipperErrorText,
      @NonNull EditText shipperFormAddress, @NonNull TextInputLayout shipperFormAddressL,
      @NonNull Button shipperFormCancel, @NonNull EditText shipperFormCity,
      @NonNull TextInputLayout shipperFormCityL, @NonNull EditText shipperFormName,
      @NonNull TextInputLayout shipperFormNameL, @NonNull Button shipperFormSave,
      @NonNull TextView shipperFormState, @NonNull LinearLayout shipperFormStateL,
      @NonNull EditText shipperFormZip, @NonNull TextInputLayout shipperFormZipL) {
    this.rootView = rootView;
    this.shipperErrorText = shipperErrorText;
    this.shipperFormAddress = shipperFormAddress;
    this.shipperFormAddressL = shipperFormAddressL;
    this.shipperFormCancel = shipperFormCancel;
    this.shipperFormCity = shipperFormCity;
    this.shipperFormCityL = shipperFormCityL;
    this.shipperFormName = shipperFormName;
    this.shipperFormNameL = shipperFormNameL;
    this.shipperFormSave = shipperFormSave;
    this.shipperFormState = shipperFormState;
    this.shipperFormStateL = shipperFormStateL;
    this.shipperFormZip = shipperFormZip;
    this.shipperFormZipL = shipperFormZipL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShipperFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShipperFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand keeps the returned root as the form itself; with
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.shipper_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShipperFormBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup so the failure path after the labelled block can name it.
    int id;
    missingId: {
      id = R.id.shipper_error_text;
      // findViewById returns the requested type, so a view of another class under this id throws
      // ClassCastException at assignment.
      TextView shipperErrorText = rootView.findViewById(id);
      if (shipperErrorText == null) {
        break missingId;
      }

      id = R.id.shipper_form_address;
      EditText shipperFormAddress = rootView.findViewById(id);
      if (shipperFormAddress == null) {
        break missingId;
      }

      // Example: a layout with shipper_form_address but no shipper_form_address_l breaks out here
      // with id left as R.id.shipper_form_address_l, and the later lookups for cancel, city and
      // the rest never run.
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
      EditText shipperFormCity = rootView.findViewById(id);
      if (shipperFormCity == null) {
        break missingId;
      }

      id = R.id.shipper_form_city_l;
      TextInputLayout shipperFormCityL = rootView.findViewById(id);
      if (shipperFormCityL == null) {
        break missingId;
      }

      id = R.id.shipper_form_name;
      EditText shipperFormName = rootView.findViewById(id);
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
      TextView shipperFormState = rootView.findViewById(id);
      if (shipperFormState == null) {
        break missingId;
      }

      id = R.id.shipper_form_state_l;
      LinearLayout shipperFormStateL = rootView.findViewById(id);
      if (shipperFormStateL == null) {
        break missingId;
      }

      id = R.id.shipper_form_zip;
      EditText shipperFormZip = rootView.findViewById(id);
      if (shipperFormZip == null) {
        break missingId;
      }

      id = R.id.shipper_form_zip_l;
      TextInputLayout shipperFormZipL = rootView.findViewById(id);
      if (shipperFormZipL == null) {
        break missingId;
      }

      // The cast requires a LinearLayout at the layout's root; a different root class throws
      // ClassCastException even after all thirteen ids were found.
      return new ShipperFormBinding((LinearLayout) rootView, shipperErrorText, shipperFormAddress,
          shipperFormAddressL, shipperFormCancel, shipperFormCity, shipperFormCityL, shipperFormName,
          shipperFormNameL, shipperFormSave, shipperFormState, shipperFormStateL, shipperFormZip,
          shipperFormZipL);
    }
    // Reached only through a break; the resource name replaces the numeric id in the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
