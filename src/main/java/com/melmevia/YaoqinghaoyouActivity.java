/*
 * Runs the invite-friends screen and requests invite data for the logged-in uid, sending the reply
 * to InviteFriendsListener, which is built with this activity. The package-visible text views,
 * level arrays and share fields are not filled here, and they are what that listener can reach.
 * Both the back key and the back image return result code 102, which YaoqinghaoyouguizeActivity
 * checks to close itself too. The share button passes the share URL, title and content to
 * ShoutuActivity, and the underlined reward text opens the reward details screen.
 */
package com.melmevia;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.regou123.R;
import com.melmevia.api.ApiClient;
import com.melmevia.base.BaseActivity;
import com.melmevia.constant.UserSession;
import com.melmevia.util.StringResponseListener;

public class YaoqinghaoyouActivity extends BaseActivity
{
	
	private ImageView backImage;
	private String uid;

	@Override
	public boolean onKeyDown( int keyCode, KeyEvent event )
	{
		// The result is set before finish so the caller receives 102, and super still receives the
		// key afterwards.
		if ( keyCode == KeyEvent.KEYCODE_BACK )
		{
			// 当点击手机返回键的时候，此类返回的状态码为102
			setResult( 102, new Intent() );
			finish();
		}
		return super.onKeyDown( keyCode, event );
	}
	
	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_yaoqinghaoyou );
		init();
	}
	
	@Override
	protected void initViews()
	{
		backImage = ( ImageView ) findViewById( R.id.img_back );
		rewardDetailText = (TextView) findViewById(R.id.jianglixianqing);
		inviteRebateText = (TextView) findViewById(R.id.tx_yaoqingfanli);
		pointsRateText = (TextView) findViewById(R.id.tx_fufenrate);
		level1RateText = (TextView) findViewById(R.id.tx_yijirate);
		level2RateText = (TextView) findViewById(R.id.tx_erjirate);
		level3RateText = (TextView) findViewById(R.id.tx_sanjirate);
		inviteCodeText = (TextView) findViewById(R.id.yaoqingma);
		level1FriendText = (TextView) findViewById(R.id.yijihaoyou);
		level2FriendText = (TextView) findViewById(R.id.erjihaoyou);
		level3FriendText = (TextView) findViewById(R.id.sanjihaoyou);
		// Underlines the reward-details text so it reads as a link.
		rewardDetailText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		
		// Both arrays are indexed by level, 0 for level one through 2 for level three, so a level
		// number minus one picks its view.
		friendNameViews = new TextView[3];
		friendNameViews[0] = level1FriendText;
		friendNameViews[1] = level2FriendText;
		friendNameViews[2] = level3FriendText;
		
		rateViews = new TextView[3];
		rateViews[0] = level1RateText;
		rateViews[1] = level2RateText;
		rateViews[2] = level3RateText;
		
		shareButton = (Button) findViewById(R.id.bt_shoutu);
	}
	
	@Override
	protected void initData()
	{
		shareButton.setOnClickListener(this);
		backImage.setOnClickListener( this );
		rewardDetailText.setOnClickListener(this);
	}
	
	@Override
	protected void initListeners()
	{
		// The uid is read here, so a logged-in user must exist before this screen opens.
		uid = UserSession.loginUser.getUser_data().getUid();
		
		// 请求邀请好友数据
		ApiClient.loadInvite( this, uid, responseListener );
	}
	
	@Override
	public void onClick( View v )
	{
		switch( v.getId() )
		{
			case R.id.img_back:
				// 返回按钮，关闭当前Activity页面，当前状态码为102
				Intent intent = new Intent();
				setResult( 102, intent );
				finish();
				break;
			case R.id.jianglixianqing:
				startActivity( new Intent( this, JianglixiangqingActivity.class ) );
				break;
			case R.id.bt_shoutu:
				Intent shareintent = new Intent(this, ShoutuActivity.class);
				// The extras carry whatever the share fields hold at the moment of the tap.
				shareintent.putExtra("yqurl", shareUrl);
				shareintent.putExtra("url_title", shareTitle);
				shareintent.putExtra("url_content", shareContent);
				startActivity(shareintent);
				break;
			default:
				break;
		}
	}
	
	private TextView rewardDetailText;
	TextView inviteRebateText;
	TextView pointsRateText;
	private TextView level1RateText;
	private TextView level2RateText;
	private TextView level3RateText;
	TextView inviteCodeText;
	private TextView level1FriendText;
	private TextView level2FriendText;
	private TextView level3FriendText;
	TextView[] friendNameViews;
	TextView[] rateViews;
	private Button shareButton;
	/**
	 * As a field initialiser, the listener exists before onCreate runs and init reaches
	 * initListeners.
	 */
	StringResponseListener responseListener = new InviteFriendsListener( this );
	String shareIcon;
	String shareTitle;
	String shareContent;
	public String shareUrl;
	String sharePoster;
	String shareDesc;
}
