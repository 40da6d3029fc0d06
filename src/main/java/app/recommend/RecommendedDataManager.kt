/*
 * Builds and ranks the services offered for dragged content, and records launches so later
 * rankings reflect use. refreshServiceLists fills three shared lists for the current drag: fixed
 * rules, the user's saved services, and rule-matched recommendations. getSortedServices must run
 * after it, because it only reads those lists; it joins them and orders the recommendations
 * through buildRecommendList. toServiceInfo turns each stored rule into a ServiceInfo and derives
 * version, source and flag fields from the rule's extraMap, which the availability checks later
 * read. onDragToService writes a launch record and refreshes the matching rule's count and update
 * time inside one database transaction.
 */
package app.recommend

import android.content.ClipData
import android.util.Log
import app.dragdrop.DataFusionManager
import app.util.AppInfoUtils
import app.util.Logger
import app.util2.OIntentUtils
import com.oplus.app.OPlusAccessControlManager
import com.oplus.zalviro.application.App
import com.oplus.zalviro.backuprestore.BRServiceInfo
import com.oplus.zalviro.data.ServiceInfo
import com.oplus.zalviro.permanent.repository.database.AppDataBase
import com.oplus.zalviro.permanent.repository.database.recommendedrule.LaunchCountInfo
import com.oplus.zalviro.permanent.repository.database.recommendedrule.RecommendedRuleInfo
import com.oplus.zalviro.service.ZalviRoService
import com.oplus.zalviro.utils.SharedPrefsUtils
import recommend.LaunchCountHelper
import recommend.RecommendedRuleHelper

/**
 * Being a singleton, the three lists and lastCleanTime are shared across the process, and each
 * refresh replaces the lists' contents.
 */
object RecommendedDataManager {
    /**
     * Starts at 0, so the first drag after process start always triggers the expired-count
     * cleanup.
     */
    private var lastCleanTime = 0L
    /**
     * Built from DataFusionManager.rulesFromCurrentResponse, and always placed first by
     * getSortedServices.
     */
    private val fixedServiceList = mutableListOf<ServiceInfo>()
    /**
     * Holds the user's saved services for the current drag, each either flagged valid or invalid,
     * or swapped for a matching rule.
     */
    private val ownerServiceList = mutableListOf<ServiceInfo>()
    /**
     * Holds rule-matched candidates with launch counts and update times attached, ranked later by
     * buildRecommendList.
     */
    private val recommendServiceList = mutableListOf<ServiceInfo>()

    @Synchronized
    fun onDragToService(serviceInfo: ServiceInfo?) {
        if (serviceInfo == null) {
            Logger.i("RecommednedDataManager", "serviceInfo is null")
            return
        }
        // One timestamp is shared by the launch row, the cleanup mark and the rule's updateTime,
        // so all three agree.
        val currentTimeMillis = System.currentTimeMillis()
        runCatching {
            // The insert, the cleanup and the rule update run in one transaction; any exception is
            // caught by runCatching and only logged.
            AppDataBase.getInstance().runInTransaction {
                val launchCount = LaunchCountInfo().apply {
                    serviceId = serviceInfo.serviceId
                    appPackage = serviceInfo.pkgName
                    timestamp = currentTimeMillis
                }
                LaunchCountHelper.insertLaunchCount(launchCount)

                // Cleanup runs at most about once per 30 days in a process, plus once after start
                // because lastCleanTime begins at 0.
                if (isCleanupDue()) {
                    // 清理过期启动次数
                    LaunchCountHelper.deleteExpiredLaunchCounts()
                    lastCleanTime = currentTimeMillis
                }

                val rule = RecommendedRuleHelper.getRecommendedRule(
                    serviceInfo.serviceId,
                    serviceInfo.pkgName
                )
                // When no rule exists for this id and package, the launch row is still written and
                // only a log line notes the miss.
                rule?.apply {
                    updateTime = currentTimeMillis
                    // 更新启动次数
                    this.launchCount = LaunchCountHelper.deleteAppLaunchCountsBefore(
                        serviceInfo.serviceId,
                        serviceInfo.pkgName,
                        currentTimeMillis
                    )
                    // The value returned by deleteAppLaunchCountsBefore for this id and package is
                    // what gets persisted as launchCount, together with the new updateTime.
                    RecommendedRuleHelper.saveRecommendedRule(this)
                } ?: Logger.i("RecommednedDataManager", "No rule found for ${serviceInfo.serviceId}/${serviceInfo.pkgName}")
            }
        }.onFailure {
            Logger.e("RecommednedDataManager", "dragToServiceChange failed", it)
        }
    }

    private fun isCleanupDue(): Boolean {
        // 30 * 24 * 60 * 60 is the Int 2,592,000; multiplying by 1000L makes 2,592,000,000 a Long,
        // which would exceed the Int range.
        return System.currentTimeMillis() - lastCleanTime > 30 * 24 * 60 * 60 * 1000L
    }

