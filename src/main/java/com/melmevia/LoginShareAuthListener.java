/*
 * Receives the result of a social-login authorization. Completion passes the platform to the
 * activity's fetchWeixinInfo, and the data map is not read. Error and cancel toasts are built on
 * the application context rather than the activity.
 */
package com.melmevia;

import android.widget.Toast;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class LoginShareAuthListener implements UMAuthListener {
    final LoginActivity activity;

    LoginShareAuthListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        activity.fetchWeixinInfo(platform);
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        Toast.makeText(activity.getApplicationContext(), "Authorize fail", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        Toast.makeText(activity.getApplicationContext(), "Authorize cancel", Toast.LENGTH_SHORT).show();
    }
}
