/*
 * Shows one forum board and its thread tabs. initData reads the board id from the COMMUNITY_ID
 * extra, hands it to ForumArticleAdapter and starts the frame load. getHttpParamsOnFrameExecute
 * builds the request, and invalidateContent turns the returned ForumThreadList into mForumDetail
 * and fills the header, chat strip, title and pager. The create-article button either opens the
 * type-picker dialog or, for a logged-out user, starts login; onActivityResult reopens the picker
 * after login. selectType depends on mForumDetail, so it does nothing until a load has succeeded.
 */
package com.torbelio.android.jinnang.activity.bbs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.asyncimage.AsyncImageView;
import com.rentalor.view.pageindicator.TabStripIndicator;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameVFragmentActivity;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.adapter.bbs.ForumArticleAdapter;
import com.torbelio.android.jinnang.bean.bbs.BbsForumGroupDetail;
import com.torbelio.android.jinnang.bean.bbs.ForumGroupChildDetail;
import com.torbelio.android.jinnang.bean.bbs.ForumThreadList;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.httptask.BbsHttpUtil;
import com.torbelio.android.jinnang.view.onway.OnWayChatMsgView;
import com.torbelio.android.jinnang.window.dialog.QaListTitleDialog;
import com.torbelio.android.lib.httptask.HttpFrameParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 论坛形式为目的地形式
 */
public class BbsMainActivity extends QaHttpFrameVFragmentActivity<ForumThreadList> implements UmengEvent {

	/**
	 * Passed to LoginActivity and matched in onActivityResult to reopen the type picker after
	 * login.
	 */
	private static final int REQUEST_CODE_LOGIN = 1;

	private TextView mTitleView;// 头部控件
	BbsForumGroupDetail mForumDetail;
	/**
	 * Guards against stacking picker dialogs on repeated taps; set when a dialog opens and cleared
	 * on item click or cancel.
	 */
	boolean isShowDialog = false;

	/**
	 * Each starter writes one of the two values below under this key.
	 */
	private static final String INTENT_SOURCE = "INTENT_SOURCE";
	private static final int INTENT_FORUM_WITH_COMMUNITY = 0;
	private static final int INTENT_FORUM_WITH_COMMUNITY_ID = 1;
	private static final String COMMUNITY_DATA = "COMMUNITY_DATA";
	private static final String TITLE_DATA = "TITLE_DATA";
	private static final String COMMUNITY_ID = "COMMUNITY_ID";

	/**
	 * Read from the COMMUNITY_ID extra; the starter that takes a BbsForumGroupDetail puts the
	 * detail's id there.
	 */
	private String ForumID;// 版块ID

	private ForumArticleAdapter mPagerAdapter;
	private TabStripIndicator mIndicator;
	ViewPager pager;
	private OnWayChatMsgView mMsgView;

