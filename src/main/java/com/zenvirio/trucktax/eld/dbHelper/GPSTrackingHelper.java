package com.zenvirio.trucktax.eld.dbHelper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.bean.StEventDutyStatusEds;
import com.zenvirio.trucktax.eld.common.Calculation;
import com.zenvirio.trucktax.eld.common.Common;
import com.zenvirio.trucktax.eld.common.Configurations;
import com.zenvirio.trucktax.eld.common.Constants;
import com.zenvirio.trucktax.eld.common.DeviceDetails;
import com.zenvirio.trucktax.eld.common.ErrorLog;
import com.zenvirio.trucktax.eld.common.FusedLatLongConnect;
import com.zenvirio.trucktax.eld.common.listener.DataSyncTypes;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores GPS tracking rows in the shared "truckTaxEld" database and hands them out one at a time
 * for upload. The counters and the previous-record cache are static, so every instance shares
 * them.
 */
public class GPSTrackingHelper extends SQLiteOpenHelper
{
	private final String className;
	private AppController appController;
	
	/**
	 * @param previousData - local variable to keep track of previous data to avoid unwanted duplication.
	 * @param remainingCount - gps logs remaining count for sync
	 * @param prevRecTrackTime - previous tracking time used to restrict repeated recording
	 * @param logId - id of the last gps tracking log inserted
	 * @param newColumnChecked - avoids repetitive checking for new columns
	 */
	private static PreviousData previousData = new PreviousData();
	private static long remainingCount;
	private static long prevRecTrackTime = 0;
	private static boolean newColumnChecked = false;
	private static long logId = 0;

