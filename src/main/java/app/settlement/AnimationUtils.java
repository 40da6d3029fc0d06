/*
 * Drives a press-down and a release effect on a view that must be an ImageView. Each effect starts
 * one 300 ms ValueAnimator and three spring animations on the properties b_2.r, b_2.s and b_2.p.
 * On every frame the ValueAnimator repaints a black GradientDrawable background and the image
 * alpha. Every started animation is registered with AnimationManager under the view's hashCode, so
 * all effects on one view share a key. The b_2.p spring moves between 0 and the value from
 * getCenterOffset, which builds on getLayoutSpan and the window insets.
 */
package app.settlement;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import app.resource.ResColors;
import app.resource.ResIds;
import app.util.Logger;

import h0.l0_2;
import h0.z_2;

import s1.b_2;
import s1.c_2;
import s1.d_2;

public class AnimationUtils {
    private static final String TAG = "AnimationUtils";

    // Half the gap between the window inset and the app panel span; zero when the panel takes too much of the view.
    public static float getCenterOffset(View drawable) {
        int buttonBottom = drawable.getHeight();
        int translationYDistance = getLayoutSpan(drawable);
        l0_2 rootWindowInsets = z_2.D(drawable);
        // A null from z_2.D counts as a zero bottom inset.
        int insetsBottom = rootWindowInsets != null ? rootWindowInsets.g(l0_2.l_2.c()).b : 0;
        // Example: height 1000 gives a limit of about 210; span 150 plus inset 40 is 190, so the
        // test fails and the result is (40 - 150) / 2 = -55. A span of 200 would make 240 and
        // return 0.
        if (buttonBottom*0.20999998f < translationYDistance + insetsBottom)
            return 0;
        float centeredTranslation = insetsBottom - translationYDistance;
        return centeredTranslation / 2.0f;
    }

    /**
     * Cancels the view's ViewPropertyAnimator, drops any view Animation and restores unit scale,
     * zero translation and full alpha. Springs and the background are left as they are, and a null
     * view is ignored.
     */
    public static void resetView(View view) {
        if (view == null)
            return;
        Logger.debug(TAG, "cleanAnim:" + view.animate());
        view.animate().cancel();
        view.clearAnimation();
        view.setScaleX(1);
        view.setScaleY(1);
        view.setTranslationX(0);
        view.setTranslationY(0);
        view.setAlpha(1);
    }

    public static c_2 createDefaultSpring(View drawable,
                                                 b_2.s_2 springProperty,
                                                 float setFinalPosition,
                                                 float setStartVelocity) {
        // Fixed damping and stiffness shared by every spring built in this class.
        float dampingRatio = 0.17f;
        float stiffness = 0.4f;
        return createSpring(drawable, springProperty, setFinalPosition, setStartVelocity, dampingRatio, stiffness);
    }

    public static c_2 createSpring(View drawable,
                                          b_2.s_2 springProperty,
                                          float setFinalPosition,
                                          float setStartVelocity,
                                          float dampingRatio,
                                          float stiffness) {
        // Chains the start velocity, a d_2 config from createSpringConfig and the constant 0.001f
        // onto a new c_2 bound to the view and property; callers in this class start it with r().
        return new c_2(drawable, springProperty, setFinalPosition)
                .o(setStartVelocity)
                .A(createSpringConfig(setFinalPosition, dampingRatio, stiffness))
                .m(0.001f);
    }

    public static d_2 createSpringConfig(float setFinalPosition,
                                                       float dampingRatio,
                                                       float stiffness) {
        return new d_2()
                .f(setFinalPosition)
                .d(dampingRatio)
                .g(stiffness);
    }

