package com.brinetec.camera;

import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * 视频摄像头事件,必须实现.
 * surfaceCreated 打开摄像头.用于获取录像界面的图像.
 * surfaceChanged 启动摄像头
 * surfaceDestroyed 关闭摄像头
 */
final class CameraSurfaceCallback implements SurfaceHolder.Callback
{
	final VideoActivity activity;
	
	CameraSurfaceCallback(final VideoActivity activity)
	{
		this.activity = activity;
	}

    @Override
    public final void surfaceChanged(final SurfaceHolder surfaceHolder, final int paramInt1, final int paramInt2, final int paramInt3)
    {
    	activity.camera.startPreview();
    }

    @Override
    public final void surfaceCreated(final SurfaceHolder surfaceHolder)
    {
    	if (activity.camera == null)
        {
    		activity.camera = Camera.open();
            try
            {
            	activity.camera.setPreviewDisplay(surfaceHolder);
            }
            catch (IOException exception)
            {
            	Log.e("acme", "AcmeVedioActivity -initViews.mSufaceHolder.surfaceCreated error.", exception);
                return;
            }
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder)
    {
    	activity.releaseCamera();
    }
}
