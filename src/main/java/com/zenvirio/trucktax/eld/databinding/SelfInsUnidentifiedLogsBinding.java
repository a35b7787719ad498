/*
 * Binds the self_ins_unidentified_logs layout, a RelativeLayout root holding a select-all
 * CheckBox, a floating OK button and a ListView, to typed public fields. inflate creates the view
 * tree and passes it to bind, which looks up the three children by id and returns a binding only
 * when all are found; otherwise it throws a NullPointerException naming the first one absent.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zenvirio.trucktax.eld.R;

public final class SelfInsUnidentifiedLogsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to RelativeLayout, so any other root type
   * throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbSelectAll;

  @NonNull
  public final FloatingActionButton fabOk;

  @NonNull
  public final ListView lvUnidentified;

  private SelfInsUnidentifiedLogsBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox cbSelectAll, @NonNull FloatingActionButton fabOk,
      @NonNull ListView lvUnidentified) {
    this.rootView = rootView;
    this.cbSelectAll = cbSelectAll;
    this.fabOk = fabOk;
    this.lvUnidentified = lvUnidentified;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelfInsUnidentifiedLogsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelfInsUnidentifiedLogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is left to the check below, so the
    // inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.self_ins_unidentified_logs, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelfInsUnidentifiedLogsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Lookups run in the order checkbox, button, list; the first null one ends the block with its
    // id still held in id, and later views are not searched.
    missingId: {
      id = R.id.cb_select_all;
      CheckBox cbSelectAll = rootView.findViewById(id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.fab_ok;
      FloatingActionButton fabOk = rootView.findViewById(id);
      if (fabOk == null) {
        break missingId;
      }

      id = R.id.lv_unidentified;
      ListView lvUnidentified = rootView.findViewById(id);
      if (lvUnidentified == null) {
        break missingId;
      }

      return new SelfInsUnidentifiedLogsBinding((RelativeLayout) rootView, cbSelectAll, fabOk,
          lvUnidentified);
    }
    // Reached only after a break; getResourceName gives the failing id's name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
