package com.xt.calendar.frosts.ui.tax

import java.io.Serializable

/**
 * A city and its contribution rates in percent, personal before unit for each insurance and the
 * provident fund. Sent back from SJSelectCityActivity as "CityBean".
 */
class SJCityBean(
    val id: Int,
    val title: String,
    val personalPension: String,
    val unitPension: String,
    val personalTreatment: String,
    val unitTreatment: String,
    val personalUnemployment: String,
    val unitUnemployment: String,
    val personalInjury: String,
    val unitInjury: String,
    val personalFertility: String,
    val unitFertility: String,
    val personalProvidentFund: String,
    val unitProvidentFund: String
) : Serializable
