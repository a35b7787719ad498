/*
 * Binds the self_ins_co_driver_content layout, a LinearLayout root holding one ExpandableListView.
 * inflate builds the tree and calls bind, which returns the binding only if co_driver_ex_list is
 * found and otherwise throws with that id's name.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class SelfInsCoDriverContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null once the binding exists, so callers need no null check before using it.
   */
  @NonNull
  public final ExpandableListView coDriverExList;

  private SelfInsCoDriverContentBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableListView coDriverExList) {
    this.rootView = rootView;
    this.coDriverExList = coDriverExList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelfInsCoDriverContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelfInsCoDriverContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use parent for layout params without attaching.
    // The separate addView then attaches the root when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.self_ins_co_driver_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelfInsCoDriverContentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      id = R.id.co_driver_ex_list;
      ExpandableListView coDriverExList = rootView.findViewById(id);
      if (coDriverExList == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other type throws ClassCastException
      // instead of the missing-view error.
      return new SelfInsCoDriverContentBinding((LinearLayout) rootView, coDriverExList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
