/*
 * Shows the current user's records, fetched page by page from loadBoundQbList into a
 * pull-to-refresh list. loadData takes the user id from the hosting PersonalActivity and requests
 * the current pageNumber. loadPage resets or advances pageNumber and repeats the request, and
 * every response goes to the one RobRecodesResponseListener held in callback. Taps and refresh
 * gestures go to RobRecodesItemClickListener and RobRecodesRefreshListener.
 */
package com.melmevia.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.regou123.R;
import com.melmevia.PersonalActivity;
import com.melmevia.adater.ProductAdapter;
import com.melmevia.api.ApiClient;
import com.melmevia.base.BaseFragment;
import com.melmevia.util.StringResponseListener;

public class RobRecodesFragment extends BaseFragment {

    private int position;
    PullToRefreshListView listView;

    public Fragment newInstance(int position) {
        Fragment fragment = new RobRecodesFragment();
        Bundle args = new Bundle();
        args.putInt("arg0", position);
        fragment.setArguments(args);
        return fragment;
    }

    @TargetApi(12)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Bundle bundle = this.getArguments();
        position = bundle.getInt("arg0");
        return inflateView(R.layout.rob_fragmentlayout, inflater, container);
    }

    private String userId;

    @SuppressLint("InflateParams")
    @Override
    protected void initViews() {
        listView = (PullToRefreshListView) findView(R.id.lv_rob);
        listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);

        LayoutInflater lf = getActivity().getLayoutInflater();
        View emptyView = lf.inflate(R.layout.emptyview, null);
        ImageView iv = (ImageView) emptyView.findViewById(R.id.iv_image);
        iv.setImageResource(R.drawable.wushuju);
        TextView tv = (TextView) emptyView.findViewById(R.id.tv_message);
        ((ViewGroup) listView.getParent()).addView(emptyView, 1);
        tv.setText("暂无历史记录");
        listView.setEmptyView(emptyView);
        listView.setAdapter(adapter);
        adapter = new ProductAdapter(getActivity(), null);
        listView.setAdapter(adapter);

    }

    ProductAdapter adapter;

    @Override
    protected void initListeners() {

        // The click listener sits on the inner ListView returned by getRefreshableView, so its
        // positions are that list's positions.
        listView.getRefreshableView()
                .setOnItemClickListener(new RobRecodesItemClickListener(this));
        listView.setOnRefreshListener(new RobRecodesRefreshListener(this));

    }

    /**
     * A single listener receives the responses of loadData and of every loadPage request.
     */
    StringResponseListener callback = new RobRecodesResponseListener(this);

    @Override
    protected void loadData() {

        // getActivity must be a PersonalActivity; userId is kept for the later loadPage requests.
        userId = ((PersonalActivity) getActivity()).uid;

        // pageNumber is not reset here, so a repeated loadData asks for whatever page was reached
        // last.
        ApiClient.loadBoundQbList(getActivity(), userId, pageNumber + "", callback);


    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Shared page counter starting at 1, sent as a string with each request.
     */
    int pageNumber = 1;

    /**
     * which 0 requests page 1 again and 1 requests the next page (from 2 it asks for 3); any other
     * value sends nothing.
     */
    public void loadPage(int which) {
        switch (which) {
            case 0:
                pageNumber = 1;
                ApiClient.loadBoundQbList(getActivity(), userId, pageNumber + "",
                        callback);
                break;
            case 1:
                pageNumber++;
                ApiClient.loadBoundQbList(getActivity(), userId, pageNumber + "",
                        callback);
                break;
        }
    }

}
