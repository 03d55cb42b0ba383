/*
 * Parses the address-list reply into a Dizhi kept on DizhiActivity, then shows either the list or
 * the empty layout. The add_data entries and at most one entry built from the first virtual_dizhi
 * item are merged into one list and given to the activity's adapter. If parsing yields null,
 * because the input was null or Gson failed, the only result is a toast.
 */
package com.melmevia;

import com.android.volley.VolleyError;
import com.melmevia.json.JsonHelper;
import com.melmevia.model.Dizhi;
import com.melmevia.model.GetXdata;
import com.melmevia.model.Getdata;
import com.melmevia.util.StringResponseListener;
import com.melmevia.util.ToastUtil;

import java.util.ArrayList;

class AddressListListener implements StringResponseListener {
    final DizhiActivity activity;

    AddressListListener(DizhiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleAddressList((String) response);
    }

    public void handleAddressList(String result) {
        // The activity's address field is overwritten on every reply, and becomes null when
        // parsing fails.
        this.activity.address = (Dizhi) JsonHelper.parseJson(this.activity, result, new Dizhi());
        if (this.activity.address != null) {
            if ("0".equals(this.activity.address.getRespCode())) {
                // Either list being non-empty is enough to show the list. For example, an empty
                // add_data with one virtual_dizhi item still shows one row.
                if ((this.activity.address.getAdd_data() != null && this.activity.address.getAdd_data().size() > 0) || (this.activity.address.getVirtual_dizhi() != null && this.activity.address.getVirtual_dizhi().size() > 0)) {
                    this.activity.addressList.setVisibility(0);
                    this.activity.emptyLayout.setVisibility(8);
                    ArrayList<Getdata> addresses = this.activity.address.getAdd_data();
                    // add_data can be null when only virtual_dizhi has items, so a new list is
                    // needed before the append below.
                    if (addresses == null) {
                        addresses = new ArrayList<Getdata>();
                    }
                    // The first virtual address is appended to the list as a regular entry
                    if (this.activity.address.getVirtual_dizhi() != null && this.activity.address.getVirtual_dizhi().size() > 0) {
                        GetXdata xuni = (GetXdata) this.activity.address.getVirtual_dizhi().get(0);
                        // The trailing true is passed only for this converted entry. The add goes
                        // into the same list object that activity.address holds.
                        addresses.add(new Getdata(xuni.getId(), xuni.getUid(), xuni.getSheng(), xuni.getShi(), xuni.getXian(), xuni.getJiedao(), xuni.getYoubian(), xuni.getShouhuoren(), xuni.getMobile(), xuni.getTell(), xuni.getDef(), xuni.getTime(), xuni.getQq(), Boolean.valueOf(true)));
                    }
                    this.activity.addressAdapter.setData(addresses);
                    this.activity.addressAdapter.notifyDataSetChanged();
                    return;
                }
                // A respCode of 0 with both lists empty or null counts as having no addresses.
                this.activity.addressList.setVisibility(8);
                this.activity.emptyLayout.setVisibility(0);
                return;
            }
            // Any other respCode also shows the empty layout, with no message.
            this.activity.addressList.setVisibility(8);
            this.activity.emptyLayout.setVisibility(0);
            return;
        }
        ToastUtil.showShortToast(this.activity, "获取失败!");
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
