package com.melmevia.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.melmevia.util.DensityUtil;

/**
 * Add-to-cart animation: the goods icon flies from one view to another (the cart button) on a
 * layer over the window, shrinking on the way; the layer is removed at the end.
 */
public class AmAddCar implements Animation.AnimationListener, Runnable {

	private View layer;

	public void startAnimation(Activity activity, ImageView icon, View from, View to) {
		int size = DensityUtil.dpToPx(activity, 40);
		int[] start = new int[2], end = new int[2];
		from.getLocationInWindow(start);
		to.getLocationInWindow(end);
		FrameLayout frame = new FrameLayout(activity);
		((ViewGroup) activity.getWindow().getDecorView()).addView(frame, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size);
		lp.leftMargin = start[0];
		lp.topMargin = start[1];
		frame.addView(icon, lp);
		layer = frame;
		AnimationSet set = new AnimationSet(true);
		set.addAnimation(new ScaleAnimation(1.0f, 0.3f, 1.0f, 0.3f));
		set.addAnimation(new TranslateAnimation(0, end[0] + (to.getWidth() - size) / 2 - start[0], 0,
				end[1] + (to.getHeight() - size) / 2 - start[1]));
		set.setDuration(600);
		set.setAnimationListener(this);
		icon.startAnimation(set);
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		layer.setVisibility(View.GONE);
		layer.post(this);
	}

	@Override
	public void run() {
		((ViewGroup) layer.getParent()).removeView(layer);
	}
}
