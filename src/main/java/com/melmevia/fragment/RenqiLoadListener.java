/*
 * Turns one page of goods JSON into the Renqi fragment's list. The parent fragment's showAll flag
 * picks the shop list or the search result from the parsed GoodList. Later pages go after the rows
 * already shown, and an empty page steps page back. Both paths end by setting dataLoaded and
 * calling refreshIfReady. Only a parsed response updates the parent's lastLoadTime.
 */
package com.melmevia.fragment;

import com.android.volley.VolleyError;
import com.melmevia.json.JsonHelper;
import com.melmevia.model.GoodList;
import com.melmevia.model.ShopList;
import com.melmevia.util.StringResponseListener;

import java.util.ArrayList;
import java.util.Collection;

class RenqiLoadListener implements StringResponseListener {
    final RenqiFragment fragment;
    /**
     * Holds the page last handed to the adapter; each parse replaces it with the bean's list,
     * which may be null.
     */
    ArrayList<ShopList> shops;

    RenqiLoadListener(RenqiFragment fragment) {
        this.fragment = fragment;
        shops = new ArrayList<ShopList>();
    }

    @java.lang.Override
    public void onResponse(Object o) {
        parseShops((String) o);
    }

    @java.lang.Override
    public void onErrorResponse(VolleyError volleyError) {
        // An error undoes the page advance so the same page is asked for next; this check never
        // takes page below 1.
        if (fragment.page > 1) fragment.page--;
        fragment.dataLoaded = true;
        fragment.refreshIfReady();
    }

    public void parseShops(String json) {
        GoodList bean = (GoodList) JsonHelper.parseJson(fragment.getActivity(), json, new GoodList());
        if (bean != null) {
            // the parent fragment decides whether the shop list or the search result is shown
            if (fragment.parentFragment.showAll) {
                shops = bean.getShop_list();
            } else {
                shops = bean.getSearch_data();
            }
            if (shops != null && shops.size() > 0) {
                if (fragment.page != 1) {
                    // Example: page 2 brings 10 rows while 10 are shown; the 10 old rows go in
                    // front, so the adapter gets 20 rows in order.
                    shops.addAll(0, (Collection<? extends ShopList>) fragment.adapter.getData());
                }
                fragment.adapter.setData(shops);
                fragment.adapter.notifyDataSetChanged();
            } else {
                // an empty page is asked for again next time, so rows added later are not skipped
                if (fragment.page > 1) fragment.page--;
                if (fragment.adapter.getData().size() > 0)
                    fragment.showLongToast("已经加载全部数据！");
                else
                    fragment.showLongToast(bean.getRespMsg());

            }

        }
        // A response that fails to parse also reaches these lines, so the fragment is told that
        // loading ended either way.
        fragment.dataLoaded = true;
        fragment.refreshIfReady();
        fragment.parentFragment.lastLoadTime = System.currentTimeMillis();
    }
}
