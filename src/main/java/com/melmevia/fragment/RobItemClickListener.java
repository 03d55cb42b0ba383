/*
 * Opens GoodsDetailActivity for the tapped row of RobFragment's list, passing the item's id under
 * "gid" with request code 0.
 */
package com.melmevia.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.melmevia.GoodsDetailActivity;
import com.melmevia.model.RecommendedEntity;

class RobItemClickListener implements AdapterView.OnItemClickListener {
    final RobFragment fragment;

    RobItemClickListener(final RobFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int i, final long n) {
        Bundle bundle = new Bundle();
        // The click position is used unchanged as the adapter index.
        bundle.putString("gid", ((RecommendedEntity) fragment.adapter.getItem(i)).getId());
        fragment.openActivityForResult(GoodsDetailActivity.class, bundle, 0);
    }
}
