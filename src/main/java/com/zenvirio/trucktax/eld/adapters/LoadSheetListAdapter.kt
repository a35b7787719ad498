/*
 * Turns each LoadSheetForm in loadSheetList into a table row of trip number, pickup time, origin,
 * destination, consignment and co-driver, with dashes for absent values. Rows are identified by
 * load id rather than by position, and getPositionById maps a load id back to its current
 * position. Three markers are driven by string states: tripState sets the trip marker and the
 * action image, and syncStatus sets the sync marker.
 */
package com.zenvirio.trucktax.eld.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.zenvirio.trucktax.eld.AppController
import com.zenvirio.trucktax.eld.R
import com.zenvirio.trucktax.eld.common.Calculation
import com.zenvirio.trucktax.eld.form.LoadSheetForm

/**
 * ListAdapter for the trips of the load sheet list. A row's id is its load id. The action image
 * shows on trips not yet closed, which LoadListFragment opens in the load sheet dialog; the trip
 * indicator marks the started trip and the sync indicator a trip not yet sent to the server.
 */
class LoadSheetListAdapter(val appController: AppController?, val activity: Activity) : BaseAdapter() {

    val loadSheetList = ArrayList<LoadSheetForm>()
    private val inflater: LayoutInflater = LayoutInflater.from(activity)

    override fun getCount(): Int {
        return loadSheetList.size
    }

    override fun getItem(position: Int): LoadSheetForm {
        return loadSheetList[position]
    }

    /**
     * Lets Kotlin callers write adapter[position].
     */
    operator fun get(position: Int): LoadSheetForm {
        return getItem(position)
    }

    override fun getItemId(position: Int): Long {
        return loadSheetList[position].loadId
    }

    /**
     * @return the position of the trip with the load id, or -1
     */
    fun getPositionById(loadId: Long): Int {
        // A linear search by load id; with duplicate ids the first match wins.
        return loadSheetList.indexOfFirst { it.loadId == loadId }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: inflater.inflate(R.layout.load_sheet_table_row, parent, false)
        val loadSheet = getItem(position)
        // Only null falls back to "-"; an empty loadNumber shows as an empty cell, unlike an empty
        // coDriver below.
        view.findViewById<TextView>(R.id.trip_number).text = loadSheet.loadNumber ?: "-"
        // A pickup time of 0 or below counts as unset and shows "-".
        view.findViewById<TextView>(R.id.load_date).text =
            if (loadSheet.pickupTime > 0) Calculation.convertDateToString(loadSheet.pickupTime, "MM/dd/yyyy HH:mm") else "-"
        view.findViewById<TextView>(R.id.load_origin).text = loadSheet.originAddress
        view.findViewById<TextView>(R.id.load_destination).text = loadSheet.destinationAddress
        view.findViewById<TextView>(R.id.load_consignment).text =
            if (loadSheet.consignmentId.isNullOrEmpty()) "-" else loadSheet.consignmentId
        view.findViewById<TextView>(R.id.co_driver).text = loadSheet.coDriver.ifEmpty { "-" }
        // These are exact string comparisons: any tripState other than "start" hides the trip
        // marker, and only "closed" hides the action image.
        view.findViewById<View>(R.id.trip_indicator).visibility =
            if (loadSheet.tripState == "start") View.VISIBLE else View.INVISIBLE
        // Shown for every syncStatus except "complete", including null.
        view.findViewById<View>(R.id.sync_indicator).visibility =
            if (loadSheet.syncStatus == "complete") View.INVISIBLE else View.VISIBLE
        view.findViewById<View>(R.id.load_action_image_view).visibility =
            if (loadSheet.tripState == "closed") View.INVISIBLE else View.VISIBLE
        return view
    }
}
