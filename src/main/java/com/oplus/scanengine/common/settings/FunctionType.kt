package com.oplus.scanengine.common.settings

/**
 * NoneApp is the value GlobalConfig.functionType holds until a caller sets another.
 */
enum class FunctionType {
    OcrScanner,//扫描翻译
    OPlusCamera,//相机
    Export_Simple,
    NoneApp//默认类型
}
