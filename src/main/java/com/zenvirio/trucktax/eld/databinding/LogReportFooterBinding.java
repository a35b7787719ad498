/*
 * Binds the log report footer, whose ConstraintLayout root holds paired text views for driving,
 * not driving, off duty, sleeper berth and waiting. It also holds a vertical guideline and a Group
 * named layoutWaiting. Both inflate overloads end in bind. bind finds each child by id in order,
 * reuses the root itself as logReportKey, and throws on the first id it cannot find. Fields are
 * final and set once in the private constructor.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class LogReportFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Guideline draws nothing; changing its guide position from code moves the
   * views constrained to it.
   */
  @NonNull
  public final Guideline guidelineCenterVertical;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility applies that visibility
   * to each view it references, and the layout, not this class, lists those views.
   */
  @NonNull
  public final Group layoutWaiting;

  @NonNull
  public final TextView logReportDriving;

  @NonNull
  public final TextView logReportDrivingText;

  /**
   * The root itself under a second name; getRoot and this field return the same object.
   */
  @NonNull
  public final ConstraintLayout logReportKey;

  @NonNull
  public final TextView logReportNotDriving;

  @NonNull
  public final TextView logReportNotDrivingText;

  @NonNull
  public final TextView logReportOffDuty;

  @NonNull
  public final TextView logReportOffDutyText;

  @NonNull
  public final TextView logReportSleeperBerth;

  @NonNull
  public final TextView logReportSleeperBerthText;

  @NonNull
  public final TextView logReportWaiting;

  @NonNull
  public final TextView logReportWaitingText;

  /**
   * Private; bind calls it only after every looked-up argument has passed its null check.
   */
  private LogReportFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineCenterVertical, @NonNull Group layoutWaiting,
      @NonNull TextView logReportDriving, @NonNull TextView logReportDrivingText,
      @NonNull ConstraintLayout logReportKey, @NonNull TextView logReportNotDriving,
      @NonNull TextView logReportNotDrivingText, @NonNull TextView logReportOffDuty,
      @NonNull TextView logReportOffDutyText, @NonNull TextView logReportSleeperBerth,
      @NonNull TextView logReportSleeperBerthText, @NonNull TextView logReportWaiting,
      @NonNull TextView logReportWaitingText) {
    this.rootView = rootView;
    this.guidelineCenterVertical = guidelineCenterVertical;
    this.layoutWaiting = layoutWaiting;
    this.logReportDriving = logReportDriving;
    this.logReportDrivingText = logReportDrivingText;
    this.logReportKey = logReportKey;
    this.logReportNotDriving = logReportNotDriving;
    this.logReportNotDrivingText = logReportNotDrivingText;
    this.logReportOffDuty = logReportOffDuty;
    this.logReportOffDutyText = logReportOffDutyText;
    this.logReportSleeperBerth = logReportSleeperBerth;
    this.logReportSleeperBerthText = logReportSleeperBerthText;
    this.logReportWaiting = logReportWaiting;
    this.logReportWaitingText = logReportWaitingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogReportFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogReportFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout params and attaches in a separate step. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.log_report_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogReportFooterBinding bind(@NonNull View rootView) {
    // The first view that cannot be found breaks out with its id for the error message.
    int id;
    missingId: {
      // Helpers such as Guideline and Group are looked up like ordinary views, so a layout lacking
      // either one also fails binding.
      id = R.id.guideline_center_vertical;
      Guideline guidelineCenterVertical = rootView.findViewById(id);
      if (guidelineCenterVertical == null) {
        break missingId;
      }

      id = R.id.layout_waiting;
      Group layoutWaiting = rootView.findViewById(id);
      if (layoutWaiting == null) {
        break missingId;
      }

      id = R.id.log_report_driving;
      TextView logReportDriving = rootView.findViewById(id);
      if (logReportDriving == null) {
        break missingId;
      }

      id = R.id.log_report_driving_text;
      TextView logReportDrivingText = rootView.findViewById(id);
      if (logReportDrivingText == null) {
        break missingId;
      }

      // No lookup here: the root is reused and the cast fails only if the root is not a
      // ConstraintLayout, so this step never breaks out.
      ConstraintLayout logReportKey = (ConstraintLayout) rootView;

      id = R.id.log_report_not_driving;
      TextView logReportNotDriving = rootView.findViewById(id);
      if (logReportNotDriving == null) {
        break missingId;
      }

      id = R.id.log_report_not_driving_text;
      TextView logReportNotDrivingText = rootView.findViewById(id);
      if (logReportNotDrivingText == null) {
        break missingId;
      }

      id = R.id.log_report_off_duty;
      TextView logReportOffDuty = rootView.findViewById(id);
      if (logReportOffDuty == null) {
        break missingId;
      }

      id = R.id.log_report_off_duty_text;
      TextView logReportOffDutyText = rootView.findViewById(id);
      if (logReportOffDutyText == null) {
        break missingId;
      }

      id = R.id.log_report_sleeper_berth;
      TextView logReportSleeperBerth = rootView.findViewById(id);
      if (logReportSleeperBerth == null) {
        break missingId;
      }

      id = R.id.log_report_sleeper_berth_text;
      TextView logReportSleeperBerthText = rootView.findViewById(id);
      if (logReportSleeperBerthText == null) {
        break missingId;
      }

      id = R.id.log_report_waiting;
      TextView logReportWaiting = rootView.findViewById(id);
      if (logReportWaiting == null) {
        break missingId;
      }

      id = R.id.log_report_waiting_text;
      TextView logReportWaitingText = rootView.findViewById(id);
      if (logReportWaitingText == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; rootView appears twice, once as the root
      // and once as logReportKey.
      return new LogReportFooterBinding((ConstraintLayout) rootView, guidelineCenterVertical,
          layoutWaiting, logReportDriving, logReportDrivingText, logReportKey, logReportNotDriving,
          logReportNotDrivingText, logReportOffDuty, logReportOffDutyText, logReportSleeperBerth,
          logReportSleeperBerthText, logReportWaiting, logReportWaitingText);
    }
    // id names the first missing view. For example, if only log_report_waiting_text is absent, id
    // is that one, because it is looked up last and every earlier lookup succeeded.
    // getResourceName gives the package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
