package com.melmevia;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.fentenix.loader.PayApi;
import com.fentenix.sdk.callback.d_2;
import com.regou123.R;
import com.melmevia.api.ApiClient;
import com.melmevia.base.BaseActivity;
import com.melmevia.constant.UserSession;
import com.melmevia.json.JsonHelper;
import com.melmevia.model.ZhifubaoURLEntity;
import com.melmevia.util.StringResponseListener;

/**
 * 收银台: pays "pri" through the bundled pay SDK (iApp支付). The opening screen sets payListener to its
 * own result callback first; the order reply's url is the SDK's signed order parameters.
 */
public class ShouyintaiActivity extends BaseActivity implements StringResponseListener {
	static d_2 payListener;
	private String price;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shouyintai);
		init();
	}

	@Override
	protected void initViews() {
		price = getIntent().getStringExtra("pri");
		((TextView) findViewById(R.id.tx_pri)).setText("￥" + price);
	}

	@Override
	protected void initData() {
		PayApi.init2(this, 1, "YOUR_IAPPAY_APP_ID");
	}

	@Override
	protected void initListeners() {
		findViewById(R.id.img_back).setOnClickListener(this);
		findViewById(R.id.bt_zhifu).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.img_back) {
			finish();
		} else {
			ApiClient.payWithIappay(this, UserSession.loginUser.getUser_data().getUid(), price, this);
		}
	}

	@Override
	public void onResponse(Object response) {
		ZhifubaoURLEntity order = (ZhifubaoURLEntity) JsonHelper.parseJson(this, (String) response,
				new ZhifubaoURLEntity());
		if (order != null && "0".equals(order.getRespCode())) {
			PayApi.startPay(this, order.getUrl(), payListener, PayApi.SCREEN_PORTRAIT_CODE);
		} else if (order != null) {
			toast(order.getRespMsg());
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}
}
