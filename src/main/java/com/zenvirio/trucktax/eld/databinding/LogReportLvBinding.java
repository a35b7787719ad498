/*
 * Holds the views of the log_report_lv layout, a RelativeLayout with eight TextViews, as final
 * typed fields. Both inflate overloads create the view tree and pass it to bind. bind checks each
 * child id in a fixed order and builds the binding only when all eight are present; otherwise it
 * throws with the name of the first absent id.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class LogReportLvBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvEng;

  @NonNull
  public final TextView tvEveCom;

  @NonNull
  public final TextView tvEveTyp;

  @NonNull
  public final TextView tvLoc;

  @NonNull
  public final TextView tvOdo;

  @NonNull
  public final TextView tvOrg;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvViolationDetails;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * every argument is non-null.
   */
  private LogReportLvBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvEng,
      @NonNull TextView tvEveCom, @NonNull TextView tvEveTyp, @NonNull TextView tvLoc,
      @NonNull TextView tvOdo, @NonNull TextView tvOrg, @NonNull TextView tvTime,
      @NonNull TextView tvViolationDetails) {
    this.rootView = rootView;
    this.tvEng = tvEng;
    this.tvEveCom = tvEveCom;
    this.tvEveTyp = tvEveTyp;
    this.tvLoc = tvLoc;
    this.tvOdo = tvOdo;
    this.tvOrg = tvOrg;
    this.tvTime = tvTime;
    this.tvViolationDetails = tvViolationDetails;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogReportLvBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false; the row is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogReportLvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so this method rather than the inflater decides whether
    // to add the view. parent.addView then appends it as the last child.
    View root = inflater.inflate(R.layout.log_report_lv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogReportLvBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      // The lookups run in this order, so reordering them changes which id is reported when
      // several are missing. findViewById also matches the root itself if the root carries the id.
      id = R.id.tv_eng;
      TextView tvEng = rootView.findViewById(id);
      if (tvEng == null) {
        break missingId;
      }

      id = R.id.tv_eve_com;
      TextView tvEveCom = rootView.findViewById(id);
      if (tvEveCom == null) {
        break missingId;
      }

      id = R.id.tv_eve_typ;
      TextView tvEveTyp = rootView.findViewById(id);
      if (tvEveTyp == null) {
        break missingId;
      }

      id = R.id.tv_loc;
      TextView tvLoc = rootView.findViewById(id);
      if (tvLoc == null) {
        break missingId;
      }

      id = R.id.tv_odo;
      TextView tvOdo = rootView.findViewById(id);
      if (tvOdo == null) {
        break missingId;
      }

      id = R.id.tv_org;
      TextView tvOrg = rootView.findViewById(id);
      if (tvOrg == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_violation_details;
      TextView tvViolationDetails = rootView.findViewById(id);
      if (tvViolationDetails == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast even after all eight TextViews were
      // found.
      return new LogReportLvBinding((RelativeLayout) rootView, tvEng, tvEveCom, tvEveTyp, tvLoc,
          tvOdo, tvOrg, tvTime, tvViolationDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception text is "Missing required view with ID: " followed by the full resource name,
    // for example that of tv_odo when its lookup is the first to fail.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
