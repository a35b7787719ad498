/*
 * Binds the dialog_choose_rule layout, whose ConstraintLayout root holds a rule list with a back
 * button and a text input with its Material wrapper. It also holds back and confirm buttons, two
 * text views and two ConstraintLayout Group views. A Group applies a visibility change to every
 * view it references, so the caller can show or hide a set of these views with one call. Either
 * inflate method passes the layout root to bind, which checks all ten children in declaration
 * order. bind throws a NullPointerException naming the first child it does not find.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.zenvirio.trucktax.eld.R;

public final class DialogChooseRuleBinding implements ViewBinding {
  /**
   * Unlike the RelativeLayout roots of the other dialogs, this root is a ConstraintLayout, and
   * both getRoot and the cast in bind depend on that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView chooseRuleList;

  @NonNull
  public final Button chooseRuleListBack;

  @NonNull
  public final EditText chooseRuleText;

  /**
   * A Material TextInputLayout kept apart from the EditText field, so hint or error state can be
   * set on the layout while the text is read from chooseRuleText.
   */
  @NonNull
  public final TextInputLayout chooseRuleTextLayout;

  /**
   * A Group draws nothing itself. Setting its visibility sets the visibility of each view it
   * references.
   */
  @NonNull
  public final Group ruleChangeLayout;

  @NonNull
  public final Button ruleConfirmBack;

  @NonNull
  public final Button ruleConfirmConfirm;

  @NonNull
  public final TextView ruleConfirmInfoText;

  @NonNull
  public final TextView ruleConfirmation;

  @NonNull
  public final Group ruleConfirmationLayout;

  private DialogChooseRuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListView chooseRuleList, @NonNull Button chooseRuleListBack,
      @NonNull EditText chooseRuleText, @NonNull TextInputLayout chooseRuleTextLayout,
      @NonNull Group ruleChangeLayout,
      @NonNull Button ruleConfirmBack, @NonNull Button ruleConfirmConfirm,
      @NonNull TextView ruleConfirmInfoText, @NonNull TextView ruleConfirmation,
      @NonNull Group ruleConfirmationLayout) {
    this.rootView = rootView;
    this.chooseRuleList = chooseRuleList;
    this.chooseRuleListBack = chooseRuleListBack;
    this.chooseRuleText = chooseRuleText;
    this.chooseRuleTextLayout = chooseRuleTextLayout;
    this.ruleChangeLayout = ruleChangeLayout;
    this.ruleConfirmBack = ruleConfirmBack;
    this.ruleConfirmConfirm = ruleConfirmConfirm;
    this.ruleConfirmInfoText = ruleConfirmInfoText;
    this.ruleConfirmation = ruleConfirmation;
    this.ruleConfirmationLayout = ruleConfirmationLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters and attaching is left to the next step, so
    // bind always receives the inflated ConstraintLayout root.
    View root = inflater.inflate(R.layout.dialog_choose_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseRuleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.choose_rule_list;
      ListView chooseRuleList = rootView.findViewById(R.id.choose_rule_list);
      if (chooseRuleList == null) {
        break missingId;
      }

      id = R.id.choose_rule_list_back;
      Button chooseRuleListBack = rootView.findViewById(R.id.choose_rule_list_back);
      if (chooseRuleListBack == null) {
        break missingId;
      }

      id = R.id.choose_rule_text;
      EditText chooseRuleText = rootView.findViewById(R.id.choose_rule_text);
      if (chooseRuleText == null) {
        break missingId;
      }

      id = R.id.choose_rule_text_layout;
      TextInputLayout chooseRuleTextLayout = rootView.findViewById(R.id.choose_rule_text_layout);
      if (chooseRuleTextLayout == null) {
        break missingId;
      }

      // Group extends View and sits in the ConstraintLayout's hierarchy, so it is found by ID like
      // any other child.
      id = R.id.rule_change_layout;
      Group ruleChangeLayout = rootView.findViewById(R.id.rule_change_layout);
      if (ruleChangeLayout == null) {
        break missingId;
      }

      id = R.id.rule_confirm_back;
      Button ruleConfirmBack = rootView.findViewById(R.id.rule_confirm_back);
      if (ruleConfirmBack == null) {
        break missingId;
      }

      id = R.id.rule_confirm_confirm;
      Button ruleConfirmConfirm = rootView.findViewById(R.id.rule_confirm_confirm);
      if (ruleConfirmConfirm == null) {
        break missingId;
      }

      id = R.id.rule_confirm_info_text;
      TextView ruleConfirmInfoText = rootView.findViewById(R.id.rule_confirm_info_text);
      if (ruleConfirmInfoText == null) {
        break missingId;
      }

      id = R.id.rule_confirmation;
      TextView ruleConfirmation = rootView.findViewById(R.id.rule_confirmation);
      if (ruleConfirmation == null) {
        break missingId;
      }

      id = R.id.rule_confirmation_layout;
      Group ruleConfirmationLayout = rootView.findViewById(R.id.rule_confirmation_layout);
      if (ruleConfirmationLayout == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all ten
      // lookups have succeeded.
      return new DialogChooseRuleBinding((ConstraintLayout) rootView, chooseRuleList,
          chooseRuleListBack, chooseRuleText, chooseRuleTextLayout, ruleChangeLayout,
          ruleConfirmBack, ruleConfirmConfirm, ruleConfirmInfoText, ruleConfirmation,
          ruleConfirmationLayout);
    }
    // For example, if only rule_confirmation_layout is missing, the nine earlier lookups succeed,
    // id holds rule_confirmation_layout, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
