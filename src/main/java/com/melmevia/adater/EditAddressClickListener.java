/*
 * Opens the edit screen for a real address, passing the whole Getdata under "Getdata" and type 1,
 * and waits for a result under AddressAdapter.REQUEST_CODE.
 */
package com.melmevia.adater;

import android.os.Bundle;
import android.view.View;

import com.melmevia.EditAddressActivity;
import com.melmevia.base.BaseActivity;
import com.melmevia.model.Getdata;

class EditAddressClickListener implements View.OnClickListener {
    final AddressAdapter adapter;
    private final int position;

    EditAddressClickListener(AddressAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // 设置操作图片的状态
        adapter.holder.ivEdit.setPressed(true);
        adapter.holder.ivEdit.setPressed(false);
        // The item is read at tap time from the index captured when the row was bound.
        Getdata data = (Getdata) adapter.getItem(
            position);
        // 修改一般地址
        Bundle args = new Bundle();
        // putSerializable takes a Serializable, so Getdata must implement it for this to compile.
        args.putSerializable("Getdata", data);
        args.putInt("type", 1);
        ((BaseActivity) adapter.context).openActivityWithResult(
            EditAddressActivity.class, args, AddressAdapter.REQUEST_CODE);
    }
}