    /**
     * Rebuilds all three lists for the current drag. numberType and fileTypes describe the dragged
     * content and are matched against each rule's number and supportType.
     */
    fun refreshServiceLists(
        clipData: ClipData, numberType: String, fileTypes: Set<String>
    ) {
        // The fixed list is rebuilt whatever the service mode is.
        fixedServiceList.clear()
        val fixedList = DataFusionManager.rulesFromCurrentResponse
        for (ruleInfo in fixedList) {
            fixedServiceList.add(toServiceInfo(ruleInfo))
        }
        Logger.i("RecommednedDataManager", "---fixedServiceList: ${fixedServiceList.size}")

        // 保存的服务
        val context = App.getContext()

        // Both lists are cleared before the mode check, so outside mode 1 they stay empty and
        // getSortedServices returns only the fixed services.
        ownerServiceList.clear()
        recommendServiceList.clear()

        // A null context takes the same path as mode 1.
        if (context == null || SharedPrefsUtils.getServiceMode(context) == 1) {
            // Rules with a null or empty translateLabel are left out of both the saved-service
            // matching and the recommendations.
            val allServiceRules = DataFusionManager.allRecommendedData.filter { !it.translateLabel.isNullOrEmpty() }
            val ownerList = buildOwnerServices(clipData, numberType, fileTypes, allServiceRules)
            ownerServiceList.addAll(ownerList)
            Logger.i("RecommednedDataManager", "---owerList: ${ownerList.size}")

            // 根据推荐规则， 选择App和服务
            val serviceRecommendList =
                getDisplayMatchedServices(clipData, numberType, fileTypes, allServiceRules)
            // Keys are (serviceId, pkgName) pairs; the set removes duplicates before the two batch
            // lookups.
            val serviceKeys =
                serviceRecommendList.map {p -> Pair(p.serviceId, p.pkgName) }.toSet()

            val currentTimeMillis = System.currentTimeMillis()
            val launchCountMap = LaunchCountHelper.queryLaunchCounts(serviceKeys, currentTimeMillis)
            val launchTimesMap = RecommendedRuleHelper.getLaunchTimes(serviceKeys)

            // Services missing from either map get 0, which keeps them out of the launch-count and
            // update-time steps of buildRecommendList.
            serviceRecommendList.forEach {service ->
                val key = Pair(service.serviceId, service.pkgName)
                val count = launchCountMap.getOrDefault(key, 0)
                val times = launchTimesMap.getOrDefault(key, 0L)
                service.launchCount = count
                // This overwrites the updateTime that toServiceInfo copied from the rule with the
                // value from getLaunchTimes.
                service.updateTime = times
            }
            recommendServiceList.addAll(serviceRecommendList)
            Logger.b("RecommednedDataManager", "---serviceRecommendList: ${serviceRecommendList.size}")
        }
    }

    /**
     * Uses the rule's invalidPortalVersion to decide whether this app's own version may use the
     * service; the version checked is the App context's package, not the target package. The value
     * is either a comma list of exact versions or "min-max", optionally followed by ",more". Blank
     * input, or an unknown own version, counts as supported.
     */
    private fun isSupportServiceVersion(invalidPortalVersion: String): Boolean {
        if (invalidPortalVersion.isBlank()) {
            Logger.b("RecommednedDataManager", "isSupportService: invalidPortalVersion is empty")
            return true
        }
        Logger.b("RecommednedDataManager", "isSupportService: invalidPortalVersion=$invalidPortalVersion")
        val packageName = App.getContext()?.packageName
        val currentVersion = packageName?.let { getPackageVersion(it) }
        if (currentVersion.isNullOrBlank()) {
            Logger.i("RecommednedDataManager", "isSupportService: currentVersion is null or blank")
            return true
        }
        // Example: "1.0.0-2.0.0,3.1.0" splits on '-' into "1.0.0" and "2.0.0,3.1.0", and max
        // becomes "2.0.0". An own version of 1.5.3 is then in range, so the service is
        // unsupported.
        if (invalidPortalVersion.contains("-")) {
            val parts = invalidPortalVersion.split("-")
            // A string with more than one '-' skips the range test and falls through to the
            // exact-match list.
            if (parts.size == 2) {
                val minVersion = parts[0].trim()
                val maxVersion = parts[1].split(",")[0]
                val isInRange = isVersionInRange(currentVersion, minVersion, maxVersion)
                Logger.b("RecommednedDataManager", "isSupportService: currentVersion=$currentVersion, range=[$minVersion-$maxVersion], isInRange=$isInRange")
                if (isInRange) return false
            }
        }
        // This also runs when a range was given but did not match. With "1.0.0-2.0.0,3.1.0" the
        // items are "1.0.0-2.0.0" and "3.1.0", so an own version of 3.1.0 is rejected here.
        val invalidVersions = invalidPortalVersion.split(",").map { it.trim() }
        val isInList = invalidVersions.contains(currentVersion)
        val isSupport = !isInList
        Logger.b("RecommednedDataManager", "isSupportService: currentVersion=$currentVersion, invalidVersions=$invalidPortalVersion, isSupport=$isSupport")
        return isSupport
    }

