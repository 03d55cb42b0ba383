/*
 * Helpers for local image files: locating the external storage root, making hyphen-free random
 * ids, decoding a file into a Bitmap, deleting a path, and downscaling an image into a PNG file.
 */
package com.melmevia.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public class ImageFileUtil {
	/**
	 * Returns null when external storage is not mounted, so callers must check before building
	 * paths on it.
	 */
	public static String getSdcardPath() {
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED); // 判断sd卡是否存在

		if (sdCardExist) {
			return Environment.getExternalStorageDirectory().toString();// 获取跟目录
		}
		return null;
	}
	
	public static String generateUuid(){
		UUID uuid = UUID.randomUUID();
		// Removing the hyphens leaves 32 hex characters.
		return uuid.toString().replaceAll("-", "");
	}
	
	/**
	 * Returns null if the file cannot be opened or cannot be decoded; once opened, the stream is
	 * closed whether or not decoding succeeds.
	 */
	public static Bitmap decodeBitmapFile(String pathName){
		FileInputStream fis;
		Bitmap bitmap = null;
		try {
			fis = new FileInputStream(pathName);
			try {
				bitmap = BitmapFactory.decodeStream(fis);
			} finally {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return bitmap;
	}
	
	public static void deleteFile(String filePathName){
		// Null, empty and absent paths are skipped without error.
		if(filePathName != null && !"".equals(filePathName)){
			File file = new File(filePathName);
			if(file.exists()){
				file.delete();
			}
		}
	}
	
	/**
	 * Decodes in two passes, first only the bounds and then the pixels with a sample size chosen
	 * from them; any exception gives false.
	 */
	public static boolean compressImageFile(String sourceFilePathName,String targetFilePathName){
		try {
			int hRatio;
			int wRatio;
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			FileInputStream fis = new FileInputStream(sourceFilePathName);;
			BitmapFactory.decodeStream(fis, null, options);
			// Ratios against a box 1024 high and 768 wide, rounded up: an image 3000 high and 2000
			// wide gives hRatio 3 and wRatio 3.
			hRatio = (int) Math.ceil((float)options.outHeight / (float)1024);
			wRatio = (int) Math.ceil((float)options.outWidth / (float)768);
			System.out.println("hRatio:" + hRatio + "  wRatio:" + wRatio);
			// The larger ratio wins so both sides fit the box; an image already inside it keeps
			// the default sample size.
			if (hRatio > 1 || wRatio > 1) {
               if (hRatio > wRatio) {
                  options.inSampleSize = hRatio;
               } else {
                  options.inSampleSize = wRatio;
               }
            }
            options.inJustDecodeBounds = false;
            fis.close();
			// The bounds pass consumed the first stream, so the file is reopened for the pixel
			// decode.
			fis = new FileInputStream(sourceFilePathName);
			Bitmap bitmap;
			try {
				bitmap = BitmapFactory.decodeStream(fis, null, options);
			} finally {
				fis.close();
			}
			FileOutputStream fos = new FileOutputStream(targetFilePathName);
			try {
				// PNG is lossless, so the 60 quality value has no effect.
				bitmap.compress(Bitmap.CompressFormat.PNG, 60, fos);
			} finally {
				fos.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	
}
