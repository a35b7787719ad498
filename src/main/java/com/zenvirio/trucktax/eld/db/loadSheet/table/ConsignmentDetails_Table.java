/*
 * Typed DBFlow properties for six columns of consignment_details, named by their SQL column names
 * rather than the Kotlin property names. They are used to build where and order clauses in
 * queries.
 */
package com.zenvirio.trucktax.eld.db.loadSheet.table;

import com.dbflow5.query.property.Property;

/**
 * The columns of ConsignmentDetails (table consignment_details) as query properties, as DBFlow's
 * annotation processor generates them.
 */
public final class ConsignmentDetails_Table {
  public static final Property<Long> consignment_id = new Property<Long>(ConsignmentDetails.class, "consignment_id");

  public static final Property<Long> load_id = new Property<Long>(ConsignmentDetails.class, "load_id");

  public static final Property<Long> company_id = new Property<Long>(ConsignmentDetails.class, "company_id");

  public static final Property<String> shipper_ref = new Property<String>(ConsignmentDetails.class, "shipper_ref");

  /**
   * Boolean-typed to match the active property stored in this column.
   */
  public static final Property<Boolean> active_status = new Property<Boolean>(ConsignmentDetails.class, "active_status");

  public static final Property<String> sync_status = new Property<String>(ConsignmentDetails.class, "sync_status");
}
