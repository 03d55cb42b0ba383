/*
 * Rebuilds the activity's qiShuList from one lottery record's go_detail entries and shows the
 * result in a dialog. Each entry adds a header row carrying its time, then rows of three codes.
 * After the list is built, the list adapter is notified and the dialog's number view is set to
 * gonumber before the dialog is shown.
 */
package com.melmevia.adater;

import android.view.View;

import com.regou123.R;
import com.melmevia.model.GoDetail;
import com.melmevia.model.QiShuEntity;
import com.melmevia.model.Redata;

class CodeListClickListener implements View.OnClickListener {
    private final int position;
    final LotteryRecordAdapter adapter;

    CodeListClickListener(LotteryRecordAdapter lotteryAdapter, int pos) {
        adapter = lotteryAdapter;
        position = pos;
    }

    @Override
	public void onClick(View v) {
		Redata item = (Redata) adapter.getItem(position);
		// The list is cleared first so that clicking again, or clicking another record, does not
		// append to the previous contents.
		adapter.activity.qiShuList.clear();
		for (int i = 0; i < item.getGo_detail().size(); i++) {
			GoDetail subItem = item.getGo_detail().get(i);
			adapter.activity.qiShuList.add(new QiShuEntity("", subItem.getTime(), "",true));
			// codes are shown three per row; the last row is padded with blanks
		    int n=subItem.getCode().size()/3;
            int m=subItem.getCode().size()%3;
			for(int j=0;j<n;j++){
                adapter.activity.qiShuList.add(new QiShuEntity(subItem.getCode().get(3*j),subItem.getCode().get(3*j+1),subItem.getCode().get(3*j+2),false));
			}
			if(m!=0){
				if(m==1){
					adapter.activity.qiShuList.add(new QiShuEntity(subItem.getCode().get(n*3),adapter.activity.getResources().getString(R.string.spase),adapter.activity.getResources().getString(R.string.spase),false));
				}else if(m==2){
					adapter.activity.qiShuList.add(new QiShuEntity(subItem.getCode().get(n*3),subItem.getCode().get(n*3+1),adapter.activity.getResources().getString(R.string.spase),false));	
				}
			}
		}
		adapter.activity.listAdapter.notifyDataSetChanged();
		// Concatenating with an empty string makes the value a String before it reaches setText.
		adapter.activity.dialogHelper.getNumView().setText(item.getGonumber() + "");
		adapter.activity.dialogHelper.show();
	}
}
