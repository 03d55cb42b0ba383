/*
 * Fills the winning-record screen's shared qiShuList from one record's go_detail entries, then
 * refreshes that screen's list adapter and shows its dialog with the record's go-number. For each
 * detail it adds one entry holding the time and flagged true. The detail's codes follow three to
 * an entry, flagged false, with the last entry padded by the spase string resource.
 */
package com.melmevia.adater;

import android.view.View;

import com.regou123.R;
import com.melmevia.model.GoDetail;
import com.melmevia.model.QiShuEntity;
import com.melmevia.model.Redata;

class ExpandPeriodClickListener implements View.OnClickListener {

    private final int position;
    final WinningRecordAdapter outer;

    ExpandPeriodClickListener(WinningRecordAdapter outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Redata winningRecord = (Redata) outer.getItem(position);

        // The list is shared with the activity and reused for every record, so it must be emptied
        // before refilling.
        outer.activity.qiShuList.clear();
        for (int i = 0; i < winningRecord.getGo_detail().size(); i++) {
            GoDetail goDetail = winningRecord.getGo_detail().get(i);
            outer.activity.qiShuList.add(new QiShuEntity("", goDetail.getTime(), "", true));
            // With 7 codes, biaocha1 is 2 and biaocha is 1. That gives entries for codes 0-2 and
            // 3-5, then code 6 with two spase fillers.
            int biaocha1 = goDetail.getCode().size() / 3;
            int biaocha = goDetail.getCode().size() % 3;
            for (int j = 0; j < biaocha1; j++) {
                int k = j * 3;
                outer.activity.qiShuList.add(new QiShuEntity(
                        goDetail.getCode().get(k),
                        goDetail.getCode().get(k + 1),
                        goDetail.getCode().get(k + 2),
                        false));
            }
            // 余数不等于0
            if (biaocha != 0) {
                if (biaocha == 1) {
                    outer.activity.qiShuList.add(new QiShuEntity(
                            goDetail.getCode().get(biaocha1 * 3),
                            outer.activity.getResources().getString(R.string.spase),
                            outer.activity.getResources().getString(R.string.spase),
                            false));
                } else if (biaocha == 2) {
                    outer.activity.qiShuList.add(new QiShuEntity(
                            goDetail.getCode().get(biaocha1 * 3),
                            goDetail.getCode().get(biaocha1 * 3 + 1),
                            outer.activity.getResources().getString(R.string.spase),
                            false));
                }
            }
        }
        // The adapter is notified before the dialog shows, so the dialog opens on the new rows.
        outer.activity.listAdapter.notifyDataSetChanged();
        outer.activity.dialogHelper.getNumView().setText(
                "" + winningRecord.getGonumber() + "");
        outer.activity.dialogHelper.show();
    }
}
