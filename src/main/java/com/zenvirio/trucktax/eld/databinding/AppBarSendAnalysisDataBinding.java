/*
 * Holds typed references to the views of the app_bar_send_analysis_data layout. Both inflate
 * overloads end in bind, which looks up a nested content view, the header, a progress container
 * and the toolbar under the given root. bind wraps the content view in its own binding and passes
 * everything to the private constructor. All fields are final and set only there, so a binding
 * exists only when every view was found.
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

public final class AppBarSendAnalysisDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ContentSendAnalysisDataBinding contentSendAnalysisData;

  @NonNull
  public final AppBarLayout header;

  @NonNull
  public final RelativeLayout prgBarDashboard;

  @NonNull
  public final Toolbar toolbar;

  private AppBarSendAnalysisDataBinding(@NonNull RelativeLayout rootView,
      @NonNull ContentSendAnalysisDataBinding contentSendAnalysisData,
      @NonNull AppBarLayout header, @NonNull RelativeLayout prgBarDashboard,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentSendAnalysisData = contentSendAnalysisData;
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
  public static AppBarSendAnalysisDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarSendAnalysisDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets LayoutInflater use it only for the root's
    // layout params. Attaching is left to the addView below, so a true flag with a null parent
    // throws a NullPointerException there.
    View root = inflater.inflate(R.layout.app_bar_send_analysis_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarSendAnalysisDataBinding bind(@NonNull View rootView) {
    // Each missing view records its id and leaves the block to report it.
    int id;
    missingId: {
      View contentSendAnalysisData = rootView.findViewById(R.id.content_send_analysis_data);
      if (contentSendAnalysisData == null) {
        id = R.id.content_send_analysis_data;
        break missingId;
      }
      // The nested binding is built before the header, progress container and toolbar are looked
      // up, so anything that call throws comes before those checks.
      ContentSendAnalysisDataBinding binding_contentSendAnalysisData = ContentSendAnalysisDataBinding.bind(contentSendAnalysisData);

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

      // The root is cast to RelativeLayout, so a root of any other type throws ClassCastException
      // even when all four ids are present.
      return new AppBarSendAnalysisDataBinding((RelativeLayout) rootView, binding_contentSendAnalysisData,
          header, prgBarDashboard, toolbar);
    }
    // Only the first missing id in lookup order is reported. If the content view is found but the
    // header is not, id holds R.id.header and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
