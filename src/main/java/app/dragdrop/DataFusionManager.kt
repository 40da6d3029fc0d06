/*
 * Keeps an in-memory list of recommended drag-and-drop rules and refreshes it from a signed remote
 * config request, the database and built-in responses. updateOnlineInfoIfNeeded is the entry
 * point. It restores the saved time, language and hash from EdgePanelPrefs. When 12 hours have
 * passed or the language changed, it clears the list and posts startPollOnlineInfo on the shared
 * handler. A response with data reaches saveOnlineData through PollResponseConsumer; that method
 * rewrites both rule tables in one transaction, stamps time, language and hash, and then rebuilds
 * the list with updateOnlineInfoFromDb. Readers call getAllRecommendedData, which falls back to
 * the database and then to built-in rules, under the same lock that clearRuleList uses.
 */
package app.dragdrop

import android.net.ConnectivityManager
import android.net.Network
import cd.f_2
import cd.u_2
import com.oplus.zalviro.application.App
import com.oplus.zalviro.permanent.repository.database.AppDataBase
import com.oplus.zalviro.permanent.repository.database.BasicContentBean
import com.oplus.zalviro.permanent.repository.database.DragAndDropRule
import com.oplus.zalviro.permanent.repository.database.ResponseBean
import com.oplus.zalviro.permanent.repository.database.recommendedrule.RecommendedRuleInfo
import app.resource.SceneUrlResources
import app.util.AppInfoUtils
import app.util.Logger
import app.util.ThreadUtils
import fb.a_2
import app.network.DeviceInfo
import app.network.HttpClient
import app.network.SystemUtils
import jc.b0_2
import jc.d0_2
import jc.w_2
import sa.e_2
import java.util.ArrayList
import java.util.TreeMap
import kotlin.math.abs

/**
 * 在线配置拉取
 */
object DataFusionManager {

    /**
     * Persists a fetched response and then posts a rebuild of the in-memory list from the tables
     * it just wrote.
     */
    internal fun saveOnlineData(it: ResponseBean) {
        Logger.i("DataFusionManager", "get online data sucessful! language:" + DeviceInfo.language())
        val manager: DataFusionManager = this
        // Any failure here, including in the transaction, skips the stamping below, so the update
        // time stays old and the next check fetches again.
        val ex = (runCatching {
            AppDataBase.getInstance().runInTransaction {
                saveDataToDb(it, manager)
            }
            // Time, language and hash are written to both fields and prefs, so a later process can
            // restore them when its list is still empty.
            lastUpdateTime = System.currentTimeMillis()
            EdgePanelPrefs.saveTimeByKey("drag_service_time", lastUpdateTime)
            lastLanguage = DeviceInfo.language()
            EdgePanelPrefs.saveStringByKey("drag_last_language", lastLanguage ?: "")

            dataHash = it.data?.hash
            EdgePanelPrefs.saveStringByKey("drag_service_hash", it.data?.hash ?: "")
            Logger.log("DataFusionManager", "setData end")

            // Posted to the handler rather than run here, so the list rebuild happens on the
            // handler thread after the transaction has committed.
            ThreadUtils.getHandler().post { refreshOnlineInfoAfterPost(manager) }
        }).exceptionOrNull()
        if (ex != null) {
            Logger.i("DataFusionManager", "getDataFromLocal: " + ex.message)
        }
    }