    /**
     * The fade here moves image alpha from 153 to 255 while the corner radius shrinks from 128 to
     * 0, and callback runs when that fade ends. A null view does nothing.
     */
    public static void playPressDown(View view, Callback callback) {
        if (view == null)
            return;
        ValueAnimator valueAnimator = createFadeInAnimator(view, callback);

        float setStartVelocity = 0.79f;
        c_2 anim_scaleX = createDefaultSpring(view, b_2.r, 1f, setStartVelocity);
        c_2 anim_scaleY = createDefaultSpring(view, b_2.s, 1f, setStartVelocity);
        // The b_2.p spring targets 0 and takes getCenterOffset as its start velocity argument,
        // while the other two target 1 from 0.79.
        c_2 anim_translationY = createDefaultSpring(view, b_2.p, 0f, getCenterOffset(view));

        valueAnimator.start();
        AnimationManager.addAnimator(view.hashCode(), valueAnimator);
        anim_scaleX.r();
        AnimationManager.addSpringAnimation(view.hashCode(), anim_scaleX);
        anim_scaleY.r();
        AnimationManager.addSpringAnimation(view.hashCode(), anim_scaleY);
        anim_translationY.r();
        AnimationManager.addSpringAnimation(view.hashCode(), anim_translationY);
    }

    /**
     * Sums pixel sizes from resources: the name size times 2.5, rounded, plus name bottom margin,
     * icon size, layout margin, and panel max height minus layout height. Example: name size 20
     * gives 50, and with 10, 96, 16 and 30 the span is 202.
     */
    public static int getLayoutSpan(View view) {
        Resources resources = view.getResources();
        int gap_label_icon = resources.getDimensionPixelOffset(ResIds.main_app_name_size);
        int heightPanelWithLabel = Math.round(gap_label_icon * 1.25f * 2.0f);
        int name_gap = resources.getDimensionPixelOffset(ResIds.main_app_name_margin_bottpm);
        int icon_size = resources.getDimensionPixelOffset(ResIds.main_app_icon_size);
        int layout_magin = resources.getDimensionPixelOffset(ResIds.main_app_layout_magin);
        int panel_margin = resources.getDimensionPixelOffset(ResIds.main_app_panel_max_height) -
                resources.getDimensionPixelOffset(ResIds.main_app_layout_height);
        return heightPanelWithLabel + name_gap + icon_size + layout_magin + panel_margin;
    }

    /**
     * Frame step for the 255-to-153 fade: image alpha takes the animated value, or 153 if there is
     * none, over a background whose corner radius stays 128. The view must be an ImageView, and
     * this cast has no try block.
     */
    public static void applyPressFrame(GradientDrawable gradientDrawable,
                                        View view,
                                        ValueAnimator animation) {
        Object value = animation.getAnimatedValue();
        final float alpha = value != null ? (float) value : 153f;
        gradientDrawable.setCornerRadius(128);
        view.setBackground(gradientDrawable);
        ((ImageView) view).setImageAlpha((int) alpha);
    }

    /**
     * Frame step for the 153-to-255 fade: the radius shrinks with the animated fraction, so 0.25
     * gives 128 * 0.75 = 96 and 1 gives 0. Any exception, such as a view that is not an ImageView,
     * is logged and the rest of that frame is skipped.
     */
    public static void applyReleaseFrame(GradientDrawable gradientDrawable,
                                            View view,
                                            ValueAnimator animation) {
        try {
            Object value = animation.getAnimatedValue();
            final float alpha = value != null ? (float) value : 255f;
            gradientDrawable.setCornerRadius(128 * (1 - animation.getAnimatedFraction()));
            view.setBackground(gradientDrawable);
            ((ImageView) view).setImageAlpha((int) alpha);
        } catch (Exception e) {
            Logger.error(TAG, "setBackgroundResetAnimator" + e.getMessage());
        }
    }

