package com.melmevia.fragment;

import com.android.volley.VolleyError;
import com.melmevia.json.JsonHelper;
import com.melmevia.model.QiangbaoJilu;
import com.melmevia.util.StringResponseListener;

import java.util.ArrayList;

/**
 * listView.onRefreshComplete() runs after any non-null body and on an error; a null body returns without calling
 * it.
 */
class MoSaidanLoadListener implements StringResponseListener {
    final MoSaidanFragment fragment;

    MoSaidanLoadListener(MoSaidanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object o) {
        loadRecords((String) o);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // step back so the failed page is requested again
        if (fragment.pageNo > 1) fragment.pageNo--;
        fragment.listView.onRefreshComplete();
    }

    public void loadRecords(String json) {
        if (json != null) {
            QiangbaoJilu bean = (QiangbaoJilu) JsonHelper.parseJson(fragment.getActivity(), json, new QiangbaoJilu());
            // Only a response code of "0" changes the list; any other code leaves the adapter as
            // it was.
            if (bean != null && "0".equals(bean.getRespCode())) {
                ArrayList subshops = bean.getRe_data();
                if (subshops != null && subshops.size() > 0) {
                    // after the first page the records already shown stay in front
                    if (fragment.pageNo != 1) {
                        // Worked number: ten rows shown plus ten new ones gives twenty, with the
                        // older ten first.
                        subshops.addAll(0, fragment.adapter.getData());
                    }
                    // The getter is read again, so the merge reaches the adapter only while
                    // getRe_data returns the same list as subshops.
                    fragment.adapter.setData(bean.getRe_data());
                    fragment.adapter.notifyDataSetChanged();
                } else {
                    // An empty page toasts "all data loaded" only when rows are already shown.
                    if (fragment.adapter.getData().size() > 0)
                        fragment.showLongToast("已经加载全部数据！");
                }
            } else if (fragment.pageNo > 1) {
                // step back so the page that failed is requested again
                fragment.pageNo--;
            }
            fragment.listView.onRefreshComplete();
        }
    }
}
