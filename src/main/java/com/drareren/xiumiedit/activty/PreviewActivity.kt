/*
 * Displays the picture at the path given in the path extra with Glide, which also animates GIFs.
 * The title bar's back button closes the screen.
 */
package com.drareren.xiumiedit.activty

import android.content.Context

import com.bumptech.glide.Glide
import com.drareren.xiumiedit.R
import com.drareren.xiumiedit.base.BaseActivity

import kotlinx.android.synthetic.main.activity_preview.*
import org.jetbrains.anko.startActivity

/** Shows one picture, a still or a GIF, by its path. */
class PreviewActivity : BaseActivity() {
    override fun getContentViewId() = R.layout.activity_preview

    override fun init() {
        topbar.setTitle("预览")
        topbar.addLeftBackImageButton().setOnClickListener { finish() }
        Glide.with(this).load(intent.getStringExtra("path")).into(iv)
    }

    companion object {
        /**
         * Callers pass the path through the same extra that init reads.
         */
        @JvmStatic
        fun previewGif(context: Context, path: String?) = context.startActivity<PreviewActivity>("path" to path)
    }
}
