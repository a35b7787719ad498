/*
 * Builds one reusable popup for the log report screen and swaps its content between a share form
 * and a password prompt. Each create method gets the popup from createPopLayout, or reuses the
 * existing one. It sets the title, empties pop_layout, inflates its own layout into it and wires
 * the buttons; showDialog must then be called to display it. The share form validates its input,
 * computes a time window and passes a module list to LogReportApi.share, whose callback updates
 * the status line. The password prompt checks the entry through UserDbHelper and calls unlock on
 * the activity; the dialog field is the only shared state.
 */
package com.zenvirio.trucktax.eld.common.dialog

import android.app.Dialog
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.zenvirio.trucktax.eld.AppController
import com.zenvirio.trucktax.eld.R
import com.zenvirio.trucktax.eld.activity.LogReportActivity
import com.zenvirio.trucktax.eld.common.Common
import com.zenvirio.trucktax.eld.common.Constants
import com.zenvirio.trucktax.eld.common.counters.PasswordVisibleCounter
import com.zenvirio.trucktax.eld.dbHelper.UserDbHelper
import com.zenvirio.trucktax.eld.service.LogReportApi

/**
 * The activity is nullable, so every string lookup, focus check and unlock that goes through it is
 * skipped or yields null when it is absent.
 */
class LogReportDialog(
    val activity: LogReportActivity?,
    val appController: AppController
) {
    /**
     * Used only as the class label in the enter and exit log lines.
     */
    val className = javaClass.simpleName
    var dialog: Dialog? = null

    // ── Show / dismiss ────────────────────────────────────────────────────────

    fun showDialog(): Boolean {
        // The popup is shown only while the activity window has focus; a null activity counts as
        // unfocused. Any exception from show() is swallowed and true is always returned, so
        // callers cannot tell whether the popup appeared.
        if (activity?.hasWindowFocus() == true) {
            if (dialog?.isShowing != true) {
                Log.d(Common.LOG_TAG, "Drawer state new dialog show")
                try { dialog?.show() } catch (_: Exception) {}
            }
        }
        return true
    }

    fun dismissDialog() {
        // The reference is cleared only when the popup is showing. A popup that was built but
        // never shown keeps its reference and is reused by the next create call.
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
            dialog = null
        }
    }

    // ── Share dialog ──────────────────────────────────────────────────────────

    // On "Send" click, LogReportApi.share() is called.
    // prefManager used for: countryCode (event log / DVIR visibility).
    fun createShareDialog(): Boolean {
        // Logs entry using the method name read from the stack trace; a matching exit line closes
        // each create and validate method.
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " +
                Thread.currentThread().stackTrace[2].methodName)

        if (null == dialog) {
            dialog = appController.common.createPopLayout("")
        }
        dialog?.findViewById<TextView>(R.id.pop_title)?.text = activity?.getString(R.string.share)

        val dialogLayout = dialog?.findViewById<ViewGroup>(R.id.pop_layout)
        // Emptying the container first stops the previous content, such as the password prompt,
        // from stacking under the share form.
        dialogLayout?.removeAllViews()
        val attachView: View = LayoutInflater.from(activity)
            .inflate(R.layout.dialog_share, dialogLayout)

        val share_pending_layout = attachView.findViewById<View>(R.id.share_pending)
        val share_status = attachView.findViewById<TextView>(R.id.share_send_status)
        // These lookups go through the dialog and still find the new views, because attachView was
        // inflated into that dialog's pop_layout.
        val event_logs_chk = dialog?.findViewById<CheckBox>(R.id.share_event_logs)
        val dvir_chk = dialog?.findViewById<CheckBox>(R.id.share_dvir)
        val share_info = dialog?.findViewById<TextView>(R.id.share_info_text)

        share_pending_layout?.visibility = View.GONE
        share_status?.visibility = View.GONE

        // Country-specific visibility of the event log / DVIR options.
        when (appController.prefManager.get("countryCode", "US")) {
            "CA" -> {
                event_logs_chk?.visibility = View.VISIBLE
                dvir_chk?.visibility = View.VISIBLE
            }
            "MX" -> {
                event_logs_chk?.visibility = View.VISIBLE
                dvir_chk?.visibility = View.VISIBLE
            }
            else -> {
                // Any other country code, including the default "US" used when none is stored,
                // hides the event log box but forces it checked, so valid() still counts it. DVIR
                // is hidden, so valid() never counts it.
                event_logs_chk?.visibility = View.GONE
                event_logs_chk?.isChecked = true
                dvir_chk?.visibility = View.GONE
                share_info?.text = appController.getText(R.string.email_share_info_us)
            }
        }

        // Cancel button
        attachView.findViewById<Button>(R.id.share_cancel).setOnClickListener {
            dismissDialog()
        }

        // Send button
        attachView.findViewById<Button>(R.id.share_send).setOnClickListener {
            // The pending view and the "sending" text appear before validation runs; the invalid
            // branch below hides the pending view again and overwrites the text.
            share_pending_layout?.visibility = View.VISIBLE
            share_status?.visibility = View.VISIBLE
            share_status?.text = activity?.getString(R.string.sending_request)
            share_status?.setTextColor(Common.themeAttributeToColor(activity, R.attr.infoTextColor))
            if (valid()) {
                val callBack = object : LogReportApi.CallBack {
                    override fun onResponse(status: String) {
                        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " +
                                Thread.currentThread().stackTrace[2].methodName)
                        share_pending_layout?.visibility = View.GONE
                        // Only the exact string "success" turns the status green; any other value
                        // shows the error text in red.
                        if (status == "success") {
                            share_status?.text = activity?.getString(R.string.share_success)
                            share_status?.setTextColor(
                                ContextCompat.getColor(appController, R.color.colorGreen)
                            )
                        } else {
                            share_status?.text = activity?.getString(R.string.share_error)
                            share_status?.setTextColor(
                                ContextCompat.getColor(appController, R.color.colorRedDark)
                            )
                        }
                        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " +
                                Thread.currentThread().stackTrace[2].methodName)
                    }
                }
                val dialogView = dialog
                val emailEditText = dialogView?.findViewById<EditText>(R.id.share_to_email)
                val api = LogReportApi(appController, callBack)
                val to = Common.getCurrentHTTime(appController)
                val rule_n = appController.vc?.rule
                // Falls back to a 7-day window when vc or its rule is null.
                val weekdays = if (rule_n == null) 7 else rule_n.weekDays
                // The 1000L factor makes the millisecond result a Long. For 7 days the window is
                // 604,800,000 ms before the current time.
                val from = to - weekdays * 24 * 60 * 60 * 1000L
                var share_data = ""


                // Event logs alone give "eventsLog", event logs plus DVIR give "eventsLog~dvir",
                // and DVIR alone gives "dvir".
                share_data =
                    if (event_logs_chk?.isChecked == true)
                        "eventsLog"
                    else
                        ""

                if (dvir_chk?.isChecked == true) {
                    if (share_data.isNotEmpty()) share_data += "~"
                    share_data += "dvir"
                }

                // When neither box is checked, the module string falls back to the token
                // "eventLogs".
                if (share_data.isEmpty()) share_data = "eventLogs"

                api.share(emailEditText?.text.toString(), share_data, from, to)
            } else {
                share_pending_layout?.visibility = View.GONE
                share_status?.text = "Please correct the errors."
                share_status?.setTextColor(
                    ContextCompat.getColor(appController, R.color.colorRedDark)
                )
            }
        }

        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " +
                Thread.currentThread().stackTrace[2].methodName)
        return true
    }

    // ── Share validation ──────────────────────────────────────────────────────

    private fun valid(): Boolean {
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " +
                Thread.currentThread().stackTrace[2].methodName)
        // The views are read from the dialog at click time. The method both returns the verdict
        // and marks the fields, so the user sees every error from a single Send press.
        val dialogView = dialog
        val eventCb = dialogView?.findViewById<CheckBox>(R.id.share_event_logs)
        val dvirCb = dialogView?.findViewById<CheckBox>(R.id.share_dvir)

        // The event box counts when it is checked, whether it is shown or hidden, which covers the
        // hidden, forced-checked box in the default country branch.
        val eventCbByVisibility = eventCb != null && eventCb.visibility == View.VISIBLE && eventCb.isChecked
        val eventCbAlways       = eventCb != null && eventCb.visibility == View.GONE    && eventCb.isChecked
        val eventCbChecked      = eventCbByVisibility || eventCbAlways
        // DVIR counts only while visible, so a hidden DVIR box never satisfies the module rule.
        val dvirCbChecked       = dvirCb != null && dvirCb.visibility == View.VISIBLE && dvirCb.isChecked

        val emailEditText = dialogView?.findViewById<EditText>(R.id.share_to_email)
        val emailIsEmpty  = emailEditText?.text.isNullOrEmpty()
        // The address must be non-empty and match Android's Patterns.EMAIL_ADDRESS.
        val email_valid   = !emailIsEmpty &&
                Patterns.EMAIL_ADDRESS.matcher(emailEditText?.text.toString()).matches()

        // An unchecked box gets the validation colour. When only one box is checked, the other is
        // still coloured as an error, although the form passes.
        eventCb?.setTextColor(Common.getColorFromAttr(
            activity, if (eventCbChecked) R.attr.textDefaultColor else R.attr.validationBorderColor))
        dvirCb?.setTextColor(Common.getColorFromAttr(
            activity, if (dvirCbChecked) R.attr.textDefaultColor else R.attr.validationBorderColor))

        // Setting null clears an error marker left from an earlier attempt.
        emailEditText?.error = if (emailIsEmpty) "Please fill in the field"
        else if (!email_valid) "Invalid Email" else null

        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " +
                Thread.currentThread().stackTrace[2].methodName)

        // At least one module checkbox (eventLogs or dvir) must be checked.
        return (eventCbChecked || dvirCbChecked) && email_valid
    }

    // ── Password prompt dialog ────────────────────────────────────────────────

    // The entered password is checked against UserDbHelper before unlocking.
    fun createPasswordPromptDialog(): Boolean {
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " +
                Thread.currentThread().stackTrace[2].methodName)
        // As in the share form, an existing popup is reused, and the container emptied below drops
        // the share content.
        if (null == dialog) {
            Log.d(Common.LOG_TAG, "Drawer state new dialog")
            dialog = appController.common.createPopLayout("")
        }
        dialog?.findViewById<TextView>(R.id.pop_title)?.text = activity?.getString(R.string.enter_password)

        val dialogLayout = dialog?.findViewById<ViewGroup>(R.id.pop_layout)
        dialogLayout?.removeAllViews()
        val attachView: View = LayoutInflater.from(activity)
            .inflate(R.layout.dialog_prompt_password, dialogLayout)

        attachView.findViewById<Button>(R.id.password_prompt_unlock).setOnClickListener {
            // The field is looked up on each click, so the current text is read every time.
            val passwordTv = attachView.findViewById<EditText>(R.id.password_prompt_value)
            val password = passwordTv?.text.toString()
            val status = attachView.findViewById<TextView>(R.id.password_prompt_status)
            // An empty password shows enter_password_error and never reaches the database check.
            if (password.isNotEmpty()) {
                status?.text = ""
                status?.visibility = View.INVISIBLE
                // On a match the popup is dismissed before unlock() runs on the activity. On a
                // mismatch the prompt stays open showing incorrect_password, and the user can try
                // again.
                val passwordMatches = UserDbHelper(appController).checkPassword(password)
                if (passwordMatches) {
                    dismissDialog()
                    activity?.unlock()
                } else {
                    status?.visibility = View.VISIBLE
                    status?.text = activity?.getString(R.string.incorrect_password)
                }
            } else {
                status?.visibility = View.VISIBLE
                status?.text = activity?.getString(R.string.enter_password_error)
            }
        }

        // Show the driver's login ID.
        val login_id_tv = attachView.findViewById<TextView>(R.id.password_prompt_login_value)
        // The login ID comes from driverDetails; if the key is absent, null is set and the field
        // shows no text.
        login_id_tv.text = appController.driverDetails.get("loginId")?.toString()

        // Each tap on the eye icon hands the password field to
        // PasswordVisibleCounter.showPassword.
        attachView.findViewById<ImageView>(R.id.password_prompt_visible).setOnClickListener {
            PasswordVisibleCounter(appController).showPassword(
                attachView.findViewById<EditText>(R.id.password_prompt_value)
            )
        }

        // Null out dialog reference when the user cancels so the next create call builds a fresh one.
        dialog?.setOnCancelListener { this@LogReportDialog.dialog = null }

        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " +
                Thread.currentThread().stackTrace[2].methodName)
        return true
    }
}
