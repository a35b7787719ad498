/*
 * Binds the driving-mode dialog layout, giving typed access to its text view and list view under a
 * RelativeLayout root. The inflate overloads create the tree and defer to bind. bind resolves both
 * views by ID and wraps them with the root in a holder with final fields, throwing a
 * NullPointerException that names the first view not found.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class DialogDrivingModeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView motionDrivingText;

  @NonNull
  public final ListView specialCategoryList;

  private DialogDrivingModeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView motionDrivingText, @NonNull ListView specialCategoryList) {
    this.rootView = rootView;
    this.motionDrivingText = motionDrivingText;
    this.specialCategoryList = specialCategoryList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDrivingModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so addView is never called on the null
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDrivingModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_driving_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDrivingModeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its ID can be reported.
    int id;
    // The labelled block lets every failed lookup jump to one shared error path below, with id
    // still set to the failing ID.
    missingId: {
      id = R.id.motion_driving_text;
      TextView motionDrivingText = rootView.findViewById(id);
      if (motionDrivingText == null) {
        break missingId;
      }

      id = R.id.special_category_list;
      ListView specialCategoryList = rootView.findViewById(id);
      if (specialCategoryList == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout, and any other root type throws
      // ClassCastException here.
      return new DialogDrivingModeBinding((RelativeLayout) rootView, motionDrivingText,
          specialCategoryList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
