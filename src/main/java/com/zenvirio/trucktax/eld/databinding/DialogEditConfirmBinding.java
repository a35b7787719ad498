/*
 * Holds typed references to every view of the dialog_edit_confirm layout so callers can reach them
 * without their own lookups. Both inflate overloads build the view tree and then pass its root to
 * bind, which can also be called alone on a tree inflated elsewhere. bind looks up each required
 * child by id, wraps the six included sub-layouts in their own binding classes, and only then
 * calls the private constructor. If any view is absent it throws instead, naming the first id that
 * failed. All fields are final and set once, so one instance always describes one view tree.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class DialogEditConfirmBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as RelativeLayout rather
   * than as a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final LinearLayout clDsEdit;

  @NonNull
  public final LinearLayout confirmDataDos;

  @NonNull
  public final LinearLayout confirmDataHeader;

  @NonNull
  public final LinearLayout confirmDataLoc;

  @NonNull
  public final LinearLayout confirmDosEdit;

  @NonNull
  public final LinearLayout confirmShEdit;

  @NonNull
  public final TextView editDescription;

  @NonNull
  public final TextView editDescriptionLabel;

  @NonNull
  public final TextView editedEvent;

  /**
   * Wraps the included sub-layout whose root has the id edited_event_layout; its inner views are
   * reached through this object, not through fields of this class.
   */
  @NonNull
  public final SplitConfirmationBinding editedEventLayout;

  @NonNull
  public final TextView editedHeader;

  @NonNull
  public final TextView editedLoc;

  @NonNull
  public final TextView eventLabel;

  /**
   * The four DutyStatusEditValueBinding fields share one type, and each wraps a separate included
   * root (in_comments, in_event, in_location or in_odometer), so they must not be swapped.
   */
  @NonNull
  public final DutyStatusEditValueBinding inComments;

  @NonNull
  public final DutyStatusEditValueBinding inEvent;

  @NonNull
  public final DutyStatusEditHeadingBinding inHeading;

  @NonNull
  public final DutyStatusEditValueBinding inLocation;

  @NonNull
  public final DutyStatusEditValueBinding inOdometer;

  @NonNull
  public final TextView locLabel;

  @NonNull
  public final TextView originalEvent;

  @NonNull
  public final LinearLayout originalEventLayout;

  @NonNull
  public final TextView originalHeader;

  @NonNull
  public final TextView originalLoc;

  @NonNull
  public final View viewSeparator;

  /**
   * Private, so every instance comes from bind after all arguments have been checked against null;
   * several parameters share a type, so argument order alone decides which view lands in which
   * field.
   */
  private DialogEditConfirmBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSave, @NonNull LinearLayout clDsEdit,
      @NonNull LinearLayout confirmDataDos, @NonNull LinearLayout confirmDataHeader,
      @NonNull LinearLayout confirmDataLoc, @NonNull LinearLayout confirmDosEdit,
      @NonNull LinearLayout confirmShEdit, @NonNull TextView editDescription,
      @NonNull TextView editDescriptionLabel, @NonNull TextView editedEvent,
      @NonNull SplitConfirmationBinding editedEventLayout, @NonNull TextView editedHeader,
      @NonNull TextView editedLoc, @NonNull TextView eventLabel,
      @NonNull DutyStatusEditValueBinding inComments, @NonNull DutyStatusEditValueBinding inEvent,
      @NonNull DutyStatusEditHeadingBinding inHeading,
      @NonNull DutyStatusEditValueBinding inLocation, @NonNull DutyStatusEditValueBinding inOdometer,
      @NonNull TextView locLabel, @NonNull TextView originalEvent,
      @NonNull LinearLayout originalEventLayout, @NonNull TextView originalHeader,
      @NonNull TextView originalLoc, @NonNull View viewSeparator) {
    // Plain assignment with no checks; the non-null guarantee rests on bind having tested each
    // value first.
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.clDsEdit = clDsEdit;
    this.confirmDataDos = confirmDataDos;
    this.confirmDataHeader = confirmDataHeader;
    this.confirmDataLoc = confirmDataLoc;
    this.confirmDosEdit = confirmDosEdit;
    this.confirmShEdit = confirmShEdit;
    this.editDescription = editDescription;
    this.editDescriptionLabel = editDescriptionLabel;
    this.editedEvent = editedEvent;
    this.editedEventLayout = editedEventLayout;
    this.editedHeader = editedHeader;
    this.editedLoc = editedLoc;
    this.eventLabel = eventLabel;
    this.inComments = inComments;
    this.inEvent = inEvent;
    this.inHeading = inHeading;
    this.inLocation = inLocation;
    this.inOdometer = inOdometer;
    this.locLabel = locLabel;
    this.originalEvent = originalEvent;
    this.originalEventLayout = originalEventLayout;
    this.originalHeader = originalHeader;
    this.originalLoc = originalLoc;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no parent to derive layout parameters
   * from and is left detached.
   */
  @NonNull
  public static DialogEditConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so the root receives layout parameters suited to
    // it; attachment is always false here and is done by addView below when asked.
    View root = inflater.inflate(R.layout.dialog_edit_confirm, parent, false);
    // A non-null parent is required whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks the fresh tree the same way it checks one passed in from outside, so a layout
    // lacking an expected id fails here.
    return bind(root);
  }

  /**
   * Expects the root of a dialog_edit_confirm tree: findViewById searches rootView and its
   * descendants, and the root itself must be a RelativeLayout for the cast at the end to succeed.
   */
  @NonNull
  public static DialogEditConfirmBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cl_ds_edit;
      LinearLayout clDsEdit = rootView.findViewById(id);
      if (clDsEdit == null) {
        break missingId;
      }

      id = R.id.confirm_data_dos;
      LinearLayout confirmDataDos = rootView.findViewById(id);
      if (confirmDataDos == null) {
        break missingId;
      }

      id = R.id.confirm_data_header;
      LinearLayout confirmDataHeader = rootView.findViewById(id);
      if (confirmDataHeader == null) {
        break missingId;
      }

      id = R.id.confirm_data_loc;
      LinearLayout confirmDataLoc = rootView.findViewById(id);
      if (confirmDataLoc == null) {
        break missingId;
      }

      id = R.id.confirm_dos_edit;
      LinearLayout confirmDosEdit = rootView.findViewById(id);
      if (confirmDosEdit == null) {
        break missingId;
      }

      id = R.id.confirm_sh_edit;
      LinearLayout confirmShEdit = rootView.findViewById(id);
      if (confirmShEdit == null) {
        break missingId;
      }

      id = R.id.edit_description;
      TextView editDescription = rootView.findViewById(id);
      if (editDescription == null) {
        break missingId;
      }

      id = R.id.edit_description_label;
      TextView editDescriptionLabel = rootView.findViewById(id);
      if (editDescriptionLabel == null) {
        break missingId;
      }

      id = R.id.edited_event;
      TextView editedEvent = rootView.findViewById(id);
      if (editedEvent == null) {
        break missingId;
      }

      id = R.id.edited_event_layout;
      View editedEventLayout = rootView.findViewById(id);
      if (editedEventLayout == null) {
        break missingId;
      }
      // The sub-layout is wrapped only after its root has been found, so the nested bind never
      // receives null; the same pattern repeats for the five other includes below.
      SplitConfirmationBinding binding_editedEventLayout = SplitConfirmationBinding.bind(editedEventLayout);

      id = R.id.edited_header;
      TextView editedHeader = rootView.findViewById(id);
      if (editedHeader == null) {
        break missingId;
      }

      id = R.id.edited_loc;
      TextView editedLoc = rootView.findViewById(id);
      if (editedLoc == null) {
        break missingId;
      }

      id = R.id.event_label;
      TextView eventLabel = rootView.findViewById(id);
      if (eventLabel == null) {
        break missingId;
      }

      id = R.id.in_comments;
      View inComments = rootView.findViewById(id);
      if (inComments == null) {
        break missingId;
      }
      DutyStatusEditValueBinding binding_inComments = DutyStatusEditValueBinding.bind(inComments);

      id = R.id.in_event;
      View inEvent = rootView.findViewById(id);
      if (inEvent == null) {
        break missingId;
      }
      DutyStatusEditValueBinding binding_inEvent = DutyStatusEditValueBinding.bind(inEvent);

      id = R.id.in_heading;
      View inHeading = rootView.findViewById(id);
      if (inHeading == null) {
        break missingId;
      }
      DutyStatusEditHeadingBinding binding_inHeading = DutyStatusEditHeadingBinding.bind(inHeading);

      id = R.id.in_location;
      View inLocation = rootView.findViewById(id);
      if (inLocation == null) {
        break missingId;
      }
      DutyStatusEditValueBinding binding_inLocation = DutyStatusEditValueBinding.bind(inLocation);

      id = R.id.in_odometer;
      View inOdometer = rootView.findViewById(id);
      if (inOdometer == null) {
        break missingId;
      }
      DutyStatusEditValueBinding binding_inOdometer = DutyStatusEditValueBinding.bind(inOdometer);

      id = R.id.loc_label;
      TextView locLabel = rootView.findViewById(id);
      if (locLabel == null) {
        break missingId;
      }

      id = R.id.original_event;
      TextView originalEvent = rootView.findViewById(id);
      if (originalEvent == null) {
        break missingId;
      }

      id = R.id.original_event_layout;
      LinearLayout originalEventLayout = rootView.findViewById(id);
      if (originalEventLayout == null) {
        break missingId;
      }

      id = R.id.original_header;
      TextView originalHeader = rootView.findViewById(id);
      if (originalHeader == null) {
        break missingId;
      }

      id = R.id.original_loc;
      TextView originalLoc = rootView.findViewById(id);
      if (originalLoc == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = rootView.findViewById(id);
      if (viewSeparator == null) {
        break missingId;
      }

      // Reached only when all required lookups succeeded; a root that is not a RelativeLayout
      // throws ClassCastException here rather than the missing-view error.
      return new DialogEditConfirmBinding((RelativeLayout) rootView, btnCancel, btnSave, clDsEdit,
          confirmDataDos, confirmDataHeader, confirmDataLoc, confirmDosEdit, confirmShEdit,
          editDescription, editDescriptionLabel, editedEvent, binding_editedEventLayout,
          editedHeader, editedLoc, eventLabel, binding_inComments, binding_inEvent,
          binding_inHeading, binding_inLocation, binding_inOdometer, locLabel, originalEvent,
          originalEventLayout, originalHeader, originalLoc, viewSeparator);
    }
    // id still holds the last value assigned before the break: if btn_cancel is found but btn_save
    // is not, it is R.id.btn_save, and getResourceName turns that int into its full
    // package:id/btn_save name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported as a NullPointerException carrying that name, and no partial binding is
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
