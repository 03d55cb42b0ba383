/*
 * On a tap of a participant's more area, loads that participant's goucode list into the activity's
 * cartAdapter and refreshes it. It then fills the cart dialog with the username and go-number and
 * shows it.
 */
package com.melmevia.adater;

import android.view.View;

import com.melmevia.model.GongInEntity;

class ParticipantMoreClickListener implements View.OnClickListener {
	final ParticipantAdapter adapter;
	private final int position;

	ParticipantMoreClickListener(ParticipantAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		GongInEntity item = (GongInEntity) adapter.getItem(position);
		// The list is replaced and notified before show() so the dialog opens with this
		// participant's codes.
		adapter.activity.cartAdapter.setItems(item.getGoucode());
		adapter.activity.cartAdapter.notifyDataSetChanged();
		adapter.activity.cartDialog.getNameView().setText(item.getUsername());
		adapter.activity.cartDialog.getNumView().setText("" + item.getGonumber() + "");
		adapter.activity.cartDialog.show();
	}
}
