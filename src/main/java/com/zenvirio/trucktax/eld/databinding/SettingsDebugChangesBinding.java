/*
 * Collects 39 required views from the settings_debug_changes layout and exposes them as final
 * fields under a ScrollView root. These are seek bars, text views, switches, toggle buttons,
 * buttons, EditTexts, TextInputLayouts and two ConstraintLayout Groups. inflate builds the view
 * tree and passes it to bind, which looks the ids up one by one in a fixed order. The private
 * constructor is called only once all 39 are found; otherwise bind throws with the name of the
 * first missing id. No listener, text or value is set on any view here, so each view keeps what
 * the layout gives it.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.zenvirio.trucktax.eld.R;

public final class SettingsDebugChangesBinding implements ViewBinding {
  /**
   * getRoot returns this ScrollView, and bind casts the passed view to it, so this binding only
   * fits a tree whose root is a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * A SeekBar reports an int progress between its min and max. Nothing in this class copies that
   * progress into settingsBorderCrossIntervalSeekValue, so any label update needs a listener set
   * by the caller.
   */
  @NonNull
  public final SeekBar settingsBorderCrossIntervalSeek;

  @NonNull
  public final TextView settingsBorderCrossIntervalSeekValue;

  /**
   * Declared as SwitchCompat, so callers get isChecked and setOnCheckedChangeListener without a
   * cast.
   */
  @NonNull
  public final SwitchCompat settingsBorderCrossText;

  /**
   * Typed only as View, so callers see just View methods, and bind's lookup for it cannot fail on
   * a class mismatch.
   */
  @NonNull
  public final View settingsDebugChanges;

  /**
   * Setting visibility or elevation on a ConstraintLayout Group applies it to every view the Group
   * references. Those referenced ids are not set anywhere in this class.
   */
  @NonNull
  public final Group settingsDebugChangesGroup;

  @NonNull
  public final ImageView settingsDebugChangesIcon;

  @NonNull
  public final View settingsEldBottomPad;

  /**
   * None of the buttons gets a click listener here; callers attach behaviour after bind returns.
   */
  @NonNull
  public final Button settingsFirebaseTest;

  @NonNull
  public final Button settingsGeoLocation;

  @NonNull
  public final TextView settingsGeoLocationText;

  @NonNull
  public final Button settingsInitUnidentified;

  /**
   * getText returns an Editable, and this class does no parsing or range checking, so any numeric
   * reading of this text is left to the caller.
   */
  @NonNull
  public final EditText settingsLatitude;

  /**
   * A TextInputLayout holds hint, error and helper text for the field placed inside it. Which
   * EditText that is comes from the layout, not from this class.
   */
  @NonNull
  public final TextInputLayout settingsLatitudeLt;

  @NonNull
  public final EditText settingsLongitude;

  @NonNull
  public final TextInputLayout settingsLongitudeLt;

  @NonNull
  public final Button settingsRetrofitTest;

  @NonNull
  public final SwitchCompat settingsShowV2Home;

  @NonNull
  public final SwitchCompat settingsTestIntermediate;

  @NonNull
  public final SeekBar settingsTestIntermediateSeek;

  @NonNull
  public final TextView settingsTestIntermediateSeekValue;

  @NonNull
  public final TextView settingsTrackingInterval;

  @NonNull
  public final SeekBar settingsTrackingIntervalSeek;

  /**
   * A ToggleButton keeps one checked flag and shows its textOn or textOff label according to that
   * flag, so it offers exactly two states.
   */
  @NonNull
  public final ToggleButton settingsTrackingIntervalUnit;

  @NonNull
  public final TextView settingsTrackingIntervalVal;

  @NonNull
  public final SwitchCompat settingsTrackingStream;

  @NonNull
  public final ToggleButton settingsUrlAction;

  @NonNull
  public final EditText settingsUrlDomain;

  @NonNull
  public final TextInputLayout settingsUrlDomainLt;

  @NonNull
  public final TextView settingsUrlHelper;

  @NonNull
  public final EditText settingsUrlPort;

  @NonNull
  public final TextInputLayout settingsUrlPortLt;

  @NonNull
  public final ToggleButton settingsUrlPrefix;

  /**
   * Like settingsDebugChangesGroup, a visibility change on this Group reaches all of its
   * referenced views at once.
   */
  @NonNull
  public final Group settingsVolleyGroup;

  @NonNull
  public final EditText settingsVolleyLoop;

  @NonNull
  public final TextInputLayout settingsVolleyLoopLt;

  @NonNull
  public final Button settingsVolleyTest;

  /**
   * Holds text only: a value typed here stays a string until a caller converts it.
   */
  @NonNull
  public final EditText settingsVolleyTimeout;

  @NonNull
  public final TextInputLayout settingsVolleyTimeoutLt;

  @NonNull
  public final TextView tvSettingsDebugChanges;

  /**
   * Takes forty parameters, the root plus 39 views, in an order that bind's constructor call must
   * match exactly. Many share a type (TextView, EditText, TextInputLayout, SeekBar, SwitchCompat,
   * ToggleButton, Button, Group), so a swapped pair compiles but wires a field to the wrong view.
   */
  private SettingsDebugChangesBinding(@NonNull ScrollView rootView,
      @NonNull SeekBar settingsBorderCrossIntervalSeek,
      @NonNull TextView settingsBorderCrossIntervalSeekValue,
      @NonNull SwitchCompat settingsBorderCrossText, @NonNull View settingsDebugChanges,
      @NonNull Group settingsDebugChangesGroup, @NonNull ImageView settingsDebugChangesIcon,
      @NonNull View settingsEldBottomPad, @NonNull Button settingsFirebaseTest,
      @NonNull Button settingsGeoLocation, @NonNull TextView settingsGeoLocationText,
      @NonNull Button settingsInitUnidentified, @NonNull EditText settingsLatitude,
      @NonNull TextInputLayout settingsLatitudeLt, @NonNull EditText settingsLongitude,
      @NonNull TextInputLayout settingsLongitudeLt, @NonNull Button settingsRetrofitTest,
      @NonNull SwitchCompat settingsShowV2Home, @NonNull SwitchCompat settingsTestIntermediate,
      @NonNull SeekBar settingsTestIntermediateSeek,
      @NonNull TextView settingsTestIntermediateSeekValue,
      @NonNull TextView settingsTrackingInterval, @NonNull SeekBar settingsTrackingIntervalSeek,
      @NonNull ToggleButton settingsTrackingIntervalUnit,
      @NonNull TextView settingsTrackingIntervalVal, @NonNull SwitchCompat settingsTrackingStream,
      @NonNull ToggleButton settingsUrlAction, @NonNull EditText settingsUrlDomain,
      @NonNull TextInputLayout settingsUrlDomainLt, @NonNull TextView settingsUrlHelper,
      @NonNull EditText settingsUrlPort, @NonNull TextInputLayout settingsUrlPortLt,
      @NonNull ToggleButton settingsUrlPrefix, @NonNull Group settingsVolleyGroup,
      @NonNull EditText settingsVolleyLoop, @NonNull TextInputLayout settingsVolleyLoopLt,
      @NonNull Button settingsVolleyTest, @NonNull EditText settingsVolleyTimeout,
      @NonNull TextInputLayout settingsVolleyTimeoutLt,
      @NonNull TextView tvSettingsDebugChanges) {
    this.rootView = rootView;
    this.settingsBorderCrossIntervalSeek = settingsBorderCrossIntervalSeek;
    this.settingsBorderCrossIntervalSeekValue = settingsBorderCrossIntervalSeekValue;
    this.settingsBorderCrossText = settingsBorderCrossText;
    this.settingsDebugChanges = settingsDebugChanges;
    this.settingsDebugChangesGroup = settingsDebugChangesGroup;
    this.settingsDebugChangesIcon = settingsDebugChangesIcon;
    this.settingsEldBottomPad = settingsEldBottomPad;
    this.settingsFirebaseTest = settingsFirebaseTest;
    this.settingsGeoLocation = settingsGeoLocation;
    this.settingsGeoLocationText = settingsGeoLocationText;
    this.settingsInitUnidentified = settingsInitUnidentified;
    this.settingsLatitude = settingsLatitude;
    this.settingsLatitudeLt = settingsLatitudeLt;
    this.settingsLongitude = settingsLongitude;
    this.settingsLongitudeLt = settingsLongitudeLt;
    this.settingsRetrofitTest = settingsRetrofitTest;
    this.settingsShowV2Home = settingsShowV2Home;
    this.settingsTestIntermediate = settingsTestIntermediate;
    this.settingsTestIntermediateSeek = settingsTestIntermediateSeek;
    this.settingsTestIntermediateSeekValue = settingsTestIntermediateSeekValue;
    this.settingsTrackingInterval = settingsTrackingInterval;
    this.settingsTrackingIntervalSeek = settingsTrackingIntervalSeek;
    this.settingsTrackingIntervalUnit = settingsTrackingIntervalUnit;
    this.settingsTrackingIntervalVal = settingsTrackingIntervalVal;
    this.settingsTrackingStream = settingsTrackingStream;
    this.settingsUrlAction = settingsUrlAction;
    this.settingsUrlDomain = settingsUrlDomain;
    this.settingsUrlDomainLt = settingsUrlDomainLt;
    this.settingsUrlHelper = settingsUrlHelper;
    this.settingsUrlPort = settingsUrlPort;
    this.settingsUrlPortLt = settingsUrlPortLt;
    this.settingsUrlPrefix = settingsUrlPrefix;
    this.settingsVolleyGroup = settingsVolleyGroup;
    this.settingsVolleyLoop = settingsVolleyLoop;
    this.settingsVolleyLoopLt = settingsVolleyLoopLt;
    this.settingsVolleyTest = settingsVolleyTest;
    this.settingsVolleyTimeout = settingsVolleyTimeout;
    this.settingsVolleyTimeoutLt = settingsVolleyTimeoutLt;
    this.tvSettingsDebugChanges = tvSettingsDebugChanges;
  }

  /**
   * Narrows ViewBinding's View return type to ScrollView, so callers can call scrolling methods
   * without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsDebugChangesBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the root's layout_ attributes are dropped until some parent adds it
    // with that parent's default LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsDebugChangesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can create LayoutParams from it, while the literal false
    // leaves adding to the step below. parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.settings_debug_changes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, but its lookups start at root, so a matching id elsewhere in parent
    // is never picked up.
    return bind(root);
  }

  @NonNull
  public static SettingsDebugChangesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // First of 39 lookups. Each one assigns id before searching, so on a break id names exactly
      // the view that was missing.
      id = R.id.settings_border_cross_interval_seek;
      // The generic findViewById casts to SeekBar at this line, so a view with this id but another
      // class throws ClassCastException here instead of reaching the missing-view message.
      SeekBar settingsBorderCrossIntervalSeek = rootView.findViewById(id);
      if (settingsBorderCrossIntervalSeek == null) {
        break missingId;
      }

      id = R.id.settings_border_cross_interval_seek_value;
      TextView settingsBorderCrossIntervalSeekValue = rootView.findViewById(id);
      if (settingsBorderCrossIntervalSeekValue == null) {
        break missingId;
      }

      id = R.id.settings_border_cross_text;
      SwitchCompat settingsBorderCrossText = rootView.findViewById(id);
      if (settingsBorderCrossText == null) {
        break missingId;
      }

      // Declared as View, so a view of any class with this id passes, and only its absence breaks
      // out.
      id = R.id.settings_debug_changes;
      View settingsDebugChanges = rootView.findViewById(id);
      if (settingsDebugChanges == null) {
        break missingId;
      }

      id = R.id.settings_debug_changes_group;
      Group settingsDebugChangesGroup = rootView.findViewById(id);
      if (settingsDebugChangesGroup == null) {
        break missingId;
      }

      id = R.id.settings_debug_changes_icon;
      ImageView settingsDebugChangesIcon = rootView.findViewById(id);
      if (settingsDebugChangesIcon == null) {
        break missingId;
      }

      id = R.id.settings_eld_bottom_pad;
      View settingsEldBottomPad = rootView.findViewById(id);
      if (settingsEldBottomPad == null) {
        break missingId;
      }

      id = R.id.settings_firebase_test;
      Button settingsFirebaseTest = rootView.findViewById(id);
      if (settingsFirebaseTest == null) {
        break missingId;
      }

      id = R.id.settings_geo_location;
      Button settingsGeoLocation = rootView.findViewById(id);
      if (settingsGeoLocation == null) {
        break missingId;
      }

      id = R.id.settings_geo_location_text;
      TextView settingsGeoLocationText = rootView.findViewById(id);
      if (settingsGeoLocationText == null) {
        break missingId;
      }

      id = R.id.settings_init_unidentified;
      Button settingsInitUnidentified = rootView.findViewById(id);
      if (settingsInitUnidentified == null) {
        break missingId;
      }

      // The lookups run in alphabetical order of id, not screen order. If settings_latitude and
      // settings_url_port are both missing, the message names settings_latitude and
      // settings_url_port is never reached.
      id = R.id.settings_latitude;
      EditText settingsLatitude = rootView.findViewById(id);
      if (settingsLatitude == null) {
        break missingId;
      }

      id = R.id.settings_latitude_lt;
      TextInputLayout settingsLatitudeLt = rootView.findViewById(id);
      if (settingsLatitudeLt == null) {
        break missingId;
      }

      id = R.id.settings_longitude;
      EditText settingsLongitude = rootView.findViewById(id);
      if (settingsLongitude == null) {
        break missingId;
      }

      id = R.id.settings_longitude_lt;
      TextInputLayout settingsLongitudeLt = rootView.findViewById(id);
      if (settingsLongitudeLt == null) {
        break missingId;
      }

      id = R.id.settings_retrofit_test;
      Button settingsRetrofitTest = rootView.findViewById(id);
      if (settingsRetrofitTest == null) {
        break missingId;
      }

      id = R.id.settings_show_v2_home;
      SwitchCompat settingsShowV2Home = rootView.findViewById(id);
      if (settingsShowV2Home == null) {
        break missingId;
      }

      id = R.id.settings_test_intermediate;
      SwitchCompat settingsTestIntermediate = rootView.findViewById(id);
      if (settingsTestIntermediate == null) {
        break missingId;
      }

      id = R.id.settings_test_intermediate_seek;
      SeekBar settingsTestIntermediateSeek = rootView.findViewById(id);
      if (settingsTestIntermediateSeek == null) {
        break missingId;
      }

      id = R.id.settings_test_intermediate_seek_value;
      TextView settingsTestIntermediateSeekValue = rootView.findViewById(id);
      if (settingsTestIntermediateSeekValue == null) {
        break missingId;
      }

      id = R.id.settings_tracking_interval;
      TextView settingsTrackingInterval = rootView.findViewById(id);
      if (settingsTrackingInterval == null) {
        break missingId;
      }

      id = R.id.settings_tracking_interval_seek;
      SeekBar settingsTrackingIntervalSeek = rootView.findViewById(id);
      if (settingsTrackingIntervalSeek == null) {
        break missingId;
      }

      // This lookup casts to ToggleButton, so the layout must give this id a ToggleButton or one
      // of its subclasses.
      id = R.id.settings_tracking_interval_unit;
      ToggleButton settingsTrackingIntervalUnit = rootView.findViewById(id);
      if (settingsTrackingIntervalUnit == null) {
        break missingId;
      }

      id = R.id.settings_tracking_interval_val;
      TextView settingsTrackingIntervalVal = rootView.findViewById(id);
      if (settingsTrackingIntervalVal == null) {
        break missingId;
      }

      id = R.id.settings_tracking_stream;
      SwitchCompat settingsTrackingStream = rootView.findViewById(id);
      if (settingsTrackingStream == null) {
        break missingId;
      }

      id = R.id.settings_url_action;
      ToggleButton settingsUrlAction = rootView.findViewById(id);
      if (settingsUrlAction == null) {
        break missingId;
      }

      id = R.id.settings_url_domain;
      EditText settingsUrlDomain = rootView.findViewById(id);
      if (settingsUrlDomain == null) {
        break missingId;
      }

      id = R.id.settings_url_domain_lt;
      TextInputLayout settingsUrlDomainLt = rootView.findViewById(id);
      if (settingsUrlDomainLt == null) {
        break missingId;
      }

      id = R.id.settings_url_helper;
      TextView settingsUrlHelper = rootView.findViewById(id);
      if (settingsUrlHelper == null) {
        break missingId;
      }

      id = R.id.settings_url_port;
      EditText settingsUrlPort = rootView.findViewById(id);
      if (settingsUrlPort == null) {
        break missingId;
      }

      id = R.id.settings_url_port_lt;
      TextInputLayout settingsUrlPortLt = rootView.findViewById(id);
      if (settingsUrlPortLt == null) {
        break missingId;
      }

      id = R.id.settings_url_prefix;
      ToggleButton settingsUrlPrefix = rootView.findViewById(id);
      if (settingsUrlPrefix == null) {
        break missingId;
      }

      // A Group is found like any other view, because Group extends View even though it draws
      // nothing itself.
      id = R.id.settings_volley_group;
      Group settingsVolleyGroup = rootView.findViewById(id);
      if (settingsVolleyGroup == null) {
        break missingId;
      }

      id = R.id.settings_volley_loop;
      EditText settingsVolleyLoop = rootView.findViewById(id);
      if (settingsVolleyLoop == null) {
        break missingId;
      }

      id = R.id.settings_volley_loop_lt;
      TextInputLayout settingsVolleyLoopLt = rootView.findViewById(id);
      if (settingsVolleyLoopLt == null) {
        break missingId;
      }

      id = R.id.settings_volley_test;
      Button settingsVolleyTest = rootView.findViewById(id);
      if (settingsVolleyTest == null) {
        break missingId;
      }

      id = R.id.settings_volley_timeout;
      EditText settingsVolleyTimeout = rootView.findViewById(id);
      if (settingsVolleyTimeout == null) {
        break missingId;
      }

      id = R.id.settings_volley_timeout_lt;
      TextInputLayout settingsVolleyTimeoutLt = rootView.findViewById(id);
      if (settingsVolleyTimeoutLt == null) {
        break missingId;
      }

      // Last lookup; reaching the constructor call below means none of the 39 ids was missing.
      id = R.id.tv_settings_debug_changes;
      TextView tvSettingsDebugChanges = rootView.findViewById(id);
      if (tvSettingsDebugChanges == null) {
        break missingId;
      }

      // The cast to ScrollView comes after every lookup, so a wrong root class shows up as
      // ClassCastException only once all children were found.
      return new SettingsDebugChangesBinding((ScrollView) rootView,
          settingsBorderCrossIntervalSeek, settingsBorderCrossIntervalSeekValue,
          settingsBorderCrossText, settingsDebugChanges, settingsDebugChangesGroup,
          settingsDebugChangesIcon, settingsEldBottomPad, settingsFirebaseTest, settingsGeoLocation,
          settingsGeoLocationText, settingsInitUnidentified, settingsLatitude, settingsLatitudeLt,
          settingsLongitude, settingsLongitudeLt, settingsRetrofitTest, settingsShowV2Home,
          settingsTestIntermediate, settingsTestIntermediateSeek, settingsTestIntermediateSeekValue,
          settingsTrackingInterval, settingsTrackingIntervalSeek, settingsTrackingIntervalUnit,
          settingsTrackingIntervalVal, settingsTrackingStream, settingsUrlAction, settingsUrlDomain,
          settingsUrlDomainLt, settingsUrlHelper, settingsUrlPort, settingsUrlPortLt,
          settingsUrlPrefix, settingsVolleyGroup, settingsVolleyLoop, settingsVolleyLoopLt,
          settingsVolleyTest, settingsVolleyTimeout, settingsVolleyTimeoutLt,
          tvSettingsDebugChanges);
    }
    // getResourceName turns the int id back into its full name, which ends in
    // id/settings_volley_loop when that lookup broke out. The NullPointerException then carries
    // that name in its message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
