/*
 * Holds the SQL text, as string constants, for an SQLite event log. It covers the column list
 * shared by a current-events table and an edit-history table, the statements that create, alter
 * and drop them, and a chain of views that measure how long each duty-status run lasts. Data flows
 * one way: active eventType 1 rows are copied into a temp table, two base views collapse repeated
 * codes per user, two duration views pair each kept row with that user's next one, and three
 * filter views pick runs by code and length. The temp table must be dropped and recreated to see
 * newer events.
 */
package com.zenvirio.trucktax.eld.dbHelper;

public class StEventDutyStatusEds
{
    public static final String TABLE_EVENT_LOG_EDIT_HISTORY="event_log_edit_history";
    public static final String TABLE_ST_EVENT_LOG_EL="st_event_log_el";
    /**
     * The shared column list spells this column as the literal text user rather than using this
     * constant, so a rename must change both.
     */
    public static final String userName="user";
    static final String ssid="ssid";
    static final String vin="vin";
    public final static String eventDateTime="eventDateTime";
    static final String homeTerminalTime="homeTerminalTime";
    public final static String eventSeqId="eventSeqId";
    static final String createdBy="createdBy";
    static final String eventResequenceId ="eventResequenceId";
    static final String recordOrigin="recordOrigin";
    static final String recordStatus="recordStatus";
    static final String accumEngineHours="accumEngineHours";
    static final String accumEngineMiles="accumEngineMiles";
    static final String modifiedBy="modifiedBy";
    static final String checkSumValue="checkSumValue";
    public final static String eventCode="eventCode";
    static final String latitude="latitude";
    static final String longitude="longitude";
    /**
     * The Java names engineHours, engineMiles and engineSpeed hold the stored column names
     * vehicleHours, vehicleMiles and vehicleSpeed, and every SQL string here uses those stored
     * names.
     */
    static final String engineHours="vehicleHours";
    static final String engineMiles="vehicleMiles";
    static final String engineTime="engineTime";
    static final String locationDescription="locationDescription";
    public final static String eventComments="eventComments";
    static final String certificationDate="certificationDate";
    static final String shippingNumber="shippingNumber";
    static final String companyId="companyId";
    static final String activeStatus="activeStatus";
    static final String eventType="eventType";
    static final String engineSpeed ="vehicleSpeed";
    static final String distanceCordinates="distanceCordinates";
    static final String timeZone ="timeZone";
    static final String timeZoneId ="timeZoneId";
    static final String id="id";
     static final String malFuncIndicator                     =     "malFuncIndicator";
     static final String malFunctionDiagnoseStat              =     "malFunctionDiagnoseStat";
     static final String ddeIndicator                         =     "ddeIndicator";
     public static final String createdAt                     =     "createdAt";
     static final String modifiedAt                           =     "modifiedAt";
     static final String modelnmake                           =     "modelnmake";
     static final String osversion                            =     "osversion";
     static final String firmwareVersion                      =     "firmwareVersion";
     static final String malFuncDesc                          =     "malFuncDesc";
     static final String syncStatus                           =     "syncStatus";
     public static final String editType                      =     "editType";
    static final String coDriverIntermediate = "coDriverIntermediate";
    static final String reqTimeStamp="reqTimestamp";
    /**
     * The column definitions are joined by commas with no leading or trailing comma, so each
     * CREATE statement can add them after its own key column and close the parenthesis. A column
     * added here reaches only newly created tables; existing tables need an ALTER like those
     * below.
     */
    private static final String columns="user "+"BIGINT, "+ ssid + " BIGINT, "+vin+" TEXT, "+eventResequenceId+" TEXT, "+recordStatus+" BIGINT, "+recordOrigin+" BIGINT, "+eventType+" BIGINT, "
            +eventCode+" BIGINT, "+eventDateTime+" TEXT, "+ homeTerminalTime +" TEXT, "+ engineMiles +" TEXT, "+ engineSpeed +" TEXT, "+ engineHours +" TEXT, "+ engineTime +" TEXT, "+
            latitude+" TEXT, "+ longitude +" TEXT, "+ distanceCordinates +" TEXT, "+ malFuncIndicator +" TEXT, "+ malFunctionDiagnoseStat +" TEXT, "+ ddeIndicator +" TEXT, "+ eventComments +" TEXT, "+
            locationDescription+" TEXT, "+ checkSumValue +" TEXT, "+ shippingNumber +" TEXT, "+ activeStatus +" TEXT, "+ createdAt +" TEXT, "+ createdBy +" TEXT, "+
            modifiedAt+" TEXT, "+ modifiedBy +" TEXT, "+ companyId +" BIGINT, "+ modelnmake +" TEXT, "+ osversion +" TEXT, "+ firmwareVersion +" TEXT, "+ timeZone +" TEXT, "+ timeZoneId +" TEXT, "+
            accumEngineHours+" TEXT, "+ accumEngineMiles +" TEXT, "+ malFuncDesc +" TEXT, "+ certificationDate +" TEXT, "+ syncStatus +" TEXT, "+coDriverIntermediate+" BIGINT, "+reqTimeStamp+" TEXT";
    /**
     * The autoincrement id is the key, so many history rows may share one eventSeqId, each with
     * its own editType.
     */
    public static final String CREATE_TABLE_EVENT_LOG_EDIT_HISTORY = "CREATE TABLE IF NOT EXISTS "+TABLE_EVENT_LOG_EDIT_HISTORY+
            "(id"+" INTEGER PRIMARY KEY AUTOINCREMENT, "+eventSeqId+" BIGINT, "+ editType +" TEXT, "+columns+");";

