/*
 * Binds the dialog_mod_change layout to four typed text views: mod_change,
 * mod_change_countdown_text, mod_change_text and mod_continue. The inflate methods build the view
 * tree and hand the root to bind. bind resolves the IDs in that order and constructs the binding
 * with the RelativeLayout root only when every lookup succeeds. The first failed lookup ends the
 * search with a NullPointerException that carries the missing view's resource name.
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

public final class DialogModChangeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView modChange;

  @NonNull
  public final TextView modChangeCountdownText;

  @NonNull
  public final TextView modChangeText;

  /**
   * Typed as TextView, like modChange, so any view under mod_continue must be a TextView or a
   * subclass of it, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final TextView modContinue;

  /**
   * The private constructor leaves bind as the only factory, so every instance comes from a
   * hierarchy in which all four IDs were found.
   */
  private DialogModChangeBinding(@NonNull RelativeLayout rootView, @NonNull TextView modChange,
      @NonNull TextView modChangeCountdownText, @NonNull TextView modChangeText,
      @NonNull TextView modContinue) {
    this.rootView = rootView;
    this.modChange = modChange;
    this.modChangeCountdownText = modChangeCountdownText;
    this.modChangeText = modChangeText;
    this.modContinue = modContinue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogModChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters while the root stays detached; attaching is left to
    // the addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_mod_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModChangeBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is written to id before its lookup. A break therefore leaves id on the missing view,
    // and later IDs are never checked.
    missingId: {
      id = R.id.mod_change;
      TextView modChange = (TextView) rootView.findViewById(id);
      if (modChange == null) {
        break missingId;
      }

      id = R.id.mod_change_countdown_text;
      TextView modChangeCountdownText = (TextView) rootView.findViewById(id);
      if (modChangeCountdownText == null) {
        break missingId;
      }

      id = R.id.mod_change_text;
      TextView modChangeText = (TextView) rootView.findViewById(id);
      if (modChangeText == null) {
        break missingId;
      }

      id = R.id.mod_continue;
      TextView modContinue = (TextView) rootView.findViewById(id);
      if (modContinue == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; any other root type throws ClassCastException at this
      // cast.
      return new DialogModChangeBinding((RelativeLayout) rootView, modChange,
          modChangeCountdownText, modChangeText, modContinue);
    }
    // Reached only after a break, with id on the first view that was not found. For example, a
    // missing mod_change_text gives com.zenvirio.trucktax.eld:id/mod_change_text in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
