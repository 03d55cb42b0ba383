/*
 * Opens the shared-post screen for a tapped row. The adapter item one before the row position is
 * read as a BaskSingleEntity, and its sd_id is sent as "sid", with "type" set to 0 and request
 * code 0.
 */
package com.melmevia.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.melmevia.BaskSingleActivity;
import com.melmevia.model.BaskSingleEntity;

class MoSaidanItemClickListener implements AdapterView.OnItemClickListener {
    final MoSaidanFragment fragment;

    MoSaidanItemClickListener(MoSaidanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Bundle param = new Bundle();
        // Row position 1 reads adapter item 0, because the list's first position comes before the
        // data rows.
        BaskSingleEntity redata = (BaskSingleEntity) fragment.adapter.getItem(position - 1);
        param.putInt("type", 0);
        param.putString("sid", redata.getSd_id());
        fragment.openActivityForResult(BaskSingleActivity.class, param, 0);
    }
}
