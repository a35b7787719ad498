/*
 * A login screen fragment shared through one static instance: getInstance creates it once via
 * newInstance, which stores the activity and AppController, and every call overwrites the delay
 * flag. onCreateView inflates the form hidden, wires listeners and pre-fills saved credentials
 * when a "loginId" preference exists, and onResume reveals the form immediately or one second
 * later. Releasing the login button builds a JSON request from the trimmed user name plus the
 * password and passes it to LoginApi.checkUserExist. Releasing forgot-password swaps
 * ForgotPasswordFragment into the login_content container. onDestroy clears the shared reference
 * only if it still points at this fragment.
 */
package com.zenvirio.trucktax.eld.activity.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.common.Common;
import com.zenvirio.trucktax.eld.common.ErrorLog;
import com.zenvirio.trucktax.eld.common.counters.PasswordVisibleCounter;
import com.zenvirio.trucktax.eld.service.LoginApi;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginFragment extends Fragment implements View.OnClickListener, View.OnFocusChangeListener, View.OnTouchListener {
    /**
     * Shared instance. newInstance sets it, getInstance reuses it, and onDestroy clears it.
     */
    private static LoginFragment mInstance;
    View loginBtn;
    EditText userName, password;
    CheckBox mRememberMe;
    private LoginApi loginApi;
    private View parentView;
    private AppController appController;
    private final String className = "LoginFragment";
    private AppCompatActivity activity;
    /**
     * When true, onResume waits 1000 ms before showing the form. getInstance rewrites it on every
     * call, including for an instance that already exists.
     */
    private boolean delay = false;

    public LoginFragment() {
        // Required empty public constructor
    }

    /**
     * activity and appController are plain fields, not arguments. A fragment built only through
     * the empty constructor has appController null, so onCreateView checks it. Calling this method
     * directly also replaces the shared instance.
     */
    public static LoginFragment newInstance(AppCompatActivity activity) {
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, "LoginFragment - " + methodName);
        LoginFragment fragment = new LoginFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        fragment.activity = activity;
        fragment.appController = (AppController) activity.getApplication();
        mInstance = fragment;
        return fragment;
    }

    /**
     * The static synchronized method locks LoginFragment.class, the same lock onDestroy uses. When
     * an instance already exists, the activity argument is ignored.
     */
    public static synchronized LoginFragment getInstance(AppCompatActivity activity, boolean delay) {
        if (mInstance == null) {
            mInstance = newInstance(activity);
        }
        mInstance.delay = delay;
        return mInstance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        // Inflate the layout for this fragment
        parentView = inflater.inflate(R.layout.fragment_login, container, false);
        // A new LoginApi is built on each inflation, so it is given the current parentView and
        // this fragment.
        loginApi = new LoginApi(parentView, "login", this, getActivity());
        // The form stays hidden until onResume sets it visible, either directly or after the
        // posted delay.
        parentView.findViewById(R.id.fragment_login).setVisibility(View.GONE);
        loginBtn = parentView.findViewById(R.id.login_login);
        TextView forgotPassword = parentView.findViewById(R.id.login_forgot_password);
        userName = parentView.findViewById(R.id.login_id);
        password = parentView.findViewById(R.id.login_password);
        mRememberMe = parentView.findViewById(R.id.login_remember_check);
        View passwordVisibileBtn = parentView.findViewById(R.id.login_password_visible);

        // The login button and forgot-password link use touch listeners, so they act in onTouch on
        // ACTION_UP. The visibility button uses the click listener.
        loginBtn.setOnTouchListener(this);
        passwordVisibileBtn.setOnClickListener(this);
        forgotPassword.setOnTouchListener(this);
        userName.setOnFocusChangeListener(this);

        if (appController != null) {
            // The presence of the "loginId" key alone decides the remember-me state. Each field
            // falls back to an empty string.
            if (appController.getPrefManager().get().contains("loginId")) {
                mRememberMe.setChecked(true);
                userName.setText(appController.getPrefManager().get("loginId", ""));
                password.setText(appController.getPrefManager().get("password", ""));
            }
        }
        return parentView;
    }

    @Override
    public void onResume() {
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        super.onResume();
        // The delayed reveal runs on the application's handler 1000 ms after resume.
        if (delay) {
            appController.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    parentView.findViewById(R.id.fragment_login).setVisibility(View.VISIBLE);
                }
            }, 1000);
        } else {
            parentView.findViewById(R.id.fragment_login).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        synchronized (LoginFragment.class) {
            // The identity check keeps a newer instance created by getInstance from being cleared
            // when an older one is destroyed.
            if (mInstance == this) {
                mInstance = null;
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
    }

    @Override
    public void onClick(View view) {
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        switch (view.getId()) {
            case R.id.login_remember_check:
                mRememberMe.setChecked(!mRememberMe.isChecked());
                break;
            case R.id.login_password_visible:
                // The password field is looked up through the current activity rather than through
                // parentView.
                new PasswordVisibleCounter(appController).showPassword(appController.getCurrentActivity().findViewById(R.id.login_password));
                break;
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        // Touches are never consumed, because the method returns false, so default view handling
        // still runs.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // On press the forgot-password link darkens. On release the ACTION_UP branch sets
                // it back to colorBlue.
                if (view.getId() == R.id.login_forgot_password) {
                    TextView tv = (TextView) view;
                    tv.setTextColor(ContextCompat.getColor(appController.getCurrentActivity(), R.color.colorBlueDark));
                }
                break;
            case MotionEvent.ACTION_UP:
                switch (view.getId()) {
                    case R.id.login_login:
                        TextView errorTextTV = parentView.findViewById(R.id.login_error);
                        // Both lengths are of the untrimmed text. The user name is trimmed only
                        // when the request is built.
                        if (userName.getText().length() > 0 && password.getText().length() > 0) {
                            // formLoginJson supplies the base request from the user name. The
                            // password is added as typed, without trimming.
                            JSONObject tempJsonObject = appController.getCommon().formLoginJson(userName.getText().toString().trim());
                            try {
                                tempJsonObject.put("password", password.getText().toString());
                            } catch (JSONException e) {
                                // If adding the password fails, the error is logged and the
                                // request is still sent without it.
                                ErrorLog.mErrorLog(e);
                            }
                            loginApi.checkUserExist(tempJsonObject);
                        } else {
                            errorTextTV.setText(R.string.fill_credentials);
                            errorTextTV.setTextColor(getResources().getColor(R.color.colorErrorText));
                            errorTextTV.setVisibility(View.VISIBLE);
                        }
                        break;
                    case R.id.login_forgot_password:
                        TextView tv = (TextView) view;
                        tv.setTextColor(ContextCompat.getColor(appController.getCurrentActivity(), R.color.colorBlue));
                        ForgotPasswordFragment forgotPasswordFragment = new ForgotPasswordFragment();
                        // The replacement is committed without a back-stack entry.
                        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.login_content, forgotPasswordFragment).commit();

                        break;
                }
                break;
        }
        return false;
    }
}
