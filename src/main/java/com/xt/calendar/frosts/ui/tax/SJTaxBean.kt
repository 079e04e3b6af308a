package com.xt.calendar.frosts.ui.tax

/**
 * One salary calculation as typed on the tax tab: the city label, the pre-tax salary, the special
 * deduction total and the twelve rates (percent strings) in the order SJCityData lists them.
 */
class SJTaxBean(
    val city: String?,
    val preTaxIncome: String?,
    val specialItem: Int?,
    val personalPension: String?,
    val unitPension: String?,
    val personalTreatment: String?,
    val unitTreatment: String?,
    val personalUnemployment: String?,
    val unitUnemployment: String?,
    val personalInjury: String?,
    val unitInjury: String?,
    val personalFertility: String?,
    val unitFertility: String?,
    val personalProvidentFund: String?,
    val unitProvidentFund: String?
) : java.io.Serializable
