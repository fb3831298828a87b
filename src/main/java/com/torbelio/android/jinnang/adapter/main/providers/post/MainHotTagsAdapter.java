/*
 * Multi-type adapter with a single provider, which binds each hot item as a title, an optional
 * activity icon after the title, a subtitle and a picture. The picture comes from the photo URL if
 * there is one, otherwise from a default tag drawable for tags, otherwise from the icon resource.
 * The adapter's index counter cycles through three default drawables across binds, and each
 * drawable is stored into its item, so a tag keeps the same picture when it is rebound.
 */
package com.torbelio.android.jinnang.adapter.main.providers.post;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseMultipleRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.post.HomePost;
import com.torbelio.android.jinnang.widget.FrescoImageView;

import java.util.ArrayList;
import java.util.List;

public class MainHotTagsAdapter extends BaseMultipleRvAdapter<HomePost.HotData, BaseViewHolder> {
    private int[] tagDrawables = {R.drawable.ic_home_hot_tag_default, R.drawable.ic_home_hot_tag_default2, R.drawable.ic_home_hot_tag_default3};
    /**
     * Shared across all binds of this adapter, with values from 0 to 2 when used.
     */
    private int index = 0;

    public MainHotTagsAdapter() {
        finishInitialize();
    }

    @Override
    protected List<BaseItemProvider> getItemProviders() {
        List<BaseItemProvider> list = new ArrayList<>();
        list.add(new HotTagViewHolder());
        return list;
    }

    @Override
    protected int getItemViewType(HomePost.HotData item) {
        // Every item maps to type 0, which matches the provider's viewType.
        return 0;
    }

    class HotTagViewHolder extends BaseItemProvider<HomePost.HotData, BaseViewHolder> {
        TextView tvItem;

        @Override
        public void convert(BaseViewHolder helper, HomePost.HotData item, int position) {
            tvItem = helper.getView(R.id.tvItem);
            if (item.isActive()) {
                // The title is ellipsized to 300 dp and three spaces are added, and the ImageSpan
                // below covers only the final space.
                String title = TextUtils.ellipsize(item.getTitle(), tvItem.getPaint(), DensityUtil.dip2px(300), TextUtils.TruncateAt.END) + "   ";
                SpannableString spannableString = new SpannableString(title);
                spannableString.setSpan(new ImageSpan(mContext, R.drawable.ic_tag_suggest_activity, ImageSpan.ALIGN_BOTTOM), title.length() - 1, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvItem.setText(spannableString, TextView.BufferType.SPANNABLE);
            } else {
                tvItem.setText(item.getTitle());
            }
            helper.setText(R.id.tvType, item.getSub_title());
            FrescoImageView iv = helper.getView(R.id.fivPic);

            // A drawable of -1 means none has been assigned yet. E.g. the first three tags get
            // default, default2 and default3, and the fourth wraps back to default.
            if (item.isTag() && item.getDrawable() == -1) {
                if (index > 2) index = 0;
                item.setDrawable(tagDrawables[index]);
                index++;
            }

            if (TextUtil.isNotEmpty(item.getPhoto())) {
                // Photos are loaded as a GIF at 50 dp on each side.
                iv.setImageGifURI(item.getPhoto(), DensityUtil.dip2px(50), DensityUtil.dip2px(50));
            } else if (item.isTag()) {
                iv.setImageURI(item.getDrawable());
            } else {
                iv.setImageURI(item.getIconRes());
            }
        }

        @Override
        public int layout() {
            return R.layout.item_post_hottags_view;
        }

        @Override
        public int viewType() {
            return 0;
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }
}
