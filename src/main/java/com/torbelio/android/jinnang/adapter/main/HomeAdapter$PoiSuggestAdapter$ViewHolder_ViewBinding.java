// Generated code from Butter Knife. Do not modify!
package com.torbelio.android.jinnang.adapter.main;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binding for the POI suggestion sub-item holder. It fetches the cover, parent name
 * and name views by their poi_suggest_subitem ids, and unbind releases them.
 */
public class HomeAdapter$PoiSuggestAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeAdapter.PoiSuggestAdapter.ViewHolder target;

  @UiThread
  public HomeAdapter$PoiSuggestAdapter$ViewHolder_ViewBinding(HomeAdapter.PoiSuggestAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another class, makes this throw IllegalStateException with the
    // quoted field name.
    target.mCover = Utils.findRequiredViewAsType(source, R.id.poi_suggest_subitem_cover, "field 'mCover'", FrescoImageView.class);
    target.mParentName = Utils.findRequiredViewAsType(source, R.id.poi_suggest_subitem_parent_name, "field 'mParentName'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.poi_suggest_subitem_name, "field 'mName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.PoiSuggestAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, any further unbind throws, because target is already null.
    this.target = null;

    // Released so the holder stops referencing the inflated row.
    target.mCover = null;
    target.mParentName = null;
    target.mName = null;
  }
}
