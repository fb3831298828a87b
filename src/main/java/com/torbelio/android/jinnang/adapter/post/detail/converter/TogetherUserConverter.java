/*
 * Fills the header of a post detail screen for a "together" post: the author's avatar, name and
 * profile badges, then the activity's date range, clickable location tags and interest count. init
 * must run before convert, because it binds the view fields from headerView and registers click
 * ids on the holder. convert calls setAuthorInfo, which decides which badges show and re-anchors
 * the name to match, and then setTogetherInfo. setTogetherInfo formats the times through
 * getStartEndTimeStr and stores the built location text on the Together object, so later binds of
 * the same post reuse it.
 */
package com.torbelio.android.jinnang.adapter.post.detail.converter;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.util.SpannableUtil;
import com.rentalor.util.TimeUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.dest.PoiDetailActivity;
import com.torbelio.android.jinnang.adapter.post.detail.UgcTogetherViewHolder;
import com.torbelio.android.jinnang.bean.post.TagInfo;
import com.torbelio.android.jinnang.bean.post.TogetherUserInfo;
import com.torbelio.android.jinnang.bean.post.UgcDetail;
import com.torbelio.android.jinnang.bean.together.Together;
import com.torbelio.android.jinnang.utils.QaFontsUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;

import java.util.Calendar;

/**
 * Binds one UgcDetail to the header views; the UgcTogetherViewHolder receives click registration
 * only.
 */
public class TogetherUserConverter extends BaseDetailConverter<UgcDetail, UgcTogetherViewHolder> {

    @BindView(R.id.ivAuthor)                    FrescoImageView ivAuthor;
    @BindView(R.id.ivAvatarPendant)             FrescoImageView ivAvatarPendant;
    @BindView(R.id.tvAuthorName)                TextView tvAuthorName;
    @BindView(R.id.tvOnlineStatus)              TextView tvOnlineStatus;
    @BindView(R.id.ivGender)                    FrescoImageView ivGender;
    @BindView(R.id.tvAge)                       TextView tvAge;
    @BindView(R.id.llGenderAndAge)              LinearLayout llGenderAndAge;
    @BindView(R.id.tvConstellation)             TextView tvConstellation;
    @BindView(R.id.ivArrow)                     ImageView ivArrow;
    @BindView(R.id.userDiv)                     ConstraintLayout userDiv;

    @BindView(R.id.ivDate)                      FrescoImageView ivDate;
    @BindView(R.id.labelDate)                   TextView labelDate;
    @BindView(R.id.tvDate)                      TextView tvDate;
    @BindView(R.id.dateDiv)                     ConstraintLayout dateDiv;

    @BindView(R.id.ivLocation)                  FrescoImageView ivLocation;
    @BindView(R.id.labelLocation)               TextView labelLocation;
    @BindView(R.id.tvLocation)                  TextView tvLocation;
    @BindView(R.id.locationDiv)                 ConstraintLayout locationDiv;

    @BindView(R.id.tvInterestNumber)           TextView tvInterestNumber;
    @BindView(R.id.tvInterestAction)           TextView tvInterestAction;
    @BindView(R.id.interestDiv)                ConstraintLayout interestDiv;

    @BindView(R.id.ivInteresting)               FrescoImageView mIvInteresting;

    @BindView(R.id.viewAnchor)                  View mViewAnchor;

    /**
     * Used only to start the POI detail screen from a location span click.
     */
    private Activity                            mActivity;

    public TogetherUserConverter(Activity activity, UgcTogetherViewHolder holder, View headerView) {
        super(holder, headerView);
        mActivity = activity;
    }

    @Override
    public void init(UgcTogetherViewHolder holder, View headerView) {
        // Must precede any convert call, otherwise every view field below is still null.
        ButterKnife.bind(this, headerView);

        //setOnClickListener
        holder.addOnClickListener(R.id.userDiv);
        // Registers these ids with the holder so its click handling receives taps on the author
        // block and the interest area.
        holder.addOnClickListener(R.id.llInterestDiv);

    }

