package com.brinetec.camera;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.plugin.camera.app.net.AppConstants;
import com.plugin.camera.app.net.Config2;
import com.plugin.camera.util.ImageUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

final class PhotoCompressTask extends AsyncTask<Object, Object, Object> 
{
	final LoadingActivity owner;
	
	PhotoCompressTask(LoadingActivity owner)
	{
		this.owner = owner;
	}
	
	//照片的Base64数据
	private String base64Image;

	private Void compressPhoto()
	{
		int picSize = 500;
		try
		{
			picSize = Integer.parseInt(Config2.getValue("PhotoSize"));
		}
		catch(Exception ex)
		{
			
		}

		// 压缩照片.
		try 
		{
			int angle = ImageUtils.readPictureDegree(AppConstants.photoTempPath);
			Bitmap bitmap = null;
			String tempFile = AppConstants.photoTempPath;
			String dstFile = AppConstants.photoCompressPath;
			
			if (Integer.valueOf(Build.VERSION.SDK) > 11)
				bitmap = ImageUtils.decodeBitmap(tempFile, 640, 960);
			else
				bitmap = ImageUtils.decodeBitmap(tempFile, 240, 320);

			Matrix matrix = new Matrix();
			matrix.postRotate(angle);

			if (angle != 0)
			{
				bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			}

			File fileDest = new File(dstFile);
			if (fileDest.exists())
			{
				fileDest.delete();
			}

			ByteArrayOutputStream baos = new ByteArrayOutputStream();

			int quality = 100; // 0 is worst;100 is best quality

			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);

			FileOutputStream fos = new FileOutputStream(fileDest);
			int size = baos.toByteArray().length / 1024;

			while (size > picSize && quality != 10)
			{
				baos.reset();
				bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
				size = baos.toByteArray().length / 1024;
				quality -= 3;
			}

			byte[] out = baos.toByteArray();
			fos.write(out);
			fos.close();
			baos.close();

			if (!bitmap.isRecycled())
			{
				bitmap.recycle();
				System.gc();
			}

			Bitmap b = ImageUtils.decodeBitmap(dstFile, 100, 100);
			base64Image = ImageUtils.bitmapToBase64(b);
		} 
		catch (Exception e) 
		{
			Log.e("acme", "压缩失败", e);
		}
		return null;
	}

	/* 在后台线程中执行compressPhoto()方法 */
	@Override
	protected final Object doInBackground(Object... params) {
		return this.compressPhoto();
	}

	/* 在主线程中 */
	@Override
	protected final void onPostExecute(Object result) {
		// 当图片压缩成功时
		if (null != base64Image) {
			// 返回图片路径和图片数据.
			String u = "data:image/jpg;base64," + this.base64Image;
			owner.jsBridge.invokeCallback(owner.photoPath, 0, "", AppConstants.photoCompressPath, u);
		} else {
			// 拍照失败，返回错误
			owner.jsBridge.invokeCallback(owner.photoPath, 1, "拍照出错！", "", "");
		}
	}
}
