/*
 * Wires the views of TravellerAddActivity's layout into its fields and routes clicks on the
 * birthday field and its icon to selectBirthDay. The constructor looks up each required view by id
 * and assigns it, and unbind clears the same fields and listeners.
 */
package com.torbelio.android.order.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.order.R;

public class TravellerAddActivity_ViewBinding implements Unbinder {
  private TravellerAddActivity target;

  /**
   * Kept so that unbind can detach the click listeners attached in the constructor.
   */
  private View birthDayView;
  private View selectBirthDayIconView;

  public TravellerAddActivity_ViewBinding(TravellerAddActivity target) {
    // The window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public TravellerAddActivity_ViewBinding(final TravellerAddActivity target, View source) {
    this.target = target;

    View view;
    target.mEtLastName = Utils.findRequiredViewAsType(source, R.id.etLastName, "field 'mEtLastName'", EditText.class);
    target.mEtFirstName = Utils.findRequiredViewAsType(source, R.id.etFirstName, "field 'mEtFirstName'", EditText.class);
    // The birthday view is both a bound field and a click target, so it is looked up once, then
    // cast and given a listener.
    view = Utils.findRequiredView(source, R.id.etBirthDay, "field 'mEtBirthDay' and method 'selectBirthDay'");
    target.mEtBirthDay = Utils.castView(view, R.id.etBirthDay, "field 'mEtBirthDay'", EditText.class);
    birthDayView = view;
    // ButterKnife's debouncing listener drops further clicks until the first has been handled, so
    // a quick double tap opens a single picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectBirthDay();
      }
    });
    target.mRbBoy = Utils.findRequiredViewAsType(source, R.id.boy, "field 'mRbBoy'", RadioButton.class);
    target.mRbGirl = Utils.findRequiredViewAsType(source, R.id.girl, "field 'mRbGirl'", RadioButton.class);
    target.mEtID = Utils.findRequiredViewAsType(source, R.id.etID, "field 'mEtID'", EditText.class);
    target.mEtCountry = Utils.findRequiredViewAsType(source, R.id.etCountry, "field 'mEtCountry'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivSelectBirthDay, "method 'selectBirthDay'");
    selectBirthDayIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectBirthDay();
      }
    });
  }

  @Override
  public void unbind() {
    TravellerAddActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtLastName = null;
    target.mEtFirstName = null;
    target.mEtBirthDay = null;
    target.mRbBoy = null;
    target.mRbGirl = null;
    target.mEtID = null;
    target.mEtCountry = null;

    birthDayView.setOnClickListener(null);
    birthDayView = null;
    selectBirthDayIconView.setOnClickListener(null);
    selectBirthDayIconView = null;
  }
}
