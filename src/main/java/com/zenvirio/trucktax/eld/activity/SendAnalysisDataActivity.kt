/*
 * Lets a driver upload or locally export the app's databases and shared preferences for analysis.
 * The four file names added in onCreate drive both paths. directSend passes each named file in the
 * database directory to CommonKt.sendFile and then posts every shared-preference entry as JSON.
 * export copies the same files into a timestamped folder under the app's downloads directory and
 * also into the shared Downloads collection. Progress lines go through callBack to the on-screen
 * list, and the adapter is only created in setRules during onCreate. Before Android Q, export
 * stops to request write permission, and the user must tap Export again.
 */
package com.zenvirio.trucktax.eld.activity

import android.Manifest
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.documentfile.provider.DocumentFile
import com.android.volley.Request
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.zenvirio.trucktax.eld.R
import com.zenvirio.trucktax.eld.common.Common
import com.zenvirio.trucktax.eld.common.CommonKt
import com.zenvirio.trucktax.eld.common.Configurations
import com.zenvirio.trucktax.eld.common.Constants
import com.zenvirio.trucktax.eld.common.ErrorLog
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.sql.Timestamp
import org.json.JSONException
import org.json.JSONObject

/**
 * The permission callback interface lets export's write-permission request (code 200) come back to
 * onRequestPermissionsResult.
 */
class SendAnalysisDataActivity : BaseFullActivity(), ActivityCompat.OnRequestPermissionsResultCallback {


    /**
     * These names are exact file names in the database directory: export matches them against
     * listed children, and requestDb appends them to the directory path.
     */
    var list = ArrayList<String>()
    private var adapter: ArrayAdapter<String>? = null
    private val className = "SendAnalysisDataActivity"
    /**
     * Each message goes to logcat and to the list view, which then scrolls to the newest row; the
     * adapter calls are skipped while the adapter is null.
     */
    private val callBack: CommonKt.Companion.SendFileCallBack = object : CommonKt.Companion.SendFileCallBack {
        override fun log(value: String) {
            Log.d(Common.LOG_TAG, value)
            adapter?.add(value)
            adapter?.notifyDataSetChanged()
            val listView: ListView = findViewById(R.id.tv_msg)
            listView.smoothScrollToPosition(adapter?.count ?: 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // On Android the frame at index 2 is the running method, so enter and exit log lines name
        // onCreate.
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_send_analysis_data)
        setCurrentActivity(this)
        list.clear()
        // "truckTaxEld" has no extension, so export saves its copy as "truckTaxEld.db"; the other
        // three names keep their own.
        list.add("truckTaxEld")
        list.add("loadSheet.db")
        list.add("rules.db")
        list.add("Eld.db")
        // This must follow setContentView, because createViews and setRules look up views in that
        // layout.
        createViews()
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName)
    }

