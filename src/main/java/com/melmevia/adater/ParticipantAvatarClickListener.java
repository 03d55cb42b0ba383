/*
 * Opens PersonalActivity for the participant at the stored position when the avatar is tapped,
 * passing their uid as the "uid" extra.
 */
package com.melmevia.adater;

import android.content.Intent;
import android.view.View;

import com.melmevia.PersonalActivity;
import com.melmevia.model.GongInEntity;

class ParticipantAvatarClickListener implements View.OnClickListener {
	final ParticipantAdapter adapter;
	private final int position;

	ParticipantAvatarClickListener(ParticipantAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		GongInEntity item = (GongInEntity) adapter.getItem(position);
		Intent intent = new Intent(adapter.context, PersonalActivity.class);
		// The item is looked up at tap time, so it reflects the adapter's list when the tap
		// happens.
		intent.putExtra("uid", item.getUid());
		adapter.context.startActivity(intent);
	}
}
