/*
 * Base for one input cell of an order form. The constructor builds the cell's view through the
 * subclass hook onCreateComponentView, and checkFilledInfo validates the cell later. Validation
 * applies only to cells whose builder marks them as must-fill. For those, the subclass's
 * checkEmpty decides whether anything was entered, a toast from the builder reports an empty cell,
 * and then any registered CheckPlugin instances run. The builder is shared with subclasses, which
 * read hint and drawable settings from it.
 */
package com.torbelio.android.order.view.fill_component;

import android.content.Context;
import android.view.View;

import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 保险产品下订单填写内容气泡基类，可对内容的必填性和内容的真实性做校验。
 * </pre>
 */
public abstract class BaseComponentView implements FillComponentType {

    private View mComponentView;
    protected Context mContext;
    protected InsuredFillComponentView.ComponentViewBuilder mComponentBuilder;
    private List<CheckPlugin> mCheckPluginList;

    /**
     * @param builder 代表了当前气泡布局的行为和样式
     */
    public BaseComponentView(Context context, InsuredFillComponentView.ComponentViewBuilder builder) {
        // The view hook runs here, inside the superclass constructor. Subclass fields that it
        // assigns must therefore have no field initializers, because those run after this
        // constructor returns and would overwrite them. With a null builder no view is created,
        // and getComponentView returns null.
        mComponentBuilder = builder;
        if (mComponentBuilder != null) {
            mContext = context;
            mComponentView = onCreateComponentView(mContext);
        }
    }

    /**
     * 对使用本类的子类，进行数据填写校验，包括填写内容是否可以为空和内容是否符合要求等
     *
     * @return 检查通过，return true
     * @see CheckPlugin
     */
    public boolean checkFilledInfo() {
        // Optional cells pass at once, without running checkEmpty or any plugin.
        if (isMustFill()) {
            if (!checkEmpty()) {
                // The toast is skipped when the builder has no empty-check text, but the check
                // still fails.
                if (TextUtil.isNotEmpty(getEmptyCheckToast())) {
                    ToastUtil.showToast(getContext(), getEmptyCheckToast());
                }
                return false;
            }
            // Plugins run only after the emptiness check passes, in the order they were added, and
            // stop at the first one that returns false. No toast is shown for a plugin failure, so
            // a plugin must report its own message.
            for (int i = 0; i < CollectionUtil.size(mCheckPluginList); i++) {
                if (!mCheckPluginList.get(i).check()) {
                    return false;
                }
            }
        }
        return true;
    }

    protected abstract boolean checkEmpty();

    public String getEmptyCheckToast() {
        return mComponentBuilder.getCheckEmptyToast();
    }

    /**
     * @return 是否为必填信息
     */
    public boolean isMustFill() {
        return mComponentBuilder.isShowLabelMust();
    }

    /**
     * Null plugins are ignored, the list is created on first use, and the same plugin can be added
     * twice.
     */
    public void addCheckPlugin(CheckPlugin check) {
        if (check != null) {
            if (mCheckPluginList == null) {
                mCheckPluginList = new ArrayList<>();
            }
            mCheckPluginList.add(check);
        }
    }

    /**
     * @return 解析过气泡builder意义后的view，可将其实例添加到容器中
     */
    public View getComponentView() {
        return mComponentView;
    }

    protected Context getContext() {
        return mContext;
    }

    /**
     * 在子类可管理的View内，进行view的显示和赋值
     *
     * @param info 赋值的内容（视具体需求而定义）
     */
    protected abstract void invalidateContent(String info);

    /**
     * 子类负责创建自切的view
     */
    protected abstract View onCreateComponentView(Context context);

    public abstract int getComponentType();

    /**
     * @return 子类根据需求返回相应内容
     */
    public abstract String getFilledInfo();

    /**
     * 对子类ComponentView实施监听
     */
    protected void setOnClickListener(View.OnClickListener listener) {
        // Does nothing when no view was created, as with a null builder.
        if (mComponentView != null) {
            mComponentView.setOnClickListener(listener);
        }
    }

    /**
     * checkFilledInfo()里辅助check气泡内容是否正确
     *
     * @see BaseComponentView#checkFilledInfo()
     */
    public interface CheckPlugin {

        boolean check();
    }
}