    /**
     * Always yields three numbers, and missing or non-numeric parts become 0. "2.5" gives [2,5,0],
     * and "2.5.1-beta" also gives [2,5,0] because "1-beta" is not an Int.
     */
    private fun parseVersion(version: String): IntArray {
        val parts = version.split(".")
        return IntArray(3) { i ->
            parts.getOrNull(i)?.toIntOrNull() ?: 0
        }
    }

    /**
     * Returns the difference of the first unequal component, so only its sign matters: [1,2,0]
     * against [1,10,0] gives -8.
     */
    private fun compareVersion(v1: IntArray, v2: IntArray): Int {
        for (i in 0..2) {
            val diff = (v1.getOrNull(i) ?: 0) - (v2.getOrNull(i) ?: 0)
            if (diff != 0) return diff
        }
        return 0
    }

    /**
     * Both ends are inclusive. Any exception while parsing or comparing yields false, which
     * isSupportServiceVersion treats as not in range.
     */
    private fun isVersionInRange(current: String, min: String, max: String): Boolean {
        return runCatching {
            val currentArray = parseVersion(current)
            val minArray = parseVersion(min)
            val maxArray = parseVersion(max)

            val isInRange = compareVersion(currentArray, minArray) >= 0 &&
                    compareVersion(currentArray, maxArray) <= 0
            Logger.b("RecommednedDataManager", "isVersionInRange: current=$current, min=$min, max=$max, result=$isInRange")
            isInRange
        }.onFailure {
            Logger.d("RecommednedDataManager", "isVersionInRange: failed to parse version ${it.message}")
        }.getOrDefault(false)
    }

    /**
     * Returns the installed versionName of the package, or "" when the context is null, the
     * package is missing or the lookup throws.
     */
    fun getPackageVersion(packageName: String): String {
        return runCatching {
            val packageInfo = App.getContext()?.packageManager?.getPackageInfo(packageName, 1)
            val version = packageInfo?.versionName
            version ?: ""
        }.getOrDefault("")
    }

    /**
     * Matching is exact on each trimmed comma item, so "2.0" does not match "2.0.0"; a blank list
     * never marks a version invalid.
     */
    fun isVersionInvalid(currentVersion: String, invalidVersions: String): Boolean {
        if (invalidVersions.isBlank()) return false
        val versionList = invalidVersions.split(",").map { it.trim() }
        return versionList.contains(currentVersion)
    }

    // 规则支持的类型需包含拖拽内容的所有类型
    private fun matchesSupportType(supportType: String?, clipDataSupportType: Set<String>): Boolean {
        // A null supportType never matches. Every drag type must appear among the rule's types: a
        // rule of "image, text" matches a drag of {image} but not {image, video}. An empty drag
        // set matches any non-null rule.
        if (supportType == null) return false
        val supportTypes = supportType.splitToSequence(',')
            .map { it.trim() }
            .filter { it.isNotBlank() }
            .toSet()
        return clipDataSupportType.all { supportTypes.contains(it) }
    }

    /**
     * Combines five checks on the service: it is installed, its package does not appear in the
     * drag package info, its version is not marked invalid, this app's version supports it, and
     * its source is allowed.
     */
    private fun isServiceAvailable(intent: ClipData, service: ServiceInfo): Boolean {
        val isInstalled = AppInfoUtils.isAppInstalled(service.pkgName)
        //  dragpackgeinfo中不存在
        val isSelfApp = !ZalviRoService.dragPackageInfo.contains(service.pkgName)
        val invalidVersion = service.isInvalidVersion
        val supportService = service.isSupportService
        val validSource = isValidSource(ZalviRoService.dragPackageInfo, service)
        return isInstalled && isSelfApp && !invalidVersion && supportService && validSource
    }

    /**
     * Matches by substring against the drag package info. With sources ["abc"], the service passes
     * only if the info contains "abc", and any forbidSource entry found in the info blocks it. A
     * null info, or both lists null, allows everything.
     */
    private fun isValidSource(packageName: String?, serviceInfo: ServiceInfo): Boolean {
        val packageInfo = packageName ?: run {
            Logger.b("RecommednedDataManager", "isValidSource packageName is null: true")
            return true
        }
        val sources = serviceInfo.source
        val forbids = serviceInfo.forbidSource
        if (sources == null && forbids == null) {
            Logger.b("RecommednedDataManager", "isValidSource general: true")
            return true
        }
        // A null source list sets no requirement, and a null forbid list blocks nothing.
        val isValid = sources?.any { source -> packageInfo.contains(source) } ?: true
        val isForbid = forbids?.any { packageInfo.contains(it) } ?: false
        Logger.b("RecommednedDataManager", "isValidSource packageInfo=$packageInfo, sources=$sources, valid=$isValid forbid=$forbids forbid=$isForbid")
        return isValid && !isForbid
    }

