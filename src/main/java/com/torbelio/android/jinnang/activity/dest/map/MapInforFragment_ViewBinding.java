/*
 * Binds the views of a MapInforFragment layout to the fragment's fields, looking each one up by
 * resource id in the source view and failing if it is missing or has the wrong type. Two of them,
 * the path text and the content row, also get click listeners that forward to the fragment's
 * onClick. Those two views are kept in fields so that unbind can detach the listeners. unbind may
 * run only once: it drops the target, nulls every bound field and removes both listeners.
 */
package com.torbelio.android.jinnang.activity.dest.map;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentalor.view.RatingView;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class MapInforFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and a null value marks the bindings as
   * already cleared.
   */
  private MapInforFragment target;

  /**
   * Keeps the tv_path view so unbind can remove the listener installed on it.
   */
  private View view2131297958;

  private View view2131297927;

  public MapInforFragment_ViewBinding(final MapInforFragment target, View source) {
    this.target = target;

    View view;
    target.sdvPhoto = Utils.findRequiredViewAsType(source, R.id.sdv_photo, "field 'sdvPhoto'", FrescoImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", QaTextView.class);
    target.mapRatingview = Utils.findRequiredViewAsType(source, R.id.rv_map_infor_grade, "field 'mapRatingview'", RatingView.class);
    target.mapGrade = Utils.findRequiredViewAsType(source, R.id.tv_map_infor_grade, "field 'mapGrade'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", QaTextView.class);
    // Lookup and cast are two steps here because the untyped view is also needed for the listener
    // and for view2131297958.
    view = Utils.findRequiredView(source, R.id.tv_path, "field 'tvPath' and method 'onClick'");
    target.tvPath = Utils.castView(view, R.id.tv_path, "field 'tvPath'", QaTextView.class);
    view2131297958 = view;
    // ButterKnife's debouncing listener drops a repeated click that comes right after the previous
    // one, so onClick is not run twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRange = Utils.findRequiredViewAsType(source, R.id.tv_range, "field 'tvRange'", QaTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_infor_content, "field 'llInforContent' and method 'onClick'");
    target.llInforContent = Utils.castView(view, R.id.ll_infor_content, "field 'llInforContent'", LinearLayout.class);
    view2131297927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MapInforFragment target = this.target;
    // A second unbind call, or one after a failed bind, throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvPhoto = null;
    target.tvTitle = null;
    target.mapRatingview = null;
    target.mapGrade = null;
    target.tvTag = null;
    target.tvPath = null;
    target.tvRange = null;
    target.llInforContent = null;

    // The anonymous listeners hold a reference to the fragment, so removing them stops the views
    // from keeping it reachable after unbind.
    view2131297958.setOnClickListener(null);
    view2131297958 = null;
    view2131297927.setOnClickListener(null);
    view2131297927 = null;
  }
}
