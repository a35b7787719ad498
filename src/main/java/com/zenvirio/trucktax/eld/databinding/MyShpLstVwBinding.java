/*
 * Binds the my_shp_lst_vw layout, a LinearLayout whose thirteen children (nine TextViews and four
 * RelativeLayouts) become final typed fields. Both inflate overloads inflate the layout and pass
 * the result to bind. bind looks up all thirteen ids in the same order as the fields and
 * constructs the binding only once every one is found. The first missing id stops the lookups and
 * is reported by resource name in a NullPointerException, so callers can rely on every field being
 * non-null.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class MyShpLstVwBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ctyDft;

  /**
   * One of four RelativeLayout fields, with shpNomLyt, stLyt and zipLyt; the other nine are
   * TextViews.
   */
  @NonNull
  public final RelativeLayout ctyLyt;

  @NonNull
  public final TextView ctyTv;

  @NonNull
  public final TextView ldTypTv;

  @NonNull
  public final TextView shpIdTv;

  @NonNull
  public final TextView shpNomDft;

  @NonNull
  public final RelativeLayout shpNomLyt;

  @NonNull
  public final TextView shpNomTv;

  @NonNull
  public final TextView stDft;

  @NonNull
  public final RelativeLayout stLyt;

  @NonNull
  public final TextView zipDft;

  @NonNull
  public final RelativeLayout zipLyt;

  @NonNull
  public final TextView zipTv;

  /**
   * Receives views that bind has already checked. The argument order must match the call in bind,
   * since several neighbouring parameters share a type and a swap would still compile.
   */
  private MyShpLstVwBinding(@NonNull LinearLayout rootView, @NonNull TextView ctyDft,
      @NonNull RelativeLayout ctyLyt, @NonNull TextView ctyTv, @NonNull TextView ldTypTv,
      @NonNull TextView shpIdTv, @NonNull TextView shpNomDft, @NonNull RelativeLayout shpNomLyt,
      @NonNull TextView shpNomTv, @NonNull TextView stDft, @NonNull RelativeLayout stLyt,
      @NonNull TextView zipDft, @NonNull RelativeLayout zipLyt, @NonNull TextView zipTv) {
    this.rootView = rootView;
    this.ctyDft = ctyDft;
    this.ctyLyt = ctyLyt;
    this.ctyTv = ctyTv;
    this.ldTypTv = ldTypTv;
    this.shpIdTv = shpIdTv;
    this.shpNomDft = shpNomDft;
    this.shpNomLyt = shpNomLyt;
    this.shpNomTv = shpNomTv;
    this.stDft = stDft;
    this.stLyt = stLyt;
    this.zipDft = zipDft;
    this.zipLyt = zipLyt;
    this.zipTv = zipTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyShpLstVwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyShpLstVwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent given and attachToRoot false, the inflater uses the parent only for layout
    // params. When attachToParent is true, the view is added after inflation by addView rather
    // than by the inflater.
    View root = inflater.inflate(R.layout.my_shp_lst_vw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyShpLstVwBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Each step sets id before its lookup, so on a break id names the view that failed. For
    // example, if st_dft is absent, the four lookups after it never run.
    missingId: {
      id = R.id.cty_dft;
      TextView ctyDft = rootView.findViewById(id);
      if (ctyDft == null) {
        break missingId;
      }

      id = R.id.cty_lyt;
      // The lookup result is cast to the declared local type, so an id on a view that is not a
      // RelativeLayout throws a ClassCastException here instead of breaking out.
      RelativeLayout ctyLyt = rootView.findViewById(id);
      if (ctyLyt == null) {
        break missingId;
      }

      id = R.id.cty_tv;
      TextView ctyTv = rootView.findViewById(id);
      if (ctyTv == null) {
        break missingId;
      }

      id = R.id.ld_typ_tv;
      TextView ldTypTv = rootView.findViewById(id);
      if (ldTypTv == null) {
        break missingId;
      }

      id = R.id.shp_id_tv;
      TextView shpIdTv = rootView.findViewById(id);
      if (shpIdTv == null) {
        break missingId;
      }

      id = R.id.shp_nom_dft;
      TextView shpNomDft = rootView.findViewById(id);
      if (shpNomDft == null) {
        break missingId;
      }

      id = R.id.shp_nom_lyt;
      RelativeLayout shpNomLyt = rootView.findViewById(id);
      if (shpNomLyt == null) {
        break missingId;
      }

      id = R.id.shp_nom_tv;
      TextView shpNomTv = rootView.findViewById(id);
      if (shpNomTv == null) {
        break missingId;
      }

      id = R.id.st_dft;
      TextView stDft = rootView.findViewById(id);
      if (stDft == null) {
        break missingId;
      }

      id = R.id.st_lyt;
      RelativeLayout stLyt = rootView.findViewById(id);
      if (stLyt == null) {
        break missingId;
      }

      id = R.id.zip_dft;
      TextView zipDft = rootView.findViewById(id);
      if (zipDft == null) {
        break missingId;
      }

      id = R.id.zip_lyt;
      RelativeLayout zipLyt = rootView.findViewById(id);
      if (zipLyt == null) {
        break missingId;
      }

      id = R.id.zip_tv;
      TextView zipTv = rootView.findViewById(id);
      if (zipTv == null) {
        break missingId;
      }

      // Casting the root to LinearLayout is the last check, and it runs only after all thirteen
      // children were found.
      return new MyShpLstVwBinding((LinearLayout) rootView, ctyDft, ctyLyt, ctyTv, ldTypTv, shpIdTv,
          shpNomDft, shpNomLyt, shpNomTv, stDft, stLyt, zipDft, zipLyt, zipTv);
    }
    // The message is "Missing required view with ID: " plus the full resource name, which contains
    // the id name, for example zip_tv when only that last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
