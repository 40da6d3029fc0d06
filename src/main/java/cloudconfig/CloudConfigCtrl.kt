/*
 * Builds and keeps one config controller per instance key, wiring a data source manager, a
 * component registry and a converter chain together. The nested Builder rejects a blank product
 * id, returns a still-reachable cached instance from a weak-reference map, or constructs a new
 * controller. It then registers the default components (statistics, HTTP client, updater, retry
 * policy, network callback) and calls start. start moves initialization off the main thread, and
 * start2 prepares the cache and delay policy, attaches the updater, and asks the data source
 * manager to load local sources before deciding whether to fetch from the network. Update requests
 * pass through requestUpdate, which either calls the data source manager at once or posts a
 * delayed message to a dedicated handler thread; each successful request stamps lastCheckTime, and
 * canRequestUpdate uses that stamp to limit checks to one per 120 seconds.
 */
package cloudconfig

import android.Manifest
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Handler
import android.os.HandlerThread
import android.os.Message

import cloudconfig.receiver.NetStateChangeReceiver

import cloudconfig.api.ConfigSource
import cloudconfig.api.ConfigUpdater
import cloudconfig.api.DataProvider
import cloudconfig.api.DataProvider.DataProviderFactory
import cloudconfig.api.DefaultStatisticHandler
import cloudconfig.api.EntityAdapter
import cloudconfig.api.EntityConverter
import cloudconfig.api.EntityConverter.EntityConverterFactory
import cloudconfig.api.EntityConverter.ConverterFactory
import cloudconfig.api.ExceptionHandler
import cloudconfig.api.Region
import cloudconfig.api.ServiceFactory
import cloudconfig.api.StatisticHandler
import cloudconfig.api.CloudConfigProvider
import cloudconfig.log.CloudLogger
import cloudconfig.log.LogLevel
import cloudconfig.datasource.DataSourceConfig
import cloudconfig.datasource.DataSourceManager
import cloudconfig.datasource.DelayPolicy
import cloudconfig.converter.ConfigResolverAdapter
import cloudconfig.converter.ConverterDefaults
import cloudconfig.converter.DefaultEntityAdapter
import cloudconfig.converter.ExtraConfigProvider
import cloudconfig.converter.MainConfigProvider
import cloudconfig.converter.SubConfigProvider
import cloudconfig.params.AppInfo
import cloudconfig.params.CloudConfigParams
import cloudconfig.params.DeviceInfo
import cloudconfig.params.InstanceKey
import cloudconfig.network.HttpClient
import cloudconfig.network.NetworkCallback
import app.version.VersionInfo
import app.util.AppLogger
import app.util.ProcessUtils
import app.device.DeviceInfo as AppDeviceInfo
import app.cache.ConfigCache
import app.upgrade.config.ConfigState
import app.upgrade.config.ConfigStates
import app.upgrade.config.ConfigCode
import cloud.torranor.ConfigServiceManager
import app.retry.RetryPolicy
import app.retry.DefaultRetryPolicy
import app.threading.TaskDispatchers

import java.lang.ref.WeakReference
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Values are weak references, so once nothing else holds a controller it can be collected, and the
 * next build for that key creates a fresh one.
 */
internal typealias InstanceMap = ConcurrentHashMap<InstanceKey, WeakReference<CloudConfigCtrl>>

/**
 * The constructor is private, so Builder.build is the only place shown that creates instances;
 * interval is only forwarded to DataSourceManager.create, and hostName only into DataSourceConfig.
 */
