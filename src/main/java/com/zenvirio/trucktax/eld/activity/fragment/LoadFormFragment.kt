/*
 * Edits one load sheet whose data lives in the host LoadSheetActivity's loadSheetForm, not in this
 * fragment. onAttach fills the autocomplete and spinner lists from the database handlers. Each
 * onResume rebuilds adapters and listeners and copies the form into the fields, and saveForm
 * copies the fields back on pause, before navigation and before a mode switch. formType picks the
 * layout: 0 shows a single pickup date and a consignment number field, while any other value shows
 * pickup and drop date-times with a consignment list and photo strip. The Save button runs
 * validateForm and then writes the form through loadSheetHandler. onAttach has to run before
 * onResume, because the lateinit arrays are only filled there.
 */
package com.zenvirio.trucktax.eld.activity.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import com.zenvirio.trucktax.eld.AppController
import com.zenvirio.trucktax.eld.R
import com.zenvirio.trucktax.eld.activity.FullImageActivity
import com.zenvirio.trucktax.eld.activity.LoadSheetActivity
import com.zenvirio.trucktax.eld.common.Calculation
import com.zenvirio.trucktax.eld.common.Common
import com.zenvirio.trucktax.eld.common.CommonKt
import com.zenvirio.trucktax.eld.common.Constants
import com.zenvirio.trucktax.eld.db.loadSheet.handler.DriverHandler
import com.zenvirio.trucktax.eld.db.loadSheet.handler.FleetHandler
import com.zenvirio.trucktax.eld.db.loadSheet.handler.LoadSheetHandler
import com.zenvirio.trucktax.eld.db.loadSheet.handler.ShipperHandler
import com.zenvirio.trucktax.eld.db.loadSheet.table.FleetDetails
import com.zenvirio.trucktax.eld.form.ConsignmentForm
import com.zenvirio.trucktax.eld.form.FleetForm
import com.zenvirio.trucktax.eld.form.LoadSheetForm
import com.zenvirio.trucktax.eld.form.ShipperForm
import java.io.File
import java.util.Locale

/**
 * The only state kept here is formType and the photo paths. Field values live in
 * mActivity.loadSheetForm, so they remain after this fragment is replaced by the list or
 * consignment fragment and is later recreated.
 */
