/*
 * Supplies a device-type picker with one row per entry in Configurations.ELD_TYPES, each showing
 * the type's name and image. refreshList turns each configuration entry into a DeviceTypeForm.
 * setSelected marks one form as selected, and getView shows that selection by swapping the normal
 * name label for a bigger one.
 */
package com.zenvirio.trucktax.eld.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.zenvirio.trucktax.eld.R
import com.zenvirio.trucktax.eld.common.Common
import com.zenvirio.trucktax.eld.common.Configurations
import com.zenvirio.trucktax.eld.obd.enums.ELDTypes

class DeviceTypeAdapter(
    val context: Context
) :
    BaseAdapter() {
    /**
     * The form most recently passed through setSelected, or null before the first call.
     */
    private var previousSelected: DeviceTypeForm? = null

    val inflater: LayoutInflater = LayoutInflater.from(context)
    private val deviceTypeList: ArrayList<DeviceTypeForm> = ArrayList<DeviceTypeForm>()
    class ViewHolder {
        var deviceImage: ImageView? = null
        var deviceName: TextView? = null
        var deviceNameBigger: TextView? = null
    }

    init{
        refreshList()
    }

    private fun refreshList(){
        deviceTypeList.clear()
        // Each entry is read by position. Element 0 must be an ELDTypes value and element 1 a
        // drawable resource id, or the casts throw ClassCastException.
        for(os in Configurations.ELD_TYPES) {
            val itemBean = DeviceTypeForm()
            itemBean.eldType = os[0] as ELDTypes
            itemBean.imageId = os[1] as Int
            // Every form starts unselected, so no row shows the bigger name until setSelected
            // runs.
            itemBean.selected = false
            deviceTypeList.add(itemBean)
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        Log.d(Common.LOG_TAG, "Get View at $position ${convertView?.tag}")
        val holder: ViewHolder
        var row: View? = convertView

        if(row == null){
            holder = ViewHolder()
            row = inflater.inflate(R.layout.device_type_item_row, null)

            holder.deviceImage = row?.findViewById(R.id.iv_device_image)
            holder.deviceName = row?.findViewById(R.id.tv_device_name)
            holder.deviceNameBigger = row?.findViewById(R.id.tv_device_name_bigger)
            row!!.tag = holder
        }else{
            holder = row.tag as ViewHolder
        }

        val form = getItem(position)
        holder.deviceName?.text = form.eldType.name
        holder.deviceNameBigger?.text = form.eldType.name
        // All bound fields are set on each call, so a recycled row never keeps another item's
        // text, image or selection style.
        holder.deviceImage?.setImageDrawable(ContextCompat.getDrawable(context, form.imageId))

        if(form.selected){
            holder.deviceName?.visibility = View.GONE
            holder.deviceNameBigger?.setVisibility(View.VISIBLE)
        }else{
            holder.deviceName?.setVisibility(View.VISIBLE)
            // INVISIBLE keeps the bigger label's space in the layout, whereas the selected case
            // removes the normal label entirely with GONE.
            holder.deviceNameBigger?.setVisibility(View.INVISIBLE)
        }
        return row!!
    }

    override fun getItem(position: Int): DeviceTypeForm {
        return deviceTypeList[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        // Equals the number of forms built by refreshList as long as ELD_TYPES does not change
        // after construction.
        return Configurations.ELD_TYPES.size
    }

    fun setSelected(position: Int): DeviceTypeForm {
        // Example: after setSelected(0) and then setSelected(2), form 0 is reset to false and form
        // 2 is set to true, so at most one form is selected at a time. The chosen form is returned
        // to the caller.
        previousSelected?.selected = false
        previousSelected = getItem(position)
        previousSelected!!.selected = true
        notifyDataSetChanged()
        return previousSelected!!
    }
}
