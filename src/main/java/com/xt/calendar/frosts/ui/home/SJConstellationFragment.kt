package com.xt.calendar.frosts.ui.home

import com.xt.calendar.frosts.R
import com.xt.calendar.frosts.api.ASTRO_FORTUNE_URL
import com.xt.calendar.frosts.api.SJRetrofitClient
import com.xt.calendar.frosts.ui.base.SJBaseFragment
import com.xt.calendar.frosts.util.StarTools
import com.xt.calendar.frosts.util.StatusBarUtil
import com.xt.calendar.frosts.util.ToastUtils
import kotlinx.android.synthetic.main.sj_fragment_constellation.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.jetbrains.anko.support.v4.startActivity
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.net.ssl.SSLHandshakeException

/**
 * Star-sign tab: the sign stored under "star_position" (unset: the first) and its fortune for
 * today. The picker stores a new sign; the tab shows it when it is shown or resumed again.
 */
class SJConstellationFragment : SJBaseFragment() {

    /** The sign (1-12) on screen; 0 before the first showing. */
    private var shownPosition = 0
    private var fortuneJob: Job? = null

    override fun setLayoutResId(): Int {
        return R.layout.sj_fragment_constellation
    }

    override fun initData() {
    }

    override fun initView() {
        StatusBarUtil.setPaddingSmart(requireActivity(), rl_star_top)
        StatusBarUtil.darkMode(requireActivity(), true)
        tv_star_change.setOnClickListener {
            startActivity<SJStarSelectActivity>()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden) {
            showStar()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            showStar()
        }
    }

    override fun onDestroyView() {
        fortuneJob?.cancel()
        super.onDestroyView()
    }

    // Only a changed sign is redrawn and fetched; the old fortune is cleared meanwhile.
    private fun showStar() {
        val position = StarTools.position()
        if (position == shownPosition) {
            return
        }
        shownPosition = position
        val star = StarTools.list[position - 1]
        iv_star_icon.setImageResource(star.icon)
        tv_star_name.text = star.name
        tv_star_date.text = star.date
        tv_star_presummary.text = ""
        tv_star_index.text = ""
        tv_star_lucky.text = ""
        getFortune(position)
    }

    private fun getFortune(position: Int) {
        // A request for the sign shown before must not fill in the new one.
        fortuneJob?.cancel()
        fortuneJob = CoroutineScope(Dispatchers.Main).launch {
            try {
                val params: HashMap<String, Any> = HashMap<String, Any>()
                params["appkey"] = "YOUR_APP_KEY"
                params["astroid"] = position
                params["date"] = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
                val data = SJRetrofitClient(ASTRO_FORTUNE_URL).service.getAstroFortune(params)
                val today = data.result?.today
                if (data.msg == "ok" && today != null) {
                    tv_star_presummary.text = today.presummary
                    tv_star_index.text = "综合 ${today.summary}  爱情 ${today.love}  财运 ${today.money}  工作 ${today.career}  健康 ${today.health}"
                    tv_star_lucky.text = "幸运颜色 ${today.color}  幸运数字 ${today.number}  速配星座 ${today.star}"
                }
            } catch (e: Exception) {
                // The sign stays shown; a toast only for host, timeout and TLS errors.
                if (e is UnknownHostException || e is SocketTimeoutException || e is SSLHandshakeException) {
                    ToastUtils.showShort("请检查网络是否连接!")
                }
            }
        }
    }
}
