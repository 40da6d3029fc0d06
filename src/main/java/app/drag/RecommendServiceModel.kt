/*
 * Builds the lists of services offered when a drag starts and records which service a drag was
 * dropped on. loadServiceDataBySort fills the shared serviceList in three stages: fixed services
 * first, then the user's saved selections (remapped after a language change), then up to 15
 * recommended services that pass isServiceValid and are ranked by sortAndFilterServices. Launch
 * counts written by dragToServiceChange are later read back as launch counts and latest launch
 * times, and these drive that ranking. Cloned-app services are stored and counted under the name
 * built by buildClonedPkgName, so they rank separately from the main app. Callers read the result
 * through getServiceList, which returns the same list that each load clears and refills.
 */
package app.drag

import android.graphics.Bitmap
import app.zalviro.DataFusionManager
import app.service.cloneServiceInfo
import app.service.toServiceInfo
import com.oplus.zalviro.application.App
import com.oplus.zalviro.backuprestore.BRServiceInfo
import com.oplus.zalviro.data.ServiceInfo
import com.oplus.zalviro.permanent.repository.database.AppDataBase
import com.oplus.zalviro.permanent.repository.database.recommendedrule.LaunchCountInfo
import com.oplus.zalviro.utils.SharedPrefsUtils
import zalviro.dao.LaunchCountRepository
import zalviro.dao.RecommendedRuleService
import ai.detection.OIntentUtils
import app.util2.AppInfoUtils
import app.util2.DragTypeUtils
import app.util2.PortalLog
import app.util2.TextMasker
import drag.DragInfoModel

private const val TAG = "RecommendServiceModel"

object RecommendServiceModel {
    /**
     * Shared result of loadServiceDataBySort. It is cleared at the start of each load and handed
     * out as-is by getServiceList, so a caller holding it sees it change on the next load.
     */
    private val serviceList: MutableList<ServiceInfo> = mutableListOf()
    /**
     * Time of the last expired-record purge, kept only in memory. Because it starts at 0, the
     * first recorded drag after the process starts always runs deleteExpiredLaunchCounts.
     */
    var lastClearTime: Long = 0

    /**
     * 语言切换后，用 allService 中包名和 serviceId 相同的服务刷新已选服务列表，并保留原有的克隆标记。
     */
    @JvmStatic
    private fun updateServicesOnLanguageChange(
        oldList: List<ServiceInfo>,
        allService: List<ServiceInfo>
    ): List<ServiceInfo> {
        // If no language change is flagged, the saved list is returned untouched and nothing is
        // written.
        val dataFusionManager = DataFusionManager
        if (!dataFusionManager.isLanguageChanged()) {
            return oldList
        }
        PortalLog.debug(TAG, "selectionServices checkLanguageChanged")
        // With no fresh services to match against, the flag is cleared and the old list is kept,
        // because remapping would change nothing.
        if (allService.isEmpty()) {
            dataFusionManager.setLanguageChanged(false)
            return oldList
        }
        // Each saved entry is swapped for the fresh entry with the same package and serviceId. The
        // old cloned flag is carried over, because entries in allService come from rules and do
        // not describe a particular clone. Entries with no match stay as they were.
        val freshOld = oldList.map { old ->
            val match = allService.firstOrNull {
                it.pkgName == old.pkgName && it.serviceId == old.serviceId
            }
            if (match != null) {
                PortalLog.debug(TAG, "selectionServices checkLanguageChanged: ${old.cloned}")
                match.copy(cloned = old.cloned)
            } else {
                old
            }
        }
        // The remapped list is persisted so that later loads start from the refreshed labels. The
        // save is skipped when no App instance exists, but the remapped list is still returned.
        App.getInstance()?.let { SharedPrefsUtils.saveServiceList(it, freshOld) }
        return freshOld
    }

    @JvmStatic
    private fun isRecommendEnabled(): Boolean {
        // With no App instance, recommendations count as enabled. Otherwise only a stored switch
        // state of exactly 1 enables them.
        val app = App.getInstance() ?: return true
        val switchState = SharedPrefsUtils.getSwitchState(app)
        return switchState == 1
    }

