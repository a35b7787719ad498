/*
 * Lets the driver record an exception by picking one entry from a radio list built from a string
 * array and typing a reason, or shows the stored choice read-only when the form is locked.
 * onCreate builds the list once. Each onResume calls updateChecked, which picks between the
 * editable path (setClickListener) and the locked path (disableClickEvent → hideSaveBtn). The
 * locked path starts a blinking info banner driven by blinkHandler. A successful saveException
 * sends the entry to appController.stEventDutyStatusEds and then switches to the locked path.
 */
package com.zenvirio.trucktax.eld.activity

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat

import com.zenvirio.trucktax.eld.R
import com.zenvirio.trucktax.eld.bean.enums.EventType
import com.zenvirio.trucktax.eld.common.Common
import com.zenvirio.trucktax.eld.common.Constants
import com.zenvirio.trucktax.eld.dbHelper.EventDbHandler

import org.json.JSONObject

class ExceptionActivity : BaseFullActivity() {

    private val className = javaClass.simpleName
    /**
     * Filled in defineViews during onCreate and read by hideSaveBtn to reach every generated
     * button, so onCreate must run before any path that locks the form.
     */
    private lateinit var exceptionList: Array<String>
    /**
     * The no-argument Handler posts to the looper of the thread that builds the activity, so the
     * blink callbacks touch views on that thread.
     */
    private val blinkHandler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_ENTER + className + " - " + methodName)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exception)
        setCurrentActivity(this)

        defineViews()
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_EXIT + className + " - " + methodName)
    }

    override fun onRestart() {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_ENTER + className + " - " + methodName)
        super.onRestart()

        setCurrentActivity(this)
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_EXIT + className + " - " + methodName)
    }

    override fun onResume() {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_ENTER + className + " - " + methodName)
        super.onResume()

        // Runs on every resume, so returning to a locked screen starts the blink loop again after
        // onPause cleared it.
        updateChecked()
        appController.setCurrentActivityRunning(true)
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_EXIT + className + " - " + methodName)
    }

    override fun onPause() {
        // Passing null removes every pending callback, which stops the hide/show loop from running
        // while the activity is not in the foreground.
        blinkHandler.removeCallbacksAndMessages(null)
        super.onPause()
    }

    private fun defineViews() {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, "Entering $className - $methodName")
        findViewById<Button>(R.id.btn_save).setOnClickListener { saveException() }
        exceptionList = resources.getStringArray(R.array.exception_list)
        val inflater = LayoutInflater.from(this)
        val radioGroup = findViewById<RadioGroup>(R.id.rb_layout_parent)
        // Clears any children the layout already holds so the group contains only the generated
        // buttons.
        radioGroup.removeAllViews()
        // Radio button ids are the 1-based positions in the exception list
        for (i in 1..exceptionList.size) {
            // Inflated with no parent, so the group supplies the layout params when the button is
            // added below.
            val rButton = inflater.inflate(R.layout.exception_list_cb, null) as RadioButton?
            rButton?.id = i
            rButton?.text = exceptionList[i - 1]
            radioGroup.addView(rButton)
        }
        Log.i(Common.LOG_TAG, "Exiting $className - $methodName")
    }

    private fun updateChecked() {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG,"Entering $className - $methodName")
        val exceptionCode = EventDbHandler(appController).exceptionCode
        val totalBreak = appController.vc.getTotalBreak()
        val rule = appController.vc.rule
        val minBreak = if(rule == null) 0L else rule.offDutyHours
        // Locks the form only when a stored exceptionCode exists (neither -1 nor 0) and totalBreak
        // is below the threshold. The threshold is (offDutyHours / 60, integer division) ×
        // 3,600,000; for example, 600 gives 10 × 3,600,000 = 36,000,000. With no rule, or a value
        // of 0, the threshold is 0.
        if (!(totalBreak >= (if (minBreak != 0L) minBreak / 60 else minBreak) * 3600000 || exceptionCode == -1 || exceptionCode == 0)) {
            disableClickEvent()
            // Looks up the button by the stored code, which works because button ids equal list
            // positions; if no button has that id, nothing gets checked.
            val rButton = findViewById<RadioGroup>(R.id.rb_layout_parent).findViewById<RadioButton>(exceptionCode)
            rButton?.isChecked = true
        } else setClickListener()
        Log.i(Common.LOG_TAG,"Exiting $className - $methodName")
    }

    /**
     * Editable mode: shows the selection and save group, and adds a watcher that shows the error
     * text whenever the reason field becomes empty.
     */
    private fun setClickListener() {
        val methodName =  Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG,"Entering $className - $methodName")
        findViewById<Group>(R.id.exception_group).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_error).visibility = View.GONE
        findViewById<TextView>(R.id.tv_info).text = getString(R.string.exception_info, "save")
        findViewById<ImageView>(R.id.iv_info).setColorFilter(Common.getColorFromAttr(this, R.attr.popupStaticText))
        findViewById<TextView>(R.id.tv_info).setTextColor(Common.getColorFromAttr(this, R.attr.popupStaticText))
        findViewById<EditText>(R.id.et_reason).addTextChangedListener(object:TextWatcher{
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                findViewById<TextView>(R.id.tv_error).visibility = if (s!!.isEmpty()) View.VISIBLE else View.GONE
            }
        })
        Log.i(Common.LOG_TAG,"Exiting $className - $methodName")
    }

    /**
     * Locked mode: hides the save group, shows the "had already chosen" info in the info color,
     * and disables every button.
     */
    private fun hideSaveBtn() {
        val methodName =  Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG,"Entering $className - $methodName")
        findViewById<Group>(R.id.exception_group).visibility = View.GONE
        findViewById<TextView>(R.id.tv_error).visibility = View.GONE
        findViewById<TextView>(R.id.tv_info).text = getString(R.string.exception_info, "had already chosen")
        findViewById<ImageView>(R.id.iv_info).setColorFilter(ContextCompat.getColor(this,R.color.colorInfo))
        findViewById<TextView>(R.id.tv_info).setTextColor(ContextCompat.getColor(this, R.color.colorInfo))
        // Disabling the RadioGroup does not disable its children, so each generated button is
        // disabled through its 1-based id.
        for (i in 1..exceptionList.size) {
            findViewById<RadioButton>(i).isEnabled = false
        }
        // Clears any running loop first so repeated calls do not stack several blink cycles.
        blinkHandler.removeCallbacksAndMessages(null)
        findViewById<ConstraintLayout>(R.id.cl_info).visibility = View.VISIBLE
        hide()
        Log.i(Common.LOG_TAG,"Exiting $className - $methodName")
    }

    // hide() and show() call each other to keep the info banner blinking
    private fun hide() {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG,"Entering $className - $methodName")
        // Each cycle keeps the banner visible for 3.5 s and hidden for 0.5 s; the posted callbacks
        // are removed when the activity pauses and started again on resume.
        blinkHandler.postDelayed({
            findViewById<ConstraintLayout>(R.id.cl_info).visibility = View.INVISIBLE
            show()
        }, 3500)
        Log.i(Common.LOG_TAG,"Exiting $className - $methodName")
    }

    private fun show() {
        val methodName =  Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG,"Entering $className - $methodName")
        blinkHandler.postDelayed({
            findViewById<ConstraintLayout>(R.id.cl_info).visibility = View.VISIBLE
            hide()
        }, 500)
        Log.i(Common.LOG_TAG,"Exiting $className - $methodName")
    }

    private fun saveException() {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, "Entering $className - $methodName")
        // The reason check runs first, so with an empty reason and no selection only the error
        // text shows, not the toast.
        if (validation()) {
            val obj = JSONObject()
            obj.put("eventComments", reason)
            obj.put("eventCode", exception)
            // checkedRadioButtonId is -1 when nothing is checked.
            if (exception < 1) {
                // A failure while showing the toast is swallowed so that saving never throws from
                // the click handler.
                try {
                    Toast.makeText(applicationContext, "Please select exception", Toast.LENGTH_SHORT).show()
                } catch (ignored: Exception) {
                }
            } else {
                // Passes the JSON and the Exception event type, then calls initEventEds, in that
                // order.
                appController.stEventDutyStatusEds.setOtherReadings(obj, EventType.Exception)
                appController.stEventDutyStatusEds.initEventEds()
                clearReason()
                // After a save the form locks the same way it does when updateChecked finds a
                // stored code.
                disableClickEvent()
            }
        }       
        Log.i(Common.LOG_TAG, "Exiting $className - $methodName")
    }

    /**
     * Passes only when the trimmed reason is non-empty; a reason of only spaces fails and shows
     * the error text.
     */
    private fun validation(): Boolean {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, "Entering $className - $methodName")
        Log.i(Common.LOG_TAG, "Exiting $className - $methodName")
        return when {
            reason.isNotEmpty() -> {
                true
            }
            else -> {
                findViewById<TextView>(R.id.tv_error).visibility = View.VISIBLE
                false
            }
        }
    }

    private val reason: String
        get() = findViewById<EditText>(R.id.et_reason).text.toString().trim()

    private fun clearReason(){
        findViewById<EditText>(R.id.et_reason).setText("")
    }

    /**
     * Holds the 1-based list position of the checked button, because defineViews assigns ids that
     * way.
     */
    private val exception: Int
        get() = findViewById<RadioGroup>(R.id.rb_layout_parent).checkedRadioButtonId

    private fun disableClickEvent() {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG,"Entering $className - $methodName")
        hideSaveBtn()
        // Only the group itself is disabled here; its buttons are disabled one by one in
        // hideSaveBtn.
        findViewById<RadioGroup>(R.id.rb_layout_parent).isEnabled = false
        Log.i(Common.LOG_TAG,"Exiting $className - $methodName")
    }
}
