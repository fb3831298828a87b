/*
 * Lists the user's favourite deals page by page, 20 per page. When the server offers more than one
 * destination, a horizontal destination bar filters the list. Each request sends currentPos, which
 * a destination click changes before reloading. A long-press opens a confirm dialog that carries
 * the deal id in its tag. Confirming posts a delete, removes the matching row by id on success,
 * and broadcasts the change. Recommendations from the response are attached to the adapter when a
 * page comes back short.
 */
package com.torbelio.android.jinnang.activity.deal;

import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.adapter.OnItemViewLongClickListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.ixletro.http.volley.toolbox.JsonObjectRequest;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvFragment;
import com.torbelio.android.jinnang.adapter.deal.FavoriteDealAdapter;
import com.torbelio.android.jinnang.adapter.user.FavoriteDealDestAdapter;
import com.torbelio.android.jinnang.bean.user.UserFavorInfo;
import com.torbelio.android.jinnang.httptask.CommonResultJsonUtil;
import com.torbelio.android.jinnang.httptask.DealHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.utils.EmptyViewUtil;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.utils.QaIntentUtil;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.jinnang.window.dialog.QaConfirmDialog;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.android.order.bean.deal.DealItem;

import java.util.List;

import org.json.JSONObject;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 特价收藏
 * 
 */
public class UserFavDealFragment extends QaHttpFrameXlvFragment<UserFavorInfo> {

	/**
	 * This is the destination filter sent with every list request. It starts empty and is only
	 * replaced by a non-null value from a destination click.
	 */
	private String currentPos = "";
	private RecyclerView mRvDests;

	private FavoriteDealAdapter mAdapter;
	private FavoriteDealDestAdapter mDestAdapter;
	/**
	 * Created lazily on the first long-press and reused. The deal id to delete travels in the
	 * dialog's tag.
	 */
	private QaConfirmDialog mDelDialog;
	/**
	 * Holds the position from the last long-press; the delete callback finds its row by deal id.
	 */
	private int delPosition;
	/**
	 * Holds the recommendations from the latest response until invalidateXListView decides to show
	 * them.
	 */
	private List<DealItem> mRecommendData;
	private DealAllEmptyWidget mContentEmptyView;

	public static UserFavDealFragment instantiate(FragmentActivity activity) {
		return (UserFavDealFragment) Fragment.instantiate(activity, UserFavDealFragment.class.getName());
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setContentListView();
		getFrameView().setBackgroundColor(Color.WHITE);
		setPageLimit(20);
		// The page limit is set before the first load, so the first request already asks for 20
		// rows.
		launchRefreshOnly();
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initContentView() {
		mAdapter = new FavoriteDealAdapter(getActivity());
		getListView().setAdapter(mAdapter);
		addFooterView(ViewUtil.inflateSpaceViewBydp(10));
		initContentEmptyView();

		mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
			@Override
			public void onItemViewClick(int position, View clickView) {
				DealItem item = mAdapter.getItem(position);
				if (item != null) {
					// Opens the deal by both its id and its URL. A null item at the position is
					// ignored.
					DealDetailActivity.startActivityForDealFilter(getActivity(), item.getId(), item.getUrl());
				}
			}
		});

