/*
 * Binds the app_bar_unidentified_log layout to typed fields: a nested content binding, the header
 * and the toolbar. Unlike the other app-bar bindings in this package, it has no progress
 * container. Both inflate overloads route through bind, which checks the three ids in order and
 * reports the first one absent. The private constructor is reached only after every lookup
 * succeeds.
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

public final class AppBarUnidentifiedLogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ContentUnidentifiedLogBinding contentUnidentifiedLog;

  @NonNull
  public final AppBarLayout header;

  @NonNull
  public final Toolbar toolbar;

  private AppBarUnidentifiedLogBinding(@NonNull RelativeLayout rootView,
      @NonNull ContentUnidentifiedLogBinding contentUnidentifiedLog,
      @NonNull AppBarLayout header, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentUnidentifiedLog = contentUnidentifiedLog;
    this.header = header;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarUnidentifiedLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarUnidentifiedLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so it only shapes the root's layout params.
    // The view is attached only by the explicit addView, which needs a non-null parent when the
    // flag is true.
    View root = inflater.inflate(R.layout.app_bar_unidentified_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarUnidentifiedLogBinding bind(@NonNull View rootView) {
    // Each missing view records its id and leaves the block to report it.
    int id;
    missingId: {
      View contentUnidentifiedLog = rootView.findViewById(R.id.content_unidentified_log);
      if (contentUnidentifiedLog == null) {
        id = R.id.content_unidentified_log;
        break missingId;
      }
      // The content view is bound before the header and toolbar are looked up. A failure inside
      // that call surfaces ahead of any later missing id.
      ContentUnidentifiedLogBinding binding_contentUnidentifiedLog = ContentUnidentifiedLogBinding.bind(contentUnidentifiedLog);

      AppBarLayout header = rootView.findViewById(R.id.header);
      if (header == null) {
        id = R.id.header;
        break missingId;
      }

      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout; any other root throws
      // ClassCastException.
      return new AppBarUnidentifiedLogBinding((RelativeLayout) rootView,
          binding_contentUnidentifiedLog, header, toolbar);
    }
    // The lookup order sets which id is named. If both header and toolbar are missing, the message
    // names header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
