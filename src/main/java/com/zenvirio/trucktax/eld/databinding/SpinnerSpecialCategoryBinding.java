/*
 * Binds the spinner_special_category layout, a RelativeLayout root with two TextViews and an
 * ImageView, to typed public fields. inflate builds the view tree and bind finds each child by id.
 * bind either returns a binding with all three fields non-null or throws a NullPointerException
 * naming the first id it could not find.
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

public final class SpinnerSpecialCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView specialCategoryId;

  @NonNull
  public final ImageView specialCategoryLogo;

  @NonNull
  public final TextView specialCategoryValue;

  /**
   * Private; bind is the only caller and passes each child after its null check.
   */
  private SpinnerSpecialCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView specialCategoryId, @NonNull ImageView specialCategoryLogo,
      @NonNull TextView specialCategoryValue) {
    this.rootView = rootView;
    this.specialCategoryId = specialCategoryId;
    this.specialCategoryLogo = specialCategoryLogo;
    this.specialCategoryValue = specialCategoryValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerSpecialCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerSpecialCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters; the inflater never attaches, so bind always
    // receives the layout root.
    View root = inflater.inflate(R.layout.spinner_special_category, parent, false);
    // A true flag with a null parent fails in addView, so this combination needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerSpecialCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run id, logo, value. If only special_category_value is missing, the first two
    // succeed and that last id is reported.
    missingId: {
      id = R.id.special_category_id;
      TextView specialCategoryId = rootView.findViewById(id);
      if (specialCategoryId == null) {
        break missingId;
      }

      id = R.id.special_category_logo;
      ImageView specialCategoryLogo = rootView.findViewById(id);
      if (specialCategoryLogo == null) {
        break missingId;
      }

      id = R.id.special_category_value;
      TextView specialCategoryValue = rootView.findViewById(id);
      if (specialCategoryValue == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; another root type throws ClassCastException after all
      // lookups pass.
      return new SpinnerSpecialCategoryBinding((RelativeLayout) rootView, specialCategoryId,
          specialCategoryLogo, specialCategoryValue);
    }
    // Resolves the saved id to its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
