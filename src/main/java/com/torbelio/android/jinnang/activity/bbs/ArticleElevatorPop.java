/*
 * A drop-down popup that lists ArticleElevator entries in a ListView. Init inflates the layout and
 * sets up the window once, but the content view is only attached in showAsDropDown, which on
 * Android 7.0 also sets an explicit height. setArticleElevatorData swaps in a new list. A row
 * click passes the position, view and adapter item to the registered listener and then dismisses
 * the popup.
 */
package com.torbelio.android.jinnang.activity.bbs;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ixletro.ui.adapter.OnItemClickListener;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.bbs.ArticleElevatorAdapter;
import com.torbelio.android.jinnang.bean.bbs.ArticleElevator;

import java.util.List;

public class ArticleElevatorPop extends PopupWindow {
    View mContentView;
    ListView mListView;
    LinearLayout mLlView;
    ArticleElevatorAdapter mLvAdapter;
    /**
     * May stay null; row clicks then just dismiss the popup.
     */
    OnItemClickListener mOnItemClickListener;

    public ArticleElevatorPop(Context context) {
        super(context);
        Init(context);
    }

    public void Init(Context context) {
        mContentView = LayoutInflater.from(context).inflate(R.layout.view_bbs_pop_single_listview,
                null);
        mListView = (ListView) mContentView.findViewById(R.id.lv_selection);
        mLlView = (LinearLayout) mContentView.findViewById(R.id.llView);
        mListView.setDivider(null);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setInputMethodMode(INPUT_METHOD_NOT_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Making the popup focusable and outside-touchable, with a non-null background drawable,
        // lets taps outside it dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new BitmapDrawable());
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnItemClickListener != null) {
                    // A row can only be clicked after setArticleElevatorData has installed
                    // mLvAdapter, so the getItem call has an adapter to read from.
                    mOnItemClickListener.onItemClick(position, view, mLvAdapter.getItem(position));
                }
                // The popup dismisses whether or not a listener is set.
                dismiss();
            }
        });
        // A touch anywhere on the container closes the popup; returning false lets the event carry
        // on to the views below.
        mLlView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return false;
            }
        });
    }


    @Override
    public void showAsDropDown(View anchor) {
        setContentView(mContentView);
        // Sets the height to the space between the anchor's visible bottom and the bottom of the
        // screen; for example, a 1920 px screen with the anchor bottom at 300 gives 1620.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {//7.0 适配
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    public void setArticleElevatorData(List<ArticleElevator> articleElevatorList) {
        // Each call builds a new adapter, which replaces the previous list entirely.
        mLvAdapter = new ArticleElevatorAdapter(articleElevatorList);
        mListView.setAdapter(mLvAdapter);
        mLvAdapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


}
