/*
 * Header for a hotel favourites list. onCreateView inflates the header layout and looks up the
 * name, contact and content views, which invalidateHeader later fills from a UserProfile. A null
 * profile, or a call to hide(), sets the content area to gone.
 */
package com.torbelio.android.jinnang.activity.user;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.user.UserProfile;
import com.torbelio.android.jinnang.view.QaBoldTextView;

public class UserFavHotelHeaderWidget extends ExLayoutWidget {

    private QaBoldTextView mTvName;
    private QaBoldTextView mTvContact;
    private RelativeLayout mRlContent;

    public UserFavHotelHeaderWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... arg1) {
        View headerView = ViewUtil.inflateLayout(R.layout.view_fav_hotel_header);
        mTvName = ButterKnife.findById(headerView, R.id.tvName);
        mTvContact = ButterKnife.findById(headerView, R.id.tvContact);
        mRlContent = ButterKnife.findById(headerView, R.id.rlHeaderContent);
        return headerView;
    }

    public void invalidateHeader(final UserProfile userProfile) {
        // Collapses the content when there is no profile. Otherwise it shows the content again,
        // since an earlier call or hide() may have hidden it.
        if (userProfile == null) {
            ViewUtil.goneView(mRlContent);
            return;
        } else {
            ViewUtil.showView(mRlContent);
        }
        mTvName.setText(userProfile.getUsername());
        // Each call replaces the contact listener, so a tap uses the latest profile and toasts its
        // user id.
        mTvContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showToast(userProfile.getUser_id());
            }
        });
    }

    /**
     * Only the inner content becomes gone; the inflated header view itself stays attached.
     */
    public void hide() {
        ViewUtil.goneView(mRlContent);
    }
}
