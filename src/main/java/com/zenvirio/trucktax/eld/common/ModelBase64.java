/*
 * Encodes images as Base64 strings without line breaks. One path renders an ImageView's drawable
 * into a fresh ARGB bitmap and PNG-compresses it. The other reads a file under the app folder by
 * plain path concatenation and encodes its bytes.
 */
package com.zenvirio.trucktax.eld.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.widget.ImageView;

import com.zenvirio.trucktax.eld.AppController;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Turns images into Base64 text for the server.
 */
public class ModelBase64 {
    private final AppController appController;

    public ModelBase64(AppController appController) {
        this.appController = appController;
    }

    /**
     * The image an ImageView shows (e.g. a signature) as Base64 PNG; "" when it shows none.
     */
    public String convertImageViewToString(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        // A drawable with no intrinsic size, such as a plain colour, reports -1, so it counts as
        // empty instead of failing in createBitmap.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0)
            return "";
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw; here they cover the whole bitmap, so the image fills it
        // at its intrinsic size.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality 100 has no effect and transparency is kept.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * A file of the app's folder (sub-folder and file name, e.g. "/Consignment" and
     * "/photo.jpg") as Base64.
     */
    public String convertFileToString(Context context, String fileName, String folder) {
        // Parts are joined with no separator added, so folder and fileName must each begin with
        // "/".
        File file = new File(CommonKt.Companion.getAppFolderPath(context) + folder + fileName);
        return Base64.encodeToString(CommonKt.Companion.getFileBytes(file), Base64.NO_WRAP);
    }
}
