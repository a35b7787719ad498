/*
 * Takes or shows photos for the load sheet and fuel purchase screens. onCreate picks the mode from
 * the intent: showImages fills a full-size view and a thumbnail strip, while startCamera binds a
 * camera controller to the activity and wires the buttons. takePicture writes each shot to a new
 * cache file and keeps it in capturedFile, the one piece of state that capture, rotate, retake,
 * accept and onDestroy share. showCapture switches between the live preview and that photo, and
 * savePicture copies the file into the app folder, deletes the cache copy and returns the new name
 * to the caller.
 */
package com.zenvirio.trucktax.eld.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.view.CameraController
import androidx.camera.view.LifecycleCameraController
import androidx.core.content.ContextCompat
import com.zenvirio.trucktax.eld.R
import com.zenvirio.trucktax.eld.common.Common
import com.zenvirio.trucktax.eld.common.CommonKt
import com.zenvirio.trucktax.eld.common.Constants
import com.zenvirio.trucktax.eld.common.ErrorLog
import com.zenvirio.trucktax.eld.databinding.ActivityFullImageBinding
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * The photo screen. With extra "display" 1 it takes a photo with the camera (fuel bill, or
 * consignment photo when "from" is "loadSheet"): preview, capture, rotate, retake or accept. An
 * accepted photo is saved in the app folder and the calling screen is started again with its file
 * name in the extra "fileName". With "display" 2 it shows the photos whose paths are in the extra
 * "images", joined by a backtick.
 */
class FullImageActivity : BaseFullActivity() {