	/**
	 * The fixed tabs put ahead of the server's types. Index i of typeNames pairs with index i of
	 * typeIds, so both arrays must keep the same length and order.
	 */
	String[] typeNames = { "全部", "最新", "精华" };
	String[] typeIds = { "all", "new", "digest" };
	List<ForumGroupChildDetail> typedata;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_bbs_list);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is not checked: the picker opens whenever the user is logged in by the time
		// login returns.
		if (requestCode == REQUEST_CODE_LOGIN) {
			if (((QaApplication) getApplication()).getUserManager().isLogin()) {
				selectType();
			}

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void initData() {
		mPagerAdapter = new ForumArticleAdapter(this);
		// Null when the extra is absent; the same value goes to the adapter, the request and the
		// rebuilt mForumDetail.
		ForumID = getIntent().getStringExtra(COMMUNITY_ID);
		mPagerAdapter.setForumID(ForumID);
		// Until this load reaches invalidateContent, mForumDetail and mMsgView stay null.
		executeFrameRefresh();
	}

	@Override
	protected void initTitleView() {
		addTitleLeftBackView();
		mTitleView = addTitleMiddleTextView("");
	}

	@Override
	protected void initContentView() {
		mIndicator = (TabStripIndicator) findViewById(R.id.indicator);
		pager = (ViewPager) findViewById(R.id.vpContent);
		findViewById(R.id.tv_create_new_article).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (((QaApplication) getApplication()).getUserManager().isLogin()) {//登录了
					onUmengEvent("Forumclickadd");
					selectType();
				} else {
					LoginActivity.startLoginActivityForResult(BbsMainActivity.this, REQUEST_CODE_LOGIN);
				}
			}
		});
	}

	@Override
	protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
		// filterNull is applied because the plain id starter stores a null pushUrl.
		return BbsHttpUtil.getBBSForumInfor(
				TextUtil.filterNull(getIntent().getStringExtra("pushUrl")), ForumID);
	}

	/**
	 * 显示板块信息
	 */
	private void showBbsInfor(String BbsTitle, String ArticleCount, String Photo) {
		AsyncImageView ivPhoto = (AsyncImageView) findViewById(R.id.iv_bbs_photo);
		ivPhoto.setAsyncCacheImage(Photo, R.drawable.layer_bg_cover_def_90);
		TextView tvTotal = (TextView) findViewById(R.id.tvCommunity_Title);
		// The article count is shown with a suffix, e.g. "12" becomes "12个帖子".
		tvTotal.setText(ArticleCount + "个帖子");
	}

	private void selectType() {
		// Does nothing before the first successful load or while a picker is already showing.
		if (!isShowDialog && mForumDetail != null) {
			isShowDialog = true;
			final QaListTitleDialog mDialog = new QaListTitleDialog(this);
			mDialog.setCanceledOnTouchOutside(true);
			mDialog.setTitleText(R.string.bbs_article_type);

			final StringAdapter adapter = new StringAdapter();
			adapter.setData(mForumDetail.getTypes());
			mDialog.setAdapter(adapter);
			// With more than 6 types, for example 7, the list is capped at 290dp so the dialog
			// stays bounded.
			if (adapter.getCount() > 6) {
				mDialog.setListHeight(DensityUtil.dip2px(290));
			}
			mDialog.setListOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Login is checked again at click time; the dialog closes and the guard resets
					// whether or not the article screen opens.
					if (((QaApplication) getApplication()).getUserManager().isLogin()) {//登录了
						// The dialog lists only mForumDetail.getTypes(), without the three fixed
						// tabs, so position indexes straight into that list.
						onUmengEvent("threadaddstyle", mForumDetail.getTypes().get(position).getName());
						BbsWriteArticleActivity.startActivityFromType(BbsMainActivity.this, mForumDetail,
								mForumDetail.getTypes().get(position));
					}
					mDialog.dismiss();
					isShowDialog = false;
				}
			});
			mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					isShowDialog = false;
				}
			});
			mDialog.show();
		}
	}

	@Override
	protected boolean invalidateContent(ForumThreadList result) {
		if (result == null) {
			return false;
		} else {
			// A fresh detail is built on each successful load, with the id taken from the intent
			// rather than the response.
			mForumDetail = new BbsForumGroupDetail();
			mForumDetail.setId(ForumID);
			mForumDetail.setName(result.getName());
			mForumDetail.setTotal_threads(result.getTotal());
			mForumDetail.setPhoto(result.getPhoto());
			mForumDetail.setTypes(result.getTypes());
			initChatView(result.getDiscuss_group_id(), result.getPhoto());
			showBbsInfor(mForumDetail.getName(), mForumDetail.getTotal_threads(), mForumDetail.getPhoto());
			mTitleView.setText(mForumDetail.getName());
			
			// The pager gets the fixed tabs followed by the server types. The indicator is
			// attached only after the adapter is set, so its tabs match the pages.
			mPagerAdapter.setData(getAdapterData(mForumDetail.getTypes()));
			pager.setAdapter(mPagerAdapter);
			mPagerAdapter.notifyDataSetChanged();
			mIndicator.setViewPager(pager);
			onUmengEvent("Forum", mForumDetail.getName());
		}

		return true;
	}

	private List<ForumGroupChildDetail> getAdapterData(List<ForumGroupChildDetail> data) {
		// A new list on every call; addAll needs data to be non-null.
		typedata = new ArrayList<ForumGroupChildDetail>();
		typedata.addAll(data);
		// Inserting at index 0 from the last fixed tab to the first keeps their order. Example:
		// server types [A, B] give [全部, 最新, 精华, A, B].
		for (int i = typeNames.length - 1; i >= 0; i--) {
			ForumGroupChildDetail temp = new ForumGroupChildDetail();
			temp.setId(typeIds[i]);
			temp.setName(typeNames[i]);
			typedata.add(0, temp);
		}
		return typedata;
	}

	/**
	 * Row adapter for the type-picker dialog; each row shows one ForumGroupChildDetail name.
	 */
	public class StringAdapter extends ExAdapter<ForumGroupChildDetail> {

		@Override
		protected ExViewHolder getViewHolder(int position) {
			return new DialogViewHolder();
		}

		private class DialogViewHolder extends ExViewHolderBase {
			TextView tvStringName;
			View vTopEmpty, vBottomEmpty;

			@Override
			public int getConvertViewRid() {
				return R.layout.dialog_bbs_select_type;
			}

			@Override
			public void initConvertView(View convertView) {
				tvStringName = (TextView) convertView.findViewById(R.id.tvDialog);
				vTopEmpty = convertView.findViewById(R.id.vEmptyTop);
				vBottomEmpty = convertView.findViewById(R.id.vEmptyBottom);
			}

			@Override
			public void invalidateConvertView() {
				String text = getItem(mPosition).getName();
				tvStringName.setText(text);
				// Every row is reset to the default grey before the highlight check, so recycled
				// views don't keep an old highlight color.
				tvStringName.setTextColor(Color.argb(255, 68, 68, 68));
				if (mPosition == highLightPosition) {
					tvStringName.setTextColor(highLightColor);
				}
				// The spacer views pad only the first and last rows; a single-item list shows
				// both.
				if (mPosition == 0) {
					vTopEmpty.setVisibility(View.VISIBLE);
				} else {
					vTopEmpty.setVisibility(View.GONE);
				}
				if (mPosition == getCount() - 1) {
					vBottomEmpty.setVisibility(View.VISIBLE);
				} else {
					vBottomEmpty.setVisibility(View.GONE);
				}

			}
		}

		/**
		 * -1 matches no position, so no row is highlighted until setHighLight is called.
		 */
		private int highLightPosition = -1;
		private int highLightColor;

		public void setHighLight(int position, int color) {
			highLightPosition = position;
			highLightColor = color;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// mMsgView is only assigned in initChatView after a load, so resume and pause must
		// tolerate null.
		if (mMsgView != null) {
			mMsgView.onResume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mMsgView != null) {
			mMsgView.onPause();
		}
	}

	private void initChatView(String discussId, String bbsHeadImg) {
		mMsgView = (OnWayChatMsgView) findViewById(R.id.rlChatMsg);
		// The chat strip is shown only when the response carries a non-empty discuss group id;
		// otherwise it is removed from the layout.
		if (TextUtil.isNotEmpty(discussId)) {
			ViewUtil.showView(mMsgView);
			mMsgView.invalidate(discussId, bbsHeadImg);
		} else {
			ViewUtil.goneView(mMsgView);
		}

	}

	/**
	 * This entry point stores the group detail and title, and the detail's id as COMMUNITY_ID,
	 * which ForumID is read from.
	 */
	public static void startAcitvityWithCommunity(Activity activity, BbsForumGroupDetail item,
			String title) {
		Intent intent = new Intent(activity, BbsMainActivity.class);
		intent.putExtra(INTENT_SOURCE, INTENT_FORUM_WITH_COMMUNITY);
		intent.putExtra(COMMUNITY_DATA, item);
		intent.putExtra(COMMUNITY_ID, String.valueOf(item.getId()));
		intent.putExtra(TITLE_DATA, title);
		activity.startActivity(intent);
	}

	public static void startAcitvityWithCommunity(Activity activity, String CommunityID) {
		// Same as the push starter with no pushUrl.
		startAcitvityWithCommunityByPush(activity, CommunityID, null);
	}

	public static void startAcitvityWithCommunityByPush(Activity activity, String CommunityID,
			String pushUrl) {
		Intent intent = new Intent(activity, BbsMainActivity.class);
		intent.putExtra(INTENT_SOURCE, INTENT_FORUM_WITH_COMMUNITY_ID);
		intent.putExtra(COMMUNITY_ID, CommunityID);
		// May be null; getHttpParamsOnFrameExecute filters it before the request.
		intent.putExtra("pushUrl", pushUrl);
		activity.startActivity(intent);
	}

}
