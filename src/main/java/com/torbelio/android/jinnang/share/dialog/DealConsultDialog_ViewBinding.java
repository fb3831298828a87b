/*
 * Fills DealConsultDialog's annotated fields from a source view and attaches click listeners to
 * four views: close, copy, share and save. Each listener forwards to the dialog's single onClick,
 * which tells them apart by view id. The clickable views are kept in fields so that unbind can
 * detach their listeners as well as clear the dialog's fields.
 */
package com.torbelio.android.jinnang.share.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class DealConsultDialog_ViewBinding implements Unbinder {
  private DealConsultDialog target;

  /**
   * The four fields below hold the clickable views only so that unbind can remove their listeners.
   */
  private View view7f09015e;

  private View view7f090182;

  private View view7f09096a;

  private View view7f09091d;

  public DealConsultDialog_ViewBinding(DealConsultDialog target) {
    // Searches the dialog window's decor view, so this constructor only works after content has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  public DealConsultDialog_ViewBinding(final DealConsultDialog target, View source) {
    this.target = target;

    View view;
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    // A view that is both a field and a click target is looked up once, then cast, stored and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.closeIcon, "field 'closeIcon' and method 'onClick'");
    target.closeIcon = Utils.castView(view, R.id.closeIcon, "field 'closeIcon'", ImageView.class);
    view7f09015e = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before calling the dialog's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.selfIcon = Utils.findRequiredViewAsType(source, R.id.selfIcon, "field 'selfIcon'", ImageView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.weixinDesc = Utils.findRequiredViewAsType(source, R.id.weixinDesc, "field 'weixinDesc'", TextView.class);
    target.weixinNumber = Utils.findRequiredViewAsType(source, R.id.weixinNumber, "field 'weixinNumber'", TextView.class);
    target.weixinCover = Utils.findRequiredViewAsType(source, R.id.weixinCover, "field 'weixinCover'", FrescoImageView.class);
    view = Utils.findRequiredView(source, R.id.copyNumber, "field 'copyNumber' and method 'onClick'");
    target.copyNumber = Utils.castView(view, R.id.copyNumber, "field 'copyNumber'", LinearLayout.class);
    view7f090182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareWeixin, "field 'shareWeixin' and method 'onClick'");
    target.shareWeixin = Utils.castView(view, R.id.shareWeixin, "field 'shareWeixin'", LinearLayout.class);
    view7f09096a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.saveBitmap, "field 'saveBitmap' and method 'onClick'");
    target.saveBitmap = Utils.castView(view, R.id.saveBitmap, "field 'saveBitmap'", LinearLayout.class);
    view7f09091d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DealConsultDialog target = this.target;
    // Calling unbind twice throws. Clearing target first is what makes that check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.closeIcon = null;
    target.title = null;
    target.selfIcon = null;
    target.divider = null;
    target.weixinDesc = null;
    target.weixinNumber = null;
    target.weixinCover = null;
    target.copyNumber = null;
    target.shareWeixin = null;
    target.saveBitmap = null;

    // Detaches each stored listener so the views no longer call back into the dialog, then drops
    // the reference.
    view7f09015e.setOnClickListener(null);
    view7f09015e = null;
    view7f090182.setOnClickListener(null);
    view7f090182 = null;
    view7f09096a.setOnClickListener(null);
    view7f09096a = null;
    view7f09091d.setOnClickListener(null);
    view7f09091d = null;
  }
}
