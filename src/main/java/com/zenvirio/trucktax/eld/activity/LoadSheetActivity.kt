/*
 * Hosts the load-sheet screens, starting on the load list fragment, and gives its fragments shared
 * helpers for country and state spinners, zip-code input, date pickers and field validation.
 * getCountryArray builds the country spinner entries with a placeholder at index 0, so spinner
 * position p always maps to countryList[p - 1]. When one of four country spinners changes,
 * onCountryClick fills the matching state spinner and selects the state held in loadSheetForm,
 * consignmentForm or shipperForm. LoadSheetDialog results come back through loadCallBack, which
 * acts on currentFragment according to its runtime type. validateView and validateZipCode return
 * true when a field has an error, not when it passes.
 */
package com.zenvirio.trucktax.eld.activity

import android.app.TimePickerDialog
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import com.zenvirio.trucktax.eld.R
import com.zenvirio.trucktax.eld.activity.fragment.DatePickerFragment
import com.zenvirio.trucktax.eld.activity.fragment.DateTimePickerFragment
import com.zenvirio.trucktax.eld.activity.fragment.LoadConsignmentFragment
import com.zenvirio.trucktax.eld.activity.fragment.LoadFormFragment
import com.zenvirio.trucktax.eld.activity.fragment.LoadListFragment
import com.zenvirio.trucktax.eld.activity.fragment.LoadShipperFragment
import com.zenvirio.trucktax.eld.common.Common
import com.zenvirio.trucktax.eld.common.Common.LOG_TAG
import com.zenvirio.trucktax.eld.common.CommonKt.Companion.removeEditTextSpaces
import com.zenvirio.trucktax.eld.common.Constants.LOG_ENTER
import com.zenvirio.trucktax.eld.common.Constants.LOG_EXIT
import com.zenvirio.trucktax.eld.common.Constants.LOG_LIFECYCLE_ENTER
import com.zenvirio.trucktax.eld.common.Constants.LOG_LIFECYCLE_EXIT
import com.zenvirio.trucktax.eld.common.Format
import com.zenvirio.trucktax.eld.common.dialog.LoadSheetDialog
import com.zenvirio.trucktax.eld.db.loadSheet.handler.ConsignmentHandler
import com.zenvirio.trucktax.eld.db.loadSheet.handler.ShipperHandler
import com.zenvirio.trucktax.eld.db.loadSheet.handler.StateHandler
import com.zenvirio.trucktax.eld.form.ConsignmentForm
import com.zenvirio.trucktax.eld.form.LoadSheetForm
import com.zenvirio.trucktax.eld.form.ShipperForm
import java.text.SimpleDateFormat
import java.util.Calendar

