package spring;

import android.view.View;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.FloatPropertyCompat;

/**
 * Stand-in for the vendor UI library's spring animations (the app names them spring, anim, physics
 * and animation.dynamics), over androidx.dynamicanimation: the animated view properties and the
 * listeners of a spring.
 */
public abstract class AnimProperty<T extends AnimProperty<T>> {
    /** A view property that a spring animates. */
    public static final class Property extends FloatPropertyCompat<View> {
        private final DynamicAnimation.ViewProperty target;

        Property(String name, DynamicAnimation.ViewProperty target) {
            super(name);
            this.target = target;
        }

        @Override
        public float getValue(View view) {
            return target.getValue(view);
        }

        @Override
        public void setValue(View view, float value) {
            target.setValue(view, value);
        }
    }

    public static final Property SCALE_X = new Property("scaleX", DynamicAnimation.SCALE_X);
    public static final Property SCALE_Y = new Property("scaleY", DynamicAnimation.SCALE_Y);
    public static final Property TRANSLATION_X = new Property("translationX", DynamicAnimation.TRANSLATION_X);
    public static final Property TRANSLATION_Y = new Property("translationY", DynamicAnimation.TRANSLATION_Y);
    public static final Property ALPHA = new Property("alpha", DynamicAnimation.ALPHA);

    /** Hears the end of a spring: where it settled, or that it was cancelled. */
    public interface EndListener {
        void onAnimationEnd(AnimProperty<?> animation, boolean canceled, float value, float velocity);
    }

    /** Hears each frame of a spring. */
    public interface UpdateListener {
        void onAnimationUpdate(AnimProperty<?> animation, float value, float velocity);
    }
}
