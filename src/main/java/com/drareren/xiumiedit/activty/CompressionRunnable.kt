/*
 * Does the picture-compression work from the screen's own state and reports back on the UI thread.
 * It names the file from the clock, decodes the picture, shrinks it when asked and writes a JPEG.
 * It then shows a toast, and either refreshes the media store and finishes the screen or removes
 * the output file.
 */
package com.drareren.xiumiedit.activty

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.Toast

import com.quexin.pickmedialib.MediaUtils
import com.drareren.xiumiedit.App

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Compresses the screen's picture into a JPEG in App.getImgPath(), as the screen's info says:
 * info[0] 1 fits it into info[2] x info[3], 2 keeps its size; info[4] is the JPEG quality.
 */
class CompressionRunnable(private val activity: ImageCompressActivity) : Runnable {
    override fun run() {
        val info = activity.info
        val out = File(App.getContext().imgPath + "compress_" + System.currentTimeMillis() + ".jpg")
        val saved = try {
            var bitmap = BitmapFactory.decodeFile(activity.currMediaModel.path) ?: throw IOException("unreadable picture")
            // For a 1200x1200 picture fitted into 720x960, scale is min(0.6, 0.8) = 0.6, which
            // gives 720x720. Only a scale below 1 resizes, so a small picture is never enlarged.
            val scale = minOf(info[2].toFloat() / bitmap.width, info[3].toFloat() / bitmap.height)
            if (info[0] == 1 && scale < 1) {
                bitmap = Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true)
            }
            FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, info[4], it) }
        } catch (e: IOException) {
            false
        }
        activity.runOnUiThread {
            activity.hideLoading()
            if (saved) {
                MediaUtils.refreshSystemMedia(activity, out.path)
                Toast.makeText(activity, "压缩成功，已保存到相册", Toast.LENGTH_SHORT).show()
                activity.finish()
            } else {
                // The output stream may already have created an empty or partial file.
                out.delete()
                Toast.makeText(activity, "压缩失败，图片无法读取或保存", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
