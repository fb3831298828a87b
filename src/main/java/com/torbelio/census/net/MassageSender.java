/*
 * Builds a URL-encoded form of census fields (debug flag, did, uid, ins_time and a compressed raw
 * payload) and POSTs it with a new DefaultHttpClient, reporting the outcome as a boolean. Two
 * overloads read the fields from a Bundle, one of them choosing between the view and event
 * endpoints; the JSONObject overload goes through sendtest to BASEURL. Each send resets the shared
 * params list before addParams appends to it, so the list holds only the current request's fields.
 * A send succeeds only on HTTP 200 with a JSON body whose successful flag is true; every other
 * outcome, thrown exceptions included, yields false.
 */
package com.torbelio.census.net;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import com.ixletro.http.JoyHttp;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torbelio.census.util.BundleUtils;
import com.torbelio.census.util.Logutils;
import com.torbelio.census.util.StringUtils;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class MassageSender {
	private static String TAG = StringUtils.CensusTag+"->"+"com.torbelio.census.net.MassageSender";
	/**
	 * Form fields for the request in progress, in the order addParams appended them; the Bundle
	 * paths replace the list and the JSONObject path clears it at the start of each send.
	 */
	private ArrayList<BasicNameValuePair> params=new ArrayList<BasicNameValuePair>();
	private Context mContext;
	// sent to the backend stand-in when app.backend is set
	private String BASEURL = JoyHttp.toBackendUrl("http://collector.example/api/v0/");
	/**
	 * Used only when the two-argument Bundle overload gets Urlcategory.event; every other send
	 * posts to BASEURL.
	 */
	private String UserEventURL = JoyHttp.toBackendUrl("http://collector.example/api/e0/");
	
	/**
	 * Endpoint selector for the two-argument Bundle send: view maps to BASEURL, event to
	 * UserEventURL.
	 */
	enum Urlcategory{view,event};
	
	public MassageSender(Context context) {
		mContext = context;
	}

	/**
	 * 
	 * @param bundle 包含数据的bundle
	 * @return 是否发送成功
	 */
	@SuppressLint("NewApi")
	public boolean sendMassageByGZIP(Bundle bundle){
		// A null bundle is only logged in debug and falls through to return false; nothing is
		// sent.
		if(bundle == null){
			if(Logutils.isDebug()){
				Logutils.e(TAG, "sendMassageByGZIP:bundle = null");
			}
		}else{
			// A fresh list keeps fields from an earlier send out of this request; fields go in as
			// debug, did, uid, ins_time, raw.
			params=new ArrayList<BasicNameValuePair>();
			try {
			//add1:是否调试模式
					if(bundle.getBoolean("debug", true)){
								// The flag defaults to true when the bundle has no debug key, and
								// a false flag is never sent: the field is simply omitted.
								addParams("debug","true");		
								}
			//add2:did
					addParams("did",bundle.getString("did"));
					
			//add3:uid
					addParams("uid",bundle.getString("uid"));
				
			//add5:ins_time
					addParams("ins_time",bundle.getString("ins_time"));
				
			//add8:压缩数据
					addParams("raw", compress(BundleUtils.getString(bundle, "raw", "")));
				
				
			// The body is UTF-8 URL-encoded name/value pairs; a new client is made on every call
			// and the request runs through the instrumentation wrapper's execute.
			HttpPost postMethod = new HttpPost(BASEURL);
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
			postMethod.setEntity(entity);
			HttpClient httpClient = new DefaultHttpClient();
			HttpResponse response =NBSInstrumentation.execute(httpClient, postMethod) ;
			// Only HTTP 200 reads the body; any other status just logs the code in debug and
			// returns false.
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK){  
			     String content  = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);  
			    if(Logutils.isDebug())
				         Logutils.i(TAG, "content:"+content);
				
				// The body must be a JSON object with a boolean successful; a non-JSON body or a
				// missing key throws, and the catch turns that into false.
				JSONObject Responsejson = NBSJSONObjectInstrumentation.init(content);
				if(Responsejson.getBoolean("successful"))
					return true;
				else{
			        // A failed response is expected to carry an erro string; if it is absent,
			        // getString throws and the catch returns false.
			        String ErroMSG = Responsejson.getString("erro");
			        if( ErroMSG !=null ){
						 if (Logutils.isDebug()) {
							 Logutils.e(TAG, "QyerEventErro:"+ErroMSG);
						 }
				 	}	 
				}
			}else{
				 if (Logutils.isDebug()) {
					 Logutils.e(TAG, "erro-code:"+response.getStatusLine().getStatusCode());
				 }
					
			}	
			} catch (Exception e) {
				// Network, encoding, compression and JSON failures all end here; the stack trace
				// is printed and the method returns false.
				e.printStackTrace();
			}
			
		}
		return false;
	}
	
	/**
	 * 
	 * @param bundle 包含数据的bundle
	 * @param url_type  view：用户浏览页面的数据 event：用户交互事件
	 * @return 是否发送成功
	 */
	@SuppressLint("NewApi")
	public boolean sendMassageByGZIP(Bundle bundle,Urlcategory url_type){
			// Stays false unless the server reports success; the single return at the end also
			// covers the null-bundle and exception paths.
			boolean result = false;
		if(bundle == null){
			if(Logutils.isDebug()){
				Logutils.e(TAG, "sendMassageByGZIP:bundle = null");
			}
		}else{
			params=new ArrayList<BasicNameValuePair>();
			try {
			//add1:是否调试模式
					if(bundle.getBoolean("debug", true)){
								addParams("debug","true");		
								}
			//add2:did
					addParams("did",bundle.getString("did"));
					
			//add3:uid
					addParams("uid",bundle.getString("uid"));
				
			//add5:ins_time
					addParams("ins_time",bundle.getString("ins_time"));
				
			//add8:压缩数据
					addParams("raw", compress(BundleUtils.getString(bundle, "raw", "")));
					
					HttpPost postMethod ;
					// A null url_type makes this switch throw NullPointerException after params
					// are built, and the catch turns that into a false result.
					switch(url_type){
					case view:
							postMethod = new HttpPost(BASEURL);
							break;
					case event:
							postMethod =new HttpPost(UserEventURL);
							break;
					default:postMethod = new HttpPost(BASEURL);break;
					}
				
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
			postMethod.setEntity(entity);
			HttpClient httpClient = new DefaultHttpClient();
			HttpResponse response =NBSInstrumentation.execute(httpClient, postMethod) ;
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK){  
			     String content  = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);  
			    if(Logutils.isDebug())
				         Logutils.i(TAG, "content:"+content);
				
				JSONObject Responsejson = NBSJSONObjectInstrumentation.init(content);
				if(Responsejson.getBoolean("successful"))
					result = true;
				else{
			        String ErroMSG = Responsejson.getString("erro");
			        if( ErroMSG !=null ){
						 if (Logutils.isDebug()) {
							 Logutils.e(TAG, "QyerEventErro:"+ErroMSG);
						 }
				 	}	 
				}
			}else{
				 if (Logutils.isDebug()) {
					 Logutils.e(TAG, "erro-code:"+response.getStatusLine().getStatusCode());
				 }
					
			}	
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Appends one pair to the shared params list, logging key and value in debug first, so the
	 * list order is the order of calls.
	 */
	private void addParams(String key,String value){
		if(Logutils.isDebug()){
			Logutils.i(TAG, "发送内容->"+key+":"+value);
		}
		params.add(new BasicNameValuePair(key, value));
	}
	
	/**
	 * 
	 * @param content_before 压缩前的字符串
	 * @return 压缩后的字符串
	 * @throws IOException
	 */
	public static String compress(String content_before) throws IOException {
		if(Logutils.isDebug()){
			Logutils.d(TAG, "压缩前："+content_before);
		}
		// Logs the uncompressed text in debug, then delegates to StringUtils.compress2 with UTF-8;
		// an IOException from it reaches the sender's catch and fails that send.
		return StringUtils.compress2(content_before, HTTP.UTF_8);
	}
	

	
		/**
		 * JSONObject variant; it always posts to BASEURL through sendtest.
		 */
		public boolean sendMassageByGZIP(JSONObject bundle){
			return sendtest(bundle);
		}
		
		public boolean sendtest(JSONObject bundle){
			 boolean sxf = false;
			// Clearing the shared list has the same effect as replacing it: fields from the
			// previous send are dropped.
			params.clear();
			// Here debug is always sent as the text of its value, so a Boolean false gives
			// "false". get throws on a missing key and the casts fail on a non-String did or uid,
			// and both end in the catch.
			try {
			//add1:是否调试模式
				addParams("debug",""+bundle.get("debug"));		
							
			//add2:did	
				addParams("did",(String) bundle.get("did"));
			//add3:uid
				addParams("uid",(String) bundle.get("uid"));
			//add5:ins_time
				addParams("ins_time", bundle.getString("ins_time"));
			//add8:压缩数据
				String raw =  bundle.get("raw").toString();
				String s = new String(raw);
				s = compress(s);
		
				addParams("raw", s);	
			HttpPost postMethod = new HttpPost(BASEURL);
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
			postMethod.setEntity(entity);
			HttpClient httpClient = new DefaultHttpClient();
			HttpResponse response =NBSInstrumentation.execute(httpClient, postMethod) ;
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK){  
			     String content  = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);  
			    if(Logutils.isDebug())
				         Logutils.i(TAG, "content:"+content);
				
				JSONObject Responsejson = NBSJSONObjectInstrumentation.init(content);
				// Success again needs HTTP 200 plus successful true; failures on this path are
				// logged at info level.
				if(Responsejson.getBoolean("successful"))
					sxf = true;
				else{
			        String ErroMSG = Responsejson.getString("ERRO");
			        if( ErroMSG !=null ){
						 if (Logutils.isDebug()) {
							 Logutils.i(TAG, "QyerEventErro:"+ErroMSG);
						 }
				 	}	 
				}
			}else{
				 if (Logutils.isDebug()) {
					 Logutils.i(TAG, "erro-code:"+response.getStatusLine().getStatusCode());
				 }
					
			}	
			} catch (Exception e) {
				e.printStackTrace();
			}
			// False on a non-200 status, an unsuccessful reply or any exception.
			return sxf;
		}


}