    /**
     * 记录一次拖拽到服务的启动，在数据库事务中写入。
     *
     * @param serviceInfo 当前拖拽的下卡片 ServiceInfo
     */
    @JvmStatic
    @Synchronized
    fun dragToServiceChange(serviceInfo: ServiceInfo?) {
        // A null service is logged and ignored, so nothing is written.
        val info = serviceInfo ?: run {
            PortalLog.warn(TAG, "serviceInfo is null")
            return
        }

        val timestamp = System.currentTimeMillis()
        runCatching {
            // The insert and the periodic deleteExpiredLaunchCounts run in one transaction. A failure is
            // logged and not rethrown, so a drag never fails because of launch-count storage.
            AppDataBase.getInstance().runInTransaction {
                insertLaunchCountRecord(timestamp, info)
            }
        }.onFailure {
            PortalLog.errorWithException(TAG, "dragToServiceChange failed", it)
        }
    }

    /**
     * 插入拖拽启动次数记录，在数据库事务中调用。
     *
     * @param timestamp 当前时间戳
     * @param serviceInfo 当前拖拽的下卡片
     */
    private fun insertLaunchCountRecord(timestamp: Long, serviceInfo: ServiceInfo) {
        // A cloned service is recorded under the package name from buildClonedPkgName. The lookups
        // in getAllServiceDataDistinctByAppPackage and loadServiceDataBySort use the same name, so
        // a clone's launches are counted apart from the main app's.
        val launchCountInfo = LaunchCountInfo().apply {
            this.serviceId = serviceInfo.serviceId
            this.appPackage = if (serviceInfo.cloned) AppInfoUtils.buildClonedPkgName(serviceInfo.pkgName) else serviceInfo.pkgName
            this.timestamp = timestamp
        }
        LaunchCountRepository.insertLaunchCountInfo(launchCountInfo)
        // 距上次处理超过三十天时，处理历史记录并更新 lastClearTime
        if (isLaunchCountExpired()) {
            LaunchCountRepository.deleteExpiredLaunchCounts()
            lastClearTime = timestamp
        }
    }

    /**
     * Turns every recommended rule into a ServiceInfo. A rule is kept only when its label is
     * non-empty and its package is either a valid installed app or listed in the hidden-apps map.
     */
    @JvmStatic
    fun getRecommendServicesFromRules(): List<ServiceInfo> {
        return DataFusionManager.getAllRecommendedData()
            .filter { recommended ->
                recommended.label?.isNotEmpty() == true &&
                        (AppInfoUtils.isValidApp(TAG, recommended.appPackage) ||
                                AppInfoUtils.getHiddenAppsMap(false)?.containsKey(recommended.appPackage) == true)
            }
            .map { it.toServiceInfo(TAG) }
    }

    /**
     * 获取所有服务数据，过滤掉重复的应用包名数据
     *
     * @param disableCustom 是否过滤掉自定义禁止的服务
     * @param loadIcon 是否加载非克隆服务的图标
     */
    @JvmStatic
    fun getAllServiceDataDistinctByAppPackage(disableCustom: Boolean, loadIcon: Boolean): MutableList<ServiceInfo> {
        val result = mutableListOf<ServiceInfo>()
        // distinctBy keeps the first rule for each (package, label) pair. For example, two rules
        // with package "a" and label "Share" give one entry.
        val allServices = DataFusionManager.getAllRecommendedData()
            .filter { AppInfoUtils.isValidApp(TAG, it.appPackage, false) || AppInfoUtils.getHiddenAppsMap(false)?.containsKey(it.appPackage) == true}
            .distinctBy { Pair(it.appPackage, it.label) }

        PortalLog.warn(TAG, "getAllServiceDataDistinctByAppPackage: ${allServices.size}")
        // One timestamp is used for every launch-count query, so all counts in this pass share the
        // same cut-off.
        val now = System.currentTimeMillis()
        allServices.forEachIndexed { index, recommendedRule ->
            val serviceInfo = recommendedRule.toServiceInfo()
            // 确认是否保留自定义禁止的服务
            if (disableCustom && serviceInfo.disableCustom) {
                PortalLog.warn(TAG, "filterDisableCustom: ${serviceInfo.translateLabel}")
                return@forEachIndexed
            }
            // 非隐藏app才保留非克隆服务
            if (!AppInfoUtils.containsPackage(serviceInfo.pkgName, AppInfoUtils.getHiddenAppsMap(false))) {
                serviceInfo.launchCount = LaunchCountRepository.getLaunchCountSince(
                    serviceInfo.serviceId,
                    serviceInfo.pkgName,
                    now
                )
                if (loadIcon) {
                    val icon = getServiceIcon(serviceInfo)
                    // The icon is copied into an immutable ARGB_8888 bitmap. If no icon is found
                    // it stays null.
                    serviceInfo.icon = icon?.copy(Bitmap.Config.ARGB_8888, false)
                }
                // sourceIndex is the position in the filtered, de-duplicated rule list. A clone
                // gets the same index as the service it was made from.
                serviceInfo.sourceIndex = index
                result.add(serviceInfo)
            } else {
                PortalLog.debug(TAG,"setting hide app:" + TextMasker.maskMiddle(serviceInfo.pkgName))
            }
            // 确认禁止之后，获取并添加克隆服务信息
            val clonedInfo = serviceInfo.cloneServiceInfo()
            if (clonedInfo != null) {
                // 非隐藏的克隆app才保留克隆服务
                if (!AppInfoUtils.containsPackage(clonedInfo.pkgName, AppInfoUtils.getHiddenAppsMap(true))){
                    val currentPkg = AppInfoUtils.buildClonedPkgName(clonedInfo.pkgName)
                    clonedInfo.launchCount =
                        LaunchCountRepository.getLaunchCountSince(
                            serviceInfo.serviceId,
                            currentPkg,
                            now
                        )
                    clonedInfo.sourceIndex = index
                    val icon = AppInfoUtils.getClonedAppIcon(clonedInfo.pkgName, clonedInfo.className)
                    clonedInfo.icon = icon?.copy(Bitmap.Config.ARGB_8888, false)
                    result.add(clonedInfo)
                } else {
                    PortalLog.debug(TAG,"setting hide cloned app:" + TextMasker.maskMiddle(clonedInfo.pkgName))
                }
            }
        }
        return result
    }

