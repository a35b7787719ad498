/*
 * Holds typed references to the views of the consignment_form layout so callers can reach each
 * field, button and label without their own lookups. Instances come only from the static inflate
 * overloads or bind, since the constructor is private: inflate builds the view tree from
 * R.layout.consignment_form and hands its root to bind, which resolves each view by id under that
 * root and passes them all to the constructor. Every field is final and set once, so a binding
 * reflects the tree it was built from and is not updated if views are later replaced. If any
 * lookup fails, no binding is made and bind throws instead.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.customResources.MultilineEditText;

/**
 * Implements ViewBinding so code written against that interface can get the root through getRoot;
 * the remaining state is the public view fields below, all non-null once construction succeeds.
 */
public final class ConsignmentFormBinding implements ViewBinding {
  /**
   * The inflated or bound root, kept private and exposed only through getRoot; bind casts the
   * incoming view to ScrollView to fill it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button consignmentConsigneeClear;

  @NonNull
  public final Button consignmentConsignmentClear;

  @NonNull
  public final TextView consignmentErrorText;

  @NonNull
  public final EditText consignmentFormAddr;

  /**
   * Fields whose names end in L are TextInputLayout instances in this file, except
   * consignmentFormStateL, which is a LinearLayout.
   */
  @NonNull
  public final TextInputLayout consignmentFormAddrL;

  @NonNull
  public final TextView consignmentFormBlDate;

  @NonNull
  public final TextInputLayout consignmentFormBlL;

  @NonNull
  public final EditText consignmentFormBlNo;

  @NonNull
  public final TextInputLayout consignmentFormBlNoL;

  @NonNull
  public final Button consignmentFormCancel;

  @NonNull
  public final EditText consignmentFormCity;

  @NonNull
  public final TextInputLayout consignmentFormCityL;

  /**
   * Typed as the project's MultilineEditText rather than EditText, as is consignmentFormNote;
   * bind's lookup must find that class under this id.
   */
  @NonNull
  public final MultilineEditText consignmentFormDesc;

  @NonNull
  public final TextInputLayout consignmentFormDescL;

  @NonNull
  public final EditText consignmentFormName;

  @NonNull
  public final TextInputLayout consignmentFormNameL;

  @NonNull
  public final MultilineEditText consignmentFormNote;

  @NonNull
  public final TextInputLayout consignmentFormNoteL;

  @NonNull
  public final EditText consignmentFormOdometer;

  @NonNull
  public final TextInputLayout consignmentFormOdometerL;

  @NonNull
  public final EditText consignmentFormPack;

  @NonNull
  public final TextInputLayout consignmentFormPackL;

  @NonNull
  public final EditText consignmentFormPo;

  @NonNull
  public final TextInputLayout consignmentFormPoL;

  @NonNull
  public final EditText consignmentFormQty;

  @NonNull
  public final TextInputLayout consignmentFormQtyL;

  @NonNull
  public final Button consignmentFormSave;

  @NonNull
  public final TextView consignmentFormState;

  @NonNull
  public final LinearLayout consignmentFormStateL;

  /**
   * Unlike most of its neighbouring EditText fields, consignmentFormWt has no TextInputLayout
   * field alongside it.
   */
  @NonNull
  public final EditText consignmentFormWt;

  @NonNull
  public final EditText consignmentFormZip;

  @NonNull
  public final TextInputLayout consignmentFormZipL;

  @NonNull
  public final TextView consignmentId;

  @NonNull
  public final TextView consignmentShipper;

  /**
   * An ImageView, not a Button, unlike the three clear fields.
   */
  @NonNull
  public final ImageView consignmentShipperAdd;

  @NonNull
  public final TextView consignmentShipperAddress;

  @NonNull
  public final TextView consignmentShipperCity;

  @NonNull
  public final Button consignmentShipperClear;

  @NonNull
  public final TextView consignmentShipperId;

  @NonNull
  public final TextView consignmentShipperState;

  @NonNull
  public final TextView consignmentShipperZip;

  @NonNull
  public final LinearLayout loadSheetForm;

