/*
 * Inflates or wraps the app_bar_log_report layout and keeps final references to its RelativeLayout
 * root, the header AppBarLayout, prgBarDashboard, the Toolbar and a ContentLogReportBinding over
 * content_log_report. inflate inflates unattached, optionally adds the root to the parent, and
 * hands it to bind. bind either returns a binding with every field set or throws naming the first
 * id it could not find.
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

public final class AppBarLogReportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ContentLogReportBinding contentLogReport;

  @NonNull
  public final AppBarLayout header;

  @NonNull
  public final RelativeLayout prgBarDashboard;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private so that instances exist only after bind has found all four views.
   */
  private AppBarLogReportBinding(@NonNull RelativeLayout rootView,
      @NonNull ContentLogReportBinding contentLogReport, @NonNull AppBarLayout header,
      @NonNull RelativeLayout prgBarDashboard, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentLogReport = contentLogReport;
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
  public static AppBarLogReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarLogReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root, which bind expects; the parent
    // only provides layout params here.
    View root = inflater.inflate(R.layout.app_bar_log_report, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarLogReportBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.content_log_report;
      View contentLogReport = rootView.findViewById(id);
      if (contentLogReport == null) {
        break missingId;
      }
      // The content view's own required children are checked here, before the header,
      // prgBarDashboard and toolbar lookups run.
      ContentLogReportBinding binding_contentLogReport = ContentLogReportBinding.bind(contentLogReport);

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

      // Casting rootView assumes the layout root is a RelativeLayout; a different root type raises
      // a ClassCastException only after all lookups have passed.
      return new AppBarLogReportBinding((RelativeLayout) rootView, binding_contentLogReport, header,
          prgBarDashboard, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
