/*
 * Binds the content_log_report layout under a ConstraintLayout root, exposing its buttons, image
 * views, progress views and texts as final fields and four included sub-layouts as their own
 * binding objects. inflate builds the tree and calls bind. bind walks the required ids in
 * alphabetical field order, and for each include it finds the include's root view and passes it to
 * that sub-layout binding's bind. The first id not found ends the walk and is reported by resource
 * name in a NullPointerException; otherwise the private constructor stores every view and nested
 * binding.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zenvirio.trucktax.eld.R;

/**
 * All fields are final and set once through the private constructor; included layouts are held as
 * binding objects rather than as their root views.
 */
public final class ContentLogReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnChart;

  @NonNull
  public final Button btnHeader;

  @NonNull
  public final Button btnList;

  /**
   * Holds the binding built from the view with id layout_footer, not the view itself; layoutList,
   * logReportChartLayout and logReportHeaderContent follow the same pattern.
   */
  @NonNull
  public final LogReportFooterBinding layoutFooter;

  @NonNull
  public final LogReportListBinding layoutList;

  @NonNull
  public final RelativeLayout layoutPrgBar;

  @NonNull
  public final HoursOfServiceGraphBinding logReportChartLayout;

  @NonNull
  public final ImageView logReportFirst;

  @NonNull
  public final TextView logReportFullscreenContent;

  @NonNull
  public final LogReportHeaderBinding logReportHeaderContent;

  @NonNull
  public final TextView logReportHeaderText;

  @NonNull
  public final ImageView logReportLast;

  @NonNull
  public final FloatingActionButton logReportLock;

  @NonNull
  public final ImageView logReportNext;

  @NonNull
  public final ImageView logReportPrevious;

  @NonNull
  public final ImageView logReportShare;

  @NonNull
  public final ProgressBar lrPrgBar;

  @NonNull
  public final ScrollView sclVw;

  @NonNull
  public final TextView tvException;

  /**
   * Declared as plain View and bound to the id named view, so only View methods are available
   * without a cast.
   */
  @NonNull
  public final View view;

  /**
   * Receives nested bindings that bind has already built, so it performs no lookups; bind is its
   * only caller.
   */
  private ContentLogReportBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnChart,
      @NonNull Button btnHeader, @NonNull Button btnList,
      @NonNull LogReportFooterBinding layoutFooter, @NonNull LogReportListBinding layoutList,
      @NonNull RelativeLayout layoutPrgBar,
      @NonNull HoursOfServiceGraphBinding logReportChartLayout,
      @NonNull ImageView logReportFirst, @NonNull TextView logReportFullscreenContent,
      @NonNull LogReportHeaderBinding logReportHeaderContent,
      @NonNull TextView logReportHeaderText, @NonNull ImageView logReportLast,
      @NonNull FloatingActionButton logReportLock, @NonNull ImageView logReportNext,
      @NonNull ImageView logReportPrevious, @NonNull ImageView logReportShare,
      @NonNull ProgressBar lrPrgBar, @NonNull ScrollView sclVw, @NonNull TextView tvException,
      @NonNull View view) {
    this.rootView = rootView;
    this.btnChart = btnChart;
    this.btnHeader = btnHeader;
    this.btnList = btnList;
    this.layoutFooter = layoutFooter;
    this.layoutList = layoutList;
    this.layoutPrgBar = layoutPrgBar;
    this.logReportChartLayout = logReportChartLayout;
    this.logReportFirst = logReportFirst;
    this.logReportFullscreenContent = logReportFullscreenContent;
    this.logReportHeaderContent = logReportHeaderContent;
    this.logReportHeaderText = logReportHeaderText;
    this.logReportLast = logReportLast;
    this.logReportLock = logReportLock;
    this.logReportNext = logReportNext;
    this.logReportPrevious = logReportPrevious;
    this.logReportShare = logReportShare;
    this.lrPrgBar = lrPrgBar;
    this.sclVw = sclVw;
    this.tvException = tvException;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentLogReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so the root gets layout params from it, but with attachToRoot false so
   * the returned view is the layout root; addView then attaches it when asked, which needs a
   * non-null parent.
   */
  @NonNull
  public static ContentLogReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_log_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentLogReportBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the failed view; given the
    // alphabetical order, a layout lacking both btn_list and tv_exception reports btn_list.
    missingId: {
      id = R.id.btn_chart;
      Button btnChart = rootView.findViewById(id);
      if (btnChart == null) {
        break missingId;
      }

      id = R.id.btn_header;
      Button btnHeader = rootView.findViewById(id);
      if (btnHeader == null) {
        break missingId;
      }

      id = R.id.btn_list;
      Button btnList = rootView.findViewById(id);
      if (btnList == null) {
        break missingId;
      }

      id = R.id.layout_footer;
      // The include's root is fetched as a plain View because only its presence is checked here,
      // before it is handed whole to LogReportFooterBinding.bind.
      View layoutFooter = rootView.findViewById(id);
      if (layoutFooter == null) {
        break missingId;
      }
      // The nested binding is created before the next lookup, so its bind runs even when a later
      // required view turns out to be missing.
      LogReportFooterBinding binding_layoutFooter = LogReportFooterBinding.bind(layoutFooter);

      id = R.id.layout_list;
      View layoutList = rootView.findViewById(id);
      if (layoutList == null) {
        break missingId;
      }
      LogReportListBinding binding_layoutList = LogReportListBinding.bind(layoutList);

      id = R.id.layout_prg_bar;
      RelativeLayout layoutPrgBar = rootView.findViewById(id);
      if (layoutPrgBar == null) {
        break missingId;
      }

      id = R.id.log_report_chart_layout;
      View logReportChartLayout = rootView.findViewById(id);
      if (logReportChartLayout == null) {
        break missingId;
      }
      HoursOfServiceGraphBinding binding_logReportChartLayout = HoursOfServiceGraphBinding.bind(logReportChartLayout);

      id = R.id.log_report_first;
      ImageView logReportFirst = rootView.findViewById(id);
      if (logReportFirst == null) {
        break missingId;
      }

      id = R.id.log_report_fullscreen_content;
      TextView logReportFullscreenContent = rootView.findViewById(id);
      if (logReportFullscreenContent == null) {
        break missingId;
      }

      id = R.id.log_report_header_content;
      View logReportHeaderContent = rootView.findViewById(id);
      if (logReportHeaderContent == null) {
        break missingId;
      }
      LogReportHeaderBinding binding_logReportHeaderContent = LogReportHeaderBinding.bind(logReportHeaderContent);

      id = R.id.log_report_header_text;
      TextView logReportHeaderText = rootView.findViewById(id);
      if (logReportHeaderText == null) {
        break missingId;
      }

      id = R.id.log_report_last;
      ImageView logReportLast = rootView.findViewById(id);
      if (logReportLast == null) {
        break missingId;
      }

      id = R.id.log_report_lock;
      // Assigned as a Material FloatingActionButton, so the view with id log_report_lock must be
      // that class or a subclass, or the implicit cast throws ClassCastException.
      FloatingActionButton logReportLock = rootView.findViewById(id);
      if (logReportLock == null) {
        break missingId;
      }

      id = R.id.log_report_next;
      ImageView logReportNext = rootView.findViewById(id);
      if (logReportNext == null) {
        break missingId;
      }

      id = R.id.log_report_previous;
      ImageView logReportPrevious = rootView.findViewById(id);
      if (logReportPrevious == null) {
        break missingId;
      }

      id = R.id.log_report_share;
      ImageView logReportShare = rootView.findViewById(id);
      if (logReportShare == null) {
        break missingId;
      }

      id = R.id.lr_prg_bar;
      ProgressBar lrPrgBar = rootView.findViewById(id);
      if (lrPrgBar == null) {
        break missingId;
      }

      id = R.id.scl_vw;
      ScrollView sclVw = rootView.findViewById(id);
      if (sclVw == null) {
        break missingId;
      }

      id = R.id.tv_exception;
      TextView tvException = rootView.findViewById(id);
      if (tvException == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Reached only after all twenty required lookups succeed; the ConstraintLayout cast further
      // requires that root type.
      return new ContentLogReportBinding((ConstraintLayout) rootView, btnChart, btnHeader, btnList,
          binding_layoutFooter, binding_layoutList, layoutPrgBar, binding_logReportChartLayout,
          logReportFirst, logReportFullscreenContent, binding_logReportHeaderContent,
          logReportHeaderText, logReportLast, logReportLock, logReportNext, logReportPrevious,
          logReportShare, lrPrgBar, sclVw, tvException, view);
    }
    // For a missing include the reported name is the include's own id, for example layout_footer,
    // since that id was set before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind's NonNull contract, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
