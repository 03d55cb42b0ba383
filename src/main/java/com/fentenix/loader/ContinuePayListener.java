/*
 * Handles the positive button of PayController's confirm dialog by writing the controller's
 * package-visible fields directly, then closing the dialog.
 */
package com.fentenix.loader;

import android.content.DialogInterface;

class ContinuePayListener implements DialogInterface.OnClickListener {

    final PayController controller;

    ContinuePayListener(PayController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only outside a payment does payState become 1; it is then copied onto the current order,
        // so controller.order must be non-null here.
        if (!controller.isPayInProgress()) {
            controller.payState = 1;
            controller.order.setCurTimes(controller.payState);
        }
        dialog.dismiss();
        dialog.cancel();

    }
}
