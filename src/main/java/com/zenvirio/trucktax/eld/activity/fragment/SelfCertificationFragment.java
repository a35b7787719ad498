/*
 * Drives a two-tab screen for self-certifying log dates. In the pending tab, dates can be checked
 * and then submitted through a dialog; in the certified tab, one date can be re-certified with a
 * comment. Each tab switch disables both tab buttons, shows the progress bar, clears that tab's
 * list and asks a new SelfCertificationApi, which is given this fragment, to load data. A
 * re-certification validates the comment, records a resubmit event through the app controller,
 * then reloads the certified tab. getInstance hands out one shared fragment.
 */
package com.zenvirio.trucktax.eld.activity.fragment;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.activity.DashboardActivity;
import com.zenvirio.trucktax.eld.adapters.CertifiedDatesAdapter;
import com.zenvirio.trucktax.eld.adapters.PendingDatesAdapter;
import com.zenvirio.trucktax.eld.bean.enums.EventType;
import com.zenvirio.trucktax.eld.common.Calculation;
import com.zenvirio.trucktax.eld.common.Common;
import com.zenvirio.trucktax.eld.common.CommonKt;
import com.zenvirio.trucktax.eld.common.ErrorLog;
import com.zenvirio.trucktax.eld.common.Format;
import com.zenvirio.trucktax.eld.common.SelfCertificationUtil;
import com.zenvirio.trucktax.eld.common.dialog.SelfCertifyPendingDialog;
import com.zenvirio.trucktax.eld.service.SelfCertificationApi;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SelfCertificationFragment extends Fragment {
	/**
	 * Shared instance returned by getInstance; onDestroy resets it so the next call builds a new
	 * fragment.
	 */
	private static SelfCertificationFragment mInstance;
	private final String className = "SelfCertificationFragment";

	private static SelfCertificationFragment newInstance() {
		return new SelfCertificationFragment();
	}

	/**
	 * A static synchronized method locks the class object, the same monitor onDestroy uses, so
	 * creating and resetting the shared instance cannot interleave.
	 */
	public synchronized static SelfCertificationFragment getInstance() {
		if (mInstance == null) {
			mInstance = newInstance();
		}
		return mInstance;
	}

	private View parentView;
	private DashboardActivity activity;
	private AppController appController;
	private SelfCertificationApi selfCertificationApi;
	public PendingDatesAdapter pendingDatesAdapter;
	public CertifiedDatesAdapter certifiedDatesAdapter;

	public Button btnPending, btnCertified;
	/**
	 * Text of the certified row last tapped; reCertify parses chosenDate back into a timestamp.
	 */
	private String chosenDate, count;
	private RelativeLayout layoutPrompt;
	private TextView tvCommentDate;
	private EditText etComments;
	private CheckBox cbConf;
	private Button btnNotReady, btnAgree;
	public CheckBox cbSelectAll;
	public ListView lvPending;
	private LinearLayout layoutBtn;
	public ListView lvCertified;
	public ListView lvCertifiedCount;
	public ProgressBar prgBar;
	public FloatingActionButton fabPending;
	private View vPendingContent, vCertifiedContent;
	/**
	 * These lists are never assigned in this class, only read or cleared, so they stay null until
	 * other code sets the public fields.
	 */
	public List<JSONObject> pendingDateList, certifiedDateList;

	public TextView tvNoData, tvResubmissionCount;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		synchronized (SelfCertificationFragment.class) {
			// The shared reference is cleared only if it still points at this fragment, so
			// destroying an older instance does not drop a newer one.
			if (mInstance == this) {
				mInstance = null;
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Thread.currentThread().getStackTrace()[2].getMethodName();
		parentView = inflater.inflate(R.layout.fragment_self_certification,
				container, false);
		// The cast throws ClassCastException if the fragment is hosted by any activity other than
		// DashboardActivity.
		activity = (DashboardActivity) getActivity();
		appController = (AppController) activity.getApplication();
		// Views must be looked up before declareViews attaches listeners, because it dereferences
		// the buttons.
		defineViews();
		declareViews();
		return parentView;
	}

	private void defineViews() {
		Thread.currentThread().getStackTrace()[2].getMethodName();
		layoutBtn = parentView.findViewById(R.id.layout_btn);
		btnPending = parentView.findViewById(R.id.btn_pending);
		btnCertified = parentView.findViewById(R.id.btn_certified);
		tvNoData = parentView.findViewById(R.id.tv_no_data);
		fabPending = parentView.findViewById(R.id.fab_pending);
		prgBar = parentView.findViewById(R.id.prg_bar_self_certify);

		// The select-all box and pending list are looked up inside the pending container, and the
		// prompt fields inside the certified container, so both containers must exist in the
		// inflated layout.
		vPendingContent = parentView.findViewById(R.id.v_pending_content);
		cbSelectAll = vPendingContent.findViewById(R.id.cb_select_all);
		lvPending = vPendingContent.findViewById(R.id.lv_pending);

		vCertifiedContent = parentView.findViewById(R.id.v_certified_content);
		lvCertified = vCertifiedContent.findViewById(R.id.lv_certified);
		layoutPrompt = vCertifiedContent.findViewById(R.id.layout_prompt);
		tvCommentDate = vCertifiedContent.findViewById(R.id.tv_comment_date);

		tvResubmissionCount = parentView
				.findViewById(R.id.tv_resubmission_count);
		lvCertifiedCount = vCertifiedContent.findViewById(R.id.lv_certified_count);
		etComments = (EditText) vCertifiedContent.findViewById(R.id.et_comments);
		cbConf = (CheckBox) vCertifiedContent.findViewById(R.id.cb_conf);
		btnNotReady = (Button) vCertifiedContent.findViewById(R.id.btn_not_ready);
		btnAgree = (Button) vCertifiedContent.findViewById(R.id.btn_agree);
	}

	private void declareViews() {
		Thread.currentThread().getStackTrace()[2].getMethodName();
		btnPending.setOnClickListener(clickListener);
		btnCertified.setOnClickListener(clickListener);
		btnNotReady.setOnClickListener(clickListener);
		btnAgree.setOnClickListener(clickListener);
	}

	public  void startPendingDates() {
		Thread.currentThread().getStackTrace()[2].getMethodName();
		Common.setButtonSelection(activity, btnPending, true);
		Common.setButtonSelection(activity, btnCertified, false);

		// Both tab buttons stay disabled after this method returns; nothing here enables them
		// again.
		btnPending.setEnabled(false);
		btnCertified.setEnabled(false);

		layoutBtn.setVisibility(VISIBLE);
		vCertifiedContent.setVisibility(GONE);
		vPendingContent.setVisibility(VISIBLE);
		tvNoData.setVisibility(GONE);
		fabPending.hide();

		// This runs before the listeners are attached again below, so on a repeat visit a
		// still-checked box fires the old listener, which unchecks every item before the list is
		// cleared.
		cbSelectAll.setChecked(false);
		if (pendingDateList != null) {
			if (pendingDateList.size() != 0) {
				pendingDateList.clear();
			}
		}
		prgBar.setVisibility(VISIBLE);
		selfCertificationApi = new SelfCertificationApi(appController, activity, this);
		selfCertificationApi.getPendingDates();
		// A tap flips the row's "isChecked" flag, redraws the list and recomputes whether the
		// submit button shows; a row missing that key throws JSONException, which is only logged.
		lvPending.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try {
					boolean selection = pendingDateList.get(position).getBoolean("isChecked");
					pendingDateList.get(position).put("isChecked", !selection);
					pendingDatesAdapter.notifyDataSetChanged();
					setFabVisible(pendingDateList);
				} catch (JSONException e) {
					ErrorLog.mErrorLog(e);
				}
			}
		});
		cbSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				try {
					if (isChecked) {
						// Every item gets the same flag, and the adapter is notified once per
						// item, so n rows cause n redraw requests.
						for (int i = 0; i < pendingDateList.size(); i++) {
							pendingDateList.get(i).put("isChecked", true);
							pendingDatesAdapter.notifyDataSetChanged();
							setFabVisible(pendingDateList);
						}
					}
					if (!isChecked) {
						for (int i = 0; i < pendingDateList.size(); i++) {
							pendingDateList.get(i).put("isChecked", false);
							pendingDatesAdapter.notifyDataSetChanged();
							setFabVisible(pendingDateList);
						}
					}
				} catch (JSONException e) {
					ErrorLog.mErrorLog(e);
				}
			}
		});
		fabPending.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog receives the whole pending list, unchecked rows included, and is left
				// to pick out the checked ones.
				new SelfCertifyPendingDialog(SelfCertificationFragment.this, activity, appController,pendingDateList).showDialog();
			}
		});
	}

	/**
	 * The first checked item shows the button and ends the loop; unchecked items before it hide
	 * it. Example: flags [false, true, false] hide, then show, then stop, so the button stays
	 * shown. An empty list changes nothing.
	 */
	private void setFabVisible(List<JSONObject> dataList) {
		for (int i = 0; i < dataList.size(); i++) {
			try {
				if (dataList.get(i).getBoolean("isChecked")) {
					fabPending.show();
					break;
				} else {
					fabPending.hide();
				}
			} catch (JSONException e) {
				ErrorLog.mErrorLog(e);
			}
		}
	}

	private void startCertifiedDates() {
		Thread.currentThread().getStackTrace()[2].getMethodName();
		Common.setButtonSelection(activity, btnPending, false);
		Common.setButtonSelection(activity, btnCertified, true);

		btnPending.setEnabled(false);
		btnCertified.setEnabled(false);

		layoutBtn.setVisibility(VISIBLE);
		tvNoData.setVisibility(GONE);
		fabPending.hide();
		vPendingContent.setVisibility(GONE);
		vCertifiedContent.setVisibility(VISIBLE);
		layoutPrompt.setVisibility(GONE);
		prgBar.setVisibility(VISIBLE);
		if (certifiedDateList != null) {
			if (certifiedDateList.size() != 0) {
				certifiedDateList.clear();
			}
		}
		selfCertificationApi = new SelfCertificationApi(appController, activity, this);
		selfCertificationApi.getCertifiedDates();
		lvCertified.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The date and count are read from the tapped row's displayed text, not from
				// certifiedDateList.
				chosenDate = ((TextView)view.findViewById(R.id.pending_date_value)).getText().toString();
				count = ((TextView)view.findViewById(R.id.pending_date_count)).getText().toString();
				openReCertify(count);
			}
		});
	}


	/**
	 * Replaces the certified list with the comment prompt and asks the API for the history of
	 * chosenDate.
	 */
	private void openReCertify(String count) {
		Thread.currentThread().getStackTrace()[2].getMethodName();
		layoutBtn.setVisibility(GONE);
		tvNoData.setVisibility(GONE);
		lvCertified.setVisibility(GONE);
		layoutPrompt.setVisibility(VISIBLE);
		selfCertificationApi = new SelfCertificationApi(appController, activity, this);
		selfCertificationApi.getCertifiedHistory(chosenDate);
		tvCommentDate.setText(getString(R.string.cer_comments, chosenDate));
	}

	/**
	 * A comment must be non-empty, 4 to 60 characters long inclusive and free of special
	 * characters, and the confirmation box must be ticked before reCertify runs. Example: "ok" has
	 * length 2, so it fails the length check.
	 */
	private void startValidation() {
		Thread.currentThread().getStackTrace()[2].getMethodName();
		String sComments = CommonKt.Companion.removeEditTextSpaces(etComments);
		if (sComments.length() == 0) {
			etComments.setError("Enter the comments");
		} else if (sComments.length() >= 4 && sComments.length() <= 60) {
			if (!CommonKt.Companion.hasEditFieldSpecialChar(sComments)) {
				if (!cbConf.isChecked()) {
					try {
						Toast.makeText(getContext(), "Please accept the terms", Toast.LENGTH_LONG).show();
					} catch (Exception e) {
					}
				} else {
					reCertify(sComments);
				}
			} else {
				etComments.setError(getString(R.string.special_char_exception));
			}
		} else {
			etComments.setError(getString(R.string.event_comments_length_info));
		}
	}

	private void reCertify(String sComments) {
		Thread.currentThread().getStackTrace()[2].getMethodName();
		JSONObject jsonObject = new JSONObject();
		try {
			// chosenDate is parsed with the certificate_api format into epoch milliseconds; the
			// JSON carries this value with the comment.
			long longCertificationDate = Calculation.convertStringToDate(appController, chosenDate, Format.certificate_api).getTimeInMillis();
			jsonObject.put("certificationDate", longCertificationDate);
			jsonObject.put("eventComments", sComments);
		} catch (JSONException e) {
			ErrorLog.mErrorLog(e);
		}
		// The readings are attached as a DriverCertificationResubmit event before initEventEds is
		// called on the same object.
		appController.getStEventDutyStatusEds().setOtherReadings(jsonObject, EventType.DriverCertificationResubmit);
		tvCommentDate.setText(getString(R.string.cer_comments, chosenDate));
		appController.getStEventDutyStatusEds().initEventEds();
		clearPromptFields();
		// The certified tab is reloaded, which hides the prompt and fetches the updated list.
		startCertifiedDates();
	}

	private void clearPromptFields(){
		Thread.currentThread().getStackTrace()[2].getMethodName();
		etComments.setError(null);
		etComments.setText("");
		etComments.setHint("Enter Comments");
		cbConf.setChecked(false);
		// Requires certifiedDatesAdapter to have been set already, or this call throws
		// NullPointerException.
		certifiedDatesAdapter.clear();
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Thread.currentThread().getStackTrace()[2].getMethodName();
			// One listener serves all four buttons, telling them apart by view id.
			switch (v.getId()) {

			case R.id.btn_pending:
				startPendingDates();
				break;

			case R.id.btn_certified:
				startCertifiedDates();
				break;

			case R.id.btn_agree:
				startValidation();
				break;

			// Abandoning a re-certification discards the typed comment and returns to the
			// certified list.
			case R.id.btn_not_ready:
				clearPromptFields();
				startCertifiedDates();
				break;

			default:
				Log.i(Common.LOG_TAG, "Can't get the view id! (Found:) "	+ v.getId());
				break;
			}
		} 
	};


	/**
	 * Sums the measured heights of every adapter row, the dividers between rows and the vertical
	 * padding, then writes the total into the list's layout params.
	 */
	public void setLogListViewHeightBasedOnItems(ListView listView,
			ListAdapter adapter) {
		Thread.currentThread().getStackTrace()[2].getMethodName();
		if (adapter != null) {
			int numberOfItems = adapter.getCount();

			// Get total height of all items.
			int totalItemsHeight = 0;
			for (int itemPos = 0; itemPos < numberOfItems; itemPos++) {
				View item = adapter.getView(itemPos, null, listView);
				// Each row is measured at most 500dp wide, converted to pixels with the screen
				// density, and with unlimited height, so rows report their natural height.
				int widthSpec = View.MeasureSpec.makeMeasureSpec((int) (500 * listView
						.getResources().getDisplayMetrics().density), View.MeasureSpec.AT_MOST);
				int heightSpec = View.MeasureSpec.makeMeasureSpec(0,
						View.MeasureSpec.UNSPECIFIED);
				item.measure(widthSpec, heightSpec);
				totalItemsHeight += item.getMeasuredHeight();
			}

			// Get total height of all item dividers.
			int totalDividersHeight = listView.getDividerHeight()
					* (numberOfItems - 1);

			// Get padding
			int totalPadding = listView.getPaddingTop()
					+ listView.getPaddingBottom();

			// Set list height.
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			// Example: three rows of 100px with 2px dividers and 8px top and bottom padding give
			// 300 + 2·2 + 16 = 320px.
			params.height = totalItemsHeight + totalDividersHeight + totalPadding;
		}
	}

	public void autoScroll() {
		// The scroll to the top of the pending list is posted 600ms later on the app controller's
		// handler, not run at once.
		appController.getHandler().postDelayed(new Runnable() {
			@Override
            public void run() {
				lvPending.smoothScrollToPosition(0);
            }
        }, 600);
	}

	public void hideProgressBar(){
        // Hides the progress bar after a 1000ms delay; hideProgressBar1 hides it at once.
        appController.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
				prgBar.setVisibility(GONE);
            }
        }, 1000);
	}

	public void showProgressBar(){
		// prgBar is null until onCreateView has run, so calls before then are ignored.
		if (prgBar != null) {
			prgBar.setVisibility(VISIBLE);
		}
	};

	public void hideProgressBar1(){
		if (prgBar != null) {
			prgBar.setVisibility(GONE);
		}
	};

	/**
	 * Shows the progress bar, then hands the list and comment to SelfCertificationUtil, which is
	 * given this fragment.
	 */
	public void insertList(final List<JSONObject> dataList, String sComment) {
		showProgressBar();
		SelfCertificationUtil selfCertificationUtil = new SelfCertificationUtil(appController, this);
		selfCertificationUtil.insertList(dataList, sComment);
	}


}
