/*
 * Shows the user's favorites of other kinds as a paged list and lets the user open or delete each
 * one. Every page comes from one GET request built in getXListViewRequest, and the base fragment
 * receives the entries through getListOnInvalidateContent. A tap opens a screen chosen by the
 * item's URL or type code. A long press opens a confirm dialog that sends a delete POST. When that
 * POST returns a non-null result, the row is removed from the adapter and the empty view is shown
 * if no rows remain.
 */
package com.torbelio.android.jinnang.activity.user;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.adapter.OnItemViewLongClickListener;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvFragment;
import com.torbelio.android.jinnang.activity.bbs.ask.AskDetailActivity;
import com.torbelio.android.jinnang.activity.deal.BookingHotelActivity;
import com.torbelio.android.jinnang.activity.deal.CtripTicketActivity;
import com.torbelio.android.jinnang.activity.deal.DealAllEmptyWidget;
import com.torbelio.android.jinnang.activity.dest.MicroGuideJnDetailActivity;
import com.torbelio.android.jinnang.activity.webview.SubjectDetailActivity;
import com.torbelio.android.jinnang.adapter.user.UserFavAdapter;
import com.torbelio.android.jinnang.bean.common.ResultJsonBean;
import com.torbelio.android.jinnang.bean.user.OtherFav;
import com.torbelio.android.jinnang.bean.user.UserFavOther;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.UserHtpUtil;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil;
import com.torbelio.android.jinnang.utils.EmptyViewUtil;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.jinnang.window.dialog.QaConfirmDialog;
import com.torbelio.android.lib.QyerErrorAction;

import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

public class UserFavOtherFragment extends QaHttpFrameXlvFragment<UserFavOther> {

