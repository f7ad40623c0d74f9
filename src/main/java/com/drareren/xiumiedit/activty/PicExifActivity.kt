/*
 * Shows one image passed as "model" with its name. Below it, each string map that
 * ThisUtils.getPictureInfo returns for that image becomes one row of a vertical list.
 */
package com.drareren.xiumiedit.activty

import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.drareren.xiumiedit.R
import com.drareren.xiumiedit.ad.AdActivity
import com.drareren.xiumiedit.adapter.PictureInfoAdapter
import com.drareren.xiumiedit.entity.MediaModel
import com.drareren.xiumiedit.util.ThisUtils

import kotlinx.android.synthetic.main.activity_pic_exif.*

class PicExifActivity : AdActivity() {
    private lateinit var mediaModel: MediaModel
    private lateinit var adapter: PictureInfoAdapter
    override fun init() {
        topbar.addLeftBackImageButton().setOnClickListener { finish() }
        topbar.setTitle("Exif查看")
        // The extra is required; the !! throws if the screen is opened without it.
        mediaModel = intent.getParcelableExtra<MediaModel>("model")!!
        tvName.text = mediaModel.name
        Glide.with(this)
            .load(mediaModel.path)
            .placeholder(R.mipmap.img_default)
            .into(iv)
        // The result's info is cast to a list of string maps, the type PictureInfoAdapter takes.
        val info: MutableList<HashMap<String, String>> =
            ThisUtils.getPictureInfo(mediaModel).info as MutableList<HashMap<String, String>>
        adapter = PictureInfoAdapter(info)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        showSecondPageAd_TwoBanner(bannerView, bannerView2)
    }

    override fun getContentViewId() = R.layout.activity_pic_exif
}
