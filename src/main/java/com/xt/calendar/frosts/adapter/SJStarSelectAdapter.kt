/*
 * Binds each StarBean's icon, name and date into an item_sj_star cell, and marks a cell selected
 * by comparing its place in the list with StarTools' stored choice.
 */
package com.xt.calendar.frosts.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xt.calendar.frosts.R
import com.xt.calendar.frosts.util.StarBean
import com.xt.calendar.frosts.util.StarTools

/** One sign per grid cell; the stored sign is drawn selected. */
class SJStarSelectAdapter : BaseQuickAdapter<StarBean, BaseViewHolder>(R.layout.item_sj_star) {
    override fun convert(holder: BaseViewHolder, item: StarBean) {
        holder.setImageResource(R.id.iv_star_icon, item.icon)
        holder.setText(R.id.tv_star_name, item.name)
        holder.setText(R.id.tv_star_date, item.date)
        // StarTools.position() counts from 1 while adapterPosition counts from 0, so the first
        // cell is selected when it returns 1.
        holder.itemView.isSelected = holder.adapterPosition + 1 == StarTools.position()
    }
}
