/*
 * Builds the load-sheet popups: a detail view of one load with start/close, edit and delete
 * buttons, plus three info popups for no trip chosen, edit not allowed and unsaved data. Each
 * create method makes its Dialog once through the controller's createPopLayout and keeps it in a
 * field. Later calls empty that dialog's content container and inflate fresh content into it.
 * Creating only fills a dialog, so showDialog must be called afterwards to display it. Button
 * choices go back through the CallBack given to setDialogCallBack. The edit, delete and proceed
 * buttons call it directly, so it must be set before those are pressed.
 */
package com.zenvirio.trucktax.eld.common.dialog;

import android.app.Dialog;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.common.Calculation;
import com.zenvirio.trucktax.eld.common.Common;
import com.zenvirio.trucktax.eld.common.Constants;
import com.zenvirio.trucktax.eld.db.loadSheet.table.LoadSheet;

public class LoadSheetDialog {
    private final String className;
    private AppController appController;
    /**
     * Cached detail dialog, filled by createLoadSheetDialog; it is public so callers can pass it
     * to showDialog.
     */
    public Dialog loadSheetListDialog;
    private CallBack dialogCallBack;
    /**
     * Tag passed to CallBack.onSuccess when Proceed is pressed in the unsaved-data popup, so the
     * receiver can tell which popup answered.
     */
    public static final String SOURCE_UNSAVED = "unsaved";
    /**
     * Each popup below is cached the same way as loadSheetListDialog and filled by
     * createShowMandate, createNoEdit or createUnsavedData.
     */
    public Dialog showMandate;
    public Dialog noEdit;
    public Dialog unsavedData;

    // Dialog Callback
    public interface CallBack {
        public void onCancel(String taskFrom);

        public void onSuccess(String taskFrom);

        /**
         * Called with the load id when Edit is pressed in the detail dialog, after the dialog is
         * dismissed.
         */
        public void showLoadInfo(Long loadId);

        /**
         * Called with the load id when Delete is pressed; the button is hidden when the load shown
         * is the started trip.
         */
        public void deleteLoadInfo(Long loadId);

        /**
         * Called after a trip's status is set to closed or start; every call here passes null as
         * the second argument and echoes the taskFrom given to createLoadSheetDialog.
         */
        public void onLoadUpdated(Long loadId, Long tripStatus, String fragment);
    }

