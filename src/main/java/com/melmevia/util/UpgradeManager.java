/*
 * Checks the server for a newer app version and asks the user whether to upgrade. It then
 * downloads the APK in the background with a progress notification, and turns that notification
 * into an install prompt once the file's signatures match the installed app. checkUpgrade stores
 * the Context in a static field that every later step reads. The parsed Upgrade stays in
 * upgradeInfo for the confirm listeners and the download task, and the notification objects built
 * in onPreExecute are reused by progress and completion updates. Calls run in order: checkUpgrade,
 * handleUpgradeResponse through the response listener, then startDownload from a dialog button.
 */
package com.melmevia.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.regou123.R;
import com.melmevia.api.ApiClient;
import com.melmevia.model.Upgrade;

import app.net.NetworkUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Arrays;

public class UpgradeManager {
	/**
	 * Built once when the class loads; the download, signature check, install intent and failure
	 * cleanup all use this same file.
	 */
	public static final String APK_PATH = Environment
			.getExternalStorageDirectory()
			+ "/melmevia/upgrade.apk";

	/**
	 * Created by showDownloadNotification; updateProgress and showInstallNotification change these
	 * same views and repost under one id, so they depend on it running first.
	 */
	private static RemoteViews remoteViews;
	private static NotificationManager notificationManager;
	private static Notification notification;
	private static Context context;
	static Upgrade upgradeInfo;

	/**
	 * Must run before any other step, since the notifications, dialogs and signature check all use
	 * the context saved here.
	 */
	public static void checkUpgrade(Context context) {
		UpgradeManager.context = context;
		ApiClient.checkUpdate(context, new UpgradeResponseListener(context));
	}

