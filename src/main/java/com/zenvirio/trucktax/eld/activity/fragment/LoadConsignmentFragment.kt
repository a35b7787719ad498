/*
 * Lets the user edit one consignment entry of a load sheet, backed by a ConsignmentForm stored on
 * the host LoadSheetActivity rather than on the fragment. onAttach pulls the suggestion lists and
 * shipper names from ConsignmentHandler and ShipperHandler. Each onResume wires the buttons,
 * attaches adapters and copies the stored form back into the widgets. Each onPause copies the
 * widgets back into the form, so the entry survives navigation. The save button validates the
 * form, appends it to the activity's loadSheetForm.consignmentList, clears it and then triggers
 * the cancel path to leave the screen.
 */
package com.zenvirio.trucktax.eld.activity.fragment

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import android.widget.ToggleButton
import androidx.fragment.app.Fragment
import com.zenvirio.trucktax.eld.AppController
import com.zenvirio.trucktax.eld.R
import com.zenvirio.trucktax.eld.activity.LoadSheetActivity
import com.zenvirio.trucktax.eld.common.Calculation
import com.zenvirio.trucktax.eld.common.Common
import com.zenvirio.trucktax.eld.common.Constants
import com.zenvirio.trucktax.eld.db.loadSheet.handler.ConsignmentHandler
import com.zenvirio.trucktax.eld.db.loadSheet.handler.ShipperHandler
import com.zenvirio.trucktax.eld.db.loadSheet.table.ShipperDetails
import com.zenvirio.trucktax.eld.form.ConsignmentForm
import com.zenvirio.trucktax.eld.form.ShipperForm

/**
 * Every value the user types lives in mActivity.consignmentForm, so a new instance of this
 * fragment restores what an earlier one left there.
 */
class LoadConsignmentFragment : Fragment() {

    //region Init Variables
    private val className = this.javaClass.simpleName
    /**
     * Set in onAttach by casting the host activity, which throws if the fragment is hosted by any
     * other activity type; every form read and write below goes through this reference.
     */
    private var mActivity: LoadSheetActivity? = null
    private var appController: AppController? = null
    private var parentView: View? = null
    /**
     * Recomputed by each saveForm call; the cancel button reads it to decide between the
     * activity's unsaved-data prompt and leaving the screen.
     */
    private var unsavedData = false

    private var cityList = ArrayList<String>()
    /**
     * Suggestion lists for the auto-complete fields, filled once per attach by getAdapters and
     * bound to the views in setAdapters.
     */
    private var bilOfLadingArray = ArrayList<String>()
    private var poNumberArray = ArrayList<String>()
    private var commodityArray = ArrayList<String>()
    private var packageTypeArray = ArrayList<String>()
    private var deliveryNotesArray = ArrayList<String>()
    private var consigneeArray = ArrayList<String>()
    private var addressArray = ArrayList<String>()
    private var cityArray = ArrayList<String>()
    private var zipCodeArray = ArrayList<String>()

    /**
     * Shipper names with a "Select Shipper" placeholder at index 0, so spinner position n > 0 maps
     * to the handler's entry n - 1.
     */
    private var shipperArray = ArrayList<String>()
    //endregion

