/*
 * Binds type 7 together-trip post cards from a PostItem and its Together info. The picture is half
 * the screen width and 1.3333 times as tall, and a topic line and the title sit with it. Non-video
 * posts show the avatar with bottom tag and date texts; video posts instead show separate tag and
 * date texts on a tinted bottom bar. Status -1 adds an ended overlay, and salon posts then hide
 * the date, description, avatar and tag.
 */
package com.torbelio.android.jinnang.adapter.main.providers.post;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.rentalor.util.ViewUtil;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.ui.utils.DimenCons;
import com.ixletro.utils.DensityUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.post.PostItem;
import com.torbelio.android.jinnang.bean.together.Together;
import com.torbelio.android.jinnang.view.TransTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class HomeTogetherProvider extends BaseItemProvider<PostItem, BaseViewHolder>{

    private int POST_HEGIT_1;
    private int POST_HEGIT_2;
    private RelativeLayout.LayoutParams paramRectangle;
    private Activity mActivity;

    public HomeTogetherProvider(Activity activity){
        mActivity = activity;

        // The width is (screen - 3 × 5dp) / 2, and the height is 1.3333 times the width,
        // truncated. Example: a width of 517 gives a height of (int) 689.31 = 689.
        POST_HEGIT_1 = (DimenCons.SCREEN_WIDTH - DensityUtil.dip2px(5) * 3) / 2;
        POST_HEGIT_2 = (int) (POST_HEGIT_1 * 1.3333);
        paramRectangle = new RelativeLayout.LayoutParams(POST_HEGIT_1, POST_HEGIT_2);
    }

    @Override
    public int viewType() {
        return 7;
    }

    @Override
    public int layout() {
        return R.layout.item_post_together;
    }

    @Override
    public void convert(BaseViewHolder holder, PostItem data, int position) {
        // A null item hides the whole row; a post without together info returns before any view is
        // set.
        if (data == null) {
            ViewUtil.goneView(holder.itemView);
            return;
        }
        Together together_info = data.getTogether_info();
        if(together_info == null) return;

        FrescoImageView fivPic = holder.getView(R.id.fivPic);
        fivPic.setImageURI(data.getCover());
        fivPic.setLayoutParams(paramRectangle);
        //主题
        TransTextView tvTopic = holder.getView(R.id.tvTopic);
        // clearCavas runs in both branches before the new text is set. Own posts show the subject
        // name and other posts show a fixed caption.
        if (data.isSelf()){
            tvTopic.clearCavas();
            tvTopic.setText(together_info.getSj_name());
        }else{
            tvTopic.clearCavas();
            tvTopic.setText("一起去旅行");
        }
        //标题
        holder.setText(R.id.tvDes, data.getTitle());
        holder.setVisible(R.id.tvDes, true);

        FrescoImageView fivUserAvator = holder.getView(R.id.ficAvatar);
        // Video and non-video posts use separate tag and date views. Each branch shows its own
        // pair and hides the other pair, so a recycled holder does not keep the previous row's
        // visibility.
        if (data.isVideo()){
            ViewUtil.hideView(fivUserAvator);
            holder.setVisible(R.id.tvTagDes4Video,true);
            holder.setVisible(R.id.tvDateStr4Video,true);
            holder.setText(R.id.tvTagDes4Video,together_info.getTag_desc());
            holder.setText(R.id.tvDateStr4Video,together_info.getDateStr());

            holder.setVisible(R.id.tvTagDes,false);
            holder.setVisible(R.id.tvDateStr,false);

            holder.getView(R.id.llBottom).setBackgroundResource(R.color.black_trans10);
        }else{
            ViewUtil.showView(fivUserAvator);
            fivUserAvator.setImageURI(data.getAvator());

            holder.setVisible(R.id.tvTagDes4Video,false);
            holder.setVisible(R.id.tvDateStr4Video,false);

            holder.setVisible(R.id.tvTagDes,true);
            holder.setVisible(R.id.tvDateStr,true);
            holder.setText(R.id.tvTagDes, together_info.getTag_desc());
            holder.setText(R.id.tvDateStr,together_info.getDateStr());

            holder.getView(R.id.llBottom).setBackgroundResource(R.color.transparent);
        }

        // Status -1 shows the overlay and the ended tag; any other status hides both.
        boolean isFinish = together_info.getStatus()==-1;
        holder.setVisible(R.id.vFinishLayer,isFinish);
        holder.setVisible(R.id.vFinishTag,isFinish);//标记为已结束

        // The bottom bar reuses the picture's LayoutParams instance, so it gets the same width and
        // height.
        holder.getView(R.id.llBottom).setLayoutParams(paramRectangle);
        // This runs last so that, for salon posts, it overrides the visibility set above.
        if (data.isSalon()){
            holder.setVisible(R.id.tvDateStr,false);
            holder.setVisible(R.id.tvDes, false);
            holder.setVisible(R.id.ficAvatar, false);
            holder.setVisible(R.id.tvTagDes, false);
        }
    }
}
