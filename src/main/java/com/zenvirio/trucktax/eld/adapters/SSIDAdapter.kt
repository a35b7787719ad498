/*
 * Backs a list view of network SSID entries, inflating one row layout per entry and recycling rows
 * through a ViewHolder stored in the view tag. setSelected unflags the entry it flagged last
 * before flagging the new one, and each entry's flag decides which of two text views shows its
 * name. refreshList replaces the contents of the list passed to the constructor in place and
 * redraws.
 */
package com.zenvirio.trucktax.eld.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.zenvirio.trucktax.eld.R
import com.zenvirio.trucktax.eld.activity.BaseFullActivity

class SSIDAdapter(val context: BaseFullActivity, private val ssidList: ArrayList<SSIDForm>) : BaseAdapter() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * The entry flagged by the last setSelected call, or null before the first call; it is
     * unflagged on the next call.
     */
    private var previousSelected: SSIDForm? = null

    class ViewHolder {
        var vehicleName: TextView? = null
        var vehicleNameBigger: TextView? = null
    }

    class SSIDForm {
        var ssid: String = ""
            set(value) {
                field = value
            }

        var strength: Int = 0
        var selected: Boolean = false
            set(value) {
                field = value
            }
    }

    override fun getItem(position: Int): SSIDForm {
        return ssidList[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View?
        val holder: ViewHolder
        // A null convertView means there is no recycled row, so a new row is inflated and its two
        // text views are cached in the tag. Otherwise the cached holder is reused.
        if (convertView == null) {
            holder = ViewHolder()
            view = inflater.inflate(R.layout.dialog_vin_number_spinner, parent, false)
            holder.vehicleName = view!!.findViewById<TextView>(R.id.vin_truck_no)
            holder.vehicleNameBigger = view.findViewById<TextView>(R.id.vin_truck_no_bigger)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ViewHolder
        }
        val model = getItem(position)
        holder.vehicleName?.setText(model.ssid)
        holder.vehicleNameBigger?.setText(model.ssid)
        // Both views hold the same SSID. A selected entry shows only the bigger view. Other
        // entries show the normal view, and the bigger one is set to INVISIBLE, so it still takes
        // up its space.
        if(model.selected){
            holder.vehicleName?.visibility = View.GONE
            holder.vehicleNameBigger?.visibility = View.VISIBLE
        }else{
            holder.vehicleName?.visibility = View.VISIBLE
            holder.vehicleNameBigger?.visibility = View.INVISIBLE
        }
        return view
    }

    override fun getCount(): Int {
        return ssidList.size
    }

    /**
     * Returns the newly flagged entry. The position must lie inside the list, or getItem throws.
     */
    fun setSelected(position: Int): SSIDForm {
        if (previousSelected != null) previousSelected!!.selected = false
        previousSelected = getItem(position)
        previousSelected!!.selected = true
        notifyDataSetChanged()
        return previousSelected!!
    }

    fun refreshList(list: ArrayList<SSIDForm>) {
        ssidList.clear()
        ssidList.addAll(list)
        notifyDataSetChanged()
    }
}
