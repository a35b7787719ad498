/*
 * Gives typed access to the views of the show_stream layout. Both inflate overloads build the view
 * tree from R.layout.show_stream and then hand it to bind. bind walks the tree, finds each
 * required child by id and passes them all to the private constructor. Every path ends in bind, so
 * a binding returned from either inflate path has passed the same checks. If a child id is absent,
 * bind throws a NullPointerException naming the first missing id instead of returning a partial
 * binding. The root must be a LinearLayout, and that root object is exposed both through getRoot
 * and the streamGrid field.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class ShowStreamBinding implements ViewBinding {
  /**
   * Root of the layout that getRoot returns; it is the same object that is stored in streamGrid.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is final and set once from bind, so it stays non-null for the life of
   * the binding. Except for streamGrid, each field is found by the id that matches its name, for
   * example device_accuracy for deviceAccuracy.
   */
  @NonNull
  public final TextView deviceAccuracy;

  @NonNull
  public final TextView deviceLatitude;

  @NonNull
  public final TextView deviceLongitude;

  @NonNull
  public final TextView deviceSpeed;

  @NonNull
  public final TextView streamAltitude;

  @NonNull
  public final TextView streamBufferCurrent;

  @NonNull
  public final TextView streamBufferDelete;

  /**
   * Looked up as a LinearLayout rather than a TextView; if the view with this id has another type,
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout streamBufferParent;

  @NonNull
  public final TextView streamBufferRemaining;

  @NonNull
  public final TextView streamBufferTotal;

  @NonNull
  public final TextView streamDate;

  @NonNull
  public final TextView streamDegree;

  @NonNull
  public final TextView streamDrop;

  @NonNull
  public final TextView streamEngHours;

  @NonNull
  public final TextView streamEngStat;

  @NonNull
  public final TextView streamGpsSpeed;

  /**
   * Not looked up by id: bind sets it to the root view itself, so it refers to the same
   * LinearLayout as getRoot().
   */
  @NonNull
  public final LinearLayout streamGrid;

  @NonNull
  public final TextView streamLat;

  @NonNull
  public final TextView streamLong;

  @NonNull
  public final TextView streamNumStat;

  @NonNull
  public final TextView streamOdometer;

  @NonNull
  public final TextView streamRpm;

  @NonNull
  public final TextView streamSeq;

  @NonNull
  public final TextView streamSpeed;

  @NonNull
  public final TextView streamTime;

  @NonNull
  public final TextView streamTripDistance;

  @NonNull
  public final TextView streamTripTime;

  @NonNull
  public final TextView streamVersion;

  @NonNull
  public final TextView streamVin;

  @NonNull
  public final TextView streamVoltage;

  /**
   * Private, so bind is the only way shown to get an instance. The argument order must match the
   * call in bind exactly, because most parameters share the TextView type and a swapped pair would
   * still compile.
   */
  private ShowStreamBinding(@NonNull LinearLayout rootView, @NonNull TextView deviceAccuracy,
      @NonNull TextView deviceLatitude, @NonNull TextView deviceLongitude,
      @NonNull TextView deviceSpeed, @NonNull TextView streamAltitude,
      @NonNull TextView streamBufferCurrent, @NonNull TextView streamBufferDelete,
      @NonNull LinearLayout streamBufferParent, @NonNull TextView streamBufferRemaining,
      @NonNull TextView streamBufferTotal, @NonNull TextView streamDate,
      @NonNull TextView streamDegree, @NonNull TextView streamDrop, @NonNull TextView streamEngHours,
      @NonNull TextView streamEngStat, @NonNull TextView streamGpsSpeed,
      @NonNull LinearLayout streamGrid, @NonNull TextView streamLat, @NonNull TextView streamLong,
      @NonNull TextView streamNumStat, @NonNull TextView streamOdometer,
      @NonNull TextView streamRpm, @NonNull TextView streamSeq, @NonNull TextView streamSpeed,
      @NonNull TextView streamTime, @NonNull TextView streamTripDistance,
      @NonNull TextView streamTripTime, @NonNull TextView streamVersion,
      @NonNull TextView streamVin, @NonNull TextView streamVoltage) {
    this.rootView = rootView;
    this.deviceAccuracy = deviceAccuracy;
    this.deviceLatitude = deviceLatitude;
    this.deviceLongitude = deviceLongitude;
    this.deviceSpeed = deviceSpeed;
    this.streamAltitude = streamAltitude;
    this.streamBufferCurrent = streamBufferCurrent;
    this.streamBufferDelete = streamBufferDelete;
    this.streamBufferParent = streamBufferParent;
    this.streamBufferRemaining = streamBufferRemaining;
    this.streamBufferTotal = streamBufferTotal;
    this.streamDate = streamDate;
    this.streamDegree = streamDegree;
    this.streamDrop = streamDrop;
    this.streamEngHours = streamEngHours;
    this.streamEngStat = streamEngStat;
    this.streamGpsSpeed = streamGpsSpeed;
    this.streamGrid = streamGrid;
    this.streamLat = streamLat;
    this.streamLong = streamLong;
    this.streamNumStat = streamNumStat;
    this.streamOdometer = streamOdometer;
    this.streamRpm = streamRpm;
    this.streamSeq = streamSeq;
    this.streamSpeed = streamSpeed;
    this.streamTime = streamTime;
    this.streamTripDistance = streamTripDistance;
    this.streamTripTime = streamTripTime;
    this.streamVersion = streamVersion;
    this.streamVin = streamVin;
    this.streamVoltage = streamVoltage;
  }

  /**
   * Narrows the View return type of ViewBinding to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container from which to build layout parameters for the
   * root view.
   */
  @NonNull
  public static ShowStreamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false and attaches by hand afterwards. The returned view is therefore
    // the layout root rather than the parent, while the parent still supplies the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.show_stream, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks that a view inflated elsewhere has every required child, looking them up in the order
   * written below.
   */
  @NonNull
  public static ShowStreamBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step stores the id before the lookup, so at a break id still holds the id that failed.
    // If the assignment came after the lookup, the message would name the previous id instead. If
    // both stream_date and stream_vin are missing, only stream_date is reported, because its break
    // comes first.
    missingId: {
      id = R.id.device_accuracy;
      TextView deviceAccuracy = rootView.findViewById(id);
      if (deviceAccuracy == null) {
        break missingId;
      }

      id = R.id.device_latitude;
      TextView deviceLatitude = rootView.findViewById(id);
      if (deviceLatitude == null) {
        break missingId;
      }

      id = R.id.device_longitude;
      TextView deviceLongitude = rootView.findViewById(id);
      if (deviceLongitude == null) {
        break missingId;
      }

      id = R.id.device_speed;
      TextView deviceSpeed = rootView.findViewById(id);
      if (deviceSpeed == null) {
        break missingId;
      }

      id = R.id.stream_altitude;
      TextView streamAltitude = rootView.findViewById(id);
      if (streamAltitude == null) {
        break missingId;
      }

      id = R.id.stream_buffer_current;
      TextView streamBufferCurrent = rootView.findViewById(id);
      if (streamBufferCurrent == null) {
        break missingId;
      }

      id = R.id.stream_buffer_delete;
      TextView streamBufferDelete = rootView.findViewById(id);
      if (streamBufferDelete == null) {
        break missingId;
      }

      id = R.id.stream_buffer_parent;
      LinearLayout streamBufferParent = rootView.findViewById(id);
      if (streamBufferParent == null) {
        break missingId;
      }

      id = R.id.stream_buffer_remaining;
      TextView streamBufferRemaining = rootView.findViewById(id);
      if (streamBufferRemaining == null) {
        break missingId;
      }

      id = R.id.stream_buffer_total;
      TextView streamBufferTotal = rootView.findViewById(id);
      if (streamBufferTotal == null) {
        break missingId;
      }

      id = R.id.stream_date;
      TextView streamDate = rootView.findViewById(id);
      if (streamDate == null) {
        break missingId;
      }

      id = R.id.stream_degree;
      TextView streamDegree = rootView.findViewById(id);
      if (streamDegree == null) {
        break missingId;
      }

      id = R.id.stream_drop;
      TextView streamDrop = rootView.findViewById(id);
      if (streamDrop == null) {
        break missingId;
      }

      id = R.id.stream_eng_hours;
      TextView streamEngHours = rootView.findViewById(id);
      if (streamEngHours == null) {
        break missingId;
      }

      id = R.id.stream_eng_stat;
      TextView streamEngStat = rootView.findViewById(id);
      if (streamEngStat == null) {
        break missingId;
      }

      id = R.id.stream_gps_speed;
      TextView streamGpsSpeed = rootView.findViewById(id);
      if (streamGpsSpeed == null) {
        break missingId;
      }

      // Taken from a cast of the root, so it has no null check and no place in the error path. A
      // root that is not a LinearLayout throws ClassCastException here, before stream_lat and the
      // later children are checked.
      LinearLayout streamGrid = (LinearLayout) rootView;

      id = R.id.stream_lat;
      TextView streamLat = rootView.findViewById(id);
      if (streamLat == null) {
        break missingId;
      }

      id = R.id.stream_long;
      TextView streamLong = rootView.findViewById(id);
      if (streamLong == null) {
        break missingId;
      }

      id = R.id.stream_num_stat;
      TextView streamNumStat = rootView.findViewById(id);
      if (streamNumStat == null) {
        break missingId;
      }

      id = R.id.stream_odometer;
      TextView streamOdometer = rootView.findViewById(id);
      if (streamOdometer == null) {
        break missingId;
      }

      id = R.id.stream_rpm;
      TextView streamRpm = rootView.findViewById(id);
      if (streamRpm == null) {
        break missingId;
      }

      id = R.id.stream_seq;
      TextView streamSeq = rootView.findViewById(id);
      if (streamSeq == null) {
        break missingId;
      }

      id = R.id.stream_speed;
      TextView streamSpeed = rootView.findViewById(id);
      if (streamSpeed == null) {
        break missingId;
      }

      id = R.id.stream_time;
      TextView streamTime = rootView.findViewById(id);
      if (streamTime == null) {
        break missingId;
      }

      id = R.id.stream_trip_distance;
      TextView streamTripDistance = rootView.findViewById(id);
      if (streamTripDistance == null) {
        break missingId;
      }

      id = R.id.stream_trip_time;
      TextView streamTripTime = rootView.findViewById(id);
      if (streamTripTime == null) {
        break missingId;
      }

      id = R.id.stream_version;
      TextView streamVersion = rootView.findViewById(id);
      if (streamVersion == null) {
        break missingId;
      }

      id = R.id.stream_vin;
      TextView streamVin = rootView.findViewById(id);
      if (streamVin == null) {
        break missingId;
      }

      id = R.id.stream_voltage;
      TextView streamVoltage = rootView.findViewById(id);
      if (streamVoltage == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; returning from inside the labeled block skips
      // the error path below.
      return new ShowStreamBinding((LinearLayout) rootView, deviceAccuracy, deviceLatitude,
          deviceLongitude, deviceSpeed, streamAltitude, streamBufferCurrent, streamBufferDelete,
          streamBufferParent, streamBufferRemaining, streamBufferTotal, streamDate, streamDegree,
          streamDrop, streamEngHours, streamEngStat, streamGpsSpeed, streamGrid, streamLat,
          streamLong, streamNumStat, streamOdometer, streamRpm, streamSeq, streamSpeed, streamTime,
          streamTripDistance, streamTripTime, streamVersion, streamVin, streamVoltage);
    }
    // Turns the numeric id into its resource name in package:type/entry form, for example one
    // ending in id/stream_lat, so the message names the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled only by this NullPointerException, so a caller that wants to handle a
    // missing view has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
