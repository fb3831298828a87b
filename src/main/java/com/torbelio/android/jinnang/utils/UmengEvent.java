/*
 * Defines the Umeng analytics event ids as string constants, plus two static helpers that report
 * one of them through MobclickAgent.onEvent. Callers pass a constant to event(id), or to event(id,
 * e) when the Chinese note beside the constant lists a parameter. The name prefixes group the ids
 * by screen: DETAIL, READ, MAIN, MORE, POI, LOGIN and so on. The string value, not the Java name,
 * is what reaches the analytics service. The class keeps no state, and each report is a single
 * call with no setup order.
 */
package com.torbelio.android.jinnang.utils;

import com.torbelio.android.jinnang.Gl;
import com.umeng.analytics.MobclickAgent;

/**
 * Every member is static, so callers use the class without creating an instance.
 */
public class UmengEvent {
	/**
	 * Each id is a compile-time constant, so javac copies its value into every class that reads
	 * it; a changed value takes effect in those classes only after they are recompiled. Its note
	 * lists a parameter, which fits event(String, String) with the bookmark name as the extra
	 * string.
	 */
	public static final String	BOOKMARK_CLICK_BOOKMARK	= "bookmarkClickBookmark";					// 书签页/点击书签项目/带参数(bookmarkname/本书的bookmark)

	/**
	 * This id and the download id below both carry the related guide's name as the extra string.
	 * Views and downloads can then be split per guide in the reports.
	 */
	public static final String	DETAIL_RELATE_GUIDE_CLICK_DETAIL	= "detailRelateGuideClickDetail";			// 详情页/点击相关 Guide 的查看/带参数(相关 guide 的名称)

	public static final String	DETAIL_RELATE_GUIDE_CLICK_DOWNLOAD	= "detailRelateGuideClickDownload";			// 详情页/点击相关 Guide 的下载/带参数(相关 guide 的名称)

	/**
	 * The three tab-switch ids on the detail page list no parameter, so they fit the one-argument
	 * event(String).
	 */
	public static final String	DETAIL_SWITCH_TO_ABOUT				= "detailSwitchToAbout";					// 详情页/切换到关于

	public static final String	DETAIL_SWITCH_TO_COMMENT			= "detailSwitchToComment";					// 详情页/切换到评论

	public static final String	DETAIL_SWITCH_TO_RELATE_GUIDE		= "detailSwitchToRelateGuide";				// 详情页/切换到相关 Guide

	public static final String	DETAIL_CLICK_COMMENT_LOAD_MORE		= "detailCommentClickMore";					// 评论加载更多

	/**
	 * This id takes the shared content or guide name as its parameter, while
	 * DETAIL_CLICK_SHARE_MORE below lists none.
	 */
	public static final String	DETAIL_CLICK_SHARE_MESSAGE			= "detailClickShareMessage";				// 详情页/点击分享/短信								带参数(分享内容/guidename)

	public static final String	DETAIL_CLICK_SHARE_MORE				= "detailClickShareMore";					// 详情页/点击分享/更多

	/**
	 * The reported id is the literal on the right, so that spelling is what the reports show.
	 * Renaming the constant alone changes nothing that is sent.
	 */
	public static final String	READ_CLICK_REMOVE_BOOKMARK			= "readClickRemoveBookmare";				// 阅读页/点击去掉书签/去掉页面所在的书签/带参数(bookmarkname/当前bookmark)

	/**
	 * Both read-page share ids here carry the page name as the extra string.
	 */
	public static final String	READ_CLICK_SHARE_WEIBO				= "readClickShareWB";						// 阅读页/点击分享/微博 带参数(分享内容/页面名称)

	public static final String	READ_CLICK_SHARE_MORE				= "readClickShareMore";						// 阅读页/点击分享/更多 带参数(分享内容/页面名称)

	public static final String	MAIN_CLICK_BOOKMARK					= "mainClickBookmark";						// 主页点击书签

	public static final String	MAIN_CLICK_SEARCH					= "mainClickSearch";						// 主页点击搜索

	public static final String	SETUP_CLICK_UPDATE					= "setupClickUpdate";						// 更多/设置 /CheckforUpdate

