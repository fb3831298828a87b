/*
 * Turns a local event log file into one census upload and deletes the file only when the upload
 * reports success. getFileEnety reads the file line by line, getTextToEnety parses each line (a
 * JSON object or a comma-separated record) into an EventItem, and getJasonArraryFromContent
 * serialises the items into a JSON array. That array, together with device id, debug flag,
 * first-launch time and the file name sent as uid, is packed into a Bundle or a JSONObject and
 * handed to a new MassageSender. A failed upload leaves the file in place.
 */
package com.torbelio.census.net;

import android.content.Context;
import android.os.Bundle;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torbelio.census.QyerCensus;
import com.torbelio.census.util.Logutils;
import com.torbelio.census.util.StringUtils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SendEvent {
	static String TAG = StringUtils.CensusTag+"->"+"com.torbelio.census.net.SendEvent";
	
	/**
	 * Posts through the one-argument Bundle send to BASEURL; a failed send keeps the file on disk
	 * and is only logged in debug.
	 */
	public static void sendFileEvent(Context mContext,File file){
		ArrayList<EventItem> current_send_data_file = SendEvent.getFileEnety(
										mContext,file);
		Bundle sendbundle = getBundleContent(mContext,
				current_send_data_file, file.getName());
		MassageSender sender = new MassageSender(mContext);
		if (sender.sendMassageByGZIP(sendbundle)) {
			file.delete();
			if (Logutils.isDebug()) {
				Logutils.i(TAG, "file:" + file.getName() + "发送成功");
			}
		} else {
			if (Logutils.isDebug()) {
				Logutils.e(TAG, "file:" + file.getName() + "发送失败");
			}
		}
}
	/**
	 * 
	 * 发送交互事件日志
	 */
	public static void sendUserFileEvent(Context mContext,File file){
		ArrayList<EventItem> current_send_data_file = SendEvent.getFileEnety(
										mContext,file);
		Bundle sendbundle = getBundleContent(mContext,
				current_send_data_file, file.getName());
		MassageSender sender = new MassageSender(mContext);
		// Same flow as sendFileEvent, but the event category sends to UserEventURL.
		if (sender.sendMassageByGZIP(sendbundle,MassageSender.Urlcategory.event)) {
			file.delete();
			if (Logutils.isDebug()) {
				Logutils.i(TAG, "file:" + file.getName() + "发送成功");
			}
		} else {
			if (Logutils.isDebug()) {
				Logutils.e(TAG, "file:" + file.getName() + "发送失败");
			}
		}
	}
	/**
	 * 将本地文件中的数据转化为实体对象
	 * @param mContext 
	 * @param file 日志文件
	 * @return 数据列表
	 */
	private static ArrayList<EventItem> getFileEnety(Context mContext,File file){
		ArrayList<EventItem> content = new ArrayList<EventItem>();
		try {
			// Lines that parse to null are skipped; an I/O error stops reading and returns the
			// items parsed so far. The reader decodes with the platform default charset.
			BufferedReader bufferedReader = new BufferedReader(
					new InputStreamReader(new BufferedInputStream(
							new FileInputStream(file))));
			String line = null;
			while ((line = bufferedReader.readLine()) != null) {
				EventItem item = getTextToEnety(mContext,new String(line));
				if(item != null)
					content.add(item);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return content;
	}
	
	private static EventItem getTextToEnety(Context mContext,String text){
		EventItem item = new EventItem();
		// Lines starting with { are JSON objects keyed r, p, e, t, lat, lon, v, and missing keys
		// become empty strings. On a parse error the trace is printed and the item is still
		// returned, with the unread fields left null.
		if(text.startsWith("{")){
			try {
				JSONObject jsonobj = NBSJSONObjectInstrumentation.init(text);
				item.source = getJsonData(jsonobj,"r");
				item.des = getJsonData(jsonobj,"p");
				item.extra = getJsonData(jsonobj,"e");
				item.time = getJsonData(jsonobj,"t");
				item.lat = getJsonData(jsonobj,"lat");
				item.lon = getJsonData(jsonobj,"lon");
				item.value = getJsonData(jsonobj,"v");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else{
			// Other lines hold source, des, extra, time, lat, lon and an optional value; only 6 or
			// 7 fields are accepted. split drops trailing empty fields, so "a,b,c,1,2,3," gives 6
			// fields and value "", while "a,b,c,1,2," gives 5 and the line is discarded.
			String [] strarray = text.split(",");
			if(strarray.length > 5 && strarray.length <=7){
				item.source = strarray[0];
				item.des = strarray[1];
				item.extra = strarray[2];
				item.time = strarray[3];
				item.lat = strarray[4];
				item.lon = strarray[5];
				if(strarray.length >=7 )
					item.value = strarray[6];
				else
					item.value = "";
				}else
					return null;
		}
		// Both parse paths stamp the app name and version from QyerCensus, later sent as client_id
		// and track_app_version.
		item.appname = QyerCensus.getmAppName(mContext);
		item.version = QyerCensus.getmVersionName(mContext);
		return item;
	}
	
	/**
	 * An absent key yields "", so missing JSON fields are sent as empty strings rather than left
	 * out.
	 */
	private static String getJsonData(JSONObject json,String key) throws JSONException{
		if(json.has(key)){
			return json.getString(key);
		}else{
			return "";
		}
	}

	/**
	 * JSONObject form used by sendFileEventByJason; any exception is swallowed silently, leaving a
	 * partly filled object, and debug stays a Boolean.
	 */
	public static JSONObject getSendContent(Context mContext, ArrayList<EventItem> current_send_data_file,
			String productname) {
		JSONObject JSObject = new JSONObject();
		try {
			JSObject.put("did", QyerCensus.getmDeviceId(mContext));
			JSObject.put("uid", productname);
			JSObject.put("debug", QyerCensus.isDebug(mContext));
			JSObject.put("ins_time", QyerCensus.getFirstlunch(mContext));
			JSObject.put("raw", getJasonArraryFromContent(current_send_data_file));

		} catch (Exception e) {
		}
		return JSObject;
	}

	/**
	 * Bundle form of the same fields for the Bundle send paths; raw is stored as the array's text
	 * because the sender compresses a string.
	 */
	public static Bundle getBundleContent(Context mContext,
			ArrayList<EventItem> current_send_data_file, String productname) {
		Bundle bundle = new Bundle();
		try {
			bundle.putString("did", QyerCensus.getmDeviceId(mContext));
			bundle.putString("uid", productname);
			bundle.putBoolean("debug", QyerCensus.isDebug(mContext));
			bundle.putString("ins_time", QyerCensus.getFirstlunch(mContext));
			JSONArray raw = getJasonArraryFromContent(current_send_data_file);
			bundle.putString("raw",
                    !(raw instanceof JSONArray) ? raw.toString() : NBSJSONArrayInstrumentation.toString(raw));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bundle;
	}
	

	/**
	 * Maps each EventItem to an object with short keys plus client_id and track_app_version,
	 * adding v only when value is non-empty. A null field leaves its key out, because
	 * JSONObject.put with a null value removes the mapping.
	 */
	private static JSONArray getJasonArraryFromContent(ArrayList<EventItem> current_send_data_file) {
		JSONArray Jsonarray = new JSONArray();
		for (int i = 0; i < current_send_data_file.size(); i++) {
			EventItem item = current_send_data_file.get(i);
			JSONObject jobj = new JSONObject();
			try {
				jobj.put("p", item.des);
				jobj.put("r", item.source);
				jobj.put("t", item.time);
				jobj.put("lat", item.lat);
				jobj.put("lon", item.lon);
				jobj.put("client_id", item.appname);
				jobj.put("track_app_version", item.version);
				jobj.put("e", item.extra);
				if(item.value != null && item.value.length()>0)
					jobj.put("v", item.value);
				Jsonarray.put(jobj);
			} catch (JSONException e) {
			}
		}
		return Jsonarray;
	}

	/**
	 * One parsed log line; every field holds the text as read, and getTextToEnety fills in appname
	 * and version.
	 */
	static class EventItem {
		String des;// 埋点描述地方
		String source;// 跳转来源
		String time;
		String extra;
		String lat;
		String lon;
		String appname;
		String version;
		String value;

	}

	/**
	 * Same flow as sendFileEvent, but a JSONObject is passed, so MassageSender routes it through
	 * sendtest to BASEURL and a false debug flag is sent rather than omitted.
	 */
	public static void sendFileEventByJason(Context mContext,File file) {

		ArrayList<EventItem> current_send_data_file = SendEvent.getFileEnety(
				mContext,file);
		JSONObject sendbundle = getSendContent(mContext,
				current_send_data_file, file.getName());
		MassageSender sender = new MassageSender(mContext);
		if (sender.sendMassageByGZIP(sendbundle)) {
			file.delete();
			if (Logutils.isDebug()) {
				Logutils.i(TAG, "file:" + file.getName() + "发送成功");
			}
		} else {
			if (Logutils.isDebug()) {
				Logutils.e(TAG, "file:" + file.getName() + "发送失败");
			}
		}
	}

}
