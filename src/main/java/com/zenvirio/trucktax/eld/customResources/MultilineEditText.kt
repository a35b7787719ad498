/*
 * An autocomplete text view whose three constructors each set the raw input type to the plain text
 * class. setRawInputType changes only the content type integer and leaves the view's other input
 * state untouched.
 */
package com.zenvirio.trucktax.eld.customResources

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatAutoCompleteTextView

class MultilineEditText: AppCompatAutoCompleteTextView {

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        setRawInputType(InputType.TYPE_CLASS_TEXT)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        setRawInputType(InputType.TYPE_CLASS_TEXT)
    }

    constructor(context: Context) : super(context){
        setRawInputType(InputType.TYPE_CLASS_TEXT)
    }
}
