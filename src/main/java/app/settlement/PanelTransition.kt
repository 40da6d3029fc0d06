/*
 * Drives a panel's enter and exit motion with three c_2 springs each, on scale X, scale Y and
 * translation Y. Both directions hand every spring to AnimationManager under panel.hashCode(), so
 * cancelAnimationsByView can stop it. On entry, the panel starts at 4x scale with a computed
 * downward offset and springs back to its resting state. On exit, it springs from 1x toward 3x and
 * an offset computed with different factors. This object also implements b_2.q_2. Entry passes it
 * to each spring, and a() counts those callbacks so the stored end listener fires once, after the
 * last of the three.
 */
package app.settlement

import android.view.View
import app.resource.ResIds
import s1.b_2
import s1.c_2
import s1.d_2

object PanelTransition : b_2.q_2 {
    /**
     * Set to 3 when entry starts and decremented in a(); a() forwards only when this hits exactly
     * 0.
     */
    private var counter = 0
    private var endListener: b_2.q_2? = null

    /**
     * The enter and exit branches differ only in the values passed to g and h; both pass 0f to d
     * and 1f to e.
     */
    private fun createSpringConfig(targetValue: Float, isEnter: Boolean): d_2 {
        return d_2().apply {
            f(targetValue)
            if (isEnter) {
                d(0f)
                g(0.4f)
                e(1f)
                h(246.74f)
            } else {
                d(0f)
                g(0.5f)
                e(1f)
                h(157.91f)
            }
        }
    }

    /**
     * Before layout, height is 0, so the max-height dimension is used instead.
     */
    private fun getPanelHeight(panel: View): Float {
        val panelHeight = panel.height
        return if (panelHeight <= 0) {
            panel.resources.getDimensionPixelSize(ResIds.main_app_panel_max_height).toFloat()
        } else {
            panelHeight.toFloat()
        }
    }


    /**
     * Worked case with fixedScale 4: height 400 and halfPeekHeight 600 give 400*5/2 = 1000; height
     * 800 gives 4*600 + 1.5*800 = 3600.
     */
    private fun computeOffset(
        panel: View,
        fixedScale: Float,
        screenScale: Float,
        bottomMargin: Float
    ): Float {
        val height = getPanelHeight(panel) // 是一个动态计算值
        val halfPeekHeight = AnimationUtils.getLayoutSpan(panel) * screenScale - bottomMargin
        return if (height <= halfPeekHeight) {
            height * (fixedScale + 1f) / 2f
        } else fixedScale * halfPeekHeight + (fixedScale - 1f) / 2f * height
    }


    @JvmStatic
    fun setEndListener(listener: b_2.q_2?) {
        endListener = listener
    }

    @JvmStatic
    fun animateIn(panel: View?) {
        if(panel == null) return

        // The panel is moved to its starting scale and offset right away, so it is never drawn at
        // rest before the springs begin.
        val translationY = computeOffset(panel, 4f, 1f, 0f)

        panel.scaleX = 4f
        panel.scaleY = 4f
        panel.translationY = translationY

        // Starting the springs is deferred with post, so they begin after the current message
        // finishes.
        panel.post { runEnterAnimations(panel,0f,translationY) }
    }

    private fun runEnterAnimations(panel: View, endTranslationY: Float, translationY: Float) {
        // The value 3 matches the three springs below that receive this object through b().
        counter = 3

        val scaleXSpring = c_2(
            panel,
            b_2.r,
            1f
        ).o(4f)
            .p(0f)
            .A(createSpringConfig(1f, true))

        val scaleYSpring = c_2(
            panel,
            b_2.s,
            1f
        ).o(4f)
            .p(0f)
            .A(createSpringConfig(1f, true))

        val translationYSpring = c_2(
            panel,
            b_2.p,
            endTranslationY
        ).o(translationY)
            .p(0f)
            .A(createSpringConfig(endTranslationY, true))

        translationYSpring.b(this)
        translationYSpring.r()
        // Every spring is stored under panel.hashCode(), the key AnimationManager's cancel lookup
        // uses.
        AnimationManager.addSpringAnimation(panel.hashCode(), translationYSpring)
        scaleXSpring.b(this)
        scaleXSpring.r()
        AnimationManager.addSpringAnimation(panel.hashCode(), scaleXSpring)
        scaleYSpring.b(this)
        scaleYSpring.r()
        AnimationManager.addSpringAnimation(panel.hashCode(), scaleYSpring)
    }

    @JvmStatic
    fun animateOut(panel: View?) {
        if(panel == null) return
        // Here the factors are 3f, 1.23f and -80f; the negative bottomMargin raises halfPeekHeight
        // by 80 before the comparison.
        val translationY = computeOffset(panel, 3f, 1.23f, -80f)

        val springAnim1 = c_2(panel, b_2.r, 3f)
            .o(1f)
            .p(0f)
            .A(createSpringConfig(3f, false))
        val springAnim2 = c_2(panel, b_2.s, 3f)
            .o(1f)
            .p(0f)
            .A(createSpringConfig(3f, false))
        val springAnim3 = c_2(panel, b_2.p, translationY)
            .o(0f)
            .p(0f)
            .A(createSpringConfig(translationY, true))
        springAnim3.r()
        AnimationManager.addSpringAnimation(panel.hashCode(), springAnim3)
        springAnim1.r()
        AnimationManager.addSpringAnimation(panel.hashCode(), springAnim1)
        springAnim2.r()
        AnimationManager.addSpringAnimation(panel.hashCode(), springAnim2)
    }

    /**
     * Arguments passed on to endListener come from whichever callback brought the counter to 0.
     */
    override fun a(animation: b_2<*>?, canceled: Boolean, value: Float, velocity: Float) {
        counter--
        if (counter == 0) {
            endListener?.a(animation, canceled, value, velocity)
        }
    }

    /**
     * Returns how many of the entry callbacks have not yet arrived.
     */
    fun getPendingCount(): Int {
        return counter
    }

}
