package com.zenvirio.trucktax.eld.common.dialog;

import android.app.Dialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.activity.DashboardActivity;
import com.zenvirio.trucktax.eld.activity.fragment.HomeFragment;
import com.zenvirio.trucktax.eld.common.Common;
import com.zenvirio.trucktax.eld.common.CommonKt;
import com.zenvirio.trucktax.eld.common.Constants;
import com.zenvirio.trucktax.eld.common.FusedLatLongConnect;
import com.zenvirio.trucktax.eld.dbHelper.EventDbHandler;
import com.zenvirio.trucktax.eld.dbHelper.UserDbHelper;

/**
 * HomeDialog class creates the dialogs on HomeFragment.
 * 1. Prompt Comments
 * 2. Positioning Malfunction Popup
 * 3. Eld Reset Popup.
 * 4. Driver Certification Popup.
 * 5. Connect to ELD Popup.
 * 6. Trip Number Popup.
 * 7. Common Info Popup.
 */

public class HomeDialog implements View.OnClickListener {
    /** HomeFragment instance. */
    private final HomeFragment homeFragment;

    /** AppController instance for accessing commons methods and viewModels. */
    private final AppController appController;

    /** Dialog prompting to connect to the ELD. */
    public Dialog connectToEld;

    /** Dialog for entering the trip number. */
    public Dialog tripNumber;

    /** Dialog prompt categorize duty status after change in duty status. */
    public Dialog promptSplCategoryComments;

    /** Common alert dialog. */
    public Dialog commonInfoDialog;

    /** Dialog Position Malfunction. */
    public Dialog ptcMalfunctionDialog;

    /** Dialog RESET ELD. */
    public Dialog alertEldReset;

    /** The DashboardActivity constant. */
    private final DashboardActivity activity;

    /** Dialog driver pending certification. */
    private Dialog driverPendingCerDates;

    /** Body view of the special category comments dialog. */
    private View body;

    /** Checkbox ids of the personal use options. */
    private final int[] personalUse = {R.id.cb_bobtail, R.id.cb_reporting_loc, R.id.cb_home, R.id.cb_rest_area, R.id.cb_restaurant};

    /** Lazily created user database helper. */
    private UserDbHelper userDbHelper;

    /** HomeDialog constructor. */
    public HomeDialog(DashboardActivity activity, HomeFragment homeFragment) {
        this.appController = (AppController) activity.getApplication();
        this.activity = activity;
        this.homeFragment = homeFragment;
    }

    /**
     * The showDialog method is used for showing the Popups with the condition that the
     * dialog is showing with the HomeFragment and Dialog should not be null and Dialog should not be showing.
     *
     * @param dialog passing the Dialog for checking and displaying.
     */
    public boolean showDialog(Dialog dialog) {
        // Nothing is shown unless the fragment is visible, the dialog exists and it is not already
        // open. The method returns true on every path, even when show throws.
        if (homeFragment.isVisible() && dialog != null && !dialog.isShowing()) {
            // Dialogs built with the "warning" content description shake before they appear. This
            // requires every dialog passed here to contain a pop_layout view with a content
            // description set.
            if ("warning".equals(dialog.findViewById(R.id.pop_layout).getContentDescription().toString())) {
                Animation shakeAnimation = AnimationUtils.loadAnimation(homeFragment.getActivity(),
                        R.anim.warning_shake);
                dialog.findViewById(R.id.pop_layout).startAnimation(shakeAnimation);
            }
            try {
                dialog.show();
            } catch (Exception e) {
                return true;
            }
        }
        return true;
    }

    /**
     * Dismiss the dialogs.
     *
     * @param dialog receives the dialog.
     */
    public void dismissDialog(Dialog dialog) {
        Log.d(Common.LOG_TAG, "dismissDialog");
        // Dismissal is skipped when the fragment is detached or the dialog is not showing, so
        // calling this twice is harmless.
        if (homeFragment.getActivity() != null && dialog != null && dialog.isShowing()) {
            Log.d(Common.LOG_TAG, "dismissDialog true");
            dialog.dismiss();
        }
        Log.d(Common.LOG_TAG, "dismissDialog end");
    }

