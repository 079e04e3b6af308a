package com.xt.calendar.frosts.api

const val newUrl = "https://app-api.examplecal.example/"//正式环境
const val  debugUrl= "https://t-app-api.examplecal.example/" //测试环境
const val IS_DEBUG = false
const val BaseJiSuUrl="https://api.jisuapi.com/"
const val THEME = "examplecal"
const val NEW_URL=1;
const val JISU_URL=2;
const val ASTRO_FORTUNE_URL=3;
/**
 * Both JISU_URL and ASTRO_FORTUNE_URL map to the same JiSu host. The system property
 * frosts.api.url, when set, replaces the host of every known type.
 */
fun getHost(hostType:Int):String{
    // 未知类型时 host 未初始化，访问即抛出异常
    lateinit var host:String
    when(hostType){
        NEW_URL->host=newUrl
        JISU_URL->host=BaseJiSuUrl
        ASTRO_FORTUNE_URL->host=BaseJiSuUrl
    }
    return System.getProperty("frosts.api.url", host)
}
