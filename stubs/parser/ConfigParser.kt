// Stand-in for the vendor cloud-config SDK's service parser: a service class's config code and
// type, from its @ClassConfig annotation.
package parser

import app.rensalia.meta.ClassConfig

interface ConfigParser {
    fun resolveConfigService(service: Class<*>): Pair<String, Int?>

    companion object {
        private val DEFAULT = object : ConfigParser {
            override fun resolveConfigService(service: Class<*>): Pair<String, Int?> {
                val config = service.getAnnotation(ClassConfig::class.java)
                return Pair(config?.configCode.orEmpty(), config?.type)
            }
        }

        fun defaultParser(): ConfigParser = DEFAULT
    }
}
