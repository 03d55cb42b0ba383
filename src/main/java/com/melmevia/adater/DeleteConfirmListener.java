/*
 * Runs when the user confirms a delete: it fills the adapter's user id from the login session,
 * records the row as pendingPosition and sends a "del" request whose reply goes to
 * DeleteResponseListener.
 */
package com.melmevia.adater;

import android.app.Activity;
import android.view.View;

import com.melmevia.api.ApiClient;
import com.melmevia.constant.UserSession;
import com.melmevia.model.Getdata;

class DeleteConfirmListener implements View.OnClickListener {
    final DeleteClickListener deleteListener;
    private final int position;

    DeleteConfirmListener(DeleteClickListener deleteListener, int position) {
        this.deleteListener = deleteListener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // 设置操作图片的状态
        deleteListener.adapter.holder.ivDelete.setPressed(true);
        // Pressed is set and then cleared in the same call, on the icon of the last bound row.
        deleteListener.adapter.holder.ivDelete.setPressed(false);
        // Needs a logged-in user; if UserSession.loginUser is null this line throws.
        deleteListener.adapter.userId = UserSession.loginUser.getUser_data().getUid();
        String addrId = ((Getdata) deleteListener.adapter.getItem(
            position)).getId();

        // Set before the request so that the response handler removes this row.
        deleteListener.adapter.pendingPosition = position;
        ApiClient.deleteAddress(
            (Activity) deleteListener.adapter.context, deleteListener.adapter.userId, addrId,
            "del", new DeleteResponseListener(this));
    }
}
