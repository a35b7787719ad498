/*
 * Exposes the views of the settings_event layout as typed final fields of one object. inflate
 * creates the view tree and calls bind, which looks up eleven ids in order. bind either builds the
 * binding or throws, naming the first id it could not find.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

/**
 * Instances exist only through bind or inflate; after that, callers use the fields and getRoot
 * without further lookups.
 */
public final class SettingsEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound as a plain View, so any widget type with this id satisfies bind, while the other fields
   * require the exact widget class declared.
   */
  @NonNull
  public final View settingsEvent;

  @NonNull
  public final View settingsEventBottomPad;

  /**
   * A ConstraintLayout Group, bound like the other widgets, so its absence from the layout fails
   * bind in the same way.
   */
  @NonNull
  public final Group settingsEventGroup;

  @NonNull
  public final ImageView settingsEventIcon;

  @NonNull
  public final TextView settingsEventMidNightHeading;

  /**
   * Each of the five ToggleButtons is a separate field with its own id; bind requires all five, so
   * removing one from the layout makes bind throw instead of leaving the field null.
   */
  @NonNull
  public final ToggleButton settingsEventMidNightNd;

  @NonNull
  public final ToggleButton settingsEventMidNightOd;

  @NonNull
  public final ToggleButton settingsEventMidNightOf;

  @NonNull
  public final ToggleButton settingsEventMidNightSb;

  @NonNull
  public final ToggleButton settingsEventMidNightWt;

  @NonNull
  public final TextView tvSettingsEvent;

  /**
   * Private, so bind is the single source of instances; it only stores the references it receives.
   */
  private SettingsEventBinding(@NonNull ConstraintLayout rootView, @NonNull View settingsEvent,
      @NonNull View settingsEventBottomPad, @NonNull Group settingsEventGroup,
      @NonNull ImageView settingsEventIcon, @NonNull TextView settingsEventMidNightHeading,
      @NonNull ToggleButton settingsEventMidNightNd,
      @NonNull ToggleButton settingsEventMidNightOd,
      @NonNull ToggleButton settingsEventMidNightOf,
      @NonNull ToggleButton settingsEventMidNightSb,
      @NonNull ToggleButton settingsEventMidNightWt, @NonNull TextView tvSettingsEvent) {
    this.rootView = rootView;
    this.settingsEvent = settingsEvent;
    this.settingsEventBottomPad = settingsEventBottomPad;
    this.settingsEventGroup = settingsEventGroup;
    this.settingsEventIcon = settingsEventIcon;
    this.settingsEventMidNightHeading = settingsEventMidNightHeading;
    this.settingsEventMidNightNd = settingsEventMidNightNd;
    this.settingsEventMidNightOd = settingsEventMidNightOd;
    this.settingsEventMidNightOf = settingsEventMidNightOf;
    this.settingsEventMidNightSb = settingsEventMidNightSb;
    this.settingsEventMidNightWt = settingsEventMidNightWt;
    this.tvSettingsEvent = tvSettingsEvent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then calls addView when attachToParent is true, so bind always
   * receives the layout's own root and never parent.
   */
  @NonNull
  public static SettingsEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.settings_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and its descendants; with eleven lookups, a failure at
   * settings_event_mid_night_of, for example, leaves id at that value after seven successful
   * lookups.
   */
  @NonNull
  public static SettingsEventBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.settings_event;
      View settingsEvent = rootView.findViewById(id);
      if (settingsEvent == null) {
        break missingId;
      }

      id = R.id.settings_event_bottom_pad;
      View settingsEventBottomPad = rootView.findViewById(id);
      if (settingsEventBottomPad == null) {
        break missingId;
      }

      id = R.id.settings_event_group;
      Group settingsEventGroup = rootView.findViewById(id);
      if (settingsEventGroup == null) {
        break missingId;
      }

      id = R.id.settings_event_icon;
      ImageView settingsEventIcon = rootView.findViewById(id);
      if (settingsEventIcon == null) {
        break missingId;
      }

      id = R.id.settings_event_mid_night_heading;
      TextView settingsEventMidNightHeading = rootView.findViewById(id);
      if (settingsEventMidNightHeading == null) {
        break missingId;
      }

      id = R.id.settings_event_mid_night_nd;
      ToggleButton settingsEventMidNightNd = rootView.findViewById(id);
      if (settingsEventMidNightNd == null) {
        break missingId;
      }

      id = R.id.settings_event_mid_night_od;
      ToggleButton settingsEventMidNightOd = rootView.findViewById(id);
      if (settingsEventMidNightOd == null) {
        break missingId;
      }

      id = R.id.settings_event_mid_night_of;
      ToggleButton settingsEventMidNightOf = rootView.findViewById(id);
      if (settingsEventMidNightOf == null) {
        break missingId;
      }

      id = R.id.settings_event_mid_night_sb;
      ToggleButton settingsEventMidNightSb = rootView.findViewById(id);
      if (settingsEventMidNightSb == null) {
        break missingId;
      }

      id = R.id.settings_event_mid_night_wt;
      ToggleButton settingsEventMidNightWt = rootView.findViewById(id);
      if (settingsEventMidNightWt == null) {
        break missingId;
      }

      id = R.id.tv_settings_event;
      TextView tvSettingsEvent = rootView.findViewById(id);
      if (tvSettingsEvent == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even though every child was found.
      return new SettingsEventBinding((ConstraintLayout) rootView, settingsEvent,
          settingsEventBottomPad, settingsEventGroup, settingsEventIcon,
          settingsEventMidNightHeading, settingsEventMidNightNd, settingsEventMidNightOd,
          settingsEventMidNightOf, settingsEventMidNightSb, settingsEventMidNightWt, tvSettingsEvent);
    }
    // The resource name gives the message readable text, such as one ending in
    // id/tv_settings_event when the last lookup is the one that fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
