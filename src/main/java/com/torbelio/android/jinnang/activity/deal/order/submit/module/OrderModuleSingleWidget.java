/*
 * Abstract base for a one-row order-form item with a title on the left and a value on the right.
 * Subclasses set up the title, handle taps on the right-hand area, and supply the message shown
 * when the value is missing. Any object can be attached as the module bean for subclasses to keep
 * their selection in. Request parameters and activity results are left to subclasses.
 */
package com.torbelio.android.jinnang.activity.deal.order.submit.module;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.R;

public abstract class OrderModuleSingleWidget<T> extends ExLayoutWidget implements OrderModuleIOImp {
    private TextView mTvLeftContent;
    private TextView mTvRightContent;
    private Object   mModuleBean;

    public OrderModuleSingleWidget(Activity activity) {
        super(activity);
    }

    public OrderModuleSingleWidget(Activity activity, Object... initArgs) {
        super(activity, initArgs);
    }

    @Override
    protected View onCreateView(Activity activity, Object... initArgs) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_deal_order_info_module, null);

        mTvLeftContent = (TextView) view.findViewById(R.id.tvTitle);
        mTvRightContent = (TextView) view.findViewById(R.id.tvContent);
        // Runs the subclass hook during view creation, so the title is configured before any
        // outside call; a right drawable set here turns on validation in checkEmpty.
        setLeftContent(mTvLeftContent);
        view.findViewById(R.id.rlRightContent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // Each tap on the right-hand area goes to the subclass, which can then update the
                // value text through getRightContentTextView.
                onRightContenClick(v);
            }
        });
        return view;
    }

    public TextView getRightContentTextView() {
        return mTvRightContent;
    }

    public abstract void setLeftContent(TextView tvTitle);

    public abstract void onRightContenClick(View v);

    public Object getModuleBean() {
        return mModuleBean;
    }

    public void setModuleBean(Object moduleBean) {
        mModuleBean = moduleBean;
    }

    @Override
    public boolean checkEmpty() {
        //右侧右箭头图标才进行非空验证
        if (mTvLeftContent.getCompoundDrawables()[2] != null) {
            // A value made only of whitespace counts as empty: the subclass message is shown as a
            // toast and false stops submission.
            if (TextUtil.isEmpty(mTvRightContent.getText().toString().trim())) {
                ToastUtil.showToast(getToastContentIfEmpty());
                return false;
            }
        }
        return true;
    }

    public abstract String getToastContentIfEmpty();
}
