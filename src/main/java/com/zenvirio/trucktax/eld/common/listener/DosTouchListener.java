/*
 * Drives the duty status and mode buttons on the home screen and turns taps on them into recorded
 * duty events. A tap on a status or mode button only stores its id and may open a comment prompt;
 * the prompt's submit or skip button then writes the event through the duty status event helper
 * and moves the button selection. The static dutyStatusFlag and modStatusFlag hold the current
 * status and mode, are rebuilt from the duty log in onResume and reset by onStop. notifyDOSChanged
 * and disableDos redraw the buttons from those flags and from previousDos and previousMod.
 */
package com.zenvirio.trucktax.eld.common.listener;

import android.graphics.Color;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvirio.eld.violation.DutyLogList;
import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.activity.DashboardActivity;
import com.zenvirio.trucktax.eld.activity.fragment.HomeFragment;
import com.zenvirio.trucktax.eld.bean.enums.EventType;
import com.zenvirio.trucktax.eld.common.Calculation;
import com.zenvirio.trucktax.eld.common.Common;
import com.zenvirio.trucktax.eld.common.CommonKt;
import com.zenvirio.trucktax.eld.common.Constants;
import com.zenvirio.trucktax.eld.common.ErrorLog;
import com.zenvirio.trucktax.eld.common.counters.ApplicationCounter;
import com.zenvirio.trucktax.eld.common.counters.ObdConnectCounter;
import com.zenvirio.trucktax.eld.common.dialog.HomeDialog;
import com.zenvirio.trucktax.eld.dbHelper.EventDbHandler;
import com.zenvirio.trucktax.eld.notification.Notifications;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Installed as both touch and click listener, so a touch only reaches the click logic through
 * performClick on ACTION_UP.
 */
public class DosTouchListener implements View.OnTouchListener, View.OnClickListener {
    /**
     * The fragment is only used to ask for new HOS readings when notifyDOSChanged is called with
     * play set.
     */
    private final HomeFragment fragment;
    private DashboardActivity activity;
    private AppController appController;
    private HomeDialog homeDialog;

    /**
     * Index into Constants.dataDOS for the current duty status; -1 means not yet loaded, and
     * notifyDOSChanged turns -1 into 0 before using it as an index. Being static, isOffDuty and
     * isDriving can read it without an instance.
     */
    public static int dutyStatusFlag = -1;
    /**
     * Index into Constants.dataMOD for the current mode; 0 is the default mode, 1 is set with
     * PersonalUse and 2 with YardMoves, and any value above 0 makes onResume lock the duty status
     * buttons.
     */
    public static int modStatusFlag = -1;

    public static DutyLogList.DutyLog lastOffDutyTime;

    /**
     * View id of the selected duty status button; static, so it survives across listener
     * instances, and it is compared with tapped ids to decide whether a tap is a real change.
     */
    private static int previousDos;
    /**
     * View id of the selected mode button, compared with tapped ids below 2000.
     */
    private int previousMod = 0;
    /**
     * Id of the button tapped last, kept between the first tap and the prompt's submit or skip
     * tap, which acts on it.
     */
    private int actionId = 0;

    private static String className;
    public static boolean drivingManual = true;

    private EventDbHandler eventDbHandler;

    /**
     * Keeps the activity, fragment and dialog helper, and opens an event database handler on the
     * application object.
     */
    public DosTouchListener(DashboardActivity activity, HomeFragment fragment, HomeDialog homeDialog){
        this.activity = activity;
        this.fragment = fragment;
        this.homeDialog = homeDialog;
        appController = (AppController) activity.getApplication();
        this.eventDbHandler = new EventDbHandler(appController);
        className = getClass().getSimpleName();
    }

    /**
     * True for every flag except 2 and 3, so sleeper (1), waiting (4) and the unloaded value -1
     * all count as off duty.
     */
    public static boolean isOffDuty(){
        return dutyStatusFlag != 2 && dutyStatusFlag != 3;
    }

    /**
     * Only flag 2, which onClick sets together with EventType.Driving.
     */
    public static boolean isDriving(){
        return dutyStatusFlag == 2;
    }

