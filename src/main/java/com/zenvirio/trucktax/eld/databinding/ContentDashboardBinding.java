/*
 * Holds typed references to the views of the content_dashboard layout, so callers can reach them
 * without repeated lookups. Callers either inflate the layout through one of the inflate overloads
 * or pass an already inflated root to bind. Both paths end in bind, which finds each view by id
 * and wraps the two included sub-layouts in their own binding classes. It then builds the instance
 * through the private constructor. A missing required view makes bind throw, while the three debug
 * views may stay null.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zenvirio.trucktax.eld.R;

public final class ContentDashboardBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts the view it receives to
   * RelativeLayout, so a root of another type fails with ClassCastException before any instance is
   * built.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager container;

  /**
   * Stores the binding built from the included driver details view rather than the raw View, so
   * its children are reached through that binding's own fields.
   */
  @NonNull
  public final DriverDetailsLayoutBinding dashDriverDetailsLayout;

  @NonNull
  public final TextView dashFullscreenContent;

  @NonNull
  public final ViolationStripLayoutBinding dashViolationLayout;

  @NonNull
  public final LinearLayout dashboardContainerDisable;

  /**
   * Nullable because bind reads this and the next two debug views without a null check, so each
   * field is null whenever the inflated layout lacks that id; callers must check before use.
   */
  @Nullable
  public final TextView dashboardDebugAdditionalText;

  @Nullable
  public final LinearLayout dashboardDebugInfoLayout;

  @Nullable
  public final TextView dashboardDebugText;

  @NonNull
  public final RelativeLayout layoutObdConnect;

  @NonNull
  public final TextView splashText;

  @NonNull
  public final TabLayout tabs;

  /**
   * Only bind calls this private constructor, after every required view has been found, so the
   * NonNull fields receive non-null views.
   */
  private ContentDashboardBinding(@NonNull RelativeLayout rootView, @NonNull ViewPager container,
      @NonNull DriverDetailsLayoutBinding dashDriverDetailsLayout,
      @NonNull TextView dashFullscreenContent,
      @NonNull ViolationStripLayoutBinding dashViolationLayout,
      @NonNull LinearLayout dashboardContainerDisable,
      @Nullable TextView dashboardDebugAdditionalText,
      @Nullable LinearLayout dashboardDebugInfoLayout, @Nullable TextView dashboardDebugText,
      @NonNull RelativeLayout layoutObdConnect, @NonNull TextView splashText,
      @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.container = container;
    this.dashDriverDetailsLayout = dashDriverDetailsLayout;
    this.dashFullscreenContent = dashFullscreenContent;
    this.dashViolationLayout = dashViolationLayout;
    this.dashboardContainerDisable = dashboardContainerDisable;
    this.dashboardDebugAdditionalText = dashboardDebugAdditionalText;
    this.dashboardDebugInfoLayout = dashboardDebugInfoLayout;
    this.dashboardDebugText = dashboardDebugText;
    this.layoutObdConnect = layoutObdConnect;
    this.splashText = splashText;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // forced off here and done by addView below, so attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.content_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths finish in bind, so a missing required view is reported the same way as
    // for a caller-supplied root.
    return bind(root);
  }

  @NonNull
  public static ContentDashboardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.container;
      ViewPager container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dash_driver_details_layout;
      // Looked up as a plain View because only the included layout's binding is kept; a null
      // result stops binding before the nested bind is called.
      View dashDriverDetailsLayout = rootView.findViewById(id);
      if (dashDriverDetailsLayout == null) {
        break missingId;
      }
      DriverDetailsLayoutBinding binding_dashDriverDetailsLayout = DriverDetailsLayoutBinding.bind(dashDriverDetailsLayout);

      id = R.id.dash_fullscreen_content;
      TextView dashFullscreenContent = rootView.findViewById(id);
      if (dashFullscreenContent == null) {
        break missingId;
      }

      id = R.id.dash_violation_layout;
      View dashViolationLayout = rootView.findViewById(id);
      if (dashViolationLayout == null) {
        break missingId;
      }
      ViolationStripLayoutBinding binding_dashViolationLayout = ViolationStripLayoutBinding.bind(dashViolationLayout);

      id = R.id.dashboard_container_disable;
      LinearLayout dashboardContainerDisable = rootView.findViewById(id);
      if (dashboardContainerDisable == null) {
        break missingId;
      }

      // Optional views: these may be absent from some layout variants.
      TextView dashboardDebugAdditionalText = rootView.findViewById(R.id.dashboard_debug_additional_text);

      LinearLayout dashboardDebugInfoLayout = rootView.findViewById(R.id.dashboard_debug_info_layout);

      TextView dashboardDebugText = rootView.findViewById(R.id.dashboard_debug_text);

      // Required checks resume here. id is reassigned only for required views, so the optional
      // lookups above never change which name the error reports.
      id = R.id.layout_obd_connect;
      RelativeLayout layoutObdConnect = rootView.findViewById(id);
      if (layoutObdConnect == null) {
        break missingId;
      }

      id = R.id.splash_text;
      TextView splashText = rootView.findViewById(id);
      if (splashText == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded; the root cast assumes the layout's top
      // element is a RelativeLayout.
      return new ContentDashboardBinding((RelativeLayout) rootView, container,
          binding_dashDriverDetailsLayout, dashFullscreenContent, binding_dashViolationLayout,
          dashboardContainerDisable, dashboardDebugAdditionalText, dashboardDebugInfoLayout,
          dashboardDebugText, layoutObdConnect, splashText, tabs);
    }
    // id still holds the last required id assigned, which is the one whose lookup returned null;
    // e.g. if only tabs is missing, every earlier check passed and the message names the tabs id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
