/*
 * Binds the content layout's progress views, two RelativeLayouts, a ProgressBar and a TextView,
 * but unlike the drawer screens it has no root of its own. inflate adds the layout's views into a
 * required parent and then binds against that parent, so getRoot returns the caller's parent. bind
 * can also be called on any view that contains the four ids. It looks them up in a fixed order and
 * throws a NullPointerException naming the first id it cannot find, so a built instance never
 * holds a null field.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

import java.util.Objects;

public final class ActivityContentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout layoutPrgBar;

  @NonNull
  public final RelativeLayout prgBarDashboard;

  @NonNull
  public final ProgressBar prgBarLayout;

  @NonNull
  public final TextView tvPrgTxt;

  private ActivityContentBinding(@NonNull View rootView, @NonNull RelativeLayout layoutPrgBar,
      @NonNull RelativeLayout prgBarDashboard, @NonNull ProgressBar prgBarLayout,
      @NonNull TextView tvPrgTxt) {
    this.rootView = rootView;
    this.layoutPrgBar = layoutPrgBar;
    this.prgBarDashboard = prgBarDashboard;
    this.prgBarLayout = prgBarLayout;
    this.tvPrgTxt = tvPrgTxt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory because the views are added to it and then searched for inside it; a
    // null parent fails here with the message "parent".
    Objects.requireNonNull(parent, "parent");
    // The two-argument form attaches the inflated views to parent. The returned view is ignored
    // because bind finds everything through parent.
    inflater.inflate(R.layout.activity_content, parent);
    return bind(parent);
  }

  @NonNull
  public static ActivityContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order. If several views are missing, only the first one's id reaches
      // the exception message.
      id = R.id.layout_prg_bar;
      RelativeLayout layoutPrgBar = rootView.findViewById(id);
      if (layoutPrgBar == null) {
        break missingId;
      }

      id = R.id.prg_bar_dashboard;
      RelativeLayout prgBarDashboard = rootView.findViewById(id);
      if (prgBarDashboard == null) {
        break missingId;
      }

      id = R.id.prg_bar_layout;
      ProgressBar prgBarLayout = rootView.findViewById(id);
      if (prgBarLayout == null) {
        break missingId;
      }

      id = R.id.tv_prg_txt;
      TextView tvPrgTxt = rootView.findViewById(id);
      if (tvPrgTxt == null) {
        break missingId;
      }

      return new ActivityContentBinding(rootView, layoutPrgBar, prgBarDashboard, prgBarLayout,
          tvPrgTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
