/*
 * Gives activities a shared frame: a decor view with a generated title bar above the page, plus
 * builders for the bar's left, middle and right areas. It also offers status bar colour and
 * translucency controls, pass-throughs to the toast and visibility helpers, and a lazily created
 * http task executer. Every title method goes through the nested ExTitleBar, which exists only
 * after setContentView, so those methods must be called from the init hooks or later. The query
 * and abort methods never create the executer, so before the first executeHttpTask they report
 * nothing running and do nothing.
 */
package com.rentalor.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.http.task.listener.HttpTaskListener;
import com.rentalor.lib.R;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.ExDecorView;

/**
 * Base activity: setContentView puts the page under a title bar inside the decor view and then
 * runs initData, initTitleView and initContentView in that order. The title bar stays hidden
 * until something is added to it. Http tasks run by executeHttpTask are aborted in onDestroy.
 */
public abstract class ExActivity extends FragmentActivity {

    /**
     * Root handed to the window; it holds the title bar and the page. It is replaced on every
     * setContentView.
     */
    private ExDecorView mExDecorView;
    private ExTitleBar mTitleBar;
    /**
     * The page view as given, without the decor around it.
     */
    private View mContentView;
    /**
     * Null until the first http task is started.
     */
    private HttpTaskExecuter mHttpTaskExecuter;

    @Override
    public void setContentView(int layoutResID) {
        // Inflating with no parent drops the layout root's own width and height attributes, so the
        // page fills the area below the title bar.
        setContentView(LayoutInflater.from(this).inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, null);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // Each call builds a new decor and a new title bar, so title items added before a later
        // setContentView are lost.
        mExDecorView = new ExDecorView(this);
        mTitleBar = new ExTitleBar(this);
        mExDecorView.addView(mTitleBar.getView(), mTitleBar.getLayoutParams());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Only width and height are copied from the given params; margins and other fields are
        // ignored.
        if (params != null) {
            lp.width = params.width;
            lp.height = params.height;
        }
        // The page is anchored below the title bar's id. While the bar is GONE and has no rules of
        // its own, RelativeLayout places the page at the top.
        lp.addRule(RelativeLayout.BELOW, R.id.ex_decor_title_view);
        mContentView = view;
        mExDecorView.addView(view, lp);
        super.setContentView(mExDecorView);
        // The hooks run only after super.setContentView, so the page's views already exist for
        // them. They run again on every setContentView call.
        initData();
        initTitleView();
        initContentView();
    }

    protected void initData() {
    }

    protected void initTitleView() {
    }

    protected void initContentView() {
    }

    public ExDecorView getExDecorView() {
        return mExDecorView;
    }

    public View getContentView() {
        return mContentView;
    }

    public RelativeLayout getTitleView() {
        return mTitleBar.getView();
    }

    public RelativeLayout.LayoutParams getTitleViewLayoutParams() {
        return mTitleBar.getLayoutParams();
    }

    public LinearLayout getTitleLeftView() {
        return mTitleBar.getLeft();
    }

    public LinearLayout getTitleRightView() {
        return mTitleBar.getRight();
    }

    public ImageView addTitleLeftBackView() {
        return addTitleLeftBackView(null);
    }

