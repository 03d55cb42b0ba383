package com.brinetec.camera;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

import com.plugin.sdk.camera.config.AppConstants;
import com.plugin.sdk.camera.config.Config2;
import com.plugin.sdk.camera.util.ResourceUtil;

public class VideoActivity extends Activity {
	Handler handler;
	Button startButton;
	Button playButton;
	Button confirmButton;
	Button cancelButton;
	SurfaceView surfaceView;
	SurfaceHolder surfaceHolder;
	Camera camera;
	boolean recording;
	boolean previewReady;
	MediaRecorder recorder;
	TextView timeView;

	int maxSeconds = 3;
	int videoWidth = 320;
	int videoHeight = 240;
	int elapsedSeconds;

	Runnable timeUpdater = new TimeUpdater(this);

	private View findView(String id) {
		return findViewById(ResourceUtil.getResourceId(this, id, "id"));
	}

	/**
	 * Does nothing when no camera is held. The field is nulled so stopRecord knows to reopen it.
	 */
	final void releaseCamera() {
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	/**
	 * 停止录像并恢复预览
	 */
	static void stopRecord(VideoActivity activity) {
		try {
			if (activity.recording) {
				activity.recorder.stop();
				activity.recorder.release();
				activity.recorder = null;
				activity.handler.removeCallbacks(activity.timeUpdater);
				activity.timeView.setVisibility(View.GONE);
				int seconds = activity.elapsedSeconds;
				activity.elapsedSeconds = 0;
				activity.recording = false;
				// The shown duration is the counter minus one. A counter of 4 reports 3 seconds.
				Toast.makeText(activity, "您录制了 " + (seconds - 1) + " 秒钟的视频", Toast.LENGTH_LONG).show();
			}
			// startRecord released the camera, so it is reopened here before the preview restarts.
			if (activity.camera == null) {
				activity.camera = Camera.open();
				try {
					activity.camera.setPreviewDisplay(activity.surfaceHolder);
				} catch (IOException e) {
					Log.e("pluginsdk", "BrinetecVedioActivity -stop.mCamera.setPreviewDisplay error.", e);
				}
			}
			activity.camera.startPreview();
			activity.startButton.setEnabled(true);
			activity.cancelButton.setEnabled(true);
			activity.playButton.setEnabled(true);
			activity.confirmButton.setEnabled(true);
			activity.previewReady = true;
		} catch (Exception e) {
			Log.e("pluginsdk", "BrinetecVedioActivity -stop error.", e);
			activity.previewReady = false;
			Toast.makeText(activity, "视频停止失败...", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 开始录像
	 */
	static void startRecord(VideoActivity activity) {
		Log.i("pluginsdk", "BrinetecVedioActivity -startRecord ...");
		if (!activity.recording) {
			// This is set before setup, so repeated taps while recording do nothing.
			activity.recording = true;
			activity.startButton.setEnabled(false);
			activity.cancelButton.setEnabled(false);
			activity.playButton.setEnabled(false);
			activity.confirmButton.setEnabled(false);
			try {
				// The preview camera is released so MediaRecorder can open the camera as its video
				// source. stopRecord reopens it afterwards.
				activity.releaseCamera();
				File file = new File(AppConstants.videoFilePath);
				file.createNewFile();
				activity.recorder = new MediaRecorder();
				activity.recorder.setPreviewDisplay(activity.surfaceView.getHolder().getSurface());
				activity.recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
				activity.recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
				// MediaRecorder requires the sources before the output format, and the format
				// before size, frame rate and encoders. prepare comes after the output file is
				// set.
				activity.recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
				activity.recorder.setVideoSize(activity.videoWidth, activity.videoHeight);
				activity.recorder.setVideoFrameRate(4);
				activity.recorder.setVideoEncoder(MediaRecorder.VideoEncoder.MPEG_4_SP);
				activity.recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
				// The recorder's own limit is 1,800,000 ms, which is 30 minutes.
				activity.recorder.setMaxDuration(1800000);
				activity.recorder.setOutputFile(file.getAbsolutePath());
				activity.recorder.prepare();
				activity.recorder.start();
				activity.timeView.setVisibility(View.VISIBLE);
				activity.handler.post(activity.timeUpdater);
			} catch (Exception e) {
				Log.e("pluginsdk", "BrinetecVedioActivity -startRecord error.", e);
				activity.previewReady = false;
				Toast.makeText(activity, "视频录制失败...", Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * 播放录好的视频
	 */
	static void startPlay(VideoActivity activity) {
		try {
			Uri uri = Uri.parse(AppConstants.videoFilePath);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(uri, "video/mp4");
			activity.startActivity(intent);
		} catch (Exception e) {
			Log.e("pluginsdk", "BrinetecVedioActivity -startPlay error.", e);
			Toast.makeText(activity, "视频播放失败！", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.i("pluginsdk", "BrinetecVedioActivity -onCreate ...");
		super.onCreate(savedInstanceState);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏

		setContentView(ResourceUtil.getResourceId(this, "brinetec_plugin_vedio", "layout"));

		// getExtras() must not be null here. A missing vedioTime yields 0.
		maxSeconds = getIntent().getExtras().getInt("vedioTime");

		// 录像的尺寸
		try {
			// A missing or non-numeric value keeps the 320x240 default.
			videoWidth = Integer.parseInt(Config2.getValue("VedioWidth"));
		} catch (Exception ex) {
		}
		try {
			videoHeight = Integer.parseInt(Config2.getValue("VedioHeight"));
		} catch (Exception ex) {
		}
		Log.i("pluginsdk", "BrinetecVedioActivity -init toTime=" + maxSeconds);
		Log.i("pluginsdk", "BrinetecVedioActivity -init width=" + videoWidth);
		Log.i("pluginsdk", "BrinetecVedioActivity -init height=" + videoHeight);

		timeView = (TextView) findView("time");

		// ================================控件初始化================================
		// 录像
		startButton = (Button) findView("luXiang_bt");
		startButton.setOnClickListener(new RecordClickListener(this));

		// 播放
		playButton = (Button) findView("bofang_bt");
		playButton.setOnClickListener(new PlayClickListener(this));
		// Play and confirm start disabled and are enabled only after stopRecord completes.
		playButton.setEnabled(false);

		// 确认
		confirmButton = (Button) findView("queren");
		confirmButton.setOnClickListener(new VideoFinishListener(this));
		confirmButton.setEnabled(false);

		// 取消
		cancelButton = (Button) findView("cancel");
		cancelButton.setOnClickListener(new VideoCancelListener(this));

		handler = new Handler();

		surfaceView = (SurfaceView) findView("surfaceview");
		surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		// The preview surface is fixed at 800x480 regardless of the recorded size.
		surfaceView.getHolder().setFixedSize(800, 480);// 预览大小設置

		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.setKeepScreenOn(true);
		surfaceHolder.addCallback(new CameraSurfaceCallback(this));
		// ================================初始化完毕================================

		Log.i("pluginsdk", "BrinetecVedioActivity -onCreate ok.");
	}

	@Override
	protected void onDestroy() {
		Log.i("pluginsdk", "BrinetecVedioActivity -onDestroy ...");
		handler.removeCallbacks(timeUpdater);
		releaseCamera();
		// stopRecord nulls the recorder, so a non-null recorder here means a recording is still
		// running.
		if (recorder != null) {
			recorder.stop();
			recorder.release();
		}
		super.onDestroy();
		Log.i("pluginsdk", "BrinetecVedioActivity -onDestroy ok.");
	}
}
