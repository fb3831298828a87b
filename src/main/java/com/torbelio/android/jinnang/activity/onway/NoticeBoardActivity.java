/*
 * Shows a city's notice-board posts as a paged list of 20 per page, loaded for the city id passed
 * in the intent. Tapping a post's user opens that user's profile, tapping a row opens the post's
 * detail screen for a result, and a floating edit button opens the publish screen or the login
 * screen. Results from these screens update the list in place: a deleted post is removed, new
 * comments raise the shown count, and a new post reloads the list and is also sent to the topic
 * through the IM manager. mDetailPosition links a row tap to the detail result that comes back.
 */
package com.torbelio.android.jinnang.activity.onway;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.listener.OnTouchGestureListener;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvActivity;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.activity.user.UserDetailTaActivity;
import com.torbelio.android.jinnang.adapter.onway.NoticeBoardAdapter;
import com.torbelio.android.jinnang.bean.onway.NoticeBoard;
import com.torbelio.android.jinnang.httptask.OnWayHtpUtil;
import com.torbelio.android.jinnang.view.QaFloatView;
import com.torbelio.android.lib.httptask.HttpFrameParams;

import java.util.List;

/**
 * <p>
 * Description:通知墙
 */
public class NoticeBoardActivity extends QaHttpFrameXlvActivity<List<NoticeBoard>> {

    /**
     * Key under which startActivity stores the city id; initData reads it into mCityId, and every
     * list request uses that id.
     */
    protected static final String EXTRA_STRING_CITY_ID = "EXTRA_STRING_CITY_ID";
    public static final String EXTRA_STRING_BEAN_NOTICE_BOARD = "wall"; // 关联的通知墙
    /**
     * These request codes let onActivityResult tell a result from the publish screen apart from
     * one from a post's detail screen.
     */
    private static final int CODE_REQUEST_PUBLISH = 3;
    private static final int CODE_REQUEST_WALL_DETAIL = 4;
    public static final String EXTRA_BOOLEAN_IS_DELETE = "deletedetail";
    public static final String EXTRA_INT_COMMENT_COUNT = "commentcount";

    private String mCityId;
    private NoticeBoardAdapter mAdapter;

    private QaFloatView mFloatBtnEdit;
    /**
     * Guards showFloatButton so the button is added to the frame view only once, since adding a
     * view that already has a parent throws IllegalStateException.
     */
    private boolean mFloatBtnIsShowOn = false; // 是否正在显示


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentListView();

