/*
 * Slides four dots back and forth across the full width of this view, each starting 150 ms after
 * the previous one so they move as a wave. The layout callback registered at inflation stores the
 * root's first positive measured width and starts the animations once; later layout passes are
 * ignored. ResetOffsetListener clears each start delay after the first cycle, so the stagger
 * remains only as a phase shift between the dots.
 */
package velvitro.reader_kotlin.ui.virtualcard.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout

import app.databinding2.LinealDotAnimationViewBinding

class LinealDotAnimation(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private lateinit var binding: LinealDotAnimationViewBinding
    /**
     * Measured width of the inflated root, not of a dot; zero until the first layout pass that
     * produces a usable width.
     */
    private var dotWidth: Int = 0

    init {
        setupBinding(context)
    }

    fun startAnimations() {
        animateDot(binding.dot0,0)
        animateDot(binding.dot1, (1 * DOT_ANIMATION_DELAY))
        animateDot(binding.dot2, (2 * DOT_ANIMATION_DELAY))
        animateDot(binding.dot3, (3 * DOT_ANIMATION_DELAY))
    }


    /**
     * Inflates layout and set auto listener to get view width
     */
    private fun setupBinding(context: Context) {
        binding = LinealDotAnimationViewBinding.inflate(LayoutInflater.from(context), this, true)
        binding.root.viewTreeObserver.addOnGlobalLayoutListener { onLayoutMeasured(this, binding.root) }
    }

    private fun onLayoutMeasured(owner: LinealDotAnimation, withView: View) {
        if (owner.dotWidth == 0 && withView.getMeasuredWidth() > 0) {
            owner.dotWidth = withView.getMeasuredWidth()
            owner.startAnimations()
        }
    }


    /**
     * sets dot animation depends on main container width, dot view width and delay offset.
     */
    private fun animateDot(view: View, delay: Long) {
        // Travel distance is container width minus dot width, e.g. 300 - 20 = 280 px, so each dot
        // stops flush with the right edge before reversing.
        val animation = TranslateAnimation(0f, (dotWidth - view.width).toFloat(), 0f, 0f)
        animation.duration = TOTAL_DOT_ANIMATION_DURATION.toLong()
        animation.repeatCount = Animation.INFINITE
        animation.repeatMode = Animation.REVERSE
        animation.startOffset = delay
        animation.setAnimationListener(ResetOffsetListener())

        view.animation = animation
        animation.start()
    }

    companion object {
        private const val DOT_ANIMATION_DELAY = 150L
        private const val DOT_ANIMATION_DURATION = 150
        private const val TOTAL_DOT_ANIMATION_DURATION = (2 * DOT_ANIMATION_DURATION) + 1200
    }
}
