/*
 * Binds a fixed ticket-notice row: a warning icon, then service and contact text, with one phrase
 * turned into a link that opens an external order-lookup web page. The bound entity is never read,
 * so every bind gives the same text.
 */
package com.torbelio.android.jinnang.adapter.dest.providers.poi;

import android.app.Activity;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.rentalor.util.SpannableStringUtils;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.city.CommonTitleEntity;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;

public class TicketItemAttentionProvider extends BaseItemProvider<CommonTitleEntity, BaseViewHolder> {

    private Activity mActivity;

    public TicketItemAttentionProvider(Activity activity) {
        mActivity = activity;
    }

    @Override
    public int viewType() {
        return 23;
    }

    @Override
    public int layout() {
        return R.layout.item_poi_ticket_see_attention;
    }

    @Override
    public void convert(final BaseViewHolder helper, CommonTitleEntity entity, int position) {
        // The text is built from an icon and three pieces, and only the middle piece gets the
        // click span. The LinkMovementMethod set afterwards is needed; without it the TextView
        // does not pass taps to the ClickableSpan.
        helper.setText(R.id.tvAttention,
                new SpannableStringUtils.Builder()
                        .setResourceId(R.drawable.ic_warning)
                        .append(" 该门票由携程旅行网提供服务，如有问题请联系客服电话： 10106666。如订单在携程账户中未查到，可尝试使用订单联系人手机号码在携程")
                        .append("手机号查单")
                        .setClickSpan(new ClickableSpan() {
                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                // The default link styling, which also underlines, is applied
                                // first; then the colour is replaced with one read from the row's
                                // resources on each draw.
                                ds.setColor(helper.itemView.getResources().getColor(R.color.qy_35e2ca));
                            }

                            @Override
                            public void onClick(View view) {
                                // A tap does nothing when no activity was supplied to the
                                // constructor.
                                if (mActivity != null) {
                                    ActivityUrlUtil2.startActivityByHttpUrl(mActivity, "https://accounts.ctrip.com/H5Register/mobilevalidate");
                                }
                            }
                        }).append("页面进行查询。").create());

        ((TextView) helper.getView(R.id.tvAttention)).setMovementMethod(LinkMovementMethod.getInstance());
    }
}
