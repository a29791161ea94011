/*
 * Animation listener that acts only when an animation ends: it cancels the animation and clears it
 * from the stored view. Start and repeat events are ignored.
 */
package com.bravinia.animation;

import android.view.View;
import android.view.animation.Animation;

class HideAfterAnimationListener implements Animation.AnimationListener {
    final View view;

    HideAfterAnimationListener(View pView) {
        this.view = pView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        animation.cancel();
        // Clearing the view's animation detaches it, so the view stops drawing the animated
        // transform.
        this.view.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