        setPageLimit(20);
        // The limit of 20 is set before the first page is requested so that this first request
        // already uses it.
        executeFrameRefresh();
    }

    @Override
    protected HttpFrameParams getXListViewHttpParams(int nextPageStartIndex, int pageLimit) {
        // Load-more request: the frame supplies the next start index and the page limit, for
        // example start 20 with limit 20 for the second page.
        return new HttpFrameParams(OnWayHtpUtil.getWallList(mCityId, String.valueOf(pageLimit), String.valueOf(nextPageStartIndex)), NoticeBoard.class);
    }

    @Override
    protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
        // Request for the first page and for refreshes, built from the frame's current start index
        // and the limit of 20.
        return new HttpFrameParams(OnWayHtpUtil.getWallList(mCityId, String.valueOf(getPageLimit()), String.valueOf(getPageStartIndex())), NoticeBoard.class);
    }

    @Override
    protected void initData() {
        mCityId = getIntent().getStringExtra(EXTRA_STRING_CITY_ID);
        mAdapter = new NoticeBoardAdapter();
        // Handles taps on a view inside a row by opening the post author's profile; a null item at
        // that position is skipped.
        mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {

            @Override
            public void onItemViewClick(int position, View v) {
                NoticeBoard noticeBoard = mAdapter.getItem(position);
                if (null != noticeBoard) {
                    UserDetailTaActivity.startActivity(NoticeBoardActivity.this, noticeBoard.getUser_id());
                }
            }
        });
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack(R.string.city_notice_board);
    }

    @Override
    protected void initContentView() {
        addHeaderView(ViewUtil.inflateSpaceViewBydp(8));
        setLoadMoreFooterView(ViewUtil.inflateSpaceViewBydp(8));
        setAdapter(mAdapter);
        getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row taps are shifted by two to turn the ListView position into an adapter index,
                // so list position 2 opens adapter item 0.
                callbackOnItemViewClick(position - 2);
            }
        });
        initFloatBtnPublish();
    }

    @Override
    protected boolean invalidateContent(List<NoticeBoard> result) {
        // The edit button is added once list content arrives, not when the screen is created.
        showFloatButton();
        return super.invalidateContent(result);
    }

    private void initFloatBtnPublish() {
        mFloatBtnEdit = new QaFloatView(this);
        mFloatBtnEdit.setImageResource(R.drawable.ic_edit);
        mFloatBtnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A user who is not logged in is sent to login instead, so no publish result comes
                // back for that tap.
                if (QaApplication.getUserManager().isLogin()) {
                    startActivityForResult(NoticeBoardPublishActivity.newIntent(NoticeBoardActivity.this, mCityId), CODE_REQUEST_PUBLISH);
                } else {
                    LoginActivity.startActivity(NoticeBoardActivity.this);
                }
            }
        });
        getListView().setOnTouchListener(new OnTouchGestureListener() {
            @Override
            public void onGestureChanged(int gestureAction) {
                // Gesture code 2 shows the button, code 1 hides it, and any other code leaves it
                // as it is.
                if (gestureAction == 2) {
                    mFloatBtnEdit.show();
                } else if (gestureAction == 1) {
                    mFloatBtnEdit.hide();
                }
            }
        });
    }

    private void showFloatButton() {
        if (null != mFloatBtnEdit && !mFloatBtnIsShowOn) {
            mFloatBtnIsShowOn = true;
            getFrameView().addView(mFloatBtnEdit);
        }
    }

    private void callbackOnItemViewClick(int position) {
        // The position is stored before the detail screen opens so that updateAdapterValues can
        // find the same row when the result returns.
        mDetailPosition = position;
        NoticeBoard data = mAdapter.getItem(position);
        NoticeBoardDetailActivity.startActivityForResult(NoticeBoardActivity.this, data, CODE_REQUEST_WALL_DETAIL);
    }




    private int mDetailPosition;//记录点中的是哪一个，以便更新评论数

    private void updateAdapterValues(Intent data) {
        // Deletion takes priority: if the detail screen reports a delete, the comment count in the
        // same result is not read.
        if (data.hasExtra(EXTRA_BOOLEAN_IS_DELETE) && data.getBooleanExtra(EXTRA_BOOLEAN_IS_DELETE, false)) { // 删除了信息
            mAdapter.remove(mDetailPosition);
            mAdapter.notifyDataSetChanged();
        } else {//增加评论
            if (mDetailPosition != -1 && data.hasExtra(EXTRA_INT_COMMENT_COUNT) && data.getIntExtra(EXTRA_INT_COMMENT_COUNT, 0) != 0) {
                NoticeBoard noticeBoard = mAdapter.getItem(mDetailPosition);
                // total_comments is held as a string, so it is parsed, added to and written back;
                // for example "5" plus 2 new comments gives "7", and a value that is not a decimal
                // integer makes parseInt throw.
                noticeBoard.setTotal_comments(String.valueOf(Integer.parseInt(noticeBoard.getTotal_comments()) + data.getIntExtra(EXTRA_INT_COMMENT_COUNT, 0)));
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as the user backing out, change nothing.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == CODE_REQUEST_WALL_DETAIL) {
                // 更新列表数据
                updateAdapterValues(data);
            } else if (requestCode == CODE_REQUEST_PUBLISH) {
                // The list reloads from the server so the new post appears, and the post taken
                // from the result is passed on to the topic.
                if (data.hasExtra(EXTRA_STRING_BEAN_NOTICE_BOARD)) {
                    executeFrameRefresh();
                    // 把发布的通知墙发送到话题
                    QaApplication.getIMManager().sendWallToTopic((NoticeBoard) data.getSerializableExtra(EXTRA_STRING_BEAN_NOTICE_BOARD));
                }
            }
        }
    }

    /**
     * Launcher that puts the city id into the intent under EXTRA_STRING_CITY_ID, where initData
     * reads it, so the screen loads that city's board.
     */
    public static void startActivity(Activity activity, String cityId) {
        Intent intent = new Intent(activity, NoticeBoardActivity.class);
        intent.putExtra(EXTRA_STRING_CITY_ID, cityId);
        activity.startActivity(intent);
    }
}
