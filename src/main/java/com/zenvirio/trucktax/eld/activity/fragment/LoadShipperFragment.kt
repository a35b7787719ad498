/*
 * Collects a new shipper's name, country, state, zip, city and address inside LoadSheetActivity,
 * and offers autocomplete suggestions taken from stored shippers. onAttach builds a ShipperHandler
 * and reads the suggestion lists. onResume binds the adapters and button listeners, and onPause
 * copies the fields into the activity's shipperForm. Save validates the input, copies the fields,
 * writes a ShipperDetails through the handler and, when the write returns a positive result,
 * clears the form and runs the cancel path. Cancel either asks the activity to warn about unsaved
 * input or replaces this fragment with LoadConsignmentFragment.
 */
package com.zenvirio.trucktax.eld.activity.fragment

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner

import androidx.fragment.app.Fragment

import com.google.android.material.textfield.TextInputLayout
import com.zenvirio.trucktax.eld.AppController
import com.zenvirio.trucktax.eld.R
import com.zenvirio.trucktax.eld.activity.LoadSheetActivity
import com.zenvirio.trucktax.eld.common.Common
import com.zenvirio.trucktax.eld.common.Common.LOG_TAG
import com.zenvirio.trucktax.eld.common.CommonKt.Companion.removeMultipleSpace
import com.zenvirio.trucktax.eld.common.Constants.LOG_ENTER
import com.zenvirio.trucktax.eld.common.Constants.LOG_EXIT
import com.zenvirio.trucktax.eld.common.Constants.LOG_LIFECYCLE_ENTER
import com.zenvirio.trucktax.eld.db.loadSheet.handler.ShipperHandler
import com.zenvirio.trucktax.eld.db.loadSheet.table.ShipperDetails
import com.zenvirio.trucktax.eld.form.ShipperForm

class LoadShipperFragment : Fragment() {
    private var appController: AppController? = null
    private var mActivity: LoadSheetActivity? = null
    /**
     * Set only by saveForm and read only by the cancel listener, so it reflects the fields as of
     * the last saveForm call.
     */
    private var unsavedData = false
    private var parentView: View? = null
    private lateinit var shipperHandler: ShipperHandler
    /**
     * Suggestion lists are filled in onAttach, before any view exists; updateViews builds its
     * adapters over them, so it relies on onAttach having run first.
     */
    private lateinit var shipperNames: ArrayList<String>
    private lateinit var shipperCity: ArrayList<String>
    private lateinit var shipperZipCode: ArrayList<String>
    private lateinit var shipperAddress: ArrayList<String>

    private val className = javaClass.simpleName
    override fun onCreate(savedInstanceState: Bundle?) {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(LOG_TAG, LOG_LIFECYCLE_ENTER + " " + className + " - " + methodName)
        super.onCreate(savedInstanceState)
        Log.i(LOG_TAG, LOG_LIFECYCLE_ENTER + " " + className + " - " + methodName)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(LOG_TAG, LOG_LIFECYCLE_ENTER + " " + className + " - " + methodName)
        parentView = inflater.inflate(R.layout.fragment_load_shipper, container, false)
        Log.i(LOG_TAG, LOG_LIFECYCLE_ENTER + " " + className + " - " + methodName)
        return parentView
    }

    override fun onAttach(context: Context) {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(LOG_TAG, LOG_LIFECYCLE_ENTER + " " + className + " - " + methodName)
        super.onAttach(context)

        // The host must be a LoadSheetActivity; any other host makes this cast throw.
        mActivity = activity as LoadSheetActivity
        appController = mActivity?.application as AppController?

        shipperHandler = ShipperHandler(appController)
        // The country list is loaded here, before updateViews asks the activity for
        // getCountryArray on resume.
        mActivity?.loadCountryList()

        shipperNames = shipperHandler.shipperNamesForAdapter
        shipperCity = shipperHandler.shipperCityForAdapter
        shipperZipCode = shipperHandler.shipperZipCodeForAdapter
        shipperAddress = shipperHandler.shipperAddressForAdapter
        Log.i(LOG_TAG, LOG_LIFECYCLE_ENTER + " " + className + " - " + methodName)
    }

