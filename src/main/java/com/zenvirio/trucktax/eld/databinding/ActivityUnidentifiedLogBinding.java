/*
 * Binds the activity_unidentified_log layout, whose root must be a DrawerLayout. inflate parses
 * the layout and passes its root to bind. bind requires the nav_view descendant and throws if it
 * is missing. rootView and activityDashboard are assigned the same root object.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;
import com.zenvirio.trucktax.eld.R;

public final class ActivityUnidentifiedLogBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout activityDashboard;

  @NonNull
  public final NavigationView navView;

  private ActivityUnidentifiedLogBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout activityDashboard, @NonNull NavigationView navView) {
    this.rootView = rootView;
    this.activityDashboard = activityDashboard;
    this.navView = navView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnidentifiedLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnidentifiedLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root while still taking layout params from a non-null
    // parent. The manual addView requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_unidentified_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnidentifiedLogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    DrawerLayout activityDashboard = (DrawerLayout) rootView;

    int id;
    // When nav_view is absent, the break exits with id at R.id.nav_view, so the error after the
    // block names it.
    missingId: {
      id = R.id.nav_view;
      NavigationView navView = rootView.findViewById(id);
      if (navView == null) {
        break missingId;
      }

      // Reached only after nav_view was found; a root of any type other than DrawerLayout makes
      // this cast throw ClassCastException.
      return new ActivityUnidentifiedLogBinding((DrawerLayout) rootView, activityDashboard,
          navView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
