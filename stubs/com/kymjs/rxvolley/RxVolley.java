/*
 * Stand-in for the RxVolley HTTP client, which no registry serves. Only the member the app calls:
 * post(url, params, callback) sends the params as an application/x-www-form-urlencoded UTF-8 POST
 * on a background thread and hands the answer to the callback on the main thread.
 */
package com.kymjs.rxvolley;

import android.os.Handler;
import android.os.Looper;

import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class RxVolley {

	public static void post(final String url, final HttpParams params, final HttpCallback callback) {
		final Handler handler = new Handler(Looper.getMainLooper());
		// Each call starts a thread of its own rather than going through a shared request queue as
		// Volley-based RxVolley does.
		new Thread(new Runnable() {
			@Override
			public void run() {
				int code = -1;
				String message;
				String body = null;
				try {
					byte[] form = params.toFormBody().getBytes("UTF-8");
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
					conn.setFixedLengthStreamingMode(form.length);
					OutputStream out = conn.getOutputStream();
					out.write(form);
					out.close();
					code = conn.getResponseCode();
					message = conn.getResponseMessage();
					if (code >= 200 && code < 300) {
						body = readAll(conn.getInputStream());
					}
					conn.disconnect();
				} catch (IOException e) {
					message = e.toString();
				}
				final int errorNo = code;
				final String strMsg = message;
				final String result = body;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (result != null) {
							callback.onSuccess(result);
						} else {
							callback.onFailure(errorNo, strMsg);
						}
					}
				});
			}
		}).start();
	}

	private static String readAll(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] chunk = new byte[4096];
		int n;
		while ((n = in.read(chunk)) != -1) {
			buf.write(chunk, 0, n);
		}
		in.close();
		return new String(buf.toByteArray(), "UTF-8");
	}
}
