/*
 * Lists the driver's pending office edits and previews one day's edits on the same screen. Both
 * views live in one layout: showNotifications shows the list and hides the preview, and showEdits
 * does the reverse. The back key and the preview's back icon both use showNotifications to return
 * to the list. Each call queries AdminEventEditDbHelper again, and onResume calls
 * showNotifications, so the list is rebuilt whenever the screen returns to the foreground. A row
 * tapped in NotificationAdapter calls showEdits with its bean.
 */
package com.zenvirio.trucktax.eld.activity

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvirio.trucktax.eld.R
import com.zenvirio.trucktax.eld.adapters.adminEdit.AdminEditListAdapter
import com.zenvirio.trucktax.eld.bean.AdminEditBean
import com.zenvirio.trucktax.eld.common.Calculation
import com.zenvirio.trucktax.eld.common.Common
import com.zenvirio.trucktax.eld.common.CommonKt
import com.zenvirio.trucktax.eld.common.Constants
import com.zenvirio.trucktax.eld.databinding.ContentNotificationsBinding
import com.zenvirio.trucktax.eld.databinding.CvNotificationsBinding
import com.zenvirio.trucktax.eld.dbHelper.AdminEventEditDbHelper

/**
 * The notifications: the office's pending edits of the driver's logs, one notification per day
 * (AdminEventEditDbHelper.getNotifications). Opening one previews the day: the current graph and
 * each edit with its original values, which the driver accepts or denies (AdminEditDialog).
 */
class NotificationsActivity : BaseFullActivity() {

    private val className = javaClass.simpleName
    private lateinit var binding: ContentNotificationsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_ENTER + className + " - " + methodName)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notifications)
        setCurrentActivity(this)
        // The binding is attached to the content view already set by setContentView rather than
        // inflated anew.
        binding = ContentNotificationsBinding.bind(findViewById(R.id.content_set))
        binding.rvNotifications.layoutManager = LinearLayoutManager(this)
        // Layout managers are set once; each show call only swaps the adapter.
        binding.lytEditPreview.rvEditedEventLogs.layoutManager = LinearLayoutManager(this)
        binding.lytEditPreview.ivBack.setOnClickListener { showNotifications() }
        // Drawing the day as edited would need the edits applied to the log: the preview shows
        // the current log, with the edits listed below it
        binding.lytEditPreview.tvEditedLog.visibility = View.GONE
        binding.lytEditPreview.lytEditedHos.root.visibility = View.GONE
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_EXIT + className + " - " + methodName)
    }

    override fun onResume() {
        super.onResume()
        showNotifications()
    }

    override fun onBackPressed() {
        // While a day is previewed, back returns to the list instead of closing the screen.
        if (binding.lytEditPreview.root.visibility == View.VISIBLE) {
            showNotifications()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The list of notifications, or the no-records text when there is none.
     */
    fun showNotifications() {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName)
        val notifications = AdminEventEditDbHelper(appController).getNotifications()
        binding.lytEditPreview.root.visibility = View.GONE
        // An empty result hides the list and shows the no-records text.
        binding.rvNotifications.visibility = if (notifications.isEmpty()) View.GONE else View.VISIBLE
        binding.tvNoRecords.visibility = if (notifications.isEmpty()) View.VISIBLE else View.GONE
        // A new adapter is set even for an empty list, so no stale rows remain.
        binding.rvNotifications.adapter = NotificationAdapter(notifications)
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName)
    }

    /**
     * Previews the edits of a notification's day.
     */
    private fun showEdits(notification: AdminEditBean) {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName)
        val preview = binding.lytEditPreview
        // A notification with no date queries with an empty string.
        val edits = AdminEventEditDbHelper(appController).getEventsByDate(notification.date ?: "")
        binding.rvNotifications.visibility = View.GONE
        binding.tvNoRecords.visibility = View.GONE
        preview.root.visibility = View.VISIBLE
        preview.tvDate.text = notification.date
        // The no-logs text appears when the day has no edits, and the list then stays empty.
        preview.tvNoLogs.visibility = if (edits.isEmpty()) View.VISIBLE else View.GONE
        preview.rvEditedEventLogs.adapter = AdminEditListAdapter(this, appController, edits)

        // The driver's current log of that day
        val chart = preview.lytCurrentHos.hosChart
        // With oilRig the chart gets a fifth row. The labels are the string resources in column 4
        // of the first rows entries of Constants.dataDOS, reversed, so for 4 rows the order is
        // entries 3, 2, 1, 0.
        val rows = if (DashboardActivity.oilRig) 5 else 4
        val labels = ArrayList<String>()
        for (i in 0 until rows) labels.add(getString(Constants.dataDOS[i][4]))
        labels.reverse()
        chart.setYGrid(rows, rows)
        chart.drawHoursOfServiceLbl(labels)
        // The day comes from the first edit's homeTerminal read as a number; with no edits or a
        // non-numeric value the chart keeps only its row labels, with no x-axis and no points.
        val dayTime = edits.firstOrNull()?.homeTerminal?.toLongOrNull()
        if (dayTime != null) {
            chart.setXGrid(Calculation.getStartOfDay(appController, dayTime), Calculation.getEndOfDay(appController, dayTime))
            // The safe call hands null to formGraphPoints when vc is null.
            CommonKt.formGraphPoints(appController, chart, appController.vc?.getLogData())
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName)
    }

    /**
     * Inner, so rows can call the activity's getString and showEdits.
     */
    private inner class NotificationAdapter(private val notifications: ArrayList<AdminEditBean>) :
        RecyclerView.Adapter<NotificationAdapter.ViewHolder>() {

        inner class ViewHolder(val card: CvNotificationsBinding) : RecyclerView.ViewHolder(card.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(CvNotificationsBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun getItemCount(): Int = notifications.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val notification = notifications[position]
            // Every row is labelled as an admin edit and marked active; a missing editor or date
            // shows "-".
            holder.card.tvTypeVal.text = getString(R.string.admin_edit)
            holder.card.tvByVal.text = notification.editedBy ?: "-"
            holder.card.tvOnVal.text = notification.date ?: "-"
            holder.card.ivNotifyActive.visibility = View.VISIBLE
            holder.card.ivAction.setOnClickListener { showEdits(notification) }
            // The action icon and the whole card both open the preview.
            holder.card.clMain.setOnClickListener { showEdits(notification) }
        }
    }
}
