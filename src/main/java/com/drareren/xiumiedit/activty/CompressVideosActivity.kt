package com.drareren.xiumiedit.activty

import VideoHandle.EpEditor
import VideoHandle.EpVideo
import VideoHandle.OnEditorListener

import android.widget.Toast

import com.quexin.pickmedialib.FileUtils
import com.quexin.pickmedialib.MediaUtils
import com.drareren.xiumiedit.App
import com.drareren.xiumiedit.R
import com.drareren.xiumiedit.ad.AdActivity
import com.drareren.xiumiedit.entity.MediaModel
import com.drareren.xiumiedit.entity.ProductVideoInfo
import com.drareren.xiumiedit.util.KtUtil

import java.io.File

import kotlinx.android.synthetic.main.activity_compress_videos.*

class CompressVideosActivity : AdActivity() {
    override fun getContentViewId() = R.layout.activity_compress_videos

    // The chosen option: output width and video bit rate in kbit/s.
    private var option = intArrayOf(720, 2000)
    lateinit var currMediaModel: MediaModel

    override fun init() {
        topBar.setTitle("视频压缩")
        topBar.addLeftBackImageButton().setOnClickListener { doOnBackPressed() }
        topBar.addRightImageButton(R.mipmap.iv_save, R.id.qmui_dialog_edit_right_icon).setOnClickListener {
            compression()
        }

        val videoList: ArrayList<MediaModel>? = intent.getParcelableArrayListExtra("selectData")
        // Only the first selected video is used. A missing or empty selection closes the screen.
        if (videoList.isNullOrEmpty()) {
            finish()
            return
        }
        currMediaModel = videoList[0]
        video_view.setVideoPath(currMediaModel.path)
        video_view.start()

        showSecondPageAd_TwoBanner(bannerView, bannerView2)

        rg_compress_videos1.setOnCheckedChangeListener { _, checkedId ->
            option = if (checkedId == R.id.rb_compress_videos1) intArrayOf(720, 2000) else intArrayOf(480, 1000)
        }
    }

    private fun compression() {
        showLoading("正在压缩...")
        val path = currMediaModel.path
        val outPath = App.getContext().videoPath + "compress_" + FileUtils.getRandomFileName() + path.substring(path.lastIndexOf("."))
        val output = EpEditor.OutputOption(outPath).apply {
            width = option[0]
            bitRate = option[1]
        }
        EpEditor.exec(EpVideo(path), output, object : OnEditorListener {
            override fun onSuccess() = runOnUiThread {
                hideLoading()
                // Recorded as a video, so that 我的作品 plays it.
                ProductVideoInfo().apply {
                    this.path = outPath
                    this.dateStr = KtUtil.getCurrDateStr()
                    this.duration = KtUtil.getDuration(outPath)
                    this.title = File(outPath).name
                    this.size = com.drareren.xiumiedit.util.FileUtils.getFileSize(File(outPath))
                    this.isVideo = true
                }.save()
                MediaUtils.refreshSystemMedia(activity, outPath)
                Toast.makeText(activity, "保存成功~", Toast.LENGTH_SHORT).show()
                finish()
            }

            override fun onFailure() = runOnUiThread {
                hideLoading()
                FileUtils.delFile(outPath)
                Toast.makeText(activity, "压缩失败，可能格式不支持！", Toast.LENGTH_SHORT).show()
            }

            override fun onProgress(progress: Float) {}
        })
    }
}