    /**
     * 获取固定服务列表，保持原有顺序
     */
    @JvmStatic
    fun getFixedServices(): List<ServiceInfo> {
        // Keeps the order of the primary rules. Each icon is loaded eagerly with iterateApps left
        // false, so for cloned services the cloned-app icon is always looked up.
        return DataFusionManager.getPrimaryRules()
            .map { it.toServiceInfo() }
            .onEach { it.icon = getServiceIcon(it) }
            .toMutableList()
    }

    /**
     * For non-cloned services this returns the activity icon. For cloned services, iterateApps =
     * true first checks hasClonedApp and returns null if the clone is gone; with iterateApps =
     * false the cloned icon is looked up directly.
     */
    @JvmStatic
    fun getServiceIcon(serviceInfo: ServiceInfo, iterateApps: Boolean = false): Bitmap? {
        return if (!serviceInfo.cloned) {
            AppInfoUtils.getActivityIcon(serviceInfo.pkgName, serviceInfo.className)
        } else {
            // 克隆应用icon查询禁用 || 查询到克隆应用的情况，去获取克隆应用图标，否则返回 null
            // 以应对遍历所有应用时，克隆应用列表发生变化的可能性
            if (!iterateApps || AppInfoUtils.hasClonedApp(serviceInfo.pkgName)) {
                return AppInfoUtils.getClonedAppIcon(serviceInfo.pkgName, serviceInfo.className)
            }
            null
        }
    }

