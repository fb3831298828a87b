/*
 * Fills an empty-state panel from an EmptyBean. onCreateView inflates the layout and initViews
 * caches the icon, two tip texts, divider and action view, so onCreateView must have run before
 * invalidate touches them. invalidate shows or hides each piece from the bean's values, and taps
 * on the action text are handed to callbackWidgetViewClickListener.
 */
package com.torbelio.android.jinnang.activity.deal;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.deal.EmptyBean;

public class DealAllEmptyWidget extends ExLayoutWidget {
    private ImageView emptyIc;
    private TextView  emptyTv1;
    private TextView  emptyTv2;
    private TextView  emptyAction;
    private View      emptyDivide;

    public DealAllEmptyWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        // Inflated with a null parent, so the root's layout params from the XML are not applied
        // until a host adds the view.
        View view = activity.getLayoutInflater().inflate(R.layout.view_deal_empty, null);
        initViews(view);
        return view;
    }


    public void invalidate(EmptyBean emptyBean) {
        invalidateViews(emptyBean);
    }

    private void initViews(View contentView) {

        emptyIc = (ImageView) contentView.findViewById(R.id.ivEmpty);
        emptyTv1 = (TextView) contentView.findViewById(R.id.tvEmpty);
        emptyDivide = contentView.findViewById(R.id.vDivide);
        emptyTv2 = (TextView) contentView.findViewById(R.id.tvEmpty2);
        emptyAction = (TextView) contentView.findViewById(R.id.tvAction);
        // Only the action text gets a click listener; the icon, tips and divider are display-only.
        emptyAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callbackWidgetViewClickListener(v);
            }
        });
    }


    /**
     * A null bean leaves every view as it was, so whatever the previous call showed stays on
     * screen.
     */
    private void invalidateViews(EmptyBean emptyBean) {
        if (emptyBean != null) {
            //empty icon
            if(emptyBean.getEmptyIcon()==0){
                emptyIc.setVisibility(View.INVISIBLE);
            }else{
                emptyIc.setImageResource(emptyBean.getEmptyIcon());
                emptyIc.setVisibility(View.VISIBLE);
            }
            //plus text
            if (!TextUtil.isEmpty(emptyBean.getTextTip1())) {
                emptyTv1.setText(emptyBean.getTextTip1());
                emptyTv1.setVisibility(View.VISIBLE);
            } else {
                emptyTv1.setVisibility(View.GONE);
            }
            //plus text
            if (!TextUtil.isEmpty(emptyBean.getTextTip2())) {
                emptyTv2.setText(emptyBean.getTextTip2());
                emptyTv2.setVisibility(View.VISIBLE);
            } else {
                emptyTv2.setVisibility(View.GONE);
            }
            //divide
            if(emptyBean.getDivide()==0){
                emptyDivide.setVisibility(View.INVISIBLE);
            }else{
                emptyDivide.setVisibility(View.VISIBLE);
            }
            //action
            if (!TextUtil.isEmpty(emptyBean.getTextAction())) {
                emptyAction.setText(emptyBean.getTextAction());
                emptyAction.setVisibility(View.VISIBLE);
            } else {
                emptyAction.setVisibility(View.GONE);
            }
        }
    }
}
