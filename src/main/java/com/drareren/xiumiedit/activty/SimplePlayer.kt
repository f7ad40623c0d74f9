/*
 * Plays the video at the path extra in a VideoView as soon as the screen opens. The title extra
 * goes in the bar, and the back button closes the screen.
 */
package com.drareren.xiumiedit.activty

import android.content.Context

import com.drareren.xiumiedit.R
import com.drareren.xiumiedit.base.BaseActivity

import kotlinx.android.synthetic.main.activity_simple_player.*
import org.jetbrains.anko.startActivity

class SimplePlayer : BaseActivity() {
    override fun getContentViewId() = R.layout.activity_simple_player

    override fun init() {
        topbar.setTitle(intent.getStringExtra("title"))
        topbar.addLeftBackImageButton().setOnClickListener { finish() }
        video_view.setVideoPath(intent.getStringExtra("path"))
        video_view.start()
    }

    companion object {
        /**
         * Callers start the player through this, which fills the two extras that init reads.
         */
        @JvmStatic
        fun playVideo(context: Context, title: String?, path: String?) =
            context.startActivity<SimplePlayer>("title" to title, "path" to path)
    }
}
