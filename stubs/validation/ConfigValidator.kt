// Stand-in for the vendor cloud-config SDK's validator: a misuse is an error in a debug
// environment and a log line otherwise.
package validation

import cloudconfig.ApiEnv
import logging.Logger

object ConfigValidator {
    fun report(msg: String, apiEnv: ApiEnv, logger: Logger) {
        if (apiEnv.isDebug()) throw IllegalArgumentException(msg)
        logger.log("ConfigValidator", msg)
    }
}
