/*
 * Lists saved speed test records and lets the user delete them all. initView sets up the status
 * bar, back button, delete button and adapter, then getDataList loads the records from
 * SJNetSpeedHistoryUtils into the adapter. Confirming the delete dialog clears storage and calls
 * getDataList again, so the list and the delete icon show the empty state.
 */
package com.xt.calendar.frosts.ui.netspeed

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.xt.calendar.frosts.R
import com.xt.calendar.frosts.dialog.SJDeleteNetSpeedDialog
import com.xt.calendar.frosts.ui.base.SJBaseActivity
import com.xt.calendar.frosts.util.RxUtils
import com.xt.calendar.frosts.util.StatusBarUtil
import kotlinx.android.synthetic.main.sj_activity_lotttery_history_layout.*

class SJNetSpeedHistoryActivity : SJBaseActivity() {
    // Created in initView before the first getDataList call, so that call finds it set.
    private var adapter: SJNetSpeedHistoryAdapter? = null
    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setPaddingSmart(this, rl_main_top)
        ImmersionBar.with(this).apply {
            statusBarDarkFont(false, 0.2F)
        }.init()
        iv_back.setOnClickListener {
            finish()
        }
        RxUtils.doubleClick(iv_delete,object :RxUtils.OnEvent{
            override fun onEventClick() {
                val dialog = SJDeleteNetSpeedDialog(this@SJNetSpeedHistoryActivity)
                dialog.setOnSelectButtonListener(object : SJDeleteNetSpeedDialog.OnSelectButtonListener {
                    override fun sure() {
                        SJNetSpeedHistoryUtils.removeAll()
                        getDataList()
                    }
                })
                dialog.show()
            }

        })
        adapter = SJNetSpeedHistoryAdapter(this)
        recycler_view.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recycler_view.adapter = adapter
        // The adapter shows this layout in place of rows whenever the list is empty, such as after
        // delete-all.
        adapter!!.setEmptyView(R.layout.sj_empty_net_speed_layout)
        getDataList()
    }

    // Reads the stored list fresh on each call. The delete icon is hidden when there are zero
    // records, since there is nothing to clear.
    fun getDataList() {
        val historyList = SJNetSpeedHistoryUtils.getHistoryList()
        if(historyList.size == 0){
            iv_delete.visibility = View.GONE
        }else{
            iv_delete.visibility = View.VISIBLE
        }
        adapter?.setNewInstance(historyList)
    }

    override fun initData() {
    }

    override fun setLayoutId(): Int {
        return R.layout.sj_activity_lotttery_history_layout
    }

}
