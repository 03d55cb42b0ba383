/*
 * Parses the red-packet list for JiesuanActivity and stores it on the activity's hongbao field. It
 * then sets the red-packet label: red with "有可用红包" when at least one unused packet's threshold
 * fits totalPrice, otherwise the font color with "无可用红包". A non-"0" code shows the server message
 * as a long toast.
 */
package com.melmevia;

import android.annotation.SuppressLint;

import com.android.volley.VolleyError;
import com.regou123.R;
import com.melmevia.json.JsonHelper;
import com.melmevia.model.Hongbao;
import com.melmevia.model.HongbaoEntity;
import com.melmevia.util.DensityUtil;
import com.melmevia.util.StringResponseListener;

class HongbaoListResponse implements StringResponseListener {

	/**
	 * 引用外部类
	 */
	final JiesuanActivity activity;

	/**
	 * 构造方法
	 * 
	 * @param activity
	 */
	HongbaoListResponse(JiesuanActivity activity) {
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
	 * 获取数据api处理接口
	 * 
	 * @param response
	 */
	@SuppressLint("ResourceAsColor")
	public void handleResponse(String response) {
		if (response != null) {
			this.activity.hongbao = (Hongbao) JsonHelper.parseJson(this.activity, response, new Hongbao());
			if (this.activity.hongbao != null) {
				if ("0".equals(this.activity.hongbao.getRespCode())) {
					boolean isExist = false;
					// Walks the list backwards. Each packet whose full threshold is above
					// totalPrice is marked not usable; for example, full 50 with totalPrice 30
					// gets setIsin(false).
					for (int i = this.activity.hongbao.getHongbao().size() - 1; i >= 0; i--) {
						HongbaoEntity temp = this.activity.hongbao.getHongbao().get(i);
						if (DensityUtil.parseNumber(temp.getFull()) > this.activity.totalPrice) {
							// Packets at or under the threshold keep whatever isin value they
							// already had, since nothing sets it to true here.
							temp.setIsin(false);
						}
						// isExist only records whether one usable packet exists. For example,
						// status 未使用 with full 20 and totalPrice 30 sets it, and later entries
						// then skip this test.
						if (this.activity.hongbao.getHongbao().get(i).getStatus().equals("未使用") && !isExist
								&& DensityUtil.parseNumber(temp.getFull()) <= this.activity.totalPrice) {
							isExist = true;
						}
					}
					if (isExist) {
						this.activity.hongbaoText.setTextColor(this.activity.getResources().getColor(R.color.red));
						this.activity.hongbaoText.setText("有可用红包");
					} else {
						this.activity.hongbaoText.setTextColor(this.activity.getResources().getColor(R.color.font));
						this.activity.hongbaoText.setText("无可用红包");
					}
				} else {
					this.activity.longToast(this.activity.hongbao.getRespMsg());
				}
			}
		}
	}

	/**
	 * 获取数据api请求失败接口
	 */
	@Override
	public void onErrorResponse(VolleyError error) {
	}
}
