package com.xt.calendar.frosts.ui.webview

import android.app.Activity
import android.content.Intent
import com.xt.calendar.frosts.api.NEW_URL
import com.xt.calendar.frosts.api.SJRetrofitClient
import com.xt.calendar.frosts.util.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object SJWebHelper {
    /**
     * Fetches the agreement list, takes the entry of [key] and opens its URL under [title]. A failed
     * request toasts; a key missing from the list opens nothing.
     */
    fun showWeb(activity: Activity, key: String, title: String) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val config = SJRetrofitClient(NEW_URL).service.getAgreementConfig().apiData()
                    ?.firstOrNull { it.key == key } ?: return@launch
                activity.startActivity(
                    Intent(activity, SJWebActivity::class.java)
                        .putExtra(SJWebActivity.EXTRA_URL, config.url)
                        .putExtra(SJWebActivity.EXTRA_TITLE, title)
                )
            } catch (e: Exception) {
                ToastUtils.showShort("请检查网络是否连接!")
            }
        }
    }
}
