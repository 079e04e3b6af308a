/*
 * Shows a static screen explaining special additional deductions. It pads the top bar below the
 * status bar, switches the status bar to dark mode, sets the title and closes when the back icon
 * is tapped.
 */
package com.xt.calendar.frosts.ui.tax

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.xt.calendar.frosts.R
import com.xt.calendar.frosts.ui.base.SJBaseActivity
import com.xt.calendar.frosts.util.StatusBarUtil

class SJItemExplainActivity:SJBaseActivity() {
    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setPaddingSmart(this,findViewById(R.id.rl_top))
        StatusBarUtil.darkMode(this, true)
        findViewById<TextView>(R.id.tv_title).text = "专项附加扣除说明"
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })
    }

    /**
     * Nothing is loaded; all content comes from the layout.
     */
    override fun initData() {
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_sj_item_explain
    }
}
