/*
 * Keeps the speed test history as one JSON array under the MMKV key "net_speed_history_list",
 * newest first and capped at 20. Each call decodes or rewrites the whole list with Gson.
 */
package com.xt.calendar.frosts.ui.netspeed

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.xt.calendar.frosts.util.MmkvUtil

object SJNetSpeedHistoryUtils {
    /**
     * 添加查询记录，最多20条
     */
    fun addNetSpeed(bean:SJNetSpeedBean){
        val netSpeedList = getHistoryList()
        // With 20 records stored, the last and oldest one is dropped before the new one goes to
        // index 0, so the size stays at 20.
        if(netSpeedList.size >= 20){
            netSpeedList.removeAt(netSpeedList.size -1)
            netSpeedList.add(0,bean)
        }else{
            netSpeedList.add(0,bean)
        }
        MmkvUtil.set("net_speed_history_list", Gson().toJson(netSpeedList))
    }

    /**
     * 获取查询记录，最近20条查询记录
     */
    fun getHistoryList():MutableList<SJNetSpeedBean>{
        val string = MmkvUtil.getString("net_speed_history_list")
        // A missing key, or the "" that removeAll writes, yields a new empty list.
        if (string == null || string.isEmpty()) {
            return mutableListOf(
            )
        }
        val listType =
            object : TypeToken<MutableList<SJNetSpeedBean>>() {}.type
        val list = Gson().fromJson<MutableList<SJNetSpeedBean>>(string, listType)
        return if (list == null || list.isEmpty()) {
            mutableListOf(
            )
        } else {
            list
        }
    }

    /**
     * 删除记录
     */
    fun removeAll(){
        MmkvUtil.set("net_speed_history_list", "")
    }
}
