/*
 * The activity wires three buttons to the pad: clear empties the drawing, cancel returns
 * RESULT_CANCELED, and save renders the pad to a bitmap and writes it as a JPEG. SignaturePad
 * keeps every stroke in one Path that both onDraw and getBitmap paint, so what is saved is what
 * the screen shows. The file name depends only on the user id, so each save replaces the earlier
 * signature file of that driver.
 */
package com.zenvirio.trucktax.eld.signature

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.os.Bundle
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.zenvirio.trucktax.eld.AppController
import com.zenvirio.trucktax.eld.R
import com.zenvirio.trucktax.eld.common.Common
import com.zenvirio.trucktax.eld.common.CommonKt
import com.zenvirio.trucktax.eld.common.Constants
import com.zenvirio.trucktax.eld.common.ErrorLog
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * The DVIR signature pad. The driver signs with a finger; saving writes the drawing as
 * "DVIR signature/Signature_<userId>.jpeg" in the app folder and returns result code 1, which
 * DvirActivity answers by showing that file.
 */
class CaptureSignature : AppCompatActivity() {

    private val className = javaClass.simpleName
    private lateinit var signaturePad: SignaturePad

    override fun onCreate(savedInstanceState: Bundle?) {
        // methodName is taken from the stack trace at index 2 and serves only the enter and exit
        // log lines.
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_ENTER + className + " - " + methodName)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.capture_signature)
        signaturePad = findViewById(R.id.signature_pad)
        findViewById<View>(R.id.signature_clear).setOnClickListener { signaturePad.clear() }
        findViewById<View>(R.id.signature_cancel).setOnClickListener {
            setResult(RESULT_CANCELED)
            finish()
        }
        findViewById<View>(R.id.signature_save).setOnClickListener { saveSignature() }
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_EXIT + className + " - " + methodName)
    }

    private fun saveSignature() {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName)
        // An untouched or cleared pad is refused with a toast, and the screen stays open.
        if (signaturePad.isEmpty()) {
            Toast.makeText(this, R.string.signature_empty, Toast.LENGTH_SHORT).show()
            return
        }
        // Without the user id the file is named for user 0, as DvirActivity reads it
        val userId = (application as AppController).driverDetails?.optLong("userId") ?: 0L
        val folder = File(CommonKt.getAppFolderPath(this) + "/DVIR signature")
        // mkdirs returns false when the folder already exists, so its result is not checked; the
        // write below decides success.
        folder.mkdirs()
        try {
            // use closes the stream even when compress throws; 90 is the JPEG quality out of 100.
            FileOutputStream(File(folder.absolutePath + "/Signature_" + userId + ".jpeg")).use {
                signaturePad.getBitmap().compress(Bitmap.CompressFormat.JPEG, 90, it)
            }
            // Result code 1 and finish come only after the file is written; on an IOException the
            // error is logged and the pad stays open for another try.
            setResult(1)
            finish()
        } catch (e: IOException) {
            ErrorLog.mErrorLog(e)
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName)
    }

    /**
     * The drawing area: every touch stroke is added to one path, drawn in black.
     */
    class SignaturePad @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
    ) : View(context, attrs, defStyleAttr) {

        private val path = Path()
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.BLACK
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            // The width is 3 dp: on a screen of density 2.0 the stroke is 6 px wide.
            strokeWidth = 3 * resources.displayMetrics.density
        }

        fun isEmpty(): Boolean = path.isEmpty

        fun clear() {
            path.reset()
            invalidate()
        }

        /**
         * The signature on a white background, the size of the pad.
         */
        fun getBitmap(): Bitmap {
            // createBitmap throws for a zero width or height, so a pad not yet laid out still
            // gives a 1×1 image instead of failing.
            val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // JPEG keeps no alpha, so white is painted first rather than leaving the background
            // transparent.
            canvas.drawColor(Color.WHITE)
            canvas.drawPath(path, paint)
            return bitmap
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            canvas.drawPath(path, paint)
        }

        override fun onTouchEvent(event: MotionEvent): Boolean {
            // DOWN starts a new stroke with moveTo, so it isn't joined to the previous one.
            // Returning true for it is what makes the view receive the MOVE and UP events that
            // follow. Other actions, such as cancel, return false without a redraw.
            when (event.action) {
                MotionEvent.ACTION_DOWN -> path.moveTo(event.x, event.y)
                MotionEvent.ACTION_MOVE -> path.lineTo(event.x, event.y)
                MotionEvent.ACTION_UP -> {
                    path.lineTo(event.x, event.y)
                    // performClick on lift lets accessibility services and click listeners treat
                    // each finished stroke as a click.
                    performClick()
                }
                else -> return false
            }
            invalidate()
            return true
        }

        override fun performClick(): Boolean {
            return super.performClick()
        }
    }
}
