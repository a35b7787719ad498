/*
 * Binds the self_ins_exp_lv_edit layout, a ScrollView holding a back ImageButton and three
 * included sub-layouts. Each included layout is wrapped in its own binding by calling that class's
 * bind on the container view found here. A single bind call on this root therefore checks this
 * layout's IDs and, in turn, the IDs inside each included layout. It throws on the first view that
 * is missing, whether that view belongs to this layout or to one of the included ones.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class SelfInsExpLvEditBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final SelfInsEditContentBinding selfInsEditContentLayout;

  @NonNull
  public final SelfInsExpLvDataBinding selfInsExpLvDataLayout;

  @NonNull
  public final SelfInsExpLvParentBinding selfInsExpLvParentLayout;

  private SelfInsExpLvEditBinding(@NonNull ScrollView rootView, @NonNull ImageButton ivBack,
      @NonNull SelfInsEditContentBinding selfInsEditContentLayout,
      @NonNull SelfInsExpLvDataBinding selfInsExpLvDataLayout,
      @NonNull SelfInsExpLvParentBinding selfInsExpLvParentLayout) {
    // Each nested binding field holds a binding that was built when this instance was built, so a
    // caller reaches the included views through two field hops, for example
    // selfInsExpLvDataLayout.editDataLoc.
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.selfInsEditContentLayout = selfInsEditContentLayout;
    this.selfInsExpLvDataLayout = selfInsExpLvDataLayout;
    this.selfInsExpLvParentLayout = selfInsExpLvParentLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SelfInsExpLvEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelfInsExpLvEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to supply layout params; whether the root is attached depends on
    // attachToParent below.
    View root = inflater.inflate(R.layout.self_ins_exp_lv_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelfInsExpLvEditBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource ID.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageButton ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.self_ins_edit_content_layout;
      // The lookup is typed as plain View because only its presence is checked here; the included
      // layout's own bind decides what the view must be.
      View selfInsEditContentLayout = rootView.findViewById(R.id.self_ins_edit_content_layout);
      if (selfInsEditContentLayout == null) {
        break missingId;
      }
      // A view missing inside the included layout makes this call throw with that inner ID, so the
      // lookups for the data and parent sub-layouts below are never reached.
      SelfInsEditContentBinding binding_selfInsEditContentLayout = SelfInsEditContentBinding.bind(selfInsEditContentLayout);

      id = R.id.self_ins_exp_lv_data_layout;
      View selfInsExpLvDataLayout = rootView.findViewById(R.id.self_ins_exp_lv_data_layout);
      if (selfInsExpLvDataLayout == null) {
        break missingId;
      }
      SelfInsExpLvDataBinding binding_selfInsExpLvDataLayout = SelfInsExpLvDataBinding.bind(selfInsExpLvDataLayout);

      id = R.id.self_ins_exp_lv_parent_layout;
      View selfInsExpLvParentLayout = rootView.findViewById(R.id.self_ins_exp_lv_parent_layout);
      if (selfInsExpLvParentLayout == null) {
        break missingId;
      }
      SelfInsExpLvParentBinding binding_selfInsExpLvParentLayout = SelfInsExpLvParentBinding.bind(selfInsExpLvParentLayout);

      // Throws ClassCastException if the root is not a ScrollView, after all four lookups and all
      // three nested binds have succeeded.
      return new SelfInsExpLvEditBinding((ScrollView) rootView, ivBack,
          binding_selfInsEditContentLayout, binding_selfInsExpLvDataLayout,
          binding_selfInsExpLvParentLayout);
    }
    // Only an ID that was assigned in this method can reach this point; failures inside the nested
    // binds throw from those methods.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
