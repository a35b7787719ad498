/*
 * Backs a list or spinner of fleet vehicles, each row showing truck number, plate and VIN. getView
 * recycles rows through a ViewHolder kept in the view tag and picks one of two text views from
 * each item's selected flag. setSelected moves that flag from the last picked item to the new one
 * and redraws. The flag lives on the FleetForm objects themselves.
 */
package com.zenvirio.trucktax.eld.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.zenvirio.trucktax.eld.R
import com.zenvirio.trucktax.eld.activity.BaseFullActivity
import com.zenvirio.trucktax.eld.form.FleetForm

class VinNumberAdapter(
    val context: BaseFullActivity,
    private val vinList: ArrayList<FleetForm>,
) : BaseAdapter() {

    /**
     * Lets setSelected clear the earlier pick; null until the first call.
     */
    private var previousSelected: FleetForm? = null
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getCount(): Int {
        return vinList.size
    }

    override fun getItem(position: Int): FleetForm {
        return vinList[position]
    }

    override fun getItemId(position: Int): Long {
        return vinList[position].fleetId
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val viewHolder: ViewHolder
        if (convertView == null) {
            viewHolder = ViewHolder()
            view = inflater.inflate(R.layout.dialog_vin_number_spinner, parent, false)
            viewHolder.vehicleName = view?.findViewById(
                R.id.vin_truck_no
            )
            viewHolder.vehicleNameBigger = view?.findViewById(
                R.id.vin_truck_no_bigger
            )
            // Recycled convertViews reuse this holder instead of repeating findViewById.
            view.tag = viewHolder
        } else {
            view = convertView
            viewHolder = view.tag as ViewHolder
        }
        val vehicle = getItem(position)
        // Truck "12", plate "AB1" and VIN "X9" give "12 / AB1 / X9".
        val vehicleName = String.format("%s / %s / %s", vehicle.truckNo, vehicle.plateNo, vehicle.vin)
        viewHolder.vehicleName?.text = vehicleName
        viewHolder.vehicleNameBigger?.text = vehicleName
        // Both visibilities are reset each time because a recycled row keeps its last state;
        // INVISIBLE still keeps the bigger view's space.
        if (vehicle.selected) {
            viewHolder.vehicleName?.visibility = View.GONE
            viewHolder.vehicleNameBigger?.visibility = View.VISIBLE
        } else {
            viewHolder.vehicleName?.visibility = View.VISIBLE
            viewHolder.vehicleNameBigger?.visibility = View.INVISIBLE
        }
        return view
    }

    /**
     * Returns the newly selected item.
     */
    fun setSelected(position: Int): FleetForm {
        if (previousSelected != null) previousSelected!!.selected = false
        val selectedItem = getItem(position)
        previousSelected = selectedItem
        selectedItem.selected = true
        notifyDataSetChanged()
        return previousSelected!!
    }
    fun refreshList(list : ArrayList<FleetForm>) {
        // Empties the list given to the constructor, so the caller sees the change too.
        vinList.clear()
        vinList.addAll(list)
        notifyDataSetChanged()
    }
    class ViewHolder {
        var vehicleName: TextView? = null
        var vehicleNameBigger: TextView? = null
    }
}