    /**
     * A back arrow at the left; without a listener it finishes the activity.
     */
    public ImageView addTitleLeftBackView(View.OnClickListener listener) {
        // The icon cell is square, as wide as the bar is tall.
        return mTitleBar.addLeftImage(R.drawable.ex_ic_title_back, listener != null ? listener : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public ImageView addTitleBackView() {
        // Same as addTitleLeftBackView(), including the default that finishes the activity.
        return addTitleLeftBackView();
    }

    public ImageView addTitleLeftImageView(int iconResId, View.OnClickListener listener) {
        return mTitleBar.addLeftImage(iconResId, listener);
    }

    public TextView addTitleLeftTextView(int textResId, View.OnClickListener listener) {
        return addTitleLeftTextView(getString(textResId), listener);
    }

    public TextView addTitleLeftTextView(CharSequence text, View.OnClickListener listener) {
        return mTitleBar.addLeftText(text, listener);
    }

    public TextView addTitleMiddleTextView(int textResId) {
        return addTitleMiddleTextView(getString(textResId));
    }

    public TextView addTitleMiddleTextView(CharSequence text) {
        // Uses 18 sp bold text. Titles stack in the middle column, so a second call adds a line
        // below the first.
        return mTitleBar.addMiddleText(text, 18, true);
    }

    /**
     * The title and a back arrow that finishes the activity.
     */
    public TextView addTitleMiddleTextViewWithBack(int textResId) {
        return addTitleMiddleTextViewWithBack(getString(textResId));
    }

    public TextView addTitleMiddleTextViewWithBack(CharSequence text) {
        // The back arrow goes in the left row. The title is still centred on the whole bar, not on
        // the remaining space.
        addTitleLeftBackView();
        return addTitleMiddleTextView(text);
    }

    /** The main line of a two-line title. */
    public TextView addTitleMiddleTextViewMainStyle(CharSequence text) {
        return mTitleBar.addMiddleText(text, 16, true);
    }

    /** The second, smaller line of a two-line title. */
    public TextView addTitleMiddleTextViewSubStyle(CharSequence text) {
        return mTitleBar.addMiddleText(text, 11, false);
    }

    public View addTitleMiddleView(View view) {
        // MATCH_PARENT works here because addMiddle stretches the middle column between the side
        // rows.
        return addTitleMiddleView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public View addTitleMiddleView(View view, ViewGroup.LayoutParams params) {
        return mTitleBar.addMiddle(view, params);
    }

    public TextView addTitleRightTextView(int textResId, View.OnClickListener listener) {
        return addTitleRightTextView(getString(textResId), listener);
    }

    public TextView addTitleRightTextView(CharSequence text, View.OnClickListener listener) {
        return mTitleBar.addRightText(text, listener);
    }

    public ImageView addTitleRightImageView(int iconResId, View.OnClickListener listener) {
        return mTitleBar.addRightImage(iconResId, listener);
    }

    public View addTitleRightView(View view) {
        return addTitleRightView(view, null);
    }

    public View addTitleRightView(View view, View.OnClickListener listener) {
        return mTitleBar.addRight(view, listener);
    }

    /**
     * @param alpha 0 (clear) to 255 (opaque) for the title background
     */
    public void setTitleViewBackgroundAlpha(int alpha) {
        // For example, an alpha of 128 gives about half opacity. mutate() keeps the change from
        // reaching other drawables that share this one's state. A later
        // setTitleViewBackgroundColor replaces the drawable.
        Drawable bg = getTitleView().getBackground();
        if (bg != null) {
            bg.mutate().setAlpha(alpha);
        }
    }

    public void setTitleViewBackgroundColor(int color) {
        getTitleView().setBackgroundColor(color);
    }

    public void setStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent flag must be cleared and the bar-background flag set before
            // setStatusBarColor takes effect. Below API 21 this method does nothing.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(color);
        }
    }

    /**
     * Lets the page draw under a clear status bar (with dark icons when darkIcons is true).
     *
     * @return whether the system supports it
     */
    public boolean setStatusBarTranslucent(boolean translucent, boolean darkIcons) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }
        View decor = getWindow().getDecorView();
        // Starts from the current flags so that other system UI bits survive.
        int flags = decor.getSystemUiVisibility();
        if (translucent) {
            // LAYOUT_FULLSCREEN lets the page draw under the status bar. LAYOUT_STABLE keeps the
            // insets from changing as system bars show and hide.
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            // Turning it off clears the layout flags but leaves the status bar colour transparent.
            flags &= ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The dark-icon flag needs API 23. Below that, darkIcons is ignored but the method
            // still returns true.
            flags = darkIcons ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
        return true;
    }

    public int getStatusBarHeight() {
        return DeviceUtil.getStatusBarHeight();
    }

    public View inflateLayout(int layoutResId) {
        // With no parent, the root's layout attributes from XML do not apply until it is added
        // somewhere with its own params.
        return LayoutInflater.from(this).inflate(layoutResId, null);
    }

    public String simpleTag() {
        return getClass().getSimpleName();
    }

    public boolean isActivityFinishing() {
        return isFinishing();
    }

