/*
 * Shows up to six city post groups in one inflated grid, picking which of six slots and two
 * container rows are visible from how many groups arrive. onCreateView inflates the layout and
 * binds each slot's cover, title and info view into fields, and invalidate then fills those
 * fields, so it must run only after the view exists. Each filled cover gets the group's first
 * cover entry as its image, a color overlay, an aspect ratio and a click listener that opens
 * CityBiuPostGroupActivity with the group's id. The host activity is kept to load overlay
 * drawables and the number string.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.plugin.ExLayoutWidget;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.city.CityHomeBean.CityPostGroup;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;

import java.util.List;

@Deprecated
public class CityPostGroupItemWidget extends ExLayoutWidget {

    @BindView(R.id.rootLayout)
    LinearLayout rootLayout;
    /**
     * Slot 1 is the only slot used for a single group, and it also leads the six-, five- and
     * three-group layouts.
     */
    @BindView(R.id.layout1)
    RelativeLayout layout1;//对应个数1
    @BindView(R.id.sdvCover1)
    FrescoImageView sdvCover1;
    @BindView(R.id.tvTitle1)
    QaTextView tvTitle1;
    @BindView(R.id.tvInfo1)
    QaTextView tvInfo1;
    /**
     * Slots 2 and 3 are the pair shown for two groups, and they hold the first two items in the
     * four-group layout.
     */
    @BindView(R.id.layout2)
    RelativeLayout layout2;//对应个数2
    @BindView(R.id.sdvCover2)
    FrescoImageView sdvCover2;
    @BindView(R.id.tvTitle2)
    QaTextView tvTitle2;
    @BindView(R.id.tvInfo2)
    QaTextView tvInfo2;
    @BindView(R.id.layout3)
    RelativeLayout layout3;//对应个数2
    @BindView(R.id.sdvCover3)
    FrescoImageView sdvCover3;
    @BindView(R.id.tvTitle3)
    QaTextView tvTitle3;
    @BindView(R.id.tvInfo3)
    QaTextView tvInfo3;
    /**
     * layoutBottom is hidden only for the one- and three-group layouts, and layoutRight only for
     * the one- and two-group layouts.
     */
    @BindView(R.id.layoutBottom)
    LinearLayout layoutBottom;
    @BindView(R.id.layoutRight)
    LinearLayout layoutRight;
    /**
     * Slots 4 and 5 appear whenever three to six groups are shown, while slot 6 appears only with
     * six.
     */
    @BindView(R.id.layout4)
    RelativeLayout layout4;//右侧对应个数1
    @BindView(R.id.sdvCover4)
    FrescoImageView sdvCover4;
    @BindView(R.id.tvTitle4)
    QaTextView tvTitle4;
    @BindView(R.id.tvInfo4)
    QaTextView tvInfo4;
    @BindView(R.id.layout5)
    RelativeLayout layout5;//右侧对应个数1
    @BindView(R.id.sdvCover5)
    FrescoImageView sdvCover5;
    @BindView(R.id.tvTitle5)
    QaTextView tvTitle5;
    @BindView(R.id.tvInfo5)
    QaTextView tvInfo5;
    @BindView(R.id.layout6)
    RelativeLayout layout6;//右侧对应个数1
    @BindView(R.id.sdvCover6)
    FrescoImageView sdvCover6;
    @BindView(R.id.tvTitle6)
    QaTextView tvTitle6;
    @BindView(R.id.tvInfo6)
    QaTextView tvInfo6;

    /**
     * Used for overlay color drawables and for formatting the post count string.
     */
    private Activity mActivity;

    /**
     * mActivity is set only after super returns, and onCreateView uses its own activity argument
     * rather than this field.
     */
    public CityPostGroupItemWidget(Activity activity) {
        super(activity);
        this.mActivity = activity;
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        // No parent is passed, so the inflated view comes back unattached for the caller to place.
        View view = activity.getLayoutInflater().inflate(R.layout.item_dest_city_detail_post_group, null);
        initContentView(view);
        return view;
    }

    private void initContentView(View view) {
        // Fills every @BindView field from the inflated view, and until this runs those fields are
        // null, so invalidate would fail on its first setter.
        ButterKnife.bind(this, view);
    }

    /**
     * Returns without touching any view unless CollectionUtil.isNotEmpty reports items, so an
     * empty list leaves the previous content on screen.
     */
    public void invalidate(List<CityPostGroup> postGroups) {
        if (!CollectionUtil.isNotEmpty(postGroups)) {
            return;
        }
        requestItemLayout(postGroups);
    }

    private void requestItemLayout(List<CityPostGroup> postGroups) {
        // The list size picks the arrangement, and a size with no case, such as seven, matches
        // nothing and leaves every view as it was. Each case writes only the slots it shows, so
        // hidden slots keep the text, images and listeners from an earlier call.
        switch (CollectionUtil.size(postGroups)) {
            // Six groups fill slots 1 to 6 in list order, and only the first item shows its info
            // text while items 1 to 5 show the formatted post count.
            case 6:
                tvTitle1.setText(postGroups.get(0).getName());
                tvTitle2.setText(postGroups.get(1).getName());
                tvTitle3.setText(postGroups.get(2).getName());
                tvTitle4.setText(postGroups.get(3).getName());
                tvTitle5.setText(postGroups.get(4).getName());
                tvTitle6.setText(postGroups.get(5).getName());
                tvInfo1.setText(postGroups.get(0).getInfo());
                tvInfo2.setText(getDataNumber(postGroups.get(1)));
                tvInfo3.setText(getDataNumber(postGroups.get(2)));
                tvInfo4.setText(getDataNumber(postGroups.get(3)));
                tvInfo5.setText(getDataNumber(postGroups.get(4)));
                tvInfo6.setText(getDataNumber(postGroups.get(5)));
                sdvCover1.setImageURI(getDataCover(postGroups.get(0)));
                sdvCover2.setImageURI(getDataCover(postGroups.get(1)));
                sdvCover3.setImageURI(getDataCover(postGroups.get(2)));
                sdvCover4.setImageURI(getDataCover(postGroups.get(3)));
                sdvCover5.setImageURI(getDataCover(postGroups.get(4)));
                sdvCover6.setImageURI(getDataCover(postGroups.get(5)));
                // Each slot gets its own overlay color resource, and the colors are assigned per
                // case: slot 2 takes the ffd63a resource here but the 8de55f one in the five-group
                // case.
                sdvCover1.getHierarchy().setOverlayImage(mActivity.getResources().getDrawable(R.color
                        .color_8681ff_trans90));
                sdvCover2.getHierarchy().setOverlayImage(mActivity.getResources().getDrawable(R.color
                        .color_ffd63a_trans90));
                sdvCover3.getHierarchy().setOverlayImage(mActivity.getResources().getDrawable(R.color
                        .color_4cc6c9_trans90));
                sdvCover4.getHierarchy().setOverlayImage(mActivity.getResources().getDrawable(R.color
                        .color_ff98c5_trans90));
                sdvCover5.getHierarchy().setOverlayImage(mActivity.getResources().getDrawable(R.color
                        .color_7891de_trans90));
                sdvCover6.getHierarchy().setOverlayImage(mActivity.getResources().getDrawable(R.color
                        .color_8de55f_trans90));
                // The first cover is slightly wider at 1.68 than the 1.73 used for the other five.
                sdvCover1.setAspectRatio(1.68f);
                sdvCover2.setAspectRatio(1.73f);
                sdvCover3.setAspectRatio(1.73f);
                sdvCover4.setAspectRatio(1.73f);
                sdvCover5.setAspectRatio(1.73f);
                sdvCover6.setAspectRatio(1.73f);
                sdvCover1.setOnClickListener(callbackOnItemClickListener(postGroups.get(0)));
                sdvCover2.setOnClickListener(callbackOnItemClickListener(postGroups.get(1)));
                sdvCover3.setOnClickListener(callbackOnItemClickListener(postGroups.get(2)));
                sdvCover4.setOnClickListener(callbackOnItemClickListener(postGroups.get(3)));
                sdvCover5.setOnClickListener(callbackOnItemClickListener(postGroups.get(4)));
                sdvCover6.setOnClickListener(callbackOnItemClickListener(postGroups.get(5)));

                ViewUtil.showView(layout1);
                ViewUtil.showView(layout2);
                ViewUtil.showView(layout3);
                ViewUtil.showView(layout4);
                ViewUtil.showView(layout5);
                ViewUtil.showView(layout6);
                ViewUtil.showView(layoutBottom);
                ViewUtil.showView(layoutRight);
                break;
            // Five groups fill slots 1 to 5 and hide slot 6, and slots 4 and 5 drop to ratio 1.1
            // from the 1.73 used with six. Slot 5 also takes the ff8667 overlay, which the
            // six-group case does not use.
            case 5:
                tvTitle1.setText(postGroups.get(0).getName());
                tvTitle2.setText(postGroups.get(1).getName());
                tvTitle3.setText(postGroups.get(2).getName());
                tvTitle4.setText(postGroups.get(3).getName());
                tvTitle5.setText(postGroups.get(4).getName());
                tvInfo1.setText(postGroups.get(0).getInfo());
                tvInfo2.setText(getDataNumber(postGroups.get(1)));
                tvInfo3.setText(getDataNumber(postGroups.get(2)));
                tvInfo4.setText(getDataNumber(postGroups.get(3)));
                tvInfo5.setText(getDataNumber(postGroups.get(4)));
                sdvCover1.setImageURI(getDataCover(postGroups.get(0)));
                sdvCover2.setImageURI(getDataCover(postGroups.get(1)));
                sdvCover3.setImageURI(getDataCover(postGroups.get(2)));
                sdvCover4.setImageURI(getDataCover(postGroups.get(3)));
                sdvCover5.setImageURI(getDataCover(postGroups.get(4)));
                sdvCover1.getHierarchy().setOverlayImage(mActivity.getResources().getDrawable(R.color
                        .color_8681ff_trans90));
                sdvCover2.getHierarchy().setOverlayImage(mActivity.getResources().getDrawable(R.color
                        .color_8de55f_trans90));
                sdvCover3.getHierarchy().setOverlayImage(mActivity.getResources().getDrawable(R.color
                        .color_4cc6c9_trans90));
                sdvCover4.getHierarchy().setOverlayImage(mActivity.getResources().getDrawable(R.color
                        .color_ffd63a_trans90));
                sdvCover5.getHierarchy().setOverlayImage(mActivity.getResources().getDrawable(R.color
                        .color_ff8667_trans90));
                sdvCover1.setAspectRatio(1.68f);
                sdvCover2.setAspectRatio(1.73f);
                sdvCover3.setAspectRatio(1.73f);
                sdvCover4.setAspectRatio(1.1f);
                sdvCover5.setAspectRatio(1.1f);
                sdvCover1.setOnClickListener(callbackOnItemClickListener(postGroups.get(0)));
                sdvCover2.setOnClickListener(callbackOnItemClickListener(postGroups.get(1)));
                sdvCover3.setOnClickListener(callbackOnItemClickListener(postGroups.get(2)));
                sdvCover4.setOnClickListener(callbackOnItemClickListener(postGroups.get(3)));
                sdvCover5.setOnClickListener(callbackOnItemClickListener(postGroups.get(4)));

                ViewUtil.showView(layout1);
                ViewUtil.showView(layout2);
                ViewUtil.showView(layout3);
                ViewUtil.showView(layout4);
                ViewUtil.showView(layout5);
                ViewUtil.goneView(layout6);
                ViewUtil.showView(layoutBottom);
                ViewUtil.showView(layoutRight);
                break;
            // Four groups skip slot 1, so list items 0 to 3 go to slots 2 to 5 and each slot
            // number is the list index plus two. Slots 2 and 3 show info text capped at three
            // lines instead of a post count, with 0.53 covers beside the 1.11 covers in slots 4
            // and 5.
            case 4:
                tvTitle2.setText(postGroups.get(0).getName());
                tvTitle3.setText(postGroups.get(1).getName());
                tvTitle4.setText(postGroups.get(2).getName());
                tvTitle5.setText(postGroups.get(3).getName());
                tvInfo2.setText(postGroups.get(0).getInfo());
                tvInfo3.setText(postGroups.get(1).getInfo());
                tvInfo4.setText(getDataNumber(postGroups.get(2)));
                tvInfo5.setText(getDataNumber(postGroups.get(3)));
                tvInfo2.setMaxLines(3);
                tvInfo3.setMaxLines(3);
                sdvCover2.setImageURI(getDataCover(postGroups.get(0)));
                sdvCover3.setImageURI(getDataCover(postGroups.get(1)));
                sdvCover4.setImageURI(getDataCover(postGroups.get(2)));
                sdvCover5.setImageURI(getDataCover(postGroups.get(3)));
                sdvCover2.getHierarchy().setOverlayImage(mActivity.getResources().getDrawable(R.color
                        .color_8681ff_trans90));
                sdvCover3.getHierarchy().setOverlayImage(mActivity.getResources().getDrawable(R.color
                        .color_ff98c5_trans90));
                sdvCover4.getHierarchy().setOverlayImage(mActivity.getResources().getDrawable(R.color
                        .color_8de55f_trans90));
                sdvCover5.getHierarchy().setOverlayImage(mActivity.getResources().getDrawable(R.color
                        .color_4cc6c9_trans90));
                sdvCover2.setAspectRatio(0.53f);
                sdvCover3.setAspectRatio(0.53f);
                sdvCover4.setAspectRatio(1.11f);
                sdvCover5.setAspectRatio(1.11f);
                sdvCover2.setOnClickListener(callbackOnItemClickListener(postGroups.get(0)));
                sdvCover3.setOnClickListener(callbackOnItemClickListener(postGroups.get(1)));
                sdvCover4.setOnClickListener(callbackOnItemClickListener(postGroups.get(2)));
                sdvCover5.setOnClickListener(callbackOnItemClickListener(postGroups.get(3)));
                ViewUtil.goneView(layout1);
                ViewUtil.showView(layout2);
                ViewUtil.showView(layout3);
                ViewUtil.showView(layout4);
                ViewUtil.showView(layout5);
                ViewUtil.goneView(layout6);
                ViewUtil.showView(layoutBottom);
                ViewUtil.showView(layoutRight);
                break;
            // Three groups use slot 1 plus slots 4 and 5, with item 0 in slot 1 and items 1 and 2
            // in slots 4 and 5. layoutBottom is hidden along with slots 2 and 3, and all three
            // covers use ratio 1.11.
            case 3:
                tvTitle1.setText(postGroups.get(0).getName());
                tvTitle4.setText(postGroups.get(1).getName());
                tvTitle5.setText(postGroups.get(2).getName());
                tvInfo1.setText(postGroups.get(0).getInfo());
                tvInfo4.setText(getDataNumber(postGroups.get(1)));
                tvInfo5.setText(getDataNumber(postGroups.get(2)));
                sdvCover1.setImageURI(getDataCover(postGroups.get(0)));
                sdvCover4.setImageURI(getDataCover(postGroups.get(1)));
                sdvCover5.setImageURI(getDataCover(postGroups.get(2)));
                sdvCover1.getHierarchy().setOverlayImage(mActivity.getResources().getDrawable(R.color
                        .color_8681ff_trans90));
                sdvCover4.getHierarchy().setOverlayImage(mActivity.getResources().getDrawable(R.color
                        .color_ff98c5_trans90));
                sdvCover5.getHierarchy().setOverlayImage(mActivity.getResources().getDrawable(R.color
                        .color_4cc6c9_trans90));
                sdvCover1.setAspectRatio(1.11f);
                sdvCover4.setAspectRatio(1.11f);
                sdvCover5.setAspectRatio(1.11f);
                sdvCover1.setOnClickListener(callbackOnItemClickListener(postGroups.get(0)));
                sdvCover4.setOnClickListener(callbackOnItemClickListener(postGroups.get(1)));
                sdvCover5.setOnClickListener(callbackOnItemClickListener(postGroups.get(2)));
                ViewUtil.showView(layout1);
                ViewUtil.goneView(layout2);
                ViewUtil.goneView(layout3);
                ViewUtil.showView(layout4);
                ViewUtil.showView(layout5);
                ViewUtil.goneView(layout6);
                ViewUtil.goneView(layoutBottom);
                ViewUtil.showView(layoutRight);
                break;
            // Two groups go to slots 2 and 3, with titles set to 16dip, info capped at three lines
            // and both covers at 0.82. The whole right column is hidden and no post count is
            // shown.
            case 2:
                tvTitle2.setText(postGroups.get(0).getName());
                tvTitle3.setText(postGroups.get(1).getName());
                tvTitle2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                tvTitle3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                tvInfo2.setText(postGroups.get(0).getInfo());
                tvInfo3.setText(postGroups.get(1).getInfo());
                tvInfo2.setMaxLines(3);
                tvInfo3.setMaxLines(3);
                sdvCover2.setImageURI(getDataCover(postGroups.get(0)));
                sdvCover3.setImageURI(getDataCover(postGroups.get(1)));
                sdvCover2.getHierarchy().setOverlayImage(mActivity.getResources().getDrawable(R.color
                        .color_8681ff_trans90));
                sdvCover3.getHierarchy().setOverlayImage(mActivity.getResources().getDrawable(R.color
                        .color_ff98c5_trans90));
                sdvCover2.setAspectRatio(0.82f);
                sdvCover3.setAspectRatio(0.82f);
                sdvCover2.setOnClickListener(callbackOnItemClickListener(postGroups.get(0)));
                sdvCover3.setOnClickListener(callbackOnItemClickListener(postGroups.get(1)));
                ViewUtil.goneView(layout1);
                ViewUtil.showView(layout2);
                ViewUtil.showView(layout3);
                ViewUtil.goneView(layout4);
                ViewUtil.goneView(layout5);
                ViewUtil.goneView(layout6);
                ViewUtil.showView(layoutBottom);
                ViewUtil.goneView(layoutRight);
                break;
            // A single group uses slot 1 alone at ratio 1.67, shows its info text and no post
            // count, and hides every other slot and both containers.
            case 1:
                tvTitle1.setText(postGroups.get(0).getName());
                tvInfo1.setText(postGroups.get(0).getInfo());
                sdvCover1.setImageURI(getDataCover(postGroups.get(0)));
                sdvCover1.getHierarchy().setOverlayImage(mActivity.getResources().getDrawable(R.color
                        .color_8681ff_trans90));
                sdvCover1.setAspectRatio(1.67f);
                sdvCover1.setOnClickListener(callbackOnItemClickListener(postGroups.get(0)));
                ViewUtil.showView(layout1);
                ViewUtil.goneView(layout2);
                ViewUtil.goneView(layout3);
                ViewUtil.goneView(layout4);
                ViewUtil.goneView(layout5);
                ViewUtil.goneView(layout6);
                ViewUtil.goneView(layoutBottom);
                ViewUtil.goneView(layoutRight);
                break;
        }
    }

    /**
     * Passes the group's number to the fmt_number_choice string resource through the host
     * activity. It is used for every shown slot except those that display the group's info text.
     */
    private String getDataNumber(CityPostGroup postGroup) {
        return mActivity.getString(R.string.fmt_number_choice, postGroup.getNumber());
    }

    /**
     * Takes the first cover entry, or an empty string when CollectionUtil.isEmpty reports no
     * covers, so any later cover entries are never shown.
     */
    private String getDataCover(CityPostGroup postGroup) {
        return (CollectionUtil.isEmpty(postGroup.getCover_list())) ? "" : postGroup.getCover_list().get(0);
    }

    /**
     * Builds one listener per group and captures that group, so each cover opens the screen for
     * the group it held when this call ran. Listeners go on the covers only, not on titles or
     * info.
     */
    private View.OnClickListener callbackOnItemClickListener(final CityPostGroup postGroup) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the screen through getActivity from the base widget, passing only the
                // group's id.
                CityBiuPostGroupActivity.startActivity(getActivity(), postGroup.getId());
            }
        };
    }
}
