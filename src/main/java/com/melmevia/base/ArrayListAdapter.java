/*
 * Backs a list widget with an ArrayList: getCount, getItem and getItemId all read the items field,
 * and every setter and alias replaces that field by reference. Setting a new list does not refresh
 * the view by itself, so callers still need notifyDataSetChanged afterwards.
 */
package com.melmevia.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public class ArrayListAdapter extends BaseAdapter {
	public ArrayList<? extends Object> items = new ArrayList<Object>();
	protected LayoutInflater inflater;
	public Context context;

	public ArrayList<? extends Object> getItems() {
		return items;
	}

	public void setItems(final ArrayList<? extends Object> items) {
		this.items = items;
	}

	// The same list under the names the lists and screens call.
	public ArrayList b() { return items; }
	public ArrayList getData() { return items; }
	public ArrayList getList() { return items; }
	public void a(ArrayList<? extends Object> items) { setItems(items); }
	public void setData(ArrayList<? extends Object> items) { setItems(items); }
	public void setList(ArrayList<? extends Object> items) { setItems(items); }

	public ArrayListAdapter(Context context,
			final ArrayList<? extends Object> objects) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		// A null list keeps the empty default list, so getCount returns 0.
		if (objects != null)
			items = objects;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		return null;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	public int getCount() {
		if (items != null) {
			return items.size();
		} else {
			return 0;
		}
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		// The id is the position itself, so an id follows the row slot, not the item, when the
		// list changes.
		return position;
	}
}
