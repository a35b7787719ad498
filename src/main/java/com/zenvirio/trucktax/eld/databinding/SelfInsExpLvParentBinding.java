/*
 * Binds the self_ins_exp_lv_parent layout, a ConstraintLayout holding two barriers, a guideline,
 * an edit icon and six label/value TextView pairs for date, event description, hours, location
 * description, origin and status. bind looks up sixteen IDs in a fixed order and throws, naming
 * the first ID that is missing. The lLayoutParent field is not looked up at all; it is the root
 * itself, so both lLayoutParent and getRoot() return the same object. An instance exists only
 * after every lookup has returned a view, so none of its public fields is null.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class SelfInsExpLvParentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier and Guideline come from ConstraintLayout, so a missing ConstraintLayout library or a
   * root of another type would keep bind from succeeding.
   */
  @NonNull
  public final Barrier barrier5;

  @NonNull
  public final Barrier barrier6;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final ImageView ivEdit;

  /**
   * Holds the same object as rootView; bind assigns it from the root after the cast rather than by
   * a lookup.
   */
  @NonNull
  public final ConstraintLayout lLayoutParent;

  @NonNull
  public final TextView tvDateTxt;

  @NonNull
  public final TextView tvDateVal;

  @NonNull
  public final TextView tvEventDescTxt;

  @NonNull
  public final TextView tvEventDescVal;

  @NonNull
  public final TextView tvHoursTxt;

  @NonNull
  public final TextView tvHoursVal;

  @NonNull
  public final TextView tvLocDescTxt;

  @NonNull
  public final TextView tvLocDescVal;

  @NonNull
  public final TextView tvOriginTxt;

  @NonNull
  public final TextView tvOriginVal;

  @NonNull
  public final TextView tvStatusTxt;

  @NonNull
  public final TextView tvStatusVal;

  private SelfInsExpLvParentBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier5,
      @NonNull Barrier barrier6, @NonNull Guideline guideline7, @NonNull ImageView ivEdit,
      @NonNull ConstraintLayout lLayoutParent, @NonNull TextView tvDateTxt,
      @NonNull TextView tvDateVal, @NonNull TextView tvEventDescTxt,
      @NonNull TextView tvEventDescVal, @NonNull TextView tvHoursTxt,
      @NonNull TextView tvHoursVal, @NonNull TextView tvLocDescTxt,
      @NonNull TextView tvLocDescVal, @NonNull TextView tvOriginTxt, @NonNull TextView tvOriginVal,
      @NonNull TextView tvStatusTxt, @NonNull TextView tvStatusVal) {
    // All seventeen fields are final, so a binding keeps pointing to the views it was built from
    // even if the layout is inflated again elsewhere.
    this.rootView = rootView;
    this.barrier5 = barrier5;
    this.barrier6 = barrier6;
    this.guideline7 = guideline7;
    this.ivEdit = ivEdit;
    this.lLayoutParent = lLayoutParent;
    this.tvDateTxt = tvDateTxt;
    this.tvDateVal = tvDateVal;
    this.tvEventDescTxt = tvEventDescTxt;
    this.tvEventDescVal = tvEventDescVal;
    this.tvHoursTxt = tvHoursTxt;
    this.tvHoursVal = tvHoursVal;
    this.tvLocDescTxt = tvLocDescTxt;
    this.tvLocDescVal = tvLocDescVal;
    this.tvOriginTxt = tvOriginTxt;
    this.tvOriginVal = tvOriginVal;
    this.tvStatusTxt = tvStatusTxt;
    this.tvStatusVal = tvStatusVal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelfInsExpLvParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelfInsExpLvParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is passed straight to bind, so a layout file that lacks any of the sixteen
    // IDs makes inflate throw rather than return a partly filled binding.
    View root = inflater.inflate(R.layout.self_ins_exp_lv_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelfInsExpLvParentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource ID.
    int id;
    missingId: {
      // The lookup order sets which ID the error names when several are missing: with both
      // barrier6 and tv_date_val absent, the message names barrier6 because it is checked first.
      id = R.id.barrier5;
      Barrier barrier5 = rootView.findViewById(R.id.barrier5);
      if (barrier5 == null) {
        break missingId;
      }

      id = R.id.barrier6;
      Barrier barrier6 = rootView.findViewById(R.id.barrier6);
      if (barrier6 == null) {
        break missingId;
      }

      id = R.id.guideline7;
      Guideline guideline7 = rootView.findViewById(R.id.guideline7);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = rootView.findViewById(R.id.iv_edit);
      if (ivEdit == null) {
        break missingId;
      }

      // The root is cast here, midway through the checks, and id is not changed for it; a root
      // that is not a ConstraintLayout throws ClassCastException at this point, not the
      // missing-view exception.
      ConstraintLayout lLayoutParent = (ConstraintLayout) rootView;

      id = R.id.tv_date_txt;
      TextView tvDateTxt = rootView.findViewById(R.id.tv_date_txt);
      if (tvDateTxt == null) {
        break missingId;
      }

      id = R.id.tv_date_val;
      TextView tvDateVal = rootView.findViewById(R.id.tv_date_val);
      if (tvDateVal == null) {
        break missingId;
      }

      id = R.id.tv_event_desc_txt;
      TextView tvEventDescTxt = rootView.findViewById(R.id.tv_event_desc_txt);
      if (tvEventDescTxt == null) {
        break missingId;
      }

      id = R.id.tv_event_desc_val;
      TextView tvEventDescVal = rootView.findViewById(R.id.tv_event_desc_val);
      if (tvEventDescVal == null) {
        break missingId;
      }

      id = R.id.tv_hours_txt;
      TextView tvHoursTxt = rootView.findViewById(R.id.tv_hours_txt);
      if (tvHoursTxt == null) {
        break missingId;
      }

      id = R.id.tv_hours_val;
      TextView tvHoursVal = rootView.findViewById(R.id.tv_hours_val);
      if (tvHoursVal == null) {
        break missingId;
      }

      id = R.id.tv_loc_desc_txt;
      TextView tvLocDescTxt = rootView.findViewById(R.id.tv_loc_desc_txt);
      if (tvLocDescTxt == null) {
        break missingId;
      }

      id = R.id.tv_loc_desc_val;
      TextView tvLocDescVal = rootView.findViewById(R.id.tv_loc_desc_val);
      if (tvLocDescVal == null) {
        break missingId;
      }

      id = R.id.tv_origin_txt;
      TextView tvOriginTxt = rootView.findViewById(R.id.tv_origin_txt);
      if (tvOriginTxt == null) {
        break missingId;
      }

      id = R.id.tv_origin_val;
      TextView tvOriginVal = rootView.findViewById(R.id.tv_origin_val);
      if (tvOriginVal == null) {
        break missingId;
      }

      id = R.id.tv_status_txt;
      TextView tvStatusTxt = rootView.findViewById(R.id.tv_status_txt);
      if (tvStatusTxt == null) {
        break missingId;
      }

      id = R.id.tv_status_val;
      TextView tvStatusVal = rootView.findViewById(R.id.tv_status_val);
      if (tvStatusVal == null) {
        break missingId;
      }

      // Both rootView and lLayoutParent receive the same root object.
      return new SelfInsExpLvParentBinding((ConstraintLayout) rootView, barrier5, barrier6,
          guideline7, ivEdit, lLayoutParent, tvDateTxt, tvDateVal, tvEventDescTxt, tvEventDescVal,
          tvHoursTxt, tvHoursVal, tvLocDescTxt, tvLocDescVal, tvOriginTxt, tvOriginVal, tvStatusTxt,
          tvStatusVal);
    }
    // Reached only after a break, so id always holds one of the sixteen looked-up IDs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
