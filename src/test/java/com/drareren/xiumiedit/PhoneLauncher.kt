package com.drareren.xiumiedit

import android.view.ViewGroup
import android.widget.TextView

import com.drareren.xiumiedit.activty.MainActivity

import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

import kotlin.system.exitProcess

/** Starts App and its launcher screen on Robolectric, as the phone would, and prints the screen's entries (README). */
@RunWith(RobolectricTestRunner::class)
class PhoneLauncher {
    @Test
    fun start() {
        val entries = Robolectric.setupActivity(MainActivity::class.java).requireViewById<ViewGroup>(R.id.entries)
        for (i in 0 until entries.childCount) println((entries.getChildAt(i) as TextView).text)
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>): Unit = exitProcess(if (JUnitCore.runClasses(PhoneLauncher::class.java).wasSuccessful()) 0 else 1)
    }
}
