/*
 * Binds the self_ins_co_driver_parent layout, whose LinearLayout root holds four TextViews, to
 * typed fields. inflate builds the tree and hands it to bind, which fills lLayoutParent from the
 * root directly and looks up the four TextViews by id in order. The binding is built only when all
 * four are present; otherwise bind throws with the name of the first id not found.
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

public final class SelfInsCoDriverParentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same view as rootView; bind sets it by casting the root, not by a lookup.
   */
  @NonNull
  public final LinearLayout lLayoutParent;

  @NonNull
  public final TextView tvEndDateVal;

  @NonNull
  public final TextView tvLoadNumberVal;

  @NonNull
  public final TextView tvNoCoDriverVal;

  @NonNull
  public final TextView tvStartDateVal;

  private SelfInsCoDriverParentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lLayoutParent, @NonNull TextView tvEndDateVal,
      @NonNull TextView tvLoadNumberVal, @NonNull TextView tvNoCoDriverVal,
      @NonNull TextView tvStartDateVal) {
    this.rootView = rootView;
    this.lLayoutParent = lLayoutParent;
    this.tvEndDateVal = tvEndDateVal;
    this.tvLoadNumberVal = tvLoadNumberVal;
    this.tvNoCoDriverVal = tvNoCoDriverVal;
    this.tvStartDateVal = tvStartDateVal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelfInsCoDriverParentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without container layout params and stays detached; the
    // caller adds getRoot() where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelfInsCoDriverParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.self_ins_co_driver_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelfInsCoDriverParentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      // Cannot break out of the block; the only failure here is a ClassCastException when the root
      // is not a LinearLayout.
      LinearLayout lLayoutParent = (LinearLayout) rootView;

      // Lookups run end date, load number, no-co-driver, then start date, and that order decides
      // which id is named when more than one is absent.
      id = R.id.tv_end_date_val;
      TextView tvEndDateVal = rootView.findViewById(id);
      if (tvEndDateVal == null) {
        break missingId;
      }

      id = R.id.tv_load_number_val;
      TextView tvLoadNumberVal = rootView.findViewById(id);
      if (tvLoadNumberVal == null) {
        break missingId;
      }

      id = R.id.tv_no_co_driver_val;
      TextView tvNoCoDriverVal = rootView.findViewById(id);
      if (tvNoCoDriverVal == null) {
        break missingId;
      }

      id = R.id.tv_start_date_val;
      TextView tvStartDateVal = rootView.findViewById(id);
      if (tvStartDateVal == null) {
        break missingId;
      }

      return new SelfInsCoDriverParentBinding((LinearLayout) rootView, lLayoutParent, tvEndDateVal,
          tvLoadNumberVal, tvNoCoDriverVal, tvStartDateVal);
    }
    // For example, if only tv_load_number_val is missing, the first lookup succeeds and the second
    // breaks with id set to tv_load_number_val. That resource name then goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
