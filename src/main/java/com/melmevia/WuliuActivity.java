/*
 * Logistics screen for one order. The order id comes from the "id" extra and the uid from the
 * logged-in session, and logistics data is requested as soon as the screen starts. The confirm
 * button sends a receipt confirmation for the order id. Tapping the address field opens
 * DizhiActivity with "typewuliu" set to "1", and a result of 133 with data reloads the logistics.
 */
package com.melmevia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.regou123.R;
import com.melmevia.adater.LogisticsAdapter;
import com.melmevia.api.ApiClient;
import com.melmevia.base.BaseActivity;
import com.melmevia.constant.UserSession;
import com.melmevia.util.StringResponseListener;

/*
 * 物流界面
 */
public class WuliuActivity extends BaseActivity {

    private ListView logisticsList;
    EditText addressEdit;
    TextView tName, tRand, tTime, tPrice;
    String unusedValue;
    Button confirmButton;
    ImageView goodsImage;
    /**
     * orderId comes from the "id" extra and userId from the session; both are set in initListeners
     * and reused by every later request.
     */
    private String userId, orderId;
    String orderNo;
    /**
     * Request code for the address screen; only result 133 with data triggers a reload.
     */
    public static final int REQUEST_ADDRESS = 101;

    LogisticsAdapter logisticsAdapter;
    StringResponseListener logisticsCallback = new WuliuConfirmListener(this);
    StringResponseListener refreshCallback = new WuliuListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wuliu);
        init();
    }

    @Override
    protected void initViews() 
    {
        // The back click listener is attached here rather than in initData.
        findViewById(R.id.img_back).setOnClickListener(this);
        logisticsList = (ListView) findViewById(R.id.list_wuliu);
        addressEdit = (EditText) findViewById(R.id.et_dizhicontext);
        goodsImage = (ImageView) findViewById(R.id.iv_goodsimg);
        tName = (TextView) findViewById(R.id.tv_goodsname);
        tRand = (TextView) findViewById(R.id.tx_luckynum);
        confirmButton = (Button) findViewById(R.id.bt_querenshouhuo);
        tTime = (TextView) findViewById(R.id.tx_jiexiaotime);
        tPrice = (TextView) findViewById(R.id.tx_price);
        // The adapter starts with no data.
        logisticsAdapter = new LogisticsAdapter(this, null);
        logisticsList.setAdapter(logisticsAdapter);
    }

    @Override
    protected void initData() {
        addressEdit.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

    }

    @Override
    protected void initListeners() {
        // Disabled before the logistics request is sent.
        confirmButton.setEnabled(false);
        // Requires a logged-in session; UserSession.loginUser is dereferenced directly.
        userId = UserSession.loginUser.getUser_data().getUid();
        orderId = getIntent().getStringExtra("id");
        orderNo = getIntent().getStringExtra("pic_url");
        ApiClient.loadLogistics(this, orderId, userId , refreshCallback);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) 
        {
            case R.id.img_back:
                finish();
                break;
            case R.id.bt_querenshouhuo:
                // Confirmation sends only the order id, not the uid.
                ApiClient.confirmReceipt(this, orderId, logisticsCallback);
                break;
            case R.id.et_dizhicontext:
                Bundle b = new Bundle();
                b.putString("typewuliu", "1");
                openActivityWithResult(DizhiActivity.class, b, REQUEST_ADDRESS);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) 
    {

        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored even when the codes match.
        if (data != null) {
            if (requestCode == REQUEST_ADDRESS && resultCode == 133) 
            {
                ApiClient.loadLogistics(this, orderId,  userId, refreshCallback);
            }
        }
    }

}
