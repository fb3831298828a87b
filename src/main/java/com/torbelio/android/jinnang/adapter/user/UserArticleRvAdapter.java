/*
 * Fills user-center article rows with a cover, type tag, author avatar and name, title, like and
 * comment counts, and a time or column line. It also adds a line of badge icons. The badges are
 * built in a SpannableStringBuilder: a placeholder token is appended for each flag that is not
 * "0", then an ImageSpan is laid over it.
 */
package com.torbelio.android.jinnang.adapter.user;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import com.rentalor.util.TextUtil;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.DensityUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.user.userCenter.UserArticle;
import com.torbelio.android.jinnang.widget.FrescoImageView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * user个人中心，文章item列表
 */
public class UserArticleRvAdapter extends BaseRvAdapter<UserArticle, BaseViewHolder> {

	/**
	 * These are the placeholder texts that the badge ImageSpans cover. They contain no regex
	 * metacharacters, so Pattern.compile matches them literally.
	 */
	private static String hotKey = "!_tag#qyer@HOT";
	private static String bestKey = "!_tag#qyer@BEST";
	private static String topKey = "!_tag#qyer@TOP";

	/**
	 * Used as the context for loading the ImageSpan drawables.
	 */
	private Activity mActivity;

	public UserArticleRvAdapter(Activity activity) {
		super(R.layout.view_collect_folder_article_type_layout);
		this.mActivity = activity;
	}

	@Override
	protected void convert(BaseViewHolder helper, UserArticle json) {

		if (json == null) {
			return;
		}
		FrescoImageView fiv_feed_photo = helper.getView(R.id.fiv_feed_photo);
		fiv_feed_photo.setImageGifURI(json.getCover(), DensityUtil.dip2px(120), DensityUtil.dip2px(86));

		// The tag is made visible again here because a recycled row may have left it gone.
		if (TextUtil.isNotEmpty(json.getTypename())) {
			helper.setText(R.id.tvItemTag, json.getTypename());
			helper.setVisible(R.id.tvItemTag, true);
		} else {
			helper.setGone(R.id.tvItemTag, true);
		}

		FrescoImageView sdv_avar_img = helper.getView(R.id.fiv_user_photo);
		sdv_avar_img.setImageGifURI(json.getAvatar(), DensityUtil.dip2px(20), DensityUtil.dip2px(20));
		helper.setText(R.id.tv_user_name, json.getUsername());
		helper.setText(R.id.tv_title, json.getTitle());

		FrescoImageView ivLike = helper.getView(R.id.ivLike);
		ivLike.setImageURI(R.drawable.ic_bbs_thread_like);
		helper.setText(R.id.tvLikeCount, json.getLikes());

		FrescoImageView ivComment = helper.getView(R.id.ivComment);
		ivComment.setImageURI(R.drawable.ic_bbs_thread_comment);
		helper.setText(R.id.tvCommentCount, json.getComments());

		// Type "1" shows the creation time text. Any other type shows "来自专栏 " followed by the
		// column name.
		helper.setText(R.id.tv_time, json.getType().equals("1") ? json.getCreate_time_str() : "来自专栏 "+json.getZhuanlan());
		helper.setText(R.id.viewTags, getFormatTitle(json));

	}

	/**
	 * The result holds only badges, not the title. Each token is appended at most once, so find()
	 * locates the one just added. SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later outside the
	 * earlier spans.
	 */
	private CharSequence getFormatTitle(UserArticle article) {
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		//置顶
		if (!article.getHome_focus().equals("0")) {
			ssb.append(topKey);
			ssb.append(" ");
			Matcher mm = Pattern.compile(topKey).matcher(ssb);
			mm.find();
			ssb.setSpan(new ImageSpan(mActivity, R.drawable.ic_user_profile_article_home_focus), mm.start(), mm.end(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		//精品
		if (!article.getDigest_level().equals("0")) {
			ssb.append(bestKey);
			ssb.append(" ");
			Matcher mm = Pattern.compile(bestKey).matcher(ssb);
			mm.find();
			// The digest level string is parsed as an int to pick the star icon; e.g. "2" gives
			// ic_bbs_article_best2.
			ssb.setSpan(
					new ImageSpan(mActivity, getBestDrawableResId(Integer.parseInt(article.getDigest_level()))),
					mm.start(), mm.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		//热门
		if (!article.getHeated_discuss().equals("0")) {
			// The hot badge comes last, so no trailing space is appended after it.
			ssb.append(hotKey);
			Matcher mm = Pattern.compile(hotKey).matcher(ssb);
			mm.find();
			ssb.setSpan(new ImageSpan(mActivity, R.drawable.ic_bbs_article_hot), mm.start(), mm.end(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return ssb;
	}

	/**
	 * Levels 1 to 3 have their own icons. Any other value, e.g. 4 or 0, falls back to the plain
	 * best icon.
	 */
	private int getBestDrawableResId(int stars) {
		switch (stars) {
			case 1:
				return R.drawable.ic_bbs_article_best1;
			case 2:
				return R.drawable.ic_bbs_article_best2;
			case 3:
				return R.drawable.ic_bbs_article_best3;
			default:
				return R.drawable.ic_bbs_article_best;
		}
	}
}
