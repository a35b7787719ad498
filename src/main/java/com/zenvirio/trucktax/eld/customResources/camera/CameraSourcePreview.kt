package com.zenvirio.trucktax.eld.customResources.camera

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The frame of the bill photo screen (activity_full_image) behind the camera preview; the preview
 * itself is CameraX's PreviewView (view_finder), bound by FullImageActivity.
 */
class CameraSourcePreview @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
