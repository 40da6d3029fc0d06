package collections

/**
 * 空的基类
 */
@Suppress("UNUSED")
internal open class MarkerBase
