package com.brinetec.camera;

import android.view.View;

/**
 * 播放按钮.
 */
final class PlayClickListener implements View.OnClickListener
{
	final VideoActivity activity;

	PlayClickListener(VideoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		VideoActivity.startPlay(activity);
	}
}