    /**
     * Decides whether to fetch fresh config. The callback gets successCode (0) when a fetch is
     * scheduled and failureCode (1) when throttled.
     */
    fun updateOnlineInfoIfNeeded(
        tag: String,
        callback: (Int) -> Unit = ResultCodeConsumer,
    ) {
        Logger.i("DataFusionManager", "updateOnlineInfoIfNeeded by $tag ruleList:" + getRuleList().size)
        // An empty list is taken to mean fresh in-memory state, so the throttle inputs are
        // reloaded from prefs before they are compared.
        if (getRuleList().isEmpty()) {
            lastUpdateTime = EdgePanelPrefs.getTimeByKey("drag_service_time")
            lastLanguage = EdgePanelPrefs.getStringByKey("drag_last_language")
            dataHash = EdgePanelPrefs.getStringByKey("drag_service_hash")
        }
        val currentTimeMillis = System.currentTimeMillis()
        val timeDelta = currentTimeMillis - lastUpdateTime
        Logger.i(
            "DataFusionManager",
            "updateOnlineInfoIfNeeded by $tag time:$timeDelta language:" + DeviceInfo.language() + " mLastLanguage:" + lastLanguage
        )
        // 43200000 ms is 12 hours; abs also triggers a fetch if the clock went backwards. Example:
        // lastUpdateTime 0 after resetLastUpdateTime gives a delta equal to now, so a fetch
        // follows.
        if (abs(currentTimeMillis - lastUpdateTime) > 43200000L || DeviceInfo.language() != lastLanguage) {
            if (DeviceInfo.language() != lastLanguage) {
                setLanguageChanged(true)
            }
            callback(successCode)
            clearRuleList()
            // updateRunnable is one shared instance, so removing it first leaves at most one
            // queued poll.
            ThreadUtils.getHandler().removeCallbacks(updateRunnable)
            ThreadUtils.getHandler().post(updateRunnable)
            // The list was just cleared, so a database reload is queued behind the poll to refill
            // it from stored rules.
            if (getRuleList().isEmpty()) {
                ThreadUtils.getHandler().post { refreshDragDataFromDb() }
            }
        } else {
            // Throttled path: no fetch; the list is rebuilt from the database only when it is
            // empty.
            callback(failureCode)
            Logger.i("DataFusionManager", "updateOnlineInfo failed case frequency limit")
            if (getRuleList().isEmpty()) {
                Logger.log("DataFusionManager", "updateDragDataInfo from db")
                ThreadUtils.getHandler().post { refreshDragDataFromDbAgain() }
            } else {
                Logger.log("DataFusionManager", "updateOnlineInfoIfNeeded： " + getRuleList().size)
            }
        }
    }

    /**
     * When the scene feature is off, no request is made and only stored rules are loaded.
     */
    private fun startPollOnlineInfo() {
        val sceneEnabled = SystemUtils.isSceneEnabled(App.getContext())
        Logger.i("DataFusionManager", "startPollOnlineInfo:$sceneEnabled")
        if (!sceneEnabled) {
            updateOnlineInfoFromDb()
            return
        }

        val sceneBaseUri = getSceneBaseUri()
        // A non-empty stored hash is sent as the "hash" parameter; otherwise the request carries
        // no parameters. SignInterceptor signs the same hash pair.
        dataHash?.takeIf { it.isNotEmpty() }?.let {
            HttpClient.newService(sceneBaseUri, SignInterceptor())
                .create(SceneApi::class.java)
                .fetchConfig(mapOf("hash" to it))
                .l(a_2.a())
                .d(a_2.a())
                .f(ErrorFallbackHandler)
                .i(PollResponseConsumer)
        } ?: kotlin.run {
            HttpClient.newService(sceneBaseUri, SignInterceptor())
                .create(SceneApi::class.java)
                .fetchConfig(emptyMap())
                .l(a_2.a())
                .d(a_2.a())
                .f(ErrorFallbackHandler)
                .i(PollResponseConsumer)
        }
    }

    /**
     * Rebuilds ruleList from the recommended-rule table. Bundled gallery rules are appended only
     * when the table has rows, so an empty or null table gives an empty list. Example: 5 rows plus
     * 3 gallery rules gives 8. Any exception also leaves an empty list.
     */
    internal fun updateOnlineInfoFromDb() {
        runCatching {
            val dataList = AppDataBase.getInstance().recommendedRuleDao().getAll()
            Logger.i("DataFusionManager", "updateOnlineInfoFromDb " + dataList?.size)
            val newList: MutableList<RecommendedRuleInfo> = ArrayList()
            var cards: List<RecommendedRuleInfo>? = dataList?.takeIf { it.isNotEmpty() }
            cards?.let {
                newList.addAll(it)
                newList.addAll(getRulesFromBundledResponses())
            }
            Logger.i("DataFusionManager", "updateOnlineInfoFromDb--Over " + newList.size)
            ruleList = newList
        }.onFailure {
            Logger.e("DataFusionManager", "updateOnlineInfoFromDb", it)
            ruleList = emptyList()
        }
    }

