// Part of the LitePal stand-in (see ../LitePal.kt): the base of a record.
package org.litepal.crud

import android.content.ContentValues

import org.litepal.LitePal

open class LitePalSupport {
    /** Adds this record as a new row; false when it could not be written. */
    fun save(): Boolean {
        val values = ContentValues()
        for (field in LitePal.columns(javaClass)) {
            val value = field.get(this)
            values.put(field.name, if (value is Boolean) (if (value) "1" else "0") else value?.toString())
        }
        return LitePal.getDatabase().insert(LitePal.tableName(javaClass), null, values) != -1L
    }
}
