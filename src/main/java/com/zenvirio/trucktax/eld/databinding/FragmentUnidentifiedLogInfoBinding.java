/*
 * Binds the children of a layout whose root is a ScrollView to typed fields, so callers reach them
 * without their own lookups. Callers get an instance from either inflate method, both of which end
 * in bind, or by passing an already inflated root straight to bind. bind looks up every required
 * child by id in a fixed order and builds an instance only when all of them are present. The first
 * child it cannot find aborts the call with an exception naming it. The resulting object holds
 * only final references and keeps no mutable state of its own.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zenvirio.trucktax.eld.R;

/**
 * The constructor is private, so instances exist only through bind. Each instance pairs the root
 * ScrollView with 26 child views found beneath it.
 */
public final class FragmentUnidentifiedLogInfoBinding implements ViewBinding {
  /**
   * The root is held privately and reached through getRoot, while the children are public final
   * fields read directly.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView unidentifiedInfoHow;

  /**
   * Unlike its TextView and ImageView neighbours, this field is a ConstraintLayout container, yet
   * bind still finds it and requires it by id like any other child.
   */
  @NonNull
  public final ConstraintLayout unidentifiedInfoHowExp;

  @NonNull
  public final TextView unidentifiedInfoHowExp1;

  @NonNull
  public final TextView unidentifiedInfoHowExp10;

  @NonNull
  public final TextView unidentifiedInfoHowExp11;

  @NonNull
  public final ImageView unidentifiedInfoHowExp11Iv;

  @NonNull
  public final TextView unidentifiedInfoHowExp12;

  @NonNull
  public final ImageView unidentifiedInfoHowExp12Iv;

  @NonNull
  public final TextView unidentifiedInfoHowExp13;

  @NonNull
  public final ImageView unidentifiedInfoHowExp1Iv;

  @NonNull
  public final TextView unidentifiedInfoHowExp2;

  @NonNull
  public final ImageView unidentifiedInfoHowExp2Iv;

  @NonNull
  public final TextView unidentifiedInfoHowExp3;

  @NonNull
  public final TextView unidentifiedInfoHowExp4;

  @NonNull
  public final ImageView unidentifiedInfoHowExp4Iv;

  @NonNull
  public final TextView unidentifiedInfoHowExp5;

  @NonNull
  public final ImageView unidentifiedInfoHowExp5Iv;

  @NonNull
  public final TextView unidentifiedInfoHowExp6;

  @NonNull
  public final ImageView unidentifiedInfoHowExp6Iv;

  @NonNull
  public final TextView unidentifiedInfoHowExp7;

  /**
   * This is the only FloatingActionButton in the binding. bind requires it like the rest, so a
   * layout that drops it fails at bind time rather than at first use.
   */
  @NonNull
  public final FloatingActionButton unidentifiedInfoHowExp7Fab;

  @NonNull
  public final ImageView unidentifiedInfoHowExp7Iv;

  @NonNull
  public final TextView unidentifiedInfoHowExp9;

  @NonNull
  public final ImageView unidentifiedInfoHowExp9Iv;

  @NonNull
  public final TextView unidentifiedInfoWhat;

  @NonNull
  public final TextView unidentifiedInfoWhatExp;

