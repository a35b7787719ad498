/*
 * Builds and runs the pop-up dialogs for the self-inspection fragment: a co-driver list with a
 * loader, result text and per-row status icons, and a confirmation dialog for edits to logged
 * events. Both dialogs come from the app's common pop-up layout, whose cs_tv_header gets the title
 * and whose cs_layout container receives an inflated body. createCoDriverListDialog must run
 * before the loader, result and status-update methods, because they reach into coDriverListDialog
 * and coDriverListView. createEditDialog fills its body from a JSON request according to its page
 * number. Its confirm button writes the matching history through EventDbHandler, then tells the
 * fragment the save succeeded.
 */
package com.zenvirio.trucktax.eld.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.activity.fragment.SelfInspectionFragmentNew;
import com.zenvirio.trucktax.eld.adapters.CoDriverAdapter;
import com.zenvirio.trucktax.eld.adapters.SplitConfirmationAdapter;
import com.zenvirio.trucktax.eld.common.Calculation;
import com.zenvirio.trucktax.eld.common.Constants;
import com.zenvirio.trucktax.eld.common.ErrorLog;
import com.zenvirio.trucktax.eld.dbHelper.EventDbHandler;
import com.zenvirio.trucktax.eld.dbHelper.UserDbHelper;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dialogs used by {@link SelfInspectionFragmentNew}: the co-driver list dialog and the edit confirmation dialog.
 */

public class SelfInspectionDialog {

    /**
     * Set by createCoDriverListDialog. updateCoDriverAdapter reads rows from it, so it stays null
     * until that method has run.
     */
    private ListView coDriverListView;

    public JSONArray array1 = new JSONArray();
    public long pushId = 0;
    public Map<String, String> coDriverIds = null;

    /**
     * isCoDriverListDialogShowing reports true only while this flag is true and the dialog is on
     * screen. The co-driver dialog's cancel listener sets it back to false.
     */
    private boolean coDriverDialogStat = false;

    // dialogs
    public Dialog coDriverListDialog;
    /**
     * Rebuilt on every createEditDialog call. The cancel and confirm buttons read this field when
     * clicked, so they dismiss whichever instance it holds at that moment.
     */
    public Dialog editConfirmDialog;

    private SelfInspectionFragmentNew fragment;
    private AppController appController;

    /**
     * Becomes true once a split-hours confirmation is built; this class never sets it back to
     * false.
     */
    private boolean checkSplitConfirmation = false;

    /**
     * Instantiates the dialog helper for the given fragment.
     *
     * @param appController application controller
     * @param fragment      hosting fragment
     */
    public SelfInspectionDialog(AppController appController, SelfInspectionFragmentNew fragment) {

        this.fragment = fragment;
        this.appController = appController;
    }

    /**
     * Checks whether the co-driver list dialog is currently showing.
     */
    public boolean isCoDriverListDialogShowing() {

        // All three conditions must hold. A null dialog stops the check before isShowing is
        // called.
        if (coDriverDialogStat && coDriverListDialog != null && coDriverListDialog.isShowing()) {

            return true;
        }
        return false;
    }

