/*
 * Fills the activity's qiShuList with the participation codes of the tapped row, then refreshes
 * the list, sets the participation-count text and shows the dialog. For each GoDetail entry, one
 * header entity carrying its time is added, with the flag set to true, followed by code rows with
 * the flag set to false.
 */
package com.melmevia.adater;

import android.view.View;

import com.regou123.R;
import com.melmevia.model.GoDetail;
import com.melmevia.model.QiShuEntity;
import com.melmevia.model.Redata;

class QishuClickListener implements View.OnClickListener {
	final JinxingAdapter adapter;
	private final int index;

	QishuClickListener(JinxingAdapter adapter, int index) {
		this.adapter = adapter;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		Redata od = (Redata) adapter.getItem(index);
		// The list is cleared first, so each tap replaces the previous row's codes rather than
		// appending to them.
		adapter.activity.qiShuList.clear();
		for (int j = 0; j < od.getGo_detail().size(); j++) {
			GoDetail gdetail=(GoDetail) od.getGo_detail().get(j);
			adapter.activity.qiShuList.add(new QiShuEntity("",gdetail.getTime(), "", true));
			// codes are shown three per row; the last row is padded with blanks
			int qishu = gdetail.getCode().size() / 3;
			int qishuyu = gdetail.getCode().size() % 3;
			for (int i = 0; i < qishu; i++) {
				int k = i * 3;
				QiShuEntity detail = new QiShuEntity((String) gdetail.getCode().get(k),
						(String) gdetail.getCode().get(k + 1), (String) gdetail.getCode().get(k + 2),
						false);
				adapter.activity.qiShuList.add(detail);
			}
			if (qishuyu != 0) {
				if (qishuyu == 1) {
					QiShuEntity detail = new QiShuEntity(
							(String)gdetail.getCode().get(qishu * 3),
							adapter.activity.getResources().getString(R.string.spase),
							adapter.activity.getResources().getString(R.string.spase),
							false);
					adapter.activity.qiShuList.add(detail);
				} else if (qishuyu == 2) {
					QiShuEntity detail = new QiShuEntity( (String)gdetail.getCode().get(qishu * 3),
							(String)gdetail.getCode().get(qishu * 3 + 1),
							adapter.activity.getResources().getString(R.string.spase),
							false);
					adapter.activity.qiShuList.add(detail);
				}
			}
		}

		// The dialog is shown only after the list is fully rebuilt and its adapter notified.
		adapter.activity.listAdapter.notifyDataSetChanged();
		adapter.activity.dialogHelper.getNumView().setText(
				"参与了" + od.getGonumber() + "人次");
		adapter.activity.dialogHelper.show();
	}
}
