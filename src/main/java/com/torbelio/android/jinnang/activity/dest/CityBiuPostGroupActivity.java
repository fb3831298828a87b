/*
 * Shows a paged list of posts that belong to one group, whose id arrives as the "id" intent extra.
 * The base list activity drives paging: getRequest builds a GET for each page from the group id
 * and the user token, getListInvalidateContent takes the post list out of each BiuPostGroup
 * response, and invalidateContent puts the group name in the title and adds a header on the first
 * page. A scroll listener adds up the vertical offset and fades the title text and the title bar
 * background in over one toolbar height of scrolling.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.view.expandabletextview.ExpandableTextView;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.DeviceUtil;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.post.detail.UgcDetailListActivity;
import com.torbelio.android.jinnang.bean.dest.city.BiuPostGroup;
import com.torbelio.android.jinnang.httptask.DestHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;

import java.util.List;

public class CityBiuPostGroupActivity extends UgcDetailListActivity {
    private View mHeaderView;
    private String mGroupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        // mGroupId is sent with every page request built in getRequest.
        mGroupId = TextUtil.filterNull(getIntent().getStringExtra("id"));
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        // The title starts empty and fully transparent; changeTitleAlpha reveals it as the list
        // scrolls.
        setTitle("");
        getTitleTextView().setAlpha(0f);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        ViewUtil.goneView(findViewById(R.id.index_app_bar));
        // The header is inflated once here, but it is only attached when the first page arrives,
        // in addContentHeaderView.
        mHeaderView = inflateLayout(R.layout.view_head_city_biu_post_group);
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Summing dy across callbacks gives the total scroll offset since the listener was
                // attached; only this callback changes mScrolledValue.
                mScrolledValue += dy;
                // Offset divided by toolbar height, scaled to 0..255, for example 84 px over a 168
                // px toolbar gives 0.5 * 255 = 127, and 336 px gives 510, which changeTitleAlpha
                // clamps to 255.
                int alpha = (int) (Math.abs(mScrolledValue * 1.0 / getToolbarHeight()) * 0xff);
                changeTitleAlpha(alpha);
            }
        });
    }

    /**
     * Running vertical scroll offset in pixels, read and updated only by the scroll listener
     * above.
     */
    private int mScrolledValue = 0;

    @Override
    protected boolean invalidateContent(Object entry) {
        // Only the first page sets the title and header, so later pages leave them as they are.
        if (entry instanceof BiuPostGroup && getPageIndex() == PAGE_START_INDEX) {
            getTitleTextView().setText(((BiuPostGroup) entry).getName());

            addContentHeaderView(((BiuPostGroup) entry));
        }
        return super.invalidateContent(entry);
    }

    @Override
    protected List<?> getListInvalidateContent(Object entry) {
        if (entry instanceof BiuPostGroup) {
            // The post_list of each response becomes the list items for that page.
            return ((BiuPostGroup) entry).getPost_list();
        }
        return super.getListInvalidateContent(entry);
    }


    @Override
    protected QyerRequest<Object> getRequest(int pageStart, int pageLimit) {
        return QyerReqFactory.newGet(HttpApi.URL_GET_CITY_BIU_POST_GROUP, BiuPostGroup.class,
                DestHtpUtil.getBiuCityPostGroupParams(mGroupId, QaApplication.getUserManager().getUserToken(), pageStart, pageLimit));
    }

    private void changeTitleAlpha(int alpha) {
        // Clamps alpha to 0..255 before it is used as a fraction and as a color alpha byte.
        if (alpha > 0xff) {
            alpha = 0xff;
        } else if (alpha < 0) {
            alpha = 0;
        }

        // Converts to a 0..1 view alpha, for example 127 becomes about 0.498.
        getTitleTextView().setAlpha(alpha == 0 ? 0.0f : (float) alpha / 0xff);

        // Keeps the main title-bar color and replaces only its alpha byte, so the bar background
        // fades in step with the title text.
        setTitleBgColor(androidx.core.graphics.ColorUtils.setAlphaComponent(getResources().getColor(R.color.qa_bg_title_bar_main), alpha));
    }

    public void addContentHeaderView(BiuPostGroup entry) {
        // If the header already has a parent, it is already in the list, so a repeated first page
        // does not add it twice.
        if (mHeaderView.getParent() != null) {
            return;
        }
        addHeaderView(mHeaderView);
        TextView tvGroupName = ((TextView) mHeaderView.findViewById(R.id.tvGroupName));
        tvGroupName.setText(entry.getName());
        ExpandableTextView mTvDescription = ((ExpandableTextView) mHeaderView.findViewById(R.id.tvDescription));
        // The description is laid out in the screen width minus two 15dp side margins.
        mTvDescription.updateForRecyclerView(entry.getNote(), DeviceUtil.getScreenWidth(this) - DensityUtil.dip2px(15f) - DensityUtil.dip2px(15f));
    }

    public static void startActivity(Activity activity, String groupId) {
        // A null or empty group id launches nothing.
        if (TextUtils.isEmpty(groupId)) {
            return;
        }
        Intent intent = new Intent(activity, CityBiuPostGroupActivity.class);
        intent.putExtra("id", groupId);
        activity.startActivity(intent);
    }

}
