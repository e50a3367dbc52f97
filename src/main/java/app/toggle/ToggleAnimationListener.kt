package app.toggle

import android.animation.ValueAnimator
import com.spring.sunflower.widget.ToggleView

class ToggleAnimationListener(private val onStsCertLoaded: ToggleView) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast requires an animator built with float values, and the redraw makes the new
        // progress visible.
        onStsCertLoaded.progress = animation.animatedValue as Float
        onStsCertLoaded.invalidate()
    }
}
