/*
 * Binds the views of the settings_eld_data layout into one object whose final fields hold every
 * required widget. The two inflate methods create the layout's view tree and delegate to bind.
 * bind resolves twenty-one ids in a fixed sequence, stops at the first miss and throws with that
 * id's resource name. Otherwise it passes all references, together with the root cast to
 * ConstraintLayout, to the private constructor. Several ids, such as rb_aobrd and
 * settings_auto_con_switch, are also bound by the configuration binding, but each binding only
 * searches the tree it is given.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

/**
 * Implements ViewBinding; callers get instances from bind or inflate and then use the public
 * fields directly for the lifetime of that view tree.
 */
public final class SettingsEldDataBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, already typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * R.id values are shared across the whole app, so this id is the same integer the configuration
   * binding uses; which widget it resolves to depends only on which layout's root was passed to
   * bind.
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
  public final TextView settingsCurrentVehicleHeader;

  @NonNull
  public final TextView settingsCurrentVehicleNo;

  @NonNull
  public final TextView settingsCurrentVehicleNoLbl;

  @NonNull
  public final TextView settingsCurrentVehiclePlate;

  @NonNull
  public final TextView settingsCurrentVehiclePlateLbl;

  @NonNull
  public final TextView settingsCurrentVehicleVin;

  @NonNull
  public final View settingsEldBottomPad;

  @NonNull
  public final Button settingsEldClearType;

  /**
   * Declared as a Spinner, so bind's generic findViewById call casts to Spinner, and a view with
   * this id of any other type fails with ClassCastException instead of returning null.
   */
  @NonNull
  public final Spinner settingsEldConnection;

  @NonNull
  public final TextView settingsEldConnectionLbl;

  @NonNull
  public final TextView settingsEldConnectionText;

  @NonNull
  public final ImageView settingsEldInfoIv;

  @NonNull
  public final TextView settingsEldInfoLbl;

  @NonNull
  public final TextView settingsEldPreference;

  @NonNull
  public final TextView settingsEldPreferenceLbl;

  @NonNull
  public final TextView textView27;

  /**
   * Private constructor called only from bind after every argument has been checked for null; it
   * only stores them.
   */
  private SettingsEldDataBinding(@NonNull ConstraintLayout rootView, @NonNull RadioButton rbAobrd,
      @NonNull RadioButton rbEld, @NonNull RadioGroup rgDeviceType,
      @NonNull SwitchCompat settingsAutoConSwitch, @NonNull TextView settingsAutoConText,
      @NonNull TextView settingsCurrentVehicleHeader, @NonNull TextView settingsCurrentVehicleNo,
      @NonNull TextView settingsCurrentVehicleNoLbl,
      @NonNull TextView settingsCurrentVehiclePlate,
      @NonNull TextView settingsCurrentVehiclePlateLbl,
      @NonNull TextView settingsCurrentVehicleVin, @NonNull View settingsEldBottomPad,
      @NonNull Button settingsEldClearType, @NonNull Spinner settingsEldConnection,
      @NonNull TextView settingsEldConnectionLbl, @NonNull TextView settingsEldConnectionText,
      @NonNull ImageView settingsEldInfoIv, @NonNull TextView settingsEldInfoLbl,
      @NonNull TextView settingsEldPreference, @NonNull TextView settingsEldPreferenceLbl,
      @NonNull TextView textView27) {
    this.rootView = rootView;
    this.rbAobrd = rbAobrd;
    this.rbEld = rbEld;
    this.rgDeviceType = rgDeviceType;
    this.settingsAutoConSwitch = settingsAutoConSwitch;
    this.settingsAutoConText = settingsAutoConText;
    this.settingsCurrentVehicleHeader = settingsCurrentVehicleHeader;
    this.settingsCurrentVehicleNo = settingsCurrentVehicleNo;
    this.settingsCurrentVehicleNoLbl = settingsCurrentVehicleNoLbl;
    this.settingsCurrentVehiclePlate = settingsCurrentVehiclePlate;
    this.settingsCurrentVehiclePlateLbl = settingsCurrentVehiclePlateLbl;
    this.settingsCurrentVehicleVin = settingsCurrentVehicleVin;
    this.settingsEldBottomPad = settingsEldBottomPad;
    this.settingsEldClearType = settingsEldClearType;
    this.settingsEldConnection = settingsEldConnection;
    this.settingsEldConnectionLbl = settingsEldConnectionLbl;
    this.settingsEldConnectionText = settingsEldConnectionText;
    this.settingsEldInfoIv = settingsEldInfoIv;
    this.settingsEldInfoLbl = settingsEldInfoLbl;
    this.settingsEldPreference = settingsEldPreference;
    this.settingsEldPreferenceLbl = settingsEldPreferenceLbl;
    this.textView27 = textView27;
  }

  /**
   * Returns the root bind was given, which is the view to place on screen when inflate did not
   * attach it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching, so the root comes back
   * without parent-generated LayoutParams.
   */
  @NonNull
  public static SettingsEldDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent is dereferenced to add the root, so that combination needs
   * a real ViewGroup.
   */
  @NonNull
  public static SettingsEldDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the layout's own root, not parent; attaching, when
    // asked for, is done separately by addView so that bind still receives the layout root.
    View root = inflater.inflate(R.layout.settings_eld_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only the first missing id is reported, so lookup order decides which name appears in the error
   * when several views are absent.
   */
  @NonNull
  public static SettingsEldDataBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    missingId: {
      // id is assigned before every lookup; if settings_eld_connection were absent, the break
      // would leave id equal to R.id.settings_eld_connection, and the thirteen earlier views found
      // would be discarded.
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

      id = R.id.settings_current_vehicle_header;
      TextView settingsCurrentVehicleHeader = rootView.findViewById(id);
      if (settingsCurrentVehicleHeader == null) {
        break missingId;
      }

      id = R.id.settings_current_vehicle_no;
      TextView settingsCurrentVehicleNo = rootView.findViewById(id);
      if (settingsCurrentVehicleNo == null) {
        break missingId;
      }

      id = R.id.settings_current_vehicle_no_lbl;
      TextView settingsCurrentVehicleNoLbl = rootView.findViewById(id);
      if (settingsCurrentVehicleNoLbl == null) {
        break missingId;
      }

      id = R.id.settings_current_vehicle_plate;
      TextView settingsCurrentVehiclePlate = rootView.findViewById(id);
      if (settingsCurrentVehiclePlate == null) {
        break missingId;
      }

      id = R.id.settings_current_vehicle_plate_lbl;
      TextView settingsCurrentVehiclePlateLbl = rootView.findViewById(id);
      if (settingsCurrentVehiclePlateLbl == null) {
        break missingId;
      }

      id = R.id.settings_current_vehicle_vin;
      TextView settingsCurrentVehicleVin = rootView.findViewById(id);
      if (settingsCurrentVehicleVin == null) {
        break missingId;
      }

      id = R.id.settings_eld_bottom_pad;
      View settingsEldBottomPad = rootView.findViewById(id);
      if (settingsEldBottomPad == null) {
        break missingId;
      }

      id = R.id.settings_eld_clear_type;
      Button settingsEldClearType = rootView.findViewById(id);
      if (settingsEldClearType == null) {
        break missingId;
      }

      id = R.id.settings_eld_connection;
      Spinner settingsEldConnection = rootView.findViewById(id);
      if (settingsEldConnection == null) {
        break missingId;
      }

      id = R.id.settings_eld_connection_lbl;
      TextView settingsEldConnectionLbl = rootView.findViewById(id);
      if (settingsEldConnectionLbl == null) {
        break missingId;
      }

      id = R.id.settings_eld_connection_text;
      TextView settingsEldConnectionText = rootView.findViewById(id);
      if (settingsEldConnectionText == null) {
        break missingId;
      }

      id = R.id.settings_eld_info_iv;
      ImageView settingsEldInfoIv = rootView.findViewById(id);
      if (settingsEldInfoIv == null) {
        break missingId;
      }

      id = R.id.settings_eld_info_lbl;
      TextView settingsEldInfoLbl = rootView.findViewById(id);
      if (settingsEldInfoLbl == null) {
        break missingId;
      }

      id = R.id.settings_eld_preference;
      TextView settingsEldPreference = rootView.findViewById(id);
      if (settingsEldPreference == null) {
        break missingId;
      }

      id = R.id.settings_eld_preference_lbl;
      TextView settingsEldPreferenceLbl = rootView.findViewById(id);
      if (settingsEldPreferenceLbl == null) {
        break missingId;
      }

      id = R.id.textView27;
      TextView textView27 = rootView.findViewById(id);
      if (textView27 == null) {
        break missingId;
      }

      // Only reachable after all twenty-one lookups return views; the cast of rootView throws
      // ClassCastException if the layout root is some other ViewGroup.
      return new SettingsEldDataBinding((ConstraintLayout) rootView, rbAobrd, rbEld, rgDeviceType,
          settingsAutoConSwitch, settingsAutoConText, settingsCurrentVehicleHeader,
          settingsCurrentVehicleNo, settingsCurrentVehicleNoLbl, settingsCurrentVehiclePlate,
          settingsCurrentVehiclePlateLbl, settingsCurrentVehicleVin, settingsEldBottomPad,
          settingsEldClearType, settingsEldConnection, settingsEldConnectionLbl,
          settingsEldConnectionText, settingsEldInfoIv, settingsEldInfoLbl, settingsEldPreference,
          settingsEldPreferenceLbl, textView27);
    }
    // Runs only after a break, so id here is always the last id that was looked up; its resource
    // name replaces the raw integer in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
