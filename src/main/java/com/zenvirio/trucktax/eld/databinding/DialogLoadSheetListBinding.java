/*
 * Binds the dialog_load_sheet_list layout to typed fields for its seventeen ID-bearing views:
 * eleven text views, one guideline, four buttons and the "or" text view. Callers either inflate
 * the layout through one of the two inflate methods or pass an existing root to bind. bind
 * searches for each ID in a fixed order and constructs the binding only after all seventeen
 * lookups succeed. If any lookup fails, it throws an exception naming the first missing ID.
 * Instances cannot be built any other way because the constructor is private.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class DialogLoadSheetListBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout
   * rather than the plain View the ViewBinding interface declares.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public view fields are final and assigned once in the constructor, and bind only reaches
   * the constructor after a null check on each, so none is ever null on a returned binding.
   */
  @NonNull
  public final TextView dialogActionText;

  @NonNull
  public final TextView dialogDestination;

  @NonNull
  public final TextView dialogDestinationText;

  @NonNull
  public final TextView dialogLoadDate;

  @NonNull
  public final TextView dialogLoadDateText;

  @NonNull
  public final TextView dialogLoadNumber;

  @NonNull
  public final TextView dialogLoadNumberText;

  @NonNull
  public final TextView dialogLoadSeq;

  @NonNull
  public final TextView dialogOrigin;

  @NonNull
  public final TextView dialogOriginText;

  /**
   * Typed as the ConstraintLayout Guideline rather than a plain View, so bind casts the found view
   * to Guideline and fails with ClassCastException if the layout puts another view type under that
   * ID.
   */
  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Button loadActionNo;

  @NonNull
  public final Button loadActionYes;

  @NonNull
  public final Button loadDelete;

  @NonNull
  public final Button loadEdit;

  @NonNull
  public final TextView orTv;

  @NonNull
  public final TextView yesNoLayoutText;

  /**
   * Private, so bind is the only way to create an instance; the argument order matches the order
   * of the lookups in bind.
   */
  private DialogLoadSheetListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogActionText, @NonNull TextView dialogDestination,
      @NonNull TextView dialogDestinationText, @NonNull TextView dialogLoadDate,
      @NonNull TextView dialogLoadDateText, @NonNull TextView dialogLoadNumber,
      @NonNull TextView dialogLoadNumberText, @NonNull TextView dialogLoadSeq,
      @NonNull TextView dialogOrigin, @NonNull TextView dialogOriginText,
      @NonNull Guideline guideline5, @NonNull Button loadActionNo, @NonNull Button loadActionYes,
      @NonNull Button loadDelete, @NonNull Button loadEdit, @NonNull TextView orTv,
      @NonNull TextView yesNoLayoutText) {
    this.rootView = rootView;
    this.dialogActionText = dialogActionText;
    this.dialogDestination = dialogDestination;
    this.dialogDestinationText = dialogDestinationText;
    this.dialogLoadDate = dialogLoadDate;
    this.dialogLoadDateText = dialogLoadDateText;
    this.dialogLoadNumber = dialogLoadNumber;
    this.dialogLoadNumberText = dialogLoadNumberText;
    this.dialogLoadSeq = dialogLoadSeq;
    this.dialogOrigin = dialogOrigin;
    this.dialogOriginText = dialogOriginText;
    this.guideline5 = guideline5;
    this.loadActionNo = loadActionNo;
    this.loadActionYes = loadActionYes;
    this.loadDelete = loadDelete;
    this.loadEdit = loadEdit;
    this.orTv = orTv;
    this.yesNoLayoutText = yesNoLayoutText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadSheetListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadSheetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent; the
    // explicit addView below then attaches it, so with attachToParent true a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_load_sheet_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing ID throws even though the root may already have
    // been added to the parent.
    return bind(root);
  }

  @NonNull
  public static DialogLoadSheetListBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress and is read after the block only when a lookup has
    // failed.
    int id;
    // The lookups run top to bottom and stop at the first failure, so only one missing ID is
    // reported. For example, if both load_edit and or_tv are missing, the break happens at
    // load_edit and the message names only load_edit.
    missingId: {
      id = R.id.dialog_action_text;
      TextView dialogActionText = (TextView) rootView.findViewById(id);
      if (dialogActionText == null) {
        break missingId;
      }

      id = R.id.dialog_destination;
      TextView dialogDestination = (TextView) rootView.findViewById(id);
      if (dialogDestination == null) {
        break missingId;
      }

      id = R.id.dialog_destination_text;
      TextView dialogDestinationText = (TextView) rootView.findViewById(id);
      if (dialogDestinationText == null) {
        break missingId;
      }

      id = R.id.dialog_load_date;
      TextView dialogLoadDate = (TextView) rootView.findViewById(id);
      if (dialogLoadDate == null) {
        break missingId;
      }

      id = R.id.dialog_load_date_text;
      TextView dialogLoadDateText = (TextView) rootView.findViewById(id);
      if (dialogLoadDateText == null) {
        break missingId;
      }

      id = R.id.dialog_load_number;
      TextView dialogLoadNumber = (TextView) rootView.findViewById(id);
      if (dialogLoadNumber == null) {
        break missingId;
      }

      id = R.id.dialog_load_number_text;
      TextView dialogLoadNumberText = (TextView) rootView.findViewById(id);
      if (dialogLoadNumberText == null) {
        break missingId;
      }

      id = R.id.dialog_load_seq;
      TextView dialogLoadSeq = (TextView) rootView.findViewById(id);
      if (dialogLoadSeq == null) {
        break missingId;
      }

      id = R.id.dialog_origin;
      TextView dialogOrigin = (TextView) rootView.findViewById(id);
      if (dialogOrigin == null) {
        break missingId;
      }

      id = R.id.dialog_origin_text;
      TextView dialogOriginText = (TextView) rootView.findViewById(id);
      if (dialogOriginText == null) {
        break missingId;
      }

      // guideline5 sits between the text views and the buttons in the lookup order, so a missing
      // guideline is reported before any missing button.
      id = R.id.guideline5;
      Guideline guideline5 = (Guideline) rootView.findViewById(id);
      if (guideline5 == null) {
        break missingId;
      }

      // The four buttons are looked up as no, yes, delete, then edit.
      id = R.id.load_action_no;
      Button loadActionNo = (Button) rootView.findViewById(id);
      if (loadActionNo == null) {
        break missingId;
      }

      id = R.id.load_action_yes;
      Button loadActionYes = (Button) rootView.findViewById(id);
      if (loadActionYes == null) {
        break missingId;
      }

      id = R.id.load_delete;
      Button loadDelete = (Button) rootView.findViewById(id);
      if (loadDelete == null) {
        break missingId;
      }

      id = R.id.load_edit;
      Button loadEdit = (Button) rootView.findViewById(id);
      if (loadEdit == null) {
        break missingId;
      }

      id = R.id.or_tv;
      TextView orTv = (TextView) rootView.findViewById(id);
      if (orTv == null) {
        break missingId;
      }

      // This is the last check; passing it means all seventeen views were found and the return
      // below runs.
      id = R.id.yes_no_layout_text;
      TextView yesNoLayoutText = (TextView) rootView.findViewById(id);
      if (yesNoLayoutText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, after all child lookups; a root of another type
      // throws ClassCastException only once every ID has been found.
      return new DialogLoadSheetListBinding((ConstraintLayout) rootView, dialogActionText,
          dialogDestination, dialogDestinationText, dialogLoadDate, dialogLoadDateText,
          dialogLoadNumber, dialogLoadNumberText, dialogLoadSeq, dialogOrigin, dialogOriginText,
          guideline5, loadActionNo, loadActionYes, loadDelete, loadEdit, orTv, yesNoLayoutText);
    }
    // Reached only through a break, so id holds the first failing ID and getResourceName turns it
    // into a readable name such as com.zenvirio.trucktax.eld:id/dialog_origin.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException rather than a custom type, so callers that catch it cannot tell
    // a missing view from other null dereferences.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
