/*
 * Binds BiuTogetherVoiceFragment's view fields by id from the source view. It wires three views to
 * target.onClick through DebouncingOnClickListener: the guide text, the change-background button
 * and the add-voice layout. unbind reverses this once by nulling every field and removing the
 * listeners. A second call throws.
 */
package com.torbelio.android.jinnang.activity.editmedia.together;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;

public class BiuTogetherVoiceFragment_ViewBinding implements Unbinder {
  /**
   * Nulled in unbind, which is how a repeated unbind is detected.
   */
  private BiuTogetherVoiceFragment target;

  /**
   * The three clickable views are kept so unbind can detach their listeners. Each is stored right
   * after its lookup.
   */
  private View view7f0906aa;

  private View view7f090125;

  private View view7f090067;

  public BiuTogetherVoiceFragment_ViewBinding(final BiuTogetherVoiceFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type.
    target.mBackgroundIv = Utils.findRequiredViewAsType(source, R.id.mBackgroundIv, "field 'mBackgroundIv'", ImageView.class);
    target.togetherTopic = Utils.findRequiredViewAsType(source, R.id.togetherTopic, "field 'togetherTopic'", ImageView.class);
    // Clickable views are looked up and cast in two steps, so the raw view can be kept and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.mGuideInputTv, "field 'mGuideInputTv' and method 'onClick'");
    target.mGuideInputTv = Utils.castView(view, R.id.mGuideInputTv, "field 'mGuideInputTv'", TextView.class);
    view7f0906aa = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks and then passes the view to the
    // fragment's single onClick, which branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mDescrptionEditView = Utils.findRequiredViewAsType(source, R.id.mDescrptionEditView, "field 'mDescrptionEditView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.changeBgButton, "field 'changeBgButton' and method 'onClick'");
    target.changeBgButton = Utils.castView(view, R.id.changeBgButton, "field 'changeBgButton'", ImageView.class);
    view7f090125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headerContainer = Utils.findRequiredViewAsType(source, R.id.headerContainer, "field 'headerContainer'", FrameLayout.class);
    target.rvPics = Utils.findRequiredViewAsType(source, R.id.rvPics, "field 'rvPics'", RecyclerView.class);
    target.voiceIcon = Utils.findRequiredViewAsType(source, R.id.voiceIcon, "field 'voiceIcon'", ImageView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addVoiceLayout, "field 'addVoiceLayout' and method 'onClick'");
    target.addVoiceLayout = Utils.castView(view, R.id.addVoiceLayout, "field 'addVoiceLayout'", LinearLayout.class);
    view7f090067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BiuTogetherVoiceFragment target = this.target;
    // Guards against a second unbind. this.target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackgroundIv = null;
    target.togetherTopic = null;
    target.mGuideInputTv = null;
    target.mDescrptionEditView = null;
    target.changeBgButton = null;
    target.headerContainer = null;
    target.rvPics = null;
    target.voiceIcon = null;
    target.duration = null;
    target.addVoiceLayout = null;

    // Removing the listeners stops the views from holding a reference to the fragment through the
    // anonymous listeners.
    view7f0906aa.setOnClickListener(null);
    view7f0906aa = null;
    view7f090125.setOnClickListener(null);
    view7f090125 = null;
    view7f090067.setOnClickListener(null);
    view7f090067 = null;
  }
}
