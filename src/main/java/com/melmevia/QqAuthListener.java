/*
 * Takes the result of a completed social profile fetch. It reads openid as uid and stores
 * screen_name in the activity's phoneCache. It then passes uid to ApiClient.loadBinding as the
 * first id argument, with an empty second one. QqBindCallback handles the reply, and a null data
 * map does nothing.
 */
package com.melmevia;

import android.widget.Toast;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.melmevia.api.ApiClient;

import java.util.Map;

class QqAuthListener implements UMAuthListener {
    final LoginActivity activity;

    QqAuthListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        if (data != null) {
            String uid = data.get("openid");
            // phoneCache is later read by QqBindCallback as the username extra for the binding
            // screen.
            activity.phoneCache = data.get("screen_name");
            ApiClient.loadBinding(activity, uid, "", new QqBindCallback(this, uid));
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
