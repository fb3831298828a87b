/*
 * Shows the user's saved articles as a paged list of ten per page, fetched with the user's token.
 * A tap sends the article's URL through the application's URL router, which picks the screen to
 * open. A long press captures delete parameters and shows a confirm dialog, and confirming sends a
 * delete POST whose success removes the row locally. The fragment is registered with EventBus from
 * onActivityCreated until onDestroy, and an RfhEvent of type REF_USER_COLLECT_ZL reloads the list.
 * The empty state is a vertical layout that stacks an entry bar to the article home above the
 * no-favorites message.
 */
package com.torbelio.android.jinnang.activity.user;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.adapter.OnItemViewLongClickListener;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvFragment;
import com.torbelio.android.jinnang.activity.deal.DealAllEmptyWidget;
import com.torbelio.android.jinnang.activity.zhuanlan.ZlHomeActivity;
import com.torbelio.android.jinnang.adapter.user.UserZLArticleAdapter;
import com.torbelio.android.jinnang.bean.user.UserZlArticle;
import com.torbelio.android.jinnang.bean.user.UserZlArticleList;
import com.torbelio.android.jinnang.bean.user.ZhuanLanCollectResult;
import com.torbelio.android.jinnang.event.RfhEvent;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.UserHtpUtil;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.utils.EmptyViewUtil;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.jinnang.window.dialog.QaConfirmDialog;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.qyrouterlibrary.router.MatchListener;
import com.torbelio.qyrouterlibrary.router.TypePool;
import com.torbelio.qyrouterlibrary.router.UrlOption;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 专栏文章
 *
 */
public class UserFavZLArticleFragment extends QaHttpFrameXlvFragment<UserZlArticleList> implements OnItemViewClickListener, OnItemViewLongClickListener {

