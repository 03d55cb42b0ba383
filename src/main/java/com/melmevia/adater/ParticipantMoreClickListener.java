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
		adapter.activity.cartAdapter.addItem(item.getGoucode());
		adapter.activity.cartAdapter.notifyDataSetChanged();
		adapter.activity.cartDialog.getTitleText().setText(item.getUsername());
		adapter.activity.cartDialog.getCountText().setText("" + item.getGonumber() + "");
		adapter.activity.cartDialog.show();
	}
}
