package com.torbelio.android.jinnang.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.bean.dest.PoiCommentItem;
import com.torbelio.android.jinnang.intent.QaIntent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * <li>Description: 各个页面之间的跳转 和数据传输请写到这个类里
 */
public class QaIntentUtil implements QaIntent {

	/**
	 * 发送心愿单数据更新广播
	 * 
	 * @param context
	 * @param poiId
	 *            更新的poi id
	 * @param plantoState
	 *            心愿单状态
	 */
	public static void sendPoiPlantoUpdateBroadcast(Context context, String poiId, boolean plantoState) {
		// Receivers match on this action string. sendCityPlantoUpdateBroadcast uses the same
		// action and differs only in putting the id under "cityId" instead of "poiId".
		Intent intent = new Intent("android.qa.intent.action.planto.update");
		intent.putExtra("poiId", poiId);
		intent.putExtra("plantoState", plantoState);
		context.sendBroadcast(intent);
	}

	/**
	 * 发送去过数据更新广播
	 * 
	 * @param context
	 * @param poiId
	 *            更新的poi id
	 * @param beentoState
	 *            去过状态
	 */
	public static void sendPoiBeentoUpdateBroadcast(Context context, String poiId, boolean beentoState) {
		// Same action as sendCityBeentoUpdateBroadcast; this POI version carries the id under
		// "poiId" rather than "cityId".
		Intent intent = new Intent("android.qa.intent.action.beento.update");
		intent.putExtra("poiId", poiId);
		intent.putExtra("beentoState", beentoState);
		context.sendBroadcast(intent);
	}

	/**
	 * 发送到推荐过的广播
	 * 
	 * @param context
	 * @param poiUserComment
	 *            更新的poi 推荐
	 */
	public static void sendPoiCommentOnUpdateBroadcast(Context context, PoiCommentItem poiUserComment) {
		Intent intent = new Intent("android.qa.intent.action.commenton.update");
		// The whole comment object travels in the extras, so PoiCommentItem has to be a type that
		// Intent.putExtra can marshal.
		intent.putExtra("poiUserComment", poiUserComment);
		context.sendBroadcast(intent);
	}

	/**
	 * 发送收藏城市数据更新广播
	 * 
	 * @param context
	 * @param cityId
	 *            更新的city id
	 * @param plantoState
	 *            心愿单状态
	 */
	public static void sendCityPlantoUpdateBroadcast(Context context, String cityId, boolean plantoState) {
		// Shares its action with sendPoiPlantoUpdateBroadcast; only the id key, "cityId", tells
		// the two apart.
		Intent intent = new Intent("android.qa.intent.action.planto.update");
		intent.putExtra("cityId", cityId);
		intent.putExtra("plantoState", plantoState);
		context.sendBroadcast(intent);
	}

	/**
	 * 发送去过城市数据更新广播
	 * 
	 * @param context
	 * @param cityId
	 *            更新的city id
	 * @param beentoState
	 *            去过状态
	 */
	public static void sendCityBeentoUpdateBroadcast(Context context, String cityId, boolean beentoState) {
		// Shares its action with sendPoiBeentoUpdateBroadcast, with the id under "cityId".
		Intent intent = new Intent("android.qa.intent.action.beento.update");
		intent.putExtra("cityId", cityId);
		intent.putExtra("beentoState", beentoState);
		context.sendBroadcast(intent);
	}

	/**
	 * 发送收藏目的地数据更新广播
	 * 
	 * @param context
	 * @param countryId
	 *            更新的country id
	 * @param plantoState
	 *            收藏状态
	 */
	public static void sendCountryPlantoUpdateBroadcast(Context context, String countryId, boolean plantoState) {
		Intent intent = new Intent("android.qa.intent.action.country.planto.update");
		// Receivers must read the id under the key spelled exactly "coutryId".
		// sendCountryBeentoUpdateBroadcast uses the same key.
		intent.putExtra("coutryId", countryId);
		intent.putExtra("plantoState", plantoState);
		context.sendBroadcast(intent);
	}

