package app.retry

import android.content.Context
import cloudconfig.CloudConfigCtrl
import u3.NetworkInfo
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Retry policy that periodically checks the network and re-requests the configuration
 * a limited number of times, reporting a failure once no retries are left.
 *
 * @constructor Creates a retry policy with specified attempts and interval
 * @param retryLimit Maximum number of retry attempts to execute (at least 1)
 * @param intervalSeconds Time interval between retries in seconds (30s if not positive)
 */
class CloudRetryPolicy(
    private var retryLimit: Int,
    private var intervalSeconds: Long,
) : RetryPolicy {

    private var context: Context? = null
    private var configController: CloudConfigCtrl? = null
    private var netState = false
    /**
     * A single thread, so retry ticks never overlap each other.
     */
    private var scheduledExecutor: ScheduledExecutorService = Executors.newScheduledThreadPool(1)
    private var networkInfo: NetworkInfo? = null
    private var params: MutableMap<String, String>? = null
    private var currentTag: String = ""
    private var retryFuture: ScheduledFuture<*>? = null
    private var remainingRetries: Int

    // Message constants for status reporting
    private val networkOfflineMsg = "网络处于关闭状态....重试失败"
    private val networkConnectingMsg = "网络处于连接状态....重试失败"

    /**
     * Clamps bad arguments, e.g. retryLimit 0 becomes 1 and intervalSeconds -5 becomes 30.
     */
    init {
        // Validate retry configuration parameters
        if (retryLimit <= 0) retryLimit = 1
        if (intervalSeconds <= 0) intervalSeconds = 30L
        remainingRetries = retryLimit
    }

    /**
     * Starts a new retry cycle when the tag changes.
     */
    override fun updateTag(tag: String) {
        // Repeated failures with the same tag don't restart the cycle; only a new tag does.
        if (currentTag != tag) {
            currentTag = tag
            retryCycle()
        }
    }

    override fun getRetryIntervalMillis(): Long {
        // For example, 30 s gives 30000 ms.
        return 1000 * intervalSeconds
    }

    /**
     * Initializes policy components and network monitoring services.
     */
    override fun init(cloudConfigCtrl: CloudConfigCtrl, context: Context, map: Map<String, String>) {
        this.context = context
        configController = cloudConfigCtrl
        networkInfo = NetworkInfo(context)

        // Works on a copy, so report fields written later never reach the caller's map.
        this.params = map.toMutableMap()

        // reportResult uses params!!, so init must run before any failure is reported.
        this.params!!["net_type"] = NetworkInfo.netType(context)
        this.params!!["client_version"] = "2.4.2.4"
    }

    /**
     * Resets retry counters to initial state.
     */
    override fun reset() {
        remainingRetries = retryLimit
    }

    /**
     * Cancels any active retry operations.
     */
    private fun cancelRetryTask() {
        if (retryFuture != null) {
            configController?.logger?.log(TAG, "custom retry policy cancel Task")
            // Interrupts a running tick; the reference is cleared only when cancel succeeds.
            retryFuture?.cancel(true)?.let {
                if (it) retryFuture = null
            }
        }
    }

    /**
     * Reports retry failure to monitoring systems.
     */
    private fun reportRetryFailure() {
        configController?.recordCustomEvent(
            context!!,
            "10010",
            "10013",
            reportResult(
                if (netState) -10 else -9,
                "false",
                if (netState) networkConnectingMsg else networkOfflineMsg
            )
        )
    }

    /**
     * Creates and schedules the periodic retry task.
     */
    private fun createRetryTask(): ScheduledFuture<*> {
        // The first check runs one interval after scheduling, not immediately.
        return scheduledExecutor.scheduleAtFixedRate({
            if (scheduledExecutor.isShutdown) return@scheduleAtFixedRate

            netState = networkInfo!!.isNetConnected()

            // A tick can be interrupted by cancel(true), including its own cancel in executeRetry.
            if (Thread.currentThread().isInterrupted) {
                configController?.logger?.log(TAG, "custom retry policy exception")
                return@scheduleAtFixedRate
            }

            // While offline the count is refilled and the task keeps ticking.
            if (netState && remainingRetries > 0) {
                // executeRetry cancels this task, so each tag gets at most one retry.
                executeRetry()
            } else {
                remainingRetries = retryLimit
            }
        }, intervalSeconds, intervalSeconds, TimeUnit.SECONDS)
    }

    /**
     * Manages retry cycle initiation and task scheduling.
     */
    private fun retryCycle() {
        // With retryLimit 2 and no reset, tags A and B each get one retry; tag C refills the count
        // and reports a failure instead.
        if (remainingRetries > 0) {
            if (retryFuture != null) cancelRetryTask()
            retryFuture = createRetryTask()
        } else {
            remainingRetries = retryLimit
            reportRetryFailure()
        }
    }

    /**
     * Requests a configuration update and cancels the periodic task.
     */
    private fun executeRetry() {
        configController?.logger?.log(TAG, "custom retry policy netState:$netState start")
        configController?.checkUpdate(true)
        remainingRetries--
        cancelRetryTask()
    }

    /**
     * Fills the report parameters and returns a copy of them.
     */
    private fun reportResult(
        errorCode: Int,
        success: String,
        errorMessage: String
    ): Map<String, String> {
        // Overwrites the previous report's fields in the shared params and returns a snapshot
        // copy.
        with(params!!) {
            put("time_stamp", System.currentTimeMillis().toString())
            put("step", errorCode.toString())
            put("is_success", success)
            put("error_message", errorMessage)
        }
        return params!!.toMap()
    }

    companion object {
        private const val TAG = "CustomPolicyTAG"
    }
}
