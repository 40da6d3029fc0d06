/*
 * Binds a preference row that shows a looping guide animation plus a fixed title and subtitle. On
 * each bind it looks up the three views in the holder, picks an animation asset from the device
 * form and night mode, and sets both texts from string resources. The last asset and the view it
 * was played on are remembered, so rebinding onto the same view with the same asset does not
 * restart playback.
 */
package com.oplus.zalviro.settings.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import app.ids2.StringIds
import app.ids2.ViewIds
import app.util2.DeviceUtils
import com.coui.appcompat.preference.COUIPreference
import com.oplus.anim.EffectiveAnimationView
import uimode.UiModeUtil
import androidx.preference.PreferenceViewHolder

class ZalviRoSettingPreference : COUIPreference {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        0
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    /**
     * Replaced on every bind; null when the layout lacks the view or it has another type, and the
     * matching update then does nothing.
     */
    private var animationView: EffectiveAnimationView? = null
    private var mainTitleView: TextView? = null
    private var subtitleView: TextView? = null
    /**
     * animationFile and animatedView record what was last played and on which view.
     */
    private var animationFile: String? = null
    private var animatedView: EffectiveAnimationView? = null

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        animationView = holder.findViewById(ViewIds.color_ep_guide_animation) as? EffectiveAnimationView
        mainTitleView = holder.findViewById(ViewIds.settings_mainTitle) as? TextView
        subtitleView = holder.findViewById(ViewIds.settings_subtitle) as? TextView
        updateAnimation()
        updateMainTitle()
        updateSubtitle()
    }

    private fun updateAnimation() {
        val isNightMode = UiModeUtil.isNightMode(context)
        // 平板
        val file = if (DeviceUtils.isTablet) {
            if (isNightMode) {
                "guide_tablet_night.json"
            } else {
                "guide_tablet.json"
            }
        } else {
            // 手机
            if (DeviceUtils.isFolded(context)) {
                if (isNightMode) {
                    "guide_fold_night.json"
                } else {
                    "guide_fold.json"
                }
            } else {
                if (isNightMode) {
                    "guide_night.json"
                } else {
                    "guide.json"
                }
            }
        }

        // 相同动画不更新
        if (animationFile == file && animatedView === animationView) {
            return
        }

        animationView?.let {
            animationView?.setAnimation(file)
            animationView?.setRepeatMode(ValueAnimator.RESTART)
            animationView?.setRepeatCount(ValueAnimator.INFINITE)
            animationView?.playAnimation()
        }
        // Recorded even when animationView is null; a later bind with a real view still plays,
        // because animatedView (null) then differs from it.
        animationFile = file
        animatedView = animationView
    }

    private fun updateMainTitle() {
        mainTitleView?.setText(StringIds.setting_mainTitle)
    }

    private fun updateSubtitle() {
        subtitleView?.setText(StringIds.setting_subtitle)
    }
}
