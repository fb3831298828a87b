/*
 * Fills a post's author header: avatar, avatar pendant, name, official badge, follow button and
 * level icons. `init` finds the views once and registers share, avatar, name area and follow
 * clicks on the host holder, which routes those clicks. `convert` does nothing for a null post.
 */
package com.torbelio.android.jinnang.adapter.post.detail.converter;

import android.view.View;
import android.widget.TextView;

import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.post.detail.UgcDetailViewHolder;
import com.torbelio.android.jinnang.bean.post.UgcDetail;
import com.torbelio.android.jinnang.utils.IconListAutoChangeUtil;
import com.torbelio.android.jinnang.view.onway.AutoChangeLineViewGroup;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class DetailAuthorConverter extends BaseDetailConverter<UgcDetail, UgcDetailViewHolder> {

    private FrescoImageView mIvAuthor;
    private FrescoImageView ivAvatarPendant;//用户头像挂件
    private TextView        mTvAuthorName;
    private TextView mTvFocus;
    private FrescoImageView mIvOfficial;
    private AutoChangeLineViewGroup mAutoVUserIdeDiv;

    /**
     * Suffix appended to the username when the post reports `isFromFz`.
     */
    private static final String FROM_FZ = " 来自飞猪";

    public DetailAuthorConverter(UgcDetailViewHolder holder, View itemView) {
        super(holder, itemView);
    }

    @Override
    public void init(UgcDetailViewHolder holder, View itemView) {
        mIvAuthor = itemView.findViewById(R.id.ivAuthor);
        ivAvatarPendant = itemView.findViewById(R.id.ivAvatarPendant);
        mTvAuthorName = itemView.findViewById(R.id.tvAuthorName);
        mTvFocus = itemView.findViewById(R.id.tvFocus);
        mIvOfficial = itemView.findViewById(R.id.ivOfficial);
        // This field holds the `autoVUserQFLevelDiv` view, which later receives the level icons.
        mAutoVUserIdeDiv = itemView.findViewById(R.id.autoVUserQFLevelDiv);

        holder.addOnClickListener(R.id.ivShare);
        holder.addOnClickListener(R.id.ivAuthor);
        holder.addOnClickListener(R.id.llAuthorNameDiv);
        holder.addOnClickListener(R.id.tvFocus);
    }

    @Override
    public void convert(UgcDetail item, int adapterPosition) {

        if (item == null) {
            return;
        }

        mIvAuthor.setImageURI(item.getAvator());

        //用户头像挂件
        String avatar_pendant = item.getAvatar_pendant();
        ivAvatarPendant.setImageURI(avatar_pendant);

        // For example, a post with `isFromFz` true shows the username followed by the suffix;
        // otherwise it shows the bare username.
        String nameStr = item.isFromFz() ? item.getUsername() + FROM_FZ : item.getUsername();
        mTvAuthorName.setText(nameStr);

        if (item.isOfficial()) {
            ViewUtil.showView(mIvOfficial);
            mIvOfficial.setImageURI(R.drawable.ic_isoffical);
        } else {
            ViewUtil.goneView(mIvOfficial);
        }

        // Shown first so that each branch below decides the final state.
        ViewUtil.showView(mTvFocus);
        // The follow button is hidden on the viewer's own post (logged in and the user id equals
        // the post's uid) and on `isFromFz` posts. The id comparison runs only when logged in.
        if ((QaApplication.getUserManager().isLogin() && QaApplication.getUserManager().getUserId().equals(item.getUid())) ||
                item.isFromFz()) {
            ViewUtil.goneView(mTvFocus);
        } else if ("1".equals(item.getIsFollow())) {
            mTvFocus.setText("已关注");
            mTvFocus.setTextColor(QaApplication.getContext().getResources().getColor(R.color.black_trans60));
            mTvFocus.setBackgroundResource(R.drawable.shape_bg_round_corner_gray);
            ViewUtil.goneView(mTvFocus);
        } else {
            mTvFocus.setText("+关注");
            mTvFocus.setTextColor(QaApplication.getContext().getResources().getColor(R.color.black_trans90));
            mTvFocus.setBackgroundResource(R.drawable.shape_ugc_focus_bg);
            ViewUtil.showView(mTvFocus);
        }
        // Level icons are shown only when the post has a non-empty icon list; otherwise the
        // container is gone.
        if (CollectionUtil.isNotEmpty(item.getLevel_icon_info())) {
            ViewUtil.showView(mAutoVUserIdeDiv);
            IconListAutoChangeUtil
                    .invalidateAutoViewList(QaApplication.getContext(), mAutoVUserIdeDiv, item.getLevel_icon_info(),
                            -2, null);
        } else {
            ViewUtil.goneView(mAutoVUserIdeDiv);
        }
    }


    /**
     * Nothing is held that needs releasing on detach.
     */
    @Override
    public void onDetachedFormWindow() {

    }
}