    /**
     * Because eventSeqId is the primary key here, a second insert with the same id fails unless
     * the insert resolves the conflict.
     */
    static final String CREATE_ST_EVENT_EVENT_LOG_EL="CREATE TABLE IF NOT EXISTS "+TABLE_ST_EVENT_LOG_EL+"("+eventSeqId+" BIGINT PRIMARY KEY, "+
           columns +");";
    /**
     * For each active eventType 1 row, log_end_time is the homeTerminalTime of the same user's
     * next later active row, taken by ORDER BY with LIMIT 1. The user's latest row finds none, so
     * its end time and duration are NULL. The two times are stored as TEXT and subtracted as
     * numbers.
     */
    static final String CREATE_ST_EVENT_LOG_VIEW="create view if not exists st_event_log_view as "+
            "SELECT *, log_end_time-log_start_time as log_duration from ( SELECT user, vin, eventType,eventCode, slog."+eventSeqId+", "+
            "slog.homeTerminalTime as log_start_time, "+
            "(SELECT elog.homeTerminalTime FROM st_event_log_el elog where elog.activeStatus = '1' and slog.user = elog.user and "+
            " slog.homeTerminalTime < elog.homeTerminalTime and eventType = 1 ORDER BY " +
            " elog.homeTerminalTime LIMIT 1) AS log_end_time FROM st_event_log_el slog where slog.activeStatus = '1' and eventType = 1 order by homeTerminalTime );";

    /**
     * SQLite rejects ADD COLUMN when the column already exists, and both CREATE statements already
     * include reqTimestamp. These ALTERs therefore apply only to tables created without it.
     */
    public static final String ALTER_ADD_REQ_TIME_STAMP = "ALTER TABLE "+TABLE_ST_EVENT_LOG_EL +" ADD COLUMN "+reqTimeStamp+ " TEXT;";
    public static final String ALTER_ADD_REQ_TIME_STAMP_HISTORY = "ALTER TABLE "+TABLE_EVENT_LOG_EDIT_HISTORY +" ADD COLUMN "+reqTimeStamp+ " TEXT;";

    /**
     * This applies only to st_event_log_el, and the same duplicate-column rule holds since the
     * shared column list already has coDriverIntermediate.
     */
    public static final String ALTER_ADD_CO_DRIVER_INTERMEDIATE = "ALTER TABLE "+TABLE_ST_EVENT_LOG_EL +" ADD COLUMN "+coDriverIntermediate+ " BIGINT;";



    static final String DROP_ST_EVENT_LOG_VIEW="drop view if exists st_event_log_view";


     static final String VIEW_ST_EVENT_LOG="st_event_log_view";
    /**
     * This drops the same view as DROP_ST_EVENT_LOG_VIEW, and IF EXISTS makes either statement a
     * no-op when the view is absent.
     */
    static final String DROP_VIEW_ST_EVENT_LOG       ="DROP VIEW IF EXISTS "+VIEW_ST_EVENT_LOG +";";


    //new Views for status computation
     static final String TABLE_TEMP_USER_LOGS                         ="st_temp_user_logs";
     /**
      * Names ending in _sb belong to the chain built on the base view that keeps codes 1 and 2
      * apart; the others build on the base view that merges them.
      */
     static final String EVENT_LOG_BASE_VIEW                          ="st_event_log_base_view";
     static final String EVENT_LOG_DURATION_VIEW                      ="st_event_log_duration_view";
     static final String EVENT_LOG_DURATION_VIEW_SB                   ="st_event_log_duration_view_sb";
     static final String EVENT_LOG_DURATION_VIEW_8HRS_SB              ="st_event_log_duration_view_8_hrs_sb";
     static final String EVENT_LOG_BASE_VIEW_SB                       ="st_event_log_base_view_sb";
     static final String EVENT_LOG_DURATION_VIEW_2HRS_SB_OR_OD        ="st_event_log_duration_view_2_hrs_sb_or_od";
     static final String EVENT_LOG_DURATION_VIEW_30MIN_SB_OR_OD       ="event_log_duration_view_30_min_sb_or_od";