    @Override
    public void convert(UgcDetail ugcDetail, int position) {
        setAuthorInfo(ugcDetail);
        setTogetherInfo(ugcDetail, ugcDetail.getTogether_info());
    }

    /**
     * 设置作者信息
     */
    private void setAuthorInfo(UgcDetail ugcDetail) {

        ivAuthor.setImageURI(ugcDetail.getAvator());
        ivAvatarPendant.setImageURI(ugcDetail.getAvatar_pendant());
        tvAuthorName.setText(ugcDetail.getUsername());


        //最后访问时间，性别，年龄，星座，都是在user_info 这个对象里
        TogetherUserInfo user_info = ugcDetail.getUser_info();
        // Without user_info the method returns before the badges and the interest action text are
        // touched, and before getInterestTxt, which reads user_info.
        if (user_info == null) {
            return;
        }

        //0：显示占位   1：不显示占位
        ViewUtil.showView(mViewAnchor);

        // Every badge is hidden first, and each branch below shows only the badges it has data
        // for, so a recycled header does not keep stale badges.
        ViewUtil.goneView(tvOnlineStatus);
        ViewUtil.goneView(llGenderAndAge);
        ViewUtil.goneView(tvConstellation);

        // Stays 1 unless some badge is shown; 0 means at least one badge is visible.
        int whichView = 1;

        // Salon posts can show only the official-account badge; online time, gender/age and
        // constellation are skipped for them.
        if (ugcDetail.isSalon()) {
            if (ugcDetail.isOfficial()) {
                // 官方认证
                tvConstellation.setText("官方账号");
                ViewUtil.showView(tvConstellation);

                whichView = 0;
            }
        } else {
            // 最后访问时间格式形如：xx分钟前在线   xx小时前在线
            if (!TextUtil.isEmpty(user_info.getTimestr())) {
                tvOnlineStatus.setText(user_info.getTimestr() + "在线");
                ViewUtil.showView(tvOnlineStatus);

                whichView = 0;
            }

            // 性别/年龄
            if (user_info.isGenderAndAgeValid()) {
                ViewUtil.showView(llGenderAndAge);
                setGenderInfo(user_info);
                whichView = 0;

            }

            // 星座
            if (user_info.isConstellationValid()) {
                tvConstellation.setText(user_info.getConstellation());
                ViewUtil.showView(tvConstellation);

                whichView = 0;
            }
        }

        // 设置兴趣
        tvInterestAction.setText(getInterestTxt(ugcDetail));

        ConstraintLayout.LayoutParams tvAuthorNameLayoutParams = (ConstraintLayout.LayoutParams) tvAuthorName.getLayoutParams();

        // With no badge, the anchor is gone and the name's bottom is tied to userDiv; otherwise
        // that constraint is cleared so the name no longer reaches the bottom of userDiv.
        if (whichView != 0) {
            ViewUtil.goneView(mViewAnchor);
            tvAuthorNameLayoutParams.bottomToBottom = R.id.userDiv;
        } else {
            tvAuthorNameLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
        }

    }

    /**
     * 获取感兴趣文案
     * @param ugcDetail
     * @return
     */
    private String getInterestTxt(UgcDetail ugcDetail) {

        // Salon posts always get the sign-up wording, whatever the author's gender.
        if (ugcDetail.isSalon()) {
            return "立即报名";
        }

        String interestTxt = "和TA聊聊";
        // Reached only from setAuthorInfo after its null check, so user_info is non-null here;
        // gender "1" or "2" picks the gendered wording, and any other value keeps the neutral
        // default.
        switch (ugcDetail.getUser_info().getGender()) {
            case "1":   // 男
                interestTxt = "和他聊聊";
                break;

            case "2":   // 女
                interestTxt = "和她聊聊";
                break;

            default:    // 性别未设置
                break;
        }
        return interestTxt;
    }

