/*
 * Shows a three-column grid of device media for picking one item, then passes the pick to a
 * follow-up step chosen by the "flag" intent extra. init first installs an empty adapter and then
 * asks for storage permission. Once every permission is granted, a background thread queries
 * MediaStore newest-first, and the UI thread swaps in a filled adapter. The adapter reports
 * selection counts through updateSelectData and limit hits through isMaxSize, and the confirm
 * button routes the selection by mFlag. In flag 1 the cropped result comes back through
 * onActivityResult, is saved as a ProductVideoInfo and opens ProductActivity.
 */
package com.drareren.xiumiedit.activty

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.drareren.xiumiedit.App
import com.drareren.xiumiedit.R
import com.drareren.xiumiedit.ad.AdActivity
import com.drareren.xiumiedit.adapter.PickerMediaAdapter
import com.drareren.xiumiedit.entity.MediaModel
import com.drareren.xiumiedit.entity.ProductVideoInfo
import com.yalantis.ucrop.UCrop

import java.io.File

import kotlinx.android.synthetic.main.activity_picker_media.*
import org.jetbrains.anko.startActivity

class PickerMediaActivity : AdActivity(), PickerMediaAdapter.Listener {
    private lateinit var adapter: PickerMediaAdapter
    /**
     * Any value other than 0 to 3 falls to the video-compression branch in selectSure and to the
     * video query in havePermissions.
     */
    private var mFlag = 0 //0时直接关闭页面，1是图片裁剪，2是压缩图片，3是裁剪页

    override fun getContentViewId(): Int {
        return R.layout.activity_picker_media
    }

    override fun init() {
        topBar.setTitle("相册")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        // When the extra is missing the default 0 is kept, so the page closes at once.
        mFlag = intent.getIntExtra("flag", mFlag)
        if (mFlag == 0) {
            finish()
            return
        }

        recycler_picker_media.layoutManager = GridLayoutManager(this, 3)
        (recycler_picker_media.itemAnimator as SimpleItemAnimator).run {
            supportsChangeAnimations =
                false//解决刷新时闪烁的问题
        }
        // Initializes the lateinit adapter with an empty list before the permission result
        // arrives, so isEmpty and selectSure never touch an uninitialized adapter.
        pickerMedia(null)
        tv_picker_picture_sure.setOnClickListener { selectSure() }
        //获取权限
        getPermissions()

        showSecondPageAd_TwoBanner(bannerView, bannerView2)

    }


