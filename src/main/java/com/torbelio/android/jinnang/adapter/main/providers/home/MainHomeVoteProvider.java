/*
 * Renders a vote-type home feed item: a title, an optional "related reading" link opened through
 * the app's URL router, and one row per vote option. Before building any rows, `convert` scans
 * every option to see whether the user has already voted in this poll. That single flag decides
 * the mode for all option rows that carry extra data: either results (a progress bar and
 * percentage) or an add-vote button. A click on an add-vote button is passed to the adapter's
 * item-child click listener, and the button's tag holds that option's id.
 */
package com.torbelio.android.jinnang.adapter.main.providers.home;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.main.HomeFeedItem;
import com.torbelio.android.jinnang.bean.main.HomeFeedItemSubitems;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

@Deprecated
public class MainHomeVoteProvider extends BaseItemProvider<HomeFeedItem, BaseViewHolder> {

    private Activity mActivity;

    public MainHomeVoteProvider(Activity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public int viewType() {
        return 8;
    }

    @Override
    public int layout() {
        return R.layout.item_home_feed_vote;
    }

    /**
     * Overwritten on every bind with the list of the item just bound, so it only reflects the most
     * recent `convert` call.
     */
    private List<HomeFeedItemSubitems> subitems;

    @Override
    public void convert(BaseViewHolder helper, HomeFeedItem item, int position) {

        // A null item hides the whole row instead of binding stale data.
        if (item == null) {
            ViewUtil.goneView(helper.itemView);
            return;
        }
        // Holders are recycled, so a row hidden by an earlier null item must be shown again here.
        ViewUtil.showView(helper.itemView);

        helper.setText(R.id.tvVoteTitle, item.getTitle());
        if (TextUtil.isNotEmpty(item.getSubject())) {
            ViewUtil.showView(helper.getView(R.id.tvLink));
            helper.setText(R.id.tvLink, "相关阅读：" + item.getSubject());
            // The listener is replaced on each bind and captures this item; with an empty URL the
            // click does nothing.
            helper.getView(R.id.tvLink).setOnClickListener(v -> {
                if (TextUtil.isNotEmpty(item.getUrl())) {
                    // The router matches the URL, and the callback's result from
                    // `ActivityUrlUtil2` is returned to the router.
                    QaApplication.getUrlRouter().doMatch(item.getUrl(), (typePool, urlOption, tagPath) -> {
                        return ActivityUrlUtil2.startActivityByHttpUrl(mActivity, typePool, urlOption, tagPath);
                    });
                }
            });
        } else {
            // The link must be hidden explicitly, or a recycled holder would keep the previous
            // item's link.
            ViewUtil.goneView(helper.getView(R.id.tvLink));

        }

        //子内容
        final int subItemsCount = CollectionUtil.size(item.getSubitems());
        subitems = item.getSubitems();
        LinearLayout llCotent = helper.getView(R.id.llVoteContent);
        // With no options the container is hidden and its old rows stay untouched, since they are
        // not visible.
        if (subItemsCount == 0) {
            ViewUtil.goneView(llCotent);
        } else {
            ViewUtil.showView(llCotent);
            // Rows from the previous bind of this recycled holder are cleared first; without this
            // they would pile up.
            llCotent.removeAllViews();
            boolean isHasVoted = false;
            // First pass: any single voted option puts the whole poll into results mode. For
            // example, if option 2 of 3 is voted, all three rows show percentages.
            for (int i = 0; i < subItemsCount; i++) {
                HomeFeedItemSubitems.Extra extra = item.getSubitems().get(i).getItem_extra();
                if (extra != null && extra.isUser_voted()) {
                    isHasVoted = true;
                }
            }

            for (int i = 0; i < subItemsCount; i++) {
                // Each option row is full width (-1) and 47 dp high, followed by a 10 dp spacer,
                // so three options add six child views.
                llCotent.addView(createChild(helper, item.getSubitems().get(i), item.getId(), isHasVoted), -1,
                        DensityUtil.dip2px(47));
                llCotent.addView(ViewUtil.inflateSpaceViewBydp(10));
            }

        }


    }

    /**
     * Inflates one option row. With `isHasSelect` true it shows results, and the option the user
     * chose gets the selected background; otherwise it shows the add-vote button. Rows whose extra
     * data is null skip both branches and keep their inflated defaults.
     */
    private View createChild(BaseViewHolder helper, HomeFeedItemSubitems item, String feedID, boolean isHasSelect) {
        View view = ViewUtil.inflateLayout(R.layout.item_home_feed_vote_add_content);
        LinearLayout llVote = view.findViewById(R.id.llVote);
        TextView tvAddVote = view.findViewById(R.id.tvAddVote);
        // The tag carries the option id, because the click is forwarded with the feed row's
        // position and not the option's.
        tvAddVote.setTag(item.getItem_id());
        FrameLayout ffPg = view.findViewById(R.id.ffPg);
        ProgressBar pgVote = view.findViewById(R.id.pgVote);
        TextView tvPercentage = view.findViewById(R.id.tvPercentage);

        if (item.getItem_extra() != null) {
            if (isHasSelect) {
                if (item.getItem_extra().isUser_voted()) {
                    llVote.setBackgroundResource(R.drawable.vote_bg_card_item_round_select);
                } else {
                    llVote.setBackgroundResource(R.drawable.vote_bg_card_item_round);
                }

                ViewUtil.goneView(tvAddVote);
                ViewUtil.showView(ffPg);
                if (TextUtil.isNotEmpty(item.getItem_extra().getPercent())) {
                    try {
                        // The percent string is a fraction. For example, "0.375" is formatted as
                        // "37.5%", and 0.375 * 100 = 37.5 is truncated to progress 37.
                        DecimalFormat df = new DecimalFormat("0.0%");
                        BigDecimal d = new BigDecimal(item.getItem_extra().getPercent());
                        String percentStr = df.format(d);
                        tvPercentage.setText(percentStr);
                        int percent = (int) (Double.parseDouble(item.getItem_extra().getPercent()) * 100);
                        pgVote.setProgress(percent);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            } else {
                ViewUtil.showView(tvAddVote);
                ViewUtil.goneView(ffPg);
                // Progress and text are reset in the not-yet-voted mode, even though the progress
                // frame is hidden.
                pgVote.setProgress(0);
                tvPercentage.setText("0");
            }


        }

        TextView firstTextView = view.findViewById(R.id.tvVoteItem);
        firstTextView.setText(item.getItem_name());

        // Forwards to the adapter's child listener with the clicked button as the view, so the
        // listener can read the option id from its tag.
        tvAddVote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helper.getAdapter().getOnItemChildClickListener().onItemChildClick(helper.getAdapter(), v, helper.getAdapterPosition(), helper.getAdapter().getItem(helper.getAdapterPosition()));
            }
        });

        return view;
    }


    /**
     * Adds nothing; it only delegates to the base provider.
     */
    @Override
    public void onClick(BaseViewHolder helper, HomeFeedItem data, int position) {
        super.onClick(helper, data, position);
    }
}
