/*
 * Lists reward details for the logged-in user. initViews attaches a RewardDetailAdapter with no
 * data. initListeners requests ApiClient.loadInviteList for the user's uid, with
 * PrizeDetailResponse as the callback.
 */
package com.melmevia;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.regou123.R;
import com.melmevia.adater.RewardDetailAdapter;
import com.melmevia.api.ApiClient;
import com.melmevia.base.BaseActivity;
import com.melmevia.constant.UserSession;
import com.melmevia.util.StringResponseListener;

public class JianglixiangqingActivity extends BaseActivity
{
	private ImageView backButton;
	private ListView rewardList;
	RewardDetailAdapter rewardAdapter;
	private String userId;
	StringResponseListener userCallback = new PrizeDetailResponse(this);
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jianglixiangqing);
		init();
	}
	@Override
	protected void initViews()
	{
		backButton = (ImageView) findViewById(R.id.img_back);
		rewardList = (ListView) findViewById(R.id.list_jianlixiangqing);
		// The adapter starts with null data, so the list is empty until the response arrives.
		rewardList.setAdapter(rewardAdapter = new RewardDetailAdapter(this, null));
	}
	@Override
	protected void initData()
	{
		backButton.setOnClickListener(this);
	}
	@Override
	protected void initListeners()
	{
		// Requires UserSession.loginUser to be set; with no logged-in user this line throws a
		// NullPointerException before any request is sent.
		userId = UserSession.loginUser.getUser_data().getUid();
		ApiClient.loadInviteList(this, userId, userCallback);
	}
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.img_back:
				finish();
				break;
		}
	}
}
