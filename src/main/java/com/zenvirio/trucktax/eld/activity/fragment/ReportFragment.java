/*
 * A roadside-inspection report screen: the user picks web or email submission, enters comments and
 * a location description, and sendForm validates them and posts a JSON request through
 * RoadsideInspectionApi. The API's callback updates status views on the UI thread according to the
 * returned "status" string. When Configurations.showMap is on, a MapView is initialised two
 * seconds after the view is created, and a marker follows positions passed to updateMap. The
 * location field is pre-filled from the TextLocation address through a callback. getInstance keeps
 * one shared instance, which onDestroy clears, and clearFields resets the form, the selection and
 * the message line.
 */
package com.zenvirio.trucktax.eld.activity.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.textfield.TextInputLayout;
import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.activity.DashboardActivity;
import com.zenvirio.trucktax.eld.common.Common;
import com.zenvirio.trucktax.eld.common.CommonKt;
import com.zenvirio.trucktax.eld.common.Configurations;
import com.zenvirio.trucktax.eld.common.ErrorLog;
import com.zenvirio.trucktax.eld.common.FusedLatLongConnect;
import com.zenvirio.trucktax.eld.customResources.TextLocation;
import com.zenvirio.trucktax.eld.service.RoadsideInspectionApi;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportFragment extends Fragment implements OnMapReadyCallback {

  public static boolean isVisible = false;
  private static ReportFragment mInstance;
  DashboardActivity activity;
  TextLocation tvLocation, tvLocationAddress;
  TextInputLayout layoutLocDesc;
  private EditText etComments, etLocationDesc;
  RelativeLayout layoutPrgBar;
  ProgressBar prgBar;
  TextView tvErrMsg;
  View webForm;
  GoogleMap gMap;
  private View parentView;
  private Button btnWeb, btnEmail;
  private Marker marker;
  MapView mapView;
  private AppController appController;
  private final String className = getClass().getSimpleName();
  private Button btnSend;
  /**
   * The two flags are kept mutually exclusive by clickLnr. Both are false until a button is chosen
   * and again after clearFields.
   */
  private boolean submissionTypeEmail = false, submissionTypeWeb = false;

  /**
   * Lazily creates the shared instance. Because onDestroy nulls mInstance, the next call after
   * destruction builds a new fragment.
   */
  public static synchronized ReportFragment getInstance() {
    if (mInstance == null) {
      mInstance = newInstance();
    }
    return mInstance;
  }

  public static ReportFragment newInstance() {
    return new ReportFragment();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    parentView = inflater.inflate(R.layout.fragment_report, container, false);
    // The host must be a DashboardActivity for this cast to succeed. appController is set only
    // when the fragment is attached.
    activity = (DashboardActivity) getActivity();
    if (activity != null) {
      appController = (AppController) activity.getApplication();
    }

    // The posted runnable reads mapView when it runs 2000 ms later, by which time the assignment
    // below has happened. If appController is null, the exception from posting is caught and
    // logged, and the map is never initialised here.
    if(Configurations.showMap) {
      try {
        appController
            .getHandler()
            .postDelayed(
                () -> {
                  if (mapView != null) {
                    // onCreate receives no saved state. getMapAsync later calls onMapReady on this
                    // fragment.
                    mapView.onCreate(null);
                    mapView.getMapAsync(this);
                  }
                },
                2 * 1000);
      } catch (Exception e) {
        ErrorLog.mErrorLog(e);
      }
      mapView = parentView.findViewById(R.id.map_view);
      mapView.setVisibility(View.VISIBLE);
    }
    declareViews();
    return parentView;
  }

  /**
   * Form widgets are looked up inside the web form layout. In non-ELD mode the inspection group is
   * swapped for the about group. defineViews runs last because it uses these fields.
   */
  private void declareViews() {
    String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
    btnWeb = parentView.findViewById(R.id.btn_web);
    btnEmail = parentView.findViewById(R.id.btn_email);
    webForm = parentView.findViewById(R.id.lyt_form_web);
    etComments = webForm.findViewById(R.id.et_comments);
    btnSend = webForm.findViewById(R.id.btn_send);
    prgBar = webForm.findViewById(R.id.prg_bar);
    layoutPrgBar = webForm.findViewById(R.id.layout_rep_frg_prg_bar);
    tvErrMsg = webForm.findViewById(R.id.tv_err_msg);
    tvLocation = webForm.findViewById(R.id.tv_lat_val);
    tvLocationAddress = webForm.findViewById(R.id.tv_location_address);

    layoutLocDesc = webForm.findViewById(R.id.layout_location_desc);
    etLocationDesc = webForm.findViewById(R.id.et_location_desc);
    if (!AppController.IS_ELD) {
      parentView.findViewById(R.id.inspection_group).setVisibility(View.GONE);
      parentView.findViewById(R.id.about_group).setVisibility(View.VISIBLE);
      ((TextView) parentView.findViewById(R.id.tv_sub_txt_1)).setText(getString(R.string.about_eld, AppController.IS_ELD ? "ELD" : "AOBRD"));
    }

    defineViews();
  }

  private void defineViews() {
    String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();

    btnSend.setOnClickListener(clickLnr);
    btnWeb.setOnClickListener(clickLnr);
    btnEmail.setOnClickListener(clickLnr);
    // Copies whatever address text exists now. The callback below fills the field later if it is
    // still empty.
    etLocationDesc.setText(tvLocationAddress.getText());
    tvLocationAddress.setLocationCallBack(
        () -> {
          // Only a field the user has left empty is overwritten. Commas become hyphens, so "Main
          // St, Springfield" becomes "Main St- Springfield". Without a location the text is set to
          // null, which clears the field.
          if (etLocationDesc.getText().toString().isEmpty()) {
            String loc = tvLocationAddress.getText().toString().replaceAll(",", "-");
            etLocationDesc.setText((tvLocationAddress.hasLocation()) ? loc : null);
          }
        });
  }

  /**
   * Created when the fragment is constructed and attached in defineViews to the send, web and
   * email buttons.
   */
  private View.OnClickListener clickLnr = new View.OnClickListener() {
    String className = "View.OnClickListener";

    @Override
    public void onClick(View view) {
      String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();

      switch (view.getId()) {
        // Web and email behave as a radio pair: choosing one deselects the other and clears its
        // flag.
        case R.id.btn_web:
          Common.setButtonSelection(activity, btnWeb, true);
          Common.setButtonSelection(activity, btnEmail, false);
          submissionTypeWeb = true;
          submissionTypeEmail = false;
          break;
        case R.id.btn_email:
          Common.setButtonSelection(activity, btnEmail, true);
          Common.setButtonSelection(activity, btnWeb, false);
          submissionTypeEmail = true;
          submissionTypeWeb = false;
          break;
        case R.id.btn_send:
          sendForm();
          break;
        default:
          Log.i(Common.LOG_TAG, "Default : Error on onclick!(Can't get the view Id!) Found: " + view.getId());
          break;
      }
    }
  };

  /**
   * Each check only sets an error on its field and does not return, so every problem is shown at
   * once. The combined condition further down decides whether anything is sent.
   */
  private void sendForm() {
    String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
    tvErrMsg.setText("");
    String comments = CommonKt.Companion.removeEditTextSpaces(etComments);
    if (comments.length() == 0) {
      etComments.setError("Enter Comments!");
    } else if (CommonKt.Companion.hasEditFieldSpecialChar(comments)) {
      etComments.setError(getString(R.string.special_char_exception));
    }

    String locationDesc = CommonKt.Companion.removeEditTextSpaces(etLocationDesc);
    // The description is validated only while its field is visible. When the field is GONE, the
    // send condition requires it to be empty.
    if (locationDesc.length() == 0 && etLocationDesc.getVisibility() == View.VISIBLE) {
      etLocationDesc.setError("Enter location description!");
    } else if ((locationDesc.length() < 5 || locationDesc.length() > 60) && etLocationDesc.getVisibility() == View.VISIBLE) {
      etLocationDesc.setError(getString(R.string.location_comments_length_info));
    }else {
      if (CommonKt.Companion.hasEditFieldSpecialChar(locationDesc) && etLocationDesc.getVisibility() == View.VISIBLE) {
        etLocationDesc.setError(getString(R.string.special_char_exception));
      }
    }

    if (!submissionTypeEmail && !submissionTypeWeb) {
      try {
        // Any exception raised while showing the toast is swallowed.
        Toast.makeText(getContext(), "Please select submission type web/email!", Toast.LENGTH_LONG).show();
      } catch (Exception ignored) {
      }
    }

    // This condition repeats the checks above: comments must be non-empty with no special
    // characters, the description must be valid for its visibility, and one submission type must
    // be chosen.
    if (comments.length() != 0 && !CommonKt.Companion.hasEditFieldSpecialChar(comments)
        &&
            (
                locationDesc.length() == 0  && etLocationDesc.getVisibility() == View.GONE
                    ||
                    (locationDesc.length() >= 5 && locationDesc.length() <= 60 && !CommonKt.Companion.hasEditFieldSpecialChar(locationDesc) && etLocationDesc.getVisibility() == View.VISIBLE)
            )
        && (submissionTypeEmail || submissionTypeWeb)) {
      try {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", appController.getDriverDetails().getString("userId"));
        jsonObject.put("comments", comments);
        jsonObject.put("latitude", FusedLatLongConnect.getLatitude());
        jsonObject.put("longitude", FusedLatLongConnect.getLongitude());
        jsonObject.put("currentTime", Common.getCurrentHTTime(appController));
        jsonObject.put("locDesc", locationDesc);
        // The click handler never leaves both flags true, so exactly one "submissionType" value is
        // written.
        if (submissionTypeEmail) {
          jsonObject.put("submissionType", "email");
        }
        if (submissionTypeWeb) {
          jsonObject.put("submissionType", "web");
        }

        tvErrMsg.setVisibility(View.VISIBLE);
        // The callback moves its work onto the main thread with runOnUiThread, so view updates
        // happen there whatever thread calls back.
        RoadsideInspectionApi.Callback callback = response -> {
          activity.runOnUiThread(() -> {
            try {
              ProgressBar prgResponse = parentView.findViewById(R.id.progress_submission_status);
              ImageView ivDone = parentView.findViewById(R.id.iv_submission_status_done);
              ImageView ivError = parentView.findViewById(R.id.iv_submission_status_error);
              TextView tvStatus = parentView.findViewById(R.id.tv_submission_status);
              TextView tvStatusVal = parentView.findViewById(R.id.tv_submission_status_val);
              TextView tvMessage = parentView.findViewById(R.id.tv_submission_message);
              TextView tvMessageVal = parentView.findViewById(R.id.tv_submission_message_val);
              TextView tvRequestMessage = parentView.findViewById(R.id.tv_submission_request_message);
              TextView tvRequestMessageVal = parentView.findViewById(R.id.tv_submission_request_message_val);

              tvStatus.setVisibility(View.VISIBLE);
              tvStatusVal.setVisibility(View.VISIBLE);
              // The raw status is shown as is. Statuses not listed in the switch leave the icons
              // and message views as they were.
              tvStatusVal.setText(response.getString("status"));
              switch (response.getString("status")) {
                case "Success":
                case "success":
                  prgResponse.setVisibility(View.GONE);
                  ivDone.setVisibility(View.VISIBLE);
                  ivError.setVisibility(View.GONE);
                  tvMessage.setVisibility(View.VISIBLE);
                  tvRequestMessage.setVisibility(View.VISIBLE);
                  tvMessageVal.setVisibility(View.VISIBLE);
                  // A non-empty localMessage replaces the request message text. This branch does
                  // not change that value view's visibility.
                  if (!response.getString("localMessage").isEmpty()) {
                    tvRequestMessageVal.setText(response.getString("localMessage"));
                  }
                  String message = response.getString("fmcsaMessage");
                  // fmcsaMessage may itself be JSON text. For example, {"Message":"Received"}
                  // displays "Received", a JSON object without "Message" is shown raw, and
                  // unparsable text throws into the catch below.
                  if (message.startsWith("{")) {
                    JSONObject jMessage = new JSONObject(message);
                    if (jMessage.has("Message")) {
                      tvMessageVal.setText(jMessage.getString("Message"));
                    } else {
                      tvMessageVal.setText(message);
                    }
                  } else {
                    tvMessageVal.setText(message);
                  }
                  break;
                case "Completed":
                  // Completed still shows the progress spinner alongside the local message.
                  prgResponse.setVisibility(View.VISIBLE);
                  ivDone.setVisibility(View.GONE);
                  ivError.setVisibility(View.GONE);
                  tvRequestMessage.setVisibility(View.VISIBLE);
                  tvRequestMessageVal.setVisibility(View.VISIBLE);
                  tvRequestMessageVal.setText(response.getString("localMessage"));
                  tvMessage.setVisibility(View.GONE);
                  tvMessageVal.setVisibility(View.GONE);
                  break;
                case "Processing":
                  prgResponse.setVisibility(View.VISIBLE);
                  ivDone.setVisibility(View.GONE);
                  ivError.setVisibility(View.GONE);
                  tvRequestMessage.setVisibility(View.GONE);
                  tvRequestMessageVal.setVisibility(View.GONE);
                  tvMessage.setVisibility(View.GONE);
                  tvMessageVal.setVisibility(View.GONE);
                  break;
                case "error":
                case "Error":
                case "Exception":
                  prgResponse.setVisibility(View.GONE);
                  ivDone.setVisibility(View.GONE);
                  ivError.setVisibility(View.VISIBLE);
                  tvRequestMessage.setVisibility(View.VISIBLE);
                  tvRequestMessageVal.setVisibility(View.VISIBLE);
                  tvRequestMessageVal.setText(response.getString("localMessage"));
                  break;
              }


            } catch (JSONException ex) {
              // A missing key or unparsable message stops the remaining view updates for this
              // response.
              ErrorLog.jErrorLog(ex);
            }
          });
        };
        // A new API object is created for every send, carrying this fragment and the callback.
        RoadsideInspectionApi roadsideInspectionApi = new RoadsideInspectionApi(activity, appController, this, callback);
        // The progress layout, the message view and the send button are handed to transferFiles
        // together with the request.
        roadsideInspectionApi.transferFiles(jsonObject, layoutPrgBar, tvErrMsg, btnSend);
      } catch (JSONException e) {
        // A failure while building the request, such as a missing "userId" in the driver details,
        // is logged and nothing is sent.
        ErrorLog.mErrorLog(e);
      }
    }
  }

  /**
   * A color of 0 falls back to colorYellow, and a msgId of 0 gives empty text. The message line is
   * hidden only when both are 0; for example, clearFields(0, someId) shows that message in yellow.
   */
  public void clearFields(int color, int msgId) {
    String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
    etComments.setText("");
    etLocationDesc.setText("");
    layoutPrgBar.setVisibility(View.GONE);
    submissionTypeEmail = false;
    submissionTypeWeb = false;
    tvErrMsg.setText((msgId != 0) ? getResources().getString(msgId) : "");
    tvErrMsg.setTextColor(activity.getResources().getColor((color != 0) ? color : R.color.colorYellow));
    tvErrMsg.setVisibility((color != 0 || msgId != 0) ? View.VISIBLE : View.GONE);
    Common.setButtonSelection(activity, btnWeb, false);
    Common.setButtonSelection(activity, btnEmail, false);
  }

  public void clearFields() {
    clearFields(0, 0);
  }

  @Override
  public void onStart() {
    super.onStart();
    // Starts the VIN check each time the fragment becomes visible.
    appController.getApplicationCounter().startVinCheck();
    Log.i(Common.LOG_TAG, "on start");
  }

  @Override
  public void onResume() {
    super.onResume();
    appController.setCurrentActivityRunning(true);
    Log.i(Common.LOG_TAG, "ReportFragmenton resume");
  }

  @Override
  public void onPause() {
    super.onPause();
    Log.i(Common.LOG_TAG, "ReportFragmenton Pause");
  }

  @Override
  public void onStop() {
    super.onStop();
    Log.i(Common.LOG_TAG, "ReportFragmenton Stop");
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    Log.i(Common.LOG_TAG, "ReportFragmenton Destroy");
    // The shared reference is cleared without checking that it points at this fragment.
    mInstance = null;
  }

  @Override
  public void onMapReady(GoogleMap googleMap) {
    if(Configurations.showMap) {
      this.gMap = googleMap;
      // The marker starts at 0,0 with zoom 20 until updateMap supplies a position.
      this.marker = gMap.addMarker(new MarkerOptions().position(new LatLng(0.0, 0.0)));
      CameraUpdate update = CameraUpdateFactory.zoomTo(20);
      gMap.animateCamera(update);
    }
  }

  /**
   * Once the map is ready and latLng is non-null, this creates the marker or moves it and
   * recentres the camera. If the map is not ready yet, it restarts the asynchronous map setup
   * instead. A null latLng on a ready map does nothing.
   */
  public void updateMap(LatLng latLng) {
    if(Configurations.showMap) {
      Log.d(Common.LOG_TAG, "Location: " + latLng);
      if (gMap != null && latLng != null) {
        if (marker == null) {
          marker = gMap.addMarker(new MarkerOptions().position(latLng));
        } else {
          marker.setPosition(latLng);
        }
        gMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
      } else {
        if (gMap == null && mapView != null) {
          mapView.onCreate(null);
          mapView.getMapAsync(this);
        }
      }
    }
  }
}
