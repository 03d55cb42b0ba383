package com.brinetec.camera;

/**
 * 录像计时, 每秒一次, 到时停止录像.
 */
final class TimeUpdater implements Runnable
{
	final VideoActivity activity;

	TimeUpdater(VideoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		activity.elapsedSeconds++;
		if (activity.elapsedSeconds > activity.maxSeconds)
		{
			VideoActivity.stopRecord(activity);
			return;
		}
		activity.timeView.setText((activity.elapsedSeconds - 1) + "/" + activity.maxSeconds);
		activity.handler.postDelayed(this, 1000);
	}
}
