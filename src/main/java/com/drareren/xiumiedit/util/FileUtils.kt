/*
 * Small file helpers: folder creation and a human-readable size.
 */
package com.drareren.xiumiedit.util

import java.io.File

object FileUtils {
    /** True when the folder exists afterwards. */
    @JvmStatic
    fun createFolder(path: String) = File(path).run { exists() || mkdirs() }

    /**
     * Units step at 1024: 1023 gives 1023B, 1536 gives 1.50KB and 3145728 gives 3.00MB.
     */
    fun getFileSize(file: File): String {
        val size = file.length()
        return when {
            size < 1024 -> "${size}B"
            size < 1024 * 1024 -> String.format("%.2fKB", size / 1024f)
            else -> String.format("%.2fMB", size / 1024f / 1024f)
        }
    }
}
