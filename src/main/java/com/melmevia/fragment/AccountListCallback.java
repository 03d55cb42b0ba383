/*
 * Handles FufenFragment's paged account-list responses. A body is parsed into ZhanghuMX: a
 * non-empty account list replaces or extends the adapter's items, and an empty one just shows a
 * toast. A network error or an unreadable body moves pageNumber back when it is past 1. On either
 * path isRefreshing is set and finishRefreshIfDone is called, except for a null body, which
 * changes nothing.
 */
package com.melmevia.fragment;

import com.android.volley.VolleyError;
import com.melmevia.json.JsonHelper;
import com.melmevia.model.ZhanghuMX;
import com.melmevia.util.StringResponseListener;

import java.util.ArrayList;

class AccountListCallback implements StringResponseListener {
    final FufenFragment fragment;

    AccountListCallback(final FufenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(final Object object) {
        handleResponse((String) object);
    }

    @Override
    public void onErrorResponse(final VolleyError volleyError) {
        // step back so the failed page is requested again
        if (fragment.pageNumber > 1) {
            fragment.pageNumber--;
        }
        fragment.isRefreshing = true;
        fragment.finishRefreshIfDone();
    }

    public void handleResponse(final String string) {
        if (string != null) {
            ZhanghuMX obj = (ZhanghuMX) JsonHelper.parseJson(fragment.getActivity(), string, new ZhanghuMX());
            if (obj != null) {
                ArrayList list = obj.getAccount_list();
                if (list != null && list.size() > 0) {
                    // later pages are appended after the items already shown
                    if (fragment.pageNumber != 1) {
                        // With 10 items shown and 10 arriving for page 2, the old 10 go in front,
                        // giving 20 in request order; page 1 replaces the list instead.
                        list.addAll(0, fragment.adapter.getItems());
                    }
                    fragment.adapter.setItems(obj.getAccount_list());
                    fragment.adapter.notifyDataSetChanged();
                } else if (fragment.adapter.getItems().size() > 0) {
                    fragment.showLongToast("已经加载全部数据！");
                } else {
                    fragment.showLongToast(obj.getRespMsg());
                }
            } else if (fragment.pageNumber > 1) {
                // step back so the page that could not be read is requested again
                fragment.pageNumber--;
            }
            fragment.isRefreshing = true;
            fragment.finishRefreshIfDone();
        }
    }
}
