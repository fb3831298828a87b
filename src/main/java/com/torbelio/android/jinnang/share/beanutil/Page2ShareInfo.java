/*
 * Produces ShareInfo for the online guide page that a PageInfo describes. The constructor prepares
 * three cover choices: the given photo, a larger-size variant of the cover URL, and a locally
 * cached cover file if one exists. getShareInfo first fills the defaults shared by all channels
 * (content id, guide name, cleaned group link and title), and then each share type overrides parts
 * of them. A null PageInfo yields an empty ShareInfo.
 */
package com.torbelio.android.jinnang.share.beanutil;

import com.ixletro.utils.TextUtil;
import com.torbelio.android.guide.bean.online.PageInfo;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.share.ShareInfo;
import com.torbelio.android.jinnang.share.dialog.QaShareDialog;
import com.torbelio.android.jinnang.share.util.Bean2ShareInfo;
import com.torbelio.android.jinnang.share.util.ResLoader;
import com.torbelio.android.jinnang.share.util.ShareConst;
import com.torbelio.android.jinnang.utils.QaStorageUtil;

import java.io.File;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 描述：攻略详情页在线版分享
 */
public class Page2ShareInfo implements Bean2ShareInfo {

	private PageInfo pageInfo;
	private String mPageCoverUrl;
	/**
	 * Derived from coverUrl by swapping the size token, e.g. ".../260_390.jpg" becomes
	 * ".../670_446.jpg". It stays null when coverUrl is empty.
	 */
	private String mCoverUrlW670h446;
	/**
	 * Starts as "", so a missing cache file gives an empty image path rather than null.
	 */
	private String mCoverUrl = "";

	public Page2ShareInfo(PageInfo pageInfo, String photo, String coverUrl) {
		this.pageInfo = pageInfo;
		mPageCoverUrl = photo;
		if (!TextUtil.isEmpty(coverUrl)) {
			mCoverUrlW670h446 = coverUrl.replace("260_390", "670_446");

			//本地已缓存的封面图
			File file = new File(QaStorageUtil.getPicsDir(), String.valueOf(coverUrl.hashCode()));

			if (file.exists()) {
				mCoverUrl = file.getPath();
			}
		}
	}

	@Override
	public ShareInfo getShareInfo(QaShareDialog.ShareType shareType) {
		ShareInfo shareInfo = new ShareInfo();
		if (pageInfo != null) {
			shareInfo.setContentId(pageInfo.getJn_id());
			shareInfo.setContent(pageInfo.getJn_name());
			shareInfo.setUrl(ShareConst.groupShareLink(ShareConst.removeParams(pageInfo.getUrl())));
			String title;
			// With an empty page name the title is just the guide name; otherwise
			// ShareConst.getShareTitle combines the guide name and the page name.
			if (TextUtil.isEmpty(pageInfo.getName())) {
				title = pageInfo.getJn_name();
			} else {
				title = ShareConst.getShareTitle(pageInfo.getJn_name(), pageInfo.getName());
			}
			shareInfo.setTitle(title);

			switch (shareType) {
			case WEIBO:
				shareInfo.setContent(ResLoader.getStringById(R.string.share_weibo_guide, title,
						ShareConst.groupShareLink(ShareConst.removeParams(pageInfo.getUrl()))));
				shareInfo.setImageUri(mPageCoverUrl);
				break;
			case WEIXIN_TIMELINE:
				shareInfo.setContent(title);
				shareInfo.setUrl(ShareConst.groupShareLink(ShareConst.removeParams(pageInfo.getUrl())));
				shareInfo.setImageUri(mPageCoverUrl);
				break;
			case WEIXIN_SESSION:
				shareInfo.setContent(ResLoader.getStringById(R.string.share_weixin_guide));
				String groupUrl = ShareConst.groupShareLink(ShareConst.removeParams(pageInfo.getUrl()));
				shareInfo.setUrl(groupUrl);
				// Paid pages share only the cached local cover. Free pages also get a mini-program
				// target and the larger cover.
				if (pageInfo.isNeedPayToRead()) {
					shareInfo.setImageUri(mCoverUrl);
				} else {
					// The flag is added after setUrl, so it reaches only the mini-program path and
					// not the shared web link.
					groupUrl += "&fromShare=1";

					// The pattern matches "guide/", then any digits, then any slashes, then
					// "page/". For example, "guide/123/page/" becomes "guide/wxshow/{jn_id}/".
					// Without a match, no mini-program fields are set.
					Pattern pattern = Pattern.compile("guide/\\d*/*page/");  //匹配链接中的 guide/{id}/page/ 部分
					Matcher matcher = pattern.matcher(groupUrl);
					if (matcher.find()) {
						String replace = "guide/wxshow/" + pageInfo.getJn_id() + "/";
						// The one-argument URLEncoder.encode uses the platform default charset.
						String encodedUrl = URLEncoder.encode(groupUrl.replace(matcher.group(0), replace));
						shareInfo.setMiniProgramId("MINI_PROGRAM_ID");
						shareInfo.setMiniProgramPath("/pages/webview/webview?url={url}".replace("{url}", encodedUrl));
					}
					shareInfo.setImageUri(mCoverUrlW670h446);
				}
				break;
			case QQ:
				shareInfo.setContent(ResLoader.getStringById(R.string.share_qq_guide, title));
				shareInfo.setUrl(ShareConst.groupShareLink(ShareConst.removeParams(pageInfo.getUrl())));
				break;
			case QQ_ZONE:
				shareInfo.setContent(ResLoader.getStringById(R.string.share_qq_guide, title));
				shareInfo.setUrl(ShareConst.groupShareLink(ShareConst.removeParams(pageInfo.getUrl())));
				shareInfo.setImageUri(mPageCoverUrl);
				break;
			case EMAIL:
				shareInfo.setContent(ResLoader.getStringById(R.string.share_qq_guide, title));
				shareInfo.setUrl(ShareConst.groupShareLink(ShareConst.removeParams(pageInfo.getUrl())));
				break;
			case MORE:
				shareInfo.setContent(ResLoader.getStringById(R.string.share_qq_guide, title));
				break;
			default:
				break;
			}
		}
		return shareInfo;
	}
}
