/*
 * Binds the self_ins_unidentified_lv layout, a ConstraintLayout with a CheckBox and eight
 * TextViews paired as Txt and Val fields for date, location description, origin and status.
 * inflate builds the tree and hands it to bind; bind resolves the nine children by id, reuses the
 * root as lLayoutParent, and returns a binding only when every child was found. Because
 * lLayoutParent and the root are one object, changes made through either field affect the same
 * view.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class SelfInsUnidentifiedLvBinding implements ViewBinding {
  /**
   * bind casts the incoming view to ConstraintLayout both for this field and for lLayoutParent, so
   * the root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbLvUn;

  /**
   * Alias of rootView; it is never looked up, so it cannot trigger the missing-view exception.
   */
  @NonNull
  public final ConstraintLayout lLayoutParent;

  @NonNull
  public final TextView tvDateTxtUn;

  @NonNull
  public final TextView tvDateValUn;

  @NonNull
  public final TextView tvLocDescTxtUn;

  @NonNull
  public final TextView tvLocDescValUn;

  @NonNull
  public final TextView tvOriginTxtUn;

  @NonNull
  public final TextView tvOriginValUn;

  @NonNull
  public final TextView tvStatusTxtUn;

  @NonNull
  public final TextView tvStatusValUn;

  private SelfInsUnidentifiedLvBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbLvUn, @NonNull ConstraintLayout lLayoutParent,
      @NonNull TextView tvDateTxtUn, @NonNull TextView tvDateValUn,
      @NonNull TextView tvLocDescTxtUn, @NonNull TextView tvLocDescValUn,
      @NonNull TextView tvOriginTxtUn, @NonNull TextView tvOriginValUn,
      @NonNull TextView tvStatusTxtUn, @NonNull TextView tvStatusValUn) {
    this.rootView = rootView;
    this.cbLvUn = cbLvUn;
    this.lLayoutParent = lLayoutParent;
    this.tvDateTxtUn = tvDateTxtUn;
    this.tvDateValUn = tvDateValUn;
    this.tvLocDescTxtUn = tvLocDescTxtUn;
    this.tvLocDescValUn = tvLocDescValUn;
    this.tvOriginTxtUn = tvOriginTxtUn;
    this.tvOriginValUn = tvOriginValUn;
    this.tvStatusTxtUn = tvStatusTxtUn;
    this.tvStatusValUn = tvStatusValUn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelfInsUnidentifiedLvBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params, and the view stays unattached until a caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelfInsUnidentifiedLvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching so that bind receives this layout's own root; attachment,
    // if asked for, happens through addView below.
    View root = inflater.inflate(R.layout.self_ins_unidentified_lv, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelfInsUnidentifiedLvBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Checks run top to bottom and stop at the first null. For example, a layout lacking
    // tv_origin_txt_un passes the checkbox and the four earlier text views, breaks there, and the
    // message names tv_origin_txt_un, never a later id.
    missingId: {
      id = R.id.cb_lv_un;
      CheckBox cbLvUn = rootView.findViewById(id);
      if (cbLvUn == null) {
        break missingId;
      }

      // Taken between lookups but needs no id; a root that is not a ConstraintLayout throws
      // ClassCastException here, before the date views are searched.
      ConstraintLayout lLayoutParent = (ConstraintLayout) rootView;

      id = R.id.tv_date_txt_un;
      TextView tvDateTxtUn = rootView.findViewById(id);
      if (tvDateTxtUn == null) {
        break missingId;
      }

      id = R.id.tv_date_val_un;
      TextView tvDateValUn = rootView.findViewById(id);
      if (tvDateValUn == null) {
        break missingId;
      }

      id = R.id.tv_loc_desc_txt_un;
      TextView tvLocDescTxtUn = rootView.findViewById(id);
      if (tvLocDescTxtUn == null) {
        break missingId;
      }

      id = R.id.tv_loc_desc_val_un;
      TextView tvLocDescValUn = rootView.findViewById(id);
      if (tvLocDescValUn == null) {
        break missingId;
      }

      id = R.id.tv_origin_txt_un;
      TextView tvOriginTxtUn = rootView.findViewById(id);
      if (tvOriginTxtUn == null) {
        break missingId;
      }

      id = R.id.tv_origin_val_un;
      TextView tvOriginValUn = rootView.findViewById(id);
      if (tvOriginValUn == null) {
        break missingId;
      }

      id = R.id.tv_status_txt_un;
      TextView tvStatusTxtUn = rootView.findViewById(id);
      if (tvStatusTxtUn == null) {
        break missingId;
      }

      id = R.id.tv_status_val_un;
      TextView tvStatusValUn = rootView.findViewById(id);
      if (tvStatusValUn == null) {
        break missingId;
      }

      return new SelfInsUnidentifiedLvBinding((ConstraintLayout) rootView, cbLvUn, lLayoutParent,
          tvDateTxtUn, tvDateValUn, tvLocDescTxtUn, tvLocDescValUn, tvOriginTxtUn, tvOriginValUn,
          tvStatusTxtUn, tvStatusValUn);
    }
    // id still holds the failing view's id, which is converted to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
