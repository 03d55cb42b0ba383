package com.brinetec.camera;

import android.app.Activity;
import android.hardware.Camera;
import android.util.Log;

import com.plugin.camera.app.net.AppConstants;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 保存拍照后的图片.
 * 回传拍照保存成功标志.
 */
final class JpegSaveCallback implements Camera.PictureCallback
{
	final FocusThenCaptureCallback owner;
	
	JpegSaveCallback(FocusThenCaptureCallback owner)
	{
		this.owner = owner;
	}

    @Override
	public final void onPictureTaken(final byte[] data, final Camera camera)
    {
        FileOutputStream outStream = null;
        try
        {
        	/** Write to SD Card. */
            outStream = new FileOutputStream(AppConstants.photoTempPath);
            outStream.write(data);
            /* 修改拍照返回值. */
            owner.owner.activity.setResult(Activity.RESULT_OK);
        }
        catch (Exception exception)
        {
            Log.e("acme", "拍照输出错误!", exception);
        }
        finally
        {
        	if(outStream!=null)
        	{
	            try
	            {
	                if (outStream != null)
	                {
	                    outStream.close();
	                }
	            }
	            catch(IOException exception)
	            {
	            }
            
	            owner.owner.activity.finish();
        	}
        }
    }
}