    /**
     * Shows or hides the loader in the co-driver list dialog.
     */
    public void showLoaderCoDriverListDialog(final boolean show) {

        // Posted to the UI thread so callers on background threads can toggle the loader. It
        // assumes coDriverListDialog has already been created.
        fragment.getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {

                coDriverListDialog.findViewById(R.id.co_driver_loader).setVisibility(show ? View.VISIBLE : View.GONE);

            }
        });
    }

    /**
     * Sets up Result in Dialog
     *
     */
    public void resultCoDriverListDialog(final String status) {

        fragment.getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {

                // Hides the list and shows the result text in its place, so the status message
                // replaces the co-driver rows.
                coDriverListDialog.findViewById(R.id.co_driver_list).setVisibility(View.GONE);
                coDriverListDialog.findViewById(R.id.co_driver_result).setVisibility(View.VISIBLE);

                ((TextView) coDriverListDialog.findViewById(R.id.co_driver_result)).setText(status);

                // Serves only as a five-second delay: the total time and the interval are both
                // 5000 ms and onTick does nothing, so the real work happens in onFinish.
                new CountDownTimer(5 * 1000, 5000) {

                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {

                        // This runs in a timer callback long after the caller has returned, so any
                        // exception while closing is logged instead of thrown.
                        try {

                            dismissCoDriverListDialog();

                        } catch (Exception e) {

                            ErrorLog.mErrorLog(e);

                        }
                    }

                }.start();
            }
        });
    }

    /**
     * Inflates the co-driver confirmation view.
     */
    public View createRequestEditDialog(JSONObject json) {
        // Inflated with no parent, so the caller must attach the returned view to a container
        // itself.
        LayoutInflater layoutInflater = LayoutInflater.from(appController.getBaseContext());
        return layoutInflater.inflate(R.layout.dialog_codriver_confirmation, null);
    }

    /**
     * update the co-driver status after accept/reject the request
     *
     */
    public void updateCoDriverAdapter(final int pos, final int status) {
        // Runs on the current activity's UI thread because it changes list row views directly.
        appController.getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Drawable background = null;
                Context mContext = fragment.getActivity().getApplicationContext();
                // Status 1 picks the on icon and 0 the off icon. Any other value leaves background
                // null, which clears the icon's background, while the number is still written into
                // the status text.
                if (status == 1) {
                    // The getDrawable overload that takes a theme exists only from API 21, so
                    // older devices use the one-argument form.
                    background = Build.VERSION.SDK_INT >= 21 ? mContext.getResources().getDrawable(R.drawable.status_icon_on, null) : mContext.getResources().getDrawable(R.drawable.status_icon_on);
                } else if (status == 0) {
                    background = Build.VERSION.SDK_INT >= 21 ? mContext.getResources().getDrawable(R.drawable.status_icon_off, null) : mContext.getResources().getDrawable(R.drawable.status_icon_off);
                }

                // getChildAt only sees row views currently attached to the ListView. pos must
                // therefore be an index among the rows on screen, not an adapter position.
                View view = coDriverListView.getChildAt(pos);
                ((ImageView) view.findViewById(R.id.co_driver_status_icon)).setBackground(background);
                ((TextView) view.findViewById(R.id.co_driver_status)).setText(String.valueOf(status));
            }
        });
    }

    /**
     * shows the required dialog safely handling dialog state
     *
     * @param dialog
     *            target dialog
     */
    public void showDialog(final Dialog dialog) {

        // Shows the dialog only when it exists, the fragment is visible and the dialog is not
        // already up. Otherwise the call does nothing.
        if (dialog != null) {

            // checking fragment visibility
            if (fragment.isVisible()) {

                // preventing from showing already shown or showing dialog
                if (dialog.isShowing() == false) {

                    // Any exception from show is swallowed so the caller carries on uninterrupted.
                    try {

                        // showing dialog
                        dialog.show();
                    } catch (Exception ex) {

                        // exiting from routine, nothing to do
                        return;
                    }
                }
            }
        }
    }

    public void showCoDriverListDialog() {

    }

    private void dismissCoDriverListDialog() {

    }

    public boolean createEditDialog(final JSONObject json) throws JSONException {
        // Each call builds a fresh pop-up. This method only fills it; showing it is left to the
        // caller.
        editConfirmDialog = appController.getCommon().createPopLayout("");

        TextView mTVHeader = (TextView) editConfirmDialog.findViewById(R.id.cs_tv_header);
        mTVHeader.setText(R.string.confirm_edit);

        LayoutInflater mInflater = LayoutInflater.from(appController.getCurrentActivity());
        View mEdittedView = mInflater.inflate(R.layout.dialog_edit_confirm, null);

        // page is required: getInt throws JSONException when it is missing, and the exception
        // reaches the caller before any body is added to the pop-up.
        final int page = json.getInt("page");
        // Optional fields fall back to NA for the two statuses and a dash for comments, so the
        // text views never get a missing value.
        String dutyStatus = json.has("dutyStatus") ? json.getString("dutyStatus") : "NA";
        String editedStatus = json.has("editCode") ? json.getString("editCode") : "NA";
        String comments = json.has("eventComments") ? json.getString("eventComments") : "-";

        // The separator starts visible here. The delete and detailed-edit branches hide it again.
        mEdittedView.findViewById(R.id.view_separator).setVisibility(View.VISIBLE);
        // page: 1 = duty status edit, 3 = split hours, 4 = location edit, 5 = delete, 6 = detailed duty status edit
        switch (page) {
            case 3: {
                // split hours
                LinearLayout original = (LinearLayout) mEdittedView.findViewById(R.id.original_event_layout);

                // The header row is added first so that it sits above the single original-event
                // row built by formConfirmRow.
                View header = mInflater.inflate(R.layout.spinner_confirm_split_hours_header, null);
                original.addView(header);

                // Add given value as original value
                String startTime = json.getString("startTime");
                // Split requests must carry startTime and endTime; getString throws when either is
                // absent.
                String endTime = json.getString("endTime");

                View splitView = formConfirmRow(dutyStatus, startTime, endTime);
                original.addView(splitView);

                checkSplitConfirmation = true;

                // lv_edited_list
                View editedLayout = mEdittedView.findViewById(R.id.edited_event_layout);
                ListView editedList = (ListView) editedLayout.findViewById(R.id.lv_edited_list);

                // splitList arrives as a JSON string rather than a nested array and is parsed
                // here. When it is absent, the literal [] gives an empty array, so count is 0 and
                // the adapter keeps its own list.
                JSONArray splitArr = new JSONArray((json.has("splitList") ? json.getString("splitList") : "[]"));
                int count = splitArr.length();

                SplitConfirmationAdapter adapter = new SplitConfirmationAdapter(appController.getCurrentActivity(), appController);
                editedList.setAdapter(adapter);

                if(count > 0) {
                    if(adapter.splitList.length() > 0) {
                        adapter.splitList = null;
                    }
                    adapter.splitList = splitArr;
                    // The height is fixed only after the new array is assigned, because the
                    // measurement walks the adapter's rows.
                    setLogListViewHeightBasedOnItems(adapter, editedList);
                    adapter.notifyDataSetChanged();
                }

                // Switches the body from the duty-status block to the split-hours block.
                mEdittedView.findViewById(R.id.confirm_dos_edit).setVisibility(View.GONE);
                mEdittedView.findViewById(R.id.confirm_sh_edit).setVisibility(View.VISIBLE);

                break;
            }
            case 4: {
                // The original location comes from oLocationDescription and the edited one from
                // locationDescription, each falling back to NA.
                String originalLoc = json.has("oLocationDescription") ? json.getString("oLocationDescription") : "NA";
                String editedLoc = json.has("locationDescription") ? json.getString("locationDescription") : "NA";

                ((TextView) mEdittedView.findViewById(R.id.original_loc)).setText(originalLoc);
                ((TextView) mEdittedView.findViewById(R.id.edited_loc)).setText(editedLoc);

                // id for layout change
                mEdittedView.findViewById(R.id.confirm_sh_edit).setVisibility(View.GONE);
                mEdittedView.findViewById(R.id.confirm_dos_edit).setVisibility(View.VISIBLE);
                mEdittedView.findViewById(R.id.confirm_data_loc).setVisibility(View.VISIBLE);

                break;
            }
            case 5: {
                // A delete needs no before/after comparison. The separator and comments label are
                // hidden, and the header and buttons are reworded into a yes/no question.
                mEdittedView.findViewById(R.id.view_separator).setVisibility(View.GONE);

                // Change text views
                ((TextView)mEdittedView.findViewById(R.id.edit_description)).setText(R.string.delete_confirmation);
                mTVHeader.setText(R.string.delete_confirm);
                ((Button)mEdittedView.findViewById(R.id.btn_cancel)).setText(R.string.no);
                ((Button)mEdittedView.findViewById(R.id.btn_confirm)).setText(R.string.yes);

                // hide comments for delete confirmation
                mEdittedView.findViewById(R.id.edit_description_label).setVisibility(View.GONE);
                break;
            }
            case 6:
            case 1: {
                // Page 6 replaces the simple block with four comparison rows: event, comments,
                // location and odometer. Each row shows its original and edited value, or a dash
                // when the key is missing.
                if(page == 6){
                    mEdittedView.findViewById(R.id.confirm_dos_edit).setVisibility(View.GONE);
                    mEdittedView.findViewById(R.id.confirm_data_dos).setVisibility(View.GONE);
                    mEdittedView.findViewById(R.id.view_separator).setVisibility(View.GONE);
                    mEdittedView.findViewById(R.id.edit_description_label).setVisibility(View.GONE);
                    mEdittedView.findViewById(R.id.edit_description).setVisibility(View.GONE);
                    mEdittedView.findViewById(R.id.cl_ds_edit).setVisibility(View.VISIBLE);

                    View mInEvent = mEdittedView.findViewById(R.id.in_event);
                    View mInComments = mEdittedView.findViewById(R.id.in_comments);
                    View mInLocation = mEdittedView.findViewById(R.id.in_location);
                    View mInOdometer = mEdittedView.findViewById(R.id.in_odometer);

                    // Every included block reuses the same child ids. The lookups are scoped to
                    // each block's view so that they reach that block's own TextViews.
                    TextView mTvEventLabel = mInEvent.findViewById(R.id.tv_header);
                    TextView mTvEventOrg = mInEvent.findViewById(R.id.tv_org_value);
                    TextView mTvEventEdited = mInEvent.findViewById(R.id.tv_edited_value);
                    mTvEventLabel.setText(appController.getString(R.string.ds_event));
                    mTvEventOrg.setText(json.has("dutyStatus")? json.getString("dutyStatus") : "-");
                    mTvEventEdited.setText(json.has("editCode")? json.getString("editCode") : "-");

                    TextView mTvCommentsLabel = mInComments.findViewById(R.id.tv_header);
                    TextView mTvCommentsOrg = mInComments.findViewById(R.id.tv_org_value);
                    TextView mTvCommentsEdited = mInComments.findViewById(R.id.tv_edited_value);
                    mTvCommentsLabel.setText(appController.getString(R.string.ds_comments));
                    mTvCommentsOrg.setText(json.has("oComments")? json.getString("oComments") : "-");
                    mTvCommentsEdited.setText(json.has("nComments")? json.getString("nComments") : "-");

                    TextView mTvLocationLabel = mInLocation.findViewById(R.id.tv_header);
                    TextView mTvLocationOrg = mInLocation.findViewById(R.id.tv_org_value);
                    TextView mTvLocationEdited = mInLocation.findViewById(R.id.tv_edited_value);
                    mTvLocationLabel.setText(appController.getString(R.string.ds_location));
                    mTvLocationOrg.setText(json.has("oLocation")? json.getString("oLocation") : "-");
                    mTvLocationEdited.setText(json.has("nLocation")? json.getString("nLocation") : "-");

                    TextView mTvOdometerLabel = mInOdometer.findViewById(R.id.tv_header);
                    TextView mTvOdometerOrg = mInOdometer.findViewById(R.id.tv_org_value);
                    TextView mTvOdometerEdited = mInOdometer.findViewById(R.id.tv_edited_value);
                    mTvOdometerLabel.setText(appController.getString(R.string.ds_odometer));
                    mTvOdometerOrg.setText(json.has("oOdometer")? json.getString("oOdometer") : "-");
                    mTvOdometerEdited.setText(json.has("nOdometer")? json.getString("nOdometer") : "-");
                }
                else{
                    // Assign Based on code
                    ((TextView) mEdittedView.findViewById(R.id.original_event)).setText(dutyStatus);
                    ((TextView) mEdittedView.findViewById(R.id.edited_event)).setText(editedStatus);

                    // id for layout change
                    mEdittedView.findViewById(R.id.confirm_sh_edit).setVisibility(View.GONE);
                    // Page 1 uses the simple duty-status block, showing the original and edited
                    // status codes side by side.
                    mEdittedView.findViewById(R.id.confirm_dos_edit).setVisibility(View.VISIBLE);
                    mEdittedView.findViewById(R.id.confirm_data_dos).setVisibility(View.VISIBLE);
                }
                break;
            }
        }

        // remove hours and comments for split
        if (page == 3) {
            // Split confirmations carry no comment text, so the label and the value are both
            // hidden.
            mEdittedView.findViewById(R.id.edit_description_label).setVisibility(View.GONE);
            mEdittedView.findViewById(R.id.edit_description).setVisibility(View.GONE);


        } else if (page >= 5) {
            // Keep comments as set above for delete and detailed edit
        } else {
            // This branch covers page 3 and below, minus page 3, and any other value under 5. It
            // shows eventComments, or a dash when absent, so page 4 shows the location change
            // together with its comment.
            mEdittedView.findViewById(R.id.edit_description_label).setVisibility(View.VISIBLE);
            mEdittedView.findViewById(R.id.edit_description).setVisibility(View.VISIBLE);

            // Assign comments
            ((TextView) mEdittedView.findViewById(R.id.edit_description)).setText(comments);
        }


        // Cancel closes the dialog without saving anything.
        mEdittedView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editConfirmDialog.dismiss();
            }
        });

        mEdittedView.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new handler is created for each click.
                EventDbHandler eventDbHandler = new EventDbHandler(appController);

                switch (page) {
                    case 6:
                    case 1: {
                        // If the first save returns false, the same save is attempted once more.
                        // The second result is not checked, and saveSuccess runs either way.
                        if (!eventDbHandler.saveEditHistory(json)) {
                            eventDbHandler.saveEditHistory(json);
                        }
                        fragment.saveSuccess();
                        editConfirmDialog.dismiss();
                        break;
                    }
                    case 3: {
                        // Split confirmations write split history instead of edit history.
                        if (!eventDbHandler.saveSplitHistory(json)) {
                            eventDbHandler.saveSplitHistory(json);
                        }
                        fragment.saveSuccess();
                        editConfirmDialog.dismiss();
                        break;
                    }
                    case 4: {
                        // Location edits share saveEditHistory with duty-status edits; the JSON
                        // itself carries the difference.
                        if (!eventDbHandler.saveEditHistory(json)) {
                            eventDbHandler.saveEditHistory(json);
                        }
                        fragment.saveSuccess();
                        editConfirmDialog.dismiss();
                        break;
                    }
                    case 5: {
                        // Deletes are recorded through their own history call.
                        if (!eventDbHandler.saveDeleteHistory(json)) {
                            eventDbHandler.saveDeleteHistory(json);
                        }
                        fragment.saveSuccess();
                        editConfirmDialog.dismiss();
                        break;
                    }
                    default: {
                        // Pages this dialog has no save for only close the dialog.
                        editConfirmDialog.dismiss();
                        break;
                    }
                }
            }
        });

        // The body is attached to cs_layout last, after both buttons are wired. Once execution
        // gets here the method always returns true.
        ViewGroup mParent = editConfirmDialog.findViewById(R.id.cs_layout);
        mParent.addView(mEdittedView);
        return true;
    }

    /**
     * container[0] is the status code, [1] the start time and [2] the end time. Fewer than three
     * arguments throws ArrayIndexOutOfBoundsException.
     */
    private View formConfirmRow(String... container) {
        LayoutInflater inflater = LayoutInflater.from(appController.getCurrentActivity());
        View view = inflater.inflate(R.layout.spinner_confirm_split_hours, null);

        TextView mCode = view.findViewById(R.id.event_code);
        TextView mStart = view.findViewById(R.id.event_start);
        TextView mEnd = view.findViewById(R.id.event_end);

        mCode.setText(container[0]);
        // Both times pass through Calculation.stringToString with the same two date patterns, so
        // the start and end columns share one format.
        mStart.setText(Calculation.stringToString(appController, container[1],
                "MM/dd HH:mm yyyy", "MM/dd/yyyy HH:mm:ss"));
        mEnd.setText(Calculation.stringToString(appController, container[2],
                "MM/dd HH:mm yyyy", "MM/dd/yyyy HH:mm:ss"));

        return view;
    }

    /**
     * Gives the split ListView a fixed height equal to all of its rows, so every row is laid out
     * at once inside the dialog. For example, three rows of 80 px with a 2 px divider and 8 px top
     * and bottom padding give 240 + 4 + 16 = 260 px.
     */
    private void setLogListViewHeightBasedOnItems(SplitConfirmationAdapter splitAdapter, ListView lvSplitList) {

        // A null adapter leaves the list's height unchanged.
        if (splitAdapter != null) {
            int numberOfItems = splitAdapter.getCount();

            // Get total height of all items.
            int totalItemsHeight = 0;
            for (int itemPos = 0; itemPos < numberOfItems; itemPos++) {
                // Each row is built fresh with no recycled view, only so that it can be measured.
                View item = splitAdapter.getView(itemPos, null, lvSplitList);

                // 500 dp is converted to pixels by screen density, e.g. density 2 gives 1000 px.
                // With UNSPECIFIED mode that width is only a hint, and the unspecified height lets
                // each row take its natural height.
                float px = 500 * (lvSplitList.getResources().getDisplayMetrics().density);
                item.measure(View.MeasureSpec.makeMeasureSpec(
                        (int) px, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

                totalItemsHeight += item.getMeasuredHeight();

            }

            // Get total height of all item dividers.
            int totalDividersHeight = lvSplitList.getDividerHeight() *
                    (numberOfItems - 1);

            // Get padding
            int totalPadding = lvSplitList.getPaddingTop() + lvSplitList.getPaddingBottom();

            // Set list height.
            ViewGroup.LayoutParams params = lvSplitList.getLayoutParams();
            // Overwrites any layout height from the XML with the computed total.
            params.height = totalItemsHeight + totalDividersHeight + totalPadding;
            lvSplitList.setLayoutParams(params);
        }
    }

    /**
     * Method used to create the co-driver list Dialog.
     *
     * @return true, if successful
     */
    public boolean createCoDriverListDialog(
            JSONObject json) {

        // creating pop-up
        coDriverListDialog = appController.getCommon().createPopLayout("");

        TextView mTVHeader;

        // co-driver list header text view initialization
        mTVHeader = (TextView) coDriverListDialog
                .findViewById(R.id.cs_tv_header);
        // The header text is set before the body is inflated. Both the header and the body use the
        // current activity.
        mTVHeader.setText(R.string.co_drivers);

        LayoutInflater mInflater = LayoutInflater
                .from(appController.getCurrentActivity());
        View v = mInflater.inflate(R.layout.dialog_co_driver, null);

        try {

            // co_drivers is a comma-separated id string; e.g. "12,34" gives two entries. A missing
            // key throws JSONException, which is caught below. The dialog is then still built, but
            // its list has no adapter.
            String[] coDrivers = json.getString("co_drivers").split(",");
            JSONArray arr = new JSONArray();

            UserDbHelper dbHelper = new UserDbHelper(appController);

            StringBuilder idStr = new StringBuilder();

            for (String userId : coDrivers) {

                // Each adapter entry joins the id and the name looked up through UserDbHelper with
                // a backtick, e.g. 12 followed by a backtick and the name.
                arr.put(userId + "`" + dbHelper.getCoDriverName(userId));
                idStr.append(userId).append(Constants.SEPARATOR.toString());
            }

            CoDriverAdapter adapter = new CoDriverAdapter(appController, arr);
            coDriverListView = (ListView) v.findViewById(R.id.co_driver_list);
            coDriverListView.setAdapter(adapter);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) coDriverListView.getLayoutParams();
            // The list height is 40 dp per co-driver converted to pixels, e.g. three co-drivers
            // give 120 dp. The cast assumes the list sits in a RelativeLayout.
            params.height = (int) Calculation.dpToPx(appController.getResources(), adapter.getCount() * 40);

            coDriverListView.setLayoutParams(params);
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {

            // A JSON error is only logged. The method still attaches the body and returns true.
            ErrorLog.mErrorLog(e);

        }
        coDriverListDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling clears the flag, so isCoDriverListDialogShowing reports false from
                // then on.
                coDriverDialogStat = false;
            }
        });

        // adding view to base layout
        ((ViewGroup) coDriverListDialog.findViewById(R.id.cs_layout))
                .addView(v);
        // returns status of method execution
        return true;
    }

}
