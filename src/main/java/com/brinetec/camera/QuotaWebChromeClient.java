package com.brinetec.camera;

import android.webkit.WebChromeClient;
import android.webkit.WebStorage;

/**
 * 本地缓存最大值设置.
 */
final class QuotaWebChromeClient extends WebChromeClient
{
	final LoadingActivity owner;

	QuotaWebChromeClient(LoadingActivity owner)
	{
		this.owner = owner;
	}
	
    @Override
    public final void onExceededDatabaseQuota(final String url, final String databaseIdentifier, final long currentQuota, final long estimatedSize, final long totalUsedQuota, final WebStorage.QuotaUpdater quotaUpdater)
    {
        quotaUpdater.updateQuota(5 * 1024 * 1024);
    }
}
