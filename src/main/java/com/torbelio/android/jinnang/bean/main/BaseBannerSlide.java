package com.torbelio.android.jinnang.bean.main;

import com.torbelio.android.jinnang.activity.deal.BaseImgInfo;

/**
 * Description 主页banner接口数据
 */
public interface BaseBannerSlide extends BaseImgInfo {

	/**
	 * H5链接或者跳转app标识等
	 */
	String getUrl();

	/**
	 * 是否是广告
	 */
	boolean isAds();
}
