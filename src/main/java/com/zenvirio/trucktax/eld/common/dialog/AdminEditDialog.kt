/*
 * Asks the user to confirm accepting or rejecting one admin edit. On confirmation it writes the
 * matching approval status to the local database, drops the item from the list adapter and closes
 * the dialog. showDialog builds the popup and inflates the body before declareViews runs, because
 * declareViews and the button handlers dereference both dialog and body with !!.
 */
package com.zenvirio.trucktax.eld.common.dialog

import android.app.Dialog
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenvirio.trucktax.eld.AppController
import com.zenvirio.trucktax.eld.R
import com.zenvirio.trucktax.eld.activity.NotificationsActivity
import com.zenvirio.trucktax.eld.adapters.adminEdit.AdminEditListAdapter
import com.zenvirio.trucktax.eld.bean.AdminEditBean
import com.zenvirio.trucktax.eld.common.Common
import com.zenvirio.trucktax.eld.dbHelper.AdminEventEditDbHelper

class AdminEditDialog(private val activity: NotificationsActivity, private val appController: AppController,
                      private val action: String, private val adminEditBean: AdminEditBean,
                      private val adminEditListAdapter: AdminEditListAdapter) {

    private val className = this::class.java.simpleName
    var dialog: Dialog? = null
    var body: View? = null
    /**
     * Set in declareViews before the yes button can be pressed; acceptDeny relies on that with !!.
     */
    var approvalStatus: String? = null

    fun showDialog() {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, "Entering " + className + " - " + methodName)

        dialog = appController.common.createPopLayout("")
        dialog!!.setCancelable(false)
        dialog!!.findViewById<ConstraintLayout>(R.id.pop_body).removeAllViews()
        body = LayoutInflater.from(activity).inflate(R.layout.dvir_delete_dialog, null)
        dialog!!.findViewById<ConstraintLayout>(R.id.pop_body).addView(body)
        declareViews()
        // If showing fails, for instance because the activity window is gone, the error is
        // swallowed and the method still returns normally.
        try {
            dialog!!.show()
        } catch (e: Exception) {
        }

        Log.i(Common.LOG_TAG, "Exiting " + className + " - " + methodName)
    }

    private fun declareViews() {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, "Entering " + className + " - " + methodName)

        // Only the exact string "accept" approves; any other action rejects, including a different
        // case such as "Accept".
        approvalStatus = if (action == "accept") {
            "approved"
        } else {
            "rejected"
        }

        dialog!!.findViewById<TextView>(R.id.pop_header_text).text = activity.getString(R.string.admin_edit)
        // The action word itself is inserted into the confirmation text.
        body!!.findViewById<TextView>(R.id.tv_message).text = activity.getString(R.string.accept_deny, action)
        body!!.findViewById<Button>(R.id.btn_no).setOnClickListener { dialog!!.dismiss() }
        body!!.findViewById<Button>(R.id.btn_yes).setOnClickListener { acceptDeny() }

        Log.i(Common.LOG_TAG, "Exiting " + className + " - " + methodName)
    }

    private fun acceptDeny() {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, "Entering " + className + " - " + methodName)
        // Edits flagged as both isMod and isModOrg are matched on the org_event_id column using
        // orgEventId; all others are matched on the id column.
        if(adminEditBean.isMod && adminEditBean.isModOrg) {
            AdminEventEditDbHelper(appController).updateApprovalStatus(
                adminEditBean.orgEventId, approvalStatus!!, "org_event_id")
        } else {
            AdminEventEditDbHelper(appController).updateApprovalStatus(adminEditBean.id, approvalStatus!!, "id")
        }
        adminEditListAdapter.removeItem()
        dialog!!.dismiss()

        Log.i(Common.LOG_TAG, "Exiting " + className + " - " + methodName)
    }
}