    //region Super Methods
    override fun onCreate(savedInstanceState: Bundle?) {
        val methodName: String = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_ENTER+" "+className+" - "+methodName)
        super.onCreate(savedInstanceState)
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_ENTER+" "+className+" - "+methodName)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val methodName: String = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_ENTER+" "+className+" - "+methodName)
        // Inflate the layout for this fragment
        parentView = inflater.inflate(R.layout.fragment_load_consignment, container, false)
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_ENTER+" "+className+" - "+methodName)
        return parentView
    }

    override fun onAttach(context: Context) {
        val methodName: String = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_ENTER+" "+className+" - "+methodName)
        super.onAttach(context)
        // The handlers and adapters below need appController, so it is taken from the activity
        // before getAdapters runs.
        mActivity = activity as LoadSheetActivity
        appController = mActivity?.application as AppController?
        mActivity?.loadCountryList()
        cityList = mActivity?.loadCityList()?:ArrayList()
        // Runs before onCreateView, so the lists are ready by the time onResume binds them to
        // views.
        getAdapters()
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_ENTER+" "+className+" - "+methodName)
    }

    /**
     * Reads every suggestion list from the database handlers; each assignment replaces the whole
     * list, so calling this again would not duplicate entries.
     */
    private fun getAdapters() {
        val methodName: String = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER+" "+className+" - "+methodName)
        val handler = ConsignmentHandler(appController)
        bilOfLadingArray = handler.getBilOfLadingForAdapter()
        poNumberArray = handler.getPoNumberForAdapter()
        commodityArray = handler.getCommodityForAdapter()
        packageTypeArray = handler.getPackageTypeForAdapter()
        deliveryNotesArray = handler.getDeliveryNotesForAdapter()
        consigneeArray = handler.getConsigneeForAdapter()
        addressArray = handler.getAddressForAdapter()
        cityArray = handler.getCityForAdapter()
        zipCodeArray = handler.getZipCodeForAdapter()
        shipperArray = ShipperHandler(appController).shipperNamesForAdapter
        // For example, handler names ["A", "B"] become ["Select Shipper", "A", "B"], and picking
        // "B" stores shipperPos 2.
        shipperArray.add(0, "Select Shipper")
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT+" "+className+" - "+methodName)
    }

    override fun onDetach() {
        val methodName: String = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_ENTER+" "+className+" - "+methodName)
        super.onDetach()
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_ENTER+" "+className+" - "+methodName)
    }

    override fun onResume() {
        val methodName: String = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_ENTER+" "+className+" - "+methodName)
        super.onResume()
        // Prefixes both shared log strings with "mPause~" while this fragment is resumed; onPause
        // strips every occurrence again.
        Common.pushLoadSheetListLog = "mPause~" + Common.pushLoadSheetListLog
        Common.pushShipperListLog = "mPause~" + Common.pushShipperListLog
        // Wiring and restoring happen on every resume, not just once, because the form may have
        // changed while another fragment was shown.
        updateViews()
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_ENTER+" "+className+" - "+methodName)
    }

    override fun onPause() {
        val methodName: String = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_ENTER+" "+className+" - "+methodName)
        super.onPause()
        // replace removes all "mPause~" markers, including any that another resume added without a
        // matching pause.
        Common.pushLoadSheetListLog = Common.pushLoadSheetListLog.replace("mPause~", "")
        Common.pushShipperListLog = Common.pushShipperListLog.replace("mPause~", "")
        // Saving on every pause keeps the activity's form in step with the widgets before another
        // fragment replaces this one.
        saveForm()
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_ENTER+" "+className+" - "+methodName)
    }
    //endregion

    //region Update Views Method
    private fun updateViews() {
        // Wires all listeners, binds adapters, restores the stored values and makes sure a
        // ConsignmentForm exists; it needs the view, so it can only run once onCreateView has
        // returned.
        val methodName: String = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER+" "+className+" - "+methodName)
        // Saves the half-filled form first, so the entered values are still in the activity's form
        // after switching to LoadShipperFragment.
        view?.findViewById<ImageView>(R.id.consignment_shipper_add)!!.setOnClickListener {
            saveForm()
            mActivity?.currentFragment = LoadShipperFragment()
            mActivity?.supportFragmentManager?.beginTransaction()?.replace(
                R.id.load_sheet_fragment_holder,
                mActivity?.currentFragment as LoadShipperFragment
            )?.commit()
        }
        view?.findViewById<Button>(R.id.consignment_form_save)!!.setOnClickListener {
            // The button is disabled for 1000 ms so that a quick second tap cannot run
            // validateAndSaveForm again and append the same entry twice.
            it.isEnabled = false
                validateAndSaveForm()
                appController?.handler?.postDelayed({
                    it.isEnabled = true
                },1000)
        }
        view?.findViewById<Button>(R.id.consignment_form_cancel)!!.setOnClickListener {
            // saveForm runs first so that unsavedData reflects the current widgets and not the
            // last pause.
            saveForm()
            // With any field filled, the activity shows its unsaved-data prompt; otherwise the
            // screen is replaced by LoadFormFragment.
            if(unsavedData) {
                mActivity?.showUnsavedData()
            }else {
                mActivity?.currentFragment = LoadFormFragment()
                mActivity?.supportFragmentManager?.beginTransaction()?.replace(
                    R.id.load_sheet_fragment_holder,
                    mActivity?.currentFragment as LoadFormFragment
                )?.commit()
            }
        }
        // The date is picked through the activity's shared date-picker listener, which writes into
        // this TextView.
        view?.findViewById<TextView>(R.id.consignment_form_bl_date)!!.setOnClickListener (
            mActivity?.datePickerClickListener
        )
        setAdapters()
        if(mActivity != null){
            val countryArray = mActivity!!.getCountryArray()
            val countryAdapter = ArrayAdapter(mActivity!!, android.R.layout.simple_spinner_item, countryArray)
            countryAdapter.setDropDownViewResource(R.layout.spinner_single_text2)
            // A non-null adapter means this view was already wired on an earlier resume; skipping
            // the setup keeps the spinner's current selection and listener.
            if(view?.findViewById<Spinner>(R.id.consignment_form_country_l)!!.adapter == null){
                view?.findViewById<Spinner>(R.id.consignment_form_country_l)!!.adapter = countryAdapter
                view?.findViewById<Spinner>(R.id.consignment_form_country_l)!!.onItemSelectedListener = mActivity?.onCountryClick
            }
            if(view?.findViewById<Spinner>(R.id.consignment_shipper)!!.adapter == null){
                val shipperAdapter = ArrayAdapter(mActivity!!, android.R.layout.simple_spinner_item, shipperArray)
                shipperAdapter.setDropDownViewResource(R.layout.spinner_single_text2)
                view?.findViewById<Spinner>(R.id.consignment_shipper)!!.adapter = shipperAdapter
                view?.findViewById<Spinner>(R.id.consignment_shipper)!!.onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                        val listenerMethodName: String = Thread.currentThread().stackTrace[2].methodName
                        Log.i(Common.LOG_TAG, Constants.LOG_ENTER+className+" - "+listenerMethodName)
                        // Position 0 is the placeholder and builds an empty ShipperDetails, but
                        // nothing below uses it, so picking the placeholder leaves the stored
                        // shipper unchanged.
                        val shipper = if(position > 0) ShipperHandler(appController).getShipperDetailsByNameN(
                            parent.selectedItem.toString()
                        ) else ShipperDetails()
                        if(position > 0){
                            val shipperForm = ShipperForm(shipper)
                            // The shipper is written straight into the form here, because saveForm
                            // never reads the shipper spinner.
                            mActivity?.consignmentForm?.shipper = shipperForm
                            requireView().findViewById<TextView>(R.id.consignment_shipper_address).text = shipper.address
                            requireView().findViewById<TextView>(R.id.consignment_shipper_city).text = shipper.city
                            requireView().findViewById<TextView>(R.id.consignment_shipper_zip).text = shipper.zipCode
                            requireView().findViewById<TextView>(R.id.consignment_shipper_state).text = shipper.state
                            requireView().findViewById<TextView>(R.id.consignment_shipper_country).text = shipper.country
                            // shipperPos is stored so that fillExistingValues can reselect the
                            // same row; this only works if the shipper list order is the same on
                            // the next load.
                            mActivity?.consignmentForm?.shipperPos = position
                            mActivity?.consignmentForm?.shipperRef = shipper.referenceCode
                        }
                        Log.i(Common.LOG_TAG, Constants.LOG_EXIT+className+" - "+listenerMethodName)
                    }

                    override fun onNothingSelected(parent: AdapterView<*>) {}
                }
            }
            if(view?.findViewById<Spinner>(R.id.consignment_form_pack)!!.adapter == null){
                val packAdapter = ArrayAdapter(mActivity!!, android.R.layout.simple_spinner_item, packageTypeArray)
                packAdapter.setDropDownViewResource(R.layout.spinner_single_text2)
                view?.findViewById<Spinner>(R.id.consignment_form_pack)!!.adapter = packAdapter
                view?.findViewById<Spinner>(R.id.consignment_form_pack)!!.onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                        val listenerMethodName: String = Thread.currentThread().stackTrace[2].methodName
                        Log.i(Common.LOG_TAG, Constants.LOG_ENTER+" "+className+" - "+listenerMethodName)
                        // As with the shipper spinner, position 0 never writes the form, and
                        // saveForm does not read this spinner, so this listener is the only path
                        // for packing type.
                        if(position > 0){
                            mActivity?.consignmentForm?.packingType = parent.selectedItem.toString()
                            mActivity?.consignmentForm?.packingTypePos = position
                        }
                        Log.i(Common.LOG_TAG, Constants.LOG_EXIT+" "+className+" - "+listenerMethodName)
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {}
                }
            }
            // Restores values only when the activity is present, because the restore reads
            // everything from mActivity.consignmentForm.
            fillExistingValues()
        }
        // Runs after fillExistingValues, so a missing form is first shown as empty widgets and
        // then backed by a fresh ConsignmentForm.
        if(mActivity?.consignmentForm == null){
            mActivity?.consignmentForm = ConsignmentForm()
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT+" "+className+" - "+methodName)
    }

    private fun fillExistingValues(){
        // Copies every stored field into its widget; with a null form, text fields get null (shown
        // empty), spinners go to position 0 and the toggle is unchecked.
        val methodName: String = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER+" "+className+" - "+methodName)
        // A null date shows the click_to_choose prompt, and saveForm maps that exact text back to
        // null, so the prompt is never stored as a date.
        view?.findViewById<TextView>(R.id.consignment_form_bl_date)!!.text = mActivity?.consignmentForm?.consignmentDate
            ?: getString(
                R.string.click_to_choose
            )
        view?.findViewById<AutoCompleteTextView>(R.id.consignment_form_bl_no)!!.setText(
            mActivity?.consignmentForm?.bilOfLading
        )
        view?.findViewById<AutoCompleteTextView>(R.id.consignment_form_po)!!.setText(
            mActivity?.consignmentForm?.poNumber
        )
        view?.findViewById<AutoCompleteTextView>(R.id.consignment_form_desc)!!.setText(
            mActivity?.consignmentForm?.commodity
        )
        view?.findViewById<Spinner>(R.id.consignment_form_pack)!!.setSelection(
            mActivity?.consignmentForm?.packingTypePos?:0
        )
        view?.findViewById<AutoCompleteTextView>(R.id.consignment_form_qty)!!.setText(
            mActivity?.consignmentForm?.quantity
        )
        view?.findViewById<ToggleButton>(R.id.consignment_form_wt_lbs)!!.isChecked = mActivity?.consignmentForm?.weightInKg?:false
        // A stored weight of 0.0 is shown as an empty field instead of "0.0"; for example, 12.5
        // shows as "12.5".
        view?.findViewById<AutoCompleteTextView>(R.id.consignment_form_wt)!!.setText(mActivity?.consignmentForm?.weight?.takeIf { it != 0.0 }?.toString())
        view?.findViewById<AutoCompleteTextView>(R.id.consignment_form_note)!!.setText(
            mActivity?.consignmentForm?.deliveryNotes
        )
        view?.findViewById<AutoCompleteTextView>(R.id.consignment_form_name)!!.setText(
            mActivity?.consignmentForm?.consigneeName
        )
        view?.findViewById<AutoCompleteTextView>(R.id.consignment_form_addr)!!.setText(
            mActivity?.consignmentForm?.address
        )
        view?.findViewById<Spinner>(R.id.consignment_form_country_l)!!.setSelection(
            mActivity?.consignmentForm?.countryPos?:0
        )
        // The state spinner is selected 100 ms later, only when a real country is stored, so the
        // selection lands after the country spinner's own selection callback
        // (mActivity.onCountryClick) has had a chance to run.
        if((mActivity?.consignmentForm?.countryPos?:0) > 0) {
            appController?.handler?.postDelayed({
                view?.findViewById<Spinner>(R.id.consignment_form_state_1)!!.setSelection(
                    mActivity?.consignmentForm?.statePos?:0
                )
            }, 100)
        }
        view?.findViewById<AutoCompleteTextView>(R.id.consignment_form_city)!!.setText(
            mActivity?.consignmentForm?.city
        )
        view?.findViewById<AutoCompleteTextView>(R.id.consignment_form_zip)!!.setText(
            mActivity?.consignmentForm?.zipCode
        )
        // Reselecting the stored shipper position fires the shipper listener again, which refills
        // the shipper address fields from the database.
        view?.findViewById<Spinner>(R.id.consignment_shipper)!!.setSelection(
            mActivity?.consignmentForm?.shipperPos?:0
        )
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT+" "+className+" - "+methodName)
    }

    private fun setAdapters() {
        // Binds each auto-complete field to its suggestion list loaded in getAdapters; a fresh
        // adapter is created on every resume.
        val methodName: String = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER+" "+className+" - "+methodName)
        if(mActivity != null) {
            view?.findViewById<AutoCompleteTextView>(R.id.consignment_form_bl_no)!!.setAdapter(
                ArrayAdapter(mActivity!!, R.layout.spinner_single_text2, bilOfLadingArray)
            )
            view?.findViewById<AutoCompleteTextView>(R.id.consignment_form_po)!!.setAdapter(
                ArrayAdapter(mActivity!!, R.layout.spinner_single_text2, poNumberArray)
            )
            view?.findViewById<AutoCompleteTextView>(R.id.consignment_form_desc)!!.setAdapter(
                ArrayAdapter(mActivity!!, R.layout.spinner_single_text2, commodityArray)
            )
            view?.findViewById<AutoCompleteTextView>(R.id.consignment_form_note)!!.setAdapter(
                ArrayAdapter(mActivity!!, R.layout.spinner_single_text2, deliveryNotesArray)
            )
            view?.findViewById<AutoCompleteTextView>(R.id.consignment_form_name)!!.setAdapter(
                ArrayAdapter(mActivity!!, R.layout.spinner_single_text2, consigneeArray)
            )
            view?.findViewById<AutoCompleteTextView>(R.id.consignment_form_addr)!!.setAdapter(
                ArrayAdapter(mActivity!!, R.layout.spinner_single_text2, addressArray)
            )
            view?.findViewById<AutoCompleteTextView>(R.id.consignment_form_city)!!.setAdapter(
                ArrayAdapter(mActivity!!, R.layout.spinner_single_text2, cityArray)
            )
            view?.findViewById<AutoCompleteTextView>(R.id.consignment_form_zip)!!.setAdapter(
                ArrayAdapter(mActivity!!, R.layout.spinner_single_text2, zipCodeArray)
            )
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT+" "+className+" - "+methodName)
    }
    //endregion

    //region Class Methods
    internal fun clearForm(){
        // Drops the activity's reference to the current form and blanks the widgets; the form
        // stays null until saveForm or updateViews creates a new one.
        val methodName: String = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER+" "+className+" - "+methodName)
        mActivity?.consignmentForm = null
        fillExistingValues()
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT+" "+className+" - "+methodName)
    }
    private fun validateAndSaveForm(){
        // The form is copied and stored only when every check passes; on failure the widgets keep
        // their contents and nothing is added.
        val methodName: String = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER+" "+className+" - "+methodName)
        if(validateForm()){
            saveForm()
            saveDetails()
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT+" "+className+" - "+methodName)
    }

    private fun saveForm() {
        // Copies every text field, the toggle and the country and state spinners into the
        // activity's form, creating the form if there is none; shipper and packing type are set by
        // their spinner listeners instead.
        val methodName: String = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER+" "+className+" - "+methodName)
        if(mActivity?.consignmentForm == null){
            mActivity?.consignmentForm = ConsignmentForm()
        }
        var consignmentDate: String? =
            view?.findViewById<TextView>(R.id.consignment_form_bl_date)?.text?.toString()
        // The date view shows click_to_choose until a date is picked, so that text is treated as
        // no date.
        val initDate = mActivity?.getString(R.string.click_to_choose)
        if(consignmentDate == initDate){
            consignmentDate = null
        }
        val bilOfLading: String =
            view?.findViewById<AutoCompleteTextView>(R.id.consignment_form_bl_no)?.text?.toString() ?: ""
        val poNumber: String =
            view?.findViewById<AutoCompleteTextView>(R.id.consignment_form_po)?.text?.toString() ?: ""
        val commodity: String =
            view?.findViewById<AutoCompleteTextView>(R.id.consignment_form_desc)?.text?.toString() ?: ""
        val quantity: String =
            view?.findViewById<AutoCompleteTextView>(R.id.consignment_form_qty)?.text?.toString() ?: ""
        // The toggle's checked state is stored as weightInKg, and fillExistingValues restores it
        // the same way.
        val weightInKg: Boolean = view?.findViewById<ToggleButton>(R.id.consignment_form_wt_lbs)?.isChecked ?: false
        val weight: String =
            view?.findViewById<AutoCompleteTextView>(R.id.consignment_form_wt)?.text?.toString() ?: ""
        val deliveryNotes: String =
            view?.findViewById<AutoCompleteTextView>(R.id.consignment_form_note)?.text?.toString() ?: ""
        val consigneeName: String =
            view?.findViewById<AutoCompleteTextView>(R.id.consignment_form_name)?.text?.toString() ?: ""
        val address: String =
            view?.findViewById<AutoCompleteTextView>(R.id.consignment_form_addr)?.text?.toString() ?: ""
        var countryPos: Int =
            view?.findViewById<Spinner>(R.id.consignment_form_country_l)?.selectedItemPosition ?: 0
        val country: String =
            view?.findViewById<Spinner>(R.id.consignment_form_country_l)?.selectedItem?.toString() ?: ""
        var statePos: Int = 0
        // The state is read only when a country beyond the first entry is chosen. Otherwise
        // statePos stays 0 and the stored state fields are left unchanged.
        if(countryPos > 0) {
            statePos =
                view?.findViewById<Spinner>(R.id.consignment_form_state_1)?.selectedItemPosition ?: 0
        }
        // statePos can be -1 (Spinner.INVALID_POSITION) when the state spinner has no selection,
        // and then the state is stored as empty.
        val state: String? = if(statePos >= 0)
            view?.findViewById<Spinner>(R.id.consignment_form_state_1)?.selectedItem?.toString() ?: ""
        else ""
        val city: String =
            view?.findViewById<AutoCompleteTextView>(R.id.consignment_form_city)?.text?.toString() ?: ""
        val zipCode: String =
            view?.findViewById<AutoCompleteTextView>(R.id.consignment_form_zip)?.text?.toString() ?: ""

        // True as soon as any listed field holds a value: a picked date, non-empty text, a country
        // beyond index 0 or a stored shipper position above 0; packing type and state are not
        // counted.
        unsavedData = (consignmentDate != null) or (bilOfLading.isNotEmpty()) or
                (poNumber.isNotEmpty()) or (commodity.isNotEmpty()) or
                (quantity.isNotEmpty()) or
                (weight.isNotEmpty()) or (deliveryNotes.isNotEmpty()) or
                (consigneeName.isNotEmpty()) or (address.isNotEmpty()) or
                (countryPos > 0) or
                (city.isNotEmpty()) or (zipCode.isNotEmpty()) or
                (mActivity?.consignmentForm?.shipperPos?:0 > 0)

        mActivity?.consignmentForm?.consignmentDate = consignmentDate
        mActivity?.consignmentForm?.bilOfLading = bilOfLading
        mActivity?.consignmentForm?.poNumber = poNumber
        mActivity?.consignmentForm?.commodity = commodity
        mActivity?.consignmentForm?.quantity = quantity
        mActivity?.consignmentForm?.weightInKg = weightInKg
        // Text that Calculation.isDouble rejects, or empty text, becomes 0.0; for example, "12.5"
        // is stored as 12.5 and "abc" as 0.0, and 0.0 shows as empty on the next restore.
        val weightR = if(weight.isNotEmpty() && Calculation.isDouble(
                view?.findViewById<AutoCompleteTextView>(R.id.consignment_form_wt)!!.text.toString())
        )
            view?.findViewById<AutoCompleteTextView>(R.id.consignment_form_wt)!!.text.toString().toDouble()
        else 0.0
        mActivity?.consignmentForm?.weight = weightR
        mActivity?.consignmentForm?.deliveryNotes = deliveryNotes
        mActivity?.consignmentForm?.consigneeName = consigneeName
        mActivity?.consignmentForm?.address = address
        mActivity?.consignmentForm?.countryPos = countryPos
        mActivity?.consignmentForm?.country = country
        // State is written only when a country is chosen, so selecting the first country entry
        // keeps the previously stored state values.
        if((mActivity?.consignmentForm?.countryPos?:0) > 0) {
            mActivity?.consignmentForm?.statePos = statePos
            mActivity?.consignmentForm?.state = state
        }
        mActivity?.consignmentForm?.city = city
        mActivity?.consignmentForm?.zipCode = zipCode
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT+" "+className+" - "+methodName)
    }

    private fun saveDetails(){
        // Must run after saveForm: saveForm guarantees a non-null form for the !! below and fills
        // it with the latest widget values.
        val methodName: String = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER+" "+className+" - "+methodName)
        // The form object itself goes into the list, with no copy made.
        mActivity?.loadSheetForm?.consignmentList?.add(mActivity?.consignmentForm!!)
        // clearForm then drops the activity's reference to it, so later saveForm calls build a new
        // form instead of editing the entry already in the list.
        clearForm()
        // Clicking cancel on the reset widgets reuses the cancel path: saveForm sees the cleared
        // fields, and unless something is still set it navigates to LoadFormFragment.
        requireView().findViewById<Button>(R.id.consignment_form_cancel).performClick()
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT+" "+className+" - "+methodName)
    }

    private fun validateForm(): Boolean {
        // Each mActivity.validateView result is true when that field fails, and a missing activity
        // counts as a failure through ?: true.
        val methodName: String = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER+" "+className+" - "+methodName)
        // The date check compares against the click_to_choose prompt, so an unpicked date counts
        // as a failure.
        val invalidDate = mActivity?.validateView(
            view?.findViewById<TextView>(R.id.consignment_form_bl_date),
            getString(R.string.click_to_choose), ""
            ) ?: true
        val invalidBilLadingNo = mActivity?.validateView(
            view?.findViewById<EditText>(R.id.consignment_form_bl_no), null,
            "Fill in this field") ?:true
        val invalidPONo = mActivity?.validateView(
            view?.findViewById<EditText>(R.id.consignment_form_po), null,
            "Fill in this field") ?: true
        val invalidCommodity = mActivity?.validateView(
            view?.findViewById<EditText>(R.id.consignment_form_desc), null,
            "Fill in this field") ?: true
        val invalidQuantity = mActivity?.validateView(
            view?.findViewById<EditText>(R.id.consignment_form_qty), null,
            "Fill in this field") ?: true
        val invalidWeight = mActivity?.validateView(
            view?.findViewById<EditText>(R.id.consignment_form_wt), null,
            "Fill in this field") ?: true
        val invalidDeliveryNotes = mActivity?.validateView(
            view?.findViewById<EditText>(R.id.consignment_form_note), null,
            "Fill in this field") ?: true
        val invalidConsigneeName = mActivity?.validateView(
            view?.findViewById<EditText>(R.id.consignment_form_name), null,
            "Fill in this field") ?: true
        val invalidAddress = mActivity?.validateView(
            view?.findViewById<EditText>(R.id.consignment_form_addr), null,
            "Fill in this field") ?: true

        // Every check is stored in its own value before they are combined, so all fields are
        // checked even after an earlier one fails.
        val invalidCountry1 = mActivity?.validateView(
            view?.findViewById<Spinner>(R.id.consignment_form_country_l), null, ""
        ) ?: true

        val invalidState1 = mActivity?.validateView(
            view?.findViewById<Spinner>(R.id.consignment_form_state_1), null, ""
        ) ?: true

        val invalidCity = mActivity?.validateView(
            view?.findViewById<EditText>(R.id.consignment_form_city), null,
            "Fill in this field") ?: true

        val countrySpinner = view?.findViewById<Spinner>(R.id.consignment_form_country_l)
        val country = countrySpinner?.selectedItem.toString()
        // The zip check gets the selected country's text, so mActivity.validateZipCode can judge
        // the zip against the country that was chosen.
        val invalidZipCode = mActivity?.validateZipCode(
            country, view?.findViewById<EditText>(R.id.consignment_form_zip), null,
            "Fill in this field") ?: true

        val invalidShipper = mActivity?.validateView(
            view?.findViewById<Spinner>(R.id.consignment_shipper), null, "") ?: true

        Log.i(Common.LOG_TAG, Constants.LOG_EXIT+" "+className+" - "+methodName)
        // The form is valid only when no check failed; for example, if only the zip check fails,
        // the result is false and nothing is saved.
        return !(invalidDate || invalidBilLadingNo ||
                invalidPONo || invalidCommodity ||
                invalidQuantity || invalidWeight ||
                invalidDeliveryNotes || invalidConsigneeName ||
                invalidAddress || invalidCountry1 ||
                invalidState1 || invalidCity || invalidZipCode ||
                invalidShipper)
    }
    //endregion
}
