/*
 * Static helpers that build spring ViewAnimators and run the staggered curved entry of a dock
 * item. postCurvedScaleIn posts a fade-in right away. After delayIndex × 50 ms it starts springs
 * that bring both scales from 1.6 to 1, the X offset to 0 and the Y offset from 500 to 0. Only the
 * Y spring gets the caller's listeners.
 */
package animation;

import android.view.View;

import spring.AnimProperty;
import spring.AnimConfig;
import spring.ViewAnimator;

public class DockAnimations {

    /**
     * Used for every property, not only scale. It fixes bounce at 0 and response at 0.4.
     */
    public static ViewAnimator createScaleAnimator(View target, AnimProperty.Property property, float finalValue, float startValue) {
        return createAnimator(target, property, finalValue, startValue, 0f, 0.4f);
    }

    public static ViewAnimator createAnimator(View target, AnimProperty.Property property, float finalValue, float startValue,
                                        float bounce, float response) {
        return new ViewAnimator(target, property, finalValue)
                .setStartValue(startValue)
                .setSpring(createAnimConfig(finalValue, bounce, response));
    }

    public static AnimConfig createAnimConfig(float finalValue, float bounce, float response) {
        return new AnimConfig()
                .setFinalPosition(finalValue)
                .setBounce(bounce)
                .setResponse(response);
    }

    public static void scaleToZero(View view) {
        view.animate()
                .scaleX(0f)
                .scaleY(0f)
                .setDuration(200)
                .start();
    }

    /**
     * Items toward a screen edge start farther out. With screenWidth 1000, a view centred at 1000
     * normalizes to 1 and gives 333.3. A centre at 750 gives 0.5^1.5 ≈ 0.354, or about 117.9, and
     * a centre at 500 gives 0.
     */
    public static float computeCurveOffset(View target, int screenWidth) {
        int[] location = new int[2];
        target.getLocationOnScreen(location);
        float viewCenterX = location[0] + target.getWidth() / 2f;
        float normalizedX = (viewCenterX - screenWidth / 2f) / (screenWidth / 2f);
        float curvedX = (float) (Math.pow(Math.abs(normalizedX), 1.5) * Math.signum(normalizedX));
        return curvedX * screenWidth * 0.33333334f;
    }

    /**
     * Fades alpha from 0 up to 1 with the default spring.
     */
    public static void animateOut(View target) {
        createScaleAnimator(target, AnimProperty.ALPHA, 1f, 0f).start();
    }

    public static void playCurvedScaleIn(View target, int screenWidth, AnimProperty.UpdateListener startListener,
                                         AnimProperty.EndListener endListener) {
        createScaleAnimator(target, AnimProperty.SCALE_X, 1f, 1.6f).start();
        createScaleAnimator(target, AnimProperty.SCALE_Y, 1f, 1.6f).start();
        float targetTranslateX = computeCurveOffset(target, screenWidth);
        createScaleAnimator(target, AnimProperty.TRANSLATION_X, 0f, targetTranslateX).start();
        ViewAnimator yAnim = createScaleAnimator(target, AnimProperty.TRANSLATION_Y, 0f, 500f);
        if (startListener != null) yAnim.addUpdateListener(startListener);
        if (endListener != null) yAnim.addEndListener(endListener);
        yAnim.start();
    }

    public static void postCurvedScaleIn(View target, int screenWidth, int delayIndex,
                                         AnimProperty.UpdateListener startListener,
                                         AnimProperty.EndListener endListener) {
        // A null target posts nothing, so the end listener never fires.
        if (target == null) return;
        target.post(() -> animateOut(target));
        target.postDelayed(() -> playCurvedScaleIn(target, screenWidth, startListener, endListener), delayIndex * 50L);
    }
}
