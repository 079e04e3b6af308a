/*
 * Shows the entries of StarTools.list as a three-column grid and, when one is tapped, saves its
 * 1-based index under "star_position" in MMKV and closes the screen. All wiring happens in
 * initView, so initData has nothing left to do.
 */
package com.xt.calendar.frosts.ui.home

import android.os.Bundle
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.xt.calendar.frosts.R
import com.xt.calendar.frosts.adapter.SJStarSelectAdapter
import com.xt.calendar.frosts.ui.base.SJBaseActivity
import com.xt.calendar.frosts.util.MmkvUtil
import com.xt.calendar.frosts.util.StarTools
import com.xt.calendar.frosts.util.StatusBarUtil

class SJStarSelectActivity : SJBaseActivity() {

    override fun setLayoutId() = R.layout.activity_sj_star_select

    override fun initView(savedInstanceState: Bundle?) {
        // Pads the top bar by the status bar height and switches to dark status bar icons on a
        // light background.
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.rl_top))
        //白底黑字
        StatusBarUtil.darkMode(this,true)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        val adapter = SJStarSelectAdapter().apply {
            setOnItemClickListener { adapter, _, position ->
                MmkvUtil.set("star_position",position+1)
                adapter.notifyDataSetChanged()
                finish()
            }
        }
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = GridLayoutManager(this,3)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // The data list is set only after the adapter is attached to the grid.
        adapter.setNewInstance(StarTools.list)
    }

    override fun initData() {

    }
}
