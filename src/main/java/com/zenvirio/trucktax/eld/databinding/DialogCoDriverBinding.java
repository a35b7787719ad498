/*
 * Binds the dialog_co_driver layout, a RelativeLayout root holding a ListView, a ProgressBar and
 * two text views. inflate builds the tree and passes its root to bind. bind resolves the four
 * children in order and builds the holder only if every one exists; otherwise it throws a
 * NullPointerException naming the first missing ID. The holder sets no view state, so choosing
 * which of the loader, list and text views is visible is left to the code that owns the binding.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class DialogCoDriverBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView coDriverList;

  /**
   * The binding sets neither the visibility nor the progress of this ProgressBar; the caller
   * drives both.
   */
  @NonNull
  public final ProgressBar coDriverLoader;

  @NonNull
  public final TextView coDriverResult;

  @NonNull
  public final TextView coDriverText;

  private DialogCoDriverBinding(@NonNull RelativeLayout rootView, @NonNull ListView coDriverList,
      @NonNull ProgressBar coDriverLoader, @NonNull TextView coDriverResult,
      @NonNull TextView coDriverText) {
    this.rootView = rootView;
    this.coDriverList = coDriverList;
    this.coDriverLoader = coDriverLoader;
    this.coDriverResult = coDriverResult;
    this.coDriverText = coDriverText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCoDriverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCoDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters. Attaching is deferred to the next step, so bind
    // always gets the layout root.
    View root = inflater.inflate(R.layout.dialog_co_driver, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCoDriverBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.co_driver_list;
      ListView coDriverList = rootView.findViewById(R.id.co_driver_list);
      if (coDriverList == null) {
        break missingId;
      }

      id = R.id.co_driver_loader;
      // If co_driver_list is found but co_driver_loader is not, id was reassigned just above, so
      // the error names co_driver_loader.
      ProgressBar coDriverLoader = rootView.findViewById(R.id.co_driver_loader);
      if (coDriverLoader == null) {
        break missingId;
      }

      id = R.id.co_driver_result;
      TextView coDriverResult = rootView.findViewById(R.id.co_driver_result);
      if (coDriverResult == null) {
        break missingId;
      }

      id = R.id.co_driver_text;
      TextView coDriverText = rootView.findViewById(R.id.co_driver_text);
      if (coDriverText == null) {
        break missingId;
      }

      // Requires rootView to be a RelativeLayout, and is reached only when all four views were
      // found.
      return new DialogCoDriverBinding((RelativeLayout) rootView, coDriverList, coDriverLoader,
          coDriverResult, coDriverText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
