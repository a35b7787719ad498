/*
 * Maps LoadSheet objects to and from rows of the SQLite table load_sheet for the DBFlow library.
 * It holds one typed Property per column, the SQL text for create, insert, save, update and
 * delete, and the code that fills each statement's placeholders or rebuilds a model from a cursor
 * row. One column order is shared by ALL_COLUMN_PROPERTIES, the insert, save and update column
 * lists, and the 1-based bind indices, so adding or moving a column means changing all of them,
 * plus getProperty, loadFromCursor and the creation query, together. On insert a load_id of 0
 * becomes NULL so SQLite assigns the key, and updateAutoIncrement then writes that key back to the
 * model.
 */
package com.zenvirio.trucktax.eld.db.loadSheet.table;

import com.dbflow5.StringUtils;
import com.dbflow5.adapter.ModelAdapter;
import com.dbflow5.config.DBFlowDatabase;
import com.dbflow5.database.DatabaseStatement;
import com.dbflow5.database.DatabaseWrapper;
import com.dbflow5.database.FlowCursor;
import com.dbflow5.query.OperatorGroup;
import com.dbflow5.query.SQLite;
import com.dbflow5.query.property.IProperty;
import com.dbflow5.query.property.Property;
import org.jetbrains.annotations.NotNull;

/**
 * Apart from the database handed to the constructor, the adapter keeps no state of its own, and
 * every column constant is static, so queries can name columns without an adapter instance.
 */
public final class LoadSheet_Table extends ModelAdapter<LoadSheet> {
  /**
   * Primary Key
   */
  public static final Property<Long> load_id = new Property<Long>(LoadSheet.class, "load_id");

  public static final Property<Long> form_type = new Property<Long>(LoadSheet.class, "form_type");

  public static final Property<String> load_number = new Property<String>(LoadSheet.class, "load_number");

  public static final Property<Long> company_id = new Property<Long>(LoadSheet.class, "company_id");

  public static final Property<Long> user_id = new Property<Long>(LoadSheet.class, "user_id");

  /**
   * Held as Double so a missing reading stays null; it is bound with bindDoubleOrNull and stored
   * in a REAL column.
   */
  public static final Property<Double> odometer = new Property<Double>(LoadSheet.class, "odometer");

  public static final Property<String> drivers = new Property<String>(LoadSheet.class, "drivers");

  public static final Property<String> consignment_id = new Property<String>(LoadSheet.class, "consignment_id");

  public static final Property<String> origin_country = new Property<String>(LoadSheet.class, "origin_country");

  public static final Property<String> origin_state = new Property<String>(LoadSheet.class, "origin_state");

  public static final Property<String> origin_city = new Property<String>(LoadSheet.class, "origin_city");

  public static final Property<String> destination_country = new Property<String>(LoadSheet.class, "destination_country");

  public static final Property<String> destination_state = new Property<String>(LoadSheet.class, "destination_state");

  public static final Property<String> destination_city = new Property<String>(LoadSheet.class, "destination_city");

  public static final Property<Long> pickup_time = new Property<Long>(LoadSheet.class, "pickup_time");

  public static final Property<Long> drop_time = new Property<Long>(LoadSheet.class, "drop_time");

  public static final Property<String> trip_status = new Property<String>(LoadSheet.class, "trip_status");

  public static final Property<Long> truck_id = new Property<Long>(LoadSheet.class, "truck_id");

  public static final Property<Long> trailer_id = new Property<Long>(LoadSheet.class, "trailer_id");

  public static final Property<String> trailer_number = new Property<String>(LoadSheet.class, "trailer_number");

  public static final Property<Long> start_date = new Property<Long>(LoadSheet.class, "start_date");

  public static final Property<Long> end_date = new Property<Long>(LoadSheet.class, "end_date");

  public static final Property<Long> created_by = new Property<Long>(LoadSheet.class, "created_by");

  public static final Property<Long> created_at = new Property<Long>(LoadSheet.class, "created_at");

