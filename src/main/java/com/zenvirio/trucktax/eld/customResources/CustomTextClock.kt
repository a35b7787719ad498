/*
 * A TextClock that takes its time zone from a styled attribute, but only when the application
 * context is an AppController. The special home-terminal string resolves through
 * Calculation.getTimeZone, and any other string goes through TimeZone.getTimeZone. All
 * constructors chain to the four-argument one, which does the attribute reading.
 */
package com.zenvirio.trucktax.eld.customResources

import android.content.Context
import android.util.AttributeSet
import android.widget.TextClock
import com.zenvirio.trucktax.eld.AppController
import com.zenvirio.trucktax.eld.R
import com.zenvirio.trucktax.eld.common.Calculation
import java.util.TimeZone

class CustomTextClock : TextClock {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context,attrs,0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : this(context,attrs,defStyleAttr,0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes) {
        // Outside an AppController the attribute is ignored and the clock keeps its default zone.
        if (context.applicationContext is AppController) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.CustomTextClock)
            try{
                // Index 0 is the first attribute of the CustomTextClock styleable; an unrecognised
                // zone ID makes TimeZone.getTimeZone return GMT.
                ta.getString(0)?.let { timeZone ->
                    setTimeZone(
                        (if (timeZone == context.getString(R.string.home_terminal))
                            Calculation.getTimeZone(context.applicationContext as AppController)
                        else
                            TimeZone.getTimeZone(timeZone)
                                ).id
                            )
                }
            }finally {
                ta.recycle()
            }
        }
    }

    override fun onAttachedToWindow() {
        // Any exception thrown while attaching is swallowed here instead of reaching the caller.
        try {
            super.onAttachedToWindow()
        } catch (e: Exception) {
        }
    }
}
