package com.xt.calendar.frosts.ui.tax

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.xt.calendar.frosts.R
import com.xt.calendar.frosts.ui.base.SJBaseActivity
import com.xt.calendar.frosts.util.StatusBarUtil

import java.math.BigDecimal

/**
 * Shows after-tax income, tax and pre-tax income from the "preTaxIncome" and "monthSalary" extras.
 */
class SJTaxAwardsResultActivity : SJBaseActivity() {
    //税前收入
    var preTaxIncome:BigDecimal?=null
    var monthSalary:String?=null


    /**
     * The bracket is chosen by monthlyAmount, but the rate and quick deduction apply to the whole
     * preTaxIncome (less any shortfall, see initData). Branches are tested in order, so a shared
     * bound like 4500 takes the lower bracket. For example, monthlyAmount 3000 with preTaxIncome 36000
     * gives 3600 - 105 = 3495.
     */
    private fun taxAwards(monthlyAmount: BigDecimal): BigDecimal {
        if (monthlyAmount.toDouble() <= 1500) {
            return preTaxIncome!!.multiply(BigDecimal("0.03"))
        } else if (monthlyAmount.toDouble() >= 1500L && monthlyAmount.toDouble() <= 4500L) {
            return preTaxIncome!!.multiply(BigDecimal("0.1")).subtract(BigDecimal("105"))
        } else if (monthlyAmount.toDouble() >= 4500L && monthlyAmount.toDouble() <= 9000L) {
            return preTaxIncome!!.multiply(BigDecimal("0.2")).subtract(BigDecimal("555"))
        } else if (monthlyAmount.toDouble() >= 9000L && monthlyAmount.toDouble() <= 35000L) {
            return preTaxIncome!!.multiply(BigDecimal("0.25")).subtract(BigDecimal("1005"))
        } else if (monthlyAmount.toDouble() > 35000L && monthlyAmount.toDouble() <= 55000L) {
            return preTaxIncome!!.multiply(BigDecimal("0.3")).subtract(BigDecimal("2755"))
        } else if (monthlyAmount.toDouble() > 55000L && monthlyAmount.toDouble() <= 80000L) {
            return preTaxIncome!!.multiply(BigDecimal("0.35")).subtract(BigDecimal("5505"))
        } else if (monthlyAmount.toDouble() > 80000L) {
            return preTaxIncome!!.multiply(BigDecimal("0.45")).subtract(BigDecimal("13505"))
        }
        return BigDecimal.ZERO
    }

    override fun initData() {
        val preTaxIncomeString = intent.getStringExtra("preTaxIncome")
        preTaxIncome= BigDecimal(preTaxIncomeString)
        monthSalary=intent.getStringExtra("monthSalary")
        preTaxIncome?.let {
            // At or below 3500, the shortfall is taken off first and the tax is charged on the
            // rest. For example, preTaxIncome 24000 and monthSalary 3000 give (24000 - 500) / 12 =
            // 1958.33, so the tax is 2245 and after-tax income is 21755.00.
            val salary = if(monthSalary!!.toDouble()>3500){
                // A scale and rounding mode are needed because dividing by 12 can repeat forever,
                // which throws ArithmeticException without them.
                it.divide(BigDecimal("12"), 2, BigDecimal.ROUND_HALF_UP)
            }else{
                val totalS = it.subtract(BigDecimal(3500-monthSalary!!.toDouble() )).max(BigDecimal.ZERO)
                preTaxIncome = totalS
                totalS.divide(BigDecimal("12"), 2, BigDecimal.ROUND_HALF_UP)
            }
            val totalTaxAmount = taxAwards(salary)
            // Only the displayed values are rounded to two places; the tax is computed unrounded.
            findViewById<TextView>(R.id.tv_hand_salary).text = it.subtract(totalTaxAmount).setScale(2,BigDecimal.ROUND_HALF_UP).toString()
            findViewById<TextView>(R.id.tv_incomeTax).text = totalTaxAmount.setScale(2,BigDecimal.ROUND_HALF_UP).toString()
            findViewById<TextView>(R.id.tv_preTaxIncome).text= it.setScale(2, BigDecimal.ROUND_HALF_UP).toString()
        }

    }

    override fun initView(bundle: Bundle?) {
        val rlTop: RelativeLayout = findViewById(R.id.rl_top)
        StatusBarUtil.setPaddingSmart(this, rlTop)
        StatusBarUtil.darkMode(this, true)
        val tvTitle:TextView = findViewById(R.id.tv_title)
        tvTitle.text = "个人所得税计算结果"
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_sj_tax_awards_result
    }
}
