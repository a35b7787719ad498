/*
 * Binds the views of the trp_sht_lv resource to final typed fields. The inflate overloads build
 * the tree and pass its root to bind, and bind can also wrap a tree that is already inflated. bind
 * finds eight required children by ID and reads mainLayout from the root itself. It fails on the
 * first missing ID with a NullPointerException that names it.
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

public final class TrpShtLvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dtDft;

  @NonNull
  public final RelativeLayout dtLyt;

  @NonNull
  public final TextView dtTv;

  @NonNull
  public final TextView ldTypDft;

  @NonNull
  public final TextView ldTypTv;

  /**
   * Same object as rootView and getRoot(), exposed under its own name.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView trpNoDft;

  @NonNull
  public final RelativeLayout trpNoLyt;

  @NonNull
  public final TextView trpNoTv;

  private TrpShtLvBinding(@NonNull LinearLayout rootView, @NonNull TextView dtDft,
      @NonNull RelativeLayout dtLyt, @NonNull TextView dtTv, @NonNull TextView ldTypDft,
      @NonNull TextView ldTypTv, @NonNull LinearLayout mainLayout, @NonNull TextView trpNoDft,
      @NonNull RelativeLayout trpNoLyt, @NonNull TextView trpNoTv) {
    this.rootView = rootView;
    this.dtDft = dtDft;
    this.dtLyt = dtLyt;
    this.dtTv = dtTv;
    this.ldTypDft = ldTypDft;
    this.ldTypTv = ldTypTv;
    this.mainLayout = mainLayout;
    this.trpNoDft = trpNoDft;
    this.trpNoLyt = trpNoLyt;
    this.trpNoTv = trpNoTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrpShtLvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrpShtLvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout params here; adding to it happens in the next step
    // and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.trp_sht_lv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrpShtLvBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in this order, and the first null jumps to the throw below with id still set to
    // that view's ID; for example, if dt_lyt is absent, dt_tv and the views after it are never
    // searched.
    missingId: {
      id = R.id.dt_dft;
      TextView dtDft = rootView.findViewById(id);
      if (dtDft == null) {
        break missingId;
      }

      id = R.id.dt_lyt;
      RelativeLayout dtLyt = rootView.findViewById(id);
      if (dtLyt == null) {
        break missingId;
      }

      id = R.id.dt_tv;
      TextView dtTv = rootView.findViewById(id);
      if (dtTv == null) {
        break missingId;
      }

      id = R.id.ld_typ_dft;
      TextView ldTypDft = rootView.findViewById(id);
      if (ldTypDft == null) {
        break missingId;
      }

      id = R.id.ld_typ_tv;
      TextView ldTypTv = rootView.findViewById(id);
      if (ldTypTv == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a LinearLayout throws
      // ClassCastException before the trp_no views are checked.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.trp_no_dft;
      TextView trpNoDft = rootView.findViewById(id);
      if (trpNoDft == null) {
        break missingId;
      }

      id = R.id.trp_no_lyt;
      RelativeLayout trpNoLyt = rootView.findViewById(id);
      if (trpNoLyt == null) {
        break missingId;
      }

      id = R.id.trp_no_tv;
      TextView trpNoTv = rootView.findViewById(id);
      if (trpNoTv == null) {
        break missingId;
      }

      return new TrpShtLvBinding((LinearLayout) rootView, dtDft, dtLyt, dtTv, ldTypDft, ldTypTv,
          mainLayout, trpNoDft, trpNoLyt, trpNoTv);
    }
    // Builds the message from the resource name of the ID left in id when the block was exited.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
