/*
 * Inflates or wraps the app_bar_load_sheet layout and exposes its RelativeLayout root, the header
 * AppBarLayout, prgBarDashboard, the Toolbar and a ContentLoadSheetBinding for the
 * content_load_sheet view. Both inflate overloads end in bind. bind finds each required view under
 * the root in a set order, then builds the binding or throws with the name of the first missing
 * id.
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

public final class AppBarLoadSheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ContentLoadSheetBinding contentLoadSheet;

  @NonNull
  public final AppBarLayout header;

  @NonNull
  public final RelativeLayout prgBarDashboard;

  @NonNull
  public final Toolbar toolbar;

  private AppBarLoadSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull ContentLoadSheetBinding contentLoadSheet, @NonNull AppBarLayout header,
      @NonNull RelativeLayout prgBarDashboard, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentLoadSheet = contentLoadSheet;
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
  public static AppBarLoadSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no layout params are generated for the root, so its layout_
    // attributes take effect only once it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarLoadSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself; an attaching inflate would return the
    // parent, which bind could not cast.
    View root = inflater.inflate(R.layout.app_bar_load_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarLoadSheetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.content_load_sheet;
      View contentLoadSheet = rootView.findViewById(id);
      if (contentLoadSheet == null) {
        break missingId;
      }
      // The nested binding is created before header is searched, so a missing view inside the
      // content layout is reported before any missing app bar view.
      ContentLoadSheetBinding binding_contentLoadSheet = ContentLoadSheetBinding.bind(contentLoadSheet);

      id = R.id.header;
      AppBarLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      // Lookups run from rootView down through its subtree, so these views need not be direct
      // children of the root.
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

      return new AppBarLoadSheetBinding((RelativeLayout) rootView, binding_contentLoadSheet, header,
          prgBarDashboard, toolbar);
    }
    // The error names the first id that failed; if header and toolbar were both absent, only
    // header would appear.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
