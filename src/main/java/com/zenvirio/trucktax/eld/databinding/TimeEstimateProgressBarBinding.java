/*
 * Binds the views of the time_estimate_progress_bar resource, either standalone or nested:
 * TimeEstimateLayoutBinding calls bind on each of its two included bars, while the inflate
 * overloads build a fresh tree and pass it to bind. bind looks up six required children by ID in a
 * fixed order. It then feeds them, with the root, to the private constructor, which stores them in
 * final fields.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class TimeEstimateProgressBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView progressBarHour;

  @NonNull
  public final TextView progressBarHourLbl;

  @NonNull
  public final ConstraintLayout progressBarHourP;

  @NonNull
  public final TextView progressBarMinutes;

  @NonNull
  public final TextView progressBarMinutesLbl;

  @NonNull
  public final ConstraintLayout progressBarMinutesP;

  /**
   * Same object as rootView, since bind takes it from the cast root rather than from a lookup.
   */
  @NonNull
  public final ConstraintLayout progressBarTime;

  private TimeEstimateProgressBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView progressBarHour, @NonNull TextView progressBarHourLbl,
      @NonNull ConstraintLayout progressBarHourP, @NonNull TextView progressBarMinutes,
      @NonNull TextView progressBarMinutesLbl, @NonNull ConstraintLayout progressBarMinutesP,
      @NonNull ConstraintLayout progressBarTime) {
    this.rootView = rootView;
    this.progressBarHour = progressBarHour;
    this.progressBarHourLbl = progressBarHourLbl;
    this.progressBarHourP = progressBarHourP;
    this.progressBarMinutes = progressBarMinutes;
    this.progressBarMinutesLbl = progressBarMinutesLbl;
    this.progressBarMinutesP = progressBarMinutesP;
    this.progressBarTime = progressBarTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeEstimateProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeEstimateProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call; when attachToParent is true the view is added to parent
    // after inflation, which needs a non-null parent.
    View root = inflater.inflate(R.layout.time_estimate_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeEstimateProgressBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so the throw after this block names the first ID that was
    // not found; later lookups are skipped.
    missingId: {
      id = R.id.progress_bar_hour;
      TextView progressBarHour = rootView.findViewById(id);
      if (progressBarHour == null) {
        break missingId;
      }

      id = R.id.progress_bar_hour_lbl;
      TextView progressBarHourLbl = rootView.findViewById(id);
      if (progressBarHourLbl == null) {
        break missingId;
      }

      id = R.id.progress_bar_hour_p;
      // The typed assignment adds a cast, so a view with this ID that is not a ConstraintLayout
      // throws ClassCastException rather than reaching the null check.
      ConstraintLayout progressBarHourP = rootView.findViewById(id);
      if (progressBarHourP == null) {
        break missingId;
      }

      id = R.id.progress_bar_minutes;
      TextView progressBarMinutes = rootView.findViewById(id);
      if (progressBarMinutes == null) {
        break missingId;
      }

      id = R.id.progress_bar_minutes_lbl;
      TextView progressBarMinutesLbl = rootView.findViewById(id);
      if (progressBarMinutesLbl == null) {
        break missingId;
      }

      id = R.id.progress_bar_minutes_p;
      ConstraintLayout progressBarMinutesP = rootView.findViewById(id);
      if (progressBarMinutesP == null) {
        break missingId;
      }

      // The passed root must itself be a ConstraintLayout; when this binding is nested, that is
      // the view found under the outer layout's day or week ID.
      ConstraintLayout progressBarTime = (ConstraintLayout) rootView;

      return new TimeEstimateProgressBarBinding((ConstraintLayout) rootView, progressBarHour,
          progressBarHourLbl, progressBarHourP, progressBarMinutes, progressBarMinutesLbl,
          progressBarMinutesP, progressBarTime);
    }
    // Only reached by a break out of the block above, with id holding the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