	/**
	 * Typed as ExAdapter, so both item handlers cast the items they get back to UserZlArticle.
	 */
	ExAdapter adapter;
	String mUid;
	/**
	 * Holds the entry bar and the empty message together; showEmptyTip and hideEmptyTip toggle it
	 * as one unit.
	 */
	private LinearLayout llEmptyContent;
	private DealAllEmptyWidget mContentEmptyView;

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setContentListView();
		launchRefreshOnly();
		// Registration here is paired with the unregister call in onDestroy.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void showEmptyTip() {
		showView(llEmptyContent);
	}

	@Override
	protected void hideEmptyTip() {
		hideView(llEmptyContent);
	}

	@Override
	protected Request<UserZlArticleList> getRequest() {
		return getXListViewRequest(getPageStartIndex(), getPageLimit());
	}

	@Override
	protected Request<UserZlArticleList> getXListViewRequest(int nextPageStartIndex, int pageLimit) {
		// The request sends the current user token together with the paging values, and the
		// response is parsed into UserZlArticleList.
		return QyerReqFactory.newGet(HttpApi.URL_USER_ZHUANLIAN_FAV_LIST, UserZlArticleList.class,
				UserHtpUtil.getUserCollectZLActiclesParams(QaApplication.getUserManager().getUserToken(),nextPageStartIndex, pageLimit), UserHtpUtil.getBaseHeader());
	}

	@Override
	protected void initData() {
		// Unlike the favorites fragment above, this one builds its adapter in initData rather than
		// in initContentView.
		mUid = QaApplication.getUserManager().getUserId();
		adapter = new UserZLArticleAdapter(getActivity());
		adapter.setOnItemViewClickListener(this);
		adapter.setOnItemViewLongClickListener(this);
		setAdapter(adapter);
	}

	@Override
	protected void initContentView() {
		// getRequest reads this value back through getPageLimit when it builds the first page.
		setPageLimit(10);//实际请求时是10
		setSwipeRefreshEnable(true);
		initContentEmptyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregistering stops the bus from delivering events to a destroyed fragment.
		EventBus.getDefault().unregister(this);
	}

	/**
	 * MAIN delivery runs the handler on the UI thread, so doOnRetry can touch views; events that
	 * are null or of other types are ignored.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(RfhEvent event) {
		if (event != null && event.getType() == RfhEvent.REF_USER_COLLECT_ZL) {
			doOnRetry();
		}
	}

	/**
	 * 点击进入专栏首页的入口
	 */
	private View getMoreEnterView() {
		// Reuses a layout whose view ids are named for hotels, then gives it a new height, colour,
		// click action and label.
		View view = ViewUtil.inflateLayout(R.layout.view_fav_hotel_bottom);
		FrameLayout flMoreHotel = (FrameLayout) view.findViewById(R.id.flMoreHotel);
		// The bar spans the full width and has a fixed height of 50 dp, converted to pixels.
		flMoreHotel.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(50)));
		flMoreHotel.setBackgroundColor(getResources().getColor(R.color.qa_text_green_a2f1b7_trans20));
		flMoreHotel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ZlHomeActivity.startActivity(getActivity(), "https://m.torbelio.com/zhuanlan/");
			}
		});
		TextView mTvSeeMoreHotel = (TextView) view.findViewById(R.id.tvMoreHotel);
		// Turns off fake bold so the label is drawn in normal weight.
		mTvSeeMoreHotel.getPaint().setFakeBoldText(false);

		mTvSeeMoreHotel.setText("查看文章首页");
		return view;
	}

	private void initContentEmptyView() {
		// The container is built in code: it fills its parent, stacks children vertically and has
		// an opaque white background.
		llEmptyContent = new LinearLayout(getActivity());
		llEmptyContent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		llEmptyContent.setOrientation(LinearLayout.VERTICAL);
		llEmptyContent.setBackgroundResource(android.R.color.white);

		mContentEmptyView = EmptyViewUtil.createEmptyView(getActivity()
				, R.drawable.ex_ic_public_disable, "", "",
				getResources().getString(R.string.no_fav_content),0);
		// Added first, so the entry bar sits above the empty message.
		llEmptyContent.addView(getMoreEnterView());
		llEmptyContent.addView(mContentEmptyView.getContentView());

		getFrameView().addView(llEmptyContent);
		// Starts hidden and becomes visible only through showEmptyTip.
		hideView(llEmptyContent);
	}

	@Override
	protected List<?> getListOnInvalidateContent(UserZlArticleList result) {
		return result.getList();
	}

	@Override
	public void onItemViewClick(int position, View clickView) {
		// Taps on a null item or on an item without a URL do nothing.
		final UserZlArticle ai = (UserZlArticle) adapter.getItem(position);
		if (ai != null && TextUtil.isNotEmpty(ai.getUrl())) {
			QaApplication.getUrlRouter().doMatch(ai.getUrl(), new MatchListener() {
				@Override
				public boolean callBack(TypePool typePool, UrlOption urlOption, String tagPath) {
					// The router calls this with the matched route, and the boolean from
					// startActivityByHttpUrl is passed back to it.
					return ActivityUrlUtil2.startActivityByHttpUrl(getActivity(), typePool, urlOption, tagPath);
				}
			});
		}
	}

	@Override
	public void onItemViewLongClick(int position, View clickView) {
		final UserZlArticle m = (UserZlArticle) adapter.getItem(position);
		if (m != null) {
			// Parameters are built at long-press time from the token and article id current then,
			// and are sent unchanged once the user confirms.
			Map<String, String> params = UserHtpUtil.getUserZLCollectOption(QaApplication.getUserManager().getUserToken(), m.getArticle_id());
			showDeleteDialog(m, params);
		}
	}

	protected void showDeleteDialog(final UserZlArticle m, final Map<String, String> params) {
		QaConfirmDialog dialog = QaDialogUtil.getCommonDeleteDialog(getActivity(), new QaBaseDialog.OnViewClickListener() {
			@Override
			public void onViewClick(QaBaseDialog dialog, View v) {
				dialog.dismiss();
				// The request is sent only after the dialog has been dismissed.
				executeDeleteHttpTask(m, params);
			}
		});
		dialog.show();
	}

	/**
	 * 删除请求
	 */
	private void executeDeleteHttpTask(final UserZlArticle m, Map<String, String> params) {
		// When offline the user gets a toast and no request is sent.
		if (DeviceUtil.isNetworkDisable()) {
			showToast(R.string.toast_common_no_network);
		} else {
			// The POST sends the parameters captured at long press, with the base header added.
			QyerRequest<ZhuanLanCollectResult> request = QyerReqFactory.newPost(HttpApi.URL_USER_ZHUANLIAN_FAV_DELETE, ZhuanLanCollectResult.class, params, UserHtpUtil.getBaseHeader());

			JoyHttp.getLauncher().launchRefreshOnly(request)
					.doOnSubscribe(new Action0() {
						@Override
						public void call() {
							showToast(R.string.toast_delete_ing);
						}
					})
					.subscribe(new Action1<ZhuanLanCollectResult>() {
						@Override
						public void call(ZhuanLanCollectResult resultJsonBean) {
							// Any non-null response counts as success; a null response leaves the
							// list unchanged and shows no toast.
							if (null != resultJsonBean) {
								// Removes the UserZlArticle object captured at long press, not a
								// row matched by id.
								adapter.remove(m);
								adapter.notifyDataSetChanged();
								if(adapter.isEmpty()){
									hideContent();
									showEmptyTip();
								}
								showToast(R.string.toast_delete_success);
							}
						}
					} ,new QyerErrorAction(){
						@Override
						public void call(Throwable t) {
							super.call(t);
						}

						@Override
						public void call(JoyError error) {
							super.call(error);
							// A cancelled request gets only the base error handling; any other
							// error also shows the delete-failed toast.
							if(!error.isCancelCaused()){
								showToast(R.string.toast_common_delete_failed);
							}
						}
					});
		}
	}

	public static UserFavZLArticleFragment instantiate(FragmentActivity activity) {
		// Created with no argument bundle, because the fragment reads the user's token and id from
		// the application itself.
		return (UserFavZLArticleFragment) Fragment.instantiate(activity, UserFavZLArticleFragment.class.getName());
	}
}
