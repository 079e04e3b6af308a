/*
 * Serializable holder for one speed-test record; every display field defaults to empty text.
 */
package com.xt.calendar.frosts.ui.netspeed

class SJNetSpeedBean : java.io.Serializable {
    /**
     * wifi名字
     */
    var wifiName = ""

    /**
     * 时间
     */
    var createTime = ""

    var deviceName = ""
    var downSpeed = ""
    var upSpeed = ""
    var nds = ""

}
