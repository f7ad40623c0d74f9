/*
 * A settings screen with links to the feedback, privacy and policy pages and a toggle for
 * personalized recommendation. The toggle state lives in TTAdManagerHolder. init sets the icon
 * from the stored state, and each click reads that state again, stores the opposite value, swaps
 * the icon and shows a toast.
 */
package com.drareren.xiumiedit.activty

import android.widget.Toast

import com.drareren.xiumiedit.R
import com.drareren.xiumiedit.ad.TTAdManagerHolder
import com.drareren.xiumiedit.base.BaseActivity

import kotlinx.android.synthetic.main.fragment_setting_ui.*
import org.jetbrains.anko.startActivity

class SettingActivity : BaseActivity() {
    override fun getContentViewId(): Int {
        return R.layout.fragment_setting_ui
    }

    override fun init() {
        if(TTAdManagerHolder.getNoticeState()){
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open)
        }else{
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close)
        }
        feedback.setOnClickListener { startActivity<FeedbackActivity>() }
        // The second argument of showRule chooses the rule page: 1 for privacy, 0 for policy.
        layoutPrivacy.setOnClickListener { PrivacyActivity.showRule(activity,1) }
        policy.setOnClickListener { PrivacyActivity.showRule(activity,0) }
        back.setOnClickListener { finish() }
        qib_user_notice.setOnClickListener{
            // The state is read from the holder on each click rather than cached, so the icon
            // always follows the stored value.
            if (TTAdManagerHolder.getNoticeState()){
                qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close)
                TTAdManagerHolder.updateNotice(false)
                Toast.makeText(activity,"个性化推荐已关闭",Toast.LENGTH_SHORT).show()
            }else{
                qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open)
                TTAdManagerHolder.updateNotice(true)
                Toast.makeText(activity,"个性化推荐已开启",Toast.LENGTH_SHORT).show()
            }
        }
    }
}
