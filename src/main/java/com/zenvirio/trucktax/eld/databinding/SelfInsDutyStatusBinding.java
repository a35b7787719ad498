/*
 * Binds the self_ins_duty_status layout, a ConstraintLayout holding a Spinner, a separator view,
 * three TextInputLayouts and a heading TextView. It is used on its own through inflate, and also
 * from SelfInsEditContentBinding, which calls bind on an included view. bind looks up the six
 * children in order and throws on the first missing one, so a binding exists only with all six
 * present.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.zenvirio.trucktax.eld.R;

public final class SelfInsDutyStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Spinner spinnerDs;

  /**
   * Typed as plain View, so the layout may use any view class for this id without breaking the
   * lookup.
   */
  @NonNull
  public final View spinnerDsSeparator;

  /**
   * These fields hold TextInputLayout wrappers, not the text fields inside them. The inner field
   * is reached through getEditText, which returns null if the wrapper has none.
   */
  @NonNull
  public final TextInputLayout tilDsComments;

  @NonNull
  public final TextInputLayout tilLdComments;

  @NonNull
  public final TextInputLayout tilOdometer;

  @NonNull
  public final TextView tvDutyStatusHeading;

  private SelfInsDutyStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull Spinner spinnerDs, @NonNull View spinnerDsSeparator,
      @NonNull TextInputLayout tilDsComments, @NonNull TextInputLayout tilLdComments,
      @NonNull TextInputLayout tilOdometer, @NonNull TextView tvDutyStatusHeading) {
    this.rootView = rootView;
    this.spinnerDs = spinnerDs;
    this.spinnerDsSeparator = spinnerDsSeparator;
    this.tilDsComments = tilDsComments;
    this.tilLdComments = tilLdComments;
    this.tilOdometer = tilOdometer;
    this.tvDutyStatusHeading = tvDutyStatusHeading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelfInsDutyStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelfInsDutyStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; when it is true, the root is added with
    // addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.self_ins_duty_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelfInsDutyStatusBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      id = R.id.spinner_ds;
      Spinner spinnerDs = rootView.findViewById(id);
      if (spinnerDs == null) {
        break missingId;
      }

      id = R.id.spinner_ds_separator;
      View spinnerDsSeparator = rootView.findViewById(id);
      if (spinnerDsSeparator == null) {
        break missingId;
      }

      id = R.id.til_ds_comments;
      TextInputLayout tilDsComments = rootView.findViewById(id);
      if (tilDsComments == null) {
        break missingId;
      }

      id = R.id.til_ld_comments;
      TextInputLayout tilLdComments = rootView.findViewById(id);
      if (tilLdComments == null) {
        break missingId;
      }

      id = R.id.til_odometer;
      TextInputLayout tilOdometer = rootView.findViewById(id);
      if (tilOdometer == null) {
        break missingId;
      }

      id = R.id.tv_duty_status_heading;
      TextView tvDutyStatusHeading = rootView.findViewById(id);
      if (tvDutyStatusHeading == null) {
        break missingId;
      }

      // The included root must be a ConstraintLayout; otherwise the cast throws ClassCastException
      // after all six lookups have passed.
      return new SelfInsDutyStatusBinding((ConstraintLayout) rootView, spinnerDs,
          spinnerDsSeparator, tilDsComments, tilLdComments, tilOdometer, tvDutyStatusHeading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
