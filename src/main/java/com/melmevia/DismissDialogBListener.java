/*
 * Closes the activity's cart dialog on any click, reaching it through the stored activity
 * reference.
 */
package com.melmevia;

import android.view.View;

class DismissDialogBListener implements View.OnClickListener
{
	
	DismissDialogBListener( GoodsDetailActivity activity )
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick( View v )
	{
		// 设置不可见
		activity.cartDialog.dismiss();
	}
	
	final GoodsDetailActivity activity;
	
}
