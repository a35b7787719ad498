/*
 * Exposes the id and timestamp columns of CacheRecords as typed DBFlow properties, which
 * CacheRecordHandler uses to delete by id and order by time.
 */
package com.zenvirio.trucktax.eld.db.eld.table;

import com.dbflow5.query.property.Property;

/**
 * The columns of CacheRecords that queries name, as DBFlow's annotation processor generates them.
 */
public final class CacheRecords_Table {
  public static final Property<Long> id = new Property<Long>(CacheRecords.class, "id");

  public static final Property<Long> timestamp = new Property<Long>(CacheRecords.class, "timestamp");
}
