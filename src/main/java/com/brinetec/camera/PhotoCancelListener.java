package com.brinetec.camera;

import android.view.View;

/**
 * 取消按钮.
 */
final class PhotoCancelListener implements View.OnClickListener
{
	final PhotoActivity activity;
	
	PhotoCancelListener(final PhotoActivity activity)
	{
		this.activity = activity;
	}

    @Override
    public final void onClick(final View view)
    {
        activity.setResult(2);
        activity.finish();
    }
}
