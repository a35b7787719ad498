/*
 * Wraps a LinearLayout-rooted status log view. It holds a ListView table with a header row and
 * separator, a HorizontalScrollView, previous and next images, a date text and a content
 * container. inflate builds it from R.layout.fragment_self_insp_status_log. bind also serves the
 * inspection screen, which calls it on its layout_content subtree. bind resolves eleven ids in
 * order and throws, naming the first one that is missing.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class FragmentSelfInspStatusLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView insTabHHours;

  @NonNull
  public final ImageView ivEventLogNext;

  @NonNull
  public final ImageView ivEventLogPrevious;

  /**
   * The type is plain View, so any view class declared under self_ins_btn_sep satisfies the
   * lookup.
   */
  @NonNull
  public final View selfInsBtnSep;

  @NonNull
  public final RelativeLayout selfInsContent;

  @NonNull
  public final HorizontalScrollView selfInsHorizontalScroll;

  /**
   * Only the reference is held. The binding sets no adapter, so the table's rows depend on
   * whatever adapter callers attach.
   */
  @NonNull
  public final ListView selfInsTable;

  @NonNull
  public final TableRow selfInsTableHeader;

  @NonNull
  public final View selfInsTableHeaderSep;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvDateTxt;

  private FragmentSelfInspStatusLogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView insTabHHours, @NonNull ImageView ivEventLogNext,
      @NonNull ImageView ivEventLogPrevious, @NonNull View selfInsBtnSep,
      @NonNull RelativeLayout selfInsContent,
      @NonNull HorizontalScrollView selfInsHorizontalScroll, @NonNull ListView selfInsTable,
      @NonNull TableRow selfInsTableHeader, @NonNull View selfInsTableHeaderSep,
      @NonNull TextView textView, @NonNull TextView tvDateTxt) {
    this.rootView = rootView;
    this.insTabHHours = insTabHHours;
    this.ivEventLogNext = ivEventLogNext;
    this.ivEventLogPrevious = ivEventLogPrevious;
    this.selfInsBtnSep = selfInsBtnSep;
    this.selfInsContent = selfInsContent;
    this.selfInsHorizontalScroll = selfInsHorizontalScroll;
    this.selfInsTable = selfInsTable;
    this.selfInsTableHeader = selfInsTableHeader;
    this.selfInsTableHeaderSep = selfInsTableHeaderSep;
    this.textView = textView;
    this.tvDateTxt = tvDateTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelfInspStatusLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelfInspStatusLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_self_insp_status_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * When FragmentSelfInspectionBinding.bind calls this, rootView is that screen's layout_content
   * view. Every lookup then searches only that subtree, and the cast below requires it to be a
   * LinearLayout.
   */
  @NonNull
  public static FragmentSelfInspStatusLogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ins_tab_h_hours;
      TextView insTabHHours = rootView.findViewById(id);
      if (insTabHHours == null) {
        break missingId;
      }

      id = R.id.iv_event_log_next;
      ImageView ivEventLogNext = rootView.findViewById(id);
      if (ivEventLogNext == null) {
        break missingId;
      }

      id = R.id.iv_event_log_previous;
      ImageView ivEventLogPrevious = rootView.findViewById(id);
      if (ivEventLogPrevious == null) {
        break missingId;
      }

      id = R.id.self_ins_btn_sep;
      View selfInsBtnSep = rootView.findViewById(id);
      if (selfInsBtnSep == null) {
        break missingId;
      }

      id = R.id.self_ins_content;
      RelativeLayout selfInsContent = rootView.findViewById(id);
      if (selfInsContent == null) {
        break missingId;
      }

      id = R.id.self_ins_horizontal_scroll;
      HorizontalScrollView selfInsHorizontalScroll = rootView.findViewById(id);
      if (selfInsHorizontalScroll == null) {
        break missingId;
      }

      // The id keeps its capital T, as in self_ins_Table. R.id names are case-sensitive, so a
      // layout that declares self_ins_table fails this lookup.
      id = R.id.self_ins_Table;
      ListView selfInsTable = rootView.findViewById(id);
      if (selfInsTable == null) {
        break missingId;
      }

      id = R.id.self_ins_table_header;
      TableRow selfInsTableHeader = rootView.findViewById(id);
      if (selfInsTableHeader == null) {
        break missingId;
      }

      id = R.id.self_ins_table_header_sep;
      View selfInsTableHeaderSep = rootView.findViewById(id);
      if (selfInsTableHeaderSep == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_date_txt;
      TextView tvDateTxt = rootView.findViewById(id);
      if (tvDateTxt == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Otherwise ClassCastException is thrown
      // after every lookup has passed.
      return new FragmentSelfInspStatusLogBinding((LinearLayout) rootView, insTabHHours,
          ivEventLogNext, ivEventLogPrevious, selfInsBtnSep, selfInsContent,
          selfInsHorizontalScroll, selfInsTable, selfInsTableHeader, selfInsTableHeaderSep, textView,
          tvDateTxt);
    }
    // When this is reached through the inspection screen's bind, the exception also escapes that
    // call. A missing tv_date_txt then surfaces as an error naming tv_date_txt even though the
    // outer binding was requested.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
