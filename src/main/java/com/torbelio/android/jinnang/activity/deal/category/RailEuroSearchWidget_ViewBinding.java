/*
 * Binds the search widget's text field and result list by id and hooks up three click targets. The
 * title bar and the search frame both call emptyClick, and the cancel view calls canel. There is
 * only a constructor taking an explicit source view, because the widget is not an activity. unbind
 * clears the fields, detaches the three listeners, and may run only once.
 */
package com.torbelio.android.jinnang.activity.deal.category;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;

public class RailEuroSearchWidget_ViewBinding implements Unbinder {
  private RailEuroSearchWidget target;

  /**
   * The three views are kept so unbind can detach their listeners, each of which holds the widget.
   */
  private View view7f0905f6;

  private View view7f0902e3;

  private View view7f090106;

  @UiThread
  public RailEuroSearchWidget_ViewBinding(final RailEuroSearchWidget target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing from the inflated layout or the view's type
    // differs from the field.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mLvSearchResult = Utils.findRequiredViewAsType(source, R.id.lvSearchResult, "field 'mLvSearchResult'", ListView.class);
    view = Utils.findRequiredView(source, R.id.llSearchTitle, "method 'emptyClick'");
    view7f0905f6 = view;
    // The debouncing listeners collapse rapid repeated taps on the same target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.emptyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_Search, "method 'emptyClick'");
    view7f0902e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.emptyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancle_search, "method 'canel'");
    view7f090106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.canel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RailEuroSearchWidget target = this.target;
    // A second unbind throws because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mLvSearchResult = null;

    view7f0905f6.setOnClickListener(null);
    view7f0905f6 = null;
    view7f0902e3.setOnClickListener(null);
    view7f0902e3 = null;
    view7f090106.setOnClickListener(null);
    view7f090106 = null;
  }
}
