// Stand-in for the vendor UI library's spring interpolator: the position of a critically damped
// spring (response 0.4 s) over the animation's time, from 0 to 1.
package spring

import android.animation.TimeInterpolator
import kotlin.math.exp

class SpringInterpolator : TimeInterpolator {
    override fun getInterpolation(input: Float): Float {
        val t = input * 10f
        return (1f - (1f + t) * exp(-t)).coerceIn(0f, 1f)
    }
}
