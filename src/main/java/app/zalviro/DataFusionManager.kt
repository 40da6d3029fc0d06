/*
 * Keeps an in-memory list of recommended drag-and-drop rules, loaded from the app database and
 * refreshed from a remote config endpoint. updateOnlineInfoIfNeeded compares the last sync time
 * and device language, restored from shared preferences, against a 12-hour limit and may post a
 * poll. startPollOnlineInfo calls the endpoint through Retrofit with a signing interceptor.
 * OnlineInfoConsumer then either stores the response in a transaction or falls back to the stored
 * rules, and every path ends in updateOnlineInfoFromDb rebuilding ruleList. getAllRecommendedData
 * reads that cache, then the database, then the built-in rule set, with syncLock serialising its
 * reload against clearAll.
 */
package app.zalviro

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import app.device.NetworkUtil
import app.device.DeviceInfo
import app.device.ServiceFactory
import android.provider.Settings
import app.ids2.SceneUriParts
import app.util2.AppInfoUtils
import app.util2.PortalLog
import app.util2.ThreadPools
import app.util2.ThreadUtil
import com.oplus.zalviro.application.App
import com.oplus.zalviro.permanent.repository.database.AppDataBase
import com.oplus.zalviro.permanent.repository.database.BasicContentBean
import com.oplus.zalviro.permanent.repository.database.DragAndDropRule
import com.oplus.zalviro.permanent.repository.database.ResponseBean
import com.oplus.zalviro.permanent.repository.database.recommendedrule.RecommendedRuleInfo
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.http.GET
import retrofit2.http.QueryMap
import java.util.HashSet
import java.util.TreeMap

object DataFusionManager {

    private const val TAG = "DataFusionManager"

    /**规则缓存**/
    @Volatile
    private var ruleList: List<RecommendedRuleInfo>

    /**换语言标志**/
    private var languageChanged: Boolean = false

    /**
     * Codes handed to the updateOnlineInfoIfNeeded callback: 0 when a fresh fetch was scheduled, 1
     * when the frequency limit skipped it.
     */
    fun getSuccessCode(): Int = 0
    fun getFrequencyLimitCode(): Int = 1

    fun getRuleList(): List<RecommendedRuleInfo> {
        return ruleList
    }


    /**
     * 设置换语言标志
     */
    fun setLanguageChanged(languageChanged: Boolean) {
        this.languageChanged = languageChanged
    }

    fun isLanguageChanged(): Boolean = languageChanged

    /**
     * Hash from the last stored response. It is sent as the "hash" query parameter and also folded
     * into the request signature, so both must read the same value.
     */
    private var serviceHash: String? = null
    private var lastLanguage: String? = null
    /**
     * Epoch millis of the last stored response or -1300 reply; 0 makes the next check exceed the
     * limit and fetch.
     */
    private var lastSyncTime: Long = 0//限制请求数据频率

    private val syncLock = Any()

    init {
        ruleList = emptyList()
    }

    /**
     * One shared instance, so removeCallbacks can drop a still-queued poll before a new one is
     * posted, leaving at most one waiting.
     */
    private val pollRunnable = Runnable { startPollOnlineInfo() }

