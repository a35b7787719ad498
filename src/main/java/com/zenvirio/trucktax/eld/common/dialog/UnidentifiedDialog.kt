/*
 * Builds and controls one reusable popup for unidentified duty logs. It is either a yes/no
 * confirmation to assign logs to yourself, or a form for changing a log with a duty choice, a
 * comment and a time. Each builder reuses or lazily creates the shared Dialog, replaces its child
 * content, wires its buttons and returns the same instance so showDialog can be chained on. OK and
 * Cancel report to the Callback and close the popup. dismissDialog clears the stored Dialog after
 * closing a showing one, so the next builder creates a new one. Only the change form validates
 * input, and it closes only when validateNewEntry finds no error.
 */
package com.zenvirio.trucktax.eld.common.dialog

import android.app.Dialog
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import com.zenvirio.eld.violation.DutyLogList
import com.zenvirio.trucktax.eld.AppController
import com.zenvirio.trucktax.eld.R
import com.zenvirio.trucktax.eld.activity.BaseFullActivity
import com.zenvirio.trucktax.eld.common.Calculation
import com.zenvirio.trucktax.eld.common.Common
import com.zenvirio.trucktax.eld.common.CommonKt
import com.zenvirio.trucktax.eld.common.Constants
import com.zenvirio.trucktax.eld.customResources.MultilineEditText
import java.text.SimpleDateFormat
import java.util.Calendar

