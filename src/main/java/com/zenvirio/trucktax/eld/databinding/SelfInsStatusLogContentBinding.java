/*
 * Binds the self_ins_status_log_content layout, a ConstraintLayout with a header, a date TextView,
 * previous, next and refresh image buttons, a ListView and an included edit section. The included
 * section is wrapped in a SelfInsExpLvEditBinding, whose bind in turn binds the data and parent
 * sub-layouts. A single bind call here therefore checks the whole nested tree and throws at the
 * first missing view, at whatever depth it is. It checks exp_lv, iv_next, iv_previous, iv_refresh
 * and layout_header, then the whole included section, and checks tv_date last.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class SelfInsStatusLogContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView expLv;

  @NonNull
  public final ImageButton ivNext;

  @NonNull
  public final ImageButton ivPrevious;

  @NonNull
  public final ImageButton ivRefresh;

  @NonNull
  public final RelativeLayout layoutHeader;

  /**
   * Reached through this field, the nested bindings give access to the list item edit views, for
   * example selfInsExpLvEditLayout.selfInsExpLvParentLayout.tvStatusVal.
   */
  @NonNull
  public final SelfInsExpLvEditBinding selfInsExpLvEditLayout;

  @NonNull
  public final TextView tvDate;

  private SelfInsStatusLogContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListView expLv, @NonNull ImageButton ivNext, @NonNull ImageButton ivPrevious,
      @NonNull ImageButton ivRefresh, @NonNull RelativeLayout layoutHeader,
      @NonNull SelfInsExpLvEditBinding selfInsExpLvEditLayout, @NonNull TextView tvDate) {
    // Stores the view references bind found; nothing is looked up again after construction.
    this.rootView = rootView;
    this.expLv = expLv;
    this.ivNext = ivNext;
    this.ivPrevious = ivPrevious;
    this.ivRefresh = ivRefresh;
    this.layoutHeader = layoutHeader;
    this.selfInsExpLvEditLayout = selfInsExpLvEditLayout;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelfInsStatusLogContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelfInsStatusLogContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.self_ins_status_log_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelfInsStatusLogContentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource ID.
    int id;
    missingId: {
      id = R.id.exp_lv;
      // Typed as ListView, so a view with this ID that is not a ListView fails on the assignment
      // rather than on the null check.
      ListView expLv = rootView.findViewById(R.id.exp_lv);
      if (expLv == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageButton ivNext = rootView.findViewById(R.id.iv_next);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_previous;
      ImageButton ivPrevious = rootView.findViewById(R.id.iv_previous);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageButton ivRefresh = rootView.findViewById(R.id.iv_refresh);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.layout_header;
      RelativeLayout layoutHeader = rootView.findViewById(R.id.layout_header);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.self_ins_exp_lv_edit_layout;
      // Only presence is checked here; the check that it is a ScrollView happens inside
      // SelfInsExpLvEditBinding.bind.
      View selfInsExpLvEditLayout = rootView.findViewById(R.id.self_ins_exp_lv_edit_layout);
      if (selfInsExpLvEditLayout == null) {
        break missingId;
      }
      // Runs before tv_date is looked up, so a missing view inside the edit section is reported
      // even when tv_date is missing as well.
      SelfInsExpLvEditBinding binding_selfInsExpLvEditLayout = SelfInsExpLvEditBinding.bind(selfInsExpLvEditLayout);

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(R.id.tv_date);
      if (tvDate == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout; reached only after all
      // seven lookups and the nested bind have succeeded.
      return new SelfInsStatusLogContentBinding((ConstraintLayout) rootView, expLv, ivNext,
          ivPrevious, ivRefresh, layoutHeader, binding_selfInsExpLvEditLayout, tvDate);
    }
    // Only the IDs looked up in this method reach this line; a failure deeper in the tree throws
    // from the nested bind instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
