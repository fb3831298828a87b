// Generated code from Butter Knife. Do not modify!
package com.torbelio.android.jinnang.window.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.torbelio.android.jinnang.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds UserGenderDialog's view fields and sends taps on the male, female and secret rows to its
 * onClick. unbind undoes both and may be called only once.
 */
public class UserGenderDialog_ViewBinding implements Unbinder {
  private UserGenderDialog target;

  /**
   * Keeps the ll_male view so unbind can remove its click listener; the next two fields do the
   * same for ll_female and ll_secret.
   */
  private View view2131429896;

  private View view2131429898;

  private View view2131429900;

  @UiThread
  public UserGenderDialog_ViewBinding(UserGenderDialog target) {
    // The decor view is the window's top-level view, so every view of the dialog's content can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserGenderDialog_ViewBinding(final UserGenderDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    target.ivMaleSelected = Utils.findRequiredViewAsType(source, R.id.iv_male_selected, "field 'ivMaleSelected'", ImageView.class);
    // One lookup serves both the llMale field and the click binding: the view is cast for the
    // field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_male, "field 'llMale' and method 'onClick'");
    target.llMale = Utils.castView(view, R.id.ll_male, "field 'llMale'", LinearLayout.class);
    view2131429896 = view;
    // DebouncingOnClickListener drops a tap that comes before the previous one has been handled,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivFemaleSelected = Utils.findRequiredViewAsType(source, R.id.iv_female_selected, "field 'ivFemaleSelected'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_female, "field 'llFemale' and method 'onClick'");
    target.llFemale = Utils.castView(view, R.id.ll_female, "field 'llFemale'", LinearLayout.class);
    view2131429898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivSecretSelected = Utils.findRequiredViewAsType(source, R.id.iv_secret_selected, "field 'ivSecretSelected'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_secret, "field 'llSecret' and method 'onClick'");
    target.llSecret = Utils.castView(view, R.id.ll_secret, "field 'llSecret'", LinearLayout.class);
    view2131429900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserGenderDialog target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTop = null;
    target.ivMaleSelected = null;
    target.llMale = null;
    target.ivFemaleSelected = null;
    target.llFemale = null;
    target.ivSecretSelected = null;
    target.llSecret = null;
    target.tvBottom = null;

    // Removing the listeners releases the anonymous classes that hold target.
    view2131429896.setOnClickListener(null);
    view2131429896 = null;
    view2131429898.setOnClickListener(null);
    view2131429898 = null;
    view2131429900.setOnClickListener(null);
    view2131429900 = null;
  }
}