    /**
     * Returns the saved services for this drag. Each one is either kept with valid set, or
     * replaced by a sibling rule that has the same package and translateLabel and fits the drag.
     * Returns an empty list when there is no context.
     */
    private fun buildOwnerServices(
        intent: ClipData,
        numberType: String,
        supportType: Set<String>,
        serviceData: List<RecommendedRuleInfo>
    ): List<ServiceInfo> {
        val context = App.getContext()
        val data = mutableListOf<ServiceInfo>()
        context?.let { ctx ->
            if (DataFusionManager.isLanguageChanged()) {
                loadSelectList()
                DataFusionManager.setLanguageChanged(false)
            }
            // 筛选出有效的服务
            val savedServices = SharedPrefsUtils.getSavedServices(ctx).filter {
                // Saved entries whose package is empty, uninstalled or disabled are dropped
                // entirely rather than flagged invalid.
                it.pkgName.isNotEmpty() && AppInfoUtils.isAppInstalled(it.pkgName) && AppInfoUtils.isAppEnabled(it.pkgName)
            }
            val finalList = savedServices.map { info ->
                var serviceInfo = info
                // 1. 当前拖拽内容满足此服务的可用性约束
                val isDataMatch = isServiceAvailable(intent, serviceInfo)
                // 2. 当前拖拽内容满足此服务的拖拽内容的文件类型约束
                val isTypeMatch = matchesSupportType(serviceInfo.supportType, supportType)
                // 3. 当前中转站存在的数据量满足本服务的数量约束
                val isNumberMatch = serviceInfo.number == numberType || serviceInfo.number == "\u4e0d\u6d89\u53ca"
                // A saved service whose number equals the fixed constant string accepts any
                // numberType, the same rule filterRulesByNumber uses.
                val isDataValid = isDataMatch && isTypeMatch && isNumberMatch

                // 信息无法匹配时，查找可用的同名规则，否则将valid置为false
                if (!(isDataValid && (info.pkgName != "com.android.mms" || OIntentUtils.getTextTypeMap().containsKey("PHONE")))) {
                    // Reached when the saved entry fails a check, or when it belongs to
                    // com.android.mms and OIntentUtils.getTextTypeMap() has no "PHONE" key.
                    val ruleServiceInfos = serviceData.filter { rule ->
                        rule.appPackage == info.pkgName && rule.translateLabel == info.translateLabel
                    }
                    Logger.b("RecommednedDataManager", "--sameList: ${ruleServiceInfos.size}")

                    // A replacement must match numberType exactly; the constant accepted in step 3
                    // is not accepted here. The first matching rule in serviceData order wins.
                    val matchedService = ruleServiceInfos.firstOrNull { rule ->
                        isServiceAvailable(intent, toServiceInfo(rule)) && matchesSupportType(rule.supportType, supportType) && rule.number == numberType
                    }?.let { rule ->
                        toServiceInfo(rule).apply {
                            // A replacement from com.android.mms is still flagged invalid when
                            // there is no "PHONE" key, mirroring the outer condition.
                            if (pkgName == "com.android.mms" && !OIntentUtils.getTextTypeMap().containsKey("PHONE")) {
                                valid = false
                            }
                        }
                    } ?: run { serviceInfo.valid = false; null }

                    // With no replacement, the original saved entry stays in the list with valid
                    // set to false.
                    matchedService?.let { serviceInfo = it }
                } else {
                    // Only this branch sets valid to true. A replacement found above keeps the
                    // valid value its new ServiceInfo starts with, unless the com.android.mms
                    // check sets it to false.
                    serviceInfo.valid = true
                }
                serviceInfo
            }
            data.addAll(finalList)
        }
        return data
    }

    /**
     * Recomputes the full service list and prunes the saved list against it; the list
     * syncSavedList returns is discarded here.
     */
    private fun loadSelectList() {
        Logger.b("RecommednedDataManager", "loadSelectList")
        val allList = getAllServices()
        syncSavedList(allList)
    }

    // 根据传入的allList过滤已保存的服务并写回保存
    private fun syncSavedList(allSelectList: List<ServiceInfo>): List<ServiceInfo> {
        // Requires a non-null App context, since !! throws otherwise. Saved order is kept, each
        // entry is replaced by the full entry with the same pkgName and serviceId, and entries
        // with no match are removed before the list is written back.
        Logger.b("RecommednedDataManager", "getSavedList")
        val context = App.getContext()!!
        val savedServices = SharedPrefsUtils.getSavedServices(context)
        return allSelectList.let {
            // An empty full list leaves the saved services untouched and unwritten, so an empty
            // rule set does not clear the user's selection.
            if (it.isNotEmpty()) {
                val updatedList = savedServices.mapNotNull { savedService ->
                    it.find { fullService ->
                        savedService.pkgName == fullService.pkgName && savedService.serviceId == fullService.serviceId
                    }
                }
                SharedPrefsUtils.saveServices(App.getContext()!!, ArrayList(updatedList))
                updatedList
            } else {
                savedServices
            }
        }
    }

