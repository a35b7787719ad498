/*
 * Collects typed references to the views of the content_debug_report layout, every one of them
 * required. inflate creates the tree and defers to bind, which resolves views by id in a fixed
 * order. bind stops at the first absent view and throws with its resource name; otherwise it
 * constructs the instance. One field is the root itself rather than a child, and the show_stream
 * include is wrapped in its own binding class.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class ContentDebugReportBinding implements ViewBinding {
  /**
   * Private root exposed through getRoot; it is the same object that bind stores in
   * debugReportFullscreenContent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dashDriverSSIDStat;

  @NonNull
  public final TextView debugReportApiVersion;

  @NonNull
  public final CheckBox debugReportAutoScroll;

  @NonNull
  public final LinearLayout debugReportButtonParent;

  @NonNull
  public final ScrollView debugReportButtonScroll;

  @NonNull
  public final ImageView debugReportClear;

  /**
   * Not looked up by id: bind assigns the root view itself, so this field and getRoot return the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout debugReportFullscreenContent;

  @NonNull
  public final ListView debugReportStream;

  @NonNull
  public final TextView debugReportTimeout;

  @NonNull
  public final SwitchCompat debugReportToggleGridView;

  @NonNull
  public final SwitchCompat debugReportToggleView;

  @NonNull
  public final TextView intermediateLogPercent;

  @NonNull
  public final TextView intermediateLogText;

  @NonNull
  public final ProgressBar intermediateProgress;

  /**
   * Holds the binding made from the included show_stream view, not the view itself; its children
   * are reached through this object.
   */
  @NonNull
  public final ShowStreamBinding showStream;

  @NonNull
  public final ProgressBar unidentifiedAnalysisProgress;

  @NonNull
  public final TextView unidentifiedLogPercent;

  @NonNull
  public final TextView unidentifiedLogText;

  /**
   * Called only from bind once all lookups succeed; it stores the arguments as given and does no
   * checks of its own.
   */
  private ContentDebugReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dashDriverSSIDStat, @NonNull TextView debugReportApiVersion,
      @NonNull CheckBox debugReportAutoScroll, @NonNull LinearLayout debugReportButtonParent,
      @NonNull ScrollView debugReportButtonScroll, @NonNull ImageView debugReportClear,
      @NonNull ConstraintLayout debugReportFullscreenContent, @NonNull ListView debugReportStream,
      @NonNull TextView debugReportTimeout, @NonNull SwitchCompat debugReportToggleGridView,
      @NonNull SwitchCompat debugReportToggleView, @NonNull TextView intermediateLogPercent,
      @NonNull TextView intermediateLogText, @NonNull ProgressBar intermediateProgress,
      @NonNull ShowStreamBinding showStream, @NonNull ProgressBar unidentifiedAnalysisProgress,
      @NonNull TextView unidentifiedLogPercent, @NonNull TextView unidentifiedLogText) {
    this.rootView = rootView;
    this.dashDriverSSIDStat = dashDriverSSIDStat;
    this.debugReportApiVersion = debugReportApiVersion;
    this.debugReportAutoScroll = debugReportAutoScroll;
    this.debugReportButtonParent = debugReportButtonParent;
    this.debugReportButtonScroll = debugReportButtonScroll;
    this.debugReportClear = debugReportClear;
    this.debugReportFullscreenContent = debugReportFullscreenContent;
    this.debugReportStream = debugReportStream;
    this.debugReportTimeout = debugReportTimeout;
    this.debugReportToggleGridView = debugReportToggleGridView;
    this.debugReportToggleView = debugReportToggleView;
    this.intermediateLogPercent = intermediateLogPercent;
    this.intermediateLogText = intermediateLogText;
    this.intermediateProgress = intermediateProgress;
    this.showStream = showStream;
    this.unidentifiedAnalysisProgress = unidentifiedAnalysisProgress;
    this.unidentifiedLogPercent = unidentifiedLogPercent;
    this.unidentifiedLogText = unidentifiedLogText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDebugReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the root has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDebugReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when it is non-null, but attaching is left to addView below;
    // attachToParent true needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.content_debug_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts an already inflated content_debug_report root and checks every required child before
   * any instance exists, so no partly filled binding is ever returned.
   */
  @NonNull
  public static ContentDebugReportBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each required view follows the same pattern: store its id, look it up, break on null. The
    // block's only normal exit is the return at its end.
    missingId: {
      id = R.id.dash_driver_SSID_stat;
      TextView dashDriverSSIDStat = rootView.findViewById(id);
      if (dashDriverSSIDStat == null) {
        break missingId;
      }

      id = R.id.debug_report_api_version;
      TextView debugReportApiVersion = rootView.findViewById(id);
      if (debugReportApiVersion == null) {
        break missingId;
      }

      id = R.id.debug_report_auto_scroll;
      CheckBox debugReportAutoScroll = rootView.findViewById(id);
      if (debugReportAutoScroll == null) {
        break missingId;
      }

      id = R.id.debug_report_button_parent;
      LinearLayout debugReportButtonParent = rootView.findViewById(id);
      if (debugReportButtonParent == null) {
        break missingId;
      }

      id = R.id.debug_report_button_scroll;
      ScrollView debugReportButtonScroll = rootView.findViewById(id);
      if (debugReportButtonScroll == null) {
        break missingId;
      }

      id = R.id.debug_report_clear;
      ImageView debugReportClear = rootView.findViewById(id);
      if (debugReportClear == null) {
        break missingId;
      }

      // The root is cast without a lookup, so no null check is needed. A root that is not a
      // ConstraintLayout throws ClassCastException here, before the later required views are
      // checked.
      ConstraintLayout debugReportFullscreenContent = (ConstraintLayout) rootView;

      id = R.id.debug_report_stream;
      ListView debugReportStream = rootView.findViewById(id);
      if (debugReportStream == null) {
        break missingId;
      }

      id = R.id.debug_report_timeout;
      TextView debugReportTimeout = rootView.findViewById(id);
      if (debugReportTimeout == null) {
        break missingId;
      }

      id = R.id.debug_report_toggle_grid_view;
      SwitchCompat debugReportToggleGridView = rootView.findViewById(id);
      if (debugReportToggleGridView == null) {
        break missingId;
      }

      id = R.id.debug_report_toggle_view;
      SwitchCompat debugReportToggleView = rootView.findViewById(id);
      if (debugReportToggleView == null) {
        break missingId;
      }

      id = R.id.intermediate_log_percent;
      TextView intermediateLogPercent = rootView.findViewById(id);
      if (intermediateLogPercent == null) {
        break missingId;
      }

      id = R.id.intermediate_log_text;
      TextView intermediateLogText = rootView.findViewById(id);
      if (intermediateLogText == null) {
        break missingId;
      }

      id = R.id.intermediate_progress;
      ProgressBar intermediateProgress = rootView.findViewById(id);
      if (intermediateProgress == null) {
        break missingId;
      }

      id = R.id.show_stream;
      // Found as a plain View and passed to ShowStreamBinding.bind only after the null check, so
      // that nested bind never receives null.
      View showStream = rootView.findViewById(id);
      if (showStream == null) {
        break missingId;
      }
      ShowStreamBinding binding_showStream = ShowStreamBinding.bind(showStream);

      id = R.id.unidentified_analysis_progress;
      ProgressBar unidentifiedAnalysisProgress = rootView.findViewById(id);
      if (unidentifiedAnalysisProgress == null) {
        break missingId;
      }

      id = R.id.unidentified_log_percent;
      TextView unidentifiedLogPercent = rootView.findViewById(id);
      if (unidentifiedLogPercent == null) {
        break missingId;
      }

      id = R.id.unidentified_log_text;
      TextView unidentifiedLogText = rootView.findViewById(id);
      if (unidentifiedLogText == null) {
        break missingId;
      }

      // The root is cast again here; it is the same object already assigned to
      // debugReportFullscreenContent above.
      return new ContentDebugReportBinding((ConstraintLayout) rootView, dashDriverSSIDStat,
          debugReportApiVersion, debugReportAutoScroll, debugReportButtonParent,
          debugReportButtonScroll, debugReportClear, debugReportFullscreenContent,
          debugReportStream, debugReportTimeout, debugReportToggleGridView, debugReportToggleView,
          intermediateLogPercent, intermediateLogText, intermediateProgress, binding_showStream,
          unidentifiedAnalysisProgress, unidentifiedLogPercent, unidentifiedLogText);
    }
    // id holds the last id written before the break, which names the missing view; e.g. if only
    // unidentified_log_text is absent, all earlier lookups passed and the message names
    // unidentified_log_text.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind or inflate always get either a
    // fully populated binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
