/*
 * Deletes aged photos from the app's folder. initiateDeleteSequence computes a cutoff eight days
 * back and asks FuelPurchaseDbHelper for the bill names still pending. It then walks each photo
 * folder under the app folder path and removes plain files last modified before the cutoff,
 * skipping pending bills.
 */
package com.zenvirio.trucktax.eld.common;

import android.util.Log;

import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.dbHelper.FuelPurchaseDbHelper;

import java.io.File;
import java.util.Set;

/**
 * Housekeeping of the photos the app keeps (fuel bills, consignment photos).
 */
public class MediaController {
    /**
     * Photos are kept for the 8 days the app keeps its load sheets and DVIRs.
     */
    private static final long KEEP_FOR = 8 * 86400000L;
    private static final String[] PHOTO_FOLDERS = {FuelPurchaseDbHelper.BILL_FOLDER, "/Consignment"};
    private final String className = getClass().getSimpleName();
    private final AppController appController;

    public MediaController(AppController appController) {
        this.appController = appController;
    }

    /**
     * Deletes the photos older than 8 days, but not the bills of fuel purchases still waiting to be
     * sent.
     */
    public void initiateDeleteSequence() {
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);
        long oldest = System.currentTimeMillis() - KEEP_FOR;
        Set<String> pendingBills = new FuelPurchaseDbHelper(appController).getPendingBills();
        for (String folder : PHOTO_FOLDERS) {
            // listFiles returns null when the folder is missing or unreadable, so that folder is
            // skipped.
            File[] files = new File(CommonKt.Companion.getAppFolderPath(appController) + folder).listFiles();
            if (files == null)
                continue;
            for (File file : files) {
                // Entries from getPendingBills are matched as "/" plus the bare file name. The
                // skip applies only in the bill folder, so a consignment photo with the same name
                // is still deleted.
                if (folder.equals(FuelPurchaseDbHelper.BILL_FOLDER) && pendingBills.contains("/" + file.getName()))
                    continue;
                // Sub-folders are never deleted. A failed delete is only logged and the walk
                // continues.
                if (file.isFile() && file.lastModified() < oldest && !file.delete())
                    Log.d(Common.LOG_TAG, "Could not delete " + file.getAbsolutePath());
            }
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
    }
}
