/*
 * Records a fuel purchase by checking the form a driver fills in, building a JSON record and
 * handing it to FuelPurchaseDbHelper for local storage and upload. onCreate fills the fuel-type
 * and truck-number lists, then reads driver details and hooks location-change callbacks, so the
 * form is ready before any input arrives. The "fileName" intent extra holds the captured bill
 * image: captureImage passes it to FullImageActivity, onResume shows it, submission stores it, and
 * clearing the form or the bill removes it. The location description field is kept in step with
 * the location view through updateLocationDesc, which runs on resume, on location change and just
 * before a record is built.
 */
package com.zenvirio.trucktax.eld.activity

import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.zenvirio.trucktax.eld.R
import com.zenvirio.trucktax.eld.common.Common
import com.zenvirio.trucktax.eld.common.CommonKt
import com.zenvirio.trucktax.eld.common.Constants
import com.zenvirio.trucktax.eld.common.ErrorLog
import com.zenvirio.trucktax.eld.common.FusedLatLongConnect
import com.zenvirio.trucktax.eld.customResources.TextLocation
import com.zenvirio.trucktax.eld.databinding.ActivityFuelPurchaseBinding
import com.zenvirio.trucktax.eld.databinding.ContentFuelPurchaseBinding
import com.zenvirio.trucktax.eld.databinding.DialogCommonConfirmationBinding
import com.zenvirio.trucktax.eld.db.loadSheet.handler.FleetHandler
import com.zenvirio.trucktax.eld.dbHelper.FuelPurchaseDbHelper

import java.io.File
import java.util.Calendar

import org.json.JSONException
import org.json.JSONObject

