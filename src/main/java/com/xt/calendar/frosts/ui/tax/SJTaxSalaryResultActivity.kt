/*
 * Shows a monthly salary breakdown for a bean passed in from another screen: gross pay, personal
 * and employer social insurance and housing fund, income tax and take-home pay. actionStart stores
 * the bean and opens the screen, and initData reads it back. initData turns each percentage field
 * into a fraction and multiplies it by bases that SJCalTaxTools returns for the income and city.
 * Personal deductions, a fixed 5000 allowance and the bean's special item are then taken off gross
 * pay, and taxAwards turns what is left into tax. Totals are kept as BigDecimal and rounded half
 * up to two places, while the per-item lines are formatted from doubles.
 */
package com.xt.calendar.frosts.ui.tax

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.xt.calendar.frosts.R
import com.xt.calendar.frosts.ui.base.SJBaseActivity
import com.xt.calendar.frosts.util.StatusBarUtil
import java.math.BigDecimal

/**
 * description:工资计算结果
 */
class SJTaxSalaryResultActivity : SJBaseActivity() {


    /**
     * The bean is handed over through this static field, and as the "taxBean" extra so that a
     * screen recreated after its process died finds it again. It stays set after the screen
     * closes, and the next actionStart call replaces it.
     */
    companion object {

        private var taxBean: SJTaxBean? = null

        fun actionStart(activity: Activity, taxBean: SJTaxBean) {
            this.taxBean = taxBean
            val intent = Intent(activity, SJTaxSalaryResultActivity::class.java)
            // initData reads this back with getSerializableExtra under the same key and casts it
            // to SJTaxBean, so the key and the type must stay in step.
            intent.putExtra("taxBean", taxBean)
            activity.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Sets up the top bar and status bar before the title and back button; the back button
        // only finishes this screen.
        findViewById<RelativeLayout>(R.id.rl_top).let {
            StatusBarUtil.setPaddingSmart(this, it)
        }
        StatusBarUtil.darkMode(this, true)
        findViewById<TextView>(R.id.tv_title).text = "工资计算结果"
        val ivBack = findViewById<ImageView>(R.id.iv_back)
        ivBack.setOnClickListener {
            finish()
        }
    }

    /**
     * 计算个税
     */
    private fun taxAwards(realAmount: BigDecimal): BigDecimal {
        // Picks a bracket by comparing the amount as a double, then computes amount × rate − that
        // bracket's fixed deduction. The deductions make neighbouring brackets meet: at 36000 both
        // 3% and 10% − 2520 give 1080, and at 144000 both 10% − 2520 and 20% − 16920 give 11880.
        var taxAwards: BigDecimal
        when {
            realAmount.toDouble() <= 36000.00 -> {

                taxAwards = realAmount.multiply(BigDecimal("0.03"))

            }

            // Example: 50000 × 0.1 − 2520 = 2480.
            realAmount.toDouble() > 36000 && realAmount.toDouble() <= 144000 -> {
                taxAwards = realAmount.multiply(BigDecimal("0.1"))
                    .subtract(BigDecimal("2520"))
            }

            realAmount.toDouble() > 144000 && realAmount.toDouble() <= 300000 -> {
                taxAwards = realAmount.multiply(BigDecimal("0.2"))
                    .subtract(BigDecimal("16920"))
            }

            realAmount.toDouble() > 300000 && realAmount.toDouble() <= 420000 -> {
                taxAwards = realAmount.multiply(BigDecimal("0.25"))
                    .subtract(BigDecimal("31920"))
            }

            realAmount.toDouble() > 420000 && realAmount.toDouble() <= 660000 -> {
                taxAwards = realAmount.multiply(BigDecimal("0.3"))
                    .subtract(BigDecimal("52920"))
            }

            realAmount.toDouble() > 660000 && realAmount.toDouble() <= 960000 -> {
                taxAwards = realAmount.multiply(BigDecimal("0.35"))
                    .subtract(BigDecimal("85920"))
            }

            // Example: 1000000 × 0.45 − 181920 = 268080.
            realAmount.toDouble() > 960000 -> {
                taxAwards = realAmount.multiply(BigDecimal("0.45"))
                    .subtract(BigDecimal("181920"))
            }
            else -> {
                taxAwards = BigDecimal.ZERO
            }
        }
        return taxAwards
    }

    override fun initData() {
        // The bean from the intent extra, which survives recreation, replaces the static copy when
        // present; otherwise the copy left by actionStart is used.
        intent.getSerializableExtra("taxBean")?.let { taxBean = it as SJTaxBean }
        // If neither source set a bean, this !! throws.
        val preTaxIncomeText = taxBean!!.preTaxIncome
        // The BigDecimal constructor throws on null or non-numeric text, so preTaxIncome must be
        // numeric text at this point.
        var preTaxDecimal = BigDecimal(preTaxIncomeText)
        preTaxDecimal = preTaxDecimal.setScale(2, BigDecimal.ROUND_HALF_UP)
        val personalPension =
            if (taxBean?.personalPension.isNullOrEmpty()) 0.0 else taxBean!!.personalPension!!.toDouble()
        val personalTreatment =
            if (taxBean?.personalTreatment.isNullOrEmpty()) 0.0 else taxBean!!.personalTreatment!!.toDouble()
        val personalUnemployment =
            if (taxBean?.personalUnemployment.isNullOrEmpty()) 0.0 else taxBean!!.personalUnemployment!!.toDouble()
        val personalInjury =
            if (taxBean?.personalInjury.isNullOrEmpty()) 0.0 else taxBean!!.personalInjury!!.toDouble()
        val personalFertility =
            if (taxBean?.personalFertility.isNullOrEmpty()) 0.0 else taxBean!!.personalFertility!!.toDouble()
        val preTaxIncome = if (taxBean?.preTaxIncome.isNullOrEmpty()) 0.0 else taxBean!!.preTaxIncome!!.toDouble()
        val personalProvidentFund =
            if (taxBean?.personalProvidentFund.isNullOrEmpty()) 0.0 else taxBean!!.personalProvidentFund!!.toDouble()

        findViewById<TextView>(R.id.tv_preTaxIncome).text = preTaxDecimal.toString()
        val preTaxPercent = 0.01 // 百分比
        // Personal social insurance is the getFiveInsurance result for this income and city times
        // the summed personal rates over 100. With rates 8, 2, 0.5, 0 and 0 the factor is 0.105,
        // so a result of 10000 gives 1050.
        val preTaxValue =
            SJCalTaxTools.getFiveInsurance(preTaxIncome, taxBean!!.city) * ((personalPension + personalTreatment +
                    personalUnemployment + personalInjury + personalFertility) * preTaxPercent)
        findViewById<TextView>(R.id.tv_total_personal_social_security).text = "%.2f".format(preTaxValue)// 个人社保总额
        // The fund works the same way with a single rate: 12 becomes 0.12, and on a fund base of
        // 10000 that gives 1200.
        val personalFundRate = personalProvidentFund * preTaxPercent
        val fundValue = SJCalTaxTools.getProvidentFund(preTaxIncome.toDouble(), taxBean!!.city) * personalFundRate
        findViewById<TextView>(R.id.tv_total_personal_provident_fund).text = "%.2f".format(fundValue)// 个人公积金总额
        // BigDecimal(Double) keeps the double's exact binary value, so these amounts carry many
        // digits until they are rounded to two places for display.
        val preTaxValueDecimal = BigDecimal(preTaxValue)
        val fundValueDecimal = BigDecimal(fundValue)
        // A null special item counts as zero.
        val specialItemDecimal = BigDecimal(taxBean!!.specialItem ?: 0)
        val basicPointDecimal = BigDecimal("5000")
        // The taxable amount is gross minus social insurance, fund, special item and the fixed
        // 5000. With 10000 gross, the 1050 and 1200 from above and no special item, it is 2750.
        val realAmount =
            (preTaxDecimal.subtract(preTaxValueDecimal))
                .subtract(fundValueDecimal)
                .subtract(specialItemDecimal)
                .subtract(basicPointDecimal)
        // Zero or negative taxable amounts skip the brackets. The 2750 from the example goes to
        // taxAwards and gives 82.50.
        val incomeTax = if (realAmount.toDouble() <= 0.0) {
            BigDecimal.ZERO
        } else {
            taxAwards(realAmount)
        }
        findViewById<TextView>(R.id.tv_incomeTax).text = incomeTax.setScale(2, BigDecimal.ROUND_HALF_UP)
            .toString()
        // The personal total is everything withheld from the employee, and take-home pay is gross
        // minus it: 10000 − (1050 + 1200 + 82.5) = 7667.50 in the example.
        val personalAmount = preTaxValueDecimal.add(fundValueDecimal).add(incomeTax)
        findViewById<TextView>(R.id.tv_personal_amount).text =
            personalAmount.setScale(2, BigDecimal.ROUND_HALF_UP).toString()
        val handSalary = preTaxDecimal.subtract(personalAmount)
        findViewById<TextView>(R.id.tv_hand_salary).text = handSalary.setScale(2, BigDecimal.ROUND_HALF_UP).toString()
        // Employer rates are parsed the same way as the personal ones and applied to the same
        // bases. They feed only the employer lines, not tax or take-home pay.
        val unitPension = if (taxBean?.unitPension.isNullOrEmpty()) 0.0 else taxBean!!.unitPension!!.toDouble()
        val unitTreatment = if (taxBean?.unitTreatment.isNullOrEmpty()) 0.0 else taxBean!!.unitTreatment!!.toDouble()
        val unitUnemployment = if (taxBean?.unitUnemployment.isNullOrEmpty()) 0.0 else taxBean!!.unitUnemployment!!.toDouble()
        val unitInjury = if (taxBean?.unitInjury.isNullOrEmpty()) 0.0 else taxBean!!.unitInjury!!.toDouble()
        val unitFertility = if (taxBean?.unitFertility.isNullOrEmpty()) 0.0 else taxBean!!.unitFertility!!.toDouble()
        val unitProvidentFund =
            if (taxBean?.unitProvidentFund.isNullOrEmpty()) 0.0 else taxBean!!.unitProvidentFund!!.toDouble()
        // 单位社保
        val unitPercent = 0.01 // 百分比
        val unitPreTaxValue =
            SJCalTaxTools.getFiveInsurance(
                preTaxIncome,
                taxBean!!.city
            ) * ((unitPension + unitTreatment + unitUnemployment + unitInjury + unitFertility) * unitPercent)
        val unitFundRate = unitProvidentFund * unitPercent
        val unitFundValue = SJCalTaxTools.getProvidentFund(preTaxIncome, taxBean!!.city) * unitFundRate
        // The employer total is the sum of its fund and insurance amounts and is not rounded until
        // it is formatted.
        val unitValue = unitFundValue + unitPreTaxValue
        // The per-item lines below each repeat the bases call with one rate, so the personal lines
        // add up to the personal social-insurance total apart from each being rounded to two
        // places. The fund lines reuse personalFundRate and unitFundRate from above.
        findViewById<TextView>(R.id.tv_unit_amount).text = "%.2f".format(unitValue)//单位总额

        //个人社保缴纳
        findViewById<TextView>(R.id.tv_personal_pension).text = "%.2f".format(
            SJCalTaxTools.getFiveInsurance(
                preTaxIncome,
                taxBean!!.city
            ) * (personalPension *  preTaxPercent)
        )
        //单位社保缴纳
        findViewById<TextView>(R.id.tv_unit_pension).text = "%.2f".format(
            SJCalTaxTools.getFiveInsurance(
                preTaxIncome,
                taxBean!!.city
            ) * (unitPension * unitPercent)
        )
        //个人医疗保缴纳
        findViewById<TextView>(R.id.tv_personal_treatment).text = "%.2f".format(
            SJCalTaxTools.getFiveInsurance(
                preTaxIncome,
                taxBean!!.city
            ) * (personalTreatment *  preTaxPercent)
        )
        //单位医疗保缴纳
        findViewById<TextView>(R.id.tv_unit_treatment).text = "%.2f".format(
            SJCalTaxTools.getFiveInsurance(
                preTaxIncome,
                taxBean!!.city
            ) * (unitTreatment * unitPercent)
        )
        //个人失业缴纳
        findViewById<TextView>(R.id.tv_personal_unemployment).text = "%.2f".format(
            SJCalTaxTools.getFiveInsurance(
                preTaxIncome,
                taxBean!!.city
            ) * (personalUnemployment *  preTaxPercent)
        )
        //单位失业缴纳
        findViewById<TextView>(R.id.tv_unit_unemployment).text = "%.2f".format(
            SJCalTaxTools.getFiveInsurance(
                preTaxIncome,
                taxBean!!.city
            ) * (unitUnemployment * unitPercent)
        )

        //个人工伤缴纳
        findViewById<TextView>(R.id.tv_personal_injury).text = "%.2f".format(
            SJCalTaxTools.getFiveInsurance(
                preTaxIncome,
                taxBean!!.city
            ) * (personalInjury *  preTaxPercent)
        )
        //单位工伤缴纳
        findViewById<TextView>(R.id.tv_unit_injury).text = "%.2f".format(
            SJCalTaxTools.getFiveInsurance(
                preTaxIncome,
                taxBean!!.city
            ) * (unitInjury * unitPercent)
        )

        //个人生育缴纳
        findViewById<TextView>(R.id.tv_personal_fertility).text = "%.2f".format(
            SJCalTaxTools.getFiveInsurance(
                preTaxIncome,
                taxBean!!.city
            ) * (personalFertility * preTaxPercent)
        )
        //单位生育缴纳
        findViewById<TextView>(R.id.tv_unit_fertility).text = "%.2f".format(
            SJCalTaxTools.getFiveInsurance(
                preTaxIncome,
                taxBean!!.city
            ) * (unitFertility * unitPercent)
        )

        //个人公积金缴纳
        findViewById<TextView>(R.id.tv_personal_provident_fund).text = "%.2f".format(
            SJCalTaxTools.getProvidentFund(preTaxIncome, taxBean!!.city) * personalFundRate
        )

        //单位公积金缴纳
        findViewById<TextView>(R.id.tv_unit_provident_fund).text = "%.2f".format(
            SJCalTaxTools.getProvidentFund(preTaxIncome, taxBean!!.city) * unitFundRate
        )
    }

    /**
     * The layout must contain every id looked up in initView and initData. A missing id gives a
     * null view and a NullPointerException when its text or listener is set.
     */
    override fun setLayoutId(): Int {
        return R.layout.activity_tax_salary_result
    }

}
