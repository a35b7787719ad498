/*
 * Builds the app-level popups on the shared pop layout from the common helper: a rule picker with
 * a confirm step, a border-crossing rule notice, and a firmware update prompt. Each builder clears
 * the layout's content area, inflates its own view into it, wires the buttons and returns the
 * dialog without showing it. showDialog and dismissDialog then guard showing and removing it. The
 * rule picker writes the tapped rule's id into a field that its confirm button reads, so a confirm
 * always follows a list tap. Cancelling a manual rule change resets the duty cycle toggle on the
 * current activity from the stored country code.
 */
package com.zenvirio.trucktax.eld.common.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.activity.BaseFullActivity;
import com.zenvirio.trucktax.eld.activity.DashboardActivity;
import com.zenvirio.trucktax.eld.adapters.RuleAdapter;
import com.zenvirio.trucktax.eld.common.Calculation;
import com.zenvirio.trucktax.eld.common.Common;
import com.zenvirio.trucktax.eld.common.CommonKt;
import com.zenvirio.trucktax.eld.common.Constants;
import com.zenvirio.trucktax.violation.db.Rule;

import java.util.ArrayList;

/**
 * This component represents the dialogs and their functions which is used only
 * have control in the app
 */
public class AppControllerDialog {
    private final AppController appController;
    private final String className;
    private RuleChangeCallBack ruleChangeCallBack = null;
    /**
     * Id of the rule last tapped in a rule list dialog from this instance, read later by that
     * dialog's confirm button.
     */
    private String ruleId;

    public AppControllerDialog(AppController appController) {
        // The simple class name goes into the enter and exit log lines written by the dialog
        // builders.
        this.className = this.getClass().getSimpleName();
        this.appController = appController;
    }

    /**
     * Shows the dialog when the activity has window focus and the dialog is not already showing
     *
     * @param activity
     *            Current active activity
     * @param dialog
     *            the dialog object
     * @return always true
     */
    public boolean showDialog(AppCompatActivity activity, Dialog dialog) {
        // Without window focus nothing is shown, yet true is still returned, so callers cannot
        // tell whether the dialog appeared.
        if (activity != null && activity.hasWindowFocus()) {
            if (dialog != null && !dialog.isShowing()) {
                // Any exception from show() is swallowed, so a failed show leaves no trace.
                try {
                    dialog.show();
                } catch (Exception e) {
                    // do nothing
                }
            }
        }
        return true;
    }

    /**
     * Dismisses the dialog if it is showing
     *
     * @param dialog
     *            the dialog object
     */
    public void dismissDialog(Dialog dialog) {
        Log.d(Common.LOG_TAG, "dismissDialog");
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        Log.d(Common.LOG_TAG, "dismissDialog end");
    }