    override fun onRestart() {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName)
        super.onRestart()
        // The base activity is told again which activity is current when this screen returns from
        // the stopped state.
        setCurrentActivity(this)
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName)
    }


    private fun createViews() {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName)
        mContentView = findViewById(R.id.send_analysis_fullscreen_content)
        setRules()
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName)
    }


    private fun setRules() {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName)
        val listView: ListView = findViewById(R.id.tv_msg)
        adapter = ArrayAdapter(this, R.layout.spinner_log_text)
        listView.adapter = adapter
        // The first row shows the file list as text, e.g. "[truckTaxEld, loadSheet.db, rules.db,
        // Eld.db]".
        adapter?.add(list.toString())
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName)
    }


    fun directSend(view: View?) {
        requestDb()
    }

    @Throws(IOException::class)
    fun export(view: View?) {
        callBack.log("Requesting file to export")
        // The parent of the "truckTaxEld" database path is the app's database directory, where all
        // four names are looked up.
        val dbDir = appController.getDatabasePath("truckTaxEld").parentFile
        callBack.log("Source file " + if (dbDir != null && dbDir.exists()) " found" else "not found")
        val hasPermission = packageManager
            .checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, packageName)
        callBack.log("Has Write permission: " + if (hasPermission == PackageManager.PERMISSION_GRANTED) " Granted" else " not granted")
        // Only releases before Q need the runtime grant; from Q on the copy continues without it.
        // Returning here means nothing is copied on this tap.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && hasPermission != PackageManager.PERMISSION_GRANTED) {
            callBack.log("Requesting permission")
            val perms = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")
            ActivityCompat.requestPermissions(this, perms, 200)
            return
        } else {
            callBack.log("Permissions granted")
        }
        // getExternalStorageState gives a state string, and here only its null check is used to
        // choose between the data directory and the app's downloads directory.
        var externalStoragePath = Environment.getExternalStorageState()

        var destParent: File? = null
        if (externalStoragePath == null) {
            val internalFilesPathPrefix = Environment.getDataDirectory().toString() + "/"
            destParent =
                File(internalFilesPathPrefix + resources.getString(R.string.app_name))
        } else {
            externalStoragePath =
                applicationContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.path + "/"
            destParent =
                File(externalStoragePath + resources.getString(R.string.app_name))
        }
        var success = destParent.exists()
        callBack.log("Destination Parent Folder: " + destParent.absolutePath)
        if (success) {
            callBack.log("Destination Parent Folder  found")
        } else {
            callBack.log("Destination Parent Folder not found")
        }
        if (!success) {
            callBack.log("Creating Destination Folder")
            // mkdir creates only the last folder, so it fails when the parent path is missing, and
            // then nothing is copied.
            success = destParent.mkdir()
            callBack.log("Destination Folder create " + if (success) " success" else " failed")
        }
        if (success) {
            // Timestamp.toString gives "yyyy-mm-dd hh:mm:ss.fff"; the replacements turn every
            // separator into "_", so the folder becomes "db_yyyy_mm_dd_hh_mm_ss_fff".
            val millis = System.currentTimeMillis()
            var timeStamp = Timestamp(millis).toString()
            timeStamp =
                timeStamp.replace("-", "_").replace(" ", "_").replace(".", "_").replace(":", "_")
            val dest = File(
                destParent!!.absoluteFile.toString() + "/db_" + timeStamp
            )

            success = dest.exists()
            callBack.log("Destination Folder: ${dest.absolutePath}")
            if (!success) {
                callBack.log("Destination Folder not found")
            } else {
                callBack.log("Destination Folder  found")
                success = dest.delete()
            }
            if (!success) {
                callBack.log("Creating Destination Folder")
                success = dest.mkdir()
            }
            callBack.log("Destination file create " + if (success) " success" else " failed")
            if (success) {
                // A null listing (missing directory or I/O error) is treated as empty, so only the
                // earlier log lines appear.
                val files = dbDir?.listFiles() ?: arrayOf()
                for (child in files) {
                    callBack.log("Found " + child.name)
                    // Other files in the directory are only logged. For example, "Eld.db" ends
                    // with "db" and keeps its name, while "truckTaxEld" gets ".db" added.
                    if (list.contains(child.name)) {
                        val destFile = File(
                            dest.toString() + "/" + child.name + if (child.name.endsWith("db")) "" else ".db"
                        )
                        try {
                            success = destFile.exists()
                            callBack.log("File: " + destFile.absolutePath)
                            if (!success) {
                                success = destFile.createNewFile()
                                callBack.log("File create " + if (success) " success" else " failed")
                            }
                            if (success) {
                                copyFile(child, destFile)
                                // The source file, not the new copy, is also streamed into the
                                // shared Downloads location.
                                copyFileToDownloads(applicationContext, child)
                            }
                        } catch (e: IOException) {
                            ErrorLog.mErrorLog(e)
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a target URI and streams the file into it. From Q on, a MediaStore Downloads row is
     * inserted with name, MIME type, size and a relative path under Downloads. Before Q, it uses a
     * FileProvider URI for a file in the public Downloads folder. Returns that URI, or null when
     * the insert fails.
     */
    private fun copyFileToDownloads(
        context: Context,
        downloadedFile: File,
        parentFolder: File? = null
    ): Uri? {
        val resolver: ContentResolver = context.contentResolver
        val uri: Uri? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, getName(downloadedFile))
                put(MediaStore.MediaColumns.MIME_TYPE, getMimeTypeForUri(downloadedFile))
                put(MediaStore.MediaColumns.SIZE, getSize(downloadedFile))
            }
            val sub = if (parentFolder != null) {
                // With parentFolder left at its default null, sub is empty and the relative path
                // is just the Downloads folder plus a separator.
                parentFolder.name ?: ""
            } else ""
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + File.separator + sub)
            resolver.insert(
                MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
        } else {
            // FileProvider.getUriForFile throws IllegalArgumentException unless a provider with
            // this authority is configured to cover that path.
            val authName = context.packageName + ".provider"
            val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path + File.separator + (parentFolder?.name ?: "")
            val dir = File(path)
            val dest = File(dir, getName(downloadedFile))
            FileProvider.getUriForFile(context, authName, dest)
        }

        uri?.let { finalUri ->
            resolver.openOutputStream(finalUri).use { os ->
                val buffer = ByteArray(1024)
                val bufferedInputStream = BufferedInputStream(FileInputStream(downloadedFile.absoluteFile))
                var read: Int
                while (bufferedInputStream.read(buffer, 0, buffer.size).also { read = it } != -1) {
                    os?.write(buffer, 0, read)
                }
                os?.flush()
                bufferedInputStream.close()
            }
        }

        return uri
    }


    private fun getMimeTypeForUri(finalUri: File): String {
        val documentFile = DocumentFile.fromFile(finalUri)
        // DocumentFile derives the type from the file extension. When no type is known, such as
        // for a ".db" name, it falls back to "application/octet-stream".
        return documentFile.type ?: "application/octet-stream"
    }


    private fun getName(finalUri: File): String {
        val documentFile = DocumentFile.fromFile(finalUri)
        return documentFile.name ?: ""
    }

    private fun getSize(finalUri: File): Long {
        val documentFile = DocumentFile.fromFile(finalUri)
        // For a file-backed DocumentFile this is the file's length, which is 0 when the file does
        // not exist.
        return documentFile.length()
    }

    @Throws(IOException::class)
    fun copyFile(src: File, dst: File) {
        callBack.log("Exporting file")
        FileInputStream(src).use { `in` ->
            FileOutputStream(dst).use { out ->
                // Transfer bytes from in to out
                val buf = ByteArray(1024)
                var len: Int
                while (`in`.read(buf).also { len = it } != -1) {
                    out.write(buf, 0, len)
                    // Chunk sizes go only to logcat, not to the on-screen list.
                    Log.d(Common.LOG_TAG, "Write: $len")
                }
                out.flush()
                callBack.log("Export complete")
                callBack.log("Please find the exported file in the destination:" + dst.absolutePath)
            }
        }
    }

    /**
     * Uploads only the shared preferences, without any database files.
     */
    fun sendSp(view: View?) {
        requestSp()
    }

    private fun requestDb() {
        adapter?.add("Requesting file")
        adapter?.notifyDataSetChanged()
        val dbDir = appController.getDatabasePath("truckTaxEld").parentFile
        // Each file is handed to CommonKt.sendFile with callBack, which receives its progress
        // messages; requestSp starts as soon as this loop returns.
        for (key in list) {
            val file = File(dbDir?.absolutePath + "/" + key)
            adapter?.add("Finding $file")
            CommonKt.sendFile(appController, file, callBack)
        }
        requestSp()
    }

    private fun requestSp() {
        // Every entry of the "truck_tax_eld" preferences becomes one JSON field under its own key.
        val prefs = appController.getSharedPreferences("truck_tax_eld", Context.MODE_PRIVATE)
        val entries: Map<*, *> = prefs.all
        val jsonObject = JSONObject()
        for (key in entries.keys) {
            try {
                // JSONObject.put throws for NaN or infinite numbers, and such an entry is logged
                // and left out.
                jsonObject.put(key as String, entries[key])
            } catch (e: JSONException) {
                ErrorLog.mErrorLog(e)
            }
        }
        // The body has driverId from the stored driver details, the preference map under "data",
        // and requestType "requestSp". A JSONException here is logged, and the partly built body
        // is still sent.
        val jsonBody = JSONObject()
        try {
            jsonBody.put("driverId", appController.driverDetails.getString("loginId"))
            jsonBody.put("data", jsonObject)
            jsonBody.put("requestType", "requestSp")
        } catch (e: JSONException) {
            ErrorLog.mErrorLog(e)
        }
        val url = Configurations.API_PATH + "getMobileDatasInformation"
        Log.d(Common.LOG_TAG, "Request: $jsonBody")
        // On success the response body is ignored and only a confirmation line is shown. On a
        // Volley error, the error is logged and the user is pointed to manual export.
        val payloadRequest = JsonObjectRequest(
            Request.Method.POST,
            url,
            jsonBody,
            { response: JSONObject? ->
                callBack.log("Send analysis data set SharedPreference sent successfully!")
            }
        ) { err: VolleyError ->
            ErrorLog.vErrorLog(err)
            ErrorLog.vErrorLog(err)
            callBack.log("Send analysis data set 2 failed")
            val message = "Send analysis data set 2 failed: $err"
            callBack.log("Error Message: $message")
            callBack.log("Try exporting manually")
        }
        // The POST is handed to the app's request queue under the tag "uploadSp".
        appController.addToRequestQueue(
            payloadRequest,
            "uploadSp"
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Code 200 is the one export uses. Because export returned before copying, the user is
        // told to tap Export again.
        if (requestCode == 200) {
            adapter?.add("Write permission granted. Tap 'Export' again")
            adapter?.notifyDataSetChanged()
        }
    }
}
