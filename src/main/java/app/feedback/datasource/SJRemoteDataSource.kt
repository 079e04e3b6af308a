/*
 * Posts a feedback bean through a client built for NEW_URL and maps the reply to ResultData.
 */
package app.feedback.datasource

import com.xt.calendar.frosts.api.NEW_URL
import com.xt.calendar.frosts.api.SJRetrofitClient
import com.xt.calendar.frosts.bean.FeedbackBean
import com.xt.calendar.frosts.bean.base.ResultData

import java.io.IOException

class SJRemoteDataSource {

    suspend fun requestFeedback(bean: FeedbackBean): ResultData<String> {
        val response = SJRetrofitClient(NEW_URL).service.getFeedResult(bean)
        // Only code 200 succeeds; any other code yields an Error carrying the server message.
        return if (response.code == 200) {
            ResultData.Success(response.data)
        } else {
            ResultData.Error(IOException("Failed to get feedback" + response.message))
        }
    }
}
