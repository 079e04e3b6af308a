/*
 * Delegates feedback submission to the remote data source, wrapping the call in safeApiCall.
 */
package app.feedback.repository

import app.feedback.datasource.SJRemoteDataSource

import com.xt.calendar.frosts.bean.FeedbackBean
import com.xt.calendar.frosts.bean.base.ResultData
import com.xt.calendar.frosts.util.safeApiCall

class SJFeedbackRepository(
    private val feedbackRemoteDataSource: SJRemoteDataSource
){
    suspend fun feedback(bean: FeedbackBean): ResultData<String> {
        // The request runs only when safeApiCall invokes this lambda.
        return safeApiCall { feedbackRemoteDataSource.requestFeedback(bean) }
    }
}