    /**
     * Runs inside saveOnlineData's runInTransaction, so both tables are replaced together. Each
     * non-null rule is expanded into one RecommendedRuleInfo per non-null content entry.
     */
    private fun saveDataToDb(data: ResponseBean, manager: DataFusionManager) {
        Logger.log("DataFusionManager", "setData start")
        AppDataBase.getInstance().dragAndDropRuleDao().deleteAll()
        val ruleDao = AppDataBase.getInstance().dragAndDropRuleDao()
        ruleDao.insertAll(data.data?.dataList)
        AppDataBase.getInstance().recommendedRuleDao().deleteAll()
        AppDataBase.getInstance().recommendedRuleDao().insertAll(
            data.data?.dataList?.flatMap { drag ->
                drag?.basicContentList?.mapNotNull { beam ->
                    manager.buildRecommendedRule(drag, beam)
                } ?: emptyList()
            } ?: emptyList()
        )
    }

    /**
     * Cleared under lock so it cannot interleave with the empty-check and reload in
     * getAllRecommendedData.
     */
    private fun clearRuleList() {
        Logger.log("DataFusionManager", "clearAll")
        synchronized(lock) {
            Logger.log("DataFusionManager", "clearAll handle")
            ruleList = emptyList()
        }
    }

    fun setLanguageChanged(changed: Boolean) {
        languageChanged = changed
    }

    fun isLanguageChanged(): Boolean {
        return languageChanged
    }

    /**
     * Builds a new request from chain.a() with device, version, brand, language, appId, timestamp
     * and sign pairs added, and passes it on through chain.b.
     */
    class SignInterceptor : w_2 {
        override fun a(chain: w_2.a_2): d0_2 {
            val original: b0_2 = chain.a()
            val ts: String = System.currentTimeMillis().toString() + ""
            val hash = dataHash
            // The signed parameters match what startPollOnlineInfo sends: the hash pair when a
            // hash is stored, none otherwise.
            val params = if (hash.isNullOrEmpty()) {
                null
            } else {
                mapOf("hash" to dataHash)
            }
            val appId = "<APP_ID>"
            val body = ""
            val secretKey: String = "<SIGN_SECRET>"
            val newUrl = original.h()
                .a("model", DeviceInfo.deviceModel)
                .a("colorOSVersion", DeviceInfo.colorOsVersion().toString() + "")
                .a("androidVersion", DeviceInfo.androidVersion().toString() + "")
                .a("grayNumber", DeviceInfo.grayNumber())
                .a("apkVersion", DeviceInfo.apkVersion().toString() + "")
                .a("brand", DeviceInfo.brand())
                .a("language", DeviceInfo.language())
                .a("appId", appId)
                .a("timestamp", ts)
                .a("sign", signRequest(appId = appId, timestamp = ts, map = params, body = body, secret = secretKey))
                .a("Connection", "close")
                .b()
            Logger.detail("DataFusionManager", "ts=$ts params=" + newUrl.d("language"))
            return chain.b(newUrl)
        }

        /**
         * Signs appId + timestamp, then each map entry as key=value& in key order, then body and
         * secret, hashed with SHA-256. Example: appId "A", timestamp "100" and map {hash=h1} give
         * "A100hash=h1&" followed by body and secret. A null hash result becomes "".
         */
        fun signRequest(
            appId: String,
            timestamp: String,
            map: Map<String, String?>?,
            body: String,
            secret: String,
        ): String {
            val signedContent = java.lang.StringBuilder(appId + timestamp)
            map?.let {
                if (it.isNotEmpty()) {
                    // TreeMap orders entries by key, so the signed string does not depend on the
                    // map's iteration order.
                    val orderParams = TreeMap(it)
                    for ((key, value) in orderParams.entries) {
                        signedContent.append(key)
                        signedContent.append("=")
                        signedContent.append(value)
                        signedContent.append("&")
                    }
                }
            }

            return SystemUtils.hash("$signedContent$body$secret", "SHA-256") ?: ""
        }
    }