	/**
	 * This id pairs with JINNANG_DOWNLOAD_LOGIN further down: one counts the login screen shown
	 * for a download, the other its cancellation.
	 */
	public static final String	JINNANG_DOWNLOAD_LOGIN_CANCEL		= "jinnangDownloadLogincancel";				// 金囊下载登录取消

	/**
	 * These two values start with a capital letter, unlike most ids here. The string is passed to
	 * the SDK unchanged, so it must be matched exactly as written.
	 */
	public static final String GUIDE_DOWNLOAD_CANCEL                = "GuideDownloadCancel";                    //攻略下载取消

	public static final String GUIDE_DOWNLOAD_DOWNLOAD              = "GuideDownloadDownload";                   //攻略下载下载

	

	/**
	 * The three bubble ids count the update bubble shown, its download click and its close click,
	 * so the last two can be set against the first.
	 */
	public static final String	MINE_ALL_UPDATE_GUIDE				= "mineAllUpdateguide";						// 我的攻略—检测到更新guide bubble

	public static final String	MINE_ALL_UPDATE_GUIDE_DOWNLOAD		= "mineClickGuideDownload";					// 我的攻略—检测到更新guide bubble 点击下载

	public static final String	MINE_ALL_UPDATE_GUIDE_CLOSE			= "mineAllUpdateguideclose";				// 我的攻略—检测到更新guide bubble 点击关闭

	/**
	 * The value starts with "mine" while the constant starts with MAIN. Report lookups must use
	 * the value.
	 */
	public static final String	MAIN_DELETE_GUIDE					= "mineDeleteguide";						// 我的攻略—删除攻略

	public static final String	MAIN_SWITCH_GUIDE_READ				= "mineClickGuideRead";						// 主页面阅读兑换攻略

	public static final String	MAIN_CLICK_MORE_MORE				= "mainClickMoreMore";						// 发现更多

	public static final String	MAIN_CLICK_MORE_REFRESH				= "mainClickMoreRefresh";					// 更多/刷新

	public static final String	OP_IMAGE_CLICK						= "opimageclick";							// 点击下载开屏图片

	/**
	 * The three ad ids cover the first-launch page's choices (skip, login/signup, download detail)
	 * as separate events rather than one id with a parameter.
	 */
	public static final String	AD_CLICK_SKIP						= "adClickSkip";							// 首次启动页跳过

	public static final String	AD_CLICK_LOGIN_AND_SIGNUP			= "adClickLoginandSignup";					// 首次启动页，点击登录注册

	public static final String	AD_CLICK_DETAIL						= "adClickDetail";							// 首次启动页，点击下载详情

	public static final String	UPDATE_CLICK_READ					= "UpdateClickRead";						// 更新攻略，新鲜页面点击阅读

	public static final String	UPDATE_CLICK_UPDATE					= "UpdateClickUpdate";						//更新攻略，新鲜页面点击更新按钮

	public static final String	ALL_CLICK_CONTINENT					= "allClickContinent";						//浏览页面进入大洲页面

	public static final String	MORE_CLICK_DOWNLOAD_MORE_QYER_APP	= "moreClickDownloadMoreQyerApp";			//发现 穷游app

	/**
	 * Each third-party login has a click id and a success id, so the two counts together show how
	 * many started logins finished.
	 */
	public static final String LOGIN_CLICK_QQ_LOGIN                 = "loginClickqqlogin";                      //登录页面点击qq登录

	public static final String LOGIN_QQ_SUCCESS                     = "loginqqsuccess";                      //登录页面qq登录成功

	public static final String LOGIN_CLICK_WEIBO_LOGIN              = "loginClickweibologin";                   //登录页面点击微博登录

	public static final String LOGIN_WEIBO_SUCCESS                  = "loginweibosuccess";                      //登录页面微博登录成功









	/**
	 * The main-page tab switches each get their own id rather than one id with the tab as a
	 * parameter.
	 */
	public static final String MAIN_SWITCH_TO_ALL					= "mainSwitchToAll";						//主页切换到“浏览”

	public static final String MAIN_SWITCH_TO_MINE					= "mainSwitchToMine";						//主页切换到“我的攻略”

