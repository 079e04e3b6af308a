package com.xt.calendar.frosts.adapter

import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xt.calendar.frosts.R
import com.xt.calendar.frosts.bean.BrainsBean

/** Brain-teaser rows: question, answer and the like box cb_zan, a child click view. */
class SJHomeGamesAdapter : BaseQuickAdapter<BrainsBean, BaseViewHolder>(R.layout.cal_item_games) {

    init {
        addChildClickViewIds(R.id.cb_zan)
    }

    override fun convert(holder: BaseViewHolder, item: BrainsBean) {
        holder.setText(R.id.tv_cal_question, item.content)
        holder.setText(R.id.tv_cal_answer, "答案：" + item.answer)
        holder.getView<CheckBox>(R.id.cb_zan).isChecked = item.isLike
    }

    /** Toggles the like of the item at [position] and redraws its row. */
    fun addClick(position: Int) {
        val item = getItem(position)
        item.isLike = !item.isLike
        notifyItemChanged(position)
    }
}