class CloudConfigCtrl private constructor(

        /** 外部初始化时传入的应用全局Context*/
        val context: Context,

        /** 配置运行环境 */
        private val environment: Environment,
        /** 日志 */
        val logger: CloudLogger,
        interval: Int,


        /** 数据容器工厂类[DataProviderFactory] */
        private val dataProviderFactory: DataProviderFactory<*>,
        /** Entity转换类[EntityConverterFactory] */
        private val entityConverterFactory: EntityConverterFactory,
        /** Entity适配类[EntityAdapter] */
        private val entityAdaptFactories: MutableList<EntityAdapter>,
        /** app内置配置数据 */
        private val sources: MutableList<ConfigSource>,

        /** 配置服务类型[Class] */
        private val services: MutableList<Class<*>>,
        /** 应用Id[String] */
        private val productId: String,
        /** 应用secret[String] */
        private val secret: String,
        /** 请求参数[CloudConfigParams] */
        private val config: CloudConfigParams,

        val debuggable: Boolean,

        /** 是否注册网络变化监听 */
        private val netReceiverEnabled: Boolean,

        hostName: String,

        /** 本地已有配置且已有网关时，初始化是否跳过请求更新*/
        var useLocalCache: Boolean,

        private var delayRetryCheck: Boolean
) : ExceptionHandler, CloudConfigProvider {


    /**
     * 默认本地支持的数据转换器
     */
    private val converterFactories: List<ConverterFactory> = listOf(ConverterDefaults.defaultConverterFactory())

    // The registry is given this controller; getService and registerServices go through it, and
    // createDataProvider adds every new provider to its listeners.
    private val componentRegistry = ConfigServiceManager(this)

    // Builder.build fills this before calling start, which is why start2 can find the
    // ConfigUpdater and RetryPolicy here.
    val serviceRegistry = ServiceRegistry()
    /**
     * 缓存module与[DataProvider]关系
     */
    private val moduleCache = ConcurrentHashMap<String, DataProvider<*>>()
    // Property initializers run in declaration order, so this must stay above dataSourceManager,
    // which receives it; the request params are passed in their string form.
    private val configDataSource = DataSourceConfig(context, environment, productId, secret, config.toString(), logger, netReceiverEnabled, hostName)
    /**
     * 数据源管理者
     */
    private val dataSourceManager: DataSourceManager = DataSourceManager.create(this, productId, interval, configDataSource, config)

    /**
     * 初始化成功状态
     */
    private val initialized = AtomicBoolean(false)

    /**
     * 网络是否可用
     */
    val isNetworkAvailable: Boolean
        get() = getComponent(NetworkCallback::class.java)?.isNetworkAvailable() ?: false

    /**
     * 是否为调试环境
     */
    override val isDebugMode: Boolean
        get() = environment.isDebug()

    // Both keys are prefixed with the product id so instances keep separate delay data, for
    // example product "abc" gives "abc-intervalParameter"; start2 hands both keys to
    // delayPolicy.init.
    val intervalKey: String = "$productId-intervalParameter"
    private val lastCheckKey: String = "$productId-lastCheckUpdateTime"
    // Built with this controller during construction, but only usable after start2 has called its
    // init.
    val delayPolicy: DelayPolicy = DelayPolicy(this)
    // requestUpdate flips this from false to true with compareAndSet, so only one caller can
    // schedule the delayed message.
    var delaying = AtomicBoolean(false)

    // Callers use the pair's first element as the config id, as in initWithServices and start2.
    fun getService(service: Class<*>) = componentRegistry.resolveConfigService(service)

    /**
     * 请求更新配置，非强制时按延迟策略处理
     *
     * @return 立即请求的结果，延迟请求时返回false
     */
    fun requestUpdate(force: Boolean, keyList: List<String> = CopyOnWriteArrayList()): Boolean {
        // Stays false whenever the request is deferred, so callers cannot tell a postponed request
        // from a failed one.
        var result = false
        // Either flag skips the delay policy completely; immediateMode is private and starts
        // false.
        if (force || immediateMode) {
            result = requestConfigs(keyList)
        } else {
            if (delayPolicy.isEnabled()) {
                // When the policy is enabled but shouldDelay returns false, the request is sent
                // at once.
                if (delayPolicy.shouldDelay()) {
                    // The handler thread is created on the first delayed request and reused for
                    // all later ones.
                    if (delayHandler == null) {
                        // The thread name carries the product id, so each instance's delay thread
                        // can be told apart.
                        val name = "$productId-discreteDelay"
                        delayThread = HandlerThread(name)
                        delayThread!!.start()
                        // Messages are handled on the delay thread by ConfigMessageHandler, which
                        // ends in requestConfigs.
                        delayHandler = Handler(delayThread!!.looper, ConfigMessageHandler(this))
                    }
                    // 1: 延迟请求配置的消息
                    if (!delayHandler!!.hasMessages(1)) {
                        // Even when no message is queued, a caller that finds delaying already
                        // true only logs and schedules nothing.
                        if (delaying.compareAndSet(false, true)) {
                            delayHandler?.obtainMessage()?.apply {
                                what = 1
                                // The key list travels in msg.obj and is cast back to List<String>
                                // in handleMessage.
                                obj = keyList
                                // The wait comes from delayPolicy.delayMillis(); the request later
                                // runs on the delay thread and its result never reaches this
                                // caller.
                                delayHandler?.sendMessageDelayed(this, delayPolicy.delayMillis())
                            }
                        } else {
                            logger.info("Delay", "当前有任务尚未完成，请稍后重试。")
                        }
                    } else {
                        logger.info("Delay", "正在延迟期间，请稍后重试。")
                    }
                } else {
                    result = requestConfigs(keyList)
                }
            } else {
                result = requestConfigs(keyList)
            }
        }
        return result
    }

    // Both stay null until the first request that the delay policy defers.
    private var delayHandler: Handler? = null
    private var delayThread: HandlerThread? = null

    // Only what == 1 triggers a request; every message is reported as handled by returning true.
    private class ConfigMessageHandler(private val cloudConfigCtrl: CloudConfigCtrl) : Handler.Callback {

        @Suppress("UNCHECKED_CAST")
        override fun handleMessage(msg: Message): Boolean {
            if (msg.what == 1) {
                // Runs on the delay thread; the boolean result is dropped.
                cloudConfigCtrl.requestConfigs(msg.obj as List<String>)
            }
            return true
        }
    }

    /**
     * Returns true if more than 120 seconds passed since the last request or [force] is set
     */
    fun canRequestUpdate(force: Boolean): Boolean {
        var canCheckUpdate = true
        // Example: last success at 1,000,000 ms and a call at 1,100,000 ms gives 100,000 <=
        // 120,000, so the check is refused unless force; with lastCheckTime still 0 the first call
        // passes.
        if (System.currentTimeMillis() - lastCheckTime <= 120000 && !force) {
            canCheckUpdate = false
            // Only logs; the caller receives false.
            logWarning("you has already requested in last 120 seconds from CheckUpdate", "Update($productId)")

        }
        return canCheckUpdate
    }

    /**
     * 为true时跳过延迟策略直接请求
     */
    private var immediateMode = false
    // Written only by requestConfigs on success, possibly from the delay thread, and read by
    // canRequestUpdate.
    private var lastCheckTime = 0L

    fun isInitialized(): Boolean = initialized.get()

    /**
     * 创建[DataProvider]并缓存
     */
    fun createDataProvider(
            moduleId: String,
            type: Int,
            useCache: Boolean = false
    ): DataProvider<*> {
        // With useCache false an existing provider is returned as is; with true a new provider is
        // always built and replaces the cached one, which is how onConfigChecked forces a rebuild.
        if (!useCache) {
            moduleCache[moduleId]?.let { return it }
        }
        // The state object comes from dataSourceManager.stateListener.trace for this id.
        val configState = getStateTrace(moduleId)
        // Only a type of 0 is overwritten, so the first non-zero type given to a state stays.
        if (configState.configType() == 0) {
            configState.setConfigType(type)
        }
        // A state that already changed is pushed to the data source manager, but only after
        // initialization.
        if (initialized.get() && configState.isChanged()) {
            notifyConfigChanged(moduleId)
        }
        val dataProvider = dataProviderFactory.create(context, configState)
        // The listener forwards only updated or rolled-back states, handing the provider the
        // config id, version and path.
        configState.setStateListener {
            if (ConfigStates.isUpdated(configState.state()) || ConfigStates.isRolledBack(configState.state())) {
                dataProvider.onConfigChanged(configState.configId(), configState.version(), configState.configPath())
            }
        }

        // Each provider built here is added to the registry's listeners.
        componentRegistry.listeners.add(dataProvider)
        // Replaces any earlier provider cached for the same module id.
        moduleCache[moduleId] = dataProvider
        return dataProvider
    }

    private fun <In, Out> findConverter(
            skipPast: ConverterFactory?,
            inType: Type,
            outType: Type
    ): EntityConverter<In, Out> {
        // indexOf gives -1 for a null or unknown skipPast, so the search then starts at index 0.
        val start = converterFactories.indexOf(skipPast) + 1
        val count = converterFactories.size
        for (i in start until count) {
            // The first factory that returns a non-null converter wins, so list order sets
            // priority.
            val converter = converterFactories[i].create(this, inType, outType)
            if (converter != null) {
                @Suppress("UNCHECKED_CAST")
                return converter as EntityConverter<In, Out>
            }
        }

        // The exception message lists the skipped and the tried factories by class name.
        val builder = StringBuilder("Could not locate converter from ")
                .append(inType)
                .append(" to ")
                .append(outType)
                .append(".\n")
        // Skipped factories are listed only when a skipPast factory was named.
        if (skipPast != null) {
            builder.append("  Skipped:")
            for (i in 0 until start) {
                builder.append("\n   * ").append(converterFactories[i].javaClass.name)
            }
            builder.append('\n')
        }
        builder.append("  Tried:")
        for (i in start until converterFactories.size) {
            builder.append("\n   * ").append(converterFactories[i].javaClass.name)
        }
        throw IllegalArgumentException(builder.toString())
    }


    // Types 1, 2 and 3 rebuild the module's provider when the cached one is not the matching Main,
    // Sub or Extra provider class.
    override fun onConfigChecked(configType: Int, configId: String, version: Int) {
        logInfo("onConfigChecked: NetWork configType:$configType, configId:$configId, version:$version", "ConfigState")
        when (configType) {
            1 -> {
                // A missing cache entry also fails the is-check, so a provider is created.
                if (moduleCache[configId] !is MainConfigProvider) {
                    createDataProvider(configId, 1, true)
                }
            }
            2 -> {
                if (moduleCache[configId] !is SubConfigProvider) {
                    createDataProvider(configId, 2, true)
                }
            }
            3 -> {
                if (moduleCache[configId] !is ExtraConfigProvider) {
                    createDataProvider(configId, 3, true)
                }
            }
            else -> {
                // Any other type is only logged.
                logInfo("NewWork excation configType：$configType,configId:$configId,version:$version", "ConfigCheck")
            }
        }
    }

    // Ignored until initialization; afterwards the refresh receives the current network
    // availability.
    fun notifyConfigChanged(configId: String) {
        if (!initialized.get()) {
            return
        }
        dataSourceManager.refreshConfig(context, configId, isNetworkAvailable)
    }

    override fun <T> registerService(clazz: Class<T>, implementation: T) {
        serviceRegistry.register(clazz, implementation)
    }

    fun registerServices(serviceFactory: ServiceFactory?, vararg clazz: Class<*>) {
        // A null factory or one equal to the default factory means there is nothing to register.
        if (serviceFactory == null || serviceFactory == ServiceFactory.defaultFactory()) {
            return
        }
        componentRegistry.registerParsers(serviceFactory, environment, logger, *clazz)

    }


    fun getStateTrace(configId: String): ConfigState {
        // Same lookup createDataProvider uses, so both see the same state for an id.
        return dataSourceManager.stateListener.trace(configId)
    }

    val stateListener
        get() = dataSourceManager.stateListener

    // Returns null when nothing is registered for the class; callers use ?.let, so absent
    // components are skipped.
    override fun <T> getComponent(clazz: Class<T>): T? {
        return serviceRegistry.get(clazz)
    }


    /**
     * CloudConfig 运行过程中的异常
     */
    override fun handleException(msg: String, throwable: Throwable) {
        // Exceptions are dropped when no ExceptionHandler is registered, and build registers one
        // only when errorHandler is set.
        getComponent(ExceptionHandler::class.java)?.let { it.handleException(msg, throwable) }

    }

    /**
     * 上报统计数据
     */
    override fun recordCustomEvent(
            context: Context,
            categoryId: String,
            eventId: String,
            map: Map<String, String>
    ) {
        getComponent(StatisticHandler::class.java)?.let {
            // A fixed numeric id is passed ahead of the caller's category, event id and map.
            it.recordCustomEvent(
                context,
                20246,
                categoryId,
                eventId,
                map
            )
        }
    }

    /**
     * 登记服务对应的配置，并按需请求更新
     */
    private fun initWithServices(services: Array<out Class<*>>?) {
        // Reached when build reuses a cached instance; a null or empty array does nothing.
        if (services == null || services.isEmpty()) {
            return
        }
        // The list is presized to the number of services, one config id each.
        dataSourceManager.registerConfigs(ArrayList<String>(services.size).apply {
            services.forEach {
                add(getService(it).first)
            }
        })
        // Same skip rule as in the start2 callback: a local cache plus at least one gateway means
        // no request.
        if (useLocalCache && configDataSource.gatewayCount() != 0) {
            logger.info("InitCheckUpdate", "本地存在配置并且已有网关，初始化不进行请求更新")
        } else {
            // Not forced, so the delay policy may defer it.
            requestUpdate(false)
        }
    }

    /**
     * 网络可用且距上次请求足够久，或处于立即模式时请求更新
     * @param force force to request configs from networkServer
     */
    fun checkUpdate(force: Boolean): Boolean {
        // Example: network up, last success 60 s ago, force false, so canRequestUpdate refuses and
        // false returns without a request; immediateMode skips both the network and throttle
        // checks.
        return if ((isNetworkAvailable && canRequestUpdate(force)) || immediateMode) {
            requestUpdate(force)
        } else false
    }

    /**
     * 在主线程调用时切换到任务线程执行初始化
     */
    private fun start() {
        // Initialization is moved off the main thread; on any other thread it runs inline.
        if (ProcessUtils.isMainThread()) {
            TaskDispatchers.execute(Runnable {
                // The text reports where start was called from, not where start2 runs.
                AppLogger.info("CloudConfigCtrl", " running Main Thread")
                start2()
            })
        } else {
            AppLogger.info("CloudConfigCtrl", "running IO Thread")
            start2()
        }
    }

    /**
     * 主要进行的工作：内部主要功能。
     */
    private fun start2() {
        // Cache setup comes first in start2, before any config loading.
        ConfigCache.init(context, config.cacheParams())
        // delayRetryCheck is the value stored by Builder.setDebuggable.
        delayPolicy.init(delayRetryCheck, intervalKey, lastCheckKey)


        // Builder.build always registers a ConfigUpdater, so the attach runs for instances it
        // builds.
        getComponent(ConfigUpdater::class.java)?.attach(this)

        // 监听网络变化
        if (netReceiverEnabled) {
            // Registration happens only when netReceiverEnabled is true, which defaults to false
            // in Builder.
            val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            netStateReceiver = NetStateChangeReceiver(this, configDataSource)
            // Only senders holding CHANGE_NETWORK_STATE reach the receiver; with no scheduler
            // handler, onReceive runs on the main thread.
            context.registerReceiver(netStateReceiver, filter, Manifest.permission.CHANGE_NETWORK_STATE, null, Context.RECEIVER_EXPORTED)
        }
        VersionInfo.saveSdkVersion(context, "2.4.2.4")


        // build registers either the given policy or DefaultRetryPolicy, so this init runs for
        // built instances.
        getComponent(RetryPolicy::class.java)?.let {
            it.init(this, context, config.retryParams())
        }

        // 调用初始化
        val configs = services.map { serviceClass ->
            getService(serviceClass).first
        }


        // The callback's first argument is ignored; stateListener must be invoked by this code.
        dataSourceManager.initConfigs(context, sources, configs) { _, stateListener: () -> Unit ->
            if (!debuggable) {
                // Non-debuggable instances are marked initialized before stateListener runs, so
                // notifyConfigChanged works during it.
                initialized.set(true)
            }
            stateListener.invoke()

            // Offline: mark initialized and tell the data source manager the update was skipped.
            if (!isNetworkAvailable) {
                initialized.compareAndSet(false, true)
                dataSourceManager.onUpdateSkipped()
            } else if (useLocalCache && configDataSource.gatewayCount() != 0) {
                //localCache存在并且当前的网关数量不为0
                logger.info("InitCheckUpdate", "本地存在配置并且已有网关，初始化不进行请求更新")
            } else {
                logger.info("InitCheckUpdate", "初始化进行请求更新")
                // If the delay policy defers this request, result is false and onUpdateSkipped
                // runs even though a delayed request is pending.
                val result = requestUpdate(false)
                // compareAndSet leaves the flag as is if it was already true.
                initialized.compareAndSet(false, true)
                logInfo("on ConfigInstance initialized , net checkUpdating ${if (result) "success" else "failed"}, and fireUntilFetched[$debuggable]\n")
                if (!result) {
                    dataSourceManager.onUpdateSkipped()
                }
            }
        }

    }


    /**
     * 请求更新指定配置，成功时记录请求时间
     */
    private fun requestConfigs(configs: List<String>): Boolean {
        val updateSuccess = dataSourceManager.checkUpdate(context, configs)
        if (updateSuccess) {
            // Only success moves lastCheckTime, so a failed attempt does not open the 120 s
            // throttle window.
            lastCheckTime = System.currentTimeMillis()
        }
        return updateSuccess
    }

    // Set only in start2 when the receiver is registered.
    private var netStateReceiver: NetStateChangeReceiver? = null


    /**
     * Finds a converter from [inType] to [outType].
     *
     * @param inType input type
     * @param outType output type
     */
    fun <In, Out> getConverter(inType: Type, outType: Type): EntityConverter<In, Out> {
        // A null skipPast makes the search start at the first factory.
        return findConverter(null, inType, outType)
    }

    // Accepts any object and logs its toString at warn level under the given module tag.
    internal fun logWarning(msg: Any, module: String) {
        logger.warn(module, msg.toString())
    }

    // Private; checkCachedInstance uses it to warn about builder settings that differ from the
    // cached instance.
    private fun logMessage(msg: String) {
        logger.warn("CloudConfig", msg)
    }

    // Info-level counterpart of logWarning, tagged "CloudConfig" unless a module is given.
    internal fun logInfo(msg: Any, module: String = "CloudConfig") {
        logger.info(module, msg.toString())
    }

    fun getCodeConfig(configCode: String): ConfigCode {
        // The code object is built with this controller as context.
        return ConfigCode.create(this, configCode)
    }

    // Collects settings through chained setters; only build turns them into a controller.
    class Builder {
        /**
         * Defaults to RELEASE, so no debug URL is used unless setEnvironment says otherwise.
         */
        private var environment: Environment = Environment.RELEASE
        private var logLevel = LogLevel.LEVEL_ERROR
        private var updater: ConfigUpdater? = null
        private var region: Region = Region.CN
        private var productId: String = ""
        private var channel: String = ""

        private var assetNames: Array<String>? = null
        private var assetSources: MutableList<ConfigSource> = CopyOnWriteArrayList()

        private var services: Array<out Class<*>>? = null

        private var errorHandler: ExceptionHandler? = null
        private var statisticHandler: StatisticHandler? = null
        /**
         * Passed to the controller as interval, which reaches DataSourceManager.create.
         */
        private var cacheSize: Int = 100

        /**
         * Left at the default, registerServices returns without registering anything.
         */
        private var serviceFactory: ServiceFactory = ServiceFactory.defaultFactory()
        private var dataProviderFactory: DataProviderFactory<*> = DataProvider.defaultFactory()
        private var entityConverterFactory = ConverterDefaults.defaultEntityConverterFactory()
        /**
         * Starts with the default adapter already in the list.
         */
        private var entityAdaptFactories: MutableList<EntityAdapter> = CopyOnWriteArrayList<EntityAdapter>().apply {
            add(DefaultEntityAdapter.factory())
        }
        private var params: AppInfo = AppInfo()
        private var httpClient: HttpClient = HttpClient.defaultClient()
        private var networkCallback: NetworkCallback = NetworkCallback.defaultCallback()
        private var debuggable: Boolean = false
        private var netReceiverEnabled: Boolean = false
        /**
         * While empty, createConfigParams takes the device id from AppDeviceInfo.
         */
        private var hostName = ""
        private var useLocalCache: Boolean = false
        private var delayRetryCheck = false
        /**
         * Zero or less makes createConfigParams use the device's default retry count.
         */
        private var maxRetry = 0
        private var retryPolicy: RetryPolicy? = null

        /**
         * 外部配置environment
         */
        fun setEnvironment(env: Environment): Builder {
            // A debug environment forces verbose logging, so a later setLogLevel call overrides
            // it, while an earlier one is overwritten.
            environment = env
            if (env.isDebug()) {
                setLogLevel(LogLevel.LEVEL_VERBOSE)
            }
            return this
        }

        fun setRetryPolicy(mIRetryPolicy: RetryPolicy): Builder {
            retryPolicy = mIRetryPolicy
            return this
        }

        fun setDebuggable(delayRetry: Boolean): Builder {
            // Stores its argument in delayRetryCheck, which start2 hands to delayPolicy.init.
            delayRetryCheck = delayRetry
            return this
        }

        fun setLogLevel(logLevel: LogLevel): Builder {
            this.logLevel = logLevel
            return this
        }

        fun setProductId(productId: String): Builder {
            this.productId = productId
            return this
        }

        fun setParams(params: AppInfo): Builder {
            this.params = params
            return this
        }


        class AssetInputProvider(private val assetName: String, private val context: Context) :
                ConfigSource {
            /**
             * Reads the whole asset on every call through the application context's assets.
             */
            override fun readBytes(): ByteArray? {
                val input = context.applicationContext.assets.open(assetName)
                val bytes = input.readBytes()
                input.close()
                return bytes
            }
        }

        @Synchronized
        fun build(context: Context): CloudConfigCtrl {
            // isBlank rejects both empty and whitespace-only ids.
            if (productId.isBlank()) {
                throw IllegalArgumentException("ensure you have set correct product id before use configs!")
            }
            // The key combines the app params with the product id; builds with an equal key share
            // one instance.
            val instanceKey = params.instanceKey(productId)

            with(getInstanceMap()) {
                // Only a reference that is still live is reused; a cleared one falls through and
                // gets replaced below.
                if (this[instanceKey]?.get() != null) {
                    val cloudInstance = this[instanceKey]!!.get()!!
                    // Differences are only logged, and services given to this builder are still
                    // registered on the cached instance.
                    checkCachedInstance(cloudInstance)
                    return cloudInstance
                }
            }

            // Without an explicit updater, a debug environment uses the resolver with its config
            // URL and any other uses the region's updater, CN by default.
            if (updater == null) {
                updater = if (environment.isDebug()) {
                    ConfigResolverAdapter(environment.configUrl())
                } else {
                    region.updater()
                }
            }

            // Each asset name becomes a ConfigSource appended to assetSources, the list handed to
            // the controller.
            assetNames?.run {
                assetSources.addAll(map { name ->
                    AssetInputProvider(name, context)
                }.toList())
            }

            val logger = CloudLogger(logLevel, "NearX.CloudConfig($productId)")
            // The shared AppLogger is pointed at the most recently built logger.
            AppLogger.setLogger(logger)

            // Falls back to the given context when no application context is found.
            val cloudContext = ProcessUtils.getAppContext(context) ?: context
            val cloudConfigCtrl = CloudConfigCtrl(
                    context = cloudContext,
                    environment = environment,
                    logger = logger,
                    interval = cacheSize,
                    dataProviderFactory = dataProviderFactory,
                    entityConverterFactory = entityConverterFactory,
                    entityAdaptFactories = entityAdaptFactories,
                    sources = assetSources,
                    services = services?.toMutableList()
                            ?: CopyOnWriteArrayList(),
                    productId = productId,
                    secret = channel,
                    config = createConfigParams(params, context),
                    debuggable = debuggable,
                    netReceiverEnabled = netReceiverEnabled,
                    hostName = hostName,
                    useLocalCache = useLocalCache,
                    delayRetryCheck = delayRetryCheck
            )

            // Default services.
            cloudConfigCtrl.registerService(
                    StatisticHandler::class.java,
                    statisticHandler ?: DefaultStatisticHandler(context.applicationContext, logger)
            )
            // An ExceptionHandler is registered only when one was set.
            errorHandler?.run {
                cloudConfigCtrl.registerService(ExceptionHandler::class.java, errorHandler!!)
            }
            cloudConfigCtrl.registerService(HttpClient::class.java, httpClient)
            // updater is non-null here because it was filled above when missing.
            cloudConfigCtrl.registerService(ConfigUpdater::class.java, updater!!)

            cloudConfigCtrl.registerService(
                    RetryPolicy::class.java,
                    retryPolicy ?: DefaultRetryPolicy()
            )
            cloudConfigCtrl.registerService(NetworkCallback::class.java, networkCallback)

            // Register passed services.
            services?.run {
                // Passed services are handed on only when the array is non-empty.
                if (isNotEmpty()) {
                    cloudConfigCtrl.registerServices(serviceFactory, *this)
                }
            }

            // start may go on in a background task after this returns, so initialization can still
            // be running when the caller gets the instance.
            cloudConfigCtrl.start()
            // Stored weakly; the caller must keep its own reference to stop the instance being
            // collected.
            getInstanceMap()[instanceKey] = WeakReference<CloudConfigCtrl>(cloudConfigCtrl)
            return cloudConfigCtrl
        }

        /**
         * extract default param for easy use.
         * every product id will use these param
         */
        fun createConfigParams(
                appInfo: AppInfo,
                context: Context
        ): CloudConfigParams {
            val deviceInfo = DeviceInfo(context)

            val defaultMaxRetry = deviceInfo.defaultMaxRetry()
            // Example: maxRetry 3 gives 3 retries, while 0 falls back to the device default.
            val retryCount = if (this.maxRetry > 0) this.maxRetry else defaultMaxRetry

            // A non-empty hostName is sent in place of the device id.
            val deviceId = if (hostName.isNotEmpty()) hostName else AppDeviceInfo.deviceId

            val sysTime = deviceInfo.osVersion()
            val sysUtc = deviceInfo.romVersion()

            // Region is trimmed and uppercased, so " cn " becomes "CN"; versionCode % 10000 keeps
            // the last four digits, for example 1234567 becomes 4567.
            return CloudConfigParams(
                    deviceId,
                    appInfo.region().trim().uppercase(),
                    sysTime,
                    retryCount, appInfo.channelId(), appInfo.buildNo(),
                    null, 0,
                    sysUtc,
                    null, appInfo.versionCode() % 10000, 0,
                    appInfo.customParams().toMutableMap()
            )
        }

        /**
         * 复用已缓存实例时，检查配置是否与该实例一致
         */
        fun checkCachedInstance(cloudInstance: CloudConfigCtrl) {
            // Each mismatch is only logged; the cached instance keeps its original settings.
            if (environment != cloudInstance.environment) {
                cloudInstance.logMessage("you have set different apiEnv with same cloudInstance[$productId], current env is ${cloudInstance.environment}")
            }
            if (httpClient != cloudInstance.getComponent(HttpClient::class.java)) {
                cloudInstance.logMessage("you have reset httpClient with cloudInstance[$productId]")
            }
            // Handlers left null on this builder skip the comparison.
            if (errorHandler != null && errorHandler != cloudInstance.getComponent(ExceptionHandler::class.java)) {
                cloudInstance.logMessage("you have reset ExceptionHandler with cloudInstance[$productId]")
            }
            if (statisticHandler != null && statisticHandler != cloudInstance.getComponent(StatisticHandler::class.java)) {
                cloudInstance.logMessage("you have reset StatisticHandler with cloudInstance[$productId]")
            }
            if (retryPolicy != null && retryPolicy != cloudInstance.getComponent(RetryPolicy::class.java)) {
                cloudInstance.logMessage("you have reset IRetryPolicy with cloudInstance[$productId]")
            }
            if (networkCallback != cloudInstance.getComponent(NetworkCallback::class.java)) {
                cloudInstance.logMessage("you have reset INetworkCallback with cloudInstance[$productId]")
            }
            // Comparisons use equals; the adapter lists are compared element by element.
            if (dataProviderFactory != cloudInstance.dataProviderFactory) {
                cloudInstance.logMessage("you have set different dataProviderFactory with same cloudInstance[$productId]..")
            }
            if (entityConverterFactory != cloudInstance.entityConverterFactory) {
                cloudInstance.logMessage("you have set different entityConverterFactory with same cloudInstance[$productId]..")
            }
            if (entityAdaptFactories != cloudInstance.entityAdaptFactories) {
                cloudInstance.logMessage("you have set different entityAdaptFactories with same cloudInstance[$productId]..")
            }

            // Register passed services.
            if (serviceFactory != ServiceFactory.defaultFactory() && services?.isNotEmpty() == true) {
                val notNullServices = services
                // Services are registered on the cached instance only when a non-default factory
                // was set.
                cloudInstance.registerServices(serviceFactory, *notNullServices!!)
            }

            // Registers the services' config ids and may request an update; a null array makes it
            // return at once.
            cloudInstance.initWithServices(services)
            cloudInstance.logger.debug("CloudConfig", "use cached cloudConfig Instance...")
        }
    }

    companion object {
        internal var defaultInterval = 90000
        /**
         * Created lazily once and shared by every Builder in the process.
         */
        private val instanceMap: InstanceMap by lazy { InstanceMap() }

        internal fun getInstanceMap(): InstanceMap {
            return instanceMap
        }
    }

}