	public static final String MAIN_SWITCH_TO_NEW                   = "mainSwitchToNew";						//主页切换到“新鲜”

	public static final String MAIN_CLICK_PLAN_TAB                  = "mainClickPlanTab";						//主页点击 plan 按钮

	

	/**
	 * The POI detail ids record which element of the detail page was tapped, one id per element.
	 */
	public static final String POI_DETAIL_CLICK_ADDRESS				= "poiDetailClickAddress";					//poi详情页点击地址跳转到地图

	public static final String POI_DETAIL_CLICK_MAP					= "poiDetailClickMap";						//poi详情页点击地图按钮

	public static final String POI_DETAIL_CLICK_PHONE				= "poiDetailClickPhone";					//poi详情页点击拨打电话

	public static final String POI_DETAIL_CLICK_URL					= "poiDetailClickUrl";						//poi详情页点击跳转网页

	public static final String POI_DETAIL_CLICK_INTRO				= "poiDetailClickIntro";						//poi详情页点击简介

	public static final String POI_DETAIL_CLICK_REVIEW				= "poiDetailClickReview";					//poi详情页点击评论内容

	public static final String POI_DETAIL_CLICK_ALL_REVIEW			= "poiDetailClickAllreview";				//poi详情页点击查看全部 review

	public static final String POI_DETAIL_CLICK_IMAGE				= "poiDetailClickImage";					//poi详情页点击图片查看详细图片

	public static final String POI_REVIEW_ADD                       = "poiReviewAdd";							//poi详情页添加 review

	public static final String POI_REVIEW                           = "poiReview";							//poi详情页展示review

	/**
	 * Each call adds one occurrence, so the "数量" in the note is the number of calls made with this
	 * id.
	 */
	public static final String POI_REVIEW_SUCCESS                   = "poiReviewAddSuccess";                  	//poi详情页review提交成功数量


	/**
	 * The map-page ids below count calls in the same way, one occurrence per call.
	 */
	public static final String POI_MAP                              = "poiMap";                              		//地图页展示标注地图数量

	public static final String POI_MAP_CLICK_ICON                   = "poiallmapClickicon";                     //全览地图点击图标

	public static final String POI_MAP_CLICK_DETAIL                 = "poimapClickDetail";                      //地图页点击进入详情的图标数量

	public static final String POI_MAP_CLICK_ROUTE                  = "poimapClickRoute";                      	//地图页点击展示路线数量

	public static final String POI_MAP_CLICK_POSITION               = "poimapClickPosition";                    //地图页点击地址按钮的次数

	

	public static final String POI_DETAIL                           = "poiDetail";								//poi详情页展示数量

	

	public static final String DISCOUNT_CLICK_DETAIL				= "discountClickDetail";					//discount进入poi详情页

	public static final String DISCOUNT_CLICK_DOWNLOAD				= "discountClickDownload";					//discount页点击攻略下载按钮



	public static final String LIST_CLICK_GUIDE_DETAIL				= "listClickGuideDetail";					//所有攻略页点击攻略的详情按钮

	public static final String LIST_CLICK_GUIDE_DOWNLOAD			= "listClickGuideDownload";					//所有攻略页点击攻略下载

	public static final String LIST_CLICK_GUIDE_READ				= "listClickGuideRead";						//所有攻略页点击攻略阅读攻略

	/**
	 * Cancel, pause and continue have separate ids per screen (new, list, detail), so the same
	 * action is counted apart by the screen it came from.
	 */
	public static final String NEW_CLICK_GUIDE_DOWNLOAD_CANCEL		= "newClickDownloadCancel";					//新鲜页取消下载

	public static final String NEW_CLICK_DETAIL                     = "newClickDetail";                     	//新鲜页点击进入攻略详情	

	public static final String NEW_CLICK_DOWNLOAD                   = "newClickDownload";                   	//新鲜页点击进入攻略详情页下载

	public static final String LIST_CLICK_DOWNLOAD_CANCEL			= "listClickDownloadCancel";				//我的攻略页下载取消

	public static final String LIST_CLICK_DOWNLOAD_PAUSE			= "listClickDownloadPause";					//我的攻略页下载暂停

