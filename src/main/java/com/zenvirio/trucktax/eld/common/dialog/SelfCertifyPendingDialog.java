/*
 * Shows a non-cancelable popup for certifying pending records, and on valid input passes the
 * pending list and the entered comment to the fragment's insertList. Each showDialog call builds a
 * new popup, binds its views into fields, wires the two buttons, then shows it. Certify runs
 * fieldValidation; Not Ready just dismisses.
 */
package com.zenvirio.trucktax.eld.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.activity.fragment.SelfCertificationFragment;
import com.zenvirio.trucktax.eld.common.CommonKt;

import java.util.List;

import org.json.JSONObject;

public class SelfCertifyPendingDialog {
    private final AppController appController;
    private final Activity activity;
    private final SelfCertificationFragment selfCertificationFragment;
    private final List<JSONObject> pendingList;
    private EditText etEventComments;

    private CheckBox cbConfirmation;
    private TextView header;
    private Button btnNotReady;
    private Button btnCertify;

    public SelfCertifyPendingDialog(SelfCertificationFragment selfCertificationFragment, Activity activity, AppController appController, List<JSONObject> pendingList) {
        this.selfCertificationFragment = selfCertificationFragment;
        this.activity = activity;
        this.appController = appController;
        this.pendingList = pendingList;
    }

    public void showDialog(){
        Dialog dialog = appController.getCommon().createPopLayout("");
        dialog.setCancelable(false);
        ViewGroup removeView = dialog.findViewById(R.id.dialog_container_content);
        removeView.removeAllViews();
        // Inflated without a root and attached explicitly to the content container.
        final View signaturePendingDialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_self_certify_pending, null);
        ViewGroup container = dialog.findViewById(R.id.dialog_container_content);
        container.addView(signaturePendingDialogView);
        declareViews(dialog, signaturePendingDialogView);
        defineViews(dialog);


        // Any exception from show is ignored, so a failed show leaves no popup and reports
        // nothing.
        try {
            dialog.show();
        } catch (Exception e) {

        }
    }

    private void declareViews(Dialog dialog, View view) {
        header = dialog.findViewById(R.id.idhead);
        etEventComments = view.findViewById(R.id.et_comments);
        cbConfirmation = view.findViewById(R.id.cb_conf);
        btnNotReady = view.findViewById(R.id.btn_not_ready);
        btnCertify = view.findViewById(R.id.btn_certify);
    }

    private void defineViews(Dialog dialog) {
        header.setText(R.string.self_certification);

        btnNotReady.setOnClickListener(view -> dialog.dismiss());
        btnCertify.setOnClickListener(view -> fieldValidation(dialog));
    }

    /**
     * Checks the comment, after removeEditTextSpaces, then the checkbox. Only the first failing
     * comment rule sets an error: empty, then a length outside 4 to 60, then a special character.
     * Example: "abc" (3 characters) gets the length error, while "abcd" passes the length check.
     * The checkbox is checked whatever happened to the comment, so a comment error and the toast
     * can appear together.
     */
    private void fieldValidation(Dialog dialog) {
        boolean error = false;

        CommonKt.Companion.removeEditTextSpaces(etEventComments);
        String comments = etEventComments.getText().toString();

        if(comments.length() == 0){
            etEventComments.setError("Please enter the comments");
            error = true;
        } else if(comments.length() < 4 || comments.length() > 60){
            etEventComments.setError(dialog.getContext().getString(R.string.event_comments_length_info));
            error = true;
        } else if(CommonKt.Companion.hasEditFieldSpecialChar(comments)){
            etEventComments.setError(dialog.getContext().getString(R.string.special_char_exception));
            error =  true;
        }

        if (!cbConfirmation.isChecked()) {
            try {
                Toast.makeText(dialog.getContext(),"Please accept the terms", Toast.LENGTH_LONG).show();
            } catch (Exception e){

            }
            error = true;
        }

        // The popup is dismissed before insertList runs, and insertList runs only when every check
        // passed.
        if(!error){
            dialog.dismiss();
            selfCertificationFragment.insertList(pendingList, comments);
        }
    }
}
