/*
 * A search box that, while its text is empty, shows a ViewFlipper cycling through suggestion texts
 * over the input. setViewFlipper fills the flipper with one TextView per non-null suggestion and
 * starts it. Text changes show and restart the flipper when the text is blank, and stop and hide
 * it otherwise. Pressing the editor action on empty text acts on the suggestion currently shown:
 * it opens its URL, or else fills in its keyword. The event is then always passed to the parent.
 */
package com.torbelio.android.jinnang.activity.search.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.search.SearchSpecialExtra;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.view.search.SearchEditTextWidget;

import java.util.List;

public class SearchEditTextWithMarqueeWidget extends SearchEditTextWidget {

    private ViewFlipper viewFlipper;
    private List<SearchSpecialExtra> viewFlipperList;

    public SearchEditTextWithMarqueeWidget(Activity context, int layoutId) {
        super(context, layoutId);
        setAutoCompleteEnable(false);
        setOnlyNotEmptyHideEnable(false);
    }

    @Override
    protected void initContentView(View rootView) {
        super.initContentView(rootView);
        // The layout given as layoutId must contain R.id.vf, since later methods call viewFlipper
        // without a null check.
        viewFlipper = (ViewFlipper) rootView.findViewById(R.id.vf);
    }

    @Override
    public void setText(String value) {
        super.setText(value);
        // Shown only for empty text; onTextChanged may then override this visibility.
        viewFlipper.setVisibility(TextUtil.isEmpty(value) ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * viewFlipperList must not be null. Old children are removed first, so each call replaces the
     * suggestions, and null entries get no child view.
     */
    public void setViewFlipper(List<SearchSpecialExtra> viewFlipperList) {
        this.viewFlipperList = viewFlipperList;
        viewFlipper.removeAllViews();
        for (int i = 0; i < viewFlipperList.size(); i++) {
            if (viewFlipperList.get(i) != null) {
                View childView = createFlipperChild(viewFlipperList.get(i));
                viewFlipper.addView(childView);
            }
        }
        viewFlipper.startFlipping();
    }

    /**
     * Builds a one-line, end-ellipsized 14dp label that spans the flipper's height and is centred
     * vertically, with the tag "flipper".
     */
    private View createFlipperChild(SearchSpecialExtra searchSpecialExtra) {
        TextView textView = new TextView(getActivity());
        textView.setTag("flipper");
        textView.setSingleLine(true);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
        textView.setLayoutParams(params);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(textView.getResources().getColor(R.color.black_trans40));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textView.setText(searchSpecialExtra.getContent());
        return textView;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Acts only when the box is empty and the flipper is visible. The displayed index must
        // also be below the list size, so the get call below stays in range.
        if (TextUtil.isEmpty(v.getText()) && ViewUtil.isVisible(viewFlipper)
                && CollectionUtil.isNotEmpty(viewFlipperList)
                && viewFlipper.getDisplayedChild() < CollectionUtil.size(viewFlipperList)) {
            // Flipping is stopped first so the suggestion being acted on stays on screen.
            viewFlipper.stopFlipping();
            SearchSpecialExtra searchSpecialExtra = viewFlipperList.get(viewFlipper.getDisplayedChild());
            if (searchSpecialExtra != null) {
                if (TextUtil.isNotEmpty(searchSpecialExtra.getUrl())) {
                    ActivityUrlUtil2.startActivityByHttpUrl(getActivity(), searchSpecialExtra.getUrl());
                }
                else {
                    // setText then hides the flipper, because the text is no longer empty.
                    setText(searchSpecialExtra.getKeyword());
                }
            }
        }
        return super.onEditorAction(v, actionId, event);
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // A trimmed check means whitespace-only text also brings the flipper back and restarts it.
        if (TextUtil.isEmptyTrim(text.toString())) {
            ViewUtil.showView(viewFlipper);
            viewFlipper.startFlipping();
        }
        else {
            viewFlipper.stopFlipping();
            ViewUtil.hideView(viewFlipper);
        }
    }

}