	/**
	 * 发送去过目的地数据更新广播
	 * 
	 * @param context
	 * @param countryId
	 *            更新的country id
	 * @param beentoState
	 *            去过状态
	 */
	public static void sendCountryBeentoUpdateBroadcast(Context context, String countryId, boolean beentoState) {
		Intent intent = new Intent("android.qa.intent.action.country.beento.update");
		intent.putExtra("coutryId", countryId);
		intent.putExtra("beentoState", beentoState);
		context.sendBroadcast(intent);
	}

	/**
	 * 单张
	 * 
	 * @param data
	 * @return
	 */
	public static String parseSingleImagePathFromPhotoPickerIntent(Intent data) {
		// A null intent, a missing "images" extra or an empty list all return null.
		if (data == null) {
			return null;
		}
		String imagePath = null;

		List<String> returnPhotos = data.getStringArrayListExtra("images");
		if (!CollectionUtil.isEmpty(returnPhotos)) {
			// Only the first path is taken. For example, ["/a.jpg", "/b.jpg"] yields "/a.jpg".
			imagePath = returnPhotos.get(0);
		}
		return imagePath;
	}

	/**
	 * 发送收藏优惠券数据更新广播
	 * 
	 * @param context
	 * @param dealId
	 *            更新的deal id
	 * @param favoriteState
	 *            收藏状态
	 */
	public static void sendDealFavoriteUpdateBroadcast(Context context, String dealId, boolean favoriteState) {
		Intent intent = new Intent("android.qa.intent.action.deal.favorite.update");
		intent.putExtra("dealId", dealId);
		// The state goes under "dealFavoriteState", not under the parameter's name, so receivers
		// must read that key.
		intent.putExtra("dealFavoriteState", favoriteState);
		context.sendBroadcast(intent);
	}

	/**
	 * For an ACTION_VIEW intent, returns the data URI's last path segment, so ".../poi/123" gives
	 * "123". Any other action, or a missing URI, gives "". The intent must not be null.
	 */
	private static String getLastActionView(Intent intent) {
		String lastStr = "";
		if (Intent.ACTION_VIEW.equals(intent.getAction())) {
			if (intent.getData() != null) {
				lastStr = intent.getData().getLastPathSegment();
			}
		}
		return lastStr;
	}

	/**
	 * For a VIEW intent the id is the URI's last path segment; for any other action it is the
	 * string extra named key. Exceptions are swallowed, with the stack trace printed only in
	 * debug, and the result always passes through TextUtil.filterNull.
	 */
	private static String getIdFromAppSearchIntent(Intent intent, String key) {
		String str = null;
		try {
			if (Intent.ACTION_VIEW.equals(intent.getAction())) {
				if (intent.getData() != null) {
					str = intent.getData().getLastPathSegment();
				}
			} else {
				str = intent.getStringExtra(key);
			}

		} catch (Exception e) {
			if (LogMgr.isDebug()) {
				e.printStackTrace();
			}
		}
		str = TextUtil.filterNull(str);
		return str;
	}

	public static void refreshAlbumByBroadcast(Context context, File file) {
		Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		Uri contentUri = Uri.fromFile(file);
		mediaScanIntent.setData(contentUri);
		context.sendBroadcast(mediaScanIntent);
	}

	// /////////////////////////////////////////////////////////////////////////
	// ////////////////////////////旅图begin////////////////////////////////////
	// /////////////////////////////////////////////////////////////////////////

	public static Intent getPlanAppActivityIntent(Activity mActivity) {
		// PackageManager.getLaunchIntentForPackage returns null when the planner package is not
		// installed, so callers must check.
		return mActivity.getPackageManager().getLaunchIntentForPackage("com.torbelio.android.plan");
	}

	public static Intent getPlanCreateActivityIntent(Activity mActivity, String userId) {
		// Requires the planner package to be installed: otherwise this is null and setData below
		// throws NullPointerException.
		Intent intent = mActivity.getPackageManager().getLaunchIntentForPackage("com.torbelio.android.plan");
		ComponentName cn = new ComponentName("com.torbelio.android.plan", "com.torbelio.android.plan.activity.main.MainActivity");
		String url = "planner://route/new" + "?uid=" + userId;
		intent.setData(Uri.parse(url));
		// The URL also serves as the action string, and setComponent pins the launch to
		// MainActivity in place of the launcher's default component.
		intent.setAction(url);
		intent.setComponent(cn);
		return intent;
	}

