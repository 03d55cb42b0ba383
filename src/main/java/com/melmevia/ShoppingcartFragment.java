/*
 * Shows the cart list held in CartManager.cart in a swipe-menu list and tracks which items are
 * selected in the adapter's selectedItems list. The bottom bar shows the selected count and the
 * sum of their numbers. Each onResume switches between the cart and a login prompt. For a
 * logged-in user it sends the comma-joined cart ids to ApiClient.refreshCart with requestCallback
 * and then selects every item. Settling needs a login and at least one selected item. A result
 * with buyResultCode removes the selected items from the cart and asks other pages to reload.
 */
package com.melmevia;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.regou123.R;
import com.melmevia.adater.ShoppingCarAdapter;
import com.melmevia.api.ApiClient;
import com.melmevia.base.BaseActivity;
import com.melmevia.base.EmptyMarker;
import com.melmevia.constant.AppConfig;
import com.melmevia.constant.CartManager;
import com.melmevia.constant.UserSession;
import com.melmevia.util.DensityUtil;
import com.melmevia.util.StringResponseListener;
import com.melmevia.util.ToastUtil;

import java.util.List;

/**
 * 购物车页面
 */
public class ShoppingcartFragment extends BaseActivity {

	private LinearLayout chooseAllLayout; // 全选框layout
	private TextView totalCountText;
	private TextView totalPriceText;
	private ImageView checkImage;
	/**
	 * A fifth of the default display height in pixels, computed in onCreate.
	 */
	public int itemHeight;
	/**
	 * Set true when a logged-in user presses settle, and reset to false in onResume.
	 */
	boolean isSettling = false;
	private LinearLayout checkAllLayout;
	private String userId;
	private ImageView emptyImage;
	MainActivity mainActivity;
	boolean[] selectedStates;
	List<? extends EmptyMarker> itemList;
	private TextView emptyMessageText;
	private TextView emptyTitleText;
	private TextView emptyButton;
	private LinearLayout settlementLayout;
	private RelativeLayout cartLayout;
	private RelativeLayout noLoginLayout;
	private TextView loginText;

	/**
	 * Handles the refreshCart response from both onResume and the settle button.
	 */
	StringResponseListener requestCallback = new ShoppingCartResponseListener(this);
	/**
	 * Handles the loadPayInfo response requested in onActivityResult.
	 */
	StringResponseListener refreshCallback = new ShoppingCartUserInfoListener(this);
	private SwipeMenuListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Cast to MainActivity because its tabHost and refreshCartBadge are used later, so this
		// screen must be hosted inside that activity.
		mainActivity = (MainActivity)getParent();
		setContentView(R.layout.activity_qiangdan);

		// For example, a display 1920 pixels high gives 384.
		itemHeight = getWindowManager().getDefaultDisplay().getHeight() / 5;
		this.init();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.llimg_check:

