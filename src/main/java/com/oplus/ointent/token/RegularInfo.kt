/*
 * Groups a regular expression and its id with an extra command, a platform number and name, and
 * the PkgInfo list of matching packages.
 */
package com.oplus.ointent.token

data class RegularInfo(
    /**
     * 表达式ID
     */
    val regularId: Long,
    /**
     * 表达式
     */
    val regular: String,
    /**
     * 附加命令
     */
    val command: String,
    /**
     * 国家平台
     */
    val ecommercePlatform: Int,
    /**
     * 国家平台名称
     */
    val commercialConfigName: String,
    /**
     * 对应包
     */
    val pkgInfos: List<PkgInfo>
)
