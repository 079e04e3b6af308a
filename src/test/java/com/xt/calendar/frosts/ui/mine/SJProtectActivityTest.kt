/*
 * Drives SJProtectActivity under Robolectric, with LocalApi answering requests and reporting a
 * latest version of 1.0.1 against the 1.0.0 the screens show. Each test opens the screen, taps a
 * row, then does one of three things: builds the next screen from the Intent that tap started,
 * reads the latest dialog or toast, or checks what LocalApi recorded. Main-looper work runs only
 * when a helper idles it, and delayed work runs only when idleFor moves the clock. The two exit
 * tests share setUpReset and assertResetAfter3s.
 */
package com.xt.calendar.frosts.ui.mine

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import com.xt.calendar.frosts.R
import com.xt.calendar.frosts.dialog.SJDeleteDialog
import com.xt.calendar.frosts.dialog.SJDeleteUserDialog
import com.xt.calendar.frosts.dialog.SJNewVersionDialog
import com.xt.calendar.frosts.stub.LocalApi
import com.xt.calendar.frosts.ui.webview.SJWebActivity
import com.xt.calendar.frosts.util.MmkvUtil
import com.xt.calendar.frosts.util.SPUtils
import com.xt.calendar.frosts.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The settings screen, opened by the Intent the calendar tab's iv_setting sends. */
@RunWith(RobolectricTestRunner::class)
class SJProtectActivityTest {
    private lateinit var base: String

    @Before
    fun setUp() {
        base = LocalApi.start()
        // Set before every test because updateCheckSameVersionOrServerDownToasts changes this
        // shared value to 1.0.0 and then 9.0.0.
        LocalApi.latestVersion = "1.0.1"
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * setup() takes the activity from create through resume, and the idle() afterwards runs what
     * was posted during those steps.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null) =
        Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    private fun protect() = open(SJProtectActivity::class.java)
    private fun Activity.tap(id: Int) { findViewById<View>(id).performClick(); idle() }
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun dialogTap(id: Int) { ShadowDialog.getLatestDialog().findViewById<View>(id).performClick(); idle() }
    /**
     * peekNextStartedActivity only looks, while nextStartedActivity removes the Intent, so each
     * call consumes one started screen. Robolectric records that screen but never launches it, so
     * callers build it themselves with open().
     */
    private fun Activity.started(): Intent { waitFor { shadowOf(this).peekNextStartedActivity() != null }; return shadowOf(this).nextStartedActivity }
    /**
     * A missing key reads as true, so a false result means the reset wrote false rather than
     * deleting the entry.
     */
    private fun agreementStatus() = RuntimeEnvironment.getApplication()
        .getSharedPreferences("app_config", Context.MODE_PRIVATE).getBoolean("agreement_status", true)

    @Test
    fun versionAndAboutPage() {
        val a = protect()
        assertEquals("V 1.0.0", a.text(R.id.tv_version))
        a.tap(R.id.rl_about)
        val about = open(SJAboutUsActivity::class.java, a.started())
        assertEquals("关于我们", about.text(R.id.tv_title))
        assertEquals("V1.0.0", about.text(R.id.tv_version))
    }

    @Test
    fun pushSwitchKeptAcrossRestart() {
        val a = protect()
        // The switch starts unselected on a fresh store. The tap selects it and writes
        // person_push, and the second protect() instance reads that back.
        assertFalse(a.findViewById<View>(R.id.iv_check).isSelected)
        a.tap(R.id.iv_check)
        assertTrue(a.findViewById<View>(R.id.iv_check).isSelected)
        assertTrue(MmkvUtil.getBoolean("person_push"))
        assertTrue(protect().findViewById<View>(R.id.iv_check).isSelected)
    }