    override fun onDetach() {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(LOG_TAG, LOG_LIFECYCLE_ENTER + " " + className + " - " + methodName)
        super.onDetach()
        Log.i(LOG_TAG, LOG_LIFECYCLE_ENTER + " " + className + " - " + methodName)
    }

    override fun onResume() {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(LOG_TAG, LOG_LIFECYCLE_ENTER + " " + className + " - " + methodName)
        super.onResume()
        // Resume prepends a marker and pause strips every occurrence of it with replace, so
        // repeated resume/pause cycles do not pile up markers.
        Common.pushLoadSheetListLog = "mPause~" + Common.pushLoadSheetListLog
        Common.pushShipperListLog = "mPause~" + Common.pushShipperListLog
        updateViews()
        Log.i(LOG_TAG, LOG_LIFECYCLE_ENTER + " " + className + " - " + methodName)
    }

    override fun onPause() {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(LOG_TAG, LOG_LIFECYCLE_ENTER + " " + className + " - " + methodName)
        super.onPause()
        Common.pushLoadSheetListLog =
            Common.pushLoadSheetListLog.replace("mPause~", "")
        Common.pushShipperListLog =
            Common.pushShipperListLog.replace("mPause~", "")
        // Pausing copies the current field values into the activity's shipperForm, so the typed
        // input outlives this fragment's view.
        saveForm()
        Log.i(LOG_TAG, LOG_LIFECYCLE_ENTER + " " + className + " - " + methodName)
    }

    private fun saveForm() {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(LOG_TAG, LOG_ENTER + " " + className + " - " + methodName)
        // A fresh ShipperForm replaces the previous one on every call, so no field carries over
        // from an earlier form.
        mActivity?.shipperForm = ShipperForm()

        // With no view, each text field reads as an empty string rather than failing.
        val shipperName = removeMultipleSpace(view?.findViewById<AutoCompleteTextView>(R.id.shipper_form_name)?.text?.toString() ?: "")
        // The literal placeholder stands in when nothing is selected; the unsavedData check below
        // compares against this exact text.
        val country: String = view?.findViewById<Spinner>(R.id.shipper_form_country)?.selectedItem?.toString() ?: "Select a Country"
        // selectedItemPosition is -1 when the spinner has no selection, which yields the state
        // placeholder.
        val state : String = if ((view?.findViewById<Spinner>(R.id.shipper_form_state)?.selectedItemPosition ?: 0) >= 0) {
            view?.findViewById<Spinner>(R.id.shipper_form_state)?.selectedItem.toString()
        } else {
            "Select a State"
        }
        val zip = removeMultipleSpace(view?.findViewById<AutoCompleteTextView>(R.id.shipper_form_zip)?.text?.toString() ?: "")
        val city = removeMultipleSpace(view?.findViewById<AutoCompleteTextView>(R.id.shipper_form_city)?.text?.toString() ?: "")
        val address = removeMultipleSpace(view?.findViewById<AutoCompleteTextView>(R.id.shipper_form_address)?.text?.toString() ?: "")

        // State is left out of this check, so a form whose only input is the state counts as
        // having no unsaved data.
        unsavedData = country != "Select a Country" ||
                shipperName.isNotEmpty() || zip.isNotEmpty() ||
                city.isNotEmpty() || address.isNotEmpty()
        mActivity?.shipperForm?.shipperName = shipperName
        mActivity?.shipperForm?.country = country
        mActivity?.shipperForm?.state = state
        mActivity?.shipperForm?.zipCode = zip
        mActivity?.shipperForm?.city = city
        mActivity?.shipperForm?.address = address

        Log.i(LOG_TAG, LOG_EXIT + " " + className + " - " + methodName)
    }