  /**
   * Takes the root plus each view positionally in the same order as the fields; many arguments
   * share a type (TextView, EditText, TextInputLayout), so swapping two in the call from bind
   * still compiles but binds the wrong widgets. Only bind calls it.
   */
  private ConsignmentFormBinding(@NonNull ScrollView rootView,
      @NonNull Button consignmentConsigneeClear, @NonNull Button consignmentConsignmentClear,
      @NonNull TextView consignmentErrorText, @NonNull EditText consignmentFormAddr,
      @NonNull TextInputLayout consignmentFormAddrL, @NonNull TextView consignmentFormBlDate,
      @NonNull TextInputLayout consignmentFormBlL, @NonNull EditText consignmentFormBlNo,
      @NonNull TextInputLayout consignmentFormBlNoL, @NonNull Button consignmentFormCancel,
      @NonNull EditText consignmentFormCity, @NonNull TextInputLayout consignmentFormCityL,
      @NonNull MultilineEditText consignmentFormDesc, @NonNull TextInputLayout consignmentFormDescL,
      @NonNull EditText consignmentFormName, @NonNull TextInputLayout consignmentFormNameL,
      @NonNull MultilineEditText consignmentFormNote, @NonNull TextInputLayout consignmentFormNoteL,
      @NonNull EditText consignmentFormOdometer, @NonNull TextInputLayout consignmentFormOdometerL,
      @NonNull EditText consignmentFormPack, @NonNull TextInputLayout consignmentFormPackL,
      @NonNull EditText consignmentFormPo, @NonNull TextInputLayout consignmentFormPoL,
      @NonNull EditText consignmentFormQty, @NonNull TextInputLayout consignmentFormQtyL,
      @NonNull Button consignmentFormSave, @NonNull TextView consignmentFormState,
      @NonNull LinearLayout consignmentFormStateL, @NonNull EditText consignmentFormWt,
      @NonNull EditText consignmentFormZip, @NonNull TextInputLayout consignmentFormZipL,
      @NonNull TextView consignmentId, @NonNull TextView consignmentShipper,
      @NonNull ImageView consignmentShipperAdd, @NonNull TextView consignmentShipperAddress,
      @NonNull TextView consignmentShipperCity, @NonNull Button consignmentShipperClear,
      @NonNull TextView consignmentShipperId, @NonNull TextView consignmentShipperState,
      @NonNull TextView consignmentShipperZip, @NonNull LinearLayout loadSheetForm) {
    // Plain stores with no checks; the @NonNull guarantee rests on bind having rejected every null
    // lookup before this runs.
    this.rootView = rootView;
    this.consignmentConsigneeClear = consignmentConsigneeClear;
    this.consignmentConsignmentClear = consignmentConsignmentClear;
    this.consignmentErrorText = consignmentErrorText;
    this.consignmentFormAddr = consignmentFormAddr;
    this.consignmentFormAddrL = consignmentFormAddrL;
    this.consignmentFormBlDate = consignmentFormBlDate;
    this.consignmentFormBlL = consignmentFormBlL;
    this.consignmentFormBlNo = consignmentFormBlNo;
    this.consignmentFormBlNoL = consignmentFormBlNoL;
    this.consignmentFormCancel = consignmentFormCancel;
    this.consignmentFormCity = consignmentFormCity;
    this.consignmentFormCityL = consignmentFormCityL;
    this.consignmentFormDesc = consignmentFormDesc;
    this.consignmentFormDescL = consignmentFormDescL;
    this.consignmentFormName = consignmentFormName;
    this.consignmentFormNameL = consignmentFormNameL;
    this.consignmentFormNote = consignmentFormNote;
    this.consignmentFormNoteL = consignmentFormNoteL;
    this.consignmentFormOdometer = consignmentFormOdometer;
    this.consignmentFormOdometerL = consignmentFormOdometerL;
    this.consignmentFormPack = consignmentFormPack;
    this.consignmentFormPackL = consignmentFormPackL;
    this.consignmentFormPo = consignmentFormPo;
    this.consignmentFormPoL = consignmentFormPoL;
    this.consignmentFormQty = consignmentFormQty;
    this.consignmentFormQtyL = consignmentFormQtyL;
    this.consignmentFormSave = consignmentFormSave;
    this.consignmentFormState = consignmentFormState;
    this.consignmentFormStateL = consignmentFormStateL;
    this.consignmentFormWt = consignmentFormWt;
    this.consignmentFormZip = consignmentFormZip;
    this.consignmentFormZipL = consignmentFormZipL;
    this.consignmentId = consignmentId;
    this.consignmentShipper = consignmentShipper;
    this.consignmentShipperAdd = consignmentShipperAdd;
    this.consignmentShipperAddress = consignmentShipperAddress;
    this.consignmentShipperCity = consignmentShipperCity;
    this.consignmentShipperClear = consignmentShipperClear;
    this.consignmentShipperId = consignmentShipperId;
    this.consignmentShipperState = consignmentShipperState;
    this.consignmentShipperZip = consignmentShipperZip;
    this.loadSheetForm = loadSheetForm;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Always the stored ScrollView, the top of the tree that every field below was found in.
    return rootView;
  }