    //相册选择确定
    private fun selectSure() {
        // Each branch reads only selectData[0], because selectMax is 1 and so at most one item is
        // ever selected.
        when (mFlag) {
           1 ->{
               // 用UCrop裁剪选中的图片
               val path = adapter.selectData[0].path
               val sourceUri = Uri.fromFile(File(path))
               // The file name comes from the current time in milliseconds, so successive crops do
               // not overwrite each other.
               val imgPath = "${App.getContext().getImgPath()}/${System.currentTimeMillis()}.png"
               val destinationUri = Uri.fromFile(File(imgPath))
               // Crops to a 4:3 ratio with the output capped at 100x100 px. The page is not
               // finished here because the result returns to onActivityResult with
               // UCrop.REQUEST_CROP.
               UCrop.of(sourceUri, destinationUri)
                   .withAspectRatio(4f, 3f)
                   .withMaxResultSize(100, 100)
                   .start(this)
           }
            2 ->{
                // 图片压缩
                startActivity<ImageCompressActivity>("selectData" to adapter.selectData)
                // Closes the picker after handing over the selection, so going back skips it.
                finish()
            }
            3 ->{
                // 裁剪
                val path = adapter.selectData[0].path
                CropActivity.show(activity, path, "裁剪")
                finish()
            }
            else ->{
                // 视频压缩
                startActivity<CompressVideosActivity>("selectData" to adapter.selectData)
                finish()
            }
        }
    }
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Acts only on a successful UCrop result; a cancelled crop leaves the picker open with its
        // selection.
        if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            if (data != null) {
                // The path of the output Uri is the destination file named in selectSure.
                val path = UCrop.getOutput(data)!!.path!!
                ProductVideoInfo.of(path, false).save()

                startActivity<ProductActivity>()

                finish()
            }
        }
    }

    /**
     * Builds a new adapter over an empty list, with the same single-item limit and listener wiring
     * as havePermissions.
     */
    private fun pickerMedia( selectData: ArrayList<MediaModel>?) {
        adapter = PickerMediaAdapter(ArrayList(), selectData).apply {
            selectMax = 1
            listener = this@PickerMediaActivity
        }
        recycler_picker_media.adapter = adapter
    }

    //获取权限
    private fun getPermissions() {
        XXPermissions.with(this)
            .permission(Permission.Group.STORAGE)
            .request(object : OnPermissionCallback {
                // all is false when only some storage permissions were granted; this is treated
                // like a denial, and the grid stays empty.
                override fun onGranted(permissions: List<String>?, all: Boolean) {
                    if (all) {
                        havePermissions()
                    } else {
                        Toast.makeText(activity, "访问本地文件权限获取，请开启权限再试", Toast.LENGTH_LONG).show()
                    }
                }

                override fun onDenied(permissions: List<String>, never: Boolean) {
                    super.onDenied(permissions, never)
                    Toast.makeText(activity, "访问本地文件权限获取，请开启权限再试", Toast.LENGTH_LONG).show()
                }
            })
    }
    //已经有权限，开启异步任务加载数据
    private fun havePermissions() {
        showLoading("")
        Thread {
            // Images are listed for flags 1 and 2; videos are listed for flag 3 and every other
            // value.
            val uri = if (mFlag == 1 || mFlag == 2) MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            else MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            val mediaList = ArrayList<MediaModel>()
            // Fetches only the file-path column, sorted by date added with the newest first. A
            // null cursor leaves the list empty, and use closes the cursor after the loop.
            contentResolver.query(
                uri, arrayOf(MediaStore.MediaColumns.DATA), null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC"
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    mediaList.add(MediaModel().apply { path = cursor.getString(0) })
                }
            }
            // Views may only be touched on the UI thread. The new adapter replaces the placeholder
            // from pickerMedia, so any selection made there is dropped.
            runOnUiThread {
                adapter = PickerMediaAdapter(mediaList, null).apply {
                    selectMax = 1
                    listener = this@PickerMediaActivity
                }
                recycler_picker_media.adapter = adapter
                hideLoading()
                isEmpty()
            }
        }.start()
    }

    //判断集合是否为空
    fun isEmpty() {
        // The empty-state image appears when the query returned zero rows, and it is hidden
        // otherwise.
        iv_picker_media.visibility = if (adapter.itemCount > 0) View.GONE else View.VISIBLE
    }

    /**
     * Called by the adapter with the current selection count. A count of 0 disables confirm and
     * hides the badge; a count of 1 shows "1" and enables confirm.
     */
    override fun updateSelectData(size: Int) {
        if (size > 0) {
            tv_picker_picture_count.visibility = View.VISIBLE
            tv_picker_picture_count.text = size.toString()
            tv_picker_picture_sure.isEnabled = true
            tv_picker_picture_sure.text = "已完成"
        } else {
            tv_picker_picture_count.visibility = View.GONE
            tv_picker_picture_sure.isEnabled = false
            tv_picker_picture_sure.text = "请选择"
        }
    }

    override fun isMaxSize() {
        // The limit comes from the adapter, so with selectMax 1 the text reads "最多1个视频！".
        val tips = when(mFlag){
            1,2,3 -> "最多${adapter.selectMax}个视频！"
            else -> "最多${adapter.selectMax}个音频！"
        }
        Toast.makeText(this, tips, Toast.LENGTH_LONG).show()
    }


}
