/*
 * Picks and records the driver's rule for a country. switchRule looks up the country id and mapped
 * rule for a country code. If a mapped rule differs from the current one, it shows a
 * border-crossing dialog; if the country has no single mapped rule, it shows a list of that
 * country's rules; the dialog and its callback handle the choice. updateRuleByDriver queues the
 * chosen rule for upload in the pending-API table. It then stores the rule in the driver details
 * under ruleId (country id 1) or ruleIdCanada (country id 2), saves them and calls resetVC.
 */
package com.zenvirio.trucktax.eld.service;

import android.app.Dialog;

import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.common.Common;
import com.zenvirio.trucktax.eld.common.ErrorLog;
import com.zenvirio.trucktax.eld.common.dialog.AppControllerDialog;
import com.zenvirio.trucktax.eld.dbHelper.OtherAPIDbHelper;
import com.zenvirio.trucktax.eld.dbHelper.UserDbHelper;
import com.zenvirio.trucktax.violation.db.Rule;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AppControllerApi {

	private final String className = "AppControllerApi";

	public AppControllerApi(){
	}

	/**
	 * Same as the four-argument form, with no callback.
	 */
	public void switchRule(AppController appController, String countryCode, boolean onlyChange){
		switchRule(appController, countryCode, onlyChange, null);
	}

	public void switchRule(AppController appController, String countryCode, boolean onlyChange,
						   AppControllerDialog.RuleChangeCallBack ruleChangeCallBack){
		// Element 0 is the country id and element 1 the rule id; a country id of 0 or less shows
		// nothing at all.
		ArrayList<Object> objectArrayList = Common.getRuleFromCountryCode(appController, countryCode);

		int countryId = (int) objectArrayList.get(0);
		String ruleId = String.valueOf(objectArrayList.get(1));


		// Stays empty when no rule is active, so any mapped rule counts as a change.
		String currentRuleId = "";
		if(countryId > 0){
			AppControllerDialog appControllerDialog = new AppControllerDialog(appController);

			if(ruleId.length() > 0){
				if(appController.getVc().getRule() != null){
					currentRuleId = appController.getVc().getRule().getRuleId();
				}

				// When the mapped rule is already current no dialog appears, so repeated calls for
				// the same country do nothing.
				if(!ruleId.equals(currentRuleId)){
					Dialog borderCross = appControllerDialog.showBorderCrossDialog(ruleId,
							currentRuleId, onlyChange, ruleChangeCallBack);
					try {
						borderCross.show();
					}catch (Exception e){
						// the dialog cannot be shown in the current state; ignored
					}
				}
			}
			else{
				// An empty rule id means the driver chooses from the country's rules instead.
				ArrayList<Rule> ruleList = appController.getVc().getRuleList(countryId);
				// An empty list shows no dialog.
				if(ruleList.size()> 0){
					Dialog createRuleListDialog = appControllerDialog.createRuleList(ruleList,
							onlyChange, ruleChangeCallBack);
					try {
						createRuleListDialog.show();
					}catch (Exception e){
						// the dialog cannot be shown in the current state; ignored
					}
				}
			}
		}
	}

	public void getRuleList(final AppController appController){
		String countryCode = appController.getPrefManager().get("countryCode", "");

		switchRule(appController, countryCode, false);
	}

	public void updateRuleByDriver(final AppController appController, String ruleId){
		// The upload payload carries the time of the change in epoch milliseconds.
		JSONObject driverObj = new JSONObject();
		try {
			driverObj.put("userId", appController.getDriverDetails().get("userId"));
			driverObj.put("ruleId", ruleId);
			driverObj.put("dateTime", System.currentTimeMillis());
		} catch (JSONException e) {
			ErrorLog.mErrorLog( e);
		}

		OtherAPIDbHelper otherApiDbHelper = new OtherAPIDbHelper(appController);

		JSONObject apiObject = new JSONObject();
		try {
			apiObject.put("api_url", "v6/updateRuleByDriver");
			apiObject.put("api_parameters", driverObj.toString());

			// The request is only written to the pending-API table here; this method makes no
			// network call.
			otherApiDbHelper.insertNewApi(apiObject);
		} catch (JSONException e) {
			ErrorLog.mErrorLog( e);
		}

		// The shared driver details object is changed in place and then saved.
		JSONObject driverDetails = appController.getDriverDetails();
		try {
			Rule desiredRule = appController.getVc().getRuleByIdN(ruleId);
			// Any other country id leaves the details unchanged, yet they are still saved and
			// resetVC still runs.
			if(desiredRule.getCountryId() == 1){
				driverDetails.put("ruleId", ruleId);
			}
			else if(desiredRule.getCountryId() == 2){
				driverDetails.put("ruleIdCanada", ruleId);
			}

			new UserDbHelper(appController).updateRule(driverDetails);
			// Called only after the details hold the new rule id and have been saved.
			appController.resetVC();
		} catch (JSONException e) {
			ErrorLog.mErrorLog( e);
		}
	}
}
