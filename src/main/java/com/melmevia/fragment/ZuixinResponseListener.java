/*
 * Parses a goods reply into a GoodList and merges a non-empty item list into the adapter; an empty
 * list steps page back and toasts. Handled responses and errors both set dataLoaded and call
 * refreshIfReady, as ZuixinAutoLoadRunnable does after setting delayDone.
 */
package com.melmevia.fragment;

import com.android.volley.VolleyError;
import com.melmevia.model.GoodList;
import com.melmevia.model.ShopList;
import com.melmevia.json.JsonHelper;
import com.melmevia.util.StringResponseListener;

import java.util.ArrayList;
import java.util.Collection;

class ZuixinResponseListener implements StringResponseListener {
	private final ZuixinFragment	fragment;

	/**
	 * Reassigned from each parsed response. When parsing returns null, the previous list stays.
	 */
	ArrayList<ShopList>				shopList	= new ArrayList<ShopList>();

	ZuixinResponseListener(ZuixinFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(Object response) {
		handleZuixinResponse((String) response);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Moves page back one, never below 1 (page 2 becomes 1), and leaves the parent's
		// lastLoadTime unchanged.
		if (fragment.page > 1)
			fragment.page--;

		fragment.dataLoaded = true;

		fragment.refreshIfReady();
	}

	public void handleZuixinResponse(String response) {
		GoodList loadedShopList = (GoodList) JsonHelper.parseJson(fragment.getActivity(), response, new GoodList());

		if (loadedShopList != null) {
			// showAll picks which field of the response holds the items.
			if (fragment.parentFragment.showAll) {
				shopList = loadedShopList.getShop_list();
			} else {
				shopList = loadedShopList.getSearch_data();
			}
			if (shopList == null || shopList.size() <= 0) {
				// an empty page is asked for again next time, so rows added later are not skipped
				if (fragment.page > 1)
					fragment.page--;
				// With rows already shown, a fixed message is toasted; with none, the server's
				// respMsg is shown.
				if (fragment.adapter.b().size() > 0)
					fragment.showLongToast("已经加载全部数据！");
				else {
					fragment.showLongToast(loadedShopList.getRespMsg());
				}

			} else {
				// later pages are appended after the items already shown
				if (fragment.page != 1) {
					// With page 3, new [x] and adapter.b() holding [a, b], shopList becomes [a, b,
					// x].
					shopList.addAll(0, (Collection<? extends ShopList>) fragment.adapter.b());
				}

				fragment.adapter.a(shopList);
				fragment.adapter.notifyDataSetChanged();
			}
		}

		fragment.dataLoaded = true;

		fragment.refreshIfReady();
		fragment.parentFragment.lastLoadTime = System.currentTimeMillis();
	}
}
