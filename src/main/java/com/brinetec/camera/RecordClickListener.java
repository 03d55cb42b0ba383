package com.brinetec.camera;

import android.view.View;

/**
 * 录像按钮.
 */
final class RecordClickListener implements View.OnClickListener
{
	final VideoActivity activity;

	RecordClickListener(VideoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		VideoActivity.startRecord(activity);
	}
}