    /**
     * Registered once by recordUserKnownNotice. Each time a default network becomes available it
     * reruns the limit/language check, so a fetch happens only if 12 hours have passed or the
     * language changed; losing the network only logs.
     */
    val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            PortalLog.debug(TAG, "Network onAvailable")
            updateOnlineInfoIfNeeded(TAG)
        }

        override fun onLost(network: Network) {
            PortalLog.debug(TAG, "Network onLost")
        }
    }


    /**
     * 轮询更新onlineInfo
     */
    fun startPollOnlineInfo() {

        val isNetAvailable = NetworkUtil.isNetworkAvailable(App.instance)
        PortalLog.info(TAG, "startPollOnlineInfo:$isNetAvailable")

        if (!isNetAvailable) {
            updateOnlineInfoFromDb()
            return
        }

        var baseUri = getSceneBaseUri()
        // No rules server known: the stored rules serve, as they do offline.
        if (baseUri.isEmpty()) {
            updateOnlineInfoFromDb()
            return
        }

        val params = mutableMapOf<String, String>()
        if (!serviceHash.isNullOrEmpty()) {
            params.put("hash", serviceHash!!)
        }

        // A new Retrofit client is built per poll with SignatureInterceptor, so every request
        // carries the device headers and a fresh timestamped sign.
        val retrofit = ServiceFactory.createRetrofit(baseUri, SignatureInterceptor())

        val service = retrofit.create(SceneConfigApi::class.java)
        // The request and the consumer both run on the io scheduler. Errors are mapped to a bean,
        // so OnlineInfoConsumer runs on every outcome and can fall back to the database.
        service.fetchYtzdConfig(params)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .onErrorReturn(ErrorToResponseMapper).subscribe(OnlineInfoConsumer)
    }

    /**
     * Turns any request failure into a ResponseBean from the no-arg constructor, so failures take
     * the same null-data path in OnlineInfoConsumer as an empty server reply.
     */
    object ErrorToResponseMapper : Function<Throwable, ResponseBean> {
        override fun apply(t: Throwable): ResponseBean {
            PortalLog.error(TAG, "onErrorReturn e= " + PortalLog.nullToEmpty(t.message))
            return ResponseBean()
        }
    }

    object OnlineInfoConsumer : Consumer<ResponseBean> {
        override fun accept(res: ResponseBean) {

            PortalLog.debug(
                TAG,
                "getlineInfo code:${res.code} msg:${res.msg} traceId:${res.clientReqId}"
            )

            // A reply without data stores nothing. Code -1300 still counts as a poll, so the
            // 12-hour limit applies from now; any other code leaves lastSyncTime as is, so the
            // next trigger may retry. In every case the cache is rebuilt from the database on the
            // handler.
            if (null == res.data) {
                PortalLog.error(TAG, "getlineInfo polling return null! code:${res.code}")
                //code -1300 算作轮询一次
                res.code?.let {
                    if (it.toInt() == -1300) {
                        DataFusionManager.lastSyncTime = System.currentTimeMillis()
                        SharedPrefsManager.saveTimeByKey(
                            KEY_DRAG_SERVICE_TIME,
                            DataFusionManager.lastSyncTime
                        )
                    }
                }

                ThreadPools.handler.post { DataFusionManager.updateOnlineInfoFromDb() }
                return
            }
            PortalLog.debug(TAG, "getlineInfo data:${res.data}")
            DataFusionManager.storeOnlineResponse(res)
        }
    }


    interface SceneConfigApi {
        @GET("/api/os-sider/ytzd/getYTZDConfig")
        fun fetchYtzdConfig(@QueryMap params: Map<String, String>): Observable<ResponseBean>
    }

    class SignatureInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val ts = "" + System.currentTimeMillis()
            // Must mirror the query map built in startPollOnlineInfo: the signature covers the
            // same hash entry that is sent as a parameter.
            val params: Map<String, String>? = if (!serviceHash.isNullOrEmpty()) {
                mapOf("hash" to serviceHash!!)
            } else null

            var newRequest = request.newBuilder()
                .addHeader("model", DeviceInfo.model)
                .addHeader("colorOSVersion", "" + DeviceInfo.getOplusOsVersion())
                .addHeader("androidVersion", "" + DeviceInfo.sdkInt)
                .addHeader("grayNumber", DeviceInfo.deviceIdSuffix)
                .addHeader("apkVersion", "" + DeviceInfo.getAppVersionCode())
                .addHeader("brand", DeviceInfo.brand)
                .addHeader("language", DeviceInfo.languageUnderline)
                .addHeader("appId", "YOUR_APP_ID")
                .addHeader("timestamp", ts)
                .addHeader("sign", computeSign("YOUR_APP_ID", ts, params, "", "YOUR_SIGN_SECRET"))
                .addHeader("Connection", "close")
                .build()
            // Logs the timestamp and the value of the "language" header actually attached.
            PortalLog.verbose(TAG, "ts=$ts params=${newRequest.header(DataFusionManager.KEY_LANGUAGE)}")
            return chain.proceed(newRequest)
        }

        fun computeSign(
            appId: String,
            timestamp: String,
            params: Map<String, String>?,
            body: String,
            secret: String
        ): String {
            // The signed string is appId + timestamp, then each param sorted by key as key=value&,
            // then body, then secret, hashed with SHA-256. For example, appId "A", timestamp
            // "100", {hash: h1}, body "b" and secret "S" give "A100hash=h1&bS". If the hash call
            // returns null, the sign is "".
            val builder = StringBuilder(appId + timestamp)
            if (null != params && params.size > 0) {
                val treeMap: TreeMap<String, String> = TreeMap(params)
                for ((key, value) in treeMap) {
                    builder.append(key).append("=").append(value)
                        .append("&")
                }
            }
            val data = builder.toString() + body + secret
            return NetworkUtil.encryptString(data, "SHA-256") ?: ""
        }
    }

    /**
     * Wipes and refills both the content table and the rule table. It is only called inside
     * storeOnlineResponse's transaction, so readers never see the tables half empty. Each rule
     * yields one RecommendedRuleInfo per content entry; null rules or contents are skipped.
     */
    private fun setData(bean: ResponseBean) {
        PortalLog.debug(TAG, "setData start")
        val dao = AppDataBase.getInstance().contentDao
        dao.deleteAll()
        dao.insertAll(bean.data?.dataList)

        // Store into recommended rule table
        AppDataBase.getInstance().ruleDao.deleteAll()
        val list = mutableListOf<RecommendedRuleInfo>()
        val data: List<DragAndDropRule>? = bean.data?.dataList
        data?.forEach { dragAndDropRule: DragAndDropRule? ->
            dragAndDropRule?.basicContentList?.forEach { basicContentBean: BasicContentBean? ->
                buildRecommendedRuleInfo(dragAndDropRule, basicContentBean)?.let { list.add(it) }
            }
        }
        AppDataBase.getInstance().ruleDao.insertAllRules(list)
    }

    /**
     * Fast path without locking. On a miss the check repeats under syncLock, so concurrent callers
     * reload the database once; the reload runs synchronously on the caller's thread.
     */
    fun getAllRecommendedData(): List<RecommendedRuleInfo> {
        if (getRuleList().isNotEmpty()) {
            PortalLog.debug(TAG, "getAllRecommendedData cached ${getRuleList().size}")
            return getRuleList()
        }
        synchronized(syncLock) {
            if (getRuleList().isEmpty()) {
                PortalLog.debug(TAG, "getAllRecommendedData online")
                updateOnlineInfoFromDb()
            }
            // The database had no rules: the built-in set is returned but not cached, so the next
            // call tries the database again.
            if (getRuleList().isEmpty()) {
                PortalLog.debug(TAG, "getAllRecommendedData local")
                return getLocalRules()
            }
            return getRuleList()
        }
    }

    /**
     * Convert response bean into RecommendedRuleInfo list.
     */
    fun convertResponseToRules(bean: ResponseBean): MutableList<RecommendedRuleInfo> {
        val list = mutableListOf<RecommendedRuleInfo>()
        bean.data?.dataList?.forEach { rule ->
            rule?.basicContentList?.forEach { content ->
                buildRecommendedRuleInfo(rule, content)?.let { list.add(it) }
            }
        }
        return list
    }

    fun getPrimaryRules(): MutableList<RecommendedRuleInfo> {
        return convertResponseToRules(DragAndDropRuleFactory.createDefaultResponse())
    }

    /**
     * These built-in rules are appended to the stored rules in updateOnlineInfoFromDb.
     */
    fun getBundledRules(): MutableList<RecommendedRuleInfo> {
        val list = mutableListOf<RecommendedRuleInfo>()
        DragAndDropRuleFactory.createGalleryOnlyResponse().forEach { resp ->
            list.addAll(convertResponseToRules(resp))
        }
        return list
    }

    /**
     * 本地规则
     */
    fun getLocalRules(): MutableList<RecommendedRuleInfo> {
        val list = mutableListOf<RecommendedRuleInfo>()
        DragAndDropRuleFactory.createAllRulesResponse().forEach { resp ->
            list.addAll(convertResponseToRules(resp))
        }
        return list
    }

    const val KEY_DRAG_SERVICE_TIME = "drag_service_time"
    const val KEY_DRAG_LAST_LANGUAGE = "drag_last_language";
    const val KEY_SERVICE_HASH = "drag_service_hash";
    const val KEY_LANGUAGE = "language";

    /**
     * Both lazies are evaluated once per process. A later change to the URL setting has no effect
     * until restart, and App.instance must be set before first use or !! throws.
     */
    private val connectivityManagerLazy = lazy { App.instance!!.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager }
    private val sceneRulesUrlLazy = lazy {
        Settings.System.getString(App.instance!!.contentResolver, "com.oplus.zalviro.scene_rules_url")
    }

    /**
     * Zeroing both the stored and in-memory time makes nowTime - 0 exceed the 12-hour limit, so
     * the next updateOnlineInfoIfNeeded fetches.
     */
    fun clearLastSyncTime() {
        SharedPrefsManager.saveTimeByKey(KEY_DRAG_SERVICE_TIME, 0L)
        lastSyncTime = 0
    }

    /**
     * save data to cache
     */
    private fun storeOnlineResponse(bean: ResponseBean) {
        PortalLog.info(TAG, "get online data sucessful! language:${DeviceInfo.languageUnderline}")
        try {
            // The tables are written first. The sync time, language and hash are saved only after
            // the transaction commits, so a failed write leaves the old values and the next check
            // can retry.
            AppDataBase.getInstance().runInTransaction {
                setData(bean)
            }
            lastSyncTime = System.currentTimeMillis()
            SharedPrefsManager.saveTimeByKey(KEY_DRAG_SERVICE_TIME, lastSyncTime)
            lastLanguage = DeviceInfo.languageUnderline
            SharedPrefsManager.saveStringByKey(KEY_DRAG_LAST_LANGUAGE, lastLanguage.orEmpty())
            serviceHash = bean.data?.hash
            SharedPrefsManager.saveStringByKey(KEY_SERVICE_HASH, serviceHash.orEmpty())
            PortalLog.debug(TAG, "setData end")
            // Posted rather than called inline, so the cache rebuild runs on the handler thread,
            // not the io thread.
            ThreadPools.handler.post { updateOnlineInfoFromDb() }
        } catch (t: Throwable) {
            PortalLog.info(TAG, "getDataFromLocal: " + t.message)
        }
    }

    /**
     * Bundled rules are added only when the rule table is non-empty, so an empty table yields an
     * empty ruleList. Any exception also ends in an empty list, which makes getAllRecommendedData
     * fall back to local rules.
     */
    private fun updateOnlineInfoFromDb() {
        val entries = runCatching {
            val newRuleList: MutableList<RecommendedRuleInfo> = ArrayList()
            val dbList = AppDataBase.getInstance().ruleDao.getAllRules()
            PortalLog.info(TAG, "updateOnlineInfoFromDb ${dbList?.size}")
            dbList?.takeIf { it.isNotEmpty() }?.let {
                newRuleList.addAll(it)
                newRuleList.addAll(getBundledRules())
            }
            PortalLog.info(TAG, "updateOnlineInfoFromDb--Over " + newRuleList.size)
            // An icon lookup is queued for every rule, using the "class" entry of extraMap or ""
            // when absent.
            newRuleList.forEach { ruleInfo ->
                val refreshPackageTask = RefreshPackageTask(ruleInfo, ruleInfo.extraMap?.get("class") ?: "")
                ThreadUtil.runInBackground(task = refreshPackageTask)
            }
            // The clone check runs once per distinct appPackage: the first rule for each package
            // wins, and a null package counts as one key. ruleList itself still gets every rule,
            // duplicates included.
            val keep: MutableList<RecommendedRuleInfo> = ArrayList()
            val packages = HashSet<String?>()
            newRuleList.forEach { ruleInfo ->
                if (packages.add(ruleInfo.appPackage)) {
                    keep.add(ruleInfo)
                }
            }
            keep.forEach { ruleInfo ->
                val saveTask = SaveComponentTask(ruleInfo)
                ThreadUtil.runInBackground(task = saveTask)
            }
            ruleList = newRuleList
        }
        entries.exceptionOrNull()?.let {
            PortalLog.errorWithException(TAG, "updateOnlineInfoFromDb", it)
            ruleList = emptyList()
        }
    }

    /**
     * Run on a background thread by ThreadUtil so the icon lookup for each rule's package and
     * class stays off the handler thread.
     */
    private class RefreshPackageTask(
        private val ruleInfo: RecommendedRuleInfo,
        private val className: String
    ) : () -> Unit {
        override fun invoke() {
            AppInfoUtils.getActivityIcon(ruleInfo.appPackage.toString(), className)
        }
    }

    /**
     * Run on a background thread for each distinct package, to perform the cloned-app lookup for
     * it.
     */
    private class SaveComponentTask(
        private val ruleInfo: RecommendedRuleInfo
    ) : () -> Unit {
        override fun invoke() {
            AppInfoUtils.hasClonedApp(ruleInfo.appPackage.toString())
        }
    }


    /**
     * 12 × 60 × 60 × 1000 = 43,200,000 ms between online fetches.
     */
    private const val FREQUENCY_LIMIT_MS = 12 * 60 * 60 * 1000L // 12h

    fun updateOnlineInfoIfNeeded(scene: String, callback: (Int) -> Unit = {}) {
        PortalLog.info(TAG, "updateOnlineInfoIfNeeded by $scene ruleList:${getRuleList().size}")

        // An empty list is taken as a fresh start, so the persisted time, language and hash are
        // reloaded from preferences first.
        if (getRuleList().isEmpty()) {
            // init from cache
            lastSyncTime = SharedPrefsManager.getTimeByKey(KEY_DRAG_SERVICE_TIME)
            lastLanguage = SharedPrefsManager.getStringByKey(KEY_DRAG_LAST_LANGUAGE)
            serviceHash = SharedPrefsManager.getStringByKey(KEY_SERVICE_HASH)
        }
        val nowTime = System.currentTimeMillis()
        val timeIsLimit = nowTime - DataFusionManager.lastSyncTime

        val language = DeviceInfo.languageUnderline
        PortalLog.info(
            TAG,
            "updateOnlineInfoIfNeeded by $scene time:$timeIsLimit language:$language mLastLanguage:$lastLanguage"
        )
        // Example: last sync 10 hours ago with the same language gives code 1 and no fetch; 13
        // hours ago gives code 0 and a poll. Math.abs also treats a saved time more than 12 hours
        // in the future as expired.
        val hasFrequencySync = Math.abs(nowTime - lastSyncTime) > FREQUENCY_LIMIT_MS

        // 超过频率限制或语言已切换时，重新拉取在线数据
        if (hasFrequencySync || language != lastLanguage) {

            if (language != lastLanguage) {
                languageChanged = true
            }

            // The callback runs synchronously and reports only that a fetch was scheduled, not its
            // result.
            callback(getSuccessCode())
            // Emptying the cache before the poll means the check below normally holds, so stored
            // rules are reloaded while the fetch is pending.
            DataFusionManager.clearAll()
            ThreadPools.handler.removeCallbacks(pollRunnable)
            ThreadPools.handler.post(pollRunnable)

            if (getRuleList().isEmpty()) {
                ThreadPools.handler.post { updateOnlineInfoFromDb() }
            }
        } else {
            callback(getFrequencyLimitCode())
            PortalLog.info(TAG, "updateOnlineInfo failed case frequency limit")
            if (getRuleList().isEmpty()) {
                PortalLog.debug(TAG, "updateDragDataInfo from db")
                ThreadPools.handler.post { updateOnlineInfoFromDb() }
            } else {
                PortalLog.debug(TAG, "updateOnlineInfoIfNeeded\uff1a ${getRuleList().size}")
            }
        }
    }

    /**
     * The user has agreed to the statement: sync now, and again whenever the network comes back.
     */
    fun recordUserKnownNotice(tag: String) {
        // The flag prevents registering twice. It is set even when no ConnectivityManager is
        // available. Per Android, registerDefaultNetworkCallback may call onAvailable right away
        // for a current network.
        if (!networkCallbackRegistered) {
            connectivityManagerLazy.value?.registerDefaultNetworkCallback(networkCallback)
            networkCallbackRegistered = true
        }
        updateOnlineInfoIfNeeded(tag)
    }

    private var networkCallbackRegistered = false

    /**
     * clear cached rules
     */
    fun clearAll() {
        PortalLog.debug(TAG, "clearAll")
        // Takes syncLock so it cannot interleave with the checked reload in getAllRecommendedData.
        synchronized(syncLock) {
            PortalLog.debug(TAG, "clearAll handle")
            ruleList = emptyList()
        }
    }

    fun getSceneBaseUri(): String {
        PortalLog.debug(TAG, "getSceneBaseUri: EXP = false, regionMark = ${DeviceInfo.regionMark}")
        // The setting names the rules server when one is set; the built-in address otherwise.
        sceneRulesUrlLazy.value?.takeIf { it.isNotBlank() }?.let { return it }
        val uriParts = SceneUriParts.URI_PARTS
        val builder = StringBuilder()
        // URI_PARTS must not be null, or !! throws; the parts are joined with no separator.
        for (part in uriParts!!) {
            builder.append(part)
        }
        return builder.toString()
    }

    /**
     * transfer ruleBean data to RecommendedRuleInfo
     */
    fun buildRecommendedRuleInfo(
        bean: DragAndDropRule?,
        content: BasicContentBean?
    ): RecommendedRuleInfo? {
        // Null inputs give null, and callers drop them. Missing text fields become "" and a
        // missing manyApp defaults to true. bean.id and the content's package name must be
        // present, or !! throws, which inside setData aborts the whole transaction.
        if (null == bean || null == content) {
            return null
        }
        val serviceName = bean.serviceName ?: ""
        val serviceNameTranslated = bean.serviceNameTranslated ?: ""
        val id = bean.id!!
        val packageName = content.basicSupportServiceAppAndPackageNameBean?.packageName ?: ""
        val appName = content.basicSupportServiceAppAndPackageNameBean?.appName ?: ""
        val identifyExt =
            bean.serviceConditionBean?.serviceConditionServiceIdentifyExt ?: ""
        val supportType = bean.serviceConditionBean?.serviceConditionDragType ?: ""
        val serviceType = bean.serviceConditionBean?.serviceConditionServiceType ?: ""
        val number = bean.serviceConditionBean?.serviceConditionDragNumber ?: ""
        val manyApp = bean.manyApp ?: true
        val extra = content.basicExt ?: ""
        val extraMap = content.basicMap ?: emptyMap()
        val db = AppDataBase.getInstance()
        // 30 × 24 × 60 × 60 × 1000 = 2,592,000,000 ms. Launches of this service id and package
        // since now minus that window give the monthly count.
        val windowMs = 30L * 24L * 60L * 60L * 1000L
        val monthLaunchCount = db.launchCountDao.countLaunchesForAppSince(
            bean.id!!, content.basicSupportServiceAppAndPackageNameBean?.packageName!!, System.currentTimeMillis() - windowMs
        )
        val lastLaunchTime = db.launchCountDao.getLatestLaunchTime(
            bean.id!!, content.basicSupportServiceAppAndPackageNameBean?.packageName!!
        )
        // Identify values are joined with commas, and nulls become empty, so [a, null, b] gives
        // "a,,b".
        val serviceIdentifyBeanList =
            bean.serviceConditionBean?.serviceConditionServiceIdentifyBeanList?.joinToString(",") {
                it.serviceConditionServiceIdentifyValue ?: ""
            } ?: ""

        val ruleInfo = RecommendedRuleInfo.Builder()
            .setLabel(serviceName)
            .setTranslateLabel(serviceNameTranslated)
            .setServiceId(id)
            .setAppPackage(packageName)
            .setAppName(appName)
            .setServiceIdentifyValue(serviceIdentifyBeanList)
            .setSupportType(supportType)
            .setServiceType(serviceType)
            .setNumber(number)
            .setManyApp(manyApp)
            .setExtra(extra)
            .setExtraMap(extraMap)
            .setLaunchCount(monthLaunchCount)
            .setUpdateTime(lastLaunchTime)
            .build()

        // data1 chooses which field receives jumpUrl. Any other value leaves action, deeplink and
        // componenType unset, and a null data1 throws.
        when (content.basicJumpBean?.data1!!) {
            "action" -> ruleInfo.action = content.basicJumpBean?.jumpUrl
            "deeplink" -> ruleInfo.deeplink = content.basicJumpBean?.jumpUrl
            "class" -> ruleInfo.componenType = content.basicJumpBean?.jumpUrl
        }
        return ruleInfo
    }
}