    @Test
    fun agreementRowsOpenTheirPages() {
        val a = protect()
        listOf(
            Triple(R.id.rl_ys, "privacy_agreement", "隐私协议"),
            Triple(R.id.rl_invite1, "user_agreement", "用户协议"),
            Triple(R.id.rl_sdk, "sdk_list_agreement", "第三方SDK列表"),
            Triple(R.id.rl_detailed, "detailed_list_agreement", "收集个人信息明示清单")
        ).forEach { (row, key, title) ->
            a.tap(row)
            // Every row opens the same SJWebActivity; the rows differ only in title and in the key
            // appended as base + "page/<key>.html".
            val web = open(SJWebActivity::class.java, a.started())
            assertEquals(title, web.text(R.id.tv_title))
            assertEquals("${base}page/$key.html", shadowOf(web.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        }
    }

    @Test
    fun feedbackReachesStandIn() {
        val a = protect()
        a.tap(R.id.rl_feedback)
        val fb = open(SJFeedbackActivity::class.java, a.started())
        fb.findViewById<EditText>(R.id.et_feedback).setText("日历很好用")
        fb.tap(R.id.btn_submit)
        waitFor { fb.isFinishing }
        assertEquals("日历很好用", LocalApi.feedbacks.last().content)
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast())
        // The checks pin the app source, the app version code and the lowercased device maker on
        // the most recent request LocalApi received.
        val headers = LocalApi.lastHeaders!!
        assertEquals("sjnl", headers.getFirst("reqAppSource"))
        assertEquals("100", headers.getFirst("appver"))
        assertEquals(android.os.Build.MANUFACTURER.lowercase(), headers.getFirst("brand"))
    }

    @Test
    fun updateCheckOffersNewerVersion() {
        val a = protect()
        a.tap(R.id.rl_update)
        // The update check answers asynchronously, so the test waits for the dialog type instead
        // of reading the latest dialog at once.
        waitFor { ShadowDialog.getLatestDialog() is SJNewVersionDialog }
        val d = ShadowDialog.getLatestDialog()
        assertEquals("发现新版本 V1.0.1", d.findViewById<TextView>(R.id.tv_version).text.toString())
        dialogTap(R.id.tv_update)
        assertEquals("${base}speed/download", shadowOf(a).nextStartedActivity.dataString)
    }

    @Test
    fun updateCheckSameVersionOrServerDownToasts() {
        LocalApi.latestVersion = "1.0.0"
        val a = protect()
        a.tap(R.id.rl_update)
        waitFor { ShadowToast.getTextOfLatestToast() == "您已是最新版本" }
        // Cleared so the next wait matches only a toast raised by the second check.
        ShadowToast.reset()
        val saved = System.getProperty("frosts.api.url")
        try {
            // Points frosts.api.url at port 1 on loopback so the second check fails to connect and
            // toasts the network error; the finally block restores the saved value.
            System.setProperty("frosts.api.url", "http://127.0.0.1:1/")
            LocalApi.latestVersion = "9.0.0"
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            a.tap(R.id.rl_update)
            waitFor { ShadowToast.getTextOfLatestToast() == "请检查网络是否连接!" }
        } finally {
            System.setProperty("frosts.api.url", saved)
        }
        // Neither the up-to-date answer nor the failed request opened a dialog during this test.
        assertTrue(ShadowDialog.getLatestDialog() == null)
    }

    /** Both exits clear city_manager and agreement_status 3 s after confirming and close every screen. */
    private fun assertResetAfter3s(a: SJProtectActivity, about: Activity) {
        // 2.9 s after confirming, the city is still set. The next 200 ms crosses the 3 s delay,
        // after which both stores have been reset.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900))
        assertEquals("北京", MmkvUtil.getString("city_manager"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals("", MmkvUtil.getString("city_manager"))
        assertFalse(agreementStatus())
        // The about screen was opened separately, so its finishing shows the exit closes every
        // open activity, not only this one.
        assertTrue(a.isFinishing && about.isFinishing)
    }

    private fun setUpReset(): Pair<SJProtectActivity, Activity> {
        MmkvUtil.set("city_manager", "北京")
        SPUtils.getInstance("app_config").put("agreement_status", true)
        return protect() to open(SJAboutUsActivity::class.java)
    }

    @Test
    fun accountDeletionTwoStepsResets() {
        val (a, about) = setUpReset()
        // Deletion needs two confirmations: the first tv_sure dismisses its dialog and shows a new
        // SJDeleteDialog instance.
        a.tap(R.id.rl_delete)
        val first = ShadowDialog.getLatestDialog() as SJDeleteDialog
        dialogTap(R.id.tv_sure)
        val second = ShadowDialog.getLatestDialog()
        assertTrue(second is SJDeleteDialog && second !== first && !first.isShowing)
        dialogTap(R.id.tv_sure)
        assertEquals("已注销，3s后将自动退出应用", ShadowToast.getTextOfLatestToast())
        assertResetAfter3s(a, about)
    }

    @Test
    fun agreementRevocationResets() {
        val (a, about) = setUpReset()
        a.tap(R.id.rl_delete_user)
        assertTrue(ShadowDialog.getLatestDialog() is SJDeleteUserDialog)
        dialogTap(R.id.tv_sure)
        assertEquals("已撤销协议，3s后将自动退出应用", ShadowToast.getTextOfLatestToast())
        assertResetAfter3s(a, about)
    }
}
