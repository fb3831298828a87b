/*
 * Fills the view fields of a HotelInfoPageAdapter.HotelHolder from the views with matching ids in
 * a card layout, and clears them again on unbind. The constructor does every lookup at once. Each
 * Utils.findRequiredViewAsType call throws IllegalStateException, naming the quoted field, when
 * the id is missing or the view has another type. unbind works only once: it drops its target
 * reference before clearing the fields, so a second call throws.
 */
package com.torbelio.android.jinnang.adapter.hotel;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class HotelInfoPageAdapter$HotelHolder_ViewBinding implements Unbinder {
  private HotelInfoPageAdapter.HotelHolder target;

  public HotelInfoPageAdapter$HotelHolder_ViewBinding(HotelInfoPageAdapter.HotelHolder target,
      View source) {
    this.target = target;

    target.fivPhoto = Utils.findRequiredViewAsType(source, R.id.fivPhoto, "field 'fivPhoto'", FrescoImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The id and field names differ here in letter case (tvEnname and tvEnName), and the three tag
    // fields come from tvTagText1 to tvTagText3.
    target.tvEnName = Utils.findRequiredViewAsType(source, R.id.tvEnname, "field 'tvEnName'", TextView.class);
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tvStar, "field 'tvStar'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    target.tvScoreText = Utils.findRequiredViewAsType(source, R.id.tvScoreText, "field 'tvScoreText'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvqyer = Utils.findRequiredViewAsType(source, R.id.tvqyer, "field 'tvqyer'", TextView.class);
    target.tag1 = Utils.findRequiredViewAsType(source, R.id.tvTagText1, "field 'tag1'", TextView.class);
    target.tag2 = Utils.findRequiredViewAsType(source, R.id.tvTagText2, "field 'tag2'", TextView.class);
    target.tag3 = Utils.findRequiredViewAsType(source, R.id.tvTagText3, "field 'tag3'", TextView.class);
    target.llHotelStar = Utils.findRequiredViewAsType(source, R.id.llHotelStar, "field 'llHotelStar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HotelInfoPageAdapter.HotelHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes any repeated unbind hit the check above.
    this.target = null;

    target.fivPhoto = null;
    target.tvTitle = null;
    target.tvEnName = null;
    target.tvStar = null;
    target.tvScore = null;
    target.tvScoreText = null;
    target.tvArea = null;
    target.tvPrice = null;
    target.tvqyer = null;
    target.tag1 = null;
    target.tag2 = null;
    target.tag3 = null;
    target.llHotelStar = null;
  }
}
