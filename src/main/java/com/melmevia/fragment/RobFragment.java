/*
 * Shows a fixed list of RecommendedEntity items handed in through newInstance and loads nothing
 * from the network. onCreateView reads the items back from the arguments and initViews finds the
 * ListView. initListeners then builds the empty view and adapter and wires RobItemClickListener,
 * which reads the adapter field to open the tapped item.
 */
package com.melmevia.fragment;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.regou123.R;
import com.melmevia.adater.RobTreasureAdapter;
import com.melmevia.base.BaseFragment;
import com.melmevia.model.RecommendedEntity;

import java.util.ArrayList;

public class RobFragment extends BaseFragment {

    @Override
    public void onClick(View v) {
    }

    private int position;
    private ArrayList<RecommendedEntity> items;

    private ListView listView;

    public Fragment newInstance(int position, ArrayList<RecommendedEntity> items) {
        Fragment fragment = new RobFragment();
        Bundle args = new Bundle();
        args.putInt("arg0", position);
        // The list is stored as Serializable in the arguments, so it comes back when the fragment
        // is recreated.
        args.putSerializable("data", items);
        fragment.setArguments(args);
        return fragment;
    }

    @TargetApi(12)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Bundle bundle = this.getArguments();
        position = bundle.getInt("arg0");
        // Unchecked cast back to the list stored by newInstance; it is null if null was passed in.
        items = (ArrayList<RecommendedEntity>) bundle.getSerializable("data");
        return inflateView(R.layout.activity_xianshiqianggou, inflater, container);
    }

    @Override
    protected void initViews() {
        listView = (ListView) findView(R.id.lv_rob);
    }

    /**
     * Package-private so RobItemClickListener can look up the tapped item.
     */
    RobTreasureAdapter adapter;

    @Override
    protected void initListeners() {
        // The empty view is built here rather than in initViews and needs listView to be found
        // already.
        LayoutInflater lf = getActivity().getLayoutInflater();
        View emptyView = lf.inflate(R.layout.emptyview, null);
        ImageView iv = (ImageView) emptyView.findViewById(R.id.iv_image);
        iv.setImageResource(R.drawable.default_img);
        TextView tv = (TextView) emptyView.findViewById(R.id.tv_message);
        ((ViewGroup) listView.getParent()).addView(emptyView, 1);
        tv.setText("亲！暂无商品！晚点在来看看吧！");

        listView.setEmptyView(emptyView);

        adapter = new RobTreasureAdapter(getActivity(), items);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new RobItemClickListener(this));
    }

    @Override
    protected void loadData() {
    }

}
