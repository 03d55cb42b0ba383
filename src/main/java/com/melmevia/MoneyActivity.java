/*
 * Recharges the logged-in user's balance. The user picks one of four fixed amounts or types a
 * custom one, then chooses a pay type from PayTypeAdapter. The confirm button dispatches on that
 * type: WeChat and a third-party channel go through ApiClient with response listeners held in
 * fields, while type 3 opens ShouyintaiActivity with a static result listener. When the user comes
 * back, onResume and onActivityResult show a dialog asking them to finish paying in WeChat or
 * Alipay.
 */
package com.melmevia;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.fentenix.sdk.callback.d_2;
import com.regou123.R;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.melmevia.adater.PayTypeAdapter;
import com.melmevia.api.ApiClient;
import com.melmevia.base.BaseActivity;
import com.melmevia.constant.UserSession;
import com.melmevia.model.ZhifubaoURLEntity;
import com.melmevia.util.CustomAlertDialog;
import com.melmevia.util.DensityUtil;
import com.melmevia.util.StringResponseListener;

public class MoneyActivity extends BaseActivity implements View.OnClickListener {
	private ImageView backButton;
	private Button amount200Button;
	private Button amount100Button;
	private Button amount50Button;
	private Button amount10Button;
	private Button amountOtherButton;
	private Button selectedAmountButton;
	private Button confirmButton;
	private LinearLayout otherAmountLayout;
	private String uid;
	private boolean customAmount;
	private EditText otherAmountInput;
	private ListView payTypeList;
	PayTypeAdapter payTypeAdapter;
	/**
	 * Set only on confirm, from the selected adapter item "1", "2" or "3"; any other item leaves
	 * the earlier value (0 at first), and with 0 no payment branch runs.
	 */
	private int payType;
	/**
	 * Amount as a float; 0 means nothing has been chosen yet and blocks confirmation.
	 */
	float amount = 0.0f;
	/**
	 * Response callbacks built once with this activity and passed to the ApiClient calls and to
	 * ShouyintaiActivity below.
	 */
	StringResponseListener balanceListener = new RechargeChannelCallback(this);
	StringResponseListener nativePayListener = new AlipayUrlCallback(this);
	StringResponseListener wechatPayListener = new WxPayCallback(this);
	StringResponseListener orderListener = new AlipayResultCallback(this);
	d_2 payResultListener = new RechargeResultListener(this);
	ZhifubaoURLEntity alipayUrlInfo;
	ZhifubaoURLEntity alipayUrlInfoAlt;
	IWXAPI wxApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge);
		// 初始化
		init();
	}

	@Override
	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.img_back);
		amount10Button = (Button) findViewById(R.id.bt_10);
		amount200Button = (Button) findViewById(R.id.bt_200);
		amount50Button = (Button) findViewById(R.id.bt_50);
		amount100Button = (Button) findViewById(R.id.bt_100);
		amountOtherButton = (Button) findViewById(R.id.bt_other);
		confirmButton = (Button) findViewById(R.id.bt_chongzhiqueren);
		otherAmountInput = (EditText) findViewById(R.id.ed_other);
		otherAmountLayout = (LinearLayout) findViewById(R.id.linear_other);
		payTypeList = (ListView) findViewById(R.id.ls_zhifuleikxing);
		// The adapter starts with no items; a selectedPosition below 0 is read as no pay type
		// picked.
		payTypeAdapter = new PayTypeAdapter(this, null);
		payTypeList.setAdapter(payTypeAdapter);
	}

	@Override
	protected void initListeners() {
		backButton.setOnClickListener(this);
		amount10Button.setOnClickListener(this);
		amount200Button.setOnClickListener(this);
		amount50Button.setOnClickListener(this);
		amount100Button.setOnClickListener(this);
		amountOtherButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		// Requires a logged-in user; UserSession.loginUser must be set before this screen opens.
		uid = UserSession.loginUser.getUser_data().getUid();
		ApiClient.loadRecharge(this, balanceListener);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// MainActivity.payReturnPending works as a one-shot signal: once something else clears it,
		// the next resume sets it back to true and shows the WeChat reminder once.
		if (!MainActivity.payReturnPending) {
			MainActivity.payReturnPending = true;
			showConfirmDialog("请在微信完成支付操作", "提示", new MoneyNoopClickListener(this), new MoneyCodeClickListener(this));
		}
	}

	private void selectAmountButton(Button btn) {
		// Keeps at most one fixed-amount button in the selected state.
		if (selectedAmountButton != null) {
			selectedAmountButton.setSelected(false);
		}
		btn.setSelected(true);
		selectedAmountButton = btn;
	}

	@Override
	public void onClick(View button) {
		switch (button.getId()) {
		case R.id.img_back:
			finish();
			break;
		case R.id.bt_10:
			// Each fixed amount turns off custom mode, so a value left in the input box is ignored
			// on confirm.
			customAmount = false;
			amount = 10.0f;
			selectAmountButton(amount10Button);
			amountOtherButton.setVisibility(View.VISIBLE);
			otherAmountLayout.setVisibility(View.GONE);
			break;
		case R.id.bt_50:
			customAmount = false;
			amount = 50.0f;
			selectAmountButton(amount50Button);
			amountOtherButton.setVisibility(View.VISIBLE);
			otherAmountLayout.setVisibility(View.GONE);
			break;
		case R.id.bt_100:
			customAmount = false;
			amount = 100.0f;
			selectAmountButton(amount100Button);
			amountOtherButton.setVisibility(View.VISIBLE);
			otherAmountLayout.setVisibility(View.GONE);
			break;
		case R.id.bt_200:
			customAmount = false;
			amount = 200.0f;
			selectAmountButton(amount200Button);
			amountOtherButton.setVisibility(View.VISIBLE);
			otherAmountLayout.setVisibility(View.GONE);
			break;
		case R.id.bt_other:
			// Custom mode zeroes amount until confirm parses the input, and deselects every fixed
			// button.
			amount = 0.0f;
			customAmount = true;
			amount10Button.setSelected(false);
			amount50Button.setSelected(false);
			amount100Button.setSelected(false);
			amount200Button.setSelected(false);
			amountOtherButton.setVisibility(View.GONE);
			otherAmountLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.bt_chongzhiqueren:
			if (payTypeAdapter.selectedPosition < 0) {
				toast("请选择支付类型！");
			} else {
				String payname = (String) payTypeAdapter.getItems().get(payTypeAdapter.selectedPosition);
				switch (payname) {
				case "1":
					payType = 1;
					break;
				case "2":
					payType = 2;
					break;
				case "3":
					payType = 3;
					break;
				}
				// Custom input is parsed by DensityUtil.parseAmount only at confirm time, so edits
				// made after choosing "other" are picked up.
				if (customAmount) {
					amount = DensityUtil.parseAmount(otherAmountInput.getText().toString());
				}
				// The amount is sent as its float text, e.g. tapping 50 sends "50.0".
				if (amount != 0) {
					if (payType == 2) {
						ApiClient.payWithWeixin(this, uid, new StringBuilder().append(amount).toString(), wechatPayListener);
					} else if (payType == 1) {
						ApiClient.rechargeWithSanfang(this, new StringBuilder().append(amount).toString(), nativePayListener);
					} else if (payType == 3) {
						// The result listener is stored in a static field of ShouyintaiActivity
						// before that activity is started.
						ShouyintaiActivity.payListener = payResultListener;
						Intent intent = new Intent(this, ShouyintaiActivity.class);
						intent.putExtra("pri", new StringBuilder().append(amount).toString());
						startActivity(intent);
					}
				} else {
					toast("请选择具体金额或者输入金额！");
				}
			}
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 12 with result code 13 and non-null data shows the Alipay reminder.
		if ((data != null)&&(requestCode==12)&&(resultCode == 13)) {
			showConfirmDialog("请在支付宝完成支付操作", "提示", new MoneyEmptyClickListener(this), new AlipayCodeClickListener(this));
		}
	}

	@SuppressLint("ResourceAsColor")
	public void showConfirmDialog(String contentStr, String titleStr, View.OnClickListener itemsOnClick, View.OnClickListener itemsOnCodeClick) {
		CustomAlertDialog dialog = new CustomAlertDialog(this);
		CustomAlertDialog.AlertBuilder builder = new CustomAlertDialog.AlertBuilder(this);
		dialog.setBuilder(builder.setMessage(contentStr).setShowTitleLine(false).setMessageColor(getResources().getColor(R.color.rublack))
				.setMinHeight(DensityUtil.dpToPx(this, 25)).setMessageSize(DensityUtil.dpToPx(this, 8)).setTitle(titleStr)
				.setTitleSize(DensityUtil.dpToPx(this, 10))
				.setPadding(0, 0, DensityUtil.dpToPx(this, 10), 0).setPositiveButton("完成", itemsOnCodeClick, true)
				.showNotCancelable());
	}
}
