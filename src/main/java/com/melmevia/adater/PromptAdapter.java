/*
 * Feeds a looping home-page prompt ticker: getCount reports Integer.MAX_VALUE rows, and getItem,
 * getItemId and getView all fold the row position onto the real list with modulo. Each row's text
 * is built from the entity's send string as a list of ColorText pieces, which HtmlColorUtil turns
 * into HTML.
 */
package com.melmevia.adater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.regou123.R;
import com.melmevia.base.ArrayListAdapter;
import com.melmevia.model.HomePromptEntity;
import com.melmevia.util.ColorText;
import com.melmevia.util.HtmlColorUtil;

import java.util.ArrayList;

/**
 * 首页 -- 提示轮播 Adapter
 *
 */
public class PromptAdapter extends ArrayListAdapter {
	
	public PromptAdapter(Context context, ArrayList<? extends Object> items) {
		super(context, items);
	}

	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		// Unlike getItemId, this method has no empty check, so an empty list makes the modulo
		// throw ArithmeticException.
		return items.get(position % items.size());
	}

	@Override
	public long getItemId(int position) {
		return items.size() != 0 ? position % items.size() : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.adapter_list_layout, null);
			holder.textView = (TextView) convertView
					.findViewById(R.id.adapter_list_layout_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (items.size() != 0) {

			HomePromptEntity entity = (HomePromptEntity) items.get(position
					% items.size());
			String stryana = entity.getSend();
			// This drops the first two characters; a send string shorter than two characters
			// throws StringIndexOutOfBoundsException.
			String temp = stryana.substring(2, stryana.length());
			String[] numStr = temp.split("");
			ArrayList<ColorText> strs = new ArrayList<ColorText>();
			strs.add(new ColorText("", ""));
			// The first split piece gets an extra ColorText after it, while later pieces are
			// appended alone.
			for (int i = 0; i < numStr.length; i++) {
				if (i == 0) {
					strs.add(new ColorText("", numStr[0]));
					strs.add(new ColorText("", ""));
				} else {
					strs.add(new ColorText("", numStr[i]));
				}
			}
			holder.textView
					.setText(HtmlColorUtil.toColoredHtml(strs));

		}

		return convertView;
	}

	static class ViewHolder {
		TextView textView;
	}
}