  /**
   * Stores each view unchanged and performs no checks itself. It relies on bind having rejected
   * every null before calling it.
   */
  private FragmentUnidentifiedLogInfoBinding(@NonNull ScrollView rootView,
      @NonNull TextView unidentifiedInfoHow, @NonNull ConstraintLayout unidentifiedInfoHowExp,
      @NonNull TextView unidentifiedInfoHowExp1, @NonNull TextView unidentifiedInfoHowExp10,
      @NonNull TextView unidentifiedInfoHowExp11, @NonNull ImageView unidentifiedInfoHowExp11Iv,
      @NonNull TextView unidentifiedInfoHowExp12, @NonNull ImageView unidentifiedInfoHowExp12Iv,
      @NonNull TextView unidentifiedInfoHowExp13, @NonNull ImageView unidentifiedInfoHowExp1Iv,
      @NonNull TextView unidentifiedInfoHowExp2, @NonNull ImageView unidentifiedInfoHowExp2Iv,
      @NonNull TextView unidentifiedInfoHowExp3, @NonNull TextView unidentifiedInfoHowExp4,
      @NonNull ImageView unidentifiedInfoHowExp4Iv, @NonNull TextView unidentifiedInfoHowExp5,
      @NonNull ImageView unidentifiedInfoHowExp5Iv, @NonNull TextView unidentifiedInfoHowExp6,
      @NonNull ImageView unidentifiedInfoHowExp6Iv, @NonNull TextView unidentifiedInfoHowExp7,
      @NonNull FloatingActionButton unidentifiedInfoHowExp7Fab,
      @NonNull ImageView unidentifiedInfoHowExp7Iv, @NonNull TextView unidentifiedInfoHowExp9,
      @NonNull ImageView unidentifiedInfoHowExp9Iv, @NonNull TextView unidentifiedInfoWhat,
      @NonNull TextView unidentifiedInfoWhatExp) {
    this.rootView = rootView;
    this.unidentifiedInfoHow = unidentifiedInfoHow;
    this.unidentifiedInfoHowExp = unidentifiedInfoHowExp;
    this.unidentifiedInfoHowExp1 = unidentifiedInfoHowExp1;
    this.unidentifiedInfoHowExp10 = unidentifiedInfoHowExp10;
    this.unidentifiedInfoHowExp11 = unidentifiedInfoHowExp11;
    this.unidentifiedInfoHowExp11Iv = unidentifiedInfoHowExp11Iv;
    this.unidentifiedInfoHowExp12 = unidentifiedInfoHowExp12;
    this.unidentifiedInfoHowExp12Iv = unidentifiedInfoHowExp12Iv;
    this.unidentifiedInfoHowExp13 = unidentifiedInfoHowExp13;
    this.unidentifiedInfoHowExp1Iv = unidentifiedInfoHowExp1Iv;
    this.unidentifiedInfoHowExp2 = unidentifiedInfoHowExp2;
    this.unidentifiedInfoHowExp2Iv = unidentifiedInfoHowExp2Iv;
    this.unidentifiedInfoHowExp3 = unidentifiedInfoHowExp3;
    this.unidentifiedInfoHowExp4 = unidentifiedInfoHowExp4;
    this.unidentifiedInfoHowExp4Iv = unidentifiedInfoHowExp4Iv;
    this.unidentifiedInfoHowExp5 = unidentifiedInfoHowExp5;
    this.unidentifiedInfoHowExp5Iv = unidentifiedInfoHowExp5Iv;
    this.unidentifiedInfoHowExp6 = unidentifiedInfoHowExp6;
    this.unidentifiedInfoHowExp6Iv = unidentifiedInfoHowExp6Iv;
    this.unidentifiedInfoHowExp7 = unidentifiedInfoHowExp7;
    this.unidentifiedInfoHowExp7Fab = unidentifiedInfoHowExp7Fab;
    this.unidentifiedInfoHowExp7Iv = unidentifiedInfoHowExp7Iv;
    this.unidentifiedInfoHowExp9 = unidentifiedInfoHowExp9;
    this.unidentifiedInfoHowExp9Iv = unidentifiedInfoHowExp9Iv;
    this.unidentifiedInfoWhat = unidentifiedInfoWhat;
    this.unidentifiedInfoWhatExp = unidentifiedInfoWhatExp;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot to ScrollView, so callers need no cast to use
   * scroll-specific methods.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching. The inflated root
   * therefore gets no layout params derived from a parent.
   */
  @NonNull
  public static FragmentUnidentifiedLogInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot forced to false and adds the root by hand afterwards. Without that,
   * the inflater would return the parent instead of the layout's own root, and bind would then
   * search from the parent. Passing parent still lets the inflater build layout params from it.
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentUnidentifiedLogInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_unidentified_log_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds every required id. findViewById searches the root and all
   * its descendants, so how deeply the children are nested does not matter. The root itself must
   * be a ScrollView, or the cast before construction throws ClassCastException.
   */
  @NonNull
  public static FragmentUnidentifiedLogInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id in the shared local id and breaks out of this labelled block
    // on a null result. After a break, id names exactly the first view that was not found; the
    // block otherwise ends only through the return at its end. The label and the String declared
    // after the block share a name without clashing, because Java keeps labels and variables
    // apart.
    missingId: {
      // The lookups run in plain string order of the field names: Exp1, Exp10, Exp11, Exp11Iv,
      // Exp12, Exp12Iv, Exp13 and then Exp1Iv. When several views are missing, the one reported is
      // the first in this order, not the first in the layout.
      id = R.id.unidentified_info_how;
      TextView unidentifiedInfoHow = rootView.findViewById(id);
      if (unidentifiedInfoHow == null) {
        break missingId;
      }

      id = R.id.unidentified_info_how_exp;
      ConstraintLayout unidentifiedInfoHowExp = rootView.findViewById(id);
      if (unidentifiedInfoHowExp == null) {
        break missingId;
      }

      id = R.id.unidentified_info_how_exp_1;
      TextView unidentifiedInfoHowExp1 = rootView.findViewById(id);
      if (unidentifiedInfoHowExp1 == null) {
        break missingId;
      }

      id = R.id.unidentified_info_how_exp_10;
      TextView unidentifiedInfoHowExp10 = rootView.findViewById(id);
      if (unidentifiedInfoHowExp10 == null) {
        break missingId;
      }

      id = R.id.unidentified_info_how_exp_11;
      TextView unidentifiedInfoHowExp11 = rootView.findViewById(id);
      if (unidentifiedInfoHowExp11 == null) {
        break missingId;
      }

      id = R.id.unidentified_info_how_exp_11_iv;
      ImageView unidentifiedInfoHowExp11Iv = rootView.findViewById(id);
      if (unidentifiedInfoHowExp11Iv == null) {
        break missingId;
      }

      id = R.id.unidentified_info_how_exp_12;
      TextView unidentifiedInfoHowExp12 = rootView.findViewById(id);
      if (unidentifiedInfoHowExp12 == null) {
        break missingId;
      }

      id = R.id.unidentified_info_how_exp_12_iv;
      ImageView unidentifiedInfoHowExp12Iv = rootView.findViewById(id);
      if (unidentifiedInfoHowExp12Iv == null) {
        break missingId;
      }

      id = R.id.unidentified_info_how_exp_13;
      TextView unidentifiedInfoHowExp13 = rootView.findViewById(id);
      if (unidentifiedInfoHowExp13 == null) {
        break missingId;
      }

      id = R.id.unidentified_info_how_exp_1_iv;
      ImageView unidentifiedInfoHowExp1Iv = rootView.findViewById(id);
      if (unidentifiedInfoHowExp1Iv == null) {
        break missingId;
      }

      id = R.id.unidentified_info_how_exp_2;
      TextView unidentifiedInfoHowExp2 = rootView.findViewById(id);
      if (unidentifiedInfoHowExp2 == null) {
        // For example, if a layout lacked unidentified_info_how_exp_2, the break here leaves id
        // set to that view's id, and none of the later lookups run.
        break missingId;
      }

      id = R.id.unidentified_info_how_exp_2_iv;
      ImageView unidentifiedInfoHowExp2Iv = rootView.findViewById(id);
      if (unidentifiedInfoHowExp2Iv == null) {
        break missingId;
      }

      id = R.id.unidentified_info_how_exp_3;
      TextView unidentifiedInfoHowExp3 = rootView.findViewById(id);
      if (unidentifiedInfoHowExp3 == null) {
        break missingId;
      }

      id = R.id.unidentified_info_how_exp_4;
      TextView unidentifiedInfoHowExp4 = rootView.findViewById(id);
      if (unidentifiedInfoHowExp4 == null) {
        break missingId;
      }

      id = R.id.unidentified_info_how_exp_4_iv;
      ImageView unidentifiedInfoHowExp4Iv = rootView.findViewById(id);
      if (unidentifiedInfoHowExp4Iv == null) {
        break missingId;
      }

      id = R.id.unidentified_info_how_exp_5;
      TextView unidentifiedInfoHowExp5 = rootView.findViewById(id);
      if (unidentifiedInfoHowExp5 == null) {
        break missingId;
      }

      id = R.id.unidentified_info_how_exp_5_iv;
      ImageView unidentifiedInfoHowExp5Iv = rootView.findViewById(id);
      if (unidentifiedInfoHowExp5Iv == null) {
        break missingId;
      }

      id = R.id.unidentified_info_how_exp_6;
      TextView unidentifiedInfoHowExp6 = rootView.findViewById(id);
      if (unidentifiedInfoHowExp6 == null) {
        break missingId;
      }

      id = R.id.unidentified_info_how_exp_6_iv;
      ImageView unidentifiedInfoHowExp6Iv = rootView.findViewById(id);
      if (unidentifiedInfoHowExp6Iv == null) {
        break missingId;
      }

      id = R.id.unidentified_info_how_exp_7;
      TextView unidentifiedInfoHowExp7 = rootView.findViewById(id);
      if (unidentifiedInfoHowExp7 == null) {
        break missingId;
      }

      id = R.id.unidentified_info_how_exp_7_fab;
      FloatingActionButton unidentifiedInfoHowExp7Fab = rootView.findViewById(id);
      if (unidentifiedInfoHowExp7Fab == null) {
        break missingId;
      }

      id = R.id.unidentified_info_how_exp_7_iv;
      ImageView unidentifiedInfoHowExp7Iv = rootView.findViewById(id);
      if (unidentifiedInfoHowExp7Iv == null) {
        break missingId;
      }

      id = R.id.unidentified_info_how_exp_9;
      TextView unidentifiedInfoHowExp9 = rootView.findViewById(id);
      if (unidentifiedInfoHowExp9 == null) {
        break missingId;
      }

      id = R.id.unidentified_info_how_exp_9_iv;
      ImageView unidentifiedInfoHowExp9Iv = rootView.findViewById(id);
      if (unidentifiedInfoHowExp9Iv == null) {
        break missingId;
      }

      id = R.id.unidentified_info_what;
      TextView unidentifiedInfoWhat = rootView.findViewById(id);
      if (unidentifiedInfoWhat == null) {
        break missingId;
      }

      id = R.id.unidentified_info_what_exp;
      TextView unidentifiedInfoWhatExp = rootView.findViewById(id);
      if (unidentifiedInfoWhatExp == null) {
        break missingId;
      }

      // This is reached only when all 26 lookups succeeded, so every argument is non-null as the
      // constructor's annotations require.
      return new FragmentUnidentifiedLogInfoBinding((ScrollView) rootView, unidentifiedInfoHow,
          unidentifiedInfoHowExp, unidentifiedInfoHowExp1, unidentifiedInfoHowExp10,
          unidentifiedInfoHowExp11, unidentifiedInfoHowExp11Iv, unidentifiedInfoHowExp12,
          unidentifiedInfoHowExp12Iv, unidentifiedInfoHowExp13, unidentifiedInfoHowExp1Iv,
          unidentifiedInfoHowExp2, unidentifiedInfoHowExp2Iv, unidentifiedInfoHowExp3,
          unidentifiedInfoHowExp4, unidentifiedInfoHowExp4Iv, unidentifiedInfoHowExp5,
          unidentifiedInfoHowExp5Iv, unidentifiedInfoHowExp6, unidentifiedInfoHowExp6Iv,
          unidentifiedInfoHowExp7, unidentifiedInfoHowExp7Fab, unidentifiedInfoHowExp7Iv,
          unidentifiedInfoHowExp9, unidentifiedInfoHowExp9Iv, unidentifiedInfoWhat,
          unidentifiedInfoWhatExp);
    }
    // Converts the numeric id of the failed lookup into its full resource name in
    // package:type/entry form. Continuing the example, the message then reads "Missing required
    // view with ID: <package>:id/unidentified_info_how_exp_2" rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
