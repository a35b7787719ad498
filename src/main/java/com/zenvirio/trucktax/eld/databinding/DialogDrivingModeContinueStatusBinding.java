/*
 * Binds the continue-status dialog layout and exposes its cancel button, label text and submit
 * button under a RelativeLayout root. inflate creates the tree unattached, adds it to the parent
 * only when asked, and passes it to bind, which finds the three views in the order cancel, label,
 * submit. On success bind returns a holder with final fields. The first missing view stops binding
 * with a NullPointerException whose message carries that view's resource name.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class DialogDrivingModeContinueStatusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button motionDrivingContinueCancel;

  @NonNull
  public final TextView motionDrivingContinueLabel;

  @NonNull
  public final Button motionDrivingContinueSubmit;

  /**
   * Private, so callers obtain instances through bind or inflate, and every field is set from a
   * successful lookup.
   */
  private DialogDrivingModeContinueStatusBinding(@NonNull RelativeLayout rootView,
      @NonNull Button motionDrivingContinueCancel, @NonNull TextView motionDrivingContinueLabel,
      @NonNull Button motionDrivingContinueSubmit) {
    this.rootView = rootView;
    this.motionDrivingContinueCancel = motionDrivingContinueCancel;
    this.motionDrivingContinueLabel = motionDrivingContinueLabel;
    this.motionDrivingContinueSubmit = motionDrivingContinueSubmit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDrivingModeContinueStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDrivingModeContinueStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the root's layout parameters during inflation. Attaching waits
    // for the addView step, so bind sees the finished tree either way.
    View root = inflater.inflate(R.layout.dialog_driving_mode_continue_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDrivingModeContinueStatusBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.motion_driving_continue_cancel;
      Button motionDrivingContinueCancel = rootView.findViewById(id);
      if (motionDrivingContinueCancel == null) {
        break missingId;
      }

      id = R.id.motion_driving_continue_label;
      TextView motionDrivingContinueLabel = rootView.findViewById(id);
      if (motionDrivingContinueLabel == null) {
        break missingId;
      }

      id = R.id.motion_driving_continue_submit;
      Button motionDrivingContinueSubmit = rootView.findViewById(id);
      if (motionDrivingContinueSubmit == null) {
        break missingId;
      }

      return new DialogDrivingModeContinueStatusBinding((RelativeLayout) rootView,
          motionDrivingContinueCancel, motionDrivingContinueLabel, motionDrivingContinueSubmit);
    }
    // For example, if the label is missing after the cancel button was found, id equals
    // R.id.motion_driving_continue_label, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
