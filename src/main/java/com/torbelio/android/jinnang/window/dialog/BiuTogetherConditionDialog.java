/*
 * Dialog that shows a title and a list of rule rows, each an icon and text, taken from a Condition
 * bean. ButterKnife binds the title and list and routes a tap on the container to dismiss; tapping
 * any rule row also just dismisses. The window is centred at display width minus 48dp. Condition
 * and RulesBean are plain data holders with getters and setters, and SimpleAdapter turns each rule
 * into one row.
 */
package com.torbelio.android.jinnang.window.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

import java.util.List;

public class BiuTogetherConditionDialog extends QaBaseDialog implements BaseRvAdapter.OnItemClickListener<BiuTogetherConditionDialog.Condition.RulesBean> {

    @BindView(R.id.tvTitle)
    TextView       tvTitle;
    @BindView(R.id.conditionRecyclerView)
    RecyclerView   conditionRecyclerView;
    /**
     * May be null; then the title and list are left empty but the window is still sized.
     */
    private Condition condition;

    private OnViewClickListener mConfirmViewClickListener;

    public BiuTogetherConditionDialog(Context context, Condition condition) {
        super(context, R.style.ex_theme_dialog);
        this.condition = condition;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_biu_together_condition);
    }

    @OnClick(R.id.container)
    public void onClick(View v) {
        dismiss();
    }

    @Override
    protected void initContentView() {
        // Binding looks views up from the window's decor view, so it has to come after the content
        // view is set in onCreate.
        ButterKnife.bind(this);
        if (condition != null) {
            tvTitle.setText(condition.getTitle());
            SimpleAdapter adapter = new SimpleAdapter();
            conditionRecyclerView.setAdapter(adapter);
            conditionRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter.setOnItemClickListener(this);
            // A null or empty rule list leaves the adapter with no rows.
            if (CollectionUtil.isNotEmpty(condition.getRules())) {
                adapter.setData(condition.getRules());
            }
        }

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 24dp of margin on each side, 48dp in total.
        lp.width = dialogWindow.getWindowManager().getDefaultDisplay().getWidth() - DensityUtil.dip2px(24 * 2);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);

        setCanceledOnTouchOutside(true);
    }

    public void setOnConfirmViewClickListener(OnViewClickListener confirmViewClickListener) {
        this.mConfirmViewClickListener = confirmViewClickListener;
    }

    @Override
    public void onItemClick(BaseRvAdapter baseRvAdapter, View view, int positon, Condition.RulesBean rulesBean) {
        dismiss();
    }

    public static class Condition {

        private String           title;
        /**
         * Not read by this dialog.
         */
        private boolean          show_pop;
        private List<RulesBean> rules;


        public boolean isShow_pop() {
            return show_pop;
        }

        public void setShow_pop(boolean show_pop) {
            this.show_pop = show_pop;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }


        public List<RulesBean> getRules() {
            return rules;
        }

        public void setRules(List<RulesBean> rules) {
            this.rules = rules;
        }

        public static class RulesBean {

            private String title;
            /**
             * Not read by the adapter here.
             */
            private int status;
            private String icon;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }
        }
    }

    static class SimpleAdapter extends BaseRvAdapter<Condition.RulesBean, BaseViewHolder> {
        public SimpleAdapter() {
            super(R.layout.item_biu_together_condition);
        }

        @Override
        protected void convert(BaseViewHolder holder, Condition.RulesBean bean) {
            FrescoImageView imageView = (FrescoImageView) holder.getView(R.id.icon);
            imageView.setImageURI(bean.getIcon());
            // Turns the two-character sequence backslash-n in the title into a real line break, so
            // text reading "Rule\nTwo" renders on two lines.
            holder.setText(R.id.content, bean.getTitle().replace("\\n", "\n"));
        }
    }
}
