/*
 * A stepper row for one booking category: it shows the name, unit price, stock, note and an
 * optional deposit, and lets the user raise or lower a count by the category's step. The count
 * lives only in the text of mTvNum, and getNum parses it back, so each change writes that text
 * first. invalidateContent fills the row from a NumCategory. The add and reduce handlers then move
 * the count, change the button images through setCanDoAdd and setCanDoReduce, and post a
 * NumChangeEvent on the default EventBus. checkSelfMinMax lets an owner recheck the limits after
 * setMin or setMax.
 */
package com.torbelio.android.order.activity.widgets.select;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixletro.utils.LayoutInflater;
import com.ixletro.utils.LogMgr;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ToastUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.order.bean.NumCategory;
import com.torbelio.android.order.bean.OrderInsurancePriceUnit;
import com.torbelio.android.order.event.NumChangeEvent;
import com.torbelio.android.order.view.ExLayoutWidget;
import com.torbelio.order.R;
import com.torbelio.order.R2;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NumCategoryItemWidget extends ExLayoutWidget implements NumCategoryItem {

    @BindView(R2.id.tvCategoryTitle)
    TextView mTvCategoryTitle;
    @BindView(R2.id.tvCategoryPrice)
    TextView mTvPrice;
    @BindView(R2.id.tvStock)
    TextView mTvStock;
    @BindView(R2.id.tv_info)
    TextView mTvMsg;
    @BindView(R2.id.ivAdd)
    ImageView mIvAdd;
    @BindView(R2.id.ivReduce)
    ImageView mIvReduce;
    @BindView(R2.id.tv_num)
    TextView mTvNum;

    @BindView(R2.id.llDeposit)
    LinearLayout mLlDeposit;
    @BindView(R2.id.tvDepositPrice)
    TextView mTvDepositPrice;
    @BindView(R2.id.tvDepositNum)
    TextView mTvDepositNum;

    private NumCategory numCategory;

    /**
     * Whether a tap on add or reduce is acted on; setCanDoAdd and setCanDoReduce also swap the
     * button images.
     */
    private boolean canDoAdd;

    private boolean canDoReduce;

    /**
     * A value of 9 hides the unit price line, the same as the "rooms" key does.
     */
    private int mConponId;


    /**
     * invalidateContent writes to the bound views at once, so they must already be bound by the
     * time super returns.
     */
    public NumCategoryItemWidget(Activity activity, NumCategory numCategory, int conponId) {
        super(activity);
        invalidateContent(numCategory, conponId);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        View root = LayoutInflater.inflate(activity, R.layout.qyorder_view_num_widget_item);
        ButterKnife.bind(this, root);
        return root;
    }

    @OnClick(R2.id.flAddBtn)
    void onClickAddButton() {
        // A row whose key is the "#EMPTY_WIDGET#" marker only shows a toast asking for a date.
        if (getComponKey().equals("#EMPTY_WIDGET#")) {
            ToastUtil.showToast(getActivity(), "请选择日期");
            return;
        }
        if (canDoAdd) {
            // With count 2, step 2 and max 6, the count becomes 4 and add stays enabled because 4
            // + 2 <= 6; at 6 the check gives 8 > 6 and disables add.
            int currNum = getNum() + numCategory.getStep();
            mTvNum.setText(currNum + "");
            if (mLlDeposit.getVisibility() == View.VISIBLE) {
                // getNum reads the text that was just written, so the deposit count shows the new
                // value.
                mTvDepositNum.setText(" x " + getNum());
            }
            setCanDoReduce(true);
            setCanDoAdd(currNum + getStep() <= numCategory.getMax());
            //数量改变
            NumChangeEvent event = new NumChangeEvent();
            // The event carries type 1 and the category key so listeners can tell which row
            // changed.
            event.setEventType(1);
            event.setCompon_key(numCategory.getCompon_key());
            EventBus.getDefault().post(event);
        }
    }

    @OnClick(R2.id.flReduceBtn)
    void onClickReduceButton() {
        if (getComponKey().equals("#EMPTY_WIDGET#")) {
            ToastUtil.showToast(getActivity(), "请选择日期");
            return;
        }
        if (canDoReduce) {
            // The floor checked here is zero, not the category min: with count 1 and step 1 the
            // count becomes 0, and 0 - 1 < 0 disables reduce.
            int currNum = getNum() - numCategory.getStep();
            mTvNum.setText(currNum + "");
            if (mLlDeposit.getVisibility() == View.VISIBLE) {
                mTvDepositNum.setText(" x " + getNum());
            }
            setCanDoAdd(true);
            setCanDoReduce(currNum - getStep() >= 0);
            //数量改变
            NumChangeEvent event = new NumChangeEvent();
            event.setEventType(1);
            event.setCompon_key(numCategory.getCompon_key());
            EventBus.getDefault().post(event);
        }
    }

    public void invalidateContent(NumCategory numCategory, int conponId) {
        this.numCategory = numCategory;
        mConponId = conponId;
        canDoAdd = true;
        canDoReduce = true;
        mTvCategoryTitle.setText(numCategory.getCompon_name());
        //房间类型不显示此处单价
        if (numCategory.getCompon_key().equals("rooms") || mConponId == 9) {
            ViewUtil.hideView(mTvPrice);
        } else {
            mTvPrice.setText(getActivity().getString(R.string.qyorder_fmt_adult_price, numCategory
                    .getPrice()));
        }
        // The count starts from the category default, and every later read goes through getNum on
        // this text.
        mTvNum.setText(numCategory.getDefault_value() + "");
        if (TextUtil.isEmpty(numCategory.getCompon_desc())) {
            ViewUtil.goneView(mTvMsg);
        } else {
            mTvMsg.setText(getActivity().getString(R.string.qyorder_fmt_note, numCategory.getCompon_desc()));
        }

        // The stock line is gone for rooms, but setStock still fills it.
        if (getComponKey().equals("rooms")) {
            ViewUtil.goneView(mTvStock);
        } else {
            ViewUtil.showView(mTvStock);
        }
        setStock(numCategory.getMax());

        // A deposit that is not a number is only logged, and a zero or negative one changes
        // nothing, so in both cases the deposit row keeps its earlier visibility.
        try {
            double dposit = Double.valueOf(numCategory.getDeposit());
            if (dposit > 0) {
                ViewUtil.showView(mLlDeposit);
                mTvDepositPrice.setText(getActivity().getString(R.string.qyorder_fmt_adult_price, numCategory.getDeposit()));
                mTvDepositNum.setText(" x " + getNum());
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // Reduce starts enabled only when the default is at least one step; with default 0 and
        // step 1 it gives -1 and disables reduce, while add stays enabled whatever the max.
        setCanDoReduce(!(numCategory.getDefault_value() - numCategory.getStep() < 0));
    }

    public OrderInsurancePriceUnit getCurrentPriceUnit(int days) {
        return numCategory.getPriceRuleUnitByDays(days);
    }

    public void updatePriceByDaysChanged(String price) {
        mTvPrice.setText(price);
    }


    /**
     * Disables each button whose next step would leave the range from min to max and returns false
     * if either side is blocked; it never re-enables a button. With count 5, step 1, min 0 and max
     * 5, 6 > 5 disables add, while 4 >= 0 leaves reduce as it was.
     */
    public boolean checkSelfMinMax() {
        boolean canDo = true;
        long size = getNum() + getStep();
        long max = numCategory.getMax();
        if (size > max) {
            canDo = false;
            setCanDoAdd(false);
        }

        if (getNum() - getStep() < numCategory.getMin()) {
            canDo = false;
            setCanDoReduce(false);
        }
        return canDo;
    }

    /**
     * Swaps the image only when the value really changes, so setting the same value again does
     * nothing.
     */
    public void setCanDoAdd(boolean canDoAdd) {
        if (this.canDoAdd == canDoAdd) {
            return;
        }
        this.canDoAdd = canDoAdd;
        if (canDoAdd) {
            mIvAdd.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.qyorder_ic_add));
        } else {
            mIvAdd.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.qyorder_ic_add_disable));
        }
    }


    public void setCanDoReduce(boolean canDoReduce) {
        if (this.canDoReduce == canDoReduce) {
            return;
        }

        this.canDoReduce = canDoReduce;
        if (canDoReduce) {
            mIvReduce.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.qyorder_ic_reduce));
        } else {
            mIvReduce.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.qyorder_ic_reduce_disable));
        }
    }

    /**
     * A stock of 20 or more shows a fixed word instead of the number, so 20 gives the word and 19
     * gives "19".
     */
    public void setStock(long stock) {
        if (stock >= 20) {
            mTvStock.setText(getActivity().getString(R.string.qyorder_fmt_stock_label, "充足"));
        } else {
            mTvStock.setText(getActivity().getString(R.string.qyorder_fmt_stock_label, stock + ""));
        }
    }


    /**
     * Returns null when no category is set.
     */
    public String getComponKey() {
        if (null != numCategory) {
            return numCategory.getCompon_key();
        }
        return null;
    }

    public String getComponName() {
        if (null != numCategory) {
            return numCategory.getCompon_name();
        }
        return null;
    }

    /**
     * These getters fall back to the string "0" when no category is set.
     */
    @Override
    public String getUnitPrice() {
        if (null != numCategory) {
            return numCategory.getPrice();
        }
        return "0";
    }

    @Override
    public String getDeposit() {
        if (null != numCategory) {
            return numCategory.getDeposit();
        }
        return "0";
    }

    /**
     * Always throws RuntimeException, so callers must not ask this row for a total price.
     */
    @Override
    public BigDecimal getTotalPrice() {
        //不存在价格变化规则
        throw new RuntimeException("not support now !");
    }

    @Override
    public void notifyDaysChanged() {
        //不存在价格变化规则
        throw new RuntimeException("not support now !");
    }

    /**
     * Text that is not an integer gives 0, and the stack trace is printed only when LogMgr.DEBUG
     * is set.
     */
    @Override
    public int getNum() {
        // 设置默认值
        int count = 0;
        try {
            count = Integer.valueOf(mTvNum.getText().toString());
        } catch (NumberFormatException e) {
            if (LogMgr.DEBUG) {
                e.printStackTrace();
            }
        }
        return count;
    }

    /**
     * Writes only the count text, so the button states and the deposit count stay as they were.
     */
    public void setNum(int num) {
        mTvNum.setText(num + "");
    }

    /**
     * Changes the limits that checkSelfMinMax reads, and does nothing before a category is set.
     */
    public void setMin(int min) {
        if (numCategory != null) {
            numCategory.setMin(min);
        }
    }

    public void setMax(int max) {
        if (numCategory != null) {
            numCategory.setMax(max);
        }
    }

    /**
     * Always shows the note view. A non-zero difference fills it with the amount, and zero clears
     * it, which replaces any category note; compareTo treats 0.00 as zero too.
     */
    public void setRoomDiffPrice(BigDecimal roomDiffPrice) {
        ViewUtil.showView(mTvMsg);
        if (roomDiffPrice.compareTo(new BigDecimal(0)) != 0) {
            //包含有差价
            mTvMsg.setText(getActivity().getString(R.string.qyorder_fmt_note_room_diff, roomDiffPrice.toString()));
        } else {
            //无差价
            mTvMsg.setText("");
        }
    }

    /**
     * When no category is set these fall back to step 1, a null bed list, room type 2 and the
     * difference "0".
     */
    public int getStep() {
        return numCategory != null ? numCategory.getStep() : 1;
    }

    public List<String> getHold_beds() {
        return numCategory != null ? numCategory.getHold_beds() : null;
    }

    public int getRoom_type() {
        return numCategory == null ? 2 : numCategory.getRoom_type();
    }

    public String getRoomDiff() {
        return numCategory == null ? "0" : numCategory.getRoom_diff();
    }


    /**
     * True only when the category's flag is exactly 1.
     */
    public boolean isPriceDown() {
        //降价标签
        return numCategory != null && numCategory.getIs_pricedown() == 1;
    }

}
