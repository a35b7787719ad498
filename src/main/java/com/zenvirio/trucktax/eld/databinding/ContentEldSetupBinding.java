/*
 * Turns the content_eld_setup layout into one object whose typed, final fields point at its views,
 * so callers need no lookups of their own. The inflate methods build the hierarchy from
 * R.layout.content_eld_setup, optionally add it to a parent, and pass the new root to bind. bind
 * can also be called directly on a hierarchy inflated elsewhere. bind resolves each required ID
 * under that root, and only when every lookup succeeds does it call the private constructor, which
 * stores each reference once. The object keeps no other state, and getRoot returns the ScrollView
 * at the top of the hierarchy.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.zenvirio.trucktax.eld.R;

/**
 * Implements ViewBinding so generic code can reach the top view through getRoot. Every field is
 * final and is set only by the constructor, so one binding object stays tied to the single
 * hierarchy it was built from and cannot be pointed at another.
 */
public final class ContentEldSetupBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the view it receives to ScrollView before
   * it reaches here, so a layout whose top element has another type fails at that cast and never
   * produces a binding.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView eldSetupConfirmInfo;

  @NonNull
  public final Button eldSetupConfirmInfoButton;

  /**
   * Declared as plain View, so callers get only base View methods, such as visibility or layout
   * parameters, unless they cast it themselves. The matching lookup in bind accepts a view of any
   * class under this ID.
   */
  @NonNull
  public final View eldSetupConfirmInfoSeparator;

  /**
   * Buttons are held without click listeners; this class attaches none, so whoever owns the
   * binding must wire every action.
   */
  @NonNull
  public final Button eldSetupStep1ActionNext;

  @NonNull
  public final LinearLayout eldSetupStep1ConfirmContentLayout;

  @NonNull
  public final View eldSetupStep1Connector;

  @NonNull
  public final LinearLayout eldSetupStep1ContentAction;

  /**
   * A ConstraintLayout Group. Setting its visibility changes the visibility of every view it
   * references, so one call can show or hide a whole block of views.
   */
  @NonNull
  public final Group eldSetupStep1ContentGroup;

  /**
   * Typed as ConstraintLayout, so callers can use ConstraintLayout APIs on this container without
   * casting.
   */
  @NonNull
  public final ConstraintLayout eldSetupStep1ContentLayout;

  @NonNull
  public final TextView eldSetupStep1EldType;

  @NonNull
  public final ImageView eldSetupStep1StepperCircleImage;

  @NonNull
  public final TextView eldSetupStep1StepperCircleText;

  @NonNull
  public final TextView eldSetupStep1StepperText;

  @NonNull
  public final Button eldSetupStep2ActionNext;

  @NonNull
  public final Button eldSetupStep2ActionPrevious;

  @NonNull
  public final LinearLayout eldSetupStep2ConfirmContentLayout;

  @NonNull
  public final View eldSetupStep2Connector;

  @NonNull
  public final LinearLayout eldSetupStep2ContentAction;

  @NonNull
  public final Group eldSetupStep2ContentGroup;

  @NonNull
  public final ConstraintLayout eldSetupStep2ContentLayout;

  @NonNull
  public final ProgressBar eldSetupStep2Progress;

  @NonNull
  public final Button eldSetupStep2RetryConnect;

  @NonNull
  public final TextView eldSetupStep2Ssid;

  @NonNull
  public final TextView eldSetupStep2SsidFound;

  @NonNull
  public final Group eldSetupStep2SsidGroup;

  /**
   * A ListView shows rows only after an adapter is set on it. This binding sets none, so the list
   * stays empty until a caller supplies one.
   */
  @NonNull
  public final ListView eldSetupStep2SsidList;

  @NonNull
  public final TextView eldSetupStep2SsidStatus;

  @NonNull
  public final ImageView eldSetupStep2StepperCircleImage;

  @NonNull
  public final TextView eldSetupStep2StepperCircleText;

  @NonNull
  public final TextView eldSetupStep2StepperText;

  /**
   * A TextInputLayout is a wrapper around an input field. The typed text is read through
   * getEditText() on this object, not from the wrapper itself.
   */
  @NonNull
  public final TextInputLayout eldSetupStep2VinFilter;

  @NonNull
  public final Group eldSetupStep2VinGroup;

  @NonNull
  public final TextView eldSetupStep2VinInfo;

  @NonNull
  public final ListView eldSetupStep2VinList;

  @NonNull
  public final TextView eldSetupStep2VinSsidStatus;

  @NonNull
  public final Button eldSetupStep3ActionNext;

  @NonNull
  public final Button eldSetupStep3ActionPrevious;

  @NonNull
  public final LinearLayout eldSetupStep3ConfirmContentLayout;

  @NonNull
  public final View eldSetupStep3Connector;

  @NonNull
  public final LinearLayout eldSetupStep3ContentAction;

  @NonNull
  public final Group eldSetupStep3ContentGroup;

  @NonNull
  public final ConstraintLayout eldSetupStep3ContentLayout;

  @NonNull
  public final ProgressBar eldSetupStep3Progress;

  @NonNull
  public final TextView eldSetupStep3SsidConnected;

  @NonNull
  public final ImageView eldSetupStep3StepperCircleImage;

  @NonNull
  public final TextView eldSetupStep3StepperCircleText;

  @NonNull
  public final TextView eldSetupStep3StepperText;

  @NonNull
  public final TextView eldSetupStep3Vehicle;

  @NonNull
  public final TextInputLayout eldSetupStep3VinFilter;

  @NonNull
  public final TextView eldSetupStep3VinFound;

  @NonNull
  public final ListView eldSetupStep3VinList;

  @NonNull
  public final TextView eldSetupStep3VinScanned;

  @NonNull
  public final TextView eldSetupStep3VinStatus;

  @NonNull
  public final Button eldSetupStep4ActionNext;

  @NonNull
  public final Button eldSetupStep4ActionPrevious;

  /**
   * A Barrier places itself at the outermost edge of the views it references. Views constrained to
   * it move whenever a referenced view grows, shrinks or changes visibility.
   */
  @NonNull
  public final Barrier eldSetupStep4Barrier;

  @NonNull
  public final Button eldSetupStep4ConfirmRetry;

  @NonNull
  public final TextView eldSetupStep4ConfirmStatus;

  @NonNull
  public final LinearLayout eldSetupStep4ContentAction;

  @NonNull
  public final Group eldSetupStep4ContentGroup;

  @NonNull
  public final ConstraintLayout eldSetupStep4ContentLayout;

  @NonNull
  public final TextView eldSetupStep4EldType;

  @NonNull
  public final TextView eldSetupStep4EldTypeText;

  @NonNull
  public final ProgressBar eldSetupStep4Progress;

  @NonNull
  public final TextView eldSetupStep4Ssid;

  @NonNull
  public final TextView eldSetupStep4SsidText;

  @NonNull
  public final ImageView eldSetupStep4StepperCircleImage;

  @NonNull
  public final TextView eldSetupStep4StepperCircleText;

  @NonNull
  public final TextView eldSetupStep4StepperText;

  @NonNull
  public final ImageView eldSetupStep4Success;

  @NonNull
  public final TextView eldSetupStep4Vehicle;

  @NonNull
  public final TextView eldSetupStep4VinText;

  /**
   * Also typed as ConstraintLayout, so callers can change its constraints or children with
   * ConstraintLayout methods without a cast.
   */
  @NonNull
  public final ConstraintLayout eldSetupStepLayout;

  @NonNull
  public final TextView splashText;

  /**
   * Private, so instances come only from bind. The parameters are positional and follow field
   * order, so adding, removing or reordering a view means changing this signature, the assignments
   * below and the call at the end of bind together, or references end up in the wrong fields.
   */
  private ContentEldSetupBinding(@NonNull ScrollView rootView, @NonNull TextView eldSetupConfirmInfo,
      @NonNull Button eldSetupConfirmInfoButton, @NonNull View eldSetupConfirmInfoSeparator,
      @NonNull Button eldSetupStep1ActionNext,
      @NonNull LinearLayout eldSetupStep1ConfirmContentLayout,
      @NonNull View eldSetupStep1Connector, @NonNull LinearLayout eldSetupStep1ContentAction,
      @NonNull Group eldSetupStep1ContentGroup, @NonNull ConstraintLayout eldSetupStep1ContentLayout,
      @NonNull TextView eldSetupStep1EldType, @NonNull ImageView eldSetupStep1StepperCircleImage,
      @NonNull TextView eldSetupStep1StepperCircleText, @NonNull TextView eldSetupStep1StepperText,
      @NonNull Button eldSetupStep2ActionNext, @NonNull Button eldSetupStep2ActionPrevious,
      @NonNull LinearLayout eldSetupStep2ConfirmContentLayout,
      @NonNull View eldSetupStep2Connector, @NonNull LinearLayout eldSetupStep2ContentAction,
      @NonNull Group eldSetupStep2ContentGroup, @NonNull ConstraintLayout eldSetupStep2ContentLayout,
      @NonNull ProgressBar eldSetupStep2Progress, @NonNull Button eldSetupStep2RetryConnect,
      @NonNull TextView eldSetupStep2Ssid, @NonNull TextView eldSetupStep2SsidFound,
      @NonNull Group eldSetupStep2SsidGroup, @NonNull ListView eldSetupStep2SsidList,
      @NonNull TextView eldSetupStep2SsidStatus,
      @NonNull ImageView eldSetupStep2StepperCircleImage,
      @NonNull TextView eldSetupStep2StepperCircleText,
      @NonNull TextView eldSetupStep2StepperText,
      @NonNull TextInputLayout eldSetupStep2VinFilter, @NonNull Group eldSetupStep2VinGroup,
      @NonNull TextView eldSetupStep2VinInfo, @NonNull ListView eldSetupStep2VinList,
      @NonNull TextView eldSetupStep2VinSsidStatus, @NonNull Button eldSetupStep3ActionNext,
      @NonNull Button eldSetupStep3ActionPrevious,
      @NonNull LinearLayout eldSetupStep3ConfirmContentLayout,
      @NonNull View eldSetupStep3Connector, @NonNull LinearLayout eldSetupStep3ContentAction,
      @NonNull Group eldSetupStep3ContentGroup, @NonNull ConstraintLayout eldSetupStep3ContentLayout,
      @NonNull ProgressBar eldSetupStep3Progress, @NonNull TextView eldSetupStep3SsidConnected,
      @NonNull ImageView eldSetupStep3StepperCircleImage,
      @NonNull TextView eldSetupStep3StepperCircleText,
      @NonNull TextView eldSetupStep3StepperText, @NonNull TextView eldSetupStep3Vehicle,
      @NonNull TextInputLayout eldSetupStep3VinFilter, @NonNull TextView eldSetupStep3VinFound,
      @NonNull ListView eldSetupStep3VinList, @NonNull TextView eldSetupStep3VinScanned,
      @NonNull TextView eldSetupStep3VinStatus, @NonNull Button eldSetupStep4ActionNext,
      @NonNull Button eldSetupStep4ActionPrevious, @NonNull Barrier eldSetupStep4Barrier,
      @NonNull Button eldSetupStep4ConfirmRetry, @NonNull TextView eldSetupStep4ConfirmStatus,
      @NonNull LinearLayout eldSetupStep4ContentAction, @NonNull Group eldSetupStep4ContentGroup,
      @NonNull ConstraintLayout eldSetupStep4ContentLayout, @NonNull TextView eldSetupStep4EldType,
      @NonNull TextView eldSetupStep4EldTypeText, @NonNull ProgressBar eldSetupStep4Progress,
      @NonNull TextView eldSetupStep4Ssid, @NonNull TextView eldSetupStep4SsidText,
      @NonNull ImageView eldSetupStep4StepperCircleImage,
      @NonNull TextView eldSetupStep4StepperCircleText,
      @NonNull TextView eldSetupStep4StepperText, @NonNull ImageView eldSetupStep4Success,
      @NonNull TextView eldSetupStep4Vehicle, @NonNull TextView eldSetupStep4VinText,
      @NonNull ConstraintLayout eldSetupStepLayout, @NonNull TextView splashText) {
    // Plain assignments with no null checks. Non-null arguments are guaranteed because bind has
    // already checked each of them before this runs.
    this.rootView = rootView;
    this.eldSetupConfirmInfo = eldSetupConfirmInfo;
    this.eldSetupConfirmInfoButton = eldSetupConfirmInfoButton;
    this.eldSetupConfirmInfoSeparator = eldSetupConfirmInfoSeparator;
    this.eldSetupStep1ActionNext = eldSetupStep1ActionNext;
    this.eldSetupStep1ConfirmContentLayout = eldSetupStep1ConfirmContentLayout;
    this.eldSetupStep1Connector = eldSetupStep1Connector;
    this.eldSetupStep1ContentAction = eldSetupStep1ContentAction;
    this.eldSetupStep1ContentGroup = eldSetupStep1ContentGroup;
    this.eldSetupStep1ContentLayout = eldSetupStep1ContentLayout;
    this.eldSetupStep1EldType = eldSetupStep1EldType;
    this.eldSetupStep1StepperCircleImage = eldSetupStep1StepperCircleImage;
    this.eldSetupStep1StepperCircleText = eldSetupStep1StepperCircleText;
    this.eldSetupStep1StepperText = eldSetupStep1StepperText;
    this.eldSetupStep2ActionNext = eldSetupStep2ActionNext;
    this.eldSetupStep2ActionPrevious = eldSetupStep2ActionPrevious;
    this.eldSetupStep2ConfirmContentLayout = eldSetupStep2ConfirmContentLayout;
    this.eldSetupStep2Connector = eldSetupStep2Connector;
    this.eldSetupStep2ContentAction = eldSetupStep2ContentAction;
    this.eldSetupStep2ContentGroup = eldSetupStep2ContentGroup;
    this.eldSetupStep2ContentLayout = eldSetupStep2ContentLayout;
    this.eldSetupStep2Progress = eldSetupStep2Progress;
    this.eldSetupStep2RetryConnect = eldSetupStep2RetryConnect;
    this.eldSetupStep2Ssid = eldSetupStep2Ssid;
    this.eldSetupStep2SsidFound = eldSetupStep2SsidFound;
    this.eldSetupStep2SsidGroup = eldSetupStep2SsidGroup;
    this.eldSetupStep2SsidList = eldSetupStep2SsidList;
    this.eldSetupStep2SsidStatus = eldSetupStep2SsidStatus;
    this.eldSetupStep2StepperCircleImage = eldSetupStep2StepperCircleImage;
    this.eldSetupStep2StepperCircleText = eldSetupStep2StepperCircleText;
    this.eldSetupStep2StepperText = eldSetupStep2StepperText;
    this.eldSetupStep2VinFilter = eldSetupStep2VinFilter;
    this.eldSetupStep2VinGroup = eldSetupStep2VinGroup;
    this.eldSetupStep2VinInfo = eldSetupStep2VinInfo;
    this.eldSetupStep2VinList = eldSetupStep2VinList;
    this.eldSetupStep2VinSsidStatus = eldSetupStep2VinSsidStatus;
    this.eldSetupStep3ActionNext = eldSetupStep3ActionNext;
    this.eldSetupStep3ActionPrevious = eldSetupStep3ActionPrevious;
    this.eldSetupStep3ConfirmContentLayout = eldSetupStep3ConfirmContentLayout;
    this.eldSetupStep3Connector = eldSetupStep3Connector;
    this.eldSetupStep3ContentAction = eldSetupStep3ContentAction;
    this.eldSetupStep3ContentGroup = eldSetupStep3ContentGroup;
    this.eldSetupStep3ContentLayout = eldSetupStep3ContentLayout;
    this.eldSetupStep3Progress = eldSetupStep3Progress;
    this.eldSetupStep3SsidConnected = eldSetupStep3SsidConnected;
    this.eldSetupStep3StepperCircleImage = eldSetupStep3StepperCircleImage;
    this.eldSetupStep3StepperCircleText = eldSetupStep3StepperCircleText;
    this.eldSetupStep3StepperText = eldSetupStep3StepperText;
    this.eldSetupStep3Vehicle = eldSetupStep3Vehicle;
    this.eldSetupStep3VinFilter = eldSetupStep3VinFilter;
    this.eldSetupStep3VinFound = eldSetupStep3VinFound;
    this.eldSetupStep3VinList = eldSetupStep3VinList;
    this.eldSetupStep3VinScanned = eldSetupStep3VinScanned;
    this.eldSetupStep3VinStatus = eldSetupStep3VinStatus;
    this.eldSetupStep4ActionNext = eldSetupStep4ActionNext;
    this.eldSetupStep4ActionPrevious = eldSetupStep4ActionPrevious;
    this.eldSetupStep4Barrier = eldSetupStep4Barrier;
    this.eldSetupStep4ConfirmRetry = eldSetupStep4ConfirmRetry;
    this.eldSetupStep4ConfirmStatus = eldSetupStep4ConfirmStatus;
    this.eldSetupStep4ContentAction = eldSetupStep4ContentAction;
    this.eldSetupStep4ContentGroup = eldSetupStep4ContentGroup;
    this.eldSetupStep4ContentLayout = eldSetupStep4ContentLayout;
    this.eldSetupStep4EldType = eldSetupStep4EldType;
    this.eldSetupStep4EldTypeText = eldSetupStep4EldTypeText;
    this.eldSetupStep4Progress = eldSetupStep4Progress;
    this.eldSetupStep4Ssid = eldSetupStep4Ssid;
    this.eldSetupStep4SsidText = eldSetupStep4SsidText;
    this.eldSetupStep4StepperCircleImage = eldSetupStep4StepperCircleImage;
    this.eldSetupStep4StepperCircleText = eldSetupStep4StepperCircleText;
    this.eldSetupStep4StepperText = eldSetupStep4StepperText;
    this.eldSetupStep4Success = eldSetupStep4Success;
    this.eldSetupStep4Vehicle = eldSetupStep4Vehicle;
    this.eldSetupStep4VinText = eldSetupStep4VinText;
    this.eldSetupStepLayout = eldSetupStepLayout;
    this.splashText = splashText;
  }

  /**
   * Overrides the ViewBinding method with the narrower return type ScrollView, which Java allows
   * for overrides. Callers holding this class get the concrete type, while callers holding only
   * ViewBinding see a View.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. LayoutInflater needs a parent to turn the root's layout_* attributes
   * into layout parameters, so they are dropped here, and the caller must add getRoot() to a
   * visible hierarchy itself.
   */
  @NonNull
  public static ContentEldSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with attachToParent false, so the null parent is never used for attachment.
    return inflate(inflater, null, false);
  }

  /**
   * Main entry point for creating a binding from resources. With a parent, layout parameters are
   * resolved against that parent even when attachToParent is false, so the root can be added later
   * with correct sizing.
   */
  @NonNull
  public static ContentEldSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot false, even when attachToParent is true. That way LayoutInflater
    // returns the layout's own root instead of the parent, and bind needs that root both to search
    // for IDs and to cast it to ScrollView.
    View root = inflater.inflate(R.layout.content_eld_setup, parent, false);
    // Attachment is done by hand after inflation. When attachToParent is true the parent must be
    // non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // A freshly inflated root goes through the same lookups and checks as one inflated elsewhere,
    // so both paths fail or succeed the same way.
    return bind(root);
  }

  /**
   * Works on any hierarchy whose root is a ScrollView containing every required ID. It only looks
   * views up and changes none of them. Example: for a root that lacks
   * R.id.eld_setup_step_2_vin_list, each earlier lookup succeeds, id then holds that ID, the null
   * check breaks out, and the thrown message names that entry.
   */
  @NonNull
  public static ContentEldSetupBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    // break missingId jumps past the return to the error lines with id still holding the ID that
    // failed. Control cannot fall off the end of the block, because the block ends in a return.
    missingId: {
      // Lookups run in field order. findViewById searches rootView and its descendants and returns
      // the first match, so if an ID appears twice, whichever view the search meets first is the
      // one bound.
      id = R.id.eld_setup_confirm_info;
      // Assigning the result to a typed local casts it implicitly. If the view with this ID has a
      // different class, a ClassCastException is thrown here instead of the missing-view error,
      // and the message below is never built.
      TextView eldSetupConfirmInfo = rootView.findViewById(id);
      if (eldSetupConfirmInfo == null) {
        break missingId;
      }

      id = R.id.eld_setup_confirm_info_button;
      Button eldSetupConfirmInfoButton = rootView.findViewById(id);
      if (eldSetupConfirmInfoButton == null) {
        break missingId;
      }

      // This lookup asks only for View, so, unlike most of its neighbours, any view class under
      // this ID passes the check.
      id = R.id.eld_setup_confirm_info_separator;
      View eldSetupConfirmInfoSeparator = rootView.findViewById(id);
      if (eldSetupConfirmInfoSeparator == null) {
        break missingId;
      }

      id = R.id.eld_setup_step_1_action_next;
      Button eldSetupStep1ActionNext = rootView.findViewById(id);
      if (eldSetupStep1ActionNext == null) {
        break missingId;
      }

      id = R.id.eld_setup_step_1_confirm_content_layout;
      LinearLayout eldSetupStep1ConfirmContentLayout = rootView.findViewById(id);
      if (eldSetupStep1ConfirmContentLayout == null) {
        break missingId;
      }

      id = R.id.eld_setup_step_1_connector;
      View eldSetupStep1Connector = rootView.findViewById(id);
      if (eldSetupStep1Connector == null) {
        break missingId;
      }

      id = R.id.eld_setup_step_1_content_action;
      LinearLayout eldSetupStep1ContentAction = rootView.findViewById(id);
      if (eldSetupStep1ContentAction == null) {
        break missingId;
      }

      id = R.id.eld_setup_step_1_content_group;
      Group eldSetupStep1ContentGroup = rootView.findViewById(id);
      if (eldSetupStep1ContentGroup == null) {
        break missingId;
      }

      id = R.id.eld_setup_step_1_content_layout;
      ConstraintLayout eldSetupStep1ContentLayout = rootView.findViewById(id);
      if (eldSetupStep1ContentLayout == null) {
        break missingId;
      }

      id = R.id.eld_setup_step_1_eld_type;
      TextView eldSetupStep1EldType = rootView.findViewById(id);
      if (eldSetupStep1EldType == null) {
        break missingId;
      }

      id = R.id.eld_setup_step_1_stepper_circle_image;
      ImageView eldSetupStep1StepperCircleImage = rootView.findViewById(id);
      if (eldSetupStep1StepperCircleImage == null) {
        break missingId;
      }

      id = R.id.eld_setup_step_1_stepper_circle_text;
      TextView eldSetupStep1StepperCircleText = rootView.findViewById(id);
      if (eldSetupStep1StepperCircleText == null) {
        break missingId;
      }

      id = R.id.eld_setup_step_1_stepper_text;
      TextView eldSetupStep1StepperText = rootView.findViewById(id);
      if (eldSetupStep1StepperText == null) {
        break missingId;
      }

      // Step 2 lookups start here. Every step repeats the same pattern, with only the ID and the
      // expected type changing, so adding a view means copying one assign, find and check triple.
      id = R.id.eld_setup_step_2_action_next;
      Button eldSetupStep2ActionNext = rootView.findViewById(id);
      if (eldSetupStep2ActionNext == null) {
        break missingId;
      }

      id = R.id.eld_setup_step_2_action_previous;
      Button eldSetupStep2ActionPrevious = rootView.findViewById(id);
      if (eldSetupStep2ActionPrevious == null) {
        break missingId;
      }

      id = R.id.eld_setup_step_2_confirm_content_layout;
      LinearLayout eldSetupStep2ConfirmContentLayout = rootView.findViewById(id);
      if (eldSetupStep2ConfirmContentLayout == null) {
        break missingId;
      }

      id = R.id.eld_setup_step_2_connector;
      View eldSetupStep2Connector = rootView.findViewById(id);
      if (eldSetupStep2Connector == null) {
        break missingId;
      }

      id = R.id.eld_setup_step_2_content_action;
      LinearLayout eldSetupStep2ContentAction = rootView.findViewById(id);
      if (eldSetupStep2ContentAction == null) {
        break missingId;
      }

      id = R.id.eld_setup_step_2_content_group;
      Group eldSetupStep2ContentGroup = rootView.findViewById(id);
      if (eldSetupStep2ContentGroup == null) {
        break missingId;
      }

      id = R.id.eld_setup_step_2_content_layout;
      ConstraintLayout eldSetupStep2ContentLayout = rootView.findViewById(id);
      if (eldSetupStep2ContentLayout == null) {
        break missingId;
      }

      id = R.id.eld_setup_step_2_progress;
      ProgressBar eldSetupStep2Progress = rootView.findViewById(id);
      if (eldSetupStep2Progress == null) {
        break missingId;
      }

      id = R.id.eld_setup_step_2_retry_connect;
      Button eldSetupStep2RetryConnect = rootView.findViewById(id);
      if (eldSetupStep2RetryConnect == null) {
        break missingId;
      }

      id = R.id.eld_setup_step_2_ssid;
      TextView eldSetupStep2Ssid = rootView.findViewById(id);
      if (eldSetupStep2Ssid == null) {
        break missingId;
      }

      id = R.id.eld_setup_step_2_ssid_found;
      TextView eldSetupStep2SsidFound = rootView.findViewById(id);
      if (eldSetupStep2SsidFound == null) {
        break missingId;
      }

      // Group helpers are found by ID like ordinary children, because a ConstraintLayout Group is
      // itself a View in the hierarchy.
      id = R.id.eld_setup_step_2_ssid_group;
      Group eldSetupStep2SsidGroup = rootView.findViewById(id);
      if (eldSetupStep2SsidGroup == null) {
        break missingId;
      }

      id = R.id.eld_setup_step_2_ssid_list;
      ListView eldSetupStep2SsidList = rootView.findViewById(id);
      if (eldSetupStep2SsidList == null) {
        break missingId;
      }

      id = R.id.eld_setup_step_2_ssid_status;
      TextView eldSetupStep2SsidStatus = rootView.findViewById(id);
      if (eldSetupStep2SsidStatus == null) {
        break missingId;
      }

      id = R.id.eld_setup_step_2_stepper_circle_image;
      ImageView eldSetupStep2StepperCircleImage = rootView.findViewById(id);
      if (eldSetupStep2StepperCircleImage == null) {
        break missingId;
      }

      id = R.id.eld_setup_step_2_stepper_circle_text;
      TextView eldSetupStep2StepperCircleText = rootView.findViewById(id);
      if (eldSetupStep2StepperCircleText == null) {
        break missingId;
      }

      id = R.id.eld_setup_step_2_stepper_text;
      TextView eldSetupStep2StepperText = rootView.findViewById(id);
      if (eldSetupStep2StepperText == null) {
        break missingId;
      }

      // The ID must belong to the TextInputLayout wrapper; if it sat on the inner edit field
      // instead, the implicit cast to TextInputLayout would fail.
      id = R.id.eld_setup_step_2_vin_filter;
      TextInputLayout eldSetupStep2VinFilter = rootView.findViewById(id);
      if (eldSetupStep2VinFilter == null) {
        break missingId;
      }

      id = R.id.eld_setup_step_2_vin_group;
      Group eldSetupStep2VinGroup = rootView.findViewById(id);
      if (eldSetupStep2VinGroup == null) {
        break missingId;
      }

      id = R.id.eld_setup_step_2_vin_info;
      TextView eldSetupStep2VinInfo = rootView.findViewById(id);
      if (eldSetupStep2VinInfo == null) {
        break missingId;
      }

      id = R.id.eld_setup_step_2_vin_list;
      ListView eldSetupStep2VinList = rootView.findViewById(id);
      if (eldSetupStep2VinList == null) {
        break missingId;
      }

      id = R.id.eld_setup_step_2_vin_ssid_status;
      TextView eldSetupStep2VinSsidStatus = rootView.findViewById(id);
      if (eldSetupStep2VinSsidStatus == null) {
        break missingId;
      }

      // Step 3 lookups follow the same pattern; id is overwritten before each lookup, so a failure
      // always reports the most recent ID rather than an earlier one.
      id = R.id.eld_setup_step_3_action_next;
      Button eldSetupStep3ActionNext = rootView.findViewById(id);
      if (eldSetupStep3ActionNext == null) {
        break missingId;
      }

      id = R.id.eld_setup_step_3_action_previous;
      Button eldSetupStep3ActionPrevious = rootView.findViewById(id);
      if (eldSetupStep3ActionPrevious == null) {
        break missingId;
      }

      id = R.id.eld_setup_step_3_confirm_content_layout;
      LinearLayout eldSetupStep3ConfirmContentLayout = rootView.findViewById(id);
      if (eldSetupStep3ConfirmContentLayout == null) {
        break missingId;
      }

      id = R.id.eld_setup_step_3_connector;
      View eldSetupStep3Connector = rootView.findViewById(id);
      if (eldSetupStep3Connector == null) {
        break missingId;
      }

      id = R.id.eld_setup_step_3_content_action;
      LinearLayout eldSetupStep3ContentAction = rootView.findViewById(id);
      if (eldSetupStep3ContentAction == null) {
        break missingId;
      }

      id = R.id.eld_setup_step_3_content_group;
      Group eldSetupStep3ContentGroup = rootView.findViewById(id);
      if (eldSetupStep3ContentGroup == null) {
        break missingId;
      }

      id = R.id.eld_setup_step_3_content_layout;
      ConstraintLayout eldSetupStep3ContentLayout = rootView.findViewById(id);
      if (eldSetupStep3ContentLayout == null) {
        break missingId;
      }

      id = R.id.eld_setup_step_3_progress;
      ProgressBar eldSetupStep3Progress = rootView.findViewById(id);
      if (eldSetupStep3Progress == null) {
        break missingId;
      }

      id = R.id.eld_setup_step_3_ssid_connected;
      TextView eldSetupStep3SsidConnected = rootView.findViewById(id);
      if (eldSetupStep3SsidConnected == null) {
        break missingId;
      }

      id = R.id.eld_setup_step_3_stepper_circle_image;
      ImageView eldSetupStep3StepperCircleImage = rootView.findViewById(id);
      if (eldSetupStep3StepperCircleImage == null) {
        break missingId;
      }

      id = R.id.eld_setup_step_3_stepper_circle_text;
      TextView eldSetupStep3StepperCircleText = rootView.findViewById(id);
      if (eldSetupStep3StepperCircleText == null) {
        break missingId;
      }

      id = R.id.eld_setup_step_3_stepper_text;
      TextView eldSetupStep3StepperText = rootView.findViewById(id);
      if (eldSetupStep3StepperText == null) {
        break missingId;
      }

      id = R.id.eld_setup_step_3_vehicle;
      TextView eldSetupStep3Vehicle = rootView.findViewById(id);
      if (eldSetupStep3Vehicle == null) {
        break missingId;
      }

      id = R.id.eld_setup_step_3_vin_filter;
      TextInputLayout eldSetupStep3VinFilter = rootView.findViewById(id);
      if (eldSetupStep3VinFilter == null) {
        break missingId;
      }

      id = R.id.eld_setup_step_3_vin_found;
      TextView eldSetupStep3VinFound = rootView.findViewById(id);
      if (eldSetupStep3VinFound == null) {
        break missingId;
      }

      id = R.id.eld_setup_step_3_vin_list;
      ListView eldSetupStep3VinList = rootView.findViewById(id);
      if (eldSetupStep3VinList == null) {
        break missingId;
      }

      id = R.id.eld_setup_step_3_vin_scanned;
      TextView eldSetupStep3VinScanned = rootView.findViewById(id);
      if (eldSetupStep3VinScanned == null) {
        break missingId;
      }

      id = R.id.eld_setup_step_3_vin_status;
      TextView eldSetupStep3VinStatus = rootView.findViewById(id);
      if (eldSetupStep3VinStatus == null) {
        break missingId;
      }

      // Step 4 lookups begin here and include types not seen in earlier steps, such as the Barrier
      // below, which are checked in exactly the same way.
      id = R.id.eld_setup_step_4_action_next;
      Button eldSetupStep4ActionNext = rootView.findViewById(id);
      if (eldSetupStep4ActionNext == null) {
        break missingId;
      }

      id = R.id.eld_setup_step_4_action_previous;
      Button eldSetupStep4ActionPrevious = rootView.findViewById(id);
      if (eldSetupStep4ActionPrevious == null) {
        break missingId;
      }

      // A Barrier is also a View in the hierarchy, so findViewById finds it like any other child.
      id = R.id.eld_setup_step_4_barrier;
      Barrier eldSetupStep4Barrier = rootView.findViewById(id);
      if (eldSetupStep4Barrier == null) {
        break missingId;
      }

      id = R.id.eld_setup_step_4_confirm_retry;
      Button eldSetupStep4ConfirmRetry = rootView.findViewById(id);
      if (eldSetupStep4ConfirmRetry == null) {
        break missingId;
      }

      id = R.id.eld_setup_step_4_confirm_status;
      TextView eldSetupStep4ConfirmStatus = rootView.findViewById(id);
      if (eldSetupStep4ConfirmStatus == null) {
        break missingId;
      }

      id = R.id.eld_setup_step_4_content_action;
      LinearLayout eldSetupStep4ContentAction = rootView.findViewById(id);
      if (eldSetupStep4ContentAction == null) {
        break missingId;
      }

      id = R.id.eld_setup_step_4_content_group;
      Group eldSetupStep4ContentGroup = rootView.findViewById(id);
      if (eldSetupStep4ContentGroup == null) {
        break missingId;
      }

      id = R.id.eld_setup_step_4_content_layout;
      ConstraintLayout eldSetupStep4ContentLayout = rootView.findViewById(id);
      if (eldSetupStep4ContentLayout == null) {
        break missingId;
      }

      id = R.id.eld_setup_step_4_eld_type;
      TextView eldSetupStep4EldType = rootView.findViewById(id);
      if (eldSetupStep4EldType == null) {
        break missingId;
      }

      id = R.id.eld_setup_step_4_eld_type_text;
      TextView eldSetupStep4EldTypeText = rootView.findViewById(id);
      if (eldSetupStep4EldTypeText == null) {
        break missingId;
      }

      id = R.id.eld_setup_step_4_progress;
      ProgressBar eldSetupStep4Progress = rootView.findViewById(id);
      if (eldSetupStep4Progress == null) {
        break missingId;
      }

      id = R.id.eld_setup_step_4_ssid;
      TextView eldSetupStep4Ssid = rootView.findViewById(id);
      if (eldSetupStep4Ssid == null) {
        break missingId;
      }

      id = R.id.eld_setup_step_4_ssid_text;
      TextView eldSetupStep4SsidText = rootView.findViewById(id);
      if (eldSetupStep4SsidText == null) {
        break missingId;
      }

      id = R.id.eld_setup_step_4_stepper_circle_image;
      ImageView eldSetupStep4StepperCircleImage = rootView.findViewById(id);
      if (eldSetupStep4StepperCircleImage == null) {
        break missingId;
      }

      id = R.id.eld_setup_step_4_stepper_circle_text;
      TextView eldSetupStep4StepperCircleText = rootView.findViewById(id);
      if (eldSetupStep4StepperCircleText == null) {
        break missingId;
      }

      id = R.id.eld_setup_step_4_stepper_text;
      TextView eldSetupStep4StepperText = rootView.findViewById(id);
      if (eldSetupStep4StepperText == null) {
        break missingId;
      }

      id = R.id.eld_setup_step_4_success;
      ImageView eldSetupStep4Success = rootView.findViewById(id);
      if (eldSetupStep4Success == null) {
        break missingId;
      }

      id = R.id.eld_setup_step_4_vehicle;
      TextView eldSetupStep4Vehicle = rootView.findViewById(id);
      if (eldSetupStep4Vehicle == null) {
        break missingId;
      }

      id = R.id.eld_setup_step_4_vin_text;
      TextView eldSetupStep4VinText = rootView.findViewById(id);
      if (eldSetupStep4VinText == null) {
        break missingId;
      }

      // The step container and splash text are checked last. A failure here still names the right
      // view, because id is updated just before each lookup.
      id = R.id.eld_setup_step_layout;
      ConstraintLayout eldSetupStepLayout = rootView.findViewById(id);
      if (eldSetupStepLayout == null) {
        break missingId;
      }

      id = R.id.splash_text;
      TextView splashText = rootView.findViewById(id);
      if (splashText == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. rootView is cast to ScrollView here, so a
      // root of another type passes all the ID checks and then fails at this cast.
      return new ContentEldSetupBinding((ScrollView) rootView, eldSetupConfirmInfo,
          eldSetupConfirmInfoButton, eldSetupConfirmInfoSeparator, eldSetupStep1ActionNext,
          eldSetupStep1ConfirmContentLayout, eldSetupStep1Connector, eldSetupStep1ContentAction,
          eldSetupStep1ContentGroup, eldSetupStep1ContentLayout, eldSetupStep1EldType,
          eldSetupStep1StepperCircleImage, eldSetupStep1StepperCircleText, eldSetupStep1StepperText,
          eldSetupStep2ActionNext, eldSetupStep2ActionPrevious, eldSetupStep2ConfirmContentLayout,
          eldSetupStep2Connector, eldSetupStep2ContentAction, eldSetupStep2ContentGroup,
          eldSetupStep2ContentLayout, eldSetupStep2Progress, eldSetupStep2RetryConnect,
          eldSetupStep2Ssid, eldSetupStep2SsidFound, eldSetupStep2SsidGroup, eldSetupStep2SsidList,
          eldSetupStep2SsidStatus, eldSetupStep2StepperCircleImage,
          eldSetupStep2StepperCircleText, eldSetupStep2StepperText, eldSetupStep2VinFilter,
          eldSetupStep2VinGroup, eldSetupStep2VinInfo, eldSetupStep2VinList,
          eldSetupStep2VinSsidStatus, eldSetupStep3ActionNext, eldSetupStep3ActionPrevious,
          eldSetupStep3ConfirmContentLayout, eldSetupStep3Connector, eldSetupStep3ContentAction,
          eldSetupStep3ContentGroup, eldSetupStep3ContentLayout, eldSetupStep3Progress,
          eldSetupStep3SsidConnected, eldSetupStep3StepperCircleImage,
          eldSetupStep3StepperCircleText, eldSetupStep3StepperText, eldSetupStep3Vehicle,
          eldSetupStep3VinFilter, eldSetupStep3VinFound, eldSetupStep3VinList,
          eldSetupStep3VinScanned, eldSetupStep3VinStatus, eldSetupStep4ActionNext,
          eldSetupStep4ActionPrevious, eldSetupStep4Barrier, eldSetupStep4ConfirmRetry,
          eldSetupStep4ConfirmStatus, eldSetupStep4ContentAction, eldSetupStep4ContentGroup,
          eldSetupStep4ContentLayout, eldSetupStep4EldType, eldSetupStep4EldTypeText,
          eldSetupStep4Progress, eldSetupStep4Ssid, eldSetupStep4SsidText,
          eldSetupStep4StepperCircleImage, eldSetupStep4StepperCircleText, eldSetupStep4StepperText,
          eldSetupStep4Success, eldSetupStep4Vehicle, eldSetupStep4VinText, eldSetupStepLayout,
          splashText);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name so the message identifies the view, and it throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never get a partly filled binding. concat
    // appends the resource name to the fixed prefix of the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