    /**
     * Lists one ServiceInfo per (appPackage, translateLabel) among installed, enabled rules, with
     * launch counts attached. Packages hidden by the access-control manager are removed. When
     * isFilterDisableCustomData is true, services flagged disableCustom are skipped.
     */
    fun getAllServices(isFilterDisableCustomData: Boolean = false): List<ServiceInfo> {
        val allList = mutableListOf<ServiceInfo>()
        val dataFusion = DataFusionManager

        val allData = dataFusion.allRecommendedData
            .filter { rule -> AppInfoUtils.isAppInstalled(rule.appPackage) }
            .filter { rule -> AppInfoUtils.isAppEnabled(rule.appPackage) }

        // HashSet.add returns false for a pair already seen, so the filter keeps only the first
        // rule of each pair, in allRecommendedData order.
        val uniquePairs = HashSet<Pair<String?, String?>>()
        val distinctPairs = allData.filter { rule ->
            uniquePairs.add(Pair(rule.appPackage, rule.translateLabel))
        }
        Logger.i("RecommednedDataManager", "getAllServiceDataDistinctByAppPackage: ${distinctPairs.size}")

        distinctPairs.forEachIndexed { index, ruleInfo ->
            val service = toServiceInfo(ruleInfo)
            if (isFilterDisableCustomData && service.disableCustom) {
                Logger.i("RecommednedDataManager", "filterDisableCustom: ${service.translateLabel}")
            } else {
                // The index counts position among distinct pairs, so skipped disableCustom entries
                // leave gaps: with entries 0, 1 and 2 where 1 is skipped, the kept items carry 0
                // and 2.
                service.sourceIndex = index
                allList.add(service)
            }
        }

        val serviceKeys = allList.map { serviceInfo -> Pair(serviceInfo.serviceId, serviceInfo.pkgName) }.toSet()
        val currentTimeMillis = System.currentTimeMillis()
        val launchCountMap = LaunchCountHelper.queryLaunchCounts(serviceKeys, currentTimeMillis)

        allList.forEach { service ->
            service.launchCount = launchCountMap.getOrDefault(Pair(service.serviceId, service.pkgName), 0)
        }

        // Apps hidden under the "type_hide" type for the current user are removed; a null or empty
        // result leaves the list as it is.
        val appsInfo =
            OPlusAccessControlManager.getInstance().getAccessControlAppsInfo("type_hide", OPlusAccessControlManager.USER_CURRENT)
        if (appsInfo != null && appsInfo.isNotEmpty()) {
            val hiddenPackages: Set<String> = appsInfo.keys
            val filteredList = allList.filter { !hiddenPackages.contains(it.pkgName) }
            Log.d("CustomActivity", "hiddenPackages.size=" + hiddenPackages.size)
            return filteredList
        }
        return allList
    }

    /**
     * The result order is fixed services, then saved services, then ranked recommendations capped
     * at 15. A recommendation is dropped when a saved service has the same pkgName and serviceId.
     * Fixed and saved entries are not deduplicated against each other.
     */
    fun getSortedServices(recommendedTypeList: Set<String>): List<ServiceInfo> = buildList {
        addAll(fixedServiceList)
        addAll(ownerServiceList)
        val context = App.getContext()
        if (context == null || SharedPrefsUtils.getServiceMode(context) == 1) {
            val sortedList = buildRecommendList(recommendedTypeList)
            Logger.i("RecommednedDataManager", "--getSortWithFixedService: ${sortedList.size}")
            val uniqueList = sortedList.filter { serviceInfo ->
                !ownerServiceList.any { ownService ->
                    ownService.pkgName == serviceInfo.pkgName && ownService.serviceId == serviceInfo.serviceId
                }
            }
            Logger.i("RecommednedDataManager", "---serviceRecommendWithOutOwerList: ${uniqueList.size}")
            val limitedList = limitToAvailableSpace(uniqueList)
            addAll(limitedList)
        }
    }

    /**
     * result is still empty when availableSpace is computed, so the space is always 15: a list of
     * 20 is cut to its first 15, and a list of 10 passes through whole.
     */
    private fun limitToAvailableSpace(list: List<ServiceInfo>): List<ServiceInfo> {
        val result = mutableListOf<ServiceInfo>()
        val availableSpace = 15 - result.size
        Logger.b("RecommednedDataManager", "---availableSpace: $availableSpace")
        return result.apply {
            if (availableSpace < list.size) {
                addAll(list.take(availableSpace))
            } else {
                addAll(list)
            }
        }
    }

