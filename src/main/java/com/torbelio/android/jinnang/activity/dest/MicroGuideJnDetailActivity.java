/*
 * Shows a micro guide: a header with cover image, author, title and description, then a paged list
 * of POIs that the adapter renders. Page responses arrive through getListOnInvalidateContent,
 * which stores the latest guide, fills the header on page one and returns the POIs. The same
 * stored guide feeds sharing, collecting and the map. Want-go toggles flip the item at once, post
 * to the server and undo the change on non-server errors. A broadcast receiver records want-go
 * changes made elsewhere, and onRestart applies them to the list.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.Request;
import com.ixletro.share.JoyShare;
import com.ixletro.share.ShareItem;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvActivity;
import com.torbelio.android.jinnang.activity.dest.map.MapActivity;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.activity.user.UserProfileActivity;
import com.torbelio.android.jinnang.adapter.dest.MicroGuideJnDetailAdapter;
import com.torbelio.android.jinnang.bean.dest.MicroGuideDetail;
import com.torbelio.android.jinnang.bean.dest.MicroGuideDetailItem;
import com.torbelio.android.jinnang.bean.dest.PoiDetail;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.httptask.DestPoiHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.MicroGuideHtpUtil;
import com.torbelio.android.jinnang.share.beanutil.MicroGuide2ShareInfo;
import com.torbelio.android.jinnang.share.dialog.QaShareDialog;
import com.torbelio.android.jinnang.share.util.ShareConst;
import com.torbelio.android.jinnang.utils.CollectUrlUtil;
import com.torbelio.android.jinnang.utils.QaIntentUtil;
import com.torbelio.android.jinnang.widget.CoverTitleWidget;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 蛮游锦囊详情
 */
@Deprecated
public class MicroGuideJnDetailActivity extends QaHttpFrameXlvActivity<MicroGuideDetail> implements UmengEvent {

