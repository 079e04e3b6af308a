/*
 * Shows one stored speed-test record received as the "netspeetbean" serializable extra. initView
 * pads the top bar below the status bar, sets light status-bar icons, fills the text views from
 * the record and makes the back arrow close the page.
 */
package com.xt.calendar.frosts.ui.netspeed

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.xt.calendar.frosts.R
import com.xt.calendar.frosts.ui.base.SJBaseActivity
import com.xt.calendar.frosts.util.StatusBarUtil
import com.xt.calendar.frosts.view.NumberAnimTextView
import java.io.Serializable

class SJNetSpeedFinishActivity : SJBaseActivity() {

    private fun showRecord(serializableExtra: Serializable?) {
        // A missing extra leaves the layout's default texts, and any Serializable other than
        // SJNetSpeedBean fails the cast below.
        serializableExtra?.let {

            val bean = serializableExtra as SJNetSpeedBean

            findViewById<TextView>(R.id.tv_wifi_name).text = bean.wifiName
            findViewById<NumberAnimTextView>(R.id.tv_down_speed).text = bean.upSpeed
            findViewById<NumberAnimTextView>(R.id.tv_up_speed).text = bean.downSpeed
            findViewById<NumberAnimTextView>(R.id.tv_nds).text = bean.nds
            findViewById<TextView>(R.id.tv_create_time).text = bean.createTime
            findViewById<TextView>(R.id.tv_device_model).text = bean.deviceName
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.cs_activity_net_speed_detail
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.rl_main_top))
        ImmersionBar.with(this)
            .statusBarDarkFont(false, 0.2f)
            .init()

        // The record must be read after the layout is set, because showRecord looks up the views
        // by id.
        showRecord(intent.getSerializableExtra("netspeetbean"))

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

    }

    override fun initData() {

    }
}
