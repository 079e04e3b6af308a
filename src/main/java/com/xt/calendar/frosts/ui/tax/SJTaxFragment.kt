/*
 * Hosts a two-page tax calculator: page one collects a pre-tax salary, a city and twelve personal
 * and employer contribution values, and page two collects a year-end award and a monthly salary.
 * Both pages are inflated once in initView, kept in mViews and served by an anonymous
 * PagerAdapter, while the two top buttons and the page-change listener keep the highlighted button
 * in step with the current page. City and item choices come back through onActivityResult, which
 * fills the contribution fields, the location text and the sum field that the page-one calculation
 * later reads. Each start button checks its inputs in order, shows a toast and stops at the first
 * failure, and otherwise opens a result screen from inside a showAdThen callback.
 */
package com.xt.calendar.frosts.ui.tax

import ad.showAdThen
import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.xt.calendar.frosts.R
import com.xt.calendar.frosts.ui.base.SJBaseFragment
import com.xt.calendar.frosts.util.RxUtils
import com.xt.calendar.frosts.util.StatusBarUtil
import kotlinx.android.synthetic.main.sj_fragment_tax.*

class SJTaxFragment : SJBaseFragment() {
    // Page roots inflated in initView; they are lateinit, so every listener and the adapter depend
    // on initView having run before they touch them.
    private lateinit var tab01: View
    private lateinit var tab02: View
    // Contribution fields on page one, held as properties so onActivityResult can overwrite them
    // when a city is chosen; they stay null until initView looks them up.
    private var et_personal_pension: EditText? = null
    private var et_unit_pension: EditText? = null
    private var et_personal_treatment: EditText? = null
    private var et_unit_treatment: EditText? = null
    private var et_personal_unemployment: EditText? = null
    private var et_unit_unemployment: EditText? = null
    private var et_personal_injury: EditText? = null
    private var et_unit_injury: EditText? = null
    private var et_personal_fertility: EditText? = null
    private var et_unit_fertility: EditText? = null
    private var et_personal_provident_fund: EditText? = null
    private var et_unit_provident_fund: EditText? = null

    // Kept as properties because onActivityResult writes the chosen city and the item summary into
    // them after the selection screens return.
    private var tv_select_location: TextView? = null
    private var tv_select_item: TextView? = null

    private var mAdapter: PagerAdapter? = null
    private val mViews = ArrayList<View>() // tab选项卡
    private var isShowItem = false // 是否显示薪资项选项
    // Total returned by the item selection screen; it stays 0 until a selection comes back and is
    // passed to SJTaxBean, where null falls back to 0.
    private var sum: Int? = 0

    // The two request codes let onActivityResult tell a city result from an item result, so they
    // must stay distinct.
    private val REQUEST_CODE_TAX_SELECT_CITY = 10000
    private val REQUEST_CODE_TAX_SELECT_ITEM = 10001

    override fun setLayoutResId(): Int {
        return R.layout.sj_fragment_tax
    }

    override fun initData() {
        //初始化第一页
        viewPager.currentItem = 0
    }

