/*
 * Holds one service's record as a mutable data class with its package, launch fields, labels, icon
 * bitmap and flags for validity, support and animation state. Every property has a default, so an
 * instance can be built empty and filled in later.
 */
package com.oplus.zalviro.data

import android.graphics.Bitmap
import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class. The generated equals and
 * hashCode cover every property, so changing a flag or the icon changes the hash.
 */
@Keep
data class ServiceInfo(
    var serviceId: Int = 0,
    var pkgName: String = "",
    var deepLink: String = "",
    var componenType: String = "",
    var serviceIdentifyValue: String? = null,
    var action: String = "",
    var label: String = "",
    var translateLabel: String = "", // 翻译后的名称
    var supportType: String = "",
    var serviceType: String = "",
    var number: String = "",
    var manyApp: Boolean = true,
    var updateTime: Long = 0,
    var sort: String = "",
    var extra: String = "0.0",
    var launchCount: Int = 0,
    var className: String = "",
    var extraMap: Map<String, String>? = null,
    var appName: String = "",
    var sourceIndex: Int = 0,
    var icon: Bitmap? = null,
    var isFirstPlay: Boolean = false,  // 服务是否为第一个执行动画的服务
    var isLoadLottie: Boolean = false, // 是否已加载lottie
    var isPlayLottieOver: Boolean = false, // 当前lottie是否播放结束
    var isPlayTouch: Boolean = false,
    var isValid: Boolean = true, // 标识该服务是否有效
    var startTranslationY: Float = 0.0F,// 服务开始播放动画时y轴的偏移量
    var isInvalidVersion: Boolean = false, // 是否为不在有效版本的服务
    var isSupportService: Boolean = true, // 该服务是否受支持
    var disableCustom: Boolean = false,
    var offline: Boolean = false, // 是否是离线服务
    var source: List<String>? = null,
    var forbidSource: List<String>? = null,
    /**
     * 用于区分服务的所属分身情况
     */
    var cloned: Boolean = false,
)
