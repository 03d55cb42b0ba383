/*
 * Closes the activity's period dialog on any click, reaching it through the stored activity
 * reference.
 */
package com.melmevia;

import android.view.View;

class DismissDialogAListener implements View.OnClickListener
{
	
	DismissDialogAListener( GoodsDetailActivity activity )
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick( View v )
	{
		// 设置不可见
		activity.periodDialog.dismiss();
	}
	
	final GoodsDetailActivity activity;
	
}
