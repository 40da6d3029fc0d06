/*
 * Turns stored recommended-rule records into service entries and decides whether each is supported
 * by the installed versions. toServiceInfo fills missing fields with defaults, reads flags and
 * lists from extraMap, and calls isValidService. That check uses parseVersion, isVersionInRange
 * and VersionComparator. The cloned-app helpers mark copies and later strip the clone suffix from
 * their package names.
 */
package app.service

import app.util2.AppInfoUtils
import app.util2.PortalLog
import app.util2.TextMasker
import com.oplus.zalviro.application.App
import com.oplus.zalviro.data.ServiceInfo
import com.oplus.zalviro.permanent.repository.database.recommendedrule.RecommendedRuleInfo

/**
 * 为克隆应用创建ServiceInfo副本，非克隆应用返回null
 */
fun ServiceInfo.cloneServiceInfo(tag: String = "ServiceExt"): ServiceInfo? {
    // Only packages that have a cloned app get a copy, flagged cloned. The package name is masked
    // in the log.
    return if (AppInfoUtils.hasClonedApp(pkgName)) {
        PortalLog.debug(tag, "createCloneServiceInfo ${TextMasker.maskMiddle(pkgName)}")
        copy(cloned = true)
    } else null
}

fun RecommendedRuleInfo.toServiceInfo(tag: String = "ServiceExt"): ServiceInfo {
    return ServiceInfo().also { ser ->
        ser.serviceId = serviceId ?: 0
        ser.pkgName = appPackage ?: ""
        ser.deepLink = deeplink ?: ""
        ser.componenType = componenType ?: ""
        ser.serviceIdentifyValue = serviceIdentifyValue ?: ""
        ser.action = action ?: ""
        ser.label = label ?: ""
        ser.translateLabel = translateLabel ?: ""
        ser.supportType = supportType ?: ""
        ser.serviceType = serviceType ?: ""
        ser.number = number ?: ""
        // Unlike the other fields, a missing manyApp defaults to true.
        ser.manyApp = manyApp ?: true
        ser.updateTime = updateTime ?: 0
        ser.sort = sort ?: ""
        ser.extra = extra ?: ""
        ser.launchCount = launchCount ?: 0
        ser.className = extraMap?.get("class") ?: ""
        ser.extraMap = extraMap
        ser.appName = appName ?: ""
        ser.isSupportService = isValidService(tag)
        // These flags are true only for the exact string "true", so an absent key or "TRUE" gives
        // false.
        ser.disableCustom = extraMap?.get("disableCustom") == "true"
        ser.offline = extraMap?.get("offline") == "true"
        // An absent or blank value becomes null, not an empty list.
        ser.source = extraMap?.get("source").splitCommaList()
        ser.forbidSource = extraMap?.get("forbidSource").splitCommaList()
        return ser
    }
}

/**
 * 检查RecommendedRuleInfo的版本兼容性
 * @param tag 日志标签
 * @return 如果版本兼容返回true，否则返回false
 */
fun RecommendedRuleInfo.isValidService(tag: String): Boolean {
    var packageVersionValid = false
    // 检查包版本无效情况
    extraMap?.get("invalidVersion")?.let { invalidPkgVersion ->
        if (invalidPkgVersion.isBlank()) return@let
        val appVersion = AppInfoUtils.getAppVersionName(appPackage)
        PortalLog.debug(tag, "isValidService :$invalidPkgVersion ->$appVersion")
        // Despite its name, true here means the installed app version is listed as invalid. For
        // example, "1.2, 1.3" matches version 1.3.
        packageVersionValid = invalidPkgVersion.split(",").map { it.trim() }.any { it == appVersion }
    }


    // The running application's own version. It is null when there is no App instance.
    val version = App.instance?.packageName?.let {
        AppInfoUtils.getAppVersionName(it)
    }
    var portalVersionValid = true

    // 检查Portal版本范围
    extraMap?.get("invalidPortalVersion")?.let { invalidPortalVersion ->
        if (invalidPortalVersion.isBlank()) return@let

        if (invalidPortalVersion.contains("-")) {
            val parts = invalidPortalVersion.split("-")
            if (parts.size == 2) {
                val minVersion = parts[0].trim()
                // Only the text before the first comma is the upper bound, so "2.0.0-2.5.0,3.1.0"
                // gives min 2.0.0 and max 2.5.0.
                val maxVersion = parts[1].split(",")[0]

                // Both bounds are inclusive. When a range is given, a null current version makes
                // the rule unsupported.
                portalVersionValid = version != null && !version.isVersionInRange(tag, minVersion, maxVersion)
                PortalLog.debug(tag, "isValidService: currentVersion=$version, range=[$minVersion-$maxVersion], portalVersionValid=$portalVersionValid")
            }
        }

        // 只有在满足版本范围后才检查无效版本列表
        if (portalVersionValid) {
            // The whole string is also read as a comma list of exact versions. In the example
            // above, 3.1.0 lies outside the range but still matches here.
            val invalidVersions = invalidPortalVersion.split(",").map { it.trim() }
            portalVersionValid = invalidVersions.none { it == version }
        }
    }

    PortalLog.debug(tag, "isValidService: currentVersion=$version, appVersionInvalid=$packageVersionValid, portalVersionValid=$portalVersionValid")

    // Supported only when the app version is not listed and the portal version passed both checks.
    return !packageVersionValid && portalVersionValid
}


/**
 * 检查当前版本是否在指定的版本范围内
 * @param minVersion 最小版本号
 * @param maxVersion 最大版本号
 * @return 如果当前版本在范围内返回true，否则返回false
 */
fun String.isVersionInRange(tag: String, minVersion: String, maxVersion: String): Boolean {
    try {
        val current = this.parseVersion()
        val min = minVersion.parseVersion()
        val max = maxVersion.parseVersion()
        val result = VersionComparator.compare(current, min) >= 0 &&
                VersionComparator.compare(current, max) <= 0
        PortalLog.debug(tag, "isVersionInRange: current=$this, min=$minVersion, max=$maxVersion, result=$result")
        return result
    } catch (e: Throwable) {
        PortalLog.error(tag, "isVersionInRange: failed to parse version ${e.message}")
        return false
    }
}

/**
 * 将版本字符串解析为int数组
 * @return int数组，长度为3表示major.minor.patch
 */
fun String.parseVersion(): IntArray {
    // Missing or non-numeric parts become 0, and parts past the third are dropped. So "3.1" gives
    // [3,1,0] and "1.x.2.7" gives [1,0,2].
    return this.split(".").let { parts ->
        intArrayOf(
            parts.getOrNull(0)?.toIntOrNull() ?: 0,
            parts.getOrNull(1)?.toIntOrNull() ?: 0,
            parts.getOrNull(2)?.toIntOrNull() ?: 0,
        )
    }
}

/**
 * 将逗号分隔的字符串解析为列表
 */
fun String?.splitCommaList(): List<String>? {
    // Entries are trimmed but empty ones are kept, so "a, ,b" gives ["a","","b"].
    return if (isNullOrBlank()) null
    else split(",").map { it.trim() }
}

/**
 * 恢复克隆应用的包名
 */
fun List<ServiceInfo>.restorePkgNames() {
    // Changes the entries in place. Only entries flagged cloned are touched.
    forEach {
        if (it.cloned) {
            it.pkgName = AppInfoUtils.stripCloneSuffix(it.pkgName)
        }
    }
}
