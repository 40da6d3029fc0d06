// Stand-ins for the vendor cloud-config SDK around CloudConfigCtrl (environment, service registry).
// The SDK's real server is not reachable; the stand-ins talk to the configuration server that a
// setting names (see api/Region.kt) and keep what it serves on this device.
package cloudconfig

/** The SDK's API environment, as the config validator names it. */
interface ApiEnv {
    fun isDebug(): Boolean
}

enum class Environment : ApiEnv {
    RELEASE, TEST;

    override fun isDebug(): Boolean = this != RELEASE

    /** The test environment's server: the one that the setting names. */
    fun configUrl(): String = cloudconfig.api.Region.configuredUrl() ?: ""
}

/** The components a controller was built with, by type. */
class ServiceRegistry {
    private val services = java.util.concurrent.ConcurrentHashMap<Class<*>, Any>()

    fun <T> register(clazz: Class<T>, implementation: T) {
        if (implementation != null) services[clazz] = implementation
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> get(clazz: Class<T>): T? = services[clazz] as T?
}
