/*
 * Signs in to Sina Weibo through the SDK, stores the token and uid in private shared preferences,
 * and posts a status with an optional PNG picture to the statuses upload endpoint. share checks
 * isAuthorized and either uploads at once or runs oauth first and uploads when it succeeds. upload
 * reads the stored token, sends the multipart request on a new thread and turns the outcome into
 * one code. The preferences file is the only shared state: oauth writes it, writeOffAccount clears
 * it, and isAuthorized and upload read it.
 */
package com.torbelio.android.sns.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.torbelio.android.sns.http.SinaRespUpdate;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;

/**
 * Binding of a Sina Weibo account (sign-in through the Weibo SDK, the token kept in preferences)
 * and posting a status with a picture to it.
 */
public class SinaWeiboService {

	/** error of onShareFailed / onFailed: no network */
	public static final int ERROR_NO_NETWORK = 1;
	/** error of onShareFailed: the request timed out */
	public static final int ERROR_TIMEOUT = 2;
	/** error of onFailed: sign-in cancelled or refused */
	public static final int ERROR_AUTH = 3;

	private static final String PREFS = "sina_weibo";
	private static final String KEY_TOKEN = "token";
	private static final String KEY_UID = "uid";
	private static final String SCOPE = "all";
	private static final String URL_UPLOAD = "https://api.weibo.com/2/statuses/upload.json";
	private static final int TIMEOUT_MS = 30000;

	public interface OauthListener {
		void onSuccess();

		/**
		 * @param statusCode 1 no network, 3 sign-in cancelled or refused
		 */
		void onFailed(int statusCode);
	}

	public interface ShareListener {
		void onShareSuccess();

		/**
		 * @param errorInfo 1 no network, 2 timeout, 3 not signed in, or the Weibo error code
		 */
		void onShareFailed(int errorInfo);
	}

	private static SharedPreferences prefs(Context context) {
		return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static boolean isAuthorized(Context context) {
		// Any non-empty stored token counts as bound; whether it is still valid is not checked
		// here.
		return prefs(context).getString(KEY_TOKEN, "").length() > 0;
	}

	/**
	 * Forgets the bound account.
	 */
	public static void writeOffAccount(Context context) {
		prefs(context).edit().clear().apply();
	}

	/**
	 * Signs in to Weibo and keeps the token.
	 */
	public static void oauth(final Activity activity, String appKey, String redirectUrl, final OauthListener listener) {
		// The SDK is installed on every call, before the SsoHandler that uses it is created.
		WbSdk.install(activity, new AuthInfo(activity, appKey, redirectUrl, SCOPE));
		new SsoHandler(activity).authorize(new WbAuthListener() {
			@Override
			public void onSuccess(Oauth2AccessToken token) {
				// A missing or expired token is reported the same way as a cancel, and nothing is
				// stored.
				if (token == null || !token.isSessionValid()) {
					listener.onFailed(ERROR_AUTH);
					return;
				}
				// apply writes to disk later, but the in-memory preferences already hold the
				// token, so an upload started from onSuccess reads it.
				prefs(activity).edit().putString(KEY_TOKEN, token.getToken()).putString(KEY_UID, token.getUid()).apply();
				listener.onSuccess();
			}

			@Override
			public void cancel() {
				listener.onFailed(ERROR_AUTH);
			}

			@Override
			public void onFailure(WbConnectErrorMessage errorMessage) {
				listener.onFailed(ERROR_AUTH);
			}
		});
	}

	/**
	 * Posts the text with the picture to the bound account, signing in first when none is bound.
	 * The listener is called on the main thread.
	 */
	public static void share(final Activity activity, String appKey, String redirectUrl, final String text, final Bitmap bitmap,
							 final ShareListener listener) {
		if (isAuthorized(activity)) {
			upload(activity, text, bitmap, listener);
			return;
		}
		oauth(activity, appKey, redirectUrl, new OauthListener() {
			@Override
			public void onSuccess() {
				upload(activity, text, bitmap, listener);
			}

			@Override
			public void onFailed(int statusCode) {
				// A failed sign-in reaches the share listener as ERROR_AUTH, the 3 that its doc
				// calls not signed in.
				listener.onShareFailed(statusCode);
			}
		});
	}

	private static void upload(final Context context, final String text, final Bitmap bitmap, final ShareListener listener) {
		// Read on the calling thread, before the worker thread starts.
		final String token = prefs(context).getString(KEY_TOKEN, "");
		// Bound to the main looper, so the listener always runs on the main thread, whatever
		// thread started the upload.
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				int error;
				try {
					SinaRespUpdate resp = new SinaRespUpdate();
					resp.parse(postStatus(token, text, bitmap));
					// The Weibo error code is passed through as it is; 0 stands for success in the
					// result below.
					error = resp.isSuccess() ? 0 : resp.getErrorCode();
				} catch (UnknownHostException e) {
					error = ERROR_NO_NETWORK;
				} catch (SocketTimeoutException e) {
					error = ERROR_TIMEOUT;
				} catch (Exception e) {
					// Any other failure, such as an I/O error or an exception while parsing, is
					// reported as ERROR_NO_NETWORK.
					error = ERROR_NO_NETWORK;
				}
				final int result = error;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (result == 0) {
							listener.onShareSuccess();
						} else {
							listener.onShareFailed(result);
						}
					}
				});
			}
		}).start();
	}

	/**
	 * Posts the multipart upload request and returns the response body (also of an error answer).
	 */
	private static String postStatus(String token, String text, Bitmap bitmap) throws Exception {
		// A multipart boundary must not occur in the body, and the current time gives each request
		// a different one.
		String boundary = "----sns" + System.currentTimeMillis();
		HttpURLConnection conn = (HttpURLConnection) new URL(URL_UPLOAD).openConnection();
		conn.setConnectTimeout(TIMEOUT_MS);
		conn.setReadTimeout(TIMEOUT_MS);
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		DataOutputStream out = new DataOutputStream(conn.getOutputStream());
		writeField(out, boundary, "access_token", token);
		writeField(out, boundary, "status", text);
		if (bitmap != null) {
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			// The bitmap is encoded as lossless PNG, for which the quality argument is ignored.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
			out.writeBytes("--" + boundary + "\r\n");
			out.writeBytes("Content-Disposition: form-data; name=\"pic\"; filename=\"pic.png\"\r\n");
			out.writeBytes("Content-Type: image/png\r\n\r\n");
			out.write(png.toByteArray());
			out.writeBytes("\r\n");
		}
		// The closing boundary has two trailing dashes and ends the body.
		out.writeBytes("--" + boundary + "--\r\n");
		out.close();
		// Codes of 400 and up are read from the error stream, so Weibo's JSON error body still
		// reaches the parser for its error_code.
		InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		if (in != null) {
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				body.write(buffer, 0, len);
			}
			in.close();
		}
		conn.disconnect();
		// The body is decoded as UTF-8; an absent error stream gives an empty string.
		return body.toString("UTF-8");
	}

	private static void writeField(DataOutputStream out, String boundary, String name, String value) throws Exception {
		out.writeBytes("--" + boundary + "\r\n");
		// writeBytes keeps only the low byte of each char, so field names and the boundary must be
		// ASCII; the value goes through UTF-8 bytes, so Chinese text survives.
		out.writeBytes("Content-Disposition: form-data; name=\"" + name + "\"\r\n\r\n");
		out.write(value.getBytes("UTF-8"));
		out.writeBytes("\r\n");
	}
}
