/*
 * Wraps one SpringAnimation: setters forward to it and return this, setSpring hands the
 * constructor's final position to the config's force, and listeners get this wrapper, not the
 * spring.
 */
package spring;

import androidx.dynamicanimation.animation.FloatPropertyCompat;
import androidx.dynamicanimation.animation.SpringAnimation;

/** Stand-in for the vendor UI library's spring animation: an androidx SpringAnimation. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class ViewAnimator extends AnimProperty<ViewAnimator> {
    private final SpringAnimation spring;
    private final float finalPosition;

    /** Springs [property] of [target] towards [finalPosition]. */
    public <K> ViewAnimator(K target, FloatPropertyCompat<K> property, float finalPosition) {
        this.spring = new SpringAnimation(target, property, finalPosition);
        this.finalPosition = finalPosition;
    }

    public ViewAnimator setStartValue(float value) {
        spring.setStartValue(value);
        return this;
    }

    public ViewAnimator setStartVelocity(float velocity) {
        spring.setStartVelocity(velocity);
        return this;
    }

    public ViewAnimator setSpring(AnimConfig config) {
        spring.setSpring(config.toSpringForce(finalPosition));
        return this;
    }

    public ViewAnimator setMinimumVisibleChange(float change) {
        spring.setMinimumVisibleChange(change);
        return this;
    }

    public ViewAnimator addEndListener(EndListener listener) {
        spring.addEndListener((animation, canceled, value, velocity) -> listener.onAnimationEnd(this, canceled, value, velocity));
        return this;
    }

    public ViewAnimator addUpdateListener(UpdateListener listener) {
        spring.addUpdateListener((animation, value, velocity) -> listener.onAnimationUpdate(this, value, velocity));
        return this;
    }

    public void start() {
        spring.start();
    }

    public void cancel() {
        spring.cancel();
    }

    public boolean isRunning() {
        return spring.isRunning();
    }
}
