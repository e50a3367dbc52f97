/*
 * Copies each animation frame's value into a ToggleView's progress and redraws it, so the animator
 * must produce Float values.
 */
package app.toggle

import android.animation.ValueAnimator
import com.spring.sunflower.widget.ToggleView

class ToggleAnimationListener(private val toggleView: ToggleView) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        toggleView.progress = animation.animatedValue as Float
        toggleView.invalidate()
    }
}