class FuelPurchaseActivity : BaseFullActivity(), ActivityCompat.OnRequestPermissionsResultCallback {
    private val className = this.javaClass.simpleName
    /**
     * Combined truck numbers offered in the dropdown; validation checks typed input against this
     * array, not against the widget's adapter, so it still works after the adapter is removed in
     * loadPreData.
     */
    private var truckNoAdapter: Array<String>? = null
    private var fleetHandler: FleetHandler? = null
    /**
     * Unit label taken from the tapped unit button; it stays empty until a unit is chosen, and
     * validation fails while it is empty.
     */
    private var sQtyType: String = ""
    /**
     * Last location text copied into the description field, so updateLocationDesc only overwrites
     * the field when the location actually changes.
     */
    private var prevLocation: String? = ""
    private lateinit var activityBinding: ActivityFuelPurchaseBinding
    private lateinit var binding: ContentFuelPurchaseBinding
    private var sUserId: String? = null
    private var sCompId: String? = null
    private var sTripNo: String? = null
    private var sVin: String? = null
    private var sOdoMeter: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityBinding = ActivityFuelPurchaseBinding.inflate(layoutInflater)
        binding = activityBinding.appBarFuelPurchase.contentFuelPurchase
        setContentView(activityBinding.root)
        setCurrentActivity(this)
        mContentView = binding.fuelPurchaseFullscreenContent
        formFuelAdapter()
        // The fuel-type adapter is set before loadPreData, which fills the truck list and
        // registers the location callbacks.
        loadPreData()
    }

    override fun onResume() {
        super.onResume()
        // A bill file name is present when the image screen has returned one; without it nothing
        // is shown.
        val fileName = intent.getStringExtra("fileName")
        if (fileName != null)
            showBill(fileName)
        // The one-second delay lets the location view settle before its text is copied into the
        // description field.
        appController.handler.postDelayed({
            updateLocationDesc()
        }, 1000)
    }

    override fun onRestart() {
        super.onRestart()
        setCurrentActivity(this)
    }

    private fun formFuelAdapter() {
        // Index 2 of the stack trace is read only to label the enter and exit log lines.
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, "${Constants.LOG_ENTER} $className - $methodName")

        val fuelPurchaseDbHelper = FuelPurchaseDbHelper(appController)
        val fuelTypeList = fuelPurchaseDbHelper.fuelTypeList
        val fuelTypeAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, fuelTypeList)
        binding.tvFuelType.setAdapter(fuelTypeAdapter)

        Log.i(Common.LOG_TAG, "${Constants.LOG_EXIT} $className - $methodName")
    }

    private fun getFleetHandler(): FleetHandler {
        // The handler is created on first use and then reused by every fleet lookup in this
        // screen.
        if (fleetHandler == null)
            fleetHandler = FleetHandler(appController)
        return fleetHandler!!
    }

    private val locationCallback = object : TextLocation.CallBack {
        override fun locationChanged() {
            val methodName = Thread.currentThread().stackTrace[2].methodName
            Log.i(Common.LOG_TAG, "${Constants.LOG_ENTER} $className - $methodName")

            updateLocationDesc()

            Log.i(Common.LOG_TAG, "${Constants.LOG_EXIT} $className - $methodName")
        }
    }

    private fun loadPreData() {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, "${Constants.LOG_ENTER} $className - $methodName")

        truckNoListAdapter()

        // While the OBD link is streaming, the truck is found by its VIN; on a match the field is
        // filled, locked and stripped of its dropdown so it cannot be changed.
        if (appController.obdController.streaming) {
            val fleetData = getFleetHandler().getFleetDataByVin(appController.obdController.vin)
            binding.tvTruckNo.setText(fleetData?.truckNo)
            // If no fleet entry matches the VIN, the field stays editable and keeps its dropdown.
            binding.tvTruckNo.isEnabled = (fleetData == null)
            if (fleetData != null)
                binding.tvTruckNo.setAdapter(null)
        }

        try {
            val driverDetails = appController.driverDetails
            sUserId = driverDetails.getString("userId")
            sCompId = driverDetails.getString("companyId")
            // The trip number is read from the shared load number; any failure to read driver
            // details is logged and the ids stay null.
            sTripNo = Common.LOAD_NUMBER
        } catch (e: Exception) {
            ErrorLog.mErrorLog(e)
        }

        binding.locationValue.setLocationCallBack(locationCallback)
        binding.locationAddressValue.setLocationCallBack(locationCallback)

        Log.i(Common.LOG_TAG, "${Constants.LOG_EXIT} $className - $methodName")
    }

    private fun truckNoListAdapter() {
        val truckPlateNoList = getFleetHandler().getVehicleNoByType("Semi")
        val truckStraightNoList = getFleetHandler().getVehicleNoByType("Passenger")
        // Semi numbers come first, then passenger numbers; duplicates are kept as they are.
        truckNoAdapter = emptyArray<String>().plus(truckPlateNoList).plus(truckStraightNoList)
        val truckNoArrayAdapter =
            ArrayAdapter(this, R.layout.spinner_single_text2, truckNoAdapter!!)
        binding.tvTruckNo.setAdapter(truckNoArrayAdapter)
    }

    fun toggleButton(v: View? = null) {

        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, "${Constants.LOG_ENTER} $className - $methodName")

        // Both unit buttons are deselected first, so at most one is selected afterwards.
        Common.setButtonSelection(this, binding.fuelAmountUnitLitre, false)
        Common.setButtonSelection(this, binding.fuelAmountUnitGallon, false)
        // The gallon button selects gallons; any other non-null view selects litres, and a null
        // view leaves both deselected and sQtyType unchanged.
        if (v?.id == R.id.fuel_amount_unit_gallon)
            Common.setButtonSelection(this, binding.fuelAmountUnitGallon, true)
        else
            v?.let {
                Common.setButtonSelection(this, binding.fuelAmountUnitLitre, true)
            }
        binding.fuelPurchaseUnitErrorView.visibility = View.GONE

        v?.let {
            // The unit is stored as the button's visible text, which becomes unitOfMeasurement in
            // the saved record.
            sQtyType = (it as TextView).text.toString()
        }

    }

    fun captureImage(view: View? = null) {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, "${Constants.LOG_ENTER} $className - $methodName")
        // The image screen opens only when camera permission is already held; otherwise a request
        // is made and permissionUpdated later calls this method again.
        if (requestPermissions()) {
            val intentImage = Intent(appController.currentActivity, FullImageActivity::class.java)
            intentImage.putExtra("display", 1)
            intentImage.putExtra("from", "fuelPurchase")
            // The current bill name is handed over so the image screen knows about an existing
            // photo.
            intentImage.putExtra("prevPhotos", intent.getStringExtra("fileName"))
            startActivity(intentImage)
        }
        Log.i(Common.LOG_TAG, "${Constants.LOG_EXIT}$className - $methodName")
    }

    private fun requestPermissions(): Boolean {
        var permit = true

        // Below API 23 permissions are granted at install, so the method returns true without
        // checking.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Constants.PERMISSIONS_CAMERA
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Request code 2 marks this camera request; the method returns false so
                // captureImage does not continue yet.
                requestPermissions(arrayOf(Constants.PERMISSIONS_CAMERA), 2)
                permit = false
            }
        }

        return permit
    }

    fun startValidation(view: View) {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, "${Constants.LOG_ENTER} $className - $methodName")

        // VIN and odometer are resolved first, since the truck number they may depend on is read
        // before any field is checked.
        getVinAndOdoMeter()

        var errCount = 0
        if (sQtyType.isEmpty()) {
            // The run block sets the unit error view and returns errCount plus one, which is
            // assigned back to errCount.
            errCount = binding.run {
                fuelPurchaseErrorText.text = getString(R.string.fuel_purchase_unit_error)
                fuelPurchaseUnitErrorView.visibility = View.VISIBLE
                errCount + 1
            }
        } else
            binding.fuelPurchaseUnitErrorView.visibility = View.GONE

        // A typed description is only required when no location was resolved; trimmed text is then
        // copied into the address view.
        if (!binding.locationAddressValue.hasLocation()) {
            CommonKt.removeEditTextSpaces(binding.etLocationDesc)
            if (binding.etLocationDesc.text.isNullOrEmpty()) {
                errCount += 1
                binding.etLocationDesc.error =
                    "Location Not available. Please fill in a description of Location"
            } else {
                binding.etLocationDesc.error = null
                binding.locationAddressValue.text = binding.etLocationDesc.text
            }
        }
        if (binding.etQuantity.text.isNullOrEmpty()) {
            errCount += 1
            binding.etQuantity.error = "Please enter the Quantity of Fuel"
        } else {
            binding.etQuantity.error = null
        }
        if (binding.etAmount.text.isNullOrEmpty()) {
            errCount += 1
            binding.etAmount.error = "Please enter the Amount for Fuel filled"
        } else {
            binding.etAmount.error = null
        }
        if (binding.tvTruckNo.text.isNullOrEmpty()) {
            errCount += 1
            binding.tvTruckNo.error = "Please enter the truck number"
        } else {
            // A non-empty truck number must exactly match an entry in truckNoAdapter; for example
            // a typed value missing from the Semi and Passenger lists adds one error.
            if (truckNoAdapter?.contains(binding.tvTruckNo.text.toString()) == true) {
                binding.tvTruckNo.error = null
            } else {
                errCount += 1
                binding.tvTruckNo.error = "Please enter a valid Truck number"
            }
        }

        // Every failed check adds one to errCount, so the record is only built when all checks
        // pass.
        if (errCount > 0) {
            binding.fuelPurchaseErrorText.text = getString(R.string.con_err_txt)
        } else {
            binding.fuelPurchaseErrorText.text = ""
            formSubmitData()
            // The form is cleared after submission whether or not the save succeeded.
            clearForm()
        }
    }

    private fun formSubmitData() {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, "${Constants.LOG_ENTER} $className - $methodName")

        val obj = JSONObject()
        try {
            val sLat: String
            val sLng: String
            // OBD coordinates are used only while streaming and when neither latitude nor
            // longitude contains a hyphen; otherwise the fused location values are used.
            if (appController.obdController.streaming && !appController.obdController.getLat().contains(
                    "-"
                ) && !appController.obdController.getLon().contains("-")
            ) {
                sLat = appController.obdController.getLat()
                sLng = appController.obdController.getLon()
            } else {
                sLat = FusedLatLongConnect.latitude
                sLng = FusedLatLongConnect.longitude
            }

            // Refreshes the description from the latest location before it is read into locDesc
            // below.
            updateLocationDesc()

            obj.put("companyId", sCompId)
            obj.put("userId", sUserId)
            obj.put("vin", sVin)
            obj.put("tripNo", Common.LOAD_NUMBER)
            obj.put("odometerReading", sOdoMeter)
            // The timestamp is stored as epoch milliseconds in string form.
            obj.put("dateTime", Calendar.getInstance().timeInMillis.toString())
            obj.put("latitude", sLat)
            obj.put("longitude", sLng)
            obj.put("fuelType", binding.tvFuelType.selectedItem.toString())
            obj.put("gallonsLitres", binding.etQuantity.text.toString())
            obj.put("unitOfMeasurement", sQtyType)
            obj.put("amount", binding.etAmount.text.toString())
            obj.put("locDesc", binding.etLocationDesc.text.toString())

            // With no captured bill, the bill field is stored as an empty string.
            val imagePath = intent.getStringExtra("fileName") ?: ""
            obj.put("bill", imagePath)

            val id = FuelPurchaseDbHelper(appController).saveFuelPurchase(obj)

            // A row id above zero means the save worked; the push flag is then set and the next
            // upload is started.
            if (id > 0L) {
                Common.pushFuelPurchaseData = "true"
                appController.pushNextFuelPurchaseData()

                binding.fuelPurchaseSuccessText.visibility = View.VISIBLE
                // The success message is hidden again after 3000 ms on the app's shared handler.
                appController.handler.postDelayed(
                    {
                        binding.fuelPurchaseSuccessText.visibility = View.GONE
                    },
                    3000
                )

                clearForm()

            } else {
                // A failed save shows the save error instead, and the entered values are kept by
                // this method.
                binding.fuelPurchaseErrorText.text = getString(R.string.form_save_error_text)
                binding.fuelPurchaseErrorText.visibility = View.VISIBLE
            }

        } catch (e: JSONException) {
            ErrorLog.mErrorLog(e)
        }
        Log.i(Common.LOG_TAG, "${Constants.LOG_EXIT} $className - $methodName")
    }

    private fun clearForm() {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, "${Constants.LOG_ENTER} $className - $methodName")

        binding.etQuantity.text?.clear()
        binding.etAmount.text?.clear()
        binding.ivBill.setImageBitmap(null)

        // Removing the extra stops onResume and the next record from reusing this bill.
        intent.removeExtra("fileName")

        Log.i(Common.LOG_TAG, "${Constants.LOG_EXIT} $className - $methodName")
    }

    private fun getVinAndOdoMeter() {
        // Defaults are the ELD connection's fleet VIN, or "-" when there is none, and an odometer
        // of "0".
        sVin = appController.obdController.eldConnection?.fleetId?.vin ?: "-"
        sOdoMeter = "0"
        // While streaming, non-empty live VIN and engine miles replace the defaults; empty values
        // keep them.
        if (appController.obdController.streaming) {
            if (appController.obdController.vin.isNotEmpty())
                sVin = appController.obdController.vin
            if (appController.obdController.engineMiles.isNotEmpty())
                sOdoMeter = appController.obdController.engineMiles
        } else {
            // Without streaming, the VIN comes from the fleet entry for the typed truck number,
            // falling back to the default when no entry matches.
            val fleetData = getFleetHandler().getFleetDataByNo(binding.tvTruckNo.text.toString())
            sVin = fleetData?.vin ?: sVin
        }
        Log.d(Common.LOG_TAG, "Vin: $sVin; OdoMeter: $sOdoMeter")
    }


    // BILL RELATED INFO - START

    private fun updateLocationDesc() {
        var currLocation: CharSequence? = binding.locationAddressValue.text
        // The description is only rewritten when the location text differs from the last one
        // copied.
        if (prevLocation != currLocation) {
            prevLocation = currLocation.toString()
            val dbLimit = 60
            // Text longer than 60 characters keeps only its last 59; for example a 75-character
            // address becomes characters 16 to 74.
            if (currLocation!!.length > dbLimit)
                currLocation =
                    currLocation.subSequence(currLocation.length - (dbLimit - 1), currLocation.length)
            binding.etLocationDesc.setText(currLocation.toString())
        }
    }

    private fun showBill(fileName: String) {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, "${Constants.LOG_ENTER}$className - $methodName")

        // The file name is joined onto the bills folder with no separator added, so it is used
        // exactly as passed.
        val path = CommonKt.getAppFolderPath(this) + "/Fuel Purchase Bills"
        val f = File(path + fileName)

        // A missing file leaves the bill image and its clear button as they were.
        if (f.exists()) {
            val myBitmap = BitmapFactory.decodeFile(f.absolutePath)
            binding.ivBill.setImageBitmap(myBitmap)
            binding.ivBill.visibility = View.VISIBLE
            binding.clearBill.visibility = View.VISIBLE
        }
        Log.i(Common.LOG_TAG, "${Constants.LOG_EXIT}$className - $methodName")
    }

    fun clearBill(view: View) {
        clearBillPrompt()
    }

    private fun clearBillPrompt() {
        val mName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Constants.LOG_TAG, "${Constants.LOG_ENTER} $className - $mName")

        // The shared pop-up layout is reused, and its content area is emptied before the
        // confirmation view is inflated into it.
        val dialog = appController.common.createPopLayout("info")
        val tvHeading = dialog.findViewById<TextView>(R.id.pop_up_heading)
        tvHeading.setText(R.string.clear_bill)

        val fl: ViewGroup = dialog.findViewById(R.id.pop_up_content)
        fl.apply {
            removeAllViews()
        }

        val dialogBinding: DialogCommonConfirmationBinding =
            DialogCommonConfirmationBinding.bind(
                LayoutInflater.from(appController.currentActivity).inflate(
                    R.layout.dialog_common_confirmation,
                    fl
                )
            )

        dialogBinding.commonConfirmationCancel.setOnClickListener {
            dialog.dismiss()
        }

        dialogBinding.commonConfirmationOk.setOnClickListener {
            dialog.dismiss()

            // Confirming drops the bill name and hides the image and its clear button; cancelling
            // only closes the dialog.
            intent.removeExtra("fileName")
            binding.ivBill.setImageDrawable(null)
            binding.ivBill.visibility = View.GONE
            binding.clearBill.visibility = View.GONE
        }
        dialogBinding.commonConfirmationTv.text = getString(R.string.image_clear_confirm_text)

        try {
            dialog.show()
        } catch (e: Exception) {

        }
        Log.i(Constants.LOG_TAG, "${Constants.LOG_EXIT} $className - $mName")
    }

    // BILL RELATED INFO - END

    fun permissionUpdated(permitted: Boolean) {
        // Granted permission clears the warning and retries captureImage on the current activity,
        // which is cast to this class; denial shows the camera permission warning.
        if (permitted) {
            binding.fuelPurchaseWarnText.text = ""
            (appController.currentActivity as FuelPurchaseActivity).captureImage()
        } else
            binding.fuelPurchaseWarnText.text =
                getString(R.string.bill_capture_camera_permission_error)
    }

    fun openFuelTypeSpinner(view: View) {
        // Tapping the label forwards a click to the fuel-type spinner so its list opens.
        binding.tvFuelType.performClick()
    }
}
