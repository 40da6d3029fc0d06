package spring;

import androidx.dynamicanimation.animation.SpringForce;

/**
 * Stand-in for the vendor UI library's spring configuration: a final position and either a
 * stiffness and damping ratio, or a response (seconds) and bounce, from which they follow:
 * stiffness = (2 pi / response)^2, damping ratio = 1 - bounce.
 */
public final class AnimConfig {
    private Float finalPosition;
    private float bounce;
    private float response = 0.4f;
    private Float dampingRatio;
    private Float stiffness;

    public AnimConfig setFinalPosition(float value) {
        finalPosition = value;
        return this;
    }

    public AnimConfig setBounce(float value) {
        bounce = value;
        return this;
    }

    public AnimConfig setResponse(float value) {
        response = value;
        return this;
    }

    public AnimConfig setDampingRatio(float value) {
        dampingRatio = value;
        return this;
    }

    public AnimConfig setStiffness(float value) {
        stiffness = value;
        return this;
    }

    SpringForce toSpringForce(float defaultFinalPosition) {
        double fromResponse = Math.pow(2 * Math.PI / response, 2);
        return new SpringForce(finalPosition != null ? finalPosition : defaultFinalPosition)
                .setStiffness(stiffness != null ? stiffness : (float) fromResponse)
                .setDampingRatio(dampingRatio != null ? dampingRatio : 1f - bounce);
    }
}