    /**
     * 获取已选服务列表，支持语言切换后重新映射
     *
     * @param numberType 当前拖拽的数据类型
     * @param fileType 当前拖拽的文件类型集合
     * @param allServices 所有服务列表
     * @param recommendedType 数据类型和文件类型集合的合并集合
     */
    @JvmStatic
    fun getSelectionServices(
        numberType: String,
        fileType: Set<String>,
        allServices: List<ServiceInfo>,
        recommendedType: Set<String>
    ): List<ServiceInfo>? {
        // Returns null, not an empty list, when there is no App instance or when no saved service
        // survives filterInvalidApps. loadServiceDataBySort treats both cases as "no selections".
        val app = App.getInstance() ?: return null
        // 加载已保存的服务列表
        val checkedServiceInfo = AppInfoUtils.filterInvalidApps(
            TAG,
            SharedPrefsUtils.loadServiceList(app)
        )?.takeIf { it.isNotEmpty() } ?: return null
        // 语言变化时需要更新服务
        val freshOld = updateServicesOnLanguageChange(checkedServiceInfo, allServices)
        // Every saved service either ends up in the result once or is dropped. It is dropped only
        // when getServiceIcon returns null, which with iterateApps = true includes a cloned
        // service whose clone no longer exists.
        val result = mutableListOf<ServiceInfo>()
        freshOld.forEach { selectedService ->
            // 判断已选服务在当前拖拽条件下是否有效
            var isSelectedServiceValid = isServiceValid(
                selectedService,
                numberType,
                fileType,
                recommendedType
            )
            // MMS特殊处理：无 PHONE 能力时服务无效
            if (selectedService.pkgName == "com.android.mms" && !OIntentUtils.textTypeMap.containsKey("PHONE")) {
                isSelectedServiceValid = false
            }
            PortalLog.debug(TAG, "getSelectionServices ${TextMasker.maskMiddle(selectedService.pkgName)} ${selectedService.cloned} $isSelectedServiceValid")
            if (isSelectedServiceValid) {
                selectedService.isValid = true
                getServiceIcon(selectedService, true)?.let {
                    selectedService.icon = it
                    result.add(selectedService)
                }
                return@forEach
            }
            // From here on the saved service is marked invalid, and the code tries to put a valid
            // variant from allServices in its place.
            selectedService.isValid = false
            // allServices中包名和标题相同的服务
            val servicesWithSamename = allServices.filter {
                it.pkgName == selectedService.pkgName && it.label == selectedService.label
            }.takeIf { it.isNotEmpty() } ?:
                // 如果没有同名服务，则直接使用selectedService
                getServiceIcon(selectedService, true)?.let {
                    selectedService.icon = it
                    result.add(selectedService)
                }.run { return@forEach }
            // 在servicesWithSamename中找到第一个valid的服务。
            var validService = selectedService
            for (service in servicesWithSamename) {
                if (isServiceValid(service, numberType, fileType, recommendedType)) {
                    // 复制有效服务并保留原有的克隆标记
                    validService = service.copy(cloned = selectedService.cloned)
                    break
                }
            }
            // MMS特殊处理：无 PHONE 能力时服务无效
            if (validService.pkgName == "com.android.mms" && !OIntentUtils.textTypeMap.containsKey("PHONE")) {
                validService.isValid = false
            }
            getServiceIcon(validService, true)?.let {
                validService.icon = it
                result.add(validService)
            }
        }

        return result
    }

    /**
     * Maps backed-up entries back to current rules by serviceId and package. An entry whose rule
     * no longer exists is dropped without notice.
     */
    @JvmStatic
    fun getServicesFromBackup(brList: ArrayList<BRServiceInfo>): List<ServiceInfo> =
        brList.mapNotNull { brSI ->
            RecommendedRuleService.getRecommendedRule(brSI.serviceId, brSI.pkgName)?.toServiceInfo()
        }

