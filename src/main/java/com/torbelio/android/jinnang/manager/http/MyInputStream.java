/*
 * Passes reads through from a response body stream, copying each chunk into a string. When end of
 * stream is first seen, it logs one record with the track id, byte count, finish time and body,
 * plus status, info and error_description parsed from the body when the body is JSON. close drains
 * any unread data first, so the record is made even if the caller stops early.
 */
package com.torbelio.android.jinnang.manager.http;

import com.alibaba.fastjson.JSONObject;
import com.rentalor.util.LogMgr;
import com.example.deviceinfomanager.netlog.logengine.NetLogUtil;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class MyInputStream extends FilterInputStream {

	private boolean hasReadOver;

	private StringBuilder data;

	private String mTrack_id;

	private long mSize;
	private byte[] mBuffer;

	private static final int BUFFER_SIZE = 1024;

	protected MyInputStream(InputStream in, String track_id) {
		super(in);
		this.mTrack_id = track_id;
	}

	/**
	 * Returns the read result unchanged; any error while recording is swallowed so that reading
	 * goes on.
	 */
	private int readAndRecord(int result, byte[] buffer, int byteOffset) {

		try {
			if (data == null) {
				data = new StringBuilder();
			}

			// A single-byte read passes a null buffer, so that byte is neither copied nor counted
			// in data_size.
			if (!hasReadOver && result != -1 && buffer != null) {
				// Each chunk is decoded on its own with the platform default charset.
				data.append(new String(buffer, byteOffset, result));
				mSize += result;
			}

			// hasReadOver makes sure only one record is logged; any later -1 returns at once.
			if (result == -1) {
				if (!hasReadOver) {
					hasReadOver = true;
				} else {
					return result;
				}

				JSONObject readReocrd = new JSONObject();
				readReocrd.put("track_id", mTrack_id);
				readReocrd.put("data_size", mSize);
				readReocrd.put("readFinishTime", currentTime());
				readReocrd.put("append", true);
				String dataCode = "unhandled";
				String dataString = data.toString();
				readReocrd.put("data", dataString);
				String info = "";
				String error_description = "";
				try {
					// If the body is not a JSON object, parsing throws, data is cleared to "" and
					// dataCode stays "unhandled". A missing field turns into the text "null":
					// {"status":200} gives dataCode "200", info "null" and error_description "".
					JSONObject jsonObject = JSONObject.parseObject(dataString);
					dataCode = String.valueOf(jsonObject.getInteger("status"));
					info = String.valueOf(jsonObject.getString("info"));
					if (info == null || "".equals(info)) {
						info = "OK";
					}
					error_description = jsonObject.getString("error_description");
					error_description = String.valueOf(error_description == null ? "" : error_description);
				} catch (Exception e) {
					readReocrd.put("data", "");
					if (LogMgr.isDebug()) {
						e.printStackTrace();
					}
				}
				readReocrd.put("dataCode", dataCode);
				readReocrd.put("info", info);
				readReocrd.put("error_description", error_description);
				NetLogUtil.recoder(readReocrd);
			}

		} catch (Exception e) {
			if (LogMgr.isDebug()) {
				e.printStackTrace();
			}
		}
		return result;
	}

	private long currentTime() {
		return System.currentTimeMillis();
	}

	@Override
	public int read() throws IOException {

		return readAndRecord(in.read(), null, 0);
	}

	@Override
	public int read(byte[] buffer) throws IOException {
		return read(buffer, 0, buffer.length);
	}

	@Override
	public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
		return readAndRecord(in.read(buffer, byteOffset, byteCount), buffer, byteOffset);
	}

	@Override
	public void close() throws IOException {
		// 关闭前把剩余的数据读完
		try {
			// Draining through read() makes the end-of-stream record happen before the stream is
			// closed; if anything fails, the stream is still closed.
			if (!hasReadOver) {
				while (read(new byte[BUFFER_SIZE]) != -1) {
				}
			}
			super.close();
		} catch (Throwable e) {
			super.close();
		}
	}

	private byte[] getBuffer() {
		if (mBuffer == null) {
			mBuffer = new byte[BUFFER_SIZE];
		}
		return mBuffer;
	}

	@Override
	public long skip(long byteCount) throws IOException {
		byte[] buffer = getBuffer();

		long skipped = 0;
		while (skipped < byteCount) {
			// Skipped bytes go through read() so they are recorded too; Math.min caps each step at
			// 1024, so the int cast never cuts the value.
			int read = read(buffer, 0, (int) Math.min(buffer.length, byteCount - skipped));
			if (read == -1) {
				break;
			}
			skipped += read;
		}

		return skipped;
	}

}