    /**
     * Returns null unless both rule and content are non-null. Missing text fields become "", and
     * manyApp defaults to true.
     */
    private fun buildRecommendedRule(
        dragAndDropRule: DragAndDropRule?,
        basicContentBean: BasicContentBean?,
    ): RecommendedRuleInfo? {
        var ruleInfo: RecommendedRuleInfo? = null
        if (dragAndDropRule != null && basicContentBean != null) {
            val ruleInfoName = dragAndDropRule.serviceName ?: ""
            val ruleInfoEnName = dragAndDropRule.serviceNameTranslated ?: ""
            // The rule id and the content's packageName must be non-null here, or the !! below
            // throws and the whole save or conversion fails.
            val ruleId = dragAndDropRule.id!!
            val packageName = basicContentBean.basicSupportServiceAppAndPackageNameBean?.packageName ?: ""
            val appName = basicContentBean.basicSupportServiceAppAndPackageNameBean?.appName ?: ""
            val indentifySuffix = dragAndDropRule.serviceConditionBean?.serviceConditionServiceIdentifyExt ?: ""
            val dragType = dragAndDropRule.serviceConditionBean?.serviceConditionDragType ?: ""
            val dragService = dragAndDropRule.serviceConditionBean?.serviceConditionServiceType ?: ""
            val dragNumber = dragAndDropRule.serviceConditionBean?.serviceConditionDragNumber ?: ""
            val manyApp = dragAndDropRule.manyApp ?: true
            val imageUrl = basicContentBean.basicExt ?: ""
            val map = basicContentBean.basicMap ?: emptyMap()
            val launchCountDao = AppDataBase.getInstance().launchCountDao()
            // 24*60*60*1000*30 ms is 30 days, so this counts launches within the last 30 days.
            val monthLaunchCount: Int = launchCountDao.getLaunchCountSince(dragAndDropRule.id!!,
                basicContentBean.basicSupportServiceAppAndPackageNameBean?.packageName!!, System.currentTimeMillis() - (24L * 60 * 60 * 1000 * 30))
            val totalLaunchCount: Long = launchCountDao.getTotalLaunchCount(dragAndDropRule.id!!,
                basicContentBean.basicSupportServiceAppAndPackageNameBean?.packageName!!)
            // Identify values are comma-joined, with null values as empty strings. Example: "a",
            // null, "b" gives "a,,b".
            val identifyList = dragAndDropRule.serviceConditionBean?.serviceConditionServiceIdentifyBeanList?.joinToString(",", transform = ServiceIdentifyValueMapper) ?: ""
            ruleInfo = RecommendedRuleInfo.Builder().serviceName(ruleInfoName).serviceNameTranslated(ruleInfoEnName)
                .ruleId(ruleId)
                .packageName(packageName)
                .appName(appName)
                .serviceIdentifyExt(indentifySuffix)
                .serviceIdentify(identifyList)
                .dragType(dragType)
                .serviceType(dragService)
                .dragNumber(dragNumber)
                .manyApp(manyApp)
                .basicExt(imageUrl).basicMap(map).monthLaunchCount(monthLaunchCount).totalLaunchCount(totalLaunchCount)
                .build()
            // data1 must be non-null. It chooses which field receives jumpUrl; a value other than
            // the three below leaves all three unset.
            when (basicContentBean.basicJumpBean?.data1!!) {
                "action" -> {
                    ruleInfo.action = basicContentBean.basicJumpBean?.jumpUrl
                }

                "deeplink" -> {
                    ruleInfo.deeplink = basicContentBean.basicJumpBean?.jumpUrl
                }

                "class" -> {
                    ruleInfo.componenType = basicContentBean.basicJumpBean?.jumpUrl
                }
            }
            val table = packageName
            // Each built rule queues a themed-icon load for its package on the scheduled executor,
            // off the calling thread.
            ThreadUtils.getScheduledExecutor().execute{
                    launchAppComponent(table, map)
            }
        }
        return ruleInfo
    }

    fun getRuleList(): List<RecommendedRuleInfo> = ruleList

    /**
     * The fast path reads the volatile list without the lock. The locked block checks again and
     * then loads from the database.
     */
    fun getAllRecommendedData(): List<RecommendedRuleInfo> {
        if (ruleList.isNotEmpty()){
            Logger.log("DataFusionManager", "getAllRecommendedData cached ${ruleList.size}")
            return ruleList
        }

        return synchronized(lock) {
            if (ruleList.isEmpty()) {
                Logger.log("DataFusionManager", "getAllRecommendedData online")
                updateOnlineInfoFromDb()
            }

            // Built-in rules are returned without being stored in ruleList, so the next call
            // repeats this fallback until the database has rows.
            if (ruleList.isEmpty()) {
                Logger.log("DataFusionManager", "getAllRecommendedData local")
                getRulesFromLocalCache()
            } else {
                ruleList
            }
        }
    }