    public Dialog createRuleList(ArrayList<Rule> ruleList, final boolean manualChange,
                                 RuleChangeCallBack ruleChangeCallBack) {
        // The empty string is passed as the pop layout's argument, while the other two builders
        // pass "info".
        Dialog dialog = appController.getCommon().createPopLayout("");
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        tvTitle.setText(R.string.violation_rule);
        ViewGroup myView = dialog.findViewById(R.id.content);
        // Clearing the content area first keeps only the inflated rule layout inside it.
        myView.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(appController.getCurrentActivity());
        // Because a root is given, inflate attaches the layout to the content group and returns
        // that group, so later lookups search the whole content area.
        View chooseAutoOnDuty = inflater.inflate(R.layout.dialog_choose_rule, myView);
        RuleAdapter ruleAdapter = new RuleAdapter(appController.getCurrentActivity(), ruleList);
        ListView ruleListView = chooseAutoOnDuty.findViewById(R.id.choose_rule_list);
        int size = ruleAdapter.getCount();
        EditText ruleSearch = chooseAutoOnDuty.findViewById(R.id.choose_rule_text);
        // Search is enabled only for more than five rules. With 6 rules the list is fixed at 180dp
        // and the text field filters it. With 5 or fewer the list wraps its content and no text
        // listener is added.
        ruleSearch.setEnabled(size > 5);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) ruleListView.getLayoutParams();
        if (ruleSearch.isEnabled()) {
            params.height = (int) Calculation.dpToPx(appController.getCurrentActivity().getResources(), 180);
            ruleListView.setLayoutParams(params);
            ruleSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Filtering runs on every keystroke. The item click reads the rule through
                    // parent.getAdapter(), not from ruleList, so it takes whatever the adapter
                    // reports for the clicked position.
                    ruleAdapter.getFilter().filter(s);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            ruleListView.setLayoutParams(params);
        }
        ruleListView.setAdapter(ruleAdapter);
        // Tapping a rule stores its id, fills the confirmation text with its description and
        // switches to the confirmation panel. The dialog is made non-cancelable there, so it stays
        // open until back or confirm is pressed.
        ruleListView.setOnItemClickListener((parent, view, position, id) -> {
            Rule rule = (Rule) parent.getAdapter().getItem(position);
            Log.d(Common.LOG_TAG, "Data: " + rule);
            ruleId = rule.getRuleId();
            TextView ruleText = dialog.findViewById(R.id.rule_confirmation);
            ruleText.setText(appController.getResources().getString(R.string.rule_confirmation,rule.getRuleDesc()));
            showHideList(dialog, false);
            dialog.setCancelable(false);
        });
        chooseAutoOnDuty.findViewById(R.id.rule_confirm_back).setOnClickListener(v -> {
            showHideList(dialog, true);
            dialog.setCancelable(true);
        });
        // Confirm dismisses the dialog, sends the rule update for the stored id, then runs the
        // after-switch step with the callback passed to createRuleList, not the ruleChangeCallBack
        // field.
        chooseAutoOnDuty.findViewById(R.id.rule_confirm_confirm).setOnClickListener(v -> {
            dialog.dismiss();
            appController.getAppControllerApi().updateRuleByDriver(appController, ruleId);
            CommonKt.afterRuleSwitch(appController, ruleId, ruleChangeCallBack);
        });
        chooseAutoOnDuty.findViewById(R.id.choose_rule_list_back).setVisibility(View.GONE);
        if (manualChange) {
            chooseAutoOnDuty.findViewById(R.id.choose_rule_list_back).setOnClickListener(v -> dialog.dismiss());
        }
        // The dialog opens on the list panel. Only manual changes make it cancelable, so an
        // automatic prompt has to end in a rule choice.
        showHideList(dialog, true);
        dialog.setCancelable(manualChange);
        if (manualChange) {
            // On cancel the duty cycle toggle is set to checked unless the country id for the
            // stored country code, "US" when none is stored, equals 1.
            dialog.setOnCancelListener(dialog1 -> {
                ToggleButton dutycycle = appController.getCurrentActivity().findViewById(R.id.duty_cycle_toggle);
                dutycycle.setChecked((CommonKt.Companion.getCountryIdFromCode(appController.getPrefManager().get("countryCode", "US"))) != 1);
            });
        }
        return dialog;
    }

    /**
     * Switches between the two panels so that exactly one of the list and the confirmation is
     * visible.
     */
    private void showHideList(Dialog dialog, boolean show) {
        dialog.findViewById(R.id.rule_change_layout).setVisibility(show ? View.VISIBLE : View.GONE);
        dialog.findViewById(R.id.rule_confirmation_layout).setVisibility(show ? View.GONE : View.VISIBLE);
    }

    public Dialog showBorderCrossDialog(final String newRuleNumber, String existingRule, final boolean manualChange,
                                        RuleChangeCallBack ruleChangeCallBack) {
        String method_name = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + this.className + " - " + method_name);
        // The dialog cannot be cancelled, so only its buttons close it.
        Dialog dialog = appController.getCommon().createPopLayout("info");
        dialog.setCancelable(false);
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        tvTitle.setText(R.string.rule_change_info);
        ViewGroup myView = dialog.findViewById(R.id.content);
        myView.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(appController.getCurrentActivity());
        View chooseAutoOnDuty = inflater.inflate(R.layout.dialog_cross_border_info, myView);
        TextView currentRule = chooseAutoOnDuty.findViewById(R.id.cross_border_from_value);
        currentRule.setText(existingRule);
        TextView newRule = chooseAutoOnDuty.findViewById(R.id.cross_border_to_value);
        newRule.setText(newRuleNumber);
        // For a manual change the rule switch runs only when OK is pressed. Otherwise OK only
        // dismisses, because the switch has already run while the dialog was built.
        chooseAutoOnDuty.findViewById(R.id.cross_border_ok).setOnClickListener(v -> {
            dialog.dismiss();
            if (manualChange) {
                CommonKt.afterRuleSwitch(appController, newRuleNumber, ruleChangeCallBack);
            }
        });
        if (manualChange) {
            // Cancelling a manual change resets the duty cycle toggle by the same country-code
            // rule as the rule list's cancel listener.
            chooseAutoOnDuty.findViewById(R.id.cross_border_cancel).setOnClickListener(v -> {
                dialog.dismiss();
                ToggleButton dutycycle = appController.getCurrentActivity().findViewById(R.id.duty_cycle_toggle);
                dutycycle.setChecked((CommonKt.Companion.getCountryIdFromCode(appController.getPrefManager().get("countryCode", "US"))) != 1);
            });
        } else {
            // For an automatic change the rule switch runs at build time, before the caller gets
            // or shows the dialog, and no cancel listener is set.
            CommonKt.afterRuleSwitch(appController, newRuleNumber, ruleChangeCallBack);
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + this.className + " - " + method_name);
        return dialog;
    }

    public Dialog createFirmwareUpdateDialog(Long firmwareVersion) {
        String method_name = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + this.className + " - " + method_name);
        Dialog dialog = appController.getCommon().createPopLayout("info");
        dialog.setCancelable(false);
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        tvTitle.setText(R.string.rule_change_info);
        ViewGroup myView = dialog.findViewById(R.id.content);
        myView.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(appController.getCurrentActivity());
        View chooseAutoOnDuty = inflater.inflate(R.layout.dialog_update_firmware, myView);
        // The controller is checked when OK is pressed, but the delayed task fetches it again when
        // it runs.
        chooseAutoOnDuty.findViewById(R.id.firmware_update_ok).setOnClickListener(v -> {
            dialog.dismiss();
            if (appController.getObdController() != null) {
                // The firmware update starts 3000 ms after OK, on the app handler.
                appController.getHandler().postDelayed(() -> appController.getObdController().updateFirmware(), 3000);
                appController.getCurrentActivity().runOnUiThread(() -> {
                    // Unless the dashboard is already current, the current activity is finished
                    // and the dashboard is started. The same activity reference serves as the
                    // Intent context, since finish() only schedules the close.
                    if (!(appController.getCurrentActivity() instanceof DashboardActivity)) {
                        appController.getCurrentActivity().finish();
                        BaseFullActivity activity = appController.getCurrentActivity();
                        activity.startActivity(new Intent(activity, DashboardActivity.class));
                    }
                });
            }
        });
        chooseAutoOnDuty.findViewById(R.id.firmware_update_skip).setOnClickListener(v -> {
            dialog.dismiss();
            if (appController.getObdController() != null) {
                // Skipping passes this firmware version on to the controller. Cancel below only
                // dismisses.
                appController.getObdController().skipFirmwareUpdate(firmwareVersion);
            }
        });
        chooseAutoOnDuty.findViewById(R.id.firmware_update_cancel).setOnClickListener(v -> dialog.dismiss());
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + this.className + " - " + method_name);
        return dialog;
    }

    /**
     * Callers implement this to receive the rule id chosen for a switch. It is handed to the
     * after-switch step.
     */
    public interface RuleChangeCallBack {
        void onRuleChange(String ruleId);
    }
}
