/*
 * Supplies a fixed table of city records and turns it, or a list of currencies, into list items
 * carrying a pinyin key. cityList holds 21 entries: ids 0–7 repeat eight cities under two-letter
 * prefixed titles, and ids 8–20 hold thirteen plain names. getSampleContactList maps every entry
 * in order, so the item at position i has id i. getCurrencyList builds its items the same way from
 * currency entries, putting flag icon and name into the two fields that stay empty for cities.
 */
package com.xt.calendar.frosts.ui.tax

import org.json.JSONException
import java.util.Locale

object SJCityData {

    /**
     * Each entry's id equals its index, and the columns after the title are kept as strings.
     */
    val cityList = arrayListOf(
            SJCityBean(0, "aa北京", "8", "20", "2", "10", "0.2", "1", "0", "1", "0", "0.8", "12", "12"),
            SJCityBean(1, "ab上海", "8", "21", "2", "11", "0.5", "1.5", "0", "0.5", "0", "1", "7", "7"),
            SJCityBean(2, "ac广州", "8", "12", "2", "7", "0.5", "1.5", "0", "0.5", "0", "0.85", "5", "5"),
            SJCityBean(3, "ad南京", "8", "20", "2", "9", "1", "2", "0", "0.5", "0", "0.8", "8", "8"),
            SJCityBean(4, "ae天津", "8", "20", "2", "10", "1", "2", "0", "0.5", "0", "0.8", "11", "11"),
            SJCityBean(5, "af杭州", "8", "14", "2", "11.5", "1", "2", "0", "0.5", "0", "0.6", "12", "12"),
            SJCityBean(6, "ag长沙", "8", "20", "2", "8", "1", "2", "0", "0.5", "0", "0.7", "8", "8"),
            SJCityBean(7, "ah成都", "20", "20", "2", "7.5", "1", "2", "0", "0.6", "0", "0.6", "6", "6"),
            SJCityBean(8, "北京", "8", "20", "2", "10", "0.2", "1", "0", "1", "0", "0.8", "12", "12"),
            SJCityBean(9, "上海", "8", "21", "2", "11", "0.5", "1.5", "0", "0.5", "0", "1", "7", "7"),
            SJCityBean(10, "广州", "8", "12", "2", "7", "0.5", "1.5", "0", "0.5", "0", "0.85", "5", "5"),
            SJCityBean(11, "合肥", "8", "20", "2", "8", "1", "1", "0", "0.5", "0", "0.8", "5", "5"),
            SJCityBean(12, "南京", "8", "20", "2", "9", "1", "2", "0", "0.5", "0", "0.8", "8", "8"),
            SJCityBean(13, "天津", "8", "20", "2", "10", "1", "2", "0", "0.5", "0", "0.8", "11", "11"),
            SJCityBean(14, "杭州", "8", "14", "2", "11.5", "1", "2", "0", "0.5", "0", "0.6", "12", "12"),
            SJCityBean(15, "西安", "8", "20", "2", "7", "1", "2", "0", "1", "0", "0.5", "10", "10"),
            SJCityBean(16, "太原", "8", "20", "2", "7", "1", "2", "0", "0.6", "0", "0.5", "10", "6"),
            SJCityBean(17, "济南", "8", "20", "2", "8", "1", "2", "0", "0.5", "0", "0.8", "8", "8"),
            SJCityBean(18, "福州", "8", "18", "2", "8", "1", "1", "0", "0.5", "0", "0.7", "12", "12"),
            SJCityBean(19, "长沙", "8", "20", "2", "8", "1", "2", "0", "0.5", "0", "0.7", "8", "8"),
            SJCityBean(20, "成都", "20", "20", "2", "7.5", "1", "2", "0", "0.6", "0", "0.6", "6", "6"))


    fun getSampleContactList(): List<SJCityItem> {
        val result: MutableList<SJCityItem> = ArrayList()
        try{
            for (i in cityList.indices){
                // The pinyin of the title becomes the item's key, and the last two fields are
                // empty strings because a city has no flag icon or currency name.
                val bean: SJCityItem = SJCityItem(
                    cityList[i].id,
                    cityList[i].title,
                    PinYin.getPinYin(cityList[i].title),
                    "",
                    ""
                )
                result.add(bean)
            }
        }
        catch (e: JSONException) {
            e.printStackTrace()
        }
        return result
    }

    // The first five currencies are listed again at the top under a "#" prefix.
    fun getCurrencyList(currencyList: List<Currency.DataDTO>):List<SJCityItem>{
        val result: MutableList<SJCityItem> = ArrayList()
        try{
            // Needs at least five currencies: a shorter list throws IndexOutOfBoundsException,
            // which the JSONException catch does not handle.
            for (i in 0 until 5){
                val bean: SJCityItem = SJCityItem(
                    i,
                    "#"+currencyList[i].currency?.uppercase(Locale.getDefault()),
                    PinYin.getPinYin("#"+currencyList[i].currency),
                    currencyList[i].flagIcon,
                    currencyList[i].currencyName
                )
                result.add(bean)
            }
            // The full list follows with ids shifted by five, so with 30 currencies the ids run
            // 0–34 and the first currency appears as both id 0 and id 5.
            for((j,currency) in currencyList.withIndex()){
                val bean: SJCityItem = SJCityItem(
                    j+5,
                    currency.currency?.uppercase(Locale.getDefault()),
                    PinYin.getPinYin(currency.currency),
                    currency.flagIcon,
                    currency.currencyName
                )
                result.add(bean)
            }
        }
        catch (e: JSONException) {
            e.printStackTrace()
        }
        return result
    }

}
