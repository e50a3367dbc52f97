/*
 * Slides the activity's head layout vertically by setting its top margin to the animator's current
 * integer value on each frame.
 */
package app.ui.page.pager

import android.animation.ValueAnimator
import android.widget.RelativeLayout

import com.spring.sunflower.common.LocationActivity

// 动画更新时按当前值调整布局的上边距
class HeadMarginUpdateListener(@JvmField val activity: LocationActivity): ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Int
        val params = activity.headLayout!!.layoutParams as RelativeLayout.LayoutParams
        params.setMargins(0, value, 0, 0)
        // Assigning layoutParams again makes the view lay out again, so the new margin takes
        // effect.
        activity.headLayout!!.layoutParams = params
    }
}
