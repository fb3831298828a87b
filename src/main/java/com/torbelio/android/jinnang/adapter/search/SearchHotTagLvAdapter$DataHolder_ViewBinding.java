/*
 * Binds each view field of a SearchHotTagLvAdapter.DataHolder to its view in an inflated row, and
 * later clears those fields. The constructor looks up every id in the source view with
 * Utils.findRequiredViewAsType, which throws when a view is missing or has another type. The
 * quoted field name in each call is only used in that error message. unbind may run once per
 * binding: it nulls the stored target first, so a second call finds null and throws
 * IllegalStateException.
 */
package com.torbelio.android.jinnang.adapter.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class SearchHotTagLvAdapter$DataHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in; unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private SearchHotTagLvAdapter.DataHolder target;

  /**
   * The source view must be the inflated row layout and must hold every id below, or binding fails
   * on the first missing one.
   */
  public SearchHotTagLvAdapter$DataHolder_ViewBinding(SearchHotTagLvAdapter.DataHolder target,
      View source) {
    this.target = target;

    // Each lookup is independent, so the order of these assignments has no effect; groups 1 to 3
    // are the first, second and third image slot used by the adapter.
    target.tvTagLabel = Utils.findRequiredViewAsType(source, R.id.tvTagLabel, "field 'tvTagLabel'", QaTextView.class);
    target.ivTagActive = Utils.findRequiredViewAsType(source, R.id.ivTagActive, "field 'ivTagActive'", ImageView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tvMore, "field 'tvMore'", QaTextView.class);
    target.sdvCover1 = Utils.findRequiredViewAsType(source, R.id.sdvCover1, "field 'sdvCover1'", FrescoImageView.class);
    target.ivType1 = Utils.findRequiredViewAsType(source, R.id.ivType1, "field 'ivType1'", ImageView.class);
    target.ivFullView1 = Utils.findRequiredViewAsType(source, R.id.ivFullView1, "field 'ivFullView1'", ImageView.class);
    target.rlImageView1 = Utils.findRequiredViewAsType(source, R.id.rlImageView1, "field 'rlImageView1'", RelativeLayout.class);
    target.sdvCover2 = Utils.findRequiredViewAsType(source, R.id.sdvCover2, "field 'sdvCover2'", FrescoImageView.class);
    target.ivType2 = Utils.findRequiredViewAsType(source, R.id.ivType2, "field 'ivType2'", ImageView.class);
    target.ivFullView2 = Utils.findRequiredViewAsType(source, R.id.ivFullView2, "field 'ivFullView2'", ImageView.class);
    target.rlImageView2 = Utils.findRequiredViewAsType(source, R.id.rlImageView2, "field 'rlImageView2'", RelativeLayout.class);
    target.sdvCover3 = Utils.findRequiredViewAsType(source, R.id.sdvCover3, "field 'sdvCover3'", FrescoImageView.class);
    target.ivType3 = Utils.findRequiredViewAsType(source, R.id.ivType3, "field 'ivType3'", ImageView.class);
    target.ivFullView3 = Utils.findRequiredViewAsType(source, R.id.ivFullView3, "field 'ivFullView3'", ImageView.class);
    target.rlImageView3 = Utils.findRequiredViewAsType(source, R.id.rlImageView3, "field 'rlImageView3'", RelativeLayout.class);
    target.llBius = Utils.findRequiredViewAsType(source, R.id.llBius, "field 'llBius'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchHotTagLvAdapter.DataHolder target = this.target;
    // Reading the field into a local lets the check and the clearing below work on the same holder
    // after the field itself is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields, so this binding no longer keeps the holder reachable.
    this.target = null;

    // After this the holder's view fields are null, so the holder must not be refreshed again
    // without a new bind.
    target.tvTagLabel = null;
    target.ivTagActive = null;
    target.tvMore = null;
    target.sdvCover1 = null;
    target.ivType1 = null;
    target.ivFullView1 = null;
    target.rlImageView1 = null;
    target.sdvCover2 = null;
    target.ivType2 = null;
    target.ivFullView2 = null;
    target.rlImageView2 = null;
    target.sdvCover3 = null;
    target.ivType3 = null;
    target.ivFullView3 = null;
    target.rlImageView3 = null;
    target.llBius = null;
  }
}
