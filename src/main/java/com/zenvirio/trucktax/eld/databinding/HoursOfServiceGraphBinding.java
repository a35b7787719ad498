/*
 * Binds a layout with a ConstraintLayout root that holds a StyledXyChartView and four pairs of a
 * TextView and a plain View, together with the helpers that position and group them. Both inflate
 * methods feed bind, which resolves 15 children by id in a fixed order. It builds the binding only
 * when every one of them is found. The first missing id aborts the call with an exception that
 * names it.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.customResources.chart.StyledXyChartView;

public final class HoursOfServiceGraphBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier, Guideline and Group are ConstraintLayout helpers that are themselves views with ids.
   * That is why bind can find and require them with findViewById like the visible children.
   */
  @NonNull
  public final Barrier barrierRow1;

  @NonNull
  public final Barrier barrierRow2;

  @NonNull
  public final Guideline guidelineCenterVertical;

  @NonNull
  public final StyledXyChartView hosChart;

  /**
   * A Group applies its visibility to the views it references, so toggling one of these three
   * fields can show or hide several children at once. Which children it covers is set in the
   * layout, not here.
   */
  @NonNull
  public final Group hosLogEvent;

  @NonNull
  public final Group hosLogSync;

  @NonNull
  public final Group hosLogViolation;

  @NonNull
  public final TextView textSynced;

  @NonNull
  public final TextView textUnSynced;

  @NonNull
  public final TextView textViolation;

  @NonNull
  public final TextView textWarningViolation;

  /**
   * These four fields are typed as plain View, so only View methods are available on them without
   * a cast.
   */
  @NonNull
  public final View viewSynced;

  @NonNull
  public final View viewUnSynced;

  @NonNull
  public final View viewViolation;

  @NonNull
  public final View viewWarningViolation;

  /**
   * Called only from bind, after all 15 references have been checked for null.
   */
  private HoursOfServiceGraphBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierRow1, @NonNull Barrier barrierRow2,
      @NonNull Guideline guidelineCenterVertical, @NonNull StyledXyChartView hosChart,
      @NonNull Group hosLogEvent, @NonNull Group hosLogSync, @NonNull Group hosLogViolation,
      @NonNull TextView textSynced, @NonNull TextView textUnSynced, @NonNull TextView textViolation,
      @NonNull TextView textWarningViolation, @NonNull View viewSynced,
      @NonNull View viewUnSynced, @NonNull View viewViolation,
      @NonNull View viewWarningViolation) {
    this.rootView = rootView;
    this.barrierRow1 = barrierRow1;
    this.barrierRow2 = barrierRow2;
    this.guidelineCenterVertical = guidelineCenterVertical;
    this.hosChart = hosChart;
    this.hosLogEvent = hosLogEvent;
    this.hosLogSync = hosLogSync;
    this.hosLogViolation = hosLogViolation;
    this.textSynced = textSynced;
    this.textUnSynced = textUnSynced;
    this.textViolation = textViolation;
    this.textWarningViolation = textWarningViolation;
    this.viewSynced = viewSynced;
    this.viewUnSynced = viewUnSynced;
    this.viewViolation = viewViolation;
    this.viewWarningViolation = viewWarningViolation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HoursOfServiceGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HoursOfServiceGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches directly, so the binding's root is always the layout's
    // ConstraintLayout. When attachToParent is true, the root is added to parent afterwards, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.hours_of_service_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HoursOfServiceGraphBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup, so on a break it still holds the id whose lookup
    // returned null. For example, a missing text_violation leaves id at that value, and the view_*
    // lookups below never run.
    missingId: {
      id = R.id.barrier_row_1;
      Barrier barrierRow1 = rootView.findViewById(id);
      if (barrierRow1 == null) {
        break missingId;
      }

      id = R.id.barrier_row_2;
      Barrier barrierRow2 = rootView.findViewById(id);
      if (barrierRow2 == null) {
        break missingId;
      }

      id = R.id.guideline_center_vertical;
      Guideline guidelineCenterVertical = rootView.findViewById(id);
      if (guidelineCenterVertical == null) {
        break missingId;
      }

      id = R.id.hos_chart;
      // findViewById is generic, so its result is assigned straight to StyledXyChartView. A view
      // with this id but of another type throws ClassCastException here instead of taking the null
      // break.
      StyledXyChartView hosChart = rootView.findViewById(id);
      if (hosChart == null) {
        break missingId;
      }

      id = R.id.hos_log_event;
      Group hosLogEvent = rootView.findViewById(id);
      if (hosLogEvent == null) {
        break missingId;
      }

      id = R.id.hos_log_sync;
      Group hosLogSync = rootView.findViewById(id);
      if (hosLogSync == null) {
        break missingId;
      }

      id = R.id.hos_log_violation;
      Group hosLogViolation = rootView.findViewById(id);
      if (hosLogViolation == null) {
        break missingId;
      }

      id = R.id.text_synced;
      TextView textSynced = rootView.findViewById(id);
      if (textSynced == null) {
        break missingId;
      }

      id = R.id.text_un_synced;
      TextView textUnSynced = rootView.findViewById(id);
      if (textUnSynced == null) {
        break missingId;
      }

      id = R.id.text_violation;
      TextView textViolation = rootView.findViewById(id);
      if (textViolation == null) {
        break missingId;
      }

      id = R.id.text_warning_violation;
      TextView textWarningViolation = rootView.findViewById(id);
      if (textWarningViolation == null) {
        break missingId;
      }

      id = R.id.view_synced;
      View viewSynced = rootView.findViewById(id);
      if (viewSynced == null) {
        break missingId;
      }

      id = R.id.view_un_synced;
      View viewUnSynced = rootView.findViewById(id);
      if (viewUnSynced == null) {
        break missingId;
      }

      id = R.id.view_violation;
      View viewViolation = rootView.findViewById(id);
      if (viewViolation == null) {
        break missingId;
      }

      id = R.id.view_warning_violation;
      View viewWarningViolation = rootView.findViewById(id);
      if (viewWarningViolation == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is the only check on the root's own type.
      return new HoursOfServiceGraphBinding((ConstraintLayout) rootView, barrierRow1, barrierRow2,
          guidelineCenterVertical, hosChart, hosLogEvent, hosLogSync, hosLogViolation, textSynced,
          textUnSynced, textViolation, textWarningViolation, viewSynced, viewUnSynced, viewViolation,
          viewWarningViolation);
    }
    // Turns the failing id into its full resource name, so the message identifies the view, such
    // as text_violation, instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