class LoadFormFragment : Fragment() {
    /**
     * This is only a label in the entry and exit log lines of every method.
     */
    private val className = javaClass.simpleName
    private var appController: AppController? = null
    private var mActivity: LoadSheetActivity? = null
    private var parentView: View? = null
    /**
     * These lateinit lists are filled by getAdapterData, which onAttach calls. Any read before
     * that throws UninitializedPropertyAccessException.
     */
    private lateinit var loadNumberArray: ArrayList<String>
    private lateinit var cityArray: ArrayList<String>
    private lateinit var truckNoArray: Array<String>
    private lateinit var trailerNoArray: Array<String>
    private lateinit var driverArray: ArrayList<String>
    private lateinit var consignmentArray: ArrayList<String>
    /**
     * formType stays -1 until fillExistingValues reads it from the form. updateViews calls
     * fillExistingValues before it branches on formType, so the layout choice never sees -1.
     */
    private var formType = -1
    /**
     * This holds the absolute paths of the consignment photos shown in the strip.
     * showConsignmentList clears it and showConsignmentPic appends to it, one entry per thumbnail
     * added. The photo-strip click handler joins these paths with backticks.
     */
    private val conPicList: ArrayList<String> = ArrayList()
    private var unsavedData = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Element 2 of the current thread's stack trace supplies the method name written into this
        // method's log lines. The same pattern repeats in every method below.
        val TAG: String = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_ENTER + " " + className + " - " + TAG)
        super.onCreate(savedInstanceState)
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_ENTER + " " + className + " - " + TAG)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val TAG = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_ENTER + " " + className + " - " + TAG)
        // The view is inflated with attachToRoot false because the fragment manager adds it to the
        // container. Other methods reach it through requireView() or view, not through parentView.
        parentView = inflater.inflate(R.layout.fragment_load_form, container, false)
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_ENTER + " " + className + " - " + TAG)
        return parentView
    }

    override fun onAttach(context: Context) {
        val TAG = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_ENTER + " " + className + " - " + TAG)
        super.onAttach(context)
        // The unchecked cast throws ClassCastException if this fragment is hosted by any activity
        // other than LoadSheetActivity.
        mActivity = activity as LoadSheetActivity
        appController = mActivity?.application as AppController
        // This loads the lists now, so setAdapters, reached from onResume through updateViews,
        // finds every lateinit array set.
        getLoadSheetForm()
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_ENTER + " " + className + " - " + TAG)
    }

    override fun onDetach() {
        val TAG = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_ENTER + " " + className + " - " + TAG)
        super.onDetach()
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_ENTER + " " + className + " - " + TAG)
    }

    override fun onResume() {
        val TAG = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_ENTER + " " + className + " - " + TAG)
        super.onResume()
        // Resuming puts an "mPause~" marker in front of both shared log strings. onPause then
        // removes every occurrence of that marker with replace.
        Common.pushLoadSheetListLog = "mPause~" + Common.pushLoadSheetListLog
        Common.pushShipperListLog = "mPause~" + Common.pushShipperListLog
        // Every resume rebinds listeners and adapters and refills the fields from loadSheetForm.
        updateViews()
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_ENTER + " " + className + " - " + TAG)
    }

    override fun onPause() {
        val TAG = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_ENTER + " " + className + " - " + TAG)
        super.onPause()
        Common.pushLoadSheetListLog = Common.pushLoadSheetListLog.replace("mPause~", "")
        Common.pushShipperListLog = Common.pushShipperListLog.replace("mPause~", "")
        // Leaving the screen copies the current field values into the activity's loadSheetForm,
        // which keeps edits in memory only. Nothing is written to the database here; that happens
        // only in saveDetails.
        saveForm()
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_ENTER + " " + className + " - " + TAG)
    }

    private fun getLoadSheetForm() {
        val TAG = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, "Entering $className - $TAG")
        // The activity's loadCountryList is called before the lists below are read.
        mActivity?.loadCountryList()
        getAdapterData()
        Log.i(Common.LOG_TAG, "Exiting $className - $TAG")
    }

    private fun getAdapterData() {
        val TAG = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + TAG)

        val loadSheetHandler = LoadSheetHandler(appController)
        loadNumberArray = loadSheetHandler.loadNumberForAdapter
        consignmentArray = loadSheetHandler.consignmentForAdapter

        val fleetHandler = FleetHandler(appController)
        // The literal types "Semi" and "Trailer" pick which vehicle numbers are offered.
        // validateForm accepts a truck only if its vehicleType, lowercased, equals "semi".
        truckNoArray = fleetHandler.getVehicleNoByType("Semi")
        trailerNoArray = fleetHandler.getVehicleNoByType("Trailer")
        // If the activity is null, the city list falls back to an empty list, so the city adapters
        // can still be built.
        cityArray = mActivity?.loadCityList() ?: ArrayList()

        val driverHandler = DriverHandler(appController)
        driverArray = driverHandler.getCoDriverNameList()
        // The placeholder goes in at index 0, so spinner position 0 means "no co-driver".
        // saveForm's driverSelectedPos > 0 check and fillExistingValues' fallback to position 0
        // both rely on this slot.
        driverArray.add(0, getString(R.string.default_co_driver_spinner))
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + TAG)
    }

    private fun updateViews() {
        val TAG = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, "Entering $className - $TAG")
        // Back saves the fields into loadSheetForm before the list fragment replaces this one, so
        // the edits are kept for a later return. commit() is asynchronous, so the replacement
        // happens after this handler returns.
        requireView().findViewById<Button>(R.id.load_sheet_back).setOnClickListener {
            saveForm()
            mActivity?.currentFragment = LoadListFragment()
            val fragmentTransaction = mActivity?.supportFragmentManager?.beginTransaction()
            fragmentTransaction?.replace(R.id.load_sheet_fragment_holder, mActivity?.currentFragment as LoadListFragment)?.commit()
        }

        // Adapters must be in place before fillExistingValues calls setSelection on the spinners,
        // because a selection index only refers to an item once an adapter supplies the items.
        setAdapters()

        val unitOfMeasureText = CommonKt.unitOfMeasureText
        val odometerLayout = requireView().findViewById<TextInputLayout>(R.id.load_sheet_form_odometer_l)
        // The odometer hint is formatted with the current unit-of-measure text as its argument.
        odometerLayout.hint = getString(R.string.odometer_reading, unitOfMeasureText)

        Common.setButtonSelection(mActivity, requireView().findViewById(R.id.load_sheet_form_advanced), true)
        requireView().findViewById<Button>(R.id.load_sheet_form_advanced).setOnClickListener {
            toggleFormType()
        }

        // The button is disabled while the save runs and re-enabled 1000 ms later through the app
        // handler, which blocks a second tap from saving twice. If appController or its handler is
        // null, the re-enable is never posted and the button stays disabled.
        requireView().findViewById<Button>(R.id.load_sheet_form_save).setOnClickListener { v ->
            v.isEnabled = false
            validateAndSaveForm()
            appController?.handler?.postDelayed({ v.isEnabled = true }, 1000)//DelayTime to EnableButton
        }

        Common.setButtonSelection(mActivity, requireView().findViewById(R.id.load_sheet_form_add_con), true)
        requireView().findViewById<Button>(R.id.load_sheet_form_add_con).setOnClickListener {
            // The fields are stored into loadSheetForm first, because the consignment fragment
            // replaces this one and its views go away.
            saveForm()
            mActivity?.currentFragment = LoadConsignmentFragment()
            val fragmentTransaction = mActivity?.supportFragmentManager?.beginTransaction()
            fragmentTransaction?.replace(R.id.load_sheet_fragment_holder, mActivity?.currentFragment as LoadConsignmentFragment)?.commit()
        }

        // This runs before the TextWatcher below is attached, so the load number filled in from
        // the form is not passed through the special-character filter.
        fillExistingValues()

        view?.findViewById<AutoCompleteTextView>(R.id.load_sheet_form_seq)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Each character returned by getLoadSheetSpecialChar is removed with setText. That
                // call re-enters this watcher with the cleaned text, and the inner pass finds
                // nothing and clears the error. Then this outer pass sets the error. For example,
                // typing "A" plus one returned character c gives a nested call with "A" that
                // clears the error, and then the outer call moves the cursor and shows the
                // message.
                val charArray = CommonKt.getLoadSheetSpecialChar(s.toString())
                for (aChar in charArray) {
                    val seqView = view?.findViewById<AutoCompleteTextView?>(R.id.load_sheet_form_seq)
                    if (seqView != null) {
                        seqView.setText(view?.findViewById<AutoCompleteTextView>(R.id.load_sheet_form_seq)
                            ?.text.toString().replace(aChar.toString(), ""))
                    }
                }
                // setText leaves the cursor at the start, so it is moved back to the end after any
                // removal.
                if (charArray.isNotEmpty()) {
                    val editLoadSheet = requireView().findViewById<AutoCompleteTextView?>(R.id.load_sheet_form_seq)
                    editLoadSheet?.setSelection(editLoadSheet.text.length)
                    editLoadSheet?.error = getString(R.string.special_char_exception_load_sheet)
                } else {
                    view?.findViewById<AutoCompleteTextView?>(R.id.load_sheet_form_seq)?.error = null
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

        // While OBD streaming is active, the live engine miles overwrite the odometer value that
        // fillExistingValues just restored. A null reading is shown as "0".
        if (appController?.obdController?.streaming == true) {
            var engineMiloBegin = appController?.obdController?.engineMiles ?: "0"

            requireView().findViewById<AutoCompleteTextView>(R.id.load_sheet_form_odometer).setText(
                Common.showOdoMeter(
                    engineMiloBegin
                )
            )
        }

        // If loadSheetForm is null, fillExistingValues above only ever saw nulls and filled empty
        // fields. Later saves then need an object to write into, which is created here.
        if (mActivity?.loadSheetForm == null) {
            mActivity?.loadSheetForm = LoadSheetForm()
        }

        // Mode 0 shows one date field, wired to the activity's date picker, plus the consignment
        // number field. Every other mode shows pickup and drop fields wired to the date-time
        // picker, plus the consignment list and its add button. The Advanced button's label names
        // the mode it will switch to.
        if (formType == 0) {
            requireView().findViewById<TextView>(R.id.load_sheet_form_con_info).visibility = View.GONE
            requireView().findViewById<Button>(R.id.load_sheet_form_add_con).visibility = View.GONE
            requireView().findViewById<TextInputLayout>(R.id.load_sheet_form_con_bl_l).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.load_sheet_form_date).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.load_sheet_form_date_text).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.load_sheet_to_date).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.load_sheet_to_date_text).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.load_sheet_to_date_error).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.load_sheet_date).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.load_sheet_date_text).visibility = View.VISIBLE
            requireView().findViewById<Button>(R.id.load_sheet_form_advanced).text = getString(R.string.advanced)
            requireView().findViewById<TextView>(R.id.load_sheet_date).setOnClickListener(
                mActivity?.datePickerClickListener
            )
            // The photo-capture icon is hidden only in this branch. The other branch leaves its
            // visibility as it was.
            requireView().findViewById<ImageView>(R.id.consignment_photo_capture).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.load_sheet_form_con_info).visibility = View.VISIBLE
            requireView().findViewById<Button>(R.id.load_sheet_form_add_con).visibility = View.VISIBLE
            requireView().findViewById<TextInputLayout>(R.id.load_sheet_form_con_bl_l).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.load_sheet_form_date).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.load_sheet_form_date_text).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.load_sheet_to_date).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.load_sheet_to_date_text).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.load_sheet_to_date_error).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.load_sheet_date).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.load_sheet_date_text).visibility = View.GONE
            requireView().findViewById<Button>(R.id.load_sheet_form_advanced).text = getString(R.string.standard)
            requireView().findViewById<TextView>(R.id.load_sheet_form_date).setOnClickListener(
                mActivity?.dateTimePickerClickListener
            )
            requireView().findViewById<TextView>(R.id.load_sheet_to_date).setOnClickListener(
                mActivity?.dateTimePickerClickListener
            )
        }

        // The click handler is attached only if thumbnails exist now; showConsignmentPic, called
        // from fillExistingValues in the non-zero mode, adds them together with their paths. The
        // paths are joined with backticks and the trailing one is cut. For example, "/a.jpg" and
        // "/b.jpg" become "/a.jpg`/b.jpg". The cut needs conPicList to be non-empty, or substring
        // gets -1.
        if (requireView().findViewById<LinearLayout>(R.id.load_sheet_con_pic_list_l).childCount > 0) {
            requireView().findViewById<LinearLayout>(R.id.load_sheet_con_pic_list_l).setOnClickListener {
                var path = ""
                for (s in conPicList) {
                    path += s +"`"
                }
                path = path.substring(0, path.length-1)
                val intent = Intent (appController?.currentActivity, FullImageActivity::class.java)
                intent.putExtra("display", 2)
                intent.putExtra("from", "loadSheet")
                intent.putExtra("images", path)
                startActivity(intent)
            }
        }
        Log.i(Common.LOG_TAG, "Exiting $className - $TAG")
    }

    private fun setAdapters() {
        val TAG = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + TAG)
        // runOnUiThread runs the block right away when called on the UI thread, as it is from
        // onResume. That is why the adapters exist by the time fillExistingValues runs.
        mActivity?.runOnUiThread {
            // mActivity!! throws if the fragment is not attached.
            val custArrayAdapter = ArrayAdapter(mActivity!!, R.layout.spinner_single_text2, loadNumberArray)
            requireView().findViewById<AutoCompleteTextView>(R.id.load_sheet_form_seq).setAdapter(custArrayAdapter)

            val conArrayAdapter = ArrayAdapter(mActivity!!, R.layout.spinner_single_text2, consignmentArray)
            requireView().findViewById<AutoCompleteTextView>(R.id.load_sheet_form_con_bl).setAdapter(conArrayAdapter)

            val truckNoArrayAdapter = ArrayAdapter(mActivity!!, R.layout.spinner_single_text2, truckNoArray)
            requireView().findViewById<AutoCompleteTextView>(R.id.load_sheet_form_truck).setAdapter(truckNoArrayAdapter)

            val trailArrayAdapter = ArrayAdapter(mActivity!!, R.layout.spinner_single_text2, trailerNoArray)
            requireView().findViewById<AutoCompleteTextView>(R.id.load_sheet_form_trailer).setAdapter(trailArrayAdapter)

            // One adapter instance serves both the origin and destination city fields.
            val cityArrayAdapter = ArrayAdapter(mActivity!!, R.layout.spinner_single_text2, cityArray)
            requireView().findViewById<AutoCompleteTextView>(R.id.load_sheet_form_origin_city).setAdapter(cityArrayAdapter)
            requireView().findViewById<AutoCompleteTextView>(R.id.load_sheet_form_destination_city).setAdapter(cityArrayAdapter)

            // If the activity is null, the country list is empty. The closed country spinner uses
            // the platform layout and its dropdown uses spinner_single_text2.
            val countryArray = mActivity?.getCountryArray() ?: emptyArray<String>()
            val countryAdapter = ArrayAdapter(
                mActivity!!, android.R.layout.simple_spinner_item, countryArray
            )
            countryAdapter.setDropDownViewResource(R.layout.spinner_single_text2)

            // The country adapter and its onCountryClick listener are set only once per spinner.
            // Later resumes and mode toggles therefore keep the existing adapter, selection and
            // listener.
            if (requireView().findViewById<Spinner>(R.id.load_sheet_form_origin_country).adapter == null) {
                requireView().findViewById<Spinner>(R.id.load_sheet_form_origin_country).adapter = countryAdapter
                requireView().findViewById<Spinner>(R.id.load_sheet_form_origin_country).onItemSelectedListener =
                    mActivity?.onCountryClick
            }

            if (requireView().findViewById<Spinner>(R.id.load_sheet_form_destination_country).adapter == null) {
                requireView().findViewById<Spinner>(R.id.load_sheet_form_destination_country).adapter = countryAdapter
                requireView().findViewById<Spinner>(R.id.load_sheet_form_destination_country).onItemSelectedListener =
                    mActivity?.onCountryClick
            }

            val driverArrayAdapter = ArrayAdapter(
                mActivity!!,
                android.R.layout.simple_spinner_item,
                driverArray
            )
            driverArrayAdapter.setDropDownViewResource(R.layout.spinner_single_text2)
            // The driver adapter is replaced on every call. Its selection is restored afterwards
            // by fillExistingValues.
            requireView().findViewById<Spinner>(R.id.load_sheet_form_driver_list).adapter = driverArrayAdapter
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + TAG)
    }

    private fun fillExistingValues() {
        val TAG = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + TAG)

        // Every read below goes through safe calls. A null form therefore gives empty fields,
        // country position 0 and the co-driver placeholder.
        val loadSheetForm = mActivity?.loadSheetForm

        requireView().findViewById<AutoCompleteTextView>(R.id.load_sheet_form_seq).setText(loadSheetForm?.loadNumber ?: "")
        var truckObject: FleetForm? = null
        // The truck number from the ELD connection is fetched only when the form has no truck
        // number and OBD is streaming.
        if(loadSheetForm?.truckDetails?.truckNo.isNullOrEmpty() && appController?.obdController?.streaming == true){
            truckObject = appController?.obdController?.eldConnection?.fleetId
        }

        requireView().findViewById<AutoCompleteTextView>(R.id.load_sheet_form_truck)
            .setText(loadSheetForm?.truckDetails?.truckNo ?: truckObject?.truckNo ?: "")
        requireView().findViewById<AutoCompleteTextView>(R.id.load_sheet_form_trailer)
            .setText(loadSheetForm?.trailerDetails?.truckNo ?: "")
        requireView().findViewById<AutoCompleteTextView>(R.id.load_sheet_form_con_bl)
            .setText(loadSheetForm?.consignmentId ?: "")
        requireView().findViewById<AutoCompleteTextView>(R.id.load_sheet_form_odometer)
            .setText(loadSheetForm?.odometer?.let { Common.showOdoMeter(it.toString()) } ?: "")

        val originCountryPos = loadSheetForm?.originCountryPos ?: 0
        // A stored position of 0 or more is used as it is. A negative position means "look the
        // country up by name", so a stored -1 with a country name set leads to getCountryPos for
        // that name. The result is written back into the form so later saves keep the resolved
        // index.
        val countryPos = if (originCountryPos >= 0) {
            originCountryPos
        } else {
            mActivity?.getCountryPos(loadSheetForm?.originCountry) ?: 0
        }

        mActivity?.loadSheetForm?.originCountryPos = countryPos
        // Passing false sets the selection without animation. The destination spinner below uses
        // the one-argument setSelection.
        requireView().findViewById<Spinner>(R.id.load_sheet_form_origin_country).setSelection(countryPos, false)

        // Don't add default one
        if (countryPos > 0) appController?.handler?.postDelayed(Runnable { }, 100)

        requireView().findViewById<AutoCompleteTextView>(R.id.load_sheet_form_origin_city)
            .setText(loadSheetForm?.originCity ?: "")

        val destinationCountryPos = loadSheetForm?.destinationCountryPos ?: 0
        // Same rule as for the origin: a non-negative stored position wins, a negative one is
        // resolved by country name, and a null form gives 0.
        val destPos = if (destinationCountryPos >= 0) {
            destinationCountryPos
        } else {
            mActivity?.getCountryPos(loadSheetForm?.destinationCountry) ?: 0
        }

        mActivity?.loadSheetForm?.destinationCountryPos = destPos
        requireView().findViewById<Spinner>(R.id.load_sheet_form_destination_country).setSelection(destPos)
        requireView().findViewById<AutoCompleteTextView>(R.id.load_sheet_form_destination_city)
            .setText(loadSheetForm?.destinationCity ?: "")

        // A stored coDriverPos of 0 or more wins. Otherwise the co-driver name is looked up in
        // driverArray, and a miss (indexOf returns -1) is raised to 0, the placeholder. For
        // example, coDriverPos -1 with a name absent from the list selects position 0.
        val driverPosition = loadSheetForm?.coDriverPos?.takeIf { it >= 0 }
            ?: driverArray.indexOf(loadSheetForm?.coDriver).coerceAtLeast(0)
        requireView().findViewById<Spinner>(R.id.load_sheet_form_driver_list).setSelection(driverPosition)

        // Both lists are emptied before being refilled, so repeated resumes do not add duplicate
        // rows or thumbnails.
        requireView().findViewById<LinearLayout>(R.id.load_sheet_con_list_l).removeAllViews()
        requireView().findViewById<LinearLayout>(R.id.load_sheet_con_pic_list_l).removeAllViews()

        // Reading formType here, before updateViews reaches its visibility branch, lets the layout
        // follow the stored mode. A null form or a null field gives mode 0.
        formType = loadSheetForm?.formType ?: 0

        if (formType == 0) {
            val pickupTime = loadSheetForm?.pickupTime ?: 0L
            // A stored time of 0 or less stays 0. Only positive times get Calculation.getOffSet()
            // added before formatting. When convertDateToString returns null, the placeholder text
            // is shown instead.
            val pickTime = if (pickupTime > 0) {
                pickupTime + Calculation.getOffSet()
            } else 0L
            val dateString = Calculation.convertDateToString(pickTime, "MM/dd/yyyy")
            requireView().findViewById<TextView>(R.id.load_sheet_date).text = dateString
                ?: getString(R.string.click_to_choose)
            // In mode 0, the date-time fields are reset to the placeholder text, which saveForm
            // reads back as null.
            requireView().findViewById<TextView>(R.id.load_sheet_form_date).text = mActivity?.getString(R.string.click_to_choose)
            requireView().findViewById<TextView>(R.id.load_sheet_to_date).text = mActivity?.getString(R.string.click_to_choose)
        } else {
            val pickupTime = loadSheetForm?.pickupTime ?: 0L
            val pickTime = if (pickupTime > 0) {
                pickupTime + Calculation.getOffSet()
            } else 0L
            // This "MM/dd/yy HH:mm" format must match the pattern that saveForm and validateForm
            // use to parse these fields. The mode-0 date uses "MM/dd/yyyy" on both sides.
            val dateString = Calculation.convertDateToString(pickTime, "MM/dd/yy HH:mm")
            requireView().findViewById<TextView>(R.id.load_sheet_form_date).text = dateString
                ?: getString(R.string.click_to_choose)

            val dropTime = loadSheetForm?.dropTime ?: 0L
            val toTime = if (dropTime > 0) {
                dropTime + Calculation.getOffSet()
            } else 0L
            val toDateString = Calculation.convertDateToString(toTime, "MM/dd/yy HH:mm")
            requireView().findViewById<TextView>(R.id.load_sheet_to_date).text = toDateString
                ?: getString(R.string.click_to_choose)

            // Consignment rows and photos are rebuilt only in the non-zero mode.
            showConsignmentList()
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + TAG)
    }

    private fun showConsignmentList() {
        val TAG = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + TAG)

        // The !! throws NullPointerException if the form or its consignment list is null. A
        // consignment with no photoPath becomes a detail row, and one with a photoPath becomes a
        // thumbnail.
        val consignmentList = mActivity?.loadSheetForm?.consignmentList!!
        conPicList.clear()

        if (consignmentList.isNotEmpty()) {
            for (consignmentForm in consignmentList) {
                if (consignmentForm.photoPath == null) {
                    // The row is inflated with no parent. The layout params it gets come from the
                    // later addView into the LinearLayout.
                    val consignmentView = LayoutInflater.from(mActivity!!).inflate(R.layout.consignment_lv, null)

                    val blNo: TextView? = consignmentView.findViewById(R.id.bl_no)
                    val poNo: TextView? = consignmentView.findViewById(R.id.po_no)
                    val coDt: TextView? = consignmentView.findViewById(R.id.co_dt)
                    val coNotes: TextView? = consignmentView.findViewById(R.id.co_notes)
                    val coPackage: TextView? = consignmentView.findViewById(R.id.co_package)
                    val coQty: TextView? = consignmentView.findViewById(R.id.co_qty)
                    val coWeight: TextView? = consignmentView.findViewById(R.id.co_weight)
                    val conName: TextView? = consignmentView.findViewById(R.id.con_name)
                    val conShip: TextView? = consignmentView.findViewById(R.id.con_ship)
                    val conAddr: TextView? = consignmentView.findViewById(R.id.con_addr)
                    val shipAddr: TextView? = consignmentView.findViewById(R.id.shipper_addr)

                    blNo?.text = consignmentForm.bilOfLading
                    poNo?.text = consignmentForm.poNumber

                    // consignmentDate may hold epoch milliseconds as text, which
                    // Calculation.isLong detects and formats as "MM/dd/yyyy". Any other text is
                    // shown as it is.
                    if (Calculation.isLong(consignmentForm.consignmentDate)) {
                        coDt?.text = Calculation.convertDateToString(
                            consignmentForm.consignmentDate?.toLong() ?: 0L,
                            "MM/dd/yyyy"
                        )
                    } else {
                        coDt?.text = consignmentForm.consignmentDate
                    }

                    coNotes?.text = consignmentForm.commodity
                    coPackage?.text = consignmentForm.packingType
                    coQty?.text = consignmentForm.quantity
                    coWeight?.text = consignmentForm.weight.toString()
                    conName?.text = consignmentForm.consigneeName
                    conAddr?.text = consignmentForm.fullAddress

                    // When a shipper reference is set, the shipper is reloaded from the database
                    // and assigned back onto the consignment object held in the form, on every
                    // render.
                    if (!consignmentForm.shipperRef.isNullOrEmpty()) {
                        val shipperHandler = ShipperHandler(appController)
                        val shipperRefN = consignmentForm.shipperRef!!
                        val shipperDetails = shipperHandler.getShipperDetailsByRefN(shipperRefN)
                        consignmentForm.shipper = ShipperForm(shipperDetails)
                    }

                    conShip?.text = consignmentForm.shipper?.shipperName
                    shipAddr?.text = consignmentForm.shipper?.fullAddress

                    val listLayout = requireView().findViewById<LinearLayout>(R.id.load_sheet_con_list_l)
                    listLayout.addView(consignmentView)
                } else {
                    showConsignmentPic(consignmentForm.photoPath!!)
                }
            }
        }

        // A photo file name passed in the activity's intent is appended as a consignment that has
        // only photoPath set. The extra is then removed, so later resumes do not append the same
        // photo again.
        val stringValue = mActivity?.intent?.getStringExtra("fileName")
        if (stringValue != null) {
            val photoPath = mActivity?.intent?.getStringExtra("fileName")
            val consignmentForm = ConsignmentForm()
            consignmentForm.photoPath = photoPath
            mActivity?.loadSheetForm?.consignmentList?.add(consignmentForm)
            mActivity?.intent?.removeExtra("fileName")
            if (photoPath != null) showConsignmentPic(photoPath)
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + TAG)
    }

    private fun showConsignmentPic(fileName: String) {
        val TAG: String = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + TAG)
        if (appController !== null) {
            // The file name is appended directly after "/Consignment", so it must begin with a
            // path separator. For example, "/x.jpg" resolves to ".../Consignment/x.jpg".
            val folderPath = CommonKt.getAppFolderPath(appController!!) + "/Consignment"
            val imageFile = File(folderPath + fileName)
            // A missing file is skipped without a thumbnail and without adding its path to
            // conPicList. This keeps the two in step.
            if (imageFile.exists()) {
                conPicList.add(imageFile.absolutePath)
                // The non-null Bitmap type means a file that decodeFile cannot decode throws at
                // this assignment.
                val myBitmap: Bitmap = BitmapFactory.decodeFile(imageFile.absolutePath)

                // The crop is as wide as the smaller of bitmap width and screen width, and as tall
                // as 100 dp in pixels. A bitmap narrower than the screen is scaled up by
                // screenWidth / width in both directions. For example, on a 1080-px screen a
                // 540-px image gets factor 2.0, so a 300-px-tall crop becomes 1080 × 600. A
                // 2000-px image is cropped to 1080 px at factor 1.
                val screenWidth = Calculation.getScreenWidth(mActivity)
                var originalHeight = Calculation.dpToPx(mActivity?.resources, 100f).toInt()

                val matrix = Matrix()
                var originalWidth: Int
                var resizePer: Float
                if (myBitmap.width < screenWidth) {
                    originalWidth = myBitmap.width
                    resizePer = screenWidth / myBitmap.width
                } else {
                    originalWidth = screenWidth.toInt()
                    resizePer = 1.0f
                }

                matrix.postScale(resizePer, resizePer)
                // The crop is centered. For a 2000-px-wide image and a 1080-px window, x = 1000 −
                // 540 = 460. The bitmap must be at least originalHeight pixels tall; otherwise y
                // is negative and createBitmap rejects the arguments.
                val newBitmap: Bitmap = Bitmap.createBitmap(myBitmap,myBitmap.width /2 -originalWidth /2, myBitmap.height/2-originalHeight/2, originalWidth, originalHeight, matrix,true)

                // The thumbnail is inflated with no parent, so its layoutParams are only a
                // LinearLayout.LayoutParams after addView. That is why the cast below comes after
                // adding it.
                val imageView = LayoutInflater.from(mActivity!!).inflate(R.layout.image_thumbnail_horizontal, null) as ImageView
                val margin = 2
                // Each thumbnail gets a top margin of 2 dp, converted to pixels.
                val mMargin: Int = Calculation.dpToPx(mActivity?.resources, margin.toFloat()).toInt()

                imageView.setImageBitmap(newBitmap)
                val listLayout: LinearLayout = requireView().findViewById(R.id.load_sheet_con_pic_list_l)
                listLayout.addView(imageView)
                val currentView: LinearLayout.LayoutParams =
                    imageView.layoutParams as LinearLayout.LayoutParams
                currentView.setMargins(0, mMargin, 0, 0)
                imageView.layoutParams = currentView
            }
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + TAG)
    }

    /**
     * This copies every field into loadSheetForm and never writes to the database. Each read uses
     * view?., so it still runs, storing defaults, if the view is already gone.
     */
    private fun saveForm() {
        val TAG = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + TAG)

        if (mActivity?.loadSheetForm == null) {
            mActivity?.loadSheetForm = LoadSheetForm()
        }

        val loadId = view?.findViewById<AutoCompleteTextView>(R.id.load_sheet_form_seq)?.text?.toString() ?: ""
        val truckNo = view?.findViewById<AutoCompleteTextView>(R.id.load_sheet_form_truck)?.text?.toString() ?: ""
        val trailerNo = view?.findViewById<AutoCompleteTextView>(R.id.load_sheet_form_trailer)?.text?.toString() ?: ""
        val conId = view?.findViewById<AutoCompleteTextView>(R.id.load_sheet_form_con_bl)?.text?.toString() ?: ""
        val odometer = view?.findViewById<AutoCompleteTextView>(R.id.load_sheet_form_odometer)?.text?.toString() ?: ""

        val originCountryPos = view?.findViewById<Spinner>(R.id.load_sheet_form_origin_country)?.selectedItemPosition ?: 0
        val origCountry = view?.findViewById<Spinner>(R.id.load_sheet_form_origin_country)?.selectedItem?.toString() ?: ""

        val destinationCountryPos = view?.findViewById<Spinner>(R.id.load_sheet_form_destination_country)?.selectedItemPosition ?: 0
        val destCountry = view?.findViewById<Spinner>(R.id.load_sheet_form_destination_country)?.selectedItem?.toString() ?: ""

        // A state is read only when a real country is chosen, meaning position above 0. With
        // position 0, the state position and state name are stored as 0 and "".
        val originStateSelectedPos = if (originCountryPos > 0) view?.findViewById<Spinner>(R.id.load_sheet_form_origin_state)?.selectedItemPosition ?: 0 else 0
        val originState = if (originCountryPos > 0) view?.findViewById<Spinner>(R.id.load_sheet_form_origin_state)?.selectedItem?.toString() ?: "" else ""

        val destinationStateSelectedPos = if (destinationCountryPos > 0) view?.findViewById<Spinner>(R.id.load_sheet_form_destination_state)?.selectedItemPosition ?: 0 else 0
        val destinationState = if (destinationCountryPos > 0) view?.findViewById<Spinner>(R.id.load_sheet_form_destination_state)?.selectedItem?.toString() ?: "" else ""

        val originCity = view?.findViewById<AutoCompleteTextView>(R.id.load_sheet_form_origin_city)?.text?.toString() ?: ""
        val destinationCity = view?.findViewById<AutoCompleteTextView>(R.id.load_sheet_form_destination_city)?.text?.toString() ?: ""
        val coDriver = view?.findViewById<Spinner>(R.id.load_sheet_form_driver_list)?.selectedItem?.toString() ?: ""

        val driverSelectedPos = view?.findViewById<Spinner>(R.id.load_sheet_form_driver_list)?.selectedItemPosition ?: 0

        var pickupTime: String? = if (formType == 0) {
            view?.findViewById<TextView>(R.id.load_sheet_date)?.text?.toString()
        } else {
            view?.findViewById<TextView>(R.id.load_sheet_form_date)?.text?.toString()
        }

        var dropTime: String? = view?.findViewById<TextView>(R.id.load_sheet_to_date)?.text?.toString()

        // The placeholder text means "not chosen" and is stored as null.
        if (pickupTime == mActivity?.getString(R.string.click_to_choose)) pickupTime = null
        if (dropTime == mActivity?.getString(R.string.click_to_choose)) dropTime = null

        // This is true when any field has content, for example only the odometer field holding
        // "12", a country past position 0, a chosen co-driver, a date, or at least one
        // consignment.
        unsavedData = loadId.isNotEmpty()
                || truckNo.isNotEmpty()
                || trailerNo.isNotEmpty()
                || conId.isNotEmpty()
                || odometer.isNotEmpty()
                || originCountryPos > 0
                || destinationCountryPos > 0
                || originCity.isNotEmpty()
                || destinationCity.isNotEmpty()
                || driverSelectedPos > 0
                || pickupTime != null || dropTime != null || (mActivity?.loadSheetForm?.consignmentList?.size ?: 0) > 0

        val fleetHandler = FleetHandler(appController)
        mActivity?.loadSheetForm?.loadNumber = loadId
        // The truck and trailer are stored as FleetForm objects built from lookups by the typed
        // numbers, not as the raw text. They use two different handler methods.
        mActivity?.loadSheetForm?.truckDetails = FleetForm(fleetHandler.getFleetDataByNo(truckNo))
        mActivity?.loadSheetForm?.trailerDetails = FleetForm(fleetHandler.getFleetDataByNoN(trailerNo))
        mActivity?.loadSheetForm?.consignmentId = conId
        // Common.getOdoMeter turns the displayed odometer text back into the stored value.
        mActivity?.loadSheetForm?.odometer = Common.getOdoMeter(odometer)
        mActivity?.loadSheetForm?.originCountry = origCountry
        mActivity?.loadSheetForm?.originCountryPos = originCountryPos
        mActivity?.loadSheetForm?.originStatePos = originStateSelectedPos

        // Kotlin's elvis binds tighter than >=, so this reads (pos ?: 0) >= 0. The state name is
        // copied unless the spinner reported -1 (AdapterView.INVALID_POSITION, meaning nothing is
        // selected), in which case the old name is kept.
        if (mActivity?.loadSheetForm?.originStatePos ?: 0 >= 0) mActivity?.loadSheetForm?.originState = originState

        mActivity?.loadSheetForm?.originCity = originCity
        mActivity?.loadSheetForm?.destinationCountry = destCountry
        mActivity?.loadSheetForm?.destinationCountryPos = destinationCountryPos
        mActivity?.loadSheetForm?.destinationStatePos = destinationStateSelectedPos

        if (mActivity?.loadSheetForm?.destinationStatePos ?: 0 >= 0) mActivity?.loadSheetForm?.destinationState = destinationState

        mActivity?.loadSheetForm?.destinationCity = destinationCity
        mActivity?.loadSheetForm?.coDriver = coDriver
        mActivity?.loadSheetForm?.coDriverPos = driverSelectedPos

        // The pickup text is parsed with the pattern of the current mode. In mode 0, dropTime is
        // not written and keeps its earlier value.
        if (formType == 0) {
            mActivity?.loadSheetForm?.pickupTime = Calculation.dateStringToLong(pickupTime, "MM/dd/yyyy")
        } else {
            mActivity?.loadSheetForm?.pickupTime = Calculation.dateStringToLong(pickupTime, "MM/dd/yy HH:mm")
            mActivity?.loadSheetForm?.dropTime = Calculation.dateStringToLong(dropTime, "MM/dd/yy HH:mm")
        }

        mActivity?.consignmentForm = null
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + TAG)
    }

    private fun validateAndSaveForm() {
        val TAG = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + TAG)
        // The form is persisted only when validation passes. On failure, the error marks set by
        // validateForm stay visible.
        if (validateForm()) saveDetails()
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + TAG)
    }

    private fun saveDetails() {
        val TAG = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + TAG)

        // saveForm runs first so the form written below holds the current field values. It also
        // guarantees loadSheetForm is non-null for the !!, unless the activity itself is null.
        saveForm()

        // A row id above 0 counts as success. A null controller or handler yields 0, which leaves
        // the user on the form.
        val rowId: Long = appController?.loadSheetHandler?.saveForm(mActivity?.loadSheetForm!!) ?: 0

        if(rowId>0) {
            clearForm()

            requireView().findViewById<Button>(R.id.load_sheet_back).performClick()
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + TAG)
    }

    private fun validateForm(): Boolean {
        val TAG = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + TAG)

        // The "Fill in this field" check, the special-character check and the 20-character limit
        // all apply to the load number.
        val invalidLoadSheet = mActivity?.validateView(
            view?.findViewById<AutoCompleteTextView>(R.id.load_sheet_form_seq),
            null,
            "Fill in this field"
        ) ?: false

        val loadSheetNumber = view?.findViewById<AutoCompleteTextView>(R.id.load_sheet_form_seq)?.text?.toString() ?: ""
        val charArray = CommonKt.getLoadSheetSpecialChar(loadSheetNumber)
        val isSpecialCharsExist = charArray.size > 0

        // The error is cleared first and then possibly replaced. The character-limit message is
        // used only when there are no special characters, so for a 25-character number containing
        // one, the special-character message wins.
        if (!invalidLoadSheet) view?.findViewById<AutoCompleteTextView>(R.id.load_sheet_form_seq)?.error = null

        if (isSpecialCharsExist) {
            view?.findViewById<AutoCompleteTextView>(R.id.load_sheet_form_seq)?.error = getString(R.string.special_char_exception_load_sheet)
        }

        if (!isSpecialCharsExist && loadSheetNumber.length > 20) {
            view?.findViewById<AutoCompleteTextView>(R.id.load_sheet_form_seq)?.error = getString(R.string.load_sheet_number_char_limit)
        }

        val invalidOdometer = mActivity?.validateView(view?.findViewById<AutoCompleteTextView>(R.id.load_sheet_form_odometer), null, "Fill in this field") ?: false
        val invalidOriginCountry = mActivity?.validateView(view?.findViewById<Spinner>(R.id.load_sheet_form_origin_country), null, "") ?: false
        val invalidOriginState = mActivity?.validateView(view?.findViewById<Spinner>(R.id.load_sheet_form_origin_state), null, "") ?: false
        val invalidOriginCity = mActivity?.validateView(view?.findViewById<AutoCompleteTextView>(R.id.load_sheet_form_origin_city), null, "Fill in this field") ?: false
        val invalidDestinationCountry = mActivity?.validateView(view?.findViewById<Spinner>(R.id.load_sheet_form_destination_country), null, "") ?: false
        val invalidDestinationState = mActivity?.validateView(view?.findViewById<Spinner>(R.id.load_sheet_form_destination_state), null, "") ?: false
        val invalidDestinationCity = mActivity?.validateView(view?.findViewById<AutoCompleteTextView>(R.id.load_sheet_form_destination_city), null, "Fill in this field") ?: false

        val dateView = if (formType == 0) view?.findViewById<TextView>(R.id.load_sheet_date) else view?.findViewById<TextView>(R.id.load_sheet_form_date)
        // For the date fields, the placeholder text is passed as the second argument to
        // validateView.
        val invalidDate = mActivity?.validateView(dateView, getString(R.string.click_to_choose), "") ?: false
        // The drop date is checked only in the non-zero mode, or it passes when the activity is
        // null.
        val invalidToDate = if (formType == 0 || mActivity == null) false else mActivity?.validateView(view?.findViewById<View>(R.id.load_sheet_to_date), getString(R.string.click_to_choose), "") ?: false

        val fleetHandler = FleetHandler(appController)
        val invalidTruckNo = mActivity?.validateView(view?.findViewById<AutoCompleteTextView>(R.id.load_sheet_form_truck), null, "Fill in this field") ?: false
        var fleet: FleetDetails? = null
        if (!invalidTruckNo) {
            // CommonKt.removeEditTextSpaces is applied to the truck field before its text is used
            // to look up the fleet record.
            CommonKt.removeEditTextSpaces(requireView().findViewById(R.id.load_sheet_form_truck))
            fleet = fleetHandler.getFleetDataByNo(view?.findViewById<AutoCompleteTextView>(R.id.load_sheet_form_truck)?.text?.toString() ?: "")
        }
        // The truck passes only if a fleet record exists and its vehicleType, lowercased, is
        // "semi". This matches the "Semi" list offered in the truck autocomplete.
        val isSemi = fleet != null && fleet.vehicleType?.lowercase(Locale.getDefault()) == "semi"
        // The result of this validateView call is ignored. isSemi alone decides the truck's part
        // of the return value.
        if (!isSemi) mActivity?.validateView(view?.findViewById(R.id.load_sheet_form_truck), view?.findViewById<AutoCompleteTextView>(R.id.load_sheet_form_truck)?.text.toString(), "Invalid Truck No")

        val invalidConsignmentId: Boolean
        var noConsignments = false
        // Mode 0 requires consignment number text. Other modes require at least one consignment in
        // the form's list, and photo-only entries count. The "no consignment" label is shown or
        // hidden to match.
        if (formType == 0) {
            invalidConsignmentId = mActivity?.validateView(view?.findViewById<AutoCompleteTextView>(R.id.load_sheet_form_con_bl), null, "Fill in this field") ?: false
        } else {
            invalidConsignmentId = (mActivity?.loadSheetForm?.consignmentList?.size ?: 0) == 0
            noConsignments = invalidConsignmentId
            mActivity?.runOnUiThread {
                if (!noConsignments) {
                    requireView().findViewById<TextView>(R.id.load_sheet_no_consignment).visibility = View.GONE
                } else {
                    requireView().findViewById<TextView>(R.id.load_sheet_no_consignment).visibility = View.VISIBLE
                }
            }
        }
        var isValidFromDate = true
        // Only mode 1 compares drop with pickup. The check fails when the drop text cannot be
        // parsed, or when the drop time is not strictly later than the pickup time, so equal times
        // fail. An unparsable pickup counts as 0, so any parsed drop time passes.
        if (formType == 1) {
            val sDate = Calculation.convertStringToDate(appController,requireView().findViewById<TextView>(R.id.load_sheet_form_date).text.toString(), "MM/dd/yy HH:mm"
            )
            val eDate = Calculation.convertStringToDate(appController,requireView().findViewById<TextView>(R.id.load_sheet_to_date).text.toString(), "MM/dd/yy HH:mm"
            )

            if (eDate == null) {
                isValidFromDate = false
            } else if (eDate.timeInMillis <= sDate?.timeInMillis ?: 0) {
                isValidFromDate = false
            }
        }

        // The drop-date error label repeats the pickup field's current text.
        mActivity?.runOnUiThread {
            if (!isValidFromDate) {
                requireView().findViewById<TextView>(R.id.load_sheet_to_date_error).visibility = View.VISIBLE
                val toDate = requireView().findViewById<TextView>(R.id.load_sheet_form_date)
                requireView().findViewById<TextView>(R.id.load_sheet_to_date_error).text =
                    "Drop Date/time should be greater than " + toDate.text
            } else {
                requireView().findViewById<TextView>(R.id.load_sheet_to_date_error).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.load_sheet_to_date_error).text = null
            }
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + TAG)
        // Each validateView result is negated here, so a true result from validateView marks a
        // failing field. The form passes only when every such flag is false, no special character
        // is present, the load number has at most 20 characters, the truck is a known semi, and the drop time falls after the pickup time.
        return !invalidLoadSheet && !isSpecialCharsExist && loadSheetNumber.length <= 20 && !invalidTruckNo && isSemi && !invalidConsignmentId && !invalidOdometer && !invalidOriginCountry && !invalidOriginState && !invalidOriginCity && !invalidDestinationCountry && !invalidDestinationState && !invalidDestinationCity && !invalidDate && !invalidToDate && isValidFromDate
    }

    private fun toggleFormType() {
        val TAG = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + TAG)
        // Saving first, under the old formType, parses the date fields with the old mode's pattern
        // before the layout changes. The new mode is then stored in the form, so
        // fillExistingValues inside updateViews reads it back.
        saveForm()
        formType = if (formType == 0) 1 else 0
        mActivity?.loadSheetForm?.formType = formType
        updateViews()
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + TAG)
    }

    /**
     * This only replaces this fragment with a new LoadListFragment. The activity's loadSheetForm
     * is not changed here.
     */
    fun clearForm() {
        val TAG = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + TAG)
        mActivity?.currentFragment = LoadListFragment()
        val fragmentTransaction = mActivity?.supportFragmentManager?.beginTransaction()
        if (fragmentTransaction != null) {
            fragmentTransaction.replace(
                R.id.load_sheet_fragment_holder, mActivity?.currentFragment as LoadListFragment
            ).commit()
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + TAG)
    }
}
