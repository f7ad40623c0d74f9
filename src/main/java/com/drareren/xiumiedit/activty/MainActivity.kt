/*
 * Builds the launcher as a column of buttons, one per job, added in the order of init. The
 * picture, video and works entries just start other screens. Exif查看 first asks for storage
 * permission and opens the system picture picker. When a picture comes back, it looks up the
 * file's path and name in the media store and passes them on as a MediaModel.
 */
package com.drareren.xiumiedit.activty

import android.content.Intent
import android.provider.MediaStore
import android.widget.Button

import com.hjq.permissions.Permission
import com.drareren.xiumiedit.R
import com.drareren.xiumiedit.base.BaseActivity
import com.drareren.xiumiedit.entity.MediaModel
import com.drareren.xiumiedit.util.MyPermissionsUtils

import kotlinx.android.synthetic.main.activity_main.*
import org.jetbrains.anko.startActivity

/**
 * The launcher screen: one entry per job.
 */
class MainActivity : BaseActivity() {
    override fun getContentViewId() = R.layout.activity_main

    override fun init() {
        topbar.setTitle(R.string.app_name)
        // The four picker entries differ only in the flag extra, which runs from 1 to 4 in the
        // order of their titles.
        entry("图片裁剪") { startActivity<PickerMediaActivity>("flag" to 1) }
        entry("图片压缩") { startActivity<PickerMediaActivity>("flag" to 2) }
        entry("视频裁剪") { startActivity<PickerMediaActivity>("flag" to 3) }
        entry("视频压缩") { startActivity<PickerMediaActivity>("flag" to 4) }
        entry("Exif查看") {
            MyPermissionsUtils.requestPermissionsTurn(this, {
                startActivityForResult(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICTURE)
            }, Permission.Group.STORAGE)
        }
        entry("我的作品") { startActivity<ProductActivity>() }
        entry("设置") { startActivity<SettingActivity>() }
        entry("关于我们") { startActivity<AboutActivity>() }
    }

    private fun entry(title: String, open: () -> Unit) {
        entries.addView(Button(this).apply {
            text = title
            setOnClickListener { open() }
        })
    }

    // The picture chosen for Exif查看 comes back as a media-store row, read here for its file.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        if (requestCode == REQUEST_PICTURE && resultCode == RESULT_OK && uri != null) {
            // Column order matters here: getString(0) is the file path and getString(1) is the
            // display name.
            val columns = arrayOf(MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME)
            // A null cursor, or one with no row, starts nothing; use closes the cursor either way.
            contentResolver.query(uri, columns, null, null, null)?.use {
                if (it.moveToFirst()) {
                    startActivity<PicExifActivity>("model" to MediaModel().apply {
                        path = it.getString(0)
                        name = it.getString(1)
                    })
                }
            }
        }
    }

    companion object {
        private const val REQUEST_PICTURE = 1
    }
}
