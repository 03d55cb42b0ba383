/*
 * Shows the logged-in user's balance entries from loadAccountList in a pull-to-refresh list, with
 * the user id taken from UserSession. loadData requests the current page. YueRefreshListener calls
 * loadPage, which sets or advances the page, posts a YueAutoLoadRunnable delayed by
 * AppConfig.refreshDelayMillis and repeats the request. Every response goes to
 * YueResponseListener, and refreshIfReady closes the indicator once dataLoaded and delayDone are
 * both true.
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
import com.melmevia.adater.PointsAdapter2;
import com.melmevia.api.ApiClient;
import com.melmevia.base.BaseFragment;
import com.melmevia.constant.AppConfig;
import com.melmevia.constant.UserSession;
import com.melmevia.util.StringResponseListener;

public class YueFragment extends BaseFragment {

    private int position;
    private PullToRefreshListView listView = null;

    PointsAdapter2 adapter;

    public Fragment newInstance(int position) {
        Fragment fragment = new YueFragment();
        Bundle args = new Bundle();
        args.putInt("arg0", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Bundle bundle = this.getArguments();
        position = bundle.getInt("arg0");

        return inflateView(R.layout.fragment_money, inflater, container);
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
        tv.setText("亲！暂无余额明细！");
        listView.setEmptyView(emptyView);

        adapter = new PointsAdapter2(getActivity(), null);

        listView.setAdapter(adapter);

    }

    @Override
    protected void initListeners() {

        listView.setOnRefreshListener(new YueRefreshListener(this));
    }

    private String userId;

    @Override
    protected void loadData() {

        // UserSession.loginUser must be non-null here; userId is stored for later loadPage calls.
        userId = UserSession.loginUser.getUser_data().getUid();
        // Uses page as it stands, without resetting it; the two trailing flags are true and false
        // here, against false and false in loadPage.
        ApiClient.loadAccountList(getActivity(), userId, "0",
                page + "", callback, true, false);

    }

    boolean dataLoaded = false;
    boolean delayDone = false;

    // Completes the pull-to-refresh only once both flags have been set
    final void refreshIfReady() {
        if (dataLoaded && delayDone) {
            dataLoaded = false;
            delayDone = false;
            listView.onRefreshComplete();
        }
    }

    /**
     * which 0 goes back to page 1, 1 moves on one page, and other values re-request the current
     * page; e.g. on page 2, which 1 requests page 3.
     */
    public void loadPage(int which) {
        Handler handler = new Handler();
        Runnable delayTask = new YueAutoLoadRunnable(this);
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
        // No page sets delayDone early here, so every refresh waits for delayDone as well as
        // dataLoaded.
        ApiClient.loadAccountList(getActivity(), userId, "0",
                page + "", callback, false, false);
    }

    int page = 1;
    StringResponseListener callback = new YueResponseListener(this);

}
