package com.brinetec.camera;

import android.content.DialogInterface;

import com.plugin.camera.app.net.Config2;

/**
 * 确认按钮事件.
 */
final class ConfirmDialogListener implements DialogInterface.OnClickListener
{
	final LoadingActivity owner;
	
	ConfirmDialogListener(LoadingActivity owner)
	{
		this.owner = owner;
	}

    @Override
    public final void onClick(final DialogInterface dialog, final int which)
    {
    	Config2.handleConfirm(owner);
    }
}
