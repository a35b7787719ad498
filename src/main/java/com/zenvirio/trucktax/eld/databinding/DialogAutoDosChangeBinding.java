/*
 * Binds the views of the dialog_auto_dos_change layout to typed final fields so callers reach them
 * without repeated lookups. The layout has a RelativeLayout root with five text views, two image
 * views and a header and body section. Either inflate method builds the view tree and hands its
 * root to bind. bind looks up each of the twelve required children by ID in a fixed order and
 * constructs the holder only when every one is found. The first missing view stops the lookups and
 * raises a NullPointerException naming that resource, while the views themselves stay owned by the
 * root that getRoot returns.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class DialogAutoDosChangeBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and reached through getRoot, so the public fields
   * are only the child views.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogAutoDosChangeChange;

  @NonNull
  public final TextView dialogAutoDosChangeContinue;

  @NonNull
  public final TextView dialogAutoDosChangeCountText;

  @NonNull
  public final TextView dialogAutoDosChangeCountdown;

  @NonNull
  public final TextView dialogAutoDosChangeText;

  @NonNull
  public final ImageView ivDriving;

  @NonNull
  public final ImageView ivOdnd;

  @NonNull
  public final RelativeLayout popBody;

  @NonNull
  public final RelativeLayout popHeader;

  @NonNull
  public final ImageView popHeaderLogo;

  @NonNull
  public final TextView popHeaderText;

  /**
   * Typed as a plain View, so only View methods are available on the separator without a cast.
   */
  @NonNull
  public final View popSeparator;

  /**
   * Private, so every instance comes from bind, which reaches this constructor only after checking
   * that no view is null.
   */
  private DialogAutoDosChangeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dialogAutoDosChangeChange, @NonNull TextView dialogAutoDosChangeContinue,
      @NonNull TextView dialogAutoDosChangeCountText,
      @NonNull TextView dialogAutoDosChangeCountdown, @NonNull TextView dialogAutoDosChangeText,
      @NonNull ImageView ivDriving, @NonNull ImageView ivOdnd, @NonNull RelativeLayout popBody,
      @NonNull RelativeLayout popHeader, @NonNull ImageView popHeaderLogo,
      @NonNull TextView popHeaderText, @NonNull View popSeparator) {
    this.rootView = rootView;
    this.dialogAutoDosChangeChange = dialogAutoDosChangeChange;
    this.dialogAutoDosChangeContinue = dialogAutoDosChangeContinue;
    this.dialogAutoDosChangeCountText = dialogAutoDosChangeCountText;
    this.dialogAutoDosChangeCountdown = dialogAutoDosChangeCountdown;
    this.dialogAutoDosChangeText = dialogAutoDosChangeText;
    this.ivDriving = ivDriving;
    this.ivOdnd = ivOdnd;
    this.popBody = popBody;
    this.popHeader = popHeader;
    this.popHeaderLogo = popHeaderLogo;
    this.popHeaderText = popHeaderText;
    this.popSeparator = popSeparator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAutoDosChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAutoDosChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching is always false, so the call returns the layout root itself rather than the
    // parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.dialog_auto_dos_change, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAutoDosChangeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump straight past the constructor call to the error
    // path. id is assigned before each lookup, so on a break it still holds the ID that was not
    // found.
    missingId: {
      id = R.id.dialog_auto_dos_change_change;
      // findViewById searches rootView and all of its descendants, so the children may be nested
      // at any depth under the root.
      TextView dialogAutoDosChangeChange = rootView.findViewById(R.id.dialog_auto_dos_change_change);
      if (dialogAutoDosChangeChange == null) {
        break missingId;
      }

      id = R.id.dialog_auto_dos_change_continue;
      TextView dialogAutoDosChangeContinue = rootView.findViewById(R.id.dialog_auto_dos_change_continue);
      if (dialogAutoDosChangeContinue == null) {
        break missingId;
      }

      id = R.id.dialog_auto_dos_change_count_text;
      TextView dialogAutoDosChangeCountText = rootView.findViewById(R.id.dialog_auto_dos_change_count_text);
      if (dialogAutoDosChangeCountText == null) {
        break missingId;
      }

      id = R.id.dialog_auto_dos_change_countdown;
      TextView dialogAutoDosChangeCountdown = rootView.findViewById(R.id.dialog_auto_dos_change_countdown);
      if (dialogAutoDosChangeCountdown == null) {
        break missingId;
      }

      id = R.id.dialog_auto_dos_change_text;
      TextView dialogAutoDosChangeText = rootView.findViewById(R.id.dialog_auto_dos_change_text);
      if (dialogAutoDosChangeText == null) {
        break missingId;
      }

      id = R.id.iv_driving;
      ImageView ivDriving = rootView.findViewById(R.id.iv_driving);
      if (ivDriving == null) {
        break missingId;
      }

      id = R.id.iv_odnd;
      ImageView ivOdnd = rootView.findViewById(R.id.iv_odnd);
      if (ivOdnd == null) {
        break missingId;
      }

      id = R.id.pop_body;
      RelativeLayout popBody = rootView.findViewById(R.id.pop_body);
      if (popBody == null) {
        break missingId;
      }

      id = R.id.pop_header;
      RelativeLayout popHeader = rootView.findViewById(R.id.pop_header);
      if (popHeader == null) {
        break missingId;
      }

      id = R.id.pop_header_logo;
      ImageView popHeaderLogo = rootView.findViewById(R.id.pop_header_logo);
      if (popHeaderLogo == null) {
        break missingId;
      }

      id = R.id.pop_header_text;
      TextView popHeaderText = rootView.findViewById(R.id.pop_header_text);
      if (popHeaderText == null) {
        break missingId;
      }

      id = R.id.pop_separator;
      View popSeparator = rootView.findViewById(R.id.pop_separator);
      if (popSeparator == null) {
        break missingId;
      }

      // Assumes the passed view is the layout's RelativeLayout root. Once all twelve lookups
      // succeed, binding a root of any other type throws ClassCastException here.
      return new DialogAutoDosChangeBinding((RelativeLayout) rootView, dialogAutoDosChangeChange,
          dialogAutoDosChangeContinue, dialogAutoDosChangeCountText, dialogAutoDosChangeCountdown,
          dialogAutoDosChangeText, ivDriving, ivOdnd, popBody, popHeader, popHeaderLogo,
          popHeaderText, popSeparator);
    }
    // getResourceName turns the numeric ID into its package:type/entry name. For example, if a
    // layout lacks iv_odnd, the first six lookups succeed and the message ends in iv_odnd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
