/*
 * Update listener that sets the stored view's layout height to the animator's current value on
 * every frame and then requests a new layout.
 */
package com.bravinia.animation;

import android.animation.ValueAnimator;
import android.view.View;

class HeightAnimationUpdaterAlt implements ValueAnimator.AnimatorUpdateListener {
    final View view;

    HeightAnimationUpdaterAlt(View pView) {
        this.view = pView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, or this cast throws a ClassCastException on
        // the first frame.
        this.view.getLayoutParams().height = (Integer) animation.getAnimatedValue();
        this.view.requestLayout();
    }
}
