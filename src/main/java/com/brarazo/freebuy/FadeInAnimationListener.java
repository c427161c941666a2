/*
 * Marks a fade-in as done by leaving the view fully opaque when the animation ends.
 */
package com.brarazo.freebuy;

import android.animation.Animator;

/**
 * 渐变显示动画监听
 */
class FadeInAnimationListener implements android.animation.Animator.AnimatorListener {

    final ProductTaskDetailActivity activity;
    final android.view.View view;

    FadeInAnimationListener(ProductTaskDetailActivity activity, android.view.View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // This fixes the final alpha at 1 whatever value the animator stopped on. A cancelled
        // animation does nothing here and leaves the view at its current alpha.
        view.setAlpha(1);
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