	public static Intent getPlanEditActivityIntent(Activity mActivity, String routeId, String userId) {
		Intent intent = mActivity.getPackageManager().getLaunchIntentForPackage("com.torbelio.android.plan");
		ComponentName cn = new ComponentName("com.torbelio.android.plan", "com.torbelio.android.plan.activity.main.MainActivity");
		String url = "planner://route/show" + "?id=" + routeId + "&uid=" + userId;
		intent.setData(Uri.parse(url));
		intent.setAction(url);
		intent.setComponent(cn);
		return intent;
	}

	/**
	 * 跳转到继续规划页面
	 * 
	 * @param mActivity
	 * */
	public static Intent getOpenPlanAppDoShowIntent(Activity mActivity, String routeId, String fromPage) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_RETAIN_IN_RECENTS);
		intent.setData(Uri.parse("planner://route/show" + "?id=" + routeId + "&uid=" + fromPage));
		mActivity.startActivity(intent);
		return intent;
	}

	public static Intent getOpenPlanAppDoShowIntent(Activity mActivity, String id) {
		// Fills the uid parameter with the logged-in user's id from QaApplication's user manager.
		return getOpenPlanAppDoShowIntent(mActivity, id, QaApplication.getUserManager().getUserId());
	}

	/** 跳转到新建规划页面 */
	public static Intent getOpenPlanAppDoCreateIntent(Activity mActivity, String fromPage) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_RETAIN_IN_RECENTS);
		intent.setData(Uri.parse("planner://route/new" + "?uid=" + fromPage));
		mActivity.startActivity(intent);
		return intent;
	}

	// /////////////////////////////////////////////////////////////////////////
	// ////////////////////////////旅图end////////////////////////////////////
	// /////////////////////////////////////////////////////////////////////////

	// /////////////////////////////////////////////////////////////////////////
	// 城市攻略begin////////////////////////////////////
	// /////////////////////////////////////////////////////////////////////////
	public static void sendCityGuideRefreshBroadcast(Context context, List<String> cityPic) {
		// Sends nothing when context is null or CollectionUtil reports the list empty.
		if (context != null && CollectionUtil.isNotEmpty(cityPic)) {
			Intent intent = new Intent("android.qa.intent.action.city.tab.guide.refresh");
			// The cast requires an ArrayList; any other List implementation throws
			// ClassCastException here.
			intent.putStringArrayListExtra("cityPic", (ArrayList<String>) cityPic);
			context.sendBroadcast(intent);
		}
	}

	// /////////////////////////////////////////////////////////////////////////
	// 城市攻略end////////////////////////////////////
	// /////////////////////////////////////////////////////////////////////////

	// /////////////////////////////////////////////////////////////////////////
	// 订house begin////////////////////////////////////
	// /////////////////////////////////////////////////////////////////////////
	public static void sendBookingHotelCollectUpdateBroadcast(Context context, boolean collectState) {
		// Carries only the boolean state, with no hotel id, so receivers cannot tell which hotel
		// changed.
		Intent intent = new Intent("android.qa.intent.action.booking.hotel.collect.update");
		intent.putExtra("collectState", collectState);
		context.sendBroadcast(intent);
	}

	public static void sendBookingHotelPublishQuesUpdateBroadcast(Context context, boolean publisnQuesState) {
		// The question and answer broadcasts use separate actions, each with its own boolean extra
		// key.
		Intent intent = new Intent("android.qa.intent.action.booking.hotel.publish.question.update");
		intent.putExtra("publishQuestionState", publisnQuesState);
		context.sendBroadcast(intent);
	}

	public static void sendBookingHotelPublishAnsUpdateBroadcast(Context context, boolean publisnAnsState) {
		Intent intent = new Intent("android.qa.intent.action.booking.hotel.publish.answer.update");
		intent.putExtra("publishAnswerState", publisnAnsState);
		context.sendBroadcast(intent);
	}
	// /////////////////////////////////////////////////////////////////////////
	// 订house end////////////////////////////////////
	// /////////////////////////////////////////////////////////////////////////

}
