/*
 * Shows each comma-separated string in dataSource as one row. It splits the string into fields and
 * puts each field in its own inflated TextView inside a LinearLayout. dataSource is public and
 * mutable, and nothing here announces changes to it, so callers must notify the adapter
 * themselves.
 */
package com.zenvirio.trucktax.eld.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zenvirio.trucktax.eld.R
import com.zenvirio.trucktax.eld.common.Common

class TableDataAdapter(val context: AppCompatActivity) : BaseAdapter() {
    val className: String = TableDataAdapter::class.java.simpleName!!
    var dataSource = ArrayList<String>()
    var inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getItem(position: Int): String {
        return dataSource[position]
    }

    override fun getCount(): Int {
        return dataSource.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

        Log.i(Common.LOG_TAG, "Entering $className - getView")
        var view = convertView
        view = if (view == null) inflater.inflate(R.layout.spinner_linear_layout, null) else view
        val ll = view as LinearLayout
        val arrayString = getItem(position).split(",")

        // A recycled row still holds the fields of its previous item, so those views are removed
        // first. For example, "A,B,C" gives three text views, and an empty string gives one empty
        // view.
        ll.removeAllViews()

        for (item in arrayString) {
            val tv = inflater.inflate(R.layout.spinner_single_text2, null) as TextView?
            tv?.text = item
            ll.addView(tv)
        }
        return view
    }
}
