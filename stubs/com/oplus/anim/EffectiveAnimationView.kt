// Stand-in for the vendor's animation-file view (it plays JSON animations from the assets): the
// animation files are plain placeholders here, so the view shows its image and plays a progress
// animator from 0 to 1 over the animation's length, which its listeners hear.
package com.oplus.anim

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

open class EffectiveAnimationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    private val animator = ValueAnimator.ofFloat(0f, 1f).setDuration(1000)
    var animationName: String? = null
        private set

    fun setAnimation(assetName: String) {
        animationName = assetName
    }

    fun setProgress(progress: Float) {
        animator.setCurrentFraction(progress)
    }

    fun setSpeed(speed: Float) {
        animator.duration = (1000 / speed.coerceAtLeast(0.01f)).toLong()
    }

    fun setRepeatMode(mode: Int) {
        animator.repeatMode = mode
    }

    fun setRepeatCount(count: Int) {
        animator.repeatCount = count
    }

    fun addAnimatorUpdateListener(listener: ValueAnimator.AnimatorUpdateListener) = animator.addUpdateListener(listener)
    fun removeAllUpdateListeners() = animator.removeAllUpdateListeners()
    fun playAnimation() = animator.start()
    fun resumeAnimation() = if (animator.isStarted) animator.resume() else animator.start()
    fun pauseAnimation() = animator.pause()
    fun cancelAnimation() = animator.cancel()
    val isAnimating: Boolean get() = animator.isRunning
}
