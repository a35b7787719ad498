/*
 * Runs the forgot-password form in two steps over one LoginApi set up in forgot mode. Next checks
 * that an email is given, then sends the lower-cased email with the licence number and expiry date
 * to checkDriverDetails. Reset checks that both password fields are filled and match, then sends
 * identity and passwords to resetPassword. The buttons act in onTouch when the finger lifts. Back
 * puts the login fragment back into login_content, and the eye icons toggle password visibility
 * through PasswordVisibleCounter.
 */
package com.zenvirio.trucktax.eld.activity.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.common.ErrorLog;
import com.zenvirio.trucktax.eld.common.counters.PasswordVisibleCounter;
import com.zenvirio.trucktax.eld.service.LoginApi;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPasswordFragment extends Fragment implements View.OnClickListener, View.OnFocusChangeListener, View.OnTouchListener, View.OnKeyListener {
    private EditText mUserEmail;
    private EditText mLicenceNumber;
    private EditText mNewPassword;
    private EditText mConfPassword;
    private TextView mLicenceExpDate;
    private TextView mErrorMsg;
    private final String className = "ForgotPasswordFragment";
    private LoginApi loginApi;
    /**
     * Taken from the host activity's application in onCreate; used to find the current activity
     * for Back and for the visibility toggle.
     */
    AppController appController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.currentThread().getStackTrace()[2].getMethodName();
        appController = ((AppController) getActivity().getApplication());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Thread.currentThread().getStackTrace()[2].getMethodName();

        View mView = inflater.inflate(R.layout.fragment_forgot_password, container, false);

        // LoginApi receives the inflated view, the "forgot" mode and this fragment, and handles
        // both requests sent from onTouch.
        loginApi = new LoginApi(mView, "forgot", this, getActivity());
        // initialise controls

        mUserEmail = (EditText) mView.findViewById(R.id.forgot_pass_email);
        mLicenceNumber = (EditText) mView.findViewById(R.id.forgot_pass_licence);
        mLicenceExpDate = (TextView) mView.findViewById(R.id.forgot_pass_lis_expiry_date);
        mNewPassword = (EditText) mView.findViewById(R.id.forgot_pass_new_password);
        mConfPassword = (EditText) mView.findViewById(R.id.forgot_pass_confirm_password);
        mErrorMsg = (TextView) mView.findViewById(R.id.forgot_pass_error);

        Button mBackBtn = (Button) mView.findViewById(R.id.forgot_pass_back);
        Button mNextBtn = (Button) mView.findViewById(R.id.forgot_pass_next);
        Button mClearBtn = (Button) mView.findViewById(R.id.forgot_pass_clear);
        Button mResBtn = (Button) mView.findViewById(R.id.forgot_pass_reset);

        View mNewPasswordVisible = mView.findViewById(R.id.new_password_visible);

        View mConPasswordVisible = mView.findViewById(R.id.confirm_password_visible);

        // assign focus change to the fields
        mNewPassword.setOnFocusChangeListener(this);
        // Both password fields clear the message line on gaining focus; see onFocusChange.
        mConfPassword.setOnFocusChangeListener(this);

        // assign key listener to the confirm password field
        mConfPassword.setOnKeyListener(this);

        // assign touch listener to buttons
        mBackBtn.setOnTouchListener(this);
        // Touch listeners rather than click listeners are used: the work runs in onTouch on
        // ACTION_UP.
        mNextBtn.setOnTouchListener(this);
        mClearBtn.setOnTouchListener(this);
        mResBtn.setOnTouchListener(this);

        mNewPasswordVisible.setOnClickListener(this);
        mConPasswordVisible.setOnClickListener(this);
        return mView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Thread.currentThread().getStackTrace()[2].getMethodName();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        Thread.currentThread().getStackTrace()[2].getMethodName();
        // Clears the shared message as soon as the user returns to a password field, so an earlier
        // mismatch message does not stay on screen.
        if (hasFocus) {
            mErrorMsg.setText("");
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Thread.currentThread().getStackTrace()[2].getMethodName();

        // Only the lift of the finger acts, so one tap runs the step once rather than also on
        // press.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // when the touch event is over

            int btnId = v.getId();
            switch (btnId) {
                case R.id.forgot_pass_back:
                    // Replaces this fragment in login_content with the login fragment from
                    // getInstance, built for the activity stored as current.
                    LoginFragment mLFrg = LoginFragment.getInstance(appController.getCurrentActivity(), false);
                    FragmentTransaction fragmentTransactionFrgmnt = (getActivity()).getSupportFragmentManager()
                            .beginTransaction();

                    fragmentTransactionFrgmnt.replace(R.id.login_content, mLFrg);
                    fragmentTransactionFrgmnt.commit();
                    break;
                case R.id.forgot_pass_next:
                    boolean error = false;
                    // An empty email blocks the request and puts an error on the field.
                    if (mUserEmail.getText().length() == 0) {
                        error = true;
                        mUserEmail.setError("Email");
                    }

                    if ((mLicenceNumber.getText().length() == 0)
                            && (mLicenceExpDate.getText().length() == 0)) {
                        /* error msg */
                        mErrorMsg.setText(R.string.licence_mandatory_msg);
                        mLicenceNumber.setError(null);
                    }
                    if (!error) {
                        JSONObject jUser = new JSONObject();
                        try {
                            // The email is lower-cased before sending; the licence and expiry date
                            // fields are put as they stand.
                            jUser.put("userName", mUserEmail.getText().toString().toLowerCase());
                            jUser.put("licenseNumber", mLicenceNumber.getText());
                            jUser.put("expiredDate", mLicenceExpDate.getText());
                        } catch (JSONException e1) {
                            ErrorLog.mErrorLog(e1);
                        }
                        loginApi.checkDriverDetails(jUser);
                    }
                    break;
                case R.id.forgot_pass_clear:
                    clearFields();
                    break;
                case R.id.forgot_pass_reset:

                    String userPassword = mNewPassword.getText().toString();
                    String confirmPassword = mConfPassword.getText().toString();
                    boolean errorpwd = false;
                    // Each empty password field gets its own error. The match check runs only when
                    // both are filled, so the mismatch message never appears together with these
                    // errors.
                    if (userPassword.length() == 0) {
                        errorpwd = true;
                        mNewPassword.setError("Enter New Password");

                    }
                    if (confirmPassword.length() == 0) {
                        errorpwd = true;
                        mConfPassword.setError("Enter Confirm Password");
                    }

                    if (!errorpwd && !userPassword.equals(confirmPassword)) {
                        errorpwd = true;
                        mErrorMsg.setText(R.string.password_mismatch_error);
                    }
                    if (!errorpwd) {
                        JSONObject jPassword = new JSONObject();
                        try {
                            // The Reset button is disabled before sending. A disabled view
                            // receives no onTouch calls, so it cannot start a second request.
                            v.setEnabled(false);
                            jPassword.put("userName", mUserEmail.getText());
                            jPassword.put("licenseNumber", mLicenceNumber.getText());
                            jPassword.put("expiredDate", mLicenceExpDate.getText());
                            jPassword.put("password", userPassword);
                            jPassword.put("confirmPassword", confirmPassword);

                            loginApi.resetPassword(jPassword);

                        } catch (JSONException e1) {
                            ErrorLog.mErrorLog(e1);
                        }

                    }
                    break;
                default:

            }
        }
        // Returning false leaves the event unconsumed, so the buttons keep their normal press
        // handling.
        return false;
    }

    /**
     * Empties the input fields; the message line is left as it is.
     */
    private void clearFields() {
        mUserEmail.setText("");
        mLicenceNumber.setText("");
        mNewPassword.setText("");
        mConfPassword.setText("");
        // The expiry date goes back to empty, so the field shows its format hint, matching the
        // date picker's default label.
        mLicenceExpDate.setText("");

    }

    @Override
    public void onClick(View v) {
        Thread.currentThread().getStackTrace()[2].getMethodName();
        // A new counter is made on each tap. showPassword receives the field found in the current
        // activity, or null for any other id.
        PasswordVisibleCounter counter = new PasswordVisibleCounter(appController);
        EditText et = null;
        int btnId = v.getId();

        switch (btnId) {
            case R.id.new_password_visible:
                et = (EditText) appController.getCurrentActivity().findViewById(R.id.forgot_pass_new_password);
                break;
            case R.id.confirm_password_visible:
                et = (EditText) appController.getCurrentActivity().findViewById(R.id.forgot_pass_confirm_password);
                break;
            default:
                break;
        }

        counter.showPassword(et);

    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Returning false lets every key reach the confirm field's default handling.
        return false;
    }

}