    public LoadSheetDialog(AppController appController) {
        this.className = "LoadSheetDialog";
        // Stack index 0 is getStackTrace and index 1 is this constructor, so index 2 names the
        // caller; it is used only in the enter and exit log lines.
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + "LoadSheetDialog" + " - " + methodName);
        this.appController = appController;
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + "LoadSheetDialog" + " - " + methodName);
    }

    /**
     * Purpose : To show the Dialog
     */
    public boolean showDialog(Dialog dialog) {
        // Shows only when an activity is current, the dialog exists and it is not already up; any
        // exception from show is ignored, and true is returned in every case.
        if (appController.getCurrentActivity() != null && dialog != null && !dialog.isShowing()) {
            try {
                dialog.show();
            } catch (Exception ex) {
            }
        }
        return true;
    }

    /**
     * Purpose : To Dismiss the Dialog
     */
    public boolean dismissDialog(Dialog dialog) {
        Log.d(Common.LOG_TAG, "dismissDialog");
        // Only a showing dialog is dismissed, so repeated calls do nothing extra; the result is
        // true either way.
        if (dialog != null && dialog.isShowing()) {
            Log.d(Common.LOG_TAG, "dismissDialog true");
            dialog.dismiss();
        }
        Log.d(Common.LOG_TAG, "dismissDialog end");
        return true;
    }

    /**
     * Purpose : To display Load information
     *
     * @param startedTrip current started trip details
     * @param loadId      Trip to be displayed
     */
    public boolean createLoadSheetDialog(final LoadSheet startedTrip, final long loadId, final String taskFrom) {
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + "LoadSheetDialog" + " - " + methodName);
        // The first call builds the popup shell and sets its header once; later calls keep the
        // shell but clear its content so the inflate below does not stack a second copy of the
        // layout.
        if (loadSheetListDialog == null) {
            loadSheetListDialog = appController.getCommon().createPopLayout("");
            TextView header = loadSheetListDialog.findViewById(R.id.idhead);
            header.setText(R.string.ld_dtl_txt);
        } else {
            ViewGroup removeView = loadSheetListDialog.findViewById(R.id.dialog_container_content);
            removeView.removeAllViews();
        }
        loadSheetListDialog.setCancelable(true);
        // With a root given, inflate attaches the layout to the container and returns that
        // container, so the lookups below search inside it.
        final View loadSheetView = LayoutInflater.from(appController.getCurrentActivity()).inflate(R.layout.dialog_load_sheet_list, (ViewGroup) loadSheetListDialog.findViewById(R.id.dialog_container_content));

        TextView loadNumber = loadSheetView.findViewById(R.id.dialog_load_number);
        TextView loadDate = loadSheetView.findViewById(R.id.dialog_load_date);
        TextView origin = loadSheetView.findViewById(R.id.dialog_origin);
        TextView destination = loadSheetView.findViewById(R.id.dialog_destination);
        TextView loadSeq = loadSheetView.findViewById(R.id.dialog_load_seq);
        // All the fields shown come from the load fetched by loadId, not from startedTrip; the
        // handler must find a load for this id, since it is read at once.
        final LoadSheet selectedLoad = appController.getLoadSheetHandler().getLoadSheetByIdN(loadId);
        loadNumber.setText(selectedLoad.getLoadNumber());
        // A missing pickup time is passed as 0, which shows no date.
        Long pickUpTime = (selectedLoad.getPickupTime() != null ? selectedLoad.getPickupTime() : 0);
        loadDate.setText(Calculation.convertDateToString(pickUpTime, "MM/dd/yyyy HH:mm:ss"));
        origin.setText(selectedLoad.getOriginAddress());
        destination.setText(selectedLoad.getDestinationAddress());
        loadSeq.setText(String.valueOf(selectedLoad.getLoadId()));

        Button btnNo = loadSheetView.findViewById(R.id.load_action_no);
        TextView confirmMessage = loadSheetView.findViewById(R.id.yes_no_layout_text);
        Button btnYes = loadSheetView.findViewById(R.id.load_action_yes);
        // Picks what Yes does. If taskFrom is "closed" or a trip is started, Yes closes
        // startedTrip, which need not be the load shown; otherwise Yes starts the shown load.
        // Example: startedTrip id 7 and loadId 9 gives a message naming trip 7, and Yes closes 7.
        // taskFrom must be non-null, and with "closed" startedTrip must be non-null too.
        if (taskFrom.equals("closed")) {

            // Built as HTML so Html.fromHtml turns the font tag into a colored load number.
            String confirmMsg = "Do you wish to close the Current Trip" + " - " + "<font color='#FF7F00'>" + startedTrip.getLoadNumber() + "?" + "</font>";
            confirmMessage.setText(Html.fromHtml(confirmMsg));

            btnYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The status is written and the global trip flag cleared before the dialog is
                    // dismissed and the callback runs.
                    appController.getLoadSheetHandler().updateTripStatus(startedTrip.getLoadId(), "closed");
                    Common.isTripStarted = false;
                    dismissDialog(loadSheetListDialog);
                    if (dialogCallBack != null)
                        dialogCallBack.onLoadUpdated(startedTrip.getLoadId(), null, taskFrom);
                }
            });
        } else if (startedTrip != null) {
            String confirmMsg = "Do you wish to close the Current Trip" + " - " + "<font color='#FF7F00'>" + startedTrip.getLoadNumber() + "?" + "</font>";
            confirmMessage.setText(Html.fromHtml(confirmMsg));
            btnYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    appController.getLoadSheetHandler().updateTripStatus(startedTrip.getLoadId(), "closed");
                    Common.isTripStarted = false;
                    dismissDialog(loadSheetListDialog);
                    if (dialogCallBack != null)
                        dialogCallBack.onLoadUpdated(startedTrip.getLoadId(), null, taskFrom);
                }
            });
        } else {
            confirmMessage.setText("Do you wish to start the trip?");
            btnYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Starts the load on display, not startedTrip, and sets the global trip flag
                    // to true.
                    appController.getLoadSheetHandler().updateTripStatus(selectedLoad.getLoadId(), "start");
                    Common.isTripStarted = true;
                    dismissDialog(loadSheetListDialog);
                    if (dialogCallBack != null)
                        dialogCallBack.onLoadUpdated(selectedLoad.getLoadId(), null, taskFrom);
                }
            });
        }

        // No only closes the popup; no status changes and no callback runs.
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog(loadSheetListDialog);
            }
        });

        Button btnEdit = loadSheetView.findViewById(R.id.load_edit);
        Button btnDelete = loadSheetView.findViewById(R.id.load_delete);

        // Edit dismisses first, then passes the shown loadId to showLoadInfo.
        btnEdit.setOnClickListener(view -> {
            dismissDialog(loadSheetListDialog);
            dialogCallBack.showLoadInfo(loadId);
        });

        // A load that is the running trip cannot be deleted from here: the button and its label
        // are hidden and get no listener. Because the content is rebuilt on every call, no
        // listener is left over from an earlier load.
        if (startedTrip != null && startedTrip.getLoadId() == loadId) {
            btnDelete.setVisibility(View.GONE);
            loadSheetView.findViewById(R.id.dialog_action_text).setVisibility(View.GONE);
        } else {
            btnDelete.setOnClickListener(view -> {
                dismissDialog(loadSheetListDialog);
                dialogCallBack.deleteLoadInfo(loadId);
            });
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + "LoadSheetDialog" + " - " + methodName);
        return true;
    }

    /**
     * Fills the no-trip-chosen popup. type "fuelPurchase" picks the fuel-purchase wording and any
     * other value keeps the default. A period is then appended, so "fuelPurchase" ends in "...Fuel
     * Purchase screen.". A null type throws from the String switch.
     */
    public boolean createShowMandate(String type) {
        if (showMandate == null) {
            showMandate = appController.getCommon().createPopLayout("info");
            TextView header = (TextView) showMandate.findViewById(R.id.idhead);
            header.setText(R.string.ld_dtl_txt);
        } else {
            ViewGroup removeView = showMandate.findViewById(R.id.dialog_container_content);
            removeView.removeAllViews();
        }
        // Inflated without a root, so it is attached by the addView at the end, after the
        // container has been cleared.
        final View validateData = LayoutInflater.from(appController.getCurrentActivity())
                .inflate(R.layout.dialog_simple_text_ok, null);
        String mandateMsg = "There is no trip chosen. Please choose a trip to start it";
        switch (type) {
            case "fuelPurchase":
                mandateMsg = "A trip has to be chosen in order to proceed with Fuel Purchase screen";
                break;
        }
        mandateMsg += ".";
        TextView text = (TextView) validateData.findViewById(R.id.dialog_text);
        text.setText(mandateMsg);
        validateData.findViewById(R.id.dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog(showMandate);
            }
        });
        ViewGroup showMandateContent = showMandate.findViewById(R.id.dialog_container_content);
        showMandateContent.addView(validateData);
        return true;
    }

    /**
     * Same build-or-clear pattern as createShowMandate, with a fixed message from resources; OK
     * only dismisses.
     */
    public boolean createNoEdit() {
        if (noEdit == null) {
            noEdit = appController.getCommon().createPopLayout("info");
            TextView header = (TextView) noEdit.findViewById(R.id.idhead);
            header.setText(R.string.ld_dtl_txt);
        } else {
            ViewGroup removeView = noEdit.findViewById(R.id.dialog_container_content);
            removeView.removeAllViews();
        }
        final View validateData = LayoutInflater.from(appController.getCurrentActivity())
                .inflate(R.layout.dialog_simple_text_ok, null);
        TextView text = (TextView) validateData.findViewById(R.id.dialog_text);
        text.setText(R.string.load_sheet_no_edit_text);
        validateData.findViewById(R.id.dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog(noEdit);
            }
        });
        ViewGroup noEditContent = noEdit.findViewById(R.id.dialog_container_content);
        noEditContent.addView(validateData);
        return true;
    }

    /**
     * The header is set only when the popup is first built; later calls replace only the message
     * and buttons.
     */
    public boolean createUnsavedData() {
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + "LoadSheetDialog" + " - " + methodName);
        if (unsavedData == null) {
            unsavedData = appController.getCommon().createPopLayout("info");
            TextView header = unsavedData.findViewById(R.id.idhead);
            header.setText(R.string.cancel_question);
        } else {
            ViewGroup removeView = unsavedData.findViewById(R.id.dialog_container_content);
            removeView.removeAllViews();
        }
        View validateData = LayoutInflater.from(appController.getCurrentActivity()).inflate(R.layout.dialog_simple_text_ok_cancel, null);
        TextView text = validateData.findViewById(R.id.dialog_text);
        text.setText(R.string.unsaved_data_warning);
        Button btnOk = validateData.findViewById(R.id.dialog_ok);
        btnOk.setText(R.string.proceed);
        btnOk.setSelected(true);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Proceed dismisses, then reports SOURCE_UNSAVED through onSuccess; Cancel only
                // dismisses.
                dismissDialog(unsavedData);
                dialogCallBack.onSuccess(SOURCE_UNSAVED);
            }
        });
        validateData.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog(unsavedData);
            }
        });
        ViewGroup unsaveDataContent = unsavedData.findViewById(R.id.dialog_container_content);
        unsaveDataContent.addView(validateData);
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + "LoadSheetDialog" + " - " + methodName);
        return true;
    }

    /**
     * Holds one receiver per instance; a later call replaces the earlier one.
     */
    public void setDialogCallBack(CallBack dialogCallBack) {
        this.dialogCallBack = dialogCallBack;
    }

}
