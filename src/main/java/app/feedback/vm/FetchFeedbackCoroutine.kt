/*
 * Sends one feedback bean through the view model's repository and, only on success, stores the
 * returned data in feedbackResult.
 */
package app.feedback.vm

import com.xt.calendar.frosts.bean.FeedbackBean
import com.xt.calendar.frosts.bean.base.ResultData
import com.xt.calendar.frosts.vm.SJFeedbackViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchFeedbackCoroutine(
    private val model: SJFeedbackViewModel,
    private val bean: FeedbackBean
) {
    suspend fun fetchFeedback() {
        // The repository call runs on Dispatchers.IO, then resumes on the caller's dispatcher
        // before setValue.
        val res = withContext(Dispatchers.IO) {
            model.feedbackRepository.feedback(bean)
        }
        if (res is ResultData.Success) {
            model.feedbackResult.setValue(res.data)
        }
    }
}
