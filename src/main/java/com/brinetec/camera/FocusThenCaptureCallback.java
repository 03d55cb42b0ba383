package com.brinetec.camera;

import android.hardware.Camera;
import android.widget.Button;

/**
 * 自动聚焦回调函数.
 * 聚焦结束后调用拍照事件.
 */
final class FocusThenCaptureCallback implements Camera.AutoFocusCallback
{
	final AutoFocusClickListener owner;
	
    private final Button button;

    FocusThenCaptureCallback(final AutoFocusClickListener owner, final Button btn)
    {
    	this.owner = owner;
        this.button = btn;
    }

    @Override
    public final void onAutoFocus(final boolean success, final Camera camera)
    {
    	owner.activity.camera.takePicture(new ShutterSoundCallback(this), new RawPictureCallback(this), new JpegSaveCallback(this));
        this.button.setEnabled(true);
    }
}
