/*
 * Hosts a destination page for either a city or a country. The fragment goes into the container,
 * and a DestViewModel scoped to this activity is seeded with a Dest built from the launch extras.
 * The static launchers decide the kind: a city id gives flag 0 and a country id flag 1, and that
 * flag later picks the argument order for the bottom bar's post listener. Each change of
 * isDestPostBiuSuccess attaches the share bar at the bottom of the content parent, and that also
 * turns on swipe handling in dispatchTouchEvent, which toggles the bar's full-screen mode.
 * PostNoteEvent messages either add a top progress view wired to the upload, or mark the bar's
 * content as posted.
 */
package com.torbelio.android.jinnang.activity.main.dest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.ixletro.ui.activity.BaseUiActivity;
import com.ixletro.utils.StatusBarUtil;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.dest.model.DestViewModel;
import com.torbelio.android.jinnang.activity.dest.poi.BeenToShareWidget;
import com.torbelio.android.jinnang.activity.main.NotePostWidget;
import com.torbelio.android.jinnang.bean.dest.Dest;
import com.torbelio.android.jinnang.event.PostNoteEvent;
import com.torbelio.android.jinnang.utils.QaAnimUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainDestRvActivity extends BaseUiActivity {
    private String cityId;
    private String countryId;
    private String name;
    private FragmentTransaction fragmentTransaction;
    private DestViewModel destViewModel;
    private BeenToShareWidget bottom;
    private NotePostWidget mPostWidget;//上传游记布局


    @Override
    protected void initData() {
        super.initData();
        // Extras written by the static launchers: "data01" holds a city id, "data02" a country id,
        // "data03" the name.
        cityId = getIntent().getStringExtra("data01");
        countryId = getIntent().getStringExtra("data02");
        name = getIntent().getStringExtra("data03");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_dest_rv);
        transparentStatusBar();

        if (savedInstanceState == null) {
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // The fragment is added on first create only; recreation keeps the restored one.
            fragmentTransaction.add(R.id.container, MainDestRvFragmentTest.newInstance(this, true));
            fragmentTransaction.commit();
        }
        bottom = new BeenToShareWidget(this);
        mPostWidget = new NotePostWidget(this);
        // Builds its Dest from cityId, countryId and name, so initData must already have set them.
        initLiveData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful MainDestActivity.REQ_CODE result with data replaces the destination,
        // using the Dest under "data01"; any other result leaves it unchanged.
        if (null != data && (requestCode == MainDestActivity.REQ_CODE && resultCode == Activity.RESULT_OK)) {

            destViewModel.destModelLiveData.setValue((Dest) data.getSerializableExtra("data01"));
        }
    }

    private void transparentStatusBar() {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        // Layout-fullscreen with layout-stable lets content draw behind the transparent status
        // bar.
        getContentParent().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        StatusBarUtil.setLightMode(this);

    }

    private void initLiveData() {
        destViewModel = ViewModelProviders.of(this).get(DestViewModel.class);
        // A non-empty city id wins. From startActivityForCountry cityId is null, so the Dest gets
        // countryId and flag 1; from startActivityForCity it gets cityId and flag 0.
        destViewModel.destModelLiveData.setValue(new Dest(TextUtil.isEmpty(cityId) ? countryId : cityId, name, "", TextUtil.isEmpty(cityId) ? 1 : 0));
        // Any change, true or false, re-attaches the bottom bar.
        destViewModel.isDestPostBiuSuccess.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                addBottomToPostView();
            }
        });
    }

    public void addBottomToPostView() {
        // Enables the swipe handling in dispatchTouchEvent; until this first runs, swipes are
        // ignored.
        isRefresh = true;
        // Removing first lets repeated calls re-add the same view, since a view that already has a
        // parent cannot be added again.
        getContentParent().removeView(bottom.getContentView());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        getContentParent().addView(bottom.getContentView(), layoutParams);

        // Relies on destModelLiveData holding a Dest, which initLiveData sets before observing.
        bottom.setContent(destViewModel.isDestPostBiuSuccess.getValue(), destViewModel.destModelLiveData.getValue().getName());

        //如果是城市
        if (destViewModel.destModelLiveData.getValue().getFlag() == 0) {
            // For a city (flag 0) the destination id goes in the fourth argument; for a country it
            // goes in the third. The remaining ids are empty.
            bottom.setPostBiuListenerWithParams(destViewModel.destModelLiveData.getValue().getTagId(),
                    destViewModel.destModelLiveData.getValue().getName(), "",
                    destViewModel.destModelLiveData.getValue().getId(), "");
        } else {
            bottom.setPostBiuListenerWithParams(destViewModel.destModelLiveData.getValue().getTagId(),
                    destViewModel.destModelLiveData.getValue().getName(),
                    destViewModel.destModelLiveData.getValue().getId(), "", "");
        }

    }

    private void addPostProgressView() {
        // Marks the bar as shown, so the next upward swipe can open full-screen mode.
        bottom.mIsBottomHide = false;
        getContentParent().removeView(mPostWidget.getContentView());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.TOP;
        getContentParent().addView(mPostWidget.getContentView(), layoutParams);
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, which the view changes here need. The start and
     * success checks are independent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPostTaskStart(PostNoteEvent event) {
        if (event.isStartType()) {
            addPostProgressView();
            event.getPostTask().addUploadCallback(mPostWidget.getPostCallback());
        }
        if (event.isSuccessType()) {
            if (bottom != null) {
                bottom.setContent(true, destViewModel.destModelLiveData.getValue().getName());
            }
        }
    }

    private boolean isRefresh;
    private float lastX = 0.0f;
    private float lastY = 0.0f;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Children always get the event first. Its result is ignored, and this method returns
        // false for every event.
        super.dispatchTouchEvent(ev);

        // For each pointer, a touch outside the share tip while the tip is visible calls
        // onClickShareTip.
        for (int i = 0; i < ev.getPointerCount(); i++) {
            float currentX = ev.getX(i);
            float currentY = ev.getY(i);
            boolean isRemoveShare = QaAnimUtil.touchEventInView(bottom.getLlShareBiuTip(), currentX, currentY);
            if (!isRemoveShare && bottom != null && bottom.getLlShareBiuTip().getVisibility() == View.VISIBLE) {
                bottom.onClickShareTip();
            }
        }
        // Toggling needs the bar attached and mIsAnim false. Setting mIsAnim below blocks further
        // toggles while it stays true.
        if (isRefresh && (bottom != null && !bottom.mIsAnim)) {
            int action = ev.getAction();
            float currentX = ev.getX();
            float currentY = ev.getY();
            switch (action) {
                case MotionEvent.ACTION_MOVE:
                    //判断在y轴是否有移动，并判断滑动角度判断垂直方向移动
                    float differY = Math.abs(currentY - lastY);
                    float differX = Math.abs(currentX - lastX);
                    boolean direction = currentY - lastY > 0 ? true : false;//true 向下滚动
                    lastY = currentY;
                    lastX = currentX;

                    if (differX < 8 && differY > 8 && !bottom.mIsBottomHide && !direction) {
                        //向上滑动
                        bottom.openFullScreenMode();

                    } else if (differX < 8 && differY > 8 && bottom.mIsBottomHide && direction) {
                        //向下滑动
                        bottom.closedFullScreenMode();

                    } else {
                        // Moves that are mostly horizontal, too small, or in a direction matching
                        // the bar's current state change nothing.
                        return false;
                    }
                    bottom.mIsAnim = true;
                    return false;

                case MotionEvent.ACTION_DOWN:
                    // Sets the baseline for the first MOVE of a gesture.
                    lastY = currentY;
                    lastX = currentX;
                    break;

            }

        }
        return false;
    }
    public static void startActivityForCity(Context mContext, String destId, String name) {
        // An empty id launches nothing. The city id goes under "data01" only, so countryId stays
        // null in the new activity.
        if (TextUtil.isEmpty(destId)) {
            return;
        }
        Intent intent = new Intent(mContext, MainDestRvActivity.class);
        intent.putExtra("data01", destId);
        intent.putExtra("data03", name);
        mContext.startActivity(intent);
    }

    public static void startActivityForCountry(Context mContext, String destId, String name) {
        // Country counterpart of startActivityForCity, using "data02", so cityId stays null and
        // the Dest gets flag 1.
        if (TextUtil.isEmpty(destId)) {
            return;
        }
        Intent intent = new Intent(mContext, MainDestRvActivity.class);
        intent.putExtra("data02", destId);
        intent.putExtra("data03", name);
        mContext.startActivity(intent);
    }
}
