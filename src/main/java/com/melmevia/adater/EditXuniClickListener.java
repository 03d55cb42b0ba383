/*
 * Opens the virtual-address edit screen with only the mobile and QQ strings and waits for a result
 * under the same REQUEST_CODE as the real-address edit.
 */
package com.melmevia.adater;

import android.os.Bundle;
import android.view.View;

import com.melmevia.EditXuniActivity;
import com.melmevia.base.BaseActivity;
import com.melmevia.model.Getdata;

class EditXuniClickListener implements View.OnClickListener {
    final AddressAdapter adapter;
    private final int position;

    EditXuniClickListener(AddressAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * getView attaches this to the alternate update layout of rows whose isIszhenshi is true.
     */
    @Override
    public void onClick(View v) {
        // 设置操作图片的状态
        adapter.holder.ivEdit.setPressed(true);
        adapter.holder.ivEdit.setPressed(false);
        Getdata data = (Getdata) adapter.getItem(
            position);
        // 修改虚拟地址
        // 跳转到某个修改界面中。
        Bundle args = new Bundle();
        // Only these two values go into the Bundle; no address id is passed to the edit screen.
        args.putString("mobile", data.getMobile());
        args.putString("qq", data.getQq());
        ((BaseActivity) adapter.context).openActivityWithResult(
            EditXuniActivity.class, args, AddressAdapter.REQUEST_CODE);
    }
}
