/*
 * Handles a tap on a row's main area to make that address the default. It marks selectedPosition,
 * redraws the list, then sends a "setdef" action through the same ApiClient call used for
 * deletion; the reply goes to SetDefaultResponseListener.
 */
package com.melmevia.adater;

import android.app.Activity;
import android.view.View;

import com.melmevia.api.ApiClient;
import com.melmevia.constant.UserSession;
import com.melmevia.model.Getdata;

class SetDefaultClickListener implements View.OnClickListener {
    final AddressAdapter adapter;
    private final int position;

    SetDefaultClickListener(AddressAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The redraw happens right away, before the server replies.
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
        // Needs a logged-in user; if UserSession.loginUser is null this line throws.
        adapter.userId = UserSession.loginUser.getUser_data().getUid();
        String addrId = ((Getdata) adapter.getItem(position)).getId();

        // The response handler marks this index as the new default.
        adapter.pendingPosition = position;
        ApiClient.deleteAddress((Activity) adapter.context, adapter.userId, addrId, "setdef",
                new SetDefaultResponseListener(this));
    }
}
