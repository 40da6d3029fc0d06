package app.retry

import android.content.Context
import cloudconfig.CloudConfigCtrl

/**
 * Defines the retry policy interface for cloud configuration operations.
 */
interface RetryPolicy {
    /**
     * Initializes the retry policy with necessary components and configurations.
     *
     * @param cloudConfigCtrl The cloud configuration controller.
     * @param context Android application context.
     * @param map Map of parameters.
     */
    fun init(cloudConfigCtrl: CloudConfigCtrl, context: Context, map: Map<String, String>)

    /**
     * Resets the retry state.
     */
    fun reset()

    /** Notifies the policy of a failed request identified by [tag]. */
    fun updateTag(tag: String)

    /** Retry interval in milliseconds. */
    fun getRetryIntervalMillis(): Long
}
