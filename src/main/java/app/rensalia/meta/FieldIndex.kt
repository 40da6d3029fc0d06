/*
 * Retained at runtime so reflection can read each field's index, default 0.
 */
package app.rensalia.meta

/**
 * 该注解用于属性绑定
 * index 用于表示该字段的索引值
 */
@Target(AnnotationTarget.FIELD)
@Retention(
    AnnotationRetention.RUNTIME
)
annotation class FieldIndex(
    val index: Int = 0
)
