/*
 * Compresses one picked video into the app's video folder at a width and bit rate chosen by a
 * radio group, then records the result as a video work. init reads the picked list and starts
 * playback. doSave runs later; it builds the output path from the same videoPath, runs the editor
 * and, on success, saves the record before handing over to the shared editor listener.
 */
package com.drareren.xiumiedit.activty

import VideoHandle.EpEditor
import VideoHandle.EpVideo
import VideoHandle.OnEditorListener

import com.quexin.pickmedialib.FileUtils
import com.drareren.xiumiedit.App
import com.drareren.xiumiedit.R
import com.drareren.xiumiedit.entity.MediaModel
import com.drareren.xiumiedit.entity.ProductVideoInfo

import kotlinx.android.synthetic.main.activity_compress_videos.*

class CompressVideosActivity : BaseFunActivity() {
    override fun getContentViewId() = R.layout.activity_compress_videos

    override fun init() {
        initTopBar(topBar)
        topBar.setTitle("视频压缩")
        val videoList: ArrayList<MediaModel>? = intent.getParcelableArrayListExtra("selectData")
        // Only the first selected video is used. A missing or empty selection closes the screen.
        if (videoList.isNullOrEmpty()) {
            finish()
            return
        }
        videoPath = videoList[0].path
        playVideo(video_view, videoPath)
        showSecondPageAd_TwoBanner(bannerView, bannerView2)
    }

    override fun doSave() {
        showProgressDialog()
        // The output keeps the input's extension. For /x/clip.mp4 it is compress_<random>.mp4
        // inside the app's video folder.
        val outPath = App.getContext().videoPath + "compress_" + FileUtils.getRandomFileName() + videoPath.substring(videoPath.lastIndexOf("."))
        // The chosen option: output width and video bit rate in kbit/s.
        val option = if (rg_compress_videos1.checkedRadioButtonId == R.id.rb_compress_videos1) intArrayOf(720, 2000) else intArrayOf(480, 1000)
        val output = EpEditor.OutputOption(outPath).apply {
            width = option[0]
            bitRate = option[1]
        }
        val listener = onEditorListenerShowVideo(outPath)
        // Every callback except onSuccess goes straight to listener through delegation.
        EpEditor.exec(EpVideo(videoPath), output, object : OnEditorListener by listener {
            // Recorded as a video, so that 我的作品 plays it.
            override fun onSuccess() {
                ProductVideoInfo.of(outPath, true).save()
                listener.onSuccess()
            }
        })
    }
}
