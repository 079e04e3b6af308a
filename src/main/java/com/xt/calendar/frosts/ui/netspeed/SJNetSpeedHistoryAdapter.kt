/*
 * Binds each saved speed test record to one row of the history list, filling the time, down, up
 * and nds labels from the record's string fields.
 */
package com.xt.calendar.frosts.ui.netspeed

import android.app.Activity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xt.calendar.frosts.R

internal class SJNetSpeedHistoryAdapter(
    val activity: Activity
) : BaseQuickAdapter<SJNetSpeedBean, BaseViewHolder>(
    R.layout.sj_item_net_speed_history_layout) {

    /**
     * Values are shown exactly as stored, with no formatting.
     */
    override fun convert(holder: BaseViewHolder, item: SJNetSpeedBean) {
        holder.setText(R.id.tv_time, item.createTime)
        holder.setText(R.id.tv_index_down, item.downSpeed)
        holder.setText(R.id.tv_index_up, item.upSpeed)
        holder.setText(R.id.tv_index_nds, item.nds)
    }
}
