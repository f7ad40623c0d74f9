/*
 * Lists saved ProductVideoInfo records in a single-column grid, highest id first. Tapping a record
 * plays it when isVideo is set and otherwise opens PreviewActivity on its path. Records are loaded
 * once in init, so the list shows the database as it was when the page opened.
 */
package com.drareren.xiumiedit.activty

import androidx.recyclerview.widget.GridLayoutManager

import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.drareren.xiumiedit.R
import com.drareren.xiumiedit.ad.AdActivity
import com.drareren.xiumiedit.adapter.ProductInfoAdapter
import com.drareren.xiumiedit.decoration.GridSpaceItemDecoration
import com.drareren.xiumiedit.entity.ProductVideoInfo

import kotlinx.android.synthetic.main.activity_product.*
import org.litepal.LitePal

class ProductActivity : AdActivity() {
    private lateinit var adapter: ProductInfoAdapter

    override fun getContentViewId(): Int {
        return R.layout.activity_product
    }

    override fun init() {
        topbar.addLeftBackImageButton().setOnClickListener { finish() }
        topbar.setTitle("我的作品")

        adapter = ProductInfoAdapter()
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            if (item.isVideo){
                SimplePlayer.playVideo(activity, item.title, item.path)
            }else {
                PreviewActivity.previewGif(activity, item.path)
            }
        }
        // A span count of 1 makes the grid a plain vertical list. The decoration is given the same
        // span count with 12dp gaps.
        list.layoutManager = GridLayoutManager(activity, 1)
        list.addItemDecoration(
            GridSpaceItemDecoration(
                1,
                QMUIDisplayHelper.dp2px(activity, 12),
                QMUIDisplayHelper.dp2px(activity, 12)
            )
        )
        list.adapter = adapter

        // setNewInstance replaces the adapter's data with the query result; an empty table gives
        // an empty list.
        adapter.setNewInstance(LitePal.order("id desc").find(ProductVideoInfo::class.java))

        showSecondPageAd_TwoBanner(bannerView, bannerView2)
    }
}
