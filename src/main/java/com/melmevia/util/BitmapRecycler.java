/*
 * Collects every bitmap the image loader finishes loading so they can all be freed together later.
 * Only completed loads are recorded, and start, failure and cancellation events do nothing.
 * recycleBitmaps recycles the collected bitmaps and then empties the loader's disk and memory
 * caches.
 */
package com.melmevia.util;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

public class BitmapRecycler implements ImageLoadingListener{

	public ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
	
	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		return;
		
	}

	@Override
	public void onLoadingFailed(String imageUri, View view,
			FailReason failReason) {
		return;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		bitmaps.add(loadedImage);
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		return;
	}
	
	/**
	 * Null or already recycled entries are skipped. The list is never emptied, so a repeated call
	 * recycles nothing new but still clears both caches.
	 */
	public void recycleBitmaps(){
		if(bitmaps.size() > 0){
			for(int i=0; i<bitmaps.size(); i++){
				Bitmap bitmap = bitmaps.get(i);
				if(bitmap != null && !bitmap.isRecycled()){
					bitmap.recycle();
				}
			}
			ImageLoader.getInstance().clearDiskCache();
			ImageLoader.getInstance().clearMemoryCache();
		}
	}

}