class LoadSheetActivity : BaseFullActivity() {
    private val className = "LoadSheetActivity"
    /**
     * Shared by all four country spinners: the parent's id picks the state spinner to fill.
     */
    var onCountryClick: AdapterView.OnItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
            // Index 2 of the current thread's stack trace is taken as this method's name for the
            // enter and exit log lines; the same pattern repeats in the methods below.
            val stackTrace = Thread.currentThread().stackTrace
            val methodName: String = stackTrace[2].getMethodName()
            Log.i(LOG_TAG, "$LOG_ENTER$className - $methodName")
            // Position 0 is the "Select a Country" placeholder and is ignored; for example,
            // position 2 refers to countryList[1].
            if (position > 0) {
                // Country spinner ids, each mapped to the state spinner it fills.
                val stateSpinner: Spinner = when (parent.id) {
                    // The country spinners' R.id values, fixed by res/values/public.xml; any other
                    // id falls to a detached Spinner.
                    R.id.consignment_form_country_l -> {
                        findViewById(R.id.consignment_form_state_1)
                    }
                    R.id.load_sheet_form_destination_country -> {
                        findViewById(R.id.load_sheet_form_destination_state)
                    }
                    R.id.load_sheet_form_origin_country -> {
                        findViewById(R.id.load_sheet_form_origin_state)
                    }
                    R.id.shipper_form_country -> {
                        findViewById(R.id.shipper_form_state)
                    }
                    else -> {
                        Spinner(this@LoadSheetActivity)
                    }
                }
                // loadStateList gets the whole list and the spinner position, not the country
                // itself, so the same 1-based position rule applies there.
                loadStateList(countryList, position, stateSpinner)
                // The state spinner's own id decides which saved form value to restore;
                // the detached spinner always gets position 0.
                val statePos: Int = when (stateSpinner.id) {
                    R.id.load_sheet_form_origin_state -> {
                        getStatePos(position, loadSheetForm?.originState)
                    }
                    R.id.load_sheet_form_destination_state -> {
                        getStatePos(position, loadSheetForm?.destinationState)
                    }
                    R.id.consignment_form_state_1 -> {
                        getStatePos(position, consignmentForm?.state)
                    }
                    R.id.shipper_form_state -> {
                        getStatePos(position, shipperForm?.state)
                    }
                    else -> {
                        0
                    }
                }
                stateSpinner.setSelection(statePos)
                // Both zip fields are switched whichever country spinner changed. If a field is
                // not in the current layout, findViewById gives null, and the null-aware
                // assignments in changeZipCodeInputType then do nothing.
                changeZipCodeInputType(findViewById<AutoCompleteTextView>(R.id.shipper_form_zip), countryList.get(position - 1).country)
                changeZipCodeInputType(findViewById(R.id.consignment_form_zip), countryList.get(position - 1).country)
            }
            Log.i(LOG_TAG, "$LOG_EXIT$className - $methodName")
        }

        override fun onNothingSelected(parent: AdapterView<*>) {}

    }

    /**
     * Only the exact value "CA" gives a text keyboard; any other country, null included, gets a
     * numeric one.
     */
    private fun changeZipCodeInputType(zipCodeInput: EditText?, country: String?) {
        val stackTrace = Thread.currentThread().stackTrace
        val methodName: String = stackTrace[2].getMethodName()
        Log.i(LOG_TAG, "$LOG_ENTER $className - $methodName")
        if (country == "CA") {
            zipCodeInput?.inputType = InputType.TYPE_CLASS_TEXT
        } else {
            zipCodeInput?.inputType = InputType.TYPE_CLASS_NUMBER
        }
        Log.i(LOG_TAG, "$LOG_EXIT $className - $methodName")
    }

    /**
     * Returns true when zipCodeEt has an error: it is empty, or, outside "CA", not a number.
     */
    fun validateZipCode(country: String, zipCodeEt: EditText?, defaultText: String?, errorText: String): Boolean {
        // validateView returns true on error, so here "valid" means the field already failed; the
        // numeric check only runs on a non-empty field.
        var valid = validateView(zipCodeEt, defaultText, errorText)
        if (!valid) {
            val text = zipCodeEt?.text.toString()
            // Outside "CA" the text must parse as an Int: "12345" gives 12345, which clears the
            // error, while "12a45" gives null and is flagged. A digit string beyond Int range,
            // such as "99999999999", also parses to null and is flagged.
            if (country != "CA") {
                valid = text.toIntOrNull() == null
            }
            if (valid) {
                zipCodeEt?.error = "Invalid Zipcode"
            } else {
                // For "CA", and for numeric text elsewhere, this clears any error that
                // validateView may have set on a non-empty field.
                zipCodeEt?.error = null
            }
        }
        return valid
    }

    /**
     * Must be attached only to TextViews, because the picked time is written back through a cast
     * of the clicked view.
     */
    val dateTimePickerClickListener = View.OnClickListener { view ->
        val dateTimePicker: DateTimePickerFragment = DateTimePickerFragment()
        dateTimePicker.setAppController(appController, this, TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute ->
            val newTime: String = dateTimePicker.monthDate + " " + Format.twoDigitWholeNumber.format(hourOfDay) + ":" + Format.twoDigitWholeNumber.format(minute)
            val timeTextView: TextView = view as TextView
            timeTextView.text = newTime
            // Restores the default colour, undoing the validation colour validateView gives a
            // plain TextView that still shows its placeholder.
            timeTextView.setTextColor(Common.getColorFromAttr(this@LoadSheetActivity, R.attr.textDefaultColor))
        })
        val bundleVal = Bundle()
        // The picker's start date comes from Common.getCurrentTime(appController), formatted with
        // a two-digit year, and the same instant is passed as minDate.
        val c = Calendar.getInstance()
        c.timeInMillis = Common.getCurrentTime(appController)
        val sdf = SimpleDateFormat("MM/dd/yy HH:mm")
        bundleVal.putString("currentDate", sdf.format(c.time))
        bundleVal.putBoolean("setMinDate", false)
        bundleVal.putLong("minDate", c.timeInMillis)
        dateTimePicker.arguments = bundleVal
        dateTimePicker.show(supportFragmentManager, "dateTimePicker")
    }

    /**
     * Receives results from LoadSheetDialog instances, such as the unsaved-data dialog opened by
     * showUnsavedData.
     */
    val loadCallBack: LoadSheetDialog.CallBack = object : LoadSheetDialog.CallBack {
        override fun showLoadInfo(loadSheetId: Long) {
            val stackTrace = Thread.currentThread().stackTrace
            val methodName: String = stackTrace[2].getMethodName()
            Log.i(LOG_TAG, "$LOG_ENTER $className - $methodName")
            // Does nothing unless the list fragment is showing.
            if (currentFragment is LoadListFragment) {
                val savedLoadSheet = appController.loadSheetHandler.getLoadSheetByIdN(loadSheetId)
                val loadTypeId: Long? = savedLoadSheet.formType
                // Consignments are loaded only when formType is 1; any other value, null included,
                // passes null to loadSheetToForm.
                var consignmentList = if (loadTypeId == 1L) {
                    ConsignmentHandler(appController).getConsignmentByLoad(savedLoadSheet.loadId)
                } else {
                    null
                }
                (currentFragment as LoadListFragment).loadSheetToForm(savedLoadSheet, consignmentList)
                // performClick runs the listener on load_sheet_add, so the filled form opens
                // through the same path as a tap on that button.
                findViewById<Button>(R.id.load_sheet_add).performClick()
            }
            Log.i(LOG_TAG, "$LOG_EXIT $className - $methodName")
        }

        override fun deleteLoadInfo(loadId: Long) {}

        override fun onCancel(source: String) {}

        override fun onSuccess(source: String) {
            val stackTrace = Thread.currentThread().stackTrace
            val methodName: String = stackTrace[2].getMethodName()
            Log.i(LOG_TAG, "$LOG_ENTER $className - $methodName")
            // Only the "unsaved" source clears a form; the consignment and shipper forms then also
            // run their cancel buttons' listeners, but the load form does not.
            if (source == "unsaved") {
                if (currentFragment is LoadFormFragment) {
                    (currentFragment as LoadFormFragment).clearForm()
                }
                else if (currentFragment is LoadConsignmentFragment) {
                    (currentFragment as LoadConsignmentFragment).clearForm()
                    findViewById<Button>(R.id.consignment_form_cancel).performClick()
                }
                else if (currentFragment is LoadShipperFragment) {
                    (currentFragment as LoadShipperFragment).clearForm()
                    findViewById<Button>(R.id.shipper_form_cancel).performClick()
                }
            }
            Log.i(LOG_TAG, "$LOG_EXIT $className - $methodName")
        }

        override fun onLoadUpdated(loadId: Long, newId: Long?, status: String?) {
            val stackTrace = Thread.currentThread().stackTrace
            val methodName: String = stackTrace[2].getMethodName()
            Log.i(LOG_TAG, "$LOG_ENTER $className - $methodName")
            if (currentFragment is LoadListFragment) {
                // With a new id, only the matching row is patched in place; without one, the whole
                // list is reloaded.
                if (newId != null) {
                    var loadFragment = currentFragment as LoadListFragment
                    var adapter = loadFragment.loadSheetAdapter
                    // The row is found by the old loadId; a negative index means no such row, and
                    // nothing changes.
                    val listIndex = adapter.getPositionById(loadId)
                    if (listIndex >= 0) {
                        val loadObj = appController.loadSheetHandler.getLoadSheetByIdN(newId)
                        // The !! throws if the record stored under newId has a null syncStatus.
                        adapter[listIndex].syncStatus = loadObj.syncStatus!!
                        adapter[listIndex].loadId = loadObj.loadId
                        adapter.notifyDataSetChanged()
                    }
                } else {
                    (currentFragment as LoadListFragment).getLoadSheetList()
                }
            }
            Log.i(LOG_TAG, "$LOG_EXIT $className - $methodName")
        }

    };

    /**
     * Same setup as dateTimePickerClickListener, but the date uses a four-digit year and the
     * fragment writes into the clicked TextView itself.
     */
    val datePickerClickListener = View.OnClickListener { view ->
        val datePicker: DatePickerFragment = DatePickerFragment()
        datePicker.setAppController(appController, this, view as TextView)
        val bundleVal = Bundle()
        val c = Calendar.getInstance()
        c.timeInMillis = Common.getCurrentTime(appController)
        val sdf = SimpleDateFormat("MM/dd/yyyy")
        bundleVal.putString("currentDate", sdf.format(c.time))
        bundleVal.putBoolean("setMinDate", false)
        bundleVal.putLong("minDate", c.timeInMillis)
        datePicker.arguments = bundleVal
        datePicker.show(supportFragmentManager, "dateTimePicker")
    }

    /**
     * Stays empty until loadCountryList runs; getCountryArray fills it on demand. onCountryClick
     * indexes it directly, so the spinner must have been filled from getCountryArray first. The
     * listener objects above read this and the form fields only when called, so declaring them
     * after the listeners causes no problem.
     */
    private var countryList: ArrayList<StateHandler.Country> = ArrayList()
    /**
     * Set to the list fragment in createViews; the callbacks branch on its runtime type.
     */
    var currentFragment: Fragment? = null

    /**
     * Saved values that onCountryClick restores; when a form is null, a null state goes to
     * getStatePos.
     */
    var loadSheetForm: LoadSheetForm? = null
    var consignmentForm: ConsignmentForm? = null
    var shipperForm: ShipperForm? = null
    var currentPage: Int = 0

    /**
     * Loads the countries at most once while the list stays non-empty. If loading still yields
     * nothing, the array holds only the placeholder.
     */
    fun getCountryArray(): Array<String?> {
        if (countryList.size == 0) {
            loadCountryList()
        }
        // One slot more than the list: with two countries the result is ["Select a Country",
        // first, second].
        val countries: Array<String?> = arrayOfNulls(countryList.size + 1)
        countries[0] = "Select a Country"
        for (i in countryList.indices) {
            countries[i + 1] = countryList[i].country
        }
        return countries
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val stackTrace = Thread.currentThread().stackTrace
        val methodName: String = stackTrace[2].getMethodName()
        Log.i(LOG_TAG, "$LOG_LIFECYCLE_ENTER$className - $methodName")
        // The layout must be set before createViews, which looks up views and the fragment holder
        // in it.
        setContentView(R.layout.activity_load_sheet)
        setCurrentActivity(this)
        createViews()
        Log.i(LOG_TAG, "$LOG_LIFECYCLE_EXIT$className - $methodName")

    }

    private fun createViews() {
        val stackTrace = Thread.currentThread().stackTrace
        val methodName: String = stackTrace[2].getMethodName()
        Log.i(LOG_TAG, "$LOG_ENTER$className - $methodName")
        // mContentView is inherited; it is assigned here from this layout.
        mContentView = findViewById<TextView>(R.id.load_sheet_fullscreen_content)

        currentFragment = LoadListFragment()
        // commit() schedules the transaction, so the list fragment's views exist only after it
        // runs, not right after this call.
        supportFragmentManager.beginTransaction().replace(R.id.load_sheet_fragment_holder, currentFragment!!).commit()


        Log.i(LOG_TAG, "$LOG_EXIT$className - $methodName")

    }

    override fun onRestart() {
        val stackTrace = Thread.currentThread().stackTrace
        val methodName: String = stackTrace[2].getMethodName()
        Log.i(LOG_TAG, "$LOG_LIFECYCLE_ENTER$className - $methodName")
        super.onRestart()
        setCurrentActivity(this)
        Log.i(LOG_TAG, "$LOG_LIFECYCLE_EXIT$className - $methodName")

    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        val stackTrace = Thread.currentThread().stackTrace
        val methodName: String = stackTrace[2].getMethodName()
        Log.i(LOG_TAG, "$LOG_LIFECYCLE_ENTER $className - $methodName")
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            val currentIntent = intent
            // The flag is read and then reset in the intent, so the mandatory dialog appears on
            // the first focus gain only, not on every later one.
            val showMandatoryDialog = currentIntent.getBooleanExtra("showMandatory", false)
            currentIntent.putExtra("showMandatory", false)
            if (showMandatoryDialog) {
                val dialog = LoadSheetDialog(appController)
                // The dialog is shown only when createShowMandate reports that it built something
                // to show.
                if (dialog.createShowMandate("")) {
                    dialog.showDialog(dialog.showMandate)
                }
            }
        }
        Log.i(LOG_TAG, "$LOG_LIFECYCLE_EXIT $className - $methodName")

    }

    /**
     * Returns the cities known from load sheets, consignments and shippers.
     */
    internal fun loadCityList(): ArrayList<String> {
        val stackTrace = Thread.currentThread().stackTrace
        val methodName: String = stackTrace[2].getMethodName()
        Log.i(LOG_TAG, "$LOG_ENTER $className - $methodName")
        // The three sources are appended in order: load sheets, consignments, then shippers.
        // Duplicates are kept.
        val cityList: ArrayList<String> = ArrayList()
        cityList.addAll(appController.loadSheetHandler.cityList)
        cityList.addAll(ConsignmentHandler(appController).getCityForAdapter())
        cityList.addAll(ShipperHandler(appController).shipperCityForAdapter)
        Log.i(LOG_TAG, "$LOG_EXIT $className - $methodName")
        return cityList
    }

    fun loadCountryList() {
        val stackTrace = Thread.currentThread().stackTrace
        val methodName: String = stackTrace[2].getMethodName()
        Log.i(LOG_TAG, "$LOG_ENTER$className - $methodName")
        val country = StateHandler()
        // Replaces the list with a new one rather than adding to it.
        countryList = country.getCountryList()
        Log.i(LOG_TAG, "$LOG_EXIT$className - $methodName")
    }

    fun getCountryPos(country: String?): Int {
        val stackTrace = Thread.currentThread().stackTrace
        val methodName: String = stackTrace[2].getMethodName()
        Log.i(LOG_TAG, "$LOG_ENTER $className - $methodName")
        // Returns the last matching index, or 0 (the placeholder) when nothing matches. Index i
        // lines up with countryList[i - 1].
        var position = 0
        for (i in getCountryArray().indices) {
            if (getCountryArray()[i] == country) {
                position = i
            }
        }
        Log.i(LOG_TAG, "$LOG_EXIT $className - $methodName")
        return position
    }

    private fun getStatePos(country: Int, state: String?): Int {
        val stackTrace = Thread.currentThread().stackTrace
        val methodName: String = stackTrace[2].getMethodName()
        Log.i(LOG_TAG, "$LOG_ENTER $className - $methodName")
        // country is a spinner position, so it must be at least 1; 0 would index countryList[-1]
        // and throw.
        val stateArray = getStateArray(countryList[country - 1])
        var position = 0
        for (i in stateArray.indices) {
            // Takes the first match; when none is found, 0 is returned.
            if (stateArray[i] == state) {
                position = i
                break
            }
        }
        Log.i(LOG_TAG, "$LOG_EXIT $className - $methodName")
        return position
    }

    fun showUnsavedData() {
        val stackTrace = Thread.currentThread().stackTrace
        val methodName: String = stackTrace[2].getMethodName()
        Log.i(LOG_TAG, "$LOG_ENTER $className - $methodName")
        val dialog = LoadSheetDialog(appController)
        // The callback is attached only when the dialog was created, so loadCallBack hears nothing
        // otherwise.
        if (dialog.createUnsavedData()) {
            dialog.showDialog(dialog.unsavedData)
            dialog.setDialogCallBack(loadCallBack)
        }
        Log.i(LOG_TAG, "$LOG_EXIT $className - $methodName")
    }

    /**
     * Returns true if the given view fails validation and marks it with the error text or colour.
     * Views of any other type, or null, count as invalid.
     * @param layoutTemplate View to validate.
     * @param defaultTextId Placeholder text that a plain text view must not show.
     */
    internal fun validateView(layoutTemplate: View?, defaultTextId: String?, errorTextId: String): Boolean {
        val stackTrace = Thread.currentThread().stackTrace
        val methodName: String = stackTrace[2].getMethodName()
        Log.i(LOG_TAG, "$LOG_ENTER $className - $methodName")
        var hasError = false
        // Each branch sets hasError for one kind of view and also marks the view, either by
        // setting its error text or by recolouring it.
        when (layoutTemplate) {
            is TextInputLayout -> {
                // A TextInputLayout is not a TextView, so it needs its own branch and is checked
                // through its inner editText.
                removeEditTextSpaces(layoutTemplate.editText)
                if ((layoutTemplate.editText?.text?.length == 0)) {
                    hasError = true
                }
                layoutTemplate.editText?.error = if (hasError || defaultTextId != null) {
                    errorTextId
                } else {
                    null
                }
            }
            is TextView -> {
                // EditText extends TextView, so it is told apart here: editable fields fail when
                // empty, while plain text views fail when they still show defaultTextId.
                if (layoutTemplate is EditText) {
                    removeEditTextSpaces(layoutTemplate)
                    hasError = layoutTemplate.text?.length == 0
                    layoutTemplate.error = if (hasError || defaultTextId != null) {
                        errorTextId
                    } else {
                        null
                    }
                } else {
                    removeEditTextSpaces(layoutTemplate)
                    // For example, a date TextView still reading its placeholder fails until a
                    // picker writes a value into it.
                    hasError = layoutTemplate.text.toString() == defaultTextId
                    layoutTemplate.setTextColor(if (hasError) {
                        Common.getColorFromAttr(this, R.attr.validationBorderColor)
                    } else {
                        Common.getColorFromAttr(this, R.attr.textDefaultColor)
                    })
                }
            }
            is Spinner -> {
                // Position 0 is the placeholder entry, and -1 means nothing is selected; both
                // count as errors.
                if (layoutTemplate.selectedItemPosition <= 0) {
                    hasError = true
                }
                // Recolours the selected item's text only when its view uses android.R.id.text1;
                // otherwise only the result is returned.
                val stateSelected: TextView? = layoutTemplate.findViewById(android.R.id.text1)
                if (stateSelected != null) {
                    stateSelected.setTextColor(if (hasError) {
                        Common.getColorFromAttr(this, R.attr.validationBorderColor)
                    } else {
                        Common.getColorFromAttr(this, R.attr.textDefaultColor)
                    })
                }
            }
            else -> {
                // Any other view type, or a null view, counts as an error.
                hasError = true
            }
        }
        Log.i(LOG_TAG, "$LOG_EXIT $className - $methodName")
        return hasError

    }
}
