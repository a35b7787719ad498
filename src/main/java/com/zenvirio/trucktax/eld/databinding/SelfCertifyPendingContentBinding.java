/*
 * Binds the self_certify_pending_content layout, a RelativeLayout root holding a select-all
 * CheckBox and a ListView, to typed fields. inflate builds the tree and defers to bind, which
 * either finds both children or throws with the name of the first missing id.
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

import com.zenvirio.trucktax.eld.R;

public final class SelfCertifyPendingContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbSelectAll;

  @NonNull
  public final ListView lvPending;

  /**
   * Refers to the root view itself, so svPending and getRoot() return the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout svPending;

  private SelfCertifyPendingContentBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox cbSelectAll, @NonNull ListView lvPending,
      @NonNull RelativeLayout svPending) {
    this.rootView = rootView;
    this.cbSelectAll = cbSelectAll;
    this.lvPending = lvPending;
    this.svPending = svPending;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelfCertifyPendingContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelfCertifyPendingContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; attachment, if asked for, happens through addView, so a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.self_certify_pending_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelfCertifyPendingContentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      id = R.id.cb_select_all;
      CheckBox cbSelectAll = rootView.findViewById(id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.lv_pending;
      ListView lvPending = rootView.findViewById(id);
      if (lvPending == null) {
        break missingId;
      }

      // Taken straight from the root, so this step can never break out as missing; only a root
      // that is not a RelativeLayout makes the cast fail, with a ClassCastException.
      RelativeLayout svPending = (RelativeLayout) rootView;

      return new SelfCertifyPendingContentBinding((RelativeLayout) rootView, cbSelectAll, lvPending,
          svPending);
    }
    // Reached only through a break, so id holds cb_select_all or lv_pending, whichever lookup
    // failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
