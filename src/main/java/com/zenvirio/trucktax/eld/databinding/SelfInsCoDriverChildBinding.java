/*
 * Binds the self_ins_co_driver_child layout, whose LinearLayout root contains two nested
 * LinearLayouts and four TextViews. inflate creates the tree and calls bind, and bind checks the
 * six looked-up children in a fixed order, building the object only when all are present. The root
 * itself fills lLayoutChild, so that field and getRoot() share one view.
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

public final class SelfInsCoDriverChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind sets it from the root instead of finding it by id.
   */
  @NonNull
  public final LinearLayout lLayoutChild;

  @NonNull
  public final LinearLayout lLayoutChild1;

  @NonNull
  public final LinearLayout layoutStatus;

  @NonNull
  public final TextView tvDateVal;

  @NonNull
  public final TextView tvDutyStatusVal;

  @NonNull
  public final TextView tvOriginVal;

  @NonNull
  public final TextView tvStatusVal;

  /**
   * Takes rootView and lLayoutChild as separate parameters, although bind passes the same view for
   * both.
   */
  private SelfInsCoDriverChildBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lLayoutChild, @NonNull LinearLayout lLayoutChild1,
      @NonNull LinearLayout layoutStatus, @NonNull TextView tvDateVal,
      @NonNull TextView tvDutyStatusVal, @NonNull TextView tvOriginVal,
      @NonNull TextView tvStatusVal) {
    this.rootView = rootView;
    this.lLayoutChild = lLayoutChild;
    this.lLayoutChild1 = lLayoutChild1;
    this.layoutStatus = layoutStatus;
    this.tvDateVal = tvDateVal;
    this.tvDutyStatusVal = tvDutyStatusVal;
    this.tvOriginVal = tvOriginVal;
    this.tvStatusVal = tvStatusVal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelfInsCoDriverChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelfInsCoDriverChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.self_ins_co_driver_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelfInsCoDriverChildBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      // This step cannot break out, since the root is already in hand; a root that is not a
      // LinearLayout throws ClassCastException here instead of the missing-view error.
      LinearLayout lLayoutChild = (LinearLayout) rootView;

      // lLayout_child_1 is checked first, so if it and layout_status are both missing, the error
      // names lLayout_child_1.
      id = R.id.lLayout_child_1;
      LinearLayout lLayoutChild1 = rootView.findViewById(id);
      if (lLayoutChild1 == null) {
        break missingId;
      }

      id = R.id.layout_status;
      LinearLayout layoutStatus = rootView.findViewById(id);
      if (layoutStatus == null) {
        break missingId;
      }

      id = R.id.tv_date_val;
      TextView tvDateVal = rootView.findViewById(id);
      if (tvDateVal == null) {
        break missingId;
      }

      id = R.id.tv_duty_status_val;
      TextView tvDutyStatusVal = rootView.findViewById(id);
      if (tvDutyStatusVal == null) {
        break missingId;
      }

      id = R.id.tv_origin_val;
      TextView tvOriginVal = rootView.findViewById(id);
      if (tvOriginVal == null) {
        break missingId;
      }

      id = R.id.tv_status_val;
      TextView tvStatusVal = rootView.findViewById(id);
      if (tvStatusVal == null) {
        break missingId;
      }

      // rootView is cast again here and is the same view as lLayoutChild.
      return new SelfInsCoDriverChildBinding((LinearLayout) rootView, lLayoutChild, lLayoutChild1,
          layoutStatus, tvDateVal, tvDutyStatusVal, tvOriginVal, tvStatusVal);
    }
    // At a break, id holds the last value assigned, which is always the id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
