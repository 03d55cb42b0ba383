package com.brinetec.camera;

import android.app.Activity;
import android.util.Log;
import android.view.View;

/**
 * 完成按钮.
 */
final class VideoFinishListener implements View.OnClickListener
{
	final VideoActivity activity;
	
	VideoFinishListener(final VideoActivity activity)
	{
		this.activity = activity;
	}

    @Override
    public final void onClick(final View view)
    {
    	Log.i("acme", "AcmeVedioActivity -btnFinish onClick");
        activity.setResult(activity.previewReady ? Activity.RESULT_OK : Activity.RESULT_FIRST_USER);
        activity.finish();
    }
}
