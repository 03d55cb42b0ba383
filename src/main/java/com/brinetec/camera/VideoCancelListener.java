package com.brinetec.camera;

import android.app.Activity;
import android.view.View;

/**
 * 取消按钮.
 */
final class VideoCancelListener implements View.OnClickListener
{
	final VideoActivity activity;
	
	VideoCancelListener(final VideoActivity activity)
	{
		this.activity = activity;
	}

    @Override
    public final void onClick(final View view)
    {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
