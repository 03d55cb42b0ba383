/*
 * Reacts to finished image loads for PictureAdapter; only onLoadingComplete does any work, and the
 * other three callbacks are empty.
 */
package com.melmevia.adater;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class PictureLoadListener implements ImageLoadingListener {
	final PictureAdapter adapter;

	PictureLoadListener(PictureAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {

	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

	}

	@SuppressLint("NewApi") @Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

		// The first completion for a URL draws the bitmap as the view's background, clears the
		// foreground image and resizes the view to the bitmap's ratio; an 800 by 1200 bitmap gives
		// a rate of 1.5. Later completions for that URL are skipped.
		if (!adapter.loadedUrls.contains(imageUri)) {
			view.setBackground(new BitmapDrawable(loadedImage));
			((ImageView) view).setImageBitmap(null);
			int width = loadedImage.getWidth();
			int height = loadedImage.getHeight();

			float rate = (float) height / width;

			adapter.resizeImage((ImageView) view, rate);
			adapter.loadedUrls.add(imageUri);
		}
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {

	}

}
