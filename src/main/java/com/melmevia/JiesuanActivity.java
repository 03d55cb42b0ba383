/*
 * Runs checkout for the cart passed in the launching Intent. It shows the goods and the total,
 * lets the user deduct account balance and points and pick a red packet, then either pays the rest
 * through the chosen channel or submits the order directly. initListeners reads the price and cart
 * and fires two ApiClient requests. Each deduction toggle in onClick reruns refreshTotal, which
 * writes the deducted amount, the remaining-price text and payAmount. submitPay reads that
 * remaining text back to choose between external payment and createOrder, so refreshTotal must run
 * whenever totalPrice or a switch changes.
 */
package com.melmevia;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.regou123.R;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.melmevia.adater.PayTypeAdapter;
import com.melmevia.adater.SettlementAdapter;
import com.melmevia.base.BaseActivity;
import com.melmevia.constant.UserSession;
import com.melmevia.model.GoodsPayentity;
import com.melmevia.model.Hongbao;
import com.melmevia.model.LoginSuccess;
import com.melmevia.model.ShoppingCar;
import com.melmevia.model.ZhifubaoURLEntity;
import com.melmevia.api.ApiClient;
import com.melmevia.util.CustomAlertDialog;
import com.melmevia.util.DensityUtil;
import com.melmevia.util.StringResponseListener;
import com.melmevia.view.ListViewForScrollView2;

import java.util.ArrayList;

