/*
 * Decodes image files at reduced size. Both public loaders first read only the dimensions, pick a
 * subsample factor from a target box, decode the file, and then turn the bitmap upright from the
 * EXIF orientation tag. loadScaledBitmap also re-encodes the result as a quality-30 JPEG and
 * decodes it again, returning that copy.
 */
package com.melmevia.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class BitmapUtils {
	
	public static Bitmap loadScaledBitmap(String path) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// This bounds-only pass fills outWidth and outHeight without allocating pixels, so the
		// sample size can be computed before the real decode.
		opt.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opt);
		opt.inSampleSize = calculateSampleSize(opt, 480, 480);
		opt.inJustDecodeBounds = false;
		ByteArrayOutputStream bos = null;
		Bitmap image = BitmapFactory.decodeFile(path, opt);
		if(image != null){
			int degrees = readExifRotation(path);
	        // Rotation runs after subsampling, so the matrix works on the already reduced bitmap.
	        image = rotateBitmap(image, degrees);
	        try {
	        	bos = new ByteArrayOutputStream();
	            // Encodes at quality 30 and decodes the bytes back, so the returned bitmap keeps
	            // the same dimensions but carries JPEG compression loss.
	            image.compress(Bitmap.CompressFormat.JPEG, 30, bos);
	            byte[] data = bos.toByteArray();
	            Bitmap compressed = BitmapFactory.decodeByteArray(data, 0, data.length);
	            // Frees the rotated bitmap only after the compressed copy exists, then swaps the
	            // reference so the copy is returned.
	            if(image != null && !image.isRecycled()){
	            	image.recycle();
	            	image = compressed;
	            }
	        } finally {
	        	if (bos != null) {
	        		try {
	        			bos.close();
	        		} catch (IOException e) {
	        			e.printStackTrace();
	        		}
				}
	        }
		}
		return image;
	}
	
	/**
	 * Same pipeline as loadScaledBitmap with a 480 by 800 target, returning the rotated decode, or
	 * null if the file cannot be decoded.
	 */
	public static Bitmap loadScaledBitmapTall(String path) {
		Bitmap image = null;
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opt);
		opt.inSampleSize = calculateSampleSize(opt, 480, 800);
		opt.inJustDecodeBounds = false;
		ByteArrayOutputStream bos = null;
		Bitmap origIamge = BitmapFactory.decodeFile(path, opt);
		if(origIamge != null){
			int degrees = readExifRotation(path);
			origIamge = rotateBitmap(origIamge, degrees);
			image = origIamge;
	        try {
	        	bos = new ByteArrayOutputStream();
	        	image.compress(Bitmap.CompressFormat.JPEG, 30, bos);
	        } finally {
	        	if (bos != null) {
	        		try {
	        			bos.close();
	        		} catch (IOException e) {
	        			e.printStackTrace();
	        		}
				}
	        }
		}
		return image;
	}
	
	private static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
	    final int height = options.outHeight;
	    final int width = options.outWidth;
	    int inSampleSize = 1;

	    if (height > reqHeight || width > reqWidth) {

	        final int heightRatio = Math.round((float) height / (float) reqHeight);
	        final int widthRatio = Math.round((float) width / (float) reqWidth);
	        inSampleSize = heightRatio >= widthRatio ? heightRatio : widthRatio;

	    }

	    return inSampleSize;
	}
	
	/**
	 * Picks the larger of the rounded height and width ratios so that both sides land roughly
	 * within the target. For example, a 3000x4000 image against 480x480 gives round(8.33)=8 and
	 * round(6.25)=6, so the factor is 8 and the decode is about 375x500. Images already inside the
	 * box keep a factor of 1.
	 */
	private static int calculateSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
	    final int height = options.outHeight;
	    final int width = options.outWidth;
	    int inSampleSize = 1;
	    if (height > reqHeight || width > reqWidth) {

	        final int heightRatio = Math.round((float) height / (float) reqHeight);
	        final int widthRatio = Math.round((float) width / (float) reqWidth);
	        inSampleSize = heightRatio >= widthRatio ? heightRatio : widthRatio;

	    }
	    return inSampleSize;
	}
	
	/**
	 * Maps the EXIF orientation tag to degrees. Unreadable files and any other tag value,
	 * including mirrored ones, give 0.
	 */
	private static int readExifRotation(String path) {
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(path);
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
        int o = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL);
        switch (o) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
        }
        return 0;
    }
	
	/**
	 * Applies the rotation through a matrix with filtering. Null input gives null.
	 */
	private static Bitmap rotateBitmap(Bitmap source, int degrees) {
        if (source == null) return null;
        int w = source.getWidth();
        int h = source.getHeight();
        Matrix m = new Matrix();
        m.postRotate(degrees);
        return Bitmap.createBitmap(source, 0, 0, w, h, m, true);
    }

}
