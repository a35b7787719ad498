/*
 * Exposes typed references to the unidentified-log content layout: a ConstraintLayout root holding
 * four floating action buttons, two label TextViews, an inner ConstraintLayout and a LinearLayout.
 * The inflate overloads create the view tree and pass its root to bind, and bind can also adopt an
 * existing root. bind resolves the eight children in declaration order and stops at the first ID
 * not found. Callers therefore get either a binding with all eight fields non-null or a
 * NullPointerException carrying the missing resource's name. The binding only stores these views
 * and keeps no other state.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zenvirio.trucktax.eld.R;

public final class ContentUnidentifiedLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All public fields are final and assigned once in the private constructor, so the references
   * never change after bind returns.
   */
  @NonNull
  public final FloatingActionButton unidentifiedActions;

  @NonNull
  public final ConstraintLayout unidentifiedActionsBackground;

  @NonNull
  public final FloatingActionButton unidentifiedActionsDuplicate;

  @NonNull
  public final FloatingActionButton unidentifiedActionsInfo;

  @NonNull
  public final TextView unidentifiedActionsInfoL;

  @NonNull
  public final FloatingActionButton unidentifiedActionsSave;

  @NonNull
  public final TextView unidentifiedActionsSaveL;

  @NonNull
  public final LinearLayout unidentifiedLogFragment;

  private ContentUnidentifiedLogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton unidentifiedActions,
      @NonNull ConstraintLayout unidentifiedActionsBackground,
      @NonNull FloatingActionButton unidentifiedActionsDuplicate,
      @NonNull FloatingActionButton unidentifiedActionsInfo,
      @NonNull TextView unidentifiedActionsInfoL,
      @NonNull FloatingActionButton unidentifiedActionsSave,
      @NonNull TextView unidentifiedActionsSaveL, @NonNull LinearLayout unidentifiedLogFragment) {
    this.rootView = rootView;
    this.unidentifiedActions = unidentifiedActions;
    this.unidentifiedActionsBackground = unidentifiedActionsBackground;
    this.unidentifiedActionsDuplicate = unidentifiedActionsDuplicate;
    this.unidentifiedActionsInfo = unidentifiedActionsInfo;
    this.unidentifiedActionsInfoL = unidentifiedActionsInfoL;
    this.unidentifiedActionsSave = unidentifiedActionsSave;
    this.unidentifiedActionsSaveL = unidentifiedActionsSaveL;
    this.unidentifiedLogFragment = unidentifiedLogFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentUnidentifiedLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentUnidentifiedLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attaching, because attachment happens through
    // addView below and parent here only supplies layout params. With attachToParent true and
    // parent null, addView throws.
    View root = inflater.inflate(R.layout.content_unidentified_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentUnidentifiedLogBinding bind(@NonNull View rootView) {
    // Declared before the block and reassigned ahead of every lookup, so after a break it names
    // the view that was not found. For example, a layout lacking unidentified_actions_save leaves
    // id at R.id.unidentified_actions_save.
    int id;
    missingId: {
      id = R.id.unidentified_actions;
      // findViewById searches the root and all its descendants, so a child nested inside another
      // container is still found.
      FloatingActionButton unidentifiedActions = rootView.findViewById(id);
      if (unidentifiedActions == null) {
        break missingId;
      }

      id = R.id.unidentified_actions_background;
      ConstraintLayout unidentifiedActionsBackground = rootView.findViewById(id);
      if (unidentifiedActionsBackground == null) {
        break missingId;
      }

      id = R.id.unidentified_actions_duplicate;
      FloatingActionButton unidentifiedActionsDuplicate = rootView.findViewById(id);
      if (unidentifiedActionsDuplicate == null) {
        break missingId;
      }

      id = R.id.unidentified_actions_info;
      FloatingActionButton unidentifiedActionsInfo = rootView.findViewById(id);
      if (unidentifiedActionsInfo == null) {
        break missingId;
      }

      id = R.id.unidentified_actions_info_l;
      TextView unidentifiedActionsInfoL = rootView.findViewById(id);
      if (unidentifiedActionsInfoL == null) {
        break missingId;
      }

      id = R.id.unidentified_actions_save;
      FloatingActionButton unidentifiedActionsSave = rootView.findViewById(id);
      if (unidentifiedActionsSave == null) {
        break missingId;
      }

      id = R.id.unidentified_actions_save_l;
      TextView unidentifiedActionsSaveL = rootView.findViewById(id);
      if (unidentifiedActionsSaveL == null) {
        break missingId;
      }

      id = R.id.unidentified_log_fragment;
      LinearLayout unidentifiedLogFragment = rootView.findViewById(id);
      if (unidentifiedLogFragment == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with a different root type fails here
      // with ClassCastException even though every child was found.
      return new ContentUnidentifiedLogBinding((ConstraintLayout) rootView, unidentifiedActions,
          unidentifiedActionsBackground, unidentifiedActionsDuplicate, unidentifiedActionsInfo,
          unidentifiedActionsInfoL, unidentifiedActionsSave, unidentifiedActionsSaveL,
          unidentifiedLogFragment);
    }
    // The message is "Missing required view with ID: " followed by the resource name from
    // getResourceName, which identifies the absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
