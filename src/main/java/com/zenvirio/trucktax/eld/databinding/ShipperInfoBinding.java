/*
 * Binds the shipper_info layout to eighteen typed views: a Spinner, an ImageView, a Button, a
 * Guideline, a plain View and thirteen TextViews, five pairs of which (address, city, country,
 * state, zip) differ in id only by a _tv suffix. inflate builds the tree and passes its root to
 * bind. bind resolves every id in a fixed order, alphabetical by id name, and returns a holder
 * only when all are present. The first missing id in that order is turned into its resource name
 * and thrown in a NullPointerException, so a partly bound instance never exists.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class ShipperInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView consignmentErrorText;

  /**
   * Only the Spinner reference is stored; this class sets no adapter or listener on it.
   */
  @NonNull
  public final Spinner consignmentShipper;

  /**
   * This class attaches no click listener to this ImageView or to the clear Button; it only stores
   * the references.
   */
  @NonNull
  public final ImageView consignmentShipperAdd;

  /**
   * Each of these fields has a _tv counterpart with its own id; the two are separate views, and
   * both must exist in the layout for binding to succeed.
   */
  @NonNull
  public final TextView consignmentShipperAddress;

  @NonNull
  public final TextView consignmentShipperAddressTv;

  @NonNull
  public final TextView consignmentShipperCity;

  @NonNull
  public final TextView consignmentShipperCityTv;

  @NonNull
  public final Button consignmentShipperClear;

  @NonNull
  public final TextView consignmentShipperCountry;

  @NonNull
  public final TextView consignmentShipperCountryTv;

  @NonNull
  public final TextView consignmentShipperHeader;

  @NonNull
  public final TextView consignmentShipperId;

  @NonNull
  public final TextView consignmentShipperState;

  @NonNull
  public final TextView consignmentShipperStateTv;

  @NonNull
  public final TextView consignmentShipperZip;

  @NonNull
  public final TextView consignmentShipperZipTv;

  /**
   * A Guideline is a ConstraintLayout helper that positions other views; it is bound like any
   * other required view, so removing it from the layout breaks bind.
   */
  @NonNull
  public final Guideline guideline4;

  /**
   * Typed as plain View, so the id may belong to any widget class.
   */
  @NonNull
  public final View vConsignShipper;

  /**
   * Private; bind is the only caller and passes only non-null references.
   */
  private ShipperInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView consignmentErrorText, @NonNull Spinner consignmentShipper,
      @NonNull ImageView consignmentShipperAdd, @NonNull TextView consignmentShipperAddress,
      @NonNull TextView consignmentShipperAddressTv, @NonNull TextView consignmentShipperCity,
      @NonNull TextView consignmentShipperCityTv, @NonNull Button consignmentShipperClear,
      @NonNull TextView consignmentShipperCountry, @NonNull TextView consignmentShipperCountryTv,
      @NonNull TextView consignmentShipperHeader, @NonNull TextView consignmentShipperId,
      @NonNull TextView consignmentShipperState, @NonNull TextView consignmentShipperStateTv,
      @NonNull TextView consignmentShipperZip, @NonNull TextView consignmentShipperZipTv,
      @NonNull Guideline guideline4, @NonNull View vConsignShipper) {
    this.rootView = rootView;
    this.consignmentErrorText = consignmentErrorText;
    this.consignmentShipper = consignmentShipper;
    this.consignmentShipperAdd = consignmentShipperAdd;
    this.consignmentShipperAddress = consignmentShipperAddress;
    this.consignmentShipperAddressTv = consignmentShipperAddressTv;
    this.consignmentShipperCity = consignmentShipperCity;
    this.consignmentShipperCityTv = consignmentShipperCityTv;
    this.consignmentShipperClear = consignmentShipperClear;
    this.consignmentShipperCountry = consignmentShipperCountry;
    this.consignmentShipperCountryTv = consignmentShipperCountryTv;
    this.consignmentShipperHeader = consignmentShipperHeader;
    this.consignmentShipperId = consignmentShipperId;
    this.consignmentShipperState = consignmentShipperState;
    this.consignmentShipperStateTv = consignmentShipperStateTv;
    this.consignmentShipperZip = consignmentShipperZip;
    this.consignmentShipperZipTv = consignmentShipperZipTv;
    this.guideline4 = guideline4;
    this.vConsignShipper = vConsignShipper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The return type is narrowed from View to ConstraintLayout, which the ViewBinding interface
    // permits through a covariant override.
    return rootView;
  }

  @NonNull
  public static ShipperInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no layout parameters from a container
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShipperInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the shipper_info root instead of
    // parent; attachment, when requested, is done explicitly and needs a non-null parent.
    View root = inflater.inflate(R.layout.shipper_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShipperInfoBinding bind(@NonNull View rootView) {
    // Assigned before every lookup, so on a break it still equals the id whose lookup returned
    // null.
    int id;
    missingId: {
      id = R.id.consignment_error_text;
      TextView consignmentErrorText = rootView.findViewById(id);
      if (consignmentErrorText == null) {
        break missingId;
      }

      id = R.id.consignment_shipper;
      Spinner consignmentShipper = rootView.findViewById(id);
      if (consignmentShipper == null) {
        break missingId;
      }

      id = R.id.consignment_shipper_add;
      ImageView consignmentShipperAdd = rootView.findViewById(id);
      if (consignmentShipperAdd == null) {
        break missingId;
      }

      id = R.id.consignment_shipper_address;
      TextView consignmentShipperAddress = rootView.findViewById(id);
      if (consignmentShipperAddress == null) {
        break missingId;
      }

      id = R.id.consignment_shipper_address_tv;
      TextView consignmentShipperAddressTv = rootView.findViewById(id);
      if (consignmentShipperAddressTv == null) {
        break missingId;
      }

      id = R.id.consignment_shipper_city;
      TextView consignmentShipperCity = rootView.findViewById(id);
      if (consignmentShipperCity == null) {
        break missingId;
      }

      id = R.id.consignment_shipper_city_tv;
      TextView consignmentShipperCityTv = rootView.findViewById(id);
      if (consignmentShipperCityTv == null) {
        break missingId;
      }

      id = R.id.consignment_shipper_clear;
      Button consignmentShipperClear = rootView.findViewById(id);
      if (consignmentShipperClear == null) {
        break missingId;
      }

      id = R.id.consignment_shipper_country;
      TextView consignmentShipperCountry = rootView.findViewById(id);
      if (consignmentShipperCountry == null) {
        break missingId;
      }

      id = R.id.consignment_shipper_country_tv;
      TextView consignmentShipperCountryTv = rootView.findViewById(id);
      if (consignmentShipperCountryTv == null) {
        break missingId;
      }

      id = R.id.consignment_shipper_header;
      TextView consignmentShipperHeader = rootView.findViewById(id);
      if (consignmentShipperHeader == null) {
        break missingId;
      }

      id = R.id.consignment_shipper_id;
      TextView consignmentShipperId = rootView.findViewById(id);
      if (consignmentShipperId == null) {
        break missingId;
      }

      id = R.id.consignment_shipper_state;
      TextView consignmentShipperState = rootView.findViewById(id);
      if (consignmentShipperState == null) {
        break missingId;
      }

      id = R.id.consignment_shipper_state_tv;
      TextView consignmentShipperStateTv = rootView.findViewById(id);
      if (consignmentShipperStateTv == null) {
        break missingId;
      }

      id = R.id.consignment_shipper_zip;
      TextView consignmentShipperZip = rootView.findViewById(id);
      if (consignmentShipperZip == null) {
        break missingId;
      }

      id = R.id.consignment_shipper_zip_tv;
      TextView consignmentShipperZipTv = rootView.findViewById(id);
      if (consignmentShipperZipTv == null) {
        break missingId;
      }

      // Example: if only guideline4 is absent, the sixteen earlier lookups succeed, id is
      // R.id.guideline4 at the break, and v_consign_shipper is never looked up.
      id = R.id.guideline4;
      Guideline guideline4 = rootView.findViewById(id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.v_consign_shipper;
      View vConsignShipper = rootView.findViewById(id);
      if (vConsignShipper == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; with any other root class this throws
      // ClassCastException even after all eighteen views were found.
      return new ShipperInfoBinding((ConstraintLayout) rootView, consignmentErrorText,
          consignmentShipper, consignmentShipperAdd, consignmentShipperAddress,
          consignmentShipperAddressTv, consignmentShipperCity, consignmentShipperCityTv,
          consignmentShipperClear, consignmentShipperCountry, consignmentShipperCountryTv,
          consignmentShipperHeader, consignmentShipperId, consignmentShipperState,
          consignmentShipperStateTv, consignmentShipperZip, consignmentShipperZipTv, guideline4,
          vConsignShipper);
    }
    // Reached only by a break from the block above; getResourceName expands the integer id into
    // its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers of bind and inflate get either a fully
    // populated binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
