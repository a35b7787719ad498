/*
 * Gives typed access to seventeen child views of R.layout.fragment_about, whose root is a
 * ScrollView. inflate builds that layout and passes its root to bind. bind can also be called
 * directly on a view that was inflated elsewhere. It looks up every child id in a fixed order and
 * either returns a binding with all fields set or throws, naming the first id it could not find.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class FragmentAboutBinding implements ViewBinding {
  /**
   * The ScrollView that was passed to bind. Every child field was found inside it, and it is
   * exposed only through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView aboutContent;

  @NonNull
  public final TextView androidVersion;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final LinearLayout eldConnectionType;

  @NonNull
  public final TextView firmWareVersion;

  @NonNull
  public final TextView gpsDuration;

  @NonNull
  public final LinearLayout lytUserManual;

  @NonNull
  public final TextView otherVersions;

  @NonNull
  public final TextView tvConStatus;

  @NonNull
  public final TextView tvDeleteStatus;

  @NonNull
  public final TextView tvMake;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvPlayStore;

  @NonNull
  public final TextView tvSettings;

  @NonNull
  public final LinearLayout updateFirmware;

  @NonNull
  public final ImageView updateFirmwareImg;

  @NonNull
  public final TextView userManual;

  /**
   * Private, so instances come only from bind, after each view has been checked to be non-null.
   */
  private FragmentAboutBinding(@NonNull ScrollView rootView, @NonNull TextView aboutContent,
      @NonNull TextView androidVersion, @NonNull TextView appVersion,
      @NonNull LinearLayout eldConnectionType, @NonNull TextView firmWareVersion,
      @NonNull TextView gpsDuration, @NonNull LinearLayout lytUserManual,
      @NonNull TextView otherVersions, @NonNull TextView tvConStatus,
      @NonNull TextView tvDeleteStatus, @NonNull TextView tvMake, @NonNull TextView tvModel,
      @NonNull TextView tvPlayStore, @NonNull TextView tvSettings,
      @NonNull LinearLayout updateFirmware, @NonNull ImageView updateFirmwareImg,
      @NonNull TextView userManual) {
    this.rootView = rootView;
    this.aboutContent = aboutContent;
    this.androidVersion = androidVersion;
    this.appVersion = appVersion;
    this.eldConnectionType = eldConnectionType;
    this.firmWareVersion = firmWareVersion;
    this.gpsDuration = gpsDuration;
    this.lytUserManual = lytUserManual;
    this.otherVersions = otherVersions;
    this.tvConStatus = tvConStatus;
    this.tvDeleteStatus = tvDeleteStatus;
    this.tvMake = tvMake;
    this.tvModel = tvModel;
    this.tvPlayStore = tvPlayStore;
    this.tvSettings = tvSettings;
    this.updateFirmware = updateFirmware;
    this.updateFirmwareImg = updateFirmwareImg;
    this.userManual = userManual;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the returned root is detached and the caller
   * adds it to a container itself.
   */
  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is requested. That way inflate returns the
    // ScrollView itself rather than parent, and bind searches from the right root.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    // A null parent together with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must really be a ScrollView; the cast in the final constructor call depends on it.
   */
  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // id is updated before each lookup, so at a break it holds the failing view's id. Example: if
    // appVersion is missing, id is R.id.appVersion when findViewById returns null, and the message
    // names appVersion.
    missingId: {
      id = R.id.about_content;
      TextView aboutContent = rootView.findViewById(id);
      if (aboutContent == null) {
        break missingId;
      }

      id = R.id.androidVersion;
      TextView androidVersion = rootView.findViewById(id);
      if (androidVersion == null) {
        break missingId;
      }

      id = R.id.appVersion;
      TextView appVersion = rootView.findViewById(id);
      if (appVersion == null) {
        break missingId;
      }

      // This id and two others are bound as LinearLayout, and update_firmware_img as ImageView.
      // The layout must use those classes at these ids, or the assignment throws
      // ClassCastException.
      id = R.id.eld_connection_type;
      LinearLayout eldConnectionType = rootView.findViewById(id);
      if (eldConnectionType == null) {
        break missingId;
      }

      id = R.id.firmWareVersion;
      TextView firmWareVersion = rootView.findViewById(id);
      if (firmWareVersion == null) {
        break missingId;
      }

      id = R.id.gpsDuration;
      TextView gpsDuration = rootView.findViewById(id);
      if (gpsDuration == null) {
        break missingId;
      }

      id = R.id.lyt_user_manual;
      LinearLayout lytUserManual = rootView.findViewById(id);
      if (lytUserManual == null) {
        break missingId;
      }

      id = R.id.otherVersions;
      TextView otherVersions = rootView.findViewById(id);
      if (otherVersions == null) {
        break missingId;
      }

      id = R.id.tv_con_status;
      TextView tvConStatus = rootView.findViewById(id);
      if (tvConStatus == null) {
        break missingId;
      }

      id = R.id.tv_delete_status;
      TextView tvDeleteStatus = rootView.findViewById(id);
      if (tvDeleteStatus == null) {
        break missingId;
      }

      id = R.id.tv_make;
      TextView tvMake = rootView.findViewById(id);
      if (tvMake == null) {
        break missingId;
      }

      id = R.id.tv_model;
      TextView tvModel = rootView.findViewById(id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tv_play_store;
      TextView tvPlayStore = rootView.findViewById(id);
      if (tvPlayStore == null) {
        break missingId;
      }

      id = R.id.tv_settings;
      TextView tvSettings = rootView.findViewById(id);
      if (tvSettings == null) {
        break missingId;
      }

      id = R.id.update_firmware;
      LinearLayout updateFirmware = rootView.findViewById(id);
      if (updateFirmware == null) {
        break missingId;
      }

      id = R.id.update_firmware_img;
      ImageView updateFirmwareImg = rootView.findViewById(id);
      if (updateFirmwareImg == null) {
        break missingId;
      }

      id = R.id.user_manual;
      TextView userManual = rootView.findViewById(id);
      if (userManual == null) {
        break missingId;
      }

      // Only reached when all seventeen lookups succeeded, so every public field is non-null.
      return new FragmentAboutBinding((ScrollView) rootView, aboutContent, androidVersion,
          appVersion, eldConnectionType, firmWareVersion, gpsDuration, lytUserManual, otherVersions,
          tvConStatus, tvDeleteStatus, tvMake, tvModel, tvPlayStore, tvSettings, updateFirmware,
          updateFirmwareImg, userManual);
    }
    // The numeric id is converted to its resource name so the exception message shows which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
