/*
 * Maps a payment result tag to user feedback in MoneyActivity. Tag 0 shows a success toast with an
 * icon and 4 shows an in-progress toast. Tags 2 and 3 show nothing, and every other tag shows a
 * generic error toast. resultInfo and extra are not read.
 */
package com.melmevia;

import com.fentenix.sdk.callback.d_2;
import com.regou123.R;
import com.melmevia.util.ToastUtil;

class RechargeResultListener implements d_2 {
    final MoneyActivity activity;

    RechargeResultListener(MoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int tag, String resultInfo, String extra) {
        switch (tag) {
            case 0:
                ToastUtil.showIconToast(activity,R.drawable.prompt_ok,"充值成功！");
                break;
            case 2:
            // 2 and 3 fall through to a bare break, so these outcomes give no feedback.
            case 3:
                break;
            case 4:
                activity.toast("充值中。。。");
                break;
            default:
                activity.toast("充值异常！请稍候在试！或跟客服联系！");
                break;
        }
    }
}
