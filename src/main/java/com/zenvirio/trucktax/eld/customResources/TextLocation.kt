/*
 * A text view that shows the current position from FusedLatLongConnect's companion. It shows
 * either latitude and/or longitude joined by a separator or, when only the address flag is set, a
 * reverse-geocoded address. The constructor reads flags from styled attributes, runs one immediate
 * update and, if refreshing is on with a positive rate, schedules repeats on the AppController
 * handler. Each update runs on a new thread, posts the text back through the handler, and notifies
 * the registered CallBack when both coordinates parse as doubles. Detaching stops the repeat loop
 * and drops the callback.
 */
package com.zenvirio.trucktax.eld.customResources

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.util.AttributeSet
import android.util.Log
import androidx.appcompat.widget.AppCompatTextView
import com.zenvirio.trucktax.eld.AppController
import com.zenvirio.trucktax.eld.R
import com.zenvirio.trucktax.eld.common.Calculation
import com.zenvirio.trucktax.eld.common.Common
import com.zenvirio.trucktax.eld.common.FusedLatLongConnect
import java.util.Locale

class TextLocation : AppCompatTextView {

    private var callBack: CallBack? = null
    private var separator = ""
    private var decimalPlaces = 4
    private var showLat = false
    private var showLon = false
    private var address = false
    private var doRefresh = false
    /**
     * Last computed text, written from the worker thread and read by hasLocation.
     */
    private var location = ""

    private var coder: Address? = null
    private var refreshRate: Int = 0

    val appController = context?.applicationContext as? AppController

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextLocation)

        try {
            showLat = typedArray.getBoolean(3, false)
            showLon = typedArray.getBoolean(4, false)
            address = typedArray.getBoolean(0, false)
            if(showLat.or(showLon)){
                separator = typedArray.getString(6) ?: ""
                // An absent or empty separator attribute falls back to " , ".
                if(separator.isEmpty()){
                    separator = " , "
                }
                decimalPlaces = typedArray.getInt(1, 4)
            }
            if(showLat.or(showLon).or(address)){
                // Refresh defaults to on with a 10-second rate; a rate of zero or less leaves only
                // the initial update.
                doRefresh = typedArray.getBoolean(2, true)
                if (doRefresh){
                    refreshRate = typedArray.getInteger(5
                        , 10)
                    if(refreshRate > 0){
                        startDelay()
                    }
                }
                updateLocation()
            }
        }finally {
            typedArray.recycle()
        }
    }

    /**
     * Reschedules itself after each update every refreshRate seconds (10 gives a 10000 ms delay)
     * until doRefresh is cleared; without an AppController nothing is posted.
     */
    private fun startDelay(){
        appController?.handler?.postDelayed({
            updateLocation()
            if(doRefresh && refreshRate > 0){
                startDelay()
            }
        }, refreshRate * 1000L)
    }

    private fun updateLocation(){
        Thread(Runnable {
            // With both flags the text is "lat , lon"; with only latitude it becomes "12.3 , ",
            // since the separator is always appended.
            if(showLat or showLon){
                location = (if(showLat) FusedLatLongConnect.Companion.latitude
                else "") + (separator) + (if(showLon)
                    FusedLatLongConnect.Companion.longitude else "")
            } else if(Calculation.isDouble(
                    FusedLatLongConnect
                        .Companion.latitude.toString()
                )
                && Calculation.isDouble(
                    FusedLatLongConnect
                        .Companion.longitude.toString()
                )){
                // Geocoding runs only when both coordinates parse as doubles, asking for at most
                // one result.
                val geoCoder = Geocoder(context, Locale.getDefault())
                try{
                    coder = geoCoder.getFromLocation(
                        FusedLatLongConnect
                            .Companion.latitude.toDouble(),
                        FusedLatLongConnect
                            .Companion.longitude.toDouble()
                        , 1
                    )?.let {
                        // An empty result list throws here and is caught below, leaving coder at
                        // its previous value.
                        it[0]
                    }
                }catch (e: Exception){
                    e.printStackTrace()
                }
                location = coder?.getAddressLine(0) ?: ""
                // Addresses over 60 characters are rebuilt from individual fields; a missing field
                // prints as "null" through string concatenation.
                if(location.length > 60){
                    location = coder?.featureName + ", " + coder?.locality + ", " +
                            coder?.adminArea + " - " + coder?.postalCode + ", " +
                            coder?.countryCode
                }
            }
            // Text and callback updates go through the AppController handler rather than being
            // done on this worker thread.
            appController?.handler?.post {
                text = location
                if(Calculation.isDouble(FusedLatLongConnect.Companion.latitude.toString())
                    && Calculation.isDouble(
                        FusedLatLongConnect
                            .Companion.longitude.toString()
                    )){
                    callBack?.locationChanged()
                }
            }
        }).start()
        Log.d(Common.LOG_TAG, "Updating Location in TextLocation")
    }

    /**
     * True once any update has produced non-empty text.
     */
    fun hasLocation(): Boolean {
        return location.isNotEmpty()
    }

    fun setLocationCallBack(callBack: CallBack? = null){
        this.callBack = callBack
    }

    override fun onDetachedFromWindow() {
        Log.d(Common.LOG_TAG, "onDetachedFromWindow in TextLocation")
        super.onDetachedFromWindow()
        callBack = null
        // Clearing doRefresh ends the startDelay chain at its next run, though an update already
        // posted still executes once.
        doRefresh = false
    }

    interface CallBack{
        fun locationChanged()
    }

}
