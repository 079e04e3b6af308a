/*
 * Fills the hooks of BaseStateProvider for the feedback screen. The four getters look up the
 * title, subtitle, action and icon views by id through the holder, and one method builds the empty
 * view.
 */
package app.feedback.ui.state

import app.adapter.state.BaseStateProvider
import com.xt.calendar.frosts.R
import com.xt.calendar.frosts.util.SizeUtils
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class FeedbackStateProvider : BaseStateProvider() {
    override fun getTitleView(holder: BaseViewHolder): View =
        holder.getView<View>(R.id.title)

    override fun getSubtitleView(holder: BaseViewHolder): View =
        holder.getView<View>(R.id.subTitle)

    override fun getActionView(holder: BaseViewHolder): View =
        holder.getView<View>(R.id.action)

    override fun getIconView(holder: BaseViewHolder): View =
        holder.getView<View>(R.id.icon)

    /**
     * The parent and the feedback empty layout go to SizeUtils.inflate, and its result is returned
     * as is.
     */
    override fun createEmptyView(parent: ViewGroup): View =
        SizeUtils.inflate(parent, R.layout.view_feedback_empty)
}
