/*
 * Wraps a real HttpURLConnection. The connection, stream, status and header-map calls the HTTP
 * layer makes are routed to HttpUrlConnectionProxy with the wrapped connection. Request setup,
 * single header lookups, disconnect and usingProxy go straight to it. The wrapped connection does
 * all the network work, and these overrides never update this object's own base-class state.
 */
package com.torbelio.android.jinnang.manager.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.util.List;
import java.util.Map;

/**
 * A connection whose calls (those that the HTTP layers make) go to the connection it holds, those
 * that {@link HttpUrlConnectionProxy} has through it, so that its request and response are logged.
 */
class ProxiedHttpUrlConnection extends HttpURLConnection {

	/**
	 * The connection every override works on; set once and never replaced.
	 */
	private final HttpURLConnection mConnection;

	ProxiedHttpUrlConnection(HttpURLConnection connection) {
		// The base class only gets the URL, so inherited members not overridden here, such as
		// getRequestMethod or getHeaderFieldKey, read this object's own defaults rather than the
		// wrapped connection. Any new call the HTTP layer starts using has to be overridden here.
		super(connection.getURL());
		mConnection = connection;
	}

	@Override
	public void connect() throws IOException {
		HttpUrlConnectionProxy.connect(mConnection);
	}

	@Override
	public int getResponseCode() throws IOException {
		return HttpUrlConnectionProxy.getResponseCode(mConnection);
	}

	@Override
	public OutputStream getOutputStream() throws IOException {
		return HttpUrlConnectionProxy.getOutputStream(mConnection);
	}

	@Override
	public InputStream getInputStream() throws IOException {
		return HttpUrlConnectionProxy.getInputStream(mConnection);
	}

	@Override
	public InputStream getErrorStream() {
		return HttpUrlConnectionProxy.getErrorStream(mConnection);
	}

	@Override
	public Map<String, List<String>> getHeaderFields() {
		return HttpUrlConnectionProxy.getHeaderFields(mConnection);
	}

	@Override
	public int getContentLength() {
		return HttpUrlConnectionProxy.getContentLength(mConnection);
	}

	@Override
	public String getHeaderField(String name) {
		// Single header lookups bypass HttpUrlConnectionProxy, unlike getHeaderFields, and read
		// the wrapped connection directly.
		return mConnection.getHeaderField(name);
	}

	@Override
	public String getContentType() {
		return HttpUrlConnectionProxy.getContentType(mConnection);
	}

	@Override
	public String getResponseMessage() throws IOException {
		return HttpUrlConnectionProxy.getResponseMessage(mConnection);
	}

	@Override
	public void disconnect() {
		// disconnect also skips HttpUrlConnectionProxy and closes the wrapped connection itself.
		mConnection.disconnect();
	}

	@Override
	public boolean usingProxy() {
		return mConnection.usingProxy();
	}

	@Override
	public void setRequestMethod(String method) throws ProtocolException {
		mConnection.setRequestMethod(method);
	}

	@Override
	public void setRequestProperty(String key, String value) {
		mConnection.setRequestProperty(key, value);
	}

	@Override
	public void addRequestProperty(String key, String value) {
		mConnection.addRequestProperty(key, value);
	}

	@Override
	public Map<String, List<String>> getRequestProperties() {
		return mConnection.getRequestProperties();
	}

	@Override
	public void setConnectTimeout(int timeout) {
		mConnection.setConnectTimeout(timeout);
	}

	@Override
	public void setReadTimeout(int timeout) {
		mConnection.setReadTimeout(timeout);
	}

	@Override
	public void setUseCaches(boolean useCaches) {
		mConnection.setUseCaches(useCaches);
	}

	@Override
	public void setDoInput(boolean doInput) {
		mConnection.setDoInput(doInput);
	}

	@Override
	public void setDoOutput(boolean doOutput) {
		mConnection.setDoOutput(doOutput);
	}

	@Override
	public void setFixedLengthStreamingMode(int contentLength) {
		mConnection.setFixedLengthStreamingMode(contentLength);
	}
}
