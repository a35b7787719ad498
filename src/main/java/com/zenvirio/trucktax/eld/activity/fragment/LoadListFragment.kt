/*
 * Lists load sheets inside LoadSheetActivity, with trips in the start state first and closed ones
 * last. When attached, it builds LoadSheetForm rows from the shared load sheet handler's
 * userLoadList and the consignments ConsignmentHandler finds for each load. If there are none, it
 * asks LoginApi to fetch them, at most once per fragment instance. On resume it binds the adapter
 * to the ListView and wires row taps, which open a LoadSheetDialog, and the add button, which
 * swaps in LoadFormFragment. The activity's load callback is set on the handler only between
 * onResume and onPause.
 */
package com.zenvirio.trucktax.eld.activity.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.AdapterView.OnItemClickListener
import android.widget.Button
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment

import com.zenvirio.trucktax.eld.AppController
import com.zenvirio.trucktax.eld.R
import com.zenvirio.trucktax.eld.activity.LoadSheetActivity
import com.zenvirio.trucktax.eld.adapters.LoadSheetListAdapter
import com.zenvirio.trucktax.eld.common.Common
import com.zenvirio.trucktax.eld.common.Constants
import com.zenvirio.trucktax.eld.common.ErrorLog
import com.zenvirio.trucktax.eld.common.dialog.LoadSheetDialog
import com.zenvirio.trucktax.eld.db.loadSheet.handler.ConsignmentHandler
import com.zenvirio.trucktax.eld.db.loadSheet.table.ConsignmentDetails
import com.zenvirio.trucktax.eld.db.loadSheet.table.LoadSheet
import com.zenvirio.trucktax.eld.form.LoadSheetForm
import com.zenvirio.trucktax.eld.service.LoginApi

import org.json.JSONException

