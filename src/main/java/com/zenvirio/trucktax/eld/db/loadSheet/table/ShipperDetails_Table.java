/*
 * Typed column references for ShipperDetails queries, each binding the model class to a column
 * name of shipper_details. ref_code lets a query find a shipper by its reference code. The address
 * columns are absent and can't be named through this class.
 */
package com.zenvirio.trucktax.eld.db.loadSheet.table;

import com.dbflow5.query.property.Property;

/**
 * The columns of ShipperDetails (table shipper_details) as query properties, as DBFlow's
 * annotation processor generates them.
 */
public final class ShipperDetails_Table {
  public static final Property<Long> shipper_id = new Property<Long>(ShipperDetails.class, "shipper_id");

  public static final Property<Long> company_id = new Property<Long>(ShipperDetails.class, "company_id");

  public static final Property<String> shipper_name = new Property<String>(ShipperDetails.class, "shipper_name");

  /**
   * Matches the ref_code column of referenceCode, a nullable String.
   */
  public static final Property<String> ref_code = new Property<String>(ShipperDetails.class, "ref_code");

  public static final Property<Boolean> active_status = new Property<Boolean>(ShipperDetails.class, "active_status");

  public static final Property<Long> created_at = new Property<Long>(ShipperDetails.class, "created_at");

  public static final Property<Long> created_by = new Property<Long>(ShipperDetails.class, "created_by");

  public static final Property<Long> modified_at = new Property<Long>(ShipperDetails.class, "modified_at");

  public static final Property<String> sync_status = new Property<String>(ShipperDetails.class, "sync_status");
}
