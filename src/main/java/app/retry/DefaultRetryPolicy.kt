package app.retry

import android.content.Context
import cloudconfig.CloudConfigCtrl

/**
 * Default retry policy with a fixed 30 second interval that only logs failed requests.
 */
class DefaultRetryPolicy : RetryPolicy {
    private var configController: CloudConfigCtrl? = null

    /**
     * Logs the failed request.
     */
    override fun updateTag(tag: String) {
        // Before init the controller is null, so the failure goes unlogged.
        configController?.logger?.log(TAG, "request failed.....default policy catch")
    }

    override fun getRetryIntervalMillis(): Long {
        // Fixed 30 s, which is 30 × 1000 = 30000 ms, with no growth between attempts.
        return 30 * 1000L
    }

    /**
     * Keeps the controller for logging.
     */
    override fun init(cloudConfigCtrl: CloudConfigCtrl, context: Context, map: Map<String, String>) {
        this.configController = cloudConfigCtrl
    }

    /**
     * Does nothing.
     */
    override fun reset() {
        // No state tracking in default implementation
    }

    companion object {
        private const val TAG = "DefaultRetryPolicyTAG"
    }
}
