/*
 * Gives typed access to a small layout made of a LinearLayout root holding one TextView, either by
 * inflating that layout or by binding an existing root.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class FuelTypeListTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView listViewText;

  private FuelTypeListTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextView listViewText) {
    this.rootView = rootView;
    this.listViewText = listViewText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuelTypeListTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuelTypeListTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching is done by hand, so the returned root is the
    // layout's own LinearLayout. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fuel_type_list_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuelTypeListTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // With only one lookup, a failure can only ever report list_view_text.
      id = R.id.list_view_text;
      TextView listViewText = rootView.findViewById(id);
      if (listViewText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new FuelTypeListTextBinding((LinearLayout) rootView, listViewText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
