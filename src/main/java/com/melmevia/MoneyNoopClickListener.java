/*
 * Click listener for MoneyActivity whose onClick is empty, so a click on its view does nothing.
 */
package com.melmevia;

import android.view.View;

class MoneyNoopClickListener implements View.OnClickListener {
    final MoneyActivity activity;

    MoneyNoopClickListener(MoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
