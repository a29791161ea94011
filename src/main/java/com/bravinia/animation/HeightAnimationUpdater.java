/*
 * Animator listener that drives a view's height from an integer-valued animation by writing each
 * frame's value into the view's layout params.
 */
package com.bravinia.animation;

import android.animation.ValueAnimator;
import android.view.View;

class HeightAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    final View view;

    HeightAnimationUpdater(View pView) {
        this.view = pView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.getLayoutParams().height = (Integer) animation.getAnimatedValue();
        // Changing the params field alone does not re-measure the view, so requestLayout is needed
        // for the new height to show.
        view.requestLayout();
    }
}
