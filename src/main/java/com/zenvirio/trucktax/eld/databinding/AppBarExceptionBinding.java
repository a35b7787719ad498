/*
 * Inflates or wraps the app_bar_exception layout and keeps final references to its RelativeLayout
 * root, the header AppBarLayout, prgBarDashboard, the Toolbar and a SettingsExceptionBinding built
 * over the content_exception view. Each inflate overload hands its inflated root to bind. bind
 * checks the four ids in order and either constructs the binding or throws naming the first one
 * missing.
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

public final class AppBarExceptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SettingsExceptionBinding contentException;

  @NonNull
  public final AppBarLayout header;

  @NonNull
  public final RelativeLayout prgBarDashboard;

  @NonNull
  public final Toolbar toolbar;

  private AppBarExceptionBinding(@NonNull RelativeLayout rootView,
      @NonNull SettingsExceptionBinding contentException, @NonNull AppBarLayout header,
      @NonNull RelativeLayout prgBarDashboard, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentException = contentException;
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
  public static AppBarExceptionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes get no layout params until the view is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarExceptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the layout's own root as the returned view, which bind
    // casts; attaching an already inflated view is left to the addView call below.
    View root = inflater.inflate(R.layout.app_bar_exception, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarExceptionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.content_exception;
      View contentException = rootView.findViewById(id);
      if (contentException == null) {
        break missingId;
      }
      // The content_exception view is bound through SettingsExceptionBinding, and any error that
      // nested bind throws surfaces here, ahead of the header, prgBarDashboard and toolbar checks.
      SettingsExceptionBinding binding_contentException = SettingsExceptionBinding.bind(contentException);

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

      // Every lookup has succeeded by this point; only a rootView that is not a RelativeLayout can
      // still fail, with a ClassCastException.
      return new AppBarExceptionBinding((RelativeLayout) rootView, binding_contentException, header,
          prgBarDashboard, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
