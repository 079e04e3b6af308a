/*
 * Feedback screen. initView registers the result observer and the submit button, and initData pads
 * the top bar and sets the title. Submit wraps the typed text in a FeedbackBean and hands it, with
 * the view model, to FetchFeedbackCoroutine; the reply comes back through feedbackResult.
 */
package com.xt.calendar.frosts.ui.mine

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.feedback.vm.FetchFeedbackCoroutine
import com.xt.calendar.frosts.R
import com.xt.calendar.frosts.bean.FeedbackBean
import com.xt.calendar.frosts.ui.base.SJBaseActivity
import com.xt.calendar.frosts.util.StatusBarUtil
import com.xt.calendar.frosts.util.ToastUtils
import com.xt.calendar.frosts.vm.SJFeedbackViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/** Sends the typed feedback; once the server has taken it, says so and closes. */
class SJFeedbackActivity : SJBaseActivity() {
    /**
     * Provided by Koin and scoped to this activity, so it survives configuration changes along
     * with any result it holds.
     */
    private val feedbackViewModel: SJFeedbackViewModel by viewModel()

    override fun setLayoutId() = R.layout.activity_sj_feedback

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        // feedbackResult is only set on success, so a refused or failed send leaves the screen open.
        feedbackViewModel.feedbackResult.observe(this) {
            ToastUtils.showShort("提交成功，感谢您的反馈")
            finish()
        }
        findViewById<Button>(R.id.btn_submit).setOnClickListener {
            // The text is read at tap time, so an empty field is sent as an empty string.
            val bean = FeedbackBean(findViewById<EditText>(R.id.et_feedback).text.toString())
            CoroutineScope(Dispatchers.Main).launch {
                FetchFeedbackCoroutine(feedbackViewModel, bean).fetchFeedback()
            }
        }
    }

    override fun initData() {
        // Adds the status bar height above the top bar.
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.rl_top))
        StatusBarUtil.darkMode(this, true)
        findViewById<TextView>(R.id.tv_title).text = "意见反馈"
    }
}
