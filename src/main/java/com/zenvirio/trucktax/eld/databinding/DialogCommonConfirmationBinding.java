/*
 * Wraps the confirmation dialog layout in typed view references. inflate builds the view tree and
 * hands its root to bind, which finds the cancel button, OK button and text view by ID and stores
 * them with the root in final fields. The root must be a ConstraintLayout, and it also serves as
 * commonInfo, so both fields point at the same view. If a required view is missing from the tree,
 * binding stops with a NullPointerException naming that view's resource.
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

public final class DialogCommonConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button commonConfirmationCancel;

  @NonNull
  public final Button commonConfirmationOk;

  @NonNull
  public final TextView commonConfirmationTv;

  /**
   * Same object as rootView, because bind casts the root itself instead of looking this view up by
   * ID.
   */
  @NonNull
  public final ConstraintLayout commonInfo;

  private DialogCommonConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button commonConfirmationCancel, @NonNull Button commonConfirmationOk,
      @NonNull TextView commonConfirmationTv, @NonNull ConstraintLayout commonInfo) {
    this.rootView = rootView;
    this.commonConfirmationCancel = commonConfirmationCancel;
    this.commonConfirmationOk = commonConfirmationOk;
    this.commonConfirmationTv = commonConfirmationTv;
    this.commonInfo = commonInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets a non-null parent supply layout parameters, while
    // the explicit addView below does the adding, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_common_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonConfirmationBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.common_confirmation_cancel;
      Button commonConfirmationCancel = rootView.findViewById(id);
      if (commonConfirmationCancel == null) {
        break missingId;
      }

      id = R.id.common_confirmation_ok;
      Button commonConfirmationOk = rootView.findViewById(id);
      if (commonConfirmationOk == null) {
        break missingId;
      }

      id = R.id.common_confirmation_tv;
      TextView commonConfirmationTv = rootView.findViewById(id);
      if (commonConfirmationTv == null) {
        break missingId;
      }

      ConstraintLayout commonInfo = (ConstraintLayout) rootView;

      return new DialogCommonConfirmationBinding((ConstraintLayout) rootView,
          commonConfirmationCancel, commonConfirmationOk, commonConfirmationTv, commonInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