    // Wires the two tab buttons, inflates both pages, registers the click handlers on each page,
    // then attaches the adapter and the page-change listener.
    override fun initView() {
        StatusBarUtil.setPaddingSmart(requireContext(), rl_tax_top)

        // Page one starts highlighted, matching initData selecting item 0; button two keeps its
        // layout styling until it is selected.
        tax_btn_one.setBackgroundResource(R.drawable.bg_tax_btn_on)
        tax_btn_one.setTextColor(resources.getColor(R.color.tax_btn_on))
        tax_btn_one.setOnClickListener {
            // The ad callback is empty, so the page switch below runs at once rather than waiting
            // for the callback.
            showAdThen(requireActivity()) {
            }
            // Setting currentItem also fires onPageSelected when the page actually changes, which
            // repeats the same reset-and-highlight, so the end state is the same either way.
            viewPager.currentItem = 0
            updateDefault()
            tax_btn_one.setBackgroundResource(R.drawable.bg_tax_btn_on)
            tax_btn_one.setTextColor(resources.getColor(R.color.tax_btn_on))
        }

        tax_btn_two.setOnClickListener {
            showAdThen(requireActivity()) {
            }
            viewPager.currentItem = 1
            updateDefault()
            tax_btn_two.setBackgroundResource(R.drawable.bg_tax_btn_on)
            tax_btn_two.setTextColor(resources.getColor(R.color.tax_btn_on))
        }

        val mInflater = LayoutInflater.from(requireContext())
        // Inflated with no parent because the adapter adds these views to the ViewPager itself in
        // instantiateItem.
        tab01 = mInflater.inflate(R.layout.layout_tax_one, null)
        tab02 = mInflater.inflate(R.layout.layout_tax_two, null)


        val ll_tax_calculate = tab01.findViewById<LinearLayout>(R.id.ll_tax_calculate)
        val rl_top = tab01.findViewById<RelativeLayout>(R.id.rl_top)
        val iv_arrow = tab01.findViewById<ImageView>(R.id.iv_arrow)
        val ll_pay_item = tab01.findViewById<LinearLayout>(R.id.ll_pay_item)
        tv_select_location = tab01.findViewById<TextView>(R.id.tv_select_location)
        tv_select_item = tab01.findViewById<TextView>(R.id.tv_select_item)
        et_personal_pension = tab01.findViewById(R.id.et_personal_pension)
        et_unit_pension = tab01.findViewById(R.id.et_unit_pension)
        et_personal_treatment = tab01.findViewById(R.id.et_personal_treatment)
        et_unit_treatment = tab01.findViewById(R.id.et_unit_treatment)
        et_personal_unemployment = tab01.findViewById(R.id.et_personal_unemployment)
        et_unit_unemployment = tab01.findViewById(R.id.et_unit_unemployment)
        et_personal_injury = tab01.findViewById(R.id.et_personal_injury)
        et_unit_injury = tab01.findViewById(R.id.et_unit_injury)
        et_personal_fertility = tab01.findViewById(R.id.et_personal_fertility)
        et_unit_fertility = tab01.findViewById(R.id.et_unit_fertility)
        et_personal_provident_fund = tab01.findViewById(R.id.et_personal_provident_fund)
        et_unit_provident_fund = tab01.findViewById(R.id.et_unit_provident_fund)

        // Toggles the contribution list; isShowItem starts false, so the first tap shows the list
        // with the open arrow and the second hides it again.
        rl_top.setOnClickListener {
            if (isShowItem) {
                iv_arrow.setImageResource(R.mipmap.ic_arrow_fold)
                ll_pay_item.visibility = View.GONE
            } else {
                iv_arrow.setImageResource(R.mipmap.ic_arrow_open)
                ll_pay_item.visibility = View.VISIBLE
            }
            isShowItem = !isShowItem
        }

        // Both selection screens are started for a result, and their answers arrive in
        // onActivityResult under the matching request code.
        RxUtils.doubleClick(tv_select_location!!, object : RxUtils.OnEvent {
            override fun onEventClick() {
                val intent = Intent(requireContext(), SJSelectCityActivity::class.java)
                startActivityForResult(intent, REQUEST_CODE_TAX_SELECT_CITY)
            }
        })

        RxUtils.doubleClick(tv_select_item!!, object : RxUtils.OnEvent {
            override fun onEventClick() {
                val intent = Intent(requireContext(), SJSelectItemActivity::class.java)
                startActivityForResult(intent, REQUEST_CODE_TAX_SELECT_ITEM)
            }
        })

        RxUtils.doubleClick(tab01.findViewById<Button>(R.id.bt_start_1), object : RxUtils.OnEvent {
            override fun onEventClick() {
                if (tab01.findViewById<EditText>(R.id.et_salary).text.toString().isEmpty()) {
                    Toast.makeText(requireContext(), "请输入税前工资！", Toast.LENGTH_SHORT).show()
                    return
                } else if(!SJCheckNum.isNumber(tab01.findViewById<EditText>(R.id.et_salary).text.toString())){
                    Toast.makeText(requireContext(), "输入的数字不合法！", Toast.LENGTH_SHORT).show()
                    return
                } else if (tab01.findViewById<EditText>(R.id.et_salary).text.toString().toDouble() <= 0) {
                    Toast.makeText(requireContext(), "税前工资不能为0！", Toast.LENGTH_SHORT).show()
                    return
                }
                // The bean carries raw text, not parsed numbers: the location label, the salary,
                // the item sum, then six personal and employer pairs. Some fields come from the
                // stored properties and others from fresh findViewById calls, but both read the
                // same views on page one.
                val bean = SJTaxBean(
                        tv_select_location?.text.toString(),
                        tab01.findViewById<EditText>(R.id.et_salary).text.toString(),
                        sum?:0,
                        et_personal_pension?.text.toString(),
                        tab01.findViewById<EditText>(R.id.et_unit_pension).text.toString(),
                        tab01.findViewById<EditText>(R.id.et_personal_treatment).text.toString(),
                        tab01.findViewById<EditText>(R.id.et_unit_treatment).text.toString(),
                        tab01.findViewById<EditText>(R.id.et_personal_unemployment).text.toString(),
                        tab01.findViewById<EditText>(R.id.et_unit_unemployment).text.toString(),
                        tab01.findViewById<EditText>(R.id.et_personal_injury).text.toString(),
                        tab01.findViewById<EditText>(R.id.et_unit_injury).text.toString(),
                        tab01.findViewById<EditText>(R.id.et_personal_fertility).text.toString(),
                        tab01.findViewById<EditText>(R.id.et_unit_fertility).text.toString(),
                        tab01.findViewById<EditText>(R.id.et_personal_provident_fund).text.toString(),
                        tab01.findViewById<EditText>(R.id.et_unit_provident_fund).text.toString()
                )
                // The result screen opens only once the ad callback runs, using the bean captured
                // at the time of the click.
                showAdThen(requireActivity()) {
                    SJTaxSalaryResultActivity.actionStart(requireActivity(), bean)
                }
            }
        })

        RxUtils.doubleClick(tab02.findViewById<Button>(R.id.bt_start_2), object : RxUtils.OnEvent {
            override fun onEventClick() {
                // Same three-step check as page one, applied first to the award and then to the
                // monthly salary, so an error in the award is reported before the salary is looked
                // at.
                if (tab02.findViewById<EditText>(R.id.et_awards).text.toString().isEmpty()) {
                    Toast.makeText(requireContext(), "请输入年终奖！", Toast.LENGTH_SHORT).show()
                    return
                } else if(!SJCheckNum.isNumber(tab02.findViewById<EditText>(R.id.et_awards).text.toString())){
                    Toast.makeText(requireContext(), "输入的数字不合法！", Toast.LENGTH_SHORT).show()
                    return
                } else if (tab02.findViewById<EditText>(R.id.et_awards).text.toString().toDouble() <= 0) {
                    Toast.makeText(requireContext(), "年终奖不能为0！", Toast.LENGTH_SHORT).show()
                    return
                } else if (tab02.findViewById<EditText>(R.id.et_month_salary).text.toString().isEmpty()) {
                    Toast.makeText(requireContext(), "请输入当月工资！", Toast.LENGTH_SHORT).show()
                    return
                } else if(!SJCheckNum.isNumber(tab02.findViewById<EditText>(R.id.et_month_salary).text.toString())){
                    Toast.makeText(requireContext(), "输入的数字不合法！", Toast.LENGTH_SHORT).show()
                    return
                } else if (tab02.findViewById<EditText>(R.id.et_month_salary).text.toString().toDouble() <= 0) {
                    Toast.makeText(requireContext(), "当月工资不能为0！", Toast.LENGTH_SHORT).show()
                    return
                }
                // The two values are read when the callback runs and passed as strings under the
                // extra keys preTaxIncome and monthSalary.
                showAdThen(requireActivity()) {
                    val intent = Intent(requireContext(), SJTaxAwardsResultActivity::class.java)
                    intent.putExtra("preTaxIncome", tab02.findViewById<EditText>(R.id.et_awards).text.toString())
                    intent.putExtra("monthSalary", tab02.findViewById<EditText>(R.id.et_month_salary).text.toString())
                    startActivity(intent)
                }

            }
        })

        // The order here sets the page index, so tab01 is position 0 and tab02 is position 1,
        // which the buttons and onPageSelected rely on.
        mViews.add(tab01)
        mViews.add(tab02)

        mAdapter = object : PagerAdapter() {

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                // Only detaches the view; the instance stays in mViews and is added back later, so
                // text typed into its fields is kept.
                container.removeView(mViews[position])
            }

            override fun getCount(): Int {
                return mViews.size
            }

            // Returns the stored view itself as the page key, so isViewFromObject can compare the
            // two by reference.
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val view = mViews[position]
                container.addView(view)
                return view!!
            }


