/*
 * Wraps the views of the log_report_list layout in one object with a typed public field per child:
 * a HorizontalScrollView root holding a header LinearLayout, a ListView and six TextViews. Callers
 * either inflate the layout with one of the two inflate overloads or pass an already inflated view
 * to bind. Both paths end in bind, which looks up every child by id before the private constructor
 * runs. A binding is therefore built only when all eight children are found, and its fields never
 * change afterwards.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class LogReportListBinding implements ViewBinding {
  /**
   * Kept private, so callers reach the root only through getRoot, which returns it typed as the
   * scroll view.
   */
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ListView lvLog;

  @NonNull
  public final TextView tvEngHrs;

  @NonNull
  public final TextView tvEveTxt;

  @NonNull
  public final TextView tvLocTxt;

  @NonNull
  public final TextView tvOdoTxt;

  @NonNull
  public final TextView tvOrgTxt;

  @NonNull
  public final TextView tvTmeTxt;

  private LogReportListBinding(@NonNull HorizontalScrollView rootView, @NonNull LinearLayout header,
      @NonNull ListView lvLog, @NonNull TextView tvEngHrs, @NonNull TextView tvEveTxt,
      @NonNull TextView tvLocTxt, @NonNull TextView tvOdoTxt, @NonNull TextView tvOrgTxt,
      @NonNull TextView tvTmeTxt) {
    this.rootView = rootView;
    this.header = header;
    this.lvLog = lvLog;
    this.tvEngHrs = tvEngHrs;
    this.tvEveTxt = tvEveTxt;
    this.tvLocTxt = tvLocTxt;
    this.tvOdoTxt = tvOdoTxt;
    this.tvOrgTxt = tvOrgTxt;
    this.tvTmeTxt = tvTmeTxt;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LogReportListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root has no parent until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogReportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachToRoot is always false, so the inflater takes layout params
    // from it without attaching. Attaching happens below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.log_report_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogReportListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Leaving this labeled block through a break is the only way to reach the throw below; success
    // returns from inside it.
    missingId: {
      id = R.id.header;
      LinearLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.lv_log;
      ListView lvLog = rootView.findViewById(id);
      if (lvLog == null) {
        break missingId;
      }

      id = R.id.tv_eng_hrs;
      TextView tvEngHrs = rootView.findViewById(id);
      if (tvEngHrs == null) {
        break missingId;
      }

      id = R.id.tv_eve_txt;
      TextView tvEveTxt = rootView.findViewById(id);
      if (tvEveTxt == null) {
        break missingId;
      }

      id = R.id.tv_loc_txt;
      TextView tvLocTxt = rootView.findViewById(id);
      if (tvLocTxt == null) {
        break missingId;
      }

      id = R.id.tv_odo_txt;
      TextView tvOdoTxt = rootView.findViewById(id);
      if (tvOdoTxt == null) {
        break missingId;
      }

      id = R.id.tv_org_txt;
      TextView tvOrgTxt = rootView.findViewById(id);
      if (tvOrgTxt == null) {
        break missingId;
      }

      id = R.id.tv_tme_txt;
      TextView tvTmeTxt = rootView.findViewById(id);
      if (tvTmeTxt == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout root is not a HorizontalScrollView,
      // even after every child was found.
      return new LogReportListBinding((HorizontalScrollView) rootView, header, lvLog, tvEngHrs,
          tvEveTxt, tvLocTxt, tvOdoTxt, tvOrgTxt, tvTmeTxt);
    }
    // Turns the numeric id of the first child not found into its resource name. For example, if
    // tv_loc_txt and tv_odo_txt are both absent, only tv_loc_txt is named, because the block exits
    // at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
