/*
 * Lists goods ordered by the "zongrenshu" sort key for the category chosen in the hosting
 * ShangpinFragment activity, in a pull-to-refresh list that pages both ways. loadData fetches page
 * 1, and SuoxurenciRefreshListener and SuoxurenciScrollListener call loadPage. All responses go to
 * SuoxurenciResponseListener. loadPage posts a SuoxurenciAutoLoadRunnable delayed by
 * AppConfig.refreshDelayMillis and sets delayDone at once past page 1. refreshIfReady closes the
 * indicator when dataLoaded and delayDone are both true.
 */
package com.melmevia.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.regou123.R;
import com.melmevia.ShangpinFragment;
import com.melmevia.adater.GoodsListAdapter;
import com.melmevia.api.ApiClient;
import com.melmevia.base.BaseFragment;
import com.melmevia.constant.AppConfig;
import com.melmevia.util.StringResponseListener;

public class SuoxurenciFragment extends BaseFragment {
    private int position;
    private PullToRefreshListView listView = null;

    GoodsListAdapter adapter;

    private String tag;
    private Handler handler;
    private String goodsId;

    ShangpinFragment parentFragment;

    public Fragment newInstance(int position) {
        Fragment fragment = new SuoxurenciFragment();
        Bundle args = new Bundle();
        args.putInt("arg0", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Bundle bundle = this.getArguments();
        // Requires arguments from newInstance; without them this throws NullPointerException.
        position = bundle.getInt("arg0");

        return reinflateView(R.layout.fragment_money, inflater, container);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void initViews() {
        listView = (PullToRefreshListView) findView(R.id.list_money);

        listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);

        LayoutInflater lf = getActivity().getLayoutInflater();
        View emptyView = lf.inflate(R.layout.emptyview, null);
        ImageView iv = (ImageView) emptyView.findViewById(R.id.iv_image);
        iv.setImageResource(R.drawable.wushuju);
        TextView tv = (TextView) emptyView.findViewById(R.id.tv_message);
        ((ViewGroup) listView.getParent()).addView(emptyView, 1);
        tv.setText("亲！暂无数据！");
        listView.setEmptyView(emptyView);

        adapter = new GoodsListAdapter(getActivity(), null);

        listView.setAdapter(adapter);

        handler = new Handler();
    }

    @Override
    protected void initListeners() {

        listView.setOnItemClickListener(new SuoxurenciItemClickListener(this));
        // The scroll listener goes straight onto the inner ListView, with no PauseOnScrollListener
        // around it.
        listView.getRefreshableView().setOnScrollListener(new SuoxurenciScrollListener(this));
        listView.setOnRefreshListener(new SuoxurenciRefreshListener(this));

    }

    int page = 1;
    StringResponseListener callback = new SuoxurenciResponseListener(this);

    @Override
    protected void loadData() {
        // getActivity must be a ShangpinFragment; loadPage relies on the parentFragment and
        // goodsId set here, so it throws NullPointerException before the first loadData.
        parentFragment = ((ShangpinFragment) getActivity());
        goodsId = parentFragment.selectedCategory;
        page = 1;
        // showAll chooses the full shop list over the category search; both carry the same sort
        // key and page.
        if (parentFragment.showAll) {
            ApiClient.loadShopList(getActivity(),
                    goodsId, "zongrenshu", page + "", callback);
        } else {
            ApiClient.searchShops(getActivity(),
                    goodsId, "zongrenshu", page + "", callback);
        }
    }

    boolean dataLoaded = false;
    boolean delayDone = false;

    // Completes the pull-to-refresh only once both flags have been set
    final void refreshIfReady() {
        if (dataLoaded && delayDone) {
            // Clearing both flags makes the next refresh wait again for its own delay and data.
            dataLoaded = false;
            delayDone = false;
            listView.onRefreshComplete();
        }
    }

    /**
     * which 0 restarts at page 1 and 1 advances (page 2 becomes 3); other values reload the
     * current page.
     */
    public void loadPage(int which) {
        Handler handler = new Handler();
        Runnable delayTask = new SuoxurenciAutoLoadRunnable(this);
        handler.postDelayed(delayTask,
                AppConfig.refreshDelayMillis);
        switch (which) {
            case 0:
                page = 1;
                break;
            case 1:
                page++;
                break;
            default:
                break;
        }
        if (page > 1) {
            // Past page 1 the delay counts as already over, so the indicator closes once data is
            // in.
            delayDone = true;
        }
        if (parentFragment.showAll) {
            ApiClient.loadShopList(getActivity(),
                    goodsId, "zongrenshu", page + "", callback);
        } else {
            ApiClient.searchShops(getActivity(),
                    goodsId, "zongrenshu", page + "", callback);
        }
    }
}
