/*
 * Shared duration and easing curve for the adapters' item animations.
 */
package app.grid

import android.view.animation.PathInterpolator

class AnimationConfig() : ServiceBaseLayout() {

    companion object {
        var duration: Long = 340

        var interpolator = PathInterpolator(0f, 0f, 0.2f, 1f)
    }
}
