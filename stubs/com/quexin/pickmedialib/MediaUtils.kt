// Stand-in for com.quexin.pickmedialib, which is not served: file names and the phone's media store.
package com.quexin.pickmedialib

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.provider.MediaStore

import java.io.File
import kotlin.random.Random

object FileUtils {
    /** The time and a random part, so that two files made in the same millisecond differ. */
    @JvmStatic
    fun getRandomFileName() = "${System.currentTimeMillis()}_${Random.nextInt(10000)}"

    @JvmStatic
    fun delFile(path: String) = File(path).delete()
}

object MediaUtils {
    /** Asks the media scanner to add the file to the media store. */
    @JvmStatic
    fun refreshSystemMedia(context: Context, path: String) = MediaScannerConnection.scanFile(context, arrayOf(path), null, null)

    @JvmStatic
    fun deleteVideo(context: Context, path: String) = delete(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, path)

    @JvmStatic
    fun deletePicture(context: Context, path: String) = delete(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, path)

    private fun delete(context: Context, uri: Uri, path: String) =
        context.contentResolver.delete(uri, MediaStore.MediaColumns.DATA + "=?", arrayOf(path))
}
