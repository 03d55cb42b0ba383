/*
 * Ties an ImageView's visibility to an animation's lifetime. The view becomes VISIBLE when the
 * animation starts and GONE when it ends. Repeats change nothing.
 */
package com.melmevia;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

class ImageVisibilityAnimationListener implements Animation.AnimationListener {
    final MainActivity activity;
    private final ImageView imageView;

    ImageVisibilityAnimationListener(MainActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE rather than INVISIBLE, so the view also stops taking layout space once the
        // animation ends.
        imageView.setVisibility(View.GONE);
    }
}
