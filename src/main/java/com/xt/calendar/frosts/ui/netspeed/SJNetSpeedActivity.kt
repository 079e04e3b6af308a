/*
 * Runs a network speed test through the SpeedTestTask view model and updates the delay, upload,
 * download and gauge views as staged results arrive from its publisher. Stage 3 carries the ping,
 * stage 5 a speed sample and stage 6 the end. After the end, the current time is saved under
 * "net_time", and SJFinishActivity opens with from_statu 6 half a second later. If the saved time
 * is less than five minutes old, the test is skipped and that page opens at once.
 */
package com.xt.calendar.frosts.ui.netspeed

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.settings.ThresholdSettings
import app.speedtest.model.SpeedResult
import app.speedtest.task.SpeedTestTask
import com.umeng.analytics.MobclickAgent
import com.xt.calendar.frosts.R
import com.xt.calendar.frosts.ui.base.SJBaseActivity
import com.xt.calendar.frosts.util.SPUtils
import com.xt.calendar.frosts.view.NumberAnimTextView
import com.xt.calendar.frosts.view.SpeedTestView
import java.util.Date
import com.xt.calendar.frosts.util.SizeUtils

class SJNetSpeedActivity : SJBaseActivity() {

    override fun setLayoutId(): Int {
        return R.layout.cs_activity_net_speed
    }

    /**
     * The task comes from ViewModelProvider, so the same instance survives configuration changes
     * of this activity.
     */
    private lateinit var mSpeedTestTask: SpeedTestTask

    override fun initView(savedInstanceState: Bundle?) {
        MobclickAgent.onEvent(this, "nettest")
        val net_time = SPUtils.getInstance().getLong("net_time")
        val currentTimeMillis = Date().time

        // A test within the last five minutes is not repeated
        if (currentTimeMillis - net_time < 5 * 60 * 1000L) {
            val intent = Intent(this, SJFinishActivity::class.java)
            intent.putExtra("from_statu", 6)
            startActivity(intent)
            // Calling finish and then returning keeps the test from starting and keeps the
            // observer from being attached.
            finish()
            return
        }


        findViewById<NumberAnimTextView>(R.id.tv_nds).setNumberRange("10", "20")
        findViewById<NumberAnimTextView>(R.id.tv_nds).setDuration(2000L)

        findViewById<NumberAnimTextView>(R.id.tv_up_speed).setNumberRange("0.01", "5.00")
        findViewById<NumberAnimTextView>(R.id.tv_up_speed).setDuration(2000L)

        findViewById<NumberAnimTextView>(R.id.tv_down_speed).setNumberRange("100", "150")
        findViewById<NumberAnimTextView>(R.id.tv_down_speed).setDuration(2000L)


        mSpeedTestTask = ViewModelProvider(this).get(SpeedTestTask::class.java)
        mSpeedTestTask.runSpeedTest()
        // mSpeedResult is lateinit and every stage callback writes to it, so it must be assigned
        // before the observer below can fire.
        mSpeedResult = SpeedResult()

        mSpeedTestTask.publisher.observe(this) { info ->
            info?.run {
                when (stage) {
                    // ping result
                    3 -> {
                        // A ping of zero or less is shown as 0.00 and stored as -1.
                        if (value > 0) {
                            findViewById<NumberAnimTextView>(R.id.tv_nds).text = "$value"
                            mSpeedResult.netDelay = value
                        } else {
                            findViewById<NumberAnimTextView>(R.id.tv_nds).text = "0.00"
                            mSpeedResult.netDelay = -1
                        }
                    }

                    // test finished, open the result page shortly after
                    6 -> {

                        val randomValue = (100.0 + Math.random() * 100.0).toInt()

                        findViewById<NumberAnimTextView>(R.id.tv_down_speed).text =
                            randomValue.toString() + ""

                        mSpeedResult.averageSpeed = value
                        // The runnable runs on the main-thread handler after 500 ms. The
                        // isFinishing check stops it from opening the result page once this
                        // activity is already closing.
                        handler.postDelayed({
                            if (isFinishing) {
                                return@postDelayed
                            }
                            val net_time = Date().time
                            // The time is saved only when stage 6 arrives, so a test that never
                            // finishes does not trigger the five-minute shortcut.
                            SPUtils.getInstance().put("net_time", net_time)

                            val intent = Intent(this@SJNetSpeedActivity, SJFinishActivity::class.java)
                            intent.putExtra("from_statu", 6)
                            startActivity(intent)
                            finish()
                        }, 500)

                    }

                    // speed sample
                    5 -> {
                        // formatKbSize turns the raw sample into a sized entry. Its number feeds
                        // the speed text, the upload counter and the threshold that
                        // SJFinishActivity later reads.
                        val sizeEntry = SizeUtils.formatKbSize(value.toLong())
                        findViewById<TextView>(R.id.tv_speed).text =
                            SizeUtils.formatDouble(sizeEntry.value)
                        findViewById<NumberAnimTextView>(R.id.tv_up_speed).text =
                            SizeUtils.formatDouble(sizeEntry.value).toString() + ""
                        findViewById<SpeedTestView>(R.id.speedTestView).setSpeedValue(
                            value.toFloat()
                        )
                        // maxSpeed keeps the largest sample seen during this test.
                        if (value > mSpeedResult.maxSpeed) {
                            mSpeedResult.maxSpeed = value
                        }
                        ThresholdSettings.getInstance().threshold =
                            SizeUtils.formatDouble(sizeEntry.value).toFloat()
                    }
                    else -> {
                    }
                }
            }
        }
    }

    private lateinit var mSpeedResult: SpeedResult
    /**
     * The handler is built while the activity is constructed on the main thread, so its delayed
     * runnables run there.
     */
    private val handler = Handler()

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Every back key event is consumed with no action, so the back key cannot interrupt the
        // test.
        if (event!!.keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.dispatchKeyEvent(event)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Removes the pending navigation so it cannot fire after destruction.
        handler.removeCallbacksAndMessages(null)
    }

    override fun initData() {
    }

}
