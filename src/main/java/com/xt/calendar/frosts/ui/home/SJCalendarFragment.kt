/*
 * Shows a month calendar with one selected day, a header with that day's solar and lunar details,
 * and a paged list of games fetched from a remote service. Every way of picking a date (swiping
 * months, tapping a day, the today button, the date dialog) ends in dealData, which stores the
 * selection and refills the header. init runs once, either from initView or when the fragment is
 * shown again. Games loading starts in initData and continues through load-more, with from as the
 * page counter. isClickOrDialog is set from the title tap until the dialog is dismissed, and it
 * stops pager changes from picking a default day.
 */
package com.xt.calendar.frosts.ui.home

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import base.util.DateArrayUtil
import app.calendar.style.DateItem
import app.calendar.listener.PagerListener
import app.calendar.listener.SingleChooseListener
import com.calendarview.library.month.core.utils.LunarUtil
import com.lunar.calendar.LunarDate
import com.lunar.calendar.util.GanZhiUtil
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.umeng.analytics.MobclickAgent
import com.xt.calendar.frosts.R
import com.xt.calendar.frosts.adapter.SJHomeGamesAdapter
import com.xt.calendar.frosts.api.JISU_URL
import com.xt.calendar.frosts.api.SJRetrofitClient
import com.xt.calendar.frosts.bean.BrainsBean
import com.xt.calendar.frosts.dialog.SJCalendarSelectDialog
import com.xt.calendar.frosts.ui.base.SJBaseFragment
import com.xt.calendar.frosts.ui.mine.SJProtectActivity
import com.xt.calendar.frosts.util.CalendarUtils
import com.xt.calendar.frosts.util.DateUtil
import com.xt.calendar.frosts.util.DateUtils
import com.xt.calendar.frosts.util.StatusBarUtil
import com.xt.calendar.frosts.util.ToastUtils
import kotlinx.android.synthetic.main.sj_fragment_calendar.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.jetbrains.anko.support.v4.startActivity
import java.net.UnknownHostException
import java.net.SocketTimeoutException
import javax.net.ssl.SSLHandshakeException

/**
 * The fragment is its own dismiss listener for the date dialog, which is how isClickOrDialog gets
 * cleared.
 */
class SJCalendarFragment : SJBaseFragment(), DialogInterface.OnDismissListener {

    /**
     * Page number for the games request. It starts at 1, and each load-more adds 1; a page that
     * fails is taken back, so the next load-more asks for it again. Page 1 replaces the list;
     * later pages are appended.
     */
    private var from = 1

    /**
     * The selected date, written only in dealData; getLunarDate reads it, and showDialog passes it
     * as the dialog's starting date.
     */
    private var mYear: Int = 0
    private var mMonth: Int = 0
    private var mDay: Int = 0
    private var isClickOrDialog = false

    /**
     * onHiddenChanged calls init each time the fragment becomes visible, so this flag keeps
     * listeners and calendar setup from being applied twice.
     */
    private var isInit = false
    /**
     * Each getGamesList call overwrites this, so onDestroy cancels only the most recent request.
     */
    private var gamesJob: Job? = null

    /**
     * Starting at -1 makes the first pager callback at any position of 0 or more count as
     * "future"; if that page is the current month, setDateDefault selects today.
     */
    private var currentPosition = -1
    private var calendarSelectDialog : SJCalendarSelectDialog? = null
    private var homeGamesAdapter: SJHomeGamesAdapter? = null
    /**
     * After a page-1 response this is the response's own list, and later pages are appended into
     * it.
     */
    private var dataList: MutableList<BrainsBean>? = mutableListOf<BrainsBean>()


    /**
     * Today as [year, month, day], read once when the fragment is created; all "is it today"
     * checks compare against it.
     */
    private var cDate : IntArray = DateArrayUtil.getCurrentDate()
    override fun setLayoutResId(): Int {
      return R.layout.sj_fragment_calendar
    }

    override fun initData() {
        getGamesList()
    }

