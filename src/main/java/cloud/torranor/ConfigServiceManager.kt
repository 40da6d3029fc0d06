/*
 * Resolves a configuration service pair for each service class and caches every result, so later
 * calls for the same class skip parsing. A parser registered for the class through registerParsers
 * is used when present, otherwise the default parser. registerParsers first checks a custom parser
 * by reporting every class whose resolved code is null or empty. It then maps the parser only to
 * classes not yet registered, so the first registration for a class wins. The ConfigHelper is
 * built lazily on the first getConfigHelper call.
 */
package cloud.torranor

import validation.ConfigValidator
import cloudconfig.ApiEnv
import cloudconfig.CloudConfigCtrl
import logging.Logger
import parser.ConfigParser
import helper.ConfigHelper
import java.lang.reflect.Method
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

internal class ConfigServiceManager(
    private val cloudConfigCtrl: CloudConfigCtrl
) : ConfigParser {

    val methodCache = ConcurrentHashMap<Method, Any>()

    val listeners = CopyOnWriteArrayList<Any>()

    val serviceParsers = ConcurrentHashMap<Class<*>, ConfigParser>()

    private val serviceCache = ConcurrentHashMap<Class<*>, Pair<String, Int?>>()

    /**
     * Lookup order is the cache, then the registered parser, then the default parser; a parser
     * registered after a class is already cached has no effect on that class.
     */
    override fun resolveConfigService(service: Class<*>): Pair<String, Int?> {
        return if (serviceCache.containsKey(service)) {
            serviceCache[service]!!
        } else {
            var parser = serviceParsers.get(service)
            if (parser == null) {
                parser = ConfigParser.defaultParser()
            }
            val value = parser.resolveConfigService(service)
            serviceCache[service] = value
            value
        }
    }

    private val parserHolder = lazy {
        ConfigHelper(cloudConfigCtrl, cloudConfigCtrl.logger)
    }

    fun getConfigHelper(): ConfigHelper = parserHolder.value

    fun registerParsers(parser: ConfigParser?, apiEnv: ApiEnv, logger: Logger, vararg clazz: Class<*>) {
        if (parser != null) {
            clazz.forEach {
                val resolveConfigService = parser.resolveConfigService(it)
                if (resolveConfigService.first.isNullOrEmpty()) {
                    ConfigValidator.report(
                        "custom configParser ${it.name}"
                                + " configCode must not be null or empty !!!", apiEnv, logger
                    )
                }
            }
        }
        val list = clazz.filter {
            !serviceParsers.containsKey(it)
        }.toList()
        list.forEach {
            serviceParsers[it] = parser ?: ConfigParser.defaultParser()
        }
    }
}
