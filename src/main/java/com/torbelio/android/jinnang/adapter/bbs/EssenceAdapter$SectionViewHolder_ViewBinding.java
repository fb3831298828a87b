/*
 * Binds an EssenceAdapter.SectionViewHolder's tvSection to the required tv_section view. There are
 * no click listeners, so unbind only nulls the field and rejects a repeated call.
 */
package com.torbelio.android.jinnang.adapter.bbs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;

public class EssenceAdapter$SectionViewHolder_ViewBinding implements Unbinder {
  private EssenceAdapter.SectionViewHolder target;

  public EssenceAdapter$SectionViewHolder_ViewBinding(EssenceAdapter.SectionViewHolder target,
      View source) {
    this.target = target;

    target.tvSection = Utils.findRequiredViewAsType(source, R.id.tv_section, "field 'tvSection'", TextView.class);
  }

  @Override
  public void unbind() {
    EssenceAdapter.SectionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSection = null;
  }
}
