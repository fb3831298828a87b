/*
 * Connects the activity's annotated fields and handlers to the views of its window. The
 * constructor looks up each view by id, stores it in the activity's field, and attaches a text
 * watcher that forwards to onTextChanged. It also attaches click listeners for the clear and
 * cancel actions. It must run after the layout is set, because a required view that is missing
 * makes the lookup throw. unbind reverses all of this, and a second call throws
 * IllegalStateException.
 */
package com.torbelio.android.jinnang.activity.deal.category;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;

public class CategorySearchCountryActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind and doubles as the flag that bindings were already cleared.
   */
  private CategorySearchCountryActivity target;

  /**
   * The view references below are kept only so unbind can detach the listeners attached to them.
   */
  private View view2131296777;

  private TextWatcher view2131296777TextWatcher;

  private View view2131296518;

  private View view2131297472;

  public CategorySearchCountryActivity_ViewBinding(CategorySearchCountryActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public CategorySearchCountryActivity_ViewBinding(final CategorySearchCountryActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_search, "field 'mEtSearch' and method 'onTextChanged'");
    target.mEtSearch = Utils.castView(view, R.id.et_search, "field 'mEtSearch'", EditText.class);
    view2131296777 = view;
    // Only onTextChanged is forwarded; the activity ignores the before and after callbacks.
    view2131296777TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296777TextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_clear_content, "field 'mIvClear' and method 'clearEditText'");
    target.mIvClear = Utils.castView(view, R.id.iv_clear_content, "field 'mIvClear'", ImageView.class);
    view2131297472 = view;
    // The debouncing listener filters rapid repeat clicks before calling clearEditText.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearEditText();
      }
    });
    target.mLvCountryList = Utils.findRequiredViewAsType(source, R.id.lvCountryList, "field 'mLvCountryList'", ListView.class);
    target.mLvSearchResult = Utils.findRequiredViewAsType(source, R.id.lvSearchResult, "field 'mLvSearchResult'", ListView.class);
    target.mRlSearchEmpty = Utils.findRequiredViewAsType(source, R.id.rlSearchEmpty, "field 'mRlSearchEmpty'", RelativeLayout.class);
    target.mFlSearchResult = Utils.findRequiredViewAsType(source, R.id.flSearchResult, "field 'mFlSearchResult'", FrameLayout.class);
    target.mLlSections = Utils.findRequiredViewAsType(source, R.id.ll_alpha, "field 'mLlSections'", LinearLayout.class);
    target.mTvSection = Utils.findRequiredViewAsType(source, R.id.tv_show_number, "field 'mTvSection'", TextView.class);
    // cancle_search has no field, only a handler, so just the listener and the view reference are
    // kept.
    view = Utils.findRequiredView(source, R.id.cancle_search, "method 'cancleSearch'");
    view2131296518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancleSearch();
      }
    });
  }

  @Override
  public void unbind() {
    CategorySearchCountryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind fails fast at the check above.
    this.target = null;

    target.mEtSearch = null;
    target.mIvClear = null;
    target.mLvCountryList = null;
    target.mLvSearchResult = null;
    target.mRlSearchEmpty = null;
    target.mFlSearchResult = null;
    target.mLlSections = null;
    target.mTvSection = null;

    ((TextView) view2131296777).removeTextChangedListener(view2131296777TextWatcher);
    view2131296777TextWatcher = null;
    view2131296777 = null;
    view2131297472.setOnClickListener(null);
    view2131297472 = null;
    view2131296518.setOnClickListener(null);
    view2131296518 = null;
  }
}
