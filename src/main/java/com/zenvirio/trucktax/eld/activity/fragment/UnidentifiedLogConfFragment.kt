/*
 * Shows the driver a list of unidentified duty logs to confirm, requires a comment, and on
 * confirmation hands the chosen logs and the comment to UnidentifiedHandler. The host
 * UnidentifiedLogActivity supplies the log chain through its violationController. Its application
 * object is used for the later violation update and sync. onAttach must run before onCreateView,
 * because setRules and the list builder read mActivity and appController set there. The list is
 * built twice by formConfList: once to display every non-duplicate entry, and once at save time to
 * pick only the analyzable D0 entries that are stored. The companion object keeps one reusable
 * instance, which onDestroy releases.
 */
package com.zenvirio.trucktax.eld.activity.fragment

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ListView

import androidx.fragment.app.Fragment

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputLayout
import com.zenvirio.eld.violation.DutyLogList.DutyLog
import com.zenvirio.trucktax.eld.AppController
import com.zenvirio.trucktax.eld.R
import com.zenvirio.trucktax.eld.activity.UnidentifiedLogActivity
import com.zenvirio.trucktax.eld.adapters.UnidentifiedConfirmationAdapter
import com.zenvirio.trucktax.eld.common.Common
import com.zenvirio.trucktax.eld.common.Constants
import com.zenvirio.trucktax.eld.common.dialog.UnidentifiedDialog
import com.zenvirio.trucktax.eld.dbHelper.UnidentifiedHandler

class UnidentifiedLogConfFragment : Fragment() {

    /**
     * Inflated layout from onCreateView; every view lookup in this class goes through it, so it
     * stays null until the view exists.
     */
    private var parentView: View? = null
    private var mActivity: UnidentifiedLogActivity? = null
    private var appController: AppController? = null
    val className = UnidentifiedLogConfFragment::class.java.simpleName