    public void showToast(int resId) {
        ToastUtil.showToast(resId);
    }

    public void showToast(String text) {
        ToastUtil.showToast(text);
    }

    public void showView(View view) {
        ViewUtil.showView(view);
    }

    public void hideView(View view) {
        ViewUtil.hideView(view);
    }

    public void goneView(View view) {
        ViewUtil.goneView(view);
    }

    public void showImageView(ImageView view) {
        ViewUtil.showImageView(view);
    }

    public void showImageView(ImageView view, int imageResId) {
        ViewUtil.showImageView(view, imageResId);
    }

    public void hideImageView(ImageView view) {
        ViewUtil.hideImageView(view);
    }

    public void goneImageView(ImageView view) {
        ViewUtil.goneImageView(view);
    }

    /**
     * Created on first use and kept for the life of the activity.
     */
    private HttpTaskExecuter getHttpTaskExecuter() {
        if (mHttpTaskExecuter == null) {
            mHttpTaskExecuter = new HttpTaskExecuter();
        }
        return mHttpTaskExecuter;
    }

    public boolean executeHttpTask(int what, HttpTaskParams params, HttpTaskListener<?, ?> listener) {
        return getHttpTaskExecuter().executeHttpTask(what, params, listener);
    }

    public boolean executeHttpTask(int what, HttpTaskParams params, boolean cacheOnly, HttpTaskListener<?, ?> listener) {
        return getHttpTaskExecuter().executeHttpTask(what, params, cacheOnly, listener);
    }

    public boolean isHttpTaskRunning(int what) {
        // No executer means no task was ever started, so this returns false without creating one.
        return mHttpTaskExecuter != null && mHttpTaskExecuter.isHttpTaskRunning(what);
    }

    public void abortHttpTask(int what) {
        if (mHttpTaskExecuter != null) {
            mHttpTaskExecuter.abortHttpTask(what);
        }
    }

    public void abortAllHttpTask() {
        if (mHttpTaskExecuter != null) {
            mHttpTaskExecuter.abortAllHttpTask();
        }
    }

    @Override
    protected void onDestroy() {
        // Aborts after super.onDestroy. Only tasks started through executeHttpTask are known to
        // the executer here.
        super.onDestroy();
        abortAllHttpTask();
    }

    /**
     * The title bar: a left row, a centred middle column and a right row. It shows itself when the
     * first view is added.
     */
    static class ExTitleBar {

        private final Activity mActivity;
        /**
         * Root of the bar; its id is the anchor the page is placed below.
         */
        private final RelativeLayout mView;
        /**
         * Full width and ex_title_height tall. setContentView adds the bar with these params.
         */
        private final RelativeLayout.LayoutParams mLp;
        private final LinearLayout mLeft;
        private final LinearLayout mMiddle;
        private final LinearLayout mRight;

        ExTitleBar(Activity activity) {
            mActivity = activity;
            mView = new RelativeLayout(activity);
            mView.setId(R.id.ex_decor_title_view);
            mView.setBackgroundColor(activity.getResources().getColor(R.color.ex_title_bg));
            // Nothing in this class sets it back to GONE, so once shown it stays shown even if its
            // rows are later emptied.
            mView.setVisibility(View.GONE);
            mLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    activity.getResources().getDimensionPixelSize(R.dimen.ex_title_height));

            // Left and right rows hug their sides and fill the bar's height. In the right row, the
            // newest item sits at the right edge.
            mLeft = newRow(Gravity.CENTER_VERTICAL | Gravity.START);
            RelativeLayout.LayoutParams leftLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            leftLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            mView.addView(mLeft, leftLp);

            mRight = newRow(Gravity.CENTER_VERTICAL | Gravity.END);
            RelativeLayout.LayoutParams rightLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            rightLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mView.addView(mRight, rightLp);

            // Vertical and centred so that title lines stack. It is added last, so it is drawn
            // above the side rows where they overlap.
            mMiddle = new LinearLayout(activity);
            mMiddle.setOrientation(LinearLayout.VERTICAL);
            mMiddle.setGravity(Gravity.CENTER);
            RelativeLayout.LayoutParams midLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            midLp.addRule(RelativeLayout.CENTER_IN_PARENT);
            mView.addView(mMiddle, midLp);
        }

