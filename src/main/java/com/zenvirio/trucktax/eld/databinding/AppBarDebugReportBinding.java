/*
 * Inflates or wraps the app_bar_debug_report layout and keeps final typed references to its
 * RelativeLayout root, the nested debug report content binding, the AppBarLayout header,
 * prgBarDashboard and the Toolbar. Both inflate overloads end in bind. It looks each view up by id
 * under the root, then either builds the instance or throws, naming the first id it did not find.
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

public final class AppBarDebugReportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ContentDebugReportBinding contentDebugReport;

  @NonNull
  public final AppBarLayout header;

  @NonNull
  public final RelativeLayout prgBarDashboard;

  @NonNull
  public final Toolbar toolbar;

  private AppBarDebugReportBinding(@NonNull RelativeLayout rootView,
      @NonNull ContentDebugReportBinding contentDebugReport, @NonNull AppBarLayout header,
      @NonNull RelativeLayout prgBarDashboard, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentDebugReport = contentDebugReport;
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
  public static AppBarDebugReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarDebugReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated layout's own root as the result, which bind needs. An
    // attaching inflate would return the parent instead, so attaching is done by hand below, while
    // the parent still supplies layout params.
    View root = inflater.inflate(R.layout.app_bar_debug_report, parent, false);
    // When attachToParent is true the parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarDebugReportBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.content_debug_report;
      View contentDebugReport = rootView.findViewById(id);
      if (contentDebugReport == null) {
        break missingId;
      }
      // The nested bind runs before the header, prgBarDashboard and toolbar checks, so a failure
      // inside the content layout is reported first.
      ContentDebugReportBinding binding_contentDebugReport = ContentDebugReportBinding.bind(contentDebugReport);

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

      return new AppBarDebugReportBinding((RelativeLayout) rootView, binding_contentDebugReport,
          header, prgBarDashboard, toolbar);
    }
    // The id becomes its package:id/name form, so a missing toolbar yields a message ending in
    // id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
