/*
 * Inflates or wraps the app_bar_eld_setup layout and exposes its RelativeLayout root, the
 * AppBarLayout header, the Toolbar and a ContentEldSetupBinding for the content_eld_setup view.
 * Only these three children are required here. The inflate overloads both end in bind, which
 * returns a binding only when all three are found and otherwise throws with the first missing id.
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

public final class AppBarEldSetupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ContentEldSetupBinding contentEldSetup;

  @NonNull
  public final AppBarLayout header;

  @NonNull
  public final Toolbar toolbar;

  private AppBarEldSetupBinding(@NonNull RelativeLayout rootView,
      @NonNull ContentEldSetupBinding contentEldSetup, @NonNull AppBarLayout header,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentEldSetup = contentEldSetup;
    this.header = header;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Returns the RelativeLayout handed to bind, narrower than the View that ViewBinding declares.
   */
  @NonNull
  public static AppBarEldSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarEldSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root rather than the parent; the addView
    // below does the attaching when asked.
    View root = inflater.inflate(R.layout.app_bar_eld_setup, parent, false);
    if (attachToParent) {
      // This throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarEldSetupBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.content_eld_setup;
      View contentEldSetup = rootView.findViewById(id);
      if (contentEldSetup == null) {
        break missingId;
      }
      // The content view gets its own binding at once, so its required children are checked before
      // header and toolbar are looked up.
      ContentEldSetupBinding binding_contentEldSetup = ContentEldSetupBinding.bind(contentEldSetup);

      id = R.id.header;
      AppBarLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new AppBarEldSetupBinding((RelativeLayout) rootView, binding_contentEldSetup, header,
          toolbar);
    }
    // A missing header, for example, produces "Missing required view with ID: " followed by the
    // package:id/header name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