        private LinearLayout newRow(int gravity) {
            LinearLayout row = new LinearLayout(mActivity);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(gravity);
            return row;
        }

        RelativeLayout getView() {
            return mView;
        }

        RelativeLayout.LayoutParams getLayoutParams() {
            return mLp;
        }

        LinearLayout getLeft() {
            return mLeft;
        }

        LinearLayout getRight() {
            return mRight;
        }

        private int itemWidth() {
            // Image cells are as wide as the bar is tall, which makes them square.
            return mActivity.getResources().getDimensionPixelSize(R.dimen.ex_title_height);
        }

        private ImageView newImage(int iconResId, View.OnClickListener listener) {
            ImageView iv = new ImageView(mActivity);
            iv.setImageResource(iconResId);
            // CENTER draws the icon at its own size without scaling it.
            iv.setScaleType(ImageView.ScaleType.CENTER);
            iv.setOnClickListener(listener);
            return iv;
        }

        private TextView newText(CharSequence text, float sizeSp, View.OnClickListener listener) {
            TextView tv = new TextView(mActivity);
            tv.setText(text);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
            tv.setTextColor(mActivity.getResources().getColor(R.color.ex_title_text));
            tv.setGravity(Gravity.CENTER);
            // Text is one line, ending in an ellipsis when too long. The 12 dp side padding widens
            // the touch area.
            tv.setSingleLine(true);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            int pad = DensityUtil.dip2px(mActivity, 12);
            tv.setPadding(pad, 0, pad, 0);
            // With no listener the text is left unclickable, so a middle title does not take
            // touches.
            if (listener != null) {
                tv.setOnClickListener(listener);
            }
            return tv;
        }

        /**
         * Every item fills the row's height; its width is either a square cell or WRAP_CONTENT.
         * Adding anything makes the bar visible.
         */
        private <V extends View> V add(LinearLayout row, V view, int width) {
            row.addView(view, new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
            mView.setVisibility(View.VISIBLE);
            return view;
        }

        ImageView addLeftImage(int iconResId, View.OnClickListener listener) {
            return add(mLeft, newImage(iconResId, listener), itemWidth());
        }

        TextView addLeftText(CharSequence text, View.OnClickListener listener) {
            return add(mLeft, newText(text, 15, listener), ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        ImageView addRightImage(int iconResId, View.OnClickListener listener) {
            return add(mRight, newImage(iconResId, listener), itemWidth());
        }

        TextView addRightText(CharSequence text, View.OnClickListener listener) {
            return add(mRight, newText(text, 15, listener), ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        View addRight(View view, View.OnClickListener listener) {
            if (listener != null) {
                view.setOnClickListener(listener);
            }
            return add(mRight, view, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        TextView addMiddleText(CharSequence text, float sizeSp, boolean bold) {
            TextView tv = newText(text, sizeSp, null);
            // Fake bold thickens the strokes of the current typeface instead of switching to a
            // bold font.
            tv.getPaint().setFakeBoldText(bold);
            mMiddle.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            mView.setVisibility(View.VISIBLE);
            return tv;
        }

        View addMiddle(View view, ViewGroup.LayoutParams params) {
            // A custom middle view (a search box) takes the space between the left and right rows.
            mView.removeView(mMiddle);
            // The new params stretch the column between the two rows instead of centring it at its
            // own width.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // RIGHT_OF and LEFT_OF need ids, and fresh ids are generated on every call.
            mLeft.setId(View.generateViewId());
            mRight.setId(View.generateViewId());
            lp.addRule(RelativeLayout.RIGHT_OF, mLeft.getId());
            lp.addRule(RelativeLayout.LEFT_OF, mRight.getId());
            // Clears any title text and any earlier custom view, so only this view remains in the
            // middle.
            mMiddle.removeAllViews();
            // Re-adding puts mMiddle last, so it is still drawn above the side rows.
            mView.addView(mMiddle, lp);
            mMiddle.addView(view, params);
            mView.setVisibility(View.VISIBLE);
            return view;
        }
    }
}
