/*
 * Binds the nav_header layout, whose LinearLayout root holds an ImageView, an inner LinearLayout
 * and two TextViews; the root is also exposed a second time under another field. inflate produces
 * the tree and passes it to bind, which looks the children up by id and throws, naming the first
 * absent one. navHeaderDashboard is not looked up by id, so it can never be the view reported as
 * missing.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class NavHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout navHeader;

  /**
   * The same object as rootView, so changes made through this field affect the root returned by
   * getRoot.
   */
  @NonNull
  public final LinearLayout navHeaderDashboard;

  @NonNull
  public final TextView navProfile;

  @NonNull
  public final TextView navProfileEmail;

  private NavHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull LinearLayout navHeader, @NonNull LinearLayout navHeaderDashboard,
      @NonNull TextView navProfile, @NonNull TextView navProfileEmail) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.navHeader = navHeader;
    this.navHeaderDashboard = navHeaderDashboard;
    this.navProfile = navProfile;
    this.navProfileEmail = navProfileEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching, when requested, happens through addView
    // afterwards.
    View root = inflater.inflate(R.layout.nav_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.nav_header;
      LinearLayout navHeader = rootView.findViewById(id);
      if (navHeader == null) {
        break missingId;
      }

      // The dashboard layout is the root view itself.
      LinearLayout navHeaderDashboard = (LinearLayout) rootView;

      id = R.id.nav_profile;
      TextView navProfile = rootView.findViewById(id);
      if (navProfile == null) {
        break missingId;
      }

      // If this last lookup fails, the message names nav_profile_email, since every earlier step
      // succeeded.
      id = R.id.nav_profile_email;
      TextView navProfileEmail = rootView.findViewById(id);
      if (navProfileEmail == null) {
        break missingId;
      }

      // rootView is cast again to the same LinearLayout used for navHeaderDashboard, so both
      // fields hold one object.
      return new NavHeaderBinding((LinearLayout) rootView, imageView, navHeader, navHeaderDashboard,
          navProfile, navProfileEmail);
    }
    // At this point id always holds one of the four ids that were searched, never the dashboard's,
    // because that step assigns no id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
