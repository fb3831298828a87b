/*
 * Adds and deletes a favorite through POST requests, keeping the id returned by an add so that a
 * later delete without arguments can remove it. The no-argument constructor sends every request.
 * The id constructor turns on a filter, so an add is sent only while no id is held and that delete
 * only while one is. Outcomes show a toast, or go to the callback when one is given. mCollectId is
 * written only inside response handlers, so a delete sees an added id only after that add's
 * response has arrived.
 */
package com.torbelio.android.jinnang.utils;

import com.rentalor.util.ToastUtil;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.utils.LogMgr;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.common.CollectUrlBean;
import com.torbelio.android.jinnang.httptask.UserHtpUtil;
import com.torbelio.android.lib.QyerErrorAction;

import org.json.JSONObject;

import rx.functions.Action1;

public class CollectUrlUtil {

	private boolean mFilterRequestByCollectId = false;
	private String  mCollectId;

	public CollectUrlUtil(){
		mFilterRequestByCollectId = false;
	}
	
	public CollectUrlUtil(String collectId) {
		mCollectId = collectId;
		mFilterRequestByCollectId = true;
	}

	public void exeAddCollectAction(String tid, String fid) {
		exeAddCollectAction(tid, fid, null);
	}
	
	public void exeAddCollectAction(String tid, String fid,final CollectAddCallback callback) {

		// In filter mode a held id means the item is already collected, so no add is sent.
		if (!mFilterRequestByCollectId || TextUtil.isEmpty(mCollectId)) {
			JoyHttp.getLauncher().launchRefreshOnly(QyerReqFactory.<CollectUrlBean>newPost(UserHtpUtil.URL_USER_COLLECTION_ADD, CollectUrlBean.class, UserHtpUtil.getAddCollectionParams(tid, fid, null), UserHtpUtil.getBaseHeader())).subscribe(new Action1<CollectUrlBean>() {

				@Override
				public void call(CollectUrlBean collectUrlBean) {
					// An exception here is printed and swallowed, so neither a toast nor a
					// callback follows it.
					try {
						// Kept for exeDelCollectAction(), which sends this id.
						mCollectId = collectUrlBean.getId();
						LogMgr.e("devuser", "mCollectId: " + mCollectId);
						if(callback==null)
							ToastUtil.showToast(R.string.toast_deal_add_favorite_success);
						else callback.onCollectSuccess(collectUrlBean);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}, new QyerErrorAction() {
				@Override
				public void call(Throwable throwable) {
					if(callback==null) 
						ToastUtil.showToast(R.string.toast_deal_add_favorite_faild);
					else callback.onCollectFailed();
				}
			});
		}
	}

	public void exeDelCollectAction() {

		// In filter mode the delete is sent only when an add or the constructor has supplied an
		// id.
		if (!mFilterRequestByCollectId || TextUtil.isNotEmpty(mCollectId)) {
			JoyHttp.getLauncher().launchRefreshOnly(QyerReqFactory.<String>newPost(UserHtpUtil.URL_USER_COLLECTION_DELETE, String.class, UserHtpUtil.getDeleteCollectionParams(mCollectId), UserHtpUtil.getBaseHeader())).subscribe(new Action1<String>() {
				@Override
				public void call(String response) {
					try {
						JSONObject ret = new JSONObject(response);
						// A missing or non-boolean "result" throws into the catch below. A false
						// result shows no toast.
						boolean result = ret.getBoolean("result");
						LogMgr.e("devuser", "ret: " + result);
						if (result) {
							mCollectId = null;
							ToastUtil.showToast(R.string.toast_deal_del_favorite_success);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}, new QyerErrorAction() {
				@Override
				public void call(Throwable throwable) {
					ToastUtil.showToast(R.string.toast_deal_del_favorite_faild);
				}
			});
		}
	}
	
	/**
	 * Sends the given id regardless of the filter. On success it clears this object's held id,
	 * even if that id differs.
	 */
	public void exeDelCollectAction(String collectID,final CollectCallback callback) {
		JoyHttp.getLauncher().launchRefreshOnly(QyerReqFactory.<String>newPost(UserHtpUtil.URL_USER_COLLECTION_DELETE, String.class, UserHtpUtil.getDeleteCollectionParams(collectID), UserHtpUtil.getBaseHeader())).subscribe(new Action1<String>() {
			@Override
			public void call(String response) {
				try {
					JSONObject ret = new JSONObject(response);
					boolean result = ret.getBoolean("result");
					LogMgr.e("devuser", "ret: " + result);
					if (result) {
						mCollectId = null;
						if(callback==null)
							ToastUtil.showToast(R.string.toast_deal_del_favorite_success);
						else callback.onCollectSuccess("");
					} else if (callback != null) {
						callback.onCollectFailed();
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callback != null) callback.onCollectFailed();
				}
			}
		}, new QyerErrorAction() {
			@Override
			public void call(Throwable throwable) {
				if(callback==null) 
					ToastUtil.showToast(R.string.toast_deal_del_favorite_faild);
				else callback.onCollectFailed();
			}
		});
	}
	
	public interface CollectCallback {
		void onCollectSuccess(String str);
		void onCollectFailed();
	}
	
	public interface CollectAddCallback{
		void onCollectSuccess(CollectUrlBean collectUrlBean);
		void onCollectFailed();
	}

}
