/*
 * Binds the self_ins_split_base_layout layout, a ConstraintLayout holding an EditText, a Material
 * TextInputLayout and two TextViews. bind looks up the four IDs in a fixed order, throws naming
 * the first one that is missing, and otherwise returns a binding with all four fields set.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.zenvirio.trucktax.eld.R;

public final class SelfInsSplitBaseLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSplitNumbers;

  /**
   * This is a Material components class, so binding this layout relies on the Material library
   * being on the classpath.
   */
  @NonNull
  public final TextInputLayout tilSplitNumbers;

  @NonNull
  public final TextView tvSplitHoursHeading;

  @NonNull
  public final TextView tvSplitNumbers;

  /**
   * Private; only bind calls it, once all four lookups have returned a view.
   */
  private SelfInsSplitBaseLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etSplitNumbers, @NonNull TextInputLayout tilSplitNumbers,
      @NonNull TextView tvSplitHoursHeading, @NonNull TextView tvSplitNumbers) {
    this.rootView = rootView;
    this.etSplitNumbers = etSplitNumbers;
    this.tilSplitNumbers = tilSplitNumbers;
    this.tvSplitHoursHeading = tvSplitHoursHeading;
    this.tvSplitNumbers = tvSplitNumbers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelfInsSplitBaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelfInsSplitBaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating runs bind at once, so a layout file that lacks any of the four IDs makes inflate
    // throw.
    View root = inflater.inflate(R.layout.self_ins_split_base_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelfInsSplitBaseLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource ID.
    int id;
    missingId: {
      // et_split_numbers is checked before til_split_numbers; when both are missing, the error
      // names et_split_numbers.
      id = R.id.et_split_numbers;
      EditText etSplitNumbers = rootView.findViewById(R.id.et_split_numbers);
      if (etSplitNumbers == null) {
        break missingId;
      }

      id = R.id.til_split_numbers;
      TextInputLayout tilSplitNumbers = rootView.findViewById(R.id.til_split_numbers);
      if (tilSplitNumbers == null) {
        break missingId;
      }

      id = R.id.tv_split_hours_heading;
      TextView tvSplitHoursHeading = rootView.findViewById(R.id.tv_split_hours_heading);
      if (tvSplitHoursHeading == null) {
        break missingId;
      }

      id = R.id.tv_split_numbers;
      TextView tvSplitNumbers = rootView.findViewById(R.id.tv_split_numbers);
      if (tvSplitNumbers == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after the
      // lookups have passed.
      return new SelfInsSplitBaseLayoutBinding((ConstraintLayout) rootView, etSplitNumbers,
          tilSplitNumbers, tvSplitHoursHeading, tvSplitNumbers);
    }
    // The exception message uses the readable resource name rather than the integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
