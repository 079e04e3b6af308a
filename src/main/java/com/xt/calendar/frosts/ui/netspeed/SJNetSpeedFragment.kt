/*
 * Runs a network speed test from a fragment and shows its latency and speed on labels. Tapping the
 * start button while online and idle calls startSpeed, which gets the fragment's SpeedTestTask,
 * starts it and observes its progress, updating labels and a SpeedResult for each stage. When the
 * finish stage arrives, a delayed runnable on the handler reads the labels into an SJNetSpeedBean.
 * It saves the bean through SJNetSpeedHistoryUtils, resets the screen with reStart and opens the
 * finish screen with the bean.
 */
package com.xt.calendar.frosts.ui.netspeed

import android.os.Handler
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.settings.ThresholdSettings
import app.speed.SpeedTestProgress
import app.speedtest.model.SpeedResult
import app.speedtest.task.SpeedTestTask
import com.xt.calendar.frosts.R
import com.xt.calendar.frosts.ui.base.SJBaseFragment
import com.xt.calendar.frosts.util.DateUtils
import com.xt.calendar.frosts.util.DeviceUtils
import com.xt.calendar.frosts.util.RxUtils
import com.xt.calendar.frosts.util.SizeUtils
import com.xt.calendar.frosts.util.StatusBarUtil
import com.xt.calendar.frosts.util.ToastUtils
import com.xt.calendar.frosts.util.isInternetAvailable
import kotlinx.android.synthetic.main.sj_fragment_net_speed.*
import org.jetbrains.anko.support.v4.startActivity
import java.util.Date

class SJNetSpeedFragment : SJBaseFragment() {

    /**
     * Assigned only in startSpeed, so it must not be read before the first run starts.
     */
    private lateinit var mSpeedTestTask: SpeedTestTask
    /**
     * Replaced with a new SpeedResult on each run, so it holds the max speed, latency and average
     * of the current run only.
     */
    private lateinit var mSpeedResult: SpeedResult

    /**
     * Carries the delayed save posted at the finish stage; both that runnable and onDestroy clear
     * it.
     */
    private val handler: Handler = Handler()

    override fun initView() {
        StatusBarUtil.setPaddingSmart(requireActivity(), rl_main_top)
        RxUtils.doubleClick(tv_start, object : RxUtils.OnEvent {
            override fun onEventClick() {
                // An offline tap only shows a toast and never starts a run.
                if (!isInternetAvailable()) {
                    ToastUtils.showLong("当前无网络，请连接网络")
                    return
                }
                // The button text doubles as the running flag. It reads "测速中..." from here until
                // reStart sets it back after the save, so taps during a run do nothing.
                if (tv_start.text == "开始测速") {
                    tv_start.text = "测速中..."
                    startSpeed()
                }
            }
        })
        RxUtils.doubleClick(iv_history, object : RxUtils.OnEvent {
            override fun onEventClick() {
                startActivity<SJNetSpeedHistoryActivity>()
            }
        })
        reStart()
    }

    /**
     * Puts every label back to its idle value. It is called at view setup and after each saved
     * run, and setting "开始测速" again is what lets the next tap start a run.
     */
    fun reStart() {
        ThresholdSettings.getInstance()
        tv_wifi_name.text = "未知"
        tv_speed.text = "0"
        tv_down_speed.text = "0"
        tv_up_speed.text = "0"
        tv_nds.text = "0"
        tv_start.text = "开始测速"
    }

    private fun startSpeed() {
        tv_nds.setNumberRange("10", "20")
        tv_nds.duration = 2000
        tv_up_speed.setNumberRange("1.00", "20.00")
        tv_up_speed.duration = 2000
        tv_down_speed.setNumberRange("1", "20")
        tv_down_speed.duration = 2000
        // ViewModelProvider returns the same SpeedTestTask for this fragment on later runs rather
        // than creating a new one.
        mSpeedTestTask = ViewModelProvider(this).get(SpeedTestTask::class.java)
        mSpeedTestTask.runSpeedTest()
        mSpeedResult = SpeedResult()
        // The fragment is the lifecycle owner, so progress is delivered only while it is at least
        // started, and the observer is dropped when the fragment is destroyed.
        mSpeedTestTask.publisher.observe(this, object : Observer<SpeedTestProgress?> {
            override fun onChanged(progress: SpeedTestProgress?) {
                progress?.let {
                    var downSpeed = (1 + Math.random() * (20 - 1 + 1)).toInt()
                    tv_down_speed.text = "${downSpeed}"
                    when (progress.stage) {
                        // 速度
                        5 -> {
                            // The labels show the formatted value, while maxSpeed below is
                            // compared against the raw progress.value.
                            var s = SizeUtils.formatKbSize(progress.value.toLong())
                            tv_speed.text = SizeUtils.formatDouble(s.value)
                            tv_up_speed.text = "${SizeUtils.formatDouble(s.value).toString()}"
                            // Keeps the largest value reported during the run.
                            if (progress.value > mSpeedResult.maxSpeed) {
                                mSpeedResult.maxSpeed = progress.value
                            }
                            // The formatted speed is also written as a Float into the shared
                            // ThresholdSettings instance.
                            ThresholdSettings.getInstance().threshold =
                                SizeUtils.formatDouble(
                                    s.value
                                ).toFloat()
                        }
                        // 延迟
                        3 -> {
                            val latencys = progress.value
                            // A value of zero or less is shown as "0.00" and stored as -1, which
                            // marks that no latency was measured.
                            if (latencys > 0) {
                                tv_nds.text = "${latencys}"
                                mSpeedResult.netDelay = latencys
                            } else {
                                tv_nds.text = "0.00"
                                mSpeedResult.netDelay = -1
                            }

                        }
                        // 完成
                        6 -> {
                            // averageSpeed takes the raw value carried by the finish stage.
                            mSpeedResult.averageSpeed = progress.value

                            // Saving waits 500 ms. The record is built from whatever the labels
                            // show when the runnable fires, not from the values at the moment the
                            // finish stage arrives.
                            handler.postDelayed(Runnable {
                                // Clears any other pending runnable on this handler. If the finish
                                // stage arrived more than once within 500 ms, only the first
                                // runnable to run saves a record.
                                handler.removeCallbacksAndMessages(null)
                                ToastUtils.showLong("测速完成")
                                val bean = SJNetSpeedBean()
                                bean.wifiName = tv_wifi_name.text.toString()
                                bean.downSpeed = tv_up_speed.text.toString()
                                bean.upSpeed = tv_down_speed.text.toString()
                                bean.nds = tv_nds.text.toString()
                                bean.deviceName = DeviceUtils.getModel()
                                bean.createTime = DateUtils.dateToStr(Date(),"yyyy-MM-dd HH:mm")
                                SJNetSpeedHistoryUtils.addNetSpeed(bean)
                                // Runs only after the bean has copied the labels, since it resets
                                // them to "0" and "未知".
                                reStart()
                                startActivity<SJNetSpeedFinishActivity>("netspeetbean" to bean)
                            }, 500)

                        }

                    }
                }
            }
        })
    }

    override fun initData() {
    }

    override fun setLayoutResId(): Int {
        return R.layout.sj_fragment_net_speed
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a pending save so it cannot read views or open an activity after the fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null)
    }

}
