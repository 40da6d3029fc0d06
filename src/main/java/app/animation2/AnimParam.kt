/*
 * Holds one animation parameter: its name, default value, interpolator, duration, delay and
 * interpolation label. Equality and hashing cover all six fields, so two params built separately
 * with the same values match as keys.
 */
package app.animation2

import android.animation.TimeInterpolator

class AnimParam<T>(val name: String, val defaultValue: T, var interpolator: TimeInterpolator, val duration: Long = 0L, val delay: Long = 0L, val ipol: String = "bezier") {
    override fun equals(other: Any?): Boolean {
        // 1. 自反性检查：如果是同一个对象，直接返回 true
        if (this === other) return true

        // 2. 类型检查和空检查：如果 other 不是同类型或为 null，返回 false
        if (other !is AnimParam<*>) return false

        // 3. 逐字段比较
        if (name != other.name) return false
        if (defaultValue != other.defaultValue) return false
        if (interpolator != other.interpolator) return false
        if (duration != other.duration) return false
        if (delay != other.delay) return false
        if (ipol != other.ipol) return false

        // 4. 所有字段都相等，返回 true
        return true
    }

    /**
     * 计算哈希码。必须与 equals() 保持一致。
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        // A null default adds 0 to the hash. Every other field uses its own hashCode, which keeps
        // the hash consistent with equals.
        result = 31 * result + (defaultValue?.hashCode() ?: 0)
        result = 31 * result + interpolator.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + delay.hashCode()
        result = 31 * result + ipol.hashCode()
        return result
    }

    override fun toString(): String {
        return "Param(name=$name, defaultValue=$defaultValue, interpolator=$interpolator, duration=$duration, delay=$delay, ipol=$ipol)"
    }

}
