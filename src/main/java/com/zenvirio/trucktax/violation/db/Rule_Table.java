/*
 * Each Property pairs the Rule class with a column name and its Java value type, so query
 * conditions on ruleId, countryId or modifiedAt are type-checked when the query is built.
 */
package com.zenvirio.trucktax.violation.db;

import com.dbflow5.query.property.Property;

/**
 * The column properties of the Rule table that queries use, as DBFlow generates them from Rule.
 */
public final class Rule_Table {
  /**
   * Primary Key
   */
  public static final Property<String> ruleId = new Property<String>(Rule.class, "ruleId");

  public static final Property<Integer> countryId = new Property<Integer>(Rule.class, "countryId");

  public static final Property<Long> modifiedAt = new Property<Long>(Rule.class, "modifiedAt");
}
