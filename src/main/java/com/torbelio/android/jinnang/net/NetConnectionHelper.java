/*
 * Sends the guide screens' form requests over HttpURLConnection and reports network state.
 * httpGet, httpPost and doPost all end in request, which encodes the values, builds the address
 * and passes it through JoyHttp.toBackendUrl. It then sends the request and turns the outcome into
 * a Response: a body, a timeout or an error. doPost also throws when there was no answer.
 */
package com.torbelio.android.jinnang.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ixletro.http.JoyHttp;
import com.rentalor.util.IOUtil;

import org.apache.http.HttpException;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * The guide screens' plain HTTP requests (form posts and gets, sent to the backend the HTTP layer
 * is set to), and the state of the network.
 */
public class NetConnectionHelper {

	public static final String NETWORK_STATE_NOTHING = "network_state_nothing";
	public static final String NETWORK_STATE_WIFI = "network_state_wifi";
	public static final String NETWORK_STATE_MOBILE = "network_state_mobile";

	/**
	 * Used for both the connect and the read timeout, 20 s each.
	 */
	private static final int TIMEOUT_MS = 20000;

	/** The outcome of one request: its body when it got one, or why it got none. */
	public static class Response {
		private final boolean timeOut;
		private final boolean error;
		private final String data;

		Response(boolean timeOut, boolean error, String data) {
			this.timeOut = timeOut;
			this.error = error;
			this.data = data;
		}

		/**
		 * As request builds them, exactly one of isOK, isTimeOut, isError and isDataNull is true;
		 * a request with neither timeout nor error is OK with a body or data-null with an empty
		 * one.
		 */
		public boolean isOK() {
			return !timeOut && !error && data != null && data.length() > 0;
		}

		public boolean isTimeOut() {
			return timeOut;
		}

		public boolean isError() {
			return error;
		}

		public boolean isDataNull() {
			return !timeOut && !error && (data == null || data.length() == 0);
		}

		public String getData() {
			return data;
		}
	}

	public static Response httpPost(NetRequestParams params) {
		return request(params.getActionUrl(), params.getParam(), true);
	}

	public static Response httpGet(NetRequestParams params) {
		return request(params.getActionUrl(), params.getParam(), false);
	}

	/**
	 * A form post that fails with an exception when it gets no answer.
	 */
	public static Response doPost(String url, Map<String, String> params) throws HttpException {
		Response response = request(url, params, true);
		// An empty 200 answer is not thrown here; callers see it through isDataNull.
		if (response.isTimeOut() || response.isError()) {
			throw new HttpException("no answer from " + url);
		}
		return response;
	}

	private static Response request(String url, Map<String, String> params, boolean post) {
		HttpURLConnection connection = null;
		InputStream in = null;
		try {
			String query = encode(params);
			// A POST, or a GET with no values, keeps url as is. A GET appends the query with &
			// when url already has ?, e.g. a?x=1 with k=v w gives a?x=1&k=v+w.
			String target = JoyHttp.toBackendUrl(post || query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query);
			connection = (HttpURLConnection) new URL(target).openConnection();
			connection.setConnectTimeout(TIMEOUT_MS);
			connection.setReadTimeout(TIMEOUT_MS);
			if (post) {
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = connection.getOutputStream();
				// The POST body is the same encoded query a GET would append.
				out.write(query.getBytes("UTF-8"));
				out.close();
			}
			// Any status other than 200 counts as an error, and its body is not read.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return new Response(false, true, null);
			}
			in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int read;
			while ((read = in.read(buffer)) != -1) {
				body.write(buffer, 0, read);
			}
			// The bytes are decoded as UTF-8 only once all are read, so a character split across
			// two 8 KB reads stays whole.
			return new Response(false, false, body.toString("UTF-8"));
		} catch (SocketTimeoutException e) {
			// Only a socket timeout counts as a timeout; any other failure, a bad URL or a dropped
			// connection included, is an error.
			return new Response(true, false, null);
		} catch (Exception e) {
			return new Response(false, true, null);
		} finally {
			IOUtil.closeInStream(in);
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	private static String encode(Map<String, String> params) throws java.io.UnsupportedEncodingException {
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				// A null value is sent as an empty one, and keys and values are URL-encoded as
				// UTF-8; a null map gives an empty query, and the order follows the map's
				// iteration.
				sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
			}
		}
		return sb.toString();
	}

	/**
	 * @return {@link #NETWORK_STATE_NOTHING}, {@link #NETWORK_STATE_WIFI} or {@link #NETWORK_STATE_MOBILE}
	 */
	public static String getNetworkState(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return NETWORK_STATE_NOTHING;
		}
		// Any connected network other than Wi-Fi counts as mobile.
		return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_STATE_WIFI : NETWORK_STATE_MOBILE;
	}

	public static boolean isConnectToNetwork(Context context) {
		return !NETWORK_STATE_NOTHING.equals(getNetworkState(context));
	}
}
