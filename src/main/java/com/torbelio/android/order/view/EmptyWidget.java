/*
 * An empty-state widget that inflates a layout holding an icon, a content text and an action text,
 * then shows or hides each from an EmptyBean. onCreateView must have run before invalidate, since
 * it binds the three views that invalidate writes to. Taps on the action text go to the base
 * class's widget click callback with the tapped view.
 */
package com.torbelio.android.order.view;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.order.bean.EmptyBean;
import com.torbelio.order.R;

/**
 * 空页面Widget
 */
public class EmptyWidget extends ExLayoutWidget {
    private SimpleDraweeView mIvTip;
    private TextView mTvContent;
    private TextView mTvAction;

    public EmptyWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        // With a null parent, the root's layout params from the XML are not applied at inflate
        // time.
        View view = activity.getLayoutInflater().inflate(R.layout.qyorder_view_empty, null);
        initViews(view);
        return view;
    }

    public void invalidate(EmptyBean bean) {
        invalidateViews(bean);
    }

    private void initViews(View viewGroup) {
        this.mIvTip = (SimpleDraweeView) viewGroup.findViewById(R.id.ivEmpty);
        this.mTvContent = (TextView) viewGroup.findViewById(R.id.tvEmpty);
        this.mTvAction = (TextView) viewGroup.findViewById(R.id.tvAction);
        // Only the action text gets a listener; the icon and content text are not clickable here.
        mTvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callbackWidgetViewClickListener(v);
            }
        });
    }

    private void invalidateViews(EmptyBean bean) {
        // A null bean leaves every view as it was, so earlier content stays visible.
        if (bean != null) {
            // An icon id of 0 means no icon and hides the image; any other id is loaded as a local
            // resource.
            if (bean.getEmptyIcon() == 0) {
                ViewUtil.goneView(mIvTip);
            } else {
                mIvTip.setActualImageResource(bean.getEmptyIcon());
                ViewUtil.showView(mIvTip);
            }
            // Each text view is shown only when its text is non-empty, so a missing tip or action
            // is hidden instead of left blank.
            if (!TextUtil.isEmpty(bean.getTextTip1())) {
                mTvContent.setText(bean.getTextTip1());
                ViewUtil.showView(mTvContent);
            } else {
                ViewUtil.goneView(mTvContent);
            }
            if (!TextUtil.isEmpty(bean.getTextAction())) {
                mTvAction.setText(bean.getTextAction());
                ViewUtil.showView(mTvAction);
            } else {
                ViewUtil.goneView(mTvAction);
            }
        }
    }
}
