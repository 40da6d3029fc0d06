/*
 * Keeps process-wide scan options in one singleton: network parsing (on by default), the calling
 * feature type (NoneApp by default), opening text directly in a browser and security-popup
 * detection (both off). Each public property only reads or writes its private field, so a change
 * is seen by every caller in the process, with no locking.
 */
package com.oplus.scanengine.common.settings

/**全局配置 */
object GlobalConfig {
    /**是否支持网络解析*/
    private var isSupNetParse = true

    /**类型 默认 NoneApp*/
    private var type = FunctionType.NoneApp

    /**文字直接浏览器打开*/
    private var isTextDirectBrowser = false

    /**secui安全弹窗安检*/
    private var isSecurityDetection = false

    /**0 智能DecodeType 1条码 2文字*/
    var defaultType = 0

    var supNetParse: Boolean
        get() = isSupNetParse
        set(value) {
            isSupNetParse = value
        }

    var functionType: FunctionType
        get() = type
        set(newType) {
            type = newType
        }

    var textDirectBrowser: Boolean
        get() = isTextDirectBrowser
        set(value) {
            isTextDirectBrowser = value
        }

    var securityDetection: Boolean
        get() = isSecurityDetection
        set(value) {
            isSecurityDetection = value
        }
}