			// Selection is rebuilt on every toggle: it is cleared first, then either left empty or
			// refilled with every cart item.
			adapter.selectedItems.clear();
			// 判断全选框状态
			if (checkImage.isSelected()) {
				checkImage.setSelected(false);
				adapter.notifyDataSetChanged();
			} else {
				checkImage.setSelected(true);
				adapter.selectedItems.addAll(CartManager.cart);
				adapter.notifyDataSetChanged();
			}
			break;
		case R.id.jiesuan_btn:
			// Without a login the user goes to LoginActivity with request code 0, and its result
			// comes back through onActivityResult.
			if (!UserSession.isLoggedIn()) {
				startActivityForResult(new Intent(this, LoginActivity.class),
						0);
			} else {
				isSettling = true;
				if (adapter.selectedItems.size() == 0) {
					ToastUtil.showToast(this, "您尚未选择结算商品！", 0);
				} else {
					// Joins the ids of every cart item with commas: ids 12, 7 and 30 give
					// "12,7,30", and an empty cart gives an empty string.
					String str = "";
					for (int i = 0; i < CartManager.cart.size(); i++) {
						str += CartManager.cart.get(i).getId();
						if (i != CartManager.cart.size() - 1)
							str += ",";
					}
					// userId is the uid stored by the last logged-in onResume.
					ApiClient.refreshCart(this, str, userId, requestCallback);
				}
			}
			break;
		case R.id.tv_btnoc:
			// The empty view's button switches the host's tab host to its first tab.
			mainActivity.tabHost.setCurrentTab(0);
			break;
		case R.id.tv_tologin:
			startActivity(new Intent(this,LoginActivity.class));
			break;
		default:
			break;
		}
	}

	/**
	 * 查找控件
	 */
    @SuppressLint("InflateParams")
	@Override
	protected void initViews() {
        // 判断是否全选按钮
		checkImage = (ImageView) findViewById(R.id.img_check);
		checkAllLayout = (LinearLayout) findViewById(R.id.llimg_check);
		chooseAllLayout = (LinearLayout) findViewById(R.id.ll_choseall);
		settlementLayout = (LinearLayout) findViewById(R.id.ll_settlement);
		cartLayout = (RelativeLayout) findViewById(R.id.gouwuche);
		noLoginLayout = (RelativeLayout) findViewById(R.id.no_login);
		loginText = (TextView) findViewById(R.id.tv_tologin);
		settlementLayout = (LinearLayout) findViewById(R.id.ll_settlement);
		totalCountText = (TextView) findViewById(R.id.tx_zongji);// 选中条数
		totalPriceText = (TextView) findViewById(R.id.tv_allprice);// 总金额
		// 结算按钮
		findViewById(R.id.jiesuan_btn).setOnClickListener(this);
		listView = (SwipeMenuListView) findViewById(R.id.list_qiangdan);
		// The adapter is created here, so onClick, selectAll and computeTotal depend on initViews
		// having run.
		adapter = new ShoppingCarAdapter(this, CartManager.cart,listView);
		listView.setAdapter(adapter);
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		checkImage.setSelected(false);
		View emptyView = getLayoutInflater().inflate(R.layout.emptyview, null);
		emptyImage = (ImageView) emptyView.findViewById(R.id.iv_image);
		emptyImage.setImageResource(R.drawable.nunqiangbao);
		emptyMessageText = (TextView) emptyView.findViewById(R.id.tv_message);
		emptyButton = (TextView) emptyView.findViewById(R.id.tv_btnoc);
		emptyTitleText = (TextView) emptyView.findViewById(R.id.tv_title);
		emptyButton.setVisibility(View.VISIBLE);
		emptyTitleText.setVisibility(View.VISIBLE);
		((ViewGroup) listView.getParent()).addView(emptyView, 1);
		emptyTitleText.setText("您暂时还没有参与过");
		emptyMessageText.setText("赶紧去抢您喜欢的宝贝吧！");
		listView.setEmptyView(emptyView);
	}

	/**
	 * 设置点击事件和侧滑菜单
	 */
	@Override
	protected void initData() {
		checkAllLayout.setOnClickListener(this);
		emptyButton.setOnClickListener(this);
		loginText.setOnClickListener(this);
		// 侧滑菜单的ListView
		SwipeMenuCreator creator = new ShoppingCartMenuCreator(this);
		listView.setMenuCreator(creator);
		listView.setOnMenuItemClickListener(new ShoppingCartMenuItemListener(this));
	}

	ShoppingCarAdapter adapter;

	/**
	 * 默认全选购物车商品
	 */
	@Override
	protected void initListeners() {
		selectAll();
	}

	/**
	 * Clears and then refills so no item is added twice, marks the select-all box and redraws the
	 * list.
	 */
	public void selectAll() {
		adapter.selectedItems.clear();
		checkImage.setSelected(true);
		adapter.selectedItems.addAll(CartManager.cart);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onResume() {

		// Login is checked on every resume, so coming back from LoginActivity swaps the prompt for
		// the cart.
		if (UserSession.isLoggedIn()) {
			cartLayout.setVisibility(View.VISIBLE);
			noLoginLayout.setVisibility(View.GONE);
			AppConfig.debugMode = false;
			isSettling = false;
			adapter.notifyDataSetChanged();
			String str = "";
			for (int i = 0; i < CartManager.cart.size(); i++) {
				str += CartManager.cart.get(i).getId();
				if (i != CartManager.cart.size() - 1)
					str += ",";
			}
			userId = UserSession.loginUser.getUser_data().getUid();
			ApiClient.refreshCart(this, str, userId, requestCallback);
			// Runs after every refresh request, so any earlier partial selection is replaced by
			// all items.
			selectAll();
		}else{
			cartLayout.setVisibility(View.GONE);
			noLoginLayout.setVisibility(View.VISIBLE);
		}
		super.onResume();
	}

	/**
	 * Only changes how the box looks; selectedItems is left as it is.
	 */
	public void setCheckAllSelected(boolean bool) {
		checkImage.setSelected(bool);
	}

	/**
	 * 计算选中商品的数量和总价
	 */
	public int computeTotal() {
		// Sums the parsed getNum of each selected item. With two selected items numbered 2 and 5,
		// the bar shows count 2 and "7元" and 7 is returned. An empty selection gives 0 and "0元".
		int total = 0;
		for (int i = 0; i < adapter.selectedItems.size(); i++) {
			total += DensityUtil.parseNumber(adapter.selectedItems.get(i).getNum());
		}
		totalCountText.setText(adapter.selectedItems.size() + "");// 选中商品的总数
		totalPriceText.setText(total + "元");// 选中商品的总额
		return total;
	}
	
	/**
	 * 购物车有数据时显示
	 * @param state
	 */
	public void setBottomVisibility(int state){
		// 0 hides the select-all and settlement bars; any other value shows both.
		if(state == 0){
			chooseAllLayout.setVisibility(View.GONE);
			settlementLayout.setVisibility(View.GONE);
		}else{
			chooseAllLayout.setVisibility(View.VISIBLE);
			settlementLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Result codes checked for request code 0: 170 runs the purchase path, 120 only reloads pay
	 * info.
	 */
	public static int buyResultCode = 170;
	public static int refreshResultCode = 120;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results without an Intent are ignored, even when the codes match.
		if (data != null) {
			if (requestCode == 0 && resultCode == buyResultCode) {
				// Removes each selected item from the shared cart, skipping items no longer in it.
				for (int i = 0; i < adapter.selectedItems.size(); i++) {
					if (CartManager.cart.contains(adapter.selectedItems.get(i)))
						CartManager.cart.remove(adapter.selectedItems.get(i));
				}
				// These flags ask the other pages to reload their data.
				JijiangFragment.needRefresh = true;
				ShouyeFragment.needRefresh = true;
				ShangpinFragment.needRefresh = true;
				adapter.selectedItems.clear();
				mainActivity.refreshCartBadge();

				// Opens QiangbaojiluActivity after the cart and badge are updated, then reloads
				// pay info through refreshCallback.
				startActivity(new Intent(this, QiangbaojiluActivity.class));

				ApiClient.loadPayInfo(this, refreshCallback);
			} else if(requestCode == 0 && resultCode == refreshResultCode){
				ApiClient.loadPayInfo(this, refreshCallback);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