    private fun updateViews() {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(LOG_TAG, LOG_ENTER + " " + className + " - " + methodName)

        // The lambda parameter shadows the nullable field with a non-null value for the block.
        mActivity?.let{ mActivity ->
            val countryAdapter = ArrayAdapter<String>(
                mActivity, android.R.layout.simple_spinner_item,
                mActivity.getCountryArray()
            )
            countryAdapter.setDropDownViewResource(R.layout.spinner_single_text2)
            requireView().findViewById<Spinner>(R.id.shipper_form_country).let {
                // The country adapter and listener are attached only once, so later resumes keep
                // the current country selection.
                if (it.adapter == null) {
                    it.adapter = countryAdapter
                    it.onItemSelectedListener = mActivity.onCountryClick
                }
            }

            // Name, city, zip and address adapters are rebuilt on every resume over the lists read
            // in onAttach.
            val nameAdapter = ArrayAdapter(mActivity, R. layout. spinner_single_text2, shipperNames)
            // The TextInputLayout's editText must be an AutoCompleteTextView; otherwise, or if it
            // is null, the cast throws.
            requireView().findViewById<TextInputLayout>(R.id.shipper_form_name_l).editText.let {
                (it as AutoCompleteTextView).setAdapter(nameAdapter)
            }
            val cityAdapter = ArrayAdapter(mActivity, R. layout. spinner_single_text2, shipperCity)
            requireView().findViewById<TextInputLayout>(R.id.shipper_form_city_l).editText.let{
                (it as AutoCompleteTextView).setAdapter(cityAdapter)
            }

            val zipAdapter = ArrayAdapter(mActivity, R. layout. spinner_single_text2, shipperZipCode)
            requireView().findViewById<TextInputLayout>(R.id.shipper_form_zip_l).editText.let{
                (it as AutoCompleteTextView).setAdapter(zipAdapter)
            }

            val addressAdapter = ArrayAdapter(mActivity, R. layout. spinner_single_text2, shipperAddress)
            requireView().findViewById<TextInputLayout>(R.id.shipper_form_address_l).editText.let{
                (it as AutoCompleteTextView).setAdapter(addressAdapter)
            }

        }
        // Each resume assigns a new listener, replacing the one set earlier.
        view?.findViewById<Button>(R.id.shipper_form_save)?.setOnClickListener {
            it.isEnabled = false
            validateAndSaveForm()
            // Button stays disabled for a second to avoid repeated saves
            appController?.handler?.postDelayed({
                it.isEnabled = true
            }, 1000)
        }
        view?.findViewById<Button>(R.id.shipper_form_cancel)?.setOnClickListener {
            // Calling saveForm first refreshes unsavedData from the current fields before the
            // check. After a successful save, clearForm has already emptied the text fields, so
            // the check can pass and the fragment moves on.
            saveForm()
            if (unsavedData) {
                mActivity?.showUnsavedData()
            } else {
                // A new LoadConsignmentFragment becomes the activity's currentFragment and takes
                // this fragment's place in the holder.
                mActivity?.currentFragment = LoadConsignmentFragment()
                mActivity?.supportFragmentManager
                    ?.beginTransaction()
                    ?.replace(
                        R.id.load_sheet_fragment_holder,
                        mActivity?.currentFragment as LoadConsignmentFragment
                    )
                    ?.commit()
            }
        }
        Log.i(LOG_TAG, LOG_EXIT + " " + className + " - " + methodName)
    }

    /**
     * Nulling the form and then refilling from it resets the fields, because every value read in
     * fillExistingValues is then null.
     */
    internal fun clearForm() {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(LOG_TAG, LOG_ENTER + " " + className + " - " + methodName)
        mActivity?.shipperForm = null
        fillExistingValues()
        Log.i(LOG_TAG, LOG_EXIT + " " + className + " - " + methodName)
    }

