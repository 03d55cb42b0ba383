/*
 * Opens the detail screen for a share post with type 1, the share id and the poster's user id,
 * using request code 0.
 */
package com.melmevia.adater;

import android.os.Bundle;
import android.view.View;

import com.melmevia.BaskSingleActivity;
import com.melmevia.base.BaseActivity;
import com.melmevia.model.BaskSingleEntity;

class ShareDetailClickListener implements View.OnClickListener {
    final SaidanShareAdapter adapter;
    private final int position;

    ShareDetailClickListener(SaidanShareAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Bundle args = new Bundle();
        BaskSingleEntity entity = (BaskSingleEntity) adapter.getItem(
            position);
        // The detail screen gets only the two ids and the type, not the whole entity.
        args.putInt("type", 1);
        args.putString("sid", entity.getSd_id());
        args.putString("sd_userid", entity.getSd_userid());
        ((BaseActivity) adapter.context).openActivityWithResult(
            BaskSingleActivity.class, args, 0);
    }
}
