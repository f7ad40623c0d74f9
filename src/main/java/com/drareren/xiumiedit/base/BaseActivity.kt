package com.drareren.xiumiedit.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import butterknife.ButterKnife

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

/**
 * Base of every screen: sets the content view from getContentViewId, binds the screen's
 * ButterKnife *_ViewBinding where one exists, then calls init.
 */
abstract class BaseActivity : AppCompatActivity() {
    protected lateinit var mContext: Context
    protected lateinit var activity: Activity
    private var loading: QMUITipDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        activity = this
        setContentView(getContentViewId())
        ButterKnife.bind(this)
        init()
    }

    protected abstract fun getContentViewId(): Int

    protected abstract fun init()

    fun showLoading(msg: String) {
        loading = QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord(msg).create(false)
        loading!!.show()
    }

    fun hideLoading() {
        loading?.dismiss()
        loading = null
    }

    /** Shows the message as a short tip, which the view that it concerns closes after a moment. */
    fun showNormalTip(view: View, msg: String) {
        val tip = QMUITipDialog.Builder(this).setTipWord(msg).create()
        tip.show()
        view.postDelayed({ tip.dismiss() }, 1500)
    }

    protected fun doOnBackPressed() = finish()
}