    /**
     * Here the b_2.r and b_2.s springs settle at 0.79 from velocity 1, and the b_2.p spring
     * settles at getCenterOffset from velocity 0, while alpha fades from 255 to 153. The view must
     * be non-null; postRelease does the null check.
     */
    public static void playRelease(View view, b_2.q_2 listener) {
        ValueAnimator valueAnimator = createFadeOutAnimator(view);

        float setStartVelocity = 0.79f;
        c_2 anim_scaleX = createDefaultSpring(view, b_2.r, setStartVelocity, 1f);
        c_2 anim_scaleY = createDefaultSpring(view, b_2.s, setStartVelocity, 1f);
        c_2 anim_translationY = createDefaultSpring(view, b_2.p, getCenterOffset(view), 0f);

        // The listener is attached only to the b_2.p spring, through b.
        if (listener != null)
            anim_translationY.b(listener);

        valueAnimator.start();
        AnimationManager.addAnimator(view.hashCode(), valueAnimator);
        anim_scaleX.r();
        AnimationManager.addSpringAnimation(view.hashCode(), anim_scaleX);
        anim_scaleY.r();
        AnimationManager.addSpringAnimation(view.hashCode(), anim_scaleY);
        anim_translationY.r();
        AnimationManager.addSpringAnimation(view.hashCode(), anim_translationY);
    }

    /**
     * Notified by createFadeInAnimator when its fade ends.
     */
    public interface Callback {
        void onFinish();
    }

    /**
     * The fade playRelease uses; its end leaves the dimmed state in place. On cancel the view is
     * reset and given a square black background with full image alpha, with no try block around
     * it.
     */
    public static ValueAnimator createFadeOutAnimator(View view) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        int color_Black = view.getResources().getColor(ResColors.Black);
        gradientDrawable.setColor(color_Black);
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(255f, 153f);
        valueAnimator.setDuration(300);
        valueAnimator.addUpdateListener(animation -> applyPressFrame(gradientDrawable, view, animation));
        valueAnimator.addListener(new ValueAnimator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {
                resetView(view);
                GradientDrawable gradientDrawable2 = new GradientDrawable();
                int color_Black = view.getResources().getColor(ResColors.Black);
                gradientDrawable2.setColor(color_Black);
                gradientDrawable2.setCornerRadius(0);
                view.setBackground(gradientDrawable2);
                ((ImageView) view).setImageAlpha(255);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        return valueAnimator;
    }

    /**
     * The fade playPressDown uses; on cancel it restores the same square, fully opaque state as
     * createFadeOutAnimator, guarded by try/catch.
     */
    public static ValueAnimator createFadeInAnimator(View view, Callback callback) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        int color_Black = view.getResources().getColor(ResColors.Black);
        gradientDrawable.setColor(color_Black);
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(153f, 255f);
        valueAnimator.setDuration(300);
        valueAnimator.addUpdateListener(animation -> applyReleaseFrame(gradientDrawable, view, animation));
        valueAnimator.addListener(new ValueAnimator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                Logger.debug(TAG, "setBackgroundResetAnimator:" + "onAnimationStart");
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // ValueAnimator also calls onAnimationEnd after onAnimationCancel, so the callback
                // runs for cancelled fades too.
                if (callback != null)
                    callback.onFinish();
                Logger.debug(TAG,"setBackgroundResetAnimator:" + "onAnimationEnd");
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                try {
                    resetView(view);
                    GradientDrawable gradientDrawable2 = new GradientDrawable();
                    int color_Black = view.getResources().getColor(ResColors.Black);
                    gradientDrawable2.setColor(color_Black);
                    gradientDrawable2.setCornerRadius(0);
                    view.setBackground(gradientDrawable2);
                    ((ImageView) view).setImageAlpha(255);
                } catch (Exception e) {
                    Logger.error(TAG, "setBackgroundResetAnimator cancel" + e.getMessage());
                }
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        return valueAnimator;
    }

    /**
     * Posting defers playRelease to the view's message queue, so it runs later on the UI thread.
     */
    public static void postRelease(View drawable, b_2.q_2 listener) {
        if (drawable == null)
            return;
        drawable.post(() -> playRelease(drawable, listener));
    }
}
