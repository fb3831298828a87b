/*
 * Wraps every screen's content in one FrameLayout that also holds a title bar. getFrameParent
 * builds the frame and bar lazily on first use. The bar stays hidden until a title method calls
 * showTitleBar, which also pushes the content down by the bar's height. setContentView puts the
 * content at index 0 of that frame, makes the frame the window content and then runs
 * onInitTemplate, whose templates run only once. Lifecycle callbacks feed a BehaviorSubject that
 * backs the RxLifecycle binding methods.
 */
package com.ixletro.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ixletro.R;
import com.ixletro.ui.utils.DimenCons;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixletro.ui.view.JToolbar;
import com.trello.rxlifecycle.LifecycleProvider;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.RxLifecycle;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * The activity base: a content frame under a title bar (hidden until a title is set), the template
 * initData, initTitleView, initContentView run by setContentView, and small view and lifecycle helpers.
 */
public abstract class BaseUiActivity extends AppCompatActivity implements LifecycleProvider<ActivityEvent> {

    /**
     * Keeps the latest event, so a stream bound after onResume still learns the current state.
     */
    private final BehaviorSubject<ActivityEvent> mLifecycleSubject = BehaviorSubject.create();

    protected FrameLayout mContentParent;
    private View mContentView;
    protected JToolbar mToolbar;
    /**
     * Set on the first template run; later setContentView calls skip the templates.
     */
    private boolean mTemplateDone;
    private LinearLayout mTitleLeft;
    /**
     * Its last child is always the more view, and views added through addTitleRightView go before
     * it.
     */
    private LinearLayout mTitleRight;
    /**
     * Created lazily by addTitleBackView and reused afterwards.
     */
    private TextView mTitleBackView;
    private TextView mTitleTextView;
    private TextView mTitleMoreView;