    override fun initView() {
        init()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden){
            init()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun init() {
        if(isInit){
            return
        }
        isInit = true
        StatusBarUtil.setPaddingSmart(requireActivity(), rl_calendar_top)
        StatusBarUtil.darkMode(requireActivity(), true)

        // 初始化日历：显示当前月份，并默认选中今天
        calendarView.setInitDate("" + cDate[0] + "." + cDate[1])
        calendarView.setSingleDate("" + cDate[0] + "." + cDate[1] + "." + cDate[2])
        calendarView.init()

        calendarView.setOnPagerChangeListener(object : PagerListener {
            override fun onPagerChanged(position: Int, date: IntArray) {
                Log.e("position", position.toString())

                // While the dialog is open, page changes come from dialog jumps, and those already
                // chose their own day.
                if(isClickOrDialog){
                    // Still tracked, so the next paging after a dialog jump compares with the page shown.
                    currentPosition = position
                    return
                }

                // The direction picks the default day. For example, moving from position 5 to 4 is
                // "past" and selects the month's last day, while 5 to 6 is "future" and selects
                // day 1. An equal position selects nothing.
                if(position < currentPosition){
                    setDateDefault(date[0], date[1], "past")
                }else if(position > currentPosition){
                    setDateDefault(date[0], date[1], "future")
                }
                currentPosition = position
            }
        })


        calendarView.setOnSingleChooseListener(object : SingleChooseListener {
            override fun onSingleChoose(v: View, date: DateItem) {
                // A tapped day can sit in a neighbouring month's spill-over cells, so the calendar
                // is moved to it before the header is updated.
                calendarView.toDate(date.dateValues[0], date.dateValues[1], date.dateValues[2])
                dealData(date.dateValues[0], date.dateValues[1], date.dateValues[2])
            }
        })


        iv_today.setOnClickListener { view ->
            calendarView.toDay()
            dealData(cDate[0], cDate[1], cDate[2])
        }

        tv_title.setOnClickListener {
            isClickOrDialog = true
            showDialog()
        }



        iv_setting.setOnClickListener {
            MobclickAgent.onEvent(requireActivity(),"setting")
            startActivity<SJProtectActivity>()
        }

        // Fills the header for today before the user does anything.
        dealData(cDate[0], cDate[1], cDate[2])


        // canScrollVertically returning false keeps the RecyclerView itself from scrolling
        // vertically.
        val noScrollLayoutManager = object : LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false) {
            //禁止上下滑动

            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        rcv_games.layoutManager = noScrollLayoutManager
        homeGamesAdapter = SJHomeGamesAdapter()
        rcv_games.adapter = homeGamesAdapter


        //上拉加载更多
        refreshLayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            // Pull-to-refresh does nothing here; only load-more fetches data.
            override fun onRefresh(refreshLayout: RefreshLayout) {}
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is advanced before the request, and getGamesList steps it back if the
                // page fails.
                from++
                getGamesList()
            }
        })

    }

    /**
     * If the month paged to is the current month, today is selected whatever the direction.
     * Otherwise "past" picks the day from CalendarUtils.getLastDayOfMonth and "future" picks day
     * 1. Any other type string selects nothing.
     */
    private fun setDateDefault(year: Int, month: Int, type: String) {

        if (cDate[0] == year && cDate[1] == month )
        {
            calendarView.toDay()
            dealData(cDate[0], cDate[1], cDate[2])
        }else{
            when(type){
                "past"->{
                    calendarView.toDate(year,month,CalendarUtils.getLastDayOfMonth(year, month))
                    dealData(year, month, CalendarUtils.getLastDayOfMonth(year, month))
                }
                "future"->{
                    calendarView.toDate(year, month, 1)
                    dealData(year, month, 1)

                }
            }
        }

    }

    private fun showDialog() {
        calendarSelectDialog = SJCalendarSelectDialog(activity!!,mYear, mMonth, mDay)

        calendarSelectDialog?.setOnSelectButtonListener(object : SJCalendarSelectDialog.OnSelectButtonListener {
            override fun toDay() {
               calendarView.toDay()
                dealData(cDate[0], cDate[1], cDate[2])

            }

            override fun toDate(year: Int, month: Int, day: Int) {
                calendarView.toDate(year, month, day)
                dealData(year, month, day)
            }
        })
        // Dismissal clears isClickOrDialog, so later swipes pick default days again.
        calendarSelectDialog?.setOnDismissListener(this)

      calendarSelectDialog?.show()

    }


    /**
     * Stores the selection and hides the today button only when the selection equals cDate. It
     * then sets the title, for example year 2024 and month 5 give "2024年5月", and fills the lunar
     * lines.
     */
    private fun dealData(year: Int, month: Int, day: Int) {
        mYear = year
        mMonth = month
        mDay = day
        if((this.cDate[0] == this.mYear) && (this.cDate[1] == this.mMonth) && (this.cDate[2] == this.mDay)){
            iv_today.visibility = View.GONE
        }else{
            iv_today.visibility = View.VISIBLE
        }
        // When the title view is unavailable, the date is still recorded but no header text is
        // written.
        if(tv_title == null){
            return
        }
        tv_title.text = "$year\u5E74${month}\u6708"
        getLunarDate()
    }

    private fun getLunarDate() {
        // Only the first two elements of the returned array are joined to form the lunar day text.
        val dateNL = LunarUtil.solarToLunar(mYear, mMonth, mDay)
        if(tv_lunarDay == null){
            return
        }

        val sbDay = StringBuilder()
        sbDay.append(dateNL[0])
        sbDay.append(dateNL[1])
        tv_lunarDay.text = sbDay.toString()


        // The string is built without zero padding, for example "2024-5-7", and handed to
        // DateUtil.strToDate with the "yyyy-MM-dd" pattern.
        val date = DateUtil.strToDate("$mYear-$mMonth-$mDay", "yyyy-MM-dd")

        val c = LunarDate(date)

        val sbOtherInfo = StringBuilder()
        // The line reads: year ganzhi, month ganzhi, then the day's stem and branch looked up from
        // the GanZhiUtil tables at index + 1, and finally the weekday.
        sbOtherInfo.append(c.yearGanZhi())
            .append("年 ")
        sbOtherInfo.append(c.monthGanZhi())
            .append("月 " + GanZhiUtil.HEAVENLY_STEMS.get(c.dayStemIndex + 1)+ GanZhiUtil.EARTHLY_BRANCHES.get(c.dayBranchIndex + 1))
            .append("日")
        sbOtherInfo.append(" " + DateUtils.getWeek(mYear, mMonth, mDay))

        tv_attributes.text = sbOtherInfo.toString()
    }

    override fun onDismiss(dialog: DialogInterface) {
        isClickOrDialog = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // A games request still running stops with the fragment.
        gamesJob?.cancel()
    }

    private fun getGamesList(){
        // Launched on the main dispatcher, so the view updates in the body run on the main thread.
        gamesJob = CoroutineScope(Dispatchers.Main).launch {
            try {
                val params: HashMap<String, Any> = HashMap<String, Any>()
                params["appkey"] = "YOUR_APP_KEY"
                params["pagenum"] = from
                // The 5 here must match the 5 checked below: a page shorter than this is taken as
                // the last page.
                params["pagesize"] = 5
                val data = SJRetrofitClient(JISU_URL).service.getGamesList(params)
                // The refresh or load-more indicator is closed whatever msg says, so it never
                // keeps spinning.
                if (from == 1) {
                    refreshLayout?.finishRefresh()
                } else {
                    refreshLayout?.finishLoadMore()
                }
                if (data.msg == "ok") {
                    val listAll:List<BrainsBean> = data.result.list!!
                    // For example, 3 items returned disables load-more; exactly 5 keeps it enabled
                    // for the next page.
                    if (listAll.size < 5) {
                        refreshLayout?.setEnableLoadMore(false)
                    }else{
                        refreshLayout?.setEnableLoadMore(true)
                    }

                    if(from==1){
                        dataList = data.result.list
                        homeGamesAdapter?.setNewInstance(dataList)
                    }else{
                        dataList?.addAll(data.result.list!!)
                        homeGamesAdapter?.setList(dataList)
                    }

                    // This is re-registered after every successful page; only clicks on cb_zan
                    // reach addClick.
                    homeGamesAdapter?.setOnItemChildClickListener { adapter, view, position ->
                        if(view.id == R.id.cb_zan){
                            homeGamesAdapter?.addClick(position)
                        }
                    }

                } else if (from > 1) {
                    // A later page that answers without "ok" is stepped back, so the next
                    // load-more asks for it again.
                    from--
                }

            }catch (e: Exception){
                // Page 1 only closes the refresh indicator; later pages also roll back from.
                if (from == 1) {
                    refreshLayout?.finishRefresh()
                } else {
                    refreshLayout?.finishLoadMore()
                    from--
                }
                // Only these network-level failures show the connection toast; other exceptions
                // end silently.
                if (e is UnknownHostException || e is SocketTimeoutException || e is SSLHandshakeException) {
                    ToastUtils.showShort("请检查网络是否连接!")
                }
            }

        }
    }

}