public class JiesuanActivity extends BaseActivity implements OnClickListener {
	private ListViewForScrollView2 goodsList;
	private ImageView backImage, listToggleImage;
	LinearLayout yueLayout;
	LinearLayout fufenLayout;
	private SettlementAdapter goodsAdapter;
	private Button confirmButton;
	private TextView totalText, balanceText, balancePayText, remainPriceText,
			payPriceText;
	private ArrayList<ShoppingCar> cartGoods;
	private Button rechargeButton;
	private LoginSuccess loginInfo;
	TextView rateText;
	private TextView scoreText;
	private int originalPrice;
	private String money;
	private String score;
	private ListViewForScrollView2 payTypeList;
	PayTypeAdapter payTypeAdapter;
	IWXAPI wxApi;
	ZhifubaoURLEntity zhifubaoOrderEntity;
	ZhifubaoURLEntity zhifubaoUrlEntity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jiesuan);
		init();
	}

	@Override
	protected void initViews() {
		// 商品清单
		goodsList = (ListViewForScrollView2) findViewById(R.id.list_jiesuan);
		backImage = (ImageView) findViewById(R.id.img_back);
		// 更多
		listToggleImage = (ImageView) findViewById(R.id.img_list);
		// 红包入口
		hongbaoLayout = (RelativeLayout) findViewById(R.id.relative_hongbao);
		// 总需
		totalText = (TextView) findViewById(R.id.tx_zongxu);
		// 账户余额
		balanceText = (TextView) findViewById(R.id.tx_money);
		// 余额支付
		balancePayText = (TextView) findViewById(R.id.tx_yuezhifu);
		// 去充值
		rechargeButton = (Button) findViewById(R.id.bt_quchongzhi);
		// 福分抵扣比率
		rateText = (TextView) findViewById(R.id.tx_fufenbilv);
		// 福分
		scoreText = (TextView) findViewById(R.id.tx_fufen);
		// 余额和福分抵扣的金额
		payPriceText = (TextView) findViewById(R.id.tv_zfpeice);
		// 其它支付
		remainPriceText = (TextView) findViewById(R.id.tv_other);
		// 红包
		hongbaoText = (TextView) findViewById(R.id.tx_hongbao);
		// 支付方式
		payTypeList = (ListViewForScrollView2) findViewById(R.id.ls_jiesuanleikxing);
		// 余额
		yueLayout = (LinearLayout) findViewById(R.id.img_yue);
		fufenLayout = (LinearLayout) findViewById(R.id.img_fufen);
		confirmButton = (Button) findViewById(R.id.btn_jiesuan_queren);
		goodsAdapter = new SettlementAdapter(this, null);
		goodsList.setAdapter(goodsAdapter);
		payTypeAdapter = new PayTypeAdapter(this, null);
		payTypeList.setAdapter(payTypeAdapter);
	}

	private RelativeLayout hongbaoLayout;
	TextView hongbaoText;
	@SuppressLint("ResourceAsColor")
	Hongbao hongbao;

	@Override
	protected void initData() {
		yueLayout.setOnClickListener(this);
		hongbaoLayout.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		fufenLayout.setOnClickListener(this);
		listToggleImage.setOnClickListener(this);
		backImage.setOnClickListener(this);
		rechargeButton.setOnClickListener(this);
	}

	/**
	 * Two-button dialog: "取消" runs leftListener and "完成" runs rightListener.
	 */
	public void showDialog(String message, OnClickListener leftListener,
			OnClickListener rightListener) {
		/**
		 * 创建自定义的CustomAlertDialog
		 */
		new CustomAlertDialog(this)
				.setBuilder(
						new CustomAlertDialog.AlertBuilder(this)
								.setMessage(message)

								.setNegativeButton("取消", leftListener, true)
								.setPositiveButton("完成", rightListener, true)
								.showNotCancelable());

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The static flag gates a one-time prompt. When it is false, it is set to true before the
		// dialog is shown, so later resumes skip the prompt until the flag is set back to false.
		if (!MainActivity.payReturnPending) {
			MainActivity.payReturnPending = true;
			showTitledDialog("请在微信完成支付操作", "提示",
					new CheckoutCancelClickListener(this),
					new CheckoutConfirmClickListener(this));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.relative_hongbao:
			// The picker is opened for result with code 1013 and the extra "jiesuan"=1; its reply
			// is handled in onActivityResult.
			Intent intent = new Intent(this, HongbaoActivity.class);
			intent.putExtra("jiesuan", 1);
			intent.putExtra("mhongbao", hongbao);
			startActivityForResult(intent, 1013);
			break;
		case R.id.img_list:
			// 显示更多
			if (!listToggleImage.isSelected()) {
				listToggleImage.setSelected(true);
				goodsList.setVisibility(View.VISIBLE);
			} else {
				listToggleImage.setSelected(false);
				goodsList.setVisibility(View.GONE);
			}
			break;
		case R.id.img_back:
			this.finish();
			break;
		case R.id.img_yue:
			// Each deduction switch flips its selected state, which refreshTotal reads to include
			// or drop that source.
			yueLayout.setSelected(!yueLayout.isSelected());
			refreshTotal();
			break;
		case R.id.img_fufen:
			fufenLayout.setSelected(!fufenLayout.isSelected());
			refreshTotal();
			break;
		case R.id.bt_quchongzhi:
			startActivity(new Intent(this, MoneyActivity.class));
			break;

		case R.id.btn_jiesuan_queren:
			submitPay();
			break;

		default:
			break;
		}
	}

	/**
	 * Amount due in whole yuan after the red packet. It starts as the "allprice" extra and is
	 * lowered in onActivityResult.
	 */
	int totalPrice;

	/**
	 * An empty, "0.0" or "0" remaining text means refreshTotal left nothing to pay, so the order
	 * goes straight to createOrder. Otherwise the selected pay-type item ("1", "2" or "3") picks
	 * the channel, and payAmount, the integer remainder, is sent as the amount.
	 */
	private void submitPay() {
		String price = remainPriceText.getText().toString();
		if (!TextUtils.isEmpty(price) && !price.equals("0.0")
				&& !price.equals("0")) {
			switch ((String) payTypeAdapter.getItems().get(
					payTypeAdapter.selectedPosition)) {
			case "1":
				this.payType = 1;
				break;
			case "2":
				this.payType = 2;
				break;
			case "3":
				this.payType = 3;
				break;
			default:
				break;
			}
			if (this.payType == 1) {// 第三方余额支付
				ApiClient.rechargeWithSanfang(this, payAmount + "",
						yuePayCallback);
			} else if (this.payType == 2) {// 微信支付请求
				ApiClient.payWithWeixin(this, uid, payAmount + "",
						zhifubaoPayCallback);
			} else if (this.payType == 3) {// 支付宝支付请求
				// The callback is handed to the cashier screen through a static field before it
				// starts, along with the remaining-price text as "pri".
				ShouyintaiActivity.payListener = iapPayCallback;
				Intent intent = new Intent(this, ShouyintaiActivity.class);
				intent.putExtra("pri", price);
				startActivity(intent);
			}
		} else {
			createOrder();
		}
	}

	/**
	 * Sums the enabled deductions, each truncated to whole yuan, caps the shown deduction at
	 * totalPrice, and writes the remainder. Example with totalPrice 20, balance "12.5", points
	 * "550" and scoreRate 100: 12 + 5 = 17, so "17.0元" is shown, the remaining text is "3.0" and
	 * payAmount is 3.
	 */
	final void refreshTotal() {
		float total = 0;
		if (yueLayout.isSelected()) {
			total += (int) DensityUtil.parseFloat(loginInfo.getUser_data()
					.getMoney());
		}
		if (fufenLayout.isSelected()) {
			// 福分按比率折算成整数金额
			total += (int) DensityUtil.parseFloat(loginInfo.getUser_data()
					.getScore()) / scoreRate;
		}
		if (!yueLayout.isSelected() && !fufenLayout.isSelected()) {
			payPriceText.setText("0元");
		}
		// A deduction above the price is shown as the price itself; for example, 25 against 20
		// displays "20元".
		if(total >= totalPrice){
			payPriceText.setText(totalPrice + "元");
		}else{
			payPriceText.setText(total + "元");
		}
		float remainPrice = totalPrice - total;
		// A negative remainder shows "0.0", which submitPay treats as fully paid.
		if (remainPrice >= 0) {
			remainPriceText.setText(remainPrice +"");
			payAmount = (int) remainPrice;
		} else {
			remainPriceText.setText("0.0");
		}
	}

	/**
	 * Builds a titled dialog with a "完成" button bound to rightListener. Its sizes and padding are
	 * given in dp and converted with DensityUtil.dpToPx.
	 */
	@SuppressLint("ResourceAsColor")
	public void showTitledDialog(String message, String title,
			OnClickListener leftListener, OnClickListener rightListener) {
		/**
		 * 创建自定义的CustomAlertDialog
		 */
		new CustomAlertDialog(this)
				.setBuilder(
						new CustomAlertDialog.AlertBuilder(this)
								.setMessage(message)
								.setShowTitleLine(false)
								.setMessageColor(
										getResources().getColor(R.color.rublack))
								.setMinHeight(DensityUtil.dpToPx(this, 25.0F))
								.setMessageSize(DensityUtil.dpToPx(this, 8.0F))
								.setTitle(title)
								.setTitleSize(DensityUtil.dpToPx(this, 10.0F))
								.setPadding(0, 0, DensityUtil.dpToPx(this, 10.0F),
										0)
								.setPositiveButton("完成", rightListener, true)
								.showNotCancelable());
	}

	@Override
	protected void initListeners() {
		// originalPrice keeps the pre-packet total, so a later packet choice is subtracted from it
		// rather than from an already reduced price.
		totalPrice = getIntent().getIntExtra("allprice", 0);
		originalPrice = totalPrice;
		cartGoods = (ArrayList<ShoppingCar>) getIntent().getSerializableExtra(
				"cartgoods");
		goodsAdapter.setItems(cartGoods);
		totalText.setText(totalPrice + "元");
		// Reads the session user directly, so this screen expects UserSession.loginUser to be set
		// before it opens.
		loginInfo = UserSession.loginUser;
		money = loginInfo.getUser_data().getMoney();
		score = loginInfo.getUser_data().getScore();
		balanceText.setText("您的账户余额为￥" + money + "元");
		scoreText.setText("您的福分为" + score);
		uid = UserSession.loginUser.getUser_data().getUid();
		// Both requests report through the callback fields declared below; their results are
		// applied outside this method.
		ApiClient.claimRedPacket(this, uid, userInfoCallback);
		ApiClient.checkSettlement(this, queryCallback);

	}

	StringResponseListener queryCallback = new RechargeTypeResponse(this);
	com.fentenix.e.e.d_2 iapPayCallback = new PayResultCallback(this);
	StringResponseListener zhifubaoPayCallback = new WechatPayResponse(this);
	private String uid;
	/**
	 * Integer remainder to pay externally, written by refreshTotal and sent by submitPay.
	 */
	int payAmount = 0;

	/**
	 * Turns each cart entry into a GoodsPayentity of id and quantity. These are submitted as
	 * list.toString() together with the chosen red-packet id, which is null if none was picked,
	 * and the points to spend. Without a cart it only shows an error toast.
	 */
	public void createOrder() {
		if (cartGoods != null) {
			ArrayList<GoodsPayentity> list = new ArrayList<GoodsPayentity>();
			for (int i = 0; i < cartGoods.size(); i++) {
				ShoppingCar cart = cartGoods.get(i);
				GoodsPayentity goods = new GoodsPayentity(
						cart.getId(), cart.getNum());

				list.add(goods);

			}
			String score1 = null;
			// score1 stays null when points are not selected. Otherwise the points sent are
			// min(usable yuan, originalPrice - hongbaoValue) * scoreRate. With rate 100, score 550,
			// originalPrice 3 and no packet, 5 ≥ 3, so "300" is sent.
			if (fufenLayout.isSelected()) {
				int usefenfen = (int) (DensityUtil.parseFloat(loginInfo
						.getUser_data().getScore()) / scoreRate);
				if (usefenfen >= (originalPrice - hongbaoValue)) {
					score1 = (originalPrice - hongbaoValue) * scoreRate + "";
				} else {
					score1 = (usefenfen * scoreRate) + "";
				}
			}
			ApiClient.submitPayment(this, hongbaoId, score1, list.toString(),
					orderCallback);
		} else {
			toast("支付异常！请稍候在试！或跟客服联系！");
		}
	}

	StringResponseListener orderCallback = new HongbaoPayResponse(this);
	int payType = 0;
	StringResponseListener yuePayCallback = new AlipayUrlResponse(this);
	StringResponseListener weixinPayCallback = new PayResultResponse(this);

	private String hongbaoId;

	private int hongbaoValue;

	/**
	 * Divisor from points to yuan, used by refreshTotal and createOrder; starts at 1.
	 */
	int scoreRate = 1;

	@SuppressLint("UseValueOf")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {

			// A red-packet reply carries "hbid" and "jine", and the price is recomputed from
			// originalPrice. For example, 20 minus "5" gives totalPrice 15, after which
			// refreshTotal updates the shown amounts.
			if (requestCode == 1013 && resultCode == 0) {
				hongbaoId = data.getStringExtra("hbid");
				hongbaoValue = DensityUtil.parseInt(data
						.getStringExtra("jine"));
				hongbaoText.setText("- ￥" + data.getStringExtra("jine"));
				hongbaoAmount = new Float(data.getStringExtra("jine"));
				totalPrice = (int) (originalPrice - hongbaoAmount);
				refreshTotal();
			}
			// Request 20 with result 13 only prompts the user to finish paying in Alipay.
			if (requestCode == 20 && resultCode == 13) {
				showTitledDialog("请在支付宝完成支付操作", "提示",
						new CheckoutEmptyClickListener(this),
						new CheckoutAltPayClickListener(this));
			}
		}
	}

	private float hongbaoAmount;

	StringResponseListener detailCallback = new PayResultSecondResponse(this);

	StringResponseListener userInfoCallback = new HongbaoListResponse(this);

	/**
	 * Same value as the 1013 literal used when opening and answering the red-packet picker.
	 */
	private static final int REQUEST_CODE_HONGBAO = 1013;

}
