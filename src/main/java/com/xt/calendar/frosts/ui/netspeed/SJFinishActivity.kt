/*
 * Result page shown after a security check or a speed test. The integer extra "from_statu" picks
 * the title and texts. The speed branch reads the threshold that SJNetSpeedActivity stored in
 * ThresholdSettings. The page also sets up a vertical list backed by SJFinishAdapter, and it
 * closes on the back arrow or the back key.
 */
package com.xt.calendar.frosts.ui.netspeed

import android.os.Bundle
import android.view.KeyEvent
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.settings.ThresholdSettings
import com.xt.calendar.frosts.R
import com.xt.calendar.frosts.adapter.SJFinishAdapter
import com.xt.calendar.frosts.bean.SJFinishBean
import com.xt.calendar.frosts.ui.base.SJBaseActivity
import com.xt.calendar.frosts.util.StatusBarUtil

class SJFinishActivity : SJBaseActivity() {

    var pos: String? = null

    var finishAdapter: SJFinishAdapter? = null

    override fun setLayoutId(): Int {
        return R.layout.cs_activity_finish
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.rl_com_title))

        // Without the extra, the default 1 matches neither branch, so the layout's own texts stay
        // and pos stays null.
        val fromState = intent.getIntExtra("from_statu", 1)
        when (fromState) {
            5 -> {
                findViewById<TextView>(R.id.tv_common_title).text = "安全测试"
                findViewById<TextView>(R.id.tv_finish_context).text = "检测完成"
                findViewById<TextView>(R.id.tv_style_ok).text = "该网络未发生安全隐患"
                pos = "XzS/IMBFzLtVeP9RvrJveg=="
            }
            6 -> {
                findViewById<TextView>(R.id.tv_common_title).text = "网络测速"
                findViewById<TextView>(R.id.tv_finish_context).text =
                    ThresholdSettings.getInstance().threshold.toString() + "MB/S"
                // getNet maps the stored threshold to a bandwidth tier; for example, 35 MB/S reads
                // as "相当于200MB带宽".
                findViewById<TextView>(R.id.tv_style_ok).text = "相当于" + getNet() + "MB带宽"
                pos = "w6USpPRuAQBoJbsfyFpfsg=="
            }
        }

        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.recycle_view).layoutManager = linearLayoutManager
        finishAdapter = SJFinishAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.recycle_view).adapter = finishAdapter
        // The click callback casts the adapter's item at the clicked position, so the list must
        // hold only SJFinishBean items.
        finishAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            val dataBean = adapter.data[position] as SJFinishBean

            when (view.id) {
                R.id.tv_item_button -> {
                    dataBean.itemId
                }
            }
        }
        findViewById<ImageView>(R.id.iv_com_back).setOnClickListener {
            finish()
        }
        val dataList = ArrayList<SJFinishBean>()

        finishAdapter?.addData(dataList)
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // The back key is consumed here and closes the page directly, so super never sees it.
        if (event!!.keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    override fun initData() {

    }

    // Maps the measured speed to a rough bandwidth tier in MB
    private fun getNet(): Int {
        // The threshold is a Float, so the comparisons below work on fractional speeds.
        val threshold = ThresholdSettings.getInstance().threshold

        // The bands are half-open: 9.99 gives 50, exactly 10 gives 100, 49.9 gives 200 and 149.9
        // gives 1000.
        if (threshold > 0 && threshold < 10) {
            return 50
        } else if (threshold >= 10 && threshold < 20) {
            return 100
        } else if (threshold >= 20 && threshold < 50) {
            return 200
        } else if (threshold >= 50 && threshold < 100) {
            return 500
        } else if (threshold >= 100 && threshold < 150) {
            return 1000
        }
        // Zero, negative values and anything from 150 up fall through to 0.
        return 0
    }

}
