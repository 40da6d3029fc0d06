// Stand-in for the vendor cloud-config SDK's config helper: holds the controller and its logger.
package helper

import cloudconfig.CloudConfigCtrl
import cloudconfig.log.CloudLogger

class ConfigHelper(val ctrl: CloudConfigCtrl, val logger: CloudLogger)
