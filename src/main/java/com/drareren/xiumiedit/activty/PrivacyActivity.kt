/*
 * Shows one of two fixed texts from string resources, chosen by the type extra, under a matching
 * title with a back button.
 */
package com.drareren.xiumiedit.activty

import android.content.Context

import com.drareren.xiumiedit.R
import com.drareren.xiumiedit.base.BaseActivity

import kotlinx.android.synthetic.main.activity_privacy.*
import org.jetbrains.anko.startActivity

class PrivacyActivity : BaseActivity() {
    override fun getContentViewId() = R.layout.activity_privacy

    override fun init() {
        // Any type other than 1 shows the user agreement, including a missing extra, which is read
        // as 0.
        val privacy = intent.getIntExtra("type", 0) == 1
        topbar.setTitle(if (privacy) "隐私政策" else "用户协议")
        topbar.addLeftBackImageButton().setOnClickListener { finish() }
        tvContent.setText(if (privacy) R.string.privacy_policy else R.string.user_agreement)
    }

    companion object {
        /** Type 1 shows the privacy policy, 0 the user agreement. */
        @JvmStatic
        fun showRule(context: Context, type: Int) = context.startActivity<PrivacyActivity>("type" to type)
    }
}
