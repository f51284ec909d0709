/*
 * Clears an animation's start delay on its first repeat, so the delay only holds back the first
 * cycle and never recurs.
 */
package velvitro.reader_kotlin.ui.virtualcard.view

import android.view.animation.Animation

class ResetOffsetListener : Animation.AnimationListener {

    override fun onAnimationRepeat(animation: Animation) {
        if(animation.startOffset > 0){
            animation.startOffset = 0
        }
    }

    override fun onAnimationEnd(animation: Animation) {}

    override fun onAnimationStart(animation: Animation) {}

}
