/*
 * Binds the activity_full_image layout to typed view references. inflate parses the layout and
 * passes its root to bind. bind looks up thirteen descendant views by ID and throws on the first
 * one that is absent. On success it hands them, with the root, to the private constructor, which
 * stores each in a final field. Every instance therefore holds non-null references to all thirteen
 * views, resolved once when it is built.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.customResources.camera.CameraSourcePreview;

/**
 * Has no setters, so after construction the references never change.
 */
public final class ActivityFullImageBinding implements ViewBinding {
  /**
   * Root of the inflated tree, reached by callers only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeImgBtn;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final ImageView fullImageView;

  @NonNull
  public final LinearLayout photoPreviewSet;

  @NonNull
  public final HorizontalScrollView photoPreviewSetScroll;

  @NonNull
  public final ImageView pictureNotOkBtn;

  @NonNull
  public final ImageView pictureOkBtn;

  /**
   * A ConstraintLayout Group. A visibility set on it applies to the views it references, not to a
   * container of its own.
   */
  @NonNull
  public final Group picturePreviewGroup;

  @NonNull
  public final ImageView pictureRotateBtn;

  @NonNull
  public final ImageView takePictureBtn;

  @NonNull
  public final Group takePictureGroup;

  /**
   * Project camera preview view, held beside the CameraX PreviewView below; bind requires both to
   * be present.
   */
  @NonNull
  public final CameraSourcePreview textureView;

  @NonNull
  public final PreviewView viewFinder;

  /**
   * Private, so bind is the only way to build an instance, and it passes only views it has already
   * checked for null.
   */
  private ActivityFullImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeImgBtn, @NonNull TextView contentView,
      @NonNull ImageView fullImageView, @NonNull LinearLayout photoPreviewSet,
      @NonNull HorizontalScrollView photoPreviewSetScroll, @NonNull ImageView pictureNotOkBtn,
      @NonNull ImageView pictureOkBtn, @NonNull Group picturePreviewGroup,
      @NonNull ImageView pictureRotateBtn, @NonNull ImageView takePictureBtn,
      @NonNull Group takePictureGroup, @NonNull CameraSourcePreview textureView,
      @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.closeImgBtn = closeImgBtn;
    this.contentView = contentView;
    this.fullImageView = fullImageView;
    this.photoPreviewSet = photoPreviewSet;
    this.photoPreviewSetScroll = photoPreviewSetScroll;
    this.pictureNotOkBtn = pictureNotOkBtn;
    this.pictureOkBtn = pictureOkBtn;
    this.picturePreviewGroup = picturePreviewGroup;
    this.pictureRotateBtn = pictureRotateBtn;
    this.takePictureBtn = takePictureBtn;
    this.takePictureGroup = takePictureGroup;
    this.textureView = textureView;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root rather than the parent, while a
    // non-null parent still supplies layout params. Attaching is then done by hand, so
    // attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_full_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup that returns null breaks out of this block with id still holding that view's ID,
    // so the error after the block names the first missing view in this order. For example, if
    // close_img_btn is found but content_view is not, id is R.id.content_view when control leaves.
    missingId: {
      id = R.id.close_img_btn;
      ImageView closeImgBtn = rootView.findViewById(id);
      if (closeImgBtn == null) {
        break missingId;
      }

      id = R.id.content_view;
      TextView contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.full_image_view;
      ImageView fullImageView = rootView.findViewById(id);
      if (fullImageView == null) {
        break missingId;
      }

      id = R.id.photo_preview_set;
      LinearLayout photoPreviewSet = rootView.findViewById(id);
      if (photoPreviewSet == null) {
        break missingId;
      }

      id = R.id.photo_preview_set_scroll;
      HorizontalScrollView photoPreviewSetScroll = rootView.findViewById(id);
      if (photoPreviewSetScroll == null) {
        break missingId;
      }

      id = R.id.picture_not_ok_btn;
      ImageView pictureNotOkBtn = rootView.findViewById(id);
      if (pictureNotOkBtn == null) {
        break missingId;
      }

      id = R.id.picture_ok_btn;
      ImageView pictureOkBtn = rootView.findViewById(id);
      if (pictureOkBtn == null) {
        break missingId;
      }

      id = R.id.picture_preview_group;
      Group picturePreviewGroup = rootView.findViewById(id);
      if (picturePreviewGroup == null) {
        break missingId;
      }

      id = R.id.picture_rotate_btn;
      ImageView pictureRotateBtn = rootView.findViewById(id);
      if (pictureRotateBtn == null) {
        break missingId;
      }

      id = R.id.take_picture_btn;
      ImageView takePictureBtn = rootView.findViewById(id);
      if (takePictureBtn == null) {
        break missingId;
      }

      id = R.id.take_picture_group;
      Group takePictureGroup = rootView.findViewById(id);
      if (takePictureGroup == null) {
        break missingId;
      }

      id = R.id.textureView;
      CameraSourcePreview textureView = rootView.findViewById(id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.view_finder;
      PreviewView viewFinder = rootView.findViewById(id);
      if (viewFinder == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ActivityFullImageBinding((ConstraintLayout) rootView, closeImgBtn, contentView,
          fullImageView, photoPreviewSet, photoPreviewSetScroll, pictureNotOkBtn, pictureOkBtn,
          picturePreviewGroup, pictureRotateBtn, takePictureBtn, takePictureGroup, textureView,
          viewFinder);
    }
    // getResourceName yields the package:type/entry form, so the message shows a readable ID name
    // instead of the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
