/*
 * Binds one row of the dialog_choose_rule_row layout, made of an arrow image and two text views
 * under a ConstraintLayout root. A caller inflates a row or binds an existing row view, then fills
 * the texts through the fields. bind throws a NullPointerException naming the first child that is
 * absent.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class DialogChooseRuleRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ruleArrow;

  @NonNull
  public final TextView ruleDescription;

  @NonNull
  public final TextView ruleId;

  private DialogChooseRuleRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ruleArrow, @NonNull TextView ruleDescription, @NonNull TextView ruleId) {
    this.rootView = rootView;
    this.ruleArrow = ruleArrow;
    this.ruleDescription = ruleDescription;
    this.ruleId = ruleId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseRuleRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When inflating rows for a ListView or other AdapterView, pass the list as parent with
   * attachToParent false. The parent still supplies layout parameters, whereas AdapterView.addView
   * throws UnsupportedOperationException.
   */
  @NonNull
  public static DialogChooseRuleRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_choose_rule_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts an already inflated row root, so an existing row view can be rebound without inflating
   * it again.
   */
  @NonNull
  public static DialogChooseRuleRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rule_arrow;
      ImageView ruleArrow = rootView.findViewById(R.id.rule_arrow);
      if (ruleArrow == null) {
        break missingId;
      }

      id = R.id.rule_description;
      TextView ruleDescription = rootView.findViewById(R.id.rule_description);
      if (ruleDescription == null) {
        break missingId;
      }

      id = R.id.rule_id;
      TextView ruleId = rootView.findViewById(R.id.rule_id);
      if (ruleId == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The cast requires the row root to be a
      // ConstraintLayout.
      return new DialogChooseRuleRowBinding((ConstraintLayout) rootView, ruleArrow, ruleDescription,
          ruleId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