    override fun onAttach(context: Context) {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_ENTER + " " + className + " - " + methodName)
        super.onAttach(context)
        // Runs after super so that the activity reference is already attached when it is cast.
        initiateVariables()
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_ENTER + " " + className + " - " + methodName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_ENTER + " " + className + " - " + methodName)
        super.onCreate(savedInstanceState)
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_ENTER + " " + className + " - " + methodName)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (instance === this) {
            instance = null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_ENTER + " " + className + " - " + methodName)
        parentView = inflater.inflate(R.layout.fragment_unidentified_log_conf, container, false)
        setRules()
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_ENTER + " " + className + " - " + methodName)
        return parentView
    }

    private fun setRules() {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)
        (mActivity?.findViewById<FloatingActionButton>(R.id.unidentified_actions))?.hide()

        //Populate the list with data
        updateConfList()
        (parentView?.findViewById<Button>(R.id.unidentified_conf_back))?.setOnClickListener {
            mActivity?.onBackPressed()
        }
        (parentView?.findViewById<Button>(R.id.unidentified_conf_save))?.setOnClickListener {
            val comments = parentView?.findViewById<TextInputLayout>(R.id.unidentified_conf_comments)
            val commentString = comments?.editText?.text?.toString()
            // The comment must be non-blank and at least four characters: "ok" (2) shows the
            // error, "fine" (4) passes to the dialog.
            if (commentString.isNullOrBlank() || commentString.length < 4) {
                comments?.editText?.error = mActivity?.resources?.getString(R.string.edit_comments_length_info)
            } else {
                comments?.editText?.error = null
                // Saving is not done here; it only opens the confirmation dialog, and the store
                // happens in its positive callback.
                saveUnidentifiedLogs()
            }
        }

        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
    }

    private fun updateConfList() {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)
        // Reuses the adapter already on the ListView if one is set, so repeated calls refresh the
        // same adapter instead of replacing it.
        val unIdList: UnidentifiedConfirmationAdapter =
            if (parentView?.findViewById<ListView>(R.id.unidentified_conf_list)?.adapter == null) {
                //List doesn't have any adapters
                val adapter = UnidentifiedConfirmationAdapter(mActivity)
                parentView?.findViewById<ListView>(R.id.unidentified_conf_list)?.adapter = adapter
                adapter
            } else {
                parentView!!.findViewById<ListView>(R.id.unidentified_conf_list).adapter as UnidentifiedConfirmationAdapter
            }
        unIdList.updateList(formConfList(true))
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
    }

    /**
     * Walks the linked duty log chain from head via next, skipping entries flagged duplicate and
     * classifying each by the String in extras[3]. With isExisting true, a non-D0 entry is always
     * kept and a D0 entry only when isAnalyze is set. With isExisting false, only analyzable D0
     * entries are kept. Example: for types "xD1" and "xD0" (analyzable), true yields both and
     * false yields only "xD0". An empty or missing chain returns an empty list.
     */
    private fun formConfList(isExisting: Boolean): ArrayList<DutyLog> {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)
        val unconfirmed: ArrayList<DutyLog> = ArrayList()
        var dutyLog: DutyLog? = mActivity?.violationController?.dutyLogList?.head
        while (dutyLog != null) {
            if (!dutyLog.duplicate) {
                // Assumes each log has at least four extras and that index 3 holds a String;
                // otherwise the access or cast throws.
                val type = dutyLog.extras[3] as String
                if (isExisting) {
                    if (!type.endsWith("D0")) {
                        unconfirmed.add(dutyLog)
                    } else if (type.endsWith("D0") && dutyLog.isAnalyze) {
                        //D0 logs are only listed when they are analyzable
                        unconfirmed.add(dutyLog)
                    }
                } else {
                    if (type.endsWith("D0") && dutyLog.isAnalyze) {
                        unconfirmed.add(dutyLog)
                    }
                }
            }
            dutyLog = dutyLog.next
        }

        // Lists of zero or one entry are already in order, so sorting is skipped for them.
        if (unconfirmed.size > 1) {
            //Sort the list based on their start time
            unconfirmed.sortBy { it.startTime }
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
        return unconfirmed
    }

    //Shows the confirmation dialog and saves the logs when it is confirmed
    private fun saveUnidentifiedLogs() {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)
        // Builds the confirmation dialog; only onPositiveClick below has any effect, and the other
        // callbacks are left empty.
        val unIdDialog = UnidentifiedDialog(mActivity, appController).getConfDialog()
        unIdDialog.callBack = object : UnidentifiedDialog.Callback {
            override fun setDial(dialog: UnidentifiedDialog) {
            }

            override fun setDuty(dutyLog: DutyLog) {
            }

            override fun onPositiveClick() {
                val method = Thread.currentThread().stackTrace[2].methodName
                Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + method)
                // Re-reads the comment when confirmed instead of reusing the value validated
                // earlier, falling back to an empty string if the view is gone.
                val comments = parentView?.findViewById<TextInputLayout>(R.id.unidentified_conf_comments)?.editText?.text?.toString() ?: ""
                // Passes the D0-only selection (formConfList(false)), not the full displayed list,
                // together with the comment.
                UnidentifiedHandler(appController).updateList(formConfList(false), comments)
                // After storing, the activity icon, the violation log set and the sync process are
                // refreshed in this order before back navigation is triggered twice.
                mActivity?.updateUnidentifiedIcon()
                appController?.updateLogSetForViolation()
                appController?.initiateSyncProcess()
                mActivity?.onBackPressed()
                mActivity?.onBackPressed()
                Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + method)
            }

            override fun onNegativeClick() {
                val method = Thread.currentThread().stackTrace[2].methodName
                Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + method)
                //Nothing to do here
                Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + method)
            }

        }
        unIdDialog.showDialog()
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
    }

    private fun initiateVariables() {
        // Throws ClassCastException if the host activity is not UnidentifiedLogActivity, and a
        // null cast fails if the fragment is not attached.
        mActivity = activity as UnidentifiedLogActivity
        appController = mActivity?.application as AppController
    }

    companion object {
        /**
         * A single instance is kept and reused until it is destroyed; it is created lazily on
         * first call and is not thread-safe.
         */
        private var instance :UnidentifiedLogConfFragment? = null
        /**
         * Creates the fragment on first call and returns the same object until onDestroy clears
         * it.
         */
        private fun getInstance() :UnidentifiedLogConfFragment {
            if (instance == null) {
                instance = UnidentifiedLogConfFragment()
            }
            return instance!!
        }
        @JvmStatic
        fun getInst() :UnidentifiedLogConfFragment {
            return getInstance()
        }
    }
}