	static void handleUpgradeResponse(String responseStr) {

		// Overwrites earlier upgrade info; the confirm listeners read this field at click time.
		upgradeInfo = JsonUtil.fromJson(responseStr, Upgrade.class);
		PackageManager pm = context.getPackageManager();
		View.OnClickListener negativeLinstener = null;
		// A force value of "1" makes cancel exit the app via ExitClickListener; any other value
		// leaves cancel without a listener.
		if (upgradeInfo.force.equals("1")) {
			negativeLinstener = new ExitClickListener();
		}
		PackageInfo pi = null;
		try {
			pi = pm.getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		int versionCode = pi.versionCode;
		int current_version = DensityUtil.parseVersion(upgradeInfo.version);
		// Only a strictly greater server version prompts: 12 against an installed 11 shows the
		// dialog, 11 against 11 does nothing.
		if (current_version > versionCode) {
			// Wi-Fi and mobile data differ only in the title; both listeners start the same
			// download. The upgrade action sits in the negative slot and cancel in the positive
			// slot.
			if (NetworkUtils.isWifiConnected(context)) {
				new CustomAlertDialog(context)
						.setBuilder(
								new CustomAlertDialog.AlertBuilder(context)
										.setTitle("升级新版本")
										.setMessage(upgradeInfo.feature)
										.setNegativeButton(
												"升级",
												new UpgradeConfirmListener(),
												true)
										.setPositiveButton("取消",
												negativeLinstener, true)
										.showNotCancelable());
			} else {
				new CustomAlertDialog(context)
						.setBuilder(
								new CustomAlertDialog.AlertBuilder(context)
										.setTitle("您非连接WIFI！是否继续升级！")
										.setMessage(upgradeInfo.feature)
										.setNegativeButton(
												"升级",
												new UpgradeWifiConfirmListener(),
												true)
										.setPositiveButton("取消",
												negativeLinstener, true)
										.showNotCancelable());
			}
		}
	}

	protected static void startDownload(Upgrade upgradeInfo) {
		// The task's callbacks show the notification, download the file, verify it and report the
		// outcome.
		new ApkDownloadTask().execute(upgradeInfo.apkurl);

	}

	private static void showDownloadNotification() {
		// This empty intent gives the progress notification a content action until
		// showInstallNotification replaces it with the install intent.
		Intent intent = new Intent();
		PendingIntent pintent = PendingIntent
				.getActivity(context, 0, intent, 0);
		remoteViews = new RemoteViews(context.getPackageName(),
				R.layout.custom_notify);
		remoteViews.setViewVisibility(R.id.tv_subtitle, View.VISIBLE);
		remoteViews.setViewVisibility(R.id.progressBar1, View.VISIBLE);
		notification = new NotificationCompat.Builder(context)
				.setContent(remoteViews).setAutoCancel(true)
				.setSmallIcon(R.drawable.ic_launcher).setTicker("ticker")
				.setWhen(System.currentTimeMillis()).setContentIntent(pintent)
				.getNotification();
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Later updates post under the same id, so each notify replaces this notification instead
		// of adding another.
		notificationManager.notify(12345, notification);
	}

	private static void updateProgress(int progress) {
		// progress is a byte count; the long cast keeps progress times 100 from overflowing int,
		// e.g. 30,000,000 bytes of 60,000,000 gives 3,000,000,000 / 60,000,000 = 50%.
		int percent = (int) ((long) progress * 100 / upgradeInfo.filelen);
		remoteViews.setTextViewText(R.id.tv_subtitle, percent + "%");// 内容
		// The bar's maximum is the expected byte length, so the raw byte count sets its position.
		remoteViews.setProgressBar(R.id.progressBar1, upgradeInfo.filelen,
				progress, false);
		notificationManager.notify(12345, notification);
	}

	private static void showInstallNotification() {
		// Tapping the notification now opens the downloaded file with the package-archive MIME
		// type, which hands it to the system installer.
		Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(APK_PATH)),
				"application/vnd.android.package-archive");
		PendingIntent pintent = PendingIntent
				.getActivity(context, 0, intent, 0);
		notification.contentIntent = pintent;
		remoteViews.setTextViewText(R.id.tv_title, "下载完成，请点击完成升级");
		remoteViews.setViewVisibility(R.id.tv_subtitle, View.INVISIBLE);
		remoteViews.setViewVisibility(R.id.progressBar1, View.INVISIBLE);
		notificationManager.notify(12345, notification);
	}

	/**
	 * Accepts the file only if it parses as a package and carries at least one signature, has this
	 * app's package name, and has a signature array equal element by element, in order, to the
	 * installed app's; a missing file gives a null archive and false.
	 */
	private static boolean hasInstalledSignature(File apkFile) {
		PackageManager pm = context.getPackageManager();
		try {
			PackageInfo archive = pm.getPackageArchiveInfo(
					apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			PackageInfo installed = pm.getPackageInfo(
					context.getPackageName(), PackageManager.GET_SIGNATURES);
			return archive != null && archive.signatures != null
					&& archive.signatures.length > 0
					&& context.getPackageName().equals(archive.packageName)
					&& Arrays.equals(archive.signatures, installed.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * onPreExecute, onProgressUpdate and onPostExecute run on the UI thread and doInBackground on
	 * a worker thread; apkVerified carries the check result from the worker to onPostExecute.
	 */
	static class ApkDownloadTask extends AsyncTask<String, Integer, Void> {

		/**
		 * Stays false unless the signature check at the end of doInBackground passes, so the early
		 * return on a non-200 status counts as failure.
		 */
		private boolean apkVerified;

		@Override
		protected void onPreExecute() {
			showDownloadNotification();
		}

		@Override
		protected Void doInBackground(String... params) {
			String urlStr = params[0];
			InputStream in = null;
			FileOutputStream out = null;
			try {
				URL url = new URL(urlStr);
				HttpURLConnection urlConnection = (HttpURLConnection) url
						.openConnection();
				urlConnection.setConnectTimeout(25000);
				urlConnection.setReadTimeout(25000);
				// Any status other than 200 stops here without the signature check, so completion
				// deletes the file and reports failure.
				if (urlConnection.getResponseCode() != 200) {
					// 升级错误
					return null;
				}
				in = urlConnection.getInputStream();
				File apkFile = new File(APK_PATH);
				// Creates the parent directory first so the FileOutputStream can open the file.
				if (!apkFile.getParentFile().exists()) {
					apkFile.getParentFile().mkdirs();
				}
				out = new FileOutputStream(apkFile);
				byte[] buffer = new byte[1024];
				int len = 0;
				int total = 0;
				int progress = 0;
				// Splits the expected size into 99 steps, and progress counts the steps passed.
				// For filelen 990,000, averageSize is 10,000, so an update is published as total
				// passes 0, 10,000, 20,000 and so on, at most once per read of up to 1,024 bytes.
				int averageSize = upgradeInfo.filelen / 99;

				while ((len = in.read(buffer)) != -1) {
					total += len;
					out.write(buffer, 0, len);
					if (total > averageSize * progress) {
						progress++;
						publishProgress(total);
					}
				}
				out.flush();

			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (SocketTimeoutException e) {
				// a timeout ends the download silently
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (out != null) {
					try {
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

			}
			// Runs after every path through the try, including caught exceptions; if no file was
			// written the archive check fails.
			apkVerified = hasInstalledSignature(new File(APK_PATH));
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			updateProgress(values[0]);
		}

		@Override
		protected void onPostExecute(Void result) {
			onDownloadComplete(result);
		}

		/**
		 * On failure the file is deleted and the progress notification cancelled before a long
		 * failure toast; on success a toast points to the notification, which switches to the
		 * install intent.
		 */
		protected void onDownloadComplete(Void result) {
			if (!apkVerified) {
				new File(APK_PATH).delete();
				notificationManager.cancel(12345);
				Toast.makeText(context, "下载失败", Toast.LENGTH_LONG).show();
				return;
			}
			Toast.makeText(context, "下载完成，请点击通知栏完成升级",
					Toast.LENGTH_LONG).show();
			showInstallNotification();
		}

	}

}
