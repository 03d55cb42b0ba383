// Stands in for the card-pay plugin's record popup: its button records the microphone for the given seconds into an AMR
// file in the cache directory, then the popup closes and hands on the file's path.
package com.plugin.camera.widget;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import java.io.File;

public class RecordPopup {
	public static PopupWindow show(final Context context, View parent, final int recordTime, final RecordCallback callback) {
		return new InputPopup.Form(context, parent, "录音", "开始录音") {
			MediaRecorder recorder;

			@Override
			void onOk() {
				final String path = new File(context.getCacheDir(), "brinetec_plugin_audio.amr").getAbsolutePath();
				try {
					recorder = new MediaRecorder();
					recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
					recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
					recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
					recorder.setOutputFile(path);
					recorder.prepare();
					recorder.start();
				} catch (Exception e) {
					Toast.makeText(context, "录音失败", Toast.LENGTH_SHORT).show();
					dismiss();
					return;
				}
				button.setEnabled(false);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						recorder.stop();
						recorder.release();
						dismiss();
						callback.onResult(path);
					}
				}, recordTime * 1000L);
			}
		};
	}
}
