/*
 * Handles the negative button of PayController's confirm dialog by re-querying the pay result for
 * the previous order and pay type with a fresh PayQueryCallback, then closing the dialog.
 */
package com.fentenix.loader;

import android.content.DialogInterface;

class RetryPayListener implements DialogInterface.OnClickListener {

    final PayController controller;

    RetryPayListener(PayController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // prevPayInfo must be non-null here, since its payType is read.
        controller.queryPayResult(controller.payInProgress,
                controller.prevOrderId, controller.prevPayInfo.payType,
                controller.new PayQueryCallback());
        dialog.dismiss();
        dialog.cancel();
    }

}