            override fun isViewFromObject(view: View, `object`: Any): Boolean {
                return view == `object`
            }
        }

        viewPager.setAdapter(mAdapter)

        viewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageSelected(position: Int) {
                // Reads currentItem rather than position and highlights only pages 0 and 1, after
                // updateDefault has cleared both buttons.
                val currentPage = viewPager.currentItem
                updateDefault()
                //恢复与设置当前的按钮
                when (currentPage) {
                    0 -> {
                        tax_btn_one.setBackgroundResource(R.drawable.bg_tax_btn_on)
                        tax_btn_one.setTextColor(resources.getColor(R.color.tax_btn_on))
                    }
                    1 -> {
                        tax_btn_two.setBackgroundResource(R.drawable.bg_tax_btn_on)
                        tax_btn_two.setTextColor(resources.getColor(R.color.tax_btn_on))
                    }
                }

            }
        })
    }


    // Puts both buttons back to the unselected text colour and removes their backgrounds (resource
    // 0); every caller then highlights exactly one button.
    private fun updateDefault() {
        tax_btn_one.setTextColor(resources.getColor(R.color.tax_btn_text))
        tax_btn_two.setTextColor(resources.getColor(R.color.tax_btn_text))
        tax_btn_one.setBackgroundResource(0)
        tax_btn_two.setBackgroundResource(0)
    }

    /**
     * startActivityForResult执行后的回调方法，接收返回的结果
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result is used only when the request code matches and the screen returned RESULT_OK; a
        // cancelled selection leaves the fields as they were.
        if (requestCode == REQUEST_CODE_TAX_SELECT_CITY && resultCode == Activity.RESULT_OK) {
            val bean = data?.getSerializableExtra("CityBean") as SJCityBean
            // For ids below 8, the first two characters of the title are dropped before it is
            // shown, so a five-character title shows only its last three; other ids show the whole
            // title.
            if (bean.id < 8) {
                val s = bean.title.substring(2, bean.title.length)
                tv_select_location?.text = s
            } else {
                tv_select_location?.text = bean.title
            }
            // A chosen city replaces all twelve contribution fields, overwriting anything the user
            // typed there.
            et_personal_pension?.setText(bean.personalPension)
            et_unit_pension?.setText(bean.unitPension)
            et_personal_treatment?.setText(bean.personalTreatment)
            et_unit_treatment?.setText(bean.unitTreatment)
            et_personal_unemployment?.setText(bean.personalUnemployment)
            et_unit_unemployment?.setText(bean.unitUnemployment)
            et_personal_injury?.setText(bean.personalInjury)
            et_unit_injury?.setText(bean.unitInjury)
            et_personal_fertility?.setText(bean.personalFertility)
            et_unit_fertility?.setText(bean.unitFertility)
            et_personal_provident_fund?.setText(bean.personalProvidentFund)
            et_unit_provident_fund?.setText(bean.unitProvidentFund)
        } else if (requestCode == REQUEST_CODE_TAX_SELECT_ITEM && resultCode == Activity.RESULT_OK) {
            // Both values default to 0 when the extra is missing; the label is built as count, the
            // item marker, then the sum in brackets, for example count 3 and sum 1500 give
            // 3项(1500元).
            val count = data?.getIntExtra("count",0)
            sum = data?.getIntExtra("sum",0)
            tv_select_item?.text = count.toString()+"项"+"("+sum+"元)"
        }
    }

}
