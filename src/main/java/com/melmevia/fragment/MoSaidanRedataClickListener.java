/*
 * Opens the shared-post screen for a tapped row. The adapter item one before the row position is
 * read as a Redata, and its sd_id is sent as "sid", with "type" 0 and request code 0.
 */
package com.melmevia.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.melmevia.BaskSingleActivity;
import com.melmevia.model.Redata;

class MoSaidanRedataClickListener implements AdapterView.OnItemClickListener {
    final MoSaidanFragment fragment;

    MoSaidanRedataClickListener(MoSaidanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Bundle param = new Bundle();
        // Row position 1 reads adapter item 0; the cast needs the adapter to hold Redata items.
        Redata redata = (Redata) fragment.adapter.getItem(position - 1);
        param.putInt("type", 0);
        param.putString("sid", redata.getSd_id());
        fragment.openActivityForResult(BaskSingleActivity.class, param, 0);
    }
}
