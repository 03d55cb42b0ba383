/*
 * Opens the poster's profile screen when a share row's avatar is tapped, passing the entry's user
 * id as the "uid" extra.
 */
package com.melmevia.adater;

import android.content.Intent;
import android.view.View;

import com.melmevia.PersonalActivity;
import com.melmevia.model.BaskSingleEntity;

class AvatarClickListener implements View.OnClickListener {
    final SaidanShareAdapter adapter;
    private final int position;

    AvatarClickListener(SaidanShareAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The item is read from the adapter when the tap happens, at the index captured when the
        // row was bound.
        BaskSingleEntity entity = (BaskSingleEntity) adapter.getItem(
            position);
        Intent intent = new Intent(adapter.context, PersonalActivity.class);
        intent.putExtra("uid", entity.getSd_userid());
        adapter.context.startActivity(intent);
    }
}