    /**
     * Turns rules that match the drag's type and number into ServiceInfo objects. Only those that
     * pass isServiceAvailable and whose package is enabled are kept, in rule order.
     */
    private fun getDisplayMatchedServices(
        intent: ClipData,
        numberType: String,
        supportType: Set<String>,
        serviceData: List<RecommendedRuleInfo>
    ): MutableList<ServiceInfo> {
        val data = mutableListOf<ServiceInfo>()

        val matchedRules = filterRulesByNumber(numberType, supportType, serviceData)
        Logger.i("RecommednedDataManager", "--getDataByDisplayConditions: ${matchedRules.size}")

        matchedRules.forEach {ruleInfo ->
            val serviceInfo = toServiceInfo(ruleInfo)
            if (isServiceAvailable(intent, serviceInfo) && AppInfoUtils.isAppEnabled(serviceInfo.pkgName)) {
                data.add(serviceInfo)
            }
        }
        return data
    }

    private fun filterRulesByNumber(
        clipDataNumberType: String,
        clipDataSupportType: Set<String>,
        serviceData: List<RecommendedRuleInfo>
    ): List<RecommendedRuleInfo> {
        // An empty set of drag types yields no recommendations, which also stops
        // matchesSupportType from accepting every rule on an empty set.
        if (clipDataSupportType.isEmpty()) return emptyList()

        return serviceData.filter { rule ->
            val isMultiMediaMatch = matchesSupportType(rule.supportType, clipDataSupportType)
            // A rule whose number is the fixed constant string matches any number type.
            val isNumberMatch =
                rule.number == clipDataNumberType || rule.number == "\u4e0d\u6d89\u53ca"

            isMultiMediaMatch && isNumberMatch
        }
    }

    /**
     * Ranks recommendServiceList in five steps: identify-value matches first, then up to 3 by
     * launch count, up to 2 by update time, the rest by P0, P1 and other priority, and finally one
     * entry per serviceId where many apps are not allowed. typeSet holds the identify values to
     * favour.
     */
    private fun buildRecommendList(typeSet: Set<String>): List<ServiceInfo> {
        val filteredUnmatched = recommendServiceList
            .filter { it.serviceIdentifyValue?.isNotEmpty() == true }
        Logger.i("RecommednedDataManager", "-filteredUnmatched: ${filteredUnmatched.size}")
        // 第一步：根据推荐类型匹配serviceIdentifyValue并排序
        val unFilteredResult = mutableListOf<ServiceInfo>()
        val filterResult = mutableListOf<ServiceInfo>()
        // Services with a non-empty identify value that is not in typeSet enter no later step, so
        // they are left out of the result. When typeSet is empty, all such services are left out.
        if (typeSet.isNotEmpty()) {
            val unit = filteredUnmatched.filter { item -> typeSet.contains(item.serviceIdentifyValue!!) }
            // sortedWith is stable, so equal priorities keep their recommendServiceList order. The
            // ranks run P0, P1, P2, then any other value.
            filterResult.addAll(unit.sortedWith(SortRankComparator()))
            Logger.i("RecommednedDataManager", "-filteredUnmatched1: ${filterResult.size}")
        }

        // 第二步：无匹配成功activity的，根据规则启用次数进行排序，取3条
        val countQualified = recommendServiceList.filter { !filteredUnmatched.contains(it) }
        Logger.i("RecommednedDataManager", "-unfilteredUnmatched: ${countQualified.size}")

        // Only services with a non-zero count compete here; for example, counts 9, 0, 4, 7, 2 give
        // 9, 7, 4.
        val launcherSort = countQualified.filter { it.launchCount != 0 }.sortedWith(
            LaunchCountComparator()
        ).take(3)
        Logger.i("RecommednedDataManager", "-topByLaunchCount: ${launcherSort.size}")
        unFilteredResult.addAll(launcherSort)

        // 第三步，根据规则的更新时间进行排序， 取2条
        val updateTimeSort = countQualified.filter { !launcherSort.contains(it) && it.updateTime != 0L }
            .sortedWith(UpdateTimeComparator())
            .take(2)
        // These are the newest two non-zero update times among services not already taken by
        // launch count.
        unFilteredResult.addAll(updateTimeSort)
        Logger.i("RecommednedDataManager", "-restByUpdateTime: ${updateTimeSort.size}")

        // 第四步：上述第二步和第三步都未匹配排序成功，则根据规则检索排序
        val lastCountQualified =
            countQualified.filter { item -> !launcherSort.contains(item) && !updateTimeSort.contains(item) }
        Logger.i("RecommednedDataManager", "-unLastmatched: ${lastCountQualified.size}")

        // The remaining P0 services, ordered by launch count, highest first.
        val p0SortByLaunchList = lastCountQualified.filter { it.sort == "P0" }
            .sortedWith(SortP0LaunchComparator())
        Logger.i("RecommednedDataManager", "-restP0BySort: ${p0SortByLaunchList.size}")
        unFilteredResult.addAll(p0SortByLaunchList)

        val p1SortByLaunchList = lastCountQualified.filter { it.sort == "P1" && !p0SortByLaunchList.contains(it) }
            .sortedWith(SortP1LaunchComparator())
        Logger.i("RecommednedDataManager", "-restP1BySort: ${p1SortByLaunchList.size}")
        unFilteredResult.addAll(p1SortByLaunchList)

        // Every P0 and P1 item has already been taken, so this holds P2 items followed by other
        // sort values, with stable order within each.
        val p2SortList =
            lastCountQualified.filter { !p0SortByLaunchList.contains(it) && !p1SortByLaunchList.contains(it) }
                .sortedWith(SortP1P2Comparator())
        Logger.i("RecommednedDataManager", "-restBySort: ${p2SortList.size}")

        unFilteredResult.addAll(p2SortList)

        // 将所有ServiceInfo添加到FilterResult
        filterResult.addAll(unFilteredResult)
        Logger.i("RecommednedDataManager", "-realResult: ${filterResult.size}")

        // 第五步：对于不支持多选的项做去重，相同serviceId的记录只保留启动次数最多的一项
        val groupedByServiceId = filterResult.groupBy { it.serviceId }
        // 对于每个serviceId分组，按启动次数排序（相同时按原顺序）并取第一条结果
        val uniqueList = groupedByServiceId.flatMap { entry ->
            val itemList = entry.value
            // 如果分组中存在不支持多选的项，则只取排序后的第一条
            if (!itemList.isEmpty() && !itemList.all { it.manyApp }) {
                // A group with at least one item where manyApp is false keeps only its highest
                // launch count, and ties go to the item earlier in the group. For example,
                // serviceId 7 with A (count 2) and B (count 5) keeps B. Groups where every item
                // allows many apps keep all their items.
                val groupComparator = GroupLaunchComparator()
                val tieBreakComparator = TieBreakIndexComparator(groupComparator, itemList)
                return@flatMap itemList.sortedWith(tieBreakComparator).take(1)
            }

            // 如果不是多选限制，则返回分组内的所有原始项
            itemList
        }
        Logger.i("RecommednedDataManager", "-filteredResult: ${uniqueList.size}")

        // 这部分逻辑将排序后的结果与原始列表进行匹配
        val finalMatchedList = filterResult.filter { originalInfo ->
            uniqueList.any { sortedInfo ->
                sortedInfo.pkgName == originalInfo.pkgName && sortedInfo.serviceId == originalInfo.serviceId
            }
        }

        // The flatMap output is grouped by serviceId. Filtering filterResult by (pkgName,
        // serviceId) restores the ranked order from the earlier steps, and entries sharing both
        // values with a kept entry also survive.
        return finalMatchedList
    }

