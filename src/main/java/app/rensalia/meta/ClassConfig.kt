/*
 * Retained at runtime so reflection can read configCode and type from a class.
 */
package app.rensalia.meta

/**
 * 类注解，携带配置码与类型<br></br>
 * 字段注解见 [FieldIndex]
 */
@Target(AnnotationTarget.CLASS)
@Retention(
    AnnotationRetention.RUNTIME
)
annotation class ClassConfig(
    val configCode: String = "",
    val type: Int = 0
)
