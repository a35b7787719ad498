/*
 * Binds the views of the time_estimate_layout resource to typed fields so callers can reach them
 * without their own lookups. Either inflate overload creates the view tree and hands its root to
 * bind. bind finds each required child by ID and wraps the two included progress bar subtrees in
 * TimeEstimateProgressBarBinding objects. It then passes everything to the private constructor,
 * which stores only final references, so the fields never change after bind returns. A view that
 * is absent stops bind with a NullPointerException naming that ID.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class TimeEstimateLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout homeShowOffDutyTimerLayout;

  @NonNull
  public final TextView offDutyHeader;

  @NonNull
  public final TextView offDutyHour;

  @NonNull
  public final TextView offDutyHourCountdown;

  @NonNull
  public final TextView offDutyText;

  @NonNull
  public final TextView progressBarDayLabel;

  /**
   * Not a View but a nested binding built from the day bar's subtree, so its hour and minute views
   * are reached through this field's own members.
   */
  @NonNull
  public final TimeEstimateProgressBarBinding progressBarDayLayout;

  @NonNull
  public final LinearLayout progressBarLayout;

  @NonNull
  public final TextView progressBarWeekLabel;

  /**
   * Second nested binding of the same class as progressBarDayLayout, built from the week bar's
   * subtree by the same bind call.
   */
  @NonNull
  public final TimeEstimateProgressBarBinding progressBarWeekLayout;

  @NonNull
  public final LinearLayout progressHeaderLayout;

  /**
   * Same object as the root view, because bind casts rootView for this field rather than searching
   * for it by ID.
   */
  @NonNull
  public final ConstraintLayout timeEstimateLayout;

  private TimeEstimateLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout homeShowOffDutyTimerLayout, @NonNull TextView offDutyHeader,
      @NonNull TextView offDutyHour, @NonNull TextView offDutyHourCountdown,
      @NonNull TextView offDutyText, @NonNull TextView progressBarDayLabel,
      @NonNull TimeEstimateProgressBarBinding progressBarDayLayout,
      @NonNull LinearLayout progressBarLayout, @NonNull TextView progressBarWeekLabel,
      @NonNull TimeEstimateProgressBarBinding progressBarWeekLayout,
      @NonNull LinearLayout progressHeaderLayout, @NonNull ConstraintLayout timeEstimateLayout) {
    this.rootView = rootView;
    this.homeShowOffDutyTimerLayout = homeShowOffDutyTimerLayout;
    this.offDutyHeader = offDutyHeader;
    this.offDutyHour = offDutyHour;
    this.offDutyHourCountdown = offDutyHourCountdown;
    this.offDutyText = offDutyText;
    this.progressBarDayLabel = progressBarDayLabel;
    this.progressBarDayLayout = progressBarDayLayout;
    this.progressBarLayout = progressBarLayout;
    this.progressBarWeekLabel = progressBarWeekLabel;
    this.progressBarWeekLayout = progressBarWeekLayout;
    this.progressHeaderLayout = progressHeaderLayout;
    this.timeEstimateLayout = timeEstimateLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeEstimateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent, so the result is detached and carries no layout params taken from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeEstimateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, so the parent only
    // supplies layout params and the view is added by hand next; a true flag with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.time_estimate_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeEstimateLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID in id before the lookup, so when a check breaks out of this block id
    // still names the absent view and the throw below reports it; lookups stop at the first absent
    // view.
    missingId: {
      id = R.id.home_show_off_duty_timer_layout;
      ConstraintLayout homeShowOffDutyTimerLayout = rootView.findViewById(id);
      if (homeShowOffDutyTimerLayout == null) {
        break missingId;
      }

      id = R.id.off_duty_header;
      TextView offDutyHeader = rootView.findViewById(id);
      if (offDutyHeader == null) {
        break missingId;
      }

      id = R.id.off_duty_hour;
      TextView offDutyHour = rootView.findViewById(id);
      if (offDutyHour == null) {
        break missingId;
      }

      id = R.id.off_duty_hour_countdown;
      TextView offDutyHourCountdown = rootView.findViewById(id);
      if (offDutyHourCountdown == null) {
        break missingId;
      }

      id = R.id.off_duty_text;
      TextView offDutyText = rootView.findViewById(id);
      if (offDutyText == null) {
        break missingId;
      }

      id = R.id.progress_bar_day_label;
      TextView progressBarDayLabel = rootView.findViewById(id);
      if (progressBarDayLabel == null) {
        break missingId;
      }

      id = R.id.progress_bar_day_layout;
      // Found as a plain View because only its subtree matters; bind on the nested class then
      // checks the children inside it and can throw its own error naming a child ID.
      View progressBarDayLayout = rootView.findViewById(id);
      if (progressBarDayLayout == null) {
        break missingId;
      }
      TimeEstimateProgressBarBinding binding_progressBarDayLayout = TimeEstimateProgressBarBinding.bind(progressBarDayLayout);

      id = R.id.progress_bar_layout;
      LinearLayout progressBarLayout = rootView.findViewById(id);
      if (progressBarLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar_week_label;
      TextView progressBarWeekLabel = rootView.findViewById(id);
      if (progressBarWeekLabel == null) {
        break missingId;
      }

      id = R.id.progress_bar_week_layout;
      View progressBarWeekLayout = rootView.findViewById(id);
      if (progressBarWeekLayout == null) {
        break missingId;
      }
      TimeEstimateProgressBarBinding binding_progressBarWeekLayout = TimeEstimateProgressBarBinding.bind(progressBarWeekLayout);

      id = R.id.progress_header_layout;
      LinearLayout progressHeaderLayout = rootView.findViewById(id);
      if (progressHeaderLayout == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the inflated or passed-in root is not a
      // ConstraintLayout, and this check runs only after every lookup above has succeeded.
      ConstraintLayout timeEstimateLayout = (ConstraintLayout) rootView;

      return new TimeEstimateLayoutBinding((ConstraintLayout) rootView,
          homeShowOffDutyTimerLayout, offDutyHeader, offDutyHour, offDutyHourCountdown,
          offDutyText, progressBarDayLabel, binding_progressBarDayLayout, progressBarLayout,
          progressBarWeekLabel, binding_progressBarWeekLayout, progressHeaderLayout,
          timeEstimateLayout);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
