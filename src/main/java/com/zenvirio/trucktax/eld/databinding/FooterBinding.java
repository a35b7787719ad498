/*
 * Holds typed references to the views of the footer layout, so callers can use fields instead of
 * calling findViewById themselves. A binding comes either from inflate, which builds
 * R.layout.footer and then calls bind on its root, or from bind applied to a view that was already
 * inflated. bind looks up seventeen child ids in a fixed order and builds the object only when
 * every one is found. Otherwise it throws, naming the first id that was missing. The only state is
 * the final view references, and the private constructor sets each of them once.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class FooterBinding implements ViewBinding {
  /**
   * The view that was passed to bind, cast to RelativeLayout. It stays private and is reached only
   * through getRoot, while the child views are public fields.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout footerDrivingModeLayout;

  @NonNull
  public final ImageView footerHomeCircle;

  @NonNull
  public final RelativeLayout footerHomeLayout;

  @NonNull
  public final ImageView footerHomeLogo;

  @NonNull
  public final TextView footerHomeText;

  @NonNull
  public final ImageView footerInspectionCircle;

  @NonNull
  public final ImageView footerInspectionLogo;

  @NonNull
  public final TextView footerInspectionText;

  @NonNull
  public final LinearLayout footerMainLayout;

  @NonNull
  public final ImageView footerReportCircle;

  @NonNull
  public final RelativeLayout footerReportLayout;

  @NonNull
  public final ImageView footerReportLogo;

  @NonNull
  public final TextView footerReportText;

  @NonNull
  public final ImageView footerSelfInsCircle;

  @NonNull
  public final RelativeLayout footerSelfInsLayout;

  @NonNull
  public final ImageView footerSelfInsLogo;

  @NonNull
  public final TextView footerSelfInsText;

  /**
   * Private, so the only way to get a binding is bind, which has already checked that every
   * argument was found and is non-null.
   */
  private FooterBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout footerDrivingModeLayout, @NonNull ImageView footerHomeCircle,
      @NonNull RelativeLayout footerHomeLayout, @NonNull ImageView footerHomeLogo,
      @NonNull TextView footerHomeText, @NonNull ImageView footerInspectionCircle,
      @NonNull ImageView footerInspectionLogo, @NonNull TextView footerInspectionText,
      @NonNull LinearLayout footerMainLayout, @NonNull ImageView footerReportCircle,
      @NonNull RelativeLayout footerReportLayout, @NonNull ImageView footerReportLogo,
      @NonNull TextView footerReportText, @NonNull ImageView footerSelfInsCircle,
      @NonNull RelativeLayout footerSelfInsLayout, @NonNull ImageView footerSelfInsLogo,
      @NonNull TextView footerSelfInsText) {
    this.rootView = rootView;
    this.footerDrivingModeLayout = footerDrivingModeLayout;
    this.footerHomeCircle = footerHomeCircle;
    this.footerHomeLayout = footerHomeLayout;
    this.footerHomeLogo = footerHomeLogo;
    this.footerHomeText = footerHomeText;
    this.footerInspectionCircle = footerInspectionCircle;
    this.footerInspectionLogo = footerInspectionLogo;
    this.footerInspectionText = footerInspectionText;
    this.footerMainLayout = footerMainLayout;
    this.footerReportCircle = footerReportCircle;
    this.footerReportLayout = footerReportLayout;
    this.footerReportLogo = footerReportLogo;
    this.footerReportText = footerReportText;
    this.footerSelfInsCircle = footerSelfInsCircle;
    this.footerSelfInsLayout = footerSelfInsLayout;
    this.footerSelfInsLogo = footerSelfInsLogo;
    this.footerSelfInsText = footerSelfInsText;
  }

  /**
   * Returns the exact root that was given to bind. After inflate(inflater) that root has no
   * parent, so the caller must attach it somewhere.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false). The layout is built without a container, so the
   * root's layout_* attributes are not resolved against any parent and nothing is attached.
   */
  @NonNull
  public static FooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attachToRoot false. The parent is passed only so it can generate layout
    // parameters for the root. Attaching with true would make inflate return parent instead of the
    // footer root, and bind would then receive the wrong view.
    View root = inflater.inflate(R.layout.footer, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the footer root and a RelativeLayout, or the cast in the final constructor
   * call throws ClassCastException.
   */
  @NonNull
  public static FooterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each step stores the id before its lookup. When a lookup returns null and breaks out of the
    // labelled block, id still names the view that failed. Example: if footer_home_circle is
    // absent, the first lookup succeeds, id becomes R.id.footer_home_circle, findViewById returns
    // null, and the exception reports that id.
    missingId: {
      id = R.id.footer_driving_mode_layout;
      RelativeLayout footerDrivingModeLayout = rootView.findViewById(id);
      if (footerDrivingModeLayout == null) {
        break missingId;
      }

      id = R.id.footer_home_circle;
      ImageView footerHomeCircle = rootView.findViewById(id);
      if (footerHomeCircle == null) {
        break missingId;
      }

      id = R.id.footer_home_layout;
      RelativeLayout footerHomeLayout = rootView.findViewById(id);
      if (footerHomeLayout == null) {
        break missingId;
      }

      id = R.id.footer_home_logo;
      ImageView footerHomeLogo = rootView.findViewById(id);
      if (footerHomeLogo == null) {
        break missingId;
      }

      id = R.id.footer_home_text;
      TextView footerHomeText = rootView.findViewById(id);
      if (footerHomeText == null) {
        break missingId;
      }

      id = R.id.footer_inspection_circle;
      ImageView footerInspectionCircle = rootView.findViewById(id);
      if (footerInspectionCircle == null) {
        break missingId;
      }

      id = R.id.footer_inspection_logo;
      ImageView footerInspectionLogo = rootView.findViewById(id);
      if (footerInspectionLogo == null) {
        break missingId;
      }

      id = R.id.footer_inspection_text;
      TextView footerInspectionText = rootView.findViewById(id);
      if (footerInspectionText == null) {
        break missingId;
      }

      // findViewById searches rootView and all of its descendants. The found view is cast to the
      // declared type on assignment, so this id must be a LinearLayout in the layout, or a
      // ClassCastException is thrown instead of the missing-view error.
      id = R.id.footer_main_layout;
      LinearLayout footerMainLayout = rootView.findViewById(id);
      if (footerMainLayout == null) {
        break missingId;
      }

      id = R.id.footer_report_circle;
      ImageView footerReportCircle = rootView.findViewById(id);
      if (footerReportCircle == null) {
        break missingId;
      }

      id = R.id.footer_report_layout;
      RelativeLayout footerReportLayout = rootView.findViewById(id);
      if (footerReportLayout == null) {
        break missingId;
      }

      id = R.id.footer_report_logo;
      ImageView footerReportLogo = rootView.findViewById(id);
      if (footerReportLogo == null) {
        break missingId;
      }

      id = R.id.footer_report_text;
      TextView footerReportText = rootView.findViewById(id);
      if (footerReportText == null) {
        break missingId;
      }

      id = R.id.footer_self_ins_circle;
      ImageView footerSelfInsCircle = rootView.findViewById(id);
      if (footerSelfInsCircle == null) {
        break missingId;
      }

      id = R.id.footer_self_ins_layout;
      RelativeLayout footerSelfInsLayout = rootView.findViewById(id);
      if (footerSelfInsLayout == null) {
        break missingId;
      }

      id = R.id.footer_self_ins_logo;
      ImageView footerSelfInsLogo = rootView.findViewById(id);
      if (footerSelfInsLogo == null) {
        break missingId;
      }

      id = R.id.footer_self_ins_text;
      TextView footerSelfInsText = rootView.findViewById(id);
      if (footerSelfInsText == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups found a view, so every field of the binding is
      // non-null.
      return new FooterBinding((RelativeLayout) rootView, footerDrivingModeLayout,
          footerHomeCircle, footerHomeLayout, footerHomeLogo, footerHomeText,
          footerInspectionCircle, footerInspectionLogo, footerInspectionText, footerMainLayout,
          footerReportCircle, footerReportLayout, footerReportLogo, footerReportText,
          footerSelfInsCircle, footerSelfInsLayout, footerSelfInsLogo, footerSelfInsText);
    }
    // getResourceName turns the numeric id into its full name, in the form package:id/entry, so
    // the message is readable. The failure surfaces as a NullPointerException, and that is the
    // type a caller would need to catch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