		mAdapter.setOnItemViewLongClickListener(new OnItemViewLongClickListener() {
			@Override
			public void onItemViewLongClick(int position, View clickView) {
				showDelDialog(position);
			}
		});
	}

	@Override
	protected Request<UserFavorInfo> getRequest() {
		return getXListViewRequest(getPageStartIndex(), getPageLimit());
	}

	@Override
	protected Request<UserFavorInfo> getXListViewRequest(int nextPageStartIndex, int pageLimit) {
		// The destination filter and the base headers are sent on every page, so changing
		// currentPos only takes effect on the next request built.
		return QyerReqFactory.newGet(HttpApi.URL_USER_FAVORITE_DEAL_LIST, UserFavorInfo.class,
				DealHtpUtil.getFavoriteListParams(nextPageStartIndex, currentPos, pageLimit),
				DealHtpUtil.getBaseHeader());
	}

	@Override
	protected boolean invalidateContent(UserFavorInfo result) {
		// The destination bar and recommendations are updated before super runs. Any list update
		// during the super call therefore sees this response's recommendations.
		addDestinationView(result.getSelection());
		mRecommendData = result.getRecommend();
		return super.invalidateContent(result);
	}

	@Override
	protected void invalidateXListView(List<?> result, boolean isAddAll) {
		// A page with fewer rows than the limit is treated as the last one and shows
		// recommendations; for example, 7 rows against a limit of 20. A full page of 20 leaves the
		// previous recommendation data untouched.
		if (CollectionUtil.size(result) < getPageLimit()) {
			mAdapter.setRecommendData(mRecommendData);
		}
		super.invalidateXListView(result, isAddAll);
	}

	@Override
	protected List<?> getListOnInvalidateContent(UserFavorInfo result) {
		return result.getList();
	}

	@Override
	protected void showEmptyTip() {
		// Switches the custom empty widget built in initContentEmptyView on and off, instead of
		// using the base class's default tip.
		showView(mContentEmptyView.getContentView());
	}

	@Override
	protected void hideEmptyTip() {
		hideView(mContentEmptyView.getContentView());
	}

	private void executeDelFavoriteDeal(final String dealId) {
		// This is a POST to the delete endpoint with the deal id as parameters and the same base
		// headers as the list request.
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, HttpApi.URL_USERDEAL_FAVORITE_DEL);
		request.setParams(DealHtpUtil.getFavDealAddOrDelParams(dealId));
		request.setHeaders(DealHtpUtil.getBaseHeader());
		// The response is handled by the deal id passed here, and the row to remove is found by
		// this id.
		JoyHttp.getLauncher().launchRefreshOnly(request).doOnSubscribe(new Action0() {
			@Override
			public void call() {
				showToast(R.string.toast_delete_ing);
			}
		}).subscribe(new Action1<JSONObject>() {
			@Override
			public void call(JSONObject jsonObject) {
				// The id captured here, not a stored position, identifies the row, so a list
				// reloaded in the meantime still finds the right deal.
				callbackParseFavDelResponse(jsonObject, dealId);
			}
		}, new QyerErrorAction() {
			@Override
			public void call(Throwable t) {
				super.call(t);
			}

			@Override
			public void call(JoyError error) {
				super.call(error);
				// After the base error handling, the error also goes to the fragment's own HTTP
				// failure handling.
				onHttpFailed(error);
			}
		});
	}

	private void callbackParseFavDelResponse(JSONObject jsonObject, String dealId) {
		boolean isSuccess = CommonResultJsonUtil.parseCommonResult(jsonObject);

		if (isSuccess) {
			// The row is looked up again by id. If it is no longer listed (result -1), nothing is
			// removed but the broadcast still goes out.
			int position = findDealPosition(dealId);
			if (position >= 0) {
				onFavoriteDelSuccess(position);
			}
			QaIntentUtil.sendDealFavoriteUpdateBroadcast(getActivity(), dealId, false);
		} else {
			// A failed result in the response body shows the no-network toast, and the list is
			// left unchanged.
			showToast(R.string.toast_common_no_network);
		}
	}

	private int findDealPosition(String dealId) {
		// This is a linear scan that returns the first row whose id equals dealId, or -1 when none
		// matches.
		for (int i = 0; i < mAdapter.getCount(); i++) {
			DealItem item = mAdapter.getItem(i);
			if (item != null && dealId.equals(item.getId())) {
				return i;
			}
		}
		return -1;
	}

	private void onFavoriteDelSuccess(int position) {
		mAdapter.remove(position);
		mAdapter.notifyDataSetChanged();
		// When the last row is removed, the list is hidden and the empty widget shown, without a
		// reload.
		if (mAdapter.isEmpty()) {
			showEmptyTip();
			ViewUtil.hideView(getListView());
		}
	}

	private void showDelDialog(int position) {
		// The click listener is bound once. It reads the id from the dialog's tag and clears the
		// tag, so each confirm deletes the deal shown in that dialog.
		if (mDelDialog == null) {
			mDelDialog = QaDialogUtil.getConfirmDialog(getActivity(), R.string.r_u_sure_cacel_deal_favorited,
					new QaBaseDialog.OnViewClickListener() {
						@Override
						public void onViewClick(QaBaseDialog dialog, View v) {
							dialog.dismiss();
							executeDelFavoriteDeal(dialog.getTag().toString());
							dialog.setTag(null);
						}
					});
		}
		delPosition = position;
		DealItem item = mAdapter.getItem(position);
		// While the dialog is already open, another long-press does not change its tag, so the
		// first deal chosen stays the one to delete.
		if (item != null && !mDelDialog.isShowing()) {
			mDelDialog.setTag(item.getId());
			mDelDialog.show();
		}
	}

	private void addDestinationView(List<String> selection) {
		// The bar is only built or updated when there are at least two destinations. With one or
		// none, an existing bar keeps its earlier entries.
		if (CollectionUtil.size(selection) > 1) {
			if (mRvDests == null) {
				mRvDests = new RecyclerView(getActivity());
				mRvDests.setBackgroundColor(getResources().getColor(R.color.ql_bg_app_main));
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(44));
				mRvDests.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
				getFrameView().addView(mRvDests, params);
				// The top padding is 44 dp minus one pixel, so the list overlaps the bar's bottom
				// pixel; for example, at density 3 this gives 132 - 1 = 131 px.
				getFrameView().setPadding(0, DensityUtil.dip2px(44) - 1, 0, 0);

				mDestAdapter = new FavoriteDealDestAdapter();
				mRvDests.setAdapter(mDestAdapter);

				mDestAdapter.setOnItemClickListener(new OnItemClickListener<String>() {
					@Override
					public void onItemClick(int position, View v, String pos) {
						// The highlight is updated and the filter stored before the reload, and
						// then the list scrolls back to the first row.
						mDestAdapter.mSelectedPosition = position;
						mDestAdapter.notifyDataSetChanged();
						if (pos != null) {
							currentPos = pos;
						}
						launchRefreshOnly();
						getListView().setSelection(0);
					}
				});
			}
			mDestAdapter.setData(selection);
			mDestAdapter.notifyDataSetChanged();
		}

	}

	private void initContentEmptyView() {
		// The empty widget is created hidden and added once to the frame view. showEmptyTip and
		// hideEmptyTip then only toggle its visibility.
		mContentEmptyView = EmptyViewUtil.createEmptyView(getActivity(), R.drawable.ex_ic_public_disable, "", "",
				getResources().getString(R.string.no_fav_content), 0);
		mContentEmptyView.getContentView().setBackgroundResource(android.R.color.white);
		hideView(mContentEmptyView.getContentView());
		getFrameView().addView(mContentEmptyView.getContentView());
	}

}
