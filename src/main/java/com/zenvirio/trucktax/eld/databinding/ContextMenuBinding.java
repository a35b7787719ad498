/*
 * Holds references to the context menu layout: a RelativeLayout root with three ImageViews, a
 * separator View and a count TextView. inflate creates the tree and delegates to bind, which also
 * accepts an already inflated root. Unlike the child lookups, the contextMenu field is the root
 * itself, so the field and getRoot return the same object.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class ContextMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contextMenu;

  @NonNull
  public final ImageView contextMenuClear;

  /**
   * Kept as a plain View, so bind accepts any view type for context_menu_clear_sep.
   */
  @NonNull
  public final View contextMenuClearSep;

  @NonNull
  public final TextView contextMenuCountTxt;

  @NonNull
  public final ImageView contextMenuEdit;

  @NonNull
  public final ImageView contextMenuHistory;

  private ContextMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contextMenu, @NonNull ImageView contextMenuClear,
      @NonNull View contextMenuClearSep, @NonNull TextView contextMenuCountTxt,
      @NonNull ImageView contextMenuEdit, @NonNull ImageView contextMenuHistory) {
    this.rootView = rootView;
    this.contextMenu = contextMenu;
    this.contextMenuClear = contextMenuClear;
    this.contextMenuClearSep = contextMenuClearSep;
    this.contextMenuCountTxt = contextMenuCountTxt;
    this.contextMenuEdit = contextMenuEdit;
    this.contextMenuHistory = contextMenuHistory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContextMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContextMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The explicit addView handles attachment and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.context_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContextMenuBinding bind(@NonNull View rootView) {
    // id is assigned before each child lookup so the failure path can name it. The root cast comes
    // first and has no ID, so a root that is not a RelativeLayout fails with ClassCastException
    // rather than with the missing-view error.
    int id;
    missingId: {
      // The root view itself is the context menu container
      RelativeLayout contextMenu = (RelativeLayout) rootView;

      id = R.id.context_menu_clear;
      ImageView contextMenuClear = rootView.findViewById(id);
      if (contextMenuClear == null) {
        break missingId;
      }

      id = R.id.context_menu_clear_sep;
      View contextMenuClearSep = rootView.findViewById(id);
      if (contextMenuClearSep == null) {
        break missingId;
      }

      id = R.id.context_menu_count_txt;
      TextView contextMenuCountTxt = rootView.findViewById(id);
      if (contextMenuCountTxt == null) {
        break missingId;
      }

      id = R.id.context_menu_edit;
      ImageView contextMenuEdit = rootView.findViewById(id);
      if (contextMenuEdit == null) {
        break missingId;
      }

      id = R.id.context_menu_history;
      ImageView contextMenuHistory = rootView.findViewById(id);
      if (contextMenuHistory == null) {
        break missingId;
      }

      return new ContextMenuBinding((RelativeLayout) rootView, contextMenu, contextMenuClear,
          contextMenuClearSep, contextMenuCountTxt, contextMenuEdit, contextMenuHistory);
    }
    // For example, a layout without context_menu_count_txt breaks with id at
    // R.id.context_menu_count_txt, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
