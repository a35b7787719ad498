/*
 * Asks the user to confirm deleting one DVIR by id, in a dialog that only its buttons can close.
 * No just closes it. Yes deletes the record through DvirDbHelper, logs the result, asks the
 * DvirActivity to reload its list with null, then closes. showDialog creates the helper before
 * wiring the buttons because Yes uses it. The dialog is shown without a window-focus check, and
 * exceptions from show() are swallowed.
 */
package com.zenvirio.trucktax.eld.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.activity.DvirActivity;
import com.zenvirio.trucktax.eld.common.Common;
import com.zenvirio.trucktax.eld.dbHelper.DvirDbHelper;

public class DVIRDeleteDialog {

    private Activity activity;
    private DvirActivity dvirActivity;
    private AppController appController;

    private Button btnNo;
    private Button btnYes;
    private TextView tvHeader;

    private DvirDbHelper dvirDbHelper;

    private String dvirId;

    public DVIRDeleteDialog(Activity activity, AppController appController, DvirActivity dvirActivity, String dvirId) {
        this.activity = activity;
        this.appController = appController;
        this.dvirActivity = dvirActivity;
        this.dvirId = dvirId;
    }

    public void showDialog() {
        Dialog dialog = appController.getCommon().createPopLayout("");
        dialog.setCancelable(false);
        ViewGroup viewGroup = dialog.findViewById(R.id.content);
        // Clearing the content area keeps only the delete layout inside it.
        viewGroup.removeAllViews();
        View view = LayoutInflater.from(activity).inflate(R.layout.dvir_delete_dialog, viewGroup);
        dvirDbHelper = new DvirDbHelper(appController);
        declareViews(dialog, view);
        defineViews(dialog);
        try {
            dialog.show();
        } catch (Exception ex) {
            // do nothing
        }
    }

    private void declareViews(Dialog dialog, View view) {
        tvHeader = dialog.findViewById(R.id.tvTitle);
        btnNo = view.findViewById(R.id.btn_no);
        btnYes = view.findViewById(R.id.btn_yes);
    }

    private void defineViews(final Dialog dialog) {
        tvHeader.setText(R.string.lbl_delete_dvir);

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean status = dvirDbHelper.deleteDvir(dvirId);
                Log.d(Common.LOG_TAG, "DVIR Delete--->Update Status: " + status);
                // The list is reloaded whatever status the delete returned.
                dvirActivity.getDvirList(null);
                dialog.dismiss();
            }
        });
    }

}
