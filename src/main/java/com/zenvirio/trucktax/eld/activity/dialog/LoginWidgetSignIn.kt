/*
 * Shows a LoginFragment, built with getInstance(this, true), in the login_content container of the
 * dialog_activity_login_widget_sign_in layout as soon as the activity is created.
 */
package com.zenvirio.trucktax.eld.activity.dialog

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.zenvirio.trucktax.eld.R
import com.zenvirio.trucktax.eld.activity.fragment.LoginFragment

class LoginWidgetSignIn : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_activity_login_widget_sign_in)
        val loginFragment = LoginFragment.getInstance(this,true)
        val fragmentManager: FragmentManager = supportFragmentManager
        val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
        // Because this runs on every onCreate, including recreation with a saved state, any
        // fragment already in login_content is replaced by a fresh instance.
        fragmentTransaction.replace(R.id.login_content,loginFragment).commit()
    }
}
