/*
 * Query properties for the driver_list columns of DriverDetails. Each pairs the model class with a
 * column name, so DBFlow queries can filter or order by that column with typed values. Only these
 * five columns can be named this way.
 */
package com.zenvirio.trucktax.eld.db.loadSheet.table;

import com.dbflow5.query.property.Property;

/**
 * The columns of DriverDetails (table driver_list) as query properties, as DBFlow's annotation
 * processor generates them.
 */
public final class DriverDetails_Table {
  public static final Property<Long> driver_id = new Property<Long>(DriverDetails.class, "driver_id");

  public static final Property<Long> company_id = new Property<Long>(DriverDetails.class, "company_id");

  public static final Property<String> driver_login = new Property<String>(DriverDetails.class, "driver_login");

  public static final Property<Boolean> active_status = new Property<Boolean>(DriverDetails.class, "active_status");

  public static final Property<Long> modified_at = new Property<Long>(DriverDetails.class, "modified_at");
}
