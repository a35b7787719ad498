/*
 * Typed column references for FleetDetails queries. Each Property binds the model class to a
 * column name of fleet_details, so a query can compare truck_no with a String or active_status
 * with a Boolean. Only nine of the model's sixteen columns are listed here; the others can't be
 * named through this class.
 */
package com.zenvirio.trucktax.eld.db.loadSheet.table;

import com.dbflow5.query.property.Property;

/**
 * The columns of FleetDetails (table fleet_details) as query properties, as DBFlow's annotation
 * processor generates them.
 */
public final class FleetDetails_Table {
  public static final Property<Long> fleet_id = new Property<Long>(FleetDetails.class, "fleet_id");

  public static final Property<Long> company_id = new Property<Long>(FleetDetails.class, "company_id");

  public static final Property<String> plate_no = new Property<String>(FleetDetails.class, "plate_no");

  public static final Property<String> truck_no = new Property<String>(FleetDetails.class, "truck_no");

  public static final Property<String> vehicle_type = new Property<String>(FleetDetails.class, "vehicle_type");

  public static final Property<String> vin = new Property<String>(FleetDetails.class, "vin");

  public static final Property<Boolean> active_status = new Property<Boolean>(FleetDetails.class, "active_status");

  public static final Property<Long> modified_at = new Property<Long>(FleetDetails.class, "modified_at");

  public static final Property<String> sync_status = new Property<String>(FleetDetails.class, "sync_status");
}
