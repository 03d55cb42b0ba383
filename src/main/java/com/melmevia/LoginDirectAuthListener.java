/*
 * Receives the result of a social-login authorization. On completion it passes the platform to the
 * activity's fetchQqInfo and does not read the returned data map. On error or cancel it shows a
 * short toast, using the activity itself as the context.
 */
package com.melmevia;

import android.widget.Toast;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class LoginDirectAuthListener implements UMAuthListener {
    final LoginActivity activity;

    LoginDirectAuthListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        activity.fetchQqInfo(platform);
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        Toast.makeText(activity, "Authorize fail", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        Toast.makeText(activity, "Authorize cancel", Toast.LENGTH_SHORT).show();
    }
}
