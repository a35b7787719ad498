/*
 * Wraps the views of the settings_eld_configuration layout in one typed object, so callers read
 * widgets from fields instead of looking them up by id themselves. Both inflate methods inflate
 * the layout and pass its root to bind. bind finds each required child by id in a fixed order and
 * then hands every reference to the private constructor. A binding is either returned with all
 * fields filled or not created at all: the first id that cannot be found ends bind with an
 * exception naming that id.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

/**
 * Implements ViewBinding, so code written against that interface reaches the layout through
 * getRoot; instances come only from bind, either directly or through one of the inflate methods.
 */
public final class SettingsEldConfigurationBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, which returns it already typed as ConstraintLayout
   * because bind cast it once at construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every view field here, this is public, final and non-null: the constructor assigns it
   * once from a lookup that bind has already checked against null.
   */
  @NonNull
  public final RadioButton rbAobrd;

  @NonNull
  public final RadioButton rbEld;

  @NonNull
  public final RadioGroup rgDeviceType;

  @NonNull
  public final SwitchCompat settingsAutoConSwitch;

  @NonNull
  public final TextView settingsAutoConText;

  @NonNull
  public final View settingsEldBottomPad;

  /**
   * Barrier and Group are ConstraintLayout helper widgets, but they are bound like any other view,
   * so a layout without them fails bind just as a missing TextView would.
   */
  @NonNull
  public final Barrier settingsEldConfigBarrier;

  @NonNull
  public final TextView settingsEldConfigText;

  @NonNull
  public final Barrier settingsEldConfigValueBarrier;

  @NonNull
  public final Group settingsEldGroup2;

  @NonNull
  public final Button settingsEldSetup;

  @NonNull
  public final TextView settingsEldSsid;

  @NonNull
  public final TextView settingsEldSsidLbl;

  @NonNull
  public final TextView settingsEldType;

  @NonNull
  public final TextView settingsEldTypeLbl;

  @NonNull
  public final TextView settingsVehicleNo;

  @NonNull
  public final TextView settingsVehicleNoLbl;

  @NonNull
  public final TextView settingsVehiclePlate;

  @NonNull
  public final TextView settingsVehiclePlateLbl;

  @NonNull
  public final TextView settingsVehicleVin;

  @NonNull
  public final TextView settingsVehicleVinLbl;

  @NonNull
  public final TextView textView27;

  /**
   * Private, so bind is the only place instances are made; the constructor only stores references
   * bind has already verified and checks nothing itself.
   */
  private SettingsEldConfigurationBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton rbAobrd, @NonNull RadioButton rbEld, @NonNull RadioGroup rgDeviceType,
      @NonNull SwitchCompat settingsAutoConSwitch, @NonNull TextView settingsAutoConText,
      @NonNull View settingsEldBottomPad, @NonNull Barrier settingsEldConfigBarrier,
      @NonNull TextView settingsEldConfigText, @NonNull Barrier settingsEldConfigValueBarrier,
      @NonNull Group settingsEldGroup2, @NonNull Button settingsEldSetup,
      @NonNull TextView settingsEldSsid, @NonNull TextView settingsEldSsidLbl,
      @NonNull TextView settingsEldType, @NonNull TextView settingsEldTypeLbl,
      @NonNull TextView settingsVehicleNo, @NonNull TextView settingsVehicleNoLbl,
      @NonNull TextView settingsVehiclePlate, @NonNull TextView settingsVehiclePlateLbl,
      @NonNull TextView settingsVehicleVin, @NonNull TextView settingsVehicleVinLbl,
      @NonNull TextView textView27) {
    this.rootView = rootView;
    this.rbAobrd = rbAobrd;
    this.rbEld = rbEld;
    this.rgDeviceType = rgDeviceType;
    this.settingsAutoConSwitch = settingsAutoConSwitch;
    this.settingsAutoConText = settingsAutoConText;
    this.settingsEldBottomPad = settingsEldBottomPad;
    this.settingsEldConfigBarrier = settingsEldConfigBarrier;
    this.settingsEldConfigText = settingsEldConfigText;
    this.settingsEldConfigValueBarrier = settingsEldConfigValueBarrier;
    this.settingsEldGroup2 = settingsEldGroup2;
    this.settingsEldSetup = settingsEldSetup;
    this.settingsEldSsid = settingsEldSsid;
    this.settingsEldSsidLbl = settingsEldSsidLbl;
    this.settingsEldType = settingsEldType;
    this.settingsEldTypeLbl = settingsEldTypeLbl;
    this.settingsVehicleNo = settingsVehicleNo;
    this.settingsVehicleNoLbl = settingsVehicleNoLbl;
    this.settingsVehiclePlate = settingsVehiclePlate;
    this.settingsVehiclePlateLbl = settingsVehiclePlateLbl;
    this.settingsVehicleVin = settingsVehicleVin;
    this.settingsVehicleVinLbl = settingsVehicleVinLbl;
    this.textView27 = textView27;
  }

  /**
   * Returns the same object bind received as rootView, so this is the view to set as content or
   * add to a container when inflate was called without attaching.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not turned into LayoutParams here
   * and the caller must add the returned root to a container itself.
   */
  @NonNull
  public static SettingsEldConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used twice: during inflation it supplies the LayoutParams type for the root, and
   * when attachToParent is true the root is added to it.
   */
  @NonNull
  public static SettingsEldConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because attaching there would make it return
    // parent instead of the layout's own root, and bind needs that root to find the children.
    View root = inflater.inflate(R.layout.settings_eld_configuration, parent, false);
    // The root is added before bind runs, so if a required view is missing, the root is already in
    // parent when the exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the listed ids, including one inflated elsewhere;
   * findViewById searches rootView and its descendants, and the first lookup that returns null
   * stops the search.
   */
  @NonNull
  public static SettingsEldConfigurationBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    missingId: {
      // Each id is stored before its lookup so that, on failure, id still names the view that was
      // not found: if rb_aobrd exists but rb_eld does not, the second check breaks out with id
      // equal to R.id.rb_eld and the remaining lookups never run.
      id = R.id.rb_aobrd;
      RadioButton rbAobrd = rootView.findViewById(id);
      if (rbAobrd == null) {
        break missingId;
      }

      id = R.id.rb_eld;
      RadioButton rbEld = rootView.findViewById(id);
      if (rbEld == null) {
        break missingId;
      }

      id = R.id.rg_device_type;
      RadioGroup rgDeviceType = rootView.findViewById(id);
      if (rgDeviceType == null) {
        break missingId;
      }

      id = R.id.settings_auto_con_switch;
      SwitchCompat settingsAutoConSwitch = rootView.findViewById(id);
      if (settingsAutoConSwitch == null) {
        break missingId;
      }

      id = R.id.settings_auto_con_text;
      TextView settingsAutoConText = rootView.findViewById(id);
      if (settingsAutoConText == null) {
        break missingId;
      }

      id = R.id.settings_eld_bottom_pad;
      View settingsEldBottomPad = rootView.findViewById(id);
      if (settingsEldBottomPad == null) {
        break missingId;
      }

      id = R.id.settings_eld_config_barrier;
      Barrier settingsEldConfigBarrier = rootView.findViewById(id);
      if (settingsEldConfigBarrier == null) {
        break missingId;
      }

      id = R.id.settings_eld_config_text;
      TextView settingsEldConfigText = rootView.findViewById(id);
      if (settingsEldConfigText == null) {
        break missingId;
      }

      id = R.id.settings_eld_config_value_barrier;
      Barrier settingsEldConfigValueBarrier = rootView.findViewById(id);
      if (settingsEldConfigValueBarrier == null) {
        break missingId;
      }

      id = R.id.settings_eld_group2;
      Group settingsEldGroup2 = rootView.findViewById(id);
      if (settingsEldGroup2 == null) {
        break missingId;
      }

      id = R.id.settings_eld_setup;
      Button settingsEldSetup = rootView.findViewById(id);
      if (settingsEldSetup == null) {
        break missingId;
      }

      id = R.id.settings_eld_ssid;
      TextView settingsEldSsid = rootView.findViewById(id);
      if (settingsEldSsid == null) {
        break missingId;
      }

      id = R.id.settings_eld_ssid_lbl;
      TextView settingsEldSsidLbl = rootView.findViewById(id);
      if (settingsEldSsidLbl == null) {
        break missingId;
      }

      id = R.id.settings_eld_type;
      TextView settingsEldType = rootView.findViewById(id);
      if (settingsEldType == null) {
        break missingId;
      }

      id = R.id.settings_eld_type_lbl;
      TextView settingsEldTypeLbl = rootView.findViewById(id);
      if (settingsEldTypeLbl == null) {
        break missingId;
      }

      id = R.id.settings_vehicle_no;
      TextView settingsVehicleNo = rootView.findViewById(id);
      if (settingsVehicleNo == null) {
        break missingId;
      }

      id = R.id.settings_vehicle_no_lbl;
      TextView settingsVehicleNoLbl = rootView.findViewById(id);
      if (settingsVehicleNoLbl == null) {
        break missingId;
      }

      id = R.id.settings_vehicle_plate;
      TextView settingsVehiclePlate = rootView.findViewById(id);
      if (settingsVehiclePlate == null) {
        break missingId;
      }

      id = R.id.settings_vehicle_plate_lbl;
      TextView settingsVehiclePlateLbl = rootView.findViewById(id);
      if (settingsVehiclePlateLbl == null) {
        break missingId;
      }

      id = R.id.settings_vehicle_vin;
      TextView settingsVehicleVin = rootView.findViewById(id);
      if (settingsVehicleVin == null) {
        break missingId;
      }

      id = R.id.settings_vehicle_vin_lbl;
      TextView settingsVehicleVinLbl = rootView.findViewById(id);
      if (settingsVehicleVinLbl == null) {
        break missingId;
      }

      id = R.id.textView27;
      TextView textView27 = rootView.findViewById(id);
      if (textView27 == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups succeed; the cast still throws
      // ClassCastException if rootView is not a ConstraintLayout, even when every child was found.
      return new SettingsEldConfigurationBinding((ConstraintLayout) rootView, rbAobrd, rbEld,
          rgDeviceType, settingsAutoConSwitch, settingsAutoConText, settingsEldBottomPad,
          settingsEldConfigBarrier, settingsEldConfigText, settingsEldConfigValueBarrier,
          settingsEldGroup2, settingsEldSetup, settingsEldSsid, settingsEldSsidLbl,
          settingsEldType, settingsEldTypeLbl, settingsVehicleNo, settingsVehicleNoLbl,
          settingsVehiclePlate, settingsVehiclePlateLbl, settingsVehicleVin, settingsVehicleVinLbl,
          textView27);
    }
    // getResourceName turns the numeric id into its package:type/entry text, so in the example
    // above the message ends with id/rb_eld rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, so a layout missing several views fails on one name
    // at a time, in the lookup order above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
