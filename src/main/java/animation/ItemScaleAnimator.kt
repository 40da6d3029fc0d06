/*
 * Animates the icons of app items in a RecyclerView to new scales and raises each item as its icon
 * grows. animateItems keeps per-index state in animInfos and either applies a scale at once or
 * builds a spring. The spring writes through scaleProperty, which stores the value and calls
 * applyScale on the AppViewHolder now bound to that index. Values travel through the spring
 * multiplied by 40 and are divided by 40 on the way back, so a scale of 1.2 moves as 48.
 */
package animation

import android.view.animation.PathInterpolator
import androidx.dynamicanimation.animation.FloatPropertyCompat
import androidx.recyclerview.widget.RecyclerView
import spring.AnimConfig
import spring.ViewAnimator
import app.mainpanel.MainPanelAdapter

class ItemScaleAnimator(val recyclerView: RecyclerView) {

    companion object {

        private val interpolator = PathInterpolator(0.3f, 0f, 0.7f, 1f)

    }

    private var baseDensity: Float = 1f

    init {
        baseDensity = recyclerView.context.resources.displayMetrics.density
    }

    private val animInfos =
        mutableMapOf<Int, InfoPair>()

    private val scaleProperty = object : FloatPropertyCompat<Int>("scale") {
        override fun getValue(t: Int?): Float {
            return animInfos[t]?.itemAnimInfo?.scale ?: 1f
        }

        override fun setValue(t: Int?, v: Float) {
            animInfos[t]?.itemAnimInfo?.scale = v / 40
            t?.let {
                applyScale(it, v / 40)
            }
        }
    }

    private fun createSpring(index: Int, start: Float, end: Float) =
        ViewAnimator(index, scaleProperty, end)
            .setStartValue(start)
            .setSpring(
                AnimConfig()
                    .setFinalPosition(end)
                    .setBounce(0f)
                    .setResponse(
                        0.2f
                    )
                    .setStiffness(
                        986.96f
                    )
                    .setDampingRatio(1f)
            )


    private fun applyScale(index: Int, scale: Float) {
        val holder = recyclerView.findViewHolderForAdapterPosition(index)
        if (holder is MainPanelAdapter.AppViewHolder) {

            holder.iconView.pivotX = holder.iconView.width / 2f // Pivot from center
            holder.iconView.pivotY = holder.iconView.height.toFloat() // Pivot from the bottom

            holder.iconView.scaleX = scale
            holder.iconView.scaleY = scale

            // Scale 1 gives progress 0, and any scale of 1.23 or more gives 1; the eased value
            // then sets how far the item rises.
            val progress = ((scale - 1f) / 0.23000002f).coerceIn(0f, 1f)

            val ay = interpolator.getInterpolation(progress)

            val cy = 11.987007f.coerceAtLeast(0f) - (-5.699997f).coerceAtLeast(0f)

            val animY = cy * ay

            // The clamped term is 0, so y is -11.987007 times the eased progress times density; at
            // full progress and density 2 the item sits near -23.97 px.
            val y = -((-5.699997f).coerceAtLeast(0f) + animY) * baseDensity

            holder.itemView.y = y
        }
    }

    fun animateItems(
        newItemAnimInfos: List<ItemAnimInfo>,
        currentState: Int
    ) {
        newItemAnimInfos.forEach { newItemInfo ->
            val currentScale = animInfos[newItemInfo.index]?.itemAnimInfo?.scale ?: 1f

            // An index whose spring is still running is left alone, and its new target is ignored
            // for this call.
            if (true == animInfos[newItemInfo.index]?.springAnimation?.isRunning) {
                return@forEach
            }
            animInfos[newItemInfo.index]?.springAnimation = null
            // An index with no stored state starts from scale 1, so asking a fresh index for scale
            // 1 does nothing.
            if (currentScale == newItemInfo.scale) return@forEach

            animInfos[newItemInfo.index]?.let {
                it.targetScale = newItemInfo.scale
            } ?: let {
                animInfos[newItemInfo.index] = InfoPair(
                    ItemAnimInfo(
                        newItemInfo.index,
                        currentScale
                    ),
                    null,
                    newItemInfo.scale
                )
            }


            // In state 2 the value jumps straight to the target with no spring.
            if (currentState == 2) {
                scaleProperty.setValue(newItemInfo.index, newItemInfo.scale * 40)
            }
            else {
                animInfos[newItemInfo.index]?.springAnimation =
                    createSpring(newItemInfo.index, currentScale * 40, newItemInfo.scale * 40)
            }
        }
        // Starts every stored spring that is non-null, including springs kept from earlier calls
        // for indexes absent from this list.
        animInfos.forEach {
            it.value.springAnimation?.start()
        }
    }
}
