/*
 * Wires the image and three text views of one product cell's ViewHolder from the cell layout and
 * later releases them. The constructor fills the holder's fields by id and type. unbind nulls them
 * and the held target, so a binding can be unbound only once.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class CityQyMallWidget$CityQyMallPagerAdapter$RvSubItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CityQyMallWidget.CityQyMallPagerAdapter.RvSubItemAdapter.ViewHolder target;

  @UiThread
  public CityQyMallWidget$CityQyMallPagerAdapter$RvSubItemAdapter$ViewHolder_ViewBinding(
      CityQyMallWidget.CityQyMallPagerAdapter.RvSubItemAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or holds a view of another type, so the
    // layout must contain all four ids.
    target.fivPic = Utils.findRequiredViewAsType(source, R.id.fivPic, "field 'fivPic'", FrescoImageView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tvTag, "field 'tvTag'", QaTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", QaTextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", QaTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityQyMallWidget.CityQyMallPagerAdapter.RvSubItemAdapter.ViewHolder target = this.target;
    // The null check turns a repeated unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fivPic = null;
    target.tvTag = null;
    target.tvName = null;
    target.tvInfo = null;
  }
}
