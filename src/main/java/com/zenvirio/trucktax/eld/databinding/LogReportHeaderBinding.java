/*
 * Gives typed, final references to the views in the log_report_header layout, so each lookup
 * happens once per inflated tree rather than at every use. Control runs from either inflate
 * overload through LayoutInflater.inflate and into bind. bind looks up each id in a fixed order
 * and, once all are found, hands them to the private constructor. If a lookup fails, bind stops
 * before any binding exists and throws a NullPointerException that names the missing id. The class
 * keeps no state beyond its own final fields, so every newly inflated tree needs a new binding.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

/**
 * An instance is tied to the one view tree it was bound from. Its fields are final, so
 * re-inflating the layout means calling inflate or bind again rather than reusing an old instance.
 */
public final class LogReportHeaderBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot. It is typed RelativeLayout because bind casts the
   * view it receives to that type before constructing the binding.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public field below, this is set once in the constructor and is never null after
   * bind returns, because bind refuses to construct the binding while any lookup is missing.
   */
  @NonNull
  public final TextView coDriverText;

  /**
   * Bound as a ConstraintLayout rather than a TextView. bind's lookup returns it under this type,
   * so the view with this id must really be a ConstraintLayout or bind fails with a cast error.
   */
  @NonNull
  public final ConstraintLayout logReportHeaderLayout;

  /**
   * This field and the one below are ImageViews. Nothing in this class attaches listeners or
   * images to them; any behaviour is set by the code that holds the binding.
   */
  @NonNull
  public final ImageView logReportHeaderLeftIv;

  @NonNull
  public final ImageView logReportHeaderRightIv;

  /**
   * Held as a HorizontalScrollView so callers can scroll it directly. This class does not link it
   * to the two ImageViews above.
   */
  @NonNull
  public final HorizontalScrollView logReportHeaderScroll;

  /**
   * The textViewN fields mirror ids of the same name. This class binds textView4, textView9 and
   * textView10 through textView36 except textView27, so there is no field for a textView27 id.
   */
  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView textView26;

  /**
   * Comes straight after textView26, because this class binds no textView27.
   */
  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final TextView textView30;

  @NonNull
  public final TextView textView31;

  @NonNull
  public final TextView textView32;

  @NonNull
  public final TextView textView33;

  @NonNull
  public final TextView textView34;

  @NonNull
  public final TextView textView35;

  @NonNull
  public final TextView textView36;

  /**
   * Declared after textView36 because the fields follow the string order of their ids, where
   * "textView4" sorts after "textView36" ('4' is greater than '3').
   */
  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView9;

  /**
   * Each tv field name is the camel-case form of its snake_case id; for example, tvCarrierAddr
   * comes from tv_carrier_addr. The short forms are used as they stand.
   */
  @NonNull
  public final TextView tvCarrier;

  @NonNull
  public final TextView tvCarrierAddr;

  @NonNull
  public final TextView tvCoDvrId;

  @NonNull
  public final TextView tvCrtLoc;

  @NonNull
  public final TextView tvCycle;

  @NonNull
  public final TextView tvDayPrdTme;

  @NonNull
  public final TextView tvDvrId;

  @NonNull
  public final TextView tvEldMalInc;

  @NonNull
  public final TextView tvExDvrSt;

  @NonNull
  public final TextView tvHmTmAddr;

  @NonNull
  public final TextView tvHomeTerminal;

  @NonNull
  public final TextView tvLogReportCoDriverName;

  @NonNull
  public final TextView tvLogReportDataDiagnosticIndicator;

  @NonNull
  public final TextView tvLogReportDate;

  @NonNull
  public final TextView tvLogReportDot;

  @NonNull
  public final TextView tvLogReportDriverName;

  @NonNull
  public final TextView tvLogReportEldId;

  @NonNull
  public final TextView tvLogReportEldManufacturer;

  @NonNull
  public final TextView tvLogReportLicenceNumber;

  @NonNull
  public final TextView tvLogReportLicenceState;

  @NonNull
  public final TextView tvLogReportShipperId;

  @NonNull
  public final TextView tvLogReportTimeZone;

  @NonNull
  public final TextView tvLogReportTrailerId;

  /**
   * tvMilesToday and tvMilesTodayText are two separate views with their own ids, so text set on
   * one does not show in the other.
   */
  @NonNull
  public final TextView tvMilesToday;

  @NonNull
  public final TextView tvMilesTodayText;

  @NonNull
  public final TextView tvPntDisDt;

  @NonNull
  public final TextView tvStEndEngHr;

  @NonNull
  public final TextView tvStartEndOdo;

  @NonNull
  public final TextView tvTrkTrtId;

  @NonNull
  public final TextView tvTrkTrtVin;

  @NonNull
  public final TextView tvUnDvrRec;

  /**
   * Private, so bind is the only way to build an instance, and bind calls this only after every
   * lookup has returned a non-null view. The parameter order must match the argument order at the
   * single call in bind. Most parameters are TextViews, so swapping two of them would still
   * compile and would silently bind the wrong views.
   */
  private LogReportHeaderBinding(@NonNull RelativeLayout rootView, @NonNull TextView coDriverText,
      @NonNull ConstraintLayout logReportHeaderLayout, @NonNull ImageView logReportHeaderLeftIv,
      @NonNull ImageView logReportHeaderRightIv,
      @NonNull HorizontalScrollView logReportHeaderScroll, @NonNull TextView textView10,
      @NonNull TextView textView11, @NonNull TextView textView12, @NonNull TextView textView13,
      @NonNull TextView textView14, @NonNull TextView textView15, @NonNull TextView textView16,
      @NonNull TextView textView17, @NonNull TextView textView18, @NonNull TextView textView19,
      @NonNull TextView textView20, @NonNull TextView textView21, @NonNull TextView textView22,
      @NonNull TextView textView23, @NonNull TextView textView24, @NonNull TextView textView25,
      @NonNull TextView textView26, @NonNull TextView textView28, @NonNull TextView textView29,
      @NonNull TextView textView30, @NonNull TextView textView31, @NonNull TextView textView32,
      @NonNull TextView textView33, @NonNull TextView textView34, @NonNull TextView textView35,
      @NonNull TextView textView36, @NonNull TextView textView4, @NonNull TextView textView9,
      @NonNull TextView tvCarrier, @NonNull TextView tvCarrierAddr, @NonNull TextView tvCoDvrId,
      @NonNull TextView tvCrtLoc, @NonNull TextView tvCycle, @NonNull TextView tvDayPrdTme,
      @NonNull TextView tvDvrId, @NonNull TextView tvEldMalInc, @NonNull TextView tvExDvrSt,
      @NonNull TextView tvHmTmAddr, @NonNull TextView tvHomeTerminal,
      @NonNull TextView tvLogReportCoDriverName,
      @NonNull TextView tvLogReportDataDiagnosticIndicator, @NonNull TextView tvLogReportDate,
      @NonNull TextView tvLogReportDot, @NonNull TextView tvLogReportDriverName,
      @NonNull TextView tvLogReportEldId, @NonNull TextView tvLogReportEldManufacturer,
      @NonNull TextView tvLogReportLicenceNumber, @NonNull TextView tvLogReportLicenceState,
      @NonNull TextView tvLogReportShipperId, @NonNull TextView tvLogReportTimeZone,
      @NonNull TextView tvLogReportTrailerId, @NonNull TextView tvMilesToday,
      @NonNull TextView tvMilesTodayText, @NonNull TextView tvPntDisDt,
      @NonNull TextView tvStEndEngHr, @NonNull TextView tvStartEndOdo, @NonNull TextView tvTrkTrtId,
      @NonNull TextView tvTrkTrtVin, @NonNull TextView tvUnDvrRec) {
    // Plain assignments with no checks. The non-null guarantee comes entirely from the lookups
    // bind performs before it calls this constructor.
    this.rootView = rootView;
    this.coDriverText = coDriverText;
    this.logReportHeaderLayout = logReportHeaderLayout;
    this.logReportHeaderLeftIv = logReportHeaderLeftIv;
    this.logReportHeaderRightIv = logReportHeaderRightIv;
    this.logReportHeaderScroll = logReportHeaderScroll;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.textView22 = textView22;
    this.textView23 = textView23;
    this.textView24 = textView24;
    this.textView25 = textView25;
    this.textView26 = textView26;
    this.textView28 = textView28;
    this.textView29 = textView29;
    this.textView30 = textView30;
    this.textView31 = textView31;
    this.textView32 = textView32;
    this.textView33 = textView33;
    this.textView34 = textView34;
    this.textView35 = textView35;
    this.textView36 = textView36;
    this.textView4 = textView4;
    this.textView9 = textView9;
    this.tvCarrier = tvCarrier;
    this.tvCarrierAddr = tvCarrierAddr;
    this.tvCoDvrId = tvCoDvrId;
    this.tvCrtLoc = tvCrtLoc;
    this.tvCycle = tvCycle;
    this.tvDayPrdTme = tvDayPrdTme;
    this.tvDvrId = tvDvrId;
    this.tvEldMalInc = tvEldMalInc;
    this.tvExDvrSt = tvExDvrSt;
    this.tvHmTmAddr = tvHmTmAddr;
    this.tvHomeTerminal = tvHomeTerminal;
    this.tvLogReportCoDriverName = tvLogReportCoDriverName;
    this.tvLogReportDataDiagnosticIndicator = tvLogReportDataDiagnosticIndicator;
    this.tvLogReportDate = tvLogReportDate;
    this.tvLogReportDot = tvLogReportDot;
    this.tvLogReportDriverName = tvLogReportDriverName;
    this.tvLogReportEldId = tvLogReportEldId;
    this.tvLogReportEldManufacturer = tvLogReportEldManufacturer;
    this.tvLogReportLicenceNumber = tvLogReportLicenceNumber;
    this.tvLogReportLicenceState = tvLogReportLicenceState;
    this.tvLogReportShipperId = tvLogReportShipperId;
    this.tvLogReportTimeZone = tvLogReportTimeZone;
    this.tvLogReportTrailerId = tvLogReportTrailerId;
    this.tvMilesToday = tvMilesToday;
    this.tvMilesTodayText = tvMilesTodayText;
    this.tvPntDisDt = tvPntDisDt;
    this.tvStEndEngHr = tvStEndEngHr;
    this.tvStartEndOdo = tvStartEndOdo;
    this.tvTrkTrtId = tvTrkTrtId;
    this.tvTrkTrtVin = tvTrkTrtVin;
    this.tvUnDvrRec = tvUnDvrRec;
  }

  /**
   * Meets the ViewBinding contract. The narrower RelativeLayout return type is allowed because
   * Java permits a covariant return on an override.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // This is the exact view passed to bind, so callers can attach it or give it to
    // setContentView.
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching. With a null parent the inflater has nothing
   * to build LayoutParams from, so the root's layout_ attributes do not take effect until the view
   * is added somewhere.
   */
  @NonNull
  public static LogReportHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with attachToParent false, so a null parent never reaches the addView branch.
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, it is used to build the root's LayoutParams. attachToParent decides
   * only whether the root is also added to that parent. Passing true requires a non-null parent.
   */
  @NonNull
  public static LogReportHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout root itself rather than the parent.
    // Attaching is then done by hand below, which keeps the value handed to bind the same
    // whichever flag the caller chose.
    View root = inflater.inflate(R.layout.log_report_header, parent, false);
    // When attachToParent is true and parent is null, the addView call throws NullPointerException
    // before any binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound whether or not it was attached, so a lookup failure surfaces here with the
    // same exception bind would throw on its own.
    return bind(root);
  }

  /**
   * Takes an already-inflated view, for example one inflated elsewhere or recycled. findViewById
   * searches that view and its descendants, and where an id occurs more than once only one of
   * those views is bound. The root is cast to RelativeLayout only after all lookups pass, so a
   * root of another type fails with a ClassCastException instead of the missing-view message.
   */
  @NonNull
  public static LogReportHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // A break out of this labelled block jumps past the return and lands on the error path below.
    // Leaving the block without returning therefore always means a lookup came back null. When
    // several views are missing, the earliest check in this order decides which id is reported.
    missingId: {
      // The first check. If co_driver_text and a later id are both absent, only co_driver_text is
      // named in the error.
      id = R.id.co_driver_text;
      // findViewById's generic return is inferred as TextView here. If a view with this id exists
      // but has an unrelated type, the cast throws ClassCastException rather than taking the
      // missing-view path.
      TextView coDriverText = rootView.findViewById(R.id.co_driver_text);
      if (coDriverText == null) {
        break missingId;
      }

      id = R.id.log_report_header_layout;
      // Here the lookup is inferred as ConstraintLayout, so a view with this id of any other type
      // throws ClassCastException instead of being reported as missing.
      ConstraintLayout logReportHeaderLayout = rootView.findViewById(R.id.log_report_header_layout);
      if (logReportHeaderLayout == null) {
        break missingId;
      }

      id = R.id.log_report_header_left_iv;
      ImageView logReportHeaderLeftIv = rootView.findViewById(R.id.log_report_header_left_iv);
      if (logReportHeaderLeftIv == null) {
        break missingId;
      }

      id = R.id.log_report_header_right_iv;
      ImageView logReportHeaderRightIv = rootView.findViewById(R.id.log_report_header_right_iv);
      if (logReportHeaderRightIv == null) {
        break missingId;
      }

      id = R.id.log_report_header_scroll;
      // Inferred as HorizontalScrollView. This check passes only when the id is present and the
      // view has that type.
      HorizontalScrollView logReportHeaderScroll = rootView.findViewById(R.id.log_report_header_scroll);
      if (logReportHeaderScroll == null) {
        break missingId;
      }

      // The numbered ids are checked in string order: textView10 through textView36, then
      // textView4, then textView9. So when textView4 and textView12 are both missing, the error
      // names textView12.
      id = R.id.textView10;
      TextView textView10 = rootView.findViewById(R.id.textView10);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = rootView.findViewById(R.id.textView11);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = rootView.findViewById(R.id.textView12);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = rootView.findViewById(R.id.textView13);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = rootView.findViewById(R.id.textView14);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = rootView.findViewById(R.id.textView15);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = rootView.findViewById(R.id.textView16);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = rootView.findViewById(R.id.textView17);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = rootView.findViewById(R.id.textView18);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = rootView.findViewById(R.id.textView19);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = rootView.findViewById(R.id.textView20);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = rootView.findViewById(R.id.textView21);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = rootView.findViewById(R.id.textView22);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = rootView.findViewById(R.id.textView23);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.textView24;
      TextView textView24 = rootView.findViewById(R.id.textView24);
      if (textView24 == null) {
        break missingId;
      }

      id = R.id.textView25;
      TextView textView25 = rootView.findViewById(R.id.textView25);
      if (textView25 == null) {
        break missingId;
      }

      id = R.id.textView26;
      TextView textView26 = rootView.findViewById(R.id.textView26);
      if (textView26 == null) {
        break missingId;
      }

      // No check for textView27 exists here, so the layout may have or lack such an id without
      // affecting bind.
      id = R.id.textView28;
      TextView textView28 = rootView.findViewById(R.id.textView28);
      if (textView28 == null) {
        break missingId;
      }

      id = R.id.textView29;
      TextView textView29 = rootView.findViewById(R.id.textView29);
      if (textView29 == null) {
        break missingId;
      }

      id = R.id.textView30;
      TextView textView30 = rootView.findViewById(R.id.textView30);
      if (textView30 == null) {
        break missingId;
      }

      id = R.id.textView31;
      TextView textView31 = rootView.findViewById(R.id.textView31);
      if (textView31 == null) {
        break missingId;
      }

      id = R.id.textView32;
      TextView textView32 = rootView.findViewById(R.id.textView32);
      if (textView32 == null) {
        break missingId;
      }

      id = R.id.textView33;
      TextView textView33 = rootView.findViewById(R.id.textView33);
      if (textView33 == null) {
        break missingId;
      }

      id = R.id.textView34;
      TextView textView34 = rootView.findViewById(R.id.textView34);
      if (textView34 == null) {
        break missingId;
      }

      id = R.id.textView35;
      TextView textView35 = rootView.findViewById(R.id.textView35);
      if (textView35 == null) {
        break missingId;
      }

      id = R.id.textView36;
      TextView textView36 = rootView.findViewById(R.id.textView36);
      if (textView36 == null) {
        break missingId;
      }

      // Checked only after textView36 because "textView4" sorts after "textView36" in string
      // order.
      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(R.id.textView4);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = rootView.findViewById(R.id.textView9);
      if (textView9 == null) {
        break missingId;
      }

      // The tv_ ids follow the textView ids, again in string order of their names. tv_carrier
      // comes before tv_carrier_addr because it is a prefix of it.
      id = R.id.tv_carrier;
      TextView tvCarrier = rootView.findViewById(R.id.tv_carrier);
      if (tvCarrier == null) {
        break missingId;
      }

      id = R.id.tv_carrier_addr;
      TextView tvCarrierAddr = rootView.findViewById(R.id.tv_carrier_addr);
      if (tvCarrierAddr == null) {
        break missingId;
      }

      id = R.id.tv_co_dvr_id;
      TextView tvCoDvrId = rootView.findViewById(R.id.tv_co_dvr_id);
      if (tvCoDvrId == null) {
        break missingId;
      }

      id = R.id.tv_crt_loc;
      TextView tvCrtLoc = rootView.findViewById(R.id.tv_crt_loc);
      if (tvCrtLoc == null) {
        break missingId;
      }

      id = R.id.tv_cycle;
      TextView tvCycle = rootView.findViewById(R.id.tv_cycle);
      if (tvCycle == null) {
        break missingId;
      }

      id = R.id.tv_day_prd_tme;
      TextView tvDayPrdTme = rootView.findViewById(R.id.tv_day_prd_tme);
      if (tvDayPrdTme == null) {
        break missingId;
      }

      id = R.id.tv_dvr_id;
      TextView tvDvrId = rootView.findViewById(R.id.tv_dvr_id);
      if (tvDvrId == null) {
        break missingId;
      }

      id = R.id.tv_eld_mal_inc;
      TextView tvEldMalInc = rootView.findViewById(R.id.tv_eld_mal_inc);
      if (tvEldMalInc == null) {
        break missingId;
      }

      id = R.id.tv_ex_dvr_st;
      TextView tvExDvrSt = rootView.findViewById(R.id.tv_ex_dvr_st);
      if (tvExDvrSt == null) {
        break missingId;
      }

      id = R.id.tv_hm_tm_addr;
      TextView tvHmTmAddr = rootView.findViewById(R.id.tv_hm_tm_addr);
      if (tvHmTmAddr == null) {
        break missingId;
      }

      id = R.id.tv_home_terminal;
      TextView tvHomeTerminal = rootView.findViewById(R.id.tv_home_terminal);
      if (tvHomeTerminal == null) {
        break missingId;
      }

      // The long tv_log_report_ ids continue the same string order, so
      // tv_log_report_co_driver_name is checked before tv_log_report_date.
      id = R.id.tv_log_report_co_driver_name;
      TextView tvLogReportCoDriverName = rootView.findViewById(R.id.tv_log_report_co_driver_name);
      if (tvLogReportCoDriverName == null) {
        break missingId;
      }

      id = R.id.tv_log_report_data_diagnostic_indicator;
      TextView tvLogReportDataDiagnosticIndicator = rootView.findViewById(R.id.tv_log_report_data_diagnostic_indicator);
      if (tvLogReportDataDiagnosticIndicator == null) {
        break missingId;
      }

      id = R.id.tv_log_report_date;
      TextView tvLogReportDate = rootView.findViewById(R.id.tv_log_report_date);
      if (tvLogReportDate == null) {
        break missingId;
      }

      id = R.id.tv_log_report_dot;
      TextView tvLogReportDot = rootView.findViewById(R.id.tv_log_report_dot);
      if (tvLogReportDot == null) {
        break missingId;
      }

      id = R.id.tv_log_report_driver_name;
      TextView tvLogReportDriverName = rootView.findViewById(R.id.tv_log_report_driver_name);
      if (tvLogReportDriverName == null) {
        break missingId;
      }

      id = R.id.tv_log_report_eld_id;
      TextView tvLogReportEldId = rootView.findViewById(R.id.tv_log_report_eld_id);
      if (tvLogReportEldId == null) {
        break missingId;
      }

      id = R.id.tv_log_report_eld_manufacturer;
      TextView tvLogReportEldManufacturer = rootView.findViewById(R.id.tv_log_report_eld_manufacturer);
      if (tvLogReportEldManufacturer == null) {
        break missingId;
      }

      id = R.id.tv_log_report_licence_number;
      TextView tvLogReportLicenceNumber = rootView.findViewById(R.id.tv_log_report_licence_number);
      if (tvLogReportLicenceNumber == null) {
        break missingId;
      }

      id = R.id.tv_log_report_licence_state;
      TextView tvLogReportLicenceState = rootView.findViewById(R.id.tv_log_report_licence_state);
      if (tvLogReportLicenceState == null) {
        break missingId;
      }

      id = R.id.tv_log_report_shipper_id;
      TextView tvLogReportShipperId = rootView.findViewById(R.id.tv_log_report_shipper_id);
      if (tvLogReportShipperId == null) {
        break missingId;
      }

      id = R.id.tv_log_report_time_zone;
      TextView tvLogReportTimeZone = rootView.findViewById(R.id.tv_log_report_time_zone);
      if (tvLogReportTimeZone == null) {
        break missingId;
      }

      id = R.id.tv_log_report_trailer_id;
      TextView tvLogReportTrailerId = rootView.findViewById(R.id.tv_log_report_trailer_id);
      if (tvLogReportTrailerId == null) {
        break missingId;
      }

      // tv_miles_today comes before tv_miles_today_text, since a shorter prefix sorts first. Each
      // is required on its own.
      id = R.id.tv_miles_today;
      TextView tvMilesToday = rootView.findViewById(R.id.tv_miles_today);
      if (tvMilesToday == null) {
        break missingId;
      }

      id = R.id.tv_miles_today_text;
      TextView tvMilesTodayText = rootView.findViewById(R.id.tv_miles_today_text);
      if (tvMilesTodayText == null) {
        break missingId;
      }

      id = R.id.tv_pnt_dis_dt;
      TextView tvPntDisDt = rootView.findViewById(R.id.tv_pnt_dis_dt);
      if (tvPntDisDt == null) {
        break missingId;
      }

      id = R.id.tv_st_end_eng_hr;
      TextView tvStEndEngHr = rootView.findViewById(R.id.tv_st_end_eng_hr);
      if (tvStEndEngHr == null) {
        break missingId;
      }

      id = R.id.tv_start_end_odo;
      TextView tvStartEndOdo = rootView.findViewById(R.id.tv_start_end_odo);
      if (tvStartEndOdo == null) {
        break missingId;
      }

      id = R.id.tv_trk_trt_id;
      TextView tvTrkTrtId = rootView.findViewById(R.id.tv_trk_trt_id);
      if (tvTrkTrtId == null) {
        break missingId;
      }

      id = R.id.tv_trk_trt_vin;
      TextView tvTrkTrtVin = rootView.findViewById(R.id.tv_trk_trt_vin);
      if (tvTrkTrtVin == null) {
        break missingId;
      }

      // The last lookup. The id variable ends up holding tv_un_dvr_rec only when every earlier
      // view was found and this one was not.
      id = R.id.tv_un_dvr_rec;
      TextView tvUnDvrRec = rootView.findViewById(R.id.tv_un_dvr_rec);
      if (tvUnDvrRec == null) {
        break missingId;
      }

      // Reached only when every local is non-null. The RelativeLayout cast is the final check, and
      // its argument order must match the constructor's parameters one for one.
      return new LogReportHeaderBinding((RelativeLayout) rootView, coDriverText,
          logReportHeaderLayout, logReportHeaderLeftIv, logReportHeaderRightIv,
          logReportHeaderScroll, textView10, textView11, textView12, textView13, textView14,
          textView15, textView16, textView17, textView18, textView19, textView20, textView21,
          textView22, textView23, textView24, textView25, textView26, textView28, textView29,
          textView30, textView31, textView32, textView33, textView34, textView35, textView36,
          textView4, textView9, tvCarrier, tvCarrierAddr, tvCoDvrId, tvCrtLoc, tvCycle,
          tvDayPrdTme, tvDvrId, tvEldMalInc, tvExDvrSt, tvHmTmAddr, tvHomeTerminal,
          tvLogReportCoDriverName, tvLogReportDataDiagnosticIndicator, tvLogReportDate,
          tvLogReportDot, tvLogReportDriverName, tvLogReportEldId, tvLogReportEldManufacturer,
          tvLogReportLicenceNumber, tvLogReportLicenceState, tvLogReportShipperId,
          tvLogReportTimeZone, tvLogReportTrailerId, tvMilesToday, tvMilesTodayText, tvPntDisDt,
          tvStEndEngHr, tvStartEndOdo, tvTrkTrtId, tvTrkTrtVin, tvUnDvrRec);
    }
    // Turns the numeric id of the first missing view into its full resource name for the message.
    // For example, a missing tv_cycle gives "Missing required view with ID:
    // com.zenvirio.trucktax.eld:id/tv_cycle". The id always comes from R, so the name lookup has a
    // real entry to resolve.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException even though nothing was dereferenced.
    // Callers that catch exceptions around bind or inflate must expect this type, and
    // ClassCastException for wrongly typed views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
