/*
 * Takes the result of a completed social profile fetch. It reads openid as uid and caches nickname
 * in the activity's passwordCache. It then calls loadBinding with an empty first id and uid as the
 * second, handing the reply to WxBindCallback. A null data map does nothing, and errors or cancels
 * show a toast.
 */
package com.melmevia;

import android.widget.Toast;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.melmevia.api.ApiClient;

import java.util.Map;

class WxAuthListener implements UMAuthListener {
    final LoginActivity activity;

    WxAuthListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        if (data != null) {
            String uid = data.get("openid");
            // passwordCache holds the nickname here and is read back by WxBindCallback as the
            // nickname extra.
            activity.passwordCache = data.get("nickname");
            // uid goes in the second id argument, whereas QqAuthListener uses the first.
            ApiClient.loadBinding(activity, "", uid, new WxBindCallback(this, uid));
        }
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        Toast.makeText(activity.getApplicationContext(), "get fail", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        Toast.makeText(activity.getApplicationContext(), "get cancel", Toast.LENGTH_SHORT).show();
    }
}
