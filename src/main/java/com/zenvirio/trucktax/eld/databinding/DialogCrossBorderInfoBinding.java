/*
 * Binds the cross-border information dialog layout, whose two buttons and six text views become
 * public final fields. inflate builds the tree without attaching it, adds it to a parent only when
 * asked, then calls bind. bind looks up the eight views in a fixed order under the root and builds
 * a holder around them and the root, which must be a ConstraintLayout. The first lookup that
 * returns null ends binding with a NullPointerException naming that view.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class DialogCrossBorderInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button crossBorderCancel;

  @NonNull
  public final TextView crossBorderFromText;

  @NonNull
  public final TextView crossBorderFromValue;

  @NonNull
  public final TextView crossBorderInfoText;

  @NonNull
  public final Button crossBorderOk;

  @NonNull
  public final TextView crossBorderText;

  @NonNull
  public final TextView crossBorderToText;

  @NonNull
  public final TextView crossBorderToValue;

  /**
   * Private, so instances come only from bind, which passes every argument after checking it for
   * null.
   */
  private DialogCrossBorderInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button crossBorderCancel, @NonNull TextView crossBorderFromText,
      @NonNull TextView crossBorderFromValue, @NonNull TextView crossBorderInfoText,
      @NonNull Button crossBorderOk, @NonNull TextView crossBorderText,
      @NonNull TextView crossBorderToText, @NonNull TextView crossBorderToValue) {
    this.rootView = rootView;
    this.crossBorderCancel = crossBorderCancel;
    this.crossBorderFromText = crossBorderFromText;
    this.crossBorderFromValue = crossBorderFromValue;
    this.crossBorderInfoText = crossBorderInfoText;
    this.crossBorderOk = crossBorderOk;
    this.crossBorderText = crossBorderText;
    this.crossBorderToText = crossBorderToText;
    this.crossBorderToValue = crossBorderToValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCrossBorderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller places getRoot() in its
    // own hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCrossBorderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lends its layout parameters to the root here without adding it, so the
    // root is never attached twice.
    View root = inflater.inflate(R.layout.dialog_cross_border_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCrossBorderInfoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its ID can be reported.
    int id;
    // Lookups run in declaration order. If both cross_border_ok and cross_border_text are missing,
    // id still holds R.id.cross_border_ok when the break fires, so that is the name reported.
    missingId: {
      id = R.id.cross_border_cancel;
      Button crossBorderCancel = rootView.findViewById(id);
      if (crossBorderCancel == null) {
        break missingId;
      }

      id = R.id.cross_border_from_text;
      TextView crossBorderFromText = rootView.findViewById(id);
      if (crossBorderFromText == null) {
        break missingId;
      }

      id = R.id.cross_border_from_value;
      TextView crossBorderFromValue = rootView.findViewById(id);
      if (crossBorderFromValue == null) {
        break missingId;
      }

      id = R.id.cross_border_info_text;
      TextView crossBorderInfoText = rootView.findViewById(id);
      if (crossBorderInfoText == null) {
        break missingId;
      }

      id = R.id.cross_border_ok;
      Button crossBorderOk = rootView.findViewById(id);
      if (crossBorderOk == null) {
        break missingId;
      }

      id = R.id.cross_border_text;
      TextView crossBorderText = rootView.findViewById(id);
      if (crossBorderText == null) {
        break missingId;
      }

      id = R.id.cross_border_to_text;
      TextView crossBorderToText = rootView.findViewById(id);
      if (crossBorderToText == null) {
        break missingId;
      }

      id = R.id.cross_border_to_value;
      TextView crossBorderToValue = rootView.findViewById(id);
      if (crossBorderToValue == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed, and the root cast can still throw
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new DialogCrossBorderInfoBinding((ConstraintLayout) rootView, crossBorderCancel,
          crossBorderFromText, crossBorderFromValue, crossBorderInfoText, crossBorderOk,
          crossBorderText, crossBorderToText, crossBorderToValue);
    }
    // getResourceName gives the package-qualified type/entry form of the ID, and the message
    // appends it after its fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
