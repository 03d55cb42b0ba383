/*
 * Loads the checkout payment options for JiesuanActivity. On code "0" it fills the pay-type
 * adapter and reads the points exchange rate into scoreRate and the rate label. It then selects
 * both the points and balance layouts and recalculates the total. Other codes show the server
 * message as a short toast.
 */
package com.melmevia;

import com.android.volley.VolleyError;
import com.melmevia.json.JsonHelper;
import com.melmevia.model.ChongzhiLX;
import com.melmevia.util.DensityUtil;
import com.melmevia.util.StringResponseListener;
import com.melmevia.util.ToastUtil;

class RechargeTypeResponse implements StringResponseListener {

	/**
	 * 引用外部类
	 */
	final JiesuanActivity activity;

	/**
	 * 构造方法
	 * 
	 * @param activity
	 */
	RechargeTypeResponse(JiesuanActivity activity) {
		this.activity = activity;
	}

	/**
	 * 获取数据api请求成功接口
	 */
	@Override
	public void onResponse(Object response) {
		handleResponse((String) response);
	}

	/**
	 * 获取数据api请求失败接口
	 */
	@Override
	public void onErrorResponse(VolleyError error) {
	}

	public void handleResponse(String response) {
		if (response != null) {
			ChongzhiLX lx = (ChongzhiLX) JsonHelper.parseJson(this.activity, response, new ChongzhiLX());
			if ((lx != null) && "0".equals(lx.getRespCode())) {
				this.activity.payTypeAdapter.setData(lx.getJspd_data().getPay_key());
				this.activity.payTypeAdapter.notifyDataSetChanged();
				// scoreRate comes from parsing the text rate; for example, a rate of 100 makes the
				// label say 100 points equal one yuan.
				this.activity.scoreRate = DensityUtil.parseNumber(lx.getJspd_data().getFufen_rate());
				this.activity.rateText.setText("福分抵用（" + this.activity.scoreRate + "福分=1元,优先扣除福分）");
				// Both layouts are selected before refreshTotal runs, so the total is worked out
				// with points and balance already chosen.
				this.activity.fufenLayout.setSelected(true);
				this.activity.yueLayout.setSelected(true);
				this.activity.refreshTotal();
			} else if (lx != null) {
				ToastUtil.showShortToast(this.activity, lx.getRespMsg());
			}
		}
	}
}
