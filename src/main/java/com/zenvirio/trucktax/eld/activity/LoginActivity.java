/*
 * Sets up the login screen: onCreate loads the layout, registers this activity as the current one,
 * marks the fullscreen content view, and places the login fragment into the login_content
 * container. showDatePickerDialog opens a DatePickerFragment bound to the tapped text view, so the
 * chosen date is written back into that view. Both methods log when they are entered and when they
 * exit.
 */
package com.zenvirio.trucktax.eld.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.activity.fragment.DatePickerFragment;
import com.zenvirio.trucktax.eld.activity.fragment.LoginFragment;
import com.zenvirio.trucktax.eld.common.Common;
import com.zenvirio.trucktax.eld.common.Constants;

public class LoginActivity extends BaseFullActivity {

    /**
     * Prefix for the log lines written on entering and leaving each method.
     */
    private String className = "LoginActivity";

    /**
     * This is called when the activity is first created.
     *
     * @param savedInstanceState saved state of the activity
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The method name read from the stack trace tags the enter and exit log lines.
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_ENTER + className + " - " + methodName);

        // loads the activity xml file
        setContentView(R.layout.activity_login);

        setCurrentActivity(this);

        /*
         * content view is set to find the parent of any content we want to
         * toggle the visibility on
         */
        setMContentView(findViewById(R.id.login_fullscreen_content));

        FragmentTransaction fragmentTransaction;
        LoginFragment loginFragment;

        // loads the login fragment
        loginFragment = LoginFragment.getInstance(this, true);

        // replace removes any fragment already in login_content before adding the login fragment;
        // commit schedules the change rather than running it at once.
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.login_content, loginFragment);
        fragmentTransaction.commit();
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_EXIT + className + " - " + methodName);
    }

    /**
     * The tapped view is cast to TextView and handed to the picker, so it must be one; the chosen
     * date is written into it. No currentDate argument is passed, so the picker opens on today's
     * date. With setMinDate and setMaxDate false, any date can be picked.
     */
    public void showDatePickerDialog(View v) {
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);
        DatePickerFragment newFragment = new DatePickerFragment();
        newFragment.setAppController(appController, this, (TextView) v);
        newFragment.setCancelable(false);
        newFragment.show(getSupportFragmentManager(), "datePicker");
        Bundle args = new Bundle();
        args.putInt("viewId", v.getId());
        args.putBoolean("setMinDate", false);
        args.putBoolean("setMaxDate", false);
        newFragment.setArguments(args);
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
    }
}