	/********************************************************************************************************************************************
	/
	/	Constructor
	/  	@param :	AppController
	*******************************************************************************************************************************************/
	public GPSTrackingHelper(AppController appController)  
	{
		// Schema version 35. onCreate and onUpgrade do no work here, so the gps_tracking table
		// must already exist; only the columns in checkNewColumns are added on demand.
		super(appController, "truckTaxEld", null, 35);	//	Create a read/write database if it does not already exist.
		this.className = "GPSTrackingHelper";
		this.appController = appController;

		// The cache starts with length 0. It is only loaded by the first instance, and getPrevData
		// always replaces it with a 23-slot array, even when driver details are null.
		if (previousData.data.length == 0) {
			getPrevData();
			// Finds the last index of the GPS tracking table and increments to 1.
			try (SQLiteDatabase db = getReadableDatabase()) {
				try (Cursor cursor = db.rawQuery("select max(gps_track_id) from gps_tracking", null)) {
					cursor.moveToFirst();
					if (cursor.getCount() == 1) {
						// If the highest id is 10, logId becomes 11. insertData pre-increments, so
						// the first row written by this process gets id 12. An empty table reads
						// as 0, so the first row gets id 2.
						logId = cursor.getInt(0) + 1;
					}
				}
			} catch (SQLiteException e) {
				ErrorLog.sErrorLog(e);
			} catch (Exception e) {
				ErrorLog.mErrorLog(e);
			}
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
	}
	/*****************************************************************************************
	 *  Purpose				 : To save the current GPS tracking data to DB
	 *****************************************************************************************/
	public void saveGPSTrackingList() 
	{
		try{

			// Restrict second GPS log insertion
			if((System.currentTimeMillis()-prevRecTrackTime)>0)
			{
				prevRecTrackTime = System.currentTimeMillis();

				// Runs only once per process, because of newColumnChecked.
				checkNewColumns("ssid","engineStatus","syncStatus");

				JSONObject driverDetails = appController.getDriverDetails();

				String obdLat, obdLon, gpsLat, gpsLon;
				obdLat = appController.getObdController().getLat();
				obdLon = appController.getObdController().getLon();

				// The OBD reports "-" when it has no fix; the fused location is used instead.
				if (obdLat.equals("-"))
					gpsLat = FusedLatLongConnect.getLatitude();
				else
					gpsLat = obdLat;
				if (obdLon.equals("-"))
					gpsLon = FusedLatLongConnect.getLongitude();
				else
					gpsLon = obdLon;

				String ssid = StEventDutyStatusEds.ssid;
				// For "ELD: ABC" the SSID is stored as "ABC". Other forms are kept as they are.
				if(ssid.contains("ELD:")) {
					String[] ssidArr = ssid.split(" ");
					if (ssidArr.length == 2)
						ssid = ssidArr[1].trim();
				}

				String engineStat = appController.getObdController().getEngineStat();
				String gpsVIN = appController.getObdController().getVin();
				// A leading '-' is dropped, so "-1HGC" is stored as "1HGC".
				if(gpsVIN.length()>0 && gpsVIN.charAt(0) == '-')
					gpsVIN = gpsVIN.substring(1);
				String rpm = String.valueOf(appController.getObdController().getRpm());
				String kmph = String.valueOf(appController.getObdController().getSpeed());
				String engineHours = String.valueOf(appController.getObdController().getEngineHours());
				String engineMiles = appController.getObdController().getEngineMiles();
				String tripDistance = appController.getObdController().getTripDistance();
				String tripTime = String.valueOf(appController.getObdController().getTripTime());
				String voltage = appController.getObdController().getVoltage();

				String gpsUtcDate = appController.getObdController().getDate();

				// Keeping only the hours and minutes of the UTC time
				String[] str = appController.getObdController().getTime().split(":");
				String gpsUtcTime = "";
				// "12:34:56" becomes "12:34". A value with fewer than three parts, such as
				// "12:34", leaves the time empty.
				if(str.length > 2)
					gpsUtcTime =  str[0] + ":" + str[1];
				String gpsSpeed = String.valueOf(appController.getObdController().getGpsSpeed());
				String heading  = String.valueOf(appController.getObdController().getHeading());
				String numStat  = String.valueOf(appController.getObdController().getStat());
				String gpsAltitude = String.valueOf(appController.getObdController().getAltitude());
				String dop = String.valueOf(appController.getObdController().getDop());
				String seqNo = String.valueOf(appController.getObdController().getSeq());
				String firmwareVersion = appController.getObdController().getFirmware().replace("\r\n", "") +" - "+DeviceDetails.getAppVersion();

				Calendar tStamp = Calendar.getInstance();
				// Stored time is device time shifted by the home terminal offset, not plain UTC
				// millis.
				long logTime = tStamp.getTimeInMillis()+ Calculation.getHomeTerminalOffset(appController);

				// The order of this array is the contract with insertData, which maps each index
				// to a column. Index 7 is the vehicle speed used by the duplicate check.
				String data[] = new String[]{
						driverDetails.getString("userId"),
						driverDetails.getString("companyId"),
						String.valueOf(logTime),
						ssid,
						gpsLat,
						gpsLon,
						engineStat,
						kmph,
						gpsVIN,
						rpm,
						engineMiles,
						engineHours,
						Constants.currentTimeZoneId,
						tripDistance,
						tripTime,
						voltage,
						gpsUtcDate,
						gpsUtcTime,
						gpsSpeed,
						heading,
						numStat,
						gpsAltitude,
						dop,
						seqNo,
						firmwareVersion
				};

				// This may set entries above index 8 to null. Those columns are then stored as
				// NULL instead of repeating the previous value.
				String prevSpeed = previousData.data[7];
				checkPrevData(data);

				/*
				 *  This check is done to avoid unwanted duplication
				 */
				if(!prevSpeed.equals(data[7])||
						!data[7].equals("0")
				) {
					// Skip only when the vehicle speed is unchanged and zero
					insertData(data);
				}
			}

		}catch (Exception e) {ErrorLog.mErrorLog(e);}
	}

	/**
	 * Adds any listed column that the first row's cursor does not expose, as TEXT.
	 */
	private void checkNewColumns(String... columnName) {
		if (!newColumnChecked && columnName.length > 0) {
			try (SQLiteDatabase db = getWritableDatabase()) {
				try (Cursor infoCursor = db.query("gps_tracking",
					null,
					null,
					null,
					null,
					null,
					null,
					"1")
				) {
					for (String column : columnName) {
						if (infoCursor.getColumnIndex(column) < 0) {
							switch (column) {
								case "ssid":
									db.execSQL("ALTER TABLE gps_tracking ADD COLUMN ssid TEXT;");
									break;
								case "engineStatus":
									db.execSQL("ALTER TABLE gps_tracking ADD COLUMN engineStatus TEXT;");
									break;
								case "syncStatus":
									db.execSQL("ALTER TABLE gps_tracking ADD COLUMN syncStatus TEXT;");
									break;
								default:
									db.execSQL("ALTER TABLE gps_tracking ADD COLUMN " + column + " TEXT;");
									break;
							}
						}
					}
				} catch (SQLiteException e) {
					ErrorLog.sErrorLog(e);
				} catch (Exception e) {
					ErrorLog.mErrorLog(e);
				}

				// To avoid repetitive check for new column
				newColumnChecked = true;
			} catch (SQLiteException e) {
				ErrorLog.sErrorLog(e);
			} catch (Exception e) {
				ErrorLog.mErrorLog(e);
			}
		}
	}

	private void checkPrevData(String[] data) {

		/*
		 *  When enabled, fields after index 8 that hold the same value as the previous
		 *  record are cleared, and the remaining fields are stored as the new previous data.
		 */
		if (Configurations.checkForGPSPrevData) {
			// Tracks which fields matched the previous record
			StringBuilder sameCheck = new StringBuilder();

			// Only the first 23 entries are compared, matching the cache size. The last two of the
			// 25 fields are never cleared.
			for (int i = 0;i<previousData.data.length;i++) {
				// A null cached value never matches. For entries 0–8, or on a mismatch, the new
				// value replaces the cached one.
				if (i>8 && previousData.data[i] !=null && previousData.data[i].equals(data[i])) {
					data[i] = null;
					sameCheck.append("same ");
					continue;
				}
				previousData.data[i] = data[i];
				sameCheck.append("diff ");
			}
		}
	}

	private void insertData(final String... data) {
		try (SQLiteDatabase db = getWritableDatabase()){
			ContentValues values = new ContentValues();
			// The id is taken before the insert. If the insert throws, that number is skipped.
			values.put("gps_track_id", ++logId);
			values.put("gps_user_id", data[0]);
			values.put("company_id",data[1]);
			values.put("trackTime",data[2]);
			values.put("ssid",data[3]);
			
			values.put("gps_latitude", data[4]);
			values.put("gps_longitude", data[5]);
			values.put("engineStatus", data[6]);
			values.put("gps_vehicleSpeed", data[7]);
			values.put("gps_vin", data[8]);
			
			values.put("gps_vehicleRPM", data[9]);
			values.put("gps_vehicleMiles", data[10]);
			values.put("gps_vehicleHours", data[11]);
			values.put("timeZoneId", data[12]);
			values.put("tripDistance", data[13]);
			
			values.put("tripHours", data[14]);
			values.put("voltage", data[15]);
			values.put("utcDate", data[16]);
			values.put("utcTime", data[17]);
			values.put("gpsSpeed", data[18]);
			
			values.put("courseDegree", data[19]);
			values.put("numStat", data[20]);
			values.put("altitude", data[21]);

			values.put("dop", data[22]);
			values.put("seqNo", data[23]);
			values.put("firmwareVersion", data[24]);

            // Every new row starts as "pending"; the upload queries select only pending rows.
            values.put("syncStatus","pending");

            Log.d(Common.LOG_TAG,"GPS Log id: "+logId);

			// Insert the GPS record in the GPS tracking table.
			db.insertOrThrow("gps_tracking", null, values);
			appController.updateDataSyncCallBacks(DataSyncTypes.GPS);

			// Check for the next pending GPS log
			appController.checkNextGPSLog();

		} catch (SQLiteException e) {
			ErrorLog.sErrorLog(e);
		} catch (IllegalStateException e) {
			// Only this connection-pool state error leads to a retry, on a new thread. The retry
			// calls insertData again, so it takes a fresh id. There is no retry limit.
			if (e.getMessage().contains("SQLiteConnectionPool")) {
				Log.e(Common.LOG_TAG, "GPS Save Error: " + e.getMessage());
				// Retry the insert on a new thread
				new Thread() {
					@Override
					public void run() {
						insertData(data);
					}
				}.start();
			} else {
				ErrorLog.mErrorLog(e);
			}
		}
		catch (Exception e){
			ErrorLog.mErrorLog(e);
		}
	}
	
	/****************************************************************************************
	 *	Purpose				: To fetch next available GPS tracking log to be uploaded
	 * @return				: JSONObject of GPS tracking log, or null if none is pending
	 ****************************************************************************************/
	public JSONObject getNextGPSTrackingLog() 
	{	
		String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
		// Stays null when nothing is pending or a read fails.
		JSONObject gpsTrackingObj = null;
		try (SQLiteDatabase db = getReadableDatabase()) {
			try (Cursor infoCursor = db.query("gps_tracking", null,
					"company_id>? and syncStatus =?", new String[]{"0","pending"}, null, null, "gps_track_id desc",
					"1")) {
				Log.i(Common.LOG_TAG, "" + infoCursor.getCount());
				if (infoCursor.getCount() == 1) {
					infoCursor.moveToFirst();
					// Get data and add to JSONObject
					gpsTrackingObj = new JSONObject();
					for (int a = 0; a < infoCursor.getColumnCount(); a++) {
						// Each column is copied under its own name as a string, so NULL columns
						// come out as JSON null.
						gpsTrackingObj.put(infoCursor.getColumnName(a),
								infoCursor.getString(infoCursor.getColumnIndex(infoCursor.getColumnName(a))));
					}

				}
			} catch (JSONException e) {
				ErrorLog.jErrorLog(e);
			} catch (IllegalStateException e) {
				// Ignored
			} catch (SQLiteException e) {
				ErrorLog.sErrorLog(e);
			} catch (Exception e) {
				ErrorLog.mErrorLog(e);
			}
		} catch (SQLiteException e) {
			ErrorLog.sErrorLog(e);
		} catch (Exception e) {
			ErrorLog.mErrorLog(e);
		}

		return gpsTrackingObj;
	}

	/*****************************************************************************************
	*	Purpose				 : Count for GPS logs to be synced
	* 	@return gpsLogCount  : GPS logs remaining count for sync
	*****************************************************************************************/
	public long getRemainingSyncCount()
	{
		try (SQLiteDatabase db = getReadableDatabase()) {
			try (Cursor infoCursor = db.query("gps_tracking", null, "company_id>? and syncStatus =?", new String[]{"0","pending"},
					null, null,"gps_track_id",null)) {
				infoCursor.moveToFirst();
				// On a read failure the static count keeps its previous value instead of dropping
				// to 0.
				remainingCount = infoCursor.getCount();
			} catch (SQLiteException e) {
				ErrorLog.sErrorLog(e);
			} catch (Exception e) {
				ErrorLog.mErrorLog(e);
			}
		} catch (SQLiteException e) {
			ErrorLog.sErrorLog(e);
		}
		catch (Exception e){
			ErrorLog.mErrorLog(e);
		}
		return remainingCount;
	}
	
	/****************************************************************************************
	 *	Purpose: Remove GPS log
	 * 	@param currentLogId:	log id of the GPS log which is last uploaded to the server.
	 ****************************************************************************************/
	public long removeGPSLog(long currentLogId)
	{
		String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
		Log.i(Common.LOG_TAG+" Sync", Constants.LOG_ENTER+className+" - "+methodName);
		// Count of the number of deleted records is returned.
		long removeStatus = 0;

		try (SQLiteDatabase db = getWritableDatabase()){
			/**
			 * Delete the record from the GPS tracking table.
			 */
			removeStatus = db.delete("gps_tracking","gps_track_id =?", new String[]{currentLogId+""});
			appController.updateDataSyncCallBacks(DataSyncTypes.GPS);
		} catch (SQLiteException e) {
			ErrorLog.sErrorLog(e);
		} catch (Exception e) {
			ErrorLog.mErrorLog(e);
		}

		Log.d(Common.LOG_TAG+" Sync","Remove Status: "+removeStatus);
		Log.i(Common.LOG_TAG+" Sync", Constants.LOG_EXIT+className+" - "+methodName);
		return removeStatus;
	}



	/****************************************************************************************
	 *	Purpose: Update GPS log
	 * 	@param status: new sync status of the GPS log
	 * 	@param localSeqId: log id of the GPS log which is last uploaded to the server.
	 * 	@param serverSeqId: sequence id returned by the server
	 ****************************************************************************************/
	public long updateGPSLog(String status, long localSeqId, long serverSeqId) {
		String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
		Log.i(Common.LOG_TAG + " Sync", Constants.LOG_ENTER + className + " - " + methodName);
		Log.d(Common.LOG_TAG, "socket localSeqId: " + localSeqId + "; serverSeqId: " + serverSeqId);
		// Count of the number of records updated is returned.
		long updateStatus = 0;

		try (SQLiteDatabase db = getWritableDatabase()) {
			ContentValues values = new ContentValues();
			values.put("syncStatus", status);

			/**
			 * Update the record in the GPS tracking table.
			 */
			updateStatus = db.update("gps_tracking", values, "gps_track_id =? ",
					new String[]{localSeqId + ""});
			appController.updateDataSyncCallBacks(DataSyncTypes.GPS);
			Log.d(Common.LOG_TAG, "return status: " + updateStatus);
		} catch (SQLiteException e) {
			ErrorLog.sErrorLog(e);
		} catch (Exception e) {
			ErrorLog.mErrorLog(e);
		}
		// Keeps only the latest 100 completed gps logs
		deletePrevious(100);

		Log.d(Common.LOG_TAG + " Sync", "Remove Status: " + status);
		Log.i(Common.LOG_TAG + " Sync", Constants.LOG_EXIT + className + " - " + methodName);
		Log.d(Common.LOG_TAG, "updateGPSLog: " + updateStatus);
		return updateStatus;
	}

	/**
	 * With preserve 0, every "complete" row is deleted. Otherwise, the newest preserve complete
	 * rows are kept.
	 */
	public void deletePrevious(int preserve) {
		String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
		Log.i(Common.LOG_TAG,Constants.LOG_ENTER+className+" - "+methodName);

		String table = "gps_tracking";
		String trackIdColumnName = "gps_track_id";
		String syncStatusColumnName = "syncStatus";
		String syncStatusComplete = "complete";
		String whereClause = null;
		String whereArgs[] = null;

		if (preserve == 0) {
			// This query will only take the entries that have sync status as "Complete"
			whereClause = syncStatusColumnName+" in (?)";
			whereArgs = new String[]{syncStatusComplete};
		}
		else {
			long checkTrackId = 0;

			try (SQLiteDatabase db = getReadableDatabase()) {
				Cursor cursor = null;

				try {
					/*
					 *  This query will take the descending sorted entries from total
					 * entries where sync status as complete and take the last trackId.
					 * Then completed entries older than that trackId will be deleted.
					 */
					cursor = db.query(table, new String[]{trackIdColumnName}, syncStatusColumnName
									+ " in (?)", new String[]{syncStatusComplete}, null, null,
							trackIdColumnName + " desc", String.valueOf(preserve));
					// The query is sorted by id, highest first, and limited to preserve rows. The
					// last row is therefore the oldest one kept. For example, with 150 complete
					// rows with ids 1–150 and preserve 100, that row is id 51, and ids 1–50 are
					// deleted.
					cursor.moveToLast();

					if (cursor.getCount() > 0) {
						// With no complete rows, checkTrackId stays 0 and the delete matches only
						// ids below 0.
						checkTrackId = cursor.getLong(cursor.getColumnIndex(trackIdColumnName));
					}

					whereClause = syncStatusColumnName+" in (?)"+" and "+trackIdColumnName+" < ?";
					whereArgs = new String[]{syncStatusComplete,String.valueOf(checkTrackId)};

				} finally {
					if (cursor != null) {
						cursor.close();
					}
				}
			}
			catch (SQLiteException e) {
				ErrorLog.sErrorLog(e);
			}
			catch (Exception e) {
				ErrorLog.mErrorLog(e);
			}
		}

		// whereClause stays null if the lookup failed, so nothing is deleted in that case.
		if (whereClause != null) {
			try(SQLiteDatabase db = getWritableDatabase()) {
				db.delete(table, whereClause, whereArgs);
				appController.updateDataSyncCallBacks(DataSyncTypes.GPS);
			}
			catch (SQLiteException e) {
				ErrorLog.sErrorLog(e);
			}
			catch (Exception e) {
				ErrorLog.mErrorLog(e);
			}
		}
		Log.i(Common.LOG_TAG,Constants.LOG_EXIT+className+" - "+methodName);
	}

	private void getPrevData() {
		// The 23 slots follow the entry order of the saved record. They are filled from the latest
		// stored column values so the first new record can be compared against them.
		previousData.data = new String[23];
		JSONObject driverDetails = appController.getDriverDetails();
		if (driverDetails!=null) {
			try {
				previousData.data[0] = driverDetails.getString("userId");
				previousData.data[1] = driverDetails.getString("companyId");
				// Index 2 holds the timestamp, which is never compared, so a placeholder is
				// enough.
				previousData.data[2] = "0";
				previousData.data[3] = getLastRecordedDataByColumn("gps_vin");
				previousData.data[4] =getLastRecordedDataByColumn("gps_latitude");
				previousData.data[5] = getLastRecordedDataByColumn("gps_longitude");
				previousData.data[6] = getLastRecordedDataByColumn("gps_vehicleRPM");
				previousData.data[7] = getLastRecordedDataByColumn("gps_vehicleSpeed");
				previousData.data[8] = getLastRecordedDataByColumn("gps_vehicleMiles");
				previousData.data[9] = getLastRecordedDataByColumn("gps_vehicleHours");
				previousData.data[10] = getLastRecordedDataByColumn("timeZoneId");
				previousData.data[11] = getLastRecordedDataByColumn("tripDistance");
				previousData.data[12] = getLastRecordedDataByColumn("tripHours");
				previousData.data[13] = getLastRecordedDataByColumn("voltage");
				previousData.data[14] = getLastRecordedDataByColumn("utcDate");
				previousData.data[15] = getLastRecordedDataByColumn("utcTime");
				previousData.data[16] = getLastRecordedDataByColumn("gpsSpeed");
				previousData.data[17] = getLastRecordedDataByColumn("courseDegree");
				previousData.data[18] = getLastRecordedDataByColumn("numStat");
				previousData.data[19] = getLastRecordedDataByColumn("altitude");
				previousData.data[20] = getLastRecordedDataByColumn("dop");
				previousData.data[21] = getLastRecordedDataByColumn("seqNo");
				previousData.data[22] = getLastRecordedDataByColumn("firmwareVersion");
			} catch (JSONException e) {
				ErrorLog.mErrorLog(e);
			}
		}
	}

	// Returns a non-null value of the given column, or an empty string if none is found
	private String getLastRecordedDataByColumn(String columnName) {
		// An empty string means the column has no non-null value or could not be read.
		String value = "";

		try (SQLiteDatabase db = getReadableDatabase()) {
			try (Cursor cursor = db.query("gps_tracking",
					new String[]{columnName},
					columnName+" is not null",
					null, null, null, null, "1")) {

				if (cursor.moveToFirst()) {
					value = cursor.getString(0);
				}
			}
		} catch (SQLiteException e) {
			ErrorLog.sErrorLog(e);
		} catch (Exception e) {
			ErrorLog.mErrorLog(e);
		}

		return value;
	}

	private static class PreviousData {
		private String[] data = new String[0];
	}
}
