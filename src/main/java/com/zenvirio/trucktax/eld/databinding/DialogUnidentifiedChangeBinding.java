/*
 * Wraps a dialog_unidentified_change view tree and keeps direct, final references to its root and
 * twelve child views, so callers can read and wire them without repeated lookups. Both inflate
 * overloads build the tree and hand it to bind. bind can also be called on a tree inflated
 * elsewhere: it resolves every child by id and passes them all to the private constructor. Each
 * instance only holds references set once, and instances share no state.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.customResources.MultilineEditText;
import com.zenvirio.trucktax.eld.customResources.MultilineRadioGroup;

public final class DialogUnidentifiedChangeBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as unidentifiedChange, because bind passes the root
   * for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout unidentifiedChange;

  @NonNull
  public final TextView unidentifiedChangeAt;

  @NonNull
  public final TextView unidentifiedChangeAtInfo;

  @NonNull
  public final TextView unidentifiedChangeAtLbl;

  @NonNull
  public final Button unidentifiedChangeCancel;

  @NonNull
  public final MultilineEditText unidentifiedChangeComment;

  @NonNull
  public final Button unidentifiedChangeOk;

  @NonNull
  public final TextView unidentifiedChangeOtherInfo;

  @NonNull
  public final RadioButton unidentifiedChangeROf;

  @NonNull
  public final RadioButton unidentifiedChangeRPu;

  @NonNull
  public final RadioButton unidentifiedChangeRSb;

  @NonNull
  public final MultilineRadioGroup unidentifiedChangeRg;

  @NonNull
  public final TextView unidentifiedChangeTv;

  /**
   * Private, so the only way to get an instance is through bind. The constructor stores its
   * arguments without checks and relies on bind having already rejected any missing view.
   */
  private DialogUnidentifiedChangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout unidentifiedChange, @NonNull TextView unidentifiedChangeAt,
      @NonNull TextView unidentifiedChangeAtInfo, @NonNull TextView unidentifiedChangeAtLbl,
      @NonNull Button unidentifiedChangeCancel, @NonNull MultilineEditText unidentifiedChangeComment,
      @NonNull Button unidentifiedChangeOk, @NonNull TextView unidentifiedChangeOtherInfo,
      @NonNull RadioButton unidentifiedChangeROf, @NonNull RadioButton unidentifiedChangeRPu,
      @NonNull RadioButton unidentifiedChangeRSb, @NonNull MultilineRadioGroup unidentifiedChangeRg,
      @NonNull TextView unidentifiedChangeTv) {
    this.rootView = rootView;
    this.unidentifiedChange = unidentifiedChange;
    this.unidentifiedChangeAt = unidentifiedChangeAt;
    this.unidentifiedChangeAtInfo = unidentifiedChangeAtInfo;
    this.unidentifiedChangeAtLbl = unidentifiedChangeAtLbl;
    this.unidentifiedChangeCancel = unidentifiedChangeCancel;
    this.unidentifiedChangeComment = unidentifiedChangeComment;
    this.unidentifiedChangeOk = unidentifiedChangeOk;
    this.unidentifiedChangeOtherInfo = unidentifiedChangeOtherInfo;
    this.unidentifiedChangeROf = unidentifiedChangeROf;
    this.unidentifiedChangeRPu = unidentifiedChangeRPu;
    this.unidentifiedChangeRSb = unidentifiedChangeRSb;
    this.unidentifiedChangeRg = unidentifiedChangeRg;
    this.unidentifiedChangeTv = unidentifiedChangeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnidentifiedChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the new root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnidentifiedChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. When the inflater attaches a view, it
    // returns the parent, but here bind must always receive the new layout root, so attachment is
    // done separately by addView.
    View root = inflater.inflate(R.layout.dialog_unidentified_change, parent, false);
    // Passing true with a null parent throws a NullPointerException here, so callers asking for
    // attachment must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds all twelve ids looked up below; the root itself must be a
   * ConstraintLayout.
   */
  @NonNull
  public static DialogUnidentifiedChangeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching. A break out of this labeled block therefore leaves
    // id naming the first view not found, and the remaining lookups are skipped.
    missingId: {
      // The root is used as this field. The cast runs before any lookup, so a root of another type
      // throws ClassCastException rather than the missing-view error.
      ConstraintLayout unidentifiedChange = (ConstraintLayout) rootView;

      id = R.id.unidentified_change_at;
      // findViewById searches the root and all its descendants, so these views may be nested at
      // any depth.
      TextView unidentifiedChangeAt = rootView.findViewById(id);
      if (unidentifiedChangeAt == null) {
        break missingId;
      }

      id = R.id.unidentified_change_at_info;
      TextView unidentifiedChangeAtInfo = rootView.findViewById(id);
      if (unidentifiedChangeAtInfo == null) {
        break missingId;
      }

      id = R.id.unidentified_change_at_lbl;
      TextView unidentifiedChangeAtLbl = rootView.findViewById(id);
      if (unidentifiedChangeAtLbl == null) {
        break missingId;
      }

      id = R.id.unidentified_change_cancel;
      Button unidentifiedChangeCancel = rootView.findViewById(id);
      if (unidentifiedChangeCancel == null) {
        break missingId;
      }

      id = R.id.unidentified_change_comment;
      MultilineEditText unidentifiedChangeComment = rootView.findViewById(id);
      if (unidentifiedChangeComment == null) {
        break missingId;
      }

      id = R.id.unidentified_change_ok;
      Button unidentifiedChangeOk = rootView.findViewById(id);
      if (unidentifiedChangeOk == null) {
        break missingId;
      }

      id = R.id.unidentified_change_other_info;
      TextView unidentifiedChangeOtherInfo = rootView.findViewById(id);
      if (unidentifiedChangeOtherInfo == null) {
        break missingId;
      }

      id = R.id.unidentified_change_r_of;
      RadioButton unidentifiedChangeROf = rootView.findViewById(id);
      if (unidentifiedChangeROf == null) {
        break missingId;
      }

      id = R.id.unidentified_change_r_pu;
      RadioButton unidentifiedChangeRPu = rootView.findViewById(id);
      if (unidentifiedChangeRPu == null) {
        break missingId;
      }

      id = R.id.unidentified_change_r_sb;
      RadioButton unidentifiedChangeRSb = rootView.findViewById(id);
      if (unidentifiedChangeRSb == null) {
        break missingId;
      }

      id = R.id.unidentified_change_rg;
      MultilineRadioGroup unidentifiedChangeRg = rootView.findViewById(id);
      if (unidentifiedChangeRg == null) {
        break missingId;
      }

      id = R.id.unidentified_change_tv;
      TextView unidentifiedChangeTv = rootView.findViewById(id);
      if (unidentifiedChangeTv == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; rootView appears twice, as the private
      // root and as unidentifiedChange.
      return new DialogUnidentifiedChangeBinding((ConstraintLayout) rootView, unidentifiedChange,
          unidentifiedChangeAt, unidentifiedChangeAtInfo, unidentifiedChangeAtLbl,
          unidentifiedChangeCancel, unidentifiedChangeComment, unidentifiedChangeOk,
          unidentifiedChangeOtherInfo, unidentifiedChangeROf, unidentifiedChangeRPu,
          unidentifiedChangeRSb, unidentifiedChangeRg, unidentifiedChangeTv);
    }
    // For example, if every view exists except unidentified_change_rg, the block is left with id
    // set to R.id.unidentified_change_rg, and the message ends with that resource's full name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // bind either returns a fully populated object or throws; it never returns null or a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
