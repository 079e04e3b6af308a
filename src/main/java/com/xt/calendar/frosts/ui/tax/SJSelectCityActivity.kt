/*
 * Lets the user pick a city from the list built by SJCityData.getSampleContactList and returns the
 * chosen SJCityBean to the caller as the "CityBean" extra with RESULT_OK. A header view is added
 * before the adapter, so list positions are one higher than indices in contactList. The click
 * handler skips position 0 and maps every other position back through contactList before
 * finishing.
 */
package com.xt.calendar.frosts.ui.tax

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.TextView
import com.xt.calendar.frosts.R
import com.xt.calendar.frosts.ui.base.SJBaseActivity
import com.xt.calendar.frosts.util.StatusBarUtil

class SJSelectCityActivity:SJBaseActivity() {

    /**
     * Kept as a field so the click listener can map a tapped row back to its item id.
     */
    var contactList: List<SJCityItem>? = null

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setPaddingSmart(this,findViewById(R.id.rl_top))
        StatusBarUtil.darkMode(this, true)
        findViewById<TextView>(R.id.tv_title).text = "所在地"
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
              finish()
            }
        })
        val headerView: View = LayoutInflater.from(this).inflate(R.layout.item_hot_header,null)
        // Added before the adapter is set, which puts the header at position 0 and shifts every
        // city row down by one.
        findViewById<SJContactListViewImpl>(R.id.listview).addHeaderView(headerView)

        contactList = SJCityData.getSampleContactList()
        val adapter = SJCityAdapter(this, R.layout.item_sj_city, contactList)
        findViewById<SJContactListViewImpl>(R.id.listview).isFastScrollEnabled = true
        findViewById<SJContactListViewImpl>(R.id.listview).adapter = adapter
        //点击事件绑定
        findViewById<SJContactListViewImpl>(R.id.listview).onItemClickListener = object : AdapterView.OnItemClickListener{
            override fun onItemClick(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                // Position 0 is the header, so contactList[n] sits at position n+1; for example,
                // tapping position 9 reads contactList[8], whose id 8 is 北京.
                if (p2 == 0) return
                if (contactList != null ){
                    val intent = Intent()
                    // Looks the bean up by id in cityList rather than using the list item itself;
                    // if no id matched, find would return null and null would be put as the extra.
                    val city = SJCityData.cityList.find { it.id == contactList!![p2-1].id }
                    intent.putExtra("CityBean",city)
                    setResult(RESULT_OK,intent)
                    finish()

                }
            }
        }
    }

    override fun initData() {

    }

    override fun setLayoutId(): Int {
        return R.layout.activity_sj_select_city
    }
}