  @NonNull
  public static ConsignmentFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root is inflated standalone; with a null
    // parent LayoutInflater cannot build layout params from a parent, so the root's own
    // layout_width and layout_height attributes are dropped until it is added somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null or the addView call below throws
   * NullPointerException; when false, parent may be null and is used only for inflation.
   */
  @NonNull
  public static ConsignmentFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching: with true, LayoutInflater returns
    // the parent instead of the layout root, and bind would then search and cast the wrong view.
    // Passing parent still lets the inflater give root layout params suited to that parent.
    View root = inflater.inflate(R.layout.consignment_form, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation and before bind, gives the same tree as an
      // inflate-and-attach call while keeping root as the value handed to bind; bind searches
      // root's own subtree, so it works whether or not root is attached.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already holding this layout, such as one inflated elsewhere; rootView must
   * itself be a ScrollView, though that is checked only by the cast once all 42 lookups have
   * succeeded, so a wrong root type throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static ConsignmentFormBinding bind(@NonNull View rootView) {
    // Looks up every required view in turn; the first missing one ends the search.
    int id;
    // Each step sets id before looking it up, so when a check breaks out of this labeled block, id
    // still holds the id that failed and the code after the block can name it; the success path
    // returns from inside the block, so code below it runs only on failure. For example, if
    // consignment_form_wt were absent, the 29 lookups before it succeed, id is left as
    // R.id.consignment_form_wt, and the exception names that entry.
    missingId: {
      // Lookups run in alphabetical order of id name, not layout order, so with several views
      // missing the reported one is the first by name.
      id = R.id.consignment_consignee_clear;
      // The generic findViewById result is cast to the local's type on assignment, so a view that
      // exists under this id but has another class throws ClassCastException here instead of
      // reaching the null check; the same holds for every lookup below.
      Button consignmentConsigneeClear = rootView.findViewById(id);
      if (consignmentConsigneeClear == null) {
        break missingId;
      }

      id = R.id.consignment_consignment_clear;
      Button consignmentConsignmentClear = rootView.findViewById(id);
      if (consignmentConsignmentClear == null) {
        break missingId;
      }

      id = R.id.consignment_error_text;
      TextView consignmentErrorText = rootView.findViewById(id);
      if (consignmentErrorText == null) {
        break missingId;
      }

      id = R.id.consignment_form_addr;
      EditText consignmentFormAddr = rootView.findViewById(id);
      if (consignmentFormAddr == null) {
        break missingId;
      }

      id = R.id.consignment_form_addr_l;
      TextInputLayout consignmentFormAddrL = rootView.findViewById(id);
      if (consignmentFormAddrL == null) {
        break missingId;
      }

      id = R.id.consignment_form_bl_date;
      TextView consignmentFormBlDate = rootView.findViewById(id);
      if (consignmentFormBlDate == null) {
        break missingId;
      }

      id = R.id.consignment_form_bl_l;
      TextInputLayout consignmentFormBlL = rootView.findViewById(id);
      if (consignmentFormBlL == null) {
        break missingId;
      }

      id = R.id.consignment_form_bl_no;
      EditText consignmentFormBlNo = rootView.findViewById(id);
      if (consignmentFormBlNo == null) {
        break missingId;
      }

      id = R.id.consignment_form_bl_no_l;
      TextInputLayout consignmentFormBlNoL = rootView.findViewById(id);
      if (consignmentFormBlNoL == null) {
        break missingId;
      }

      id = R.id.consignment_form_cancel;
      Button consignmentFormCancel = rootView.findViewById(id);
      if (consignmentFormCancel == null) {
        break missingId;
      }

      id = R.id.consignment_form_city;
      EditText consignmentFormCity = rootView.findViewById(id);
      if (consignmentFormCity == null) {
        break missingId;
      }

      id = R.id.consignment_form_city_l;
      TextInputLayout consignmentFormCityL = rootView.findViewById(id);
      if (consignmentFormCityL == null) {
        break missingId;
      }

      id = R.id.consignment_form_desc;
      // The local is the project's MultilineEditText, so a plain EditText under
      // consignment_form_desc would fail at this assignment; consignment_form_note below has the
      // same requirement.
      MultilineEditText consignmentFormDesc = rootView.findViewById(id);
      if (consignmentFormDesc == null) {
        break missingId;
      }

      id = R.id.consignment_form_desc_l;
      TextInputLayout consignmentFormDescL = rootView.findViewById(id);
      if (consignmentFormDescL == null) {
        break missingId;
      }

      id = R.id.consignment_form_name;
      EditText consignmentFormName = rootView.findViewById(id);
      if (consignmentFormName == null) {
        break missingId;
      }

      id = R.id.consignment_form_name_l;
      TextInputLayout consignmentFormNameL = rootView.findViewById(id);
      if (consignmentFormNameL == null) {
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

      id = R.id.consignment_form_odometer;
      EditText consignmentFormOdometer = rootView.findViewById(id);
      if (consignmentFormOdometer == null) {
        break missingId;
      }

      id = R.id.consignment_form_odometer_l;
      TextInputLayout consignmentFormOdometerL = rootView.findViewById(id);
      if (consignmentFormOdometerL == null) {
        break missingId;
      }

      id = R.id.consignment_form_pack;
      EditText consignmentFormPack = rootView.findViewById(id);
      if (consignmentFormPack == null) {
        break missingId;
      }

      id = R.id.consignment_form_pack_l;
      TextInputLayout consignmentFormPackL = rootView.findViewById(id);
      if (consignmentFormPackL == null) {
        break missingId;
      }

      id = R.id.consignment_form_po;
      EditText consignmentFormPo = rootView.findViewById(id);
      if (consignmentFormPo == null) {
        break missingId;
      }

      id = R.id.consignment_form_po_l;
      TextInputLayout consignmentFormPoL = rootView.findViewById(id);
      if (consignmentFormPoL == null) {
        break missingId;
      }

      id = R.id.consignment_form_qty;
      EditText consignmentFormQty = rootView.findViewById(id);
      if (consignmentFormQty == null) {
        break missingId;
      }

      id = R.id.consignment_form_qty_l;
      TextInputLayout consignmentFormQtyL = rootView.findViewById(id);
      if (consignmentFormQtyL == null) {
        break missingId;
      }

      id = R.id.consignment_form_save;
      Button consignmentFormSave = rootView.findViewById(id);
      if (consignmentFormSave == null) {
        break missingId;
      }

      id = R.id.consignment_form_state;
      TextView consignmentFormState = rootView.findViewById(id);
      if (consignmentFormState == null) {
        break missingId;
      }

      id = R.id.consignment_form_state_l;
      // Unlike the other ids ending in _l, this one must resolve to a LinearLayout, not a
      // TextInputLayout.
      LinearLayout consignmentFormStateL = rootView.findViewById(id);
      if (consignmentFormStateL == null) {
        break missingId;
      }

      id = R.id.consignment_form_wt;
      EditText consignmentFormWt = rootView.findViewById(id);
      if (consignmentFormWt == null) {
        break missingId;
      }

      id = R.id.consignment_form_zip;
      EditText consignmentFormZip = rootView.findViewById(id);
      if (consignmentFormZip == null) {
        break missingId;
      }

      id = R.id.consignment_form_zip_l;
      TextInputLayout consignmentFormZipL = rootView.findViewById(id);
      if (consignmentFormZipL == null) {
        break missingId;
      }

      id = R.id.consignment_id;
      TextView consignmentId = rootView.findViewById(id);
      if (consignmentId == null) {
        break missingId;
      }

      id = R.id.consignment_shipper;
      TextView consignmentShipper = rootView.findViewById(id);
      if (consignmentShipper == null) {
        break missingId;
      }

      id = R.id.consignment_shipper_add;
      // Must be an ImageView; a Button under this id would fail the cast, since Button is not an
      // ImageView.
      ImageView consignmentShipperAdd = rootView.findViewById(id);
      if (consignmentShipperAdd == null) {
        break missingId;
      }

      id = R.id.consignment_shipper_address;
      TextView consignmentShipperAddress = rootView.findViewById(id);
      if (consignmentShipperAddress == null) {
        break missingId;
      }

      id = R.id.consignment_shipper_city;
      TextView consignmentShipperCity = rootView.findViewById(id);
      if (consignmentShipperCity == null) {
        break missingId;
      }

      id = R.id.consignment_shipper_clear;
      Button consignmentShipperClear = rootView.findViewById(id);
      if (consignmentShipperClear == null) {
        break missingId;
      }

      id = R.id.consignment_shipper_id;
      TextView consignmentShipperId = rootView.findViewById(id);
      if (consignmentShipperId == null) {
        break missingId;
      }

      id = R.id.consignment_shipper_state;
      TextView consignmentShipperState = rootView.findViewById(id);
      if (consignmentShipperState == null) {
        break missingId;
      }

      id = R.id.consignment_shipper_zip;
      TextView consignmentShipperZip = rootView.findViewById(id);
      if (consignmentShipperZip == null) {
        break missingId;
      }

      id = R.id.load_sheet_form;
      // The last lookup; passing it means every view is present and of the expected type, so the
      // constructor below receives no nulls.
      LinearLayout loadSheetForm = rootView.findViewById(id);
      if (loadSheetForm == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; adding a view means adding a
      // field, a parameter, an assignment, a lookup and an argument here, each in matching
      // position.
      return new ConsignmentFormBinding((ScrollView) rootView, consignmentConsigneeClear,
          consignmentConsignmentClear, consignmentErrorText, consignmentFormAddr,
          consignmentFormAddrL, consignmentFormBlDate, consignmentFormBlL, consignmentFormBlNo,
          consignmentFormBlNoL, consignmentFormCancel, consignmentFormCity, consignmentFormCityL,
          consignmentFormDesc, consignmentFormDescL, consignmentFormName, consignmentFormNameL,
          consignmentFormNote, consignmentFormNoteL, consignmentFormOdometer,
          consignmentFormOdometerL, consignmentFormPack, consignmentFormPackL, consignmentFormPo,
          consignmentFormPoL, consignmentFormQty, consignmentFormQtyL, consignmentFormSave,
          consignmentFormState, consignmentFormStateL, consignmentFormWt, consignmentFormZip,
          consignmentFormZipL, consignmentId, consignmentShipper, consignmentShipperAdd,
          consignmentShipperAddress, consignmentShipperCity, consignmentShipperClear,
          consignmentShipperId, consignmentShipperState, consignmentShipperZip, loadSheetForm);
    }
    // Reached only through a break, with id naming the failed lookup; getResourceName turns the
    // numeric id into its package:type/entry form, so the message shows the id as written in
    // resources rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a binding is never built with some views unset, so the @NonNull fields
    // hold for every instance callers receive.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