	/**
	 * Built in initContentView and shared by the click handlers and the delete callback, which
	 * removes rows from it.
	 */
	UserFavAdapter adapter;
	/**
	 * Created in initContentView, so showEmptyTip and hideEmptyTip work only after that method has
	 * run.
	 */
	private DealAllEmptyWidget mContentEmptyView;
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setContentListView();
		launchRefreshOnly();
	}

	@Override
	protected void showEmptyTip() {
		showView(mContentEmptyView.getContentView());
	}

	@Override
	protected void hideEmptyTip() {
		hideView(mContentEmptyView.getContentView());
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initContentView() {
		adapter = new UserFavAdapter();
		adapter.setOnItemViewClickListener(new OnItemViewClickListener() {
			@Override
			public void onItemViewClick(int position, View clickView) {
				// The URL check comes before the type switch, so an item of type 1 whose URL
				// contains the checked host opens the ticket screen, not hotel booking.
				int type = adapter.getItem(position).getType();
				OtherFav o = adapter.getItem(position);
				String url = o.getUrl();
				// Every target screen receives the favorite's numeric id as a decimal string, e.g.
				// id 42 becomes "42".
				String cln_id = Integer.toString(o.getId());
				if(TextUtil.isNotEmpty(url) && url.contains("m.ctrip.com")){
					CtripTicketActivity.startActivityFromCollect(getActivity(), cln_id);
				}else{
					// Only codes 1, 2, 3 and 5 have their own screen; 4 and every other value fall
					// to the URL-based default.
					switch (type) {
						case 1:
							BookingHotelActivity.startActivityFromCollect(getActivity(), url, cln_id, false);
							break;
						case 2:
							SubjectDetailActivity.startActivityFromCollect(getActivity(), url, cln_id);
							break;
						case 3:
							MicroGuideJnDetailActivity.startActivityFromCollect(getActivity(), url, cln_id);
							break;
						case 5:
							AskDetailActivity.startActivityFromCollect(getActivity(), url, cln_id);
							break;
						default:
							ActivityUrlUtil.startActivityFromCollect(getActivity(), url, cln_id);
							break;
					}
				}
			}
		});
		adapter.setOnItemViewLongClickListener(new OnItemViewLongClickListener() {
			@Override
			public void onItemViewLongClick(int position, View clickView) {
				OtherFav of = adapter.getItem(position);
				// The numeric id serves twice: it builds the delete request parameters and it
				// picks the row that removeById drops after success.
				showDelDialog(of.getId());
			}
		});
		setAdapter(adapter);
		setSwipeRefreshEnable(true);
		initContentEmptyView();
	}

	private void initContentEmptyView() {
		// The icon and the no-favorites message are shown here; the two empty strings leave those
		// slots blank.
		mContentEmptyView = EmptyViewUtil.createEmptyView(getActivity()
				, R.drawable.ex_ic_public_disable, "", "",
				getResources().getString(R.string.no_fav_content),0);
		// Gives the empty view an opaque white background.
		mContentEmptyView.getContentView().setBackgroundResource(android.R.color.white);
		// Hidden from the start; only showEmptyTip makes it visible.
		hideView(mContentEmptyView.getContentView());
		getFrameView().addView(mContentEmptyView.getContentView());
	}

	@Override
	protected Request<UserFavOther> getRequest() {
		// The first page reuses the same builder as later pages, starting from the base fragment's
		// current start index and page limit.
		return getXListViewRequest(getPageStartIndex(), getPageLimit());
	}

	@Override
	protected Request<UserFavOther> getXListViewRequest(int nextPageStartIndex, int pageLimit) {
		// The request carries the paging values plus the shared base header, and its response is
		// parsed into UserFavOther.
		return QyerReqFactory.newGet(HttpApi.URL_USER_FAVORITE_OTHER, UserFavOther.class, UserHtpUtil.getFavOtherWithoutHotelParams(nextPageStartIndex, pageLimit), UserHtpUtil.getBaseHeader());
	}

	@Override
	protected List<?> getListOnInvalidateContent(UserFavOther result) {
		return result.getList();
	}

	private void executeDeleteHttpTask(final int id) {
		// When offline the user gets a toast and no request is sent; the row stays in the list.
		if (DeviceUtil.isNetworkDisable()) {
			showToast(R.string.toast_common_no_network);
		} else {
			QyerRequest<ResultJsonBean> request = QyerReqFactory.newPost(UserHtpUtil.URL_USER_COLLECTION_DELETE, ResultJsonBean.class, UserHtpUtil.delFavOtherParams(id), UserHtpUtil.getBaseHeader());

			// The "deleting" toast appears at subscription, before any response arrives.
			JoyHttp.getLauncher().launchRefreshOnly(request)
					.doOnSubscribe(new Action0() {
						@Override
						public void call() {
							showToast(R.string.toast_delete_ing);
						}
					})
					.subscribe(new Action1<ResultJsonBean>() {
						@Override
						public void call(ResultJsonBean resultJsonBean) {
							// Any non-null response counts as success, whatever its content; a
							// null response changes nothing and shows no toast.
							if (null != resultJsonBean) {
								adapter.removeById(id);
								adapter.notifyDataSetChanged();
								// Once the last row is gone, the list is hidden and the empty view
								// shown without reloading.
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

	public void showDelDialog(final int id){
		// The delete runs only from the confirm button, and the dialog is dismissed before the
		// request starts.
		QaConfirmDialog dialog = QaDialogUtil.getCommonDeleteDialog(getActivity(), new QaBaseDialog.OnViewClickListener() {
			@Override
			public void onViewClick(QaBaseDialog dialog, View v) {
				dialog.dismiss();
				executeDeleteHttpTask(id);
			}
		});
		dialog.show();
	}

	public static UserFavOtherFragment instantiate(FragmentActivity activity) {
		// Created with no argument bundle, so the fragment needs nothing passed in before it
		// loads.
		return (UserFavOtherFragment) Fragment.instantiate(activity, UserFavOtherFragment.class.getName());
	}
}
