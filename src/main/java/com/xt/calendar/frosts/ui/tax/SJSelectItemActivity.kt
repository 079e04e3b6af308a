/*
 * Shows a fixed list of deduction items that the user checks by tapping rows, then returns how
 * many are checked and the sum of their amounts. itemList is handed to SJSpecialItemAdapter by
 * reference, so row taps and amount edits change the same objects that finishItem later reads. The
 * back icon and the system back key both close the screen through finishItem.
 */
package com.xt.calendar.frosts.ui.tax

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.xt.calendar.frosts.R
import com.xt.calendar.frosts.ui.base.SJBaseActivity
import com.xt.calendar.frosts.util.RxUtils
import com.xt.calendar.frosts.util.StatusBarUtil

import org.jetbrains.anko.startActivity

class SJSelectItemActivity : SJBaseActivity() {
    private var specialItemAdapter: SJSpecialItemAdapter? = null
    /**
     * Each entry starts unchecked with a default amount; the adapter's text watcher may overwrite
     * account.
     */
    private var itemList = arrayListOf(
        SJSpecialItem("子女教育", 1000, false),
        SJSpecialItem("继续教育", 400, false),
        SJSpecialItem("大病医疗", 0, false),
        SJSpecialItem("住房贷款利息", 1000, false),
        SJSpecialItem("住房租金", 1500, false),
        SJSpecialItem("赡养老人", 2000, false)
    )

    /**
     * Sums account over checked items only; for example, checking the 1000 and 1500 entries
     * unedited gives count 2 and sum 2500. With nothing checked both extras are 0.
     */
    private fun finishItem() {
        var count = 0
        var sum = 0
        itemList.forEach {
            if (it.isCheck) {
                count += 1
                sum += it.account
            }
        }
        val intent = Intent()
        intent.putExtra("count", count)
        intent.putExtra("sum", sum)
        // The result is RESULT_OK on every exit path, even when nothing is checked.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Needs the adapter built in initView first; while it is null, the ?. calls do nothing.
     */
    override fun initData() {
        //添加专项附加扣除item
        specialItemAdapter?.setNewInstance(itemList)
        // Flips the tapped item's flag, then rebinds every row so its checkbox and background
        // follow.
        specialItemAdapter?.setOnItemClickListener { adapter, view, position ->
            itemList[position].isCheck = !itemList[position].isCheck
            specialItemAdapter?.notifyDataSetChanged()
        }
    }

    override fun initView(bundle: Bundle?) {
        val rlTop: RelativeLayout = findViewById(R.id.rl_tax_top)
        StatusBarUtil.setPaddingSmart(this, rlTop)
        StatusBarUtil.darkMode(this, true)
        val ivBack: ImageView = findViewById(R.id.iv_back)
        ivBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
               finishItem()
            }
        })
        val tvExplain: TextView = findViewById(R.id.tv_item_explain)
        RxUtils.doubleClick(tvExplain, object : RxUtils.OnEvent {
            override fun onEventClick() {
                this@SJSelectItemActivity.startActivity<SJItemExplainActivity>()
            }
        })
        // The list itself never scrolls vertically.
        val scrollLinearLayoutManager =
            object : LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        val rcvSpecialItem: RecyclerView = findViewById(R.id.rcv_special_item)
        rcvSpecialItem.layoutManager = scrollLinearLayoutManager
        specialItemAdapter = SJSpecialItemAdapter()
        rcvSpecialItem.adapter = specialItemAdapter
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_sj_select_item
    }

    override fun onBackPressed() {
        finishItem()
    }
}
