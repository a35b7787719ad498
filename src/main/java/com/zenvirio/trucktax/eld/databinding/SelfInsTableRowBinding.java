/*
 * Wraps an inflated self_ins_table_row layout, a TableRow holding nine TextView cells, and exposes
 * each cell as a public final field. Callers either inflate the layout through inflate, which
 * hands the new view to bind, or call bind on a view they already have. bind resolves every cell
 * by id and returns a binding only when all nine are present. The row is also exposed as trHeader,
 * which is the same object as the root, so both names point at one TableRow.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class SelfInsTableRowBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; it is cast from the view passed to bind, so that view
   * must be a TableRow.
   */
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final TextView selfInsColCode;

  @NonNull
  public final TextView selfInsColDate;

  @NonNull
  public final TextView selfInsColEngHrs;

  @NonNull
  public final TextView selfInsColHours;

  @NonNull
  public final TextView selfInsColId;

  @NonNull
  public final TextView selfInsColLoc;

  @NonNull
  public final TextView selfInsColOdometer;

  @NonNull
  public final TextView selfInsColOrigin;

  @NonNull
  public final TextView selfInsColTime;

  /**
   * Same object as rootView, taken by a cast rather than a lookup, so it can never be the view
   * reported missing.
   */
  @NonNull
  public final TableRow trHeader;

  /**
   * Private so that instances come only from bind, after every view has been checked non-null.
   */
  private SelfInsTableRowBinding(@NonNull TableRow rootView, @NonNull TextView selfInsColCode,
      @NonNull TextView selfInsColDate, @NonNull TextView selfInsColEngHrs,
      @NonNull TextView selfInsColHours, @NonNull TextView selfInsColId,
      @NonNull TextView selfInsColLoc, @NonNull TextView selfInsColOdometer,
      @NonNull TextView selfInsColOrigin, @NonNull TextView selfInsColTime,
      @NonNull TableRow trHeader) {
    this.rootView = rootView;
    this.selfInsColCode = selfInsColCode;
    this.selfInsColDate = selfInsColDate;
    this.selfInsColEngHrs = selfInsColEngHrs;
    this.selfInsColHours = selfInsColHours;
    this.selfInsColId = selfInsColId;
    this.selfInsColLoc = selfInsColLoc;
    this.selfInsColOdometer = selfInsColOdometer;
    this.selfInsColOrigin = selfInsColOrigin;
    this.selfInsColTime = selfInsColTime;
    this.trHeader = trHeader;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static SelfInsTableRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelfInsTableRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: the parent only supplies layout params, and attaching is
    // done separately below, so bind receives the inflated row itself rather than the parent that
    // LayoutInflater would return when attaching.
    View root = inflater.inflate(R.layout.self_ins_table_row, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelfInsTableRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to that view's id,
    // skipping the rest; only a full pass reaches the return. For example, if self_ins_col_hours
    // is absent, the code, date and eng_hrs checks pass, the break fires at the fourth lookup, and
    // the exception names self_ins_col_hours even if later cells are also missing.
    missingId: {
      id = R.id.self_ins_col_code;
      TextView selfInsColCode = rootView.findViewById(id);
      if (selfInsColCode == null) {
        break missingId;
      }

      id = R.id.self_ins_col_date;
      TextView selfInsColDate = rootView.findViewById(id);
      if (selfInsColDate == null) {
        break missingId;
      }

      id = R.id.self_ins_col_eng_hrs;
      TextView selfInsColEngHrs = rootView.findViewById(id);
      if (selfInsColEngHrs == null) {
        break missingId;
      }

      id = R.id.self_ins_col_hours;
      TextView selfInsColHours = rootView.findViewById(id);
      if (selfInsColHours == null) {
        break missingId;
      }

      id = R.id.self_ins_col_id;
      TextView selfInsColId = rootView.findViewById(id);
      if (selfInsColId == null) {
        break missingId;
      }

      id = R.id.self_ins_col_loc;
      TextView selfInsColLoc = rootView.findViewById(id);
      if (selfInsColLoc == null) {
        break missingId;
      }

      id = R.id.self_ins_col_odometer;
      TextView selfInsColOdometer = rootView.findViewById(id);
      if (selfInsColOdometer == null) {
        break missingId;
      }

      id = R.id.self_ins_col_origin;
      TextView selfInsColOrigin = rootView.findViewById(id);
      if (selfInsColOrigin == null) {
        break missingId;
      }

      id = R.id.self_ins_col_time;
      TextView selfInsColTime = rootView.findViewById(id);
      if (selfInsColTime == null) {
        break missingId;
      }

      // No lookup is made: the root itself is reused, and a root of any other type throws
      // ClassCastException here.
      TableRow trHeader = (TableRow) rootView;

      return new SelfInsTableRowBinding((TableRow) rootView, selfInsColCode, selfInsColDate,
          selfInsColEngHrs, selfInsColHours, selfInsColId, selfInsColLoc, selfInsColOdometer,
          selfInsColOrigin, selfInsColTime, trHeader);
    }
    // Turns the numeric id left by the failed lookup into its resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
