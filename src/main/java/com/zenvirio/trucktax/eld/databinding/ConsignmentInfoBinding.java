/*
 * Gives typed access to the seventeen views of consignment_info under its ConstraintLayout root.
 * inflate creates the layout and passes its root to bind. bind looks up each view by ID in field
 * order, casting it to the declared type, and constructs the binding only after all seventeen
 * lookups succeed. A missing view stops the sequence there and becomes a NullPointerException
 * naming its ID, so callers get either every field filled or no binding at all. Most inputs come
 * paired with a TextInputLayout field whose name adds L, such as consignmentFormPo and
 * consignmentFormPoL.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.customResources.MultilineEditText;

/**
 * Holds the views of consignment_info; every field is non-null once bind returns.
 */
public final class ConsignmentInfoBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that class; getRoot returns this same
   * instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView consignmentFormBlDate;

  @NonNull
  public final AutoCompleteTextView consignmentFormBlNo;

  @NonNull
  public final TextInputLayout consignmentFormBlNoL;

  @NonNull
  public final MultilineEditText consignmentFormDesc;

  @NonNull
  public final TextInputLayout consignmentFormDescL;

  @NonNull
  public final MultilineEditText consignmentFormNote;

  @NonNull
  public final TextInputLayout consignmentFormNoteL;

  @NonNull
  public final Spinner consignmentFormPack;

  @NonNull
  public final TextView consignmentFormPackLbl;

  @NonNull
  public final AutoCompleteTextView consignmentFormPo;

  @NonNull
  public final TextInputLayout consignmentFormPoL;

  @NonNull
  public final AutoCompleteTextView consignmentFormQty;

  @NonNull
  public final TextInputLayout consignmentFormQtyL;

  @NonNull
  public final AutoCompleteTextView consignmentFormWt;

  @NonNull
  public final TextInputLayout consignmentFormWtL;

  @NonNull
  public final ToggleButton consignmentFormWtLbs;

  @NonNull
  public final TextView consignmentInfoHeader;

  /**
   * Only stores references; being private, it is reached only from bind, after every argument has
   * been checked for null.
   */
  private ConsignmentInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView consignmentFormBlDate,
      @NonNull AutoCompleteTextView consignmentFormBlNo,
      @NonNull TextInputLayout consignmentFormBlNoL,
      @NonNull MultilineEditText consignmentFormDesc,
      @NonNull TextInputLayout consignmentFormDescL,
      @NonNull MultilineEditText consignmentFormNote,
      @NonNull TextInputLayout consignmentFormNoteL,
      @NonNull Spinner consignmentFormPack,
      @NonNull TextView consignmentFormPackLbl,
      @NonNull AutoCompleteTextView consignmentFormPo,
      @NonNull TextInputLayout consignmentFormPoL,
      @NonNull AutoCompleteTextView consignmentFormQty,
      @NonNull TextInputLayout consignmentFormQtyL,
      @NonNull AutoCompleteTextView consignmentFormWt,
      @NonNull TextInputLayout consignmentFormWtL,
      @NonNull ToggleButton consignmentFormWtLbs,
      @NonNull TextView consignmentInfoHeader) {
    this.rootView = rootView;
    this.consignmentFormBlDate = consignmentFormBlDate;
    this.consignmentFormBlNo = consignmentFormBlNo;
    this.consignmentFormBlNoL = consignmentFormBlNoL;
    this.consignmentFormDesc = consignmentFormDesc;
    this.consignmentFormDescL = consignmentFormDescL;
    this.consignmentFormNote = consignmentFormNote;
    this.consignmentFormNoteL = consignmentFormNoteL;
    this.consignmentFormPack = consignmentFormPack;
    this.consignmentFormPackLbl = consignmentFormPackLbl;
    this.consignmentFormPo = consignmentFormPo;
    this.consignmentFormPoL = consignmentFormPoL;
    this.consignmentFormQty = consignmentFormQty;
    this.consignmentFormQtyL = consignmentFormQtyL;
    this.consignmentFormWt = consignmentFormWt;
    this.consignmentFormWtL = consignmentFormWtL;
    this.consignmentFormWtLbs = consignmentFormWtLbs;
    this.consignmentInfoHeader = consignmentInfoHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root given to bind, which after inflate is the view inflated from
    // consignment_info.
    return rootView;
  }

  @NonNull
  public static ConsignmentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated root has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsignmentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached and added to parent only on request, so bind gets the
    // layout's own root; attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.consignment_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConsignmentInfoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its ID can be reported.
    int id;
    missingId: {
      // Lookups run in field order, from consignment_form_bl_date to consignment_info_header; when
      // several views are missing, only the first in this order is reported.
      id = R.id.consignment_form_bl_date;
      TextView consignmentFormBlDate = rootView.findViewById(id);
      if (consignmentFormBlDate == null) {
        break missingId;
      }

      id = R.id.consignment_form_bl_no;
      // Each assignment casts the found view to the local's type, here AutoCompleteTextView, so a
      // view with this ID but another class throws ClassCastException instead of reaching the
      // missing-ID report.
      AutoCompleteTextView consignmentFormBlNo = rootView.findViewById(id);
      if (consignmentFormBlNo == null) {
        break missingId;
      }

      id = R.id.consignment_form_bl_no_l;
      // consignment_form_bl_no_l is checked separately from consignment_form_bl_no, so a layout
      // that keeps the input but drops its TextInputLayout still fails here.
      TextInputLayout consignmentFormBlNoL = rootView.findViewById(id);
      if (consignmentFormBlNoL == null) {
        break missingId;
      }

      id = R.id.consignment_form_desc;
      MultilineEditText consignmentFormDesc = rootView.findViewById(id);
      if (consignmentFormDesc == null) {
        break missingId;
      }

      id = R.id.consignment_form_desc_l;
      TextInputLayout consignmentFormDescL = rootView.findViewById(id);
      if (consignmentFormDescL == null) {
        break missingId;
      }

      id = R.id.consignment_form_note;
      MultilineEditText consignmentFormNote = rootView.findViewById(id);
      if (consignmentFormNote == null) {
        break missingId;
      }

      id = R.id.consignment_form_note_l;
      TextInputLayout consignmentFormNoteL = rootView.findViewById(id);
      if (consignmentFormNoteL == null) {
        break missingId;
      }

      id = R.id.consignment_form_pack;
      // The Spinner cast relies on consignment_form_pack being declared as a Spinner or a subclass
      // of it in the layout.
      Spinner consignmentFormPack = rootView.findViewById(id);
      if (consignmentFormPack == null) {
        break missingId;
      }

      id = R.id.consignment_form_pack_lbl;
      TextView consignmentFormPackLbl = rootView.findViewById(id);
      if (consignmentFormPackLbl == null) {
        break missingId;
      }

      id = R.id.consignment_form_po;
      AutoCompleteTextView consignmentFormPo = rootView.findViewById(id);
      if (consignmentFormPo == null) {
        break missingId;
      }

      id = R.id.consignment_form_po_l;
      TextInputLayout consignmentFormPoL = rootView.findViewById(id);
      if (consignmentFormPoL == null) {
        break missingId;
      }

      id = R.id.consignment_form_qty;
      AutoCompleteTextView consignmentFormQty = rootView.findViewById(id);
      if (consignmentFormQty == null) {
        break missingId;
      }

      id = R.id.consignment_form_qty_l;
      TextInputLayout consignmentFormQtyL = rootView.findViewById(id);
      if (consignmentFormQtyL == null) {
        break missingId;
      }

      id = R.id.consignment_form_wt;
      AutoCompleteTextView consignmentFormWt = rootView.findViewById(id);
      if (consignmentFormWt == null) {
        break missingId;
      }

      id = R.id.consignment_form_wt_l;
      TextInputLayout consignmentFormWtL = rootView.findViewById(id);
      if (consignmentFormWtL == null) {
        break missingId;
      }

      id = R.id.consignment_form_wt_lbs;
      // ToggleButton is the last input checked; after it, only the header lookup and the root cast
      // can still fail.
      ToggleButton consignmentFormWtLbs = rootView.findViewById(id);
      if (consignmentFormWtLbs == null) {
        break missingId;
      }

      id = R.id.consignment_info_header;
      TextView consignmentInfoHeader = rootView.findViewById(id);
      if (consignmentInfoHeader == null) {
        break missingId;
      }

      // The root cast needs the view given to bind to be a ConstraintLayout; any other root type
      // throws ClassCastException after all seventeen children were found.
      return new ConsignmentInfoBinding((ConstraintLayout) rootView, consignmentFormBlDate, consignmentFormBlNo, consignmentFormBlNoL, consignmentFormDesc, consignmentFormDescL, consignmentFormNote, consignmentFormNoteL, consignmentFormPack, consignmentFormPackLbl, consignmentFormPo, consignmentFormPoL, consignmentFormQty, consignmentFormQtyL, consignmentFormWt, consignmentFormWtL, consignmentFormWtLbs, consignmentInfoHeader);
    }
    // id still holds the ID of the step that broke out, so if only consignment_info_header is
    // absent, the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so code that wants to recover from an
    // incomplete layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
