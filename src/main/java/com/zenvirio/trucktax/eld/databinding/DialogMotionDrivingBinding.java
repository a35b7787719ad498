/*
 * Holds typed references to the three text views of the motion driving dialog layout, so callers
 * reach them without doing their own lookups. A caller either calls inflate, which builds the
 * layout and hands its root to bind, or calls bind directly on a view it already inflated. bind
 * checks every required view and returns a fully filled binding, or it throws and names the first
 * id it could not find. The binding keeps nothing but the root and the final view references taken
 * from that one root.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class DialogMotionDrivingBinding implements ViewBinding {
  /**
   * getRoot returns this exact object, so the root is the one bind received and is not looked up
   * again.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView motionDrivingDriving;

  @NonNull
  public final TextView motionDrivingNotDriving;

  @NonNull
  public final TextView motionDrivingText;

  private DialogMotionDrivingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView motionDrivingDriving, @NonNull TextView motionDrivingNotDriving,
      @NonNull TextView motionDrivingText) {
    this.rootView = rootView;
    this.motionDrivingDriving = motionDrivingDriving;
    this.motionDrivingNotDriving = motionDrivingNotDriving;
    this.motionDrivingText = motionDrivingText;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMotionDrivingBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and attach is false, so the returned root has no parent and the inflater
    // builds no parent layout params for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMotionDrivingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The parent is given only so the inflater can
    // build matching layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_motion_driving, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMotionDrivingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.motion_driving_driving;
      TextView motionDrivingDriving = rootView.findViewById(id);
      if (motionDrivingDriving == null) {
        break missingId;
      }

      id = R.id.motion_driving_not_driving;
      TextView motionDrivingNotDriving = rootView.findViewById(id);
      if (motionDrivingNotDriving == null) {
        break missingId;
      }

      id = R.id.motion_driving_text;
      TextView motionDrivingText = rootView.findViewById(id);
      if (motionDrivingText == null) {
        break missingId;
      }

      return new DialogMotionDrivingBinding((RelativeLayout) rootView, motionDrivingDriving,
          motionDrivingNotDriving, motionDrivingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
