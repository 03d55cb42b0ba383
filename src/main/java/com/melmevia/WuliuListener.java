/*
 * Fills WuliuActivity's logistics screen from the server's reply. On code "0" it shows the order
 * details, fixes the delivery address or opens the field for input, enables confirmButton only for
 * a shipped status, and lists the tracking steps. Other codes toast respMsg.
 */
package com.melmevia;

import com.android.volley.VolleyError;
import com.melmevia.json.JsonHelper;
import com.melmevia.model.Wuliu;
import com.melmevia.util.ImageDisplayHelper;
import com.melmevia.util.StringResponseListener;

import java.util.Collections;

class WuliuListener implements StringResponseListener {
	
	final WuliuActivity activity;
	
	WuliuListener(WuliuActivity act) {
		activity = act;
	}
	
	@Override
	public void onResponse(Object response) {
		handleWuliu((String) response);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.toast("数据异常");
	}

	public void handleWuliu(String json) {
		Wuliu wuliu = JsonHelper.parseJson(activity, json, new Wuliu());
		if (wuliu != null) {
			if ("0".equals(wuliu.getRespCode())) {
				//底部详情
				activity.tPrice.setText(wuliu.getShop_data().getMoney());
				activity.tTime.setText(wuliu.getShop_data().getTime());
				activity.tRand.setText(wuliu.getShop_data().getQ_user_code());
				activity.tName.setText(wuliu.getShop_data().getTitle());
				ImageDisplayHelper.displayImage(activity, activity.orderNo, activity.goodsImage, false);
				
				//收货地址
				if (wuliu.getDizhi()!=null) {
					String name = wuliu.getDizhi().getShouhuoren();
					String phone = wuliu.getDizhi().getMobile();
					String sto = wuliu.getDizhi().getSheng();
					String cit = wuliu.getDizhi().getShi();
					String cou = wuliu.getDizhi().getXian();
					String tow = wuliu.getDizhi().getJiedao();
					// The address takes two lines, "name  phone" then "sheng  shi  xian  jiedao",
					// with two spaces between parts.
					activity.unusedValue = name+"  "+phone+"\n" +
							sto+"  "+cit+"  "+cou+"  "+tow;
					
					activity.addressEdit.setText(activity.unusedValue);
					activity.addressEdit.setEnabled(false);
				} else {
					activity.addressEdit.setEnabled(true);
					// When no address is on file, the field stays editable and its taps go to the
					// activity, which must therefore implement View.OnClickListener.
					activity.addressEdit.setOnClickListener(activity);
				}
				
				//确认收货
				if ("已发货".equals(wuliu.getWuliu_data().getStatus())) {
					activity.confirmButton.setEnabled(true);
				} else {
					activity.confirmButton.setEnabled(false);
				}
				//物流
				Collections.reverse(wuliu.getWuliu_data().getDesc());
				activity.logisticsAdapter.setData(wuliu.getWuliu_data().getDesc());
				activity.logisticsAdapter.notifyDataSetChanged();
				
			} else {
				activity.toast(wuliu.getRespMsg());
			}
		} 
	}
	
}