    /**
     * Gives prompt to select Comments for the selected Current Duty Status Event.
     * Ids below 2000 are driving mode events, the others are duty of status events.
     *
     * @param dosEventId Duty of status selected by the user.
     */
    public boolean createPromptSplCategoryComments(int dosEventId) {
        // A dialog that is already showing is left untouched, so a second status change cannot
        // replace a prompt the driver is still filling in.
        if (promptSplCategoryComments == null || !promptSplCategoryComments.isShowing()) {
            promptSplCategoryComments = appController.getCommon().createPopLayout("");
            TextView common = promptSplCategoryComments.findViewById(R.id.header);
            common.setText(R.string.comments);
            // The inflated view is kept in the body field because onClick and the personal use
            // listener read the comment box through it; it must be the body of the dialog now in
            // use.
            body = LayoutInflater.from(homeFragment.getActivity()).inflate(R.layout.dialog_driving_mode_status,
                    null);
            // The prompt cannot be dismissed by back or an outside tap; it closes only through the
            // cancel, submit or skip handlers.
            promptSplCategoryComments.setCancelable(false);
            promptSplCategoryComments.setCanceledOnTouchOutside(false);
            TextView textView = body.findViewById(R.id.spl_category_label);
            // All optional checkbox groups are hidden first; the switch below shows only the group
            // that fits the chosen event. yardMovesCb runs after checkboxVisibility, so the
            // loading and unloading boxes end hidden unless a case shows them again.
            checkboxVisibility(body, false);
            personalUseCb(body, false);
            yardMovesCb(body, false);
            StringBuilder splCategoryLabel = new StringBuilder("Enter your comments for ");
            /*Driving Mode ids start at 1000, Duty Status ids are 2000 and above*/
            if (dosEventId < 2000) {
                splCategoryLabel.append("\nMode of Driving: ");
                switch (dosEventId) {
                    case 1000 /*driving mode default*/:
                        splCategoryLabel.append("Default");
                        break;
                    case 1001 /*driving mode personal*/:
                        splCategoryLabel.append("Personal Use");
                        personalUseCb(body, true);
                        break;
                    case 1002 /*driving mode yard move*/:
                        splCategoryLabel.append("Yard Moves");
                        yardMovesCb(body, true);
                        break;
                    default:
                        break;
                }
            } else {
                splCategoryLabel.append("\nDuty Status: ");
                switch (dosEventId) {
                    // A break is recorded as off duty: it uses the off duty label and comment list
                    // and starts with the break text already filled in.
                    case R.id.duty_status_break:
                        // A break is shown as off duty with a preset comment.
                        ((AutoCompleteTextView) body.findViewById(R.id.spl_category_status)).setText("30 Minutes Break");
                        splCategoryLabel.append(activity.getString(Constants.dataDOS[0][0]));
                        getEventComments(body, R.id.duty_status_off_duty);
                        break;
                    case R.id.duty_status_off_duty:
                        splCategoryLabel.append(activity.getString(Constants.dataDOS[0][0]));
                        getEventComments(body, R.id.duty_status_off_duty);
                        break;
                    case R.id.duty_status_sleeper_berth:
                        splCategoryLabel.append(activity.getString(Constants.dataDOS[1][0]));
                        getEventComments(body, R.id.duty_status_sleeper_berth);
                        break;
                    case R.id.duty_status_on_duty:
                        splCategoryLabel.append(activity.getString(Constants.dataDOS[2][0]));
                        break;
                    case R.id.duty_status_on_duty_not_driving:
                        // Only off duty and sleeper berth receive stored comments; here the
                        // adapter is set with an empty list, so no earlier suggestions carry over.
                        getEventComments(body, R.id.duty_status_on_duty_not_driving);
                        splCategoryLabel.append(activity.getString(Constants.dataDOS[3][0]));
                        checkboxVisibility(body, true);
                        break;
                    case R.id.duty_status_waiting:
                        splCategoryLabel.append(activity.getString(Constants.dataDOS[4][0]));
                        break;
                    default:
                        break;
                }
            }
            // Skip is offered only for duty status ids (2000 and above) and only while a location
            // fix exists; driving mode changes and changes without location must go through cancel
            // or submit.
            if (dosEventId >= 2000 && FusedLatLongConnect.isLocationAvailable()) {
                body.findViewById(R.id.spl_category_skip).setOnClickListener(homeFragment.getDosTouchListener());
                body.findViewById(R.id.spl_category_skip).setVisibility(View.VISIBLE);
            }
            // Without a location the location comment fields are shown, so the driver can enter
            // the location by hand.
            if (!FusedLatLongConnect.isLocationAvailable()) {
                body.findViewById(R.id.spl_category_location_comment_layout).setVisibility(View.VISIBLE);
                body.findViewById(R.id.spl_category_location_comment_text).setVisibility(View.VISIBLE);
            } else {
                body.findViewById(R.id.spl_category_location_comment_layout).setVisibility(View.GONE);
                body.findViewById(R.id.spl_category_location_comment_text).setVisibility(View.GONE);
            }
            textView.setText(splCategoryLabel);
            body.findViewById(R.id.spl_category_cancel).setOnClickListener(homeFragment.getDosTouchListener());
            body.findViewById(R.id.spl_category_submit).setOnClickListener(homeFragment.getDosTouchListener());
            body.findViewById(R.id.spl_category_status_layout).setVisibility(View.VISIBLE);
            // Add it to viewgroup
            ((ViewGroup) promptSplCategoryComments.findViewById(R.id.body)).addView(body);
        }
        return true;
    }

