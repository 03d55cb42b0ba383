package com.brinetec.camera;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

/**
 * 拍照按钮,点击时,调用自动对焦,对焦OK后,然后调用拍照,存储.
 */
final class AutoFocusClickListener implements View.OnClickListener
{
	final PhotoActivity activity;
	
    private final Button button;

    AutoFocusClickListener(final PhotoActivity activity, final Button btn)
    {
    	this.activity = activity;
        this.button = btn;
    }

    @Override
    public final void onClick(final View view)
    {
        Toast.makeText(activity.getApplicationContext(), "正在聚焦,请稍等...", Toast.LENGTH_LONG).show();
        this.button.setEnabled(false);
        activity.camera.autoFocus(new FocusThenCaptureCallback(this, this.button));
    }
}