    /**
     * 对列表进行排序和过滤
     *
     * @param list 要排序和过滤的列表
     * @param recommendedType 当前拖拽数据过滤后的数据类型集合
     * @return 排序后的列表，优选
     */
    @JvmStatic
    fun sortAndFilterServices(list: List<ServiceInfo>, recommendedType: Set<String>): List<ServiceInfo> {
        // Services whose identify value is one of the current drag's types go first. They are
        // stable-sorted by sort priority P0 < P1 < P2 < anything else, so equal priorities keep
        // their input order. An empty recommendedType skips this group entirely.
        val drag_filter = if (recommendedType.isNotEmpty()) {
            list.filter { recommendation ->
                !recommendation.serviceIdentifyValue.isNullOrEmpty() && recommendedType.contains(
                    recommendation.serviceIdentifyValue
                )
            }.sortedWith(Comparator { p1, p2 ->
                fun priority(sort: String?): Int = when (sort) {
                    "P0" -> 0
                    "P1" -> 1
                    "P2" -> 2
                    else -> 3
                }
                priority(p1.sort).compareTo(priority(p2.sort))
            }
            )
        } else {
            emptyList()
        }
        PortalLog.warn(TAG, "sort-filteredUnmatched: $drag_filter")

        // 保留未匹配类型的服务，按启动次数取前3个
        val drag_unfilter = list.filter { recommendation ->
            recommendation.serviceIdentifyValue.isNullOrEmpty()
        }
        PortalLog.warn(TAG, "-unfilteredUnmatched: ${drag_unfilter.size}")

        // Takes the top 3 services with a non-zero launch count, highest count first. For example,
        // counts 9, 0, 4, 7, 2 give 9, 7, 4.
        val launchCount10 = drag_unfilter
            .filter { it.launchCount != 0 }
            .sortedByDescending { it.launchCount }
            .take(3)
        PortalLog.warn(TAG, "-topByLaunchCount: ${launchCount10.size}")

        // 剔除已按启动次数选出的服务后，按最后更新时间取前2个
        val drag_rest = drag_unfilter.filter {
            it !in launchCount10 && it.updateTime != 0L
        }.sortedByDescending {
            it.updateTime
        }.take(2)
        PortalLog.warn(TAG, "-restByUpdateTime: ${drag_rest.size}")

        // 获取没有被匹配的服务列表
        val drag_unlastFilter = drag_unfilter.filter { item ->
            item !in launchCount10 && item !in drag_rest
        }
        PortalLog.warn(TAG, "-unLastmatched: ${drag_unlastFilter.size}")

        // P0
        val p = drag_unlastFilter
            .filter { it.sort == "P0" }
            .sortedByDescending { it.launchCount }
        PortalLog.warn(TAG, "-restP0BySort: ${p.size}")

        // P1
        val p1 = drag_unlastFilter
            .filter { it.sort == "P1" && (it !in p) }
            .sortedByDescending { it.launchCount }
        PortalLog.warn(TAG, "-restP1BySort: ${p1.size}")

        // P2
        val p2 =
            drag_unlastFilter
                .filter { it !in p && it !in p1 }
                .sortedBy { recommendation ->
                    when (recommendation.sort) {
                        "P1" -> 1
                        "P2" -> 2
                        else -> 3
                    }
                }
        PortalLog.warn(TAG, "-restBySort: ${p2.size}")

        // Final order: type-matched services, then top launch counts, then recent launches, then
        // the P0, P1 and remaining groups. The identify-value split makes the first group disjoint
        // from the others.
        val realResult = (drag_filter + launchCount10 + drag_rest + p + p1 + p2)
        PortalLog.warn(TAG, "-realResult: ${realResult.size}")

        // 按 serviceId 分组，组内存在 manyApp 为 false 的服务时，只保留启动次数最多的一个（次数相同取先出现的）；
        // 最后按包名和 serviceId 从 realResult 中保留匹配的服务
        val groupedByServiceId = realResult.groupBy { it.serviceId }
        // In a serviceId group where any member has manyApp false, only one member is kept: the
        // one with the highest launch count, and on a tie the earliest in realResult. For example,
        // counts 3, 5, 5 keep the first 5. Groups where every member has manyApp true are kept
        // whole.
        val filteredResult = groupedByServiceId.flatMap { (_, items) ->
            if (items.any { !it.manyApp }) {
                // 找到最大启动次数的项
                val compare = compareByDescending<ServiceInfo> { it.launchCount }.thenBy {
                    items.indexOf(it)
                }
                return@flatMap items.sortedWith(compare).take(1)
            }
            items
        }
        PortalLog.warn(TAG, "-filteredResult: ${filteredResult.size}")
        // The kept entries are matched back by package and serviceId, not by identity, so this
        // keeps realResult's order. A dropped entry that shares both values with a kept one, such
        // as a clone using the same package name, stays in the result.
        return realResult.filter { item ->
            filteredResult.any { it.pkgName == item.pkgName && it.serviceId == item.serviceId }
        }
    }

    /**
     * 获取有效推荐服务列表
     *
     * @param numberType 当前拖拽的数据类型
     * @param fileTypes 当前拖拽的文件类型集合
     * @param allServices 所有服务列表
     * @param recommendedType 数据类型和文件类型集合的合并集合
     * @return 有效的拖拽服务列表
     */
    @JvmStatic
    fun getValidRecommendServices(
        numberType: String,
        fileTypes: Set<String>,
        allServices: List<ServiceInfo>,
        recommendedType: Set<String>
    ): List<ServiceInfo> {
        // Applies isServiceValid to each service and keeps the input order. The only ranking
        // happens later, in sortAndFilterServices.
        return allServices
            .filter { service ->
                isServiceValid(
                    service,
                    numberType,
                    fileTypes,
                    recommendedType
                )
            }
    }


    /**
     * 创建服务列表拖拽数据类型、文件类型匹配
     * @param input 逗号分隔的字符串 (可为 null)
     * @param targetTypes 必须同时满足的类型集合
     * @return true 表示该服务支持所有当前拖拽的类型
     */
    @JvmStatic
    private fun matchSupportType(
        input: String?,
        targetTypes: Set<String>
    ): Boolean {
        // A null input never matches. An empty targetTypes always matches, because all() on an
        // empty set is true.
        if (input == null) return false

        // Tokens are trimmed and blank ones are removed before the check. For example, "image/png,
        // text/plain," against {"text/plain"} gives true.
        val inputSet = input.split(',')
            .map { it.trim() }
            .filter { it.isNotBlank() }
            .toSet()

        return targetTypes.all { it in inputSet }
    }

