/*
 * Inflates or wraps the app_bar_login layout and holds typed references to seven views. These are
 * the header, Toolbar, layoutPrgBar and prgBarDashboard RelativeLayouts, the prgBarLayout
 * ProgressBar, the tvPrgTxt TextView and a ContentLoginBinding for content_login. The inflate
 * overloads feed their root to bind. bind searches the ids in a fixed order and throws on the
 * first one absent, so a returned binding holds no null field.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvirio.trucktax.eld.R;

public final class AppBarLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ContentLoginBinding contentLogin;

  @NonNull
  public final AppBarLayout header;

  @NonNull
  public final RelativeLayout layoutPrgBar;

  @NonNull
  public final RelativeLayout prgBarDashboard;

  @NonNull
  public final ProgressBar prgBarLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvPrgTxt;

  /**
   * Private; every argument arrives from bind already checked for null.
   */
  private AppBarLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull ContentLoginBinding contentLogin, @NonNull AppBarLayout header,
      @NonNull RelativeLayout layoutPrgBar, @NonNull RelativeLayout prgBarDashboard,
      @NonNull ProgressBar prgBarLayout, @NonNull Toolbar toolbar, @NonNull TextView tvPrgTxt) {
    this.rootView = rootView;
    this.contentLogin = contentLogin;
    this.header = header;
    this.layoutPrgBar = layoutPrgBar;
    this.prgBarDashboard = prgBarDashboard;
    this.prgBarLayout = prgBarLayout;
    this.toolbar = toolbar;
    this.tvPrgTxt = tvPrgTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without layout params, so its layout_ attributes wait until
    // the view joins a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root rather than the parent; attaching is done
    // separately below when requested.
    View root = inflater.inflate(R.layout.app_bar_login, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.content_login;
      View contentLogin = rootView.findViewById(id);
      if (contentLogin == null) {
        break missingId;
      }
      // The content_login view is validated by its own bind before any of the six remaining ids is
      // searched.
      ContentLoginBinding binding_contentLogin = ContentLoginBinding.bind(contentLogin);

      id = R.id.header;
      AppBarLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      // The lookups run in the order content_login, header, layout_prg_bar, prg_bar_dashboard,
      // prg_bar_layout, toolbar, tv_prg_txt. If layout_prg_bar and tv_prg_txt were both missing,
      // only layout_prg_bar would be named.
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

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_prg_txt;
      TextView tvPrgTxt = rootView.findViewById(id);
      if (tvPrgTxt == null) {
        break missingId;
      }

      // Reaching this point means all seven views were found; a root that is not a RelativeLayout
      // still fails on this cast.
      return new AppBarLoginBinding((RelativeLayout) rootView, binding_contentLogin, header,
          layoutPrgBar, prgBarDashboard, prgBarLayout, toolbar, tvPrgTxt);
    }
    // getResourceName gives the package:id/name form, so a missing TextView reports id/tv_prg_txt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