    @CallSuper
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // CREATE goes out only after super.onCreate has finished.
        mLifecycleSubject.onNext(ActivityEvent.CREATE);
    }

    /*=================================== template ==================================*/

    protected void initData() {
    }

    /**
     * Empty hooks; onInitTemplate calls initData, then initTitleView, then initContentView.
     */
    protected void initTitleView() {
    }

    protected void initContentView() {
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating against the frame with attach set to false reads the layout root's size
        // without adding it; the View overload then adds it.
        setContentView(getLayoutInflater().inflate(layoutResID, getFrameParent(), false));
    }

    @Override
    public void setContentView(View view) {
        FrameLayout parent = getFrameParent();
        // The previous content is removed so the frame holds only one content view.
        if (mContentView != null) {
            parent.removeView(mContentView);
        }
        mContentView = view;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Only width and height carry over, so margins and gravity from the view's own params are
        // dropped. A view without params fills the frame.
        FrameLayout.LayoutParams flp = lp == null ? new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                : new FrameLayout.LayoutParams(lp.width, lp.height);
        if (mToolbar.getVisibility() == View.VISIBLE) {
            // A content view set again (after the title bar shows) stands below the title bar too.
            flp.topMargin = getToolbarHeight();
        }
        // Index 0 draws the content beneath the title bar and any overlays.
        parent.addView(view, 0, flp);
        // The same frame is set each time, and Android's setContentView replaces the previous
        // content with it.
        super.setContentView(parent);
        // Runs through any subclass override as well, so BaseHttpUiActivity adds its overlays
        // here.
        onInitTemplate();
    }

    /**
     * Runs the subclass templates once the content view stands.
     */
    protected void onInitTemplate() {
        if (mTemplateDone) {
            return;
        }
        mTemplateDone = true;
        initData();
        initTitleView();
        initContentView();
    }

    private FrameLayout getFrameParent() {
        // Built once, by whichever title, content or colour call comes first. The bar starts GONE
        // so screens without a title use the full height.
        if (mContentParent == null) {
            mContentParent = new FrameLayout(this);
            mToolbar = new JToolbar(this);
            mToolbar.setVisibility(View.GONE);
            mToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.ixletro_title_bg));
            mTitleLeft = new LinearLayout(this);
            mTitleLeft.setGravity(Gravity.CENTER_VERTICAL);
            mToolbar.addView(mTitleLeft, new JToolbar.LayoutParams(JToolbar.LayoutParams.WRAP_CONTENT, JToolbar.LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));
            mTitleTextView = newTitleText("");
            mTitleTextView.setTextSize(17);
            mTitleRight = new LinearLayout(this);
            mTitleRight.setGravity(Gravity.CENTER_VERTICAL);
            mToolbar.addView(mTitleRight, new JToolbar.LayoutParams(JToolbar.LayoutParams.WRAP_CONTENT, JToolbar.LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
            // The more view is added before any other right view, so it stays last.
            mTitleMoreView = newTitleText(getString(R.string.ixletro_title_more));
            mTitleMoreView.setOnClickListener(this::onTitleMoreClick);
            mTitleRight.addView(mTitleMoreView);
            // Zero insets let the left container start at the bar's edge.
            mToolbar.setContentInsetsAbsolute(0, 0);
            // Centred over the whole bar, so the title stays centred whatever space the left and
            // right views take.
            mToolbar.addView(mTitleTextView, new JToolbar.LayoutParams(JToolbar.LayoutParams.WRAP_CONTENT, JToolbar.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            // The bar's height here is the same value getToolbarHeight returns for the content's
            // top margin.
            mContentParent.addView(mToolbar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DimenCons.TITLE_BAR_HEIGHT, Gravity.TOP));
        }
        return mContentParent;
    }

    private TextView newTitleText(CharSequence text) {
        TextView tv = new TextView(this);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(ContextCompat.getColor(this, R.color.ixletro_title_text));
        tv.setPadding(DimenCons.DP_10, 0, DimenCons.DP_10, 0);
        tv.setSingleLine(true);
        return tv;
    }

    /** The title bar takes its place above the content when it is first used. */
    private void showTitleBar() {
        getFrameParent();
        // Only the first call changes anything; later calls leave the bar and the margin alone.
        if (mToolbar.getVisibility() != View.VISIBLE) {
            mToolbar.setVisibility(View.VISIBLE);
            // For example, with a bar height of h, the content's top margin becomes h and it
            // starts right below the bar. A view without FrameLayout params is left unshifted.
            if (mContentView != null && mContentView.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                getContentViewLp().topMargin = getToolbarHeight();
                mContentView.requestLayout();
            }
        }
    }

    /*=================================== title ==================================*/

    public JToolbar getToolbar() {
        getFrameParent();
        return mToolbar;
    }

    /**
     * Only the content margin follows an override; the bar itself is always TITLE_BAR_HEIGHT tall.
     */
    public int getToolbarHeight() {
        return DimenCons.TITLE_BAR_HEIGHT;
    }

    public View addTitleBackView() {
        showTitleBar();
        // Repeat calls return the same button without adding another.
        if (mTitleBackView == null) {
            mTitleBackView = newTitleText(getString(R.string.ixletro_title_back));
            mTitleBackView.setOnClickListener(this::onTitleBackClick);
            // Index 0 keeps the back button leftmost, ahead of views added by addTitleLeftView.
            mTitleLeft.addView(mTitleBackView, 0);
        }
        return mTitleBackView;
    }

    /** The back button with an icon instead of the word. */
    public View addTitleBackView(int iconResId) {
        showTitleBar();
        if (mTitleBackView == null) {
            addTitleBackView();
        }
        // The word is cleared and the icon is drawn at the text's start.
        mTitleBackView.setText("");
        mTitleBackView.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
        return mTitleBackView;
    }

    /** The back button, doing what the listener says instead of going back. */
    public View addTitleBackView(View.OnClickListener listener) {
        View back = addTitleBackView();
        // Replaces the default onTitleBackClick listener.
        back.setOnClickListener(listener);
        return back;
    }

    /**
     * Creates the back button, and shows the title bar, if neither exists yet.
     */
    public View getTitleBackView() {
        return addTitleBackView();
    }

    public void disableTitleBack() {
        // Only hides the button; the title bar stays.
        if (mTitleBackView != null) {
            mTitleBackView.setVisibility(View.GONE);
        }
    }

    public void onTitleBackClick(View v) {
        onBackPressed();
    }

    /**
     * Empty by default; the more view calls it until addTitleRightMoreView sets another listener.
     */
    public void onTitleMoreClick(View v) {
    }

    public TextView addTitleMiddleView(int resId) {
        return addTitleMiddleView(getString(resId));
    }

    public TextView addTitleMiddleView(CharSequence text) {
        showTitleBar();
        mTitleTextView.setText(text);
        return mTitleTextView;
    }

    public View addTitleMiddleView(View view, View.OnClickListener listener) {
        showTitleBar();
        // The text title is hidden and the given view is added centred on the same bar.
        mTitleTextView.setVisibility(View.GONE);
        ViewGroup bar = (ViewGroup) mTitleTextView.getParent();
        bar.addView(view, new JToolbar.LayoutParams(JToolbar.LayoutParams.WRAP_CONTENT, JToolbar.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        view.setOnClickListener(listener);
        return view;
    }

    public View addTitleMiddleView(View view) {
        return addTitleMiddleView(view, null);
    }

    public TextView getTitleTextView() {
        getFrameParent();
        return mTitleTextView;
    }

    public View addTitleLeftView(int iconResId, View.OnClickListener listener) {
        showTitleBar();
        // Every call adds another view; nothing is replaced.
        android.widget.ImageView iv = new android.widget.ImageView(this);
        iv.setImageResource(iconResId);
        iv.setPadding(DimenCons.DP_10, 0, DimenCons.DP_10, 0);
        iv.setOnClickListener(listener);
        mTitleLeft.addView(iv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return iv;
    }

    public TextView addTitleLeftTextView(CharSequence text, View.OnClickListener listener) {
        showTitleBar();
        TextView tv = newTitleText(text);
        tv.setOnClickListener(listener);
        mTitleLeft.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return tv;
    }

    public TextView addTitleRightView(CharSequence text, View.OnClickListener listener) {
        TextView tv = newTitleText(text);
        addTitleRightView(tv, listener);
        return tv;
    }

    public View addTitleRightView(int iconResId, View.OnClickListener listener) {
        android.widget.ImageView iv = new android.widget.ImageView(this);
        iv.setImageResource(iconResId);
        iv.setPadding(DimenCons.DP_10, 0, DimenCons.DP_10, 0);
        return addTitleRightView(iv, listener);
    }

    public View addTitleRightView(View view, View.OnClickListener listener) {
        showTitleBar();
        view.setOnClickListener(listener);
        // Example: with only the more view present the count is 1, so the new view goes to index
        // 0, left of more; the next one goes to index 1, still before more.
        mTitleRight.addView(view, mTitleRight.getChildCount() - 1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return view;
    }

    public View getTitleMoreView() {
        getFrameParent();
        return mTitleMoreView;
    }

    public void disableTitleMore() {
        getFrameParent();
        // Hides more until addTitleRightMoreView shows it again.
        mTitleMoreView.setVisibility(View.GONE);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Also shows the title bar, so setting any title makes the bar appear.
        addTitleMiddleView(title);
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getString(titleId));
    }

    @Override
    public void setTitleColor(int textColor) {
        super.setTitleColor(textColor);
        setTitleTextColor(textColor);
    }

    public void setTitleTextColor(int color) {
        getFrameParent();
        mTitleTextView.setTextColor(color);
        // Only an existing back button is recoloured; one created later keeps the default title
        // colour.
        if (mTitleBackView != null) {
            mTitleBackView.setTextColor(color);
        }
    }

    public void setTitleBgColor(int color) {
        getToolbar().setBackgroundColor(color);
    }

    public void setTitleBgColorResource(int colorResId) {
        setTitleBgColor(ContextCompat.getColor(this, colorResId));
    }

    public void setTitleBgDrawable(Drawable drawable) {
        getToolbar().setBackground(drawable);
    }

    public void setStatusBarColor(int color) {
        getWindow().setStatusBarColor(color);
    }

    public void setStatusBarColorResource(int colorResId) {
        setStatusBarColor(ContextCompat.getColor(this, colorResId));
    }

    /*=================================== content ==================================*/

    public FrameLayout getContentParent() {
        return getFrameParent();
    }

    public View getContentView() {
        return mContentView;
    }

    public FrameLayout.LayoutParams getContentViewLp() {
        // Throws if no content has been set yet. Content set through setContentView always has
        // FrameLayout params.
        return (FrameLayout.LayoutParams) mContentView.getLayoutParams();
    }

    public void setBackgroundColor(int color) {
        getFrameParent().setBackgroundColor(color);
    }

    public View inflateLayout(int layoutResId) {
        // With no root, the layout root's size attributes are not applied.
        return LayoutInflater.from(this).inflate(layoutResId, null);
    }

    /** Inflated with the root's layout params, not attached. */
    public View inflateLayout(int layoutResId, ViewGroup root) {
        return LayoutInflater.from(this).inflate(layoutResId, root, false);
    }

    public void setBackgroundResource(int resId) {
        getFrameParent().setBackgroundResource(resId);
    }

    public void setSubtitle(CharSequence subtitle) {
        getToolbar().setSubtitle(subtitle);
    }

    /** Shows the more button of the title bar with this click listener. */
    public View addTitleRightMoreView(View.OnClickListener listener) {
        showTitleBar();
        mTitleMoreView.setVisibility(View.VISIBLE);
        // Replaces the default onTitleMoreClick listener.
        mTitleMoreView.setOnClickListener(listener);
        return mTitleMoreView;
    }

    public View inflateLayout(int layoutResId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(this).inflate(layoutResId, root, attachToRoot);
    }

    public void addFragment(int containerViewId, Fragment fragment) {
        // Commits even after the state is saved, at the risk of losing the change on restore.
        getSupportFragmentManager().beginTransaction().add(containerViewId, fragment).commitAllowingStateLoss();
    }

    public void replaceFragment(int containerViewId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(containerViewId, fragment).commitAllowingStateLoss();
    }

    public void removeFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
    }

    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public boolean isNetworkEnable() {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // No connectivity service, or no active network, reads as offline.
        return info != null && info.isConnected();
    }

    public void showView(View view) {
        if (view != null) view.setVisibility(View.VISIBLE);
    }

    public void hideView(View view) {
        // INVISIBLE keeps the view's layout space, while goneView gives it up.
        if (view != null) view.setVisibility(View.INVISIBLE);
    }

    public void goneView(View view) {
        if (view != null) view.setVisibility(View.GONE);
    }

    /*=================================== lifecycle ==================================*/

    @NonNull
    @Override
    public final Observable<ActivityEvent> lifecycle() {
        return mLifecycleSubject.asObservable();
    }

    @NonNull
    @Override
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(mLifecycleSubject, event);
    }

    @NonNull
    @Override
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // Ends the stream at the event that matches the latest one, for example PAUSE when bound
        // while resumed.
        return RxLifecycleAndroid.bindActivity(mLifecycleSubject);
    }

    @CallSuper
    @Override
    protected void onStart() {
        super.onStart();
        mLifecycleSubject.onNext(ActivityEvent.START);
    }

    @CallSuper
    @Override
    protected void onResume() {
        super.onResume();
        mLifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @CallSuper
    @Override
    protected void onPause() {
        // Emitted before super so bound streams stop before the activity pauses; stop and destroy
        // follow the same order.
        mLifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @CallSuper
    @Override
    protected void onStop() {
        mLifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @CallSuper
    @Override
    protected void onDestroy() {
        mLifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
    }

    /**
     * Asks for the permissions; once the user has answered, emits the permission state, on which isGranted tells
     * each one.
     */
    public io.reactivex.Observable<RxPermissions> requestPermissions(String... permissions) {
        // A new RxPermissions per call. The granted flag is dropped and the instance itself is
        // emitted for per-permission checks. This is an RxJava 2 stream, so the RxJava 1 lifecycle
        // transformers above can't be applied to it.
        final RxPermissions rxPermissions = new RxPermissions(this);
        return rxPermissions.request(permissions).map(granted -> rxPermissions);
    }
}
