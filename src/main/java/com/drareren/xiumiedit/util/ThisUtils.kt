/*
 * Reads a picture's EXIF block and turns the values it holds into label-value rows, in a fixed
 * order, for the EXIF screen's adapter.
 */
package com.drareren.xiumiedit.util

import androidx.exifinterface.media.ExifInterface

import com.drareren.xiumiedit.entity.MediaModel

object ThisUtils {
    class PictureInfo(val info: List<HashMap<String, String>>)

    /** One row, a label and a value, for each EXIF value that the picture holds. */
    fun getPictureInfo(model: MediaModel): PictureInfo {
        val exif = ExifInterface(model.path)
        val rows = ArrayList<HashMap<String, String>>()
        fun add(label: String, value: String?) {
            // Null or empty values are dropped, so a picture with few tags gives only the rows it
            // can fill.
            if (!value.isNullOrEmpty()) rows.add(hashMapOf("label" to label, "value" to value))
        }
        val width = exif.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 0)
        val height = exif.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 0)
        /**
         * The size comes from the width and length tags and is shown only when width is above 0;
         * 64 and 48 give 64 x 48.
         */
        if (width > 0) add("尺寸", "$width x $height")
        /**
         * The original capture time is preferred, with the file's plain date-time tag as the
         * fallback.
         */
        add("拍摄时间", exif.getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL) ?: exif.getAttribute(ExifInterface.TAG_DATETIME))
        add("厂商", exif.getAttribute(ExifInterface.TAG_MAKE))
        add("型号", exif.getAttribute(ExifInterface.TAG_MODEL))
        add("曝光时间", exif.getAttribute(ExifInterface.TAG_EXPOSURE_TIME))
        add("光圈", exif.getAttribute(ExifInterface.TAG_F_NUMBER))
        add("ISO", exif.getAttribute(ExifInterface.TAG_PHOTOGRAPHIC_SENSITIVITY))
        add("焦距", exif.getAttribute(ExifInterface.TAG_FOCAL_LENGTH))
        exif.latLong?.let { add("GPS", "${it[0]}, ${it[1]}") }
        return PictureInfo(rows)
    }
}
