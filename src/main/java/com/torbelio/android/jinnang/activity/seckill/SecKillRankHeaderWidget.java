/*
 * The ranking header used in cheer mode, made of a search button, a cheer button and a user block
 * filled from a SecKillRankUser. Both buttons pass their clicks to the listener registered on the
 * widget, which the ranking activity routes by view id. invalidateViews fills the block and
 * enables cheering only for a user not yet cheered. invalidateCountViews updates the count after a
 * successful cheer and locks the button.
 */
package com.torbelio.android.jinnang.activity.seckill;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.ImageUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.asyncimage.AsyncImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.seckill.SecKillRankUser;

public class SecKillRankHeaderWidget extends ExLayoutWidget {

    private View          tvSearch;
    private LinearLayout  llUserDiv;
    private AsyncImageView ivUserHead;
    private TextView      tvUserName;
    private TextView      tvCount;
    private TextView      tvCheer;

    public SecKillRankHeaderWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        View contentView = activity.getLayoutInflater().inflate(R.layout.view_seckill_rank_header, null);
        initContentViews(contentView);
        return contentView;
    }

    private void initContentViews(View contentView) {
        tvSearch = contentView.findViewById(R.id.tvSearch);
        llUserDiv = (LinearLayout) contentView.findViewById(R.id.llUserDiv);
        ivUserHead = (AsyncImageView) contentView.findViewById(R.id.ivUserHead);
        tvUserName = (TextView) contentView.findViewById(R.id.tvUserName);
        tvCount = (TextView) contentView.findViewById(R.id.tvCount);
        tvCheer = (TextView) contentView.findViewById(R.id.tvCheer);
        // Clicks are not handled here; callbackWidgetViewClickListener hands the view to the
        // owner's listener, which compares its id with tvSearch and tvCheer.
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);
                callbackWidgetViewClickListener(view);
            }
        });
        tvCheer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);
                callbackWidgetViewClickListener(view);
            }
        });
    }

    /**
     * 更新UI
     */
    protected void invalidateViews(SecKillRankUser data) {
        // A null user leaves every view unchanged, including the hidden or shown state of the user
        // block.
        if (data != null) {
            ivUserHead.setAsyncCacheScaleImageByLp(data.getAvatar(), R.drawable.ic_def_user_big);
            // Loaded avatars pass through getCroppedBitmap with 4 before display; a null bitmap is
            // returned as is.
            ivUserHead.setAsyncImageListener(new AsyncImageView.AsyncImageListener() {

                @Override
                public Bitmap onImageLocalBitmap(String imageUri, Bitmap bitmap) {
                    return bitmap != null ? ImageUtil.getCroppedBitmap(bitmap, 4) : bitmap;
                }
            });
            tvUserName.setText(data.getUsername());
            tvCount.setText(getActivity().getResources().getString(R.string.fmt_get_cheer_count, data.getCount()));
            // The label and the enabled state both follow getIs_cheer, so a user already cheered
            // cannot be cheered again from this button.
            tvCheer.setText(data.getIs_cheer() ? "\u5df2\u52a9\u5a01" : "\u7ed9TA\u52a9\u5a01");
            tvCheer.setEnabled(!data.getIs_cheer());
            ViewUtil.showView(llUserDiv);
        }
    }

    /** 手动更新计数 */
    protected void invalidateCountViews(String count) {
        // Runs after a cheer succeeds. The server's count uses the same template as
        // invalidateViews, and the button ends in the same state as the getIs_cheer true case
        // there.
        tvCount.setText(getActivity().getResources().getString(R.string.fmt_get_cheer_count, count));
        tvCheer.setText("\u5df2\u52a9\u5a01");
        tvCheer.setEnabled(false);
    }
}
