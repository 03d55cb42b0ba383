package com.melmevia.adater;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

class PictureLoadListener implements com.e.a.b.f.a_2 {
	final PictureAdapter adapter;

	PictureLoadListener(PictureAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void a(String imageUri, View view) {

	}

	@Override
	public void a(String imageUri, View view, com.e.a.b.a.b_2 failReason) {

	}

	@SuppressLint("NewApi") @Override
	public void a(String imageUri, View view, Bitmap loadedImage) {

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
	public void b(String imageUri, View view) {

	}

}
