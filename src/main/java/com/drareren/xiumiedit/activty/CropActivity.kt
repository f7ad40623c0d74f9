/*
 * Plays the chosen video behind a crop overlay, sizes the overlay to the video's aspect ratio when
 * playback is first prepared, and on save turns the overlay's edges into video-pixel coordinates
 * for an EpEditor crop job. The playback position is kept in msec across pause and resume.
 * videoWidth and videoHeight come from the prepared player, and doSave needs them to scale the
 * edges. A horizontal list of ratio presets switches the overlay between free and fixed-aspect
 * cropping.
 */
package com.drareren.xiumiedit.activty

import VideoHandle.EpEditor
import VideoHandle.EpVideo

import android.content.Context
import android.graphics.Bitmap

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.edmodo.cropper.adapter.CropAdapter
import com.edmodo.cropper.cropwindow.edge.Edge
import com.quexin.pickmedialib.FileUtils
import com.drareren.xiumiedit.App
import com.drareren.xiumiedit.R

import kotlinx.android.synthetic.main.activity_fun_crop.*

import org.jetbrains.anko.startActivity

/**
 * 裁剪界面
 */
class CropActivity : BaseFunActivity() {
    /**
     * Lets the overlay be sized only once, because the prepared listener can run again and would
     * otherwise redo the layout and bitmap.
     */
    private var isPrepared: Boolean = false
    /**
     * Playback position in milliseconds, saved in onPause and sought back to whenever playback
     * restarts.
     */
    private var msec: Int = 0
    private var videoWidth: Int = 0
    private var videoHeight: Int = 0
    private var x: Float = 0f
    private var y: Float = 0f
    private var w: Float = 0f
    private var h: Float = 0f

    override fun getContentViewId(): Int {
        return R.layout.activity_fun_crop
    }

    override fun init() {
        this.initTopBar(topBar)

        // The player and overlay are set up only when loadVideoPath succeeds, but the banners are
        // shown either way.
        if (loadVideoPath()) {
            initView()
        }

        showSecondPageAd_TwoBanner(bannerView, bannerView2)
    }

    /**
     * 初始化视图
     */
    private fun initView() {
        video_view.setOnPreparedListener { mp ->
            if (!video_view.isPlaying) {
                video_view.seekTo(msec)
                video_view.start()
            }
            if (isPrepared) {
                return@setOnPreparedListener
            }
            videoWidth = mp.videoWidth
            videoHeight = mp.videoHeight
            val params = crop_view.layoutParams
            // The overlay is fitted inside the view. For example, a 1920x1080 video (ratio 1.78)
            // in a 1080x1500 view (ratio 0.72) is the wider one, so the overlay becomes 1080 wide
            // and 1080 / 1.78 ≈ 607 high.
            val videoProportion = videoWidth.toFloat() / videoHeight.toFloat()
            val screenProportion = crop_view.width.toFloat() / crop_view.height.toFloat()
            if (videoProportion > screenProportion) {
                params.width = crop_view.width
                params.height = (crop_view.width / videoProportion).toInt()
            } else {
                params.width = (videoProportion * crop_view.height).toInt()
                params.height = crop_view.height
            }
            crop_view.layoutParams = params
            // A blank bitmap of the fitted size gives the crop view an image that matches the
            // overlay area.
            val bitmap = Bitmap.createBitmap(params.width, params.height, Bitmap.Config.ARGB_8888)
            crop_view.setImageBitmap(bitmap)
            isPrepared = true
        }
        playVideo(video_view, videoPath)

        recycler_crop.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recycler_crop.adapter = CropAdapter()
                .setCheckColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .setListener { model ->
                    crop_view.setFixedAspectRatio(model.isFixAspectRatio)
                    if (model.isFixAspectRatio) {
                        crop_view.setAspectRatio(model.aspectRatioX, model.aspectRatioY)
                    }
                }
    }

    /**
     * 保存视频
     */
    override fun doSave() {
        showProgressDialog()
        // Edge coordinates are in overlay pixels, and each is scaled by video size over overlay
        // size. For example, a left edge at 270 in a 1080-wide overlay over a 1920-wide video
        // gives x = 270 * 1920 / 1080 = 480. Width and height are the right and bottom edges,
        // scaled the same way, minus x and y.
        x = Edge.LEFT.getCoordinate() * videoWidth / crop_view.width
        y = Edge.TOP.getCoordinate() * videoHeight / crop_view.height
        w = Edge.RIGHT.getCoordinate() * videoWidth / crop_view.width - x
        h = Edge.BOTTOM.getCoordinate() * videoHeight / crop_view.height - y
        val dirPath = App.getContext().videoPath
        // The output goes to the app's video folder under a random name and keeps the source's
        // extension, taken from its last dot.
        val outPath = dirPath + "/video_" + FileUtils.getRandomFileName() + videoPath.substring(videoPath.lastIndexOf("."))
        val epVideo = EpVideo(videoPath)
        epVideo.crop(w, h, x, y)
        // The listener built for outPath receives EpEditor's result for this crop.
        EpEditor.exec(epVideo, EpEditor.OutputOption(outPath), onEditorListenerShowVideo(outPath))
    }

    override fun onResume() {
        super.onResume()
        if (!video_view.isPlaying) {
            video_view.seekTo(msec)
            video_view.start()
        }
    }

    override fun onPause() {
        if (video_view.isPlaying) {
            msec = video_view.currentPosition
            video_view.pause()
        }
        super.onPause()
    }

    companion object {

        @JvmStatic
        fun show(context: Context, path: String, title: String) {
            context.startActivity<CropActivity>(
                    VIDEO_PATH to path,
                    TITLE to title
            )
        }
    }
}
