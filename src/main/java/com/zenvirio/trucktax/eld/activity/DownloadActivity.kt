/*
 * Lets the user pick a file from the public Downloads directory and copy it into the app's
 * databases directory under one of several fixed names. On create it asks for storage read
 * permission and lists every file whose name ends in "db" as a radio button. It rebuilds that list
 * when the permission result arrives. The layout calls downloadDb(view), which copies the file
 * only once a source file and a target database are both checked, and the copy runs synchronously.
 */
package com.zenvirio.trucktax.eld.activity

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import android.widget.RadioButton
import android.widget.Toast
import com.zenvirio.trucktax.eld.R
import com.zenvirio.trucktax.eld.common.Common
import com.zenvirio.trucktax.eld.common.CommonKt
import com.zenvirio.trucktax.eld.common.Constants
import com.zenvirio.trucktax.eld.databinding.ActivityDownloadBinding
import java.io.File
import java.util.Date

class DownloadActivity : BaseFullActivity() {
    lateinit var binding: ActivityDownloadBinding
    private var className: String = DownloadActivity::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDownloadBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Repeated in onRestart, so these are set again whenever the screen returns.
        hasParent = true
        setCurrentActivity(activity = this)
        requestPermission()
        showInternalFileList()
    }

    private fun showInternalFileList() {
        // Name of the running method, taken from the stack trace, for the enter and exit log
        // lines.
        val methodName: String = Thread.currentThread().getStackTrace()[2].getMethodName()
        Log.i(Common.LOG_TAG,
            Constants.LOG_ENTER + " " + className + " - " + methodName)
        // The public Downloads directory, where the import reads the chosen file.
        val root: File? = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        if (root != null && root.exists()) {
            // Cleared first because this runs on create and again after the permission result, and
            // would otherwise add each file twice.
            binding.downloadInternalFiles.removeAllViews()
            val fileList: Array<File>? = root.listFiles()
            if (fileList != null) {
                for (file: File in fileList) {
                    // Matches by suffix only, so both "backup.db" and "mydb" appear, while folders
                    // are skipped.
                    if (file.isFile() && file.name.endsWith("db")) {
                        val rb: RadioButton =
                            layoutInflater.inflate(R.layout.spinner_single_radio, null) as RadioButton
                        rb.text = file.name
                        // Each button needs an id for the group to report it through
                        // checkedRadioButtonId, which downloadDb uses to find the chosen file.
                        rb.id = rb.hashCode()
                        binding.downloadInternalFiles.addView(rb)
                    }
                }
            }
        }
        Log.i(Common.LOG_TAG,
            Constants.LOG_EXIT + " " + className + " - " + methodName)
    }

    override fun onRestart() {
        super.onRestart()
        hasParent = true
        setCurrentActivity(activity = this)
    }

    private fun requestPermission() {
        // Below API 23 nothing is requested, and the list is built only once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 786 is the request code; the list is built now and built again when the result
            // arrives in onRequestPermissionsResult.
            requestPermissions(arrayOf<String>(Manifest.permission.READ_EXTERNAL_STORAGE),
                786)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 786) {
            showInternalFileList()
        }
    }

    private fun downloadDb() {
        Log.d(Common.LOG_TAG, "Enter:downloadDb")
        try {
            Toast.makeText(this, "Import started." + Date(), Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            //eat exception
        }
        val rbInternal: RadioButton? =
            binding.root.findViewById(binding.downloadInternalFiles.checkedRadioButtonId)
        var exportDbName: String? = null
        // The else branch covers the case where no target is checked, which returns -1, but the
        // check below then stops the copy.
        when (binding.downloadDbTo.getCheckedRadioButtonId()) {
            R.id.download_db_to_eld -> exportDbName = "Eld.db"
            R.id.download_db_to_load_sheet -> exportDbName = "loadSheet.db"
            R.id.download_db_to_rules -> exportDbName = "rules.db"
            else -> exportDbName = "truckTaxEld"
        }
        // A RadioGroup with nothing checked returns -1, so both a source file and a target must be
        // picked.
        if (binding.downloadInternalFiles.checkedRadioButtonId > 0 && binding.downloadDbTo.getCheckedRadioButtonId() > 0) {
            val fOutDir: File? =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            if (fOutDir != null && fOutDir.exists()) {
                // The name shown is looked up in the same public Downloads directory.
                val fIn: File = File(fOutDir.path + File.separator + rbInternal!!.text)
                if (fIn.exists()) {
                    Log.d(Common.LOG_TAG, "File exists")
                    // Used only for its parent, the databases directory; choosing "rules.db"
                    // writes to rules.db in that directory.
                    val mDb: File? = appController.getDatabasePath("truckTaxEld")
                    val mDbNew: File = File(mDb?.getParent() + File.separator + exportDbName)
                    //If file does not exists, then create it
                    if (!mDbNew.exists()) {
                        mDbNew.createNewFile()
                    }
                    // The completion toast shows only when copyFile returns true; a failed copy
                    // ends with the exit log and no message.
                    if (mDbNew.exists() && CommonKt.copyFile(fIn, mDbNew)) {
                        try {
                            Toast.makeText(this, "Import complete." + Date(), Toast.LENGTH_SHORT).show()
                        } catch (e: Exception) {
                            //eat exception
                        }
                    }
                }
            }
        }
        Log.d(Common.LOG_TAG, "Exit:downloadDb")
    }

    /**
     * Public overload taking a View, so the layout can wire a click to the import.
     */
    fun downloadDb(view: View) {
        downloadDb()
    }

    /**
     * Same View-taking pattern, for the back control.
     */
    fun onBackPressed(view: View) {
        onBackPressed()
    }
}
