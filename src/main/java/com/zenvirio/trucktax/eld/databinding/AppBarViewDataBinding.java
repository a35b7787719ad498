/*
 * Wraps the app_bar_view_data layout in typed fields for a nested content binding, the header, a
 * progress container and the toolbar. Both inflate paths inflate the layout and call bind. bind
 * searches the root's subtree for each id in turn and wraps the content view in its own binding.
 * Only when all four are found does it build the object through the private constructor, so the
 * public fields are never null.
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

public final class AppBarViewDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ContentViewDataBinding contentViewData;

  @NonNull
  public final AppBarLayout header;

  @NonNull
  public final RelativeLayout prgBarDashboard;

  @NonNull
  public final Toolbar toolbar;

  private AppBarViewDataBinding(@NonNull RelativeLayout rootView,
      @NonNull ContentViewDataBinding contentViewData, @NonNull AppBarLayout header,
      @NonNull RelativeLayout prgBarDashboard, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentViewData = contentViewData;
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
  public static AppBarViewDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarViewDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, inflation uses the parent only for layout params. Attachment
    // happens solely through the addView below, and a true flag with a null parent throws a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.app_bar_view_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarViewDataBinding bind(@NonNull View rootView) {
    // Each missing view records its id and leaves the block to report it.
    int id;
    missingId: {
      View contentViewData = rootView.findViewById(R.id.content_view_data);
      if (contentViewData == null) {
        id = R.id.content_view_data;
        break missingId;
      }
      // The nested content binding is created before the header, progress container and toolbar
      // lookups. Any exception it throws comes before those checks.
      ContentViewDataBinding binding_contentViewData = ContentViewDataBinding.bind(contentViewData);

      AppBarLayout header = rootView.findViewById(R.id.header);
      if (header == null) {
        id = R.id.header;
        break missingId;
      }

      RelativeLayout prgBarDashboard = rootView.findViewById(R.id.prg_bar_dashboard);
      if (prgBarDashboard == null) {
        id = R.id.prg_bar_dashboard;
        break missingId;
      }

      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }

      // bind only succeeds on a root that is a RelativeLayout. Other root types throw
      // ClassCastException here after the lookups pass.
      return new AppBarViewDataBinding((RelativeLayout) rootView, binding_contentViewData, header,
          prgBarDashboard, toolbar);
    }
    // For example, a layout lacking only the toolbar reaches this line with id set to
    // R.id.toolbar, and the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
