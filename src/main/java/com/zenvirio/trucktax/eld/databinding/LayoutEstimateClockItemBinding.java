/*
 * Binds a small layout whose ConstraintLayout root holds one ProgressBar and two TextViews, and
 * exposes them as final fields. Callers get an instance from either inflate method or from bind on
 * an existing root. bind builds an instance only when all three children are found.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class LayoutEstimateClockItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final TextView progressBarHr1;

  @NonNull
  public final TextView progressBarTxt1;

  private LayoutEstimateClockItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar1, @NonNull TextView progressBarHr1,
      @NonNull TextView progressBarTxt1) {
    this.rootView = rootView;
    this.progressBar1 = progressBar1;
    this.progressBarHr1 = progressBarHr1;
    this.progressBarTxt1 = progressBarTxt1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEstimateClockItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEstimateClockItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand, so the returned root is always this
    // layout's ConstraintLayout. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_estimate_clock_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEstimateClockItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The ProgressBar is looked up first, then the two TextViews. If both TextViews were
      // missing, only progressBarHr1 would be named, because the block exits at the first null.
      id = R.id.progressBar1;
      ProgressBar progressBar1 = rootView.findViewById(id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.progressBarHr1;
      TextView progressBarHr1 = rootView.findViewById(id);
      if (progressBarHr1 == null) {
        break missingId;
      }

      id = R.id.progressBarTxt1;
      TextView progressBarTxt1 = rootView.findViewById(id);
      if (progressBarTxt1 == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root passed to bind is some other view type.
      return new LayoutEstimateClockItemBinding((ConstraintLayout) rootView, progressBar1,
          progressBarHr1, progressBarTxt1);
    }
    // The message carries the resource name of the failed id rather than its numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
