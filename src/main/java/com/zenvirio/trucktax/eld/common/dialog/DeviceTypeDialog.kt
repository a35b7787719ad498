/*
 * Shows a non-cancelable list of ELD device types and stores the chosen one as the preferred ELD
 * preference. It then asks AppController to update its SSID status and closes the popup.
 */
package com.zenvirio.trucktax.eld.common.dialog

import android.app.Dialog
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import android.widget.TextView
import com.zenvirio.trucktax.eld.AppController
import com.zenvirio.trucktax.eld.R
import com.zenvirio.trucktax.eld.adapters.DeviceTypeAdapter
import com.zenvirio.trucktax.eld.common.Configurations

class DeviceTypeDialog(private val appController: AppController) {

    fun showDialog() {
        val dialog = appController.common.createPopLayout("")
        dialog.setCancelable(false)
        dialog.findViewById<ViewGroup>(R.id.pop_body).removeAllViews()
        LayoutInflater.from(appController.currentActivity).inflate(R.layout.dialog_device_type,
                dialog.findViewById(R.id.pop_body))
        defineViews(dialog)
        try {
            // A failure to show is ignored, leaving no popup on screen.
            dialog.show()
        } catch (e: Exception) {
            // Ignore
        }
    }

    private fun defineViews(dialog: Dialog) {
        dialog.findViewById<TextView>(R.id.pop_header_text)?.setText(R.string.choose_device_type)
        dialog.findViewById<ListView>(R.id.dialog_device_type).adapter = DeviceTypeAdapter(appController.currentActivity)
        // The tapped row position indexes Configurations.ELD_TYPES directly, so the adapter rows
        // must follow that array's order.
        dialog.findViewById<ListView>(R.id.dialog_device_type).onItemClickListener = AdapterView.OnItemClickListener{ _, _, position, _ ->
            updateDeviceType(position)
            if(dialog.isShowing) {
                dialog.dismiss()
            }
        }
    }

    private fun updateDeviceType(typePos: Int) {
        // Example: tapping the third row stores ELD_TYPES[2][0] as a string under preferredEld,
        // before updateSSIDStatus is called with 1.
        appController.prefManager.update("preferredEld", Configurations.ELD_TYPES[typePos][0].toString())
        appController.updateSSIDStatus(1, "On choosing device type")
    }
}