	public static final String LIST_CLICK_DOWNLOAD_CONTINUE			= "listClickDownloadContinue";				//我的攻略页下载继续

	public static final String DETAIL_CLICK_DOWNLOAD_CANCEL			= "detailClickDownloadCancel";				//攻略详情页取消下载

	/**
	 * The WXF and WXQ endings keep the two WeChat share targets apart as separate ids, here and on
	 * the read and more pages.
	 */
	public static final String DETAIL_CLICK_SHARE_WEIXIN			= "detailClickShareWXF";					//攻略详情页分享微信朋友

	public static final String DETAIL_CLICK_SHARE_WEIBO				= "detailClickShareWB";						//攻略详情页分享微博

	public static final String DETAIL_CLICK_SHARE_EMAIL				= "detailClickShareEmail";					//攻略详情页点分享email

	public static final String DETAIL_CLICK_IMAGE_READ				= "detailClickImageRead";					//攻略详情页点击前三图片直接进入攻略阅读页

	public static final String DETAIL_COMMENT_LOGIN					= "DetailCommentLogin";						//攻略详情页评论登录

	public static final String READ_CLICK_ADD_BOOKMARK				= "readClickAddBookmark";					//阅读页点击添加书签次数

	/**
	 * Push on and off are two ids rather than one id with a state parameter. Each toggle reports
	 * whichever id matches the new state.
	 */
	public static final String SETUP_SWICH_TO_MESSAGE_ON			= "setupSwichToMessageOn";					//推送打开

	public static final String SETUP_SWICH_TO_MESSAGE_OFF			= "setupSwitchToMessageOff";				//推送关闭

	public static final String SETUP_SWICH_TO_WIFI_ONLY				= "setupSwitchToWifiOnly";					//设置wifi模式

	public static final String SETUP_LOGIN_WEIBO					= "setupLoginWB";							//微博登录

	public static final String SETUP_LOGOUT_WEIBO					= "setupLogoutWB";							//微博登出

	public static final String MORE_CLICK_REC_APP                   = "moreClickRecApp";                        //更多点击其他应用推荐

	public static final String SETUP_SWICH_TO_ALL_NETWORK			= "setupSwitchToAllNetwork";				//设置全网络模式

	public static final String MORE_CLICK_REC						= "moreClickRec";							//推荐给好友

	public static final String MORE_CLICK_WANT						= "moreClickWant";							//告诉我们你想要什么

	public static final String MORE_CLICK_FEEDBACK					= "moreClickfeedback";						//意见反馈

	public static final String REC_CLICK_APP                        = "recClickApp";                        	//推荐应用页面点击进入应用

	public static final String MORE_CLICK_ABOUT						= "moreClickAbout";							//点击关于

	public static final String MORE_CLICK_LOGOUT					= "moreClickLogout";						//退出

	public static final String MORE_CLICK_SETUP						= "moreClickSetup";							//更多页点击设置按钮

	public static final String MORE_CLICK_LOGIN						= "moreClickLogin";							//更多页点击登录

	public static final String MORE_CLICK_SHARE_WEIBO				= "moreClickShareWB";						//点击分享微博

	public static final String MORE_CLICK_SHARE_WEIXIN				= "moreClickShareWXF";						//点击分享微信朋友圈

	public static final String MORE_CLICK_SHARE_WEIXIN_FRIEND		= "moreClickShareWXQ";						//点击分享微信好友

	public static final String MORE_CLICK_SHARE_EMAIL				= "moreClickShareEmail";					//点击分享邮件

	public static final String MORE_CLICK_SHARE_MESSAGE				= "moreClickShareMessage";					//点击分享信息

	public static final String MORE_CLICK_SHARE_MORE				= "moreClickShareMore";						//更多页点击更多分享

	/**
	 * Both plan ids list no parameter and count taps on the plan screen's buttons.
	 */
	public static final String PLAN_CLICK_LOGIN                     = "planClickLogin";                         //我的计划登录按钮次数

	public static final String PLAN_CLICK_PERSONAL_PLAN             = "planClickPersonalplan";                  //我的计划个人主页次数

