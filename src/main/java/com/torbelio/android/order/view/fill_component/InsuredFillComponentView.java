/*
 * Form row that shows a label, an optional must-fill marker on the label and a bottom divider. Its
 * content area hosts one BaseComponentView, picked by the builder's component type. The row is
 * configured either from XML attributes, which the two-argument constructor turns into a
 * ComponentViewBuilder, or in code through ComponentViewBuilder.build(). Both paths end in
 * initByComponentBuilder, which inflates the row, sets up the label and adds the component's view
 * to the right of the label. Value, validation and click calls are forwarded to the hosted
 * component, and country-code calls take effect only for the phone type.
 */
package com.torbelio.android.order.view.fill_component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.order.R;

/**
 * <pre>
 *     desc   : 产品下单填写信息气泡，单条记录组件（包括名称，提示语，及一些意义属性）
 * </pre>
 */
public class InsuredFillComponentView extends FrameLayout implements FillComponentType {

    /**
     * The same id is used to find the label and to anchor the content area's RIGHT_OF rule.
     */
    private final int mTvLabelId = R.id.tvLabelNameCn;
    private TextView mTvLabel;
    private RelativeLayout mRlContent;
    private int mComponentType;
    private ComponentViewBuilder mBuilder;
    private BaseComponentView mComponentView;

    /**
     * Inflates nothing; build() finishes this view by calling initByComponentBuilder.
     */
    public InsuredFillComponentView(Context context) {
        super(context);
    }