    private val className = javaClass.simpleName
    private lateinit var binding: ActivityFullImageBinding
    private var cameraController: LifecycleCameraController? = null
    private var from: String? = null
    /**
     * The cache file of the photo now on screen, or null; set only once the camera has written it
     * and cleared on retake and after a successful save, so onDestroy deletes just a shot that was
     * not accepted.
     */
    private var capturedFile: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Name of the running method, used in the enter and exit log lines.
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_ENTER + className + " - " + methodName)
        super.onCreate(savedInstanceState)
        binding = ActivityFullImageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mContentView = binding.contentView
        hasParent = true
        from = intent.getStringExtra("from")

        binding.closeImgBtn.setOnClickListener { finish() }
        // The preview is drawn by viewFinder, so textureView stays hidden in both modes.
        binding.textureView.visibility = View.GONE
        // A missing extra counts as 1, and any value but 2 opens the camera.
        if (intent.getIntExtra("display", 1) == 2) {
            // A missing extra becomes one empty path, which decodes to nothing and leaves the
            // views empty.
            showImages(intent.getStringExtra("images") ?: "")
        } else {
            startCamera()
        }
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_EXIT + className + " - " + methodName)
    }

    override fun onDestroy() {
        // A photo taken but not accepted is dropped
        capturedFile?.delete()
        super.onDestroy()
    }

    private fun startCamera() {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName)
        showCapture(true)
        val controller = LifecycleCameraController(this)
        controller.setEnabledUseCases(CameraController.IMAGE_CAPTURE)
        controller.bindToLifecycle(this)
        binding.viewFinder.controller = controller
        cameraController = controller

        // The capture button works once the camera is ready; with no camera it stays disabled
        binding.takePictureBtn.isEnabled = false
        controller.initializationFuture.addListener({
            try {
                // get() throws if setup failed; the error is logged and the button keeps its
                // disabled state.
                controller.initializationFuture.get()
                binding.takePictureBtn.isEnabled = true
            } catch (e: Exception) {
                ErrorLog.mErrorLog(e)
            }
        }, ContextCompat.getMainExecutor(this))

        binding.takePictureBtn.setOnClickListener { takePicture() }
        binding.pictureRotateBtn.setOnClickListener { rotatePicture() }
        binding.pictureNotOkBtn.setOnClickListener {
            // Retake deletes the shot and returns to the live preview; the next capture writes a
            // new file.
            capturedFile?.delete()
            capturedFile = null
            showCapture(true)
        }
        binding.pictureOkBtn.setOnClickListener { savePicture() }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName)
    }

    private fun takePicture() {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName)
        // A timestamped name gives each shot its own cache file.
        val file = File(cacheDir, "capture_" + System.currentTimeMillis() + ".jpg")
        val outputOptions = ImageCapture.OutputFileOptions.Builder(file).build()
        try {
            cameraController?.takePicture(outputOptions, ContextCompat.getMainExecutor(this),
                object : ImageCapture.OnImageSavedCallback {
                    override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                        capturedFile = file
                        showPicture(file)
                    }

                    // A failed shot leaves capturedFile and the preview as they were.
                    override fun onError(exception: ImageCaptureException) {
                        ErrorLog.mErrorLog(exception)
                    }
                })
        } catch (e: IllegalStateException) {
            // No camera is bound
            ErrorLog.mErrorLog(e)
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName)
    }

    private fun showPicture(file: File) {
        // Decodes the file at full size, so the view shows what is on disk; this is why
        // rotatePicture rewrites the file before calling here.
        binding.fullImageView.setImageBitmap(BitmapFactory.decodeFile(file.absolutePath))
        showCapture(false)
    }

    /**
     * Turns the photo taken a quarter turn clockwise.
     */
    private fun rotatePicture() {
        val file = capturedFile ?: return
        // With no shot or an unreadable file the tap does nothing.
        val bitmap = BitmapFactory.decodeFile(file.absolutePath) ?: return
        val matrix = Matrix()
        matrix.postRotate(90f)
        // The quarter turn swaps the sides, so a 4000 × 3000 photo becomes 3000 × 4000; filtering
        // smooths the resampling.
        val rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        // The turned image overwrites the same file, so turns add up: four taps bring the photo
        // back upright, and each rewrite compresses it again at quality 90.
        if (writeJpeg(rotated, file)) showPicture(file)
    }

    /**
     * Keeps the photo in the app folder and returns its file name to the calling screen.
     */
    private fun savePicture() {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName)
        val file = capturedFile ?: return
        // The folder depends on the caller; mkdirs does nothing when it already exists.
        val folder = File(CommonKt.getAppFolderPath(this) + if (from == "loadSheet") "/Consignment" else "/Fuel Purchase Bills")
        folder.mkdirs()
        // The callers join the folder path and the file name, so the name starts with a separator
        val fileName = "/" + (if (from == "loadSheet") "Consignment_" else "Bill_") + System.currentTimeMillis() + ".jpg"
        // If the copy fails the cache file is kept and the screen stays open, so the driver can
        // accept again.
        if (CommonKt.copyFile(file, File(folder.absolutePath + fileName))) {
            file.delete()
            capturedFile = null
            // The bill taken before, not yet saved with a purchase, is replaced by this one
            intent.getStringExtra("prevPhotos")?.let { File(folder.absolutePath + it).delete() }

            val result = Intent(this, if (from == "loadSheet") LoadSheetActivity::class.java else FuelPurchaseActivity::class.java)
            result.putExtra("fileName", fileName)
            // The calling screen is started again with the file name in its intent
            result.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(result)
            finish()
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName)
    }

    private fun writeJpeg(bitmap: Bitmap, file: File): Boolean {
        return try {
            // The result is whether compress wrote the image; use closes the stream either way.
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        } catch (e: IOException) {
            ErrorLog.mErrorLog(e)
            // A file that can't be opened gives false, so rotatePicture leaves the shown photo as
            // it was.
            false
        }
    }

    /**
     * The camera preview with its capture button, or the photo taken with its rotate, retake and
     * accept buttons.
     */
    private fun showCapture(capture: Boolean) {
        binding.viewFinder.visibility = if (capture) View.VISIBLE else View.GONE
        binding.takePictureGroup.visibility = if (capture) View.VISIBLE else View.GONE
        binding.picturePreviewGroup.visibility = if (capture) View.GONE else View.VISIBLE
        binding.fullImageView.visibility = if (capture) View.GONE else View.VISIBLE
        binding.photoPreviewSetScroll.visibility = View.GONE
    }

    /**
     * Shows the first photo full size and all of them as thumbnails below; a thumbnail tapped is
     * shown full size.
     */
    private fun showImages(images: String) {
        binding.viewFinder.visibility = View.GONE
        binding.takePictureGroup.visibility = View.GONE
        binding.picturePreviewGroup.visibility = View.GONE
        binding.fullImageView.visibility = View.VISIBLE
        binding.photoPreviewSetScroll.visibility = View.VISIBLE
        binding.photoPreviewSet.removeAllViews()
        // Empty entries and files that don't decode are skipped.
        for (path in images.split("`")) {
            val bitmap = BitmapFactory.decodeFile(path) ?: continue
            // An empty strip means this is the first photo that decoded, which the full view
            // shows.
            if (binding.photoPreviewSet.childCount == 0) binding.fullImageView.setImageBitmap(bitmap)
            // Inflated with the strip as parent for its layout params but not attached, since
            // addView attaches it below.
            val thumbnail = LayoutInflater.from(this).inflate(R.layout.image_thumbnail_horizontal, binding.photoPreviewSet, false) as ImageView
            thumbnail.setImageBitmap(bitmap)
            // Each listener holds its own bitmap, so tapping a thumbnail needs no second decode.
            thumbnail.setOnClickListener { binding.fullImageView.setImageBitmap(bitmap) }
            binding.photoPreviewSet.addView(thumbnail)
        }
    }
}
