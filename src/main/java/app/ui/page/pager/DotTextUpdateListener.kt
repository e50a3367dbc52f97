/*
 * Cycles a TextView through the activity's dots strings, one per animation frame.
 */
package app.ui.page.pager

import android.animation.ValueAnimator

import com.spring.sunflower.common.LocationActivity

// 动画更新时按当前值循环显示文字
class DotTextUpdateListener(@JvmField val activity: LocationActivity): ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Int
        val textView = activity.dotText!!
        val dots = activity.dots
        // Modulo keeps the index in range, e.g. value 5 with 3 strings shows dots[2].
        textView.text = dots[value % dots.size]
    }
}
