package com.xt.calendar.frosts.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xt.calendar.frosts.R
import com.xt.calendar.frosts.bean.SJFinishBean

/** Result page rows: the button is the row's content, its taps go to the child click listener. */
class SJFinishAdapter(data: MutableList<SJFinishBean>) :
    BaseQuickAdapter<SJFinishBean, BaseViewHolder>(R.layout.cs_item_finish, data) {

    init {
        addChildClickViewIds(R.id.tv_item_button)
    }

    override fun convert(holder: BaseViewHolder, item: SJFinishBean) {
    }
}
