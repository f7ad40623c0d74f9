/*
 * Robolectric tests that drive the app's screens: the launcher's eight entries, the settings
 * switch and links, the feedback form and the about screen. Each test sets up an activity, clicks
 * a view, then checks the intent the shadow activity recorded, the latest toast or dialog, or a
 * view's text. Started activities are never launched; opened only returns the recorded intent,
 * which rule passes to a newly built PrivacyActivity.
 */
package com.drareren.xiumiedit.activty

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.drareren.xiumiedit.App
import com.drareren.xiumiedit.R

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The launcher screen's entry with this title. */
fun entry(main: Activity, title: String): View =
    (0 until 8).map { main.requireViewById<ViewGroup>(R.id.entries).getChildAt(it) as Button }.first { it.text == title }

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    /**
     * Clicks the entry, then takes the next intent recorded on from, so each call sees the one its
     * own click asked to start.
     */
    private fun opened(from: Activity, entry: View): Intent {
        entry.performClick()
        return shadowOf(from).nextStartedActivity
    }

    /**
     * The double bang throws when the intent names no component, as happens when it was not built
     * for an explicit class.
     */
    private fun Intent.screen() = component!!.className

    @Test
    fun appStartsAndEachEntryOpensItsScreen() {
        assertTrue(RuntimeEnvironment.getApplication() is App)
        val main = Robolectric.setupActivity(MainActivity::class.java)
        // The entry helper scans child indexes 0 to 7 only, so the count must be exactly eight for
        // every entry to be reachable.
        assertEquals(8, main.requireViewById<ViewGroup>(R.id.entries).childCount)
        listOf("图片裁剪", "图片压缩", "视频裁剪", "视频压缩").forEachIndexed { i, title ->
            val picker = opened(main, entry(main, title))
            assertEquals(PickerMediaActivity::class.java.name, picker.screen())
            // The index is zero based, so the first title expects flag 1 and the fourth flag 4;
            // the default 0 shows an absent extra.
            assertEquals(i + 1, picker.getIntExtra("flag", 0))
        }
        assertEquals(ProductActivity::class.java.name, opened(main, entry(main, "我的作品")).screen())
        assertEquals(SettingActivity::class.java.name, opened(main, entry(main, "设置")).screen())
        assertEquals(AboutActivity::class.java.name, opened(main, entry(main, "关于我们")).screen())
    }

    /**
     * Sets up a new SettingActivity on each call, so the icon reflects the stored switch state
     * rather than an earlier view.
     */
    private fun noticeIcon() = Robolectric.setupActivity(SettingActivity::class.java).requireViewById<ImageView>(R.id.qib_user_notice)
        .drawable.let { shadowOf(it).createdFromResId }

    private fun toggle() = Robolectric.setupActivity(SettingActivity::class.java).requireViewById<View>(R.id.qib_user_notice).performClick()

    @Test
    fun recommendationSwitchIsKeptForTheNextSettingsScreen() {
        assertEquals(R.mipmap.icon_set_notice_open, noticeIcon())
        toggle()
        assertEquals("个性化推荐已关闭", ShadowToast.getTextOfLatestToast())
        assertEquals(R.mipmap.icon_set_notice_close, noticeIcon())
        // A second toggle brings the icon back to open, so the test leaves the stored state as it
        // found it.
        toggle()
        assertEquals(R.mipmap.icon_set_notice_open, noticeIcon())
    }

    @Test
    fun settingsOpenFeedbackAndTheTwoRules() {
        val settings = Robolectric.setupActivity(SettingActivity::class.java)
        assertEquals(FeedbackActivity::class.java.name, opened(settings, settings.requireViewById(R.id.feedback)).screen())
        assertEquals(settings.getString(R.string.privacy_policy), rule(opened(settings, settings.requireViewById(R.id.layoutPrivacy))))
        assertEquals(settings.getString(R.string.user_agreement), rule(opened(settings, settings.requireViewById(R.id.policy))))
    }

    /**
     * Builds the rule screen from the intent settings started, so its extras decide which text
     * appears.
     */
    private fun rule(intent: Intent) = Robolectric.buildActivity(PrivacyActivity::class.java, intent).setup().get()
        .requireViewById<TextView>(R.id.tvContent).text.toString()

    @Test
    fun emptyFeedbackStaysAndTextIsSubmitted() {
        val feedback = Robolectric.setupActivity(FeedbackActivity::class.java)
        feedback.requireViewById<View>(R.id.btnSubmit).performClick()
        assertFalse(feedback.isFinishing)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // Runs the main looper's pending tasks before the second submit, after the empty one left
        // the screen open with a dialog.
        shadowOf(Looper.getMainLooper()).idle()
        feedback.requireViewById<EditText>(R.id.etContent).setText("好用")
        feedback.requireViewById<View>(R.id.btnSubmit).performClick()
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
        assertTrue(feedback.isFinishing)
    }

    @Test
    fun aboutShowsTheVersion() {
        val about = Robolectric.setupActivity(AboutActivity::class.java)
        assertEquals("V1.1", about.requireViewById<TextView>(R.id.tvVersion).text.toString())
    }
}
