/*
 * Gives typed access to the views of the app_bar_settings layout: a nested settings content view,
 * the header, a progress container and the toolbar. inflate creates the view tree and passes it to
 * bind, which finds each view in a fixed order. bind wraps the content view in its own binding and
 * hands all of them to the private constructor. A missing view stops binding with an exception, so
 * no instance ever holds a null field.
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

public final class AppBarSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ContentSettingsBinding contentSet;

  @NonNull
  public final AppBarLayout header;

  @NonNull
  public final RelativeLayout prgBarDashboard;

  @NonNull
  public final Toolbar toolbar;

  private AppBarSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull ContentSettingsBinding contentSet, @NonNull AppBarLayout header,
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
  public static AppBarSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. attachToParent decides the addView below, and
    // passing true with a null parent throws a NullPointerException at that call.
    View root = inflater.inflate(R.layout.app_bar_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarSettingsBinding bind(@NonNull View rootView) {
    // Each missing view records its id and leaves the block to report it.
    int id;
    missingId: {
      View contentSet = rootView.findViewById(R.id.content_set);
      if (contentSet == null) {
        id = R.id.content_set;
        break missingId;
      }
      // The content view is bound to its own layout before the other three lookups run, so
      // whatever that call throws comes first.
      ContentSettingsBinding binding_contentSet = ContentSettingsBinding.bind(contentSet);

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

      // Casting to RelativeLayout means bind accepts only a root of that type. Any other root
      // throws ClassCastException once every id has been found.
      return new AppBarSettingsBinding((RelativeLayout) rootView, binding_contentSet, header,
          prgBarDashboard, toolbar);
    }
    // For example, with content_set and header present but prg_bar_dashboard absent, the message
    // names prg_bar_dashboard, and the toolbar is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
