/*
 * Collects typed references to the fourteen views of the child_log_report layout, rooted in a
 * ScrollView. The views are a chart, five LinearLayouts, three Buttons, four TextViews and a
 * ListView. Both inflate overloads create the view tree and pass it to bind. bind looks up each id
 * in a fixed order and stops at the first one absent. Only when all fourteen are found does it
 * call the private constructor, so every public field is final and non-null for the binding's
 * lifetime.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.customResources.chart.StyledXyChartView;

public final class ChildLogReportBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as the app's own StyledXyChartView. bind assigns the lookup result to this type, so a
   * view of another class under that id throws ClassCastException there.
   */
  @NonNull
  public final StyledXyChartView hosChart;

  @NonNull
  public final LinearLayout logReport;

  @NonNull
  public final Button logReportChartBtn;

  @NonNull
  public final TextView logReportDriving;

  @NonNull
  public final Button logReportHeaderBtn;

  @NonNull
  public final LinearLayout logReportKey;

  @NonNull
  public final LinearLayout logReportListBody;

  @NonNull
  public final LinearLayout logReportListHeader;

  @NonNull
  public final LinearLayout logReportListLayout;

  @NonNull
  public final Button logReportLogBtn;

  @NonNull
  public final TextView logReportNotDriving;

  @NonNull
  public final TextView logReportOffDuty;

  @NonNull
  public final TextView logReportSleeperBerth;

  @NonNull
  public final ListView lvLog;

  /**
   * The fourteen view arguments must follow the field order. Several share a type, such as the
   * three Buttons and the four TextViews, so swapping two of them compiles but stores each view in
   * the wrong field.
   */
  private ChildLogReportBinding(@NonNull ScrollView rootView,
      @NonNull StyledXyChartView hosChart, @NonNull LinearLayout logReport,
      @NonNull Button logReportChartBtn, @NonNull TextView logReportDriving,
      @NonNull Button logReportHeaderBtn, @NonNull LinearLayout logReportKey,
      @NonNull LinearLayout logReportListBody, @NonNull LinearLayout logReportListHeader,
      @NonNull LinearLayout logReportListLayout, @NonNull Button logReportLogBtn,
      @NonNull TextView logReportNotDriving, @NonNull TextView logReportOffDuty,
      @NonNull TextView logReportSleeperBerth, @NonNull ListView lvLog) {
    this.rootView = rootView;
    this.hosChart = hosChart;
    this.logReport = logReport;
    this.logReportChartBtn = logReportChartBtn;
    this.logReportDriving = logReportDriving;
    this.logReportHeaderBtn = logReportHeaderBtn;
    this.logReportKey = logReportKey;
    this.logReportListBody = logReportListBody;
    this.logReportListHeader = logReportListHeader;
    this.logReportListLayout = logReportListLayout;
    this.logReportLogBtn = logReportLogBtn;
    this.logReportNotDriving = logReportNotDriving;
    this.logReportOffDuty = logReportOffDuty;
    this.logReportSleeperBerth = logReportSleeperBerth;
    this.lvLog = lvLog;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildLogReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildLogReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation. The root joins the parent through
    // the explicit addView, so requesting attachment with a null parent throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.child_log_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildLogReportBinding bind(@NonNull View rootView) {
    // Each missing view records its id and leaves the block to report it.
    int id;
    missingId: {
      // findViewById searches the root and all its descendants, so each id may sit at any depth
      // inside the ScrollView.
      StyledXyChartView hosChart = rootView.findViewById(R.id.hos_chart_);
      if (hosChart == null) {
        id = R.id.hos_chart_;
        break missingId;
      }

      LinearLayout logReport = rootView.findViewById(R.id.log_report);
      if (logReport == null) {
        id = R.id.log_report;
        break missingId;
      }

      Button logReportChartBtn = rootView.findViewById(R.id.log_report_chart_btn);
      if (logReportChartBtn == null) {
        id = R.id.log_report_chart_btn;
        break missingId;
      }

      TextView logReportDriving = rootView.findViewById(R.id.log_report_driving);
      if (logReportDriving == null) {
        id = R.id.log_report_driving;
        break missingId;
      }

      Button logReportHeaderBtn = rootView.findViewById(R.id.log_report_header_btn);
      if (logReportHeaderBtn == null) {
        id = R.id.log_report_header_btn;
        break missingId;
      }

      LinearLayout logReportKey = rootView.findViewById(R.id.log_report_key);
      if (logReportKey == null) {
        id = R.id.log_report_key;
        break missingId;
      }

      LinearLayout logReportListBody = rootView.findViewById(R.id.log_report_list_body);
      if (logReportListBody == null) {
        id = R.id.log_report_list_body;
        break missingId;
      }

      LinearLayout logReportListHeader = rootView.findViewById(R.id.log_report_list_header);
      if (logReportListHeader == null) {
        id = R.id.log_report_list_header;
        break missingId;
      }

      LinearLayout logReportListLayout = rootView.findViewById(R.id.log_report_list_layout);
      if (logReportListLayout == null) {
        id = R.id.log_report_list_layout;
        break missingId;
      }

      Button logReportLogBtn = rootView.findViewById(R.id.log_report_log_btn);
      if (logReportLogBtn == null) {
        id = R.id.log_report_log_btn;
        break missingId;
      }

      TextView logReportNotDriving = rootView.findViewById(R.id.log_report_not_driving);
      if (logReportNotDriving == null) {
        id = R.id.log_report_not_driving;
        break missingId;
      }

      TextView logReportOffDuty = rootView.findViewById(R.id.log_report_off_duty);
      if (logReportOffDuty == null) {
        id = R.id.log_report_off_duty;
        break missingId;
      }

      TextView logReportSleeperBerth = rootView.findViewById(R.id.log_report_sleeper_berth);
      if (logReportSleeperBerth == null) {
        id = R.id.log_report_sleeper_berth;
        break missingId;
      }

      // The ListView is checked last. It is named in the exception only when every earlier view is
      // present.
      ListView lvLog = rootView.findViewById(R.id.lv_log);
      if (lvLog == null) {
        id = R.id.lv_log;
        break missingId;
      }

      // The ScrollView cast requires the inflated root to be that type; any other root throws
      // ClassCastException even after all fourteen lookups succeed.
      return new ChildLogReportBinding((ScrollView) rootView, hosChart, logReport, logReportChartBtn,
          logReportDriving, logReportHeaderBtn, logReportKey, logReportListBody, logReportListHeader,
          logReportListLayout, logReportLogBtn, logReportNotDriving, logReportOffDuty,
          logReportSleeperBerth, lvLog);
    }
    // Only the first gap in lookup order is reported. With both log_report_driving (fourth) and
    // lv_log (fourteenth) missing, the message names log_report_driving, and the later ids are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
