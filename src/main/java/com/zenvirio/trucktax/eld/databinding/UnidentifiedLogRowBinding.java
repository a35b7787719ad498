/*
 * Binds the four required child views of the unidentified_log_row resource to final fields.
 * Inflation goes through inflate, which hands the root to bind. bind checks each ID in turn and
 * either returns a binding or throws a NullPointerException naming the first missing ID.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class UnidentifiedLogRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ulAlter;

  @NonNull
  public final TextView ulAlteredLog;

  /**
   * Its checked state lives in the view itself; this binding keeps no copy of it.
   */
  @NonNull
  public final CheckBox ulCheckbox;

  @NonNull
  public final TextView ulHeader;

  private UnidentifiedLogRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ulAlter,
      @NonNull TextView ulAlteredLog, @NonNull CheckBox ulCheckbox, @NonNull TextView ulHeader) {
    this.rootView = rootView;
    this.ulAlter = ulAlter;
    this.ulAlteredLog = ulAlteredLog;
    this.ulCheckbox = ulCheckbox;
    this.ulHeader = ulHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnidentifiedLogRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnidentifiedLogRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call; a true attachToParent then adds the root to parent,
    // which must not be null.
    View root = inflater.inflate(R.layout.unidentified_log_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnidentifiedLogRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the ID being looked up, so the throw below can name it after a break.
    missingId: {
      id = R.id.ul_alter;
      ImageView ulAlter = rootView.findViewById(id);
      if (ulAlter == null) {
        break missingId;
      }

      id = R.id.ul_altered_log;
      TextView ulAlteredLog = rootView.findViewById(id);
      if (ulAlteredLog == null) {
        break missingId;
      }

      id = R.id.ul_checkbox;
      CheckBox ulCheckbox = rootView.findViewById(id);
      if (ulCheckbox == null) {
        break missingId;
      }

      id = R.id.ul_header;
      TextView ulHeader = rootView.findViewById(id);
      if (ulHeader == null) {
        break missingId;
      }

      // The root is cast only here, after all four lookups, so a root of the wrong type fails only
      // once every child has been found.
      return new UnidentifiedLogRowBinding((ConstraintLayout) rootView, ulAlter, ulAlteredLog,
          ulCheckbox, ulHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
