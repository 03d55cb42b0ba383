package com.brinetec.camera;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import java.io.IOException;

import com.plugin.sdk.camera.util.ResourceUtil;

/**
 * 拍照界面: 预览, 聚焦后拍照存到AppConstants.photoTempPath.
 */
public class PhotoActivity extends Activity implements SurfaceHolder.Callback
{
	Camera camera;

	private View findView(String id)
	{
		return findViewById(ResourceUtil.getResourceId(this, id, "id"));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(ResourceUtil.getResourceId(this, "brinetec_plugin_photo", "layout"));

		SurfaceHolder holder = ((SurfaceView) findView("surfaceview")).getHolder();
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		holder.setKeepScreenOn(true);
		holder.addCallback(this);

		Button takeButton = (Button) findView("paizhao_bt");
		takeButton.setOnClickListener(new AutoFocusClickListener(this, takeButton));
		findView("cancel").setOnClickListener(new PhotoCancelListener(this));
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		if (camera == null)
		{
			camera = Camera.open();
			try
			{
				camera.setPreviewDisplay(holder);
			}
			catch (IOException e)
			{
				Log.e("pluginsdk", "BrinetecPhotoActivity -setPreviewDisplay error.", e);
			}
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
		camera.startPreview();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		releaseCamera();
	}

	private void releaseCamera()
	{
		if (camera != null)
		{
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	@Override
	protected void onDestroy()
	{
		releaseCamera();
		super.onDestroy();
	}
}
