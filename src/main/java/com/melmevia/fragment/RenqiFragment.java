/*
 * Lists goods ordered by the "renqi" sort key for the category chosen in the hosting
 * ShangpinFragment activity, in a pull-to-refresh list that pages both ways. loadData fetches page
 * 1 and stores the activity and category. loadPage is driven by RenqiRefreshListener and
 * RenqiScrollListener; it resets or advances the page counter and sends the request to the same
 * callback. refreshIfReady closes the spinner once dataLoaded and delayDone are both true.
 * delayDone is set by RenqiDelayTask after AppConfig.refreshDelayMillis, or at once for pages past
 * the first.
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
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.regou123.R;
import com.melmevia.ShangpinFragment;
import com.melmevia.adater.GoodsListAdapter;
import com.melmevia.api.ApiClient;
import com.melmevia.base.BaseFragment;
import com.melmevia.constant.AppConfig;
import com.melmevia.util.StringResponseListener;

public class RenqiFragment extends BaseFragment {
    private int position;
    private PullToRefreshListView listView = null;

    GoodsListAdapter adapter;

    private String tag;
    private Handler handler;
    private String goodsId;

    ShangpinFragment parentFragment;

    boolean dataLoaded = false;
    boolean delayDone = false;
    /**
     * One listener serves every request, so responses for page 1 and later pages all reach the
     * same RenqiLoadListener.
     */
    StringResponseListener callback = new RenqiLoadListener(this);


    public Fragment newInstance(int position) {
        Fragment fragment = new RenqiFragment();
        Bundle args = new Bundle();
        args.putInt("arg0", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Bundle bundle = this.getArguments();
        // Assumes the fragment was created by newInstance; without arguments this line throws
        // NullPointerException.
        position = bundle.getInt("arg0");

        return reinflateView(R.layout.fragment_money, inflater, container);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void initViews() {
        listView = (PullToRefreshListView) findView(R.id.list_money);
        // If initListeners runs afterwards, this listener is replaced by one that also forwards to
        // RenqiScrollListener.
        listView.getRefreshableView()
                .setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), AppConfig.testMode,
                        AppConfig.enableLogs));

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
        listView.setOnItemClickListener(new RenqiItemClickListener(this));
        listView.getRefreshableView().setOnScrollListener(new PauseOnScrollListener(
                ImageLoader.getInstance(), AppConfig.testMode, AppConfig.enableLogs, new RenqiScrollListener(this)));
        listView.setOnRefreshListener(new RenqiRefreshListener(this));

    }

    int page = 1;

    @Override
    protected void loadData() {
        page = 1;
        // getActivity must be a ShangpinFragment; loadPage reuses the parentFragment and goodsId
        // stored here, so loadData has to run before any loadPage.
        parentFragment = ((ShangpinFragment) getActivity());
        goodsId = parentFragment.selectedCategory;
        // showAll picks the full shop list; otherwise the category goes through the search request
        // with the same sort key and page.
        if (parentFragment.showAll) {
            ApiClient.loadShopList(getActivity(),
                    goodsId, "renqi", page + "", callback);
        } else {
            ApiClient.searchShops(getActivity(),
                    goodsId, "renqi", page + "", callback);
        }
    }

    // Completes the pull-to-refresh only once both flags have been set
    final void refreshIfReady() {
        if (dataLoaded && delayDone) {
            dataLoaded = false;
            delayDone = false;
            listView.onRefreshComplete();
        }
    }

    /**
     * which 0 goes back to page 1, 1 advances one page, and any other value re-requests the
     * current page; e.g. on page 3, which 1 requests page 4.
     */
    public void loadPage(int which) {
        Handler handler = new Handler();
        Runnable delayTask = new RenqiDelayTask(this);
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
            // Only a page-1 reload waits for the delay; later pages let the spinner close as soon
            // as data arrives.
            delayDone = true;
        }
        if (parentFragment.showAll) {
            ApiClient.loadShopList(getActivity(),
                    goodsId, "renqi", page + "", callback);
        } else {
            ApiClient.searchShops(getActivity(),
                    goodsId, "renqi", page + "", callback);
        }
    }


}