    /**
     * CREATE TABLE AS stores a snapshot, and the views above it read only that snapshot. IF NOT
     * EXISTS leaves an old snapshot in place, so DROP_TEMP_USER_LOGS must run first to pick up new
     * events. Rows go in sorted by homeTerminalTime, which gives the rowid order the base views
     * depend on.
     */
    static final String CREATE_TEMP_USER_LOGS                   ="CREATE TABLE IF NOT EXISTS "+ TABLE_TEMP_USER_LOGS               + " AS " +
            " SELECT user, eventCode, homeTerminalTime AS log_start_time FROM st_event_log_el WHERE eventType=1 " +
            "AND activeStatus=1  ORDER BY homeTerminalTime;";


    /**
     * Collapses runs of consecutive rows that share an eventCode, keeping only the first row of
     * each run. Codes 1 and 2 count as the same run here. For example, codes 3,3,1,2,4 keep only
     * 3,1,4. A row's neighbour is the same user's row with the next lower rowid, so this relies on
     * the temp table's rowids following the homeTerminalTime order it was filled in. Rows of other
     * users in between are skipped, so each user's rows are compared only with each other.
     */
    static final String CREATE_EVENT_LOG_BASE_VIEW              =
            "CREATE VIEW IF NOT EXISTS "                              +   EVENT_LOG_BASE_VIEW     + " AS "+
                    " WITH x " +
                    " AS ( "+
                    " SELECT rowid AS rn, * FROM st_temp_user_logs " +
                    ") "+
                    " SELECT x.* " +
                    " FROM x " +
                    " WHERE NOT (EXISTS"+
                    " ( SELECT * " +
                    " FROM x x1 " +
                    " WHERE (x1.eventCode = x.eventCode OR (x1.eventCode IN (1,2)) AND (x.eventCode IN (1,2))) "  +
                    " AND x1.rn = (SELECT MAX(x2.rn) FROM x x2 WHERE x2.user = x.user AND x2.rn < x.rn)" +
                    ")) "  +
                    " ORDER BY x.log_start_time;";

    /**
     * This matches the base view above except that only equal codes count as a repeat, so
     * 3,3,1,2,4 keeps 3,1,2,4. A user's first row has no earlier rowid, so MAX gives NULL, the
     * match fails and the row is kept.
     */
    static final String CREATE_EVENT_LOG_BASE_VIEW_SB           =
            "CREATE VIEW IF NOT EXISTS "                              +   EVENT_LOG_BASE_VIEW_SB + " AS "+
                    " WITH x AS ( SELECT rowid AS rn, * FROM st_temp_user_logs)"+
                    " SELECT x.* " +
                    " FROM x " +
                    " WHERE NOT (EXISTS"+
                    " ( SELECT * " +
                    " FROM x x1 " +
                    " WHERE (x1.eventCode = x.eventCode ) "  +
                    " AND x1.rn = (SELECT MAX(x2.rn) FROM x x2 WHERE x2.user = x.user AND x2.rn < x.rn)" +
                    ")) "  +
                    " ORDER BY x.log_start_time;";

    //column_names used in below views (Please avoid changing these column names anywhere in this file)
    static final String logStartTime                            ="log_start_time";
    static final String logDuration                             ="log_duration";
    static final String logEndTime                              ="log_end_time";
    private static final String ROW_ID                          ="rowid";
    private static final String S_LOG                              ="s_log";
    private static final String E_LOG                              ="e_log";

    /**
     * Each kept base-view row ends at the same user's next kept row's log_start_time. Because
     * repeats were collapsed, one row spans its whole run: codes 3 at 0, 3 at 10 and 1 at 20 leave
     * 3 at 0 with duration 20. The user's last row has a NULL end, so its duration is NULL. The
     * strict less-than skips a later row with an equal start time.
     */
    static final String CREATE_EVENT_LOG_DURATION_VIEW          =
            "CREATE VIEW IF NOT EXISTS "                             +    EVENT_LOG_DURATION_VIEW     + " AS " +
                    " SELECT *, "+ logEndTime+"-"+ logStartTime+" AS "+ logDuration+" FROM ( " +
                    " SELECT user, eventCode, "+ logStartTime+", ( SELECT e_log."+ logStartTime+" " +
                    "FROM st_event_log_base_view e_log WHERE "
                    + S_LOG +"."+ logStartTime  +" < e_log."+ logStartTime+" and "
                    + S_LOG +".user = e_log.user ORDER BY e_log."+ logStartTime+" LIMIT 1" +
                    ") "+" AS "+ logEndTime+" FROM st_event_log_base_view "
                    +S_LOG
                    +" ORDER BY "+ logStartTime+" );";


