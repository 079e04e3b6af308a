/*
 * Declares how a list's empty-state page is built: createEmptyView makes the page's view for a
 * parent, and the four getters return its parts from a view holder.
 */
package app.adapter.state

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 列表状态页（空页面）提供者：子类给出状态布局及其标题、副标题、操作和图标控件
 */
abstract class BaseStateProvider {
    abstract fun getTitleView(holder: BaseViewHolder): View

    abstract fun getSubtitleView(holder: BaseViewHolder): View

    abstract fun getActionView(holder: BaseViewHolder): View

    abstract fun getIconView(holder: BaseViewHolder): View

    abstract fun createEmptyView(parent: ViewGroup): View
}
