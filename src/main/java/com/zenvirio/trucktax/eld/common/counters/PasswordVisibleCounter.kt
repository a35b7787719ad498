/*
 * Reveals a password field's text, then masks it again three seconds later on the app handler,
 * keeping the cursor in place through both changes.
 */
package com.zenvirio.trucktax.eld.common.counters

import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import com.zenvirio.trucktax.eld.AppController

class PasswordVisibleCounter(private val appController: AppController) {

    internal var id = 0

    fun showPassword(editText: EditText?) {
        var pos: Int = editText?.selectionStart ?: 0
        editText?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        editText?.setSelection(pos)
        // The cursor is re-read when the delay ends, since the user may have typed in the
        // meantime.
        appController.handler.postDelayed({
            pos = editText?.selectionStart ?: 0
            editText?.transformationMethod = PasswordTransformationMethod.getInstance()
            editText?.setSelection(pos)
        }, 3000)
    }
}
