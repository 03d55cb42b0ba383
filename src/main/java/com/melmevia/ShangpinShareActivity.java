/*
 * Share sheet for a product. The launching intent gives the link, title, text and thumbnail URL.
 * Each platform row calls share2 with its SHARE_MEDIA value, and cancel closes the screen. share2
 * builds the image, sets the share library's toast and loading-dialog settings, then starts a
 * ShareAction whose outcome goes to ShangpinShareListener. onActivityResult passes results on to
 * UMShareAPI, so platforms that return through an activity result can finish the share.
 */
package com.melmevia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.regou123.R;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.f;
import com.melmevia.base.BaseActivity;
import com.melmevia.util.LoadingDialog;

public class ShangpinShareActivity extends BaseActivity {
    UMImage shareImage;
    private UMShareListener shareListener = new ShangpinShareListener(this);
    private String shareUrl, shareTitle, shareContent, thumbUrl;
    private LinearLayout wechatFriendLayout, wechatCircleLayout, qqFriendLayout, qzoneLayout, weiboLayout, smsLayout;
    private Button cancelButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content view is set, so this call comes
        // before super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shoutu);
        init();
    }

    @Override
    protected void initViews() {
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        wechatFriendLayout = (LinearLayout) findViewById(R.id.weixinhaoyou);
        wechatCircleLayout = (LinearLayout) findViewById(R.id.pengyouquan);
        qqFriendLayout = (LinearLayout) findViewById(R.id.qqhaoyou);
        qzoneLayout = (LinearLayout) findViewById(R.id.qqkongjian);
        weiboLayout = (LinearLayout) findViewById(R.id.xinlangweibo);
        smsLayout = (LinearLayout) findViewById(R.id.duanxinzhuanfa);

    }

    @Override
    protected void initData() {
        wechatFriendLayout.setOnClickListener(this);
        wechatCircleLayout.setOnClickListener(this);
        qqFriendLayout.setOnClickListener(this);
        qzoneLayout.setOnClickListener(this);
        weiboLayout.setOnClickListener(this);
        smsLayout.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    protected void initListeners() {
        shareUrl = this.getIntent().getStringExtra("url");
        shareTitle = this.getIntent().getStringExtra("title");
        shareContent = this.getIntent().getStringExtra("sharecontent");
        thumbUrl = this.getIntent().getStringExtra("thumb");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.weixinhaoyou:
                share2(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.pengyouquan:
                share2(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.qqhaoyou:
                share2(SHARE_MEDIA.QQ);
                break;
            case R.id.qqkongjian:
                share2(SHARE_MEDIA.QZONE);
                break;
            case R.id.xinlangweibo:
                share2(SHARE_MEDIA.SINA);
                break;
            case R.id.duanxinzhuanfa:
                share2(SHARE_MEDIA.SMS);
                break;
            case R.id.btn_cancel:
                this.finish();
                break;
        }
    }

    public void share2(SHARE_MEDIA platform) {

        // Without a thumb extra, the bundled launcher drawable is shared instead of a remote
        // image.
        if (thumbUrl != null) {
            shareImage = new UMImage(ShangpinShareActivity.this, thumbUrl);
        } else {
            shareImage = new UMImage(ShangpinShareActivity.this, R.drawable.zhijiao_launcher);
        }
        // Turns off the library's own toasts and gives it a loading dialog with the message
        // "sharing". Config.dialog is a static field, so it holds the dialog from the most recent
        // share2 call.
        Config.IsToastTip = false;

        f.b = true;
        LoadingDialog dialog = LoadingDialog.createLoadingDialog(this, false);
        dialog.setMessage("分享中");
        Config.dialog = dialog;

        // Title, text and URL are passed as read from the intent, including null when an extra was
        // absent.
        new ShareAction(this).setPlatform(platform).setCallback(shareListener).withTitle(shareTitle).withText(shareContent)
                .withTargetUrl(shareUrl).withMedia(shareImage).share();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first, then the share API receives the same request code, result code and
        // data.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
