/*
 * Finishes a fade-out by taking the view out of the layout and leaving it fully transparent.
 */
package com.brarazo.freebuy;

import android.animation.Animator;

/**
 * 渐变消失动画监听
 */
class FadeOutAnimationListener implements android.animation.Animator.AnimatorListener {

    final ProductTaskDetailActivity activity;
    final android.view.View view;

    FadeOutAnimationListener(ProductTaskDetailActivity activity, android.view.View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // GONE removes the view from the layout, not just from sight. Setting alpha to 0 means a
        // later fade-in starts from fully transparent. A cancelled animation skips both steps.
        view.setVisibility(android.view.View.GONE);
        view.setAlpha(0);
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
