/*
 * Formats dates and media lengths for the saved-work records.
 */
package com.drareren.xiumiedit.util

import android.media.MediaMetadataRetriever

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object KtUtil {
    fun getCurrDateStr(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date())

    /** The media's length as mm:ss, or "" when it has none, as for a picture. */
    fun getDuration(path: String): String {
        val retriever = MediaMetadataRetriever()
        val ms = try {
            retriever.setDataSource(path)
            // A missing duration becomes 0.
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L
        } catch (e: RuntimeException) {
            0L
        } finally {
            // The retriever is released even when setDataSource throws.
            retriever.release()
        }
        // Minutes are not wrapped into hours, so 3725000 ms gives 62:05.
        return if (ms <= 0) "" else String.format("%02d:%02d", ms / 60000, ms / 1000 % 60)
    }
}