    /**
     * Sorts ascending by priority rank, P0 < P1 < P2 < any other value; it is used only for
     * identify-value matches.
     */
    class SortRankComparator : Comparator<ServiceInfo> {
        override fun compare(o1: ServiceInfo, o2: ServiceInfo): Int {
            val index1 = when (o1.sort) {
                "P0" -> 0
                "P1" -> 1
                "P2" -> 2
                else -> 3
            }
            val index2 = when (o2.sort) {
                "P0" -> 0
                "P1" -> 1
                "P2" -> 2
                else -> 3
            }
            return index1.compareTo(index2)
        }
    }

    /** 根据启动次数降序排列 */
    class LaunchCountComparator : Comparator<ServiceInfo> {
        override fun compare(o1: ServiceInfo, o2: ServiceInfo): Int = o2.launchCount.compareTo(o1.launchCount)
    }

    /** 根据更新时间降序排列 */
    class UpdateTimeComparator : Comparator<ServiceInfo> {
        override fun compare(o1: ServiceInfo, o2: ServiceInfo): Int = o2.updateTime.compareTo(o1.updateTime)
    }

    /** 在 P0 优先级内，根据启动次数降序排列 */
    class SortP0LaunchComparator : Comparator<ServiceInfo> {
        override fun compare(o1: ServiceInfo, o2: ServiceInfo): Int = o2.launchCount.compareTo(o1.launchCount)
    }

    /** 在 P1 优先级内，根据启动次数降序排列 */
    class SortP1LaunchComparator : Comparator<ServiceInfo> {
        override fun compare(o1: ServiceInfo, o2: ServiceInfo): Int = o2.launchCount.compareTo(o1.launchCount)
    }

    /** 按 P1、P2、其他的顺序排列 */
    class SortP1P2Comparator : Comparator<ServiceInfo> {
        override fun compare(o1: ServiceInfo, o2: ServiceInfo): Int {
            val index1 = when (o1.sort) {
                "P1" -> 1
                "P2" -> 2
                else -> 3
            }
            val index2 = when (o2.sort) {
                "P1" -> 1
                "P2" -> 2
                else -> 3
            }
            return index1.compareTo(index2)
        }
    }

    /** 在可合并组内，根据启动次数降序排列 */
    class GroupLaunchComparator : Comparator<ServiceInfo> {
        override fun compare(o1: ServiceInfo, o2: ServiceInfo): Int = o2.launchCount.compareTo(o1.launchCount)
    }

