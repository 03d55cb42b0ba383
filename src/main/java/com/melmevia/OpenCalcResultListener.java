/*
 * Opens the calculation result screen and passes as "gid" the period id that GoodsDetailListener
 * stored in the activity's statusText.
 */
package com.melmevia;

import android.content.Intent;
import android.view.View;

class OpenCalcResultListener implements View.OnClickListener
{
	
	OpenCalcResultListener( GoodsDetailListener parent )
	{
		this.parent = parent;
	}
	
	@Override
	public void onClick( View v )
	{
		Intent intent = new Intent( parent.activity , JisuanjieguoActivity.class );
		intent.putExtra( "gid", parent.activity.statusText );
		parent.activity.startActivity( intent );
	}

	private final GoodsDetailListener parent;
	
}