    /**
     * Joins urlParts with no separator; urlParts must be non-null. exp and regionMark are only
     * logged.
     */
    private fun getSceneBaseUri(): String {
        val exp = false
        Logger.log("DataFusionManager", "getSceneBaseUri: EXP = $exp, regionMark = ${DeviceInfo.regionMark()}")
        return SceneUrlResources.urlParts!!.joinToString(separator = "") { it }
    }

    /**
     * fetchConfig gets either {hash=stored hash} or an empty map from startPollOnlineInfo.
     */
    interface SceneApi {
        @f_2("/api/os-sider/ytzd/getYTZDConfig")
        fun fetchConfig(@u_2 params: Map<String, String>): e_2<ResponseBean>
    }

    /**
     * Volatile so the unlocked read in getAllRecommendedData sees the latest assigned list.
     */
    @Volatile
    private var ruleList: List<RecommendedRuleInfo> = emptyList()
    /**
     * Internal so PollResponseConsumer can stamp it when a response with code -1300 arrives.
     */
    internal var lastUpdateTime: Long = 0
    private var lastLanguage: String? = null

    private var languageChanged: Boolean = false
    /**
     * Values reported to updateOnlineInfoIfNeeded callbacks: 0 when a fetch is scheduled, 1 when
     * throttled.
     */
    private var successCode: Int = 0
    private var failureCode: Int = 1
    /**
     * Guards clearing and the lazy reload in getAllRecommendedData.
     */
    private val lock = Object()

    /**
     * Hash from the last saved response, sent with and signed into the next request.
     */
    private var dataHash: String? = null

    private val connectivityManagerLazy = lazy(ConnectivityManagerSupplier)

    private val sceneRulesUrlLazy = lazy(SceneRulesUrlSupplier)

    private val updateRunnable = Runnable {
        startPollOnlineInfo()
    }

    /**
     * When a network becomes available, the throttled update check runs again.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            Logger.log("DataFusionManager", "Network onAvailable")
            updateOnlineInfoIfNeeded("DataFusionManager")
        }

        override fun onLost(network: Network) {
            Logger.log("DataFusionManager", "Network onLost")
        }
    }

    /**
     * These post targets all rebuild the list from the database.
     */
    private fun refreshOnlineInfoAfterPost(manager: DataFusionManager) {
        manager.updateOnlineInfoFromDb()
    }

    private fun refreshDragDataFromDbAgain() {
        updateOnlineInfoFromDb()
    }

    private fun refreshDragDataFromDb() {
        updateOnlineInfoFromDb()
    }

    /**
     * Loads a themed icon for the package, using basicMap's "class" entry, which may be null.
     */
    private fun launchAppComponent(
        packageName: String,
        basicMap: Map<String, String?>,
    ) {
        AppInfoUtils.loadThemedIcon(packageName, basicMap["class"])
    }

    /**
     * Zeroes the stored and in-memory time, so the next updateOnlineInfoIfNeeded sees more than 12
     * hours elapsed and fetches.
     */
    fun resetLastUpdateTime() {
        EdgePanelPrefs.saveTimeByKey("drag_service_time", 0)
        lastUpdateTime = 0
    }

    fun getSuccessCode(): Int {
        return successCode
    }

    fun getFailureCode(): Int {
        return failureCode
    }

    private fun getRulesFromLocalCache(): List<RecommendedRuleInfo> {
        return DragAndDropRules.buildAllRulesResponse().flatMap { response -> convertResponseToRules(response) }
    }

    fun getRulesFromCurrentResponse(): List<RecommendedRuleInfo> {
        return convertResponseToRules(DragAndDropRules.buildDefaultResponse())
    }

    private fun getRulesFromBundledResponses(): List<RecommendedRuleInfo> {
        return DragAndDropRules.buildGalleryResponse().flatMap { response -> convertResponseToRules(response) }
    }

    /**
     * Expands a response the same way saveDataToDb does, skipping null rules and contents. Each
     * built rule also runs launch-count queries and queues an icon load.
     */
    private fun convertResponseToRules(response: ResponseBean): List<RecommendedRuleInfo> {
        val rulesList: MutableList<RecommendedRuleInfo> = ArrayList<RecommendedRuleInfo>()
        response.data?.dataList?.forEach { rule ->
            rule?.basicContentList?.forEach { content ->
                buildRecommendedRule(rule, content)?.let { rulesList.add(it) }
            }
        }
        return rulesList
    }
}
