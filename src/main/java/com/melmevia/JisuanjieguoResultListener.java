/*
 * Fills the calculation-result screen from a server reply. On respCode "0", the count-time,
 * total-people and quyu strings from the jisuan section go into the activity's text views. A code
 * derived from quyu is shown in two views, and the code list is handed to recordAdapter. A failed
 * parse or any other code shows the same fetch-failed toast.
 */
package com.melmevia;

import com.android.volley.VolleyError;
import com.melmevia.json.JsonHelper;
import com.melmevia.model.JisuanJieguo;
import com.melmevia.util.DensityUtil;
import com.melmevia.util.StringResponseListener;
import com.melmevia.util.ToastUtil;

class JisuanjieguoResultListener implements StringResponseListener {
    final JisuanjieguoActivity activity;

    JisuanjieguoResultListener(JisuanjieguoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    public void handleResponse(String response) {
        JisuanJieguo ji = (JisuanJieguo) JsonHelper.parseJson(activity, response,
                new JisuanJieguo());
        if (ji != null) {
            if ("0".equals(ji.getRespCode())) {
                DensityUtil.toInt(ji.getJisuan().getQ_counttime());
                DensityUtil.toInt(ji.getJisuan().getZongrenshu());
                // The winning code is the remainder offset by 10000001
                int result = DensityUtil.toInt(ji.getJisuan().getQuyu()) + 10000001;
                // The same count time fills both countdown views. The raw quyu text goes into
                // areaText and resultText, while the offset number goes into resultText3 and
                // luckyCodeText.
                activity.countdownText.setText(ji.getJisuan().getQ_counttime());
                activity.countdownText2.setText(ji.getJisuan().getQ_counttime());
                activity.totalPeopleText
                        .setText(ji.getJisuan().getZongrenshu());
                activity.areaText.setText(ji.getJisuan().getQuyu());
                activity.resultText.setText(ji.getJisuan().getQuyu());
                activity.resultText3.setText(result+"");
                activity.luckyCodeText.setText(result+"");
                // notifyDataSetChanged is needed after setData so the attached list redraws with
                // the new codes.
                activity.recordAdapter.setData(ji.getCode());
                activity.recordAdapter.notifyDataSetChanged();

            } else {
                ToastUtil.showShortToast(activity, "获取失败!");
            }
        } else {
            ToastUtil.showShortToast(activity, "获取失败!");
        }
    }
}
