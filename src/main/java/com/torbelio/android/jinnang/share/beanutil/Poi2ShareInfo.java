/*
 * Builds a ShareInfo for a point of interest, with different fields filled for each share channel.
 * The constructor keeps the PoiDetail, and each getShareInfo call reads that bean to produce a new
 * ShareInfo. The display name is picked by QaTextUtil.getOrderUnNullString from the first, Chinese
 * and English names, in that order. Every link is built by ShareConst from the bean's URL plus a
 * channel suffix. The QQ channels also prefix a star rating built by createShareStar.
 */
package com.torbelio.android.jinnang.share.beanutil;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.PoiDetail;
import com.torbelio.android.jinnang.bean.share.ShareInfo;
import com.torbelio.android.jinnang.share.dialog.QaShareDialog;
import com.torbelio.android.jinnang.share.util.Bean2ShareInfo;
import com.torbelio.android.jinnang.share.util.ResLoader;
import com.torbelio.android.jinnang.share.util.ShareConst;
import com.torbelio.android.jinnang.utils.QaTextUtil;

public class Poi2ShareInfo implements Bean2ShareInfo {

	PoiDetail	poiBean;

	public Poi2ShareInfo(PoiDetail poiBean) {
		this.poiBean = poiBean;
	}

	@Override
	public ShareInfo getShareInfo(QaShareDialog.ShareType type) {
		// A new ShareInfo is made on each call; a share type with no case below is returned
		// without any field set here.
		ShareInfo share = new ShareInfo();
		switch (type) {
			case WEIBO:
				// Weibo, email and MORE put the link inside the formatted text rather than in the
				// URL field, each with its own suffix.
				share.setContent(ResLoader.getStringById(R.string.share_weibo_poi,
						QaTextUtil.getOrderUnNullString(poiBean.getFirstname(), poiBean.getChinesename(), poiBean.getEnglishname()),
						ShareConst.getSharePlacePoiUrlByUrl(poiBean.getQyerurl(), "_weibo_android")));
				share.setImageUri(poiBean.getPhoto());
				if (TextUtil.isEmpty(share.getImageUri())) {
					share.setImageUri("resource://2131230821");
				}
				break;
			case EMAIL:
				share.setContent(ResLoader.getStringById(R.string.share_email_poi,
						QaTextUtil.getOrderUnNullString(poiBean.getFirstname(), poiBean.getChinesename(), poiBean.getEnglishname()),
						ShareConst.getSharePlacePoiUrlByUrl(poiBean.getQyerurl(), "_mail_android")));
				break;
			// Session sets a title (city, category, name), generic content and a separate URL;
			// timeline below puts that same formatted text in content and sets no title.
			case WEIXIN_SESSION:
				share.setTitle(ResLoader.getStringById(R.string.share_wx_title_poi,
						poiBean.getCity_name(),
						poiBean.getCate_name(),
						QaTextUtil.getOrderUnNullString(poiBean.getFirstname(), poiBean.getChinesename(), poiBean.getEnglishname())));
				share.setContent(ResLoader.getStringById(R.string.share_wx_content_poi));
				share.setUrl(ShareConst.getSharePlacePoiUrlByUrl(poiBean.getQyerurl(), "_weixin_android"));
				share.setImageUri(poiBean.getPhoto());
				break;
			case WEIXIN_TIMELINE:
				share.setContent(ResLoader.getStringById(R.string.share_wx_title_poi,
						poiBean.getCity_name(),
						poiBean.getCate_name(),
						QaTextUtil.getOrderUnNullString(poiBean.getFirstname(), poiBean.getChinesename(), poiBean.getEnglishname())));
				share.setUrl(ShareConst.getSharePlacePoiUrlByUrl(poiBean.getQyerurl(), "_weixin_android"));
				share.setImageUri(poiBean.getPhoto());
				break;

			// QQ and QQ_ZONE share one body and the same "_qq_android" suffix.
			case QQ:
			case QQ_ZONE:
				share.setTitle(QaTextUtil.getOrderUnNullString(poiBean.getFirstname(), poiBean.getChinesename(), poiBean.getEnglishname()));
				// Content is the star line, then "city category", a newline and the tag name;
				// grade 7, city "Paris" and category "Museum" give "★★★☆☆\nParis Museum\n"
				// followed by the tag name, while grade 0 drops the star line entirely.
				share.setContent(createShareStar(poiBean.getGrade(), true) + poiBean.getCity_name() + " " + poiBean.getCate_name() + "\n"
						+ poiBean.getTag_name());
				share.setUrl(ShareConst.getSharePlacePoiUrlByUrl(poiBean.getQyerurl(), "_qq_android"));
				share.setImageUri(poiBean.getPhoto());
				break;

			// COPY only sets the URL.
			case COPY:
				share.setUrl(ShareConst.getSharePlacePoiUrlByUrl(poiBean.getQyerurl(), "_copy_android"));
				break;
			case MORE:
				share.setContent(ResLoader.getStringById(R.string.share_poi,
						QaTextUtil.getOrderUnNullString(poiBean.getFirstname(), poiBean.getChinesename(), poiBean.getEnglishname()),
						ShareConst.getSharePlacePoiUrlByUrl(poiBean.getQyerurl(), "_message_android")));
				break;
		}
		return share;
	}

	/**
	 * 分享星级
	 * 
	 * @param isNewLine 是否带换行符
	 */
	private String createShareStar(int grade, boolean isNewLine) {
		String star = "";
		// A grade of zero or below yields an empty string, so neither stars nor the newline
		// appear.
		if (grade > 0) {
			for (int i = 0; i < 5; i++) {
				// Integer halving maps the grade to filled stars out of five: 7 gives 3 filled and
				// 2 hollow, 10 or more gives 5 filled, and 1 gives all hollow.
				if (i < grade / 2) {
					star += "★";
				} else {
					star += "☆";
				}
			}
			star += (isNewLine ? "\n" : "");
			return star;
		} else {
			return "";
		}

	}
}