class UnidentifiedDialog(
    val activity: BaseFullActivity?,
    val appController: AppController?
) {

    /**
     * Simple class name, used only to tag log lines.
     */
    private val className = this::class.java.simpleName
    /**
     * The single Dialog shared by both builders. It is null until a builder runs, and set back to
     * null only when dismissDialog closes it while it is showing.
     */
    private var confDialog: Dialog? = null

    /**
     * Receives the OK and Cancel results. If it is left null, the buttons only close the popup.
     */
    var callBack: Callback? = null

    fun showDialog(): Boolean {
        val methodName: String = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, "${Constants.LOG_LIFECYCLE_ENTER} $className - $methodName")

        // Nothing is shown when the activity is null or lacks window focus, or when the popup is
        // already showing. An exception from show is caught and ignored, so the result is true in
        // every case.
        if (activity?.hasWindowFocus() == true) {
            if (dialog?.isShowing != true) {
                Log.d(Common.LOG_TAG, "$className - $methodName Drawer state new dialog show")
                try {
                    dialog?.show()
                } catch (e: Exception) {
                }
            }
        }

        Log.i(Common.LOG_TAG, "${Constants.LOG_LIFECYCLE_EXIT} $className - $methodName")

        return true
    }

    fun dismissDialog() {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, "${Constants.LOG_LIFECYCLE_ENTER} $className - $methodName")

        // A Dialog that is built but not showing keeps its reference, so a later builder reuses it
        // instead of creating a new one.
        if (dialog?.isShowing == true) {
            Log.d(Common.LOG_TAG, "$className - $methodName Drawer state dialog dismiss")
            dialog?.dismiss()
            confDialog = null
        }

        Log.i(Common.LOG_TAG, "${Constants.LOG_LIFECYCLE_EXIT} $className - $methodName")
    }

    /**
     * Read-only view of confDialog that every method goes through.
     */
    val dialog: Dialog?
        get() = confDialog

    /**
     * Fills the popup with the assignment confirmation and returns this, for example
     * getConfDialog().showDialog(). A Dialog left over from getAdditionalActions is reused and
     * keeps its setCancelable(false).
     */
    fun getConfDialog(): UnidentifiedDialog {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, "${Constants.LOG_ENTER} $className - $methodName")

        if (dialog == null) confDialog = appController?.common?.createPopLayout("info")
        val title = dialog?.findViewById<TextView>(R.id.fl_title_name)
        title?.text = activity?.getString(R.string.confirm_assignment)

        val layout = dialog?.findViewById<ViewGroup>(R.id.fl_child)
        // Clearing fl_child first stops repeated builds from stacking old content. With a non-null
        // parent, inflate attaches the new layout there, so the lookups below find its views.
        layout?.removeAllViews()

        LayoutInflater.from(activity)
            .inflate(
                R.layout.dialog_common_confirmation,
                layout
            )

        val message = layout?.findViewById<TextView>(R.id.common_confirmation_tv)
        message?.text = "Are you sure to assign the selected logs to yourself?"

        layout?.findViewById<Button>(R.id.common_confirmation_ok)?.setOnClickListener {
            // The popup is closed before the callback runs, so confDialog is already null while
            // the callback executes.
            dismissDialog()
            callBack?.onPositiveClick()
        }

        layout?.findViewById<Button>(R.id.common_confirmation_cancel)?.setOnClickListener {
            dismissDialog()
            callBack?.onNegativeClick()
        }

        Log.i(Common.LOG_TAG, "${Constants.LOG_EXIT} $className - $methodName")

        return this
    }

    /**
     * Fills the popup with the change form for dutyLog. The form is not cancelable, and its OK
     * button closes the popup only after validation passes. timeClickListener is attached to the
     * time field, so the caller decides how a time gets chosen.
     */
    fun getAdditionalActions(
        timeClickListener: View.OnClickListener,
        dutyLog: DutyLogList.DutyLog
    ): UnidentifiedDialog {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, "${Constants.LOG_ENTER} $className - $methodName")

        if (dialog == null) confDialog = appController?.common?.createPopLayout("")
        val title = dialog?.findViewById<TextView>(R.id.fl_title_name)
        title?.text = activity?.getString(R.string.unidentified_changes_header)

        val layout = dialog?.findViewById<ViewGroup>(R.id.fl_child)
        layout?.removeAllViews()

        LayoutInflater.from(activity).inflate(
            R.layout.dialog_unidentified_change,
            layout
        )

        val comments = layout?.findViewById<MultilineEditText>(R.id.unidentified_change_comment)
        comments?.visibility = View.VISIBLE

        // Back press and outside touches no longer close the popup, so OK and Cancel are the only
        // ways out.
        dialog?.setCancelable(false)

        val logAt = Calendar.getInstance()
        logAt.timeInMillis = dutyLog.startTime + Calculation.getOffSet()

        val nextLog = dutyLog.getNextDOS(false)
        val nextAt = Calendar.getInstance()
        // With no next log, the time falls back to 0 plus the offset, and the event text uses type
        // 1 and code 1.
        nextAt.timeInMillis = (nextLog?.startTime ?: 0L) + Calculation.getOffSet()

        val logAtString = Common.getEvent(dutyLog.eventType, dutyLog.eventCode)
        val logAtTS = SimpleDateFormat("hh:mm aa").format(logAt.time)

        val nextAtString = Common.getEvent(nextLog?.eventType ?: 1, nextLog?.eventCode ?: 1)
        val nextAtTS = SimpleDateFormat("hh:mm aa").format(nextAt.time)

        val info = layout?.findViewById<TextView>(R.id.unidentified_change_at_info)
        info?.text = activity?.getString(
            R.string.unidentified_change_at_info, logAtString, logAtTS, nextAtString, nextAtTS
        )

        val otherInfo = layout?.findViewById<TextView>(R.id.unidentified_change_other_info)
        otherInfo?.text =
            activity?.getString(R.string.unidentified_change_other_info, logAtString, logAtTS)

        layout?.findViewById<TextView>(R.id.unidentified_change_at)
            ?.setOnClickListener(timeClickListener)

        layout?.findViewById<Button>(R.id.unidentified_change_ok)?.setOnClickListener {
            // validateNewEntry returns true on error, so the callback and dismissal happen only
            // for a valid entry. Here the callback runs first, while confDialog is still set.
            if (!validateNewEntry(it, dutyLog)) {
                callBack?.onPositiveClick()
                dismissDialog()
            }
        }

        layout?.findViewById<Button>(R.id.unidentified_change_cancel)?.setOnClickListener {
            callBack?.onNegativeClick()
            dismissDialog()
        }

        Log.i(Common.LOG_TAG, "${Constants.LOG_EXIT} $className - $methodName")

        return this
    }



    // Returns true when the entered data has a validation error
    private fun validateNewEntry(it: View, dutyLog: DutyLogList.DutyLog): Boolean {
        // Every check runs and sets this flag, so each invalid field is marked rather than only
        // the first one.
        var hasError = false

        // RadioGroup reports -1 when no option is checked. In that case all three options turn the
        // validation color, and otherwise they go back to the default color.
        if (dialog?.findViewById<RadioGroup>(R.id.unidentified_change_rg)?.checkedRadioButtonId == -1) {
            hasError = true
            dialog?.findViewById<TextView>(R.id.unidentified_change_r_pu)?.setTextColor(
                Common.getColorFromAttr(
                    activity,
                    R.attr.validationTextColor
                )
            )
            dialog?.findViewById<TextView>(R.id.unidentified_change_r_of)?.setTextColor(
                Common.getColorFromAttr(
                    activity,
                    R.attr.validationTextColor
                )
            )
            dialog?.findViewById<TextView>(R.id.unidentified_change_r_sb)?.setTextColor(
                Common.getColorFromAttr(
                    activity,
                    R.attr.validationTextColor
                )
            )
        } else {
            dialog?.findViewById<TextView>(R.id.unidentified_change_r_pu)?.setTextColor(
                Common.getColorFromAttr(
                    activity,
                    R.attr.textDefaultColor
                )
            )
            dialog?.findViewById<TextView>(R.id.unidentified_change_r_of)?.setTextColor(
                Common.getColorFromAttr(
                    activity,
                    R.attr.textDefaultColor
                )
            )
            dialog?.findViewById<TextView>(R.id.unidentified_change_r_sb)?.setTextColor(
                Common.getColorFromAttr(
                    activity,
                    R.attr.textDefaultColor
                )
            )
        }

        val comment = dialog?.findViewById<EditText>(R.id.unidentified_change_ec)
        // The special-character check comes first. A comment that trims to fewer than 4 characters
        // (for example "  ab ") gets the minimum-length message. A missing comment field also
        // counts as an error, because its length falls back to 0.
        if (comment != null && CommonKt.hasEditFieldSpecialChar(CommonKt.removeEditTextSpaces(comment))) {
            comment.error = activity?.getString(R.string.special_char_exception)
            hasError = true
        } else if (comment?.text?.length == 0 || (comment?.text?.trim()?.length ?: 0) < 4) {
            hasError = true
            comment?.error = activity?.getString(R.string.event_comments_min_length_info)
        } else {
            comment?.error = null
            // More than 60 trimmed characters is an error, but no message is set, since the error
            // was cleared just above.
            if ((comment?.text?.trim()?.length ?: 0) > 60) {
                hasError = true
            }
        }

        // A true result from CommonKt.validateView counts as an error, and the range check runs
        // only when it returns false.
        if (CommonKt.validateView(
                it.context,
                dialog?.findViewById(R.id.unidentified_change_at),
                activity?.getString(R.string.click_to_choose),
                ""
            )
        ) {
            hasError = true
        } else {
            // The field text is read in this 24-hour pattern, while the info texts display times
            // as "hh:mm aa".
            val df = SimpleDateFormat("MM/dd/yy HH:mm")
            // The field shows times shifted by Calculation.getOffSet() (see line 130), so the offset is
            // subtracted to compare against stored startTime values. For example, with an offset
            // of 3600000, a shown 10:00 maps back to a stored 09:00.
            val at =
                df.parse(dialog?.findViewById<TextView>(R.id.unidentified_change_at)!!.text.toString())?.time!! - (Calculation.getOffSet())

            // The chosen time must fall between this log's start and the next log's start, both
            // ends included. When there is no next log there is no upper bound.
            if (at < dutyLog.startTime || at > (dutyLog.getNextDOS(false)?.startTime ?: Long.MAX_VALUE)
            ) {
                // This second validateView call passes null where the first passed the
                // click_to_choose text.
                hasError = true

                CommonKt.validateView(it.context, dialog?.findViewById(R.id.unidentified_change_at), null, "")
            }
        }

        return hasError
    }

    /**
     * Only onPositiveClick and onNegativeClick are invoked here, from the OK and Cancel handlers
     * of both builders.
     */
    interface Callback {
        fun setDuty(dutyLog: DutyLogList.DutyLog)
        fun setDial(dialog: UnidentifiedDialog)
        fun onPositiveClick()
        fun onNegativeClick()
    }

}