    /**
     * Gets the event comments from the EventDbHandler and shows them in the autotext view.
     *
     * @param body           the dialog layout for get the AutoCompleteTextView.
     * @param dutyOfStatusId get the event comments of this id.
     */
    private void getEventComments(View body, int dutyOfStatusId) {
        EventDbHandler handler = new EventDbHandler(appController);
        String[] eventComments = null;
        // Stored comments are loaded only for off duty and sleeper berth; any other id gets an
        // empty suggestion list, never a null adapter source.
        if (dutyOfStatusId == R.id.duty_status_off_duty || dutyOfStatusId == R.id.duty_status_sleeper_berth) {
            eventComments = handler.getEventComments();
        }
        // A threshold of 1 makes suggestions appear after the first typed character.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, R.layout.auto_complete_text_layout,
                eventComments == null ? new String[]{} : eventComments);
        ((AutoCompleteTextView) body.findViewById(R.id.spl_category_status)).setThreshold(1);
        ((AutoCompleteTextView) body.findViewById(R.id.spl_category_status)).setAdapter(adapter);
    }

    /**
     * Displays the checkBoxes based on the On duty Status events.
     *
     * @param body              row visibility of dialog body.
     * @param showBorderCrossing show the on duty checkboxes
     */
    private void checkboxVisibility(View body, boolean showBorderCrossing) {
        body.findViewById(R.id.cb_pre_trip)
                .setVisibility(showBorderCrossing ? View.VISIBLE : View.GONE);
        body.findViewById(R.id.cb_post_trip)
                .setVisibility(showBorderCrossing ? View.VISIBLE : View.GONE);
        body.findViewById(R.id.cb_loading)
                .setVisibility(showBorderCrossing ? View.VISIBLE : View.GONE);
        body.findViewById(R.id.cb_unloading)
                .setVisibility(showBorderCrossing ? View.VISIBLE : View.GONE);
        body.findViewById(R.id.cb_hooking)
                .setVisibility(showBorderCrossing ? View.VISIBLE : View.GONE);
        body.findViewById(R.id.cb_dropping)
                .setVisibility(showBorderCrossing ? View.VISIBLE : View.GONE);
        body.findViewById(R.id.cb_repairing)
                .setVisibility(showBorderCrossing ? View.VISIBLE : View.GONE);
        body.findViewById(R.id.cb_dot_inspection)
                .setVisibility(showBorderCrossing ? View.VISIBLE : View.GONE);
        body.findViewById(R.id.cb_fueling)
                .setVisibility(showBorderCrossing ? View.VISIBLE : View.GONE);
        body.findViewById(R.id.cb_border_crossing)
                .setVisibility(showBorderCrossing ? View.VISIBLE : View.GONE);
        // Listeners are attached only when the boxes are shown; hiding them leaves any earlier
        // listener in place.
        if (showBorderCrossing) {
            body.findViewById(R.id.cb_pre_trip).setOnClickListener(this);
            body.findViewById(R.id.cb_post_trip).setOnClickListener(this);
            body.findViewById(R.id.cb_loading).setOnClickListener(this);
            body.findViewById(R.id.cb_unloading).setOnClickListener(this);
            body.findViewById(R.id.cb_hooking).setOnClickListener(this);
            body.findViewById(R.id.cb_dropping).setOnClickListener(this);
            body.findViewById(R.id.cb_repairing).setOnClickListener(this);
            body.findViewById(R.id.cb_dot_inspection).setOnClickListener(this);
            body.findViewById(R.id.cb_fueling).setOnClickListener(this);
            body.findViewById(R.id.cb_border_crossing).setOnClickListener(this);
        }
    }

    /**
     * Creates the Yard Moves Checkboxes for the selected Driving mode.
     *
     * @param body   row visibility is set to the selected checkbox.
     * @param isShow It is visibility of button.
     */
    private void yardMovesCb(View body, boolean isShow) {
        body.findViewById(R.id.cb_loading)
                .setVisibility(isShow ? View.VISIBLE : View.GONE);
        body.findViewById(R.id.cb_unloading)
                .setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (isShow) {
            body.findViewById(R.id.cb_loading).setOnClickListener(this);
            body.findViewById(R.id.cb_unloading).setOnClickListener(this);
        }
    }

    /**
     * Display the checkboxes for personal use.
     *
     * @param body   row visibility is set to the selected checkbox.
     * @param isShow It is visibility of button.
     */
    private void personalUseCb(View body, boolean isShow) {
        body.findViewById(R.id.cb_bobtail)
                .setVisibility(isShow ? View.VISIBLE : View.GONE);
        body.findViewById(R.id.cb_reporting_loc)
                .setVisibility(isShow ? View.VISIBLE : View.GONE);
        body.findViewById(R.id.cb_home)
                .setVisibility(isShow ? View.VISIBLE : View.GONE);
        body.findViewById(R.id.cb_rest_area)
                .setVisibility(isShow ? View.VISIBLE : View.GONE);
        body.findViewById(R.id.cb_restaurant)
                .setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (isShow) {
            body.findViewById(R.id.cb_bobtail).setOnClickListener(puOnClick);
            body.findViewById(R.id.cb_reporting_loc).setOnClickListener(puOnClick);
            body.findViewById(R.id.cb_home).setOnClickListener(puOnClick);
            body.findViewById(R.id.cb_rest_area).setOnClickListener(puOnClick);
            body.findViewById(R.id.cb_restaurant).setOnClickListener(puOnClick);
        }
    }

    /**
     * Creates the Position Malfunction dialog box and displays the message.
     */
    public boolean createPopupPtcMalfunction() {
        // A new dialog is built on every call and replaces the field, unlike the reset dialog,
        // which is only rebuilt when not showing.
        ptcMalfunctionDialog = appController.getCommon().createPopLayout("warning");

        TextView common = ptcMalfunctionDialog.findViewById(R.id.header);
        common.setText(R.string.position_malfunction_logged);
        View body = LayoutInflater.from(homeFragment.getActivity()).inflate(R.layout.dialog_ptc_malfunction, null);
        /*Add it to viewgroup*/
        ((ViewGroup) ptcMalfunctionDialog.findViewById(R.id.body)).addView(body);
        return true;
    }

    /**
     * Creates the Eld Reset Dialog unless it is already showing.
     */
    public boolean createAlertEldReset() {
        // Returns false when the reset dialog is already showing, and the open one is kept.
        if (alertEldReset == null || !alertEldReset.isShowing()) {
            FragmentActivity activity = homeFragment.getActivity();
            alertEldReset = appController.getCommon().createPopLayout("warning");
            TextView common = alertEldReset.findViewById(R.id.header);
            common.setText(R.string.reset_eld);
            View body = LayoutInflater.from(activity).inflate(R.layout.dialog_reset_eld, null);
            ((ViewGroup) alertEldReset.findViewById(R.id.body)).addView(body);
            return true;
        }
        return false;
    }

    /**
     * Dialog for Certify Incomplete log of un certified days.
     */
    public boolean createPromptDriverPendingCer() {
        // The dialog object is reused, and the previous body is removed before a new one is added.
        if (driverPendingCerDates == null) {
            driverPendingCerDates = appController.getCommon().createPopLayout("");
        } else {
            ((ViewGroup) driverPendingCerDates.findViewById(R.id.body)).removeAllViews();
        }

        TextView common = driverPendingCerDates.findViewById(R.id.header);
        common.setText(R.string.self_certification_pending_date);
        View body = LayoutInflater.from(homeFragment.getActivity())
                .inflate(R.layout.dialog_driver_pending_certification, null);
        ((ViewGroup) driverPendingCerDates.findViewById(R.id.body)).addView(body);
        return true;
    }

    /**
     * Alert dialog asking to connect to the ELD.
     */
    public boolean createConnectToEld() {
        // The dialog object is reused; the previous body is removed and a new body with its own
        // cancel listener is added on each call.
        if (connectToEld == null) {
            connectToEld = appController.getCommon().createPopLayout("warning");
        } else {
            ((ViewGroup) connectToEld.findViewById(R.id.body)).removeAllViews();
        }
        TextView common = connectToEld.findViewById(R.id.header);
        common.setText(R.string.dialog_connect_to_eld_header);
        View body = LayoutInflater.from(homeFragment.getActivity()).inflate(R.layout.dialog_connect_to_eld, null);
        body.findViewById(R.id.cancel_dialog).setOnClickListener(view -> connectToEld.dismiss());
        ((ViewGroup) connectToEld.findViewById(R.id.body)).addView(body);
        return true;
    }

    /**
     * This is the Dialog box for entering the trip number.
     */
    public boolean createTripNumber() {
        Log.d(Common.LOG_TAG, "Create TripNumber Dialog");
        // On reuse the old body is removed before the new one is added, so only one trip number
        // form is ever inside the dialog. The header is set only when the dialog is first created.
        if (tripNumber == null) {
            tripNumber = appController.getCommon().createPopLayout("");
            TextView common = tripNumber.findViewById(R.id.header);
            common.setText(R.string.trip_number);
        } else {
            ((ViewGroup) tripNumber.findViewById(R.id.body)).removeAllViews();
        }
        // The trip number dialog cannot be cancelled with back.
        tripNumber.setCancelable(false);
        View body = LayoutInflater.from(homeFragment.getActivity()).inflate(R.layout.dialog_trip_no, null);
        ((ViewGroup) tripNumber.findViewById(R.id.body)).addView(body);
        return true;
    }

    /**
     * This is the Dialog box for multiple purpose.
     * 1. Co-driver Diconnected.
     * 2. Restricted events dialog box.
     */
    public boolean createCommonInfoDialog(int event) {
        Log.d(Common.LOG_TAG, "create Co Driver Disconnect");
        // The header is chosen only when the dialog is first created, so on reuse it keeps the
        // header of the first event even if the new event differs.
        if (commonInfoDialog == null) {
            commonInfoDialog = appController.getCommon().createPopLayout("info");
            TextView common = commonInfoDialog.findViewById(R.id.header);
            if (event == 0) {
                common.setText(R.string.disconnected);
            } else {
                common.setText(R.string.not_allowed);
            }
        } else {
            ((ViewGroup) commonInfoDialog.findViewById(R.id.body)).removeAllViews();
        }
        // Inflating against the body with attachToRoot false gives the view its layout parameters
        // without adding it twice; it is added explicitly below.
        View body = LayoutInflater.from(homeFragment.getActivity())
                .inflate(R.layout.dialog_common_info, commonInfoDialog.findViewById(R.id.body), false);

        // Event 0 means a co-driver disconnect. Any other value is a blocked change, and values
        // below 2000 are worded as driving mode, the rest as duty status.
        if (event == 0) {
            ((TextView) body.findViewById(R.id.common_info_tv)).setText(R.string.co_driver_disconnect_text);
        } else {
            ((TextView) body.findViewById(R.id.common_info_tv)).setText(appController.getResources().
                    getString(R.string.no_change_status_text, event < 2000 ?
                            " Mode of Driving" : "Duty of Status"));
        }

        ((ViewGroup) commonInfoDialog.findViewById(R.id.body)).addView(body);
        body.findViewById(R.id.common_info_ok).setOnClickListener(view -> dismissDialog(commonInfoDialog));
        return true;
    }

    /**
     * Checked the checkbox event for saving comments.
     *
     * @param view The setOnClickListener for checking the checkbox.
     */
    @Override
    public void onClick(View view) {
        // Every view registered with this listener is a CheckBox inside the comments body, so the
        // casts hold only while body is the view those checkboxes were wired in.
        boolean isChecked = ((CheckBox) view).isChecked();
        AutoCompleteTextView autoTextView = body.findViewById(R.id.spl_category_status);
        // The text is read before the first space cleanup, so the appended or removed result is
        // built from the text as it was typed.
        String typedText = autoTextView.getText().toString();
        String checkBoxText = ((CheckBox) view).getText().toString();
        CommonKt.Companion.removeEditTextSpaces(autoTextView);
        if (isChecked) {
            /*Check edittext have previous comments*/
            autoTextView.setText(typedText + (typedText.length() == 0 || typedText.endsWith(".") ? "" : ".") + " " + checkBoxText);
        } else {
            if (typedText.contains(checkBoxText)) {
                /*Remove the checkbox text, with its trailing "." unless it is the last comment*/
                typedText = typedText.replaceAll(typedText.contains(".")
                                && !typedText.endsWith(checkBoxText) ? checkBoxText + "." : checkBoxText, "");
                autoTextView.setText(typedText);
            }
        }
        CommonKt.Companion.removeEditTextSpaces(autoTextView);
    }

    /**
     * Created on first use and then reused for the life of this object.
     */
    private UserDbHelper getUserDbHelper() {
        if (userDbHelper == null) {
            userDbHelper = new UserDbHelper(appController);
        }
        return userDbHelper;
    }

    /**
     * Personal use checkboxes act as a single choice: the checked one's text becomes
     * the comment, unchecking clears the comment.
     */
    private final View.OnClickListener puOnClick = view -> {
        // Personal use boxes replace the comment instead of appending to it, so only one reason
        // can be recorded.
        boolean isChecked = ((CheckBox) view).isChecked();
        AutoCompleteTextView autoTextView = body.findViewById(R.id.spl_category_status);
        CommonKt.Companion.removeEditTextSpaces(autoTextView);
        if (isChecked) {
            uncheck(view);
        } else {
            ((AutoCompleteTextView) body.findViewById(R.id.spl_category_status)).setText("");
        }
        CommonKt.Companion.removeEditTextSpaces(autoTextView);
    };

    /**
     * Set unchecked to selected multiple View
     * Also, Perform Checked if any View value is set
     *
     * @param view value set for given view id
     */
    private void uncheck(View view) {
        // Every personal use box other than the clicked one is unchecked, and the clicked box's
        // label becomes the whole comment, replacing any typed text.
        for (int checkBoxId : personalUse) {
            if (view.getId() != checkBoxId) {
                ((CheckBox) body.findViewById(checkBoxId)).setChecked(false);
            }
            if (view.getId() == checkBoxId) {
                ((AutoCompleteTextView) body.findViewById(R.id.spl_category_status)).
                        setText(((CheckBox) body.findViewById(checkBoxId)).getText());
            }
        }
    }
}
