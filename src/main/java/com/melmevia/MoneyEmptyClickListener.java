/*
 * Click listener for MoneyActivity whose onClick is empty, so clicks on its view have no effect.
 */
package com.melmevia;

import android.view.View;

class MoneyEmptyClickListener implements View.OnClickListener {
    final MoneyActivity activity;

    MoneyEmptyClickListener(MoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
