/*
 * Shows the first image passed in as "selectData" and lets a radio group set values in the info
 * array. The save button shows a loading message and runs CompressionRunnable on a new thread with
 * this activity. If no images arrive, the screen closes at once.
 */
package com.drareren.xiumiedit.activty

import com.bumptech.glide.Glide
import com.drareren.xiumiedit.R
import com.drareren.xiumiedit.ad.AdActivity
import com.drareren.xiumiedit.entity.MediaModel

import kotlinx.android.synthetic.main.activity_compress_image.*

class ImageCompressActivity : AdActivity() {
    override fun getContentViewId(): Int {
        return R.layout.activity_compress_image
    }

    // Five slots changed by the radio group; it is internal, so other code in the module can reach
    // it.
    internal val info = arrayOf(1, 1, 720, 960, 80)
    lateinit var currMediaModel: MediaModel

    override fun init() {
        topBar.setTitle("图片压缩")
        topBar.addLeftBackImageButton().setOnClickListener { doOnBackPressed() }
        topBar.addRightImageButton(R.mipmap.iv_save, R.id.qmui_dialog_edit_right_icon).setOnClickListener {
            compression()
        }

        val picturesList: ArrayList<MediaModel>? = intent.getParcelableArrayListExtra("selectData")
        if (picturesList != null && picturesList.isNotEmpty()) {
            currMediaModel = picturesList[0]
            Glide.with(activity).load(currMediaModel.path).into(mainIv)

            showSecondPageAd_TwoBanner(bannerView, bannerView2)

            // The first option restores slots 0, 2, 3 and 4 to their starting values. The second
            // sets only slot 0 to 2 and leaves the others as they were. Slot 1 is never changed
            // here.
            rg_compress_videos1.setOnCheckedChangeListener { _, checkedId ->
                when(checkedId){
                    bianji.tuxiang.yas.R.id.rb_compress_videos1 -> {
                        info[0] = 1
                        info[2] = 720
                        info[3] = 960
                        info[4] = 80
                    }
                    bianji.tuxiang.yas.R.id.rb_compress_videos2 -> {
                        info[0] = 2
                    }
                }
            }
        } else {
            finish()
        }
    }

    private fun compression() {
        showLoading("正在压缩...")
        Thread(CompressionRunnable(this)).start()
    }

}
