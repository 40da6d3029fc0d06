/*
 * Runs the per-item animations of a main panel adapter: a staggered curved entry for each item, a
 * Lottie icon that plays forward and pauses at a fixed progress or plays back in reverse, and the
 * feedback shown when a dragged item is dropped. onDragMove leads to startOverAnimation, or to
 * animateDropToTransferDock and then, 250 ms later, to dropOrPlay; both paths end in showDragOver,
 * which calls adapter.notifyAnimationEnd. overAnimating is set when a drop or over animation
 * starts and cleared only by reset. reduceMotion comes from FeatureOptions.isLightOs and turns off
 * the Lottie playback.
 */
package animation;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.oplus.anim.EffectiveAnimationView;
import com.oplus.zalviro.data.ServiceInfo;

import java.util.HashMap;
import java.util.Map;

import spring.AnimConfig;
import spring.AnimProperty;
import spring.ViewAnimator;

import app.util2.FeatureOptions;
import app.util2.PortalLog;

import app.mainpanel.MainPanelAdapter;

public class AnimationHelper {

    private static final String TAG = "AnimationHelper";

    public final MainPanelAdapter adapter;
    /**
     * Read once in the constructor. When true, bound items get no Lottie playback and the special
     * drop animation is skipped.
     */
    public final boolean reduceMotion;

    public final Map<Integer, ViewAnimator> animators = new HashMap<>();

    /**
     * Lets startOverAnimation report to the adapter only once until reset is called. A drop on the
     * selected position also sets it.
     */
    public boolean overAnimating = false;

    public AnimationHelper(MainPanelAdapter adapter) {
        this.adapter = adapter;
        this.reduceMotion = FeatureOptions.isLightOs(adapter.getContext());
    }

    /**
     * Marks the item's service as first play and touch-playing. It then hides the view and starts
     * the delayed entry, so position 3 begins 150 ms later (3 × 50). The end listener clears the
     * touch flag.
     */
    public void startCurvedScaleIn(MainPanelAdapter.AppViewHolder holder) {
        int pos = holder.getAbsoluteAdapterPosition();
        if (pos == RecyclerView.NO_POSITION) return;
        ServiceInfo info = adapter.getService(pos);
        if (info != null) {
            info.setFirstPlay(true);
            info.setPlayTouch(true);
        }

        holder.itemView.setAlpha(0f);
        // This value matches the 500 start value of the Y spring in playCurvedScaleIn, so the view
        // does not appear at its resting spot before the delayed spring starts.
        holder.itemView.setTranslationY(500f);
        PortalLog.error(TAG, "startCurvedScaleIn start " + pos);
        DockAnimations.postCurvedScaleIn(
                holder.itemView,
                adapter.getScreenWidth(),
                pos,
                null,
                (property, isReverse, startVal, endVal) ->
                        onCurvedScaleInEnd(info, holder, pos, property, isReverse, startVal, endVal));
    }

    /**
     * Called when the TRANSLATION_Y spring ends, because only that spring gets the end listener.
     * Nothing happens when the position had no service.
     */
    public final void onCurvedScaleInEnd(ServiceInfo info, MainPanelAdapter.AppViewHolder holder, int pos,
                                         AnimProperty property, boolean isReverse, float startVal, float endVal) {
        if (info != null) {
            info.setPlayTouch(false);
            adapter.prepareHolder(holder);
            PortalLog.error(TAG, "startCurvedScaleIn end " + pos);
        }
    }

    public void onItemBound(MainPanelAdapter.AppViewHolder holder) {
        if (!reduceMotion) {
            playLottieAnimation(holder, true);
        }
    }

    public void resumeLottie(MainPanelAdapter.AppViewHolder holder, ServiceInfo info) {
        if (!reduceMotion && info.isPlayLottieOver()) {
            playLottieAnimation(holder, false);
        }
    }

