/*
 * Renders time-limited discount rows of the detail list under viewType 1 and runs a per-row
 * countdown for discounts that end soon. Timers live in a map keyed by adapter position and
 * outlive the views they write to. Each timer holds a TextView reference that convert reassigns
 * whenever a holder is rebound. cancelAllTimers detaches and stops every timer and drops the map,
 * so the next bind starts fresh ones.
 */
package com.torbelio.android.order.adapter.holder;

import android.os.CountDownTimer;
import android.util.SparseArray;
import android.widget.TextView;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.SpannableStringUtils;
import com.torbelio.android.order.bean.deal.DealDetail;
import com.torbelio.android.order.utils.DealTimeUtil;
import com.torbelio.android.order.utils.ServerTimeUtil;
import com.torbelio.order.R;

public class DealDetailDiscountProvider extends BaseItemProvider<DealDetail.AppExclBean, BaseViewHolder> {

    /**
     * Created lazily on the first countdown and set back to null by cancelAllTimers.
     */
    private SparseArray<DiscountTimer> list;

    @Override
    public int viewType() {
        return 1;
    }

    @Override
    public int layout() {
        return R.layout.qyorder_item_deal_coupon_list_discount;
    }

    @Override
    public void convert(BaseViewHolder helper, DealDetail.AppExclBean data, int position) {
        if (data == null) {
            return;
        }
        // A recycled holder's TextView may still be attached to another position's timer;
        // detaching it first stops that timer from overwriting this row's text.
        if (list != null) {
            TextView tvDisCount = helper.getView(R.id.tvDisCountText);
            for (int i = 0; i < list.size(); i++) {
                DiscountTimer oldTimer = list.valueAt(i);
                if (oldTimer != null && oldTimer.tvText == tvDisCount) {
                    oldTimer.tvText = null;
                }
            }
        }
        helper.setText(R.id.tvTitle, data.getTag_name());
        helper.setText(R.id.tvDisCountText, data.getTxt());

        // Remaining time in seconds, since it is multiplied by 1000 for the timer: 3600 left gives
        // a 3,600,000 ms countdown ticking once a second.
        long endTime = data.getEnd_time() - ServerTimeUtil.getInstance().getCurrentTime();
        if (data.getStatus() == 2) {
            if (endTime > 0 && endTime <= 172800) { //剩余2天以内才倒计时

                DiscountTimer disCountTimer = null;
                // A position that already has a timer keeps it running and only gets the new
                // TextView, so rebinding does not restart the countdown.
                if (list != null) {
                    disCountTimer = list.get(position);
                }
                if (disCountTimer == null) {
                    disCountTimer = new DiscountTimer(endTime * 1000, 1000);
                    if (list == null) {
                        list = new SparseArray<>();
                    }
                    list.put(position, disCountTimer);
                    // The first comma-separated part of the text becomes the countdown prefix,
                    // joined with a full-width comma: "A,B" yields "A，距结束还剩 " followed by the
                    // remaining time.
                    String[] timer = data.getTxt().split(",");
                    if (timer.length > 0) {
                        disCountTimer.countDownText = timer[0] + "，" + disCountTimer
                                .countDownText;
                    }
                    disCountTimer.start();
                }
                disCountTimer.tvText = helper.getView(R.id.tvDisCountText);
            }
        } else if (data.getStatus() == 1) {
            // Status 1 shows the text and its time text joined by a full-width comma; any other
            // status keeps the plain text set above.
            helper.setText(R.id.tvDisCountText, data.getTxt() + "，" + data.getTxt_time());
        }
    }


    class DiscountTimer extends CountDownTimer {

        TextView tvText;
        String countDownText = "距结束还剩 ";

        public DiscountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // A detached timer keeps counting but draws nothing until a holder is attached to it
            // again.
            if (tvText != null) {
                SpannableStringUtils.Builder builder = new SpannableStringUtils.Builder();
                builder.append(countDownText).append(DealTimeUtil.getDifference(millisUntilFinished, 1)).setBold();
                tvText.setText(builder.create());
            }
        }

        @Override
        public void onFinish() {
        }
    }

    /**
     * Each timer loses its TextView and is cancelled. Dropping the map makes positions bound later
     * create new timers instead of reusing cancelled ones.
     */
    public void cancelAllTimers() {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                DiscountTimer timerView = list.valueAt(i);
                if (timerView != null) {
                    timerView.tvText = null;
                    timerView.cancel();
                }
            }
        }
        list = null;
    }

}
