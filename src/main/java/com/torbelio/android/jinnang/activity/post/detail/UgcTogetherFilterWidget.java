/*
 * Shows a filter bar with place, topic and date entries and turns the user's choices into fields
 * on a shared TogetherFilterConditions, calling notifyConditionsChanged after each change. The
 * place entry opens a search screen whose result comes back through onActivityResult, while the
 * topic and date entries toggle drop-down popups, one tracked as open at a time, with their arrows
 * rotated on show and dismiss. setTogetherFilters loads the option lists, prepends an all item,
 * restores previously flagged selections and updates the titles. setFilterConditions has to be
 * called before setTogetherFilters.
 */
package com.torbelio.android.jinnang.activity.post.detail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.plugin.ExLayoutWidget;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.DeviceUtil;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.post.TogetherDateSlice;
import com.torbelio.android.jinnang.bean.post.TogetherFilterConditions;
import com.torbelio.android.jinnang.bean.post.TogetherFilters;
import com.torbelio.android.jinnang.bean.post.TogetherHotPlace;
import com.torbelio.android.jinnang.bean.post.TogetherHotTopic;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.ArrayList;

/**
 * <pre>
 * 结伴版块中的筛选widget
 * </pre>
 */

public class UgcTogetherFilterWidget extends ExLayoutWidget implements View.OnClickListener {

    //requestCode
    private              int                             REQ_REQUEST_FOR_HOT_PLACE = 0x12fc;//搜索目的地

    private              TextView                        mTvLocationTitle;
    private              ImageView                       mIvLocationArrow;
    private              ImageView                       mIvTagArrow;
    private              ImageView                       mIvTimeArrow;
    private              TextView                        mTvTagTitle;
    private              TextView                        mTvTimeTitle;
    private              TextView                        mTvResetFilter;
    private              RelativeLayout                  mRlNoResult;

    /**
     * Condition object supplied by the caller through setFilterConditions; setTogetherFilters, a
     * reset click and a place result use it without a null check, so it must be set first.
     */
    private              TogetherFilterConditions        mFilterConditions;
    private              TogetherFilters                 mTogetherFilters;
    private              UgcTogetherFilterPop<TogetherHotTopic> mTopicPop;
    private              UgcTogetherSelectDatePop        mDateSlicePop;
    /**
     * Popup currently open; set when a popup is shown and set back to null by each popup's dismiss
     * listener.
     */
    private              PopupWindow                     mCurrentShowingPop;
    /**
     * Place picked on the search screen or restored from the filter data; null means no place
     * filter.
     */
    private              TogetherHotPlace                mSelectedHotPlace;
    private              LinearLayout                    mLlLocation;
    private              LinearLayout                    mLlTag;
    private              LinearLayout                    mLlTime;
    /**
     * Both animations are built once and shared by the topic and date arrows, so their pivot comes
     * from the size of whichever arrow needed them first.
     */
    private              RotateAnimation openAnimation;
    private              RotateAnimation closeAnimation;
    private              FrescoImageView mIvUgly;

