/*
 * Binds the split_confirmation_list_view layout, a RelativeLayout with eight TextViews named as
 * values for comments, end time, engine hours, event, location, odometer and start time, plus a
 * dummy one. Its field names mirror the labels of SplitConfirmationBinding. inflate builds one
 * tree and passes it to bind. bind checks all eight ids and throws on the first missing one;
 * otherwise it builds the object through the private constructor, so each bound instance holds the
 * views of one inflated copy.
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

/**
 * Each instance refers to exactly one inflated tree, so filling several copies needs one binding
 * per copy.
 */
public final class SplitConfirmationListViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvCommentsValue;

  @NonNull
  public final TextView tvDummy;

  @NonNull
  public final TextView tvEndTimeValue;

  @NonNull
  public final TextView tvEngHoursValue;

  @NonNull
  public final TextView tvEventValue;

  @NonNull
  public final TextView tvLocationValue;

  @NonNull
  public final TextView tvOdometerValue;

  @NonNull
  public final TextView tvStartTimeValue;

  /**
   * Assigns references only; bind has already checked each one for null, so this does no checking
   * of its own.
   */
  private SplitConfirmationListViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvCommentsValue, @NonNull TextView tvDummy,
      @NonNull TextView tvEndTimeValue, @NonNull TextView tvEngHoursValue,
      @NonNull TextView tvEventValue, @NonNull TextView tvLocationValue,
      @NonNull TextView tvOdometerValue, @NonNull TextView tvStartTimeValue) {
    this.rootView = rootView;
    this.tvCommentsValue = tvCommentsValue;
    this.tvDummy = tvDummy;
    this.tvEndTimeValue = tvEndTimeValue;
    this.tvEngHoursValue = tvEngHoursValue;
    this.tvEventValue = tvEventValue;
    this.tvLocationValue = tvLocationValue;
    this.tvOdometerValue = tvOdometerValue;
    this.tvStartTimeValue = tvStartTimeValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplitConfirmationListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplitConfirmationListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach, which keeps the returned view as this layout's
    // RelativeLayout root for bind to cast.
    View root = inflater.inflate(R.layout.split_confirmation_list_view, parent, false);
    // attachToParent set to true with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplitConfirmationListViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Order matters only for reporting: if tv_dummy and tv_event_value are both absent, the
    // exception names tv_dummy, because that check runs first.
    missingId: {
      id = R.id.tv_comments_value;
      TextView tvCommentsValue = rootView.findViewById(id);
      if (tvCommentsValue == null) {
        break missingId;
      }

      id = R.id.tv_dummy;
      TextView tvDummy = rootView.findViewById(id);
      if (tvDummy == null) {
        break missingId;
      }

      id = R.id.tv_end_time_value;
      TextView tvEndTimeValue = rootView.findViewById(id);
      if (tvEndTimeValue == null) {
        break missingId;
      }

      id = R.id.tv_eng_hours_value;
      TextView tvEngHoursValue = rootView.findViewById(id);
      if (tvEngHoursValue == null) {
        break missingId;
      }

      id = R.id.tv_event_value;
      TextView tvEventValue = rootView.findViewById(id);
      if (tvEventValue == null) {
        break missingId;
      }

      id = R.id.tv_location_value;
      TextView tvLocationValue = rootView.findViewById(id);
      if (tvLocationValue == null) {
        break missingId;
      }

      id = R.id.tv_odometer_value;
      TextView tvOdometerValue = rootView.findViewById(id);
      if (tvOdometerValue == null) {
        break missingId;
      }

      id = R.id.tv_start_time_value;
      TextView tvStartTimeValue = rootView.findViewById(id);
      if (tvStartTimeValue == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout, such as a view from a
      // different layout.
      return new SplitConfirmationListViewBinding((RelativeLayout) rootView, tvCommentsValue,
          tvDummy, tvEndTimeValue, tvEngHoursValue, tvEventValue, tvLocationValue, tvOdometerValue,
          tvStartTimeValue);
    }
    // Turns the failed numeric id into a name like one ending in id/tv_start_time_value for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
