package com.drareren.xiumiedit.ad

import android.content.Context

import com.drareren.xiumiedit.App

/**
 * Keeps the personalised-recommendation choice of the settings screen; it is on until turned off.
 */
object TTAdManagerHolder {
    private val prefs get() = App.getContext().getSharedPreferences("ad", Context.MODE_PRIVATE)

    fun getNoticeState() = prefs.getBoolean("notice", true)

    fun updateNotice(open: Boolean) = prefs.edit().putBoolean("notice", open).apply()
}
