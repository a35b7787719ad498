/*
 * Shows a chosen local database table as rows of TextViews. showTableData takes the clicked View
 * and picks a data source by that view's id. It clears the header and list containers, then splits
 * every string on commas. The first string becomes the header row and each later string becomes a
 * data row, both built by createTableItem. An empty result shows a single message in the header
 * area instead.
 */
package com.zenvirio.trucktax.eld.activity

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.zenvirio.trucktax.eld.R
import com.zenvirio.trucktax.eld.common.Common
import com.zenvirio.trucktax.eld.common.Constants
import com.zenvirio.trucktax.eld.db.loadSheet.handler.FleetHandler
import com.zenvirio.trucktax.eld.dbHelper.DebugDbHelper
import com.zenvirio.trucktax.eld.dbHelper.EventDbHandler

/**
 * Activity to view local db data in table format
 */
class ViewDataActivity : BaseFullActivity() {
    private val className = javaClass.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        // Logging
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_ENTER + " " + className + " - " + methodName)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_data)
        setCurrentActivity(this)
        mContentView = findViewById(R.id.view_data_fullscreen_content)

        // Logging
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_EXIT + " " + className + " - " + methodName)
    }

    override fun onRestart() {
        // Logging
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(
            Common.LOG_TAG,
            Constants.LOG_LIFECYCLE_ENTER + className + " - " + methodName
        )
        super.onRestart()
        setCurrentActivity(this)
        Log.i(
            Common.LOG_TAG,
            Constants.LOG_LIFECYCLE_EXIT + className + " - " + methodName
        )
    }

    /**
     * Loads selected table data and displays in table format
     * @param v event emitting view
     */
    fun showTableData(v: View) {
        // Logging
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(
            Common.LOG_TAG,
            Constants.LOG_ENTER + " " + className + " - " + methodName
        )

        // Any view id other than the three table buttons yields an empty list and so the
        // no-records message. Each source is expected to put its column names in element 0.
        var dataList = when (v.id) {
            R.id.table_data_debug_data -> DebugDbHelper(appController).getDebugDataForTableView()
            R.id.table_data_event_log -> EventDbHandler(appController).getAllEventLogs()
            R.id.table_data_fleet_info -> FleetHandler(appController).getFleetDataForTableView()
            else -> arrayListOf()
        }

        // Reset/Clear existing table items
        findViewById<LinearLayout>(R.id.table_data_list).removeAllViews()
        // Both containers are cleared first, so repeated clicks replace the previous table instead
        // of appending to it.
        findViewById<LinearLayout>(R.id.table_data_header).removeAllViews()

        // Logging
        Log.d(Common.LOG_TAG, "Table data size: " + dataList.size)

        // Create Header
        if (dataList.size >= 1) {
            // Splitting is on every comma with no quoting, so "a,b,,c" gives four cells, the third
            // one empty.
            val headerSplit = dataList[0].split(',')
            createTableItem(headerSplit, findViewById(R.id.table_data_header))
            // Create Data Items
            for (i in 1 until dataList.size) {
                val dataSplit = dataList[i].split(',')
                // Each row gets its own LinearLayout, horizontal by default, so its cells sit side
                // by side while rows stack in table_data_list.
                val itemLayout = LinearLayout(this)
                createTableItem(dataSplit, itemLayout)
                findViewById<LinearLayout>(R.id.table_data_list).addView(itemLayout)
            }
        } else {
            // Reuses the same single-text layout as the cells so the message matches the table's
            // text style.
            val msgText: TextView? = LayoutInflater.from(this).inflate(
                R.layout.spinner_single_text3, null
            ) as TextView?
            msgText?.text = "No Records found for the table."
            findViewById<LinearLayout>(R.id.table_data_header).addView(msgText)
        }
        // Logging
        Log.i(
            Common.LOG_TAG,
            Constants.LOG_EXIT + " " + className + " - " + methodName
        )
    }

    /**
     * Forms Row[Header/Data] for table view using header items and adds into given layout
     * @param dataHeader Data Header/items
     * @param itemLayout Layout to update items
     */
    private fun createTableItem(dataHeader: List<String>, itemLayout: ViewGroup) {
        // Creates TextView, sets text and adds to layout
        val inflator =
            (getSystemService(Context.LAYOUT_INFLATER_SERVICE)) as LayoutInflater
        // One TextView is inflated per cell and added in split order, which keeps cells aligned
        // with the header columns when their counts match.
        for (tableData in dataHeader) {
            val itemText: TextView? = inflator.inflate(
                R.layout.spinner_single_text3, null
            ) as TextView?
            itemText?.text = tableData
            itemLayout.addView(itemText)
        }
    }
}