    /**
     * 设置性别信息
     */
    private void setGenderInfo(TogetherUserInfo user_info) {

        String gender = user_info.getGender();
        // Uses the same gender codes as getInterestTxt; any other code hides the gender/age pill
        // even though isGenderAndAgeValid passed.
        if ("1".equals(gender)) {
            ivGender.setImageURI(R.drawable.ic_gender_male_new);
            llGenderAndAge.setBackgroundResource(R.drawable.shape_bg_together_gender_male);
            tvAge.setText(user_info.getAge() + "岁");
            tvAge.setTextColor(QaApplication.getExResources().getColor(R.color.color_14BFFE));
        } else if ("2".equals(gender)) {
            ivGender.setImageURI(R.drawable.ic_gender_female_new);
            llGenderAndAge.setBackgroundResource(R.drawable.shape_bg_together_gender_female);
            tvAge.setText(user_info.getAge() + "岁");
            tvAge.setTextColor(QaApplication.getExResources().getColor(R.color.color_FF4C5E));
        } else {
            ViewUtil.goneView(llGenderAndAge);
        }

    }

    /**
     * 设置活动信息
     */
    private void setTogetherInfo(UgcDetail ugcDetail, Together together) {

        // A null Together leaves the date, location and interest views as they were.
        if (together == null) {
            return;
        }

        mIvInteresting.setImageURI(R.drawable.ic_together_interesting);
        ivDate.setImageURI(R.drawable.ic_date_black);
        ivLocation.setImageURI(R.drawable.ic_location_black);

        // Start and end times are Unix seconds; getStartEndTimeStr scales them to milliseconds.
        tvDate.setText(getStartEndTimeStr(together.getStart_time(), together.getEnd_time()));

        // 活动地址，形如：A · B · C
        SpannableStringBuilder locationSsb = null;
        // The location row shows only when the post has location tags; a non-empty description
        // already cached on together is reused as is.
        if (CollectionUtil.isNotEmpty(ugcDetail.getLocationTagList())) {
            locationSsb = together.getLocationTagDesc();
            if (TextUtil.isEmpty(locationSsb)) {
                locationSsb = new SpannableStringBuilder();
                int size = CollectionUtil.size(ugcDetail.getLocationTagList());
                for (int i = 0; i < size; i++) {
                    final TagInfo tagInfo = ugcDetail.getLocationTagList().get(i);
                    String text = tagInfo.getName();
                    if (TextUtil.isEmpty(text)) {
                        continue;
                    }

                    // index开始
                    int length = locationSsb.length();
                    // index结束
                    int textLen = text.length() + length;
                    locationSsb.append(text);

                    // Only POI tags get the coloured clickable span; clicking opens the POI detail
                    // for that tag's poi id in mActivity.
                    if (tagInfo.isAddedPoi()) {
                        // POI 加入着色并设置点击事件
                        locationSsb.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                PoiDetailActivity.startActivity(mActivity, tagInfo.getPoi_id());
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                ds.setColor(QaApplication.getExResources().getColor(R.color.ugc_blue));
                            }

                        }, length, textLen, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    // The separator goes between entries and is skipped after index size - 1.
                    if (i < (size - 1)) {
                        // 连接符的颜色不需要特殊着色
                        locationSsb.append(" · ");
                    }

                }

                // Caches the result on together, so the loop runs only while no cached description
                // exists.
                together.setLocationTagDesc(locationSsb);
            }

            // The movement method is needed for the ClickableSpan to receive taps inside the
            // TextView.
            tvLocation.setMovementMethod(LinkMovementMethod.getInstance());
            tvLocation.setText(locationSsb);
            ViewUtil.showView(tvLocation);
        } else {
            ViewUtil.hideView(tvLocation);
        }