  public static final Property<Long> modified_by = new Property<Long>(LoadSheet.class, "modified_by");

  public static final Property<Long> modified_at = new Property<Long>(LoadSheet.class, "modified_at");

  /**
   * Unlike the other columns, the model side is a plain boolean flag (isActive/setActive), so null
   * is not kept: it is written as 1 or 0 and read back as false when the column is NULL or absent.
   */
  public static final Property<Boolean> active_status = new Property<Boolean>(LoadSheet.class, "active_status");

  public static final Property<String> sync_status = new Property<String>(LoadSheet.class, "sync_status");

  /**
   * The order here is the column order of the insert and save statements, so index i in this array
   * corresponds to bind index i + 1 in bindToInsertStatement.
   */
  @NotNull
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{load_id,form_type,load_number,company_id,user_id,odometer,drivers,consignment_id,origin_country,origin_state,origin_city,destination_country,destination_state,destination_city,pickup_time,drop_time,trip_status,truck_id,trailer_id,trailer_number,start_date,end_date,created_by,created_at,modified_by,modified_at,active_status,sync_status};

  /**
   * The database definition is only passed to the base adapter, which uses it when running the
   * statements below.
   */
  public LoadSheet_Table(@NotNull DBFlowDatabase databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  @NotNull
  public final Class<LoadSheet> getTable() {
    return LoadSheet.class;
  }

  @Override
  @NotNull
  public final Property getProperty(@NotNull String columnName) {
    // Every case label is backtick-quoted, so the name is passed through quoteIfNeeded first;
    // matching is exact and case-sensitive after that.
    @NotNull String baseString = StringUtils.quoteIfNeeded(columnName);
    switch (baseString) {
      case "`load_id`":        return load_id;
      case "`form_type`":        return form_type;
      case "`load_number`":        return load_number;
      case "`company_id`":        return company_id;
      case "`user_id`":        return user_id;
      case "`odometer`":        return odometer;
      case "`drivers`":        return drivers;
      case "`consignment_id`":        return consignment_id;
      case "`origin_country`":        return origin_country;
      case "`origin_state`":        return origin_state;
      case "`origin_city`":        return origin_city;
      case "`destination_country`":        return destination_country;
      case "`destination_state`":        return destination_state;
      case "`destination_city`":        return destination_city;
      case "`pickup_time`":        return pickup_time;
      case "`drop_time`":        return drop_time;
      case "`trip_status`":        return trip_status;
      case "`truck_id`":        return truck_id;
      case "`trailer_id`":        return trailer_id;
      case "`trailer_number`":        return trailer_number;
      case "`start_date`":        return start_date;
      case "`end_date`":        return end_date;
      case "`created_by`":        return created_by;
      case "`created_at`":        return created_at;
      case "`modified_by`":        return modified_by;
      case "`modified_at`":        return modified_at;
      case "`active_status`":        return active_status;
      case "`sync_status`":        return sync_status;
      // Any name that is not one of the 28 columns of this table ends here rather than returning
      // null.
      default:        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void updateAutoIncrement(@NotNull LoadSheet model, @NotNull Number id) {
        // Receives the row id produced by an insert whose load_id went in as NULL; for example, a
        // model inserted with loadId 0 into a table whose highest id was 4 gets 5 here, so later
        // update and delete calls address the right row.
        model.setLoadId(id.longValue());
  }

  @Override
  @NotNull
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertStatement(@NotNull DatabaseStatement statement, @NotNull LoadSheet model) {
        // Index 1 is bound as a plain long even when it is 0; the nullif(?, 0) in the insert SQL,
        // not this code, turns 0 into NULL. The OrNull binders write SQL NULL for null fields, so
        // optional values stay unset instead of becoming 0 or an empty string.
        statement.bindLong(1, model.getLoadId());
        statement.bindNumberOrNull(2, model.getFormType());
        statement.bindStringOrNull(3, model.getLoadNumber());
        statement.bindNumberOrNull(4, model.getCompanyId());
        statement.bindNumberOrNull(5, model.getUserId());
        statement.bindDoubleOrNull(6, model.getOdometer());
        statement.bindStringOrNull(7, model.getDrivers());
        statement.bindStringOrNull(8, model.getConsignmentId());
        statement.bindStringOrNull(9, model.getOriginCountry());
        statement.bindStringOrNull(10, model.getOriginState());
        statement.bindStringOrNull(11, model.getOriginCity());
        statement.bindStringOrNull(12, model.getDestinationCountry());
        statement.bindStringOrNull(13, model.getDestinationState());
        statement.bindStringOrNull(14, model.getDestinationCity());
        statement.bindNumberOrNull(15, model.getPickupTime());
        statement.bindNumberOrNull(16, model.getDropTime());
        // The trip_status column is filled from getTripState; the column and model property names
        // differ, so a search by column name will not find the getter.
        statement.bindStringOrNull(17, model.getTripState());
        statement.bindNumberOrNull(18, model.getTruckId());
        statement.bindNumberOrNull(19, model.getTrailerId());
        statement.bindStringOrNull(20, model.getTrailerNumber());
        statement.bindNumberOrNull(21, model.getStartDate());
        statement.bindNumberOrNull(22, model.getEndDate());
        statement.bindNumberOrNull(23, model.getCreatedBy());
        statement.bindNumberOrNull(24, model.getCreatedAt());
        statement.bindNumberOrNull(25, model.getModifiedBy());
        statement.bindNumberOrNull(26, model.getModifiedAt());
        // SQLite has no boolean type, so the flag is stored as INTEGER 1 for active and 0
        // otherwise.
        statement.bindLong(27, model.isActive() ? 1L : 0L);
        statement.bindStringOrNull(28, model.getSyncStatus());
  }

  @Override
  public final void bindToUpdateStatement(@NotNull DatabaseStatement statement, @NotNull LoadSheet model) {
        // Indices 1 to 28 follow the SET list of the update query in the same order as the insert
        // binder, including load_id itself.
        statement.bindLong(1, model.getLoadId());
        statement.bindNumberOrNull(2, model.getFormType());
        statement.bindStringOrNull(3, model.getLoadNumber());
        statement.bindNumberOrNull(4, model.getCompanyId());
        statement.bindNumberOrNull(5, model.getUserId());
        statement.bindDoubleOrNull(6, model.getOdometer());
        statement.bindStringOrNull(7, model.getDrivers());
        statement.bindStringOrNull(8, model.getConsignmentId());
        statement.bindStringOrNull(9, model.getOriginCountry());
        statement.bindStringOrNull(10, model.getOriginState());
        statement.bindStringOrNull(11, model.getOriginCity());
        statement.bindStringOrNull(12, model.getDestinationCountry());
        statement.bindStringOrNull(13, model.getDestinationState());
        statement.bindStringOrNull(14, model.getDestinationCity());
        statement.bindNumberOrNull(15, model.getPickupTime());
        statement.bindNumberOrNull(16, model.getDropTime());
        statement.bindStringOrNull(17, model.getTripState());
        statement.bindNumberOrNull(18, model.getTruckId());
        statement.bindNumberOrNull(19, model.getTrailerId());
        statement.bindStringOrNull(20, model.getTrailerNumber());
        statement.bindNumberOrNull(21, model.getStartDate());
        statement.bindNumberOrNull(22, model.getEndDate());
        statement.bindNumberOrNull(23, model.getCreatedBy());
        statement.bindNumberOrNull(24, model.getCreatedAt());
        statement.bindNumberOrNull(25, model.getModifiedBy());
        statement.bindNumberOrNull(26, model.getModifiedAt());
        statement.bindLong(27, model.isActive() ? 1L : 0L);
        statement.bindStringOrNull(28, model.getSyncStatus());
        // The 29th placeholder is the WHERE key; since it carries the same id as index 1, an
        // update never changes a row's primary key, and a model whose id matches no row updates
        // nothing.
        statement.bindLong(29, model.getLoadId());
  }

  @Override
  public final void bindToDeleteStatement(@NotNull DatabaseStatement statement, @NotNull LoadSheet model) {
    // The delete query has a single placeholder, so only the primary key is bound.
    statement.bindLong(1, model.getLoadId());
  }

  @Override
  @NotNull
  public final LoadSheet loadFromCursor(@NotNull FlowCursor cursor,
      @NotNull DatabaseWrapper databaseWrapper) {
    // Columns are looked up by name rather than position, so the cursor's column order does not
    // matter and a query that selects fewer columns still yields a model.
    LoadSheet model = new LoadSheet();
    model.setLoadId(cursor.getLongOrDefault("load_id"));
    // Passing null as the default keeps a NULL or missing column as null in the model instead of
    // turning it into 0.
    model.setFormType(cursor.getLongOrDefault("form_type", null));
    model.setLoadNumber(cursor.getStringOrDefault("load_number"));
    model.setCompanyId(cursor.getLongOrDefault("company_id", null));
    model.setUserId(cursor.getLongOrDefault("user_id", null));
    model.setOdometer(cursor.getDoubleOrDefault("odometer", null));
    model.setDrivers(cursor.getStringOrDefault("drivers"));
    model.setConsignmentId(cursor.getStringOrDefault("consignment_id"));
    model.setOriginCountry(cursor.getStringOrDefault("origin_country"));
    model.setOriginState(cursor.getStringOrDefault("origin_state"));
    model.setOriginCity(cursor.getStringOrDefault("origin_city"));
    model.setDestinationCountry(cursor.getStringOrDefault("destination_country"));
    model.setDestinationState(cursor.getStringOrDefault("destination_state"));
    model.setDestinationCity(cursor.getStringOrDefault("destination_city"));
    model.setPickupTime(cursor.getLongOrDefault("pickup_time", null));
    model.setDropTime(cursor.getLongOrDefault("drop_time", null));
    model.setTripState(cursor.getStringOrDefault("trip_status"));
    model.setTruckId(cursor.getLongOrDefault("truck_id", null));
    model.setTrailerId(cursor.getLongOrDefault("trailer_id", null));
    model.setTrailerNumber(cursor.getStringOrDefault("trailer_number"));
    model.setStartDate(cursor.getLongOrDefault("start_date", null));
    model.setEndDate(cursor.getLongOrDefault("end_date", null));
    model.setCreatedBy(cursor.getLongOrDefault("created_by", null));
    model.setCreatedAt(cursor.getLongOrDefault("created_at", null));
    model.setModifiedBy(cursor.getLongOrDefault("modified_by", null));
    model.setModifiedAt(cursor.getLongOrDefault("modified_at", null));
    // getColumnIndex returns -1 when the cursor has no such column; that case and a NULL value
    // both fall through to false, so a partial projection reads as inactive.
    int index_active_status = cursor.getColumnIndex("active_status");
    if(index_active_status != -1 && !cursor.isNull(index_active_status)) {
      // getBoolean reads the stored integer; with the binders above only 1 and 0 are ever written.
      model.setActive(cursor.getBoolean(index_active_status));
    } else {
      model.setActive(false);
    }
    model.setSyncStatus(cursor.getStringOrDefault("sync_status"));
    return model;
  }

  @Override
  public final boolean exists(@NotNull LoadSheet model, @NotNull DatabaseWrapper wrapper) {
    // The && short-circuits, so a model with id 0 or below is reported as absent without touching
    // the database; otherwise a COUNT query on the primary key decides.
    return model.getLoadId() > 0 && SQLite.selectCountOf().from(LoadSheet.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  @NotNull
  public final OperatorGroup getPrimaryConditionClause(@NotNull LoadSheet model) {
    // Only load_id takes part, so two models with the same id count as the same row whatever their
    // other fields hold.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(load_id.eq(model.getLoadId()));
    return clause;
  }

  @Override
  @NotNull
  public final String getCreationQuery() {
    // IF NOT EXISTS makes repeated creation harmless, and AUTOINCREMENT makes SQLite hand out ids
    // that are not reused after rows are deleted. The INTEGER and TEXT types here must stay in
    // step with the bind methods and cursor readers above.
    return "CREATE TABLE IF NOT EXISTS `load_sheet`(`load_id` INTEGER PRIMARY KEY AUTOINCREMENT, `form_type` INTEGER, `load_number` TEXT, `company_id` INTEGER, `user_id` INTEGER, `odometer` REAL, `drivers` TEXT, `consignment_id` TEXT, `origin_country` TEXT, `origin_state` TEXT, `origin_city` TEXT, `destination_country` TEXT, `destination_state` TEXT, `destination_city` TEXT, `pickup_time` INTEGER, `drop_time` INTEGER, `trip_status` TEXT, `truck_id` INTEGER, `trailer_id` INTEGER, `trailer_number` TEXT, `start_date` INTEGER, `end_date` INTEGER, `created_by` INTEGER, `created_at` INTEGER, `modified_by` INTEGER, `modified_at` INTEGER, `active_status` INTEGER, `sync_status` TEXT)";
  }

  @Override
  @NotNull
  public final String getDeleteStatementQuery() {
    // The single placeholder is filled by bindToDeleteStatement.
    return "DELETE FROM `load_sheet` WHERE `load_id`=?";
  }

  @Override
  @NotNull
  public final String getInsertStatementQuery() {
    // nullif(?, 0) yields NULL when load_id is 0, which makes SQLite pick the next key; any other
    // value is inserted as given, and a duplicate nonzero id makes this plain INSERT fail on the
    // primary key.
    return "INSERT INTO `load_sheet`(`load_id`,`form_type`,`load_number`,`company_id`,`user_id`,`odometer`,`drivers`,`consignment_id`,`origin_country`,`origin_state`,`origin_city`,`destination_country`,`destination_state`,`destination_city`,`pickup_time`,`drop_time`,`trip_status`,`truck_id`,`trailer_id`,`trailer_number`,`start_date`,`end_date`,`created_by`,`created_at`,`modified_by`,`modified_at`,`active_status`,`sync_status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  @NotNull
  public final String getSaveStatementQuery() {
    // Same columns and binding as the insert, but OR REPLACE means a nonzero load_id that already
    // exists replaces that whole row, while 0 still becomes NULL and creates a new row.
    return "INSERT OR REPLACE INTO `load_sheet`(`load_id`,`form_type`,`load_number`,`company_id`,`user_id`,`odometer`,`drivers`,`consignment_id`,`origin_country`,`origin_state`,`origin_city`,`destination_country`,`destination_state`,`destination_city`,`pickup_time`,`drop_time`,`trip_status`,`truck_id`,`trailer_id`,`trailer_number`,`start_date`,`end_date`,`created_by`,`created_at`,`modified_by`,`modified_at`,`active_status`,`sync_status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  @NotNull
  public final String getTableName() {
    // Returned with backticks, matching the quoted form used in the SQL strings of this adapter.
    return "`load_sheet`";
  }

  @Override
  @NotNull
  public final String getUpdateStatementQuery() {
    // Every column, the key included, is rewritten from the model, so fields left null in the
    // model overwrite stored values with NULL rather than keeping them.
    return "UPDATE `load_sheet` SET `load_id`=?,`form_type`=?,`load_number`=?,`company_id`=?,`user_id`=?,`odometer`=?,`drivers`=?,`consignment_id`=?,`origin_country`=?,`origin_state`=?,`origin_city`=?,`destination_country`=?,`destination_state`=?,`destination_city`=?,`pickup_time`=?,`drop_time`=?,`trip_status`=?,`truck_id`=?,`trailer_id`=?,`trailer_number`=?,`start_date`=?,`end_date`=?,`created_by`=?,`created_at`=?,`modified_by`=?,`modified_at`=?,`active_status`=?,`sync_status`=? WHERE `load_id`=?";
  }
}
