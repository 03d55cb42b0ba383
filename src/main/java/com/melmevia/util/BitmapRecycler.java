package com.melmevia.util;

import android.graphics.Bitmap;
import android.view.View;

import com.e.a.b.d_2;

import java.util.ArrayList;

/**
 * This keeps every bitmap delivered through the three-argument callback, so recycleBitmaps can
 * free them together.
 */
public class BitmapRecycler implements com.e.a.b.f.a_2{

	public ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
	
	@Override
	public void b(String imageUri, View view) {
		return;
		
	}

	@Override
	public void a(String imageUri, View view,
			com.e.a.b.a.b_2 failReason) {
		return;
	}

	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
		bitmaps.add(loadedImage);
	}

	@Override
	public void a(String imageUri, View view) {
		return;
	}
	
	/**
	 * Bitmaps that are already recycled are skipped. The list is never cleared, so repeated calls
	 * only re-check old entries.
	 */
	public void recycleBitmaps(){
		if(bitmaps.size() > 0){
			for(int i=0; i<bitmaps.size(); i++){
				Bitmap bitmap = bitmaps.get(i);
				if(bitmap != null && !bitmap.isRecycled()){
					bitmap.recycle();
				}
			}
			d_2.a().h();
			d_2.a().d();
		}
	}

}
