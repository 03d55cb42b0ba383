package com.brinetec.camera;

import android.hardware.Camera;

final class ShutterSoundCallback implements Camera.ShutterCallback
{
	final FocusThenCaptureCallback owner;

    ShutterSoundCallback(FocusThenCaptureCallback owner)
    {
    	this.owner = owner;
    }

    @Override
    public final void onShutter()
    {
        /** 可以加入拍照声音提示. */
    }
}
