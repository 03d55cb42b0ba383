/*
 * First step of deleting an address: it only asks the user to confirm, and the request is sent
 * only from the confirm dialog's DeleteConfirmListener.
 */
package com.melmevia.adater;

import android.view.View;

import com.melmevia.base.BaseActivity;

class DeleteClickListener implements View.OnClickListener {
    final AddressAdapter adapter;
    private final int position;

    DeleteClickListener(AddressAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * The context has to be a BaseActivity for the dialog; the row position is passed on to the
     * confirm listener.
     */
    @Override
    public void onClick(View v) {
        ((BaseActivity) adapter.context)
            .showConfirmDialog("是否删除此地址！",
                new DeleteConfirmListener(this, position));
    }
}