        ViewUtil.showView(interestDiv);
        String ncollects = ugcDetail.getNcollects();
        // A missing count becomes "0" and is written back to ugcDetail, so later reads see the
        // same value.
        if (TextUtil.isEmpty(ncollects)) {
            ncollects = "0";
            ugcDetail.setNcollects(ncollects);
        }
        // The builder is reused for the interest line: the count is sized at 24dp, coloured and
        // given the DIN typeface over its whole length, and the suffix stays plain.
        locationSsb = new SpannableStringBuilder();
        SpannableString spannableString = SpannableUtil.getSpannableTextByDp(ncollects, 24, QaApplication.getExResources().getColor(R.color.black_trans90), true);
        spannableString.setSpan(QaFontsUtil.getInstance(QaApplication.getContext()).getDinTypeface(), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        locationSsb.append(spannableString);
        locationSsb.append("人感兴趣");
        tvInterestNumber.setText(locationSsb);
        ViewUtil.showView(tvInterestNumber);

    }

    /**
     * 输入：s1-e1，输出：s1 ~ e1
     *      s1-s1，输出：s1
     */
    private String getStartEndTimeStr(long startTime, long endTime) {

        StringBuilder sb = new StringBuilder();

        final Calendar todayCal = Calendar.getInstance();
        final Calendar sCal = Calendar.getInstance();
        // Inputs are seconds, so they are multiplied by 1000 for Calendar.
        sCal.setTimeInMillis(startTime * 1000);
        final Calendar eCal = Calendar.getInstance();
        eCal.setTimeInMillis(endTime * 1000);


        String startDate = "";
        String endDate = "";
        // 今年
        if (todayCal.get(Calendar.YEAR) == sCal.get(Calendar.YEAR)) {
            startDate = TimeUtil.getFormatDateByCustomMarkAndUnixTime("M月d日", startTime);
        } else {
            startDate = TimeUtil.getFormatDateByCustomMarkAndUnixTime("yyyy年M月d日", startTime);
        }
        // 今年
        if (todayCal.get(Calendar.YEAR) == eCal.get(Calendar.YEAR)) {
            endDate = TimeUtil.getFormatDateByCustomMarkAndUnixTime("M月d日", endTime);
        } else {
            endDate = TimeUtil.getFormatDateByCustomMarkAndUnixTime("yyyy年M月d日", endTime);
        }

        //开始时间，是不是本周末
        boolean isThisWeekend = false;

        // 星期几，1(周日)-7(周六)
        int todayWeek = todayCal.get(Calendar.DAY_OF_WEEK);
        // On a Sunday, only today counts as this weekend; the coming Saturday belongs to next
        // week.
        if (todayWeek == Calendar.SUNDAY) {
            if (isSameDay(sCal, todayCal)) {
                isThisWeekend = true;
            }
        } else {
            // 本周末，周六
            todayCal.add(Calendar.DAY_OF_MONTH, Calendar.SATURDAY - todayWeek);
            if (isSameDay(todayCal, sCal)) {
                isThisWeekend = true;
            } else {
                // 本周末，周日
                todayCal.add(Calendar.DAY_OF_MONTH, 1);
                if (isSameDay(sCal, todayCal)) {
                    isThisWeekend = true;
                }
            }
        }

        if (isThisWeekend) {
            startDate = startDate.concat(" 本周末");
        }

        // 当天
        if (isSameDay(sCal, eCal)) {
            sb.append(startDate);
        } else {
            sb.append(startDate).append(" ~ ").append(endDate);
        }


        return sb.toString();
    }

    /**
     * 是否同一天
     */
    private boolean isSameDay(Calendar calendar1, Calendar calendar2) {
        // Compares year, month and day only, so times of day are ignored; a null argument yields
        // false.
        return calendar1 != null && calendar2 != null
                && calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
                && calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH)
                && calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH);
    }


    /**
     * Does nothing on detach.
     */
    @Override
    public void onDetachedFormWindow() {

    }
}
