/*
 * Builds a horizontally scrolling row of forum sub-type tabs and recolours them so the chosen one
 * is highlighted. setWidth computes the width of a leading spacer, initData then adds that spacer
 * and one text view per sub-type, tagging each with its info object, and selectTab or a tap
 * recolours the tabs and reports the chosen one through the widget's click callback. setWidth must
 * come before initData for the spacer to use its width, and initData before selectTab or onClick,
 * which walk tablist.
 */
package com.torbelio.android.jinnang.activity.bbs.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.LogMgr;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.bbs.BBSForumSubTypeInfor;
import com.torbelio.android.jinnang.utils.QaDimenConstant;

import java.util.ArrayList;
import java.util.List;

public class ArticleTabWdiget extends ExLayoutWidget implements View.OnClickListener {

    HorizontalScrollView    content;
    LinearLayout            lltab;
    ArrayList<TextView>     tablist;
    int width;

    public ArticleTabWdiget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        content = (HorizontalScrollView) View.inflate(activity, R.layout.view_second_tab, null);
        lltab = (LinearLayout) content.findViewById(R.id.ll_tab);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The tab row fills the width and sits at the start, vertically centred, inside the scroll
        // view.
        params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        lltab.setLayoutParams(params);
        lltab.setGravity(Gravity.CENTER_HORIZONTAL);
        return content;
    }

    public void initData(List<BBSForumSubTypeInfor> bbsForumSubTypeInforList) {
        tablist = new ArrayList<TextView>();

        // leading spacer that offsets the tabs by the computed width
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(width, 10);
        params1.gravity = Gravity.CENTER_HORIZONTAL;
        View divView = new View(getActivity());
        lltab.addView(divView, params1);

        // The first sub-type in the list starts highlighted; the rest get the normal tab colour.
        boolean isfirst = true;
        for (BBSForumSubTypeInfor infor : bbsForumSubTypeInforList) {
            TextView tv = new TextView(getActivity());
            tv.setText(infor.getName());
            tv.setTag(infor);
            if (isfirst) {
                tv.setTextColor(getActivity().getResources().getColor(R.color.qa_text_tab_selected));
                isfirst = false;
            } else {
                tv.setTextColor(getActivity().getResources().getColor(R.color.qa_text_tab));
            }
            tv.setOnClickListener(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // 40 dp of right padding spaces each tab from the next.
            tv.setPadding(0, 0, DensityUtil.dip2px(40), 0);
            params.gravity = Gravity.CENTER_VERTICAL;
            tablist.add(tv);
            lltab.addView(tv, params);
        }

    }
    public int getheight(){
        return lltab.getHeight();
    }
    
    public void setWidth(int position, int leftsize){
        // Integer division runs first, so the result is truncated: with SCREEN_WIDTH 1080,
        // leftsize 3 and position 1 it gives 1080/6 = 180, times 3 = 540, minus 12 dp in pixels;
        // leftsize must be non-zero or the division throws.
        width = QaDimenConstant.SCREEN_WIDTH/(leftsize*2)*(2*position+1)-DensityUtil.dip2px(12);
    }
        
    public void selectTab(int type) {
        LogMgr.i("type:"+type);
        int num =0;
        // num is the 1-based position of the current tab.
        for (TextView tv : tablist) {num++;
            LogMgr.i("name:"+((BBSForumSubTypeInfor)tv.getTag()).getName()+" Id():"+((BBSForumSubTypeInfor)tv.getTag()).getId());
            // Tabs are matched by sub-type id; a match from the fourth tab onward scrolls the row
            // to its right end.
            if (((BBSForumSubTypeInfor)tv.getTag()).getId()==type) {
                if(num>3){
                    content.fullScroll(content.FOCUS_RIGHT);
                }
                tv.setTextColor(getActivity().getResources().getColor(R.color.qa_text_tab_selected));
                tv.requestFocus();
                tv.invalidate();
                lltab.invalidate();
                // Selecting by id also fires the click callback with the matched tab, as a tap
                // would.
                this.callbackWidgetViewClickListener(tv); 
            } else {
                tv.setTextColor(getActivity().getResources().getColor(R.color.qa_text_tab));
            }

        }

    }

    @Override
    public void onClick(View v) {
        // Compares by identity, so only the tapped tab is highlighted and every other tab in
        // tablist is reset.
        for (TextView tv : tablist) {

            if (v == tv) {
                tv.setTextColor(getActivity().getResources().getColor(R.color.qa_text_tab_selected));
            } else {
                tv.setTextColor(getActivity().getResources().getColor(R.color.qa_text_tab));
            }
        }
        callbackWidgetViewClickListener(v);

    }

}