class LoadListFragment : Fragment() {
    /**
     * Used only to tag log lines; each method also reads its own name from the current thread's
     * stack trace for the same logs.
     */
    private val className = this.javaClass.simpleName
    private var parentView: View? = null
    private var appController: AppController? = null
    /**
     * Set to true the first time an empty list triggers a remote fetch, so later empty results do
     * not request again.
     */
    private var pullStatus = false
    private var mActivity: LoadSheetActivity? = null
    /**
     * Created in onAttach, so any use before attachment throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var loadSheetAdapter: LoadSheetListAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        val methodName: String = Thread.currentThread().stackTrace[2].methodName
        Log.i(
            Common.LOG_TAG,
            Constants.LOG_LIFECYCLE_ENTER + ' ' + className + ' ' + "-" + ' ' + methodName
        )
        super.onCreate(savedInstanceState)
        Log.i(
            Common.LOG_TAG,
            Constants.LOG_LIFECYCLE_ENTER + ' ' + className + ' ' + "-" + ' ' + methodName
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val methodName: String = Thread.currentThread().stackTrace[2].methodName
        Log.i(
            Common.LOG_TAG,
            Constants.LOG_LIFECYCLE_ENTER + ' ' + className + ' ' + "-" + ' ' + methodName
        )
        parentView = inflater.inflate(R.layout.fragment_load_list, container, false)
        Log.i(
            Common.LOG_TAG,
            Constants.LOG_LIFECYCLE_ENTER + ' ' + className + ' ' + "-" + ' ' + methodName
        )
        return parentView
    }

    override fun onAttach(context: Context) {
        val methodName: String = Thread.currentThread().stackTrace[2].methodName
        Log.i(
            Common.LOG_TAG,
            Constants.LOG_LIFECYCLE_ENTER + ' ' + className + ' ' + "-" + ' ' + methodName
        )
        super.onAttach(context)

        // The host must be a LoadSheetActivity, otherwise this cast throws ClassCastException.
        mActivity = activity as LoadSheetActivity
        appController = mActivity?.application as AppController?
        loadSheetAdapter = LoadSheetListAdapter(appController, activity as Activity)

        // Runs before onCreateView, so the view is not there yet; showHideList tolerates that, and
        // updateViews in onResume applies the visibility again once the view exists.
        getLoadSheetList()
        mActivity?.currentPage = 1
        Log.i(
            Common.LOG_TAG,
            Constants.LOG_LIFECYCLE_ENTER + ' ' + className + ' ' + "-" + ' ' + methodName
        )
    }


    override fun onDetach() {
        val methodName: String = Thread.currentThread().stackTrace[2].methodName
        Log.i(
            Common.LOG_TAG,
            Constants.LOG_LIFECYCLE_ENTER + ' ' + className + ' ' + "-" + ' ' + methodName
        )
        super.onDetach()
        Log.i(
            Common.LOG_TAG,
            Constants.LOG_LIFECYCLE_ENTER + ' ' + className + ' ' + "-" + ' ' + methodName
        )
    }

    override fun onResume() {
        val methodName: String = Thread.currentThread().stackTrace[2].methodName
        Log.i(
            Common.LOG_TAG,
            Constants.LOG_ENTER + ' ' + className + ' ' + "-" + ' ' + methodName
        )
        super.onResume()
        updateViews()
        if (appController?.loadSheetHandler != null) {
            // Cleared again in onPause, so handler callbacks reach the activity only while this
            // fragment is resumed.
            appController?.loadSheetHandler?.callBack = mActivity?.loadCallBack
        }
        Log.i(
            Common.LOG_TAG,
            Constants.LOG_EXIT + ' ' + className + ' ' + "-" + ' ' + methodName
        )
    }

    override fun onPause() {
        val methodName: String = Thread.currentThread().stackTrace[2].methodName
        Log.i(
            Common.LOG_TAG,
            Constants.LOG_LIFECYCLE_ENTER + ' ' + className + ' ' + "-" + ' ' + methodName
        )
        super.onPause()
        if (appController?.loadSheetHandler != null) {
            appController?.loadSheetHandler?.callBack = null
        }
        Log.i(
            Common.LOG_TAG,
            Constants.LOG_LIFECYCLE_ENTER + ' ' + className + ' ' + "-" + ' ' + methodName
        )
    }
    private fun updateViews() {
        val methodName: String = Thread.currentThread().stackTrace[2].methodName
        Log.i(
            Common.LOG_TAG,
            Constants.LOG_ENTER + ' ' + className + ' ' + "-" + ' ' + methodName
        )

        // Needs the inflated view, so this method may only run after onCreateView, as it does from
        // onResume.
        requireView().findViewById<ListView>(R.id.load_sheet_list).adapter = loadSheetAdapter
        requireView().findViewById<Group>(R.id.load_sheet_no_records_progress_group).visibility =
            View.VISIBLE
        showHideList()

        requireView().findViewById<ListView>(R.id.load_sheet_list).onItemClickListener =
            OnItemClickListener { adapterView: AdapterView<*>, item: View, position: Int, _: Long ->
                Log.d(Common.LOG_TAG, "Clicked List Position: $position")
                // Rows whose action icon is hidden ignore taps.
                if (item.findViewById<ImageView>(R.id.load_action_image_view).visibility == View.VISIBLE){
                    try {
                        // A null result, from a missing handler or from the check itself, means no
                        // dialog is shown. True passes the started trip with state "closed". False
                        // passes no load sheet with state "start".
                        var loadSheetAdd = appController?.loadSheetHandler?.checkExistTripClosed()
                        var loadSheetDialog = LoadSheetDialog(appController)
                        loadSheetDialog.setDialogCallBack(mActivity?.loadCallBack)
                        if (loadSheetAdd != null) {
                            var loadSheet: LoadSheet? = null
                            var state = "start"
                            if (loadSheetAdd) {
                                loadSheet = appController?.loadSheetHandler?.getStartedTrip()
                                state = "closed"
                            }
                            // The row id comes from the adapter at the tapped position, and the
                            // dialog is shown only if creating it returns true.
                            if (loadSheetDialog.createLoadSheetDialog(loadSheet, adapterView.getItemIdAtPosition(position), state)) {
                                loadSheetDialog.showDialog(loadSheetDialog.loadSheetListDialog)
                            }
                        }
                    } catch (parseException: JSONException) {
                        // Only JSONException is caught and logged here; any other exception from
                        // the handler or dialog propagates out of the click listener.
                        ErrorLog.mErrorLog(parseException)
                    }
                }
            }

        requireView().findViewById<Button>(R.id.load_sheet_add).setOnClickListener {
            // The new fragment is stored as the activity's currentFragment before it replaces this
            // one in load_sheet_fragment_holder.
            mActivity?.currentFragment = LoadFormFragment()
            val fragmentTransaction = mActivity?.supportFragmentManager?.beginTransaction()
            fragmentTransaction?.replace(R.id.load_sheet_fragment_holder, mActivity?.currentFragment as LoadFormFragment)?.commit()
        }

        Log.i(
            Common.LOG_TAG,
            Constants.LOG_EXIT + ' ' + className + ' ' + "-" + ' ' + methodName
        )
    }

    fun loadSheetToForm(loadSheet: LoadSheet, consignmentDetailList:ArrayList<ConsignmentDetails>?) {
        val methodName: String = Thread.currentThread().stackTrace[2].methodName
        Log.i(
            Common.LOG_TAG,
            Constants.LOG_ENTER + ' ' + className + ' ' + "-" + ' ' + methodName
        )
        // Wraps the given load sheet and its consignments, which may be null, into a new
        // LoadSheetForm held on the activity, replacing any previous one.
        mActivity?.loadSheetForm = LoadSheetForm(appController, loadSheet, consignmentDetailList)
        Log.i(
            Common.LOG_TAG,
            Constants.LOG_EXIT + ' ' + className + ' ' + "-" + ' ' + methodName
        )
    }

    private fun showHideList() {
        val methodName: String = Thread.currentThread().stackTrace[2].methodName
        Log.i(
            Common.LOG_TAG,
            Constants.LOG_ENTER + ' ' + className + ' ' + "-" + ' ' + methodName
        )

        // May run from onAttach before the view exists
        view?.findViewById<Group>(R.id.load_sheet_no_records_progress_group)?.visibility = View.GONE

        // Decides from the adapter's rows, not the handler's data, so it reflects the last
        // getLoadSheetList run.
        if (loadSheetAdapter.loadSheetList.size > 0) {
            view?.findViewById<TextView>(R.id.load_sheet_no_records)?.visibility = View.GONE
            view?.findViewById<ListView>(R.id.load_sheet_list)?.visibility = View.VISIBLE
        } else {
            view?.findViewById<TextView>(R.id.load_sheet_no_records)?.visibility = View.VISIBLE
            view?.findViewById<ListView>(R.id.load_sheet_list)?.visibility = View.GONE
        }
        Log.i(
            Common.LOG_TAG,
            Constants.LOG_EXIT + ' ' + className + ' ' + "-" + ' ' + methodName
        )
    }
    fun getLoadSheetList(){
        val methodName: String = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, "Entering $className - $methodName")
        // A missing handler and a null list are both treated as an empty list.
        var loadSheetList = appController?.loadSheetHandler?.userLoadList
        if (loadSheetList == null) {
            loadSheetList = ArrayList()
        }
        Log.d(Common.LOG_TAG, "$className Load sheet list: ${loadSheetList.size} $pullStatus")
        // Clearing first makes each call rebuild the rows rather than append duplicates.
        loadSheetAdapter.loadSheetList.clear()
        if (loadSheetList.size > 0){
            var consignmentHandler = ConsignmentHandler(appController)
            // Rows follow the reordered list, each carrying the consignments looked up by its
            // loadId.
            for (loadSheet in reorderList(loadSheetList)){
                var consignmentDetails = consignmentHandler.getConsignmentByLoad(loadSheet.loadId)
                val loadSheetForm = LoadSheetForm(
                    appController,
                    loadSheet,
                    consignmentDetails
                )
                loadSheetAdapter.loadSheetList.add(loadSheetForm)
            }
            showHideList()
        } else if (!pullStatus) {
            pullStatus = true
            var loginApi = LoginApi(appController)
            loginApi.getLoadSheetDetails()
        }
        // Runs in every branch, so a list emptied by clear() is also redrawn.
        loadSheetAdapter.notifyDataSetChanged()
        Log.i(Common.LOG_TAG, "Exiting $className - $methodName")
    }

    // Started trips first, then other states, closed trips last
    private fun reorderList(loadsheetList: ArrayList<LoadSheet>): ArrayList<LoadSheet> {
        // Matching is by exact string, so any other tripState value, null included, goes to the
        // middle group. For example, [A closed, B start, C other, D start] becomes [B, D, C, A];
        // order within each group is kept.
        val methodName: String = Thread.currentThread().stackTrace[2].methodName
        Log.i(
            Common.LOG_TAG,
            Constants.LOG_ENTER + ' ' + className + ' ' + "-" + ' ' + methodName
        )
        val orderedList = ArrayList<LoadSheet>()
        val closedList = ArrayList<LoadSheet>()
        val completedList = ArrayList<LoadSheet>()
        for (load in loadsheetList) {
            when(load.tripState){
                "start" ->
                    orderedList.add(load)
                "closed" ->
                    closedList.add(load)
                else -> completedList.add(load)
            }
        }
        orderedList.addAll(completedList)
        orderedList.addAll(closedList)
        Log.i(
            Common.LOG_TAG,
            Constants.LOG_EXIT + ' ' + className + ' ' + "-" + ' ' + methodName
        )
        return orderedList
    }
}
