package com.drareren.xiumiedit.entity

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
}
