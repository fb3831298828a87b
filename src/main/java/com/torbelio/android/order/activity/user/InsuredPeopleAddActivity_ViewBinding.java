/*
 * Binds the seven fill-component views of InsuredPeopleAddActivity to its fields by view id, and
 * sets those fields back to null on unbind. The one-argument constructor searches from the
 * activity window's decor view. Each lookup is a required one, so a missing or wrongly typed view
 * fails during binding instead of leaving a null field.
 */
package com.torbelio.android.order.activity.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.order.view.fill_component.InsuredFillComponentView;
import com.torbelio.order.R;

public class InsuredPeopleAddActivity_ViewBinding implements Unbinder {
  private InsuredPeopleAddActivity target;

  public InsuredPeopleAddActivity_ViewBinding(InsuredPeopleAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InsuredPeopleAddActivity_ViewBinding(InsuredPeopleAddActivity target,
      View source) {
    this.target = target;

    target.mInfoNameCn = Utils.findRequiredViewAsType(source, R.id.InfoNameCn, "field 'mInfoNameCn'", InsuredFillComponentView.class);
    target.mInfoNameEn = Utils.findRequiredViewAsType(source, R.id.InfoNameEn, "field 'mInfoNameEn'", InsuredFillComponentView.class);
    target.mInfoIdentityType = Utils.findRequiredViewAsType(source, R.id.InfoIdentityType, "field 'mInfoIdentityType'", InsuredFillComponentView.class);
    target.mInfoIdentityNum = Utils.findRequiredViewAsType(source, R.id.InfoIdentityNum, "field 'mInfoIdentityNum'", InsuredFillComponentView.class);
    target.mInfoBirthday = Utils.findRequiredViewAsType(source, R.id.InfoBirthday, "field 'mInfoBirthday'", InsuredFillComponentView.class);
    target.mInfoPhone = Utils.findRequiredViewAsType(source, R.id.InfoPhone, "field 'mInfoPhone'", InsuredFillComponentView.class);
    target.mInfoMail = Utils.findRequiredViewAsType(source, R.id.InfoMail, "field 'mInfoMail'", InsuredFillComponentView.class);
  }

  @Override
  public void unbind() {
    InsuredPeopleAddActivity target = this.target;
    // A second call to unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInfoNameCn = null;
    target.mInfoNameEn = null;
    target.mInfoIdentityType = null;
    target.mInfoIdentityNum = null;
    target.mInfoBirthday = null;
    target.mInfoPhone = null;
    target.mInfoMail = null;
  }
}