    /**
     * This view has the same shape but reads the _sb base view, so a code 1 run and the code 2 run
     * after it get separate durations instead of one combined row.
     */
    static final String CREATE_EVENT_LOG_DURATION_VIEW_SB       =
            "CREATE VIEW IF NOT EXISTS "                             +    EVENT_LOG_DURATION_VIEW_SB     + " AS " +
                    " SELECT *, "+ logEndTime +"-"+ logStartTime+" AS "+ logDuration+" FROM ( " +
                    " SELECT user, eventCode, "+ logStartTime+", ( SELECT e_log."+ logStartTime+" " +
                    "FROM st_event_log_base_view_sb e_log WHERE " + S_LOG +"."+ logStartTime  +" < " +
                    "e_log."+ logStartTime+" and "+ S_LOG +".user = e_log.user ORDER BY e_log."+ logStartTime +" LIMIT 1" +
                    ") "+" AS "+  logEndTime+" FROM st_event_log_base_view_sb "+ S_LOG +" ORDER BY "+ logStartTime+")";



    /**
     * The threshold 8*60*60*1000 is 28,800,000, so durations are treated as milliseconds. Only
     * code 2 rows from the _sb chain pass, so time under code 1 never adds to a code 2 run.
     */
    static final String CREATE_EVENT_LOG_DURATION_VIEW_8HRS_SB  =     "CREATE VIEW IF NOT EXISTS "+EVENT_LOG_DURATION_VIEW_8HRS_SB+" AS " +
            " SELECT * FROM "+ EVENT_LOG_DURATION_VIEW_SB +" WHERE "+logDuration+" >=(8*60*60*1000) AND eventCode=2;";
    /**
     * This reads the merged chain, so a code 1 run followed directly by code 2 appears as one row
     * labelled with the first code. Durations from 7,200,000 up to but not including 28,800,000
     * pass.
     */
    static final String CREATE_EVENT_LOG_DURATION_VIEW_2HRS_SB_OR_OD  =     "CREATE VIEW IF NOT EXISTS "+EVENT_LOG_DURATION_VIEW_2HRS_SB_OR_OD+" AS " +
            " SELECT * FROM "+ EVENT_LOG_DURATION_VIEW +" WHERE "+logDuration+" >= (2*60*60*1000) AND "+logDuration+"<(8*60*60*1000) AND eventCode IN (1,2);";
    /**
     * Durations of at least 1,800,000 pass for codes 1, 2 and 5. Any NULL duration fails these
     * comparisons, so a user's still-open last run never appears in the three filter views.
     */
    static final String CREATE_EVENT_LOG_DURATION_VIEW_30MIN_SB_OR_OD =     "CREATE VIEW IF NOT EXISTS "+EVENT_LOG_DURATION_VIEW_30MIN_SB_OR_OD+" AS " +
            " SELECT * FROM "+ EVENT_LOG_DURATION_VIEW +" WHERE "+logDuration+" >= (30*60*1000) AND eventCode IN (1,2,5);";

     static final String DROP_EVENT_LOG_BASE_VIEW                =     "DROP VIEW IF EXISTS "+EVENT_LOG_BASE_VIEW+";";
     static final String DROP_EVENT_LOG_BASE_VIEW_SB             =     "DROP VIEW IF EXISTS "+EVENT_LOG_BASE_VIEW_SB+";";
     /**
      * Dropping the table leaves the views defined, but querying any view in the chain fails until
      * CREATE_TEMP_USER_LOGS runs again.
      */
     static final String DROP_TEMP_USER_LOGS                     =     "DROP TABLE IF EXISTS "+ TABLE_TEMP_USER_LOGS +";";

     /**
      * Dropping a view does not drop the views that read from it; the filter views stay defined
      * and fail when queried until this view is recreated.
      */
     static final String DROP_EVENT_LOG_DURATION_VIEW                =     "DROP VIEW IF EXISTS "+EVENT_LOG_DURATION_VIEW+";";
     static final String DROP_EVENT_LOG_DURATION_VIEW_SB             =     "DROP VIEW IF EXISTS "+EVENT_LOG_DURATION_VIEW_SB+";";
     static final String DROP_EVENT_LOG_DURATION_VIEW_8HRS_SB        =     "DROP VIEW IF EXISTS "+EVENT_LOG_DURATION_VIEW_8HRS_SB+";";



    static final String DROP_EVENT_LOG_DURATION_VIEW_2HRS_SB_OR_OD  =     "DROP VIEW IF EXISTS "+EVENT_LOG_DURATION_VIEW_2HRS_SB_OR_OD+";";
    static final String DROP_EVENT_LOG_DURATION_VIEW_30MIN_SB_OR_OD =     "DROP VIEW IF EXISTS "+EVENT_LOG_DURATION_VIEW_30MIN_SB_OR_OD+";";


}