    public UgcTogetherFilterWidget(Activity activity) {
        super(activity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the place search result. A returned place with an empty id clears the
        // selected place; a null place leaves mSelectedHotPlace as it was but still sets the
        // condition id to an empty string. Listeners are notified in both cases.
        if (requestCode == REQ_REQUEST_FOR_HOT_PLACE && resultCode == Activity.RESULT_OK && data != null) {
            TogetherHotPlace city = (TogetherHotPlace) data.getSerializableExtra("ex_key_selected_place");
            String hotPlaceId = "";
            if (city != null) {
                mSelectedHotPlace = TextUtil.isEmpty(city.getId()) ? null : city;
                hotPlaceId = city.getId() == null ? "" : city.getId();
            }
            mFilterConditions.setHot_place_id(hotPlaceId);
            mFilterConditions.notifyConditionsChanged();
        }
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        // Click handlers for the three entries and the reset text are wired here; the popups
        // themselves are built lazily on first use.
        View rootView = LayoutInflater.from(activity).inflate(R.layout.view_ugc_together_filter, null);
        mIvUgly = rootView.findViewById(R.id.ivUgly);
        mIvUgly.setImageURI(R.drawable.ic_ugly_face);
        mLlLocation = rootView.findViewById(R.id.llLocation);
        mLlTag = rootView.findViewById(R.id.llTag);
        mLlTime = rootView.findViewById(R.id.llTime);
        mTvLocationTitle = rootView.findViewById(R.id.tvLocation);
        mIvLocationArrow = rootView.findViewById(R.id.ivLocation);
        mIvTagArrow = rootView.findViewById(R.id.ivTagArrow);
        mIvTimeArrow = rootView.findViewById(R.id.ivTimeArrow);
        mTvTagTitle = rootView.findViewById(R.id.tvTagTitle);
        mTvTimeTitle = rootView.findViewById(R.id.tvTimeTitle);
        mRlNoResult = rootView.findViewById(R.id.rlNoResult);
        mTvResetFilter = rootView.findViewById(R.id.tvResetFilter);
        mLlLocation.setOnClickListener(this);
        mLlTag.setOnClickListener(this);
        mLlTime.setOnClickListener(this);
        mTvResetFilter.setOnClickListener(this);

        // Each filter entry is half the screen wide, e.g. 540 px on a 1080 px screen; titles may
        // use that width minus 23 dp, about 540 - 69 = 471 px at density 3.
        int ll_width = DeviceUtil.getScreenWidth(QaApplication.getContext()) / 2;
        mLlTag.getLayoutParams().width = ll_width;
        mLlTime.getLayoutParams().width = ll_width;
        mLlLocation.getLayoutParams().width = ll_width;
        int width = ll_width - DensityUtil.dip2px(8) - DensityUtil.dip2px(5) - DensityUtil.dip2px(5) - DensityUtil.dip2px(5);
        mTvTagTitle.setMaxWidth(width);
        mTvLocationTitle.setMaxWidth(width);
        mTvTimeTitle.setMaxWidth(width);
        return rootView;
    }

    public void setFilterConditions(TogetherFilterConditions filterConditions) {
        mFilterConditions = filterConditions;
    }

    /**
     * Returns false after closing the tracked popup and true when no popup is tracked; the tracked
     * reference is cleared by that popup's own dismiss listener.
     */
    public boolean onBackPress() {
        if (mCurrentShowingPop != null) {
            mCurrentShowingPop.dismiss();
            return false;
        }
        return true;
    }

    /**
     * Only the topic and date entries own popups. Tapping the entry of the open popup closes it;
     * tapping the other entry closes the open one and shows the new one 150 ms later, recording it
     * as current only inside that delayed run, after the old popup's dismissal.
     */
    private void showOrDismissPop(final View view) {
        final PopupWindow popupWindow;
        if (view.getId() == R.id.llTag) {
            popupWindow = getHotTopicPop();
        } else if (view.getId() == R.id.llTime) {
            popupWindow = getDateSlicePop();
        } else {
            popupWindow = null;
        }

        if (popupWindow == null) {
            return;
        }

        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        }
        if (mCurrentShowingPop != null && mCurrentShowingPop.isShowing()) {
            mCurrentShowingPop.dismiss();
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setRotateAnimation(true, popupWindow);
                    popupWindow.showAsDropDown(view);
                    mCurrentShowingPop = popupWindow;
                }
            }, 150);
        } else {
            setRotateAnimation(true, popupWindow);
            popupWindow.showAsDropDown(view);
            mCurrentShowingPop = popupWindow;
        }
    }

    private ImageView getImageView(PopupWindow popupWindow) {
        if (popupWindow == mTopicPop) {
            return mIvTagArrow;
        } else if (popupWindow == mDateSlicePop) {
            return mIvTimeArrow;
        }
        return null;
    }

    /**
     * reserver true turns the arrow from 0 to 180 degrees over 200 ms and keeps the end state;
     * false turns it back. A popup with no mapped arrow is ignored.
     */
    private void setRotateAnimation(boolean reserver, PopupWindow popupWindow) {
        ImageView imageView = getImageView(popupWindow);
        if (imageView == null) {
            return;
        }
        if (reserver) {
            if (openAnimation == null) {
                openAnimation = new RotateAnimation(0, 180, imageView.getWidth() / 2, imageView.getHeight() / 2);
                openAnimation.setFillAfter(true);
                openAnimation.setDuration(200);
            }
            imageView.startAnimation(openAnimation);
        } else {
            if (closeAnimation == null) {
                closeAnimation = new RotateAnimation(180, 0, imageView.getWidth() / 2, imageView.getHeight() / 2);
                closeAnimation.setFillAfter(true);
                closeAnimation.setDuration(200);
            }
            imageView.startAnimation(closeAnimation);
        }
    }

    /**
     * Created once on demand; picking a topic writes its id, or an empty string for null, into the
     * conditions and notifies. Dismissal turns the arrow back and clears the tracked popup.
     */
    private UgcTogetherFilterPop<TogetherHotTopic> getHotTopicPop() {
        if (mTopicPop == null) {
            mTopicPop = new UgcTogetherFilterPop<>(getActivity());
            mTopicPop.setAnimationStyle(R.style.anim_pop_window_drop_down);
            mTopicPop.setOnSelectedItemChangedListener((TogetherHotTopic item) -> {
                if (mFilterConditions != null) {
                    mFilterConditions.setHot_topic_id(item == null ? "" : item.getId());
                    mFilterConditions.notifyConditionsChanged();
                }
            });
            mTopicPop.setOnDismissListener(() -> {
                setRotateAnimation(false, mTopicPop);
                mCurrentShowingPop = null;
            });
        }
        return mTopicPop;
    }

    /**
     * Same on-demand pattern as the topic popup, but a pick writes the slice name plus its start
     * and end time into the conditions.
     */
    private UgcTogetherSelectDatePop getDateSlicePop() {
        if (mDateSlicePop == null) {
            mDateSlicePop = new UgcTogetherSelectDatePop(getActivity());
            mDateSlicePop.setAnimationStyle(R.style.anim_pop_window_drop_down);
            mDateSlicePop.setOnSelectedItemChangedListener(item -> {
                if (mFilterConditions != null) {
                    mFilterConditions.setTime_lab_name(item == null ? "" : item.getName());
                    mFilterConditions.setStart_time(item == null ? "" : item.getStartTime());
                    mFilterConditions.setEnd_time(item == null ? "" : item.getEndTime());
                    mFilterConditions.notifyConditionsChanged();
                }
            });
            mDateSlicePop.setOnDismissListener(() -> {
                setRotateAnimation(false, mDateSlicePop);
                mCurrentShowingPop = null;
            });
        }
        return mDateSlicePop;
    }


    /**
     * 设置筛选数据
     */
    public void setTogetherFilters(TogetherFilters togetherFilters, boolean isShowNoResultView, boolean showNoResultView) {
        // Conditions are cleared here without notifying; the no-result view is shown or hidden
        // only when isShowNoResultView is true and is otherwise left as it is.
        mTogetherFilters = togetherFilters;
        mFilterConditions.clearConditions();
        if (isShowNoResultView) {
            if (showNoResultView) {
                ViewUtil.showView(mRlNoResult);
            } else {
                ViewUtil.goneView(mRlNoResult);
            }
        }

        // The passed object's lists are changed in place: each call inserts one more item named 全部
        // at index 0 of both the topic and date lists, and the fallbacks below flag index 0.
        if (mTogetherFilters != null) {
            TogetherHotTopic hotTopic = new TogetherHotTopic();
            hotTopic.setName("全部");
            mTogetherFilters.getHot_topic().add(0, hotTopic);

            TogetherDateSlice dateSlice = new TogetherDateSlice();
            dateSlice.setName("全部");
            mTogetherFilters.getDateslice().add(0, dateSlice);
        }

        // The topic popup picks its current selection from the items flagged at this point.
        getHotTopicPop().setData(mTogetherFilters == null ? new ArrayList<>() : mTogetherFilters.getHot_topic());
        getDateSlicePop().setRvData(mTogetherFilters == null ? new ArrayList<>() : mTogetherFilters.getDateslice());

        if (togetherFilters != null) {
            // A place counts as selected only when both its name and id are non-empty; otherwise
            // the title falls back to 地点 in black.
            mSelectedHotPlace = togetherFilters.getParam_place();
            if (mSelectedHotPlace != null && TextUtil.isNotEmpty(mSelectedHotPlace.getName()) && TextUtil.isNotEmpty(mSelectedHotPlace.getId())) {
                mFilterConditions.setHot_place_id(mSelectedHotPlace.getId());
            } else {
                mSelectedHotPlace = null;
            }
            setTitleAndArrow(mTvLocationTitle, mSelectedHotPlace != null ? mSelectedHotPlace.getName() : "地点", mIvLocationArrow, mSelectedHotPlace != null);
        }
        //1.时间
        if (togetherFilters != null && CollectionUtil.isNotEmpty(togetherFilters.getDateslice())) {
            TogetherDateSlice selectedItem = null;
            for (TogetherDateSlice item : togetherFilters.getDateslice()) {
                if (item != null && item.isItemSelected()) {
                    selectedItem = item;
                    break;
                }
            }
            if (selectedItem == null) {//如果没有选中的item
                if (getDateSlicePop().hasSelectedDate()) {
                    // Only the start and end time are copied here; the time label name keeps
                    // whatever clearConditions left.
                    mFilterConditions.setStart_time(getDateSlicePop().getStartTime());
                    mFilterConditions.setEnd_time(getDateSlicePop().getEndTime());
                    setTitleAndArrow(mTvTimeTitle, "日期", mIvTimeArrow, true);
                } else {
                    togetherFilters.getDateslice().get(0).setItemSelected(true);
                    setTitleAndArrow(mTvTimeTitle, "日期", mIvTimeArrow, false);
                }
            } else {
                mFilterConditions.setTime_lab_name(selectedItem.getName());
                mFilterConditions.setStart_time(selectedItem.getStartTime());
                mFilterConditions.setEnd_time(selectedItem.getEndTime());
                setTitleAndArrow(mTvTimeTitle, "日期", mIvTimeArrow, true);
            }
        }

        //2.主题
        if (togetherFilters != null && CollectionUtil.isNotEmpty(togetherFilters.getHot_topic())) {
            boolean hasSelected = false;
            for (TogetherHotTopic item : togetherFilters.getHot_topic()) {
                if (item != null && item.isItemSelected()) {
                    mFilterConditions.setHot_topic_id(item.getId());
                    setTitleAndArrow(mTvTagTitle, item.getName(), mIvTagArrow, true);
                    hasSelected = true;
                    break;
                }
            }
            if (!hasSelected) {
                togetherFilters.getHot_topic().get(0).setItemSelected(true);
                setTitleAndArrow(mTvTagTitle, "主题", mIvTagArrow, false);
            }
        }
    }

    /**
     * orange true gives the title a fixed highlight color and the red arrow; false uses black text
     * and the black arrow.
     */
    private void setTitleAndArrow(TextView title, String text, ImageView arrow, boolean orange) {
        title.setText(text);
        title.setTextColor(orange ? Color.parseColor("#FFFF168F") : QaApplication.getExResources().getColor(R.color.black_212121));
        arrow.setImageResource(orange ? R.drawable.ic_red_arrow_down : R.drawable.ic_black_arrow_down);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Closes any open popup, then opens the place search screen with the hot place list
            // and the current place if it has a name; the pick returns through onActivityResult
            // under REQ_REQUEST_FOR_HOT_PLACE. The click is logged to two analytics agents.
            case R.id.llLocation://跳转热门地点
                if (mCurrentShowingPop != null) {
                    mCurrentShowingPop.dismiss();
                }
                TogetherDesSearchActivity.startActivityForResult(getActivity(), mTogetherFilters == null ? new ArrayList() : mTogetherFilters.getHot_place(), mSelectedHotPlace != null && TextUtil.isNotEmpty(mSelectedHotPlace.getName()) ? mSelectedHotPlace : null, REQ_REQUEST_FOR_HOT_PLACE);
                UmengAgent.onEvent(getActivity(), "banClickFilterPlace");
                QyerAgent.onQyEvent("banClickFilterPlace");
                break;
            case R.id.llTag:
            case R.id.llTime:
                showOrDismissPop(v);
                if (v.getId() == R.id.llTag) {
                    UmengAgent.onEvent(getActivity(), "banClickFilterType");
                    QyerAgent.onQyEvent("banClickFilterType");
                } else {
                    UmengAgent.onEvent(getActivity(), "banClickFilterDate");
                    QyerAgent.onQyEvent("banClickFilterDate");
                }
                break;
            // Reset clears the place and every condition, notifies listeners, and clears the date
            // popup's picks when that popup exists.
            case R.id.tvResetFilter://重置
                mSelectedHotPlace = null;
                mFilterConditions.clearConditions();
                mFilterConditions.notifyConditionsChanged();
                //清除日历选中的状态
                if (mDateSlicePop != null) {
                    mDateSlicePop.clearSelectItems();
                }
                break;
        }
    }
}
