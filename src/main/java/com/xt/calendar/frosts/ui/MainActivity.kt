/*
 * Hosts a bottom bar of four tabs, each switching one fragment inside fl_mine by hiding the others
 * and then showing its own or adding it on first use. Each tab layout's isSelected flag records
 * the current tab, drives its styling and stops repeat clicks. An "intent" extra is read both at
 * creation and on new intents. Back must be pressed twice within two seconds to exit.
 */
package com.xt.calendar.frosts.ui

import androidx.core.app.NotificationCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent

import com.umeng.analytics.MobclickAgent
import com.xt.calendar.frosts.R
import com.xt.calendar.frosts.ui.base.SJBaseActivity
import com.xt.calendar.frosts.ui.home.SJCalendarFragment
import com.xt.calendar.frosts.ui.home.SJConstellationFragment
import com.xt.calendar.frosts.ui.netspeed.SJNetSpeedFragment
import com.xt.calendar.frosts.ui.tax.SJTaxFragment
import com.xt.calendar.frosts.util.ObjectUtils
import com.xt.calendar.frosts.util.ToastUtils
import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : SJBaseActivity() {
    // This field is only ever cleared here, and dealPushResponse calls startActivity only while it
    // is non-null.
    private var lastIntent: Intent? = null
    private var calendarFragment: SJCalendarFragment? = null
    private var constellationFragment: SJConstellationFragment? = null
    private var taxFragment: SJTaxFragment? = null
    private var netSpeedFragment: SJNetSpeedFragment? = null
    // Time of the last counted back press, in milliseconds. Its start value of 0 makes the first
    // press always show the toast.
    private var firstTime: Long = 0
    var builder: NotificationCompat.Builder? = null
    // Holds the last value read from the "intent" extra and keeps it after handling.
    var action: String? = null
    override fun setLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Handles the launch intent only after super.onCreate has run.
        dealPushResponse(intent)
    }

    override fun initData() {
    }

    private fun dealPushResponse(intent: Intent?) {
        if (intent == null) {
            return
        }
        // The extra key is the literal "intent". Values such as "home" or the named pages pick a
        // branch below.
        action = intent.getStringExtra("intent")
        if (ObjectUtils.isNotEmpty(action)) {
            // Only "home" changes state, by clearing lastIntent. The other listed values, and any
            // unlisted value, leave lastIntent as it was.
            when (action) {
                "home" -> {
                    lastIntent = null
                }
                "lunar", "黄历页" -> {

                }
                "weather", "天气页" -> {

                }
            }
            if (lastIntent != null) {
                startActivity(lastIntent)
            }
            // Removes the extra from getIntent(), the intent stored on the activity. When called
            // from onNewIntent, the parameter is a different object unless setIntent was called.
            getIntent().removeExtra("intent")
        }
    }

    // Hides every fragment created so far and skips any that were never created.
    private fun hideFragment(transaction: FragmentTransaction) {
        calendarFragment?.let { transaction.hide(it) }
        constellationFragment?.let { transaction.hide(it) }
        taxFragment?.let { transaction.hide(it) }
        netSpeedFragment?.let { transaction.hide(it) }
    }

    // Requires calendarFragment to be set, which initView does first. Marking the first tab selected
    // makes its click handler return early until another tab is chosen. After a recreation the
    // restored fragments are hidden and the calendar shown again instead of added twice.
    private fun setDefaultFragment() {
        val fm: FragmentManager = supportFragmentManager
        val transaction: FragmentTransaction = fm.beginTransaction()
        if (calendarFragment!!.isAdded) {
            hideFragment(transaction)
            transaction.show(calendarFragment!!)
        } else {
            // Reached only when the calendar fragment is not yet attached to the manager.
            transaction.add(R.id.fl_mine, calendarFragment!!)
        }
        transaction.commit()
        // Gives the first tab its selected text colour and icon. The other tabs keep their layout
        // defaults until updateDefault runs.
        tv_one.setTextColor(resources.getColor(R.color.color_4D79ED))
        iv_one.setImageResource(R.drawable.home1)
        ll_one.isSelected = true
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Fragments restored after a recreation are tracked again, so each tab keeps one.
        for (fragment in supportFragmentManager.fragments) when (fragment) {
            is SJCalendarFragment -> calendarFragment = fragment
            is SJConstellationFragment -> constellationFragment = fragment
            is SJTaxFragment -> taxFragment = fragment
            is SJNetSpeedFragment -> netSpeedFragment = fragment
        }
        // A new calendar fragment is created only if none was restored, so the !! uses in
        // setDefaultFragment never see null.
        if (calendarFragment == null) {
            calendarFragment = SJCalendarFragment()
        }
        setDefaultFragment()
        // Every tab follows the same order. It returns if the tab is already selected, then
        // hides all fragments and resets every tab's look. On first use it creates
        // and adds its fragment; after that it shows the existing one. It styles the
        // chosen tab last so the reset does not undo it, and finishes with commit.
        ll_one.setOnClickListener {
            if (ll_one.isSelected) {
                return@setOnClickListener
            }
            val fm: FragmentManager = supportFragmentManager
            val transaction: FragmentTransaction = fm.beginTransaction()
            hideFragment(transaction)
            updateDefault()
            if (calendarFragment == null) {
                calendarFragment = SJCalendarFragment()
                calendarFragment?.let { it1 -> transaction.add(R.id.fl_mine, it1) }
            } else {
                calendarFragment?.let { transaction.show(it) }
            }
            tv_one.setTextColor(resources.getColor(R.color.color_4D79ED))
            iv_one.setImageResource(R.drawable.home1)
            ll_one.isSelected = true
            transaction.commit()
        }
        ll_three.setOnClickListener {
            if (ll_three.isSelected) {
                return@setOnClickListener
            }
            val fm: FragmentManager = supportFragmentManager
            val transaction: FragmentTransaction = fm.beginTransaction()
            hideFragment(transaction)
            updateDefault()
            // This is the only tab that reports an analytics event. It sends the id "account" each
            // time the tab becomes selected.
            MobclickAgent.onEvent(this, "account")
            if (constellationFragment == null) {
                constellationFragment = SJConstellationFragment()
                constellationFragment?.let { it1 -> transaction.add(R.id.fl_mine, it1) }

            } else {
                constellationFragment?.let { transaction.show(it) }
            }
            tv_three.setTextColor(resources.getColor(R.color.color_4D79ED))
            iv_three.setImageResource(R.drawable.home3)
            ll_three.isSelected = true
            transaction.commit()
        }
        ll_four.setOnClickListener {

            if (ll_four.isSelected) {
                return@setOnClickListener
            }
            val fm: FragmentManager = supportFragmentManager
            val transaction: FragmentTransaction = fm.beginTransaction()
            hideFragment(transaction)
            updateDefault()
            if (taxFragment == null) {
                taxFragment = SJTaxFragment()
                taxFragment?.let { it1 -> transaction.add(R.id.fl_mine, it1) }
            } else {
                taxFragment?.let { transaction.show(it) }
            }

            tv_four.setTextColor(resources.getColor(R.color.color_4D79ED))
            iv_four.setImageResource(R.drawable.home4)
            ll_four.isSelected = true
            transaction.commit()
        }
        ll_five.setOnClickListener {
            if (ll_five.isSelected) {
                return@setOnClickListener
            }
            val fm: FragmentManager = supportFragmentManager
            val transaction: FragmentTransaction = fm.beginTransaction()
            hideFragment(transaction)
            updateDefault()
            if (netSpeedFragment == null) {
                netSpeedFragment = SJNetSpeedFragment()
                netSpeedFragment?.let { it1 -> transaction.add(R.id.fl_mine, it1) }
            } else {
                netSpeedFragment?.let { transaction.show(it) }
            }

            tv_five.setTextColor(resources.getColor(R.color.color_4D79ED))
            iv_five.setImageResource(R.drawable.novice_sign_img)
            ll_five.isSelected = true
            transaction.commit()
        }
    }

    // Puts all four tabs in the unselected state: isSelected cleared, grey text, unselected icons
    // and a white bar background. Every click handler calls this before styling its own tab, so
    // exactly one tab ends up highlighted.
    private fun updateDefault() {
        ll_one.isSelected = false
        ll_three.isSelected = false
        ll_four.isSelected = false
        ll_five.isSelected = false
        ll_bot.setBackgroundColor(resources.getColor(R.color.white))
        tv_one.setTextColor(resources.getColor(R.color.color_days_month_txt3))
        tv_three.setTextColor(resources.getColor(R.color.color_days_month_txt3))
        tv_four.setTextColor(resources.getColor(R.color.color_days_month_txt3))
        tv_five.setTextColor(resources.getColor(R.color.color_days_month_txt3))

        iv_one.setImageResource(R.drawable.home_mar)
        iv_three.setImageResource(R.drawable.home_mar3)
        iv_four.setImageResource(R.drawable.tax_new)
        iv_five.setImageResource(R.drawable.novice_img)
    }


    // Passes the key event to the superclass unchanged.
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        return super.onKeyUp(keyCode, event)
    }

    override fun onBackPressed() {
        val secondTime = System.currentTimeMillis()
        // Example: a first press finds firstTime at 0, so the gap exceeds 2000 ms, the toast shows
        // and the time is recorded. A second press 1500 ms later gives a gap of 1500, which is not
        // above 2000, so the activity finishes. Presses exactly 2000 ms apart also finish.
        if (secondTime - firstTime > 2000) {
            ToastUtils.showShort("再按一次退出程序")
            firstTime = secondTime
        } else {
            finish()
        }
    }

    // Called when a running instance receives a new intent, so its "intent" extra is handled
    // without another onCreate.
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        dealPushResponse(intent)
    }
}
