/*
 * Binds the split_confirmation layout, a HorizontalScrollView root containing a header
 * LinearLayout, the ListView lvEditedList and eight label TextViews. The inflate overloads build
 * the tree and hand its root to bind. bind checks each required id and throws naming the first one
 * missing; otherwise it builds the object through the private constructor. The label names match
 * the value fields of SplitConfirmationListViewBinding, apart from dummy.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

/**
 * All fields are final and non-null once bind returns, since the constructor is private and bind
 * refuses to build the object while any view is missing.
 */
public final class SplitConfirmationBinding implements ViewBinding {
  /**
   * A HorizontalScrollView takes a single direct child, so the header and list are found by
   * searching descendants rather than direct children.
   */
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final LinearLayout header;

  /**
   * The only container among the bound views that holds a variable number of children; the fixed
   * labels sit beside it.
   */
  @NonNull
  public final ListView lvEditedList;

  @NonNull
  public final TextView tvCommentsLabel;

  @NonNull
  public final TextView tvDummyLabel;

  @NonNull
  public final TextView tvEndTimeLabel;

  @NonNull
  public final TextView tvEngHoursLabel;

  @NonNull
  public final TextView tvEventLabel;

  @NonNull
  public final TextView tvLocationLabel;

  @NonNull
  public final TextView tvOdometerLabel;

  @NonNull
  public final TextView tvStartTimeLabel;

  /**
   * Only stores references already checked by bind, in the same order as bind passes them.
   */
  private SplitConfirmationBinding(@NonNull HorizontalScrollView rootView,
      @NonNull LinearLayout header, @NonNull ListView lvEditedList,
      @NonNull TextView tvCommentsLabel, @NonNull TextView tvDummyLabel,
      @NonNull TextView tvEndTimeLabel, @NonNull TextView tvEngHoursLabel,
      @NonNull TextView tvEventLabel, @NonNull TextView tvLocationLabel,
      @NonNull TextView tvOdometerLabel, @NonNull TextView tvStartTimeLabel) {
    this.rootView = rootView;
    this.header = header;
    this.lvEditedList = lvEditedList;
    this.tvCommentsLabel = tvCommentsLabel;
    this.tvDummyLabel = tvDummyLabel;
    this.tvEndTimeLabel = tvEndTimeLabel;
    this.tvEngHoursLabel = tvEngHoursLabel;
    this.tvEventLabel = tvEventLabel;
    this.tvLocationLabel = tvLocationLabel;
    this.tvOdometerLabel = tvOdometerLabel;
    this.tvStartTimeLabel = tvStartTimeLabel;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SplitConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplitConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the result is the layout's own HorizontalScrollView and
    // not the parent; parent is used only for layout params.
    View root = inflater.inflate(R.layout.split_confirmation, parent, false);
    // With attachToParent set to true, a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplitConfirmationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Looks up header first, then the list, then the labels alphabetically, so the earliest absent
    // one in that order is the one reported.
    missingId: {
      id = R.id.header;
      LinearLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.lv_edited_list;
      ListView lvEditedList = rootView.findViewById(id);
      if (lvEditedList == null) {
        break missingId;
      }

      id = R.id.tv_comments_label;
      TextView tvCommentsLabel = rootView.findViewById(id);
      if (tvCommentsLabel == null) {
        break missingId;
      }

      id = R.id.tv_dummy_label;
      TextView tvDummyLabel = rootView.findViewById(id);
      if (tvDummyLabel == null) {
        break missingId;
      }

      id = R.id.tv_end_time_label;
      TextView tvEndTimeLabel = rootView.findViewById(id);
      if (tvEndTimeLabel == null) {
        break missingId;
      }

      id = R.id.tv_eng_hours_label;
      TextView tvEngHoursLabel = rootView.findViewById(id);
      if (tvEngHoursLabel == null) {
        break missingId;
      }

      id = R.id.tv_event_label;
      TextView tvEventLabel = rootView.findViewById(id);
      if (tvEventLabel == null) {
        break missingId;
      }

      id = R.id.tv_location_label;
      TextView tvLocationLabel = rootView.findViewById(id);
      if (tvLocationLabel == null) {
        break missingId;
      }

      id = R.id.tv_odometer_label;
      TextView tvOdometerLabel = rootView.findViewById(id);
      if (tvOdometerLabel == null) {
        break missingId;
      }

      id = R.id.tv_start_time_label;
      TextView tvStartTimeLabel = rootView.findViewById(id);
      if (tvStartTimeLabel == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // HorizontalScrollView, even though all ten children were found.
      return new SplitConfirmationBinding((HorizontalScrollView) rootView, header, lvEditedList,
          tvCommentsLabel, tvDummyLabel, tvEndTimeLabel, tvEngHoursLabel, tvEventLabel,
          tvLocationLabel, tvOdometerLabel, tvStartTimeLabel);
    }
    // id still holds the last id tried, so getResourceName yields the readable name of exactly the
    // view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
