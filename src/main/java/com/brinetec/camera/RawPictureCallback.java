package com.brinetec.camera;

import android.hardware.Camera;

final class RawPictureCallback implements Camera.PictureCallback
{
	final FocusThenCaptureCallback owner;
	
    RawPictureCallback(FocusThenCaptureCallback owner)
    {
    	this.owner = owner;
    }

    @Override
    public final void onPictureTaken(final byte[] bytes, final Camera camera)
    {
    }
}
