/*
 * Shows the cover of a guide: image, English and Chinese names, description and author text, taken
 * from two Parcelables passed as fragment arguments. newInstance stores them under "jn_info" and
 * "page_abstract", initData reads them back, and initContentView binds them to the views. Tapping
 * the "more" text scrolls the host activity's VerticalListView to its second item.
 */
package com.torbelio.android.guide.online.ui;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixletro.ui.extension.view.fresco.FrescoImage;
import com.ixletro.ui.fragment.BaseUiFragment;
import com.torbelio.android.guide.R;
import com.torbelio.android.guide.bean.dest.JnInfoJson;
import com.torbelio.android.guide.bean.online.PageDisplayAbstract;
import com.torbelio.android.guide.view.VerticalListView;

public class GuideCoverFragment extends BaseUiFragment implements
        View.OnClickListener{

    private FrescoImage mFivCover;
    private TextView mTvEnName;
    private TextView mTvName;
    private TextView mTvDesc;
    private TextView mTvMore;
    private JnInfoJson mJnInfo;
    private PageDisplayAbstract mPageAbstract;
    private TextView mQtvAuthor;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The layout set here supplies the ids that initContentView looks up.
        setContentView(R.layout.qy_guide_fragment_guide_cover);
    }

    @Override
    protected void initData() {
        super.initData();
        // Keys must match those written by newInstance; a missing key leaves the field null.
        mJnInfo=getArguments().getParcelable("jn_info");
        mPageAbstract=getArguments().getParcelable("page_abstract");
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        mFivCover = (FrescoImage) findViewById(R.id.fivCover);
        mTvEnName = (TextView) findViewById(R.id.tvEnName);
        mTvName = (TextView) findViewById(R.id.tvName);
        mTvDesc = (TextView) findViewById(R.id.tvDesc);
        mTvMore = (TextView) findViewById(R.id.tvMore);
        mQtvAuthor = (TextView) findViewById(R.id.qtvAuthor);
        mTvMore.setOnClickListener(this);

        // Image and texts are set only when both arguments are present; otherwise the views keep
        // their layout defaults.
        if(mPageAbstract!=null && mJnInfo!=null) {
            mFivCover.setImageURI(mPageAbstract.getImage());
            mTvEnName.setText(mJnInfo.getNameEn());
            mTvName.setText(mJnInfo.getNameCn());
            mTvDesc.setText(mPageAbstract.getDesc());
            mQtvAuthor.setText(mJnInfo.getCover_info());
        }

        // An English name that wraps to two or more lines gets 24sp; one line, or a count of 0,
        // gets 40sp.
        if(mTvEnName.getLineCount()>=2){
            mTvEnName.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
        }else {
            mTvEnName.setTextSize(TypedValue.COMPLEX_UNIT_SP,40);
        }
    }


    @Override
    public void onClick(View v) {
        // Requires the host activity's layout to contain R.id.verticalListView. Item 1 is its
        // second item, and true scrolls there with animation.
        if(v.getId()==R.id.tvMore){
            VerticalListView verticalListView= (VerticalListView) getActivity()
                    .findViewById(R.id.verticalListView);
            verticalListView.setCurrentItem(1,true);
        }
    }

    public static GuideCoverFragment newInstance(FragmentActivity activity, PageDisplayAbstract
            pageDisplayAbstract, JnInfoJson jnInfo){
        Bundle bundle = new Bundle();
        bundle.putParcelable("jn_info",jnInfo);
        bundle.putParcelable("page_abstract",pageDisplayAbstract);
        // Fragment.instantiate creates the fragment from its class name and sets the bundle as its
        // arguments, so initData can read them.
        return (GuideCoverFragment) Fragment.instantiate(activity,
                GuideCoverFragment.class.getName(), bundle);
    }
}