    /**
     * 判断拖拽源是否在服务列表的有效拖拽源中
     *
     * @param packageName 拖拽源的包名
     * @param serviceInfo 服务信息
     * @return 是否在有效拖拽源中
     */
    @JvmStatic
    private fun isDragSourceValid(packageName: String?, serviceInfo: ServiceInfo): Boolean {
        // An unknown drag source is accepted, and it skips the mapped-target check below.
        if (packageName == null) {
            PortalLog.debug(TAG, "isDragSourceValid packageName is null: true")
            return true
        }

        // 源黑名单中的服务无效
        if (DragInfoModel.isMappedDragTarget(serviceInfo.pkgName)) {
            PortalLog.debug(
                TAG,
                "isDragSourceValid ${TextMasker.maskMiddle(serviceInfo.pkgName)} in source black list"
            )
            return false
        }

        val sourceList = serviceInfo.source
        val forbidSourceList = serviceInfo.forbidSource
        // 如果都没有配置，则都支持
        if (sourceList == null && forbidSourceList == null) {
            return true
        }

        // 检查当前包名是否包含在 sourceList 中
        val isInSource = sourceList?.any { packageName.contains(it) }?: true
        val isForbiddenSource = forbidSourceList?.any { packageName.contains(it) }?:false

        PortalLog.debug(
            TAG,
            "isDragSourceValid packageInfo=${TextMasker.maskMiddle(packageName)}, " +
                    "sources=$sourceList, valid=$isInSource forbid=$forbidSourceList forbid=$isForbiddenSource"
        )
        return isInSource && !isForbiddenSource
    }

    @JvmStatic
    private fun isNumberMatch(targetNumber: String?, currentNumber: String?): Boolean {
        // Two nulls match, and a target equal to the literal "不涉及" accepts any current number.
        return currentNumber == targetNumber || targetNumber == "不涉及"
    }

    @JvmStatic
    private fun isServiceValid(
        service: ServiceInfo,
        number: String?,
        mimeTypeList: Set<String>,
        recommendedType: Set<String>
    ): Boolean {
        // A service with no identify value passes this check no matter what the drag types are.
        val matchesSupportType = if (!service.serviceIdentifyValue.isNullOrEmpty()) {
            recommendedType.contains(service.serviceIdentifyValue)
        } else {
            true
        }
        var matchesConstraints = true
        // For this one package, the service is valid only when the drag types contain "地址" and
        // hasCarLinkVehicle returns true.
        if (service.pkgName == "com.heytap.opluscarlink") {
            val carFlag = recommendedType.contains("地址") && AppInfoUtils.hasCarLinkVehicle()
            matchesConstraints = carFlag
            PortalLog.debug(TAG, "isServiceValid: CarLink service, hasCar = $carFlag")
        }
        // The checks are combined with &&, so they stop at the first failure. The type split and
        // the drag-source lookup run only when the cheaper flags pass.
        val result =
            service.isSupportService
                    && matchesSupportType
                    && matchesConstraints
                    && matchSupportType(service.supportType, mimeTypeList)
                    && isNumberMatch(service.number, number)
                    && isDragSourceValid(DragInfoModel.getDragPackageName(), service)
        return result
    }

