/*
 * Wraps a dialog_violation_description tree with a ConstraintLayout root. It exposes two barriers,
 * seven plain views and four nested blocks, each held as its own DialogViolationDetailsBinding.
 * inflate builds the tree and passes it to bind. bind resolves the plain views by id, then finds
 * each nested block's root view and binds it through DialogViolationDetailsBinding.bind. All
 * results go to the private constructor, so a single instance gives typed access to the outer
 * layout and to all four nested blocks.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class DialogViolationDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier positions itself from the views it references, so these two move
   * with the content of the layouts they border.
   */
  @NonNull
  public final Barrier barrierLayout12;

  @NonNull
  public final Barrier barrierLayout34;

  @NonNull
  public final View bottomBorder;

  @NonNull
  public final View centerHorizontalBorder;

  @NonNull
  public final View centerVerticalBorder;

  /**
   * The root view itself, not a child; bind assigns the root to both this field and rootView.
   */
  @NonNull
  public final ConstraintLayout dashViolationDescription;

  @NonNull
  public final View endBorder;

  @NonNull
  public final View layoutBackground;

  @NonNull
  public final View startBorder;

  @NonNull
  public final View topBorder;

  /**
   * These four fields hold bindings, not views. Their views are reached through the nested
   * objects, whose roots are the views found under violation_details_layout_1 through
   * violation_details_layout_4.
   */
  @NonNull
  public final DialogViolationDetailsBinding violationDetailsLayout1;

  @NonNull
  public final DialogViolationDetailsBinding violationDetailsLayout2;

  @NonNull
  public final DialogViolationDetailsBinding violationDetailsLayout3;

  @NonNull
  public final DialogViolationDetailsBinding violationDetailsLayout4;

  private DialogViolationDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierLayout12, @NonNull Barrier barrierLayout34,
      @NonNull View bottomBorder, @NonNull View centerHorizontalBorder,
      @NonNull View centerVerticalBorder, @NonNull ConstraintLayout dashViolationDescription,
      @NonNull View endBorder, @NonNull View layoutBackground, @NonNull View startBorder,
      @NonNull View topBorder, @NonNull DialogViolationDetailsBinding violationDetailsLayout1,
      @NonNull DialogViolationDetailsBinding violationDetailsLayout2,
      @NonNull DialogViolationDetailsBinding violationDetailsLayout3,
      @NonNull DialogViolationDetailsBinding violationDetailsLayout4) {
    this.rootView = rootView;
    this.barrierLayout12 = barrierLayout12;
    this.barrierLayout34 = barrierLayout34;
    this.bottomBorder = bottomBorder;
    this.centerHorizontalBorder = centerHorizontalBorder;
    this.centerVerticalBorder = centerVerticalBorder;
    this.dashViolationDescription = dashViolationDescription;
    this.endBorder = endBorder;
    this.layoutBackground = layoutBackground;
    this.startBorder = startBorder;
    this.topBorder = topBorder;
    this.violationDetailsLayout1 = violationDetailsLayout1;
    this.violationDetailsLayout2 = violationDetailsLayout2;
    this.violationDetailsLayout3 = violationDetailsLayout3;
    this.violationDetailsLayout4 = violationDetailsLayout4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogViolationDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogViolationDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so bind receives the new layout root
    // rather than the parent. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_violation_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogViolationDescriptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each search, so a break leaves it naming the first missing view.
    // Lookups run in the order written: barriers, borders and background, then the four nested
    // blocks.
    missingId: {
      id = R.id.barrier_layout_1_2;
      Barrier barrierLayout12 = rootView.findViewById(id);
      if (barrierLayout12 == null) {
        break missingId;
      }

      id = R.id.barrier_layout_3_4;
      Barrier barrierLayout34 = rootView.findViewById(id);
      if (barrierLayout34 == null) {
        break missingId;
      }

      id = R.id.bottom_border;
      View bottomBorder = rootView.findViewById(id);
      if (bottomBorder == null) {
        break missingId;
      }

      id = R.id.center_horizontal_border;
      View centerHorizontalBorder = rootView.findViewById(id);
      if (centerHorizontalBorder == null) {
        break missingId;
      }

      id = R.id.center_vertical_border;
      View centerVerticalBorder = rootView.findViewById(id);
      if (centerVerticalBorder == null) {
        break missingId;
      }

      // This cast sits after five lookups. A missing barrier or border is therefore reported
      // before a non-ConstraintLayout root could raise ClassCastException.
      ConstraintLayout dashViolationDescription = (ConstraintLayout) rootView;

      id = R.id.end_border;
      View endBorder = rootView.findViewById(id);
      if (endBorder == null) {
        break missingId;
      }

      id = R.id.layout_background;
      View layoutBackground = rootView.findViewById(id);
      if (layoutBackground == null) {
        break missingId;
      }

      id = R.id.start_border;
      View startBorder = rootView.findViewById(id);
      if (startBorder == null) {
        break missingId;
      }

      id = R.id.top_border;
      View topBorder = rootView.findViewById(id);
      if (topBorder == null) {
        break missingId;
      }

      id = R.id.violation_details_layout_1;
      // Only the nested block's root is checked here. Views inside it are checked by
      // DialogViolationDetailsBinding.bind on the next step.
      View violationDetailsLayout1 = rootView.findViewById(id);
      if (violationDetailsLayout1 == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates directly out of this method and skips
      // the missing-id message built below.
      DialogViolationDetailsBinding binding_violationDetailsLayout1 = DialogViolationDetailsBinding.bind(violationDetailsLayout1);

      id = R.id.violation_details_layout_2;
      View violationDetailsLayout2 = rootView.findViewById(id);
      if (violationDetailsLayout2 == null) {
        break missingId;
      }
      DialogViolationDetailsBinding binding_violationDetailsLayout2 = DialogViolationDetailsBinding.bind(violationDetailsLayout2);

      id = R.id.violation_details_layout_3;
      View violationDetailsLayout3 = rootView.findViewById(id);
      if (violationDetailsLayout3 == null) {
        break missingId;
      }
      DialogViolationDetailsBinding binding_violationDetailsLayout3 = DialogViolationDetailsBinding.bind(violationDetailsLayout3);

      id = R.id.violation_details_layout_4;
      View violationDetailsLayout4 = rootView.findViewById(id);
      if (violationDetailsLayout4 == null) {
        break missingId;
      }
      // Reached only after all three earlier nested blocks were found and bound, since each block
      // is handled in sequence.
      DialogViolationDetailsBinding binding_violationDetailsLayout4 = DialogViolationDetailsBinding.bind(violationDetailsLayout4);

      // The nested bindings, not the raw views found by id, are passed to the constructor, so the
      // fields hold fully bound objects.
      return new DialogViolationDescriptionBinding((ConstraintLayout) rootView, barrierLayout12,
          barrierLayout34, bottomBorder, centerHorizontalBorder, centerVerticalBorder,
          dashViolationDescription, endBorder, layoutBackground, startBorder, topBorder,
          binding_violationDetailsLayout1, binding_violationDetailsLayout2,
          binding_violationDetailsLayout3, binding_violationDetailsLayout4);
    }
    // For example, if violation_details_layout_3 is missing, the first two nested blocks are
    // already bound, the break leaves id at R.id.violation_details_layout_3, and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
