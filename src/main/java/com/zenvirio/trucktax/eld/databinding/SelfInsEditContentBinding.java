/*
 * Binds the self_ins_edit_content layout, a ConstraintLayout with five Buttons, an error TextView,
 * a LinearLayout and three included sub-layouts. bind looks up each view by id in a fixed order.
 * For each included layout it finds the include's root and passes it to that layout's own binding
 * class, so the result holds nested binding objects instead of raw views. A lookup that returns
 * null ends bind with an exception naming the id, and an exception from a nested bind leaves this
 * bind before the later lookups run.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class SelfInsEditContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnDutyStatus;

  @NonNull
  public final Button btnEdit;

  @NonNull
  public final Button btnLocDesc;

  @NonNull
  public final Button btnSplitHours;

  /**
   * A nested binding, not a view; its getRoot() is the view with id lLayout_duty_status, and its
   * fields give the widgets inside that include.
   */
  @NonNull
  public final SelfInsDutyStatusBinding lLayoutDutyStatus;

  /**
   * Also a nested binding, built by SelfInsSplitBaseLayoutBinding.bind on the view with id
   * lLayout_split_hours.
   */
  @NonNull
  public final SelfInsSplitBaseLayoutBinding lLayoutSplitHours;

  @NonNull
  public final LinearLayout lLayoutSplitTime;

  /**
   * Nested binding built from the view with id layout_btn.
   */
  @NonNull
  public final SelfInsFtrBtnBinding layoutBtn;

  @NonNull
  public final TextView tvEditError;

  private SelfInsEditContentBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDelete,
      @NonNull Button btnDutyStatus, @NonNull Button btnEdit, @NonNull Button btnLocDesc,
      @NonNull Button btnSplitHours, @NonNull SelfInsDutyStatusBinding lLayoutDutyStatus,
      @NonNull SelfInsSplitBaseLayoutBinding lLayoutSplitHours,
      @NonNull LinearLayout lLayoutSplitTime, @NonNull SelfInsFtrBtnBinding layoutBtn,
      @NonNull TextView tvEditError) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnDutyStatus = btnDutyStatus;
    this.btnEdit = btnEdit;
    this.btnLocDesc = btnLocDesc;
    this.btnSplitHours = btnSplitHours;
    this.lLayoutDutyStatus = lLayoutDutyStatus;
    this.lLayoutSplitHours = lLayoutSplitHours;
    this.lLayoutSplitTime = lLayoutSplitTime;
    this.layoutBtn = layoutBtn;
    this.tvEditError = tvEditError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelfInsEditContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelfInsEditContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root afterwards only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.self_ins_edit_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelfInsEditContentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      id = R.id.btn_delete;
      Button btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_duty_status;
      Button btnDutyStatus = rootView.findViewById(id);
      if (btnDutyStatus == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      Button btnEdit = rootView.findViewById(id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_loc_desc;
      Button btnLocDesc = rootView.findViewById(id);
      if (btnLocDesc == null) {
        break missingId;
      }

      id = R.id.btn_split_hours;
      Button btnSplitHours = rootView.findViewById(id);
      if (btnSplitHours == null) {
        break missingId;
      }

      id = R.id.lLayout_duty_status;
      // Found as a plain View because only the nested bind needs its concrete type;
      // SelfInsDutyStatusBinding.bind casts it to ConstraintLayout.
      View lLayoutDutyStatus = rootView.findViewById(id);
      if (lLayoutDutyStatus == null) {
        break missingId;
      }
      // Delegating here means a missing view inside the included layout throws from
      // SelfInsDutyStatusBinding.bind with that inner id, before split-hours and the later views
      // are checked.
      SelfInsDutyStatusBinding binding_lLayoutDutyStatus = SelfInsDutyStatusBinding.bind(lLayoutDutyStatus);

      id = R.id.lLayout_split_hours;
      View lLayoutSplitHours = rootView.findViewById(id);
      if (lLayoutSplitHours == null) {
        break missingId;
      }
      // Same pattern: any exception from SelfInsSplitBaseLayoutBinding.bind leaves this method
      // before lLayout_split_time and the rest are looked up.
      SelfInsSplitBaseLayoutBinding binding_lLayoutSplitHours = SelfInsSplitBaseLayoutBinding.bind(lLayoutSplitHours);

      id = R.id.lLayout_split_time;
      LinearLayout lLayoutSplitTime = rootView.findViewById(id);
      if (lLayoutSplitTime == null) {
        break missingId;
      }

      id = R.id.layout_btn;
      View layoutBtn = rootView.findViewById(id);
      if (layoutBtn == null) {
        break missingId;
      }
      // The footer include is the last nested layout bound; tv_edit_error is checked only after
      // this call returns.
      SelfInsFtrBtnBinding binding_layoutBtn = SelfInsFtrBtnBinding.bind(layoutBtn);

      id = R.id.tv_edit_error;
      TextView tvEditError = rootView.findViewById(id);
      if (tvEditError == null) {
        break missingId;
      }

      // Passes the three child bindings, not their views, into the constructor. The root cast
      // throws ClassCastException if rootView is not a ConstraintLayout.
      return new SelfInsEditContentBinding((ConstraintLayout) rootView, btnDelete, btnDutyStatus,
          btnEdit, btnLocDesc, btnSplitHours, binding_lLayoutDutyStatus, binding_lLayoutSplitHours,
          lLayoutSplitTime, binding_layoutBtn, tvEditError);
    }
    // Only ids looked up in this method reach here; the ids inside included layouts are reported
    // by the nested bind calls instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
