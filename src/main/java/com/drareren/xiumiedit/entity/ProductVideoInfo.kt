package com.drareren.xiumiedit.entity

import com.drareren.xiumiedit.util.FileUtils
import com.drareren.xiumiedit.util.KtUtil

import java.io.File

import org.litepal.crud.LitePalSupport

/**
 * One saved work of 我的作品: a cropped picture or a compressed video.
 */
class ProductVideoInfo : LitePalSupport() {
    var path: String? = null
    var dateStr: String? = null
    var duration: String? = null
    var title: String? = null
    var size: String? = null
    var isVideo = false

    companion object {
        /** The record of the work saved at path, dated now. */
        fun of(path: String, isVideo: Boolean) = ProductVideoInfo().also {
            it.path = path
            it.dateStr = KtUtil.getCurrDateStr()
            it.duration = KtUtil.getDuration(path)
            it.title = File(path).name
            it.size = FileUtils.getFileSize(File(path))
            it.isVideo = isVideo
        }
    }
}