    /**
     * Always returns true, so the view's own touch handling does not run and the click is raised
     * by hand once the finger lifts.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP)
            v.performClick();
        return true;
    }

    /**
     * Used after off-duty style changes; when data is streaming from the OBD controller and the
     * coDriver preference reads true, it sets the force-cancel flag and shows the info dialog
     * built for id 0.
     */
    private void checkCoDriver(){
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + getClass().getSimpleName() + " checkCoDriver");
        if(appController.getObdController().getStreaming()) {
            // The preference is stored as text, so any value other than "true" (ignoring case)
            // counts as false.
            if(Boolean.parseBoolean(appController.getPrefManager().get("coDriver", "false"))){
                appController.getObdController().setForceCancel(true);
                if(homeDialog.createCommonInfoDialog(0))
                    homeDialog.showDialog(homeDialog.commonInfoDialog);
            }
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + getClass().getSimpleName() + " checkCoDriver");
    }

    /**
     * Rebuilds both flags from the duty log, sets the OBD speed checks, clears the firstLoad
     * preference and redraws the buttons.
     */
    public void onResume(){
        Log.i(Common.LOG_TAG, "DOSTouchListener onResume");
        // The tail is the newest entry; its event code feeds the status when no mode has been
        // found.
        DutyLogList.DutyLog dutyLog = appController.getVc().getAnalysis().getDutyLogList().getTail();
        int eventCode = dutyLog!=null?dutyLog.getEventCode():0;
        String mods = "0";
        // Walks backwards to the newest entry of event type 3 and takes its code as the mode; with
        // none found, mods stays "0".
        while (dutyLog != null){
            if(dutyLog.getEventType() == 3){
                mods = String.valueOf(dutyLog.getEventCode());
                break;
            }
            dutyLog = dutyLog.getPrevious();
        }
        // A non-numeric code gives mode 0, while the string switch below still sees the original
        // text.
        modStatusFlag = Calculation.isInteger(mods)?Integer.parseInt(mods):0;
        // Example: no type-3 entry and a tail code of 3 gives mods "0" and dutyStatusFlag 2
        // (driving); mods "1" forces 0 and "2" forces 3, matching what onClick sets for modes 1001
        // and 1002. Other codes leave dutyStatusFlag unchanged.
        switch (mods){
            case "0":
                // An empty log gives eventCode 0 and so -1 here, which notifyDOSChanged later
                // treats as 0.
                dutyStatusFlag = eventCode - 1;
                break;
            case "1":
                dutyStatusFlag = 0;
                break;
            case "2":
                dutyStatusFlag = 3;
                break;
            default:
                break;
        }
        Log.d(Common.LOG_TAG,"DOSTouchListener DOS/MOD: " + dutyStatusFlag + "/" + modStatusFlag);
        // Only in the default mode: driving arms the idle-at-zero check, any other status arms the
        // speed-increase check.
        if(modStatusFlag == 0){
            if(dutyStatusFlag == 2){
                ObdConnectCounter.checkIdleFor0 = true;
                ObdConnectCounter.checkSpeedIncrease = false;
            }else {
                ObdConnectCounter.checkIdleFor0 = false;
                ObdConnectCounter.checkSpeedIncrease = true;
            }
        }
        appController.getPrefManager().remove("firstLoad");
        notifyDOSChanged(false);
        // Any mode above 0 locks the duty status buttons to the one that mode allows.
        disableDos(modStatusFlag > 0);
    }

    /**
     * Puts both flags back to the unloaded value, so isOffDuty reports true until onResume runs
     * again.
     */
    public void onStop(){
        dutyStatusFlag = -1;
        modStatusFlag = -1;
    }

    /**
     * Moves the button highlight to match the flags and, with play set, also sounds the default
     * notification tone, posts a notification and refreshes HOS readings.
     */
    private void notifyDOSChanged(boolean play){
        if(play) {
            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(activity.getApplicationContext(), soundUri);
            r.play();

            Notifications notifications = new Notifications(appController);
            notifications.setAutoCancel(false);
            notifications.setDuration(100);
            notifications.setContentTitle(activity.getResources().getString(R.string.app_name));
            // Indexes dataDOS with dutyStatusFlag, so the flag must already be 0 or more when play
            // is set; column 0 holds a string resource id.
            notifications.setContentText("Duty Status Changed to " + activity.getResources().getString(Constants.dataDOS[dutyStatusFlag][0]));
            notifications.setLights(Color.RED, 1000, 1000);
            notifications.showNotification("dosChange");
        }

        Log.i(Common.LOG_TAG, "DOSTouchListener notifyDOSChange");

        // Button views are touched only inside this block; runOnUiThread runs it at once when
        // already on the UI thread and posts it otherwise.
        appController.getCurrentActivity().runOnUiThread(() -> {
            // Clears the old duty highlight and, with it, the entry at dataDOS index 5, which the
            // code pairs with the break preference.
            View dos = activity.findViewById(previousDos);
            if (dos != null) {
                Common.setButtonSelection(activity, dos, false);
                Common.setButtonSelection(activity, activity.findViewById(Constants.dataDOS[5][1]), false);
            }
            // When the old mode button can't be found, every mode button listed in dataMOD is
            // cleared so none stays highlighted.
            View mod = activity.findViewById(previousMod);
            if (mod != null) {
                Common.setButtonSelection(activity, mod, false);
            } else {
                for (int i = 0; i < Constants.dataMOD.length; i++) {
                    mod = activity.findViewById(Constants.dataMOD[i][1]);
                    if (mod != null) {
                        Common.setButtonSelection(activity, mod, false);
                    }
                }
            }

            // Normalises the unloaded value so the dataDOS and dataMOD lookups below stay in
            // range.
            if(dutyStatusFlag == -1)
                dutyStatusFlag = 0;


            if(modStatusFlag == -1)
                modStatusFlag = 0;

            // Column 1 of each table is a view id, so these become the new selected buttons.
            previousDos = Constants.dataDOS[dutyStatusFlag][1];
            previousMod = Constants.dataMOD[modStatusFlag][1];

            // The duty button is selected through updateOffDuty so break can be shown in place of
            // off duty.
            if (activity.findViewById(previousDos) != null) {
                updateOffDuty();
            }
            if (activity.findViewById(previousMod) != null) {
                Common.setButtonSelection(activity, activity.findViewById(previousMod), true);
            }
        });

        if(play) {
            Log.d(Common.LOG_TAG, "getHOSReadings from dos touch listener");
            fragment.getHOSReadings(false);
        }

        // isOffDuty is read here on the calling thread, which may be before the posted UI block
        // has replaced -1 with 0; both values count as off duty.
        Log.d(Common.LOG_TAG, "OffDuty updateBreakTime: "+isOffDuty());

        ((AppController) activity.getApplication()).getApplicationCounter().updateBreakTime = isOffDuty();
    }

    /**
     * Handles three kinds of click: the prompt's cancel, submit and skip buttons, and, in the
     * default branch, any status or mode button.
     */
    @Override
    public void onClick(View v) {
        // Blocks a second tap while this one is handled; the branches that return early enable it
        // again.
        v.setEnabled(false);

        // Starts from a copy of the driver details; if they can't be parsed the event is built
        // from an empty object.
        JSONObject logWriterObj = new JSONObject();
        try{
            logWriterObj = new JSONObject(appController.getDriverDetails().toString());
        }catch (JSONException e){
            ErrorLog.mErrorLog(e);
        }

        // Set only in the skip path, it decides below whether the selection moves or is put back.
        boolean newAction = false;
        switch (v.getId()) {
            // Closes the prompt without writing an event or changing flags.
            case R.id.spl_category_cancel:
                homeDialog.dismissDialog(homeDialog.promptSplCategoryComments);
                break;
            // Checks the comments, and when both pass it falls through to the skip case, which
            // writes the event.
            case R.id.spl_category_submit:
                boolean complete = true;
                boolean noSpecialChar;
                // The location comment is only checked when its layout is visible; it needs at
                // least 5 characters after trimming.
                if(homeDialog.promptSplCategoryComments.findViewById(R.id.spl_category_location_comment_layout).getVisibility() == View.VISIBLE) {
                    EditText locationComments = homeDialog.promptSplCategoryComments.findViewById(R.id.spl_category_location_comment);
                    String comments = CommonKt.Companion.removeEditTextSpaces(locationComments);
                    if (CommonKt.Companion.hasEditFieldSpecialChar(comments)) {
                        locationComments.setError(activity.getString(R.string.special_char_exception));
                        noSpecialChar = false;
                    } else {
                        locationComments.setError(null);
                        noSpecialChar = true;
                    }

                    // Example: "Yard" trims to 4 characters, fails here and turns the title to the
                    // validation colour.
                    if (comments.trim().length() < 5) {
                        TextView commentsTitle = homeDialog.promptSplCategoryComments.findViewById(R.id.spl_category_location_comment_text);
                        commentsTitle.setTextColor(Common.getColorFromAttr(activity, R.attr.validationTextColor));
                        complete = false;
                    } else {
                        TextView commentsTitle = homeDialog.promptSplCategoryComments.findViewById(R.id.spl_category_location_comment_text);
                        commentsTitle.setTextColor(activity.getResources().getColor(R.color.colorValidationSuccessText));
                        try {
                            logWriterObj.put("locationDescription", comments);
                        } catch (JSONException e) {
                            ErrorLog.mErrorLog(e);
                        }
                        complete = true;
                    }
                }else{
                    // With no location field shown, only the status comment can fail the special
                    // character check.
                    noSpecialChar = true;
                    putLocationDescription(logWriterObj);
                }

                // The status comment is always required; the test below simply means fewer than 4
                // trimmed characters, so "abc" fails and "abcd" passes.
                AutoCompleteTextView statusComments = homeDialog.promptSplCategoryComments.findViewById(R.id.spl_category_status);
                String comments = CommonKt.Companion.removeEditTextSpaces(statusComments);
                if (CommonKt.Companion.hasEditFieldSpecialChar(comments)) {
                    statusComments.setError(activity.getString(R.string.special_char_exception));
                    noSpecialChar = false;
                } else {
                    statusComments.setError(null);
                }
                if ((comments.trim().length() == 0) || (comments.trim().length() > 0 && comments.trim().length() < 4)) {
                    TextView commentsTitle = homeDialog.promptSplCategoryComments.findViewById(R.id.spl_category_status_text);
                    commentsTitle.setTextColor(Common.getColorFromAttr(activity, R.attr.validationTextColor));
                    complete = false;
                } else {
                    TextView commentsTitle = homeDialog.promptSplCategoryComments.findViewById(R.id.spl_category_status_text);
                    commentsTitle.setTextColor(activity.getResources().getColor(R.color.colorValidationSuccessText));
                    try {
                        logWriterObj.put("eventComments", comments);
                    } catch (JSONException e) {
                        ErrorLog.mErrorLog(e);
                    }
                }

                // A special character or a too-short comment keeps the prompt open and re-enables
                // the button.
                if (!noSpecialChar || !complete) {
                    v.setEnabled(true);
                    return;
                }
            // Reached directly from skip or by falling through from a valid submit; the event uses
            // whatever comments were stored in logWriterObj.
            case R.id.spl_category_skip:
                homeDialog.dismissDialog(homeDialog.promptSplCategoryComments);

                // ids below 2000 are mode buttons, the others duty status buttons
                if (actionId < 2000)
                    newAction = actionId != previousMod;
                else
                    newAction = actionId != previousDos;

                ((AppController) activity.getApplication()).getApplicationCounter().checkIdleFor0Count = 0;

                // Its body is empty, so this leaves logWriterObj as it is, including any location
                // text put there by submit.
                putLocationDescription(logWriterObj);

                // Each case sets the flags before insertLog, because insertLog redraws the buttons
                // from them; each also chooses which OBD check is armed.
                switch (actionId) {
                    // Personal use records two events, PersonalUse then OffDuty, with initEventEds
                    // between them, and sets mode 1 with status 0.
                    case 1001:
                        Log.i(Common.LOG_TAG, "Mode changed :Personal");
                        appController.getStEventDutyStatusEds().setOtherReadings(logWriterObj, EventType.PersonalUse);
                        Log.d(Common.LOG_TAG, "insert log pu on tap");
                        appController.getStEventDutyStatusEds().initEventEds();
                        appController.getStEventDutyStatusEds().setOtherReadings(logWriterObj, EventType.OffDuty);
                        Log.d(Common.LOG_TAG, "insert log pu off on tap");
                        modStatusFlag = 1;
                        dutyStatusFlag = 0;
                        insertLog();
                        ObdConnectCounter.checkIdleFor0 = false;
                        ObdConnectCounter.checkSpeedIncrease = false;
                        break;
                    // Default mode records one event and only changes the mode flag, so the duty
                    // status stays as it was.
                    case 1000:
                        Log.i(Common.LOG_TAG, "Mode changed :Default");
                        appController.getStEventDutyStatusEds().setOtherReadings(logWriterObj, EventType.Default);
                        Log.d(Common.LOG_TAG, "insert log default on tap");
                        modStatusFlag = 0;
                        insertLog();
                        ObdConnectCounter.checkIdleFor0 = false;
                        ObdConnectCounter.checkSpeedIncrease = true;
                        break;
                    // Yard moves records YardMoves then OdNotDriving and sets mode 2 with status 3
                    // (on duty, not driving).
                    case 1002:
                        Log.i(Common.LOG_TAG, "Mode changed :Yard");
                        appController.getStEventDutyStatusEds().setOtherReadings(logWriterObj, EventType.YardMoves);
                        Log.d(Common.LOG_TAG, "insert log ym on tap");
                        appController.getStEventDutyStatusEds().initEventEds();
                        appController.getStEventDutyStatusEds().setOtherReadings(logWriterObj, EventType.OdNotDriving);
                        Log.d(Common.LOG_TAG, "insert log ym nd on tap");
                        modStatusFlag = 2;
                        dutyStatusFlag = 3;
                        insertLog();
                        ObdConnectCounter.checkIdleFor0 = false;
                        ObdConnectCounter.checkSpeedIncrease = false;
                        break;
                    // Each plain status except break first sets the break preference to false, so
                    // break stays highlighted only until another status is chosen.
                    case R.id.duty_status_sleeper_berth:
                        appController.getPrefManager().update(Common.getIsBreak(appController), false);
                        Log.i(Common.LOG_TAG, "Duty changed :Sleeper berth");
                        dutyStatusFlag = 1;
                        appController.getStEventDutyStatusEds().setOtherReadings(logWriterObj, EventType.SleeperBerth);
                        Log.d(Common.LOG_TAG, "insert log sb on tap");
                        insertLog();
                        checkCoDriver();
                        ObdConnectCounter.checkSpeedIncrease = true;
                        ObdConnectCounter.checkIdleFor0 = false;
                        break;
                    // Also restarts the OBD speed check timer after the event is written.
                    case R.id.duty_status_on_duty_not_driving:
                        appController.getPrefManager().update(Common.getIsBreak(appController), false);
                        Log.i(Common.LOG_TAG, "Duty changed :On-Duty Not driving");
                        dutyStatusFlag = 3;
                        appController.getStEventDutyStatusEds().setOtherReadings(logWriterObj, EventType.OdNotDriving);
                        Log.d(Common.LOG_TAG, "insert log nd on tap");
                        insertLog();
                        ((AppController) activity.getApplication()).getApplicationCounter().resetObdSpeedCheckTimer();
                        ObdConnectCounter.checkIdleFor0 = false;
                        ObdConnectCounter.checkSpeedIncrease = true;
                        break;
                    case R.id.duty_status_waiting:
                        Log.i(Common.LOG_TAG, "Duty changed :Waiting");
                        appController.getPrefManager().update(Common.getIsBreak(appController), false);
                        dutyStatusFlag = 4;
                        appController.getStEventDutyStatusEds().setOtherReadings(logWriterObj, EventType.Waiting);
                        Log.d(Common.LOG_TAG, "insert log Waiting on tap");
                        insertLog();
                        checkCoDriver();
                        ObdConnectCounter.checkIdleFor0 = false;
                        ObdConnectCounter.checkSpeedIncrease = true;
                        break;
                    // Driving is only written while the OBD controller is streaming; otherwise the
                    // connect dialog is shown and, when it was created, newAction is cleared so
                    // the highlight goes back.
                    case R.id.duty_status_on_duty:
                        appController.getPrefManager().update(Common.getIsBreak(appController), false);
                        if(!appController.getObdController().getStreaming()){
                            if(homeDialog.createConnectToEld()) {
                                homeDialog.showDialog(homeDialog.connectToEld);
                                newAction = false;
                            }
                        } else {
                            Log.i(Common.LOG_TAG, "Duty changed :Driving");
                            dutyStatusFlag = 2;
                            appController.getStEventDutyStatusEds().setOtherReadings(logWriterObj, EventType.Driving);
                            insertLog();
                            Log.d(Common.LOG_TAG, "insert log dr on tap");
                            ((AppController) activity.getApplication()).getApplicationCounter().resetObdSpeedCheckTimer();
                        }
                        // These checks are set whether or not the driving event was written.
                        ObdConnectCounter.checkIdleFor0 = true;
                        ObdConnectCounter.checkSpeedIncrease = false;
                        break;
                    // Off duty and break both write EventType.OffDuty with flag 0; only the break
                    // preference tells them apart.
                    case R.id.duty_status_off_duty:
                        Log.i(Common.LOG_TAG, "Duty changed :Off Duty");
                        appController.getPrefManager().update(Common.getIsBreak(appController), false);
                        dutyStatusFlag = 0;
                        appController.getStEventDutyStatusEds().setOtherReadings(logWriterObj, EventType.OffDuty);
                        Log.d(Common.LOG_TAG, "insert log off duty on tap");
                        insertLog();
                        checkCoDriver();
                        ObdConnectCounter.checkIdleFor0 = false;
                        ObdConnectCounter.checkSpeedIncrease = true;
                        break;
                    // The true preference is what makes updateOffDuty and disableDos highlight the
                    // break button instead of off duty.
                    case R.id.duty_status_break: // Break duty status
                        Log.i(Common.LOG_TAG, "Duty changed : Break");
                        appController.getPrefManager().update(Common.getIsBreak(appController), true);
                        dutyStatusFlag = 0;
                        appController.getStEventDutyStatusEds().setOtherReadings(logWriterObj, EventType.OffDuty);
                        Log.d(Common.LOG_TAG, "insert log off duty on tap");
                        insertLog();
                        checkCoDriver();
                        ObdConnectCounter.checkIdleFor0 = false;
                        ObdConnectCounter.checkSpeedIncrease = true;
                        break;
                    default:
                        break;
                }
                break;
            // A status or mode button tap; it only picks the next step, and any event waits for
            // the prompt's submit or skip.
            default:
                // Stored so the prompt's submit or skip, which arrives as a separate click, knows
                // which button started it.
                actionId = v.getId();
                // While the vehicle is moving every button except duty_status_on_duty gets the
                // info dialog and loses its highlight.
                if (actionId != R.id.duty_status_on_duty && ApplicationCounter.vehicleInMotion) {
                    if (homeDialog.createCommonInfoDialog(actionId)) {
                        homeDialog.showDialog(homeDialog.commonInfoDialog);
                        Common.setButtonSelection(activity, v, false);
                    }
                } else {
                    // Whether a comment prompt is needed: for modes, only when the mode changes;
                    // for the dataDOS index 2 button, only while streaming; for other statuses,
                    // only when the status changes.
                    boolean showPrompt;
                    if (actionId < 2000) {
                        showPrompt = actionId != previousMod;
                    } else if (actionId == Constants.dataDOS[2][1]) {
                        showPrompt = appController.getObdController().getStreaming();
                    } else {
                        showPrompt = actionId != previousDos;
                        boolean isBreak = appController.getPrefManager().get(Common.getIsBreak(appController), false);
                        // Tapping the break button while break is already on opens no prompt.
                        if (actionId == Constants.dataDOS[5][1] && isBreak)
                            showPrompt = false;
                    }
                    // If the prompt can't be built or isn't needed, the dataDOS index 2 button
                    // falls back to the connect dialog, and any other button is simply
                    // highlighted.
                    if (showPrompt && homeDialog.createPromptSplCategoryComments(actionId)) {
                        homeDialog.showDialog(homeDialog.promptSplCategoryComments);
                    } else if (actionId == Constants.dataDOS[2][1]) {
                        Common.setButtonSelection(activity, v, false);
                        if (homeDialog.createConnectToEld())
                            homeDialog.showDialog(homeDialog.connectToEld);
                        homeDialog.createConnectToEld();
                    } else {
                        Common.setButtonSelection(activity, v, true);
                    }
                }
                // This branch ends here; the selection update below runs only after submit or
                // skip.
                v.setEnabled(true);
                return;
        }

        // The button compared with is the old mode for ids below 2000 and the old duty status
        // otherwise.
        View view;
        if (actionId < 2000) {
            view = activity.findViewById(previousMod);
        } else {
            view = activity.findViewById(previousDos);
        }
        View actionBtn = activity.findViewById(actionId);
        // On a change the old button is cleared, the new one highlighted and the stored id moved;
        // otherwise the old highlight is put back and the tapped button cleared.
        if (newAction) {
            if (view != null) {
                Common.setButtonSelection(activity, view, false);
            }
            Common.setButtonSelection(activity, actionBtn, true);

            // A mode change also changes which duty status buttons can be used.
            if (actionId < 2000) {
                previousMod = actionId;

                // Back in default mode the first 4 duty buttons, or 5 when oilRig is set, are
                // enabled and the last duty status is highlighted again.
                if(actionId == 1000){
                    int dos;
                    if(DashboardActivity.oilRig)
                        dos = 5;
                    else dos = 4;
                    // Looks the views up without a null check, so every id in that range must
                    // exist in the activity's layout.
                    for (int i = 0; i < dos; i++) {
                        TextView textView = activity.findViewById(Constants.dataDOS[i][1]);
                        textView.setEnabled(true);
                        Common.setButtonSelection(activity, textView, false);
                    }
                    actionBtn = activity.findViewById(previousDos);
                    Common.setButtonSelection(activity, actionBtn, true);
                } else {
                    int dos;
                    if(DashboardActivity.oilRig)
                        dos = 5;
                    else dos = 4;
                    for (int i = 0; i < dos; i++) {
                        TextView textView = activity.findViewById(Constants.dataDOS[i][1]);
                        Common.setButtonSelection(activity, textView, false);
                        textView.setEnabled(false);
                    }
                    // Personal use and yard moves leave only the status they set in the switch
                    // (index 0 or 3) highlighted, and previousDos follows it.
                    if(actionId == 1001){
                        actionBtn = activity.findViewById(Constants.dataDOS[0][1]);
                        Common.setButtonSelection(activity, actionBtn, true);
                        previousDos = actionBtn.getId();
                    } else if(actionId == 1002){
                        actionBtn = activity.findViewById(Constants.dataDOS[3][1]);
                        Common.setButtonSelection(activity, actionBtn, true);
                        previousDos = actionBtn.getId();
                    }
                }
            } else
                previousDos = actionId;
        } else {
            // view can be null when the stored id matches no view in the activity.
            if (view != null) {
                Common.setButtonSelection(activity, view, true);
            }
            Common.setButtonSelection(activity, actionBtn, false);
        }
    }
    /**
     * Shared tail of every event: commits the event fields, redraws the buttons and refreshes the
     * log set used for violations.
     */
    private void insertLog() {
        // Index 2 of the stack trace is normally the calling method, so the enter and exit logs
        // name the case that wrote the event.
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);
        // initEventEds runs after setOtherReadings in every caller. notifyDOSChanged then reads
        // dutyStatusFlag and modStatusFlag, so callers set the flags before calling insertLog.
        appController.getStEventDutyStatusEds().initEventEds();
        // Passes false, so no sound or notification is produced and no HOS readings are requested.
        notifyDOSChanged(false);
        appController.updateLogSetForViolation();
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
    }

    /**
     * With disable false every duty status button is enabled; with true all are locked and only
     * the one the current mode allows stays usable.
     */
    private void disableDos(boolean disable) {
        Button action;
        // Enables the first 4 or 5 buttons and clears their highlight, then handles the index 5
        // button on its own, highlighting it when break is on.
        if (!disable) {
            int dos;
            if(DashboardActivity.oilRig)
                dos = 5;
            else dos = 4;
            for (int i = 0; i < dos; i++) {
                TextView textView = activity.findViewById(Constants.dataDOS[i][1]);

                if (textView != null) {
                    textView.setEnabled(true);
                    textView.setTextColor(Common.getColorFromAttr(activity, R.attr.textDefaultColor));
                    Common.setButtonSelection(activity, textView, false);
                }
            }
            // Index 5 lies outside the 4 or 5 looped buttons and is enabled separately.
            TextView textView = activity.findViewById(Constants.dataDOS[5][1]);
            if (textView != null) {
                textView.setEnabled(true);
                textView.setTextColor(Common.getColorFromAttr(activity, R.attr.textDefaultColor));
                if(appController.getPrefManager().get(Common.getIsBreak(appController), false)){
                    Common.setButtonSelection(activity, textView, true);
                }
            }
            // previousDos is highlighted after all the others were cleared, so only one duty
            // button ends up marked.
            action = activity.findViewById(previousDos);
            Common.setButtonSelection(activity, action, true);
        } else {
            // Locks and dims every duty status button, including the one at index 5.
            int dos;
            if(DashboardActivity.oilRig)
                dos = 5;
            else dos = 4;
            for (int i = 0; i < dos; i++) {
                View dosView = activity.findViewById(Constants.dataDOS[i][1]);
                if(dosView != null) {
                    dosView.setEnabled(false);
                    ((TextView)dosView).setTextColor(Common.getColorFromAttr(activity, R.attr.dosTextColor));
                }
            }

            TextView textView = activity.findViewById(Constants.dataDOS[5][1]);
            if (textView != null) {
                textView.setEnabled(false);
                textView.setTextColor(Common.getColorFromAttr(activity, R.attr.dosTextColor));
            }

            // Mode 2 (yard moves) keeps index 3; mode 1 and any other value keep index 0.
            int action_id;
            if (modStatusFlag == 1) {
                action_id = Constants.dataDOS[0][1];
            } else if(modStatusFlag == 2){
                action_id = Constants.dataDOS[3][1];
            } else {
                action_id = Constants.dataDOS[0][1];
            }

            View actionView = activity.findViewById(action_id);
            if(actionView != null) {
                actionView.setEnabled(true);
                Common.setButtonSelection(activity, actionView, true);
                ((TextView)actionView).setTextColor(Common.getColorFromAttr(activity, R.attr.textDefaultColor));
                // Kept in step so later taps compare against the button left enabled.
                previousDos = actionView.getId();
            }

        }
    }

    /**
     * Highlights the current duty button, swapping off duty for break when the status is index 0,
     * the mode is dataMOD index 0 and the break preference is set.
     */
    private void updateOffDuty(){
        boolean isBreak = appController.getPrefManager().get(Common.getIsBreak(appController), false);

        int curAction = previousDos;
        // Example: previousDos is the index 0 view, previousMod the default mode view and the
        // break preference true, so the index 5 button is highlighted.
        if(curAction == Constants.dataDOS[0][1] &&
                previousMod == Constants.dataMOD[0][1] && isBreak){
            curAction = Constants.dataDOS[5][1];
        }

        View offDuty = activity.findViewById(curAction);
        Common.setButtonSelection(activity, offDuty, true);
    }

    /**
     * Called from both the submit and skip paths; its body is empty, so calling it leaves
     * logWriterObj as it is.
     */
    private void putLocationDescription(JSONObject logWriterObj){
    }
}