	/**
	 * Position of the collect entry in the share sheet. getShareItems appends that entry after the
	 * default items, so this index only matches it when getDefaultItems returns exactly eight
	 * entries.
	 */
	private static final int KCollectionIndex = 8;
	private MicroGuideJnDetailAdapter	mAdapter;
	private MicroGuideDetail			mMicroGuideDetail;
	private CoverTitleWidget			mTitleWidget;
	private View						mHeadView;
	private FrescoImageView				topicCover;
	private String						mTopicDetailId;
	/**
	 * Login is started with this code from the want-go button, so onActivityResult can resend the
	 * toggle for the item clicked before login.
	 */
	private final int                   REQUEST_CODE_LOGIN = 1;
	/**
	 * Forwards to onReceiveBroadcast. It is registered in onCreate and unregistered in onDestroy,
	 * so the receiver is only active while the activity exists.
	 */
	private BroadcastReceiver           mReceiver          = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			onReceiveBroadcast(intent);
		}
	};
    private JoyShare       mJoyShare;
    private CollectUrlUtil mCollectUrlUtil;
    /**
     * Starts true when a non-empty collectId extra was passed, and is flipped by onCollectClick.
     */
    private boolean        isCollected;

    /**
     * Holds the most recent want-go request and is overwritten on each toggle.
     */
    QyerRequest<Object> request;
    /**
     * Last clicked list item, kept so a want-go toggle can be replayed after login returns.
     */
    MicroGuideDetailItem ttp;
    /**
     * Id and state from the latest planto update broadcast. onRestart applies them to the matching
     * list item.
     */
    private String mPlantoActionId;
    private boolean mPlantoActionFlag;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentListView();
		registerReceiver();
		//初始化进行数据请求
		launchRefreshOnly();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Applies want-go changes broadcast while another screen was in front.
		updatePoiListPlanToIfChanged();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unRegisterReceiver();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled login leaves the item untouched.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		if (requestCode == REQUEST_CODE_LOGIN) {
			// After login the item was not toggled yet, so the full request runs now for the
			// stored item.
			if (ttp != null) {
				executeWantgoHttpTask(ttp);
			}
		}
	}

	@Override
	protected void initData() {
		// This id is sent with every detail page request.
		mTopicDetailId = getIntent().getStringExtra("id");
		mAdapter = new MicroGuideJnDetailAdapter();
		mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {

			@Override
            public void onItemViewClick(int position, View v) {
				onListItemViewClick(position, v);
			}
		});
        initJoyShare();
    }

    @Override
	protected void initTitleView() {
		mTitleWidget = new CoverTitleWidget(this, addTitleMiddleTextView(""), null);
		addTitleLeftBackView();
		addTitleRightImageView(R.drawable.ic_poi_map_black, new View.OnClickListener() {

			@Override
            public void onClick(View v) {
				startMapActivity();
			}
		});
        addTitleRightImageView(R.drawable.ic_more_black_svg_18, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The share sheet needs the loaded guide for share info and the collect URL, so it
                // stays closed until the first page has arrived.
                if (mMicroGuideDetail != null) {
                    mJoyShare.show();
                }
            }
        });
    }

    private void initJoyShare() {
        String collectId = getIntent().getStringExtra("collectId");
        // Opening from the collection list passes a collectId, so the screen starts in the
        // collected state.
        isCollected = TextUtil.isNotEmpty(collectId);
        mCollectUrlUtil = new CollectUrlUtil(collectId);
        mJoyShare = new JoyShare(this);
        mJoyShare.setData(getShareItems());
        mJoyShare.setOnItemClickListener(new OnItemClickListener<ShareItem>() {
            @Override
            public void onItemClick(int position, View view, ShareItem item) {
                onShareItemClick(position, view, item);
            }
        });
    }

    /**
     * 添加收藏项
     */
    public List<ShareItem> getShareItems() {
        // The collect entry is appended last; its resulting index must equal KCollectionIndex for
        // onCollectClick to update the right entry.
        List<ShareItem> shareItems = mJoyShare.getDefaultItems();
        //加入收藏项
        ShareItem collectionItem = new ShareItem(isCollected ? R.drawable.ic_collection : R.drawable.ic_collection_disable, isCollected ? R.string.collect_already : R.string.collect);
        shareItems.add(collectionItem);
        return shareItems;
    }

    /**
     * Returns true only for default share entries. A logged-out user tapping collect is sent to
     * login without the state changing.
     */
    public boolean onShareItemClick(int position, View view, ShareItem item) {
        mJoyShare.dismiss();
        if (item.mDefault != null) {
            QaShareDialog.share(this, item.mDefault, new MicroGuide2ShareInfo(mMicroGuideDetail));
            return true;
        }
        if (position == KCollectionIndex) {
            //收藏
            if (QaApplication.getUserManager().isLoginOut()) {
                LoginActivity.startActivity(this);
                return false;
            }
            if (!isCollected) {
                // The event is logged only when adding a collection, not when removing one.
                UmengAgent.onEvent(this, "share_collect");
            }
            onCollectClick();
        }
        return false;
    }

    /**
     * 点击收藏
     */
    private void onCollectClick() {
        // The state is flipped first, then the icon and label of the sheet entry are updated, then
        // the add or delete call runs based on the new state.
        isCollected = !isCollected;
        ShareItem shareItem = mJoyShare.getAdapter().getItem(KCollectionIndex);
        shareItem.mIconResId = isCollected ? R.drawable.ic_collection : R.drawable.ic_collection_disable;
        shareItem.mNameResId = isCollected ? R.string.collect_already : R.string.collect;
        mJoyShare.getAdapter().notifyItemChanged(KCollectionIndex);
        if (isCollected) {
            // The collected URL is built from the guide id with the "_copy_android" suffix and
            // stored with the guide title.
            mCollectUrlUtil.exeAddCollectAction(ShareConst.getShareTopicUrlById(mMicroGuideDetail.getId(), "_copy_android"), mMicroGuideDetail.getTitle());
        } else {
            mCollectUrlUtil.exeDelCollectAction();
        }
    }

    @Override
	protected void initContentView() {
		// The header holds the static guide info and is filled once by setHeadView.
		mHeadView = LayoutInflater.from(this).inflate(R.layout.view_dest_micro_guide_detail_head, null);
		getListView().addHeaderView(mHeadView);
		getListView().addFooterView(ViewUtil.inflateSpaceViewBydp(16));
		getListView().setBackgroundColor(getResources().getColor(android.R.color.white));
		getListView().setAdapter(mAdapter);
		setSwipeRefreshEnable(false);
		//设置滚动监听
		getListView().setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {}

			@Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                    int totalItemCount) {
				if (topicCover != null && topicCover.getHeight() > 0) {
					// The header's top goes negative while scrolling, so alpha grows with the
					// fraction of the cover scrolled away. For example, a cover height of 400 and
					// a top of -100 gives 255 * 0.25 = 63; a top of 0 gives 0.
					int alpha = (int) (255.0 * (-mHeadView.getTop() * 1.0 / topicCover.getHeight()));
					mTitleWidget.exchangeAlpha(alpha);
				}
			}
		});
	}

	@Override
	protected Request<MicroGuideDetail> getRequest() {
		// The first load uses the base class's paging start and limit.
		return getXListViewRequest(getPageStartIndex(), getPageLimit());
	}

	@Override
	protected Request<MicroGuideDetail> getXListViewRequest(int pageStart, int pageLimit) {
		// The query carries the user token, guide id, page range and push URL; the push URL is
		// null unless startActivityByPush was given one.
		return QyerReqFactory.newGet(//
				HttpApi.URL_GET_MGUID_DETAIL, //
				MicroGuideDetail.class, //
				MicroGuideHtpUtil.getMicroGuideDetailParams(QaApplication.getUserManager().getUserToken(), mTopicDetailId, pageStart, pageLimit, getIntent().getStringExtra("pushUrl")), //
				MicroGuideHtpUtil.getBaseHeader() //
		);
	}

	@Override
	protected List<MicroGuideDetailItem> getListOnInvalidateContent(MicroGuideDetail data) {
		// Keeps the latest response for sharing, collecting and the map.
		mMicroGuideDetail = data;
		//静态数据只显示一次
		if (getCurrentPageIndex() == 1) {
			setHeadView(data);
		}
		mTitleWidget.setText(data.getTitle());
		// The base class shows this POI list.
		return data.getPois();
	}

	private void registerReceiver() {
		// Registration failures are swallowed and printed only in debug builds.
		try {
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("android.qa.intent.action.planto.update");
			registerReceiver(mReceiver, intentFilter);
		} catch (Exception e) {
			if (LogMgr.isDebug()) {
				e.printStackTrace();
			}
		}
	}

	private void unRegisterReceiver() {
		try {
			unregisterReceiver(mReceiver);
		} catch (Exception e) {
			if (LogMgr.isDebug()) {
				e.printStackTrace();
			}
		}
	}

	private void startMapActivity() {
		// The map only gets items whose mapstatus is true, built from what the adapter currently
		// holds.
		if (mAdapter.getData() == null) {
			return;
		}
		ArrayList<PoiDetail> poiList = new ArrayList();
		for (MicroGuideDetailItem item : mAdapter.getData()) {
			if (item.isMapstatus()) {
				PoiDetail poiDetaill = new PoiDetail();
				// A non-numeric id becomes -1.
				poiDetaill.setId(NumberUtil.parseInt(item.getId(), -1));
				poiDetaill.setPhoto(item.getPhoto());
				poiDetaill.setChinesename(item.getChinesename());
				poiDetaill.setEnglishname(item.getEnglishname());
				poiDetaill.setLat(item.getLat());
				poiDetaill.setLng(item.getLng());
				poiDetaill.setGrade(item.getRecommandstar());
				poiDetaill.setBeentocounts(item.getBeenstr());
				// Items marked want-go get cateid 0 and all others get 2.
				poiDetaill.setCateid(item.isPlanto() ? 0 : 2);
				poiList.add(poiDetaill);
			}
		}
		MapActivity.startActivityForPoiList(this, poiList, getString(R.string.micro_guide));
	}

	/**
	 * A matching item gets the broadcast state and the list is redrawn. The id is kept after a
	 * match, so the next restart applies it again; it is cleared only when no loaded item matches.
	 */
	private void updatePoiListPlanToIfChanged() {
		if (TextUtil.isEmpty(mPlantoActionId)) {
			return;
		}
		List<MicroGuideDetailItem> items = mAdapter.getData();
		if (CollectionUtil.isEmpty(items)) {
			return;
		}
		for (int i = 0; i < items.size(); i++) {
			MicroGuideDetailItem item = items.get(i);
			if (mPlantoActionId.equals(item.getId())) {
				item.setPlanto(mPlantoActionFlag);
				mAdapter.notifyDataSetChanged();
				return;
			}
		}
		mPlantoActionId = "";
	}

	private void setHeadView(final MicroGuideDetail mMicroGuideDetail) {

		View rlMicroGuideDiv = mHeadView.findViewById(R.id.rlMicroGuideDiv);
		TextView tvCount = (TextView) rlMicroGuideDiv.findViewById(R.id.tvMicroGuideDetailCount);
		TextView tvUserName = (TextView) rlMicroGuideDiv.findViewById(R.id.tvMicroGuideDetailUserName);
		TextView tvTitle = (TextView) rlMicroGuideDiv.findViewById(R.id.tvMicroGuideDetailTitle);
		TextView tvContent = (TextView) rlMicroGuideDiv.findViewById(R.id.tvMicroGuideDetailContent);
		View left_mark = rlMicroGuideDiv.findViewById(R.id.ivLeftMark);
		// The title is indented by the width of the left mark view. Before the header is laid out,
		// getWidth returns 0.
		tvTitle.setPadding(left_mark.getWidth(), 0, 0, 0);
		topicCover = (FrescoImageView) rlMicroGuideDiv.findViewById(R.id.ivMicroGuideDetailPic);
		FrescoImageView ivUserHead = (FrescoImageView) rlMicroGuideDiv.findViewById(R.id.ivMicroGuideDetailUserHead);
		// The cover is loaded at screen width and at its layout height.
		topicCover.resize(mMicroGuideDetail.getPhoto(), DeviceUtil.getScreenWidth(), topicCover.getLayoutParams().height);
		ivUserHead.resize(mMicroGuideDetail.getAvatar(), ivUserHead.getLayoutParams().width, ivUserHead.getLayoutParams().height);
		ivUserHead.setOnClickListener(new View.OnClickListener() {
			@Override
            public void onClick(View view) {
				// The guide passed in here, not the field, supplies the user id for the profile
				// screen.
				UserProfileActivity.startActivity(MicroGuideJnDetailActivity.this, mMicroGuideDetail.getUser_id());
			}
		});
		tvCount.setText(mMicroGuideDetail.getCount());
		tvUserName.setText(mMicroGuideDetail.getUsername());
		tvTitle.setText(mMicroGuideDetail.getTitle());
		tvContent.setText(mMicroGuideDetail.getDescription());
	}

	private void onListItemViewClick(int position, View v) {
		// Stored in a field so that onActivityResult can replay a want-go toggle after login.
		ttp = mAdapter.getItem(position);
		if (ttp == null) {
			return;
		}
		// The want-go button toggles the state; a tap anywhere else on the row opens the POI
		// detail.
		if (v.getId() == R.id.vUserWantGo) { //已想去
			onWantGoViewClick(ttp, v);
		} else {
			PoiDetailActivity.startActivity(this, ttp.getId());
		}
	}

	/**
	 * 已想去点击事件
	 */
	private void onWantGoViewClick(final MicroGuideDetailItem item, View v) {
		// When offline, nothing changes and only a toast is shown.
		if (DeviceUtil.isNetworkDisable()) {
			showToast(R.string.toast_common_network_failed_try);
			return;
		}
		if (QaApplication.getUserManager().isLogin()) {
			//直接修改状态，用户等待
			v.setSelected(!item.isPlanto());
			executeWantgoHttpTask(item);
		} else {
			LoginActivity.startLoginActivityForResult(this, REQUEST_CODE_LOGIN);
		}
	}

	//已想去和删除想去共用
	private void executeWantgoHttpTask(final MicroGuideDetailItem ttp) {
		// An item already marked want-go is removed; otherwise it is created. For example,
		// isPlanto false sends a create and then sets it true.
		if (ttp.isPlanto()) {
			request = QyerReqFactory.newPost(//
					HttpApi.URL_POI_FOOTPRINT_REMOVE, //
					Object.class, //
					DestPoiHtpUtil.getPoiFootprintPlantoRemove(QaApplication.getUserManager().getUser().getAccessToken(), ttp.getId()), //
					DestPoiHtpUtil.getBaseHeader() //
			);
		} else {
			request = QyerReqFactory.newPost(//
					HttpApi.URL_POI_FOOTPRINT_CREATE, //
					Object.class, //
					DestPoiHtpUtil.getPoiFootprintPlantoCreate(QaApplication.getUserManager().getUser().getAccessToken(), ttp.getId()), //
					DestPoiHtpUtil.getBaseHeader() //
			);
		}
		// The state is flipped before the response arrives, so both callbacks read the attempted
		// new state.
		ttp.setPlanto(!ttp.isPlanto());
		mAdapter.notifyDataSetChanged();

		JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<Object>() {
			@Override
			public void call(Object response) {
				// Tells other screens about the new state. This activity's own receiver also
				// records it, and onRestart reapplies the same value.
				QaIntentUtil.sendPoiPlantoUpdateBroadcast(MicroGuideJnDetailActivity.this, ttp.getId(), ttp.isPlanto());
				// After the flip, true means the add just succeeded.
				if (ttp.isPlanto()) {
					ToastUtil.showToast(R.string.toast_collect_already);
					if(getIntent().getBooleanExtra("isOnWay",false)){
						onUmengEvent("otwPoiListClickWantTo");
					}
				}
			}
		}, new QyerErrorAction() {
			@Override
			public void call(Throwable throwable) {
				super.call(throwable);

			}

			@Override
			public void call(JoyError error) {
				super.call(error);
				// If an add failed, a server-defined error shows "already collected" and any other
				// error shows "create failed". If a remove failed, a server-defined error shows no
				// toast and any other error shows "already collected"; a toastResId of 0 means no
				// toast.
				int toastResId = 0;
				if (ttp.isPlanto()) {
					toastResId = error.isServerDefinedError() ? R.string.toast_collect_already : R.string.toast_collect_create_failed;
				} else {
					toastResId = error.isServerDefinedError() ? 0 : R.string.toast_collect_already;
				}
				if (toastResId > 0) {
					showToast(toastResId);
				}

				//非服务器定义的错误，恢复状态
				if (!error.isServerDefinedError()) {
					// Non-server errors undo the early flip; server-defined errors keep the new
					// state.
					ttp.setPlanto(!ttp.isPlanto());
					mAdapter.notifyDataSetChanged();
				}
			}
		});
	}

	private void onReceiveBroadcast(Intent intent) {
		// Only planto update broadcasts are handled, reading the poiId and plantoState extras.
		if (intent.getAction().equals("android.qa.intent.action.planto.update")) {
			mPlantoActionId = intent.getStringExtra("poiId");
			mPlantoActionFlag = intent.getBooleanExtra("plantoState", false);
		}
	}

	/**
	 * @param topicPushUrl push的url，通知栏 跳转或者通过url跳转
	 */
	public static void startActivityByUrl(Activity activity, String topicPushUrl) {
		// The last path segment of the URL is used as the guide id, so a path ending in /123 gives
		// "123". The id stays empty if parsing throws.
		String id = "";
		try {
			id = Uri.parse(topicPushUrl).getLastPathSegment();
		} catch (Exception e) {
		}
		// No push URL is forwarded from here, so the detail request gets null for it.
		startActivityByPush(activity, id, null);
	}

    public static void startActivityFromCollect(Activity activity, String topicPushUrl, String collectId) {
        String id = "";
        try {
            id = Uri.parse(topicPushUrl).getLastPathSegment();
        } catch (Exception e) {
        }
        // No pushUrl is set. The collectId makes the share sheet start in the collected state.
        Intent intent = new Intent(activity, MicroGuideJnDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("collectId", collectId);
        activity.startActivity(intent);
    }

    public static void startActivity(Activity activity, String id) {
        startActivityByPush(activity, id, null);
    }

    /**
     * 行中进入
     */
    public static void startActivity4OnWay(Activity activity, String id) {
        Intent it = new Intent(activity, MicroGuideJnDetailActivity.class);
        it.putExtra("id", id);
        // With isOnWay set, a successful want-go add also logs an analytics event.
        it.putExtra("isOnWay", true);
        activity.startActivity(it);
    }

    public static void startActivityByPush(Activity activity, String id, String topicPushUrl) {
        Intent it = new Intent(activity, MicroGuideJnDetailActivity.class);
        it.putExtra("id", id);
        // The push URL is sent along with every detail request for this screen.
        it.putExtra("pushUrl", topicPushUrl);
        activity.startActivity(it);
    }

}
