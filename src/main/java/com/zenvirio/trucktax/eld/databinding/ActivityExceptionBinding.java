/*
 * Wraps the exception screen's layout, a DrawerLayout root with a NavigationView with id nav_view,
 * as a typed object. inflate creates the layout, attaches it to a parent only when asked, and
 * delegates to bind. bind casts the root and requires nav_view to exist. It leaves its labeled
 * block and throws a NullPointerException naming that id when the lookup returns null, so a
 * returned instance always has non-null fields.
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

public final class ActivityExceptionBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Refers to the cast root, the same object held in rootView.
   */
  @NonNull
  public final DrawerLayout activityDashboard;

  @NonNull
  public final NavigationView navView;

  private ActivityExceptionBinding(@NonNull DrawerLayout rootView,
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
  public static ActivityExceptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExceptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout parameters without attaching; attachment follows only on request.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_exception, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExceptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Casting first means a root of another type fails with ClassCastException before nav_view
      // is looked up.
      DrawerLayout activityDashboard = (DrawerLayout) rootView;

      id = R.id.nav_view;
      NavigationView navView = rootView.findViewById(id);
      if (navView == null) {
        break missingId;
      }

      return new ActivityExceptionBinding((DrawerLayout) rootView, activityDashboard, navView);
    }
    // id holds nav_view here, the only id that can break out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
