/*
 * Parses the goods detail response and fills the detail screen from it: share fields, image pager
 * and indicator dots, title, period number, the period grid's maximum, a type icon, one of three
 * status layouts, the user's own participation tip and the participant list. The status flag picks
 * the layouts: not drawn shows the progress bar, drawn shows the winner, and the draw countdown
 * starts a CountdownTimerTask on the activity. A null parse or a respCode other than "0" shows a
 * toast and closes the activity.
 */
package com.melmevia;

import android.view.View;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.regou123.R;
import com.melmevia.adater.ParticipantAdapter;
import com.melmevia.adater.GoodsImageAdater;
import com.melmevia.constant.AppConfig;
import com.melmevia.model.GoodsDetailEntity;
import com.melmevia.model.GoodsEntity;
import com.melmevia.json.JsonHelper;
import com.melmevia.util.ColorText;
import com.melmevia.util.CommonUtil;
import com.melmevia.util.HtmlColorUtil;
import com.melmevia.util.ImageDisplayHelper;
import com.melmevia.util.ScreenUtil;
import com.melmevia.util.StringResponseListener;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class GoodsDetailListener implements StringResponseListener
{
	
	GoodsDetailListener( GoodsDetailActivity activity )
	{
		super();
		this.activity = activity;
	}
	
	@Override
	public void onResponse( Object response )
	{
		String jsonData = ( String ) response;
		parseDetail( jsonData );
	}
	
	/**
	 * Network errors are dropped, and the screen keeps whatever it already shows.
	 */
	@Override
	public void onErrorResponse( VolleyError error )
	{
	}
	
	final GoodsDetailActivity activity;
	
	public void parseDetail( String json )
	{
		// The parsed entity is kept on the activity, so GoodsItemClickListener can later read the
		// goods sid from it.
		activity.goodsDetail = ( GoodsDetailEntity ) JsonHelper.parseJson( activity, json,
				new GoodsDetailEntity() );
		if ( activity.goodsDetail != null )
		{
			if ( activity.goodsDetail.getRespCode().equals( "0" ) )
			{
				GoodsEntity shopEntity = activity.goodsDetail.getShop_detail();
				activity.shareTitle = shopEntity.getTitle();
				activity.shareContent = shopEntity.getTitle2();
				activity.shareThumb = shopEntity.getThumb();
				activity.shareUrl = shopEntity.getUrl();
				
				// 将本期的商品id赋值给statusText
				activity.statusText = activity.goodsDetail.getShop_detail().getId();
				// 新设置适配器
				if ( activity.imageAdapter == null )
				{
					// The adapter is built only on the first response. Later responses take the
					// else branch, which hands the existing adapter the new picture list.
					activity.imageAdapter = new GoodsImageAdater( activity.getSupportFragmentManager(),
							activity.goodsDetail.getShop_detail().getPic() );
					// 商品详情图片适配器
					activity.pager.setAdapter( activity.imageAdapter );
				}else
				{
					// 重新更新适配器
					activity.imageAdapter.items = activity.goodsDetail.getShop_detail().getPic();
					// Swapping the list alone does not redraw the pager; this notify makes it
					// reload its pages.
					activity.imageAdapter.notifyDataSetChanged();
				}
				
				// 判断图片数如果大于1，则显示指示小点
				if ( activity.goodsDetail.getShop_detail().getPic().size() > 1 )
				{
					// 设置广告个数，指示提示小点数目
					activity.bannerView.setAccordingnumber( shopEntity
							.getPic().size() );
					// 设置点显示
					activity.bannerView.setVisibility( View.VISIBLE );
				}
				
				// 设置描给文字和标题
				activity.describeText.setText( "             "
						+ activity.shareTitle + shopEntity.getTitle2() );
				// 设置期号
				activity.periodText.setText( "第" + shopEntity.getQishu() + "期" );
				
				// CommonUtil.toInt turns maxqishu into the grid's period count, and
				// GoodsItemClickListener turns a grid position back into a period by subtracting
				// it from this count.
				activity.periodGridAdapter.setMaxPeriod( CommonUtil
						.toInt( shopEntity.getMaxqishu() ) );
				activity.periodGridAdapter.notifyDataSetChanged();
				
				// 将第几期显示在下面抽奖中去
				activity.xisiText.setText( "第" + shopEntity.getQishu()
						+ "期正在进行中..." );
				
				// The flag drives both the type icon and the status layout; the handled values are
				// 未开奖 (not drawn), 已开奖 (drawn) and 开奖倒计时 (draw countdown), and any other value
				// leaves the layouts as they were.
				String flag = shopEntity.getFlag();
				
				// A 1.00 price with a 10:00, 15:00 or 22:00 draw time gets a per-time icon, with
				// separate sets for drawn and not drawn. A 10.00 price gets the ten-yuan icon, and
				// anything else, including a countdown at 1.00, clears it with resource 0. For
				// example, "15:00:00", "未开奖", "1.00" picks timelimit15.
				if ( shopEntity.getXsjx_time().equals( "10:00:00" )
						&& shopEntity.getFlag().equals( "已开奖" )
						&& shopEntity.getYunjiage().equals( "1.00" ) )
					activity.typeIcon.setImageResource( R.drawable.oldto10 );
				else if ( shopEntity.getXsjx_time().equals( "15:00:00" )
						&& shopEntity.getFlag().equals( "已开奖" )
						&& shopEntity.getYunjiage().equals( "1.00" ) )
					activity.typeIcon.setImageResource( R.drawable.oldto15 );
				else if ( shopEntity.getXsjx_time().equals( "22:00:00" )
						&& shopEntity.getFlag().equals( "已开奖" )
						&& shopEntity.getYunjiage().equals( "1.00" ) )
					activity.typeIcon.setImageResource( R.drawable.oldto22 );
				else if ( shopEntity.getXsjx_time().equals( "10:00:00" )
						&& shopEntity.getFlag().equals( "未开奖" )
						&& shopEntity.getYunjiage().equals( "1.00" ) )
					activity.typeIcon.setImageResource( R.drawable.timelimit10 );
				else if ( shopEntity.getXsjx_time().equals( "15:00:00" )
						&& shopEntity.getFlag().equals( "未开奖" )
						&& shopEntity.getYunjiage().equals( "1.00" ) )
					activity.typeIcon.setImageResource( R.drawable.timelimit15 );
				else if ( shopEntity.getXsjx_time().equals( "22:00:00" )
						&& shopEntity.getFlag().equals( "未开奖" )
						&& shopEntity.getYunjiage().equals( "1.00" ) )
					activity.typeIcon.setImageResource( R.drawable.timelimit22 );
				else if ( shopEntity.getYunjiage().equals( "10.00" ) )
					activity.typeIcon.setImageResource( R.drawable.tenyuanzone );
				else
					activity.typeIcon.setImageResource( 0 );
				
				// 判断返回的是未开奖情况
				if ( flag.equals( "未开奖" ) )
				{
					// 未揭晓
					activity.countdownLayout.setVisibility( View.GONE );
					// 已揭晓布局设置不可视
					activity.resultLayout.setVisibility( View.GONE );
					activity.announcedLayout.setVisibility( View.GONE );
					// 进行中布局可视
					activity.toOngoingLayout.setVisibility( View.VISIBLE );
					activity.ongoingLayout.setVisibility( View.VISIBLE );
					// 更改图标
					activity.icon1.setImageResource( R.drawable.shangpin_jinxingzhong );
					// 进行中
					activity.goinNumText.setText( shopEntity.getCanyurenshu() );
					activity.allNumText.setText( shopEntity.getZongrenshu() );
					activity.synumText.setText( shopEntity.getShenyurenshu() );
					
					// 设置进行中可拉伸布局的长度
					activity.pageIndex = ScreenUtil.getScreenWidth( activity )
							- CommonUtil.dip2px( activity, 20.0F );
					
					// pageIndex holds the bar width, which is the screen width less 20dp.
					int goinNum = CommonUtil.toInt( shopEntity.getCanyurenshu() );
					int allNum = CommonUtil.toInt( shopEntity.getZongrenshu() );
					if ( allNum != 0 )
					{
						// The right padding is the unfilled share of that width, so the icon fills
						// from the left. For example, 30 of 120 joined gives percent 25, and on a
						// 1000 px width the padding is 750. Integer division truncates, and an
						// allNum of 0 skips the padding so nothing divides by zero.
						int percent = goinNum * 100 / allNum;
						// 计算长度，并向左对齐
						activity.goinIcon.setPadding( 0, 0, ( 100 - percent )
								* activity.pageIndex / 100, 0 );
					}
				}else if ( flag.equals( "已开奖" ) )
				{
					// 已公布
					activity.countdownLayout.setVisibility( View.GONE );
					// 将进行中的布局设置不可视
					activity.toOngoingLayout.setVisibility( View.GONE );
					activity.ongoingLayout.setVisibility( View.GONE );
					// 已揭晓布局设置可视
					activity.resultLayout.setVisibility( View.VISIBLE );
					activity.announcedLayout.setVisibility( View.VISIBLE );
					// 更改图标
					activity.icon1.setImageResource( R.drawable.shangpin_yijiexiao );
					
					// 查看计算结果
					activity.findViewById( R.id.textView8 ).setOnClickListener( new OpenCalcResultListener( this ) );
					
					activity.priTimeText.setText( shopEntity.getQ_end_time() );
					// 参与者名字
					activity.userNameText.setText( shopEntity.getQ_user()
							.getUsername() );
					// 取出所在城市
					String cityValue = shopEntity.getQ_user().getIp();
					String regex = "([\u4e00-\u9fa5]+)"; // 匹配的规则
					Pattern pattern = Pattern.compile( regex );
					Matcher matcher = pattern.matcher( cityValue );
					// Finds the first run of characters from U+4E00 to U+9FA5 in the winner's ip
					// field and shows it followed by ")". Without such a run, the address text is
					// left unchanged.
					if ( matcher.find() )
					{
						activity.userAddressText.setText( matcher.group( 0 ) + ")" );
					}
					
					// Shows the winner's count and its unit label as coloured HTML, each part in
					// its own colour.
					ArrayList<ColorText> colorTexts = new ArrayList<>();
					colorTexts.add( new ColorText( "#ff4000", shopEntity.getQ_user()
							.getGonumber() ) );
					colorTexts.add( new ColorText( "#303030", "人次" ) );
					activity.ongoingText.setText( HtmlColorUtil.toColoredHtml( 
							colorTexts ) );
					activity.luckyNumberText.setText( shopEntity.getQ_user_code() );
					
					// 拿到抽奖用户的图像地址
					String img = shopEntity.getQ_user().getImg();
					ImageDisplayHelper.displayImageWithLoader( activity, img, activity.userIcon, false );
					
				}else if ( flag.equals( "开奖倒计时" ) )
				{
					// 开奖倒计时
					// 将进行中的布局设置不可视
					activity.toOngoingLayout.setVisibility( View.GONE );
					activity.ongoingLayout.setVisibility( View.GONE );
					// 已揭晓布局设置不可视
					activity.announcedLayout.setVisibility( View.GONE );
					// 参与次数可视
					activity.resultLayout.setVisibility( View.VISIBLE );
					// 显示倒计时控件
					activity.countdownLayout.setVisibility( View.VISIBLE );
					// 设置图标
					activity.icon1.setImageResource( R.drawable.shangpin_daojishi );
					
					long time = CommonUtil.toInt( shopEntity
							.getDaojishijian() );
					// A timer is created only when none exists, so repeated responses never start
					// a second one. A countdown of 30 s runs for 30 000 ms plus
					// AppConfig.splashDelayMillis and ticks every AppConfig.pageSize ms, while
					// zero or less uses splashDelayMillis for both.
					if ( time > 0 && activity.countdownTimer == null )
					{
						// 此处时间取服务器返回的时间
						activity.countdownTimer = activity.new CountdownTimerTask( time * 1000 + AppConfig.splashDelayMillis, AppConfig.pageSize );
						activity.countdownTimer.start();
					}else if ( activity.countdownTimer == null )
					{
						activity.countdownTimer = activity.new CountdownTimerTask( AppConfig.splashDelayMillis, AppConfig.splashDelayMillis );
						activity.countdownTimer.start();
					}
				}
				
				// 判断当前是否在此期参加
				if ( !shopEntity.getU_go().equals( "0" ) )
				{
					// With a u_go of "3", the tip shows 3 in orange between two grey phrases; "0"
					// shows the not-joined message instead.
					ArrayList<ColorText> colorTexts = new ArrayList<>();
					colorTexts.add( new ColorText( "#a6a6a6", "本期您参与了" ) );
					colorTexts.add( new ColorText( "#ff4000", shopEntity
							.getU_go() ) );
					colorTexts.add( new ColorText( "#a6a6a6", "次,越多次数概率越大哦！" ) );
					activity.tipText.setText( HtmlColorUtil
							.toColoredHtml( colorTexts ) );
				}else
				{
					// 本期您还没有参与哦！
					activity.tipText.setText( "本期您还没有参与哦！" );
				}
				
				// Each response builds a new ParticipantAdapter, so pages that GoingListListener
				// appended earlier are replaced by this first list.
				activity.historyAdapter = new ParticipantAdapter( activity,
						shopEntity.getGo_list() );
				activity.historyList.setAdapter( activity.historyAdapter );
				// 判断集合中的数据个数是否为0，为0则禁用拉动刷新
				if ( shopEntity.getGo_list().size() == 0 )
				{
					// An empty first list turns off both pull directions on the history list.
					activity.historyList.setMode( PullToRefreshBase.Mode.DISABLED );
				}
			}else
			{
				activity.longToast( "对不起！数据异常！稍后再试！" );
				activity.finish();
			}
		}else
		{
			activity.longToast( "对不起！数据异常！稍后再试！" );
			activity.finish();
		}
	}
}
