/*
 * Builds a SpringAnimation with the given damping ratio and stiffness on a SpringForce constructed
 * from 100f, sets startValue with zero start velocity, and starts it before returning.
 */
package app.animation

import animation.dynamics.SpringAnimation
import animation.dynamics.SpringForce

internal fun createSpring(
    dampingRatio: Float,
    stiffness: Float,
    startValue: Float
): SpringAnimation {
    val spring = SpringAnimation()
    SpringForce(100f).apply {
        setDampingRatio(dampingRatio)
        setStiffness(stiffness)
        spring.setStartValue(startValue)
        spring.startVelocity = 0f
        spring.setSpring(this)
    }
    spring.start()
    return spring
}
