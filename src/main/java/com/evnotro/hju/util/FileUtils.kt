package com.evnotro.hju.util

import android.content.Context
import android.media.MediaScannerConnection
import java.io.File

object FileUtils {

    /**
     * Has the media store scan the saved image, so that the gallery shows it.
     */
    fun refreshBitmap2System(context: Context, file: File, fileName: String) {
        MediaScannerConnection.scanFile(context, arrayOf(file.path), arrayOf("image/png"), null)
    }
}
