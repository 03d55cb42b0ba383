/*
 * Lists the logged-in user's posts in a ListView backed by BaskAdapter. initData requests them
 * through ApiClient.loadShaidan with the user's uid, and MySaiDanListCallback receives the
 * response. An empty-state view with a default image and a message is shown whenever the list has
 * no rows.
 */
package com.melmevia;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.regou123.R;
import com.melmevia.adater.BaskAdapter;
import com.melmevia.api.ApiClient;
import com.melmevia.base.BaseActivity;
import com.melmevia.constant.UserSession;
import com.melmevia.util.StringResponseListener;

public class MySaiDanActivity extends BaseActivity {
	private ImageView backButton;
	private ListView sanList;
	BaskAdapter sanAdapter;
	private String uid;
	StringResponseListener loadListener = new MySaiDanListCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mysaidan);
		// 初始化
		init();
	}

	@SuppressLint("InflateParams")
	@Override
	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.img_back);
		sanList = (ListView) findViewById(R.id.list_saidan);
		sanAdapter = new BaskAdapter(this, null);
		sanList.setAdapter(sanAdapter);
		// The empty view is inflated without a parent, so it is inserted into the list's own
		// parent at index 1 before setEmptyView; ListView only toggles the empty view's visibility
		// and does not attach it.
		View emptyView = getLayoutInflater().inflate(R.layout.emptyview, null);
		ImageView image = (ImageView) emptyView.findViewById(R.id.iv_image);
		image.setImageResource(R.drawable.default_img);
		TextView message = (TextView) emptyView.findViewById(R.id.tv_message);
		((ViewGroup) sanList.getParent()).addView(emptyView, 1);
		message.setText("您暂无晒单！");
		sanList.setEmptyView(emptyView);
	}

	@Override
	protected void initListeners() {
		backButton.setOnClickListener(this);
		sanList.setOnItemClickListener(new MySaiDanItemClickListener(this));
	}

	@Override
	protected void initData() {
		// Requires a logged-in user; UserSession.loginUser must be set before this screen opens.
		uid = UserSession.loginUser.getUser_data().getUid();
		ApiClient.loadShaidan(this, uid, loadListener);
	}

	@Override
	public void onClick(View button) {
		switch (button.getId()) {
		case R.id.img_back:
			finish();
			break;
		}
	}
}
