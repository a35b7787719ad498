/*
 * Gives typed access to the five views of the dialog_exit_pending_actions layout: three text views
 * and two buttons under a RelativeLayout root. The inflate overloads build the tree and hand it to
 * bind. bind looks up co_driver_info, continue_exit, pending_action_list, pending_action_ok and
 * pending_action_text in that order. The object is built only when all five exist; otherwise bind
 * throws with the name of the first one missing.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class DialogExitPendingActionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView coDriverInfo;

  @NonNull
  public final Button continueExit;

  @NonNull
  public final TextView pendingActionList;

  @NonNull
  public final Button pendingActionOk;

  @NonNull
  public final TextView pendingActionText;

  /**
   * Private, so each instance comes from bind after every argument has been checked against null.
   */
  private DialogExitPendingActionsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView coDriverInfo, @NonNull Button continueExit,
      @NonNull TextView pendingActionList, @NonNull Button pendingActionOk,
      @NonNull TextView pendingActionText) {
    this.rootView = rootView;
    this.coDriverInfo = coDriverInfo;
    this.continueExit = continueExit;
    this.pendingActionList = pendingActionList;
    this.pendingActionOk = pendingActionOk;
    this.pendingActionText = pendingActionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false); the root stays detached and gets no
   * parent-derived layout parameters.
   */
  @NonNull
  public static DialogExitPendingActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitPendingActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attachToParent true needs a non-null parent
    // for the addView call below.
    View root = inflater.inflate(R.layout.dialog_exit_pending_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitPendingActionsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.co_driver_info;
      TextView coDriverInfo = rootView.findViewById(id);
      if (coDriverInfo == null) {
        break missingId;
      }

      id = R.id.continue_exit;
      Button continueExit = rootView.findViewById(id);
      if (continueExit == null) {
        break missingId;
      }

      id = R.id.pending_action_list;
      TextView pendingActionList = rootView.findViewById(id);
      if (pendingActionList == null) {
        break missingId;
      }

      id = R.id.pending_action_ok;
      Button pendingActionOk = rootView.findViewById(id);
      if (pendingActionOk == null) {
        break missingId;
      }

      id = R.id.pending_action_text;
      TextView pendingActionText = rootView.findViewById(id);
      if (pendingActionText == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException, after all five
      // lookups have passed.
      return new DialogExitPendingActionsBinding((RelativeLayout) rootView, coDriverInfo,
          continueExit, pendingActionList, pendingActionOk, pendingActionText);
    }
    // If co_driver_info is absent, id is still R.id.co_driver_info, and none of the other four ids
    // are looked up before the exception is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
