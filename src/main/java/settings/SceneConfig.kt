package settings

/**
 * When the address engine is warmed up: after init (initDelay s) and after the AI service
 * disconnects (disconnectDelay s), on OS versions from minSdk on, between startTime and endTime
 * ("HH:mm"). triggerConfig is handed to the engine as it is.
 */
class SceneConfig(
    val isInitTriggerEnabled: Boolean = false,
    val initDelay: Long = 0,
    val isDisconnectTriggerEnabled: Boolean = false,
    val disconnectDelay: Long = 0,
    val minSdk: Int = 0,
    val startTime: String = "00:00",
    val endTime: String = "23:59",
    val triggerConfig: Any? = null
)