    /**
     * 按排序规则加载下卡片数据
     * @param numberType 当前数据类型
     * @param fileTypes 当前拖拽的文件类型集合
     */
    @JvmStatic
    fun loadServiceDataBySort(numberType: String, fileTypes: Set<String>) {
        PortalLog.debug(TAG, "loadServiceDataBySort start")
        // The list is emptied before the fixed services are added, so each load starts fresh. When
        // recommendations are off, the load ends with only the fixed services.
        serviceList.clear()
        val isOpen = isRecommendEnabled()

        val fixedServices = getFixedServices()
        serviceList.addAll(fixedServices)
        if (!isOpen) return
        fixedServices.forEach {
            PortalLog.debug(
                TAG,
                "fixed service: ${it.serviceId}, ${it.label}, ${it.appName}"
            )
        }

        val allService = getRecommendServicesFromRules()
        val recommendedType = DragTypeUtils.collectRecommendedTypes()
        PortalLog.debug(TAG, "recommendedType: $recommendedType")
        allService.forEach {
            PortalLog.debug(
                TAG,
                "all service: ${it.serviceId}, ${it.label}, ${it.appName}"
            )
        }

        val selectedService = getSelectionServices(numberType, fileTypes, allService, recommendedType)

        if (!selectedService.isNullOrEmpty()) {
            serviceList.addAll(selectedService)
        }
        serviceList.forEach {
            PortalLog.debug(
                TAG,
                "selection service loaded: ${it.serviceId}, ${it.label}, ${it.appName}"
            )
        }

        // Only services from the rule list that pass isServiceValid for this drag are counted
        // here. Each one, and its visible clone, gets a launch count and its latest launch time,
        // which drive the ranking in sortAndFilterServices.
        val recentStartServices = mutableListOf<ServiceInfo>()
        // 查询当前拖拽条件下有效的推荐服务
        val recommendService =
            getValidRecommendServices(
                numberType,
                fileTypes,
                allService,
                recommendedType
            )
        recommendService.forEach {
            PortalLog.debug(
                TAG,
                "getValidRecommendServices: ${it.serviceId}, ${it.label}, ${it.appName}"
            )
        }

        if (recommendService.isNotEmpty()) {
            // One timestamp is shared by all launch-count queries in this load.
            val now = System.currentTimeMillis()
            recommendService.forEach { it ->
                // 非隐藏app才保留非克隆服务
                if (!AppInfoUtils.containsPackage(it.pkgName, AppInfoUtils.getHiddenAppsMap(false))) {
                    val launchCount = LaunchCountRepository.getLaunchCountSince(
                        it.serviceId,
                        it.pkgName,
                        now
                    )
                    it.launchCount = launchCount
                    it.updateTime =
                        LaunchCountRepository.getLatestLaunchTimeOf(it.serviceId, it.pkgName)
                    recentStartServices.add(it)
                }
                // 添加有效克隆服务信息
                val clonedInfo = it.cloneServiceInfo(TAG)
                if (clonedInfo != null &&
                    !AppInfoUtils.containsPackage(clonedInfo.pkgName, AppInfoUtils.getHiddenAppsMap(true))) {
                    val currentPkg = AppInfoUtils.buildClonedPkgName(clonedInfo.pkgName)
                    val clonedLaunchCount = LaunchCountRepository.getLaunchCountSince(
                        it.serviceId,
                        currentPkg,
                        now
                    )
                    clonedInfo.launchCount = clonedLaunchCount
                    clonedInfo.updateTime =
                        LaunchCountRepository.getLatestLaunchTimeOf(it.serviceId, currentPkg)
                    recentStartServices.add(clonedInfo)
                }
            }
        }
        recentStartServices.forEach {
            PortalLog.debug(
                TAG,
                "checked service loaded: ${it.serviceId}, ${it.label}, ${it.appName}"
            )
        }
        val sortedAndFiltered = sortAndFilterServices(recentStartServices, recommendedType)
        // Drops ranked services already present as fixed or selected services. Two entries are the
        // same only if package, serviceId and cloned flag all match, so a clone and its main app
        // can both appear.
        val filteredSort = sortedAndFiltered.filter { item ->
            serviceList.none { it.pkgName == item.pkgName && it.serviceId == item.serviceId && it.cloned == item.cloned }
        }
        // At most 15 recommendations are added, each with its icon loaded just before it is
        // appended.
        filteredSort.take(15).forEach {
            it.icon = getServiceIcon(it)
            serviceList.add(it)
        }
        serviceList.forEach {
            PortalLog.debug(
                TAG,
                "loadServiceDataBySort end, serviceList: ${it.serviceId}, ${it.label}, ${it.appName}"
            )
        }
    }

    /**
     * 判断启动次数记录是否已超过三十天未处理
     *
     * @return 是否过期
     */
    @JvmStatic
    private fun isLaunchCountExpired(): Boolean {
        // 2592000000 ms is 30 days, so a purge runs when more than 30 days have passed since
        // lastClearTime.
        return (System.currentTimeMillis() - lastClearTime) > 2592000000L
    }

    /**
     * Returns the live list itself, not a copy, so its contents reflect the most recent
     * loadServiceDataBySort call.
     */
    fun getServiceList() = serviceList
}
