// Stands in for the card-pay plugin's request pipeline: sends its request to the pay server on a worker thread (plain HTTP,
// keeping the server's session cookie in the request's state), runs the reply through its steps and hands the result or the
// error to its listener on the main thread.
package com.plugin.sdk.camera.net.core;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import com.plugin.camera.http.handler.PayStepListener;
import com.plugin.sdk.camera.net.api.step.ResultStep;
import com.plugin.sdk.camera.net.request.PayRequest;

public class PayPipeline {
	private PayRequest request;
	private PayStepListener listener;
	private final List<ResultStep> steps = new ArrayList<ResultStep>();

	public void setRequest(PayRequest request) {
		this.request = request;
	}

	public void setListener(PayStepListener listener) {
		this.listener = listener;
	}

	public void setStep(ResultStep step) {
		steps.clear();
		steps.add(step);
	}

	public void addStep(ResultStep step) {
		steps.add(step);
	}

	public void start() {
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				String content = null;
				Exception error = null;
				try {
					content = execute();
					for (ResultStep step : steps) {
						content = step.handle(content);
					}
				} catch (Exception e) {
					error = e;
				}
				final String result = content;
				final Exception err = error;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (err != null) {
							listener.onError(err);
						} else {
							listener.onSuccess(result);
						}
					}
				});
			}
		}.start();
	}

	private String execute() throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
		conn.setConnectTimeout(30000);
		conn.setReadTimeout(30000);
		conn.setDoOutput(true);
		PayState state = request.getState();
		if (state.getSession() != null) {
			conn.setRequestProperty("Cookie", state.getSession());
		}
		request.send(conn);
		if (conn.getResponseCode() != 200) {
			throw new Exception("HTTP " + conn.getResponseCode());
		}
		String cookie = conn.getHeaderField("Set-Cookie");
		if (cookie != null) {
			state.setSession(cookie.split(";")[0]);
		}
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		in.close();
		return out.toString("utf-8");
	}
}
