/*
 * Clears the settings screen's cache, deletes the app's cache and files directories, then shows
 * the size left in both and a success toast.
 */
package com.melmevia;

import android.view.View;

import com.melmevia.util.FileSizeUtil;
import com.melmevia.util.ToastUtil;

class ClearCacheClickListener implements View.OnClickListener {

	final SetActivity activity;

	ClearCacheClickListener(SetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		FileSizeUtil.deleteDirectory(activity.getCacheDir());
		FileSizeUtil.deleteDirectory(activity.getFilesDir());
		// The size is measured after deletion, so the label shows what is left in both
		// directories, not what was freed.
		String fileSizes = FileSizeUtil
				.getFormattedCombinedSize(activity.getCacheDir(),
				activity.getFilesDir());
		activity.cacheSizeView.setText(fileSizes);
		ToastUtil.showIconToast(activity, 0, "清除成功");
	}
}