    public InsuredFillComponentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor reads XML attributes and builds the row.
        init(context, attrs);
    }

    public InsuredFillComponentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    private void init(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.InsuredFillComponentView);
        mBuilder = initBuilderByAttributeSet(array);
        // The TypedArray is recycled as soon as the builder has copied its values out.
        array.recycle();
        initByComponentBuilder(mBuilder);//xml布局可直接配置所需功能
    }

    private void initByComponentBuilder(ComponentViewBuilder builder) {
        // On the XML path mBuilder is already set; on the build() path it is still null and takes
        // the builder passed in.
        if (mBuilder == null) {
            mBuilder = builder;
        }

        // Inflating with attach set to true must come before the lookups below, because the label
        // and content views come from this layout.
        LayoutInflater.from(getContext()).inflate(R.layout.qyorder_item_fill_insured_info, this, true);
        mTvLabel = findViewById(mTvLabelId);
        mRlContent = findViewById(R.id.rlContent);
        initLabel(getContext(), builder);
        initComponentByType(getContext(), builder);
    }

    private ComponentViewBuilder initBuilderByAttributeSet(TypedArray array) {
        // Missing attributes fall back to these defaults: -1 for the type, which matches no
        // component and hides the row; true for the bottom line; false for must-fill; and -1 for
        // the right drawable, which TextDrawableComponent treats as no image.
        return new ComponentViewBuilder(getContext())
                .componentType(array.getInteger(R.styleable.InsuredFillComponentView_component_type, -1))
                .labelText(array.getString(R.styleable.InsuredFillComponentView_label_text))
                .showBottomLine(array.getBoolean(R.styleable.InsuredFillComponentView_showBottomLine, true))
                .showLabelMust(array.getBoolean(R.styleable.InsuredFillComponentView_show_label_must, false))
                .checkEmptyToast(array.getString(R.styleable.InsuredFillComponentView_checkEmptyToast))
                .hint(array.getString(R.styleable.InsuredFillComponentView_hint))
                .drawableRight(array.getResourceId(R.styleable.InsuredFillComponentView_drawable_Right, -1));
    }


    private void initLabel(Context context, ComponentViewBuilder builder) {
        mTvLabel.setText(builder.getLabelText());
        if (builder.isShowLabelMust()) {
            //noinspection deprecation
            Drawable drawable = context.getResources().getDrawable(R.drawable.qyorder_ic_order_info_must_write);
            // setCompoundDrawables draws with whatever bounds the drawable already has, so the
            // bounds are set here from its intrinsic width and minimum height. The marker goes in
            // the right-hand slot.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
            mTvLabel.setCompoundDrawables(null, null, drawable, null);
        }
        if (!builder.isShowBottomLine()) {
            ViewUtil.hideView(findViewById(R.id.viewBottomLine));
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // The listener goes to the hosted component's view, not to this row, so only taps on the
        // content area trigger it.
        mComponentView.setOnClickListener(l);
    }

    private void initComponentByType(Context context, ComponentViewBuilder builder) {
        View itemView = getComponentView(context, builder);
        if (itemView != null) {
            mRlContent.addView(itemView, generateContentLayoutParams());
        } else {//未能识别的bubbleType,这里选择隐藏view
            // For an unrecognised type, such as -1 from XML or 0 when a builder never set one, the
            // whole row is hidden.
            setVisibility(GONE);
        }
    }

    /**
     * 根据builder的类型创建对应的气泡部件，无法识别的类型返回null
     */
    View getComponentView(Context context, ComponentViewBuilder builder) {
        // The type is stored before the switch so that the country-code methods and getEditText
        // know which subclass mComponentView holds. For example, 4 (TYPE_PHONE_NUMBER) creates a
        // PhoneTextComponent, and their casts to it then succeed.
        mComponentType = builder.getComponentType();
        switch (mComponentType) {
            case TYPE_EDIT_TEXT:
                mComponentView = new EditTextComponent(context, builder);
                break;

            case TYPE_TEXT_DRAWABLE:
                mComponentView = new TextDrawableComponent(context, builder);
                break;

            case TYPE_TEXT_BUTTON:
                mComponentView = new TextButtonComponent(context, builder);
                break;
            case TYPE_PHONE_NUMBER:
                mComponentView = new PhoneTextComponent(context, builder);
                break;
            default:
                // An unknown type leaves mComponentView as it was and returns null, so the caller
                // hides the row.
                return null;
        }

        return mComponentView.getComponentView();
    }

    /**
     * 以下区号相关方法仅在电话号码类型的气泡下生效
     *
     * @see PhoneTextComponent
     */

    public void setCountryCodeClickListener(OnClickListener listener) {
        // Country-code calls are ignored for any non-phone type, which keeps the cast below valid.
        if (mComponentType != TYPE_PHONE_NUMBER) {
            return;
        }
        ((PhoneTextComponent) mComponentView).setCountryCodeClickListener(listener);
    }

    public void setCountryCode(String countryCode) {
        if (mComponentType != TYPE_PHONE_NUMBER) {
            return;
        }
        ((PhoneTextComponent) mComponentView).setCountryCode(countryCode);
    }

    public String getCountryCode() {
        if (mComponentType != TYPE_PHONE_NUMBER) {
            // Non-phone rows report an empty code rather than null.
            return "";
        }
        return ((PhoneTextComponent) mComponentView).getCountryCode();
    }

    /**
     * @return 输入框类或电话号码类气泡的输入框，其他类型返回null
     */
    public EditText getEditText() {
        // PhoneTextComponent extends EditTextComponent, so both types hand out their input field
        // the same way.
        if (mComponentType == TYPE_EDIT_TEXT) {
            return ((EditTextComponent) mComponentView).getEditText();
        } else if (mComponentType == TYPE_PHONE_NUMBER) {
            return ((PhoneTextComponent) mComponentView).getEditText();
        }
        return null;
    }

    private RelativeLayout.LayoutParams generateContentLayoutParams() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Leaves a 10dp gap from the label and 15dp to the right edge, converted to pixels for the
        // current screen density.
        layoutParams.leftMargin = DensityUtil.dip2px(getContext(), 10);
        layoutParams.rightMargin = DensityUtil.dip2px(getContext(), 15);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, mTvLabelId);
        return layoutParams;
    }

    public BaseComponentView getComponentView() {
        return mComponentView;
    }

    /**
     * 将气泡真正的展示区域交给相应的子view负责
     *
     * @param info 根据需求灵活实现，这里显示而已
     */
    public void invalidateContent(String info) {
        // For text-button and text-drawable cells this also hides the hint view and shows the
        // given text in its place.
        mComponentView.invalidateContent(info);
    }

    public static class ComponentViewBuilder {

        /**
         * Used only by build() to construct the row.
         */
        private Context context;
        /**
         * Stays 0 unless set, and 0 matches none of the type constants.
         */
        private int componentType;//type of InsuredFillComponentView
        private String labelText;
        private boolean showLabelMust;
        private String hint;
        /**
         * Resource id of the image for text-drawable cells; the XML path uses -1 to mean none.
         */
        private int drawableRight;
        /**
         * Defaults to true, so the divider shows unless it is turned off.
         */
        private boolean showBottomLine = true;
        private String checkEmptyToast;

        public ComponentViewBuilder(Context context) {
            this.context = context;
        }

        public ComponentViewBuilder componentType(int componentType) {
            this.componentType = componentType;
            return this;
        }

        public ComponentViewBuilder labelText(String labelText) {
            // Label, hint and empty-check toast texts all pass through TextUtil.filterNull before
            // they are stored.
            this.labelText = TextUtil.filterNull(labelText);
            return this;
        }

        public ComponentViewBuilder showLabelMust(boolean showLabelMust) {
            this.showLabelMust = showLabelMust;
            return this;
        }

        public ComponentViewBuilder hint(String hint) {
            this.hint = TextUtil.filterNull(hint);
            return this;
        }

        public ComponentViewBuilder drawableRight(int drawableRight) {
            this.drawableRight = drawableRight;
            return this;
        }

        public ComponentViewBuilder showBottomLine(boolean showBottomLine) {
            this.showBottomLine = showBottomLine;
            return this;
        }

        public ComponentViewBuilder checkEmptyToast(String checkEmptyToast) {
            this.checkEmptyToast = TextUtil.filterNull(checkEmptyToast);
            return this;
        }

        public InsuredFillComponentView build() {
            // The one-argument constructor skips XML setup, and initByComponentBuilder then adopts
            // this builder as mBuilder.
            InsuredFillComponentView componentView = new InsuredFillComponentView(context);
            componentView.initByComponentBuilder(this);
            return componentView;
        }

        public int getComponentType() {
            return componentType;
        }

        public String getLabelText() {
            return labelText;
        }

        public boolean isShowLabelMust() {
            return showLabelMust;
        }

        public String getHint() {
            return hint;
        }

        public int getDrawableRight() {
            return drawableRight;
        }

        public boolean isShowBottomLine() {
            return showBottomLine;
        }

        public String getCheckEmptyToast() {
            return checkEmptyToast;
        }
    }
}
