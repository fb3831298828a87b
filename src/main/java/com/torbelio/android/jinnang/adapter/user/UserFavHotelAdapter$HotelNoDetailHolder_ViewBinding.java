/*
 * Connects the short hotel row holder to its photo, title and bottom divider views in the
 * constructor, and clears all three in unbind. Calling unbind a second time throws.
 */
package com.torbelio.android.jinnang.adapter.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class UserFavHotelAdapter$HotelNoDetailHolder_ViewBinding implements Unbinder {
  private UserFavHotelAdapter.HotelNoDetailHolder target;

  public UserFavHotelAdapter$HotelNoDetailHolder_ViewBinding(UserFavHotelAdapter.HotelNoDetailHolder target,
      View source) {
    this.target = target;

    target.fivPhoto = Utils.findRequiredViewAsType(source, R.id.fivPhoto, "field 'fivPhoto'", FrescoImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The divider is bound as a plain View because the adapter only toggles its visibility.
    target.viewBottomSplit = Utils.findRequiredView(source, R.id.viewBottomSplit, "field 'viewBottomSplit'");
  }

  @Override
  public void unbind() {
    UserFavHotelAdapter.HotelNoDetailHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fivPhoto = null;
    target.tvTitle = null;
    target.viewBottomSplit = null;
  }
}
