// Generated code from Butter Knife. Do not modify!
package com.torbelio.android.jinnang.activity.user;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds EditeUserInforActivity's photo, value, label and row views by id. Clicks on the photo and
 * on each editable row go to target.onClick(View), and unbind clears everything.
 */
public class EditeUserInforActivity_ViewBinding implements Unbinder {
  private EditeUserInforActivity target;

  /**
   * Each stored view here has a click listener. It is held so unbind can detach the listener after
   * the target's own fields are nulled.
   */
  private View view2131428429;

  private View view2131427546;

  private View view2131429757;

  private View view2131429739;

  private View view2131429758;

  private View view2131429761;

  private View view2131429764;

  @UiThread
  public EditeUserInforActivity_ViewBinding(EditeUserInforActivity target) {
    // The decor view is the search root, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditeUserInforActivity_ViewBinding(final EditeUserInforActivity target, View source) {
    this.target = target;

    View view;
    // The photo must be a FrescoImageView. A view of another class in the layout makes castView
    // throw with this field's name.
    view = Utils.findRequiredView(source, R.id.sdv_photo, "field 'sdvPhoto' and method 'onClick'");
    target.sdvPhoto = Utils.castView(view, R.id.sdv_photo, "field 'sdvPhoto'", FrescoImageView.class);
    view2131428429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view itself, so the single onClick has to branch on
        // which view it receives.
        target.onClick(p0);
      }
    });
    // The city value and its label have no listener; only the enclosing llCity row takes clicks.
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvCityLabel = Utils.findRequiredViewAsType(source, R.id.tv_city_label, "field 'tvCityLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_city, "field 'llCity' and method 'onClick'");
    target.llCity = Utils.castView(view, R.id.ll_city, "field 'llCity'", LinearLayout.class);
    view2131427546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvGander and llGander keep that spelling while the label is tvGenderLabel. The ids must
    // match these spellings exactly or construction throws.
    target.tvGander = Utils.findRequiredViewAsType(source, R.id.tv_gander, "field 'tvGander'", TextView.class);
    target.tvGenderLabel = Utils.findRequiredViewAsType(source, R.id.tv_gender_label, "field 'tvGenderLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_gander, "field 'llGander' and method 'onClick'");
    target.llGander = Utils.castView(view, R.id.ll_gander, "field 'llGander'", LinearLayout.class);
    view2131429757 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvInfor and tvName get no listener; clicks for them come through llInfor and llName.
    target.tvInfor = Utils.findRequiredViewAsType(source, R.id.tv_infor, "field 'tvInfor'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_infor, "field 'llInfor' and method 'onClick'");
    target.llInfor = Utils.castView(view, R.id.ll_infor, "field 'llInfor'", LinearLayout.class);
    view2131429739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The name row is clickable, while its label tvNameLabel is bound later with the birthday
    // views.
    view = Utils.findRequiredView(source, R.id.ll_name, "field 'llName' and method 'onClick'");
    target.llName = Utils.castView(view, R.id.ll_name, "field 'llName'", LinearLayout.class);
    view2131429758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From tvTip on, the ids use camel case rather than underscores. They must still exist in the
    // layout, or construction throws.
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    target.tvBirthdayLabel = Utils.findRequiredViewAsType(source, R.id.tvBirthdayLabel, "field 'tvBirthdayLabel'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tvBirthday, "field 'tvBirthday'", TextView.class);
    // The birthday row uses the same lookup, the same cast to LinearLayout and the same debounced
    // forwarding.
    view = Utils.findRequiredView(source, R.id.llBirthday, "field 'llBirthday' and method 'onClick'");
    target.llBirthday = Utils.castView(view, R.id.llBirthday, "field 'llBirthday'", LinearLayout.class);
    view2131429761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNameLabel = Utils.findRequiredViewAsType(source, R.id.tvNameLabel, "field 'tvNameLabel'", TextView.class);
    target.tvAgeSetting = Utils.findRequiredViewAsType(source, R.id.tvAgeSetting, "field 'tvAgeSetting'", TextView.class);
    // The age setting row is the last clickable one. A missing id here fails after every earlier
    // field has already been set on the target.
    view = Utils.findRequiredView(source, R.id.llAgeSetting, "field 'llAgeSetting' and method 'onClick'");
    target.llAgeSetting = Utils.castView(view, R.id.llAgeSetting, "field 'llAgeSetting'", LinearLayout.class);
    view2131429764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditeUserInforActivity target = this.target;
    // A second unbind throws. The target reference is dropped before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor, so the views are no longer reachable through the
    // activity after unbind.
    target.sdvPhoto = null;
    target.tvCity = null;
    target.tvCityLabel = null;
    target.llCity = null;
    target.tvGander = null;
    target.tvGenderLabel = null;
    target.llGander = null;
    target.tvInfor = null;
    target.tvName = null;
    target.llInfor = null;
    target.llName = null;
    target.tvTip = null;
    target.tvBirthdayLabel = null;
    target.tvBirthday = null;
    target.llBirthday = null;
    target.tvNameLabel = null;
    target.tvAgeSetting = null;
    target.llAgeSetting = null;

    // Each of the seven stored views loses its listener, so a late click cannot reach onClick
    // after the fields are null.
    view2131428429.setOnClickListener(null);
    view2131428429 = null;
    view2131427546.setOnClickListener(null);
    view2131427546 = null;
    view2131429757.setOnClickListener(null);
    view2131429757 = null;
    view2131429739.setOnClickListener(null);
    view2131429739 = null;
    view2131429758.setOnClickListener(null);
    view2131429758 = null;
    view2131429761.setOnClickListener(null);
    view2131429761 = null;
    view2131429764.setOnClickListener(null);
    view2131429764 = null;
  }
}
