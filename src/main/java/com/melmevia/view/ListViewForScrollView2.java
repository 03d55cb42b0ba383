package com.melmevia.view;

import android.content.Context;
import android.util.AttributeSet;

/** The same full-height list as ListForScroll, under the name JiesuanActivity uses. */
public class ListViewForScrollView2 extends ListForScroll {

	public ListViewForScrollView2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