    /**
     * Wraps another comparator and breaks its ties by position in itemList, so items equal under
     * the sub-comparator keep their group order. indexOf finds the first equal element.
     */
    class TieBreakIndexComparator(
        private val subComparator: Comparator<ServiceInfo>, private val itemList: List<ServiceInfo>
    ) : Comparator<ServiceInfo> {
        override fun compare(o1: ServiceInfo, o2: ServiceInfo): Int {
            var primaryResult = subComparator.compare(o1, o2)
            if (primaryResult == 0) {
                val index1 = itemList.indexOf(o1)
                val index2 = itemList.indexOf(o2)
                primaryResult = index1.compareTo(index2)
            }
            return primaryResult
        }
    }

    /**
     * Restores services from backup by looking up each (serviceId, pkgName) in the stored rules.
     * Entries with no rule are dropped, and the rest keep backup order.
     */
    fun toServiceInfosFromBackup(brList: ArrayList<BRServiceInfo>): List<ServiceInfo> {
        val result = mutableListOf<ServiceInfo>()
        for (item in brList) {
            RecommendedRuleHelper.getRecommendedRule(item.serviceId, item.pkgName)?.let {
                result.add(toServiceInfo(it))
            }
        }
        return result
    }

    /**
     * Copies a stored rule into a new ServiceInfo, replacing nulls with "", 0, 0L, or true for
     * manyApp. It also derives fields from the extraMap keys "class", "invalidVersion",
     * "invalidPortalVersion", "disableCustom", "offline", "source" and "forbidSource". Each call
     * makes a package-info lookup for the target package, plus another for this app when
     * invalidPortalVersion is set.
     */
    fun toServiceInfo(rule: RecommendedRuleInfo): ServiceInfo {
        val serviceInfo = ServiceInfo()
        serviceInfo.serviceId = rule.serviceId ?: 0
        serviceInfo.pkgName = rule.appPackage ?: ""
        serviceInfo.deepLink = rule.deeplink ?: ""
        serviceInfo.componenType = rule.componenType ?: ""
        serviceInfo.serviceIdentifyValue = rule.serviceIdentifyValue ?: ""
        serviceInfo.action = rule.action ?: ""
        serviceInfo.label = rule.label ?: ""
        serviceInfo.translateLabel = rule.translateLabel ?: ""
        serviceInfo.supportType = rule.supportType ?: ""
        serviceInfo.serviceType = rule.serviceType ?: ""
        serviceInfo.number = rule.number ?: ""
        // A missing manyApp defaults to true, so such a rule never forces the single-entry dedupe
        // in buildRecommendList.
        serviceInfo.manyApp = rule.manyApp ?: true
        serviceInfo.updateTime = rule.updateTime ?: 0L
        serviceInfo.sort = rule.sort ?: ""
        serviceInfo.extra = rule.extra ?: ""
        serviceInfo.launchCount = rule.launchCount ?: 0

        serviceInfo.className = rule.extraMap?.get("class") ?: ""
        serviceInfo.extraMap = rule.extraMap
        serviceInfo.appName = rule.appName ?: ""

        // The target package's version is compared against the rule's invalidVersion list; an
        // uninstalled package yields an empty version.
        val currentVersion = getPackageVersion(serviceInfo.pkgName)
        val invalidVersionList = rule.extraMap?.get("invalidVersion") ?: ""
        serviceInfo.isInvalidVersion = isVersionInvalid(currentVersion, invalidVersionList)

        val invalidPortalVersion = rule.extraMap?.get("invalidPortalVersion") ?: ""
        // Unlike the check above, this one tests this app's own version, not the target's.
        serviceInfo.isSupportService = isSupportServiceVersion(invalidPortalVersion)

        val disableCustom = rule.extraMap?.get("disableCustom")
        serviceInfo.disableCustom = parseDisableCustomFlag(disableCustom)

        val offline = rule.extraMap?.get("offline")
        serviceInfo.offline = parseOfflineFlag(offline)

        val source = rule.extraMap?.get("source")
        serviceInfo.source = parseCommaList(source)

        val forbidSource = rule.extraMap?.get("forbidSource")
        serviceInfo.forbidSource = parseCommaList(forbidSource)

        return serviceInfo
    }

    /**
     * Only the exact lowercase string "true" sets the flag; null, "True" or "1" give false.
     */
    private fun parseDisableCustomFlag(flag: String?): Boolean = flag == "true"

    private fun parseOfflineFlag(flag: String?): Boolean = flag == "true"

    /**
     * Null or blank gives null, which isValidSource treats as no constraint. Otherwise the items
     * are trimmed, so " a, b " gives ["a", "b"].
     */
    private fun parseCommaList(value: String?): List<String>? {
        if (value.isNullOrBlank()) {
            return null
        }
        return value.split(",").map { it.trim() }
    }
}
