// Generated code from Butter Knife. Do not modify!
package com.torbelio.android.jinnang.adapter.main;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binding for the slide ads sub-item holder. Its fields have different names from the
 * generic ids they bind, such as adsPic from fivPic and adsTag from ivAdMark.
 */
public class HomeAdapter$SlideAdsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeAdapter.SlideAdsAdapter.ViewHolder target;

  @UiThread
  public HomeAdapter$SlideAdsAdapter$ViewHolder_ViewBinding(HomeAdapter.SlideAdsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted text uses the field name, so the IllegalStateException reports a missing or
    // mistyped view as adsPic, not as fivPic.
    target.adsPic = Utils.findRequiredViewAsType(source, R.id.fivPic, "field 'adsPic'", FrescoImageView.class);
    target.adsName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'adsName'", TextView.class);
    target.adsTag = Utils.findRequiredViewAsType(source, R.id.ivAdMark, "field 'adsTag'", ImageView.class);
    target.adsTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'adsTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.SlideAdsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws, since target is null after the first.
    this.target = null;

    target.adsPic = null;
    target.adsName = null;
    target.adsTag = null;
    target.adsTitle = null;
  }
}
