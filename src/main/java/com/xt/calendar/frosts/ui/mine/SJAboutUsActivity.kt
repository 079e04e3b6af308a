/*
 * About screen. The back arrow closes it, and initData sets up the status bar, the title and a
 * version label read through AppUtils.
 */
package com.xt.calendar.frosts.ui.mine

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.xt.calendar.frosts.R
import com.xt.calendar.frosts.ui.base.SJBaseActivity
import com.xt.calendar.frosts.util.AppUtils
import com.xt.calendar.frosts.util.StatusBarUtil

class SJAboutUsActivity : SJBaseActivity() {
    override fun setLayoutId() = R.layout.activity_sj_about_us

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.rl_top))
        //白底黑字
        StatusBarUtil.darkMode(this,true)
        findViewById<TextView>(R.id.tv_title).text = "关于我们"
        // Puts a "V" in front of the version name, so a version name of 1.2.0 shows as "V1.2.0".
        findViewById<TextView>(R.id.tv_version).text = "V${AppUtils.getAppVersionName()}"
    }
}
