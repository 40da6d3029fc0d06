/*
 * Plain holder for routing data parsed from a scanned code: target package, activity, version,
 * parameters and scheme URL, with paramsArray and url optional and null by default.
 */
package com.oplus.scanengine.common.data

class QRouter(
    var type: Int,
    var packageName: String,
    var appVersion: Int,
    var activityName: String,
    var widgets: String,
    val params: String,
    val schemeUrl: String,
    var paramsArray: List<String>? = null,
    var url: String? = null
) {

    override fun toString(): String {
        return "QRouter(type=$type, packageName='$packageName', appVersion=$appVersion, activityName='$activityName', widgets='$widgets', params='$params', schemeUrl='$schemeUrl', url=$url, paramsArray=$paramsArray)"
    }

}