    private fun fillExistingValues() {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(LOG_TAG, LOG_ENTER + " " + className + " - " + methodName)
        // A null value from a missing form clears the field, because setText(null) shows empty
        // text.
        view?.findViewById<AutoCompleteTextView>(R.id.shipper_form_name)?.setText(mActivity?.shipperForm?.shipperName)
        view?.findViewById<Spinner?>(R.id.shipper_form_country)?.apply {
            // When getCountryPos yields null, position 0 is used. The false argument selects
            // without animation. The state spinner is not reset here.
            setSelection(mActivity?.getCountryPos(mActivity?.shipperForm?.country) ?: 0, false)
        }
        view?.findViewById<AutoCompleteTextView>(R.id.shipper_form_zip)?.setText(mActivity?.shipperForm?.zipCode)
        view?.findViewById<AutoCompleteTextView>(R.id.shipper_form_city)?.setText(mActivity?.shipperForm?.city)
        view?.findViewById<AutoCompleteTextView>(R.id.shipper_form_address)?.setText(mActivity?.shipperForm?.address)
        Log.i(LOG_TAG, LOG_EXIT + " " + className + " - " + methodName)
    }

    private fun validateAndSaveForm() {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(LOG_TAG, LOG_ENTER + " " + className + " - " + methodName)
        // saveForm must run before saveDetails, which reads the activity's shipperForm with a
        // non-null assertion.
        if (validateForm()) {
            saveForm()
            saveDetails()
        }
        Log.i(LOG_TAG, LOG_EXIT + " " + className + " - " + methodName)
    }

    private fun validateForm(): Boolean {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(LOG_TAG, LOG_ENTER + " " + className + " - " + methodName)
        // Each check returns true for an error, and a missing activity counts as an error. All
        // checks run before they are combined, so a failure in one field does not skip the checks
        // on the others.
        val nameErr = mActivity?.validateView(view?.findViewById<View>(R.id.shipper_form_name), null, "Fill in this field") ?: true
        val countryErr = mActivity?.validateView(view?.findViewById<View>(R.id.shipper_form_country), null, "") ?: true
        val stateErr = mActivity?.validateView(view?.findViewById<View>(R.id.shipper_form_state), null, "") ?: true

        val country = view?.findViewById<Spinner>(R.id.shipper_form_country)?.selectedItem.toString()
        val zipErr = mActivity?.validateZipCode(
            country,
            view?.findViewById<EditText>(R.id.shipper_form_zip), null, "Fill in this field") ?: true

        val cityErr = mActivity?.validateView(view?.findViewById<View>(R.id.shipper_form_city), null, "Fill in this field") ?: true
        val addressErr = mActivity?.validateView(view?.findViewById<View>(R.id.shipper_form_address), null, "Fill in this field") ?: true
        // This local handler shadows the field for the duplicate-name lookup.
        val shipperHandler = ShipperHandler(appController)
        val shipperName = removeMultipleSpace(view?.findViewById<AutoCompleteTextView>(R.id.shipper_form_name)?.text.toString())
        // The lookup uses the name after removeMultipleSpace. On a match, the field shows an error
        // and is reset to that same name string.
        val hasShipperName = shipperHandler.hasShipperName(shipperName)
        if (hasShipperName) {
            view?.findViewById<AutoCompleteTextView>(R.id.shipper_form_name)?.error =
                "Shipper Name Already Exists"
            (view?.findViewById<AutoCompleteTextView>(R.id.shipper_form_name)?.setText(shipperName))
        }
        Log.i(LOG_TAG, LOG_EXIT + " " + className + " - " + methodName)
        // The result is true only when every check is false. For example, if all fields are filled
        // but the name already exists, hasShipperName is true and the method returns false.
        return !(nameErr || countryErr || stateErr || zipErr || cityErr || addressErr || hasShipperName)
    }

    private fun saveDetails() {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(LOG_TAG, LOG_ENTER + " " + className + " - " + methodName)
        // The non-null assertion throws if shipperForm is null, which can happen only when
        // mActivity is null, since validateAndSaveForm ran saveForm just before.
        val shipperDetail = ShipperDetails(mActivity?.shipperForm!!)
        // Only a result above zero counts as saved; otherwise the form keeps its input and this
        // method shows nothing.
        if (shipperHandler.saveForm(shipperDetail) > 0) {
            clearForm()
            // The programmatic click reuses the cancel listener, which navigates to
            // LoadConsignmentFragment when the cleared fields count as empty.
            requireView().findViewById<Button>(R.id.shipper_form_cancel).performClick()
        }
        Log.i(LOG_TAG, LOG_EXIT + " " + className + " - " + methodName)
    }
}
