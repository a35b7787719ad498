/*
 * Binds the log edit preview screen. Its ConstraintLayout root holds a header with a back image, a
 * date, and two included hours-of-service graph layouts, one for the current log and one for the
 * edited log. It also holds a nested scroll view, a recycler view of edited event logs and a
 * no-logs text. bind looks up each child by id in order, and wraps each included graph in a
 * HoursOfServiceGraphBinding before moving on. Callers therefore reach the graphs' own views
 * through lytCurrentHos and lytEditedHos. The first missing id stops the lookups and throws with
 * that id's resource name.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class LogEditPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ImageView ivBack;

  /**
   * Holds the binding built from the view found under lyt_current_hos, not that view itself.
   */
  @NonNull
  public final HoursOfServiceGraphBinding lytCurrentHos;

  /**
   * A separate binding object from lytCurrentHos, built from the view under lyt_edited_hos, so the
   * two graphs are reached independently.
   */
  @NonNull
  public final HoursOfServiceGraphBinding lytEditedHos;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final RecyclerView rvEditedEventLogs;

  @NonNull
  public final TextView tvCurrentLog;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvEditedEventLog;

  @NonNull
  public final TextView tvEditedLog;

  @NonNull
  public final TextView tvNoLogs;

  /**
   * Private; bind is the only caller and passes the two nested graph bindings in place of the raw
   * included views.
   */
  private LogEditPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHeader, @NonNull ImageView ivBack,
      @NonNull HoursOfServiceGraphBinding lytCurrentHos,
      @NonNull HoursOfServiceGraphBinding lytEditedHos, @NonNull NestedScrollView nsv,
      @NonNull RecyclerView rvEditedEventLogs, @NonNull TextView tvCurrentLog,
      @NonNull TextView tvDate, @NonNull TextView tvEditedEventLog, @NonNull TextView tvEditedLog,
      @NonNull TextView tvNoLogs) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.ivBack = ivBack;
    this.lytCurrentHos = lytCurrentHos;
    this.lytEditedHos = lytEditedHos;
    this.nsv = nsv;
    this.rvEditedEventLogs = rvEditedEventLogs;
    this.tvCurrentLog = tvCurrentLog;
    this.tvDate = tvDate;
    this.tvEditedEventLog = tvEditedEventLog;
    this.tvEditedLog = tvEditedLog;
    this.tvNoLogs = tvNoLogs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogEditPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogEditPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout params and attaches in a separate step. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.log_edit_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogEditPreviewBinding bind(@NonNull View rootView) {
    // The first view that cannot be found breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.cl_header;
      ConstraintLayout clHeader = rootView.findViewById(id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.lyt_current_hos;
      // Looked up as plain View because it is only handed to HoursOfServiceGraphBinding.bind; the
      // null check comes before that hand-off.
      View lytCurrentHos = rootView.findViewById(id);
      if (lytCurrentHos == null) {
        break missingId;
      }
      // The nested binding replaces the raw view from here on. If a later lookup fails, this
      // binding is dropped along with everything else and the method throws.
      HoursOfServiceGraphBinding binding_lytCurrentHos = HoursOfServiceGraphBinding.bind(lytCurrentHos);

      id = R.id.lyt_edited_hos;
      View lytEditedHos = rootView.findViewById(id);
      if (lytEditedHos == null) {
        break missingId;
      }
      HoursOfServiceGraphBinding binding_lytEditedHos = HoursOfServiceGraphBinding.bind(lytEditedHos);

      id = R.id.nsv;
      NestedScrollView nsv = rootView.findViewById(id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.rv_edited_event_logs;
      RecyclerView rvEditedEventLogs = rootView.findViewById(id);
      if (rvEditedEventLogs == null) {
        break missingId;
      }

      id = R.id.tv_current_log;
      TextView tvCurrentLog = rootView.findViewById(id);
      if (tvCurrentLog == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_edited_event_log;
      TextView tvEditedEventLog = rootView.findViewById(id);
      if (tvEditedEventLog == null) {
        break missingId;
      }

      id = R.id.tv_edited_log;
      TextView tvEditedLog = rootView.findViewById(id);
      if (tvEditedLog == null) {
        break missingId;
      }

      id = R.id.tv_no_logs;
      TextView tvNoLogs = rootView.findViewById(id);
      if (tvNoLogs == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the two graph arguments are the nested
      // bindings, not the found views.
      return new LogEditPreviewBinding((ConstraintLayout) rootView, clHeader, ivBack,
          binding_lytCurrentHos, binding_lytEditedHos, nsv, rvEditedEventLogs, tvCurrentLog, tvDate,
          tvEditedEventLog, tvEditedLog, tvNoLogs);
    }
    // For example, if the header and both graphs are found but nsv is not, id is R.id.nsv and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
