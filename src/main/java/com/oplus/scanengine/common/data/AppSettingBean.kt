package com.oplus.scanengine.common.data

/**
 * 用于修改扫一扫某个app的设置
 * @param packageName app的包名
 * @param stateChoice state选项
 * @param extraChoice 某些修改时可能需要新增参数，默认为null
 */
data class AppSettingBean(
        val packageName: String,
        val stateChoice: Int,
        var extraChoice: Boolean? = null
)
