/*
 * Gives typed access to the views of the self_ins_exp_lv_data layout, whose root must be a
 * LinearLayout holding fourteen views with fixed IDs. Callers get an instance from inflate, which
 * inflates the layout and then calls bind, or from bind alone when the layout is already inflated,
 * for example as a child of SelfInsExpLvEditBinding. bind looks up each ID in a fixed order and
 * throws on the first one that is missing. An instance is only ever built after every lookup has
 * succeeded, so its public fields are never null and the views they point to stay the same for its
 * lifetime.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class SelfInsExpLvDataBinding implements ViewBinding {
  /**
   * The view that bind received, cast to LinearLayout; getRoot hands it back so callers can add it
   * to a screen or a parent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView editDataComments;

  @NonNull
  public final LinearLayout editDataCommentsLayout;

  @NonNull
  public final TextView editDataEvent;

  @NonNull
  public final LinearLayout editDataEventLayout;

  @NonNull
  public final TextView editDataLoc;

  @NonNull
  public final LinearLayout editDataLocLayout;

  @NonNull
  public final TextView editDataOdometer;

  @NonNull
  public final LinearLayout editDataOdometerLayout;

  @NonNull
  public final LinearLayout editDataSingle;

  @NonNull
  public final LinearLayout editDataSplit;

  @NonNull
  public final LinearLayout editDataSplitLayout;

  @NonNull
  public final TextView tvCommentsLabel;

  @NonNull
  public final TextView tvLocLabel;

  @NonNull
  public final TextView tvOdometerLabel;

  /**
   * Private, so the only way to get an instance is through bind, which checks every view for null
   * before calling this.
   */
  private SelfInsExpLvDataBinding(@NonNull LinearLayout rootView,
      @NonNull TextView editDataComments, @NonNull LinearLayout editDataCommentsLayout,
      @NonNull TextView editDataEvent, @NonNull LinearLayout editDataEventLayout,
      @NonNull TextView editDataLoc, @NonNull LinearLayout editDataLocLayout,
      @NonNull TextView editDataOdometer, @NonNull LinearLayout editDataOdometerLayout,
      @NonNull LinearLayout editDataSingle, @NonNull LinearLayout editDataSplit,
      @NonNull LinearLayout editDataSplitLayout, @NonNull TextView tvCommentsLabel,
      @NonNull TextView tvLocLabel, @NonNull TextView tvOdometerLabel) {
    this.rootView = rootView;
    this.editDataComments = editDataComments;
    this.editDataCommentsLayout = editDataCommentsLayout;
    this.editDataEvent = editDataEvent;
    this.editDataEventLayout = editDataEventLayout;
    this.editDataLoc = editDataLoc;
    this.editDataLocLayout = editDataLocLayout;
    this.editDataOdometer = editDataOdometer;
    this.editDataOdometerLayout = editDataOdometerLayout;
    this.editDataSingle = editDataSingle;
    this.editDataSplit = editDataSplit;
    this.editDataSplitLayout = editDataSplitLayout;
    this.tvCommentsLabel = tvCommentsLabel;
    this.tvLocLabel = tvLocLabel;
    this.tvOdometerLabel = tvOdometerLabel;
  }

  /**
   * Returns the LinearLayout root, not a copy, so changes made through it show up in the same view
   * tree that the public fields point into.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached;
   * the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static SelfInsExpLvDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelfInsExpLvDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and then calling addView lets the inflater use the parent to build layout
    // params, while the attach step is kept separate and happens only when it is asked for.
    View root = inflater.inflate(R.layout.self_ins_exp_lv_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelfInsExpLvDataBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource ID.
    int id;
    missingId: {
      // Lookups run top to bottom. If edit_data_loc were missing, the four lookups before it would
      // pass, id would be set to edit_data_loc, the null check would break out, and the message
      // would end in "id/edit_data_loc".
      id = R.id.edit_data_comments;
      TextView editDataComments = rootView.findViewById(R.id.edit_data_comments);
      if (editDataComments == null) {
        break missingId;
      }

      id = R.id.edit_data_comments_layout;
      LinearLayout editDataCommentsLayout = rootView.findViewById(R.id.edit_data_comments_layout);
      if (editDataCommentsLayout == null) {
        break missingId;
      }

      id = R.id.edit_data_event;
      TextView editDataEvent = rootView.findViewById(R.id.edit_data_event);
      if (editDataEvent == null) {
        break missingId;
      }

      id = R.id.edit_data_event_layout;
      LinearLayout editDataEventLayout = rootView.findViewById(R.id.edit_data_event_layout);
      if (editDataEventLayout == null) {
        break missingId;
      }

      id = R.id.edit_data_loc;
      TextView editDataLoc = rootView.findViewById(R.id.edit_data_loc);
      if (editDataLoc == null) {
        break missingId;
      }

      id = R.id.edit_data_loc_layout;
      LinearLayout editDataLocLayout = rootView.findViewById(R.id.edit_data_loc_layout);
      if (editDataLocLayout == null) {
        break missingId;
      }

      id = R.id.edit_data_odometer;
      TextView editDataOdometer = rootView.findViewById(R.id.edit_data_odometer);
      if (editDataOdometer == null) {
        break missingId;
      }

      id = R.id.edit_data_odometer_layout;
      LinearLayout editDataOdometerLayout = rootView.findViewById(R.id.edit_data_odometer_layout);
      if (editDataOdometerLayout == null) {
        break missingId;
      }

      id = R.id.edit_data_single;
      LinearLayout editDataSingle = rootView.findViewById(R.id.edit_data_single);
      if (editDataSingle == null) {
        break missingId;
      }

      id = R.id.edit_data_split;
      LinearLayout editDataSplit = rootView.findViewById(R.id.edit_data_split);
      if (editDataSplit == null) {
        break missingId;
      }

      id = R.id.edit_data_split_layout;
      LinearLayout editDataSplitLayout = rootView.findViewById(R.id.edit_data_split_layout);
      if (editDataSplitLayout == null) {
        break missingId;
      }

      id = R.id.tv_comments_label;
      TextView tvCommentsLabel = rootView.findViewById(R.id.tv_comments_label);
      if (tvCommentsLabel == null) {
        break missingId;
      }

      id = R.id.tv_loc_label;
      TextView tvLocLabel = rootView.findViewById(R.id.tv_loc_label);
      if (tvLocLabel == null) {
        break missingId;
      }

      id = R.id.tv_odometer_label;
      TextView tvOdometerLabel = rootView.findViewById(R.id.tv_odometer_label);
      if (tvOdometerLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the bound view is not a LinearLayout; this is
      // only reached once all fourteen lookups have returned a view.
      return new SelfInsExpLvDataBinding((LinearLayout) rootView, editDataComments,
          editDataCommentsLayout, editDataEvent, editDataEventLayout, editDataLoc, editDataLocLayout,
          editDataOdometer, editDataOdometerLayout, editDataSingle, editDataSplit, editDataSplitLayout,
          tvCommentsLabel, tvLocLabel, tvOdometerLabel);
    }
    // getResourceName turns the integer ID into the readable "package:type/entry" form, so the
    // exception names the missing view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
