/*
 * Collects a password for a mobile number that is being bound to a QQ or WeChat login, then
 * submits it. The launching intent supplies the login type ("5" for a QQ id, "6" for a WeChat id),
 * the matching id and the mobile number. onCreate enables push and keeps the push registration id,
 * which is sent with the bind request. The server reply goes to a LoginResponseListener that holds
 * this activity.
 */
package com.melmevia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.regou123.R;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;
import com.melmevia.api.ApiClient;
import com.melmevia.base.BaseActivity;
import com.melmevia.util.StringResponseListener;

public class SetPSActivity extends BaseActivity {

    StringResponseListener requestCallback = new LoginResponseListener(this);
    private EditText inputField, passwordInput, passwordConfirm;
    private Button confirmButton;
    private ImageView backButton;
    private ImageView backImage;
    private String mobile;
    private String passwordText;
    private String type;
    private String qqId;
    private String wxId;
    private String extraValue;
    private String registrationId;
    public static int DEFAULT_VALUE = 99;
    public static final int REQUEST_CODE = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setps);
        init();

        PushAgent.getInstance(this).enable();
        // Kept so that each bind request carries this device's push registration id.
        registrationId = UmengRegistrar.getRegistrationId(this);


    }

    @Override
    protected void initViews() {
        passwordInput = (EditText) findViewById(R.id.psw_set);
        confirmButton = (Button) findViewById(R.id.bt_queren);
        backButton = (ImageView) findViewById(R.id.img_back);


    }

    @Override
    protected void initData() {
        confirmButton.setOnClickListener(this);
        backButton.setOnClickListener(new SetPSCloseClickListener(this));
    }

    @Override
    protected void initListeners() {
        Intent intent = this.getIntent();
        // Only types "5" and "6" fill an id. For any other type, the confirm button sends nothing
        // even when the password is long enough.
        type = intent.getStringExtra("typ");
        if ("5".equals(type)) {
            qqId = intent.getStringExtra("qq_id");
        }
        if ("6".equals(type)) {
            wxId = intent.getStringExtra("wx_id");
        }
        mobile = intent.getStringExtra("mobile");

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.bt_queren:

                passwordText = passwordInput.getText().toString();

                // Length is the only check: "abc12" (5 characters) shows the toast, and "abc123"
                // (6) is sent. Exactly one of the QQ or WeChat ids is passed, and the other goes
                // as an empty string.
                if (passwordText.length() >= 6) {
                    if ("5".equals(type)) {
                        ApiClient.loginBoundAccount(this, qqId, "", mobile, passwordText,registrationId, requestCallback);
                    }
                    if ("6".equals(type)) {
                        ApiClient.loginBoundAccount(this, "", wxId, mobile, passwordText,registrationId, requestCallback);
                    }
                } else {
                    Toast.makeText(SetPSActivity.this, "请输入至少六位数字或字母", Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                break;
        }
    }
}
