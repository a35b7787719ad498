/*
 * Binds each AdminEditBean of one day to a card that lists only the fields its flags mark as
 * edited, each with its original and edited value, plus a delete banner and a new-log line. Accept
 * and deny record the tapped card's position in selectedPosition and hand this adapter to
 * AdminEditDialog. removeItem then drops the card at that recorded position. The edits list
 * belongs to the caller and is changed in place.
 */
package com.zenvirio.trucktax.eld.adapters.adminEdit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvirio.trucktax.eld.AppController
import com.zenvirio.trucktax.eld.R
import com.zenvirio.trucktax.eld.activity.NotificationsActivity
import com.zenvirio.trucktax.eld.bean.AdminEditBean
import com.zenvirio.trucktax.eld.common.Calculation
import com.zenvirio.trucktax.eld.common.Common
import com.zenvirio.trucktax.eld.common.dialog.AdminEditDialog
import com.zenvirio.trucktax.eld.databinding.AdminEditValueBinding
import com.zenvirio.trucktax.eld.databinding.CvAdminEventEditLogsBinding

/**
 * RecyclerView adapter for the office's edits of one day in the notifications preview: each card
 * shows the edited fields with their original and edited values, and its accept and deny buttons
 * open AdminEditDialog, which removes the card once the driver has answered.
 */
class AdminEditListAdapter(
    private val activity: NotificationsActivity,
    private val appController: AppController,
    private val edits: ArrayList<AdminEditBean>
) : RecyclerView.Adapter<AdminEditListAdapter.ViewHolder>() {

    /** The card whose accept or deny was tapped last. */
    private var selectedPosition = RecyclerView.NO_POSITION

    class ViewHolder(val card: CvAdminEventEditLogsBinding) : RecyclerView.ViewHolder(card.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(CvAdminEventEditLogsBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int = edits.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val edit = edits[position]
        val card = holder.card
        card.tvDelete.visibility = if (edit.isDelete) View.VISIBLE else View.GONE
        // The time row uses the home-terminal times on both sides, each parsed as a long by
        // timeText.
        setValue(card.inclTime, edit.isTime, activity.getString(R.string.admin_edit_time),
            timeText(edit.orgHomeTerminal), timeText(edit.homeTerminal))
        setValue(card.inclDutyStatus, edit.isDutyStatus, activity.getString(R.string.duty_of_status),
            Common.getEvent(edit.orgEventType, edit.orgEventCode), Common.getEvent(edit.eventType, edit.eventCode))
        setValue(card.inclLocation, edit.isLocation, activity.getString(R.string.ds_location), edit.orgLocation, edit.eventLocation)
        setValue(card.inclOdometer, edit.isOdometer, activity.getString(R.string.ds_odometer), edit.orgOdometer, edit.odometerReading)
        setValue(card.inclComments, edit.isComments, activity.getString(R.string.ds_comments), edit.orgComments, edit.eventComments)
        // Filled whether it is shown or not, so a recycled card never keeps another edit's text.
        card.inclNewLog.root.visibility = if (edit.isNewLog) View.VISIBLE else View.GONE
        card.inclNewLog.tvNewLogValue.text =
            Common.getEvent(edit.eventType, edit.eventCode) + " " + timeText(edit.homeTerminal)

        // The listeners capture the holder, not the position, so a tap made after earlier cards
        // were removed still resolves to the card's current position.
        card.btnAccept.setOnClickListener { answer(holder, edit, "accept") }
        card.btnDeny.setOnClickListener { answer(holder, edit, "deny") }
    }

    private fun answer(holder: ViewHolder, edit: AdminEditBean, action: String) {
        // bindingAdapterPosition is NO_POSITION while the card is being removed or rebound;
        // removeItem then finds it outside edits.indices and removes nothing.
        selectedPosition = holder.bindingAdapterPosition
        AdminEditDialog(activity, appController, action, edit, this).showDialog()
    }

    /**
     * Drops the card just answered; with none left the notification list shows again.
     */
    fun removeItem() {
        // The index check covers NO_POSITION, including a second call after the reset below.
        if (selectedPosition in edits.indices) {
            edits.removeAt(selectedPosition)
            notifyItemRemoved(selectedPosition)
        }
        selectedPosition = RecyclerView.NO_POSITION
        // Runs on every call, so an already empty list also switches back to the notifications.
        if (edits.isEmpty()) activity.showNotifications()
    }

    private fun setValue(row: AdminEditValueBinding, edited: Boolean, label: String, original: String?, value: String?) {
        // The texts are set even for hidden rows, which keeps recycled cards consistent; null or
        // empty values show "-".
        row.root.visibility = if (edited) View.VISIBLE else View.GONE
        row.tvLabel.text = label
        row.tvOriginalValue.text = if (original.isNullOrEmpty()) "-" else original
        row.tvEditedValue.text = if (value.isNullOrEmpty()) "-" else value
    }

    private fun timeText(homeTerminalTime: String?): String {
        // Null, or text that is not a whole number such as "12:30", gives "-" instead of an
        // exception.
        val time = homeTerminalTime?.toLongOrNull() ?: return "-"
        return Calculation.longToDate(time, "MM/dd/yyyy HH:mm")
    }
}
