/*
 * Opens a fixed flight-booking page in the X5 web activity and adds a collect toggle to its share
 * panel. initData sets the starting collected state from an optional collectId and passes that id
 * to CollectUrlUtil, and getShareItems draws the collect entry from that state. A tap at
 * KCollectionIndex flips the state, redraws the entry and then adds or deletes the collection;
 * logged-out users go to login instead.
 */
package com.torbelio.android.jinnang.activity.deal;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixletro.share.ShareItem;
import com.ixletro.utils.TextUtil;
import com.ixletro.webview.ui.BaseWebX5Activity;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.share.beanutil.PlanDetail2Share;
import com.torbelio.android.jinnang.share.dialog.QaShareDialog;
import com.torbelio.android.jinnang.utils.CollectUrlUtil;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.List;

public class CtripTicketActivity extends BaseWebX5Activity{

	/**
	 * Has to equal the position of the item getShareItems appends.
	 */
	private final static int KCollectionIndex = 8;
	
	private boolean isCollected;
	private CollectUrlUtil mCollectUrlUtil;

	/**
	 * Both launchers load the same URL; the collect variant also passes collectId.
	 */
	public static void startActivity(Activity activity) {
		Intent intent = new Intent(activity, CtripTicketActivity.class);
		intent.putExtra("KEY_URL", "http://m.ctrip.com/html5/flight/?allianceid=109013&sid=552815&tradeid=168");
		activity.startActivity(intent);
	}
	
	public static void startActivityFromCollect(Activity activity,String collectId) {
		Intent intent = new Intent(activity, CtripTicketActivity.class);
		intent.putExtra("KEY_URL", "http://m.ctrip.com/html5/flight/?allianceid=109013&sid=552815&tradeid=168");
		intent.putExtra("collectId", collectId);
		activity.startActivity(intent);
	}
	
	/**
	 * Sets the state before super.initData(); a missing or empty collectId means not collected.
	 */
	@Override
	protected void initData() {
		final String collectId = getIntent().getStringExtra("collectId");
		isCollected = TextUtil.isNotEmpty(collectId);
		mCollectUrlUtil = new CollectUrlUtil(collectId);
		super.initData();
	}

	@Override
	public List<ShareItem> getShareItems() {
		List<ShareItem> list = super.getShareItems();
		list.add(new ShareItem(isCollected ? R.drawable.ic_collection : R.drawable.ic_collection_disable, isCollected ? R.string.collect_already : R.string.collect));
		return list;
	}

	@Override
	public boolean onShareItemClick(int position, View view, ShareItem item) {
		boolean handle = super.onShareItemClick(position, view, item);
		// Default share channels get the presenter's current URL and title.
		if (!handle && item.mDefault != null) {
			String webUrl = getPresenter().getUrl();
			String title = getPresenter().getTitle();
			QaShareDialog.share(this, item.mDefault, new PlanDetail2Share(webUrl, title));
			return true;
		}
		if (position == KCollectionIndex) {
			if (QaApplication.getUserManager().isLoginOut()) {
				LoginActivity.startActivity(this);
			} else {
				// The Umeng event is logged only when going from not collected to collected.
				if (!isCollected) {
					UmengAgent.onEvent(this, "share_collect");
				}
				onCollectClick();
			}

		}
		return false;
	}

	/**
	 * The state and icon flip first, then the request is sent: an add takes the current URL and
	 * title, while the delete call takes no arguments here.
	 */
	private void onCollectClick() {
		isCollected = !isCollected;
		ShareItem item = getShareAdapter().getItem(KCollectionIndex);
		item.mIconResId = isCollected ? R.drawable.ic_collection : R.drawable.ic_collection_disable;
		item.mNameResId = isCollected ? R.string.collect_already : R.string.collect;
		getShareAdapter().notifyItemChanged(KCollectionIndex);
		
		if (isCollected) {
			mCollectUrlUtil.exeAddCollectAction(getUrl(),getTitleText());
		} else {
			mCollectUrlUtil.exeDelCollectAction();
		}
	}
}