    /**
     * Cancels the animation and drops old listeners first, so a recycled holder does not keep a
     * listener tied to an earlier ServiceInfo. With needToPlay it plays forward from 0 and sets
     * playLottieOver. Without it, and only while the adapter is not visible, it plays backward
     * from the pause threshold and clears playLottieOver, so the pause listener no longer stops
     * it.
     */
    public final void playLottieAnimation(MainPanelAdapter.AppViewHolder viewHolder, boolean needToPlay) {
        int pos = viewHolder.getAbsoluteAdapterPosition();
        if (pos == RecyclerView.NO_POSITION) return;
        ServiceInfo info = adapter.getService(pos);
        EffectiveAnimationView animView = viewHolder.getAnimationView();
        if (animView == null) return;
        animView.cancelAnimation();
        animView.removeAllUpdateListeners();
        animView.addAnimatorUpdateListener(animation -> pauseLottieAtThreshold(info, animView, animation));
        if (needToPlay) {
            PortalLog.debug("AnimationHelper", "fileLottieAnimation: playAnimation");
            animView.setProgress(0f);
            animView.setSpeed(1f);
            animView.playAnimation();
            if (info != null) info.setPlayLottieOver(true);
        } else if (!adapter.isVisible()) {
            PortalLog.debug("AnimationHelper", "fileLottieAnimation: resumeAnimation");
            animView.setProgress(0.26666668F);
            animView.setSpeed(-1f);
            animView.resumeAnimation();
            if (info != null) info.setPlayLottieOver(false);
        }
    }
    /**
     * Pauses forward playback once the animated value reaches the threshold, but only while
     * playLottieOver is true. For example, 0.3 with the flag set pauses, while a reverse run has
     * the flag cleared and is ignored. The null check avoids a failed unboxing cast.
     */
    public static void pauseLottieAtThreshold(ServiceInfo info, EffectiveAnimationView animView,
                                              ValueAnimator animation) {
        if (animation.getAnimatedValue() == null) return;
        float value = (float) animation.getAnimatedValue();
        if (info != null && info.isPlayLottieOver() && value >= 0.26666668F) {
            animView.pauseAnimation();
            PortalLog.debug("AnimationHelper", "lottie animation pause");
        }
    }

    /**
     * Does nothing while the panel is hidden or the holder is detached. With no valid selection it
     * goes straight to the over animation. Otherwise only the selected position runs a drop. The
     * item with the special package name gets the sped-up Lottie when motion is allowed and it has
     * an animation view.
     */
    public void onDragMove(MainPanelAdapter.AppViewHolder viewHolder) {
        int pos = viewHolder.getAbsoluteAdapterPosition();
        if (!adapter.isVisible() || pos == RecyclerView.NO_POSITION) return;
        if (adapter.getSelectedPosition() == -1 || !adapter.isSelectedValid()) {
            startOverAnimation(true);
            return;
        }
        ServiceInfo info = adapter.getService(pos);
        boolean isSmartSideBar = false;
        if (info != null) {
            isSmartSideBar = "com.coloros.smartsidebar".equals(info.getPkgName());
            info.setFirstPlay(false);
        }
        if (pos == adapter.getSelectedPosition()) {
            overAnimating = true;
            EffectiveAnimationView animView = viewHolder.getAnimationView();
            if (isSmartSideBar && !reduceMotion && animView != null) {
                info.setPlayLottieOver(true);
                animateDropToTransferDock(animView, pos, viewHolder.itemView);
            } else {
                dropOrPlay(pos, viewHolder.itemView);
            }
        } else {
            startOverAnimation(false);
        }
    }

    public void reset() {
        overAnimating = false;
    }

    /**
     * Only the first immediate call while overAnimating is false reaches the adapter, and it
     * passes NO_POSITION rather than a real position.
     */
    public final void startOverAnimation(boolean immediate) {
        if (immediate && !overAnimating) {
            PortalLog.debug("AnimationHelper", "startOverAmination:" + immediate);
            overAnimating = true;
            showDragOver(RecyclerView.NO_POSITION);
        }
    }

    /**
     * Resumes from the pause threshold at triple speed with no pause listener attached, so it runs
     * to the end. After 250 ms it continues with the same position and view.
     */
    public final void animateDropToTransferDock(EffectiveAnimationView animView, int pos, View imgView) {
        animView.cancelAnimation();
        animView.removeAllUpdateListeners();
        animView.setProgress(0.26666668F);
        animView.setSpeed(3f);
        animView.resumeAnimation();
        PortalLog.debug(TAG, "dropToTransferDock animation start");
        animView.postDelayed(() -> onDropDelayed(pos, imgView), 250L);
    }

    public final void onDropDelayed(int pos, View imgView) {
        PortalLog.debug(TAG, "dropToTransferDock drag over delay");
        dropOrPlay(pos, imgView);
    }

    /**
     * While the adapter is scrolling, the fade is skipped and NO_POSITION is reported instead of
     * pos.
     */
    public final void dropOrPlay(int pos, View imgView) {
        if (adapter.isScrolling()) {
            showDragOver(RecyclerView.NO_POSITION);
        } else {
            runCurvedScale(pos, imgView);
        }
    }

    public final void runCurvedScale(int pos, View imgView) {
        // A stiff, critically damped spring (response 0.1 s) fades the dropped item from 1 to 0.
        AnimConfig config = new AnimConfig()
                .setFinalPosition(0f)
                .setResponse(0.1f)
                .setBounce(0f)
                .setDampingRatio(1f)
                .setStiffness(3947.84F);
        new ViewAnimator(imgView, AnimProperty.ALPHA, 0f)
                .setStartValue(1f)
                .setStartVelocity(0f)
                .setSpring(config)
                .start();
        // The adapter is notified at once and does not wait for the alpha spring to finish.
        showDragOver(pos);
    }

    public final void showDragOver(int pos) {
        PortalLog.debug(TAG, "showDragOverDo:" + pos);
        adapter.notifyAnimationEnd(pos);
    }
}
