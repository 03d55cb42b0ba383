/*
 * Opens the detail screen for a tapped entry in the MySaiDan list. The Redata at the tapped
 * position is read from sanAdapter. Its sd_id is passed with type 0 to BaskSingleActivity, which
 * is started for a result with request code 0.
 */
package com.melmevia;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.melmevia.model.Redata;

class MySaiDanItemClickListener implements AdapterView.OnItemClickListener {
    final MySaiDanActivity activity;

    MySaiDanItemClickListener(MySaiDanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view,
                            int position, long id) {

        Bundle mBundle = new Bundle();
        Redata searchList = (Redata) activity.sanAdapter
                .getItem(position);
        mBundle.putInt("type", 0);
        // The sd_id string is the only item data passed on, so the detail screen works from that
        // id alone.
        mBundle.putString("sid", searchList.getSd_id());
        activity.openActivityWithResult(
                BaskSingleActivity.class, mBundle, 0);
    }
}
