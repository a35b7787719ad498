/*
 * Gives typed access to the views of the fragment_my_shipper layout. These are four EditTexts with
 * their four TextInputLayout wrappers, nine TextViews, three Buttons, an ImageView, a ListView and
 * several LinearLayouts. The two inflate overloads produce a root and pass it to bind, which can
 * also be called directly on an existing root. bind looks up twenty-five children by ID in a fixed
 * order and takes the root itself as mainLayout. It returns an instance only when every lookup
 * succeeds, and otherwise throws with the name of the first ID not found.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.zenvirio.trucktax.eld.R;

/**
 * Only bind creates instances, through the private constructor, so each of the twenty-six public
 * fields is non-null on any existing object.
 */
public final class FragmentMyShipperBinding implements ViewBinding {
  /**
   * Returned by getRoot and identical to mainLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addShpAddErrTv;

  @NonNull
  public final EditText addShpAddEt;

  @NonNull
  public final TextInputLayout addShpAddEtLyt;

  @NonNull
  public final Button addShpBtn;

  @NonNull
  public final LinearLayout addShpBtnLyt;

  @NonNull
  public final ImageView addShpClsIv;

  @NonNull
  public final TextView addShpCtyErrTv;

  @NonNull
  public final EditText addShpCtyEt;

  @NonNull
  public final TextInputLayout addShpCtyEtLyt;

  @NonNull
  public final Button addShpCxlBtn;

  @NonNull
  public final LinearLayout addShpLyt;

  @NonNull
  public final TextView addShpNomErrTv;

  @NonNull
  public final EditText addShpNomEt;

  @NonNull
  public final TextInputLayout addShpNomEtLyt;

  @NonNull
  public final TextView addShpStHntTv;

  @NonNull
  public final TextView addShpStTv;

  @NonNull
  public final Button addShpSvBtn;

  @NonNull
  public final TextView addShpZipErrTv;

  @NonNull
  public final EditText addShpZipEt;

  @NonNull
  public final TextInputLayout addShpZipEtLyt;

  @NonNull
  public final TextView hdgTv;

  /**
   * Not looked up by ID: bind assigns the root view itself here, so it always equals what getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final LinearLayout shpDtlLvLyt;

  @NonNull
  public final TextView shpDtlTv;

  @NonNull
  public final TextView shpIdHdnTv;

  @NonNull
  public final ListView shpLstVw;

  /**
   * Argument order matches both the field order and the constructor call in bind. Swapping two
   * parameters of the same type, such as two of the nine TextViews, would still compile but would
   * wire views to the wrong fields.
   */
  private FragmentMyShipperBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addShpAddErrTv, @NonNull EditText addShpAddEt,
      @NonNull TextInputLayout addShpAddEtLyt, @NonNull Button addShpBtn,
      @NonNull LinearLayout addShpBtnLyt, @NonNull ImageView addShpClsIv,
      @NonNull TextView addShpCtyErrTv, @NonNull EditText addShpCtyEt,
      @NonNull TextInputLayout addShpCtyEtLyt, @NonNull Button addShpCxlBtn,
      @NonNull LinearLayout addShpLyt, @NonNull TextView addShpNomErrTv,
      @NonNull EditText addShpNomEt, @NonNull TextInputLayout addShpNomEtLyt,
      @NonNull TextView addShpStHntTv, @NonNull TextView addShpStTv, @NonNull Button addShpSvBtn,
      @NonNull TextView addShpZipErrTv, @NonNull EditText addShpZipEt,
      @NonNull TextInputLayout addShpZipEtLyt, @NonNull TextView hdgTv,
      @NonNull LinearLayout mainLayout, @NonNull LinearLayout shpDtlLvLyt,
      @NonNull TextView shpDtlTv, @NonNull TextView shpIdHdnTv, @NonNull ListView shpLstVw) {
    this.rootView = rootView;
    this.addShpAddErrTv = addShpAddErrTv;
    this.addShpAddEt = addShpAddEt;
    this.addShpAddEtLyt = addShpAddEtLyt;
    this.addShpBtn = addShpBtn;
    this.addShpBtnLyt = addShpBtnLyt;
    this.addShpClsIv = addShpClsIv;
    this.addShpCtyErrTv = addShpCtyErrTv;
    this.addShpCtyEt = addShpCtyEt;
    this.addShpCtyEtLyt = addShpCtyEtLyt;
    this.addShpCxlBtn = addShpCxlBtn;
    this.addShpLyt = addShpLyt;
    this.addShpNomErrTv = addShpNomErrTv;
    this.addShpNomEt = addShpNomEt;
    this.addShpNomEtLyt = addShpNomEtLyt;
    this.addShpStHntTv = addShpStHntTv;
    this.addShpStTv = addShpStTv;
    this.addShpSvBtn = addShpSvBtn;
    this.addShpZipErrTv = addShpZipErrTv;
    this.addShpZipEt = addShpZipEt;
    this.addShpZipEtLyt = addShpZipEtLyt;
    this.hdgTv = hdgTv;
    this.mainLayout = mainLayout;
    this.shpDtlLvLyt = shpDtlLvLyt;
    this.shpDtlTv = shpDtlTv;
    this.shpIdHdnTv = shpIdHdnTv;
    this.shpLstVw = shpLstVw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyShipperBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so no container supplies layout parameters and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyShipperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root, which bind
    // expects. When attachToParent is true the caller must supply a non-null parent, because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_my_shipper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyShipperBinding bind(@NonNull View rootView) {
    // Set just before each findViewById so the exception after the block can name the lookup that
    // failed.
    int id;
    // A break from any check jumps past the return to the exception; with all twenty-five children
    // present, the block ends in the return instead.
    missingId: {
      // The order of checks decides which ID is reported: if add_shp_add_err_tv and shp_lst_vw are
      // both absent, only add_shp_add_err_tv appears in the message.
      id = R.id.add_shp_add_err_tv;
      TextView addShpAddErrTv = rootView.findViewById(id);
      if (addShpAddErrTv == null) {
        break missingId;
      }

      id = R.id.add_shp_add_et;
      EditText addShpAddEt = rootView.findViewById(id);
      if (addShpAddEt == null) {
        break missingId;
      }

      id = R.id.add_shp_add_et_lyt;
      TextInputLayout addShpAddEtLyt = rootView.findViewById(id);
      if (addShpAddEtLyt == null) {
        break missingId;
      }

      id = R.id.add_shp_btn;
      Button addShpBtn = rootView.findViewById(id);
      if (addShpBtn == null) {
        break missingId;
      }

      id = R.id.add_shp_btn_lyt;
      LinearLayout addShpBtnLyt = rootView.findViewById(id);
      if (addShpBtnLyt == null) {
        break missingId;
      }

      id = R.id.add_shp_cls_iv;
      ImageView addShpClsIv = rootView.findViewById(id);
      if (addShpClsIv == null) {
        break missingId;
      }

      id = R.id.add_shp_cty_err_tv;
      TextView addShpCtyErrTv = rootView.findViewById(id);
      if (addShpCtyErrTv == null) {
        break missingId;
      }

      id = R.id.add_shp_cty_et;
      EditText addShpCtyEt = rootView.findViewById(id);
      if (addShpCtyEt == null) {
        break missingId;
      }

      id = R.id.add_shp_cty_et_lyt;
      TextInputLayout addShpCtyEtLyt = rootView.findViewById(id);
      if (addShpCtyEtLyt == null) {
        break missingId;
      }

      id = R.id.add_shp_cxl_btn;
      Button addShpCxlBtn = rootView.findViewById(id);
      if (addShpCxlBtn == null) {
        break missingId;
      }

      id = R.id.add_shp_lyt;
      LinearLayout addShpLyt = rootView.findViewById(id);
      if (addShpLyt == null) {
        break missingId;
      }

      id = R.id.add_shp_nom_err_tv;
      TextView addShpNomErrTv = rootView.findViewById(id);
      if (addShpNomErrTv == null) {
        break missingId;
      }

      id = R.id.add_shp_nom_et;
      EditText addShpNomEt = rootView.findViewById(id);
      if (addShpNomEt == null) {
        break missingId;
      }

      id = R.id.add_shp_nom_et_lyt;
      TextInputLayout addShpNomEtLyt = rootView.findViewById(id);
      if (addShpNomEtLyt == null) {
        break missingId;
      }

      id = R.id.add_shp_st_hnt_tv;
      TextView addShpStHntTv = rootView.findViewById(id);
      if (addShpStHntTv == null) {
        break missingId;
      }

      id = R.id.add_shp_st_tv;
      TextView addShpStTv = rootView.findViewById(id);
      if (addShpStTv == null) {
        break missingId;
      }

      id = R.id.add_shp_sv_btn;
      Button addShpSvBtn = rootView.findViewById(id);
      if (addShpSvBtn == null) {
        break missingId;
      }

      id = R.id.add_shp_zip_err_tv;
      TextView addShpZipErrTv = rootView.findViewById(id);
      if (addShpZipErrTv == null) {
        break missingId;
      }

      id = R.id.add_shp_zip_et;
      EditText addShpZipEt = rootView.findViewById(id);
      if (addShpZipEt == null) {
        break missingId;
      }

      id = R.id.add_shp_zip_et_lyt;
      TextInputLayout addShpZipEtLyt = rootView.findViewById(id);
      if (addShpZipEtLyt == null) {
        break missingId;
      }

      id = R.id.hdg_tv;
      TextView hdgTv = rootView.findViewById(id);
      if (hdgTv == null) {
        break missingId;
      }

      // This cast sits between the hdg_tv and shp_dtl_lv_lyt checks. With a root that is not a
      // LinearLayout, an absent view earlier in the list is reported first. An absent
      // shp_dtl_lv_lyt, or any later one, is never reached, because a ClassCastException is thrown
      // first.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.shp_dtl_lv_lyt;
      LinearLayout shpDtlLvLyt = rootView.findViewById(id);
      if (shpDtlLvLyt == null) {
        break missingId;
      }

      id = R.id.shp_dtl_tv;
      TextView shpDtlTv = rootView.findViewById(id);
      if (shpDtlTv == null) {
        break missingId;
      }

      id = R.id.shp_id_hdn_tv;
      TextView shpIdHdnTv = rootView.findViewById(id);
      if (shpIdHdnTv == null) {
        break missingId;
      }

      id = R.id.shp_lst_vw;
      ListView shpLstVw = rootView.findViewById(id);
      if (shpLstVw == null) {
        break missingId;
      }

      // The root is passed as both rootView and mainLayout.
      return new FragmentMyShipperBinding((LinearLayout) rootView, addShpAddErrTv, addShpAddEt,
          addShpAddEtLyt, addShpBtn, addShpBtnLyt, addShpClsIv, addShpCtyErrTv, addShpCtyEt,
          addShpCtyEtLyt, addShpCxlBtn, addShpLyt, addShpNomErrTv, addShpNomEt, addShpNomEtLyt,
          addShpStHntTv, addShpStTv, addShpSvBtn, addShpZipErrTv, addShpZipEt, addShpZipEtLyt,
          hdgTv, mainLayout, shpDtlLvLyt, shpDtlTv, shpIdHdnTv, shpLstVw);
    }
    // Converts the integer ID held in id into its resource name so the message identifies the
    // view; for example, the name of shp_lst_vw when only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
