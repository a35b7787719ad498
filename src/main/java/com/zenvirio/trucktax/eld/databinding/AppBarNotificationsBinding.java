/*
 * Inflates or wraps the app_bar_notifications layout and keeps final references to its
 * RelativeLayout root, the header AppBarLayout, prgBarDashboard, the Toolbar and a
 * ContentNotificationsBinding held in the contentSet field. That binding is built over the view
 * with id content_set. The inflate overloads end in bind. It builds the binding only when all four
 * ids resolve, otherwise throwing with the first missing name.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvirio.trucktax.eld.R;

public final class AppBarNotificationsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field takes its name from the content_set id, while its type comes from the bound content
   * layout.
   */
  @NonNull
  public final ContentNotificationsBinding contentSet;

  @NonNull
  public final AppBarLayout header;

  @NonNull
  public final RelativeLayout prgBarDashboard;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so a binding is created only through bind once every view is known to exist.
   */
  private AppBarNotificationsBinding(@NonNull RelativeLayout rootView,
      @NonNull ContentNotificationsBinding contentSet, @NonNull AppBarLayout header,
      @NonNull RelativeLayout prgBarDashboard, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentSet = contentSet;
    this.header = header;
    this.prgBarDashboard = prgBarDashboard;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout root, not the parent, comes back and can be cast in bind.
    View root = inflater.inflate(R.layout.app_bar_notifications, parent, false);
    if (attachToParent) {
      // This call needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarNotificationsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.content_set;
      View contentSet = rootView.findViewById(id);
      if (contentSet == null) {
        break missingId;
      }
      // The nested bind runs first, so a missing view inside the notifications content is reported
      // before any app bar view.
      ContentNotificationsBinding binding_contentSet = ContentNotificationsBinding.bind(contentSet);

      id = R.id.header;
      AppBarLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.prg_bar_dashboard;
      RelativeLayout prgBarDashboard = rootView.findViewById(id);
      if (prgBarDashboard == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root; another root type fails here with a
      // ClassCastException.
      return new AppBarNotificationsBinding((RelativeLayout) rootView, binding_contentSet, header,
          prgBarDashboard, toolbar);
    }
    // A missing content_set, for example, produces a message ending in id/content_set.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
