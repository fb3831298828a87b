/*
 * Binds twenty view fields of QaSearchKeywordWidget to the views with matching ids under a source
 * view, and clears them again on unbind. The constructor resolves each id with
 * Utils.findRequiredView or findRequiredViewAsType, so it fails at once if an id is absent from
 * the given hierarchy or has an unexpected type. unbind nulls every field it set and drops its own
 * reference to the widget, so the widget stops holding the views, and a second unbind call throws.
 */
package com.torbelio.android.jinnang.activity.search.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class QaSearchKeywordWidget_ViewBinding implements Unbinder {
  /**
   * The widget whose fields are filled in; it is set to null by unbind, and a null value means the
   * bindings are already cleared.
   */
  private QaSearchKeywordWidget target;

  /**
   * source must be the root that contains every id listed below. The quoted string names the field
   * in the error raised when a lookup fails.
   */
  public QaSearchKeywordWidget_ViewBinding(QaSearchKeywordWidget target, View source) {
    this.target = target;

    target.fivDesPhotoPlace = Utils.findRequiredViewAsType(source, R.id.fiv_des_photo_place, "field 'fivDesPhotoPlace'", FrescoImageView.class);
    target.tvDesCnNamePlace = Utils.findRequiredViewAsType(source, R.id.tv_des_cn_name_place, "field 'tvDesCnNamePlace'", QaTextView.class);
    target.tvDesEnNamePlace = Utils.findRequiredViewAsType(source, R.id.tv_des_en_name_place, "field 'tvDesEnNamePlace'", QaTextView.class);
    target.tvViewNumPlace = Utils.findRequiredViewAsType(source, R.id.tv_view_num_place, "field 'tvViewNumPlace'", QaTextView.class);
    target.tvTypePlace = Utils.findRequiredViewAsType(source, R.id.tv_type_place, "field 'tvTypePlace'", QaTextView.class);
    target.flExtraPlace = Utils.findRequiredViewAsType(source, R.id.flExtraPlace, "field 'flExtraPlace'", RelativeLayout.class);
    target.fivPhoto = Utils.findRequiredViewAsType(source, R.id.fiv_photo, "field 'fivPhoto'", FrescoImageView.class);
    target.tvKeyLabel = Utils.findRequiredViewAsType(source, R.id.tv_key_label, "field 'tvKeyLabel'", QaTextView.class);
    target.flExtra = Utils.findRequiredViewAsType(source, R.id.flExtra, "field 'flExtra'", RelativeLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.fivDesPhoto = Utils.findRequiredViewAsType(source, R.id.fiv_des_photo, "field 'fivDesPhoto'", FrescoImageView.class);
    target.tvDesCnName = Utils.findRequiredViewAsType(source, R.id.tv_des_cn_name, "field 'tvDesCnName'", QaTextView.class);
    target.tvDesEnName = Utils.findRequiredViewAsType(source, R.id.tv_des_en_name, "field 'tvDesEnName'", QaTextView.class);
    target.tvDestParent = Utils.findRequiredViewAsType(source, R.id.tv_dest_parent, "field 'tvDestParent'", QaTextView.class);
    target.rlDestination = Utils.findRequiredViewAsType(source, R.id.rlDestination, "field 'rlDestination'", RelativeLayout.class);
    target.tvDesSub = Utils.findRequiredViewAsType(source, R.id.tv_des_sub, "field 'tvDesSub'", QaTextView.class);
    target.rvSubItem = Utils.findRequiredViewAsType(source, R.id.rvSubItem, "field 'rvSubItem'", RecyclerView.class);
    target.llDest = Utils.findRequiredViewAsType(source, R.id.llDest, "field 'llDest'", LinearLayout.class);
    // This lookup has no class argument, so no type check beyond View is made for this field.
    target.viewSplteDivide = Utils.findRequiredView(source, R.id.viewSplteDivide, "field 'viewSplteDivide'");
    target.llGoSearch = Utils.findRequiredViewAsType(source, R.id.llGoSearch, "field 'llGoSearch'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The reference is read into a local and cleared before the views are nulled, so any later
    // unbind call hits the null check and throws IllegalStateException.
    QaSearchKeywordWidget target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled in the same order it was bound, so the widget keeps no reference to the
    // inflated views after unbinding.
    target.fivDesPhotoPlace = null;
    target.tvDesCnNamePlace = null;
    target.tvDesEnNamePlace = null;
    target.tvViewNumPlace = null;
    target.tvTypePlace = null;
    target.flExtraPlace = null;
    target.fivPhoto = null;
    target.tvKeyLabel = null;
    target.flExtra = null;
    target.llContent = null;
    target.fivDesPhoto = null;
    target.tvDesCnName = null;
    target.tvDesEnName = null;
    target.tvDestParent = null;
    target.rlDestination = null;
    target.tvDesSub = null;
    target.rvSubItem = null;
    target.llDest = null;
    target.viewSplteDivide = null;
    target.llGoSearch = null;
  }
}