	/**
	 * The signup and login ids split each screen into button taps, cancels and successes, so each
	 * stage can be counted on its own.
	 */
	public static final String SIGNUP_SUCCEED					    = "signupSucceed";						    //注册成功

	public static final String SIGNUP_CLICK_CANCEL					= "signupClickCancel";						//注册取消按键

	public static final String SIGNUP_CLICK_SIGNUP					= "signupClickSignup";						//注册按键

	public static final String LOGIN_CLICK_CANCEL					= "loginClickCancel";						//登录取消按键

	public static final String LOGIN_SUCCEED						= "loginSucceed";							//登录成功

	public static final String LOGIN_CLICK_LOGIN					= "loginClickLogin";						//登录   按键

	public static final String LOGIN_CLICK_SIGNUP					= "loginClickSignup";						//登录到注册页   按键

	public static final String DETAIL_CLICK_READ					= "detailClickRead";						//攻略详情页点击阅读攻略

	public static final String DETAIL_CLICK_DOWNLOAD				= "detailClickDownload";					//攻略详情页点击下载攻略

	public static final String READ_CLICK_DISCOUNT					= "readClickDiscount";						//阅读页点击打折内容

	/**
	 * The "other" ids count books downloaded, read or installed through paths other than the
	 * normal list, such as a link sent by someone else.
	 */
	public static final String OTHER_DOWNLOAD						= "otherDownload";							//其他形式下载金囊

	public static final String OTHER_READ							= "otherRead";								//其他形式阅读金囊

	public static final String OTHER_DOWNLOAD_SUCCEED				= "otherDownloadedSucceed";					//别人发送的金囊链接下载并解压安装成功

	public static final String READ_CLICK_CATELOG					= "readClickCatelog";						//阅读页点击目录

	/**
	 * This id and READ_CLICK_MAP_DETAIL below cover opening the map from the reader and then a POI
	 * detail from that map.
	 */
	public static final String READ_CLICK_MAP                       = "readClickMap";                           //阅读页点击触发地图的次数

	public static final String READ_CLICK_MAP_DETAIL                = "readClickMapdetail";                     //地图页触发poi详情

	public static final String READ_CLICK_COMMENT					= "readClickComment";						//阅读页点击评论

	public static final String READ_CLICK_FEEDBACK					= "readClickFeedback";						//阅读页点击反馈

	public static final String READ_CLICK_SHARE_WEIXIN				= "readClickShareWXF";						//阅读页点击微信朋友圈

	public static final String READ_CLICK_SHARE_MESSAGE				= "readClickShareMessage";					//阅读页点击信息

	public static final String READ_CLICK_SHARE_EMAIL				= "readClickShareEmail";					//阅读页点击email

	public static final String READ_CLICK_SHARE_WEIXIN_FRIEND		= "readClickShareWXQ";						//阅读页点击微信好友

	public static final String READ_CLICK_POI_DETAIL				= "readClickPoidetail";						//阅读页点击poi名字进入poi详情页

	public static final String DETAIL_CLICK_SHARE_WEIXIN_GROUP      = "detailClickShareWXQ";                    //详情页点击微信朋友圈

	public static final String	JINNANG_DOWNLOAD_LOGIN             = "jinnangDownloadLogin";                  	//金囊下载登录界面



	/**
	 * This id counts submitted comments; DETAIL_CLICK_COMMENT_LOAD_MORE and DETAIL_COMMENT_LOGIN
	 * cover the other comment actions.
	 */
	public static final String DETAIL_COMMENT_CLICK_ADD             = "detailCommentClickadd";                	//提交评论的次数

	/**
	 * Reports one occurrence of id through MobclickAgent.onEvent with Gl.Ct(). Nothing is checked
	 * here, so whatever string is given is sent as the event id.
	 */
	public static void event(String id){
		MobclickAgent.onEvent(Gl.Ct(), id);
	}

	/**
	 * Works like event(String) but also sends e beside the id. The constants whose notes say 带参数
	 * expect it, for example BOOKMARK_CLICK_BOOKMARK with the bookmark name as e.
	 */
	public static void event(String id,String e){
		MobclickAgent.onEvent(Gl.Ct(), id,e);
	}
}
