/*
 * Makes the tapped payment row the selected one and redraws the list, skipping the redraw when
 * that row is already selected.
 */
package com.melmevia.adater;

import android.view.View;

class PayTypeClickListener implements View.OnClickListener {
    final PayTypeAdapter owner;
    private final int position;

    PayTypeClickListener(PayTypeAdapter owner, int position) {
        super();
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (owner.selectedPosition != this.position) {
            owner.selectedPosition = this.position;
            owner.notifyDataSetChanged();
        }
    }
}
