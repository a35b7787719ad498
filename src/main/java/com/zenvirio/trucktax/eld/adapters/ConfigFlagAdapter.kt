/*
 * Feeds a list view of named configuration flags, one row per flag with a label and a switch. The
 * init block snapshots the current Configurations values, plus two entries fixed to true, into
 * ConfigFlagBean items that hold each value as a string. getView turns that string back into the
 * switch state. Rows are recycled through a ViewHolder kept in each row's tag. The snapshot is
 * taken once, so later changes to Configurations do not appear until a new adapter is built. clear
 * empties the list for the attached view.
 */
package com.zenvirio.trucktax.eld.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CompoundButton
import android.widget.Switch
import android.widget.TextView

import com.zenvirio.trucktax.eld.R
import com.zenvirio.trucktax.eld.common.Common
import com.zenvirio.trucktax.eld.common.Configurations
import com.zenvirio.trucktax.eld.common.Constants

class ConfigFlagAdapter(val context: Context) : BaseAdapter(),
    CompoundButton.OnCheckedChangeListener {
    private val className = this::class.java.simpleName

    /**
     * Backing items in display order; getItem, getCount and getView all index into it.
     */
    val list: ArrayList<ConfigFlagBean>
    val inflater: LayoutInflater

    /**
     * Caches the label and switch of one row so recycled rows skip the id lookups. Either field is
     * null if the row layout lacks that id.
     */
    class ViewHolder(root: View) {
        val flagText: TextView?
        val flagValue: Switch?

        init {
            flagText = root.findViewById(R.id.config_flag_text)
            flagValue = root.findViewById(R.id.config_flag_toggle)
        }
    }

    init {
        // list and inflater are assigned here rather than at their declarations, and both must be
        // set before the flags below are added.
        list = ArrayList()
        inflater = LayoutInflater.from(context)
        val methodName: String = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, "${Constants.LOG_ENTER} $className - $methodName")
        // Each value is stored through toString, so a Boolean becomes "true" or "false" and is
        // read back with toBoolean in getView.
        list.add(ConfigFlagBean("Test Mode", Configurations.testMode.toString()))
        list.add(ConfigFlagBean("Connect To ELD", Configurations.connectToELD.toString()))
        list.add(ConfigFlagBean("Push Data", Configurations.pushData.toString()))
        // Listed as always on, regardless of any Configurations field.
        list.add(ConfigFlagBean("Check Violation", true.toString()))
        list.add(ConfigFlagBean("Show Map", Configurations.showMap.toString()))
        list.add(ConfigFlagBean("Auto Idle", Configurations.autoIdle.toString()))
        list.add(ConfigFlagBean("Flash BLE", Configurations.flashBle.toString()))
        list.add(ConfigFlagBean("Flash Available", Configurations.flashAvailable.toString()))
        list.add(ConfigFlagBean("Send Debug", Configurations.sendDebug.toString()))
        list.add(
            ConfigFlagBean(
                "Show Location Toast",
                Configurations.showLocationToast.toString()
            )
        )
        list.add(
            ConfigFlagBean(
                "Show Event Pending",
                Configurations.showEventPending.toString()
            )
        )
        list.add(
            ConfigFlagBean(
                "Show Edit Pending",
                Configurations.showEditPending.toString()
            )
        )
        list.add(ConfigFlagBean("Show Violation", Configurations.showViolation.toString()))
        list.add(
            ConfigFlagBean(
                "Show 24hr Start Time",
                Configurations.show24HrStartTime.toString()
            )
        )
        list.add(ConfigFlagBean("IFTA Available", Configurations.iftaAvailable.toString()))
        list.add(
            ConfigFlagBean(
                "Check for GPS Prev Data",
                Configurations.checkForGPSPrevData.toString()
            )
        )
        list.add(ConfigFlagBean("Test GPS Duration", Configurations.testGPSDuration.toString()))
        list.add(
            ConfigFlagBean(
                "Uninterrupted GPS Sync",
                Configurations.uninterruptedGPSSync.toString()
            )
        )
        // Also fixed to true rather than read from Configurations.
        list.add(ConfigFlagBean("Use Violation Library", true.toString()))
        list.add(ConfigFlagBean("Allow Driving Edit", Configurations.allowDrivingEdit.toString()))
        list.add(ConfigFlagBean("Allow Violation Tap", Configurations.allowViolationClick.toString()))
        list.add(ConfigFlagBean("Track Settings", Configurations.trackSetting.toString()))
        list.add(ConfigFlagBean("Show Logcat for Stream", Configurations.SHOW_LOGCAT_STREAM.toString()))
        list.add(ConfigFlagBean("Show Logcat for GPS Sync", Configurations.SHOW_LOGCAT_GPS_SYNC.toString()))
        list.add(ConfigFlagBean("Show Logcat for Audit Sync", Configurations.SHOW_LOGCAT_AUDIT_SYNC.toString()))
        list.add(ConfigFlagBean("Need Dummy Data", Configurations.needDummyData.toString()))

        // Tells any attached view to requery the count and rows now that the list is filled.
        notifyDataSetChanged()
        Log.i(Common.LOG_TAG, "${Constants.LOG_EXIT} $className - $methodName")
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val viewHolder: ViewHolder
        // Reuses the recycled row when one is given; otherwise a new row is inflated without a
        // parent view.
        val rowView: View = convertView ?: inflater.inflate(R.layout.config_flag_row, null)
        val confBean: ConfigFlagBean = getItem(position)

        if (convertView == null) {
            viewHolder = ViewHolder(rowView)
            viewHolder.flagText?.text = confBean.flagText
            // toBoolean ignores case and yields false for any string other than "true", so only a
            // stored "true" turns the switch on.
            viewHolder.flagValue?.isChecked = confBean.flagValue.toBoolean()
            // The adapter itself is the change listener. It is registered once when a row is
            // created, and recycled rows keep it.
            viewHolder.flagValue?.setOnCheckedChangeListener(this)

            rowView.tag = viewHolder
        } else {
            // recycled row: rebind it to the current item
            viewHolder = rowView.tag as ViewHolder
            viewHolder.flagText?.text = confBean.flagText
            // Setting isChecked here also notifies the listener registered when this row was first
            // created.
            viewHolder.flagValue?.isChecked = confBean.flagValue.toBoolean()
        }

        return rowView
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): ConfigFlagBean {
        return list[position]
    }

    /**
     * The row position serves as the item id.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
    }

    fun clear() {
        // Empties the flags and refreshes the view, leaving getCount at zero.
        list.clear()
        notifyDataSetChanged()
    }
}
