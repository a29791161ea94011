package com.bravinia.animation;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AlphaAnimation;

public class AnimationHelper {
    /** Animates the view's layout height from one value to another. */
    public static void animateHeight(View view, int from, int to, long durationMs) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.addUpdateListener(new HeightAnimationUpdater(view));
        animator.setDuration(durationMs);
        animator.start();
    }

    /** Sets the view GONE and lets it fade out while it goes. */
    public static void fadeOut(View view, long durationMs) {
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(durationMs);
        animation.setAnimationListener(new HideAfterAnimationListener(view));
        view.startAnimation(animation);
        view.setVisibility(View.GONE);
    }
}
