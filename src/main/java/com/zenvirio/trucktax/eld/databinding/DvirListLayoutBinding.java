/*
 * Gives typed, non-null access to the views of the dvir_list_layout resource. inflate builds the
 * view tree from the layout, optionally adds it to a parent, and hands the root to bind. bind
 * looks up each required view by ID under that root in a fixed order. It either builds the binding
 * from all of them or throws on the first one that is missing. Callers keep the binding, reach
 * views through its public fields, and show the view that getRoot returns.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.zenvirio.trucktax.eld.R;

/**
 * Holds the views of dvir_list_layout; every field is non-null once bind returns.
 */
public final class DvirListLayoutBinding implements ViewBinding {
  /**
   * Exposed through getRoot and typed as ConstraintLayout because bind casts the given root to
   * that class, so a root of any other class fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGetList;

  @NonNull
  public final Button btnPrePost;

  @NonNull
  public final LinearLayout dvirListActions;

  @NonNull
  public final AutoCompleteTextView etTruckNo;

  @NonNull
  public final TextInputLayout etTruckNoLayout;

  @NonNull
  public final ListView listViewDvir;

  @NonNull
  public final ProgressBar prgBarLv;

  @NonNull
  public final TextView tvNoRecord;

  private DvirListLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnGetList,
      @NonNull Button btnPrePost,
      @NonNull LinearLayout dvirListActions,
      @NonNull AutoCompleteTextView etTruckNo,
      @NonNull TextInputLayout etTruckNoLayout,
      @NonNull ListView listViewDvir,
      @NonNull ProgressBar prgBarLv,
      @NonNull TextView tvNoRecord) {
    this.rootView = rootView;
    this.btnGetList = btnGetList;
    this.btnPrePost = btnPrePost;
    this.dvirListActions = dvirListActions;
    this.etTruckNo = etTruckNo;
    this.etTruckNoLayout = etTruckNoLayout;
    this.listViewDvir = listViewDvir;
    this.prgBarLv = prgBarLv;
    this.tvNoRecord = tvNoRecord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent. With no parent, the root's layout_ attributes
   * have nothing to turn them into layout params, and the caller must add getRoot to a hierarchy
   * itself.
   */
  @NonNull
  public static DvirListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching, because an attaching inflate returns the
   * parent rather than the new root. Passing parent still gives the root layout params of the
   * parent's type. addView is then called on parent, so attachToParent true needs a non-null
   * parent.
   */
  @NonNull
  public static DvirListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dvir_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each found view is cast to its field's type as it is assigned, so a view with the right ID but
   * another class throws ClassCastException rather than the missing-view NullPointerException.
   */
  @NonNull
  public static DvirListLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.btn_get_list;
      Button btnGetList = rootView.findViewById(id);
      if (btnGetList == null) {
        break missingId;
      }

      id = R.id.btn_pre_post;
      Button btnPrePost = rootView.findViewById(id);
      if (btnPrePost == null) {
        break missingId;
      }

      id = R.id.dvir_list_actions;
      LinearLayout dvirListActions = rootView.findViewById(id);
      if (dvirListActions == null) {
        break missingId;
      }

      id = R.id.et_truck_no;
      AutoCompleteTextView etTruckNo = rootView.findViewById(id);
      if (etTruckNo == null) {
        break missingId;
      }

      id = R.id.et_truck_no_layout;
      TextInputLayout etTruckNoLayout = rootView.findViewById(id);
      if (etTruckNoLayout == null) {
        break missingId;
      }

      id = R.id.list_view_dvir;
      ListView listViewDvir = rootView.findViewById(id);
      if (listViewDvir == null) {
        break missingId;
      }

      id = R.id.prg_bar_lv;
      ProgressBar prgBarLv = rootView.findViewById(id);
      if (prgBarLv == null) {
        break missingId;
      }

      id = R.id.tv_no_record;
      TextView tvNoRecord = rootView.findViewById(id);
      if (tvNoRecord == null) {
        break missingId;
      }

      return new DvirListLayoutBinding((ConstraintLayout) rootView, btnGetList, btnPrePost, dvirListActions, etTruckNo, etTruckNoLayout, listViewDvir, prgBarLv, tvNoRecord);
    }
    // Reached only after a break, with id still holding the lookup that failed; getResourceName
    // turns it into a package:id/entry name for the message, e.g. ending in id/tv_no_record when
    // only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
